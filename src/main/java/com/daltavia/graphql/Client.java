/*
 * Builds an Apollo GraphQL client whose OkHttp layer stamps every request with the current MiApi
 * token as the Authorization header and passes auth challenges to MiAuthenticator. The server URL
 * comes from the graphql.url system property, with a built-in default. fetchProfile sends
 * ProfileQuery asynchronously and only logs what comes back.
 */
package com.daltavia.graphql;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.exception.ApolloException;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;
import com.elvavik.network.MiApi;
import com.elvavik.network.MiAuthenticator;
import com.elvavik.utils.Logger;
import com.daltavia.ProfileQuery;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public class Client {
    private static final String TAG = Client.class.getSimpleName();

    /**
     * Built in the constructor; callers run their queries directly through it.
     */
    public ApolloClient client;

    Client() {
        client = ApolloClient.builder()
                .serverUrl(System.getProperty("graphql.url", "https://graphql.example/v3/graphiql"))
                .okHttpClient(getClient())
                .build();
    }

    /**
     * Each call constructs a new Client, with its own ApolloClient and OkHttpClient; nothing is
     * cached or shared between calls.
     */
    public static Client getinstance() {
        return new Client();
    }

    private OkHttpClient getClient() {
        OkHttpClient okHttpClient =
                new OkHttpClient.Builder()
                        .addInterceptor(new Interceptor() {
                            @Override
                            public Response intercept(Chain chain) throws IOException {
                                // The token is read on every request, so a token set on MiApi
                                // later is picked up without rebuilding the client.
                                Request request = chain.request();
                                // header() replaces any Authorization value already on the
                                // request; a null MiApi.token sends an empty value.
                                Request.Builder builder = request.newBuilder()
                                        .header("Authorization", MiApi.token == null ? "" : MiApi.token)
                                        .method(request.method(), request.body());
                                // The request is built through New Relic's OkHttp3Instrumentation
                                // helper and then continues down the chain.
                                return chain.proceed(!(builder instanceof Request.Builder) ? builder.build() : OkHttp3Instrumentation.build(builder));
                            }
                        })
                        .authenticator(new MiAuthenticator())
                        .build();

        return okHttpClient;
    }

    public void getRoseCount() {
    }

    public void fetchProfile() {
        ProfileQuery profileQuery = ProfileQuery.builder().build();
        // enqueue returns at once; results arrive only in the callbacks below.
        client.query(profileQuery).enqueue(new ApolloCall.Callback<ProfileQuery.Data>() {
            @Override
            public void onResponse(@NotNull com.apollographql.apollo.api.Response<ProfileQuery.Data> response) {
                Logger.i(TAG, "" + response.data());
                // data() can be null, for example when the server answers with GraphQL errors
                // only, so profile() is read only after this check.
                if (response.data() != null) {
                    Logger.i(TAG, "" + response.data().profile());
                }
            }


            @Override
            public void onFailure(@NotNull ApolloException e) {
                // Failures are only logged; the caller is not told.
                Logger.i(TAG, " error :: " + e.getMessage());
            }
        });
    }

}
