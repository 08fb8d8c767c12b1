/*
 * Shows one calendar day's details as three sections: a comparable-day section, a schedule section
 * and a to-do section. The section objects live in mPromotions at fixed indexes 0, 1 and 2. The
 * schedule list is handed over through Hawk by startCalendarInfoAct. The other two lists are
 * loaded by two requests in onBGARefresh. The sections are shown only after both requests have
 * finished, which stopRefreshing counts through the shared count field.
 */
package com.renronix.whelper.ui.promotion;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseRecyclerActivity;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.adapter.LBaseSectionedAdapter;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.util.AppUtil;
import com.renronix.whelper.entity.promotion.Item;
import com.renronix.whelper.entity.promotion.PromoteComparable;
import com.renronix.whelper.entity.promotion.Promotion;
import com.renronix.whelper.entity.promotion.ScheduleInfos;

import java.util.ArrayList;
import java.util.List;

/**
 * 日历详情
 */
public class CalendarInfoAct extends BaseRecyclerActivity<Promotion> {

    /**
     * Schedule from the latest comparable response; set only when that response carries one, and
     * opened when the "可比档期" row is clicked.
     */
    private ScheduleInfos scheduleNo;
    private List<Promotion> mPromotions;
    /**
     * Number of refresh requests finished so far; reset to 0 at the start of each refresh.
     */
    private int count;

    /**
     * open act
     */
    public static void startCalendarInfoAct(Context context, Item item) {
        // The schedule list goes through Hawk storage under this key instead of the Intent, and
        // initData reads and deletes it.
        Hawk.put("CalendarInfoAct", item.getPmScheduleInfos());
        context.startActivity(new Intent(context, CalendarInfoAct.class).putExtra("time", item.getGregDate()));
    }

    @Override
    protected void initData() {
        setTitleStr("日程详情");
        // The sections are created before super.initData(). Their order fixes the indexes used by
        // the request callbacks and by onBindNormalItem, where g == 1 shows the image and makes
        // rows clickable.
        mPromotions = new ArrayList<>();
        mPromotions.add(new Promotion("可比"));
        mPromotions.add(new Promotion("档期"));
        mPromotions.add(new Promotion("待办"));
        super.initData();
        // The default is an empty list, so an activity opened without startCalendarInfoAct gets an
        // empty schedule section. The key is deleted right after, so a stale list is not reused by
        // a later launch.
        mPromotions.get(1).setTodoList(Hawk.get("CalendarInfoAct", new ArrayList()));
        Hawk.delete("CalendarInfoAct");
    }

    @Override
    protected LBaseAdapter<Promotion> getLBaseAdapter() {
        return new LBaseSectionedAdapter(R.layout.title_group, R.layout.item_calendar_info) {
            @Override
            public void onBindHeaderItem(BaseHolder h, int g, Object item) {
                setHeaderTitle(h, g, (Promotion) item);
            }

            @Override
            public int getItemCount(int g) {
                // A null or empty list gives a header with no rows.
                return ArrayUtil.isEmpty(((Promotion) getItem(g)).getTodoList()) ? 0 :
                        ((Promotion) getItem(g)).getTodoList().size();
            }

            public void setHeaderTitle(BaseHolder h, int g, Promotion item) {
                h.setText(R.id.tv_group_title, item.getTitle());
            }

            @Override
            public void onBindNormalItem(BaseHolder h, int g, int c, int t) {
                ScheduleInfos info = ((Promotion) getItem(g)).getTodoList().get(c);
                // The message shows only when startDate is 1 and is selected only on the sales row
                // built in applyComparable. The red deadline text shows only for a positive count;
                // for example, 3 gives "3天后截止".
                h.setText(R.id.icf_title, info.getShowTitle())
                        .setVisible(R.id.icg_image, g == 1 ? View.VISIBLE : View.INVISIBLE)
                        .setText(R.id.icf_message, info.getScheduleTheme())
                        .setVisible(R.id.icf_message, info.getStartDate() == 1)
                        .setSelected(R.id.icf_message, TextUtils.equals("销售额(当日可比)", info.getScheduleNo()))
                        .setText(R.id.icf_redmessage, StrUtil.strDefFormat("%d天后截止", info.getCount()))
                        .setVisible(R.id.icf_redmessage, info.getCount() > 0).getView(R.id.icf_root)
                        .setClickable(g == 1 || TextUtils.equals("可比档期", info.getScheduleNo()));
            }

            @Override
            protected void onNormalItemClick(int g, int c, int t) {
                ScheduleInfos info = ((Promotion) getItem(g)).getTodoList().get(c);
                // A startDate of 0 makes the row do nothing even if it is clickable.
                if (info.getStartDate() == 0) return;
                if (TextUtils.equals("可比档期", info.getScheduleNo())) {
                    // The comparable-schedule row is built from text only, so the stored
                    // scheduleNo is passed instead of the row.
                    ScheduleAct.startScheduleAct(CalendarInfoAct.this, scheduleNo);
                } else {
                    ScheduleAct.startScheduleAct(CalendarInfoAct.this, info);
                }
            }
        };
    }

    @Override
    public void onBGARefresh(boolean hasMore) {
        count = 0;
        // Without a "time" extra, the current time is used; the eight-digit yyyyMMdd string ends
        // both request URLs.
        String time = AppUtil.formatTime(getIntent().getLongExtra("time", System.currentTimeMillis()), "yyyyMMdd");
        String url = "https://app.example/app-server/pmschedule/todo/" + time;
        HttpUtil.http(url, new HttpCallBack<List<ScheduleInfos>>(this, false) {
            @Override
            protected void onSuccess(List<ScheduleInfos> data) {
                applyTodoList(data);
            }

            protected void applyTodoList(List<ScheduleInfos> data) {
                // The to-do response fills section 2.
                mPromotions.get(2).setTodoList(data);
            }

            @Override
            public void onFinish() {
                stopRefreshing();
            }
        });
        String url1 = "https://app.example/app-server/pmschedule/comparable/" + time;
        HttpUtil.http(url1, new HttpCallBack<PromoteComparable>(this, false) {
            @Override
            protected void onSuccess(PromoteComparable data) {
                applyComparable(data);
            }

            protected void applyComparable(PromoteComparable data) {
                // Every comparable row gets 1L, so its message stays visible and its click is not
                // ignored.
                List<ScheduleInfos> infos = new ArrayList<>();
                infos.add(new ScheduleInfos("可比日", data.getDate(), 1L));
                infos.add(new ScheduleInfos("销售额(当日可比)", data.getSales(), 1L));
                infos.add(new ScheduleInfos("可比日天气", data.getWeather(), 1L));
                // The schedule row is added, and scheduleNo is replaced, only when the response
                // has a schedule; otherwise scheduleNo keeps any earlier value.
                if (data.getSchedule() != null) {
                    scheduleNo = data.getSchedule();
                    infos.add(new ScheduleInfos("可比档期", StrUtil.strFormat("%s/%s", "",
                            scheduleNo.getScheduleNo(), data.getSchedule().getScheduleTheme()), 1L));
                }
                // The comparable rows fill section 0.
                mPromotions.get(0).setTodoList(infos);
            }

            @Override
            public void onFinish() {
                stopRefreshing();
            }
        });
    }

    /**
     * Waits for both requests to finish before showing the sections.
     */
    @Override
    protected void stopRefreshing() {
        // Each request's onFinish lands here. The first call only raises count from 0 to 1, and
        // the second call, seeing 1, stops the refresh and adds the sections. A failed request
        // still reaches onFinish, so the sections still appear.
        if (count > 0) {
            super.stopRefreshing();
            addItems(mPromotions);
        } else {
            count++;
        }
    }

}
