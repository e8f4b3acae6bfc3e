/*
 * Stand-in for the jarvanmo ExoPlayer video view (not served here): a FrameLayout that holds the
 * player and the shown/hidden state of its controller, and tells a listener of each change of
 * that state. A tap anywhere in it, children included, shows or hides the controller. It draws no
 * video and no controls of its own.
 */
package com.jarvanmo.exoplayerview.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class ExoVideoView extends FrameLayout {

    public interface VisibilityListener {
        void onVisibilityChange(int visibility);
    }

    private SimpleExoPlayer player;
    private boolean useController = true;
    private boolean controllerVisible;
    private VisibilityListener visibilityListener;
    private float downX, downY;

    public ExoVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The controller comes up with a player. */
    public void setPlayer(SimpleExoPlayer player) {
        this.player = player;
        showController();
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    public void setControllerVisibilityListener(VisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    /** Off hides the controller, and it stays hidden until turned on and shown again. */
    public void setUseController(boolean useController) {
        this.useController = useController;
        if (!useController) {
            hideController();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                && Math.hypot(event.getX() - downX, event.getY() - downY) <= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            if (controllerVisible) {
                hideController();
            } else {
                showController();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    public boolean getUseController() {
        return useController;
    }

    public boolean isControllerVisible() {
        return controllerVisible;
    }

    public void showController() {
        if (useController) {
            setControllerVisible(true);
        }
    }

    public void hideController() {
        setControllerVisible(false);
    }

    private void setControllerVisible(boolean visible) {
        if (controllerVisible != visible) {
            controllerVisible = visible;
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChange(visible ? View.VISIBLE : View.GONE);
            }
        }
    }
}
