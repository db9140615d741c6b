package com.obdabex.stopwatch.network.headers;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

/** Adds the bearer token, JSON content type and `Prefer: return=representation` to
 *  every outgoing request. */
public class AuthHeaderInterceptor implements Interceptor {

    /**
     * The same fixed token is sent on every request, whatever its path or method.
     */
    private static final String ANON_JWT = "YOUR_API_TOKEN";

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // All three headers are added to every request before it is passed on, so no endpoint can
        // omit or vary them.
        return chain.proceed(chain.request().newBuilder()
                .addHeader("Authorization", "Bearer " + ANON_JWT)
                .addHeader("Content-Type", "application/json")
                .addHeader("Prefer", "return=representation")
                .build());
    }
}
