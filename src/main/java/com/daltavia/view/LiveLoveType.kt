/*
 * Holds a list of rooms and a flag telling whether they are live video, exposed through plain
 * accessors.
 */
package com.daltavia.view

import com.daltavia.model.BaseModel
import com.daltavia.model.live.Room

class LiveLoveType : BaseModel() {

    /**
     * Starts empty, but the setter accepts null, so readers must handle both.
     */
    private var liveList: List<Room>? = ArrayList()
    private var isLiveVideo = false

    fun getLiveList(): List<Room>? {
        return liveList
    }

    fun setLiveList(liveList: List<Room>?) {
        this.liveList = liveList
    }

    fun isLiveVideo(): Boolean {
        return isLiveVideo
    }

    fun setLiveVideo(isLiveVideo: Boolean) {
        this.isLiveVideo = isLiveVideo
    }
}
