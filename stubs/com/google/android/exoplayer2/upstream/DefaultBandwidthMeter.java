/*
 * Stand-in for ExoPlayer 2.7/2.8 (not served here): the bandwidth meter, also a transfer listener; nothing is streamed here, so it estimates nothing.
 */
package com.google.android.exoplayer2.upstream;

public class DefaultBandwidthMeter implements BandwidthMeter, TransferListener<Object> {
}
