/*
 * Stand-in for ExoPlayer 2.7/2.8 (not served here): sources played one after another.
 */
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.C;

import java.io.IOException;

public class ConcatenatingMediaSource implements MediaSource {

    private final MediaSource[] mediaSources;

    public ConcatenatingMediaSource(MediaSource... mediaSources) {
        this.mediaSources = mediaSources;
    }

    /** The durations added up; unknown when any is unknown. */
    @Override
    public long prepareSource() throws IOException {
        // ExoPlayer keeps one window per source; here they become one window.
        long total = 0;
        for (MediaSource source : mediaSources) {
            long durationUs = source.prepareSource();
            total = total == C.TIME_UNSET || durationUs == C.TIME_UNSET ? C.TIME_UNSET : total + durationUs;
        }
        return total;
    }
}
