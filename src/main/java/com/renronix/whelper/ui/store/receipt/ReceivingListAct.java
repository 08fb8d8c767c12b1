/*
 * Lists goods still to be received for a scanned order, on top of the shared search and overlay
 * handling. The scan button opens ScanReceGoodsAct, the toolbar more button opens ReceivedListAct,
 * and tapping a row opens ReceGoodsDetailAct. The save button asks for confirmation before opening
 * CommitOrderAct. A refresh fills eight empty-string rows, and a matching activity result starts a
 * refresh. Each time the window gains focus, the list height is refitted above the scan button
 * area.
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
import com.renronix.lib.widget.WuAlertDialog;
import com.renronix.whelper.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货明细
 */
public class ReceivingListAct extends BaseReceivingListAct {


    private View scanBtn;
    private RelativeLayout scanBtnRl;
    private RelativeLayout bottomRl;
    private TextView commitOrderBtn;


    @Override
    protected int loadLayoutId() {
        return R.layout.act_receivinglist;
    }


    @Override
    protected void initViews() {
        // These four views are found before super.initViews so they exist for the base setup and
        // for bindListener.
        scanBtnRl = $(R.id.id_scanbtn_rl);
        bottomRl = $(R.id.id_bottom_rl);
        scanBtn = $(R.id.id_scan_btn);
        commitOrderBtn = $(R.id.id_tv_save);
        super.initViews();
    }

    @Override
    protected void initData() {
        setTitleStr("未清任务明细");
        // The toolbar more button gets its icon here; bindListener makes it open the received
        // list.
        setMoreBg(R.drawable.list);
        mLoadMore = true;
        super.initData();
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
                hintTintView();
            }
        });

        scanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScanReceGoodsAct.startScanReceGoods(ReceivingListAct.this);
            }
        });

        mMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReceivedListAct.startReceivedListAct(ReceivingListAct.this);
            }
        });


        commitOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommitDialog();
            }
        });
        super.bindListener();
    }



    @Override
    protected LBaseAdapter getLBaseAdapter() {
        return new LBaseAdapter<String>(R.layout.item_receiving_list) {
            @Override
            public void onBindItem(BaseHolder holder, int position, String obj) {
                bindView(holder, position, obj);
            }

            @Override
            protected void onItemClick(String obj, int position) {
                openDetail(obj, position);
            }

            public void bindView(BaseHolder holder, int position, String o) {
                // Both branches are needed because holders are reused: only row 0 hides its
                // spacer.
                if (position == 0) {
                    holder.getView(R.id.spaceView).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.spaceView).setVisibility(View.VISIBLE);
                }

            }
            // The item is not passed on; every row opens the same detail screen.
            protected void openDetail(final String item, int position) {
               startActivity(new Intent(ReceivingListAct.this,ReceGoodsDetailAct.class));
            }

        };
    }

    @Override
    public void onBGARefresh(boolean isPullDown) {
        List<String> data = new ArrayList<>();
        // Each empty string yields one bare row, eight in total, with no content bound.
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

    /**
     * Built on first use in showCommitDialog and reused after that, so its message and buttons are
     * set only once.
     */
    private WuAlertDialog commitDialog;

    /**
     * 显示确认提交对话框
     */
    private void showCommitDialog() {
        if (commitDialog == null) {
            commitDialog = new WuAlertDialog(this)
                    .setMsg("是否确认提交订单？\n没有确认的行项目将自动置零。")
                    .setMsgSize(15)
                    .setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Confirming only starts CommitOrderAct; this screen stays in the
                            // stack underneath.
                            startActivity(new Intent(ReceivingListAct.this,CommitOrderAct.class));
                        }
                    })
                    .setNegativeButton(R.color.tv_gray)
                    .builder();
        }
        commitDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A refresh starts only when both the request code and the result code equal these values
        // and the result carries an Intent; any other result just goes to the base class.
        if (7803 == requestCode
                && 78034 == resultCode && data != null) {
            mBGARefreshLayout.beginRefreshing();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public static void startReceivingListAct (Activity activity,String code){
        // The scanned code is passed under the extra key CodeMsg.
        activity.startActivity(new Intent(activity,ReceivingListAct.class)
        .putExtra("CodeMsg",code));
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // Views are measured by the time focus arrives. Height is the bottom area minus the
            // scan button area; for example, 1600px minus 200px gives 1400px.
            ViewGroup.LayoutParams params = mBGARefreshLayout.getLayoutParams();
            params.height = bottomRl.getHeight() - scanBtnRl.getHeight();
            mBGARefreshLayout.setLayoutParams(params);
        }
        super.onWindowFocusChanged(hasFocus);
    }



}
