/*
 * Pop-up selection list that drops below an anchor view, showing items in a RecyclerView over a
 * translucent dark backdrop. Subclasses bind data with bindData, open it with show, and react to a
 * choice in popItemClick. The pop-up remembers at most one selected item in beforeItem and clears
 * the previous item's flag when another is picked. Clicking the selected item again deselects it
 * and closes the pop-up without notifying the subclass.
 */
package com.renronix.whelper.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.ColorPhrase;
import com.renronix.lib.util.CommonUtil;
import com.renronix.whelper.R;

import java.util.List;

/**
 * 下拉菜单抽象类
 */
public abstract class DcDropDownMenu<T extends DropDownMenu.DropMenuInterface> extends PopupWindow {

    private Context context;
    private View localView;

    private RecyclerView dropPopRecView;
    private LBaseAdapter<T> mBaseAdapter;

    /**
     * The currently selected item, or null; shared between click handling, cleanSelected and the
     * accessors.
     */
    protected T beforeItem;

    public DcDropDownMenu(Context paramContext) {
        this(paramContext, R.layout.item_drop_down_menu);
    }

    public DcDropDownMenu(Context paramContext, int itemLayoutId) {
        this.context = paramContext;
        localView = LayoutInflater.from(paramContext).inflate(R.layout.drop_down_menu, null);
        dropPopRecView = localView.findViewById(R.id.drop_pop_rec_view);
        this.initAdapter(itemLayoutId);
        setContentView(localView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus is needed for the back-key listener below to receive key events.
        setFocusable(true);
        ColorDrawable localColorDrawable = new ColorDrawable(0xb0000000);
        localView.setBackgroundDrawable(localColorDrawable);
        setBackgroundDrawable(localColorDrawable);
        // The backdrop fills the pop-up around the list, so any touch that reaches it closes the
        // menu. Returning true consumes the touch.
        localView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
                dismiss();
                return true;
            }
        });
        localView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent) {
                if (paramKeyEvent.getAction() == KeyEvent.ACTION_DOWN && paramInt == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                }
                // Returns false even after dismissing, so other handlers still see the back key.
                return false;
            }
        });

    }


    public void show(View paramView) {
        // Acts as a toggle: a second call while open closes the menu instead of reopening it.
        if (isShowing()) {
            dismiss();
        } else {
            // With no items, nothing is shown.
            if (mBaseAdapter.isEmpty()) {
                return;
            }
            int dp15 = (int) CommonUtil.dp2px(context, 15);
            showAsDropDown(paramView, dp15, dp15);
        }
    }

    private void initAdapter(int layoutId) {
        mBaseAdapter = new LBaseAdapter<T>(layoutId) {
            @Override
            public void onBindItem(BaseHolder holder, int position, T dmi) {
                popOnBindItem(holder, dmi);
            }

            // The parameter is the clicked item; it shadows the outer field, hence the explicit
            // DcDropDownMenu.this qualifier.
            @Override
            protected void onItemClick(T beforeItem, int position) {
                if (DcDropDownMenu.this.beforeItem != null) {
                    DcDropDownMenu.this.beforeItem.setSelected(false);
                    // Re-clicking the selected item returns early, so popItemClick is not called
                    // and the list is not refreshed.
                    if (beforeItem.equals(DcDropDownMenu.this.beforeItem)) {
                        DcDropDownMenu.this.beforeItem = null;
                        DcDropDownMenu.this.dismiss();
                        return;
                    }
                }
                beforeItem.setSelected(true);
                DcDropDownMenu.this.beforeItem = beforeItem;
                notifyDataSetChanged();
                popItemClick(beforeItem);
                DcDropDownMenu.this.dismiss();
            }
        };
        dropPopRecView.setLayoutManager(new LinearLayoutManager(context));
        dropPopRecView.setAdapter(mBaseAdapter);
    }

    private void popOnBindItem(BaseHolder holder, T item) {
        ((TextView) holder.getView(R.id.dropitem_title)).setText(
                ColorPhrase.from(item.getText()).withSeparator("{}").innerColor(Color.parseColor("#03a9f5")).outerColor(Color.parseColor("#222222")).format());
        holder.setImageResource(R.id.dropitem_image, item.isSelected() ? R.drawable.duigou : 0);
    }

    protected abstract void popItemClick(T item);

    public interface DropMenuInterface {
        public String getText();

        public boolean isSelected();

        public void setSelected(boolean flag);
    }

    public void bindData(List<T> menuList) {
        if (ArrayUtil.isNotEmpty(menuList)) {
            // Runs only when ArrayUtil.isNotEmpty accepts the list, so the list height is
            // recalculated only for non-empty input.
            mBaseAdapter.addItems(menuList, true);
            setListHeight();
        }
    }

    public void setListHeight() {
        // Shows at most six rows, and the rest scroll. For example, 9 items give 6 × 44dp and 3
        // items give 3 × 44dp.
        int listHeight = mBaseAdapter.getItemCount() <= 6 ? mBaseAdapter.getItemCount() : 6;
        LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        listParams.height = listHeight * (int) CommonUtil.dp2px(context, 44);
        dropPopRecView.setLayoutParams(listParams);
    }

    /**
     * 清除选中项
     */
    public void cleanSelected() {
        if (beforeItem != null) {
            beforeItem.setSelected(false);
            beforeItem = null;
            mBaseAdapter.notifyDataSetChanged();
        }
    }

    public T getBeforeItem() {
        return beforeItem;
    }

    public void setBeforeItem(T type) {
        // Only replaces the reference; neither item's selected flag changes and the list is not
        // redrawn.
        beforeItem = type;
    }

}
