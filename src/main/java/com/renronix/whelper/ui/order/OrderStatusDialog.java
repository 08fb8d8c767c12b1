/*
 * Shows an order's business status steps as a vertical list inside a dialog with the DialogTheme
 * style, and tapping the back image dismisses it. onCreate hands the current statuses field to the
 * adapter, so setStatuses needs to be called before the dialog is first shown. For each row, the
 * binder turns the item's exec flag into a display status: 2 marks the current step and drives the
 * dot type and the highlighted title and time.
 */
package com.renronix.whelper.ui.order;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.om.BizStatus;
import com.renronix.whelper.widget.order.CircleDot;

import java.util.List;

class OrderStatusDialog extends Dialog {
    private List<BizStatus> statuses;
    private RecyclerView recyclerView;
    private ImageView backImage;

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.od_recy);
        backImage = (ImageView) findViewById(R.id.back_image);
    }

    /**
     * Package-private, so it is built only from classes in this package; the list is attached
     * afterwards through the chainable setStatuses.
     */
    OrderStatusDialog(Context context) {
        super(context, R.style.DialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.view_oreder_dialog);
        initViews();
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager
                .VERTICAL, false));
        recyclerView.setAdapter(new LBaseAdapter<BizStatus>(R.layout.item_order_dialog, statuses) {

            @Override
            public void onBindItem(BaseHolder holder, int position, BizStatus item) {
                bindStatusItem(holder, position, item);
            }

            public void bindStatusItem(BaseHolder holder, int position, BizStatus item) {
                // Example with exec flags [1, 1, 0]: row 0 keeps 1 because the next row is also 1,
                // row 1 becomes 2 because the next row is 0, and row 2 keeps 0; with [1, 1] the
                // last row becomes 2 through the else branch.
                int currentStatus = item.getExecFlag();
                // the last executed step is marked as the current one
                if (item.getExecFlag() == 1 && !isLast(position)) {
                    if (getItem(position + 1).getExecFlag() == 0) {
                        currentStatus = 2;
                    }
                } else if (isLast(position) && item.getExecFlag() == 1) {
                    currentStatus = 2;
                }
                CircleDot circle = holder.getView(R.id.or_circledot, CircleDot.class);
                circle.setIndex(position);
                circle.setType(currentStatus);
                // setChecked receives true for the title and time views only on the row whose
                // derived status is 2.
                holder.setText(R.id.or_circletitle, item.getStatusName()).setText(R.id
                        .or_circletime, item.getExecTime()).setChecked(currentStatus == 2,
                        R.id.or_circletitle, R.id.or_circletime);
            }
        });
    }

    public OrderStatusDialog setStatuses(List<BizStatus> statuses) {
        this.statuses = statuses;
        return this;
    }
}
