/*
 * Shows a menu of icon-and-text rows in a full-screen overlay window added through the activity's
 * WindowManager, placed under an anchor view and animated in and out. Callers build it with
 * bindData or builder, which inflate the rows, optionally set a click callback with bindCallBack,
 * then call showPopupWindow and later dismissPopupWindow. The isAniming flag is shared by both
 * paths and by the animator end listeners, so a show or dismiss requested while an animation runs
 * is dropped. isShow tracks visibility for the back key handler.
 */
package com.wm.wmcommon.widget.hintpop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.wm.wmcommon.R;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class HintPopupWindow {

    private static final String TAG = HintPopupWindow.class.getSimpleName();

    private Activity mActivity;

    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mParams;
    private ViewGroup mRootView;
    private ViewGroup mLinearLayout;

    /**
     * Set true once the root view is added, and false as soon as dismissal starts, before the view
     * is actually removed.
     */
    private boolean isShow;
    private boolean isAniming;

    private OnHintPopItemClick mPopItemClick;

    /**
     * Milliseconds; the short bounce steps use a third of it, 83 ms by integer division.
     */
    private final int animDuration = 250;

    /**
     * Offsets in dp, converted to pixels when positioning, that shift the list left and up from
     * the anchor corner.
     */
    private int mpaddingRight = 8;
    private int mpaddingTop = 10;

    public interface OnHintPopItemClick {
        void onClick(View view, int position);
    }

    public HintPopupWindow(Activity mActivity) {
        this.mActivity = mActivity;
        mWindowManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Returns this for chaining; a null list keeps any layout built earlier.
     */
    public HintPopupWindow bindData(List<HintPopModel> list) {
        if (list != null) {
            initLayout(list);
        }
        return this;
    }

    public HintPopupWindow bindCallBack(OnHintPopItemClick onItemClick){
        this.mPopItemClick = onItemClick;
        return this;
    }

    /**
     * Same effect as bindData.
     */
    public HintPopupWindow builder(List<HintPopModel> list) {
        if (list != null) {
            initLayout(list);
        }
        return this;
    }

    /**
     * Must run before showPopupWindow, since mRootView, mLinearLayout and mParams are created
     * here. On the first call mLinearLayout is still null, so the container layout is inflated
     * without a parent.
     */
    public void initLayout(List<HintPopModel> list) {
        mRootView = (ViewGroup) View.inflate(mActivity, R.layout.contract_popupwindow, mLinearLayout);
        mLinearLayout = (ViewGroup) mRootView.findViewById(R.id.linearLayout);

        List<View> itemViews = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            final View v = View.inflate(mActivity, R.layout.item_hint_popupwindow, null);
            ((TextView) v.findViewById(R.id.hintpop_content)).setText(list.get(i).getMessage());
            ((ImageView) v.findViewById(R.id.hintpop_image)).setImageResource(list.get(i).getImageId());

            mLinearLayout.addView(v);
            itemViews.add(v);
            // Copied into a final local so each listener reports its own row index, e.g. the third
            // row reports 2.
            final int finalI = i;
            v.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // Dismissal starts before the callback runs; the callback still fires if that
                    // dismiss is dropped because an animation is running.
                    dismissPopupWindow();
                    if (mPopItemClick != null){
                        mPopItemClick.onClick(v, finalI);
                    }
                }
            });

        }

        mParams = new WindowManager.LayoutParams();
        // Full-screen parameters let the root act as a backdrop that catches outside taps, while
        // the list is placed inside it by setX and setY.
        mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        mParams.format = PixelFormat.RGBA_8888;
        mParams.gravity = Gravity.LEFT | Gravity.TOP;

        // Taps on the backdrop that no row consumes close the menu.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        mRootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && isShow) {
                    dismissPopupWindow();
                }
                // Consumes every key while shown, so Back does not reach the activity; after
                // dismissal keys pass through.
                return isShow;
            }
        });
    }

    public void showPopupWindow(View anchor) {
        if (isAniming) {
            return;
        }
        isAniming = true;
        try {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            // Measures the list at its natural size so its width is known before it has been laid
            // out.
            mLinearLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            Rect frameRect = new Rect();
            mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frameRect);
            // Aligns the list's right edge with the anchor's and its top with the anchor's bottom;
            // subtracting frameRect.top turns screen y into window y. Example: anchor at screen
            // (900, 100), 100 wide and 48 tall, list 400 wide, frame top 60 gives x = 600 and y =
            // 88, before the 8 dp and 10 dp offsets.
            float x = location[0] + anchor.getWidth() - mLinearLayout.getMeasuredWidth();
            float y = location[1] - frameRect.top + anchor.getHeight();
            mLinearLayout.setX(x - CommonUtil.dp2px(mActivity, mpaddingRight));
            mLinearLayout.setY(y - CommonUtil.dp2px(mActivity, mpaddingTop));
            //动画
            mRootView.setAlpha(0.5f);
            alphaAnim(mRootView, 0, 1, animDuration);
            mWindowManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
            mWindowManager.addView(mRootView, mParams);
            isShow = true;
            // Grows from 0 to 1, then settles to 0.95 through the step chained in showAnim.
            showAnim(mLinearLayout, 0f, 1f, animDuration, true);
            //获取焦点，防止返回键失效
            mRootView.setFocusable(true);
            mRootView.setFocusableInTouchMode(true);
            // Focus on the root is what lets its key listener receive Back.
            mRootView.requestFocus();
            mRootView.requestFocusFromTouch();
        } catch (Exception e) {
            // Failures such as a missing layout or a rejected addView are only logged.
            LogManager.e(TAG, e.toString());
        }
    }


    /**
     * Starts at 0.95, the scale showAnim ends at, bounces up to 1, then goneAnim fades and shrinks
     * the menu and removes the window.
     */
    public void dismissPopupWindow() {
        if (isAniming) return;
        isAniming = true;
        isShow = false;
        goneAnim(mLinearLayout, 0.95f, 1f, animDuration / 3, true);
    }

    /**
     * Null until initLayout has run.
     */
    public WindowManager.LayoutParams getLayoutParams() {
        return mParams;
    }

    public ViewGroup getLayout() {
        return mLinearLayout;
    }

    public boolean isShow() {
        return isShow;
    }



    /**
     * Drives the view's alpha over time ms; the int bounds are widened to float.
     */
    private void alphaAnim(final View view, int startValue, int endValue, int time) {
        //创建属性动画对象
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(startValue, endValue).setDuration(time);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                //获取动画中的数值
                float value = (float) valueAnimator.getAnimatedValue();
                view.setAlpha(value);
            }
        });
        valueAnimator.start();
    }

    /**
     * Scales the view about its top-right corner, the point nearest the anchor. With isWhile true,
     * the end listener chains one more pass from endValue to 0.95 over a third of animDuration
     * with isWhile false, and only that second pass clears isAniming.
     */
    private void showAnim(final View view, final float startValue, final float endValue, int time, final boolean isWhile) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(startValue, endValue).setDuration(time);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                view.setPivotX(view.getWidth());
                view.setPivotY(0);
                view.setScaleX(value);
                view.setScaleY(value);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (isWhile) {
                    showAnim(view, endValue, 0.95f, animDuration / 3, false);
                } else {
                    isAniming = false;
                }
            }
        });
        valueAnimator.start();
    }

    /**
     * With isWhile true, the end of the first pass starts a backdrop fade from 1 to 0 and,
     * alongside it, a scale from endValue to 0 over animDuration; the end of that second pass
     * removes the root window.
     */
    private void goneAnim(final View view, final float startValue, final float endValue, int time, final boolean isWhile) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(startValue, endValue).setDuration(time);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                view.setPivotX(view.getWidth());
                view.setPivotY(0);
                view.setScaleX(value);
                view.setScaleY(value);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (isWhile) {
                    alphaAnim(mRootView, 1, 0, animDuration);
                    goneAnim(view, endValue, 0f, animDuration, false);
                } else {
                    try {
                        // Detaches synchronously; a failure is logged and isAniming is still
                        // cleared so the popup can be shown again.
                        mWindowManager.removeViewImmediate(mRootView);
                    } catch (Exception e) {
                        LogManager.e(TAG, e.toString());
                    }
                    isAniming = false;
                }
            }
        });
        valueAnimator.start();
    }

}
