// Stand-in for Apollo Android 1.x's client: a server url and the OkHttpClient that carries the calls.
package com.apollographql.apollo;

import com.apollographql.apollo.api.Query;

import okhttp3.OkHttpClient;

public class ApolloClient {
    private final String serverUrl;
    private final OkHttpClient okHttpClient;

    private ApolloClient(Builder builder) {
        serverUrl = builder.serverUrl;
        okHttpClient = builder.okHttpClient != null ? builder.okHttpClient : new OkHttpClient();
    }

    public static Builder builder() {
        return new Builder();
    }

    public <T> ApolloCall<T> query(Query<T> query) {
        return new ApolloCall<>(okHttpClient, serverUrl, query);
    }

    public static class Builder {
        private String serverUrl;
        private OkHttpClient okHttpClient;

        public Builder serverUrl(String serverUrl) {
            this.serverUrl = serverUrl;
            return this;
        }

        public Builder okHttpClient(OkHttpClient okHttpClient) {
            this.okHttpClient = okHttpClient;
            return this;
        }

        public ApolloClient build() {
            return new ApolloClient(this);
        }
    }
}
