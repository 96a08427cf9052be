// Stand-in for AdMob's com.google.android.gms.ads.AdSize (not on Maven Central).
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
