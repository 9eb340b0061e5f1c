package com.daltavia.interfaces;

/**
 * A button of a live-room dialog or view was pressed: the action, two pieces of data that the
 * action needs (for example the text of the button and the member) and the item's position.
 */
public interface ButtonCallBack<T, K> {
    void onButton(ActionType actionType, T data, K data2, int position);
}
