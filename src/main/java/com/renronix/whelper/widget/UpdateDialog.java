/*
 * Shows an app-update prompt: a version label, scrollable release notes, and update, cancel and
 * fork buttons inside a platform Dialog. The constructor inflates dlg_update_app, sizes its
 * background to 70% of the screen width, caches the text views and attaches the view tree to a
 * Dialog styled with AlertDialogStyle. The setters change those cached views or the Dialog and
 * return this, so a caller can chain them and then call show(). Button clicks go only to the
 * listeners the caller registers, and nothing here closes the dialog on a click, so a listener
 * must call dismiss() itself.
 */
package com.renronix.whelper.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renronix.lib.util.CommonUtil;
import com.renronix.whelper.R;

/**
 * 应用更新弹框
 */
public class UpdateDialog {
    private TextView contentTv;
    private TextView updateTv;
    private TextView cancelTv;
    private TextView forkTv;
    private TextView versionTv;
    private Dialog dialog;
    private RelativeLayout lLayout_bg;
    /**
     * Screen metrics are read once in the constructor and used only to size the background.
     */
    private DisplayMetrics dm;
    /**
     * 构造
     *
     * @param context 上下文
     */
    public UpdateDialog(Context context) {
        dm = CommonUtil.getDisplayMetrics(context);
        View dlg = LayoutInflater.from(context).inflate(R.layout.dlg_update_app, null);
        lLayout_bg = (RelativeLayout) dlg.findViewById(R.id.lLayout_bg);
        // The width is 70% of the screen width in pixels, truncated by the int cast, and the
        // height wraps its content. For example, a 1080 px wide screen gives (int) (1080 * 0.70) =
        // 756 px.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                (int) (dm.widthPixels * 0.70), RelativeLayout.LayoutParams.WRAP_CONTENT);
        lLayout_bg.setLayoutParams(lp);
        forkTv = (TextView) dlg.findViewById(R.id.tv_update_fork);
        versionTv = (TextView) dlg.findViewById(R.id.tv_app_version);
        contentTv = (TextView) dlg.findViewById(R.id.tv_new_content);
        // Without a movement method, a TextView cut off by its layout cannot be scrolled by touch,
        // so long release notes would stay clipped.
        contentTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        cancelTv = (TextView) dlg.findViewById(R.id.tv_cancel_update);
        updateTv = (TextView) dlg.findViewById(R.id.tv_update_app);
        // The view tree is built before the Dialog exists, so every setter can reach its views as
        // soon as the constructor returns.
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(dlg);
    }

    /**
     * 设置版本号
     *
     * @param version CharSequence
     */
    public UpdateDialog setVersion(CharSequence version) {
        versionTv.setText(version);
        return this;
    }

    /**
     * 设置内容
     *
     * @param content CharSequence
     */
    public UpdateDialog setContent(CharSequence content) {
        contentTv.setText(content);
        return this;
    }

    /**
     * 是否弹出
     *
     * @return boolean
     */
    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * 设置Dialog是否可以通过点击返回键取消
     *
     * @param cancelable boolean
     */
    public UpdateDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    /**
     * 设置点击window外是否可以取消
     *
     * @param canceledOnTouchOutside boolean
     */
    public UpdateDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    /**
     * 设置取消是否展示
     *
     * @param showCancel boolean
     * @return Dialog
     */
    public UpdateDialog setShowCancelBtn(boolean showCancel) {
        // GONE takes the cancel button out of the layout, so the remaining views lay out as if it
        // were not there. INVISIBLE would keep its space.
        if (showCancel) {
            cancelTv.setVisibility(View.VISIBLE);
        } else {
            cancelTv.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 设置是否展示
     *
     * @param showFork boolean
     * @return Dialog
     */
    public UpdateDialog setShowFork(boolean showFork) {
        // Works like setShowCancelBtn but for the fork view. Visibility is left to the XML layout
        // until one of these is called.
        if (showFork) {
            forkTv.setVisibility(View.VISIBLE);
        } else {
            forkTv.setVisibility(View.GONE);
        }
        return this;
    }
    /**
     * 点击确认按钮
     *
     * @param listener 监听事件
     */
    public UpdateDialog setUpdateClickListener(final View.OnClickListener listener) {
        // The wrapper replaces any earlier handler on the update button. Passing null still
        // installs it, so the button then does nothing on a click instead of keeping an older
        // listener.
        updateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return this;
    }

    /**
     * 点击取消按钮
     *
     * @param listener 监听事件
     */
    public UpdateDialog setCancelClickListener(final View.OnClickListener listener) {
        // Same wrapping as the update button. A null listener turns the cancel button into a
        // no-op, and the dialog stays open unless the listener dismisses it.
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return this;
    }

    /**
     * 设置fork按钮点击事件
     *
     * @param listener 监听事件
     * @return Dialog
     */
    public UpdateDialog setForkClickListener(final View.OnClickListener listener) {
        // Same null-tolerant wrapper for the fork view. Clicks reach the caller only while the
        // view is visible.
        forkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return this;
    }

    /**
     * 关闭/取消dialog
     */
    public void dismiss() {
        // The null check makes dismiss() harmless to call more than once or when the dialog is
        // already hidden.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 显示弹出框
     */
    public void show() {
        // The guard keeps repeated show() calls from showing the same Dialog again while it is
        // already on screen.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
