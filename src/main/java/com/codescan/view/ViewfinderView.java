/*
 * Draws the scan overlay on each onDraw from the view's current size, so the frame follows any
 * resize. The mask is drawn first, then a white outline, then green corner marks, which overlay
 * the outline. The paint and frame are reused on every draw, so each step sets the style and
 * colour it needs first.
 */
package com.codescan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Drawn over the camera preview of the scan screen: dims everything outside a centred square frame
 * (five eighths of the shorter side) and marks the frame's corners.
 */
public class ViewfinderView extends View {
    /**
     * Black at alpha 0x60 of 0xFF, so the preview shows through dimmed.
     */
    private static final int MASK_COLOR = 0x60000000;
    private static final int CORNER_COLOR = Color.GREEN;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();

    public ViewfinderView(Context context) {
        super(context);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Integer maths, multiplying before dividing: a 1080 x 1920 view gives side 675, left 202
        // and top 622.
        int side = Math.min(width, height) * 5 / 8;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        frame.set(left, top, left + side, top + side);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        // The side bands span only frame.top to frame.bottom, so no area is dimmed twice.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(Color.WHITE);
        canvas.drawRect(frame, paint);

        float density = getResources().getDisplayMetrics().density;
        // The 16 dp length and 4 dp thickness become pixels. At density 2.75 these are 44 and 11.
        // The max keeps the thickness at least 1 px.
        int length = (int) (16 * density);
        int thick = Math.max(1, (int) (4 * density));
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(CORNER_COLOR);
        // Each corner is two bars inside the frame, one horizontal and one vertical, sharing the
        // corner point.
        canvas.drawRect(frame.left, frame.top, frame.left + length, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + length, paint);
        canvas.drawRect(frame.right - length, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + length, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + length, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - length, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - length, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - length, frame.right, frame.bottom, paint);
    }
}
