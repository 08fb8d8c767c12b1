/*
 * Lets the user pick display-standard query conditions from six spinners, then fetches the
 * matching standard. The spinners are filled from a CommPcdNaviBean cached in Hawk under
 * "CurPcdNaviWhereNoBlank" plus the value stored as "Mant". A toolbar click runs fetchInputValue
 * on the UI thread to copy the selections into naviWhere. loadPcdStand then sends them through
 * WebServiceClient on the shared executor, and the reply or error returns to handleMessage through
 * mHandler. handleMessage updates naviWhere, writes it back under the same Hawk key and starts
 * PCDStandPromoAct with no extras.
 */
package com.renronix.whelper.ui.stand;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TableRow;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseActivity;
import com.renronix.whelper.R;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.adapter.NaviSpinnerAdapter;
import com.renronix.whelper.service.WebServiceClient;
import com.renronix.whelper.entity.stand.CommPcdNaviBean;
import com.renronix.whelper.entity.stand.PcdStandBean;

import java.util.ArrayList;

/**
 * 陈列标准输入版
 */
public class PCDStandInputNaviAct extends BaseActivity implements Handler.Callback {

    /**
     * Skips the first onItemSelected call, so only later selections change which row is visible;
     * after that call it stays false.
     */
    private boolean isInit = true;
    private TableRow puunitRow, themeRow;
    private Spinner siteTmplSpinner, aktnrSpinner, promoTypeSpinner, puunitSpinner, themeSpinner,
            pcdTypeSpinner;
    /**
     * Suffix of the Hawk key for the cached conditions, read from "Mant"; when empty,
     * setSpinnerData leaves naviWhere null and the spinners without adapters.
     */
    private String mandt;
    private CommPcdNaviBean naviWhere;
    private Handler mHandler;// 加载商品陈列标准处理句柄


    @Override
    protected int loadLayoutId() {
        return R.layout.act_stand_promo_navi;
    }

    @Override
    protected void initViews() {
        siteTmplSpinner = $(R.id.SiteTmpl);
        aktnrSpinner = $(R.id.Aktnr);
        promoTypeSpinner = $(R.id.PromoType);
        themeSpinner = $(R.id.Theme);
        puunitSpinner = $(R.id.Puunit);
        pcdTypeSpinner = $(R.id.PcdType);
        puunitRow = $(R.id.puunit_row);
        themeRow = $(R.id.theme_row);
    }

    @Override
    protected void initData() {
        setTitleStr("陈列标准查询");
        setMoreStr("查询");
        setSpinnerData();
        // Handler(Callback) binds to the looper of the thread running initData, so messages sent
        // by loadPcdStand from the executor thread are handled on that thread.
        mHandler = new Handler(this);
    }

    @Override
    protected void bindListener() {
        mMore.setOnClickListener(this);
        // Position 0 shows the puunit row and hides the theme row; any other position does the
        // reverse. This matches fetchInputValue, which reads puunit only for position 0.
        promoTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (isInit) {
                    isInit = false;
                } else if (position == 0) {
                    puunitRow.setVisibility(View.VISIBLE);
                    themeRow.setVisibility(View.GONE);
                } else {
                    puunitRow.setVisibility(View.GONE);
                    themeRow.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_more:
                // fetchInputValue runs here on the UI thread before the task is queued, so the
                // worker reads only values already copied into naviWhere, never the spinner
                // widgets.
                showLoadingView();
                fetchInputValue();
                // The Thread object serves only as a Runnable; the executor calls its run method
                // on one of its own threads.
                WmHelperAplication.getExecutorService().execute(new Thread() {
                    @Override
                    public void run() {
                        loadPcdStand();
                    }
                });
                break;
        }
    }

    //设置属性值
    private void setSpinnerData() {
        mandt = Hawk.get("Mant", "");
        if (!TextUtils.isEmpty(mandt)) {
            naviWhere = Hawk.get("CurPcdNaviWhereNoBlank" + mandt, null);
            if (naviWhere != null) {
                // Each cast requires the getter to return an ArrayList at runtime; any other List
                // type throws ClassCastException here.
                NaviSpinnerAdapter siteTmplAdapter = new NaviSpinnerAdapter((ArrayList<String>) naviWhere.getSiteTmplList(), PCDStandInputNaviAct.this);
                siteTmplSpinner.setAdapter(siteTmplAdapter);
                NaviSpinnerAdapter aktnrAdapter = new NaviSpinnerAdapter((ArrayList<String>) naviWhere.getAktnrList(), PCDStandInputNaviAct.this);
                aktnrSpinner.setAdapter(aktnrAdapter);
                NaviSpinnerAdapter promoTypeAdapter = new NaviSpinnerAdapter((ArrayList<String>) naviWhere.getPromoTypeList(), PCDStandInputNaviAct.this);
                promoTypeSpinner.setAdapter(promoTypeAdapter);
                NaviSpinnerAdapter puunitAdapter = new NaviSpinnerAdapter((ArrayList<String>) naviWhere.getPuunitList(), PCDStandInputNaviAct.this);
                puunitSpinner.setAdapter(puunitAdapter);
                NaviSpinnerAdapter themeAdapter = new NaviSpinnerAdapter((ArrayList<String>) naviWhere.getThemeList(), PCDStandInputNaviAct.this);
                themeSpinner.setAdapter(themeAdapter);
                NaviSpinnerAdapter pcdTypeAdapter = new NaviSpinnerAdapter((ArrayList<String>) naviWhere.getPcdTypeList(), PCDStandInputNaviAct.this);
                pcdTypeSpinner.setAdapter(pcdTypeAdapter);
            }
        }
    }

    //获取spinner中的属性值,记录当前NaviWhere中的已选查询条件
    private void fetchInputValue() {
        // Both are cleared first so that only the one matching the promo type holds a value. For
        // example, with promo type position 0 the theme stays "" and puunit gets the selected
        // text.
        naviWhere.setCurPuunit("");
        naviWhere.setCurTheme("");
        // Each spinner needs at least one item, because getSelectedItem() returns null on an empty
        // adapter and toString() would then throw.
        naviWhere.setCurSiteTmpl(siteTmplSpinner.getSelectedItem().toString());
        naviWhere.setCurAktnr(aktnrSpinner.getSelectedItem().toString());

        if (promoTypeSpinner.getSelectedItemPosition() == 0) {
            naviWhere.setCurPuunit(puunitSpinner.getSelectedItem().toString());
        } else {
            naviWhere.setCurTheme(themeSpinner.getSelectedItem().toString());
        }
        naviWhere.setCurPcdType(pcdTypeSpinner.getSelectedItem().toString());
    }

    // 加载商品陈列标准
    private void loadPcdStand() {
        //请求参数
        String[] paramValues = {
                Hawk.get("USER_PHONE", ""), Hawk.get("CurSuperMenuID", ""),
                naviWhere.getWhere(naviWhere.getCurSiteTmpl()), naviWhere.getCurAktnr(),
                naviWhere.getWhere(naviWhere.getCurPuunit()), naviWhere.getWhere(naviWhere.getCurTheme()),
                naviWhere.getWhere(naviWhere.getCurPcdType()), "WMApp"};
        // The names are listed in the same order as paramValues, and both arrays hold eight
        // entries.
        String[] paramNames = {"CurLoginUserNo", "FuncMenuID", "StandSiteTmpl", "StandAktnr",
                "StandPuunit", "StandTheme", "StandPcdType", "AuthKey"};
        // On any failure the stack trace is printed and message 1 carries the error, so
        // handleMessage hides the loading view and shows it.
        try {
            //请求结果
            PcdStandBean response = WebServiceClient.executeJson(WebServiceClient.buildJsonObject(paramValues, paramNames), PcdStandBean.class);
            // what 0 carries the reply; what 1 an error.
            Message msg = mHandler.obtainMessage(0, response);
            mHandler.sendMessage(msg);
        } catch (Throwable e) {
            e.printStackTrace();
            mHandler.sendMessage(mHandler.obtainMessage(1, e.toString()));
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Flag 0 copies the standard's data into naviWhere. Flag 6 resets it with reInit,
                // sets CurPcdNum from the puunit spinner's selection and shows the message. Any
                // other flag changes nothing, yet the bean is still saved and PCDStandPromoAct
                // still opens.
                PcdStandBean submitResponse = (PcdStandBean) msg.obj;
                // 获取陈列标准成功
                if (submitResponse.getResultFlag() == 0) {
                    naviWhere.setCurStandNo(submitResponse.getStandNo());
                    naviWhere.setCurPcdNum(submitResponse.getPcdNum());
                    naviWhere.setPcdNoList(submitResponse.getPcdNoList());
                    naviWhere.setImgInfoList(submitResponse.getImgInfoList());
                    naviWhere.setMerchList(submitResponse.getMerchList());
                } else if (submitResponse.getResultFlag() == 6) {
                    naviWhere.reInit();
                    naviWhere.setCurPcdNum(puunitSpinner.getSelectedItem().toString());
                    showFailToast(submitResponse.getResultMesg());
                }
                // Saved under the key that setSpinnerData reads, so the updated bean is what the
                // spinners are built from the next time this screen is created.
                Hawk.put("CurPcdNaviWhereNoBlank" + mandt, naviWhere);
                startActivity(new Intent(PCDStandInputNaviAct.this, PCDStandPromoAct.class));
                hideLoadingView();
                break;
            case 1:
                hideLoadingView();
                showFailToast((String) msg.obj);
                break;
        }
        // Returning false lets the Handler also run its own handleMessage, which does nothing for
        // a plain Handler.
        return false;
    }

}
