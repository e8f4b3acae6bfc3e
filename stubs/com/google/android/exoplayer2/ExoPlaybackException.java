/*
 * Stand-in for ExoPlayer 2.7/2.8 (not served here): an error that stops playback, with the kind of its cause.
 */
package com.google.android.exoplayer2;

import java.io.IOException;

public final class ExoPlaybackException extends Exception {

    /** The media source could not be read. */
    public static final int TYPE_SOURCE = 0;
    /** A renderer failed; this stand-in renders nothing, so never raises it. */
    public static final int TYPE_RENDERER = 1;
    /** An unexpected runtime failure. */
    public static final int TYPE_UNEXPECTED = 2;

    public final int type;

    private ExoPlaybackException(int type, Throwable cause) {
        super(cause);
        this.type = type;
    }

    static ExoPlaybackException createForSource(IOException cause) {
        return new ExoPlaybackException(TYPE_SOURCE, cause);
    }

    /**
     * These getters skip ExoPlayer's type check, which throws IllegalStateException for an error
     * of another type.
     */
    public IOException getSourceException() {
        return (IOException) getCause();
    }

    public Exception getRendererException() {
        return (Exception) getCause();
    }

    public RuntimeException getUnexpectedException() {
        return (RuntimeException) getCause();
    }
}
