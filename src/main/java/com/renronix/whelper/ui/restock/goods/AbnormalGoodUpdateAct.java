/*
 * Shows one product's full-display-quantity restock exception for either adding or editing, picked
 * by the "Type" intent extra, and posts it to the server as JSON. initData fills the read-only
 * fields from a scanned stock record in add mode or from an existing record in update mode, and
 * builds the hour and half-hour lists that the time picker reads. The quantity watcher turns the
 * action buttons on or off. Save, add and delete each post a request; a reply code of "0000" sets
 * result code 5 and closes the screen. In add mode the storage code and full display quantity come
 * from doStrcokCode and doFullCode, which feed both the screen and the request.
 */
package com.renronix.whelper.ui.restock.goods;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.renronix.whelper.entity.goods.DataExhibitMongDBBean;
import com.renronix.whelper.entity.goods.GoodsOverviewMongDBBean;
import com.renronix.whelper.entity.restock.PresentationGoodBean;
import com.renronix.whelper.entity.restock.ResultBean;
import com.renronix.whelper.entity.user.UserAccount;
import com.renronix.whelper.util.ApiCallback;
import com.renronix.whelper.widget.WmOptionsPickerView;
import com.renronix.whelper.widget.optionspickerview.OptionsPickerBuilder;
import com.renronix.whelper.widget.optionspickerview.interf.OnOptionsSelectChangeListener;
import com.renronix.whelper.widget.optionspickerview.interf.OnOptionsSelectListener;
import com.renronix.widgets.ClearEditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 商品满陈列量异常补货--新增/修改
 */
public class AbnormalGoodUpdateAct extends BaseActivity {
    TextView siteNameTV;
    TextView skuNOTV;
    TextView merchBarTV;
    TextView merchNameTV;
    TextView positionCodeTV;
    TextView pullListTV;
    TextView dmsCodeTV;
    ClearEditText actualDemandEDT;
    TextView etvActualTime;
    AppCompatButton deleteBtn;
    AppCompatButton saveBtn;
    AppCompatButton addBtn;
    LinearLayout layout_delete;
    /**
     * Read from the "updateBean" extra; it supplies every field of the update request and the keys
     * of the delete request.
     */
    PresentationGoodBean goodBean;//当前商品实体
    /**
     * Any other value, including a missing extra that reads as null, leaves the title and button
     * visibility as laid out and fills no fields.
     */
    String flag = "";//标志位   商品新增还是修改  新增为 goodAdd    修改为 goodsUpdate
    /**
     * Set once in initData in yyyy-MM-dd form; sent as submitDate by httpAdd and as the delete key
     * date by httpDelete.
     */
    String time;//当前日期
    WuAlertDialog checkedTimeDialog;
    /**
     * Filled by getNoLinkData with 24 two-digit labels for the picker's first column; mins holds
     * only the 00 and 30 labels, so picked times step by half hours.
     */
    private ArrayList<String> hours = new ArrayList<>();
    private ArrayList<String> mins = new ArrayList<>();
    /**
     * Scanned record from the "MongDBBean" extra; in add mode it is the source of every product,
     * site and stock field.
     */
    private GoodsOverviewMongDBBean mongDBBean;
    private ImageView mMore;
    private WmOptionsPickerView pvNoLinkOptions;
    private UserAccount userAccount;
    /**
     * Delete confirmation dialog, built on the first delete click and reused after that.
     */
    private WuAlertDialog wuAlertDialog;

    @Override
    protected int loadLayoutId() {
        return R.layout.act_abnormal_good_update;
    }


    @Override
    protected void initViews() {
        siteNameTV = $(R.id.text_update_siteName);
        skuNOTV = $(R.id.text_update_skuNo);
        merchBarTV = $(R.id.text_update_MerchBar);
        merchNameTV = $(R.id.text_update_MerchName);
        positionCodeTV = $(R.id.text_update_Position_code);
        pullListTV = $(R.id.text_update_pull_list);
        dmsCodeTV = $(R.id.text_update_dmsCode);
        actualDemandEDT = $(R.id.etv_update_actual_demand);
        etvActualTime = $(R.id.etv_update_actual_time);
        deleteBtn = $(R.id.btn_delete);
        saveBtn = $(R.id.btn_save);
        addBtn = $(R.id.btn_add);
        layout_delete = $(R.id.layout_delete);
        mMore = $(R.id.saoma);

    }


    @Override
    protected void initData() {
        // Hawk cache entry under "MENU_CACHE", with an empty UserAccount as the default; its user
        // info supplies the submitter code and name for both requests.
        userAccount = Hawk.get("MENU_CACHE", new UserAccount());
        flag = getIntent().getStringExtra("Type");
        if ("goodAdd".equals(flag)) {
            setTitleStr("新增商品满陈列量异常");
            addBtn.setVisibility(View.VISIBLE);
            layout_delete.setVisibility(View.GONE);
            mMore.setVisibility(View.VISIBLE);//可以连续扫码
        } else if ("goodsUpdate".equals(flag)) {
            setTitleStr("修改商品满陈列量异常");
            addBtn.setVisibility(View.GONE);
            layout_delete.setVisibility(View.VISIBLE);
            mMore.setVisibility(View.GONE);
        }
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        this.time = format.format(date);
        //dialog显示
        initViewShowDialog();
        goodBean = (PresentationGoodBean) getIntent().getSerializableExtra("updateBean");
        mongDBBean = (GoodsOverviewMongDBBean) getIntent().getSerializableExtra("MongDBBean");
        // getNoLinkData must run first, because initNoLinkOptionsPicker reads hours.get(0) and
        // mins.get(0) and would throw IndexOutOfBoundsException on empty lists. The picker setup
        // also writes "00:00" into the time field, so in update mode the stored sell-out time set
        // below replaces that default.
        getNoLinkData();
        initNoLinkOptionsPicker();
        // Each branch needs both the matching flag and its bean; if the bean is absent, the fields
        // keep their layout text.
        if (goodBean != null && "goodsUpdate".equals(flag)) {
            siteNameTV.setText(goodBean.getOrgNo() + "/" + goodBean.getOrgName());
            skuNOTV.setText(goodBean.getSku());
            merchBarTV.setText(goodBean.getBarCode());
            merchNameTV.setText(goodBean.getSimpleName());
            positionCodeTV.setText(goodBean.getStorageCode());
            pullListTV.setText(goodBean.getFullDisplayQty());
            dmsCodeTV.setText(goodBean.getDms());
            actualDemandEDT.setText(goodBean.getNeedDisplayQty());
            etvActualTime.setText(goodBean.getSellOutDt());
        } else if (mongDBBean != null && "goodAdd".equals(flag)) {
            siteNameTV.setText(mongDBBean.getC00_site() + "/" + mongDBBean.getC00_site_name());
            skuNOTV.setText(mongDBBean.getC00_sku());
            merchBarTV.setText(mongDBBean.getC00_barcode());
            merchNameTV.setText(mongDBBean.getC00_sku_name());
            // Derived with the same helpers that httpAdd uses, so the values shown and the values
            // submitted agree.
            positionCodeTV.setText(doStrcokCode(mongDBBean.getItems()));
            pullListTV.setText(doFullCode(mongDBBean.getItems()));
            dmsCodeTV.setText(mongDBBean.getC01_dms());
        }


        // Starting state: delete is enabled only when editing with a prefilled quantity, and save
        // is enabled in both cases. addBtn is not touched here and keeps its state until the
        // watcher runs.
        if (StrUtil.isNotEmpty(actualDemandEDT.getText().toString()) && "goodsUpdate".equals(flag)) {
            deleteBtn.setEnabled(true);
            saveBtn.setEnabled(true);
        } else {
            deleteBtn.setEnabled(false);
            saveBtn.setEnabled(true);
        }
    }


    @Override
    protected void bindListener() {
        super.bindListener();
        //需求量
        actualDemandEDT.requestFocus();
        actualDemandEDT.selectAll();
        actualDemandEDT.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When StrUtil reports the text empty, all three buttons are disabled without a
                // prompt, so clearing the field to retype stays quiet.
                if (StrUtil.isEmpty(s)) {
                    deleteBtn.setEnabled(false);
                    saveBtn.setEnabled(false);
                    addBtn.setEnabled(false);
                } else {
                    // Only whole numbers from 1 to 9999 inclusive enable the buttons. Anything
                    // outside that range, including text too long for an int, disables all three
                    // and shows a prompt.
                    int qty;
                    try {
                        // Reads the field's text, which holds the same content as s inside
                        // afterTextChanged. For example, "0" and "10000" fall to the prompt
                        // branch, and "12a" throws, becomes 0 and also prompts.
                        qty = Integer.parseInt(actualDemandEDT.getText().toString());
                    } catch (NumberFormatException e) {
                        qty = 0;
                    }
                    if (qty > 0 && qty <= 9999) {
                        deleteBtn.setEnabled(true);
                        saveBtn.setEnabled(true);
                        addBtn.setEnabled(true);
                    } else {
                        deleteBtn.setEnabled(false);
                        saveBtn.setEnabled(false);
                        addBtn.setEnabled(false);
                        notifyDialog("请输入需求陈列量在1-9999内，包括9999");
                    }
                }
            }
        });

        //删除数据
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleted(goodBean, time);
            }
        });
        //保存修改
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save and add share this guard and this call; httpAdd decides between add and
                // update from flag, not from which button was pressed.
                if ("请选择时间".equals(etvActualTime.getText().toString())) {
                    checkedTimeDialog.show();
                } else {
                    httpAdd(mongDBBean, goodBean, time, flag, etvActualTime.getText().toString(), actualDemandEDT.getText().toString());
                }
            }
        });
        //新增
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("请选择时间".equals(etvActualTime.getText().toString())) {
                    checkedTimeDialog.show();
                } else {
                    httpAdd(mongDBBean, goodBean, time, flag, etvActualTime.getText().toString(), actualDemandEDT.getText().toString());
                }
            }
        });
        //连续扫码
        mMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the scan screen in add mode for continuous scanning without finishing this
                // one; the icon is visible only in add mode, as set in initData.
                startActivity(new Intent(AbnormalGoodUpdateAct.this, AbnormalScanGoodAct.class).putExtra("flag", "goodAdd"));
            }
        });
        //实际时间选择
        etvActualTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check covers a click that arrives before initNoLinkOptionsPicker has
                // built the picker.
                if (pvNoLinkOptions != null) {
                    pvNoLinkOptions.show();
                }
            }
        });

    }

    private void getNoLinkData() {

        // Builds zero-padded labels: i = 5 gives "05时" and i = 14 gives "14时". Every label
        // therefore starts with two digits, which the picker's substring(0, 2) relies on.
        for (int i = 0;
             i < 24; i++) {//循环添加小时
            if (i < 10) {
                hours.add("0" + i + "时");
            } else {
                hours.add(i + "时");
            }
        }

        mins.add("00分");
        mins.add("30分");
    }

    public void initViewShowDialog() {
        // Built once in initData and shown by save and add while the time field still holds the
        // prompt text; its positive button handler has an empty body.
        checkedTimeDialog = new WuAlertDialog(AbnormalGoodUpdateAct.this).setMsg("请选择时间").setPositiveButton(
                "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).builder();
    }

    private void initNoLinkOptionsPicker() {// 不联动的多级选项


        //选项选择器
        pvNoLinkOptions = new OptionsPickerBuilder(AbnormalGoodUpdateAct.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, View v) {

                // The indices select from hours and mins, and the first two characters of each
                // label are the digits. For example, options (7, 1) give "07" and "30", written as
                // "07:30", the text httpAdd sends as sellOutDt.
                String tx = hours.get(options1).substring(0, 2) + ":" + mins.get(options2).substring(0, 2);
                etvActualTime.setText(tx);
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2) {
                String tx = hours.get(options1) + ":" + mins.get(options2);
            }
        }).setSelectOptions(0, 0).build();

        // The two columns are set independently, so the minute list never changes with the hour
        // chosen; both start at index 0.
        pvNoLinkOptions.setNPicker(hours, mins);
        pvNoLinkOptions.setSelectOptions(0, 0);
        // Writes the default "00:00" so the field shows a time before the user picks one.
        String tr = hours.get(0).substring(0, 2) + ":" + mins.get(0).substring(0, 2);
        etvActualTime.setText(tr);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the references to the beans received through the intent once the screen is
        // destroyed.
        goodBean = null;
        mongDBBean = null;
    }

    /***
     * 新增商品满陈列量异常--申请接口
     * @param mongBean
     * @param submitDate
     * @param needQty
     */
    public void httpAdd(GoodsOverviewMongDBBean mongBean, PresentationGoodBean presentationGoodBean,
                        String submitDate, String flag, String sellOutDt, String needQty) {
        // Gson serializes this map as the request body, so each key here becomes a field name in
        // the JSON.
        Map<String, Object> addMap = new HashMap<>();
        // In add mode the arrival and suggestion quantities are sent as fixed "0" strings; the
        // rest comes from the scanned record.
        if ("goodAdd".equals(flag)) {
            addMap.put("orgNo", mongBean.getC00_site());
            addMap.put("orgName", mongBean.getC00_site_name());
            addMap.put("sku", mongBean.getC00_sku());
            addMap.put("simpleName", mongBean.getC00_sku_name());
            addMap.put("storageCode", doStrcokCode(mongBean.getItems()));
            addMap.put("barCode", mongBean.getC00_barcode());
            addMap.put("dms", mongBean.getC01_dms());
            addMap.put("fullDisplayQty", doFullCode(mongBean.getItems()));
            addMap.put("needDisplayQty", needQty);
            addMap.put("sellOutDt", sellOutDt);
            addMap.put("reOrderPoint", mongBean.getC03_ReOrderPoint());//重订货点
            addMap.put("stockQty", mongBean.getC02_inqty());//库存数量
            addMap.put("arrivedQty", "0");
            addMap.put("suggestArrivedQty", "0");
            addMap.put("suggestOrderPoint", "0");


        } else if ("goodsUpdate".equals(flag)) {
            addMap.put("orgNo", presentationGoodBean.getOrgNo());
            addMap.put("orgName", presentationGoodBean.getOrgName());
            addMap.put("sku", presentationGoodBean.getSku());
            addMap.put("simpleName", presentationGoodBean.getSimpleName());
            addMap.put("storageCode", presentationGoodBean.getStorageCode());
            addMap.put("barCode", presentationGoodBean.getBarCode());
            addMap.put("dms", presentationGoodBean.getDms());
            addMap.put("fullDisplayQty", presentationGoodBean.getFullDisplayQty());
            addMap.put("needDisplayQty", needQty);
            addMap.put("sellOutDt", sellOutDt);
            addMap.put("reOrderPoint", presentationGoodBean.getReOrderPoint());//重订货点
            addMap.put("stockQty", presentationGoodBean.getStockQty());//库存数量
            addMap.put("arrivedQty", presentationGoodBean.getArrivedQty());
            addMap.put("suggestArrivedQty", presentationGoodBean.getSuggestArrivedQty());
            addMap.put("suggestOrderPoint", presentationGoodBean.getSuggestOrderPoint());


        }
        // These fields are shared by both modes. submitType "1" and the submitter code are also
        // sent by httpDelete, and submitDate is the screen's date passed in as submitDate.
        addMap.put("submitType", "1");
        addMap.put("submitterCode", userAccount.getUserInfo().getUserNo());
        addMap.put("submitterName", userAccount.getUserInfo().getUserName());
        addMap.put("submitDate", submitDate);
        RequestParams requestParams = new RequestParams("http://api.store.example/api/site/restock/submitException");
        // 1000 * 120 = 120000 ms, a two-minute connect timeout; the read timeout is 180000 ms,
        // three minutes.
        requestParams.setConnectTimeout(1000 * 120);
        requestParams.setReadTimeout(1000 * 180);
        String json = new Gson().toJson(addMap);
        requestParams.setBodyContent(json);
        showLoadingView();
        x.http().post(requestParams, new ApiCallback<String>(this, "0000", "-1") {
            @Override
            public void onSuccessResult(String result) {
                // The reply is parsed again here; only code "0000" sets result code 5 and
                // finishes. Any other code leaves the screen open, and this method shows no
                // message.
                ResultBean resultBean = new Gson().fromJson(result, ResultBean.class);
                if ("0000".equals(resultBean.getCode())) {
                    setResult(5);
                    finish();
                }
            }

            @Override
            public void onErrorResult(String errorCode, String errorMessage ) {
                // errorMessage is parsed as a ResultBean. A null result or an empty msg falls back
                // to the generic failure toast.
                ResultBean resultBean = new Gson().fromJson(errorMessage, ResultBean.class);
                if (resultBean != null && StrUtil.isNotEmpty(resultBean.getMsg())) {
                    showFailToast(resultBean.getMsg());
                } else {
                    showFailToast("数据请求失败!");
                }
            }


        });
    }

    /***
     * 删除商品满陈列量异常提报管理
     * @param presentationGoodBean
     * @param time
     */
    public void httpDelete(PresentationGoodBean presentationGoodBean, String time) {
        // The record is keyed by sku, barcode, site, submitter code, submit type and date. The
        // date is whatever showDeleted received, which the delete button passes as the screen's
        // date.
        Map<String, Object> deletemap = new HashMap<>();
        deletemap.put("sku", presentationGoodBean.getSku());
        deletemap.put("barCode", presentationGoodBean.getBarCode());
        deletemap.put("submitType", "1");
        deletemap.put("submitterCode", userAccount.getUserInfo().getUserNo());
        deletemap.put("submitDate", time);
        deletemap.put("orgNo", presentationGoodBean.getOrgNo());
        RequestParams requestParams = new RequestParams("http://api.store.example/api/site/restock/delException");
        requestParams.setConnectTimeout(1000 * 120);
        requestParams.setReadTimeout(1000 * 180);
        String json = new Gson().toJson(deletemap);
        requestParams.setBodyContent(json);
        x.http().post(requestParams, new ApiCallback<String>(this, "0000", "-1") {
            @Override
            public void onSuccessResult(String result) {
                ResultBean resultBean = new Gson().fromJson(result, ResultBean.class);
                // Same success handling as httpAdd: code "0000" sets result code 5 and closes the
                // screen.
                if ("0000".equals(resultBean.getCode())) {
                    setResult(5);
                    finish();
                }
            }

            @Override
            public void onErrorResult(String errorCode, String errorMessage ) {
                ResultBean resultBean = new Gson().fromJson(errorMessage, ResultBean.class);
                if (resultBean != null && StrUtil.isNotEmpty(resultBean.getMsg())) {
                    showFailToast(resultBean.getMsg());
                } else {
                    showFailToast("数据请求失败!");
                }
            }
        });

    }

    /**
     * Builds a storage code per display item as "shelves-floor-column". A null or empty list gives
     * "0". With several items, entries are taken two at a time and joined with "/", and i++ skips
     * the partner; the pairs are joined with "/" too, and an odd last item stands alone. An item
     * missing any of the three checked fields sets the result back to "0".
     */
    public String doStrcokCode(List<DataExhibitMongDBBean> dataExhibitMongDBBlist) {
        String syStorageCode = "0";//没有储位
        if (ArrayUtil.isNotEmpty(dataExhibitMongDBBlist)) {
            syStorageCode = "";
            for (int i = 0; i < dataExhibitMongDBBlist.size(); i++) {
                DataExhibitMongDBBean mongDBBean = dataExhibitMongDBBlist.get(i);
                if (StrUtil.isNotEmpty(mongDBBean.getC04_shelves()) && StrUtil.isNotEmpty(mongDBBean.getC04_disc_colunm())
                        && StrUtil.isNotEmpty(mongDBBean.getC04_floor())) {
                    // A single valid item is formatted without separators; for example, shelves
                    // "A1", floor "2" and column "3" give "A1-2-3".
                    if (dataExhibitMongDBBlist.size() == 1) {
                        syStorageCode = mongDBBean.getC04_shelves() + "-" + mongDBBean.getC04_floor() + "-" + mongDBBean.getC04_column();
                    } else {
                        // 当前与下一个储位两两拼接，然后跳过下一个
                        syStorageCode += (syStorageCode.isEmpty() ? "" : "/") + dataExhibitMongDBBlist.get(i).getC04_shelves() + "-" + dataExhibitMongDBBlist.get(i).getC04_floor() + "-" + dataExhibitMongDBBlist.get(i).getC04_column();
                        if (i + 1 < dataExhibitMongDBBlist.size()) {
                            syStorageCode += "/" + dataExhibitMongDBBlist.get(i+1).getC04_shelves() + "-" + dataExhibitMongDBBlist.get(i+1).getC04_floor() + "-" + dataExhibitMongDBBlist.get(i+1).getC04_column();
                            i++;
                        }
                    }
                } else {
                    syStorageCode = "0";//没有储位
                }
            }
        }
        return syStorageCode;
    }

    /**
     * Sums the display quantity of all items. For example, "3" and "5" give "8". A null or empty
     * list gives "0". An item with an empty value adds nothing. Each non-empty value must parse
     * as an int.
     */
    public String doFullCode(List<DataExhibitMongDBBean> dataExhibitMongDBBlist) {
        // fullCode is rewritten on every item, so it always ends as the final running total as a
        // string; a list whose values are all empty gives "0".
        String fullCode = "0";//没有满陈列
        int i1 = 0;
        if (ArrayUtil.isNotEmpty(dataExhibitMongDBBlist)) {
            fullCode = "";
            for (int i = 0; i < dataExhibitMongDBBlist.size(); i++) {
                DataExhibitMongDBBean mongDBBean = dataExhibitMongDBBlist.get(i);
                if (StrUtil.isNotEmpty(mongDBBean.getC04_disc_colunm())) {
                    i1 = i1 + Integer.valueOf(mongDBBean.getC04_disc_colunm());
                    fullCode = String.valueOf(i1);
                } else {
                    fullCode = String.valueOf(i1);
                }
            }
        }
        return fullCode;
    }

    /**
     * 单个删除
     */
    public void showDeleted(final PresentationGoodBean presentationGoodBean, final String time) {
        // The listener captures presentationGoodBean and time from this first call, so later calls
        // reuse those values rather than their own arguments.
        if (wuAlertDialog == null) {
            wuAlertDialog = new WuAlertDialog(AbnormalGoodUpdateAct.this).setTitle("提示")
                    .setMsg("是否删除该商品信息?")
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With a null bean no request is sent.
                            if (presentationGoodBean != null) {
                                httpDelete(presentationGoodBean, time);
                            }
                        }
                    })
                    .setNegativeButton(R.color.tv_gray).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .builder();
        }
        // The isShowing check keeps repeated taps from showing the dialog a second time.
        if (!wuAlertDialog.isShowing()) {
            wuAlertDialog.show();
        }
    }

}
