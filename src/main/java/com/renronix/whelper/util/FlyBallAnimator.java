/*
 * Animates a small red ball flying from one view to another along a quadratic Bezier curve inside
 * a parent layout. The window positions of the three views become coordinates relative to the
 * parent. The ball is added to the parent at the start point, and an ObjectAnimator drives its
 * "mPointF" property through BezierEvaluator for 500 ms. The caller's listener is attached to that
 * animator.
 */
package com.renronix.whelper.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import com.renronix.whelper.R;
import com.renronix.whelper.widget.MoveImageView;

public class FlyBallAnimator {

    public static void startFlyAnimation(final Context context, View viewOne, View viewTwo, ViewGroup parentView,
                                         Animator.AnimatorListener listener) {
        int[] position1 = new int[2];
        int[] position2 = new int[2];
        int[] position3 = new int[2];
        viewOne.getLocationInWindow(position1);
        parentView.getLocationInWindow(position2);
        viewTwo.getLocationInWindow(position3);
        MoveImageView ball = new MoveImageView(context);
        ball.setImageResource(R.drawable.circle_red);
        // Subtracting the parent's window position gives coordinates relative to the parent, where
        // the ball is drawn.
        ball.setX(position1[0] - position2[0]);
        ball.setY(position1[1] - position2[1]);
        parentView.addView(ball);
        PointF pointStart = new PointF();
        PointF pointEnd = new PointF();
        PointF pointReal = new PointF();
        pointStart.x = position1[0] - position2[0];
        pointStart.y = position1[1] - position2[1];
        pointEnd.x = position3[0] - position2[0];
        pointEnd.y = position3[1] - position2[1];
        // The control point takes the start's x and the end's y. The ball therefore leaves moving
        // straight up or down toward the end's height and arrives moving sideways.
        pointReal.x = pointStart.x;
        pointReal.y = pointEnd.y;
        // ObjectAnimator finds the setter for "mPointF" on MoveImageView by name, via reflection.
        ObjectAnimator animator = ObjectAnimator.ofObject(ball, "mPointF", new BezierEvaluator(pointReal),
                pointStart, pointEnd);
        animator.setDuration(500);
        animator.addListener(listener);
        animator.start();
    }

    private static class BezierEvaluator implements TypeEvaluator {

        /**
         * One PointF is reused and returned for every frame, so it must be read before the next
         * evaluate call.
         */
        private PointF result = new PointF();
        private PointF control;

        public BezierEvaluator(PointF controlPoint) {
            this.control = controlPoint;
        }

        @Override
        public Object evaluate(float percent, Object startValue, Object endValue) {
            PointF start = (PointF) startValue;
            PointF end = (PointF) endValue;
            return interpolate(percent, start, end);
        }

        public PointF interpolate(float percent, PointF start, PointF end) {
            return quadraticBezier(start, end, control, percent);
        }

        private PointF quadraticBezier(PointF start, PointF end, PointF control, float percent) {
            // Example at percent 0.5 with start (0,0), control (0,100) and end (100,100): x =
            // 0.25·0 + 0.5·0 + 0.25·100 = 25, and y = 0.25·0 + 0.5·100 + 0.25·100 = 75.
            result.x = (1 - percent) * (1 - percent) * start.x + 2 * percent * (1 - percent) * control.x +
                    percent * percent * end.x;
            result.y = (1 - percent) * (1 - percent) * start.y + 2 * percent * (1 - percent) * control.y +
                    percent * percent * end.y;
            return result;
        }
    }
}
