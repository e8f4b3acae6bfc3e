/*
 * Stand-in for ExoPlayer 2.7/2.8 (not served here): the selected tracks; this stand-in selects none.
 */
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
