package com.twitter.sdk.android.core.internal.a;

import a.a.a.a.a.e.s;

import b.ab;
import b.ai;
import b.ak;
import b.am;
import b.an;
import b.ba;
import b.bd;
import b.bh;

import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.q;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Signs each request with the session's token and the auth config.
 */
public class d_2 implements am {
    final TwitterAuthConfig b;
    final q<? extends TwitterAuthToken> a_3;

    public d_2(q<? extends TwitterAuthToken> sessionManager, TwitterAuthConfig authConfig) {
        this.a_3 = sessionManager;
        this.b = authConfig;
    }

    @Override
    public bh a(an chain) throws IOException {
        ba request = chain.a();
        // The URL is re-encoded before signing, so the signature covers the URL that is actually
        // sent.
        request = request.e().a(a(request.a())).a();
        return chain.a(request.e().a("Authorization", a(request)).a());
    }

    String a(ba request) throws IOException {
        // Form parameters from b(request) go into the signature alongside the method and URL.
        return new com.twitter.sdk.android.core.internal.oauth.b_2().a(this.b, this.a_3.a(), null, request.b(), request.a().toString(), b(request));
    }

    /**
     * Clears the query with c(null), then re-adds every pair passed through s.c, so pairs are not
     * doubled.
     */
    ai a(ai url) {
        ak urlBuilder = url.o().c(null);
        int n = url.m();
        for (int i = 0; i < n; i++) {
            urlBuilder.b(s.c(url.a(i)), s.c(url.b(i)));
        }
        return urlBuilder.c();
    }

    /**
     * Only POST form bodies contribute, and the method check ignores case. Any other request gives
     * an empty map. When a form name repeats, the last value wins.
     */
    Map<String, String> b(ba request) throws IOException {
        Map<String, String> map = new HashMap();
        if ("POST".equals(request.b().toUpperCase(Locale.US))) {
            bd requestBody = request.d();
            if (requestBody instanceof ab) {
                ab formBody = (ab) requestBody;
                for (int i = 0; i < formBody.a(); i++) {
                    map.put(formBody.a(i), formBody.c(i));
                }
            }
        }
        return map;
    }
}
