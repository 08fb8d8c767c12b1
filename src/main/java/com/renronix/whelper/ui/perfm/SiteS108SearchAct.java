/*
 * Lets the user pick SiteB from a locally stored site list and shows the SiteA and SiteC values
 * the web service returns for it. On open, the first site from AreaDbHelper becomes SiteB and
 * siteA() fetches its details on the shared executor; tapping a row does the same for that row.
 * Typing in the SiteB box searches the local table on the executor and fetches details for the
 * first match there. Results reach the UI through the Handler: message 0 fills the SiteA and SiteC
 * boxes, message 1 replaces the site list and the current SiteB.
 */
package com.renronix.whelper.ui.perfm;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.orhanobut.hawk.Hawk;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.widgets.ClearEditText;
import com.renronix.lib.widget.EmptyView;
import com.renronix.whelper.R;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.service.WebServiceClient;
import com.renronix.whelper.base.BaseReportSearchAct;
import com.renronix.whelper.entity.plan.DropDownBean;
import com.renronix.whelper.entity.reports.S108Bean;
import com.renronix.whelper.util.db.AreaDbHelper;

import java.util.ArrayList;

/**
 * S108 查询界面：选择SiteB并加载对应的SiteA、SiteC
 */

public class SiteS108SearchAct extends BaseReportSearchAct implements Handler.Callback, ClearEditText.TextChangeListener {
    /**
     * Given to setResult as the result code returned with the SiteA, SiteB and SiteC extras.
     */
    private final int INTENT_REQUEST_CODE = 108;
    private ImageView backBtn;
    private ClearEditText editA;
    private ClearEditText editB;
    private ClearEditText editC;
    private TextView commitBtn;
    private RecyclerView mandtListView;
    protected EmptyView emptyView;
    private LBaseAdapter mMandtAdapter;
    private Handler mHandler;
    private Gson gson;
    /**
     * Written by executor tasks; handleMessage uses the instance carried in the message object.
     */
    private S108Bean s108Bean;
    private String s108Json;
    /**
     * SiteB列表
     */
    private ArrayList<DropDownBean> dropMandtBeens;
    /**
     * 数据库查询类
     */
    private AreaDbHelper sqlHelper;
    /**
     * SiteB
     */
    private String siteB;

    /**
     * 之前选中的item
     */
    private DropDownBean beforeItem;

    @Override
    protected int loadLayoutId() {
        return R.layout.act_s108search;
    }

    @Override
    protected void initViews() {
        backBtn = (ImageView) $(R.id.backBtn);
        editA = (ClearEditText) $(R.id.editA);
        editB = (ClearEditText) $(R.id.editB);
        editC = (ClearEditText) $(R.id.editC);
        commitBtn = (TextView) $(R.id.commitBtn);
        mandtListView = (RecyclerView) $(R.id.mandtList);
    }

    @Override
    protected void bindListener() {
        mandtListView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView mRecyclerView, int newState) {
                int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                loadMore(newState, lastVisibleItem, mLayoutManager.getItemCount(), dropMandtBeens, mMandtAdapter);
            }
        });
        // The activity itself handles SiteB edits, see afterTextChanged.
        editB.setTextChangeListener(this);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                finish();
            }
        });
        commitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent it = new Intent();
                // SiteA and SiteC are read from their boxes, so server-filled or hand-edited text
                // is returned, while SiteB is the chosen site key rather than the text in editB.
                it.putExtra("SiteA", editA.getText().toString());
                it.putExtra("SiteB", siteB);
                it.putExtra("SiteC", editC.getText().toString());
                setResult(INTENT_REQUEST_CODE, it);
                finish();
            }
        });
        super.bindListener();
    }

    @Override
    protected void initData() {
        super.initData();
        sqlHelper = new AreaDbHelper();
        mHandler = new Handler(this);
        gson = new Gson();
        siteB = "";

        // The initial list uses an empty search key; if it returns rows the first becomes siteB,
        // otherwise siteB stays empty and the list has no adapter.
        dropMandtBeens = sqlHelper.querySites(siteB, siteB);

        if (ArrayUtil.isNotEmpty(dropMandtBeens)) {
            beforeItem = dropMandtBeens.get(0);
            siteB = beforeItem.getKey();
            if (mandtListView != null) {
                mandtListView.setLayoutManager(mLayoutManager);
                mMandtAdapter = getMantLBaseAdapter();
                if (mMandtAdapter != null) {
                    initAdapterData(dropMandtBeens.size(), mMandtAdapter, dropMandtBeens);
                    emptyView = new EmptyView(this);
                    mMandtAdapter.setEmptyView(emptyView);
                }
                mandtListView.setAdapter(mMandtAdapter);
            }
        }

        // Runs even when no site was found, sending an empty SiteNo.
        siteA();
    }


    protected LBaseAdapter getMantLBaseAdapter() {
        return new LBaseAdapter(R.layout.item_drop_down_menu) {
            @Override
            public void onBindItem(BaseHolder baseHolder, int position, Object item) {
                bindItem(baseHolder, position, (DropDownBean) item);
            }

            @Override
            protected void onItemClick(Object item, int position) {
                selectItem((DropDownBean) item, position);
            }

            public void bindItem(BaseHolder baseHolder, int position, DropDownBean item) {
                // Only the name is shown, not the key.
                baseHolder.setText(R.id.dropitem_title, item.getName())
                        .setImageResource(R.id.dropitem_image, item.isSelected() ? R.drawable.duigou : 0);
            }

            protected void selectItem(DropDownBean item, int position) {
                if (beforeItem != null) {
                    beforeItem.setSelected(false);
                }
                beforeItem = item;
                // Set before siteA() queues its task, so the request sends the tapped site.
                siteB = item.getKey();
                beforeItem.setSelected(true);
                siteA();
                notifyDataSetChanged();
            }

        };
    }

    /**
     * 根据选择的SiteB从服务器查询SiteA、SiteC等信息
     */
    private void siteA() {
        // The task reads siteB when it runs, not when queued. Message 0 is posted only for a
        // non-empty reply, so after a failure the SiteA and SiteC boxes keep their old text.
        WmHelperAplication.getExecutorService().execute(new Thread() {
            @Override
            public void run() {
                s108Json = loadSiteASiteCData("306", Hawk.get("USER_PHONE", ""), siteB, "WMApp");
                if (StrUtil.isNotEmpty(s108Json)) {
                    s108Bean = gson.fromJson(s108Json, S108Bean.class);
                    if (null != mHandler) {
                        mHandler.sendMessage(mHandler.obtainMessage(0, s108Bean));
                    }
                }

            }
        });

    }

    /**
     * Handler回调
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                dropMandtBeens = (ArrayList<DropDownBean>) msg.obj;
                // Message 1 is only posted with a non-empty list, so get(0) always has a row.
                beforeItem = dropMandtBeens.get(0);
                // The first match becomes SiteB, the same key whose details afterTextChanged
                // fetched.
                siteB = beforeItem.getKey();
                if (null != mMandtAdapter) {
                    // Skipped when no adapter was created, which happens when the initial site
                    // list was empty.
                    initAdapterData(dropMandtBeens.size(), mMandtAdapter, dropMandtBeens);
                }
                break;
            case 0:
                s108Bean = (S108Bean) msg.obj;

                if (s108Bean != null) {
                    String siteA = s108Bean.getSiteA();
                    String siteC = s108Bean.getSiteC();
                    editA.setText(siteA);
                    editC.setText(siteC);
                }
                break;

        }
        return false;
    }

    @Override
    public void afterTextChanged(final Editable editable) {
        // Trimmed here, and the same query goes in both querySites arguments.
        final String query = editable.toString().trim();
        WmHelperAplication.getExecutorService().execute(new Thread() {
            @Override
            public void run() {

                final ArrayList<DropDownBean> sites = sqlHelper.querySites(query, query);

                if (ArrayUtil.isNotEmpty(sites)) {
                    // The first match becomes the default SiteB, replacing any row tapped earlier.
                    //设置默认值
                    String firstKey = sites.get(0).getKey();
                    // Details are fetched before the list message is sent from the same thread.
                    // Message 0, when sent, is therefore queued ahead of message 1.
                    s108Json = loadSiteASiteCData("306", Hawk.get("USER_PHONE", ""), firstKey, "WMApp");
                    if (StrUtil.isNotEmpty(s108Json)) {
                        s108Bean = gson.fromJson(s108Json, S108Bean.class);
                        if (null != mHandler) {
                            mHandler.sendMessage(mHandler.obtainMessage(0, s108Bean));
                        }
                    }
                    if (null != mHandler) {
                        mHandler.sendMessage(mHandler.obtainMessage(1, sites));
                    }
                }
            }
        });

    }

    /**
     * 查询SiteA、SiteC数据
     *
     * @param FuncID   功能ID 306
     * @param Account  用户UserCode
     * @param SiteNo   SiteB编号
     * @param Sign     标识
     */
    public String loadSiteASiteCData(String FuncID, String Account, String SiteNo, String Sign) {
        // Passes the values and their key names (FuncID, UserCode, SiteNo, Sign) in the same order
        // to buildJsonObject. Any exception is printed and an empty string returned, which callers
        // treat as no reply.
        String _sendStr = "";
        String[] str = new String[]{FuncID, Account, SiteNo, Sign};

        try {
            String[] param = new String[]{"FuncID", "UserCode", "SiteNo", "Sign"};

            _sendStr = WebServiceClient.executeJson(WebServiceClient.buildJsonObject(str, param))
                    .toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return _sendStr;
    }


}
