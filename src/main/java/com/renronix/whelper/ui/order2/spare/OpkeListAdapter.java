/*
 * Binds each group to a checkable text row whose check state mirrors the entry's select flag, and
 * attaches a new click listener holding this adapter, the view and the row position.
 */
package com.renronix.whelper.ui.order2.spare;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.order.OrderOpkeBean;

class OpkeListAdapter extends LBaseAdapter<OrderOpkeBean> {
    /**
     * Gives the click listener access to the activity's list and next button.
     */
    final ChooseOpkeAct act;

    OpkeListAdapter(ChooseOpkeAct act, int layoutId) {
        super(layoutId);
        this.act = act;
    }

    @Override
    public void onBindItem(BaseHolder holder, int position, OrderOpkeBean model) {
        AppCompatCheckedTextView tv = holder.getView(R.id.tv_order_spare_choose);
        tv.setText(model.getOpkeName());
        tv.setChecked(model.isSelect());
        tv.setOnClickListener(new OpkeCheckListener(this,tv,position));
    }
}
