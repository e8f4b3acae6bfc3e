/*
 * Stand-in for the Google Mobile Ads listener, which is not served here: its callbacks do
 * nothing unless overridden.
 */
package com.google.android.gms.ads;

public class AdListener {

    public void onAdClosed() {
    }
}
