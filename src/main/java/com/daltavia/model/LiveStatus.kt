/*
 * Describes a member's live state: whether they are live, the scene type and scene id, and text
 * descriptions. The status, scene_id and desc fields default to empty strings rather than null.
 */
package com.daltavia.model

import com.google.gson.annotations.SerializedName
import com.daltavia.model.live.BaseLiveModel

class LiveStatus : BaseLiveModel() {
    var member: V2Member? = null
    var is_live: Boolean = false
    var simple_desc: String? = null
    var relation: String? = null
    var scene_type: SceneType? = null
    var status: String = ""
    var scene_id: String = ""
    var desc: String = ""

    enum class SceneType {
        @SerializedName("VideoRoom")
        VIDEO_ROOM,

        @SerializedName("Room")
        ROOM,

        @SerializedName("VideoInvite")
        VIDEO_INVITE,

        @SerializedName("RoomsLiveMember")
        ROOMS_LIVE_MEMBER
    }
}
