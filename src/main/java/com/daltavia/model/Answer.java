package com.daltavia.model;

import com.google.gson.annotations.SerializedName;

/**
 * One answer option of a question message, kept per message (MSGID).
 */
public class Answer extends BaseModel {
    @SerializedName("id")
    public int answer_id;
    public int msg_id;
    public String content;
}
