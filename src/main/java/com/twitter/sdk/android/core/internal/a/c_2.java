package com.twitter.sdk.android.core.internal.a;

import b.af;
import b.ba;
import b.bc;
import b.bh;
import b.bm;

import com.twitter.sdk.android.core.f;
import com.twitter.sdk.android.core.internal.oauth.GuestAuthToken;

import java.io.IOException;

public class c_2 implements b.b_2 {
    final f a;

    public c_2(f sessionManager) {
        this.a = sessionManager;
    }

    @Override
    public ba a(bm route, bh response) throws IOException {
        return a(response);
    }

    /**
     * Returns null when no retry should happen or no token can be obtained.
     */
    ba a(bh response) {
        if (c(response)) {
            // The session manager is handed the token that the failed request carried.
            com.twitter.sdk.android.core.d_2 session = a.a(b(response));
            GuestAuthToken authToken = session == null ? null : session.a();
            if (authToken != null) {
                return a(response.a(), authToken);
            }
        }
        return null;
    }

    // Retry only when this response has no prior response.
    boolean c(bh response) {
        int responseCount = 1;
        while (true) {
            response = response.h();
            if (response == null) {
                break;
            }
            responseCount++;
        }
        return responseCount < 2;
    }

    ba a(ba request, GuestAuthToken authToken) {
        bc builder = request.e();
        a_2.a(builder, authToken);
        return builder.a();
    }

    /**
     * Reads the headers of the request that produced this response. Returns null unless both
     * headers are present.
     */
    com.twitter.sdk.android.core.d_2 b(bh response) {
        af headers = response.a().c();
        String authHeader = headers.a("Authorization");
        String guestHeader = headers.a("x-guest-token");
        if (authHeader == null || guestHeader == null) {
            return null;
        }
        // Removes every "bearer " substring, so "bearer abc" gives "abc". The match is
        // case-sensitive, so "Bearer abc" stays as it is.
        return new com.twitter.sdk.android.core.d_2(new GuestAuthToken("bearer", authHeader.replace("bearer ", ""), guestHeader));
    }
}
