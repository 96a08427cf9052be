/*
 * Builds OkHttp clients in two configurations: a guest one driven by an f session manager, and a
 * user one signed by d_2 from a q session and an auth config. Each public factory starts from a
 * new OkHttpClient.Builder. The package-level a overloads apply the SSL socket factory and the
 * matching interceptors. The public b methods return the builder, and the public a methods build
 * it.
 */
package com.twitter.sdk.android.core.internal.a;

import okhttp3.OkHttpClient;

import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.f;
import com.twitter.sdk.android.core.q;

import javax.net.ssl.SSLSocketFactory;

public class e_2 {
    /**
     * Guest setup. c_2 and a_2 are added with authenticator(...) and addInterceptor(...), and b_2 with addNetworkInterceptor(...).
     */
    static OkHttpClient.Builder a(OkHttpClient.Builder builder, f sessionManager, SSLSocketFactory sslSocketFactory) {
        // b_2 runs as a network interceptor, so the 401 it makes from a 403 reaches OkHttp's retry
        // logic. As a result, c_2 is also asked to authenticate on a 403.
        return builder.sslSocketFactory(sslSocketFactory).authenticator(new c_2(sessionManager)).addInterceptor(new a_2(sessionManager)).addNetworkInterceptor(new b_2());
    }

    static OkHttpClient.Builder a(OkHttpClient.Builder builder, q<? extends TwitterAuthToken> session, TwitterAuthConfig authConfig, SSLSocketFactory sslSocketFactory) {
        return builder.sslSocketFactory(sslSocketFactory).addInterceptor(new d_2(session, authConfig));
    }

    public static OkHttpClient.Builder b(f sessionManager, SSLSocketFactory sslSocketFactory) {
        return a(new OkHttpClient.Builder(), sessionManager, sslSocketFactory);
    }

    /**
     * Only this variant rejects a null session. The guest variant passes null through.
     */
    public static OkHttpClient.Builder b(q<? extends TwitterAuthToken> session, TwitterAuthConfig authConfig, SSLSocketFactory sslSocketFactory) {
        if (session != null) {
            return a(new OkHttpClient.Builder(), session, authConfig, sslSocketFactory);
        }
        throw new IllegalArgumentException("Session must not be null.");
    }

    public static OkHttpClient a(f sessionManager, SSLSocketFactory sslSocketFactory) {
        return b(sessionManager, sslSocketFactory).build();
    }

    public static OkHttpClient a(q<? extends TwitterAuthToken> session, TwitterAuthConfig authConfig, SSLSocketFactory sslSocketFactory) {
        return b(session, authConfig, sslSocketFactory).build();
    }
}
