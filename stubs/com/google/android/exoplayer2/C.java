/*
 * Stand-in for ExoPlayer 2.7/2.8 (not served here): time constants and conversions.
 */
package com.google.android.exoplayer2;

public final class C {

    /** A time or duration that is not known. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;
    /** The end of a source, where a post-roll ad group is placed. */
    public static final long TIME_END_OF_SOURCE = Long.MIN_VALUE;

    private C() {
    }

    public static long usToMs(long timeUs) {
        return timeUs == TIME_UNSET ? TIME_UNSET : timeUs / 1000;
    }

    public static long msToUs(long timeMs) {
        return timeMs == TIME_UNSET ? TIME_UNSET : timeMs * 1000;
    }
}
