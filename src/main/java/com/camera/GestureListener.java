/*
 * Splits raw touches by pointer count. One finger goes to a GestureDetector, whose scrolls become
 * left, right, up or down calls. Two fingers go to a ScaleGestureDetector, whose span changes
 * become reduce or enlarge calls with the focus point and the span difference in pixels. Those
 * hook methods, along with touchDown, do nothing and return false here, so a subclass overrides
 * them to act on the gestures.
 */
package com.camera;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public class GestureListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener
{
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleGestureDetector;
    /**
     * Defaults of 50 and 5, exposed through the getters and setters below.
     */
    private int distance = 50;
    private int velocity = 5;

    public GestureListener(Context context)
    {
        gestureDetector = new GestureDetector(context, this);
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureListener());
    }

    public int getDistance()
    {
        return distance;
    }

    public void setDistance(int distance){
        this.distance = distance;
    }

    public int getVelocity() {
        return velocity;
    }

    public void setVelocity(int velocity) {
        this.velocity = velocity;
    }

    @Override
    public boolean onDown(MotionEvent e)
    {
        // Forwards the touch-down position to the touchDown hook; returning true marks the gesture
        // as handled.
        touchDown(e.getX(), e.getY());
        return true;
    }

    public boolean touchDown(float x, float y)
    {
        return false;
    }

    public class ScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener
    {
        private float preScale = 1;
        private float scale;

        @Override
        public boolean onScale(ScaleGestureDetector detector)
        {
            // The span difference is passed as a positive pixel amount, and its sign picks the
            // hook. A span going from 250 to 300 calls enlarge with 50, and 300 to 250 calls
            // reduce with 50. Equal spans go to enlarge with 0.
            float preSpan = detector.getPreviousSpan();
            float preSpanX = detector.getPreviousSpanX();
            float preSpanY = detector.getPreviousSpanY();
            float fatctor = detector.getScaleFactor();
            float span = detector.getCurrentSpan();

            //缩小
            if (span < preSpan)
            {
                scale = preSpan - span;
                reduce(detector.getFocusX(), detector.getFocusY(), scale);
            }
//            放大
            else
            {
                scale = span - preSpan;
                enlarge(detector.getFocusX(), detector.getFocusY(), scale);
            }

            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector)
        {
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector)
        {
            preScale = scale;
        }
    }

    public boolean reduce(float focusX, float focusY, float delta)
    {
        return false;
    }

    public boolean enlarge(float focusX, float focusY, float delta)
    {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        // GestureDetector gives distance as the previous position minus the current one, so a
        // positive distanceX means the finger moved left. A diagonal drag calls one horizontal and
        // one vertical hook, and a zero component calls neither.
        if (distanceX > 0)
        {
            left(distanceX);
        }
        if (distanceX < 0)
        {
            right(distanceX);
        }
        if (distanceY > 0)
        {
            up(distanceY);
        }
        if (distanceY < 0)
        {
            down(distanceY);
        }

        return true;
    }

    public boolean up(float distance)
    {
        return false;
    }

    public boolean down(float distance)
    {
        return false;
    }

    public boolean left(float distance)
    {
        return false;
    }

    public boolean right(float distance)
    {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e)
    {
        // Prints to standard error on each single-tap release; the event is not consumed.
        System.err.println("手指离开触摸屏的那一刹那");
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // Only one- or two-pointer events reach a detector, so touches with three or more fingers
        // are dropped. Returning true still consumes every event.
        if (event.getPointerCount() == 1)
        {
            gestureDetector.onTouchEvent(event);
        }
        else if (event.getPointerCount() == 2)
        {
            scaleGestureDetector.onTouchEvent(event);
            getDistance();
        }
        return true;
    }

    public GestureDetector getGestureDetector()
    {
        return gestureDetector;
    }

    public void setGestureDetector(GestureDetector gestureDetector)
    {
        this.gestureDetector = gestureDetector;
    }
}
