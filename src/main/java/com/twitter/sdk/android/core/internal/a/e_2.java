package com.twitter.sdk.android.core.internal.a;

import b.as;
import b.au;

import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.f;
import com.twitter.sdk.android.core.q;

import javax.net.ssl.SSLSocketFactory;

public class e_2 {
    /**
     * Guest setup. c_2 and a_2 are added with a(...), and b_2 with b(...).
     */
    static au a(au builder, f sessionManager, SSLSocketFactory sslSocketFactory) {
        return builder.a(sslSocketFactory).a(new c_2(sessionManager)).a(new a_2(sessionManager)).b(new b_2());
    }

    static au a(au builder, q<? extends TwitterAuthToken> sessionManager, TwitterAuthConfig authConfig, SSLSocketFactory sslSocketFactory) {
        return builder.a(sslSocketFactory).a(new d_2(sessionManager, authConfig));
    }

    public static au b(f sessionManager, SSLSocketFactory sslSocketFactory) {
        return a(new au(), sessionManager, sslSocketFactory);
    }

    /**
     * Only this variant rejects a null session manager. The guest variant passes null through.
     */
    public static au b(q<? extends TwitterAuthToken> sessionManager, TwitterAuthConfig authConfig, SSLSocketFactory sslSocketFactory) {
        if (sessionManager != null) {
            return a(new au(), sessionManager, authConfig, sslSocketFactory);
        }
        throw new IllegalArgumentException("Session must not be null.");
    }

    public static as a(f sessionManager, SSLSocketFactory sslSocketFactory) {
        return b(sessionManager, sslSocketFactory).a();
    }

    public static as a(q<? extends TwitterAuthToken> sessionManager, TwitterAuthConfig authConfig, SSLSocketFactory sslSocketFactory) {
        return b(sessionManager, authConfig, sslSocketFactory).a();
    }
}
