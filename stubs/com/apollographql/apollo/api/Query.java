// Stand-in for Apollo Android 1.x's query: document, variables and the mapper of its data.
package com.apollographql.apollo.api;

import java.util.Map;

public interface Query<D> {
    String queryDocument();

    Map<String, Object> variables();

    ResponseFieldMapper<D> responseFieldMapper();
}
