/*
 * Holds one friend entry: its id, the target member and a last-active time.
 */
package com.daltavia.model

class Friend : BaseModel() {

    var id = 0
    var target: V2Member? = null
    var active_at: String? = null

}
