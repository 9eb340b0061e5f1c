/*
 * Member model that adds a push channel and push id to BaseModel, settable but never read here.
 */
package com.elvavik.model;

public class BaseMember extends BaseModel {

    private String push_channel;

    private String push_id;

    public void setPushChannel(String push_channel) {
        this.push_channel = push_channel;
    }

    public void setPushId(String push_id) {
        this.push_id = push_id;
    }
}
