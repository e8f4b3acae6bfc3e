/*
 * Stand-in for ExoPlayer 2.7/2.8 (not served here): listens to data transfers.
 */
package com.google.android.exoplayer2.upstream;

public interface TransferListener<S> {
}
