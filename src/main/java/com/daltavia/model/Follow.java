/*
 * A follow relation stored locally with Sugar ORM, saved together with its follower and queried by
 * follower id.
 */
package com.daltavia.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.elvavik.common.CommonUtils;

@Instrumented
public class Follow extends BaseModel {

    /**
     * JSON key "id" fills follow_id.
     */
    @SerializedName("id")
    public int follow_id;
    public String member_id;
    public String follower_id;
    public Member follower;

    @Override
    public String toString() {
        Gson gson = CommonUtils.gson();
        return !(gson instanceof Gson) ? gson.toJson(this) : GsonInstrumentation.toJson(gson, this);
    }

    /**
     * Saves the follower before this record; a null follower throws NullPointerException before
     * anything is written.
     */
    public void doSave() {
        follower.save();
        this.save();
    }

    public static int hasFollow(String id){
        // Counts stored Follow rows whose FOLLOWERID column equals id; a null id is matched as the
        // text "null".
        return find(Follow.class , "FOLLOWERID = ? " , id + "" ).size();
    }

}
