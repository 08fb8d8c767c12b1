/*
 * Adds or edits one restock count entry for the current user, choosing its mode from the Type
 * extra. In update mode the screen is filled from a ReplenishCountBean and offers delete and save;
 * in add mode it is filled from a scanned GoodsOverviewMongDBBean and offers add plus a rescan
 * icon. afterTextChanged keeps the action buttons enabled only while the box quantity is a whole
 * number from 1 to 9999. Save and add both post through httpCountAdd, and delete goes through a
 * confirm dialog to httpCountDelete. A success code sets result 5 and closes the screen.
 */
package com.renronix.whelper.ui.restock.count;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.util.StrUtil;
import com.renronix.lib.widget.WuAlertDialog;
import com.renronix.whelper.R;
import com.renronix.whelper.util.ApiCallback;
import com.renronix.whelper.entity.goods.GoodsOverviewMongDBBean;
import com.renronix.whelper.entity.restock.ReplenishCountBean;
import com.renronix.whelper.entity.restock.ResultBean;
import com.renronix.whelper.entity.user.UserAccount;
import com.renronix.whelper.ui.restock.goods.AbnormalScanGoodAct;
import com.renronix.widgets.ClearEditText;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class AbnormalCountUpdateAct extends BaseActivity implements ClearEditText.TextChangeListener {

    /**
     * 新增/修改类型
     **/
    String flag = "";
    /**
     * 修改对象
     **/
    ReplenishCountBean countBean;
    /**
     * Box quantity entered by the user; its text decides which buttons are enabled and is sent as
     * replBoxQty.
     */
    ClearEditText boxNumberECT;
    AppCompatButton deleteBtn;
    AppCompatButton saveBtn;
    AppCompatButton addBtn;

    /**
     * Shown only in update mode.
     */
    LinearLayout layout_delete;
    private TextView boxDeployTV;
    private TextView stockqtTV;
    private TextView todayQTV;
    private TextView replenSiteNameTV;
    private TextView replenSkuNoTV;
    private TextView marchBarTV;
    private TextView replenMerchNameTV;
    /**
     * 商品 mongDB
     **/
    GoodsOverviewMongDBBean mongDBBean;
    /**
     * 扫码
     **/
    ImageView mMore;
    /**
     * 弹窗
     **/
    WuAlertDialog wuAlertDialog;
    /**
     * 当天日期
     **/
    String time;
    /**
     * 用户
     **/
    UserAccount userAccount = Hawk.get("MENU_CACHE", new UserAccount());


    @Override
    protected int loadLayoutId() {
        return R.layout.act_abnormal_count_update;
    }

    @Override
    protected void initViews() {
        replenSiteNameTV = (TextView) $(R.id.text_replen_siteName);
        replenSkuNoTV = (TextView) $(R.id.text_replen_skuNo);
        marchBarTV = (TextView) $(R.id.text_MerchBar);
        replenMerchNameTV = (TextView) $(R.id.text_replen_MerchName);
        stockqtTV = (TextView) $(R.id.text_stockqt);
        todayQTV = (TextView) $(R.id.text_todayQT);
        boxDeployTV = (TextView) $(R.id.text_boxDeploy);
        boxNumberECT = (ClearEditText) $(R.id.etv_box_number);
        deleteBtn = (AppCompatButton) $(R.id.btn_delete);
        saveBtn = (AppCompatButton) $(R.id.btn_save);
        addBtn = (AppCompatButton) $(R.id.btn_add);
        layout_delete = (LinearLayout) $(R.id.layout_delete);
        mMore = (ImageView) $(R.id.saoma);


    }

    @Override
    protected void initData() {
        flag = getIntent().getStringExtra("Type");
        // Any Type value other than these two leaves the layout's default visibilities untouched.
        if ("countUpdate".equals(flag)) {
            setTitleStr("修改补货计件");
            layout_delete.setVisibility(View.VISIBLE);
            addBtn.setVisibility(View.GONE);
            mMore.setVisibility(View.GONE);
        } else if ("countAdd".equals(flag)) {
            setTitleStr("新增补货计件");
            addBtn.setVisibility(View.VISIBLE);
            layout_delete.setVisibility(View.GONE);
            mMore.setVisibility(View.VISIBLE);
        }

        Date now_date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        time = sdf.format(now_date);

        // Update mode reads the entry from updateBean and add mode reads the scanned goods from
        // MongDBBean; the bean that does not match the mode is ignored, and if the matching one is
        // missing the fields stay blank.
        countBean = (ReplenishCountBean) getIntent().getSerializableExtra("updateBean");
        mongDBBean = (GoodsOverviewMongDBBean) getIntent().getSerializableExtra("MongDBBean");
        if (mongDBBean != null && "countAdd".equals(flag)) {
            replenSiteNameTV.setText(mongDBBean.getC00_site_name() + "/" + mongDBBean.getC00_site());
            replenSkuNoTV.setText(mongDBBean.getC00_sku());
            marchBarTV.setText(mongDBBean.getC00_barcode());
            replenMerchNameTV.setText(mongDBBean.getC00_sku_name());
            stockqtTV.setText(mongDBBean.getC02_inqty());
            todayQTV.setText(mongDBBean.getC02_grqty());
            // The goods record holds a unit code rather than a count, so doBoxUnit converts it;
            // for example H12 shows as 12.
            boxDeployTV.setText(doBoxUnit(mongDBBean.getC03_unit()));
        } else if (countBean != null && "countUpdate".equals(flag)) {
            replenSiteNameTV.setText(countBean.getOrgName() + "/" + countBean.getOrgNo());
            replenSkuNoTV.setText(countBean.getSku());
            marchBarTV.setText(countBean.getBarCode());
            replenMerchNameTV.setText(countBean.getSimpleName());
            stockqtTV.setText(countBean.getStockQty());
            todayQTV.setText(countBean.getArrivedQty());
            boxDeployTV.setText(countBean.getBoxUnitQty());
            boxNumberECT.setText(countBean.getReplBoxQty());
        }
        // Only the update mode prefills a quantity, so only there do delete and save start
        // enabled. In add mode add starts disabled until a quantity is typed.
        if (StrUtil.isNotEmpty(boxNumberECT.getText().toString())) {
            deleteBtn.setEnabled(true);
            saveBtn.setEnabled(true);
        } else {
            addBtn.setEnabled(false);
        }

    }

    @Override
    protected void bindListener() {
        super.bindListener();
        boxNumberECT.setTextChangeListener(this);
        // setSelection after selectAll collapses the selection, leaving the cursor at the end of
        // any prefilled quantity.
        boxNumberECT.selectAll();
        boxNumberECT.setSelection(boxNumberECT.getText().length());
        // Rescanning starts a fresh scan in add mode and finishes this screen so it is not left
        // behind the new one.
        mMore.setOnClickListener(v -> {
            startActivity(new Intent(AbnormalCountUpdateAct.this, AbnormalScanGoodAct.class).putExtra("flag", "countAdd"));
            finish();
        });
        deleteBtn.setOnClickListener(v -> {
            showDeleted();
        });
        saveBtn.setOnClickListener(v -> {
            // Save and add send the same request; flag decides whether the body is built from
            // countBean or mongDBBean.
            httpCountAdd(mongDBBean, countBean, time, flag, boxNumberECT.getText().toString());
        });
        addBtn.setOnClickListener(view -> {
            httpCountAdd(mongDBBean, countBean, time, flag, boxNumberECT.getText().toString());
        });

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs on every edit and switches all three buttons together; buttons hidden for the
        // current mode are switched too but stay hidden.
        if (StrUtil.isEmpty(boxNumberECT.getText().toString())) {
            deleteBtn.setEnabled(false);
            saveBtn.setEnabled(false);
            addBtn.setEnabled(false);
        } else {
            int qty;
            try {
                // Text that is not an integer, including values beyond int range such as
                // 99999999999, throws and is treated as 0, so it lands in the rejected branch.
                qty = Integer.parseInt(boxNumberECT.getText().toString());
            } catch (NumberFormatException e) {
                qty = 0;
            }
            // The accepted range is 1 to 9999 inclusive: 12 enables the buttons, while 0 or 10000
            // disables them and opens a notice dialog.
            if (qty > 0 && qty <= 9999) {
                deleteBtn.setEnabled(true);
                saveBtn.setEnabled(true);
                addBtn.setEnabled(true);
            } else {
                deleteBtn.setEnabled(false);
                saveBtn.setEnabled(false);
                addBtn.setEnabled(false);
                notifyDialog("\u8bf7\u8f93\u5165\u9700\u6c42\u9648\u5217\u91cf\u57281-9999\u5185\uff0c\u5305\u62ec9999");
            }
        }
    }

    /*【网络请求】
        1.商品维护新增/修改*/
    public void httpCountAdd(GoodsOverviewMongDBBean mongDBBean, ReplenishCountBean bean, String time, String flag, String replBoxQty) {
        Map<String, Object> params = new HashMap<>();
        // Update mode resends every stored field of the entry and only swaps in the new box
        // quantity. Add mode builds the same keys from the goods record, converting its unit code
        // through doBoxUnit. The bean for the current mode must be non-null, or its getters throw
        // NullPointerException. A flag that matches neither mode sends only the submitter fields.
        if ("countUpdate".equals(flag)) {
            params.put("orgNo", bean.getOrgNo());
            params.put("orgName", bean.getOrgName());
            params.put("sku", bean.getSku());
            params.put("simpleName", bean.getSimpleName());
            params.put("barCode", bean.getBarCode());
            params.put("stockQty", bean.getStockQty());
            params.put("arrivedQty", bean.getArrivedQty());
            params.put("boxUnitQty", bean.getBoxUnitQty());
            params.put("replBoxQty", replBoxQty);
        } else if ("countAdd".equals(flag)) {
            params.put("sku", mongDBBean.getC00_sku());
            params.put("simpleName", mongDBBean.getC00_sku_name());
            params.put("barCode", mongDBBean.getC00_barcode());
            params.put("stockQty", mongDBBean.getC02_inqty());
            params.put("arrivedQty", mongDBBean.getC02_grqty());
            params.put("boxUnitQty", doBoxUnit(mongDBBean.getC03_unit()));
            params.put("replBoxQty", replBoxQty);
            params.put("orgNo", mongDBBean.getC00_site());
            params.put("orgName", mongDBBean.getC00_site_name());
        }
        // Submitter and date are added in every mode and come from the cached user and today's
        // date.
        params.put("submitterCode", userAccount.getUserInfo().getUserNo());
        params.put("submitterName", userAccount.getUserInfo().getUserName());
        params.put("submitDate"/*提交日期-当天*/, time);
        RequestParams requestParams = new RequestParams("http://restock.example/api/site/restock/submitRestock");
        requestParams.setConnectTimeout(120000);
        requestParams.setReadTimeout(180000);
        requestParams.setBodyContent(new Gson().toJson(params));

        showLoadingView();
        x.http().post(requestParams, new ApiCallback<String>(AbnormalCountUpdateAct.this, "0000", "-1") {

            @Override
            public void onSuccessResult(String content) {
                ResultBean resultBean = new Gson().fromJson(content, ResultBean.class);
                // Only a body code of 0000 closes the screen; any other code leaves it open with
                // the entered quantity. setResult has to come before finish for the code to reach
                // a caller.
                if ("0000".equals(resultBean.getCode())) {
                    setResult(5);//跳转finish判断
                    finish();
                }
            }

            @Override
            public void onErrorResult(String code, String errorMsg) {
                // The error text is parsed into the same result shape; its msg is shown when
                // present, otherwise a fixed fallback message.
                ResultBean resultBean = new Gson().fromJson(errorMsg, ResultBean.class);
                if (resultBean != null && StrUtil.isNotEmpty(resultBean.getMsg())) {
                    showFailToast(resultBean.getMsg());
                } else {
                    showFailToast("\u6570\u636e\u8bf7\u6c42\u5931\u8d25");
                }
            }
        });
    }

    /*【网络请求】
    1.商品补货信息数据删除*/
    public void httpCountDelete(ReplenishCountBean bean, String time) {
        // The entry to delete is identified by submitter, date, site, barcode and sku; no other
        // fields are sent.
        Map<String, Object> params = new HashMap<>();
        params.put("submitterCode", userAccount.getUserInfo().getUserNo());
        params.put("submitDate", time);
        params.put("orgNo", bean.getOrgNo());
        params.put("barCode", bean.getBarCode());
        params.put("sku", bean.getSku());
        RequestParams requestParams = new RequestParams("http://restock.example/api/site/restock/delRestock");
        requestParams.setConnectTimeout(120000);
        requestParams.setReadTimeout(180000);
        showLoadingView();
        requestParams.setBodyContent(new Gson().toJson(params));
        x.http().post(requestParams, new ApiCallback<String>(AbnormalCountUpdateAct.this, "0000", "-1") {

            @Override
            public void onSuccessResult(String content) {
                ResultBean resultBean = new Gson().fromJson(content, ResultBean.class);
                hideLoadingView();
                if ("0000".equals(resultBean.getCode())) {
                    setResult(5);//跳转finish判断
                    finish();//直接finish。
                }
            }

            @Override
            public void onErrorResult(String code, String errorMsg) {
                ResultBean resultBean = new Gson().fromJson(errorMsg, ResultBean.class);
                if (resultBean != null && StrUtil.isNotEmpty(resultBean.getMsg())) {
                    showFailToast(resultBean.getMsg());
                } else {
                    showFailToast("\u6570\u636e\u8bf7\u6c42\u5931\u8d25!");
                }
            }
        });
    }

    /*箱规*/
    public String doBoxUnit(String boxus) {
        // Converts a unit code to units per box, as text. A code with H, S or X anywhere has its
        // first character dropped and the rest read as an integer, so X006 gives 6 with the
        // leading zeros gone. EA and KG give 1, null or empty gives 0, and any other code, such as
        // PC, gives an empty string. If such a code's remainder is not numeric, Integer.valueOf
        // throws NumberFormatException.
        String boxTag = "";
        if (StrUtil.isNotEmpty(boxus)) {
            if (boxus.contains("H") || boxus.contains("S") || boxus.contains("X")) {
                boxTag = String.valueOf(Integer.valueOf(boxus.substring(1, boxus.length())));
            } else if ("EA".equals(boxus) || "KG".equals(boxus)) {
                boxTag = "1";
            }
        } else {
            boxTag = "0";

        }
        return boxTag;
    }

    /*删除确认弹窗*/
    public void showDeleted() {
        // The dialog is built once and reused; its confirm action deletes countBean for today's
        // date.
        if (wuAlertDialog == null) {
            wuAlertDialog = new WuAlertDialog(this)
                    .setTitle("\u63d0\u793a")
                    .setMsg("是否删除该商品信息?")
                    .setPositiveButton("确定", v -> {
                        httpCountDelete(countBean, time);
                    })
                    .setNegativeButton(R.color.tv_gray)
                    .setNegativeButton("取消", v -> {
                    })
                    .builder();
        }
        // The isShowing check keeps repeated taps from showing the dialog again while it is
        // already open.
        if (!wuAlertDialog.isShowing()) {
            wuAlertDialog.show();
        }
    }
}
