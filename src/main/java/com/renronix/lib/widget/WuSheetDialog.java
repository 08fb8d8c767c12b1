/*
 * Builds a bottom sheet menu that fills the screen width, with an optional title, a list of
 * options added by the caller, and a cancel row. Options are only collected by addSheetItem or
 * changeSheetItem, and become views when builder() runs, so the calls go: add items, then
 * builder(), then show(). Each option's view holds its own index and listener. A tap on it closes
 * the dialog before the listener runs, and the cancel row only closes it.
 */
package com.renronix.lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renronix.lib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部选项菜单：标题、若干选项与“取消”。点选项先关闭再回调。
 */
public class WuSheetDialog {

    /**
     * Final but assigned after the cancel listener is created. The listener reads it only when
     * tapped, and by then the constructor has set it.
     */
    private final Dialog mDialog;
    private final TextView mTitle;
    private final LinearLayout mContent;
    private final List<SheetItem> mSheetItems = new ArrayList<>();

    public WuSheetDialog(Context context) {
        // Inflated without a parent, so the root's layout params are dropped; the window size is
        // set below instead.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_wu_sheet, null);
        mTitle = view.findViewById(R.id.wu_sheet_title);
        mContent = view.findViewById(R.id.wu_sheet_content);
        view.findViewById(R.id.wu_sheet_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog = new Dialog(context, R.style.WuDialogStyle);
        mDialog.setContentView(view);
        Window window = mDialog.getWindow();
        // getWindow() may return null, so gravity and size are applied only when a window exists.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public WuSheetDialog setTitle(String title) {
        mTitle.setText(title);
        mTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public WuSheetDialog setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        return this;
    }

    public WuSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public WuSheetDialog addSheetItem(String text, SheetItemColor color, OnSheetItemClickListener listener) {
        // Only stored here; nothing appears on screen until builder() is called again.
        mSheetItems.add(new SheetItem(text, color, listener));
        return this;
    }

    /**
     * 换成只有这一个选项
     */
    public WuSheetDialog changeSheetItem(OnSheetItemClickListener listener, String text) {
        // Replaces every earlier option with one Blue option, whose index will be 0. builder()
        // must still be called to update the views.
        mSheetItems.clear();
        return addSheetItem(text, SheetItemColor.Blue, listener);
    }

    /**
     * 按已添加的选项生成菜单
     */
    public WuSheetDialog builder() {
        // Clears the old rows first, so calling builder() more than once rebuilds the list instead
        // of adding duplicate rows.
        mContent.removeAllViews();
        for (int i = 0; i < mSheetItems.size(); i++) {
            final SheetItem item = mSheetItems.get(i);
            // Copied into a final local so each click listener reports its own index, for example
            // 2 for the third option.
            final int which = i;
            TextView textView = (TextView) LayoutInflater.from(mDialog.getContext()).inflate(R.layout.item_wu_sheet, mContent, false);
            textView.setText(item.text);
            // A null color falls back to Blue, so parseColor always gets one of the enum's hex
            // strings.
            textView.setTextColor(Color.parseColor(item.color == null ? SheetItemColor.Blue.color : item.color.color));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses first, so the listener runs with the menu already closed.
                    mDialog.dismiss();
                    if (item.listener != null) {
                        item.listener.onClick(which);
                    }
                }
            });
            mContent.addView(textView);
        }
        return this;
    }

    /**
     * Does not call builder(), so items added after the last builder() call are not shown.
     */
    public void show() {
        mDialog.show();
    }

    public interface OnSheetItemClickListener {
        /**
         * @param which 选项下标，从0开始
         */
        void onClick(int which);
    }

    public enum SheetItemColor {
        Blue("#037BFF"), Red("#FD4A2E");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }
    }

    private static class SheetItem {
        final String text;
        final SheetItemColor color;
        final OnSheetItemClickListener listener;

        SheetItem(String text, SheetItemColor color, OnSheetItemClickListener listener) {
            this.text = text;
            this.color = color;
            this.listener = listener;
        }
    }
}
