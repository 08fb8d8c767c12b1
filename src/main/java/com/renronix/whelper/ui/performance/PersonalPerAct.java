/*
 * Lists the signed-in user's performance items for the day before a chosen date, with daily and
 * monthly totals in the header. The base recycler activity drives refreshes through onBGARefresh,
 * which posts the date to the server. The response feeds the work list to the adapter and the user
 * name, number and amounts to the header views. When the request ends, the refresh indicator
 * stops, and a notice appears if the list is still empty. Choosing a date in the wheel dialog
 * shifts the query date back one day and calls processLogic again.
 */
package com.renronix.whelper.ui.performance;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import com.wm.wmcommon.base.BaseRecyclerActivity;
import com.wm.wmcommon.util.ContractUtils;
import com.wm.wmcommon.widget.datepicker.WheelDateDialog;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.performance.DeptSub;
import com.renronix.whelper.entity.performance.PersonalPerBean;
import com.renronix.whelper.util.AppUtil;

import java.util.Date;
import java.util.Map;

/**
 * 个人绩效
 *
 * @encoding UTF-8
 */
public class PersonalPerAct extends BaseRecyclerActivity<DeptSub> {
    /**
     * 姓名、工号、绩效金额、日期控件
     */
    private TextView mPerName, mPerUserNo, mPerDayCount, mPerMonthCount, mPerDate;
    /**
     * 查询用的日期字符串
     */
    private CharSequence mDateStr;
    /**
     * 时间日期滚选对话框
     */
    private WheelDateDialog mWheelDateDialog;

    public static void startPersonalPerAct(Activity activity) {
        activity.startActivity(new Intent(activity, PersonalPerAct.class));
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_personal_per;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mPerName = $(R.id.per_name);
        mPerUserNo = $(R.id.per_user_no);
        mPerDayCount = $(R.id.per_day_count);
        mPerMonthCount = $(R.id.per_month_count);
        mPerDate = $(R.id.per_date);
    }

    @Override
    protected void initData() {
        setTitleStr("绩效管理");
        super.initData();
        setBlueMoreStr("切换日期");//蓝色字体
        mEmptyView.setImageResId(R.drawable.wujixiao).setBottomPadding((int) getResources().getDimension(R.dimen.pemp)).setMessageStr("昨日无绩效");
        doDateWork(new Date());
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        // Only the blue "switch date" text is bound here, so onClick treats every click it
        // receives as a request to change the date.
        mMore.setOnClickListener(this);
    }

    @Override
    protected LBaseAdapter<DeptSub> getLBaseAdapter() {
        return new LBaseAdapter<DeptSub>(R.layout.item_personal_per) {
            @Override
            public void onBindItem(BaseHolder holder, int position, DeptSub bean) {
                bindItemView(holder, position, bean);
            }

            public void bindItemView(BaseHolder holder, int position, DeptSub bean) {
                holder.setText(R.id.peritem_title, bean.getItemName());
                // The workload and amount cells are centred through the shared ContractUtils
                // helper, which this activity releases in onDestroy.
                ContractUtils.getUtils().bindHolder(holder).setParagraphCenter(R.id.peritem_workload, bean.getWorkSum()).setParagraphCenter(R.id.peritem_amount, bean.getMoneySum());
            }
        };
    }

    @Override
    public void onBGARefresh(boolean isRefresh) {
        // Every refresh, including the first, sends the current mDateStr.
        httpQueryPerformance();
    }

    /**
     * 网络请求
     */
    private void httpQueryPerformance() {
        Map paramsMap = new ArrayMap<>();
        paramsMap.put("date", mDateStr);
        HttpUtil.http("https://app.example/server/warehouseSoa/queryPerformance", paramsMap, new HttpCallBack<PersonalPerBean>(this, false) {
            @Override
            protected void onSuccess(PersonalPerBean bean) {
                bindPersonalData(bean);
            }

            @Override
            public void onFinish() {
                stopRefreshing();
                // The adapter is checked for null before asking whether it holds any rows, and the
                // notice shows after the indicator stops.
                if (mBaseAdapter != null && mBaseAdapter.isEmpty()) {
                    notifyDialog("无查询结果");
                }
            }

            protected void bindPersonalData(PersonalPerBean bean) {
                // List rows are added before the header views are filled from the same response.
                addItems(bean.getWorkList());
                bindOtherData(bean);
            }
        });
    }

    private void bindOtherData(PersonalPerBean bean) {
        mPerName.setText(bean.getUserName());
        mPerUserNo.setText(bean.getUserNo());
        // The amount is followed by 元 and a line break, so an amount of 120.5 gives "120.5元" on
        // the first line and the label on the second.
        String dayStr = StrUtil.strDefFormat("%s元\n日绩效金额总计", bean.getAmountDaily());
        changeTextColor(mPerDayCount, dayStr);
        String monthStr = StrUtil.strDefFormat("%s元\n该月累计绩效", bean.getAmountMonth());
        changeTextColor(mPerMonthCount, monthStr);
    }

    /**
     * The styled range runs from index 0 through the first 元. For "120.5元\n…" that is indexOf 5
     * plus 1, so the six characters "120.5元" are styled. Both callers put 元 in the format string,
     * so indexOf does not return -1 for them.
     */
    private void changeTextColor(TextView textView, String str) {
        SpannableString dayspannStr = new SpannableString(str);
        dayspannStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue)), 0, str.indexOf("元") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The same range is drawn 1.6 times larger. The inclusive start flag means text inserted
        // at index 0 would also be enlarged.
        dayspannStr.setSpan(new RelativeSizeSpan(1.6f), 0, str.indexOf("元") + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(dayspannStr);
    }

    @Override
    protected void onClick(View v, int viewId) {
        // The dialog is created once on the first click. Its result is parsed with the same
        // pattern it was given.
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

    /**
     * This uses the same one-day shift as the header text, but unlike PerformanceAct it does not
     * write the date to Hawk.
     */
    private void doDateWork(Date date) {
        mDateStr = AppUtil.formatShiftedDate(date, "yyyy-MM-dd", -1);
        mPerDate.setText(AppUtil.formatShiftedDate(date, "yyyy年MM月dd日", -1));
    }

    @Override
    protected void onDestroy() {
        if (mWheelDateDialog != null) {
            mWheelDateDialog.onDestroy();
        }
        // The ContractUtils singleton is released here because the adapter's row binding uses it.
        ContractUtils.getUtils().onDestroy();
        super.onDestroy();
    }
}
