/*
 * Holds a list row with two nested RecyclerViews and gives each a WrappingLinearLayoutManager when
 * the holder is built, so callers only attach adapters through the getters.
 */
package com.renronix.whelper.adapter.dc;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renronix.whelper.util.WrappingLinearLayoutManager;
import com.renronix.whelper.R;

/**
 * 申偿操作类
 * Package: com.renronix.whelper.adapter.dc
 */
public class ClassCompensationAdapter extends RecyclerView.ViewHolder {

    RecyclerView classRecycler;
    RecyclerView hudentRecycler;

    public ClassCompensationAdapter(View view) {
        // Layout managers are set here once per holder, so binding code can call setAdapter on
        // either getter without first setting a manager.
        super(view);
        classRecycler = view.findViewById(R.id.id_class_recycler);
        classRecycler.setLayoutManager(new WrappingLinearLayoutManager(view.getContext()));
        hudentRecycler = view.findViewById(R.id.id_rv_hudent);
        hudentRecycler.setLayoutManager(new WrappingLinearLayoutManager(view.getContext()));
    }

    public RecyclerView getClassRecycler() {
        return classRecycler;
    }

    public RecyclerView getHudentRecycler() {
        return hudentRecycler;
    }
}
