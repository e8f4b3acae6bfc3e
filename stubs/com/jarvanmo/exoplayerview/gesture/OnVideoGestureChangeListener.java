/*
 * Stand-in for the jarvanmo ExoPlayer view's gesture listener (not served here): what a
 * VideoGesture reports.
 */
package com.jarvanmo.exoplayerview.gesture;

public interface OnVideoGestureChangeListener {

    /** @param volume 0..100 of the music stream's range; streamVolume the index now set */
    void onVolumeChanged(int volume, int streamVolume);

    /** @param brightness 0..100 of the window's brightness now set */
    void onBrightnessChanged(int brightness);

    void onNoGesture();

    /** One seek step of seekSize ms, forwards or backwards. */
    void onShowSeekSize(long seekSize, boolean seekForward);
}
