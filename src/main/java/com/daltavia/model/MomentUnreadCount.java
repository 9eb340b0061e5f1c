package com.daltavia.model;

/**
 * Event with the number of unread moment notices.
 */
public class MomentUnreadCount {
    public int count;
}
