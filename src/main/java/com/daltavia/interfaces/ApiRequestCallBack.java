package com.daltavia.interfaces;

/**
 * Progress of one API request: onStart before it is sent, onEnd when it returns (success or
 * failure), then onSuccess with the body or onError with the message.
 */
public interface ApiRequestCallBack<T> {
    void onStart();

    void onEnd();

    void onSuccess(T result);

    void onError(String error);
}
