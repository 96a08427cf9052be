// Stand-in for Twitter Kit's GuestSession (obfuscated com.twitter.sdk.android.core.d, not on Maven
// Central).
package com.twitter.sdk.android.core;

import com.twitter.sdk.android.core.internal.oauth.GuestAuthToken;

public class d_2 extends q<GuestAuthToken> {
    public d_2(GuestAuthToken authToken) {
        super(authToken);
    }
}
