/*
 * Lists goods already received, on top of the shared search and overlay handling. The save button
 * opens CommitOrderAct, and each row's drop button opens ReceGoodsDetailAct. A refresh fills the
 * list with eight empty-string rows. The list height is recomputed whenever the window gains
 * focus, so the list fits above the bottom area.
 */
package com.renronix.whelper.ui.store.receipt;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.util.CommonUtil;
import com.renronix.whelper.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 已收商品明细
 */
public class ReceivedListAct extends BaseReceivingListAct {


    private TextView commitBtn;
    private RelativeLayout bottomRl;

    @Override
    protected int loadLayoutId() {
        return R.layout.act_receivedlist;
    }

    @Override
    protected void initViews() {
        // These views are found before super.initViews so they exist when the base setup runs.
        commitBtn = $(R.id.id_tv_save);
        bottomRl = $(R.id.id_bottom_rl);
        super.initViews();

    }

    @Override
    protected void initData() {
        setTitleStr("已收明细");
        mLoadMore = true;

        super.initData();
        // The shared empty view is styled only after super.initData has run.
        mEmptyView.setMessageStr("未查到对应商品");
        mEmptyView.setTextSize(18);
        mEmptyView.setColorResId(R.color.receiving);
        mEmptyView.setImageResId(R.drawable.con_dinghuodan);
        mEmptyView.setDrawablePadding((int) CommonUtil.dp2px(this,15));

    }


    @Override
    protected void bindListener() {
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search button here only closes the overlay and keyboard; no query is run.
                hintTintView();
            }
        });

        commitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ReceivedListAct.this,CommitOrderAct.class));
            }
        });

        super.bindListener();
    }

    @Override
    protected LBaseAdapter getLBaseAdapter() {
        return new LBaseAdapter<String>(R.layout.item_received_list) {
            @Override
            public void onBindItem(BaseHolder holder, int position, String obj) {
                bindView(holder, position, obj);
            }

            public void bindView(BaseHolder holder, int position, String o) {
                // Both branches are needed because holders are reused: only row 0 hides its
                // spacer, and every other row shows it.
                if (position == 0) {
                    holder.getView(R.id.spaceView).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.spaceView).setVisibility(View.VISIBLE);
                }
                holder.getView(R.id.id_tv_drop).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Every row opens the same detail screen; nothing from the row is passed
                        // on.
                        startActivity(new Intent(ReceivedListAct.this,ReceGoodsDetailAct.class));
                    }
                });
            }
        };
    }

    @Override
    public void onBGARefresh(boolean isPullDown) {
        List<String> data = new ArrayList<>();
        // Each empty string yields one row with no content bound, eight rows in all.
        data.add("");
        data.add("");
        data.add("");
        data.add("");
        data.add("");
        data.add("");
        data.add("");
        data.add("");
        addItems(data,isPullDown);
        stopRefreshOrMore(true);

    }

    public static void startReceivedListAct (Activity activity){
        activity.startActivity(new Intent(activity,ReceivedListAct.class));
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {

            // Sizes are read here because views are measured by the time focus arrives. Height is
            // the bottom area minus the save button minus 85dp. For example, 1600px minus 150px
            // minus 255px (85dp at density 3) gives 1195px. This runs again each time focus
            // returns.
            ViewGroup.LayoutParams params = mBGARefreshLayout.getLayoutParams();
            params.height = bottomRl.getHeight() - commitBtn.getHeight() - (int) CommonUtil.dp2px(this, 85);
            mBGARefreshLayout.setLayoutParams(params);
        }
        super.onWindowFocusChanged(hasFocus);
    }

}
