// Stand-in for Apollo Android 1.x's call: a real HTTP POST over the client's OkHttpClient.
package com.apollographql.apollo;

import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.exception.ApolloException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * enqueue posts the query document and variables as JSON and reads the answer's data through the
 * query's own mapper.
 */
public class ApolloCall<T> {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final OkHttpClient okHttpClient;
    private final String serverUrl;
    private final Query<T> query;

    ApolloCall(OkHttpClient okHttpClient, String serverUrl, Query<T> query) {
        this.okHttpClient = okHttpClient;
        this.serverUrl = serverUrl;
        this.query = query;
    }

    public abstract static class Callback<T> {
        public abstract void onResponse(Response<T> response);

        public abstract void onFailure(ApolloException e);
    }

    /** The callback runs on OkHttp's thread. */
    public void enqueue(final Callback<T> callback) {
        Request request;
        try {
            JSONObject body = new JSONObject()
                    .put("query", query.queryDocument())
                    .put("variables", new JSONObject(query.variables()));
            request = new Request.Builder()
                    .url(serverUrl)
                    .header("Accept", "application/json")
                    .post(RequestBody.create(JSON, body.toString()))
                    .build();
        } catch (JSONException | RuntimeException e) {
            callback.onFailure(new ApolloException("Failed to build the request", e));
            return;
        }
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(new ApolloException("Failed to execute http call", e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        callback.onFailure(new ApolloException("HTTP " + response.code() + " " + response.message()));
                        return;
                    }
                    JSONObject data = new JSONObject(body.string()).optJSONObject("data");
                    T parsed = data == null ? null : query.responseFieldMapper().map(new ResponseReader(data));
                    callback.onResponse(new Response<>(parsed));
                } catch (IOException | JSONException | RuntimeException e) {
                    callback.onFailure(new ApolloException("Failed to parse http response", e));
                }
            }
        });
    }
}
