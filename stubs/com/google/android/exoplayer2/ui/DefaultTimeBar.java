/*
 * Stand-in for ExoPlayer 2.7/2.8 (not served here): the time bar view: a plain bar that draws no position or ad markers.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class DefaultTimeBar extends View implements TimeBar {

    public DefaultTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
    }

    /**
     * ExoPlayer's bar redraws at the position; this does nothing.
     */
    @Override
    public void setPosition(long position) {
    }

    @Override
    public void setAdGroupTimesMs(long[] adGroupTimesMs, boolean[] playedAdGroups, int adGroupCount) {
    }
}
