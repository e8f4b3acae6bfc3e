/*
 * Stand-in for the Google Mobile Ads interstitial, which is not served here: no ad ever loads.
 */
package com.google.android.gms.ads;

public class InterstitialAd {

    public boolean isLoaded() {
        return false;
    }
}
