/*
 * Stand-in for the jarvanmo ExoPlayer view's gesture handler (not served here). A drag is taken
 * along the axis it first moves past the touch slop. Across, every slop's width is one seek step
 * (while there is a player); up or down on the left half sets the window brightness, on the right
 * half the music stream volume, both reported as 0..100. Lifting the finger ends the gesture.
 */
package com.jarvanmo.exoplayerview.gesture;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.exoplayer2.Player;

public class VideoGesture implements View.OnTouchListener {

    public interface PlayerAccessor {
        Player getPlayer();
    }

    private static final long SEEK_STEP_MS = 1000;
    private static final int NONE = 0, SEEK = 1, BRIGHTNESS = 2, VOLUME = 3;

    private final Window window;
    private final AudioManager audioManager;
    private final OnVideoGestureChangeListener listener;
    private final PlayerAccessor playerAccessor;
    private final int touchSlop;
    private int mode = NONE;
    private int startLevel;
    private float downX, downY, lastX;

    public VideoGesture(Context context, OnVideoGestureChangeListener listener, PlayerAccessor playerAccessor) {
        this.window = ((Activity) context).getWindow();
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.listener = listener;
        this.playerAccessor = playerAccessor;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = event.getY();
                mode = NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (mode == NONE) {
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) >= Math.abs(dy)) {
                        mode = SEEK;
                    } else if (Math.abs(dy) > touchSlop) {
                        mode = downX < v.getWidth() / 2f ? BRIGHTNESS : VOLUME;
                        startLevel = mode == BRIGHTNESS ? brightnessLevel(v.getContext()) : volumeLevel();
                    }
                }
                if (mode == SEEK) {
                    if (Math.abs(event.getX() - lastX) >= touchSlop && playerAccessor.getPlayer() != null) {
                        listener.onShowSeekSize(SEEK_STEP_MS, event.getX() > lastX);
                        lastX = event.getX();
                    }
                } else if (mode != NONE) {
                    int level = Math.max(0, Math.min(100, startLevel - (int) (dy * 100 / Math.max(1, v.getHeight()))));
                    if (mode == BRIGHTNESS) {
                        WindowManager.LayoutParams attributes = window.getAttributes();
                        attributes.screenBrightness = level / 100f;
                        window.setAttributes(attributes);
                        listener.onBrightnessChanged(level);
                    } else {
                        int index = level * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 100;
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
                        listener.onVolumeChanged(level, index);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                listener.onNoGesture();
                return true;
            default:
                return false;
        }
    }

    /** The window's own brightness, or the system's (0..255) while the window sets none. */
    private int brightnessLevel(Context context) {
        float brightness = window.getAttributes().screenBrightness;
        if (brightness >= 0) {
            return (int) (brightness * 100);
        }
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128) * 100 / 255;
    }

    private int volumeLevel() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100
                / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }
}
