/*
 * Holds one comment on a moment with its author, its like and reply counts and its flags.
 * level_two nests further comments of the same type.
 */
package com.daltavia.model

class MomentComment : BaseModel() {

    var content: String? = null
    var like_count = 0
    var id = 0
    var moment_id: String? = null
    var member: V2Member? = null
    var is_like = false
    var replied_member: V2Member? = null
    var parent_id = 0
    var level_two: ArrayList<MomentComment>? = null
    var comment_count = 0
    var created_at: String? = null
    var allow_delete = false
    var hot = false // 标记是否是热点评论

}
