/*
 * Screen for entering the counted stock of one item, choosing a reason that matches the direction
 * of the difference from system stock, confirming, and posting a stock adjustment. Its input is a
 * HouseStockBean from the launching Intent plus a cached UserAccount; initData fills the labels,
 * sets the keyboard type, loads the log list and builds two description-to-code reason maps. While
 * the quantity is typed, a TextWatcher recomputes the cost difference and the overflow/loss
 * quantity into two ThreeParagraphView fields. The commit button validates the input, reads those
 * fields back into a confirmation dialog, and only that dialog's positive button calls
 * httpCommitMethod. The chosen reason lives in resonTV's text and in reasonFlag, which both
 * validation and submission read.
 */
package com.renronix.whelper.ui.housesystem;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseActivity;
import com.wm.wmcommon.widget.datepicker.WheelChooseDialog;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.util.ArithmeticUtil;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.CommonUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.lib.widget.WuAlertDialog;
import com.renronix.whelper.R;
import com.renronix.whelper.util.ApiCallback;
import com.renronix.whelper.util.DecimalInputFilter;
import com.renronix.whelper.util.AppUtil;
import com.renronix.whelper.entity.dc.ReasonChooseDialog;
import com.renronix.whelper.entity.housesystem.HouseReasonBean;
import com.renronix.whelper.entity.housesystem.HouseRespBean;
import com.renronix.whelper.entity.housesystem.HouseStockBean;
import com.renronix.whelper.entity.housesystem.HouseStockLogBean;
import com.renronix.whelper.entity.user.UserAccount;
import com.renronix.widgets.ClearEditText;
import com.renronix.widgets.ThreeParagraphView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 库调录入页面
 *
 */
public class AdjustStoreHouseAct extends BaseActivity {

    private static final String TAG = AdjustStoreHouseAct.class.getSimpleName();

    /**
     * Assigned once in initData from the "HouseStock" extra; almost every later method
     * dereferences it, so the activity depends on that extra being supplied.
     */
    private HouseStockBean houseStock;

    private ThreeParagraphView storeTv;
    private TextView merchNameTV;
    private TextView todyTimeTv;
    private RecyclerView updateLogRecy;
    private ThreeParagraphView text_Coststorehouse;
    private ThreeParagraphView text_stockMap;
    private ThreeParagraphView text_adjust_Overflowing;

    //实际库存
    private ClearEditText storeNumEdit;
    /**
     * Used when the server reports adjustStatus 0, with formatStr2 used otherwise; both put "本"
     * just before %s and "元" just after it, which the success handler relies on to colour the
     * cost.
     */
    private String formatStr1 = "库调成本%s元，进入审批流程，请您注意单据状态变更！";
    private String formatStr2 = "库调成本%s元";
    //调整原因
    private TextView resonTV;
    //提交按钮
    private TextView btn_commit;

    private LBaseAdapter<HouseStockLogBean> logAdapter;
    private RelativeLayout layoutReason;

    /**
     * Both wheel dialogs are built lazily on first use and then reused, so their item lists
     * reflect the reason lists as they were at first opening.
     */
    private WheelChooseDialog<ReasonChooseDialog> wheelDialog1;
    private WheelChooseDialog<ReasonChooseDialog> wheelDialog2;
    /**
     * Replaced by every notifyDialog call and cleared in onDestroy.
     */
    protected WuAlertDialog mStoreDialog;
    private WuAlertDialog wuAlertDialog;
    private UserAccount userAccount;
    /**
     * Reason description to reason code for increases (reasonMap1) and decreases (reasonMap2);
     * lookups are keyed by the text shown in resonTV, and a duplicate description keeps the code
     * of the last entry.
     */
    private Map<String, String> reasonMap1;
    private Map<String, String> reasonMap2;
    /**
     * -1 until a wheel item is chosen, then 1 for the increase wheel or 2 for the decrease wheel;
     * httpCommitMethod sends code "0" while it is still -1.
     */
    private int reasonFlag = -1;
    private String siteName;


    @Override
    protected int loadLayoutId() {
        return R.layout.act_storehouse_adjust;
    }

    @Override
    protected void initViews() {
        merchNameTV = $(R.id.text_merchName);
        storeTv = $(R.id.text_storehouse);
        todyTimeTv = $(R.id.text_todytime);
        updateLogRecy = $(R.id.comm_tody_updat_log_recy);
        storeNumEdit = $(R.id.edit_store_num);
        resonTV = $(R.id.id_tv_reson);
        btn_commit = $(R.id.btn_commit);
        layoutReason = $(R.id.id_rl_reason);
        text_Coststorehouse = $(R.id.text_Coststorehouse);
        text_stockMap = $(R.id.text_stockMap);
        text_adjust_Overflowing = $(R.id.text_adjust_Overflowing);
    }

    @Override
    protected void initData() {
        //获取缓存里面的用户信息
        userAccount = Hawk.get("MENU_CACHE");
        Intent intent = getIntent();
        // The extra is read as a Serializable and cast, so the caller must put a HouseStockBean
        // under this key.
        houseStock = (HouseStockBean) intent.getSerializableExtra("HouseStock");
        siteName = getIntent().getStringExtra("SiteName");
        if (StrUtil.isEmpty(siteName)) {
            setTitleStr("库存调整");
        } else {
            setTitleStr(siteName + "库存调整");
        }

        merchNameTV.setText(houseStock.getSku() + "-" + houseStock.getMerchName());
        //去除0
        String stockQty = AppUtil.trimTrailingZero(houseStock.getStockQty() + "");
        storeTv.setCenterTxt(stockQty);
        storeTv.setRightTxt(houseStock.getStockUnit());
        todyTimeTv.setText("今日调整记录(" + houseStock.getTodayString() + ")");

        // The button starts enabled even with an empty field; the commit handler performs its own
        // empty check, and the TextWatcher takes over the enabled state after the first edit.
        btn_commit.setEnabled(true);
        //分两种类型的键盘
        if ("1".equals(houseStock.getDecimalFlg())) {
            storeNumEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            DecimalInputFilter filter = new DecimalInputFilter();
            filter.setDecimalDigits(3);
            storeNumEdit.setFilters(new InputFilter[]{filter});
        } else {
            storeNumEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        initLBaseAdapter();
        //调增原因
        reasonMap1 = new HashMap<>();
        // Both maps are filled only when the matching list is non-empty, so a missing list leaves
        // an empty map and every lookup in it returns null.
        if (ArrayUtil.isNotEmpty(houseStock.getAdjustReasonIncreaseEnumList())) {
            for (HouseReasonBean bean : houseStock.getAdjustReasonIncreaseEnumList()) {
                reasonMap1.put(bean.getDesc(), bean.getCode());
            }
        }
        //调减原因
        reasonMap2 = new HashMap<>();
        if (ArrayUtil.isNotEmpty(houseStock.getAdjustReasonDecreaseEnumList())) {
            for (HouseReasonBean bean : houseStock.getAdjustReasonDecreaseEnumList()) {
                reasonMap2.put(bean.getDesc(), bean.getCode());
            }
        }
        //库存成本转换单位
        text_stockMap.setCenterTxt(String.valueOf(houseStock.getStockMap()));
        text_stockMap.setRightTxt("元/" + houseStock.getStockUnit());

    }

    /**
     * 日志列表
     */
    private void initLBaseAdapter() {
        updateLogRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        logAdapter = getLBaseAdapter();
        if (this.logAdapter != null) {
            // Rows from getAdjustList are added before the adapter is attached to the
            // RecyclerView.
            this.logAdapter.addItems(houseStock.getAdjustList());
            updateLogRecy.setAdapter(logAdapter);
        }
    }

    /**
     * 日志适配器
     */
    private LBaseAdapter<HouseStockLogBean> getLBaseAdapter() {
        return new LBaseAdapter<HouseStockLogBean>(R.layout.item_storehouse_stock_log) {
            @Override
            public void onBindItem(BaseHolder holder, int position, HouseStockLogBean logBean) {
                bindLogItem(holder, position, logBean);
            }
        };
    }

    /**
     * Fills one log row; the system and real quantities and the cost go through String.valueOf,
     * while adjustQty is set as the text it already is.
     */
    private void bindLogItem(BaseHolder holder, int position, HouseStockLogBean logBean) {
        holder.setText(R.id.tv_time, logBean.getCreatedString());
        holder.setText(R.id.tv_name, logBean.getOperatorName());
        holder.setText(R.id.tv_s_qty, String.valueOf(logBean.getSysRepeAmount()));
        holder.setText(R.id.tv_c_qty, String.valueOf(logBean.getRealRepeAmount()));
        holder.setText(R.id.tv_unit, logBean.getGoodsUnit());
        ThreeParagraphView text_cost = (ThreeParagraphView) holder.getView(R.id.text_cost);
        text_cost.setLeftTxt("成本:");
        text_cost.setCenterTxt(String.valueOf(logBean.getAdjustCost()));
        ThreeParagraphView text_Overflowing = (ThreeParagraphView) holder.getView(R.id.text_Overflowing);
        text_Overflowing.setLeftTxt(logBean.getAdjustTypeDesc() + ":");
        text_Overflowing.setCenterTxt(logBean.getAdjustQty());
        text_Overflowing.setRightTxt(logBean.getGoodsUnit());
    }

    @Override
    protected void bindListener() {
        // Focus starts in the quantity field because the reason row and the commit button both
        // refuse to proceed without a quantity.
        storeNumEdit.requestFocus();

        // Tapping the reason row needs a quantity first, then opens the increase or decrease wheel
        // through compareStockQty; text that does not parse is treated as 0.
        layoutReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StrUtil.isEmpty(storeNumEdit.getText().toString())) {
                    notifyDialog("请输入实际库存", "温馨提示");
                    return;
                }
                double sysStockQty = houseStock.getStockQty();
                double factStockQty = AppUtil.parseDoubleOr(storeNumEdit.getText().toString(), 0d);
                compareStockQty(sysStockQty, factStockQty);
            }
        });

        // The commit handler reads the cost and overflow fields filled here, so they must be
        // refreshed on every edit.
        storeNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (StrUtil.isEmpty(storeNumEdit.getText().toString())) {
                    btn_commit.setEnabled(false);
                } else {
                    btn_commit.setEnabled(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: unit cost 2.5, system stock 10, typed 12 gives 2.5 × (12 − 10) = 5.0,
                // shown as "5.000".
                text_Coststorehouse.setCenterTxt(doCostMethod(houseStock.getStockMap(), storeNumEdit.getText().toString(), houseStock.getStockQty()));
                doOverflow(storeNumEdit.getText().toString(), houseStock.getStockQty());
            }
        });
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StrUtil.isEmpty(storeNumEdit.getText().toString())) {
                    notifyDialog("实际库存不能为空", "温馨提示");
                    return;
                }

                double sysStockQty = houseStock.getStockQty();
                double factStockQty = AppUtil.parseDoubleOr(storeNumEdit.getText().toString(), 0d);

                // 100000 and above is rejected and the field is cleared, which through the
                // TextWatcher disables the button and blanks both computed fields.
                if (factStockQty >= 100000) {
                    notifyDialog("库调数量最大为99999,请在此范围内进行库调", "温馨提示");
                    storeNumEdit.setText("");
                    return;
                }

                // Exact double comparison: for a system stock of 10, typing "10" or "10.0" is
                // refused.
                if (sysStockQty == factStockQty) {
                    notifyDialog("实际库存不能等于系统库存", "温馨提示");
                    return;
                }

                // While the placeholder text is still shown, no reason has been chosen, so the
                // matching wheel is opened instead of submitting.
                if ("请选择调整原因".equals(resonTV.getText().toString())) {
                    compareStockQty(sysStockQty, factStockQty);
                    return;
                } else if (factStockQty > sysStockQty) {
                    if (StrUtil.isEmpty(reasonMap1.get(resonTV.getText().toString()))) {
                        notifyDialog("实际库存与调整原因不匹配，请重新选择原因", "温馨提示");
                        return;
                    }
                } else if (factStockQty < sysStockQty) {
                    if (StrUtil.isEmpty(reasonMap2.get(resonTV.getText().toString()))) {
                        notifyDialog("实际库存与调整原因不匹配，请重新选择原因", "温馨提示");
                        return;
                    }
                }
                // Both strings come from the fields filled by afterTextChanged, so they match the
                // current input.
                String stockAmount = text_Coststorehouse.getTextCenter().getText().toString();
                String adjustQty = text_adjust_Overflowing.getTextCenter().getText().toString();
                showIsCommitDialog(stockAmount, adjustQty);
            }
        });
    }

    private void httpCommitMethod() {
        // The code is looked up again from the displayed text, using the map selected by
        // reasonFlag.
        String reasonCode = "0";
        if (reasonFlag == 1) {
            reasonCode = reasonMap1.get(resonTV.getText().toString());
        } else if (reasonFlag == 2) {
            reasonCode = reasonMap2.get(resonTV.getText().toString());
        }

        RequestParams params = new RequestParams("http://worktop.store.example/api/stockAdjust/submit");
        Map<String, Object> map = new HashMap<>();
        map.put("loginUser", userAccount.getUserInfo().getUserNo());
        map.put("sku", houseStock.getSku());
        map.put("factStockQty", storeNumEdit.getText().toString());
        map.put("adjustReason", reasonCode);
        map.put("loginUserName", userAccount.getUserInfo().getUserName());
        //系统库存,单位元
        map.put("sysStockAmount", houseStock.getStockAmount());
        //系统库存单位成本
        map.put("sysStockMap", houseStock.getStockMap());
        //单位
        map.put("sysStockUnit", houseStock.getStockUnit());
        //商品名字
        map.put("merchName", houseStock.getMerchName());
        //商品码
        map.put("barCode", houseStock.getBarCode());
        map.put("sysStockQty", houseStock.getStockQty());

        // The button stays disabled until onFinished, and retries are set to 0, so one tap sends
        // at most one request with a 30-second connect timeout.
        showLoadingView();
        btn_commit.setEnabled(false);
        params.setConnectTimeout(30 * 1000);
        params.setMaxRetryCount(0);
        //使用jsonBody
        params.setBodyContent(new Gson().toJson(map));
        x.http().post(params, new ApiCallback<String>(this, "0000", "-1", false) {
            @Override
            public void onSuccessResult(String body) {
                // A null response or null data ends silently, and only code "0000" shows the
                // result dialog, whose OK button closes the activity.
                try {
                    HouseRespBean response = new Gson().fromJson(body, HouseRespBean.class);
                    if (response == null || response.getData() == null) {
                        return;
                    }
                    String code = response.getCode();
                    if ("0000".equals(code)) {
                        String strFormat;
                        if (response.getData().getAdjustStatus() == 0) {
                            strFormat = String.format(formatStr1, response.getData().getAdjustCost());
                        } else {
                            strFormat = String.format(formatStr2, response.getData().getAdjustCost());
                        }
                        //字符串显示特殊样式
                        int _start = strFormat.indexOf("本");
                        int _end = strFormat.indexOf("元");
                        if (_start > -1 && _end > -1) {
                            SpannableStringBuilder builder = new SpannableStringBuilder(strFormat);
                            ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
                            builder.setSpan(span, _start + 1, _end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            notifyDialog(builder, "库调单新建成功", true);
                        } else {
                            notifyDialog(strFormat, "库调单新建成功", true);
                        }
                    }
                } catch (Exception e) {
                    LogManager.e(TAG, e.toString());
                }
            }

            // Shows the server message without closing the screen when the code is not "0000";
            // parse failures, including a null result from Gson, are only logged.
            @Override
            public void onErrorResult(String errCode, String body) {
                try {
                    HouseRespBean retMsg = new Gson().fromJson(body, HouseRespBean.class);
                    if (!"0000".equals(retMsg.getCode())) {
                        notifyDialog(retMsg.getMsg(), "库调单新建失败", false);
                    }
                } catch (Exception e) {
                    LogManager.e(TAG, e.toString());
                }
            }

            // Runs after success or error and re-enables the button that httpCommitMethod
            // disabled.
            @Override
            public void onFinished() {
                super.onFinished();
                btn_commit.setEnabled(true);
            }
        });
    }


    /**
     * Chooses the wheel by the sign of the difference: a higher counted quantity opens the
     * increase reasons, a lower one the decrease reasons.
     */
    private void compareStockQty(double sysStockQty, double factStockQty) {
        if (factStockQty > sysStockQty) {
            showReasonChooseDialog1();
        } else if (factStockQty < sysStockQty) {
            showReasonChooseDialog2();
        } else if (factStockQty == sysStockQty) {
            notifyDialog("实际库存不能等于系统库存", "温馨提示");
        }
    }

    //弹出原因选择框（调增）
    private void showReasonChooseDialog1() {
        // Wheel items carry only the description; the code is recovered later through reasonMap1
        // using the shown text.
        if (wheelDialog1 == null) {
            wheelDialog1 = new WheelChooseDialog<>();
            wheelDialog1.setTitle("请选择调整原因");
            final ArrayList<ReasonChooseDialog> cartonList = new ArrayList<>();
            if (ArrayUtil.isNotEmpty(houseStock.getAdjustReasonIncreaseEnumList())) {
                for (HouseReasonBean bean : houseStock.getAdjustReasonIncreaseEnumList()) {
                    cartonList.add(new ReasonChooseDialog(bean.getDesc()));
                }
            }
            wheelDialog1.bindData(cartonList);
            wheelDialog1.bindChooseListener(new WheelChooseDialog.OnChooseListener() {
                @Override
                public void onChoose(WheelChooseDialog.SingleWheelChooseItem item) {
                    onReasonChosen((ReasonChooseDialog) item);
                }

                // Setting reasonFlag together with the text ties the shown reason to the map that
                // httpCommitMethod will search.
                public void onReasonChosen(ReasonChooseDialog cartonDialog) {
                    reasonFlag = 1;
                    resonTV.setText(cartonDialog.obtainItemStr());
                }
            });
        }
        wheelDialog1.show(getSupportFragmentManager(), "Dialog1");
    }

    //弹出原因选择框（调减）
    private void showReasonChooseDialog2() {
        if (wheelDialog2 == null) {
            wheelDialog2 = new WheelChooseDialog<>();
            wheelDialog2.setTitle("请选择调整原因");
            final ArrayList<ReasonChooseDialog> cartonList = new ArrayList<>();
            if (ArrayUtil.isNotEmpty(houseStock.getAdjustReasonDecreaseEnumList())) {
                for (HouseReasonBean bean : houseStock.getAdjustReasonDecreaseEnumList()) {
                    cartonList.add(new ReasonChooseDialog(bean.getDesc()));
                }
            }
            wheelDialog2.bindData(cartonList);
            wheelDialog2.bindChooseListener(new WheelChooseDialog.OnChooseListener() {
                @Override
                public void onChoose(WheelChooseDialog.SingleWheelChooseItem item) {
                    onReasonChosen((ReasonChooseDialog) item);
                }

                // Same as the increase wheel but marks the reason as a decrease with flag 2.
                public void onReasonChosen(ReasonChooseDialog cartonDialog) {
                    reasonFlag = 2;
                    resonTV.setText(cartonDialog.obtainItemStr());
                }
            });
        }
        wheelDialog2.show(getSupportFragmentManager(), "Dialog2");
    }

    /**
     * 提示框
     */
    public void notifyDialog(@NonNull CharSequence message, @NonNull CharSequence msg) {
        // Delegates with isFinished false, so dismissing the prompt keeps the screen open.
        notifyDialog(message, msg, false);
    }

    /**
     * 提示框
     */
    public void notifyDialog(CharSequence message, CharSequence msg, final boolean isFinished) {
        // A new dialog is built on each call; its OK button runs notifyDialogBack and then
        // finishes the activity only when isFinished is true.
        mStoreDialog = new WuAlertDialog(this).builder();
        mStoreDialog.setTxtMargin((int) CommonUtil.dp2px(this, 32), (int) CommonUtil.dp2px(this, 15), (int) CommonUtil.dp2px(this, 32), 0);
        mStoreDialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notifyDialogBack();
                if (isFinished) {
                    finish();
                }
            }
        });
        mStoreDialog.setMsg(message).setTitle(msg);
        if (!mStoreDialog.isShowing()) {
            mStoreDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mStoreDialog = null;
    }


    /**
     * 弹出确认提交调整量的对话框.
     */
    public void showIsCommitDialog(String msgCost, String msgOverflow) {
        // A quantity of 0 or more is labelled as overflow and a negative one as loss, and the
        // number keeps its sign, e.g. "-2.5"; only the "提交" button submits.
        wuAlertDialog = new WuAlertDialog(AdjustStoreHouseAct.this);
        wuAlertDialog.setTitle("提交确认");
        if (AppUtil.parseDoubleOr(msgOverflow, 0.000d) >= 0) {
            String message = "库存成本:" + msgCost + "元" + "\n报溢:" + msgOverflow + houseStock.getStockUnit();
            wuAlertDialog.setMsg(message);
        } else {
            String message = "库存成本:" + msgCost + "元" + "\n报损:" + msgOverflow + houseStock.getStockUnit();
            wuAlertDialog.setMsg(message);
        }
        wuAlertDialog.setNegativeButton("消失", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).setPositiveButton("提交", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                httpCommitMethod();
            }
        }).setNegativeButton(R.color.tv_gray).builder();
        if (!wuAlertDialog.isShowing()) {
            wuAlertDialog.show();
        }
    }

    /**
     * 实际库存数量将要匹配的金钱.
     */
    private String doCostMethod(double sysStockMap, String factStockQty, double sysStockQty) {
        // Returns "" for empty input; otherwise the unit cost is multiplied by (typed quantity −
        // system stock), rounded to 3 places and formatted with 3 decimals.
        String factStockAmount = "";
        if (StrUtil.isNotEmpty(factStockQty)) {
            double S_Mount = sysStockMap * ArithmeticUtil.sub(AppUtil.parseDoubleOr(factStockQty, 0), sysStockQty);
            factStockAmount = String.format("%.3f", ArithmeticUtil.round(S_Mount, 3));
        }
        return factStockAmount;
    }

    /**
     * 报损和报溢.
     */
    private void doOverflow(String factStockQty, double sysStockQty) {

        // Example: system stock 10 and typed 7.5 gives −2.5, the loss label and "-2.5"; a zero
        // difference keeps the overflow label, and empty input clears the value and unit.
        if (StrUtil.isNotEmpty(factStockQty)) {
            //实际库存与系统库存的差值
            double mCost;
            String cost;
            mCost = ArithmeticUtil.sub(AppUtil.parseDoubleOr(factStockQty, 0), sysStockQty);
            if (mCost > 0) {
                text_adjust_Overflowing.setLeftTxt("报溢:");
            } else if (mCost < 0) {
                text_adjust_Overflowing.setLeftTxt("报损:");
            } else {
                text_adjust_Overflowing.setLeftTxt("报溢:");
            }
            cost = String.valueOf(mCost);
            text_adjust_Overflowing.setCenterTxt(cost);
            text_adjust_Overflowing.setRightTxt(houseStock.getStockUnit());
        } else {
            text_adjust_Overflowing.setLeftTxt("报溢:");
            text_adjust_Overflowing.setCenterTxt("");
            text_adjust_Overflowing.setRightTxt("");
        }
    }

}
