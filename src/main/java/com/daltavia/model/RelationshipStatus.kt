/*
 * Holds the relationship flags between two members: every flag starts false and both ids start at
 * zero.
 */
package com.daltavia.model

class RelationshipStatus : BaseModel() {

    var friend_id = 0
    var friend_request_id = 0
    var is_friend = false
    var is_like = false
    var is_liked = false
    var is_request = false
    var is_requested = false
    var is_black = false
    var is_blacked = false
}
