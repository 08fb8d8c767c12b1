/*
 * Collects contract search filters and hands them to the contract list. Each picker dialog writes
 * a readable label into a view's text and the matching code into that view's content description.
 * doBackRestule later reads those codes, plus the free-text fields, into a map sent as the REST
 * extra. Area, department and shelf group form a chain: the department list is fetched for the
 * chosen area, shelf groups come from the chosen DeptBean, and picking a higher level resets the
 * lower ones to "全部". The screen registers with EventBus in initData, closes on any String event,
 * and unregisters in onDestroy.
 */
package com.wm.wmcommon.ui.contract;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.wm.wmcommon.R;
import com.wm.wmcommon.base.BaseActivity;
import com.wm.wmcommon.entity.common.AreaList;
import com.wm.wmcommon.entity.contract.DeptBean;
import com.wm.wmcommon.entity.contract.UkBean;
import com.wm.wmcommon.util.ContractUtils;
import com.wm.wmcommon.util.URL;
import com.wm.wmcommon.widget.datepicker.WheelChooseDialog;
import com.wm.wmcommon.widget.datepicker.WheelDateDialog;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.widgets.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 合同过滤条件
 */

public class ContractFilterAct extends BaseActivity {
    /**
     * Intent extra key under which doBackRestule puts the filter map for ContractListAct.
     */
    public static final String REST = "ContractScreenAct";
    /**
     * 日期格式
     */
    private static final String FOR = "yyyy/MM/dd";
    /**
     * Date pickers are built lazily on first use, then reused; onDestroy releases them.
     */
    private WheelDateDialog mStartTimeDialog;
    private WheelDateDialog mEndTimeDialog;
    private ClearEditText mConContractNo;
    private ClearEditText mConContractCardNo;
    private TextView mConContractStartTime;
    private TextView mConContractEndTime;
    private TextView mConContractDept, mConContractUk, mConContract, mConContractXieyi, mConsArea;
    /**
     * Contract-type and agreement-type choosers are built once from string arrays and reused on
     * later taps.
     */
    private WheelChooseDialog<DeptBean> mConDialog, mXieyiDialog;
    /**
     * Only created after the area list is fetched successfully, so until then every tap issues a
     * new request.
     */
    private WheelChooseDialog<AreaList> mAreaDialog;
    private Button mConContractReset;
    private LinearLayout mConContractDeptlay, mConContractUklay, mConsAreaLay;
    /**
     * Department last chosen in the department dialog. Its unit list feeds the shelf-group dialog
     * and purchaseUnitList; doContractReset clears it.
     */
    private DeptBean mDeptBean;
    private ClearEditText mConContractScheduleNo;
    private LinearLayout mConContractZblay;
    private ClearEditText mConContractZb;

    /**
     * 启动过滤数据的页面
     *
     * @param activity
     */
    public static void startContractFilterAct(Activity activity) {
        activity.startActivity(new Intent(activity, ContractFilterAct.class));
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_contract_filter;
    }

    @Override
    protected void initViews() {
        mConContractNo = (ClearEditText) $(R.id.cons_contract_no);
        mConContractCardNo = (ClearEditText) $(R.id.cons_contract_cardNo);
        mConContractStartTime = (TextView) $(R.id.cons_contract_startTime);
        mConContractEndTime = (TextView) $(R.id.cons_contract_endTime);
        mConContractScheduleNo = (ClearEditText) $(R.id.cons_contract_scheduleNo);
        mConContractDept = (TextView) $(R.id.cons_contract_dept);
        mConContractUk = (TextView) $(R.id.cons_contract_uk);
        mConContractZblay = (LinearLayout) $(R.id.cons_contract_zblay);
        mConContractZb = (ClearEditText) $(R.id.cons_contract_zb);
        mConContractUklay = (LinearLayout) $(R.id.cons_contract_uklay);
        mConContractDeptlay = (LinearLayout) $(R.id.cons_contract_deptlay);
        mConsAreaLay = (LinearLayout) $(R.id.cons_area_lay);
        mConContractReset = (Button) $(R.id.cons_contract_reset);
        mConContractXieyi = (TextView) $(R.id.cons_contract_xieyi);
        mConContract = (TextView) $(R.id.cons_contract);
        mConsArea = (TextView) $(R.id.cons_area);
    }

    @Override
    protected void initData() {
        // Pairs with the unregister in onDestroy; closeScreenAct only receives events while
        // registered.
        EventBus.getDefault().register(this);
        setTitleStr("筛选");
        setMoreStr("确认");
        setMoreColor(R.color.blue);
        // In the outside-app variant only the purchase-group row is shown. Otherwise the area,
        // department and shelf-group rows are shown, matching the branch in doBackRestule that
        // sends purchaseUnitList only in-app.
        if (ContractUtils.isOutSideApp(this)) {
            mConContractZblay.setVisibility(View.VISIBLE);
        } else {
            mConContractDeptlay.setVisibility(View.VISIBLE);
            mConContractUklay.setVisibility(View.VISIBLE);
            mConsAreaLay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void bindListener() {
        // The toolbar confirm button reaches doBackRestule through its toolbar_more id in onClick.
        bindClickListener(mMore, mConContractReset, mConContractDept, mConContractUk, mConContractEndTime,
                mConContractStartTime, mConContract, mConContractXieyi, mConsArea);
    }

    @Override
    protected void onClick(View v, int id) {
        if (id == R.id.cons_contract_startTime) {
            showStartTimeDialog();
        } else if (id == R.id.cons_contract_endTime) {
            showEndTimeDialog();
        } else if (id == R.id.cons_contract_dept) {
            // The department list is requested on every tap, keyed on the currently chosen area.
            httpGetDept();
        } else if (id == R.id.cons_contract) {
            showConDialog();
        } else if (id == R.id.cons_contract_xieyi) {
            showXieyiDialog();

        } else if (id == R.id.cons_contract_uk) {
            showUkDialog();
        } else if (id == R.id.cons_contract_reset) {
            doContractReset();
        } else if (id == R.id.toolbar_more) {
            doBackRestule();
        } else if (id == R.id.cons_area) {
            showAreaDialog();
        }
    }

    private void showAreaDialog() {
        if (mAreaDialog == null) {
            HttpUtil.http(URL.GET_AREA_LIST, new HttpCallBack<List<AreaList>>(this) {
                @Override
                protected void onSuccess(List<AreaList> areaLists) {
                    // A blank-code "全部" entry goes first so the user can clear the area filter.
                    areaLists.add(0, new AreaList("", "全部"));
                    mAreaDialog = new WheelChooseDialog<AreaList>()
                            .bindChooseListener(new WheelChooseDialog.OnChooseListener<AreaList>() {
                                @Override
                                public void onChoose(AreaList data) {
                                    // A new area invalidates any department and shelf group picked
                                    // under the old one, so both labels go back to "全部" with empty
                                    // codes.
                                    mConsArea.setText(data.getAreaName());
                                    mConsArea.setContentDescription(data.getAreaNo());
                                    mConContractDept.setText("全部");
                                    mConContractDept.setContentDescription("");
                                    mConContractUk.setText("全部");
                                    mConContractUk.setContentDescription("");

                                }
                            }).bindData(areaLists).setTitle("选择大区");
                    mAreaDialog.showDialog(getSupportFragmentManager(), "showAreaDialog");
                }
            });
        } else {
            // Reuses the dialog built from the first successful fetch; the list is not reloaded.
            mAreaDialog.showDialog(getSupportFragmentManager(), "showAreaDialog");
        }
    }

    /**
     * 协议类型
     */
    private void showXieyiDialog() {
        if (mXieyiDialog == null) {
            List<DeptBean> data = new ArrayList<>();
            data.add(new DeptBean("", "全部"));
            String[] borderArray = getResources().getStringArray(R.array.xieyiType);
            // Codes are zero-based indexes into R.array.xieyiType: the first entry gets "0", the
            // second "1"; "全部" keeps the empty code.
            for (int i = 0; i < borderArray.length; i++) {
                data.add(new DeptBean(String.valueOf(i), borderArray[i]));
            }
            mXieyiDialog = new WheelChooseDialog<DeptBean>()
                    .bindChooseListener(new WheelChooseDialog.OnChooseListener<DeptBean>() {
                        @Override
                        public void onChoose(DeptBean data) {
                            mConContractXieyi.setText(data.getDeptName());
                            mConContractXieyi.setContentDescription(data.getDeptCode());
                        }
                    }).bindData(data).setTitle("选择协议类型");
        }
        mXieyiDialog.showDialog(getSupportFragmentManager(), "XieyiDialog");
    }

    private void httpGetDept() {
        // With no area code nothing is requested and no dialog opens.
        if (StrUtil.isEmpty(mConsArea.getContentDescription().toString())) {
            return;
        }
        Map<String, String> map = new ArrayMap<>();
        map.put("areaNo", mConsArea.getContentDescription().toString());
        HttpUtil.http(URL.VC_DEPT_LIST, map, new HttpCallBack<List<DeptBean>>(this) {
            @Override
            protected void onSuccess(List<DeptBean> deptBeans) {
                // Prepends "全部" with an empty code so the department filter can be cleared.
                deptBeans.add(0, new DeptBean("", "全部"));
                showDeptDialog(deptBeans);
            }
        });
    }

    /**
     * 返回数据给合同列表
     */
    public void doBackRestule() {
        // Text fields are sent as typed. Picker fields send the code held in the content
        // description, so a "全部" choice sends an empty string.
        HashMap<String, Object> map = new HashMap<>();
        map.put("contractNo", mConContractNo.getText().toString());
        map.put("supplierCardNo", mConContractCardNo.getText().toString());
        map.put("startTime", mConContractStartTime.getText().toString());
        map.put("endTime", mConContractEndTime.getText().toString());
        map.put("auditStatus", mConContractXieyi.getContentDescription().toString());
        map.put("areaNo", mConsArea.getContentDescription().toString());
        map.put("protoType", mConContract.getContentDescription().toString());
        map.put("scheduleNo", mConContractScheduleNo.getText().toString());
        map.put("purchaseGroup", mConContractZb.getText().toString());
        // Shelf-group codes are sent only in-app and only once a department was chosen. A specific
        // shelf group sends just its code; with "全部", every unit code of the department is sent,
        // e.g. units A and B give [A, B].
        if (!ContractUtils.isOutSideApp(this) && mDeptBean != null) {
            List<String> ukLists = new ArrayList<>();
            if (StrUtil.isNotEmpty(mConContractUk.getContentDescription().toString())) {
                ukLists.add(mConContractUk.getContentDescription().toString());
            } else if (ArrayUtil.isNotEmpty(mDeptBean.getUnitList())) {
                for (UkBean item : mDeptBean.getUnitList()) {
                    ukLists.add(item.getUnitCode());
                }
            }
            map.put("purchaseUnitList", ukLists);
        }
        Intent intent = new Intent(this, ContractListAct.class);
        // A new ContractListAct is started with ACT_TYPE 2 and the map under REST; this screen
        // stays open until the EventBus close event.
        intent.putExtra("ACT_TYPE", 2);
        intent.putExtra(REST, map);
        startActivity(intent);
    }

    /**
     * 清除过滤条件
     */
    private void doContractReset() {
        // Returns every field to its empty or "全部" state, codes included, and forgets the
        // department so purchaseUnitList is not sent.
        mConContractNo.setText("");
        mConContractCardNo.setText("");
        mConContractStartTime.setText("");
        mConContractEndTime.setText("");
        mConContractZb.setText("");
        mConContractScheduleNo.setText("");
        mConContractDept.setText("全部");
        mConContract.setText("全部");
        mConContractXieyi.setText("全部");
        mConContractDept.setContentDescription("");
        mConContract.setContentDescription("");
        mConContractUk.setText("全部");
        mConContractUk.setContentDescription("");
        mConsArea.setText("全部");
        mConsArea.setContentDescription("");
        mConContractXieyi.setContentDescription("");
        mDeptBean = null;
    }

    /**
     * 货架组
     */
    private void showUkDialog() {
        // Nothing opens until a department with a non-empty code and a non-empty unit list is
        // chosen.
        if (mDeptBean == null || ArrayUtil.isEmpty(mDeptBean.getUnitList())
                || StrUtil.isEmpty(mConContractDept.getContentDescription())) {
            return;
        }
        // 复制列表，避免"全部"项写入部类自身的货架组列表
        List<UkBean> ukBeans = new ArrayList<>(mDeptBean.getUnitList());
        ukBeans.add(0, new UkBean("", "全部"));
        new WheelChooseDialog<UkBean>()
                .bindChooseListener(new WheelChooseDialog.OnChooseListener<UkBean>() {
                    @Override
                    public void onChoose(UkBean data) {
                        mConContractUk.setText(data.obtainItemStr());
                        mConContractUk.setContentDescription(data.getUnitCode());
                    }
                }).bindData(ukBeans)
                .setTitle("选择货架组").showDialog(getSupportFragmentManager(), "UKDialog");
    }

    /**
     * 部类
     */
    private void showDeptDialog(List<DeptBean> deptBeans) {
        // The area is checked again here, so if its code is empty when the list arrives, no dialog
        // is shown.
        if (StrUtil.isEmpty(mConsArea.getContentDescription().toString())) {
            return;
        }
        new WheelChooseDialog<DeptBean>()
                .bindChooseListener(new WheelChooseDialog.OnChooseListener<DeptBean>() {
                    @Override
                    public void onChoose(DeptBean data) {
                        mConContractDept.setText(data.getDeptName());
                        mConContractDept.setContentDescription(data.getDeptCode());
                        // Keeping the whole bean lets showUkDialog and doBackRestule use its unit
                        // list. The shelf group is reset because it belonged to the previous
                        // department.
                        mDeptBean = data;
                        mConContractUk.setText("全部");
                        mConContractUk.setContentDescription("");
                    }
                }).bindData(deptBeans)
                .setTitle("选择部类").showDialog(getSupportFragmentManager(), "DeptDialog");

    }

    /**
     * 合同类型
     */
    private void showConDialog() {
        if (mConDialog == null) {
            List<DeptBean> data = new ArrayList<>();
            data.add(new DeptBean("", "全部"));
            String[] borderArray = getResources().getStringArray(R.array.contractType);
            for (int i = 0; i < borderArray.length; i++) {
                // Codes here are one-based, unlike the agreement types: the first entry gets "1",
                // the second "2".
                data.add(new DeptBean(String.valueOf(i + 1), borderArray[i]));
            }
            mConDialog = new WheelChooseDialog<DeptBean>()
                    .bindChooseListener(new WheelChooseDialog.OnChooseListener<DeptBean>() {
                        @Override
                        public void onChoose(DeptBean data) {
                            mConContract.setText(data.getDeptName());
                            mConContract.setContentDescription(data.getDeptCode());
                        }
                    }).bindData(data).setTitle("选择合同类型");
        }
        mConDialog.showDialog(getSupportFragmentManager(), "ConDialog");
    }

    /**
     * 结束日期
     */
    private void showEndTimeDialog() {
        if (mEndTimeDialog == null) {
            // The chosen date is written as text in the FOR pattern and later sent unchanged as
            // endTime.
            mEndTimeDialog = new WheelDateDialog(this).setFormart(FOR)
                    .setDateDailogListener(new WheelDateDialog.WheelDateDailogListener() {
                        @Override
                        public void onResult(String dateStr) {
                            mConContractEndTime.setText(dateStr);
                        }
                    });
        }
        mEndTimeDialog.show();
    }

    /**
     * 开始日期
     */
    private void showStartTimeDialog() {
        if (mStartTimeDialog == null) {
            // Same setup as the end date; the text is sent as startTime.
            mStartTimeDialog = new WheelDateDialog(this).setFormart(FOR)
                    .setDateDailogListener(new WheelDateDialog.WheelDateDailogListener() {
                        @Override
                        public void onResult(String dateStr) {
                            mConContractStartTime.setText(dateStr);
                        }
                    });
        }
        mStartTimeDialog.show();
    }

    /**
     * 关闭筛选页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeScreenAct(String msg) {
        // Any String posted on EventBus closes this screen, whatever its content; delivery happens
        // on the main thread.
        finish();
    }

    @Override
    public void onDestroy() {
        // Unregisters first, then lets each date dialog run its own onDestroy and drops all cached
        // dialogs.
        EventBus.getDefault().unregister(this);
        if (mStartTimeDialog != null) {
            mStartTimeDialog.onDestroy();
        }
        if (null != mEndTimeDialog) {
            mEndTimeDialog.onDestroy();
        }
        mStartTimeDialog = null;
        mEndTimeDialog = null;
        mConDialog = null;
        mXieyiDialog = null;
        mAreaDialog = null;
        super.onDestroy();
    }
}
