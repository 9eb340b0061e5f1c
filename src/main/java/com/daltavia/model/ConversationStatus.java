package com.daltavia.model;

/**
 * A conversation's unread count, kept in the database (table CONVERSATION_STATUS).
 */
public class ConversationStatus extends BaseModel {

    public enum Status {
        UNREAD(0), READ(1);

        public final int value;

        Status(int value) {
            this.value = value;
        }
    }

    public int conversation_id;
    public int unreadCount;
    public int status;
}
