// Stand-in for Twitter Kit's OAuth1aHeaders (obfuscated com.twitter.sdk.android.core.internal.oauth.b,
// not on Maven Central): a(...) = getAuthorizationHeader(...); instead of signing it echoes the method,
// url and post parameters it was given.
package com.twitter.sdk.android.core.internal.oauth;

import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;

import java.util.Map;
import java.util.TreeMap;

public class b_2 {
    public String a(TwitterAuthConfig config, TwitterAuthToken token, String callback, String method, String url,
                    Map<String, String> postParams) {
        return "OAuth " + method + " " + url + " " + new TreeMap<>(postParams);
    }
}
