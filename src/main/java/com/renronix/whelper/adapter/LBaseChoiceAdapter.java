/*
 * Adds single or multiple choice to a list adapter whose items implement Checkable. Each item
 * keeps its own checked flag, while checkedItems collects the checked items and checkedPosition
 * remembers the last toggled row so single choice can uncheck it. A row tap reaches toggleItem
 * through onItemClick and handleItemClick unless the check box itself is clickable; then the
 * CheckListener set in bindCheckState calls toggleItem instead. The binding flag, set around each
 * bind, makes toggleItem ignore calls that arrive while a row is being bound.
 */
package com.renronix.whelper.adapter;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.util.ArrayUtil;

import java.util.ArrayList;
import java.util.List;

public class LBaseChoiceAdapter<T extends LBaseChoiceAdapter.Checkable> extends LBaseAdapter {
    /**
     * -1 means no row has been toggled since creation or the last refresh.
     */
    private int checkedPosition = -1;
    private boolean singleChoice = true;
    private boolean checkBoxClickable = false;
    private int checkBoxId;
    /**
     * Live list handed out by getCheckedItems; setCheckedItems changes only this list, not the
     * items' flags.
     */
    private List<T> checkedItems;
    private boolean binding;

    /**
     * 绑定复选框状态
     */
    public void bindCheckState(BaseHolder holder, int position, T item) {
        // When the box is not clickable, taps reach the row and handleItemClick toggles. A
        // clickable box gets a CheckListener.
        View checkBox = holder.getView(checkBoxId);
        checkBox.setClickable(checkBoxClickable);
        if (checkBox instanceof CompoundButton) {
            ((CompoundButton) checkBox).setChecked(item.isChecked());
            if (checkBoxClickable) {
                ((CompoundButton) checkBox).setOnCheckedChangeListener(new CheckListener(position));
            }
        }
    }

    private LBaseChoiceAdapter(@LayoutRes int layoutId, @IdRes int checkBoxId, List<T> mData) {
        super(layoutId, mData);
        this.checkBoxId = checkBoxId;
        this.checkedItems = new ArrayList<>();
    }

    public LBaseChoiceAdapter(@LayoutRes int layoutId, @IdRes int checkBoxId) {
        // Starts with an empty data list.
        this(layoutId, checkBoxId, new ArrayList<T>());
    }

    @Override
    public void addItems(List items, boolean refresh) {
        // A refresh empties checkedItems and resets checkedPosition. The items' own isChecked flags
        // are left as they were.
        if (refresh) {
            clearChecked();
            checkedPosition = -1;
        }
        super.addItems(items, refresh);
    }

    @Override
    public void onBindItem(BaseHolder holder, int position, Object item) {
        bindCheckState(holder, position, (T) item);
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        // toggleItem returns early while this is true, so a listener left on a recycled box from
        // an earlier bind cannot toggle an item when setChecked runs during this bind.
        binding = true;
        super.onBindViewHolder(holder, position);
        binding = false;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The generic overload is routed here so every bind passes through the binding flag.
        onBindViewHolder((BaseHolder) holder, position);
    }

    @Override
    protected void onItemClick(Object item, int position) {
        handleItemClick((T) item, position);
    }

    protected void handleItemClick(T item, int position) {
        if (!checkBoxClickable) {
            toggleItem(item, position);
        }

    }

    private void toggleItem(T item, int position) {
        if (binding) {
            return;
        }
        item.setCheck(!item.isChecked());
        notifyItemChanged(position);
        if (item.isChecked()) {
            checkedItems.add(item);
        } else {
            checkedItems.remove(item);
        }
        // Single choice: toggling position 5 while 2 was last toggled unchecks 2, redraws it and
        // drops it from checkedItems. checkedPosition moves to the toggled row even when that row
        // was just unchecked.
        if (singleChoice && checkedPosition != -1 && checkedPosition != position) {
            ((T) getItem(checkedPosition)).setCheck(false);
            notifyItemChanged(checkedPosition);
            checkedItems.remove(getItem(checkedPosition));
        }
        checkedPosition = position;
        // Hook called after each accepted toggle, with the item already in its new state.
        onItemChecked(item, position);
    }

    protected void onItemChecked(T item, int position) {
    }

    public void setCheckBoxClickable(boolean checkBoxClickable) {
        this.checkBoxClickable = checkBoxClickable;
    }

    public LBaseChoiceAdapter setSingleChoice(boolean singleChoice) {
        this.singleChoice = singleChoice;
        return this;
    }

    /**
     * 清除选中项
     */
    public void clearChecked() {
        if (ArrayUtil.isNotEmpty(checkedItems)) {
            checkedItems.clear();
        }
    }

    /**
     * 获取选中项列表
     */
    public List<T> getCheckedItems() {
        return checkedItems;
    }

    /**
     * 获取选中个数
     */
    public int getCheckedCount() {
        return ArrayUtil.isEmpty(checkedItems) ? 0 : checkedItems.size();
    }

    /**
     * 是否全部选中
     */
    public boolean isAllChecked() {
        // Compares counts only, so an empty list with nothing checked counts as all checked.
        return getDataSize() == getCheckedCount();
    }

    public void setCheckedItems(List<T> list) {
        clearChecked();
        // The items' own flags are not changed and no redraw is sent.
        checkedItems.addAll(list);
    }

    public interface Checkable {
        boolean isChecked();

        void setCheck(boolean checked);
    }

    private class CheckListener implements CompoundButton.OnCheckedChangeListener {
        private int position;

        public CheckListener(int position) {
            this.position = position;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The position is fixed when the listener is made; positions past the data are
            // ignored.
            if (position < getDataSize()) {
                toggleItem((T) getItem(position), position);
            }
        }
    }

}
