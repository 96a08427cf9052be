/*
 * Adds guest credentials to outgoing requests. intercept reads the current session from the f
 * manager and, when it holds a token, rebuilds the request with headers set by the static helper.
 * c_2 reuses that helper when it retries. Requests with no session or no token pass through
 * unchanged.
 */
package com.twitter.sdk.android.core.internal.a;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import com.twitter.sdk.android.core.f;
import com.twitter.sdk.android.core.internal.oauth.GuestAuthToken;

import java.io.IOException;

public class a_2 implements Interceptor {
    final f sessionManager;

    public a_2(f sessionManager) {
        this.sessionManager = sessionManager;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        com.twitter.sdk.android.core.d_2 session = this.sessionManager.a();
        GuestAuthToken authToken = session == null ? null : session.a();
        if (authToken != null) {
            Request.Builder builder = request.newBuilder();
            a_2.a(builder, authToken);
            request = builder.build();
        }
        return chain.proceed(request);
    }

    /**
     * header() replaces any value already present, so a retried request carries only the new
     * token.
     */
    static void a(Request.Builder requestBuilder, GuestAuthToken authToken) {
        requestBuilder.header("Authorization", authToken.c() + " " + authToken.d());
        requestBuilder.header("x-guest-token", authToken.a());
    }
}
