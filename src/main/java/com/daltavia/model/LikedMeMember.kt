/*
 * Holds one like record: its id, the cupid and member entries, and the creation time.
 */
package com.daltavia.model

class LikedMeMember : BaseModel() {

    var id = 0
    var cupid: V2Member? = null
    var member: V2Member? = null
    var created_at: String? = null
}
