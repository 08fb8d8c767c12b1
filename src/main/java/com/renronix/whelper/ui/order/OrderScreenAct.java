/*
 * Filters contracts by department (部类), unit (U课), salesperson card number and store, and hands
 * the choice back to the calling screen. On open it restores the last confirmed filter from Hawk
 * under SCREEN_RESULT_KEY, then asks the server for the department tree, whose departments each
 * carry their units. Each picker label keeps the selected code in its content description and the
 * display name in its text, and confirming reads both back. Picking a department resets the unit
 * and limits the unit list to that department's units. Confirming saves the filter to Hawk, closes
 * the screen and posts it on EventBus.
 */
package com.renronix.whelper.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseActivity;
import com.wm.wmcommon.entity.contract.DeptBean;
import com.wm.wmcommon.entity.contract.UkBean;
import com.wm.wmcommon.widget.datepicker.WheelChooseDialog;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.widgets.ClearEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 合同筛选
 */
public class OrderScreenAct extends BaseActivity {

    /**
     * Hawk key for the last confirmed filter: a map with purchaseDepart, purchaseDepartTxt,
     * purchaseUnit, purchaseUnitTxt, supplierCardNo and store, written by doBackResulet and read
     * back by initData.
     */
    public static final String SCREEN_RESULT_KEY = "CONTRACT_SCREEN_RESULT";
    /**
     * 部类
     */
    private TextView mConContractDept;
    /**
     * 课别
     */
    private TextView mConContractUk;
    /**
     * 营业员编号
     */
    private ClearEditText mConContractCardNo;
    /**
     * 门店
     */
    private ClearEditText store;
    /**
     * 重置按钮
     */
    private Button mConContractReset;

    /**
     * Created on first open and reused after that; the choose listener and data are bound again on
     * every open.
     */
    private WheelChooseDialog<DeptBean> mDeptDialog;
    private WheelChooseDialog<UkBean> mUKDialog;
    /**
     * 部类数据
     */
    private List<DeptBean> deptBeans;
    /**
     * U课数据
     */
    private List<UkBean> ukBeens;
    /**
     * 选中的部类
     */
    private DeptBean choiseDeptBean;

    @Override
    protected int loadLayoutId() {
        return R.layout.act_contract_screen;
    }

    @Override
    protected void initViews() {
        mConContractDept = $(R.id.con_contract_dept);
        mConContractUk = $(R.id.con_contract_uk);
        mConContractCardNo = $(R.id.con_contract_cardNo);
        store = $(R.id.store);
        mConContractReset = $(R.id.con_contract_reset);
    }

    @Override
    protected void initData() {
        setMoreStr("确认");
        mMore.setTextColor(ContextCompat.getColor(this, R.color.blue));
        // Hawk keeps the value after the screen closes, so the form reopens with the last
        // confirmed filter; with nothing stored the fields keep their layout defaults.
        Map<String, String> result = Hawk.get(SCREEN_RESULT_KEY, null);
        if (result != null) {
            mConContractDept.setContentDescription(result.get("purchaseDepart"));
            mConContractDept.setText(result.get("purchaseDepartTxt"));
            mConContractUk.setContentDescription(result.get("purchaseUnit"));
            mConContractUk.setText(result.get("purchaseUnitTxt"));
            mConContractCardNo.setText(result.get("supplierCardNo"));
            store.setText(result.get("store"));
        }
    }

    @Override
    protected void bindListener() {
        bindClickListener(mMore, mConContractReset, mConContractDept, mConContractUk);
    }

    @Override
    protected void processLogic() {
        // The department list stays null until this request succeeds; a click before that starts
        // from an empty list, which the response then replaces.
        httpGetDeptUnitTree();
    }

    @Override
    protected void onClick(View view, int viewId) {
        if (viewId == R.id.con_contract_dept) {
            if (deptBeans == null) {
                deptBeans = new ArrayList<>();
            }
            // Adds the 全部 entry with an empty code only when index 0 is not already one, so
            // repeated opens add no duplicates. Example: the server returns [A, B]; the first open
            // gives [全部, A, B], and the second sees an empty code at index 0 and adds nothing.
            if (deptBeans.size() == 0 || StrUtil.isNotEmpty(deptBeans.get(0).getDeptCode())) {
                deptBeans.add(0, new DeptBean("", "全部"));
            }
            showDeptDialog(deptBeans);
        } else if (viewId == R.id.con_contract_uk) {
            if (ukBeens == null) {
                ukBeens = new ArrayList<>();
            }
            // The U课 list is rebuilt on every open so that it follows the current department.
            ukBeens.clear();
            parseUkBean();
            showUkDialog(ukBeens);
        } else if (viewId == R.id.con_contract_reset) {
            doContractReset();
        } else if (viewId == R.id.toolbar_more) {
            doBackResulet();
        }
    }

    private void parseUkBean() {
        // 全部 with an empty code is always first, so the unit filter can be cleared.
        ukBeens.add(0, new UkBean("", "全部"));
        // A chosen department with a code limits the list to its own units. With no choice, or
        // with 全部 chosen (empty code), the units of every department are merged. Example: A has
        // [a1, a2] and B has [b1]; the result is [全部, a1, a2, b1].
        if (choiseDeptBean != null && !StrUtil.isEmpty(choiseDeptBean.getDeptCode())) {
            if (ArrayUtil.isNotEmpty(choiseDeptBean.getUnitList())) {
                ukBeens.addAll(choiseDeptBean.getUnitList());
            }
        } else {
            if (ArrayUtil.isNotEmpty(deptBeans)) {
                if (deptBeans.size() > 0) {
                    // Entries with an empty code (the 全部 placed by the department click) have no
                    // units of their own and are skipped.
                    for (int i = 0; i < deptBeans.size(); i++) {
                        if (StrUtil.isNotEmpty(deptBeans.get(i).getDeptCode())) {
                            ukBeens.addAll(deptBeans.get(i).getUnitList());
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取部类及课别数据
     */
    private void httpGetDeptUnitTree() {
        Map<String,String> reqparament = new ArrayMap<>();

        HttpUtil.http("https://app.example/app-server/baseBusiness/findPurchaseDeptUnitTree", reqparament,
                new HttpCallBack<List<DeptBean>>(this) {
                    @Override
                    protected void onSuccess(List<DeptBean> arg) {
                        // Replaces the department list wholesale, which removes any 全部 entry added
                        // before the response; the next department click adds it again.
                        applyDeptBeans((List)arg);
                    }
                    protected void applyDeptBeans(List<DeptBean> args) {
                        deptBeans = args;
                    }
                });
    }

    public void doBackResulet() {
        Map<String, String> result = new ArrayMap<>();
        // Codes come from the content descriptions set by the pickers, reset or initData, and
        // names from the visible text.
        result.put("purchaseDepart", mConContractDept.getContentDescription().toString());
        result.put("purchaseDepartTxt", mConContractDept.getText().toString());
        result.put("purchaseUnit", mConContractUk.getContentDescription().toString());
        result.put("purchaseUnitTxt", mConContractUk.getText().toString());
        result.put("supplierCardNo", mConContractCardNo.getText().toString());
        result.put("store", store.getText().toString());
        // Stored before closing, so the next open of this screen starts from this filter.
        Hawk.put(SCREEN_RESULT_KEY, result);
        finish();
        // Subscribers receive the same map that was stored in Hawk.
        EventBus.getDefault().post(result);
    }

    /**
     * Only clears the form; Hawk keeps the old filter until confirm. Setting choiseDeptBean to
     * null makes the next unit list merge units from all departments.
     */
    private void doContractReset() {
        mConContractDept.setText("全部");
        mConContractUk.setText("全部");
        mConContractDept.setContentDescription("");
        mConContractUk.setContentDescription("");
        mConContractCardNo.setText("");
        store.setText("");
        choiseDeptBean = null;
    }

    private void showUkDialog(List<UkBean> args) {
        if (mUKDialog == null) {
            mUKDialog = new WheelChooseDialog<>();
        }
        // Rebinding replaces any listener from an earlier open with one that writes into this
        // screen's unit label.
        mUKDialog.bindChooseListener(new WheelChooseDialog.OnChooseListener() {
            @Override
            public void onChoose(WheelChooseDialog.SingleWheelChooseItem arg) {
                applyUkBean((UkBean) arg);
            }

            void applyUkBean(UkBean arg) {
                mConContractUk.setText(arg.getUnitName());
                mConContractUk.setContentDescription(arg.getUnitCode());
            }
        }).setTitle("选择U课");
        mUKDialog.bindData(args).showDialog(getSupportFragmentManager(), "UKDialog");
    }

    private void showDeptDialog(List<DeptBean> args) {
        if (mDeptDialog == null) {
            mDeptDialog = new WheelChooseDialog<>();
        }
        mDeptDialog.bindChooseListener(new WheelChooseDialog.OnChooseListener() {
            @Override
            public void onChoose(WheelChooseDialog.SingleWheelChooseItem arg) {
                applyDeptBean((DeptBean) arg);
            }

            void applyDeptBean(DeptBean arg) {
                // The unit is reset because the old choice may not belong to the new department;
                // the saved department also drives the next unit list.
                choiseDeptBean = arg;
                mConContractDept.setText(arg.getDeptName());
                mConContractDept.setContentDescription(arg.getDeptCode());
                mConContractUk.setText("全部");
                mConContractUk.setContentDescription("");
            }
        }).setTitle("选择部类");
        mDeptDialog.bindData(args).showDialog(getSupportFragmentManager(), "DeptDialog");
    }

    @Override
    public void onDestroy() {
        // Drops the reused dialogs so they are not kept past this screen.
        mDeptDialog = null;
        mUKDialog = null;
        super.onDestroy();
    }

}
