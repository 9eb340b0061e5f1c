package com.daltavia.model

class VideoRoomContribution : BaseModel() {
    /**
     * male : {"name": "送出的男嘉宾", "avatar_url": "http://image_url", "count": 888}
     * female : {"name": "送出的女嘉宾", "avatar_url": "http://image_url", "count": 888}
     * cupid : {"name": "链路关系大使", "avatar_url": "http://image_url", "count": 888}
     */
    var male: LiveContribution? = null
    /**
     * Each role may be absent from the payload and is then null.
     */
    var female: LiveContribution? = null
    var cupid: LiveContribution? = null
}
