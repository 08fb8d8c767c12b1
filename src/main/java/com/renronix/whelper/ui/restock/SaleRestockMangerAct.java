/*
 * Works out which store the device is in by sending its Wi-Fi IP address to a lookup service, then
 * opens one of three abnormal-goods, replenishment or count screens with that store.
 * checkStoreLogin runs in onStart, so the lookup repeats each time the screen becomes visible,
 * including on return from a child screen. The callback writes siteName and siteNO, stores the
 * site number in Hawk under "saleSiteNo", and clears both fields on an error or an empty result.
 * onClick reads the same two fields, opens a screen only when both are non-empty, and otherwise
 * shows a toast naming the current IP.
 */
package com.renronix.whelper.ui.restock;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.net2.OkGoCallback;
import com.renronix.lib.net2.OkGoUtil;
import com.renronix.lib.util.NetworkUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.goods.SiteInfoBean;
import com.renronix.whelper.ui.restock.count.AbnormalCountAct;
import com.renronix.whelper.ui.restock.goods.AbnormalPresentationGoodsAct;
import com.renronix.whelper.ui.restock.replenishment.AbnormalReplenishmentAct;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：卖场补货管理
 */

public class SaleRestockMangerAct extends BaseActivity {
    private static final String TAG = "SaleRestockMangerAct";
    private TextView presentationTV , abnormalTV , countTV;
    /**
     * Both are null until a lookup succeeds; the click handlers require both non-empty before
     * passing them on as the "siteName" and "siteNo" extras.
     */
    private String siteNO , siteName;

    @Override
    protected int loadLayoutId() {
        return R.layout.act_restock_sale_manger;
    }

    @Override
    protected void initViews() {
        presentationTV = $(R.id.abnormal_presentation_tv);
        abnormalTV = $(R.id.replenishment_abnormal_tv);
        countTV = $(R.id.replenishment_count_tv);
    }

    @Override
    protected void initData() {
        setTitleStr("卖场补货");
    }

    @Override
    protected void bindListener() {
        presentationTV.setOnClickListener(this);
        abnormalTV.setOnClickListener(this);
        countTV.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Running the lookup here rather than once in initData picks up a Wi-Fi change made while
        // the screen was hidden.
        checkStoreLogin();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.abnormal_presentation_tv:
                // Each of the three entries applies the same check and the same IP toast, and
                // differs only in the target activity.
                if(StrUtil.isNotEmpty(siteName) && StrUtil.isNotEmpty(siteNO)){
                    startActivity(new Intent(this, AbnormalPresentationGoodsAct.class)
                            .putExtra("siteName", siteName).putExtra("siteNo", siteNO));
                }else{
                    // This IP is read again at click time, so it can differ from the address sent
                    // in the last lookup.
                    showFailToast("该IP："+NetworkUtil.getIPAddress(this)+"找不到\n对应门店，请检查设置确认\n连接到门店Wifi");
                }
                break;
            case R.id.replenishment_abnormal_tv:
                if(StrUtil.isNotEmpty(siteName) && StrUtil.isNotEmpty(siteNO)){
                    startActivity(new Intent(this, AbnormalReplenishmentAct.class)
                            .putExtra("siteName", siteName).putExtra("siteNo", siteNO));
                }else{
                    showFailToast("该IP："+NetworkUtil.getIPAddress(this)+"找不到\n对应门店，请检查设置确认\n连接到门店Wifi");
                }
                break;
            case R.id.replenishment_count_tv:
                if(StrUtil.isNotEmpty(siteName) && StrUtil.isNotEmpty(siteNO)){
                    startActivity(new Intent(this, AbnormalCountAct.class)
                            .putExtra("siteName", siteName).putExtra("siteNo", siteNO));
                }else{
                    showFailToast("该IP："+NetworkUtil.getIPAddress(this)+"找不到\n对应门店，请检查设置确认\n连接到门店Wifi");
                }
                break;
            default:
                break;
        }
    }


    private void checkStoreLogin() {
        // Off Wi-Fi the method returns before touching siteName and siteNO, so values from an
        // earlier successful lookup remain usable.
        if (!NetworkUtil.isWifi(this)) {
            showFailToast("请连接门店Wifi");
            return;
        }
        final String ipAddress = NetworkUtil.getIPAddress(this);
        Map<String, String> params = new HashMap<>();
        params.put("ip", ipAddress);
        OkGoUtil.httpJson("http://api.example/api/comm/siteInfo/getSiteInfoByIP",
                params,
                5L,
                0,new OkGoCallback<SiteInfoBean>(this,false,false) {
                    @Override
                    public void onSuccessCallback(SiteInfoBean siteInfoBean) {
                        handleSiteInfo(siteInfoBean);
                    }

                    @Override
                    public void onErrorCallback(String code, String message, String data) {
                        // A failed request clears both fields, so no screen opens on stale store
                        // data.
                        siteName = null;
                        siteNO = null;
                        showFailToast("该IP："+ipAddress+"找不到\n对应门店，请检查设置确认\n连接到门店Wifi");
                    }

                    private void handleSiteInfo(SiteInfoBean siteInfoBean){
                        try {
                            // A missing bean or empty site number counts as "no store for this
                            // IP", the same outcome as a failed request.
                            if( siteInfoBean== null || StrUtil.isEmpty(siteInfoBean.getSiteNo())){
                                siteName = null;
                                siteNO = null;
                                showFailToast("该IP："+ipAddress+"找不到\n对应门店，请检查设置确认\n连接到门店Wifi");
                                return;
                            }
                            siteName = siteInfoBean.getSiteName();
                            siteNO = siteInfoBean.getSiteNo();
                            // The site number is cached under "saleSiteNo" only after a successful
                            // match; on failure the earlier cached value is left as it was.
                            Hawk.put("saleSiteNo",siteNO);
                        }catch (Exception e){
                            LogManager.e(TAG,e.toString());
                        }
                    }

                });
    }

}
