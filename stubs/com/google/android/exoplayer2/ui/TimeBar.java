/*
 * Stand-in for ExoPlayer 2.7/2.8 (not served here): the progress bar of the player's controls.
 */
package com.google.android.exoplayer2.ui;

public interface TimeBar {

    void setPosition(long position);

    void setAdGroupTimesMs(long[] adGroupTimesMs, boolean[] playedAdGroups, int adGroupCount);
}
