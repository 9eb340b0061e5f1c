/*
 * Holds a list of friend requests, which stays null until set, and a total count.
 */
package com.daltavia.model

class FriendRequestList : BaseModel() {

    var total_count = 0

    var friend_requests: ArrayList<FriendRequest>? = null

}
