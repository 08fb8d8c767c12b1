/*
 * Wraps a RecyclerView item view and caches child lookups by id in a SparseArray, so each
 * findViewById runs at most once per holder for a view that exists. Every setter finds its view
 * through getView and returns this, so calls can be chained while binding a row.
 */
package com.renronix.lib.adapter;

import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用ViewHolder：按id缓存子View，提供可链式调用的设置方法
 */
public class BaseHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public BaseHolder(View itemView) {
        super(itemView);
    }

    /**
     * 找不到时返回null
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        // Only found views are cached. A missing id is searched again on every call and returns
        // null, which makes the setters below throw NullPointerException.
        View view = mViews.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            if (view != null) {
                mViews.put(id, view);
            }
        }
        // The cast is unchecked, so a wrong view type fails with ClassCastException at the
        // caller's assignment, not here.
        return (V) view;
    }

    public <V> V getView(int id, Class<V> clazz) {
        // Checks the type here with clazz.cast, so a mismatch fails inside this call instead.
        return clazz.cast(getView(id));
    }

    public BaseHolder setText(int id, CharSequence text) {
        TextView view = getView(id);
        view.setText(text);
        return this;
    }

    public BaseHolder setTextFormart(int id, String format, Object... args) {
        // String.format uses the default locale, so number formatting follows the device settings.
        return setText(id, String.format(format, args));
    }

    public BaseHolder setSpanned(int id, CharSequence spanned) {
        return setText(id, spanned);
    }

    /**
     * @param visible false 时为 GONE
     */
    public BaseHolder setVisible(int id, boolean visible) {
        return setVisible(id, visible ? View.VISIBLE : View.GONE);
    }

    public BaseHolder setVisible(int id, int visibility) {
        getView(id).setVisibility(visibility);
        return this;
    }

    public BaseHolder setVisibility(boolean visible, int... ids) {
        for (int id : ids) {
            setVisible(id, visible);
        }
        return this;
    }

    public BaseHolder setImageResource(int id, int resId) {
        ImageView view = getView(id);
        view.setImageResource(resId);
        return this;
    }

    public BaseHolder setImageLevel(int id, int level) {
        ImageView view = getView(id);
        view.setImageLevel(level);
        return this;
    }

    public BaseHolder setImageBitmap(int id, Bitmap bitmap) {
        ImageView view = getView(id);
        view.setImageBitmap(bitmap);
        return this;
    }

    /**
     * @param colorRes 颜色资源id
     */
    public BaseHolder setBackgroundColor(int id, int colorRes) {
        // colorRes is resolved as a resource id; passing a raw ARGB value here fails the resource
        // lookup.
        getView(id).setBackgroundColor(ContextCompat.getColor(itemView.getContext(), colorRes));
        return this;
    }

    public BaseHolder setChecked(boolean checked, int... ids) {
        for (int id : ids) {
            View view = getView(id);
            // Views that do not implement Checkable are skipped without error.
            if (view instanceof Checkable) {
                ((Checkable) view).setChecked(checked);
            }
        }
        return this;
    }

    public BaseHolder setSelected(boolean selected, int... ids) {
        for (int id : ids) {
            getView(id).setSelected(selected);
        }
        return this;
    }

    public BaseHolder setSelected(int id, boolean selected) {
        getView(id).setSelected(selected);
        return this;
    }

    public BaseHolder setClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
        return this;
    }

    /**
     * 多个子View共用一个监听，position 存为各View的tag
     */
    public BaseHolder setClickListener(View.OnClickListener listener, int position, int... ids) {
        for (int id : ids) {
            View view = getView(id);
            // The row position is stored as an Integer tag so the shared listener can read it
            // back. It replaces any other tag on that view.
            view.setTag(position);
            view.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * 子View点击交给适配器的 OnRecyclerItemChildClickListener，带上本行的数据下标
     */
    public BaseHolder setOnItemChildClickListener(LBaseAdapter.OnItemChildClickListener listener, int... ids) {
        // A listener keeps only the last holder given to it, so one instance shared across rows
        // would report the last row's position.
        listener.mHolder = this;
        for (int id : ids) {
            getView(id).setOnClickListener(listener);
        }
        return this;
    }
}
