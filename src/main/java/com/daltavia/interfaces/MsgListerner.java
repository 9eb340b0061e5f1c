package com.daltavia.interfaces;

import com.daltavia.model.Msg;

import java.io.Serializable;

/**
 * Sends what the chat input produced: text, or an option such as Image with no data.
 */
public interface MsgListerner {
    void onSend(Msg.Type type, Serializable data);
}
