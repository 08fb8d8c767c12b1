/*
 * Builds a dimmed full-window overlay that copies one target view onto a white box at the target's
 * position, with a tip image above it and a close button below. show() reads the builder fields,
 * measures the target's place in the window, and adds itself to the activity's DecorView; the
 * button removes it again. Because the target is drawn into a bitmap, it must already be laid out
 * when show() runs or only an empty space is shown.
 */
package com.renronix.whelper.widget.tips;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * ShowTipsBuilder 建出的遮罩层：盖在页面的 DecorView 上，点“知道了”按钮后移除。
 */
public class ShowTipsView extends FrameLayout {

    private final Activity activity;
    private final ShowTipsBuilder builder;

    ShowTipsView(Activity activity, ShowTipsBuilder builder) {
        super(activity);
        this.activity = activity;
        this.builder = builder;
        // The color is black with partial alpha, so the page stays faintly visible behind it.
        setBackgroundColor(Color.parseColor("#99000000"));
        // 遮罩吃掉所有点击，只有按钮能关闭
        setClickable(true);
    }

    public void show() {
        View target = builder.target;
        // Nothing is added when there is no target or the activity is finishing.
        if (target == null || activity.isFinishing()) {
            return;
        }
        int[] location = new int[2];
        // Window coordinates are used because the overlay fills the DecorView, so they line up
        // with the overlay's own margins.
        target.getLocationInWindow(location);

        // 白底：上方是提示图，下面是目标控件的画面
        LinearLayout whiteBg = new LinearLayout(activity);
        whiteBg.setOrientation(LinearLayout.VERTICAL);
        whiteBg.setBackgroundColor(Color.WHITE);
        // Side padding makes the white box wider than the target by whiteBgPaddingLeft on each
        // side.
        whiteBg.setPadding(builder.whiteBgPaddingLeft, 0, builder.whiteBgPaddingLeft, 0);
        ImageView tip = new ImageView(activity);
        if (builder.topDrawableId != 0) {
            tip.setImageResource(builder.topDrawableId);
        }
        // The tip image row is exactly whiteBgPaddingTop high, which is the space kept above the
        // target.
        whiteBg.addView(tip, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, builder.whiteBgPaddingTop));
        ImageView copy = new ImageView(activity);
        // A bitmap is only made when the target has a size; creating a bitmap with a zero side
        // would throw.
        if (target.getWidth() > 0 && target.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(target.getWidth(), target.getHeight(), Bitmap.Config.ARGB_8888);
            // The copy is a still picture taken now, so later changes to the target do not show in
            // the overlay.
            target.draw(new Canvas(bitmap));
            copy.setImageBitmap(bitmap);
        }
        whiteBg.addView(copy, new LinearLayout.LayoutParams(target.getWidth(), target.getHeight()));
        LayoutParams bgParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The box starts one padding to the left of the target and one top padding above it, so
        // the copy lands on the target; a target at (100, 400) with paddings 20 and 150 puts the
        // box at (80, 250).
        bgParams.leftMargin = location[0] - builder.whiteBgPaddingLeft;
        bgParams.topMargin = location[1] - builder.whiteBgPaddingTop;
        addView(whiteBg, bgParams);

        ImageView button = new ImageView(activity);
        if (builder.btnDrawableId != 0) {
            button.setImageResource(builder.btnDrawableId);
        }
        button.setContentDescription("知道了");
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LayoutParams btnParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The button sits bottomMarg below the target's bottom edge and is centered across the
        // overlay, not under the target.
        btnParams.topMargin = location[1] + target.getHeight() + builder.bottomMarg;
        btnParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        addView(button, btnParams);

        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Checking the parent means a second call does nothing after the overlay has been removed.
     */
    private void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
