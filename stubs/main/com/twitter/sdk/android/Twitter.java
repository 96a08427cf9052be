// Stand-in for Twitter Kit's com.twitter.sdk.android.Twitter kit group (not on Maven Central).
package com.twitter.sdk.android;

import com.twitter.sdk.android.core.TwitterAuthConfig;

public class Twitter {
    public final TwitterAuthConfig config;

    public Twitter(TwitterAuthConfig config) {
        this.config = config;
    }
}
