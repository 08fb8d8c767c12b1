/*
 * Lets the user pick a store and then a department, and returns both to the calling screen. Stores
 * come from a local query through DeptDao. Whenever a store becomes current, dept() runs on the
 * shared executor: on open (first row), on a search (first match) or on a tapped row. dept() asks
 * the web service for that store's departments, rewrites the local department table and posts
 * message 1. handleMessage then re-reads the departments on the UI thread. Store-box text is
 * searched on the executor and comes back as message 0, stamped with a sequence number.
 * mandtValue, deptId and deptName hold the current choice that the commit button sends back.
 */
package com.renronix.whelper.ui.perfm;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.renronix.whelper.entity.reports.AreaInfo;
import com.renronix.whelper.entity.reports.SecMenus;
import com.renronix.whelper.util.db.DeptDao;

import java.util.ArrayList;
import java.util.List;

/**
 * S101 门店与部门选择查询界面
 */

public class SiteS101SearchAct extends BaseReportSearchAct implements Handler.Callback {
    /**
     * Given to setResult as the result code, so the calling screen receives 101 together with the
     * three extras.
     */
    private final int INTENT_REQUEST_CODE = 101;
    private ImageView backBtn;
    private ClearEditText editMandt;
    private ClearEditText editDept;
    private TextView commitBtn;
    private RecyclerView mandtListView;
    private RecyclerView deptListView;
    protected EmptyView emptyView;
    private LBaseAdapter mMandtAdapter;
    private LBaseAdapter mDeptAdapter;
    private Handler mHandler;
    private Gson gson;
    /**
     * 门店列表
     */
    private ArrayList<DropDownBean> dropMandtBeens;
    /**
     * 数据库查询类
     */
    private DeptDao sqlHelper;
    /**
     * 门店
     */
    private String mandtValue;
    /**
     * Incremented for each edit of the store box; handleMessage compares it with the arg1 stamped
     * on each store result.
     */
    private int mandtSeq;
    /**
     * 部门ID
     */
    private String deptId;

    /**
     * 部门Name
     */
    private String deptName;

    /**
     * 之前选中的item
     */
    private DropDownBean beforeMandtItem;
    /**
     * 之前选中的item
     */
    private DropDownBean beforeDeptItem;

    /**
     * Copied from the DataType intent extra; "Tree" and "Not Tree" are sent to the server
     * unchanged, any other value, including an absent extra, sends an empty DataType.
     */
    private String DadaType;

    /**
     * True until the first onPause, so the loading view is shown by the first onResume only;
     * handling a department message hides it.
     */
    private boolean loadingViewFlag = true;

    @Override
    protected int loadLayoutId() {
        return R.layout.act_s101search;
    }

    @Override
    protected void initViews() {
        backBtn = (ImageView) $(R.id.backBtn);
        editMandt = (ClearEditText) $(R.id.editMandt);
        editDept = (ClearEditText) $(R.id.editDept);
        commitBtn = (TextView) $(R.id.commitBtn);
        mandtListView = (RecyclerView) $(R.id.mandtList);
        deptListView = (RecyclerView) $(R.id.deptList);

    }

    @Override
    protected void bindListener() {
        // Paging of the store list is left to the base class loadMore, fed with the full store
        // list and the layout manager that initData attaches to this list.
        mandtListView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView mRecyclerView, int newState) {
                int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                loadMore(newState, lastVisibleItem, mLayoutManager.getItemCount(), dropMandtBeens, mMandtAdapter);
            }
        });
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
                // Returns whatever is current even if no row was tapped: the automatically chosen
                // first store and department, or the empty initial mandtValue and null deptId and
                // deptName if nothing was found.
                Intent it = new Intent();
                it.putExtra("SiteValue", mandtValue);
                it.putExtra("DeptId", deptId);
                it.putExtra("DeptName", deptName);
                setResult(INTENT_REQUEST_CODE, it);
                finish();
            }
        });
        editMandt.setTextChangeListener(new ClearEditText.TextChangeListener() {
            @Override
            public void afterTextChanged(final Editable arg0) {
                //1.根据输入查询门店列表（数据库查询）
                final int seq = ++mandtSeq;
                WmHelperAplication.getExecutorService().execute(new Thread() {
                    @Override
                    public void run() {
                        // Runs on the executor. The trimmed text is passed as both query
                        // arguments. The matches are posted to the UI thread, which makes the
                        // first match mandtValue and then fetches departments for that store.
                        // With no match nothing is posted, and the list, mandtValue and
                        // departments keep their previous values.
                        ArrayList<DropDownBean> mandtBeens = sqlHelper.queryMandts(arg0.toString().trim(), arg0.toString().trim());
                        if (ArrayUtil.isNotEmpty(mandtBeens)) {
                            if (null != mHandler) {
                                mHandler.sendMessage(mHandler.obtainMessage(0, seq, 0, mandtBeens));
                            }
                        }
                    }
                });

            }
        });
        editDept.setTextChangeListener(new ClearEditText.TextChangeListener() {
            @Override
            public void afterTextChanged(Editable arg0) {
                //向Handler发送deptName查询本地数据库的Deptlist数据
                if (null != mHandler) {
                    // Sends the untrimmed text; unlike the store search, the department lookup for
                    // it runs inside handleMessage on the UI thread.
                    mHandler.sendMessage(mHandler.obtainMessage(1, arg0.toString()));
                }
            }
        });
        super.bindListener();
    }

    /**
     * Handler回调
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0: //门店list从数据库查询到，更新门店列表显示
                // Drops results from superseded keystrokes. Example: typing "A" then "AB" stamps
                // queries 1 and 2; if the "A" query finishes last, it carries 1 while mandtSeq is
                // 2, so it is ignored.
                if (msg.arg1 != mandtSeq) {
                    break;
                }
                dropMandtBeens = (ArrayList<DropDownBean>) msg.obj;
                if (ArrayUtil.isNotEmpty(dropMandtBeens)) {
                    // The first match becomes the current store here without setSelected being
                    // called on it, unlike a tapped row.
                    beforeMandtItem = dropMandtBeens.get(0);
                    mandtValue = beforeMandtItem.getKey();
                    initAdapterData(dropMandtBeens.size(), mMandtAdapter, dropMandtBeens);
                    //根据选择的门店编号从服务器查询部门
                    WmHelperAplication.getExecutorService().execute(new Thread() {
                        @Override
                        public void run() {
                            dept();
                        }
                    });
                }
                break;
            case 1: //根据关键字从数据库查询部门list，更新部门列表显示
                String keyword = msg.obj.toString();
                // The same keyword goes in both query arguments; dept() posts an empty keyword
                // here once it has refreshed the table.
                ArrayList<DropDownBean> dropDownBeens = sqlHelper.queryDepts(keyword, keyword);
                if (ArrayUtil.isNotEmpty(dropDownBeens)) {
                    // Each non-empty result resets the current department to its first row, so a
                    // store change or a new search discards the earlier department choice; an
                    // empty result keeps the previous list and choice.
                    beforeDeptItem = dropDownBeens.get(0);
                    deptId = beforeDeptItem.getKey();
                    deptName = beforeDeptItem.getName();
                    addDeptItems(dropDownBeens);
                }
                // Hidden even when nothing matched, which ends the loading view shown by onResume
                // or by a store tap.
                hideLoadingView();
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }

    @Override
    protected void initData() {
        super.initData();
        // Created before the first dept() is queued below, so that call's completion message has a
        // handler to go to.
        mHandler = new Handler(this);
        gson = new Gson();
        DadaType = getIntent().getStringExtra("DataType");
        mandtValue = "";
        sqlHelper = new DeptDao();
        // The initial list uses an empty search key. If rows come back, the first becomes
        // mandtValue; otherwise mandtValue stays empty and neither the store adapter nor its
        // layout manager is set up.
        dropMandtBeens = sqlHelper.queryMandts(mandtValue, mandtValue);
        if (ArrayUtil.isNotEmpty(dropMandtBeens)) {
            beforeMandtItem = dropMandtBeens.get(0);
            mandtValue = beforeMandtItem.getKey();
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
        // Set up whatever the store result, and starts with no items until dept() posts its
        // message.
        if (deptListView != null) {
            deptListView.setLayoutManager(new LinearLayoutManager(this));
            mDeptAdapter = getDeptLBaseAdapter();
            if (mDeptAdapter != null) {
                emptyView = new EmptyView(this);
                mDeptAdapter.setEmptyView(emptyView);
            }
            deptListView.setAdapter(mDeptAdapter);
        }
        // Runs even when no store was found, in which case an empty SiteNo is sent.
        WmHelperAplication.getExecutorService().execute(new Thread() {
            @Override
            public void run() {
                //根据门店值向服务器请求最新部门列表
                dept();
            }
        });
    }

    @Override
    protected void onResume() {
        if (loadingViewFlag) showLoadingView();
        super.onResume();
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
                // Rows read "key-name" and show the check image only for a bean flagged as
                // selected.
                baseHolder.setText(R.id.dropitem_title, item.getKey() + "-" + item.getName())
                        .setImageResource(R.id.dropitem_image, item.isSelected() ? R.drawable.duigou : 0);
            }

            protected void selectItem(DropDownBean item, int position) {
                // Stays visible until the department message posted by dept() is handled.
                showLoadingView();
                // Keeps one store flagged: the previous bean is cleared before the tapped one is
                // set, and notifyDataSetChanged redraws both rows.
                if (beforeMandtItem != null) {
                    beforeMandtItem.setSelected(false);
                }
                beforeMandtItem = item;
                beforeMandtItem.setSelected(true);
                notifyDataSetChanged();
                // Set before the task is queued, so dept() sends the tapped store.
                mandtValue = item.getKey();
                WmHelperAplication.getExecutorService().execute(new Thread() {
                    @Override
                    public void run() {
                        dept();
                    }
                });
            }

        };
    }


    protected void addDeptItems(List<DropDownBean> dropList) {
        // Does nothing if the department list view was missing when initData ran.
        if (null != mDeptAdapter) {
            mDeptAdapter.addItems(dropList, true);
        }
    }

    protected LBaseAdapter getDeptLBaseAdapter() {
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
                baseHolder.setText(R.id.dropitem_title, item.getKey() + "-" + item.getName())
                        .setImageResource(R.id.dropitem_image, item.isSelected() ? R.drawable.duigou : 0);
            }

            // Only changes the local choice; no server call is made for a department tap.
            protected void selectItem(DropDownBean item, int position) {
                if (beforeDeptItem != null) {
                    beforeDeptItem.setSelected(false);
                }
                beforeDeptItem = item;
                beforeDeptItem.setSelected(true);
                deptId = item.getKey();
                deptName = item.getName();
                notifyDataSetChanged();
            }

        };
    }

    /**
     * 根据选择的门店编号从服务器查询部门
     */
    private void dept() {
        // Runs on the executor and sends function 11 with the saved USER_PHONE, or an empty string
        // if none is saved, as UserCode, plus the current mandtValue. The message posted at the
        // end goes out even when the request fails or returns nothing. The UI therefore always
        // reloads departments and hides the loading view.
        String s = "";
        // The three branches differ only in the DataType string passed on.
        if ("Tree".equals(DadaType)) {
            s = loadDeptData("11", Hawk.get("USER_PHONE", ""), "Tree", mandtValue, "WMApp");
        } else if ("Not Tree".equals(DadaType)) {
            s = loadDeptData("11", Hawk.get("USER_PHONE", ""), "Not Tree", mandtValue, "WMApp");
        } else {
            s = loadDeptData("11", Hawk.get("USER_PHONE", ""), "", mandtValue, "WMApp");
        }
        if (StrUtil.isNotEmpty(s)) {
            SecMenus secMenus = gson.fromJson(s, SecMenus.class);
            ArrayList<AreaInfo> recReasons = secMenus.getData();
            if (ArrayUtil.isNotEmpty(recReasons)) {
                // Cleared only when the reply holds at least one department, so a failed or empty
                // reply leaves the previous table in place.
                sqlHelper.clearDepts();
                for (AreaInfo bean : recReasons) {
                    //将从服务器查询到的最新部门信息存储到数据库
                    sqlHelper.insertDept(bean.getId(), bean.getName(), "0");
                }
            }
        }
        //最新部门信息更新部门列表显示
        if (null != mHandler) {
            mHandler.sendMessage(mHandler.obtainMessage(1, ""));
        }
    }

    @Override
    protected void onPause() {
        loadingViewFlag = false;
        super.onPause();
    }


    /**
     * Passes the values and their key names (FuncID, UserCode, DataType, SiteNo, Sign) in the same
     * order to buildJsonObject. Returns the reply as text; any exception is printed and an empty
     * string returned, which dept() treats as no data.
     */
    public String loadDeptData(String FuncID, String Account, String DataType, String SiteNo, String Sign) {
        String _sendStr = "";
        String[] str = new String[]{FuncID, Account, DataType, SiteNo, Sign};

        try {
            String[] param = new String[]{"FuncID", "UserCode", "DataType", "SiteNo", "Sign"};

            _sendStr = WebServiceClient.executeJson(WebServiceClient.buildJsonObject(str, param))
                    .toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return _sendStr;
    }


}
