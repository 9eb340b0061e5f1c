// Stand-in for Apollo Android 1.x's response mapper.
package com.apollographql.apollo.api;

public interface ResponseFieldMapper<T> {
    T map(ResponseReader reader);
}
