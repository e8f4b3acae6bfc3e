/*
 * Turns touch events on a view into slide callbacks. onTouch passes each event to a
 * GestureDetector, whose inner GestureListener classifies drags in onScroll. Mostly horizontal
 * drags call onSlideRight or onSlideLeft. Mostly vertical ones call onSlideDown or onSlideUp when
 * they start in the left half of the screen, and onSlideDown2 or onSlideUp2 in the right half. A
 * tap calls onSingleTap. Here the hooks do nothing and return false, and their return value
 * becomes the detector's result. The waiting flag, set in onScroll and cleared by a delayed
 * Handler task, spaces out repeated callbacks.
 */
package ankita.ogeninfo.com.aceplayer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class OnSlidingTouchListener implements View.OnTouchListener {
    private final GestureDetector gestureDetector;

    /**
     * The Activity serves both as the detector's context and as the source of the screen width
     * that splits left from right.
     */
    OnSlidingTouchListener(Activity activity) {
        gestureDetector = new GestureDetector(activity, new OnSlidingTouchListener.GestureListener(activity));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * None of the onSwipe methods is called anywhere in this class, and onFling returns false.
     */
    public void onSwipeRight() {
    }

    public void onSwipeLeft() {
    }

    public void onSwipeTop() {
    }

    public void onSwipeBottom() {
    }

    /**
     * Each slide hook's return value is passed back from onScroll, and onSingleTap's from
     * onSingleTapUp.
     */
    public boolean onSlideUp() {
        return false;
    }

    public boolean onSlideUp2() {
        return false;
    }

    public boolean onSlideDown() {
        return false;
    }

    public boolean onSlideDown2() {
        return false;
    }

    public boolean onSlideRight() {
        return false;
    }

    public boolean onSlideLeft() {
        return false;
    }

    public boolean onSingleTap() {
        return false;
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Raw pixels, not scaled. A horizontal drag must cover more than 100 px: for example,
         * diffX 150 with diffY 40 is horizontal and calls onSlideRight.
         */
        private static final int SWIPE_THRESHOLD = 100;
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;
        private Display display;
        private int sWidth;
        private int sHeight;
        boolean waiting = false;//To wait for response
        float dpWidth;
        /**
         * 80 is only the starting value. The Activity constructor replaces it with the system
         * touch slop, which is scaled for display density.
         */
        private int SLIDE_THRESHOLD = 80;
        private long diffY;
        private long diffX;
        private float downX;
        private float downY;
        private Point size;
        private Context ctx;

        /**
         * Leaves ctx null and the screen sizes at 0, since getScreenSize runs only in the Activity
         * constructor.
         */
        public GestureListener() {
        }

        GestureListener(Activity ctx) {
            this.ctx = ctx;
            ViewConfiguration viewConfiguration = ViewConfiguration.get(this.ctx);
            // From here on, vertical drags are measured against the touch slop, while horizontal
            // ones still use the fixed 100 px.
            SLIDE_THRESHOLD = viewConfiguration.getScaledTouchSlop();
            Log.d("SLIDE_THRESHOLD", SLIDE_THRESHOLD + "");
            getScreenSize(ctx);
        }

        /**
         * Returning true marks the down event as handled, so the view keeps receiving the rest of
         * the gesture and onScroll can fire.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A tap that stays within the touch slop ends here and hands onSingleTap's result back
            // to the detector.
            return onSingleTap();
        }


        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }


        /**
         * Reads the display size once, when the listener is built. sWidth, sHeight and dpWidth are
         * not refreshed later in this class, so after a size change the left/right split keeps the
         * old width.
         */
        private void getScreenSize(Activity act) {
            display = act.getWindowManager().getDefaultDisplay();
            DisplayMetrics displaymetrics = new DisplayMetrics();
            display.getMetrics(displaymetrics);
            float density = act.getResources().getDisplayMetrics().density;
            dpWidth = displaymetrics.widthPixels / density;
            size = new Point();
            display.getSize(size);
            sWidth = size.x;
            sHeight = size.y;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            try {
                // onScroll fires many times during one drag, and the distances are measured from
                // the down event e1, so a drag past the threshold fires its slide callback again
                // each time stopWaitingSoon() clears waiting 20 ms later. The hooks therefore
                // repeat while the finger moves, not once per gesture.
                if (waiting == false) {
                    float diffY = e2.getY() - e1.getY();
                    float diffX = e2.getX() - e1.getX();
                    // Equal horizontal and vertical distances go to the vertical branch.
                    if (Math.abs(diffX) > Math.abs(diffY)) {
                        if (Math.abs(diffX) > SWIPE_THRESHOLD) {
                            if (diffX > 0) {
                                waiting = true;
                                stopWaitingSoon();
                                return onSlideRight();
                            } else {
                                waiting = true;
                                stopWaitingSoon();
                                return onSlideLeft();
                            }
                        }
                    } else {
                        if (Math.abs(diffY) > SLIDE_THRESHOLD) {
                            // A positive diffY means the finger moved down, since view y grows
                            // downward.
                            if (diffY > 0) {
                                Log.d("Slide_Log : ", e2.getX() + " | " + e1.getX());
                                // Left or right half is decided by where the drag started. With
                                // sWidth 1080 the split is at 540. A start exactly on the split
                                // matches neither half: waiting is still set, no hook runs, and
                                // false is returned. getX is view-relative while sWidth is the
                                // display width, so the halves match the view only when it spans
                                // the screen.
                                if (e1.getX() < sWidth / 2) {
                                    waiting = true;
                                    stopWaitingSoon();
                                    return OnSlidingTouchListener.this.onSlideDown();
                                } else if (e1.getX() > sWidth / 2) {
                                    waiting = true;
                                    stopWaitingSoon();
                                    return OnSlidingTouchListener.this.onSlideDown2();
                                }
                                waiting = true;
                                stopWaitingSoon();

                            } else {
                                // Upward drag, with the same left/right split as the downward
                                // case.
                                if (e1.getX() < sWidth / 2) {
                                    waiting = true;
                                    stopWaitingSoon();
                                    return onSlideUp();
                                } else if (e1.getX() > sWidth / 2) {
                                    waiting = true;
                                    stopWaitingSoon();
                                    return onSlideUp2();
                                }
                                waiting = true;
                                stopWaitingSoon();
                            }
                        }
                    }

                }

            } catch (Exception exception) {
                // Any exception is logged, and onScroll then returns false.
                Log.e("Tag", exception.getMessage());
            }
            // Drags below both thresholds, and calls made while waiting is set, report the scroll
            // as not handled.
            return false;
        }

        /**
         * Handler() binds to the calling thread's looper. onScroll runs on the UI thread, so
         * waiting is reset there, 20 ms later.
         */
        private void stopWaitingSoon() {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    waiting = false;
                }
            }, 20);
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }
    }
}
