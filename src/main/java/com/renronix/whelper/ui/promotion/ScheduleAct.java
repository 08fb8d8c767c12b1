/*
 * Lists the promotion activities of one schedule in a refreshable list, under a line that names
 * the schedule and its date range. startScheduleAct passes the schedule number and the prebuilt
 * reminder text as extras. onBGARefresh fetches the activities for that number and adds them to
 * the list, and the adapter binds level, theme and description into each row.
 */
package com.renronix.whelper.ui.promotion;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.wm.wmcommon.base.BaseRecyclerActivity;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.util.AppUtil;
import com.renronix.whelper.entity.promotion.PromotionActi;
import com.renronix.whelper.entity.promotion.ScheduleInfos;

import java.util.List;

/**
 * 档期活动
 */
public class ScheduleAct extends BaseRecyclerActivity<PromotionActi> {

    public static void startScheduleAct(Context context, ScheduleInfos ai) {
        String start = AppUtil.formatTime(ai.getStartDate(), "yyyy.MM.dd");
        String end = AppUtil.formatTime(ai.getEndDate(), "yyyy.MM.dd");
        // The reminder reads as number/theme, then the start and end dates formatted as yyyy.MM.dd
        // inside the parentheses.
        String reminder = String.format("%s/%s时间(%s至%s)", ai.getScheduleNo(), ai.getScheduleTheme(), start, end);
        context.startActivity(new Intent(context, ScheduleAct.class).
                putExtra("scheduleNo", ai.getScheduleNo()).putExtra("reminder", reminder));
    }

    /**
     * Text view for the reminder line; initData sets its text from the "reminder" extra.
     */
    private TextView mAsReminder;

    @Override
    protected void initData() {
        // The title is set before the base class runs its own data setup.
        setTitleStr("档期活动");
        super.initData();
        mAsReminder.setText(getIntent().getStringExtra("reminder"));
    }

    @Override
    protected void initViews() {
        super.initViews();
        mAsReminder = (TextView) $(R.id.as_reminder);
    }

    @Override
    protected LBaseAdapter<PromotionActi> getLBaseAdapter() {
        return new LBaseAdapter<PromotionActi>(R.layout.item_schedule) {
            @Override
            public void onBindItem(BaseHolder holder, int position, PromotionActi item) {
                // Each row shows the activity's level name as title, its theme name as subtitle
                // and its description as content.
                holder.setText(R.id.aci_title, item.getPromotionLevelName()).
                        setText(R.id.act_subtitle, item.getPromotionThemeName()).
                        setText(R.id.act_content, item.getActivityDescription());
            }
        };
    }

    @Override
    public void onBGARefresh(final boolean isRef) {
        // The schedule number from the launching extra is appended to the path; isRef is not read,
        // so every refresh sends the same request.
        HttpUtil.http("https://server.example/app-server/pmschedule/activities/" + getIntent().getStringExtra("scheduleNo"), new HttpCallBack<List<PromotionActi>>(this, false) {
            @Override
            protected void onSuccess(List<PromotionActi> data) {
                showActivities(data);
            }

            protected void showActivities(List<PromotionActi> data) {
                // addItems hands the fetched activities to the base list.
                addItems(data);
            }

            @Override
            public void onFinish() {
                // The refresh indicator is stopped in onFinish instead of in onSuccess.
                stopRefreshing();
            }
        });
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_schedule;
    }
}
