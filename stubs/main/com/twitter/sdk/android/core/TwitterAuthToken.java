// Stand-in for Twitter Kit's com.twitter.sdk.android.core.TwitterAuthToken (OAuth1a token, not on
// Maven Central): used as a type only.
package com.twitter.sdk.android.core;

public class TwitterAuthToken {
}
