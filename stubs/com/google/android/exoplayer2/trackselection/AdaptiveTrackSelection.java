/*
 * Stand-in for ExoPlayer 2.7/2.8 (not served here): adaptive track selection; nothing is selected, as nothing is decoded.
 */
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

public class AdaptiveTrackSelection {

    public static final class Factory {

        /**
         * The meter goes unused, unlike ExoPlayer.
         */
        public Factory(BandwidthMeter bandwidthMeter) {
        }
    }
}
