// Stand-in for Apollo Android 1.x's custom scalar type.
package com.apollographql.apollo.api;

public interface ScalarType {
    String typeName();

    Class javaType();
}
