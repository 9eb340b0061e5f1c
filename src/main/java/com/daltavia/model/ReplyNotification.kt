/*
 * Holds one reply notification parsed with Gson. The enums map the server's type strings to
 * constants through SerializedName. jump_id together with jump_type says which moment or moment
 * comment the entry points to.
 */
package com.daltavia.model

import com.google.gson.annotations.SerializedName

class ReplyNotification : BaseModel() {

    enum class JumpType {
        @SerializedName("moment_comment")
        MOMENT_COMMENT,

        @SerializedName("moment")
        MOMENT
    }

    enum class MetaType {
        @SerializedName("MomentComment")
        MOMENT_COMMENT,

        @SerializedName("MomentLike")
        MOMENT_LIKE,
        //动态评论点赞 或者动态评论回复点赞
        @SerializedName("MomentCommentLike")
        MOMENT_COMMENT_LIKE
    }

    enum class ExtraType {
        @SerializedName("image")
        IMAGE,

        @SerializedName("text")
        TEXT
    }

    var id: Int = 0
    var content: String? = null
    var created_at: String? = null
    var jump_id: Int = 0
    /**
     * Gson leaves this null when the server sends a string that none of the constants name.
     */
    var jump_type: JumpType? = null
    var meta_type: MetaType? = null
    var extra_type: ExtraType? = null
    var extra_content: String? = null
    var member: V2Member? = null
    var moment_comment: MomentComment? = null
}
