/*
 * Holds one group's id, leader_id, tag array, top flag and member.
 */
package com.daltavia.model

import com.elvavik.model.BaseModel

class SingleGroup : BaseModel() {

    var id: Int = 0
    var leader_id: String? = null
    var tag: Array<String>? = null
    var top: Boolean = false
    var member: V2Member? = null
}
