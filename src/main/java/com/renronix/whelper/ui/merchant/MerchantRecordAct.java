/*
 * Paged list of check records for one shop. The caller passes a path suffix in "param".
 * onBGARefresh fetches a page of records with the base class's paging parameters and appends them.
 * Each row shows the result, the remark, the time and a colored badge.
 */
package com.renronix.whelper.ui.merchant;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.wm.wmcommon.base.BaseRecyclerActivity;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.util.AppUtil;
import com.renronix.whelper.entity.merchant.ShopRecord;
import com.renronix.whelper.widget.CircleView;

import java.util.List;

public class MerchantRecordAct extends BaseRecyclerActivity<ShopRecord> {

    public static void startMerchantRecordAct(Context context, String param) {
        context.startActivity(new Intent(context, MerchantRecordAct.class).
                putExtra("param", param));
    }

    @Override
    protected void initData() {
        setTitleStr("稽核记录");
        mTopMaginView.setVisibility(View.VISIBLE);
        // Enables fetching further pages; it is set before super.initData() runs the base setup.
        mLoadMore = true;
        super.initData();
    }

    @Override
    protected LBaseAdapter<ShopRecord> getLBaseAdapter() {
        return new LBaseAdapter<ShopRecord>(R.layout.item_merchant_record) {
            @Override
            public void onBindItem(BaseHolder holder, int position, ShopRecord entity) {
                bindRecord(holder, position, entity);
            }

            protected void bindRecord(BaseHolder holder, int position, ShopRecord data) {
                // Only an exact match with "正常" counts as normal and gets a blue badge labeled 正常.
                // Any other result, including null, gets a red badge labeled 异常, while the title
                // shows the raw result text.
                boolean flag = TextUtils.equals("正常", data.getCheckResult());
                holder.setText(R.id.imr_title, data.getCheckResult()).
                        setText(R.id.imr_remark, data.getRemark()).
                        setText(R.id.imr_time, AppUtil.formatTime(data.getCheckTime(),
                                "yyyy/MM/dd HH:mm:ss")).
                        getView(R.id.imr_left, CircleView.class).
                        setPaintColorAndText(flag ? "#03A9F5" : "#EB5349", !flag ? "异常" : "正常");
            }
        };
    }

    @Override
    public void onBGARefresh(final boolean refresh) {
        // Refresh and load-more send the same request, with the page chosen by getPageMap().
        // onFinish ends the refresh or load-more indicator whether or not the request succeeded.
        HttpUtil.httpGet("https://mobile.example/app-server/shopcheck/check/"
                + getIntent().getStringExtra("param"), getPageMap(), new HttpCallBack<List<ShopRecord>>(this, false) {
            @Override
            protected void onSuccess(List<ShopRecord> data) {
                addRecords(data);
            }

            protected void addRecords(List<ShopRecord> data) {
                addItems(data);
            }

            @Override
            public void onFinish() {
                stopRefreshOrMore(success);
            }
        });
    }
}
