/*
 * Stand-in for ExoPlayer 2.7/2.8 (not served here): the tracks of the media; this stand-in selects none.
 */
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
