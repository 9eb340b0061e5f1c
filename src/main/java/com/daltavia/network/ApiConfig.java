/*
 * Fixed endpoint constants: a GraphQL URL, a /v1/ REST base, an H5 base and its bare host.
 */
package com.daltavia.network;

public interface ApiConfig {
    String DALTAVIA_API_URL = "http://im.app.example/v3/graphiql";

    String MI_API_URL = "https://api.app.example/v1/";
    String MI_H5_URL = "https://api.app.example/";

    String MI_H5_HOST = "api.app.example";
}
