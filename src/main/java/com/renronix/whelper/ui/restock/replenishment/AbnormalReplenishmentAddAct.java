/*
 * Edits one abnormal replenishment report, which holds the arrived quantity, the suggested arrived
 * quantity and the suggested order point of a SKU at a site. The intent extra "Type" picks the
 * mode. Add mode fills the read-only fields from the GoodsOverviewMongDBBean in "MongDBBean", and
 * update mode fills them and the three inputs from the PresentationGoodBean in "updateBean".
 * afterTextChanged enables the add, save and delete buttons only while all three inputs hold whole
 * numbers from 1 to 9999. Add and save both call httpAdd, and delete goes through a confirmation
 * dialog to httpDelete; on a "0000" code either request sets result code 5 and closes the screen.
 */
package com.renronix.whelper.ui.restock.replenishment;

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
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.lib.widget.WuAlertDialog;
import com.renronix.whelper.R;
import com.renronix.whelper.util.ApiCallback;
import com.renronix.whelper.entity.goods.DataExhibitMongDBBean;
import com.renronix.whelper.entity.goods.GoodsOverviewMongDBBean;
import com.renronix.whelper.entity.restock.PresentationGoodBean;
import com.renronix.whelper.entity.restock.ResultBean;
import com.renronix.whelper.entity.user.UserAccount;
import com.renronix.whelper.ui.restock.goods.AbnormalScanGoodAct;
import com.renronix.widgets.ClearEditText;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
* @class describe
 * (补货参数异常新增物料)
*
 */
public class AbnormalReplenishmentAddAct extends BaseActivity implements ClearEditText.TextChangeListener {
    private TextView siteNameTV;
    private TextView skuNoTV;
    private TextView merchBarTV;
    private TextView merchNameTV;
    private TextView positionCodeTV;
    private TextView pullListTV;
    private TextView dmsCodeTV;
    private TextView currentStockTV;
    private ClearEditText actualArrivalETV;
    private ClearEditText suggestedArrivalETV;
    private ClearEditText recommendOrderETV;
    private AppCompatButton addBtn;
    private AppCompatButton deleteBtn;
    private AppCompatButton saveBtn;
    private LinearLayout layout_update;
    /**
     * Mode from the "Type" extra; every check is written as "literal".equals(flag), so a null
     * extra falls through all branches.
     */
    private String flag = "";
    /**
     * Set from "updateBean"; httpAdd in update mode and httpDelete read their record fields from
     * it.
     */
    PresentationGoodBean goodBean;
    /**
     * Set from "MongDBBean"; httpAdd in add mode reads its record fields from it, and its display
     * items give the full display quantity through doFullCode.
     */
    GoodsOverviewMongDBBean mongDBBean;
    private UserAccount userAccount;
    private WuAlertDialog wuAlertDialog;
    /**
     * Submit date as yyyy-MM-dd from the device clock when initData runs; add, update and delete
     * all send this date, not a date taken from goodBean.
     */
    String time = "";
    ImageView mMore;//扫码

    @Override
    protected int loadLayoutId() {
        return R.layout.act_abnormal_replenis_add;
    }

    @Override
    protected void initViews() {
        this.siteNameTV = $(R.id.text_siteName);
        this.skuNoTV = $(R.id.text_skuNo);
        this.merchBarTV = $(R.id.text_MerchBar);
        this.merchNameTV = $(R.id.text_MerchName);
        this.positionCodeTV = $(R.id.text_Position_code);
        this.pullListTV = $(R.id.text_pull_list);
        this.dmsCodeTV = $(R.id.text_dmsCode);//dms
        this.currentStockTV = $(R.id.text_Current_stock);
        this.actualArrivalETV = $(R.id.etv_actual_arrival);
        this.suggestedArrivalETV = $(R.id.etv_Suggested_arrival);
        this.recommendOrderETV = $(R.id.etv_Recommend_order);
        this.addBtn = $(R.id.btn_add);
        this.deleteBtn = $(R.id.btn_delete);
        this.saveBtn = $(R.id.btn_save);
        this.layout_update = $(R.id.layout_update);
        this.mMore = $(R.id.saoma);
    }

    @Override
    protected void initData() {
        userAccount = Hawk.get("MENU_CACHE", new UserAccount());
        flag = getIntent().getStringExtra("Type");
        // Add mode shows the add button and the scan icon and hides the update layout, and update
        // mode does the reverse; any other value sets no title and leaves the inflated layout as
        // it is.
        if ("ReplenishmentAdd".equals(flag)) {
            setTitleStr("新增补货参数异常");
            addBtn.setVisibility(View.VISIBLE);
            layout_update.setVisibility(View.GONE);
            mMore.setVisibility(View.VISIBLE);
        } else if ("ReplenishmentUpdate".equals(flag)) {
            setTitleStr("修改补货参数异常");
            addBtn.setVisibility(View.GONE);
            layout_update.setVisibility(View.VISIBLE);
            mMore.setVisibility(View.GONE);
        }
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        time = dateFormat.format(date);
        goodBean = (PresentationGoodBean) getIntent().getSerializableExtra("updateBean");
        mongDBBean = (GoodsOverviewMongDBBean) getIntent().getSerializableExtra("MongDBBean");
        // Each bean is used only when its mode matches, so an update intent that carries only
        // MongDBBean fills nothing.
        if (null != goodBean && "ReplenishmentUpdate".equals(flag)) {
            siteNameTV.setText(goodBean.getOrgNo() + "/" + goodBean.getOrgName());
            skuNoTV.setText(goodBean.getSku());
            merchBarTV.setText(goodBean.getBarCode());
            merchNameTV.setText(goodBean.getSimpleName());
            positionCodeTV.setText(goodBean.getReOrderPoint());
            pullListTV.setText(goodBean.getFullDisplayQty());
            dmsCodeTV.setText(goodBean.getDms());
            currentStockTV.setText(goodBean.getStockQty());
            actualArrivalETV.setText(goodBean.getArrivedQty());
            suggestedArrivalETV.setText(goodBean.getSuggestArrivedQty());
            recommendOrderETV.setText(goodBean.getSuggestOrderPoint());
        } else if (null != mongDBBean && "ReplenishmentAdd".equals(flag)) {
            siteNameTV.setText(mongDBBean.getC00_site() + "/" + mongDBBean.getC00_site_name());
            skuNoTV.setText(mongDBBean.getC00_sku());
            merchBarTV.setText(mongDBBean.getC00_barcode());
            merchNameTV.setText(mongDBBean.getC00_sku_name());
            positionCodeTV.setText(mongDBBean.getC03_ReOrderPoint());
            // In add mode the full display quantity shown is the sum from doFullCode, and the
            // three inputs stay empty.
            pullListTV.setText(doFullCode(mongDBBean.getItems()));
            dmsCodeTV.setText(mongDBBean.getC01_dms());
            currentStockTV.setText(mongDBBean.getC02_inqty());
        }
        // Initial button state: in update mode the inputs were just filled, so save and delete
        // start enabled when any of them has text; otherwise all three buttons start disabled. The
        // full range check only runs later, in afterTextChanged.
        if (StrUtil.isNotEmpty(actualArrivalETV.getText().toString())
                || StrUtil.isNotEmpty(suggestedArrivalETV.getText().toString())
                || StrUtil.isNotEmpty(recommendOrderETV.getText().toString())) {
            saveBtn.setEnabled(true);
            deleteBtn.setEnabled(true);
        } else {
            saveBtn.setEnabled(false);
            deleteBtn.setEnabled(false);
            addBtn.setEnabled(false);
        }
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        // Focus goes to the arrived-quantity input, and each input's cursor ends up after its
        // existing text.
        actualArrivalETV.requestFocus();
        actualArrivalETV.selectAll();
        actualArrivalETV.setSelection(actualArrivalETV.getText().length());
        suggestedArrivalETV.setSelection(suggestedArrivalETV.getText().length());
        recommendOrderETV.setSelection(recommendOrderETV.getText().length());
        // All three inputs share this activity as their listener, so a change in any one of them
        // re-validates all three.
        actualArrivalETV.setTextChangeListener(this);
        suggestedArrivalETV.setTextChangeListener(this);
        recommendOrderETV.setTextChangeListener(this);
        mMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the scanner in add mode and finishes this form, so this instance is not
                // kept under the scanner.
                startActivity(new Intent(AbnormalReplenishmentAddAct.this, AbnormalScanGoodAct.class).putExtra("flag", "ReplenishmentAdd"));
                finish();
            }
        });
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Add and save send the same request; flag decides whether the record fields come
                // from mongDBBean or from goodBean, and the three inputs are sent as typed.
                httpAdd(mongDBBean, goodBean, time, flag
                        , actualArrivalETV.getText().toString()
                        , suggestedArrivalETV.getText().toString()
                        , recommendOrderETV.getText().toString());
            }
        });
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion always asks for confirmation first.
                showDeleted(goodBean, time);
            }
        });
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                httpAdd(mongDBBean, goodBean, time, flag
                        , actualArrivalETV.getText().toString()
                        , suggestedArrivalETV.getText().toString()
                        , recommendOrderETV.getText().toString());
            }
        });
    }

    /**
     * 实际到货,系统建议到货量 建议订货量
     * 规则：
     * 1.大于0且不大于9999
     *
     * @param s
     */
    @Override
    public void afterTextChanged(Editable s) {
        //判断是否有为空的输入
        if (StrUtil.isEmpty(actualArrivalETV.getText().toString())
                || StrUtil.isEmpty(suggestedArrivalETV.getText().toString())
                || StrUtil.isEmpty(recommendOrderETV.getText().toString())) {
            // The Editable argument is unused, and all three fields are reread on each change; any
            // empty field disables every button without showing a message.
            saveBtn.setEnabled(false);
            deleteBtn.setEnabled(false);
            addBtn.setEnabled(false);
        } else {
            //判断输入的值 在1-9999之间（包括9999）
            boolean inRange;
            try {
                // Integer.valueOf throws for text that is not a whole number or that overflows
                // int, such as "12a" or "99999999999", and the catch treats it as out of range.
                // For example, "0" fails the > 0 test, "10000" fails <= 9999, and "1" or "9999"
                // pass.
                inRange = Integer.valueOf(actualArrivalETV.getText().toString()) > 0 && Integer.valueOf(actualArrivalETV.getText().toString()) <= 9999
                        && Integer.valueOf(suggestedArrivalETV.getText().toString()) > 0 && Integer.valueOf(suggestedArrivalETV.getText().toString()) <= 9999
                        && Integer.valueOf(recommendOrderETV.getText().toString()) > 0 && Integer.valueOf(recommendOrderETV.getText().toString()) <= 9999;
            } catch (NumberFormatException e) {
                inRange = false;
            }
            if (inRange) {
                saveBtn.setEnabled(true);
                deleteBtn.setEnabled(true);
                addBtn.setEnabled(true);
            } else {
                deleteBtn.setEnabled(false);
                saveBtn.setEnabled(false);
                addBtn.setEnabled(false);
                // The message dialog opens on each text change, such as every keystroke, for as
                // long as a value stays out of range.
                notifyDialog("请输入需求陈列量在1-9999内，包括9999");
            }
        }
    }

    /**
     * 提报提交接口（新增或修改）
     *
     */
    public void httpAdd(GoodsOverviewMongDBBean iteam, PresentationGoodBean iteam2, String time, String flag, String actualArrivalETV, String suggestedArrivalETV, String recommendOrderETV) {
        // Add mode needs a non-null iteam and update mode a non-null iteam2; with any other flag
        // only the inputs and the submitter fields below are sent.
        HashMap<String, String> map = new HashMap<>();
        if ("ReplenishmentAdd".equals(flag)) {
            map.put("orgNo", iteam.getC00_site());
            map.put("orgName", iteam.getC00_site_name());
            map.put("sku", iteam.getC00_sku());
            map.put("barCode", iteam.getC00_barcode());
            map.put("simpleName", iteam.getC00_sku_name());
            // In add mode the storage code is filled with the barcode, and needDisplayQty and
            // sellOutDt are sent as "0".
            map.put("storageCode", iteam.getC00_barcode());
            map.put("dms", iteam.getC01_dms());
            map.put("fullDisplayQty", doFullCode(iteam.getItems()));
            map.put("needDisplayQty", "0");
            map.put("sellOutDt", "0");
            map.put("reOrderPoint", iteam.getC03_ReOrderPoint());
            map.put("stockQty", iteam.getC02_inqty());
        } else if ("ReplenishmentUpdate".equals(flag)) {
            map.put("orgNo", iteam2.getOrgNo());
            map.put("orgName", iteam2.getOrgName());
            map.put("sku", iteam2.getSku());
            map.put("barCode", iteam2.getBarCode());
            map.put("simpleName", iteam2.getSimpleName());
            map.put("storageCode", iteam2.getStorageCode());
            map.put("dms", iteam2.getDms());
            map.put("fullDisplayQty", String.valueOf(iteam2.getFullDisplayQty()));
            map.put("needDisplayQty", iteam2.getNeedDisplayQty());
            map.put("sellOutDt", iteam2.getSellOutDt());
            map.put("reOrderPoint", String.valueOf(iteam2.getReOrderPoint()));
            map.put("stockQty", iteam2.getStockQty());
        }
        // The three input values, submitType "2", the cached user's number and name, and the
        // screen's date are added in every mode.
        map.put("arrivedQty", actualArrivalETV);
        map.put("suggestArrivedQty", suggestedArrivalETV);
        map.put("suggestOrderPoint", recommendOrderETV);
        map.put("submitType", "2");
        map.put("submitterCode", userAccount.getUserInfo().getUserNo());
        map.put("submitterName", userAccount.getUserInfo().getUserName());
        map.put("submitDate", time);
        RequestParams params = new RequestParams("https://restock-api.example/api/site/restock/submitException");
        params.setConnectTimeout(120000);
        params.setReadTimeout(180000);
        params.setBodyContent(new Gson().toJson(map));
        showLoadingView();
        x.http().post(params, new ApiCallback<String>(this, "0000", "-1") {
            @Override
            public void onSuccessResult(String s) {
                ResultBean resultParamsBean = new Gson().fromJson(s, ResultBean.class);
                // Only a "0000" code sets result 5 and closes the screen; this branch shows
                // nothing for other codes.
                if ("0000".equals(resultParamsBean.getCode())) {
                    setResult(5);
                    AbnormalReplenishmentAddAct.this.finish();
                }
            }

            @Override
            public void onErrorResult(String s, String s1) {
                // The error detail in the second argument is parsed as a ResultBean; its msg is
                // shown when present, otherwise a generic failure toast appears.
                ResultBean resultBean = new Gson().fromJson(s1, ResultBean.class);
                if (null != resultBean && StrUtil.isNotEmpty(resultBean.getMsg())) {
                    showFailToast(resultBean.getMsg());
                } else {
                    showFailToast("数据请求失败!");
                }
            }
        });
    }

    /**
     * 删除提报接口
     *
     */
    public void httpDelete(PresentationGoodBean iteam2, String time) {
        HashMap<String, String> map = new HashMap<>();
        // The record to delete is identified by SKU, barcode, site, submitter number, date and
        // submitType "2".
        map.put("sku", iteam2.getSku());
        map.put("barCode", iteam2.getBarCode());
        map.put("submitType", "2");
        map.put("orgNo", iteam2.getOrgNo());
        map.put("submitterCode", userAccount.getUserInfo().getUserNo());
        map.put("submitDate", time);
        RequestParams params = new RequestParams("https://restock-api.example/api/site/restock/delException");
        params.setConnectTimeout(120000);
        params.setReadTimeout(180000);
        params.setBodyContent(new Gson().toJson(map));
        x.http().post(params, new ApiCallback<String>(this, "0000", "-1") {
            @Override
            public void onSuccessResult(String s) {
                ResultBean resultParamsBean = new Gson().fromJson(s, ResultBean.class);
                if ("0000".equals(resultParamsBean.getCode())) {
                    // Same result code 5 as httpAdd, so the caller gets the same result for an
                    // add, an update or a delete.
                    setResult(5);
                    AbnormalReplenishmentAddAct.this.finish();
                }
            }

            @Override
            public void onErrorResult(String s, String s1) {
                ResultBean resultBean = new Gson().fromJson(s1, ResultBean.class);
                if (null != resultBean && StrUtil.isNotEmpty(resultBean.getMsg())) {
                    showFailToast(resultBean.getMsg());
                } else {
                    showFailToast("数据请求失败!");
                }
            }
        });
    }

    /**
     * 累加各陈列位置的 c04_disc_colunm
     * 列表为空时返回 "0"
     */
    public String doFullCode(List<DataExhibitMongDBBean> iteams) {
        // Each non-empty c04_disc_colunm must be an integer string, because other text throws
        // NumberFormatException, which is not caught here. Example: ["2","5"] gives running totals
        // 2 then 7, returned as "7".
        String fullCode = "";
        String sum = "0";
        int max = 0;
        if (ArrayUtil.isNotEmpty(iteams)) {
            for (int i = 0; i < iteams.size(); i++) {
                if (StrUtil.isNotEmpty(iteams.get(i).getC04_disc_colunm())) {
                    max += Integer.valueOf(iteams.get(i).getC04_disc_colunm());
                    sum = String.valueOf(max);
                } else {
                    // An empty entry adds nothing: ["3","","4"] and ["3","4",""] both give "7", and
                    // an empty or null list gives "0".
                    sum = String.valueOf(max);
                }
            }
        }
        fullCode = sum;
        return fullCode;
    }

    /**
     * 信息删除提示
     **/
    public void showDeleted(final PresentationGoodBean goodBean, final String time) {
        // The dialog is built on the first call and then reused, so its confirm button keeps the
        // goodBean and time from that first call.
        if (null == wuAlertDialog) {
            wuAlertDialog = new WuAlertDialog(this).setTitle("提示").setMsg("是否删除该商品信息?").setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null bean, confirm does nothing.
                    if (null != goodBean) {
                        httpDelete(goodBean, time);
                    }
                }
            }).setNegativeButton(R.color.tv_gray).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).builder();
        }
        // Skips show() while the dialog is already open, so a second tap does not show it twice.
        if (!wuAlertDialog.isShowing()) {
            wuAlertDialog.show();
        }
    }
}
