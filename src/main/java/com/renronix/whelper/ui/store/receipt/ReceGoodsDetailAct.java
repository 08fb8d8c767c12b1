/*
 * Shows the goods-receipt detail screen; it only inflates act_recegoods_detail and sets the title,
 * binding no views.
 */
package com.renronix.whelper.ui.store.receipt;

import com.wm.wmcommon.base.BaseActivity;
import com.renronix.whelper.R;

/**
 * 收货明细
 */
public class ReceGoodsDetailAct extends BaseActivity {

    @Override
    protected int loadLayoutId() {
        return R.layout.act_recegoods_detail;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        setTitleStr("商品收货");
    }
}
