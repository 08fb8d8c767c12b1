/*
 * Lets the user pick one entry from a local AreaDbHelper list and returns its key. initData reads
 * the RTKeySearch extra to choose which query fills the list. afterTextChanged reruns that query
 * with the typed text on a background executor, and handleMessage shows only the newest result. A
 * tap makes a row the single selection, and commit returns its key as the PID extra with result
 * code 111, which HQPromoH111Act reads to reload its report.
 */
package com.renronix.whelper.ui.breakfast;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.widgets.ClearEditText;
import com.renronix.lib.widget.EmptyView;
import com.renronix.whelper.R;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.base.BaseReportSearchAct;
import com.renronix.whelper.entity.plan.DropDownBean;
import com.renronix.whelper.util.db.AreaDbHelper;

import java.util.ArrayList;

/**
 * HQ促销陈列查询页面
 */
public class HQPromoH111SearchAct extends BaseReportSearchAct implements android.os.Handler.Callback, ClearEditText.TextChangeListener {
    private ImageView backBtn;
    private TextView commitBtn;
    private ClearEditText editText;
    private RecyclerView dropPopRecView;
    protected EmptyView emptyView;

    /**
     * Null when the page is started without RTKeySearch, as HQPromoH111Act does, and then
     * queryItems is used. Any other non-empty value matches no query and leaves the list null.
     */
    private String intentFlag;

    //下拉框数据集合
    private ArrayList<DropDownBean> dropDownBeens;
    /**
     * The one row currently marked selected. It is cleared before another row is marked, which
     * keeps at most one row checked.
     */
    private DropDownBean beforeItem;

    private AreaDbHelper sqlHelper;
    private Handler mHandler;

    private LBaseAdapter mBaseAdapter;

    /**
     * The key returned on commit. It follows the first row after each load and the tapped row
     * after a click.
     */
    private String pId;
    /**
     * Counts text changes on the UI thread. Each query carries the count it started with, so stale
     * results can be dropped.
     */
    private int searchSeq;
    private final int INTENT_REQUEST_CODE = 111;

    @Override
    protected int loadLayoutId() {
        return R.layout.act_h111search;
    }

    @Override
    protected void initViews() {
        backBtn = (ImageView) $(R.id.backBtn);
        editText = (ClearEditText) $(R.id.editHQ111);
        commitBtn = (TextView) $(R.id.commitBtn);
        dropPopRecView = (RecyclerView) $(R.id.drop_pop_rec_view);
    }

    @Override
    protected void initData() {
        super.initData();
        sqlHelper = new AreaDbHelper();
        mHandler = new Handler(this);
        pId = "";
        intentFlag = getIntent().getStringExtra("RTKeySearch");
        if (StrUtil.isNotEmpty(intentFlag)) {
            if ("RTKeySearchMandt".equals(intentFlag)) {
                dropDownBeens = sqlHelper.queryMandts(pId, pId);
            } else if ("RTKeySearchDept".equals(intentFlag)) {
                dropDownBeens = sqlHelper.queryDepts(pId, pId);
            }
        } else {
            dropDownBeens = sqlHelper.queryItems(pId, pId);
        }
        if (ArrayUtil.isNotEmpty(dropDownBeens)) {
            beforeItem = dropDownBeens.get(0);
            // The first row's key becomes the default, so committing without a tap returns it.
            pId = beforeItem.getKey();
            if (dropPopRecView != null) {
                dropPopRecView.setLayoutManager(mLayoutManager);
                mBaseAdapter = getLBaseAdapter();
                if (mBaseAdapter != null) {
                    initAdapterData(dropDownBeens.size(), mBaseAdapter, dropDownBeens);
                    emptyView = new EmptyView(this);
                    mBaseAdapter.setEmptyView(emptyView);
                }
                dropPopRecView.setAdapter(mBaseAdapter);
            }
        } else {
            // A null or empty list, including the case of an unknown RTKeySearch value, closes the
            // page at once with a toast.
            finish();
            showFailToast("获取不到查询条件哦！");
        }
    }

    @Override
    protected void bindListener() {
        dropPopRecView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // loadMore receives the last visible position, not the first, along with the total
                // item count.
                int firstVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                loadMore(newState, firstVisibleItem,
                        mLayoutManager.getItemCount(), dropDownBeens, mBaseAdapter);
            }
        });
        commitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent();
                intent.putExtra("PID", pId);
                // 111 is set as the result code instead of RESULT_OK, and HQPromoH111Act tests the
                // result code for it.
                setResult(INTENT_REQUEST_CODE, intent);
                finish();
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Finishing without setResult returns RESULT_CANCELED, so the caller keeps its
                // current hqId.
                finish();
            }
        });
        editText.setTextChangeListener(this);
        super.bindListener();
    }

    @Override
    public void afterTextChanged(final Editable s) {
        // Incremented on the UI thread before the query starts. For example, typing a and then ab
        // gives seq 1 and seq 2. If seq 1's query finishes last, handleMessage sees 1 != 2 and
        // discards it.
        final int seq = ++searchSeq;
        WmHelperAplication.getExecutorService().execute(new Thread() {
            @Override
            public void run() {
                ArrayList<DropDownBean> result = null;
                if (StrUtil.isNotEmpty(intentFlag)) {
                    if ("RTKeySearchMandt".equals(intentFlag)) {
                        result = sqlHelper.queryMandts(s.toString().trim(), s.toString().trim());
                    } else if ("RTKeySearchDept".equals(intentFlag)) {
                        result = sqlHelper.queryDepts(s.toString().trim(), s.toString().trim());
                    }
                } else {
                    result = sqlHelper.queryItems(s.toString().trim(), s.toString().trim());
                }
                // An empty result posts nothing, so the list keeps showing the previous matches
                // and pId stays the same.
                if (ArrayUtil.isNotEmpty(result) && mHandler != null) {
                    mHandler.sendMessage(mHandler.obtainMessage(0, seq, 0, result));
                }
            }
        });
    }

    protected LBaseAdapter getLBaseAdapter() {
        return new LBaseAdapter(R.layout.item_drop_down_menu) {
            @Override
            public void onBindItem(BaseHolder holder, int position, Object bindData) {
                bindDropItem(holder, position, (DropDownBean) bindData);
            }

            @Override
            protected void onItemClick(Object bindData, int position) {
                onDropItemClick((DropDownBean) bindData, position);
            }

            public void bindDropItem(BaseHolder holder, int position, DropDownBean dropDownBean) {
                holder.setText(R.id.dropitem_title, dropDownBean.getName())
                        .setImageResource(R.id.dropitem_image, dropDownBean.isSelected() ? R.drawable.duigou
                                : 0);
            }

            protected void onDropItemClick(DropDownBean dropDownBean, int position) {
                pId = dropDownBean.getKey();
                //先将之前的Item选中状态取消掉，本质是得到一个唯一的子Item
                if (beforeItem != null) {
                    beforeItem.setSelected(false);
                }
                beforeItem = dropDownBean;
                //在将当前的Item选中，进行高亮显示
                dropDownBean.setSelected(true);
                // Redraws the whole list so that both the old row and the new row update their
                // check mark.
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (msg.arg1 != searchSeq) {
                    break;
                }
                dropDownBeens = (ArrayList<DropDownBean>) msg.obj;
                // Each new result list resets the selection to its first row and pId to that row's
                // key, which drops any earlier tap.
                beforeItem = dropDownBeens.get(0);
                pId = beforeItem.getKey();
                dropPopRecView.setVisibility(View.VISIBLE);
                initAdapterData(dropDownBeens.size(), mBaseAdapter, dropDownBeens);
                break;

        }
        // Returning false lets the Handler also run its own handleMessage, which does nothing for
        // a plain Handler.
        return false;
    }
}
