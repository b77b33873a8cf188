package com.vellerel;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch helper of WorkareaView, attached with setOnTouchListener. Taps, double taps, drags and
 * long presses come from a GestureDetector; two fingers make a pinch, reported as enlarge or reduce.
 * Every event is consumed, so the view keeps receiving the rest of the gesture.
 */
public class GestureHelper implements View.OnTouchListener {
    /**
     * What the current gesture has done so far. The listener keeps its own copy.
     */
    public enum Action {
        ACTION_NONE,
        ACTION_DOWN,
        ACTION_MOVE
    }

    /**
     * The GestureDetector callbacks, plus the pinch steps. In reduce and enlarge, x and y are the
     * midpoint of the two fingers in view pixels and z is how much the distance between them changed
     * since the last step, in pixels: negative for reduce, positive for enlarge.
     */
    public interface IGestureListener {
        boolean onDown(MotionEvent e);

        boolean onSingleTapConfirmed(MotionEvent e);

        boolean onSingleTapUp(MotionEvent e);

        boolean onDoubleTap(MotionEvent e);

        boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

        void onLongPress(MotionEvent e);

        void onShowPress(MotionEvent e);

        void reduce(float x, float y, float z);

        void enlarge(float x, float y, float z);
    }

    /**
     * A pinch step is reported once the finger distance has changed by more than this share of
     * the distance at the last step, so small jitter does not relayout the page.
     */
    private static final float PINCH_STEP_RATIO = 0.02f;

    private final GestureDetector mGestureDetector;
    private IGestureListener mListener;
    /**
     * Set when a second finger goes down and cleared when the last finger goes up. While it is
     * set, drags are not passed on, so the pinch does not also move components.
     */
    private boolean bPinch = false;
    /**
     * Finger distance at the last reported pinch step, in pixels.
     */
    private float mLastDistance = 0;

    public GestureHelper(Context context) {
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return mListener != null && mListener.onDown(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return mListener != null && mListener.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return mListener != null && mListener.onSingleTapUp(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return mListener != null && mListener.onDoubleTap(e);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (bPinch || mListener == null) {
                    return false;
                }
                return mListener.onScroll(e1, e2, distanceX, distanceY);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (mListener != null) {
                    mListener.onLongPress(e);
                }
            }

            @Override
            public void onShowPress(MotionEvent e) {
                if (mListener != null) {
                    mListener.onShowPress(e);
                }
            }
        });
    }

    public void SetGestureListener(IGestureListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                bPinch = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    bPinch = true;
                    mLastDistance = distance(event);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger pair changes, so the next move starts a new distance.
                mLastDistance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (bPinch && event.getPointerCount() >= 2) {
                    pinch(event);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                bPinch = false;
                break;
        }
        // The detector sees the whole gesture, pinch included: a second finger cancels its pending
        // taps, so lifting the fingers after a pinch selects nothing.
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Compares the distance of the first two fingers with the one at the last step. Example: 200 px
     * at the last step and 210 px now (ratio 1.05) gives enlarge with z = 10.
     */
    private void pinch(MotionEvent event) {
        float distance = distance(event);
        if (mLastDistance <= 0) {
            mLastDistance = distance;
            return;
        }
        float ratio = distance / mLastDistance;
        if (ratio > 1 - PINCH_STEP_RATIO && ratio < 1 + PINCH_STEP_RATIO) {
            return;
        }
        float x = (event.getX(0) + event.getX(1)) / 2;
        float y = (event.getY(0) + event.getY(1)) / 2;
        float z = distance - mLastDistance;
        mLastDistance = distance;
        if (mListener == null) {
            return;
        }
        if (ratio > 1) {
            mListener.enlarge(x, y, z);
        } else {
            mListener.reduce(x, y, z);
        }
    }

    private static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
