/*
 * Stand-in for ExoPlayer 2.7/2.8 (not served here): the media's windows and periods: none before a source is prepared, then one window of one period, with no ads.
 */
package com.google.android.exoplayer2;

public final class Timeline {

    static final Timeline EMPTY = new Timeline(0, C.TIME_UNSET);

    private final int windowCount;
    private final long durationUs;

    Timeline(int windowCount, long durationUs) {
        this.windowCount = windowCount;
        this.durationUs = durationUs;
    }

    public boolean isEmpty() {
        return windowCount == 0;
    }

    public int getWindowCount() {
        return windowCount;
    }

    /**
     * There is no bounds check here, unlike ExoPlayer, whose empty timeline throws
     * IndexOutOfBoundsException; here any index gets this timeline's one duration.
     */
    public Window getWindow(int windowIndex, Window window) {
        window.durationUs = durationUs;
        window.firstPeriodIndex = windowIndex;
        window.lastPeriodIndex = windowIndex;
        return window;
    }

    public Period getPeriod(int periodIndex, Period period) {
        period.durationUs = durationUs;
        return period;
    }

    public static final class Window {
        public long durationUs;
        public int firstPeriodIndex;
        public int lastPeriodIndex;
    }

    public static final class Period {
        public long durationUs;

        public int getAdGroupCount() {
            return 0;
        }

        public long getAdGroupTimeUs(int adGroupIndex) {
            throw new IndexOutOfBoundsException("no ad groups");
        }

        public boolean hasPlayedAdGroup(int adGroupIndex) {
            throw new IndexOutOfBoundsException("no ad groups");
        }

        public long getPositionInWindowUs() {
            return 0;
        }
    }
}
