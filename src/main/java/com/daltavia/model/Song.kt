package com.daltavia.model

import com.elvavik.model.BaseModel

/**
 * size holds the audio length in ms, not bytes. duration is the server's total.
 */
class Song : BaseModel() {
    // member id
    var singer: String? = null
    // song name
    var song: String? = null
    // 本地的URI
    var path: String? = null
    // 音频长度 单位是ms
    var size: Long = 0
    // 服务端定义的总时长
    var duration: Int = 0
}
