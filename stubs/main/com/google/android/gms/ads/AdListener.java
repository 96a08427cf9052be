// Stand-in for AdMob's com.google.android.gms.ads.AdListener (not on Maven Central): a no-op base.
package com.google.android.gms.ads;

public abstract class AdListener {
    /**
     * AdMob's AdListener also has onAdLoaded and failure callbacks; only onAdClosed is here.
     */
    public void onAdClosed() {
    }
}
