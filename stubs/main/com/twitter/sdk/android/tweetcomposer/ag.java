// Stand-in for Twitter Kit's TweetComposer.Builder (obfuscated com.twitter.sdk.android.tweetcomposer.ag,
// not on Maven Central): a(text) = text(text); a() = createIntent(), a plain ACTION_SEND text/plain
// intent carrying the text in EXTRA_TEXT.
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.content.Intent;

public class ag {
    private String text = "";

    public ag(Context context) {
    }

    public ag a(String text) {
        this.text = text;
        return this;
    }

    public Intent a() {
        return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
    }
}
