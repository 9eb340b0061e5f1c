/*
 * Holds one friend request with its status, ids, target member and creation time, and enums for
 * the request status and its source.
 */
package com.daltavia.model

import com.google.gson.annotations.SerializedName

class FriendRequest : BaseModel() {

    var status: Status? = null
    var id = 0
    var conversation_id = 0
    var target: V2Member? = null
    var created_at: String? = null

    enum class Status(val value: String) {
        @SerializedName("normal")
        NORMAL("normal"),
        @SerializedName("accept")
        ACCEPT("accept"),
        @SerializedName("refuse")
        REFUSE("refuse"),
        @SerializedName("ignore")
        IGNORE("ignore")
    }


    enum class Source(type: String) {
        DEFAULT("default"),
        TEAM("team"),
        CONVERSATION("conversation"),
        ROOM("room"),
        MOMENT("moment");

        var type: String

        init {
            this.type = type
        }

    }
}
