/*
 * Maps the GraphQL scalar "ID" to Java String for Apollo. ID is the only constant.
 */
package com.daltavia.type;

import com.apollographql.apollo.api.ScalarType;

public enum CustomType implements ScalarType {
    ID {
        @Override
        public Class javaType() {
            return String.class;
        }

        @Override
        public String typeName() {
            return "ID";
        }
    }
}
