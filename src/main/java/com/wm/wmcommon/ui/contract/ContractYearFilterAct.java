/*
 * Lets the user build a search filter for annual contracts and passes it to the contract list
 * through Hawk storage rather than intent extras. Text fields hold free input. The status and area
 * fields show a display name and keep the matching code in their content description; wheel
 * dialogs set both, and each dialog is created on first use and then reused. Tapping the confirm
 * view packs every field into a map stored under IS_RESULT and starts ContractPendingAct. The
 * screen stays open until any String is posted on EventBus, and both the area row and the areaNo
 * entry depend on ContractUtils.isOutSideApp.
 */
package com.wm.wmcommon.ui.contract;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.R;
import com.wm.wmcommon.base.BaseActivity;
import com.wm.wmcommon.entity.common.AreaList;
import com.wm.wmcommon.entity.contract.DeptBean;
import com.wm.wmcommon.util.ContractUtils;
import com.wm.wmcommon.util.URL;
import com.wm.wmcommon.widget.datepicker.WheelChooseDialog;
import com.wm.wmcommon.widget.datepicker.WheelDateDialog;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContractYearFilterAct extends BaseActivity {

    public static final String RESULT = "ContractYearFilterAct";
    /**
     * Single pattern shared by all four date dialogs, so the validity and update dates reach the
     * filter map in the same slash-separated year/month/day form.
     */
    private static final String FOR = "yyyy/MM/dd";
    private EditText mCyearContract;
    private EditText mCyearCard;
    private EditText mCyearName;
    private TextView mCyearStart;
    private TextView mCyearEnd;
    private TextView mCyearUpstart;
    private TextView mCyearUpend;
    private TextView mCyearStatus;
    private Button mCyearReset;
    private AppCompatCheckBox mCyearNewadd;
    private AppCompatCheckBox mCyearXuqian;
    private AppCompatCheckBox mCyearYes;
    private AppCompatCheckBox mCyearNo;
    private WheelDateDialog mStartTimeDialog;
    private WheelDateDialog mEndTimeDialog;
    private WheelDateDialog mUpStartTimeDialog;
    private WheelDateDialog mUpEndTimeDialog;
    /**
     * Contract status picker; the chosen item's code goes into mCyearStatus's content description,
     * not its text.
     */
    private WheelChooseDialog<DeptBean> mConDialog;
    private EditText mCyearEmp;
    private TextView mCyearArea;
    /**
     * Container of the area row, hidden in initData when ContractUtils.isOutSideApp is true.
     */
    private View cyear_arealay;
    /**
     * Stays null until the area list request succeeds, which is how showAreaDialog knows whether
     * it must fetch the list first.
     */
    private WheelChooseDialog<AreaList> mAreaDialog;

    /**
     * Plain startActivity with no extras and no result request; the chosen filter travels onward
     * through Hawk in doBackRestule.
     */
    public static void startContractYearFilterAct(Activity activity) {
        activity.startActivity(new Intent(activity, ContractYearFilterAct.class));
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_contract_year_filter;
    }

    @Override
    protected void initViews() {
        mCyearContract = $(R.id.cyear_contract);
        mCyearCard = $(R.id.cyear_card);
        mCyearName = $(R.id.cyear_name);
        mCyearStart = $(R.id.cyear_start);
        mCyearEnd = $(R.id.cyear_end);
        mCyearUpstart = $(R.id.cyear_upstart);
        mCyearUpend = $(R.id.cyear_upend);
        mCyearStatus = $(R.id.cyear_status);
        mCyearReset = $(R.id.cyear_reset);
        mCyearNewadd = $(R.id.cyear_newadd);
        mCyearXuqian = $(R.id.cyear_xuqian);
        mCyearYes = $(R.id.cyear_yes);
        mCyearNo = $(R.id.cyear_no);
        mCyearEmp = $(R.id.cyear_emp);
        mCyearArea = $(R.id.cyear_area);
        cyear_arealay = $(R.id.cyear_arealay);
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy, so closeYearFilterAct can finish this
        // screen only while it is alive.
        EventBus.getDefault().register(this);
        setTitleStr("筛选");
        setMoreColor(R.color.blue);
        setMoreStr("确定");
        // The same isOutSideApp check in doBackRestule leaves areaNo out of the map, so a hidden
        // area row never contributes a value.
        cyear_arealay.setVisibility(ContractUtils.isOutSideApp(this) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void bindListener() {
        // mMore is the title bar view labelled 确定 in initData; it has no branch of its own in
        // onClick and falls to the else case.
        bindClickListener(mCyearStart, mCyearEnd, mCyearUpstart, mCyearUpend, mCyearReset, mCyearStatus, mMore, mCyearArea);
    }

    @Override
    protected void onClick(View v, int vId) {
        if (vId == R.id.cyear_status) {  // 合同状态
            showConDialog();
        } else if (vId == R.id.cyear_start) {
            showStartTimeDialog();
        } else if (vId == R.id.cyear_end) {
            showEndTimeDialog();
        } else if (vId == R.id.cyear_upend) {
            showUpEndTimeDialog();
        } else if (vId == R.id.cyear_upstart) {
            showUpStartTimeDialog();
        } else if (vId == R.id.cyear_reset) {
            doContractReset();
        } else if (vId == R.id.cyear_area) {
            showAreaDialog();
        } else {
            doBackRestule();
        }
    }

    public void doBackRestule() {
        // Text fields are read as they are, so an untouched field yields an empty string rather
        // than a missing key; ContractYearFra.getParam uses this whole map as its query.
        Map<String, Object> map = new HashMap<>();
        map.put("contractNo", mCyearContract.getText().toString());
        map.put("supplierCardNo", mCyearCard.getText().toString());
        map.put("purchaseManager", mCyearName.getText().toString());
        map.put("validateStart", mCyearStart.getText().toString());
        map.put("validateEnd", mCyearEnd.getText().toString());
        map.put("updateStart", mCyearUpstart.getText().toString());
        map.put("updateEnd", mCyearUpend.getText().toString());
        map.put("userNos", mCyearEmp.getText().toString());
        if (!ContractUtils.isOutSideApp(this)) {
            // Content descriptions hold the codes chosen in the dialogs, empty for the
            // unrestricted entry, while the visible text holds only the name.
            map.put("areaNo", mCyearArea.getContentDescription().toString());
        }
        map.put("contractStatus", mCyearStatus.getContentDescription().toString());
        // Each pair of flag boxes collapses to a single value; see checkBoxVal.
        map.put("createFlag", checkBoxVal(mCyearNewadd, mCyearXuqian));
        map.put("updateFlag", checkBoxVal(mCyearYes, mCyearNo));
        // Stored under IS_RESULT, the key ContractYearFra.getParam reads when it builds its
        // request parameters.
        Hawk.put("IS_RESULT", map);
        // This screen is not finished here; it closes when a String event reaches
        // closeYearFilterAct.
        ContractPendingAct.startContractPendingAct(this);
    }

    /**
     * Turns two boxes into one filter value. If only the first box is checked, it returns that
     * box's content description, and if only the second is checked, it returns the second's. Both
     * or neither checked give an empty string, so ticking both is the same as applying no filter.
     */
    private CharSequence checkBoxVal(CheckBox checkBox1, CheckBox checkBox2) {
        if (checkBox1.isChecked() && checkBox2.isChecked()) {
            return "";
        } else if (checkBox1.isChecked()) {
            return checkBox1.getContentDescription();
        } else if (checkBox2.isChecked()) {
            return checkBox2.getContentDescription();
        }
        return "";
    }

    /**
     * Clears every input; status and area fall back to the text 全部 with an empty code, which sends
     * the same empty value as the unrestricted first entry of each picker.
     */
    private void doContractReset() {
        mCyearContract.setText("");
        mCyearCard.setText("");
        mCyearName.setText("");
        mCyearStart.setText("");
        mCyearEnd.setText("");
        mCyearUpend.setText("");
        mCyearUpstart.setText("");
        mCyearEmp.setText("");
        mCyearStatus.setText("全部");
        mCyearStatus.setContentDescription("");
        mCyearArea.setText("全部");
        mCyearArea.setContentDescription("");
        mCyearNewadd.setChecked(false);
        mCyearXuqian.setChecked(false);
        mCyearYes.setChecked(false);
        mCyearNo.setChecked(false);
    }

    /**
     * Each date dialog is built on the first tap and reused after that; its listener writes the
     * formatted date straight into the matching field, where doBackRestule reads it.
     */
    private void showEndTimeDialog() {
        if (mEndTimeDialog == null) {
            mEndTimeDialog = new WheelDateDialog(this)
                    .setFormart(FOR)
                    .setDateDailogListener(new WheelDateDialog.WheelDateDailogListener() {
                        @Override
                        public void onResult(String time) {
                            mCyearEnd.setText(time);
                        }
                    });
        }
        mEndTimeDialog.show();
    }

    /**
     * Same lazy pattern, filling the validity start field.
     */
    private void showStartTimeDialog() {
        if (mStartTimeDialog == null) {
            mStartTimeDialog = new WheelDateDialog(this)
                    .setFormart(FOR)
                    .setDateDailogListener(new WheelDateDialog.WheelDateDailogListener() {
                        @Override
                        public void onResult(String time) {
                            mCyearStart.setText(time);
                        }
                    });
        }
        mStartTimeDialog.show();
    }

    /**
     * Same lazy pattern, filling the update-period end field.
     */
    private void showUpEndTimeDialog() {
        if (mUpEndTimeDialog == null) {
            mUpEndTimeDialog = new WheelDateDialog(this)
                    .setFormart(FOR)
                    .setDateDailogListener(new WheelDateDialog.WheelDateDailogListener() {
                        @Override
                        public void onResult(String time) {
                            mCyearUpend.setText(time);
                        }
                    });
        }
        mUpEndTimeDialog.show();
    }

    /**
     * Same lazy pattern, filling the update-period start field.
     */
    private void showUpStartTimeDialog() {
        if (mUpStartTimeDialog == null) {
            mUpStartTimeDialog = new WheelDateDialog(this)
                    .setFormart(FOR)
                    .setDateDailogListener(new WheelDateDialog.WheelDateDailogListener() {
                        @Override
                        public void onResult(String time) {
                            mCyearUpstart.setText(time);
                        }
                    });
        }
        mUpStartTimeDialog.show();
    }

    private void showConDialog() {
        if (mConDialog == null) {
            // The first entry has an empty code, so choosing it removes the status filter.
            List<DeptBean> deps = new ArrayList<>();
            deps.add(new DeptBean("", "不限"));
            String[] deptType = getResources().getStringArray(R.array.yearContractStatus);
            for (int i = 0; i < deptType.length; i++) {
                // Codes are 1-based positions in the yearContractStatus array: with three entries
                // the codes are 1, 2 and 3, after the empty-coded 不限 entry.
                deps.add(new DeptBean(String.valueOf(i + 1), deptType[i]));
            }
            mConDialog = new WheelChooseDialog<DeptBean>()
                    .bindChooseListener(new WheelChooseDialog.OnChooseListener<DeptBean>() {
                        @Override
                        public void onChoose(DeptBean deptBean) {
                            mCyearStatus.setText(deptBean.getDeptName());
                            // The code, not the name, is what doBackRestule sends as
                            // contractStatus.
                            mCyearStatus.setContentDescription(deptBean.getDeptCode());
                        }
                    }).bindData(deps).setTitle("选择合同状态");
        }
        mConDialog.showDialog(getSupportFragmentManager(), "ConDialog");
    }

    private void showAreaDialog() {
        if (mAreaDialog == null) {
            // The dialog is created only inside onSuccess, so if the request fails mAreaDialog
            // stays null and the next tap fetches again; after a success the cached dialog is
            // shown without a new request.
            HttpUtil.http(ContractUtils.isOutSideApp(this) ? URL.LOGIN_AREA_LIST : URL.GET_AREA_LIST,
                    new HttpCallBack<List<AreaList>>(this) {
                        @Override
                        protected void onSuccess(List<AreaList> areaLists) {
                            // The prepended entry with an empty area code lets the user remove the
                            // area filter.
                            areaLists.add(0, new AreaList("", "全部"));
                            mAreaDialog = new WheelChooseDialog<AreaList>()
                                    .bindChooseListener(new WheelChooseDialog.OnChooseListener<AreaList>() {
                                        @Override
                                        public void onChoose(AreaList areaBean) {
                                            mCyearArea.setText(areaBean.getAreaName());
                                            mCyearArea.setContentDescription(areaBean.getAreaNo());
                                        }
                                    }).bindData(areaLists).setTitle("选择大区");
                            mAreaDialog.showDialog(getSupportFragmentManager(), "showAreaDialog");
                        }
                    });
        } else {
            mAreaDialog.showDialog(getSupportFragmentManager(), "showAreaDialog");
        }
    }

    /**
     * Receives every String posted on EventBus, whatever its value; ContractYearFra.refresh
     * subscribes to the same type, so one post both closes this filter and can reload the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeYearFilterAct(String pageType) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps further String events from calling finish on
        // an activity that is already being destroyed.
        EventBus.getDefault().unregister(this);
        mStartTimeDialog = null;
        mEndTimeDialog = null;
        mUpStartTimeDialog = null;
        mUpEndTimeDialog = null;
        mConDialog = null;
        super.onDestroy();
    }
}
