package com.daltavia.interfaces;

/**
 * A row of a live-room list was clicked with the action that the row stands for.
 */
public interface LiveOnItemClickListener<T> {
    void clickItem(ActionType action, T data);
}
