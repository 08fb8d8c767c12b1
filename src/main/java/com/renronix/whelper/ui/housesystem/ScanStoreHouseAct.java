/*
 * Looks up a product by barcode before a stock adjustment and opens the adjustment screen for it.
 * A barcode arrives either as a burst of text in the input field (four or more characters in one
 * change triggers a lookup) or from the keyboard's action key. Both paths go through
 * scanQRCodeSuccess, which rejects empty input and then posts the code with the logged-in user
 * number. A successful lookup hands the returned stock data and the store name to
 * AdjustStoreHouseAct and clears the field. An error response is shown in a dialog titled with the
 * product's SKU and name when the server sends them.
 */
package com.renronix.whelper.ui.housesystem;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseScanCodeActivity;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.util.ApiCallback;
import com.renronix.whelper.entity.housesystem.HouseStockBean;
import com.renronix.whelper.entity.user.UserAccount;
import com.renronix.widgets.ClearEditText;

import java.util.HashMap;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 库存调整扫描条码
 */
public class ScanStoreHouseAct extends BaseScanCodeActivity implements TextView.OnEditorActionListener {

    private static final String TAG = "ScanStoreHouseAct";
    //商品编码
    private ClearEditText merchCodeCT;
    //判断是否第二次扫描成功
    private boolean isCover = false;

    private String siteName; // 门店
    private UserAccount userAccount;

    @Override
    protected int loadLayoutId() {
        return R.layout.act_storehouse_scan;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The store name is only forwarded to the adjustment screen; it plays no part in the
        // lookup itself.
        siteName = getIntent().getStringExtra("SiteName");
        // A UserAccount must be cached under this key, because httpSiteStock reads its user number
        // with no null check.
        userAccount = Hawk.get("MENU_CACHE");
        merchCodeCT = (ClearEditText) $(R.id.ct_merch_code);
        // Focus goes to the field so that scanner input typed as keystrokes lands in it without a
        // tap.
        merchCodeCT.requestFocus();
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleStr("录入库调商品");
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        merchCodeCT.setOnEditorActionListener(this);
        merchCodeCT.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only a change that inserts at least four characters at once counts as a scan.
                // Typing one character at a time gives count 1 and never triggers a lookup; the
                // user then submits with the action key in onEditorAction.
                if (count >= 4) {
                    // An insertion at offset 0 means the field was empty or fully replaced. Any
                    // later offset means a second scan was appended to text still in the field.
                    if (start == 0) {
                        isCover = false;
                    } else {
                        isCover = true;
                    }

                    //如果是第二次覆盖，则只保留新输入的内容
                    if (isCover == true) {
                        // Example: the field holds "12345678" and a scan appends "87654321", so
                        // start is 8 and count is 8. Only "87654321" is kept. setText fires this
                        // listener again with start 0 and count 8, and that nested call runs the
                        // lookup, so this branch returns without scanning.
                        CharSequence second = s.subSequence(start, start + count);
                        merchCodeCT.setText(second.toString());
                        CharSequence text = merchCodeCT.getText();
                        merchCodeCT.setSelection(text.length());
                        isCover = false;
                        return;
                    }
                    // Reached for a fresh insertion at offset 0, including the nested call caused
                    // by setText in the cover branch above.
                    scanQRCodeSuccess(merchCodeCT.getText().toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                // Removes a "." only when it is the entire content, so a dot inside a longer code
                // is kept.
                if (temp.length() == 1 && temp.contains("."))   //当输入框输入的第一个字符是“.”时，清除这个字符
                    s.delete(0, 1);
            }
        });
    }

    /**
     * 扫描商品条码
     */
    @Override
    protected void scanQRCodeSuccess(String result) {
        if (StrUtil.isEmpty(result)) {
            notifyDialog("条码不能为空，请重新扫描或输入", "提示");
        } else {
            scanMerchCode(result);
        }
    }

    // 根据扫描到的条码查询商品
    public void scanMerchCode(String result) {
        //判断商品编码是否存在
        httpSiteStock(result);
    }

    //判断商品编码是否存在
    public void httpSiteStock(String result) {
        // The body is JSON with the user number and the barcode.
        RequestParams params = new RequestParams("http://worktop.store.example/api/stockAdjust/getSiteStock");
        HashMap<String, Object> map = new HashMap<>();
        map.put("loginUser", userAccount.getUserInfo().getUserNo());
        map.put("merchCode", result);
        showLoadingView();
        // Waits up to 30 seconds to connect, and the lookup is not retried on failure.
        params.setConnectTimeout(30000);
        params.setMaxRetryCount(0);
        params.setBodyContent(new Gson().toJson(map));
        x.http().post(params, new ApiCallback<String>(this, "0000", "-1", false) {
            @Override
            public void onSuccessResult(String result) {
                try {
                    HouseStockBean bean = new Gson().fromJson(result, HouseStockBean.class);
                    if (bean != null && bean.getData() != null) {
                        // Navigation needs both non-null data and the "0000" code. Any other
                        // success payload is ignored silently and the field keeps its text.
                        if ("0000".equals(bean.getCode())) {
                            Intent intent = new Intent(ScanStoreHouseAct.this, AdjustStoreHouseAct.class);
                            intent.putExtra("HouseStock", bean.getData());
                            intent.putExtra("SiteName", siteName);
                            startActivity(intent);
                            // Clearing the field means the next scan inserts at offset 0. The
                            // change this clear fires has count 0, so it starts no lookup.
                            merchCodeCT.setText("");
                        }
                    }
                } catch (Exception e) {
                    LogManager.e(TAG, e.toString());
                }
            }

            @Override
            public void onErrorResult(String code, String err) {
                try {
                    // The error text is parsed as the same bean, so the server's message and any
                    // product details can be shown. A parse failure is only logged and no dialog
                    // appears.
                    HouseStockBean bean = new Gson().fromJson(err, HouseStockBean.class);
                    if (bean == null) {
                        notifyDialog("服务器异常，请稍后重试！", "新建库调单失败");
                    } else {
                        if (bean.getData() != null) {
                            // Title example: SKU "A1" and name "Milk" give "A1-Milk". A name with
                            // no SKU gives just "Milk". With no name, the default failure title is
                            // used even when a SKU is present.
                            String brandStr = "";
                            if (StrUtil.isNotEmpty(bean.getData().getMerchName())) {
                                brandStr = bean.getData().getMerchName();
                            }
                            if (StrUtil.isNotEmpty(bean.getData().getSku()) && StrUtil.isNotEmpty(bean.getData().getMerchName())) {
                                brandStr = bean.getData().getSku() + "-" + bean.getData().getMerchName();
                            }
                            String title = "新建库调单失败";
                            if (!StrUtil.isEmpty(brandStr)) {
                                title = brandStr;
                            }
                            notifyDialog(bean.getMsg(), title);
                        } else {
                            notifyDialog(bean.getMsg(), "新建库调单失败");
                        }
                    }
                } catch (Exception e) {
                    LogManager.e(TAG, e.toString());
                }
            }
        });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Accepts every common IME submit action, plus a raw Enter key-down that arrives as
        // IME_NULL, which is how a hardware keyboard or a key-emulating scanner reports Enter.
        if (actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_SEND
                || actionId == EditorInfo.IME_ACTION_NEXT
                || (actionId == EditorInfo.IME_NULL
                && event != null
                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN)) {

            if (StrUtil.isEmpty(merchCodeCT.getText().toString())) {
                notifyDialog("条码不能为空，请重新扫描或输入", "提示");
                // Returning false for empty input leaves the event unconsumed after the dialog is
                // shown.
                return false;
            } else {
                scanQRCodeSuccess(merchCodeCT.getText().toString());
            }
            // Returning true consumes the action, so the IME does not also move focus or run its
            // default handling.
            return true;
        }
        return false;
    }
}
