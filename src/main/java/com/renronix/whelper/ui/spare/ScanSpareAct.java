/*
 * Collects spare goods items into the static mSpareDatas list. On start it looks up the store site
 * from the device's Wi-Fi IP address and keeps the site number. A code can arrive from the camera
 * scanner, from a burst of four or more characters inserted into the code field, or from an editor
 * action. Each code is sent with the site number to the site stock query. If the returned item's
 * sku or barcode is already in the list, it is rejected. Otherwise a dialog asks for a quantity,
 * checks it against stock, fills in quantity and cost, and appends the item.
 */
package com.renronix.whelper.ui.spare;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseScanCodeActivity;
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
import com.renronix.whelper.entity.spare.SpareGoodsInfoBean;
import com.renronix.whelper.widget.MyDialog;
import com.renronix.widgets.ClearEditText;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScanSpareAct extends BaseScanCodeActivity implements TextView.OnEditorActionListener {

    private static final String TAG = "ScanSpareAct";
    //创建后提交的商品信息
    public static List<SpareGoodsInfoBean> mSpareDatas = new ArrayList<>();
    /**
     * Editable code field. Its TextWatcher and editor-action listener both feed scanQRCodeSuccess.
     */
    private ClearEditText mGoodsCodeCT;
    /**
     * Set only inside onTextChanged and reset there before returning, so it never carries state
     * between callbacks.
     */
    private boolean isCover = false;
    /**
     * Stays null until checkStoreLogin succeeds. Stock queries sent before then carry a null
     * siteNo.
     */
    private String siteNO;//站点编号
    private String siteName;
    /**
     * The quantity dialog that is currently open, if any. showMyDialog checks it so that only one
     * is shown at a time.
     */
    private MyDialog selfDialog;

    @Override
    protected int loadLayoutId() {
        // The status bar colour is set here, before the layout id is returned to the base class.
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white), true);
        return R.layout.act_scan_spare;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mGoodsCodeCT = $(R.id.ct_merch_code);
        // Focusing the field at once lets text input land in it without a tap.
        mGoodsCodeCT.requestFocus();
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleStr("请扫描商品");
        checkStoreLogin();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {// Respond to the action bar's Up/Home button
            // CLEAR_TOP with SINGLE_TOP reuses an existing SpareCreateAct below this screen and
            // finishes every activity above it, including this one, instead of stacking a new
            // copy.
            startActivity(new Intent(ScanSpareAct.this, SpareCreateAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        mGoodsCodeCT.setOnEditorActionListener(this);
        mGoodsCodeCT.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //一次新增4个及以上字符时视为扫码输入，直接发起请求
                if (count >= 4) {// 字符个数
                    // A burst inserted at position 0 is treated as the whole code. A burst
                    // inserted after existing text is treated as a new code that should replace
                    // the old one.
                    if (start == 0) {
                        isCover = false;
                    } else {
                        isCover = true;
                    }

                    if (isCover) {
                        //只保留本次新增的字符
                        String str = s.subSequence(start, start + count).toString();
                        mGoodsCodeCT.setText(str);
                        mGoodsCodeCT.setSelection(str.length());
                        isCover = false;
                        // Returning here stops the outer call from also sending the mixed text.
                        // The request comes from the nested callback that setText triggers.
                        return;
                    }

                    // The whole field is sent, not just the inserted part. For a start of 0 the
                    // two are normally the same.
                    String mBarCode = mGoodsCodeCT.getText().toString();
                    scanQRCodeSuccess(mBarCode);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                //如果首字符输入为小数点，则删除
                String str = s.toString();
                // A lone "." is removed. The deletion fires onTextChanged with count 0, so it
                // never triggers a request.
                if (str.length() == 1 && str.contains(".")) {
                    s.delete(0, 1);
                }

            }
        });

    }

    @Override
    protected void scanQRCodeSuccess(String code) {
        try {
            // Blocks empty codes from every input path before any request is built.
            if (StrUtil.isEmpty(code)) {
                notifyDialog("条码不能为空，请重新扫描或输入", "提示");
                return;
            }

            Map<String, String> params = new HashMap<>();
            params.put("merchCode", code);
            // siteNO may still be null if the site lookup failed or has not finished.
            params.put("siteNo", siteNO);

            OkGoHttpHeaders headers = new OkGoHttpHeaders();
            headers.put("currentUserAccount", "" + WmHelperAplication.getInstance().getUserInfoBean().getUserNo());
            // The user name is URL-encoded, so non-ASCII characters travel as percent escapes in
            // the header.
            headers.put("currentUserName", URLEncoder.encode(WmHelperAplication.getInstance().getUserInfoBean().getUserName()));

            OkGoUtil.httpJson("http://oper-plat.example/spare/getSiteStock", headers, params, new OkGoCallback<SpareGoodsInfoBean>(ScanSpareAct.this, false, true) {
                //请求成功
                @Override
                public void onSuccessCallback(SpareGoodsInfoBean response) {
                    checkDuplicateSku(response);
                }

                //判断sku或条码是否已经被添加
                public void checkDuplicateSku(SpareGoodsInfoBean response){
                    // An item counts as a duplicate when either its sku or its barcode matches an
                    // item already in the list; both fields do not need to match.
                    for(int i = 0; i <mSpareDatas.size(); i++){
                        if(response.getSku().equals(mSpareDatas.get(i).getSku())
                                || response.getBarCode().equals(mSpareDatas.get(i).getBarCode())){
                            new WuAlertDialog(ScanSpareAct.this).setMsg("单品已创建！")
                                    .setPositiveButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Scanning restarts only when the alert is confirmed.
                                            // Clearing the field fires onTextChanged with count 0,
                                            // so no new request is sent.
                                            restartScan();
                                            //清空编码输入栏
                                            mGoodsCodeCT.setText("");
                                        }
                                    }).builder().show();
                            return;
                        }
                    }

                    // Reached only when no item in the list matched.
                    showMyDialog(response);
                }

                @Override
                public void onErrorCallback(String errorCode, String msg, String result) {
                    com.orhanobut.logger.Logger.e("========errorCode=" + errorCode + "========msg=" + msg + "========result=" + result,
                            new Object[0]);
                    new WuAlertDialog(ScanSpareAct.this).setMsg(msg)
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mGoodsCodeCT.setText("");
                                }
                            }).builder().show();
                    // Unlike the duplicate case, scanning restarts at once, without waiting for
                    // the alert to be confirmed.
                    restartScan();
                }
            });
        } catch (Exception e) {
            // Any exception while building the request, for example one thrown while reading the
            // user info, restarts scanning and logs the exception.
            restartScan();
            LogManager.e(TAG, e.toString());
        }

    }

    /*
     * 自定义dialog，填写转移数量
     */
    private void showMyDialog(final SpareGoodsInfoBean bean) {
        // A code that arrives while a quantity dialog is still showing is dropped here without
        // feedback.
        if (selfDialog != null && selfDialog.isShowing()) {
            return;
        }
        // a new dialog each time: MyDialog writes its texts to the views once, when it is created
        selfDialog = new MyDialog(ScanSpareAct.this);
        // The title shows sku and barcode separated by "/", with the item name on a second line.
        selfDialog.setTitle(bean.getSku() + "/" + bean.getBarCode() + "\n" + bean.getSkuName());
        selfDialog.setContent1("当前库存:" + bean.getApplyStockQty() + bean.getStockUnit());
        // The unit cost is captured here so the confirm handler can multiply it by the entered
        // quantity.
        final double costWithTax = bean.getApplyMapWithTax();
        selfDialog.setContent2("含税成本:" + costWithTax);
        selfDialog.setContent4("转移金额:");
        selfDialog.setYesOnclickListener("确定", new MyDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                String qty = selfDialog.et1ContentTv.getText().toString().trim();
                //数量为空或等于0时return
                if (TextUtils.isEmpty(qty) || Integer.parseInt(qty) == 0) {
                    return;
                }

                double stockQty = bean.getApplyStockQty();
                double qtyD = Double.parseDouble(qty);
                // The input is cleared before the stock check, so a rejected quantity has to be
                // typed again.
                selfDialog.et1ContentTv.setText("");
                //转移数量大于该商品库存量时给出提示
                if (qtyD > stockQty) {
                    new WuAlertDialog(ScanSpareAct.this).setMsg("转品数量大于该商品库存量！")
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    restartScan();
                                }
                            }).builder().show();
                    return;
                }

                //重启扫描
                restartScan();
                bean.setApplyQty(qty);
                // Cost is unit cost times quantity, formatted with two decimals. For example, 3.5
                // times 4 gives "14.00".
                bean.setApplyCost("" + new DecimalFormat("0.00").format(costWithTax * qtyD));
                //上传的商品集合
                mSpareDatas.add(bean);
                mGoodsCodeCT.setText("");

                selfDialog.dismiss();
            }
        });

        selfDialog.setNoOnclickListener("取消", new MyDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                // Cancelling adds nothing; it only restarts scanning and closes the dialog.
                restartScan();
                selfDialog.dismiss();
            }
        });
        selfDialog.show();

        Window window = selfDialog.getWindow();
        // Keeps the soft keyboard visible so the quantity can be typed at once.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Scanning restarts whenever this screen comes back to the foreground.
        restartScan();
    }

    /*
     * 监听键盘事件
     * 这里只处理键盘回车的事件
     * 其它输入在mGoodsCodeCT的TextWatcher中处理
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Accepts the DONE, SEARCH, SEND and NEXT actions, plus a hardware Enter key-down reported
        // as IME_NULL. Returning false for anything else leaves it to default handling.
        if (!(actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH ||
                actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_NEXT
                || (actionId == EditorInfo.IME_NULL && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && keyEvent.getAction() == KeyEvent.ACTION_DOWN))) {
            return false;
        }

        if (StrUtil.isEmpty(mGoodsCodeCT.getText().toString())) {
            notifyDialog("条码不能为空，请重新扫描或输入", "提示");
            // An empty field shows the prompt and returns false, so the action is not consumed.
            return false;
        }

        String mBarCode = mGoodsCodeCT.getText().toString();
        scanQRCodeSuccess(mBarCode);
        // Returning true consumes the action after the code has been sent.
        return true;
    }

    /*
     * 获取并校验站点基础信息
     */
    private void checkStoreLogin() {
        // The site is looked up only over Wi-Fi, using the device IP address. On any other
        // connection only a toast is shown and siteNO stays null.
        if (NetworkUtil.isWifi(this)) {
            Map<String, String> map = new HashMap<>();
            final String ip = NetworkUtil.getIPAddress(this);
            map.put("ip", ip);
            OkGoUtil.httpJson("http://mchain.example/api/comm/siteInfo/getSiteInfoByIP", map, 5L, 0, new OkGoCallback<SiteInfoBean>(this, false, false) {
                @Override
                public void onSuccessCallback(SiteInfoBean response) {
                    applySiteInfo(response);
                }

                public void applySiteInfo(SiteInfoBean response) {
                    try {
                        // A null response or an empty site number counts as "no store for this
                        // IP", and the toast names the IP.
                        if (response == null || StrUtil.isEmpty(response.getSiteNo())) {
                            showFailToast("该IP：" + ip + "找不到\n对应门店，请检查设置确认\n连接到门店Wifi");
                            return;
                        }

                        siteName = response.getSiteName();
                        siteNO = response.getSiteNo();
                        // The site name is passed to setMoreStr only after a valid site number has
                        // been found.
                        setMoreStr(siteName);
                        // The site number is also persisted with Hawk under "saleSiteNo".
                        Hawk.put("saleSiteNo", siteNO);
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onErrorCallback(String errorCode, String msg, String result) {
                    // A failed request gives the same message as an unknown IP, so the user sees
                    // no difference between the two cases.
                    showFailToast("该IP：" + ip + "找不到\n对应门店，请检查设置确认\n连接到门店Wifi");
                }
            });

        } else {
            showFailToast("请连接门店Wifi");
        }
    }
}
