/*
 * Answers OkHttp authentication challenges for guest requests. authenticate rebuilds a session
 * from the failed request's own headers, hands it to the f manager, and re-signs the original
 * request with whatever token the manager returns. A null result tells OkHttp not to retry. That
 * happens after one earlier attempt, when no token comes back, or when either header is missing.
 */
package com.twitter.sdk.android.core.internal.a;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import com.twitter.sdk.android.core.f;
import com.twitter.sdk.android.core.internal.oauth.GuestAuthToken;

import java.io.IOException;

public class c_2 implements okhttp3.Authenticator {
    final f sessionManager;

    public c_2(f sessionManager) {
        this.sessionManager = sessionManager;
    }

    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        return a(response);
    }

    Request a(Response response) {
        if (c(response)) {
            com.twitter.sdk.android.core.d_2 session = sessionManager.a(b(response));
            GuestAuthToken authToken = session == null ? null : session.a();
            if (authToken != null) {
                return a(response.request(), authToken);
            }
        }
        return null;
    }

    // Retry only when this response has no prior response.
    boolean c(Response response) {
        // Example: a first response has no prior response, so the count stays 1 and a retry is
        // allowed. After one retry the prior chain gives 2, and c returns false.
        int responseCount = 1;
        while (true) {
            response = response.priorResponse();
            if (response == null) {
                break;
            }
            responseCount++;
        }
        return responseCount < 2;
    }

    Request a(Request request, GuestAuthToken authToken) {
        Request.Builder builder = request.newBuilder();
        a_2.a(builder, authToken);
        return builder.build();
    }

    com.twitter.sdk.android.core.d_2 b(Response response) {
        Headers headers = response.request().headers();
        String authHeader = headers.get("Authorization");
        String guestHeader = headers.get("x-guest-token");
        if (authHeader == null || guestHeader == null) {
            return null;
        }
        // The scheme is fixed as lowercase bearer and that prefix is stripped, so "bearer abc"
        // yields the token "abc".
        return new com.twitter.sdk.android.core.d_2(new GuestAuthToken("bearer", authHeader.replace("bearer ", ""), guestHeader));
    }
}
