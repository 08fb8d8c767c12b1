/*
 * Shows one worktop task with its pending and finished sub-items. initData reads the login user,
 * task id and title from the launching Intent and sets up two vertical lists. processLogic then
 * posts the user and task id as a JSON body and fills the header and both lists from the reply.
 * Each list starts cleared with its EmptyView showing, and shows it again when a reply has no rows
 * for it or when the request fails. Tapping a row in either list opens WorktopTaskDetailAct for
 * that sub-item, and coming back to this screen runs the request again.
 */
package com.renronix.whelper.ui.worktop;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.widget.EmptyView;
import com.renronix.whelper.R;
import com.renronix.whelper.util.ApiCallback;
import com.renronix.whelper.util.AppUtil;
import com.renronix.whelper.entity.worktop.TaskInfoBean;
import com.renronix.whelper.entity.worktop.TaskListBean;
import com.renronix.whelper.entity.worktop.TaskSubDetailBean;
import com.renronix.whelper.entity.worktop.TaskSubFiniBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 工作台-任务列表
 */
public class WorktopTaskListAct extends BaseActivity {

    private static final String TAG = WorktopTaskListAct.class.getSimpleName();

    private TextView nameTv, timeTv, timeoutTv, statusTv;
    private TextView taskNumsTv, taskNumsFTv;
    private RecyclerView taskRv, finishRv;
    private PLBaseAdapter<TaskSubDetailBean> taskAdapter;// 任务
    private PLBaseAdapter<TaskSubFiniBean> fTaskAdapter;// 已完成
    private EmptyView taskEmpty, fTaskEmpty;

    /**
     * Filled by String.format with the list size, so 3 pending rows give "待办任务项（3）"; a null or
     * empty list uses the literal zero text instead.
     */
    private String formatNum = "待办任务项（%s）";
    private String formatFNum = "已完成（%s）";

    private String loginUser;
    /**
     * Defaults to 0 when the Intent has no "TaskId" extra, and is sent in the request as it is.
     */
    private int taskId;

    /**
     * Title text from the "TitleFlag" extra; it titles this screen and is passed on to the detail
     * screen as "ProDetailTitle".
     */
    private String curData;

    @Override
    protected int loadLayoutId() {
        return R.layout.act_op_pro_task_list;
    }

    @Override
    protected void initViews() {
        nameTv = $(R.id.tv_name);
        timeTv = $(R.id.tv_time);
        timeoutTv = $(R.id.tv_timeout);
        statusTv = $(R.id.tv_status);
        taskNumsTv = $(R.id.tv_task_nums);
        taskNumsFTv = $(R.id.tv_f_task_nums);
        taskRv = $(R.id.rcyc_tasks);
        finishRv = $(R.id.rcyc_tasks_finish);
    }

    @Override
    protected void initData() {
        // These extras supply the loginUser and taskId values that processLogic puts into the
        // request body.
        loginUser = getIntent().getStringExtra("LoginUser");
        taskId = getIntent().getIntExtra("TaskId", 0);
        curData = getIntent().getStringExtra("TitleFlag");
        setTitleStr(curData);
        // 任务
        initTaskRecyclerView();
        // 已完成
        initFinishTaskRecyclerView();
    }

    @Override
    protected void processLogic() {
        // The body is the JSON of a two-key map, for example {"loginUser":"u1","taskId":12};
        // HashMap does not fix the key order.
        RequestParams entity = new RequestParams("http://worktop.example/api/task/list");
        Map<String, Object> params = new HashMap<>();
        params.put("loginUser", loginUser);
        params.put("taskId", taskId);
        showLoadingView();
        entity.setConnectTimeout(30 * 1000);
        // With a 30-second connect timeout and a retry count of 0, a failed post is not repeated
        // and ends in one of the error callbacks.
        entity.setMaxRetryCount(0);
        entity.setBodyContent(new Gson().toJson(params));
        x.http().post(entity, new ApiCallback<String>(this, "0000", "-1") {
            @Override
            public void onSuccessResult(String result) {
                // Any exception while parsing or binding is caught and only logged, so the header
                // and lists keep whatever they showed before.
                try {
                    TaskListBean empBase = new Gson().fromJson(result, TaskListBean.class);
                    if (empBase != null && empBase.getData() != null) {
                        if (ArrayUtil.isNotEmpty(empBase.getData().getTaskInfo())) {
                            // Only the first task-info entry fills the header and any others are
                            // ignored; an empty list leaves the header text unchanged.
                            TaskInfoBean bean = empBase.getData().getTaskInfo().get(0);
                            nameTv.setText(bean.getStaffName());
                            timeTv.setText(bean.getPlanFinishedTimeDesc());
                            timeoutTv.setText(bean.getTimeOutHour());
                            statusTv.setText(bean.getTaskStatusName());
                        }
                        ArrayList<TaskSubDetailBean> taskList = empBase.getData().getTaskSubDealtList();
                        if (ArrayUtil.isNotEmpty(taskList)) {
                            taskNumsTv.setText(String.format(formatNum, taskList.size()));
                            // A non-empty list replaces the adapter's rows and the count shows its
                            // size, for example 5 rows give "待办任务项（5）".
                            taskAdapter.replaceItems(taskList, true);
                        } else {
                            // For a null or empty list the count is reset to zero, the rows are
                            // cleared and the empty view is shown, so rows from an earlier load do
                            // not stay.
                            taskNumsTv.setText("待办任务项（0）");
                            taskAdapter.clearItems();
                            taskAdapter.showEmpty(false);
                        }
                        // The finished list is handled the same way, with its own count text and
                        // empty view.
                        ArrayList<TaskSubFiniBean> fTaskList = empBase.getData().getTaskSubfinishList();
                        if (ArrayUtil.isNotEmpty(fTaskList)) {
                            taskNumsFTv.setText(String.format(formatFNum, fTaskList.size()));
                            fTaskAdapter.replaceItems(empBase.getData().getTaskSubfinishList(), true);
                        } else {
                            taskNumsFTv.setText("已完成（0）");
                            fTaskAdapter.clearItems();
                            fTaskAdapter.showEmpty(false);
                        }
                    }
                } catch (Exception e) {
                    LogManager.e(TAG, e.toString());
                }
            }

            @Override
            public void onErrorResult(String errorCode, String msg) {
                // A "404" code only shows a toast and leaves both lists as they are; any other
                // error code clears both lists and shows their empty views.
                if ("404".equals(errorCode)) {
                    showFailToast("未能找到指定的服务器");
                } else {
                    taskAdapter.clearItems();
                    taskAdapter.showEmpty(false);
                    fTaskAdapter.clearItems();
                    fTaskAdapter.showEmpty(false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // After the base class handles the exception, both lists are emptied just as for a
                // non-404 error code.
                super.onError(ex, isOnCallback);
                taskAdapter.clearItems();
                taskAdapter.showEmpty(false);
                fTaskAdapter.clearItems();
                fTaskAdapter.showEmpty(false);
            }
        });
    }

    /**
     * Called from initData, so taskAdapter exists before the request callbacks in processLogic use
     * it.
     */
    private void initTaskRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.isAutoMeasureEnabled();
        taskRv.setLayoutManager(linearLayoutManager);
        taskRv.setNestedScrollingEnabled(false);
        taskRv.setHasFixedSize(true);
        taskAdapter = getTaskLBaseAdapter();
        if (taskAdapter != null) {
            taskEmpty = new EmptyView(WorktopTaskListAct.this);
            taskEmpty.setImageResId(R.drawable.no_data_copy_2);
            taskEmpty.setMessageStr("暂无待办任务项");
            // The empty view is attached before the adapter is set, and the list then starts
            // cleared with that view shown until the first reply arrives.
            taskAdapter.setEmptyView(taskEmpty);
            taskRv.setAdapter(taskAdapter);
            taskAdapter.clearItems();
            taskAdapter.showEmpty(false);
        }
    }

    /**
     * Same setup as initTaskRecyclerView, but for the finished list, with its own image and
     * message.
     */
    private void initFinishTaskRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.isAutoMeasureEnabled();
        finishRv.setLayoutManager(linearLayoutManager);
        finishRv.setNestedScrollingEnabled(false);
        finishRv.setHasFixedSize(true);
        fTaskAdapter = getFTaskLBaseAdapter();
        if (fTaskAdapter != null) {
            fTaskEmpty = new EmptyView(WorktopTaskListAct.this);
            fTaskEmpty.setImageResId(R.drawable.no_mission_copy_2);
            fTaskEmpty.setMessageStr("暂无已完成任务");
            fTaskAdapter.setEmptyView(fTaskEmpty);
            finishRv.setAdapter(fTaskAdapter);
            fTaskAdapter.clearItems();
            fTaskAdapter.showEmpty(false);
        }
    }

    /**
     * Each pending row shows name, goods number, amount, unit, a status badge and an unread
     * marker; the second status label is hidden.
     */
    private PLBaseAdapter<TaskSubDetailBean> getTaskLBaseAdapter() {
        return new PLBaseAdapter<TaskSubDetailBean>(R.layout.item_op_pro_task_goods) {
            @Override
            public void bindItem(BaseHolder itemHolder, int position, final TaskSubDetailBean bean) {
                itemHolder.setText(R.id.tv_taskName, bean.getTaskName());
                // Leading zeros are stripped from the goods number, so "000123" shows as "123" and
                // "0000" shows as an empty string.
                itemHolder.setText(R.id.tv_goodsCode, bean.getGoodsNo().replaceFirst("^0*", ""));
                itemHolder.setText(R.id.tv_goods_num, AppUtil.trimTrailingZero(bean.getCurrRepeAmount() + ""));
                itemHolder.setText(R.id.tv_goods_unit, bean.getGoodsUnit());
                TextView statusTv = (TextView) itemHolder.getView(R.id.tv_task_status1);
                // Status codes "3" and "4" get the blue badge; any other value, including null,
                // gets the gray one.
                if ("3".equals(bean.getTaskStatus()) || "4".equals(bean.getTaskStatus())) {
                    statusTv.setBackgroundResource(R.drawable.bg_promotion_blue);
                } else {
                    statusTv.setBackgroundResource(R.drawable.bg_promotion_gray);
                }
                statusTv.setText(bean.getTaskStatusName());
                itemHolder.setVisible(R.id.tv_task_status2, View.INVISIBLE);
                // The unread marker is visible only while isReadFlag is false, and is hidden but
                // still takes space once the item is read.
                if (bean.isReadFlag()) {
                    itemHolder.setVisible(R.id.iv_read_flag, View.INVISIBLE);
                } else {
                    itemHolder.setVisible(R.id.iv_read_flag, View.VISIBLE);
                }
            }

            @Override
            protected void onItemClick(TaskSubDetailBean taskSubDetailBean, int position) {
                Intent intent = new Intent(WorktopTaskListAct.this, WorktopTaskDetailAct.class);
                intent.putExtra("ProDetailTitle", curData);
                intent.putExtra("TaskSubId", taskSubDetailBean.getTaskSubId());
                intent.putExtra("TaskType", taskSubDetailBean.getTaskType());
                startActivity(intent);
            }
        };
    }

    /**
     * In finished rows the task name is drawn struck through, and the first status label shows the
     * actual finish time instead of a status name.
     */
    private PLBaseAdapter<TaskSubFiniBean> getFTaskLBaseAdapter() {
        return new PLBaseAdapter<TaskSubFiniBean>(R.layout.item_op_pro_f_task_goods) {
            @Override
            public void bindItem(BaseHolder holder, int position, final TaskSubFiniBean bean) {
                TextView content = holder.getView(R.id.tv_taskName);
                holder.setText(R.id.tv_goodsCode, bean.getGoodsNo().replaceFirst("^0*", ""));
                holder.setText(R.id.tv_goods_num, AppUtil.trimTrailingZero(bean.getCurrRepeAmount() + ""));
                holder.setText(R.id.tv_goods_unit, bean.getGoodsUnit());
                // The strike-through flag is ORed into the existing paint flags, so flags that are
                // already set stay on.
                content.getPaint().setFlags(content.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                content.setText(bean.getTaskName());
                holder.setText(R.id.tv_task_status1, bean.getActualFinishedTimeDesc());
                if (bean.isReadFlag()) {
                    holder.setVisible(R.id.iv_read_flag, View.INVISIBLE);
                } else {
                    holder.setVisible(R.id.iv_read_flag, View.VISIBLE);
                }
            }

            @Override
            protected void onItemClick(TaskSubFiniBean bean, int position) {
                Intent intent = new Intent(WorktopTaskListAct.this, WorktopTaskDetailAct.class);
                intent.putExtra("ProDetailTitle", curData);
                intent.putExtra("TaskSubId", bean.getTaskSubId());
                intent.putExtra("TaskType", bean.getTaskType());
                startActivity(intent);
            }
        };
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads each time the activity returns after being stopped, for example after coming
        // back from the detail screen, so the lists show current data.
        processLogic();
    }
}
