/*
 * Stand-in for ExoPlayer 2.7/2.8 (not served here): a player that keeps real state (play-when-ready, playback state, position, repeat mode, listeners) and reads its source on prepare, but decodes and renders nothing, so its position moves only by seeks.
 */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {

    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final PlaybackParameters playbackParameters = new PlaybackParameters(1f);
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private int repeatMode = REPEAT_MODE_OFF;
    private Timeline timeline = Timeline.EMPTY;
    private long positionMs;

    SimpleExoPlayer() {
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    /** Ready once the source is read; a source that cannot be read leaves it idle with a source error. */
    public void prepare(MediaSource mediaSource) {
        // ExoPlayer prepares on its playback thread and reports STATE_BUFFERING first; this stub
        // reads the source and is ready or failed before prepare returns.
        positionMs = 0;
        try {
            timeline = new Timeline(1, mediaSource.prepareSource());
            setPlaybackState(STATE_READY);
        } catch (IOException e) {
            timeline = Timeline.EMPTY;
            setPlaybackState(STATE_IDLE);
            ExoPlaybackException error = ExoPlaybackException.createForSource(e);
            for (EventListener listener : listeners) {
                listener.onPlayerError(error);
            }
        }
    }

    public void release() {
        listeners.clear();
        playbackState = STATE_IDLE;
    }

    private void setPlaybackState(int playbackState) {
        this.playbackState = playbackState;
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            setPlaybackState(playbackState);
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setRepeatMode(int repeatMode) {
        if (this.repeatMode != repeatMode) {
            this.repeatMode = repeatMode;
            for (EventListener listener : listeners) {
                listener.onRepeatModeChanged(repeatMode);
            }
        }
    }

    public void seekTo(long positionMs) {
        seekTo(getCurrentWindowIndex(), positionMs);
    }

    /** The position is kept within 0 and the duration, when that is known. */
    @Override
    public void seekTo(int windowIndex, long positionMs) {
        long duration = getDuration();
        this.positionMs = Math.max(0, duration == C.TIME_UNSET ? positionMs : Math.min(positionMs, duration));
    }

    public int getCurrentWindowIndex() {
        return 0;
    }

    public long getCurrentPosition() {
        return positionMs;
    }

    public long getContentPosition() {
        return positionMs;
    }

    public long getDuration() {
        return timeline.isEmpty() ? C.TIME_UNSET : C.usToMs(timeline.getWindow(0, new Timeline.Window()).durationUs);
    }

    public Timeline getCurrentTimeline() {
        return timeline;
    }

    public boolean isPlayingAd() {
        return false;
    }

    public PlaybackParameters getPlaybackParameters() {
        return playbackParameters;
    }
}
