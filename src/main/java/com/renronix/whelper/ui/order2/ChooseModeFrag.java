/*
 * Shows a dialog with three order modes, and each text view opens a different screen. Mode one
 * opens ChooseOpkeAct and mode two opens OrderGoodsMenuAct. Mode three reads the "SpareData" list
 * from the argument Bundle. It opens AddGoodsAct with a new OrderOpkeBean when that list is empty,
 * or CommitOrderAct with the list when it has items. OrderMainAct supplies an empty Bundle, while
 * OrderMainDetailAct supplies the rows it has loaded.
 */
package com.renronix.whelper.ui.order2;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renronix.lib.base.BaseDialog;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.order.OrderOpkeBean;
import com.renronix.whelper.ui.order2.fresh.OrderGoodsMenuAct;
import com.renronix.whelper.ui.order2.spare.AddGoodsAct;
import com.renronix.whelper.ui.order2.spare.ChooseOpkeAct;
import com.renronix.whelper.ui.order2.spare.CommitOrderAct;

import java.util.ArrayList;

/**
 * The dialog's behaviour depends entirely on the arguments the caller sets before showing it.
 */
public class ChooseModeFrag extends BaseDialog {

    private static final String TAG = "ChooseModeFrag";

    private TextView modeOneTv;
    private TextView modeTwoTv;
    private TextView modeThreeTv;

    @Override
    protected int loadLayoutId() {
        return R.layout.fragment_order_choose;
    }

    @Override
    protected void initViews() {
        modeOneTv = (TextView) $(R.id.tv_order_mode1);
        modeTwoTv = (TextView) $(R.id.tv_order_mode2);
        modeThreeTv = (TextView) $(R.id.tv_order_mode3);
    }

    @Override
    protected void initData() {
        //nothing to do...
    }

    @Override
    protected void bindListener() {
        // Calls the base class first so any listeners it registers stay in place before the three
        // mode handlers are added.
        super.bindListener();
        modeOneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseOpkeAct.startActivity(getActivity());
            }
        });

        modeTwoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderGoodsMenuAct.startOrderGoodsMenuAct(getActivity());
            }
        });

        modeThreeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    /**
                     * 根据是否有商品判断去那个页面
                     */
                    Bundle bundle = getArguments();
                    // The raw cast accepts any ArrayList stored under the key, whatever its
                    // element type.
                    ArrayList dataList = (ArrayList) bundle.getSerializable("SpareData");
                    if (ArrayUtil.isEmpty(dataList)) {
                        AddGoodsAct.startActivity(getActivity(), new OrderOpkeBean());
                    } else {
                        // The list is handed on unchanged, so CommitOrderAct sees the same items
                        // the caller stored.
                        CommitOrderAct.startActivity(getActivity(), dataList, 291, false);
                    }
                } catch (Exception e) {
                    // Any failure here, such as having no argument Bundle or a value of another
                    // type under the key, is only logged, and the click then opens nothing.
                    LogManager.e(TAG, e.toString());
                }
            }
        });
    }
}
