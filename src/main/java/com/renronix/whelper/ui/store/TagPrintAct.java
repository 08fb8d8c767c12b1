/*
 * Shows one product's short name and SKU/barcode and prints its big price tag, small price tag or
 * out-of-stock card. Each onResume shows the loader and calls doRequest, which queries WcfClient
 * on the shared executor using the stored merch code and posts the reply as message 1.
 * loadPageDetail then fills the text, stores the merch ID and shows the three print buttons. A
 * button tap calls doPrint with label type "1", "2" or "3", which sends the stored merch ID and
 * posts the reply as message 2. Both requests read the site IP, site number and user code from
 * Hawk.
 */
package com.renronix.whelper.ui.store;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.entity.goods.GoodsOverviewBean;
import com.renronix.whelper.entity.goods.SiteMangCommBean;
import com.renronix.whelper.service.wcf.WcfClient;

/**
 * 标签打印
 */
public class TagPrintAct extends BaseActivity implements Handler.Callback {
    private LinearLayout ll_big;
    private LinearLayout ll_small;
    private LinearLayout ll_que;
    private TextView id_shortName_tv;
    private TextView id_barcode_tv;
    private static final String TAG = "TagPrintAct";
    /**
     * Sent as PageNo in every print request; the lookup in doRequest sends 0 instead.
     */
    private static final int PAGE_NO_8 = 8;
    /**
     * Created in initData and set to null in onDestroy; the worker threads post their results to
     * it, so the results are handled on its thread.
     */
    private Handler mHandler;

    @Override
    protected int loadLayoutId() {
        return R.layout.act_site_mang_merch_tag_print;
    }

    @Override
    protected void initViews() {
        id_shortName_tv = $(R.id.id_shortName_tv);
        id_barcode_tv = $(R.id.id_barcode_tv);
        ll_big = $(R.id.ll_big);
        ll_small = $(R.id.ll_small);
        ll_que = $(R.id.ll_que);
    }

    @Override
    protected void initData() {
        setTitleStr("打印价签");
        setMoreStr(Hawk.get("CurMangSiteName",""));
        mHandler = new Handler(this);

    }

    @Override
    protected void onResume() {
        // Runs before super.onResume on every resume, so coming back to this screen fetches the
        // product again.
        showLoadingView();
        doRequest();
        super.onResume();
    }

    @Override
    protected void bindListener() {
        ll_big.setOnClickListener(this);
        ll_small.setOnClickListener(this);
        ll_que.setOnClickListener(this);
    }

    @Override
    protected void onClick(View v, int id) {
        // The loader shown here is hidden when message 2 arrives in handleMessage.
        showLoadingView();
        switch (id) {
            case R.id.ll_big://大价签打印
                doPrint("1");
                break;
            case R.id.ll_small://小价签打印
                doPrint("2");
                break;
            case R.id.ll_que://缺货卡打印
                doPrint("3");
                break;
        }
    }

    private void doPrint(final String TagType) {
        WmHelperAplication.getExecutorService().execute(new Thread() {
            @Override
            public void run() {
                // CurMangSiteMerchID is written by loadPageDetail, so a print sends whatever ID
                // the last lookup stored; PrintQty is always one.
                String[] mValues = {Hawk.get("CurMangSiteMerchID"), TagType, "1", PAGE_NO_8 + ""};
                String[] mKeys = {"MerchCode", "SelectLabelID", "PrintQty", "PageNo"};
                SiteMangCommBean obj = null;
                try {
                    // Passes site IP, site number, user code, the code "10000", and a JSON object
                    // built from the value and key arrays, which line up by index.
                    obj = WcfClient.callWcfService(Hawk.get("CurMangSiteIP",""), Hawk.get("CurMangSiteNo",""), Hawk.get("CurMangSiteUserCode",""), "10000", WcfClient
                            .buildJsonObject(mValues, mKeys));
                    mHandler.sendMessage(mHandler.obtainMessage(2, obj));
                } catch (Throwable throwable) {
                    // A failure is only logged; no message is posted, so handleMessage never sees
                    // it.
                    LogManager.e(TAG, throwable.toString());
                }
            }
        });
    }

    private void doRequest() {
        WmHelperAplication.getExecutorService().execute(new Thread() {
            @Override
            public void run() {
                // The lookup key is CurMangSiteMerchCode, a different stored value from the merch
                // ID that doPrint sends.
                String[] mValues = {Hawk.get("CurMangSiteMerchCode",""), 0 + ""};
                String[] mKeys = {"MerchCode", "PageNo"};
                SiteMangCommBean obj = null;
                try {
                    obj = WcfClient.callWcfService(Hawk.get("CurMangSiteIP",""), Hawk.get("CurMangSiteNo",""), Hawk.get("CurMangSiteUserCode",""), "10000", WcfClient
                            .buildJsonObject(mValues, mKeys));
                    mHandler.sendMessage(mHandler.obtainMessage(1, obj));
                } catch (Throwable throwable) {
                    LogManager.e(TAG, throwable.toString());
                }
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1://处理查找后的结果
                SiteMangCommBean obj = (SiteMangCommBean) msg.obj;
                // A null reply closes the screen after the toast, since there is nothing to show
                // or print.
                if (obj == null) {
                    showFailToast("请求错误请重试!");
                    finish();
                } else {
                    // Result flag 1 means the product was found, 2 means no such product, and any
                    // other value is treated as a server failure.
                    if (obj.getResultFlag() == 1) {
                        loadPageDetail(obj.getJsonData());
                    } else if (obj.getResultFlag() == 2) {
                        notifyDialog("无此商品", true);
                    } else {
                        notifyDialog("服务器异常，获取数据失败!", true);
                    }
                }
                break;
            case 2://打印
                hideLoadingView();
                SiteMangCommBean obj2 = (SiteMangCommBean) msg.obj;
                if (obj2 != null) {
                    // Only flag 1 counts as a printed tag; a null reply shows no toast at all.
                    if (obj2.getResultFlag() == 1) {
                        showSuccessToast("价签打印成功！");
                    } else {
                        showFailToast("价签打印失败！");
                    }
                }
                break;
        }
        return false;
    }

    private void loadPageDetail(String jsonData) {
        // Drops the first and last characters and turns every null into an empty string, e.g.
        // [{"a":null}] becomes {"a":""}, so Gson reads empty strings instead of nulls.
        String json = jsonData.substring(1, jsonData.length() - 1).replace("null", "\"\"");
        if (StrUtil.isNotEmpty(json)) {
            GoodsOverviewBean detail = new Gson().fromJson(json, new TypeToken<GoodsOverviewBean>() {
            }.getType());
            String shortName = detail.getSimpleName();
            String barcode = detail.getBarCode();
            // Stored before the name and barcode check, so the ID used for printing is saved even
            // when the buttons stay hidden.
            Hawk.put("CurMangSiteMerchID", detail.getMerchID());
            // The buttons appear only when both short name and barcode are non-empty; the second
            // line shows SKU and barcode joined by a slash.
            if (StrUtil.isNotEmpty(shortName) && StrUtil.isNotEmpty(barcode)) {
                id_shortName_tv.setText(shortName);
                id_barcode_tv.setText(detail.getSKU() + "/" + barcode);
                ll_big.setVisibility(View.VISIBLE);
                ll_small.setVisibility(View.VISIBLE);
                ll_que.setVisibility(View.VISIBLE);
            }
            // The loader shown in onResume is hidden here, after the parsed data has been applied.
            hideLoadingView();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Passing null removes every pending callback and message, so a reply already queued
            // is not handled after destruction.
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
    }
}
