/*
 * Lets the user pan the image with one finger and pinch-zoom it with two, by editing the image
 * matrix. mode is 0 when idle, 1 while dragging and 2 while zooming. savedMatrix snapshots the
 * matrix when a gesture starts. On each move, currentMatrix is rebuilt from that snapshot plus the
 * whole offset or scale since the start.
 */
package com.renronix.whelper.util.image;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class ZoomImageView extends ImageView implements View.OnTouchListener {

    private Matrix currentMatrix, savedMatrix;
    private int mode = 0;
    private PointF startPoint = new PointF(), midPoint;
    private float oldDist;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        currentMatrix = new Matrix();
        savedMatrix = new Matrix();
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        // Switching to MATRIX on every touch makes setImageMatrix take effect. Until the first
        // touch, the layout's scale type applies.
        super.setScaleType(ScaleType.MATRIX);
        switch (e.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mode = 1;
                savedMatrix.set(getImageMatrix());
                currentMatrix.set(savedMatrix);
                startPoint.set(e.getX(), e.getY());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = spacing(e);
                // A second finger within 10 px of the first leaves mode unchanged, so a drag
                // carries on.
                if (oldDist > 10f) {
                    mode = 2;
                    midPoint = midPointOf(e);
                    savedMatrix.set(getImageMatrix());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == 1) {
                    // The offset is measured from the gesture's start point against the snapshot,
                    // not added up event by event.
                    float dx = e.getX() - startPoint.x;
                    float dy = e.getY() - startPoint.y;
                    currentMatrix.set(savedMatrix);
                    currentMatrix.postTranslate(dx, dy);
                } else if (mode == 2) {
                    float newDist = spacing(e);
                    if (newDist > 10f) {
                        // Example: fingers start 200 px apart and are now 300 px apart, so the
                        // scale is 1.5 about their start midpoint.
                        float scale = newDist / oldDist;
                        currentMatrix.set(savedMatrix);
                        currentMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger ends the gesture, so the remaining finger does nothing until
                // a new ACTION_DOWN.
                mode = 0;
                break;
            default:
                break;
        }
        setImageMatrix(currentMatrix);
        return true;
    }

    /**
     * Reads pointers 0 and 1. It is called only from ACTION_POINTER_DOWN and from moves in mode 2,
     * when two pointers exist.
     */
    private float spacing(MotionEvent e) {
        float x = e.getX(1) - e.getX(0);
        float y = e.getY(1) - e.getY(0);
        return (float) Math.sqrt(x * x + y * y);
    }

    private PointF midPointOf(MotionEvent e) {
        float x = e.getX(1) + e.getX(0);
        float y = e.getY(1) + e.getY(0);
        return new PointF(x / 2, y / 2);
    }
}
