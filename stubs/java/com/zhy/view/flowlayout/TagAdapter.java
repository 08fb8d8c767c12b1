// Stand-in for com.zhy flowlayout's TagAdapter: the items of a TagFlowLayout, their views and preselection.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {

    private final List<T> datas;
    private final Set<Integer> preCheckedList = new HashSet<>();
    private TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Selects these positions; a layout already showing the adapter shows the new selection. */
    public void setSelectedList(int... positions) {
        preCheckedList.clear();
        for (int position : positions) {
            preCheckedList.add(position);
        }
        if (layout != null) {
            layout.onAdapterSelection();
        }
    }

    Set<Integer> getPreCheckedList() {
        return preCheckedList;
    }

    void attach(TagFlowLayout layout) {
        this.layout = layout;
    }
}
