/*
 * Stand-in for ExoPlayer 2.7/2.8 (not served here): sources played side by side, timed by the first.
 */
package com.google.android.exoplayer2.source;

import java.io.IOException;

public class MergingMediaSource implements MediaSource {

    private final MediaSource[] mediaSources;

    public MergingMediaSource(MediaSource... mediaSources) {
        this.mediaSources = mediaSources;
    }

    @Override
    public long prepareSource() throws IOException {
        long durationUs = mediaSources[0].prepareSource();
        for (int i = 1; i < mediaSources.length; i++) {
            mediaSources[i].prepareSource();
        }
        return durationUs;
    }
}
