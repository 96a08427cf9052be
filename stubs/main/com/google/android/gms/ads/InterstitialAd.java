// Stand-in for AdMob's com.google.android.gms.ads.InterstitialAd (not on Maven Central): loaded once
// loadAd ran; show() uses up the loaded ad and tells the listener onAdClosed(), as a closed ad would.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public String adUnitId;
    public AdListener listener;
    public int shown;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        // Loaded at once; AdMob loads in the background.
        loaded = true;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        shown++;
        loaded = false;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
