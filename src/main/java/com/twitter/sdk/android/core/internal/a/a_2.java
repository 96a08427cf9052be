package com.twitter.sdk.android.core.internal.a;

import b.am;
import b.an;
import b.ba;
import b.bc;
import b.bh;

import com.twitter.sdk.android.core.f;
import com.twitter.sdk.android.core.internal.oauth.GuestAuthToken;

import java.io.IOException;

/**
 * Adds guest-auth headers from the current session to each outgoing request.
 */
public class a_2 implements am {
    final f a;

    public a_2(f sessionManager) {
        this.a = sessionManager;
    }

    @Override
    public bh a(an chain) throws IOException {
        ba request = chain.a();
        com.twitter.sdk.android.core.d_2 session = this.a.a();
        GuestAuthToken authToken = session == null ? null : session.a();
        // With no session or no token, the request is passed on unchanged.
        if (authToken != null) {
            bc builder = request.e();
            a_2.a(builder, authToken);
            request = builder.a();
        }
        return chain.a(request);
    }

    static void a(bc requestBuilder, GuestAuthToken authToken) {
        // The header value is c() and d() joined by a single space.
        requestBuilder.a("Authorization", authToken.c() + " " + authToken.d());
        requestBuilder.a("x-guest-token", authToken.a());
    }
}
