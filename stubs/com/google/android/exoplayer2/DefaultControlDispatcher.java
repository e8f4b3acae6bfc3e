/*
 * Stand-in for ExoPlayer 2.7/2.8 (not served here): passes the controls' seeks on to the player.
 */
package com.google.android.exoplayer2;

public class DefaultControlDispatcher {

    /** Always carries the seek out, so it always returns true. */
    public boolean dispatchSeekTo(Player player, int windowIndex, long positionMs) {
        player.seekTo(windowIndex, positionMs);
        return true;
    }
}
