/*
 * Records scanned work-order barcodes for the cached user and shows that user's collection counts.
 * initData loads the user account from the Hawk cache before its first count request, so the
 * account must be set before any request runs. A scan is first checked by its prefix and length. A
 * valid code is posted together with the user number, and a success refreshes the counts.
 * findBillNoInfo fetches today's, this month's and last month's totals, and its onFinished
 * restarts the scanner. Server errors are shown from a JSON "result" text that is split at its
 * first newline into a title and a message.
 */
package com.renronix.whelper.ui.quickcut;

import android.text.format.DateUtils;
import android.widget.TextView;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseScanCodeActivity;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.util.NetworkUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.quickcut.WorkOrderBean;
import com.renronix.whelper.entity.user.UserAccount;
import com.renronix.whelper.util.ApiCallback;
import com.renronix.whelper.util.AppUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 功能:采集工单
 */
public class QuickCutAct extends BaseScanCodeActivity {

    private static final String TAG = "QuickCutAct";
    private TextView tv_date;
    private TextView stv_today_num;
    private TextView stv_mouth_num;
    private TextView stv_last_num;
    /**
     * Last code that passed checkQuickCutCode; the success toast reads it, so a newer scan can
     * replace it before an earlier response arrives.
     */
    private String billNo;
    private UserAccount userAccount;

    @Override
    protected int loadLayoutId() {
        return R.layout.act_workorder;
    }


    @Override
    protected void initViews() {
        super.initViews();
        tv_date = $(R.id.tv_date);
        stv_today_num = $(R.id.stv_today_num);
        stv_mouth_num = $(R.id.stv_mouth_num);
        stv_last_num = $(R.id.stv_last_num);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleStr("采集工单");
        // The account from this cache supplies the userNo that both requests send; findBillNoInfo
        // on the next line already reads it.
        userAccount = Hawk.get("MENU_CACHE");
        tv_date.setText(DateUtils.formatDateTime(QuickCutAct.this,System.currentTimeMillis(),DateUtils.FORMAT_SHOW_YEAR));
        findBillNoInfo();
    }

    /**
     * A code starting with 'D' must be 13 or 18 characters, and any other code must be 13 or 14;
     * for example, an 18-character "D..." passes, while a 14-character "D..." fails.
     */
    private boolean checkQuickCutCode(String qrCode){
        if(StrUtil.isEmpty(qrCode)) return false;
        if(qrCode.charAt(0)=='D'){
            return qrCode.length() == 13 || qrCode.length() == 18  ;
        }else{
            return qrCode.length() == 13 || qrCode.length() == 14 ;
        }
    }
    @Override
    protected void scanQRCodeSuccess(final String qrCode) {
        if(!checkQuickCutCode(qrCode)){
            notifyDialog("请扫描工单条码或多点会员码","");
            return;
        }
        billNo = qrCode;
        // The network check comes after billNo is stored, so an offline scan still replaces
        // billNo.
        if (!NetworkUtil.checkNetworkValid(this)) {
            notifyDialog("请检查网络连接后重试", "网络异常");
            return;
        }
        RequestParams requestParams = new RequestParams("http://api.example/api/fastCut/inputBillInfo");
        Map<String, String> map = new HashMap<>();
        map.put("userNo", userAccount.getUserInfo().getUserNo());
        map.put("billNo", qrCode);
        requestParams.setBodyContent(new Gson().toJson(map));
        showLoadingView();
        x.http().post(requestParams, new ApiCallback<String>(this, "0000", "-1", false) {
            @Override
            public void onSuccessResult(String data) {
                showSuccessToast(billNo + "\n采集成功" );
                findBillNoInfo();
            }

            @Override
            public void onErrorResult(String code, String msg) {
                // A non-JSON error body gets the generic invalid-barcode dialog.
                if (AppUtil.isNotJson(msg)) {
                    notifyDialog("请扫描工单条码", "该条码无效");
                } else {
                    try {
                        JSONObject joResult = new JSONObject(msg);
                        if (joResult.has("result")) {
                            String[] strings = formatString(joResult.getString("result"));
                            // formatString leaves both entries null when there is no usable
                            // newline, which falls through to the generic dialog. The second part
                            // is passed first and the first part second, the same
                            // message-then-title order as the network dialog above.
                            if(StrUtil.isNotEmpty(strings[1]) && StrUtil.isNotEmpty(strings[0])){
                                notifyDialog(strings[1], strings[0]);
                            }else{
                                notifyDialog("请扫描工单条码", "该条码无效");
                            }
                        } else {
                            notifyDialog("请扫描工单条码", "该条码无效");
                        }
                    } catch (JSONException e) {
                        LogManager.e(TAG, e.toString());
                    }
                }

            }
        });
    }


    /**
     * Called from initData and after each successful collection, so the three totals follow every
     * recorded scan.
     */
    private void findBillNoInfo(){
        RequestParams requestParams = new RequestParams("http://api.example/api/fastCut/countBillInfo");
        Map<String, String> map = new HashMap<>();
        map.put("userNo", userAccount.getUserInfo().getUserNo());
        requestParams.setBodyContent(new Gson().toJson(map));
        x.http().post(requestParams, new ApiCallback<String>(this, "0000", "-1", false) {
            @Override
            public void onSuccessResult(String data) {
                // The response body is parsed as a WorkOrderBean whose getData() holds the nested
                // bean with the totals; a null inner bean leaves the previous numbers on screen.
                WorkOrderBean orderBean = new Gson().fromJson(data,WorkOrderBean.class);
                final WorkOrderBean workOrderBean=orderBean.getData();
                if(workOrderBean!=null){
                    stv_today_num.setText(workOrderBean.getTodayNum());
                    stv_mouth_num.setText(workOrderBean.getThisMonNum());
                    stv_last_num.setText(workOrderBean.getLastMonNum());
                }
            }
            @Override
            public void onFinished() {
                super.onFinished();
                restartScan();
            }
        });
    }

    /**
     * 按第一个换行符把结果信息拆成两段
     */
    private String[] formatString(String resultInfo){
        // Both entries start as null, and only a newline after at least one character fills them;
        // for "A\nB", index is 1, giving ["A", "B"]. A leading newline (index 0) or no newline
        // returns two nulls.
        String[] strings = new String[2];
        if(StrUtil.isNotEmpty(resultInfo)){
            int index = resultInfo.indexOf("\n");
            if(index > 0){
                strings[0] = resultInfo.substring(0,index);
                strings[1] = resultInfo.substring(index+1,resultInfo.length());
            }
        }
        return strings;
    }


}
