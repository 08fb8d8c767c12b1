/*
 * Shows the signed-in user's performance management entry for the day before a chosen date. The
 * date starts as today, so yesterday is queried, and doDateWork also stores the query string in
 * Hawk. processLogic posts that date to the server, fills in name and account, and passes the unit
 * list to chooseFragment. chooseFragment either swaps in a level fragment or hands off to
 * PersonalPerAct. Picking a date in the wheel dialog repeats doDateWork and then processLogic, and
 * the last unit list is exposed through getUnitListS.
 */
package com.renronix.whelper.ui.performance;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentTransaction;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseActivity;
import com.wm.wmcommon.base.BaseFragment;
import com.wm.wmcommon.widget.datepicker.WheelDateDialog;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.performance.DeptListBean;
import com.renronix.whelper.entity.performance.DeptPer;
import com.renronix.whelper.entity.performance.UnitListBean;
import com.renronix.whelper.util.AppUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 绩效管理
 *
 * @encoding UTF-8
 */
public class PerformanceAct extends BaseActivity {

    /**
     * Besides naming the activity, TAG is the Hawk key under which doDateWork stores the current
     * query date string.
     */
    public static final String TAG = "PerformanceAct";
    /**
     * 姓名、工号、日期控件
     */
    private TextView mPerName, mPerUserNo, mPerDate;
    /**
     * 时间日期滚选对话框
     */
    private WheelDateDialog mWheelDateDialog;
    /**
     * 查询用的日期字符串
     */
    private CharSequence mDateStr;
    /**
     * 保存等级列表
     */
    private List<UnitListBean> mUnitLists;

    public static void startPerformanceAct(Activity activity) {
        activity.startActivity(new Intent(activity, PerformanceAct.class));
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_performance;
    }

    @Override
    protected void initViews() {
        mPerName = $(R.id.per_name);
        mPerUserNo = $(R.id.per_user_no);
        mPerDate = $(R.id.per_date);
    }

    @Override
    protected void initData() {
        setTitleStr("绩效管理");
        doDateWork(new Date());
        setMoreBg(R.drawable.search01);
    }

    /**
     * Both the query string and the shown text are moved back one day, so picking the 10th queries
     * and displays the 9th.
     */
    private void doDateWork(Date date) {//查询和显示的是所选日期的前一天
        mDateStr = AppUtil.formatShiftedDate(date, "yyyy-MM-dd", -1);
        mPerDate.setText(AppUtil.formatShiftedDate(date, "yyyy年MM月dd日", -1));
        // This runs after mDateStr is assigned, so the stored value always matches the date the
        // next query sends.
        Hawk.put(TAG, mDateStr);
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        bindClickListener(mMore, mPerDate);
    }

    @Override
    protected void processLogic() {
        // The only parameter is the already shifted date, and this runs again after every date
        // pick, so it always uses the latest doDateWork result.
        Map paramsMap = new ArrayMap<>();
        paramsMap.put("date", mDateStr);
        HttpUtil.http("https://app.example/server/warehouseSoa/queryManageDeptList", paramsMap, new HttpCallBack<DeptPer>(this) {
            @Override
            protected void onSuccess(DeptPer per) {
                bindPerInfo(per);
            }

            protected void bindPerInfo(DeptPer per) {
                mPerName.setText(per.getUserName());
                mPerUserNo.setText(per.getAccount());
                chooseFragment(per.getUnitList());
            }
        });
    }

    /**
     * With a null or empty list, the user is sent to PersonalPerAct and this screen closes. With
     * exactly one unit whose department list is non-empty, a single department opens
     * PerLevelThreeFra by its id, and several departments open PerLevelTwoFra with the whole list.
     * Any other case, such as two units or one unit with no departments, keeps PerLevelOneFra; one
     * unit with three departments, for example, gives PerLevelTwoFra.
     */
    private void chooseFragment(List<UnitListBean> mUnitLists) {
        // The list is stored before the empty check, so getUnitListS reflects the latest response
        // even when it was empty.
        this.mUnitLists = mUnitLists;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // This is the default choice and is only replaced in the single-unit branch.
        BaseFragment framgent = new PerLevelOneFra();
        if (ArrayUtil.isEmpty(mUnitLists)) {
            // It returns before replace or commit, so the transaction already begun is never
            // committed on this path.
            PersonalPerAct.startPersonalPerAct(this);
            finish();
            return;
        } else {
            if (mUnitLists.size() == 1 && ArrayUtil.isNotEmpty(mUnitLists.get(0).getDeptList())) {
                ArrayList<DeptListBean> deptLists = mUnitLists.get(0).getDeptList();
                if (deptLists.size() == 1) {
                    framgent = PerLevelThreeFra.newInstance(deptLists.get(0).getDeptId());
                } else {
                    framgent = PerLevelTwoFra.newInstance(deptLists);
                }
            }
        }
        transaction.replace(R.id.per_content, framgent);
        // commitAllowingStateLoss is used because the response may arrive after the activity has
        // saved its state, where a plain commit would throw.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onClick(View v, int viewId) {
        // The toolbar search icon opens PerSearchAct; the only other bound view is the date text,
        // which opens the date dialog.
        if (viewId == R.id.toolbar_more) {
            PerSearchAct.startPerSearchAct(this);
        } else {
            // The dialog is built once and reused. Its result string uses the same yyyy-MM-dd
            // pattern that parseDate reads back.
            if (mWheelDateDialog == null) {
                mWheelDateDialog = new WheelDateDialog(this).setMinYear(2016).setFormart("yyyy-MM-dd").setDateDailogListener(new WheelDateDialog.WheelDateDailogListener() {
                    @Override
                    public void onResult(String currTime) {
                        Date date = AppUtil.parseDate(currTime, "yyyy-MM-dd");
                        doDateWork(date);
                        processLogic();
                    }
                });
            }
            mWheelDateDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog exists only if the date text was clicked at least once.
        if (mWheelDateDialog != null) {
            mWheelDateDialog.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Returns null until the first response reaches chooseFragment.
     */
    public List<UnitListBean> getUnitListS() {
        return mUnitLists;
    }
}
