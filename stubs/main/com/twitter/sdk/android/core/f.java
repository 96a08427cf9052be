// Stand-in for Twitter Kit's GuestSessionProvider (obfuscated com.twitter.sdk.android.core.f, not on
// Maven Central): a() = getCurrentSession(); a(expired) = refreshCurrentSession(expired), which
// records the expired session and hands back the current one without network.
package com.twitter.sdk.android.core;

public class f {
    private final d_2 current;
    public d_2 expired;

    public f(d_2 current) {
        this.current = current;
    }

    public d_2 a() {
        return current;
    }

    public d_2 a(d_2 expired) {
        this.expired = expired;
        return current;
    }
}
