/*
 * Shows one spare bill and lets the user act on it. initViews reads billStatus, id and billNo from
 * the launching intent and uses the status to pick the title and which button group is visible.
 * initData first checks the store by the device's Wi-Fi IP, then requests the bill detail. It
 * fills the header text views and the SpareDetailAdapter and enables the approve, reject and
 * accept buttons from the owner and acceptor flags. doBohui, doShenpi and doYanshou each post id,
 * billNo and a target billStatus, with the user's account and URL-encoded name as headers, then
 * show a dialog whose button stores show_position in Hawk and closes the screen.
 */
package com.renronix.whelper.ui.spare;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.net2.OkGoCallback;
import com.renronix.lib.net2.OkGoHttpHeaders;
import com.renronix.lib.net2.OkGoUtil;
import com.renronix.lib.util.NetworkUtil;
import com.renronix.lib.util.StatusBarUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.lib.widget.WuAlertDialog;
import com.renronix.whelper.R;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.entity.goods.SiteInfoBean;
import com.renronix.whelper.entity.spare.SpareDetailBean;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SpareStutasAct extends BaseActivity {

    private static final String TAG = SpareStutasAct.class.getSimpleName();
    private RecyclerView mRecyclerView;
    private SpareDetailAdapter baseAdapter;
    private TextView tvNum,tvName,tvCount,tvMoney;
    /**
     * spare_status only drives initViews; mId and mBillNo come from the intent and are sent with
     * every bill request.
     */
    private String spare_status,mId,mBillNo;
    /**
     * mYanshou and mBo_Shen have their visibility set in initViews, while mBoHUi, mShenPi and
     * mYanshou are enabled or disabled after the detail arrives.
     */
    private View mYanshou,mBoHUi,mShenPi,mBo_Shen;

    @Override
    protected int loadLayoutId() {
        StatusBarUtil.setStatusBarColor(SpareStutasAct.this, ContextCompat.getColor(SpareStutasAct.this, R.color.white), true);
        return R.layout.act_spare_status;
    }

    @Override
    protected void initViews() {
        mRecyclerView = (RecyclerView) $(R.id.spare_detail_recy);
        mYanshou = $(R.id.btn_status_yanshou);
        mBoHUi = $(R.id.btn_status_bohui);
        mShenPi = $(R.id.btn_status_shenpi);
        mBo_Shen = $(R.id.btn_status_bo_shen);
        tvNum = (TextView) $(R.id.item_spare_num);
        tvName = (TextView) $(R.id.item_spare_name);
        tvCount = (TextView) $(R.id.item_spare_count);
        tvMoney = (TextView) $(R.id.item_spare_money);
        // All three extras are read as strings; a status other than "1" to "4", or none, leaves
        // the title and button visibility as the layout has them.
        spare_status = getIntent().getStringExtra("billStatus");
        mId = getIntent().getStringExtra("id");
        mBillNo = getIntent().getStringExtra("billNo");
        // Status "1" example: the title becomes approval, the accept button is hidden and the
        // reject/approve group is shown.
        if ("1".equals(spare_status)){
            setTitleStr("审批");
            mYanshou.setVisibility(View.GONE);
            mBo_Shen.setVisibility(View.VISIBLE);
        } else if ("2".equals(spare_status)){
            setTitleStr("验收");
            mYanshou.setVisibility(View.VISIBLE);
            mBo_Shen.setVisibility(View.GONE);
        } else if ("3".equals(spare_status)){
            setTitleStr("已作废 ");
            mYanshou.setVisibility(View.GONE);
            mBo_Shen.setVisibility(View.GONE);
        } else if ("4".equals(spare_status)){
            setTitleStr("已验收 ");
            mYanshou.setVisibility(View.GONE);
            mBo_Shen.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initData() {
        // setSpareDetailList runs whatever checkStoreLogin finds; nothing here makes the detail
        // load wait for or depend on the store lookup.
        checkStoreLogin();
        setSpareDetailList();
    }


    private void setSpareDetailList() {
        // The layout manager is set on every call, but the adapter is built only once, so repeated
        // loads reuse the same instance.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        if (null == baseAdapter) {
            baseAdapter = new SpareDetailAdapter(this, mRecyclerView);
        }
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("billNo",mBillNo);
            OkGoHttpHeaders headers = new OkGoHttpHeaders();
            // Concatenating with "" turns the user number into a String whatever its type.
            headers.put("currentUserAccount", "" + WmHelperAplication.getInstance().getUserInfoBean().getUserNo());
            // Header values must be plain text, so the name is URL-encoded; the one-argument
            // URLEncoder.encode uses the platform default charset.
            headers.put("currentUserName", URLEncoder.encode(WmHelperAplication.getInstance().getUserInfoBean().getUserName()));
            OkGoUtil.httpJson("http://oper-plat.example/spare/detail", headers, params, new OkGoCallback<SpareDetailBean>(this, false, true) {
                @Override
                public void onSuccessCallback(SpareDetailBean response) {
                    showDetail(response);
                }

                public void showDetail(SpareDetailBean detailBean) {
                    try {
                        // Copies the response items into a new list before handing it to the
                        // adapter; if getItemList returns null, addAll throws and the catch below
                        // ends the update before any header field is filled.
                        ArrayList<SpareDetailBean.ItemListBean> setItems = new ArrayList<>();
                        setItems.addAll(detailBean.getItemList());
                        baseAdapter.setItems(setItems);
                        // The adapter is attached only after its items are set, so its first
                        // layout already has rows to show.
                        mRecyclerView.setAdapter(baseAdapter);
                        tvNum.setText(detailBean.getBillNo());
                        // The creator name and created time are joined with a carriage return.
                        tvName.setText(detailBean.getCreatorName()+"\r"+detailBean.getCreatedString());
                        tvCount.setText("品项数:"+detailBean.getSkuCnt());
                        tvMoney.setText("金额:￥"+detailBean.getApplyTotalCost());

                        //是否有审批和验收的权限
                        String shopOwner = detailBean.getIsShopOwner();
                        String acceptor = detailBean.getIsAcceptor();
                        // Only the exact string "0" disables reject and approve; null or any other
                        // value enables both, and the acceptor flag below follows the same rule
                        // for the accept button.
                        if ("0".equals(shopOwner)){
                            mBoHUi.setEnabled(false);
                            mShenPi.setEnabled(false);
                        } else {
                            mBoHUi.setEnabled(true);
                            mShenPi.setEnabled(true);
                        }
                        if ("0".equals(acceptor)){
                            mYanshou.setEnabled(false);
                        } else {
                            mYanshou.setEnabled(true);
                        }

                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
        }
    }

    /**
     * 驳回
     */
    public void doBohui(View view) {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("id",mId);
            params.put("billNo",mBillNo);
            params.put("billStatus","3");//1待审批，2待验收，3作废，4验收完成
            OkGoHttpHeaders headers = new OkGoHttpHeaders();
            headers.put("currentUserAccount", "" + WmHelperAplication.getInstance().getUserInfoBean().getUserNo());
            headers.put("currentUserName", URLEncoder.encode(WmHelperAplication.getInstance().getUserInfoBean().getUserName()));
            // Reject and approve go to the same audit path and differ only in billStatus, "3"
            // versus "2"; accept uses its own path with "4".
            OkGoUtil.httpJson("http://oper-plat.example/spare/audit", headers, params, new OkGoCallback(this, false, true) {

                @Override
                public void onSuccessCallback(Object response) {
                    // The response is cast to String and passed to showResult, which ignores it;
                    // the dialog text is fixed.
                    showResult((String) response);
                }

                public void showResult(String result) {
                    new WuAlertDialog(SpareStutasAct.this).setMsg("已驳回！")
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Stores "1" under show_position before closing; approve
                                    // stores "2" and accept "3", overwriting any earlier value.
                                    Hawk.put("show_position","1");
                                    SpareStutasAct.this.finish();
                                }
                            }).builder().show();
                }
            });
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
        }
    }

    /**
     * 审批
     */
    public void doShenpi(View view) {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("id",mId);
            params.put("billNo",mBillNo);
            params.put("billStatus","2");//1待审批，2待验收，3作废，4验收完成
            OkGoHttpHeaders headers = new OkGoHttpHeaders();
            headers.put("currentUserAccount", "" + WmHelperAplication.getInstance().getUserInfoBean().getUserNo());
            headers.put("currentUserName", URLEncoder.encode(WmHelperAplication.getInstance().getUserInfoBean().getUserName()));
            OkGoUtil.httpJson("http://oper-plat.example/spare/audit", headers, params, new OkGoCallback(this, false, true) {

                @Override
                public void onSuccessCallback(Object response) {
                    showResult((String) response);
                }

                public void showResult(String result) {
                    new WuAlertDialog(SpareStutasAct.this).setMsg("审批完成！")
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Written before finish so the value is already saved when
                                    // this screen closes.
                                    Hawk.put("show_position","2");
                                    SpareStutasAct.this.finish();
                                }
                            }).builder().show();
                }
            });
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
        }
    }

    /**
     * 验收
     */
    public void doYanshou(View view) {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("id",mId);
            params.put("billNo",mBillNo);
            params.put("billStatus","4");//1待审批，2待验收，3作废，4验收完成
            OkGoHttpHeaders headers = new OkGoHttpHeaders();
            headers.put("currentUserAccount", "" + WmHelperAplication.getInstance().getUserInfoBean().getUserNo());
            headers.put("currentUserName", URLEncoder.encode(WmHelperAplication.getInstance().getUserInfoBean().getUserName()));
            OkGoUtil.httpJson("http://oper-plat.example/spare/accept", headers, params, new OkGoCallback(this, false, true) {

                @Override
                public void onSuccessCallback(Object response) {
                    showResult((String) response);
                }

                public void showResult(String result) {
                    new WuAlertDialog(SpareStutasAct.this).setMsg("验收完成！")
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Same order as the other actions: save show_position, then
                                    // close.
                                    Hawk.put("show_position","3");
                                    SpareStutasAct.this.finish();
                                }
                            }).builder().show();
                }
            });
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
        }
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        // Title taps are routed to onClick below, which only passes them to the base class.
        mTitle.setOnClickListener(this);
    }

    @Override
    protected void onClick(View v, int id) {
        super.onClick(v, id);
    }

    /**
     * Filled only by a successful checkStoreLogin; siteName is shown through setMoreStr and siteNO
     * is also saved to Hawk.
     */
    private String siteNO;
    private String siteName;

    private void checkStoreLogin() {
        // Off Wi-Fi no lookup is sent and only a toast appears, so siteNO and siteName stay null.
        if (NetworkUtil.isWifi(this)) {
            Map<String, Object> params = new HashMap<>();
            // The IP is captured final so that both callback branches can put it in their toast.
            final String ip = NetworkUtil.getIPAddress(this);
            params.put("ip", ip);
            OkGoUtil.httpJson("http://mchain.example/api/comm/siteInfo/getSiteInfoByIP", params, 5L, 0, new OkGoCallback<SiteInfoBean>(this, false, false) {

                @Override
                public void onSuccessCallback(SiteInfoBean response) {
                    showSite(response);
                }

                public void showSite(SiteInfoBean siteInfoBean) {
                    try {
                        // A null response or empty site number counts as no store found and gives
                        // the same toast as a failed request.
                        if (siteInfoBean == null || StrUtil.isEmpty(siteInfoBean.getSiteNo())) {
                            SpareStutasAct.this.showFailToast("该IP：" + ip + "找不到\n对应门店，请检查设置确认\n连接到门店Wifi");
                            return;
                        }
                        siteName = siteInfoBean.getSiteName();
                        siteNO = siteInfoBean.getSiteNo();
                        SpareStutasAct.this.setMoreStr(siteName);
                        // Saved under saleSiteNo, replacing any value stored by an earlier lookup.
                        Hawk.put("saleSiteNo",siteNO);
                    } catch (Exception e) {
                        Log.e("--SpareStutasAct--", "出错了；" + e);
                    }
                }

                @Override
                public void onErrorCallback(String resultCode, String msg, String requestUrl) {
                    SpareStutasAct.this.showFailToast("该IP：" + ip + "找不到\n对应门店，请检查设置确认\n连接到门店Wifi");
                }
            });
        } else {
            showFailToast("请连接门店Wifi");
        }
    }

    /**
     * Reads no clock; the result is always 0.
     */
    public long getTime() {
        return 0;
    }
}
