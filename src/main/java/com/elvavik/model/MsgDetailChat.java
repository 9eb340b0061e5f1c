package com.elvavik.model;

/**
 * One private chat in the chat list: who sent it, to whom, and whether it was read (1 read,
 * 0 unread).
 */
public class MsgDetailChat extends BaseModel {
    private Member from;
    private Member to;
    private int is_readed;

    public Member getFrom() {
        return from;
    }

    public Member getTo() {
        return to;
    }

    public int getIs_readed() {
        return is_readed;
    }
}
