// Stand-in for Twitter Kit's com.twitter.sdk.android.core.TwitterAuthConfig (not on Maven Central):
// holds the consumer key and secret.
package com.twitter.sdk.android.core;

public class TwitterAuthConfig {
    public final String consumerKey;
    public final String consumerSecret;

    public TwitterAuthConfig(String consumerKey, String consumerSecret) {
        // No null check; Twitter Kit throws IllegalArgumentException on a null key or secret.
        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
    }
}
