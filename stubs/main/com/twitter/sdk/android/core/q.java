// Stand-in for Twitter Kit's Session<T extends AuthToken> (obfuscated com.twitter.sdk.android.core.q,
// not on Maven Central): a() = getAuthToken(). T is left unbounded.
package com.twitter.sdk.android.core;

public class q<T> {
    private final T authToken;

    public q(T authToken) {
        this.authToken = authToken;
    }

    public T a() {
        return authToken;
    }
}
