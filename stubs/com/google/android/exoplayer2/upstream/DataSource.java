/*
 * Stand-in for ExoPlayer 2.7/2.8 (not served here): a source of media bytes.
 */
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;

/**
 * ExoPlayer's open takes a DataSpec instead.
 */
public interface DataSource {

    /** @return the number of bytes that can be read */
    long open(Uri uri) throws IOException;

    void close() throws IOException;

    interface Factory {
        DataSource createDataSource();
    }
}
