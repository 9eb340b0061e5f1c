/*
 * Holds one member's side of a conversation: the member, the last read time and the unread count.
 */
package com.daltavia.model

import java.util.Date

class MemberConversation : BaseModel() {

    var member: V2Member? = null
    var read_at: Date? = null
    var unread_count = 0
}
