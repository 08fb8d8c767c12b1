package com.renronix.whelper.ui.promotion;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseActivity;
import com.wm.wmcommon.widget.datepicker.WheelDateDialog;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseMultiItemAdapter;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.DateUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.promotion.CalendarSet;
import com.renronix.whelper.entity.promotion.Item;
import com.renronix.whelper.entity.promotion.ItemViewData;
import com.renronix.whelper.entity.promotion.ScheduleInfos;
import com.renronix.whelper.widget.promotion.ItemView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 排期日历
 */
public class ScheduleCalendarAct extends BaseActivity {

    /**
     * Pattern for the title and the wheel dialog; httpCalendar removes the year and month
     * characters from the title, leaving a yyyyMM path segment.
     */
    private static final String time = "yyyy年MM月";
    private RecyclerView mCommonRecyclerview;
    private ImageView mAscLeft;
    private ImageView mAscRight;
    private String defStr;
    /**
     * Set to the displayed month by changeDate; CalendarLoadTask moves it to the first day of that
     * month and then to the last day of the month before.
     */
    private Calendar calendar;
    /**
     * Today's day of month, read once at start; isNowDay compares cells against it.
     */
    private int currentDay;
    private CalendarSet mCalendarSet;
    private LBaseMultiItemAdapter<Item> mMultiItemAdapter;
    private int todoCount;
    private CalendarLoadTask mDataTask;
    private View mAscImaginaryView;
    private View mAscNoData;
    private View mAscLay;
    /**
     * Bar colours, chosen by a bar's row index modulo three.
     */
    private int[] colors = {Color.parseColor("#03a9f5"), Color.parseColor("#72d54a"), Color.parseColor("#bb80d1")};
    /**
     * Maps the adapter position of each overlay row to the bars drawn in that week; replaced as a
     * whole in onPostExecute.
     */
    private Map<Integer, List<ItemViewData>> itemViewDatas;
    /**
     * Cache of week group (position / 8) to the largest number of schedules on any day of that
     * week.
     */
    private Map<Integer, Integer> dayCount;

    @Override
    protected int loadLayoutId() {
        return R.layout.act_schedule_calendar;
    }

    @Override
    protected void initViews() {
        mCommonRecyclerview = $(R.id.common_recyclerview);
        mAscLeft = $(R.id.asc_left);
        mAscRight = $(R.id.asc_right);
        mAscImaginaryView = $(R.id.asc_imaginary_view);
        mAscNoData = $(R.id.asc_nodata);
        mAscLay = $(R.id.asc_layout);
    }

    @Override
    protected void initData() {
        defStr = DateUtil.obtainCurrentTime(time).toString();
        setTitleStr(defStr);
        // Display switches (lunar text, festivals, BL/BS/BK filters), re-read after the settings
        // screen returns.
        mCalendarSet = Hawk.get("act_calendar_set", new CalendarSet());
        calendar = Calendar.getInstance();
        itemViewDatas = new ArrayMap<>();
        dayCount = new ArrayMap<>();
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        mMultiItemAdapter = new LBaseMultiItemAdapter<Item>() {

            @Override
            public void onBindItem(BaseHolder holder, int position, Item item) {
                bindItem(holder, position, item);
            }

            @Override
            protected void addMultiItem() {
                // Type 1092 is the overlay row that CalendarLoadTask inserts after each week; type
                // 0 is a day cell.
                addItmeType(1092, R.layout.item_message);
                addItmeType(0, R.layout.item_day);
            }

            public void bindItem(BaseHolder holder, int position, Item item) {
                if (item.getItemType() == 0) {
                    TextView view = holder.getView(R.id.item_day);
                    String gregDate = stampToDate(item.getGregDate());
                    view.setText(gregDate);
                    // Today's cell gets white text on a circle.
                    if (isNowDay(gregDate, item.getLunarDayStr())) {
                        view.setTextColor(Color.WHITE);
                        view.setBackgroundResource(R.drawable.backgroud_circle);
                    } else {
                        // Cells without lunar text are padding days from the previous month, so
                        // they are drawn gray.
                        view.setTextColor(StrUtil.isEmpty(item.getLunarDayStr()) ? Color.GRAY : Color.BLACK);
                        view.setBackgroundResource(Color.TRANSPARENT);
                    }
                    holder.setText(R.id.item_lunar, item.getLunarDayStr())
                            .setVisible(R.id.item_lunar, mCalendarSet.isAcsYinli());
                } else {
                    holder.getView(R.id.im_item, ItemView.class)
                            .setItemViewClickListener(new ItemView.OnItemViewClickListener() {
                                @Override
                                public void onClick(int top) {
                                    // Each week takes 8 positions (7 days plus the overlay), so
                                    // position / 8 * 8 is the week's first day and top picks the
                                    // column; e.g. overlay 15 with top 3 gives day 11. Only
                                    // indices before the overlay are day cells.
                                    int realIndex = position / 8 * 8 + top;
                                    if (realIndex < position) {
                                        Item realItem = getItem(realIndex);
                                        if (StrUtil.isNotEmpty(realItem.getLunarDayStr()))
                                            CalendarInfoAct.startCalendarInfoAct(ScheduleCalendarAct.this, getItem(realIndex));
                                    }
                                }
                            })
                            .addChild(itemViewDatas.get(position));
                }
            }
        };
        // Seven columns, one per weekday, Monday first as laid out by CalendarLoadTask.
        mCommonRecyclerview.setLayoutManager(new GridLayoutManager(this, 7));
        mCommonRecyclerview.setAdapter(mMultiItemAdapter);
    }

    @Override
    protected void bindListener() {
        bindClickListener(mAscLeft, mAscRight, mTitle, mMore, mAscNoData);
    }

    @Override
    protected void processLogic() {
        cancelTask();
        // Reset before the request so a failed count shows no to-do badge.
        todoCount = 0;
        HttpUtil.http("https://api.example/wmapp-server/pmschedule/todocount",
                new HttpCallBack<Integer>(this) {
                    @Override
                    protected void onSuccess(Integer data) {
                        setTodoCount(data);
                    }

                    protected void setTodoCount(Integer data) {
                        todoCount = data;
                    }

                    @Override
                    public void onFinish() {
                        httpCalendar();
                    }
                });
    }

    private void httpCalendar() {
        HttpUtil.http("https://api.example/wmapp-server/pmschedule/calendar/" + mTitle.getText().toString().replace("年", "").replace("月", ""),
                new HttpCallBack<List<Item>>(this) {
                    @Override
                    protected void onSuccess(List<Item> data) {
                        startLoadTask(data);
                    }

                    protected void startLoadTask(List<Item> items) {
                        mDataTask = new CalendarLoadTask(items);
                        mDataTask.execute();
                    }

                    @Override
                    public void onFinish() {
                        // On failure the grid is emptied and the alternate layout is shown; on
                        // success the grid and the asc_imaginary_view are shown.
                        if (mMultiItemAdapter != null && !success)
                            mMultiItemAdapter.clearDatas();
                        if (mAscImaginaryView != null) {
                            mAscImaginaryView.setVisibility(success ? View.VISIBLE : View.GONE);
                            mAscLay.setVisibility(success ? View.GONE : View.VISIBLE);
                            mCommonRecyclerview.setVisibility(success ? View.VISIBLE : View.GONE);
                        }
                    }
                });

    }

    @Override
    protected void onClick(View view, int id) {
        // The no-data view and the wheel dialog both call changeDate(null), which reloads the
        // month in the title without shifting it.
        if (id == R.id.asc_left) changeDate(true);
        else if (id == R.id.asc_right) changeDate(false);
        else if (id == R.id.toolbar_title) chooseDate();
        else if (id == R.id.toolbar_more) CalendarSetAct.startCalendarSetAct(this);
        else if (id == R.id.asc_nodata) changeDate(null);
    }

    private void chooseDate() {
        new WheelDateDialog(this).setMinYear(1990).setFormart(time).hideDay().setDateDailogListener(new WheelDateDialog.WheelDateDailogListener() {
            @Override
            public void onResult(String times) {
                setTitleStr(times);
                changeDate(null);
            }
        }).show();
    }

    private void changeDate(Boolean isLeft) {
        // Parses the title back into a date, so the title must always match the time pattern.
        Date date = DateUtil.str2date(mTitle.getText().toString(), time);
        calendar = Calendar.getInstance();
        calendar.setTime(date);
        if (isLeft != null)
            calendar.add(Calendar.MONTH, isLeft ? -1 : 1);
        setTitleStr(DateFormat.format(time, calendar.getTime()).toString());
        processLogic();
    }

    private boolean isNowDay(String day, String lunar) {
        // The non-empty lunar check keeps a padding day with the same number from being marked as
        // today; defStr limits the match to the month shown at start.
        return TextUtils.equals("" + currentDay, day) && TextUtils.equals(defStr, mTitle.getText()) && StrUtil.isNotEmpty(lunar);
    }

    private int dayCount(List<Item> items, int index) {
        // Positions in the final list are grouped in eights, so index / 8 is the week row.
        int group = index / 8;
        Integer dayIndex = dayCount.get(group);
        if (dayIndex == null) {
            dayIndex = 0;
            if (ArrayUtil.isNotEmpty(items)) {
                // Scans the week's day cells up to the overlay row, keeping the largest schedule
                // count; e.g. days with 0, 2 and 1 schedules give 2, so labels start below row 1.
                for (int i = group * 8; i < items.size(); i++) {
                    if (items.get(i).getItemType() != 0)
                        break;
                    List<ScheduleInfos> pmScheduleInfos = items.get(i).getPmScheduleInfos();
                    if (ArrayUtil.isNotEmpty(pmScheduleInfos))
                        dayIndex = dayIndex > pmScheduleInfos.size() ? dayIndex : pmScheduleInfos.size();
                }
            }
        }
        dayCount.put(group, dayIndex);
        return dayIndex;
    }

    private ItemViewData getData(int witdh, int left, int top, String txt, int color) {
        ItemViewData data = new ItemViewData();
        data.setColor(color);
        data.setWitdh(witdh);
        data.setLeft(left);
        data.setTop(top);
        data.setTxt(txt);
        return data;
    }

    private int differen(long date1, long date2) {
        // Whole days between two millisecond timestamps, truncated, plus one, which makes it an
        // inclusive count: the same day gives 1, two days apart gives 3.
        long subm = (date2 - date1) / (1000 * 24 * 3600);
        return Math.abs((int) subm) + 1;
    }

    @SuppressLint("StaticFieldLeak")
    private class CalendarLoadTask extends AsyncTask<Void, Void, List<Item>> {

        private List<Item> items;
        private final Map<Integer, List<ItemViewData>> viewDatas = new ArrayMap<>();

        CalendarLoadTask(List<Item> items) {
            this.items = items;
        }

        @Override
        protected List<Item> doInBackground(Void... params) {
            // dayCount is cleared here because its cached week rows depend on this list's layout.
            viewDatas.clear();
            dayCount.clear();
            List<Item> items = new ArrayList<>();
            if (isCancelled())
                return items;
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            // Remaps DAY_OF_WEEK to Monday=1 … Sunday=7.
            int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            if (week == 0)
                week = 7;
            if (week != 1) {
                // Day 0 rolls back to the previous month's last day. A month starting on Wednesday
                // (week 3) gets two padding cells, maxDay-1 and maxDay, e.g. 30 and 31.
                calendar.set(Calendar.DAY_OF_MONTH, 0);
                int day = week - 1;
                int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                for (; day > 0; day--) {
                    int index = maxDay - day + 1;
                    items.add(new Item(index));
                }
            }
            items.addAll(this.items);
            // Number of weeks, rounding up a partial last week.
            int group = items.size() / 7;
            if (items.size() % 7 != 0)
                group++;
            for (int i = 1; i <= group; i++) {
                Item item = new Item();
                item.setLayout(1092);
                // Index 8i-1 puts the overlay after each group of 7 days, at 7, 15, 23, and so on,
                // counting earlier inserts. The last overlay is appended when the index is past
                // the end; e.g. 33 items get overlays at 7, 15, 23, 31 and 37.
                int index = i * 7 + (i - 1);
                if (index < items.size())
                    items.add(index, item);
                else
                    items.add(item);
            }
            List<ScheduleInfos> paiQi = new ArrayList<>();
            List<ItemViewData> paiQiInfo = new ArrayList<>();
            int start = 0;
            for (int i = 0; i < items.size(); i++) {
                Item item = items.get(i);
                if (item.getItemType() != 0) {
                    ++start;
                    // Reaching an overlay closes the week: its collected bars are stored under
                    // this position and the per-week lists restart.
                    viewDatas.put(i, paiQiInfo);
                    paiQiInfo = new ArrayList<>();
                    paiQi = new ArrayList<>();
                    continue;
                }
                // Subtracting the overlays passed gives the weekday column 0–6.
                int weekIndex = (i - start) % 7;
                List<ScheduleInfos> pmScheduleInfos = item.getPmScheduleInfos();
                if (ArrayUtil.isNotEmpty(pmScheduleInfos)) {
                    for (int j = 0; j < pmScheduleInfos.size(); j++) {
                        ScheduleInfos infos = pmScheduleInfos.get(j);
                        // A schedule that spans several days is drawn once per week, from the
                        // first day it appears. Filtered schedules are recorded too, so later days
                        // skip them.
                        if (paiQi.contains(infos))
                            continue;
                        paiQi.add(infos);
                        String scheduleNo = infos.getScheduleNo();
                        if (StrUtil.isNotEmpty(scheduleNo) &&
                                ((scheduleNo.startsWith("BL") && !mCalendarSet.isAcsBl()) ||
                                (scheduleNo.startsWith("BS") && !mCalendarSet.isAcsBs()) ||
                                (scheduleNo.startsWith("BK") && !mCalendarSet.isAcsBk())))
                            continue;
                        int differenLeft = 0;
                        // A start later than this cell's timestamp shifts the bar right by the
                        // whole days between them.
                        if ((infos.getStartDate() - item.getGregDate()) > 0)
                            differenLeft = differen(infos.getStartDate(), item.getGregDate()) - 1;
                        int difrent = differen(infos.getEndDate(), item.getGregDate());
                        // Columns left in the row. The last week counts the remaining list items
                        // minus the trailing overlay instead of 7, and the end is capped to that.
                        int rightIndex = (start == group - 1 ? items.size() - i - 1 : 7 - weekIndex) - differenLeft;
                        difrent = difrent > rightIndex ? rightIndex : difrent;
                        int color = colors[j % colors.length];
                        // Avoids a bar taking the same colour as an earlier bar in the same row
                        // this week; e.g. row 0 would be colours[0] but moves to colours[1].
                        for (ItemViewData data : paiQiInfo) {
                            if (data.getTop() == j && data.getColor() == color)
                                color = colors[(j + 1) % colors.length];
                        }
                        paiQiInfo.add(getData(difrent - differenLeft, weekIndex + differenLeft, j, scheduleNo + infos.getScheduleTheme(), color));
                    }
                }
                String gregDate = stampToDate(item.getGregDate());
                boolean isNow = isNowDay(gregDate, item.getLunarDayStr());
                // Festival and to-do labels start below every schedule row of the week; the
                // festival takes that row and pushes the to-do badge one lower.
                int startIndex = dayCount(items, i);
                if (mCalendarSet.isAcsJieri() && StrUtil.isNotEmpty(item.getLunarFestival())) {
                    paiQiInfo.add(getData(1, weekIndex, startIndex, item.getLunarFestival()
                            , colors[startIndex++ % colors.length]));
                }
                if (isNow && todoCount > 0) {
                    paiQiInfo.add(getData(1, weekIndex, startIndex, "待办" + todoCount
                            , Color.parseColor("#f3635b")));
                }
            }
            return items;
        }

        @Override
        protected void onPostExecute(List<Item> items) {
            super.onPostExecute(items);
            if (mMultiItemAdapter != null) {
                // Bars are swapped in together with the items so that binding reads bar data for
                // the same layout.
                itemViewDatas = viewDatas;
                mMultiItemAdapter.addItems(items, true);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 10 returns from the settings screen; the new switches are loaded and the current
        // month is rebuilt.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            mCalendarSet = Hawk.get("act_calendar_set", new CalendarSet());
            changeDate(null);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public static String stampToDate(long s) {
        // Padding cells hold a bare day number, not a timestamp, so small values are returned as
        // they are; timestamps become the day of month with no leading zero.
        if (s < 100)
            return String.valueOf(s);
        SimpleDateFormat simpleDateFormat;
        String res;
        simpleDateFormat = new SimpleDateFormat("d");
        Date date = new Date(s);
        res = simpleDateFormat.format(date);
        return res;
    }

    private void cancelTask() {
        // Only a running task is cancelled; doInBackground checks isCancelled once, before it
        // builds the list.
        if (mDataTask != null && mDataTask.getStatus() == AsyncTask.Status.RUNNING) {
            mDataTask.cancel(true);
        }
    }

    @Override
    protected void onDestroy() {
        cancelTask();
        super.onDestroy();
    }
}
