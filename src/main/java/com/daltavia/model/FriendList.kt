/*
 * Holds a list of friends, which stays null until set, and a total count.
 */
package com.daltavia.model

class FriendList : BaseModel() {

    var total_count = 0

    var friends: ArrayList<Friend>? = null

}
