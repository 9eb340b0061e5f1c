package com.daltavia.model

class BlackMember : BaseModel() {

    /**
     * Null until set, so callers must check it before use.
     */
    var target: V2Member? = null
    /*object creation time*/
    var created_at = ""
}
