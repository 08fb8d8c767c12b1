/*
 * Click handler for one group row that keeps at most one entry selected in ChooseOpkeAct's list
 * and enables the next button only while a row is checked, then re-adds the list so the check
 * marks match the flags.
 */
package com.renronix.whelper.ui.order2.spare;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import com.renronix.whelper.entity.order.OrderOpkeBean;

class OpkeCheckListener implements View.OnClickListener {
    final OpkeListAdapter adapter;
    final AppCompatCheckedTextView checkedView;
    final int position;

    OpkeCheckListener(OpkeListAdapter adapter, AppCompatCheckedTextView checkedTextView, int position) {
        this.adapter = adapter;
        this.checkedView = checkedTextView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        checkedView.toggle();
        if (checkedView.isChecked()) {
            // Checking a row clears all others; e.g. with row 2 selected, checking row 1 leaves
            // only row 1 selected.
            for (int i = 0, size = adapter.act.datas.size(); i < size; i++) {
                if (i == position) {
                    adapter.act.nextTv.setEnabled(true);
                    adapter.act.datas.get(i).setSelect(true);
                } else {
                    adapter.act.datas.get(i).setSelect(false);
                }
            }
        } else {
            adapter.act.nextTv.setEnabled(false);
            adapter.act.datas.get(position).setSelect(false);
        }
        adapter.addItems(adapter.act.datas, true);
    }
}
