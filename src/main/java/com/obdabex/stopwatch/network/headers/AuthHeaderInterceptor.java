package com.obdabex.stopwatch.network.headers;

import a.ac;
import a.u;

import java.io.IOException;

/** Adds the bearer token, JSON content type and `Prefer: return=representation` to
 *  every outgoing request. */
public class AuthHeaderInterceptor implements u {

    /**
     * The same fixed token is sent on every request, whatever its path or method.
     */
    private static final String ANON_JWT = "YOUR_API_TOKEN";

    @Override
    public ac a(u.a_2 chain) throws IOException {
        // All three headers are added to every request before it is passed on, so no endpoint can
        // omit or vary them.
        return chain.a(chain.a().e()
                .b("Authorization", "Bearer " + ANON_JWT)
                .b("Content-Type", "application/json")
                .b("Prefer", "return=representation")
                .a());
    }
}
