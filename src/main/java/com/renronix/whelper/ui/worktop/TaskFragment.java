/*
 * Shows one day's pending tasks and finished tasks in two vertical lists, and opens a task list
 * screen when a row is tapped. initData reads the cached account, builds both lists with their
 * empty views, then calls requestTasks. requestTasks posts the selected day plus device and
 * version details as JSON, and fills the date label and both adapters from the reply. The day is
 * held in the year, month and day fields, with month counted from 1. setDate, prevDay and nextDay
 * change only those fields, so a caller must call refresh to load the new day.
 */
package com.renronix.whelper.ui.worktop;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseFragment;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.CommonUtil;
import com.renronix.lib.util.DeviceIdUtil;
import com.renronix.lib.util.NetworkUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.lib.widget.EmptyView;
import com.renronix.whelper.R;
import com.renronix.whelper.util.ApiCallback;
import com.renronix.whelper.entity.user.UserAccount;
import com.renronix.whelper.entity.worktop.TaskBean;
import com.renronix.whelper.entity.worktop.TaskItemBean;
import com.renronix.whelper.widget.worktop.calendar.month.CalendarUtils;
import com.renronix.whelper.widget.worktop.calendar.month.LunarCalendarUtils;
import com.renronix.widgets.ThreeParagraphView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class TaskFragment extends BaseFragment {

    private static final String TAG = TaskFragment.class.getSimpleName();
    /**
     * Format for the effectTime parameter; the ints are not zero-padded, so month 3 and day 5 give
     * "Y-3-5" rather than "Y-03-05".
     */
    private String dateFormat = "%s-%s-%s";
    private RecyclerView taskRv, finishRv;
    private PLBaseAdapter<TaskItemBean> taskAdapter, finishAdapter;
    private EmptyView taskEmptyView, finishEmptyView;
    private TextView dateTv;
    private UserAccount userAccount;
    /**
     * Selected day, with month counted from 1 unlike Calendar; all three stay 0 until setDate,
     * prevDay or nextDay assigns them.
     */
    private int year, month, day;
    /**
     * Rebuilt from scratch by each day step, so it carries no state between calls.
     */
    private Calendar calendar;
    /**
     * Date text from the most recent successful reply; null before the first one, and used in the
     * date label and in the title passed on row clicks.
     */
    private String currentDate;

    @Override
    protected int loadLayoutId() {
        return R.layout.fragment_op_task;
    }

    @Override
    protected void initViews() {
        dateTv = $(R.id.tv_date);
        taskRv = $(R.id.rcyc_tasks);
        finishRv = $(R.id.rcyc_tasks_finish);
    }

    @Override
    protected void initData() {
        // The account cached under "MENU_CACHE"; requestTasks and both click handlers dereference
        // it without a null check.
        userAccount = (UserAccount) Hawk.get("MENU_CACHE");
        // 初始化列表
        initTaskList();
        // Both adapters must exist before requestTasks runs, because its callbacks write to them
        // without null checks.
        initFinishList();
        // 初始化数据
        requestTasks();
    }

    private void initTaskList() {
        // 列表
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        manager.setSmoothScrollbarEnabled(true);
        manager.isAutoMeasureEnabled();
        taskRv.setLayoutManager(manager);
        taskRv.setNestedScrollingEnabled(false);
        taskRv.setHasFixedSize(true);
        // 初始化adapter
        taskAdapter = createTaskAdapter();
        if (taskAdapter != null) {
            // Each list gets its own empty view; the finished list builds a separate one with a
            // different image and message.
            taskEmptyView = new EmptyView(getActivity());
            taskEmptyView.setImageResId(R.drawable.no_data_copy_2);
            int padding = (int) CommonUtil.dp2px(getActivity(), 2);
            taskEmptyView.setDrawablePadding(padding);
            taskEmptyView.setMessageStr("暂无任务清单");
            taskAdapter.setEmptyView(taskEmptyView);
            taskRv.setAdapter(taskAdapter);
            // The list starts with no items until the first reply arrives.
            taskAdapter.clearItems();
            taskAdapter.showEmpty(false);
        }
    }

    private void initFinishList() {
        // 列表
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        manager.setSmoothScrollbarEnabled(true);
        manager.isAutoMeasureEnabled();
        finishRv.setLayoutManager(manager);
        finishRv.setNestedScrollingEnabled(false);
        finishRv.setHasFixedSize(true);
        // 初始化adapter
        finishAdapter = createFinishAdapter();
        if (finishAdapter != null) {
            finishEmptyView = new EmptyView(getActivity());
            finishEmptyView.setImageResId(R.drawable.no_mission_copy_2);
            int padding = (int) CommonUtil.dp2px(getActivity(), 2);
            finishEmptyView.setDrawablePadding(padding);
            finishEmptyView.setMessageStr("暂无完成任务");
            finishAdapter.setEmptyView(finishEmptyView);
            finishRv.setAdapter(finishAdapter);
            finishAdapter.clearItems();
            finishAdapter.showEmpty(false);
        }
    }

    private void requestTasks() {
        RequestParams params = new RequestParams("http://worktop.example/api/task/main");
        Map<String, Object> map = new HashMap<>();
        // The request sends the user number of the cached account.
        map.put("loginUser", userAccount.getUserInfo().getUserNo());// 操作人
        // Uses the day fields as they stand at call time, so a day step must come before refresh.
        map.put("effectTime", String.format(dateFormat, year, month, day));// 日期
        map.put("ip", NetworkUtil.getIPAddress(getContext()));// ip
        map.put("deviceNo", DeviceIdUtil.getDeviceId(getContext()));// 设备id
        map.put("funName", "工作台-首页");
        // verNo is the first whitespace-separated part of the version name, and verTime joins the
        // second and third parts with a space. Missing parts are empty strings, so a one-part name
        // sends a lone space as verTime.
        map.put("verNo", getVersionParts()[0]);// 版本
        map.put("verTime", getVersionParts()[1] + " " + getVersionParts()[2]);// 版本更新时间
        map.put("mobileType", "1");// 操作系统类型
        // 超时设置
        params.setConnectTimeout(30000);
        // A single attempt with no retries, and a 30-second connect timeout.
        params.setMaxRetryCount(0);
        params.setBodyContent(new Gson().toJson(map));
        // 开始请求
        x.http().post(params, new ApiCallback<String>(mHttpInterface, "0000", "-1") {

            @Override
            public void onSuccessResult(String result) {
                try {
                    TaskBean taskBean = new Gson().fromJson(result, TaskBean.class);
                    // A null body or null data returns early, leaving the label and both lists
                    // unchanged.
                    if (taskBean == null || taskBean.getData() == null) {
                        return;
                    }
                    //节假日
                    String holiday = getHoliday(year, month, day);
                    // The holiday is looked up from the local day fields, while the label text is
                    // the server's currentDate. A non-empty holiday is appended after a space.
                    currentDate = taskBean.getData().getCurrentDate();
                    if (StrUtil.isNotEmpty(holiday)) {
                        dateTv.setText(currentDate + " " + holiday);
                    } else {
                        dateTv.setText(currentDate);
                    }
                    // A non-empty list replaces the adapter's rows. A null or empty list clears
                    // them instead, so stale rows from the previous day are not kept.
                    if (ArrayUtil.isNotEmpty(taskBean.getData().getTaskInfoDealtList())) {
                        taskAdapter.replaceItems(taskBean.getData().getTaskInfoDealtList(), true);
                    } else {
                        taskAdapter.clearItems();
                        taskAdapter.showEmpty(false);
                    }
                    if (ArrayUtil.isNotEmpty(taskBean.getData().getTaskInfofinishList())) {
                        finishAdapter.replaceItems(taskBean.getData().getTaskInfofinishList(), true);
                    } else {
                        finishAdapter.clearItems();
                        finishAdapter.showEmpty(false);
                    }
                } catch (Exception e) {
                    // Any parse or binding error is only logged, so parts already updated stay as
                    // they are.
                    LogManager.e(TAG, e.toString());
                }
            }

            @Override
            public void onErrorResult(String eCode, String eMsg) {
                // A 404 only shows a toast and keeps the rows already on screen; any other error
                // code empties both lists.
                if ("404".equals(eCode)) {
                    TaskFragment.this.showFailToast("未能找到指定的服务器");
                } else {
                    taskAdapter.clearItems();
                    taskAdapter.showEmpty(false);
                    finishAdapter.clearItems();
                    finishAdapter.showEmpty(false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Transport-level failures run the base handling first, then empty both lists.
                super.onError(ex, isOnCallback);
                taskAdapter.clearItems();
                taskAdapter.showEmpty(false);
                finishAdapter.clearItems();
                finishAdapter.showEmpty(false);
            }
        });

    }

    private PLBaseAdapter<TaskItemBean> createTaskAdapter() {
        return new PLBaseAdapter<TaskItemBean>(R.layout.item_op_pro_task) {
            @Override
            public void bindItem(BaseHolder holder, int position, TaskItemBean item) {
                holder.setText(R.id.tv_taskName, item.getTaskName());
                TextView textView = holder.getView(R.id.tv_task_status1);
                // Status codes "2", "3" and "4" get the blue badge; any other value, including
                // null, gets the gray one.
                if ("2".equals(item.getTaskStatus())
                        || "3".equals(item.getTaskStatus())
                        || "4".equals(item.getTaskStatus())) {
                    textView.setBackgroundResource(R.drawable.bg_promotion_blue);
                } else {
                    textView.setBackgroundResource(R.drawable.bg_promotion_gray);
                }
                textView.setText(item.getTaskStatusName());
                holder.setText(R.id.tv_task_status2, item.getPlanFinishedTimeDesc());
                // A timeoutStatus of 0 hides the timeout text with INVISIBLE, which keeps its
                // space in the layout; the text is set either way.
                if (item.getTimeoutStatus() == 0) {
                    holder.setVisible(R.id.tv_task_status3, View.INVISIBLE);
                } else {
                    holder.setVisible(R.id.tv_task_status3, View.VISIBLE);
                }
                holder.setText(R.id.tv_task_status3, item.getTimeOutHour());
                ThreeParagraphView threeParagraphView = holder.getView(R.id.tpv_task_num);
                // Progress is split across two segments; finishAmount 3 and totalAmount 10 render
                // as "3/" and "10".
                threeParagraphView.setCenterTxt(item.getFinishAmount() + "/");
                threeParagraphView.setRightTxt(item.getTotalAmount() + "");
                // Read items hide the unread marker; unread items show it.
                if (item.isReadFlag()) {
                    holder.setVisible(R.id.iv_read_flag, View.INVISIBLE);
                } else {
                    holder.setVisible(R.id.iv_read_flag, View.VISIBLE);
                }
            }

            @Override
            protected void onItemClick(TaskItemBean model, int position) {
                Intent intent = new Intent(getActivity(), WorktopTaskListAct.class);
                intent.putExtra("TaskId", model.getTaskId());
                intent.putExtra("LoginUser", userAccount.getUserInfo().getUserNo());
                String title;
                // Task types 0 and 1 prefix a fixed label ending in a space. Any other type passes
                // only currentDate, which is null if no reply has succeeded yet.
                if (model.getTaskType() == 0) {
                    title = "负库存 ";
                } else if (model.getTaskType() == 1) {
                    title = "生鲜任务 ";
                } else {
                    title = "";
                }
                intent.putExtra("TitleFlag", title + currentDate);
                startActivity(intent);
            }
        };
    }

    private PLBaseAdapter<TaskItemBean> createFinishAdapter() {
        return new PLBaseAdapter<TaskItemBean>(R.layout.item_op_pro_f_task) {
            @Override
            public void bindItem(BaseHolder holder, int position, TaskItemBean item) {
                TextView textView = holder.getView(R.id.tv_taskName);
                // Strike-through is added to the paint's existing flags.
                textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                textView.setText(item.getTaskName());
                holder.setText(R.id.tv_task_status1, item.getActualFinishedTimeDesc());
                // Cleared on every bind, so a recycled row never shows leftover text in this slot.
                holder.setText(R.id.tv_task_status2, "");
                ThreeParagraphView threeParagraphView = holder.getView(R.id.tpv_task_num);
                threeParagraphView.setCenterTxt(item.getFinishAmount() + "/");
                threeParagraphView.setRightTxt(item.getTotalAmount() + "");
                if (item.isReadFlag()) {
                    holder.setVisible(R.id.iv_read_flag, View.INVISIBLE);
                } else {
                    holder.setVisible(R.id.iv_read_flag, View.VISIBLE);
                }
            }

            @Override
            protected void onItemClick(TaskItemBean model, int position) {
                // Sends the same extras and title rule as a click in the pending list.
                Intent intent = new Intent(getActivity(), WorktopTaskListAct.class);
                intent.putExtra("TaskId", model.getTaskId());
                intent.putExtra("LoginUser", userAccount.getUserInfo().getUserNo());
                String title;
                if (model.getTaskType() == 0) {
                    title = "负库存 ";
                } else if (model.getTaskType() == 1) {
                    title = "生鲜任务 ";
                } else {
                    title = "";
                }
                intent.putExtra("TitleFlag", title + currentDate);
                startActivity(intent);
            }
        };
    }

    /**
     * Only stores the day; no request is made until refresh.
     */
    public void setDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    //刷新
    public void refresh() {
        // Posts again with the current day fields and replaces both lists from the reply.
        requestTasks();
    }

    //前一天
    public void prevDay() {
        calendar = Calendar.getInstance();
        // Calendar months start at 0, hence month - 1.
        calendar.set(year, month - 1, day);
        // add rolls across month and year boundaries, so day 1 of month 3 steps back to the last
        // day of month 2.
        calendar.add(Calendar.DATE, -1);
        year = calendar.get(Calendar.YEAR);
        // The result is converted back to a month counted from 1.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    //后一天
    public void nextDay() {
        calendar = Calendar.getInstance();
        calendar.set(year, month - 1, day);
        // Day 31 of month 12 steps forward to day 1 of month 1 of the next year.
        calendar.add(Calendar.DATE, 1);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    public String getHoliday(int year, int month, int day) {
        // The solar lookup is given a month counted from 0, but the lunar Solar below is given the
        // month counted from 1. Only an empty result falls through to the lunar holiday.
        String holiday = CalendarUtils.getHolidayFromSolar(year, month - 1, day);
        if ("".equals(holiday)) {
            LunarCalendarUtils.Solar solar = new LunarCalendarUtils.Solar(year, month, day);
            LunarCalendarUtils.Lunar lunar = LunarCalendarUtils.solarToLunar(solar);
            holiday = LunarCalendarUtils.getLunarHoliday(lunar.lunarYear, lunar.lunarMonth, lunar.lunarDay);
        }
        return holiday;
    }

    public String[] getVersionParts() {
        // The result always has three non-null entries, so callers can index 0 to 2 directly.
        String[] version = new String[3];
        version[0] = "";
        version[1] = "";
        version[2] = "";
        try {
            String versionName = CommonUtil.versionName(getContext());
            // The version name is split on runs of whitespace. A failure such as a null name is
            // logged and leaves the empty strings in place.
            String[] parts = versionName.split("\\s+");
            for (int i = 0; i < parts.length; i++) {
                version[i] = parts[i];
            }
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
        }
        return version;
    }

}
