// Stand-in for the NetEase IM SDK's pending result.
package com.netease.nimlib.sdk;

/**
 * The outcome is known when the call returns; it goes to the callback as soon as one is set.
 */
public final class InvocationFuture<T> {
    private final T result;
    private final int code;

    private InvocationFuture(T result, int code) {
        this.result = result;
        this.code = code;
    }

    public static <T> InvocationFuture<T> success(T result) {
        return new InvocationFuture<>(result, 200);
    }

    public static <T> InvocationFuture<T> failed(int code) {
        return new InvocationFuture<>(null, code);
    }

    public void setCallback(RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        if (code == 200) {
            callback.onSuccess(result);
        } else {
            callback.onFailed(code);
        }
    }
}
