/*
 * Approval screen for one promotion schedule. Its three tabs, pending, rejected and approved, are
 * PromoteProductFra pages for positions 0, 1 and 2, each created with the scheduleNo from the
 * intent. Each tab gets a custom view whose number badge is kept in mBadgeViews in tab order.
 * processLogic fetches the per-status counts and writes them into those badges, and
 * PromoteProductFra calls it again after an approval. initViews must run before initData, because
 * initData writes into mReminder.
 */
package com.renronix.whelper.ui.promotion;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.wm.wmcommon.base.BaseTabLayoutActivity;
import com.wm.wmcommon.util.ContractUtils;
import com.renronix.lib.adapter.LBaseFragmentAdapter;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.promotion.PromotionCount;
import com.renronix.whelper.entity.promotion.PromotionMessage;
import com.renronix.whelper.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 促销商品审批页
 */
public class PromoteProductAct extends BaseTabLayoutActivity {

    private TextView mReminder;
    private String scheduleNo;
    private List<TextView> mBadgeViews;

    /**
     * 启动方法
     */
    public static void startPromoteProductAct(Context context, PromotionMessage promotionMessage) {
        // The caller formats both dates as yyyy.MM.dd into the reminder text, so the activity only
        // displays the finished string.
        String reminder = String.format("时间(%s至%s)", AppUtil.formatTime(promotionMessage.getStartDate(), "yyyy.MM.dd"),
                AppUtil.formatTime(promotionMessage.getEndDate(), "yyyy.MM.dd"));
        context.startActivity(new Intent(context, PromoteProductAct.class)
                .putExtra("scheduleNo", promotionMessage.getScheduleNo())
                .putExtra("reminder", reminder));
    }

    @Override
    protected void initViews() {
        super.initViews();
        mReminder = $(R.id.app_reminder);
    }

    @Override
    protected void initData() {
        // Created before the tab loop below, because each getTabView call appends to it.
        mBadgeViews = new ArrayList<>();
        setTitleStr("促销商品");
        scheduleNo = getIntent().getStringExtra("scheduleNo");
        mReminder.setText(getIntent().getStringExtra("reminder"));
        List<Fragment> fraList = new ArrayList<>();
        fraList.add(PromoteProductFra.newInstance(0, scheduleNo));
        fraList.add(PromoteProductFra.newInstance(1, scheduleNo));
        fraList.add(PromoteProductFra.newInstance(2, scheduleNo));
        // This order must match the fragment list and the badge indexes 0, 1 and 2 used in
        // bindCount.
        mTitles = new String[]{"待审批", "已驳回", "已审批",};
        mFragmentAdapter = new LBaseFragmentAdapter(getSupportFragmentManager(), fraList, mTitles);
        super.initData();
        // 为每个Tab设置自定义视图
        for (int i = 0; i < mTitles.length; i++) {
            // Runs after super.initData(). The result of getTabAt(i) is used without a null check,
            // so a tab must exist for every title index.
            mTabLayout.getTabAt(i).setCustomView(getTabView(i));
        }
    }

    /**
     * Tab视图
     */
    public View getTabView(int index) {
        // Each call appends one badge. Badge indexes line up with tabs only if getTabView is
        // called once per tab, in tab order, as the loop in initData does.
        View view = LayoutInflater.from(this).inflate(R.layout.item_promote_tab, null);
        final TextView ipp_title = $(view, R.id.tabp_title);
        final TextView ipp_num = $(view, R.id.tabp_num);
        ipp_title.setText(mTitles[index]);
        mBadgeViews.add(ipp_num);
        return view;
    }

    /**
     * 加载网络
     */
    @Override
    protected void processLogic() {
        // With no schedule number no request is sent, and the badges keep whatever they already
        // show.
        if (StrUtil.isEmpty(scheduleNo)) {
            return;
        }
        HttpUtil.http("https://mobile.example/app-server/pmschedule/status/count/" + scheduleNo, new HttpCallBack<PromotionCount>(this, false) {
            @Override
            protected void onSuccess(PromotionCount objStr) {
                bindCount(objStr);
            }

            /**
             * 绑定统计view
             */
            protected void bindCount(PromotionCount promotionCount) {
                // Counts are written only when exactly three badges exist, that is after the tab
                // views are built. Badge 0 gets the to-check count, 1 the rejected count and 2 the
                // finished count.
                if (ArrayUtil.isNotEmpty(mBadgeViews) && mBadgeViews.size() == 3) {
                    ContractUtils.textViewNum(mBadgeViews.get(0), promotionCount.getToCheckedCount());
                    ContractUtils.textViewNum(mBadgeViews.get(1), promotionCount.getBackCount());
                    ContractUtils.textViewNum(mBadgeViews.get(2), promotionCount.getFinishCount());
                }
            }
        });
    }

    /**
     * 获取布局
     */
    @Override
    protected int loadLayoutId() {
        return R.layout.act_promote_product;
    }
}
