package com.daltavia.interfaces;

/**
 * Side of a one-to-one video call: the caller rings (SEND_CALL), the callee answers (RECEIVE_CALL).
 */
public enum VideoCallMode {
    SEND_CALL,
    RECEIVE_CALL
}
