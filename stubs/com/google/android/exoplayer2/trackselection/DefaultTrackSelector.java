/*
 * Stand-in for ExoPlayer 2.7/2.8 (not served here): the track selector; nothing is selected, as nothing is decoded.
 */
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {

    /**
     * Factory ignored, unlike ExoPlayer.
     */
    public DefaultTrackSelector(AdaptiveTrackSelection.Factory adaptiveTrackSelectionFactory) {
    }
}
