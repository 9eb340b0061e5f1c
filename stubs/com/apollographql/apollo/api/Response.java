// Stand-in for Apollo Android 1.x's response: the operation's data, null when the server sent none.
package com.apollographql.apollo.api;

public class Response<T> {
    private final T data;

    public Response(T data) {
        this.data = data;
    }

    public T data() {
        return data;
    }
}
