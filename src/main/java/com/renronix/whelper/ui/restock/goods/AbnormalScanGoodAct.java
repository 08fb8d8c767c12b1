/*
 * Lets the user scan or type a product barcode, checks its length, and looks the product up for
 * the sale site cached in Hawk. The "flag" extra chosen by the caller decides which entry screen
 * opens with the found product: a count, a replenishment or a display-quantity exception. Input
 * arrives through the scanner callback, a text watcher or an editor action, and all three funnel
 * into scanQRCodeSuccess. When the opened screen finishes with result code 5, this screen closes
 * as well.
 */
package com.renronix.whelper.ui.restock.goods;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseScanCodeActivity;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.goods.GoodsOverviewMongDBBean;
import com.renronix.whelper.ui.restock.count.AbnormalCountUpdateAct;
import com.renronix.whelper.ui.restock.replenishment.AbnormalReplenishmentAddAct;
import com.renronix.whelper.util.ApiCallback;
import com.renronix.whelper.widget.BaseWumTextWatcher;
import com.renronix.widgets.ClearEditText;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AbnormalScanGoodAct extends BaseScanCodeActivity implements TextView.OnEditorActionListener {
    private ClearEditText querySkuCT;
    /**
     * Replaced in initData by the "flag" extra, which can be null; the comparisons put the
     * constant first, so a null flag just matches no branch.
     */
    private String flag = "";
    /**
     * The single request code used for all three target screens, so onActivityResult cannot tell
     * them apart.
     */
    private static final int SCANACT_ACTIVITY_RESULT_CODE = 4;
    /**
     * The result code a target screen must set for this scan screen to close itself.
     */
    private static final int SCANACT_RESULT_CODE = 5;

    @SuppressLint("ResourceAsColor")
    @Override
    protected void initData() {
        super.initData();
        setTitleStr("扫描商品");
        flag = getIntent().getStringExtra("flag");
    }

    @Override
    protected void initViews() {
        super.initViews();
        querySkuCT = (ClearEditText) $(R.id.ct_query_sku);
        querySkuCT.requestFocus();
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        querySkuCT.setOnEditorActionListener(this);
        querySkuCT.addTextChangedListener(new BaseWumTextWatcher(querySkuCT) {
            @Override
            public void onWMTextChanged(int i, String s) {
                // Reads the whole field rather than the changed fragment, so the barcode is
                // checked against its full current text.
                scanQRCodeSuccess(querySkuCT.getText().toString());
            }
        });
    }

    @Override
    protected void scanQRCodeSuccess(String code) {
        if (StrUtil.isEmpty(code)) {
            notifyDialog("条码不能为空，请重新扫描或输入", "提示");
        } else {
            scanSusseMerchCode(code);
        }

    }

    public void scanSusseMerchCode(String result) {
        // Only lengths 6 and 8 through 14 pass, so a 13-digit EAN goes on to the lookup while a
        // 7-character code is rejected here.
        if (result.length() != 6 && result.length() != 8 && result.length() != 9 && result.length() != 10 && result.length() != 11 && result.length() != 12 && result.length() != 13 && result.length() != 14) {
            notifyDialog("商品条码格式不正确，请重新输入", "提示");
        } else {
            httpMongDBMerch(result);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The event is dereferenced only in the IME_NULL branch, which is the hardware Enter key
        // case where an event is delivered, and only its key-down is handled so that one press
        // does not submit twice.
        if (actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_SEND
                || actionId == EditorInfo.IME_ACTION_NEXT
                || ((actionId == EditorInfo.IME_NULL) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (StrUtil.isEmpty(querySkuCT.getText().toString())) {
                notifyDialog("条码不能为空，请重新扫描或输入", "提示");
                // Returning false leaves the action unconsumed, so the keyboard goes on with its
                // default handling.
                return false;
            } else {
                scanQRCodeSuccess(querySkuCT.getText().toString());
                return true;
            }
        }
        return false;
    }


    public void httpMongDBMerch(String merchNo) {
        RequestParams requestParams = new RequestParams("http://mobile.retail.example/api/merch/site/loadSiteMerch");
        Map<String, String> map = new HashMap<>();
        // The site comes from the Hawk cache rather than from an intent, and an empty string is
        // sent when nothing is stored.
        map.put("siteNo", Hawk.get("saleSiteNo", ""));
        map.put("merchNo", merchNo);
        showLoadingView();
        requestParams.setBodyContent(new Gson().toJson(map));
        x.http().post(requestParams, new ApiCallback<String>(this, "0000", "-1", false) {
            @Override
            public void onSuccessResult(String result) {
                GoodsOverviewMongDBBean mongDBBean = new Gson().fromJson(result, GoodsOverviewMongDBBean.class);
                // A response with no data counts as an unknown barcode, even if the call itself
                // succeeded.
                if (mongDBBean.getData() != null) {
                    if ("countAdd".equals(flag)) {
                        startActivityForResult(new Intent(AbnormalScanGoodAct.this, AbnormalCountUpdateAct.class).putExtra("Type", "countAdd").putExtra("MongDBBean", mongDBBean.getData()),
                                SCANACT_ACTIVITY_RESULT_CODE);
                    } else if ("ReplenishmentAdd".equals(flag)) {
                        startActivityForResult(new Intent(AbnormalScanGoodAct.this, AbnormalReplenishmentAddAct.class).putExtra("Type", "ReplenishmentAdd").putExtra("MongDBBean", mongDBBean.getData()),
                                SCANACT_ACTIVITY_RESULT_CODE);
                    } else if ("goodAdd".equals(flag)) {
                        startActivityForResult(new Intent(AbnormalScanGoodAct.this, AbnormalGoodUpdateAct.class).putExtra("Type", "goodAdd").putExtra("MongDBBean", mongDBBean.getData()),
                                SCANACT_ACTIVITY_RESULT_CODE);
                    }
                    // The field is cleared after a match so that the next scan starts from empty
                    // text; it is cleared whether or not the flag matched a branch.
                    querySkuCT.setText("");
                } else {
                    AbnormalScanGoodAct.this.notifyDialog("条码有误，请重新扫描！", "提示");
                }
            }

            @Override
            public void onErrorResult(String code, String result) {
                try {
                    JSONObject resultJson = new JSONObject(result);
                    // The server code "-1" marks a barcode it does not recognise; any other code
                    // is reported as a server error.
                    if ("-1".equals(resultJson.getString("code"))) {
                        AbnormalScanGoodAct.this.notifyDialog("条码有误，请重新扫描！", "提示");
                    } else {
                        AbnormalScanGoodAct.this.notifyDialog("服务器异常，请稍后重试！", "提示");
                    }
                } catch (Exception e) {
                    // Only an unresolved host ends here: ApiCallback then passes a null result
                    // (code "404"), which cannot be parsed. It is shown as a server error.
                    e.getStackTrace();
                    AbnormalScanGoodAct.this.notifyDialog("服务器异常，请稍后重试！", "提示");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other results, such as backing out of the entry screen, keep this screen open for
        // another scan.
        if (requestCode == SCANACT_ACTIVITY_RESULT_CODE && resultCode == SCANACT_RESULT_CODE) {
            finish();
        }
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_abnormal_scan_good;
    }
}
