/*
 * Collects the target view, sizes and image ids for a guide overlay, and build() hands the builder
 * itself to ShowTipsView, which reads the package-private fields when show() runs. Values changed
 * on the builder after build() are therefore still picked up if show() has not been called yet.
 */
package com.renronix.whelper.widget.tips;

import android.app.Activity;
import android.view.View;

/**
 * 引导提示：setTarget 指定要讲解的控件，build().show() 在页面上盖一层半透明遮罩，
 * 目标控件处留出白底（上、左右各留 padding），白底上方画提示图，下方放“知道了”按钮图，点按钮关闭。
 */
public class ShowTipsBuilder {

    private final Activity activity;
    /**
     * Package-private so ShowTipsView can read it directly; show() does nothing while it is null.
     */
    View target;
    int whiteBgPaddingTop;
    int whiteBgPaddingLeft;
    int bottomMarg;
    /**
     * 0 means no image is set; the view then stays blank but keeps its place in the layout.
     */
    int topDrawableId;
    int btnDrawableId;

    public ShowTipsBuilder(Activity activity) {
        this.activity = activity;
    }

    public ShowTipsBuilder setTarget(View target) {
        this.target = target;
        return this;
    }

    /** 白底在目标上方多出的高度，提示图画在这里（px） */
    public ShowTipsBuilder setWhiteBgPaddingTop(int padding) {
        whiteBgPaddingTop = padding;
        return this;
    }

    /** 白底在目标左右各多出的宽度（px） */
    public ShowTipsBuilder setWhiteBgPaddingLeft(int padding) {
        whiteBgPaddingLeft = padding;
        return this;
    }

    /** 按钮图与白底底边的距离（px，可为负） */
    public ShowTipsBuilder setBottomMarg(int margin) {
        bottomMarg = margin;
        return this;
    }

    public ShowTipsBuilder setTopDrawableId(int drawableId) {
        topDrawableId = drawableId;
        return this;
    }

    public ShowTipsBuilder setBtnDrawableId(int drawableId) {
        btnDrawableId = drawableId;
        return this;
    }

    /**
     * The builder is passed by reference, not copied.
     */
    public ShowTipsView build() {
        return new ShowTipsView(activity, this);
    }
}
