/*
 * Lists the store and goods allocation lines of one fee document, identified by the feeNo extra
 * that startRebateDistributionAct passes in. Each refresh or load-more requests one page using the
 * base class's page parameters, binds rows through the shared TwoTextBinder and hands the
 * isRefresh flag on to addItems.
 */
package com.renronix.whelper.ui.free;

import android.content.Context;
import android.content.Intent;

import com.wm.wmcommon.base.BaseRecyclerActivity;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.free.RebFeeItemVO;
import com.renronix.whelper.util.AppUtil;
import com.renronix.whelper.util.TwoTextBinder;

import java.util.List;

/**
 * 费用单明细
 */
public class FreeDistributionAct extends BaseRecyclerActivity<RebFeeItemVO> {

    public static void startRebateDistributionAct(Context context, String feeNo) {
        // feeNo travels as the intent extra that onBGARefresh reads.
        context.startActivity(new Intent(context, FreeDistributionAct.class).putExtra("feeNo", feeNo));
    }

    @Override
    protected void initData() {
        setTitleStr("门店商品分配明细");
        // Set before super.initData runs, so the base setup sees load-more enabled.
        mLoadMore = true;
        super.initData();
    }

    @Override
    protected LBaseAdapter<RebFeeItemVO> getLBaseAdapter() {
        return new LBaseAdapter<RebFeeItemVO>(R.layout.item_free_distribution) {
            @Override
            public void onBindItem(BaseHolder holder, int position, RebFeeItemVO data) {
                bindDistributionItem(holder, position, data);
            }

            public void bindDistributionItem(BaseHolder holder, int position, RebFeeItemVO data) {
                // The store line shows the name followed by the number in parentheses.
                holder.setText(R.id.ifd_shop, StrUtil.strFormat("%s(%s)", "", data.getShopsName(), data.getShopsNo()));
                TwoTextBinder.getInstance().setHolder(holder)
                        .setRightText2(R.id.ifd_goods_code, data.getGoodsCode())
                        .setRightText2(R.id.ifd_goods_name, data.getGoodsName())
                        .setRightText2(R.id.ifd_moeny, AppUtil.formatMoney(data.getAmount()));
            }
        };
    }

    @Override
    public void onBGARefresh(final boolean isRefresh) {
        String feeNo = getIntent().getStringExtra("feeNo");
        // getPageMap supplies the page parameters for this request.
        HttpUtil.httpGet(String.format("https://app.example/app-server/fee/goods/%s", feeNo), getPageMap(), new HttpCallBack<List<RebFeeItemVO>>(this, false) {
            @Override
            protected void onSuccess(List<RebFeeItemVO> object) {
                bindDistributionList(object);
            }

            protected void bindDistributionList(List<RebFeeItemVO> data) {
                // isRefresh tells addItems whether this page starts the list or extends it.
                addItems(data, isRefresh);
            }

            @Override
            public void onFinish() {
                // success from the callback tells the base class whether the request worked when
                // it ends the refresh or load-more.
                stopRefreshOrMore(success);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clears the singleton binder's holder so it keeps no row from this screen.
        TwoTextBinder.getInstance().setHolder(null);
        super.onDestroy();
    }
}
