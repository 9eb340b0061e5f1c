package com.daltavia.model;

public class ConversationUnreadCount extends com.elvavik.model.BaseModel {
    private int count;

    public int getCount() {
        return count;
    }
}
