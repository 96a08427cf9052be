/*
 * Signs each request for a user session. intercept first re-encodes the URL query, then computes
 * an Authorization header from the rebuilt request and sends it on. The header comes from
 * oauth.b_2, which is given the auth config, the session's token, the method, the full URL and any
 * POST form fields. The URL that is signed is therefore the same one that is sent.
 */
package com.twitter.sdk.android.core.internal.a;

import a.a.a.a.a.e.s;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.q;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class d_2 implements Interceptor {
    final TwitterAuthConfig authConfig;
    final q<? extends TwitterAuthToken> session;

    public d_2(q<? extends TwitterAuthToken> session, TwitterAuthConfig authConfig) {
        this.session = session;
        this.authConfig = authConfig;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The URL is rebuilt before signing because a(Request) reads the URL from this new
        // request.
        request = request.newBuilder().url(a(request.url())).build();
        return chain.proceed(request.newBuilder().header("Authorization", a(request)).build());
    }

    String a(Request request) throws IOException {
        return new com.twitter.sdk.android.core.internal.oauth.b_2().a(this.authConfig, this.session.a(), null, request.method(), request.url().toString(), b(request));
    }

    /**
     * Clears the query with query(null), then re-adds every pair passed through s.c, so pairs are not
     * doubled.
     */
    HttpUrl a(HttpUrl url) {
        HttpUrl.Builder urlBuilder = url.newBuilder().query(null);
        int n = url.querySize();
        for (int i = 0; i < n; i++) {
            urlBuilder.addEncodedQueryParameter(s.c(url.queryParameterName(i)), s.c(url.queryParameterValue(i)));
        }
        return urlBuilder.build();
    }

    Map<String, String> b(Request request) throws IOException {
        Map<String, String> map = new HashMap();
        // Upper-casing with Locale.US lets "post" match. Only FormBody bodies add fields, so other
        // POST bodies and all other methods give an empty map.
        if ("POST".equals(request.method().toUpperCase(Locale.US))) {
            RequestBody requestBody = request.body();
            if (requestBody instanceof FormBody) {
                FormBody formBody = (FormBody) requestBody;
                for (int i = 0; i < formBody.size(); i++) {
                    // Names are taken in encoded form and values in decoded form.
                    map.put(formBody.encodedName(i), formBody.value(i));
                }
            }
        }
        return map;
    }
}
