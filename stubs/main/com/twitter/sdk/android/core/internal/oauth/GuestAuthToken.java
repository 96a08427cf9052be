// Stand-in for Twitter Kit's com.twitter.sdk.android.core.internal.oauth.GuestAuthToken (not on Maven
// Central): a() = getGuestToken(), c() = getTokenType(), d() = getAccessToken().
package com.twitter.sdk.android.core.internal.oauth;

public class GuestAuthToken {
    private final String tokenType;
    private final String accessToken;
    private final String guestToken;

    public GuestAuthToken(String tokenType, String accessToken, String guestToken) {
        this.tokenType = tokenType;
        this.accessToken = accessToken;
        this.guestToken = guestToken;
    }

    public String a() {
        return guestToken;
    }

    public String c() {
        return tokenType;
    }

    public String d() {
        return accessToken;
    }
}
