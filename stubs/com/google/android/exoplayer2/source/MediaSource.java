/*
 * Stand-in for ExoPlayer 2.7/2.8 (not served here): a piece of media that a player prepares.
 */
package com.google.android.exoplayer2.source;

import java.io.IOException;

/**
 * Preparing is synchronous here, unlike ExoPlayer.
 */
public interface MediaSource {

    /**
     * Reads the media far enough to know it can be played.
     *
     * @return its duration in microseconds, or C.TIME_UNSET when not known
     * @throws IOException when the media cannot be read
     */
    long prepareSource() throws IOException;
}
