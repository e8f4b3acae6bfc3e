/*
 * Stand-in for ExoPlayer 2.7/2.8 (not served here): estimates bandwidth; nothing is streamed here, so it estimates nothing.
 */
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
}
