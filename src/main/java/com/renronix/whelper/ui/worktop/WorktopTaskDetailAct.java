/*
 * Shows one sub-task's details. initData takes the title, sub-task id and type from the launching
 * intent and builds a three-column grid of check items and a vertical log list. processLogic posts
 * the id and type as JSON and fills the header text, the stock figures and both lists from the
 * reply. Only the first taskSub entry feeds the header, and its taskContent string is itself JSON
 * that is parsed a second time into TaskSubGoodsBean. onRestart runs processLogic again, so the
 * data reloads whenever the activity returns from being stopped.
 */
package com.renronix.whelper.ui.worktop;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.CommonUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.util.ApiCallback;
import com.renronix.whelper.util.AppUtil;
import com.renronix.whelper.entity.worktop.TaskDetailBean;
import com.renronix.whelper.entity.worktop.TaskLogBean;
import com.renronix.whelper.entity.worktop.TaskSubBean;
import com.renronix.whelper.entity.worktop.TaskSubGoodsBean;
import com.renronix.whelper.widget.worktop.SpaceItemDecoration;
import com.renronix.widgets.ThreeParagraphView;

import java.util.HashMap;
import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 任务详情
 */

public class WorktopTaskDetailAct extends BaseActivity {

    private static final String TAG = WorktopTaskDetailAct.class.getSimpleName();
    private RecyclerView logRv, checkRv;
    private LBaseAdapter<TaskLogBean> logAdapter;
    private LBaseAdapter<String> checkAdapter;
    private TextView goodsNameTv, nameTv, timeTv, timeoutTv, statusTv;
    private ThreeParagraphView kucunTpv, kucunCTpv, chengbenTpv, danweiTpv, statusTpv, dayTpv;

    /**
     * Goods number with its leading zeros stripped, as shown in the header.
     */
    private String sku;
    /**
     * Read from the "TaskSubId" extra; it defaults to 0 when the extra is missing.
     */
    private int taskSubId;
    /**
     * Read from the "TaskType" extra; it also defaults to 0.
     */
    private int taskType;

    @Override
    protected int loadLayoutId() {
        return R.layout.act_op_pro_task_detail;
    }

    @Override
    protected void initViews() {
        goodsNameTv = $(R.id.tv_goodsName);
        nameTv = $(R.id.tv_name);
        timeTv = $(R.id.tv_time);
        timeoutTv = $(R.id.tv_timeout);
        statusTv = $(R.id.tv_status);
        logRv = $(R.id.rcyc_tasks_log);
        checkRv = $(R.id.rv_check);
        kucunTpv = $(R.id.tpv_kucun);
        kucunCTpv = $(R.id.tpv_kucun_c);
        chengbenTpv = $(R.id.tpv_chengben);
        danweiTpv = $(R.id.tpv_danwei);
        statusTpv = $(R.id.tpv_status);
        dayTpv = $(R.id.tpv_day);
    }

    @Override
    protected void initData() {
        // The screen title comes straight from the "ProDetailTitle" extra.
        String title = getIntent().getStringExtra("ProDetailTitle");
        setTitleStr(title);
        taskSubId = getIntent().getIntExtra("TaskSubId", 0);
        taskType = getIntent().getIntExtra("TaskType", 0);
        // init rv
        initCheckRecyclerView();
        initLogRecyclerView();
    }

    private void initCheckRecyclerView() {
        // Check items are laid out three per row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setSmoothScrollbarEnabled(true);
        manager.isAutoMeasureEnabled();
        // A spacing of 10 dp is converted to pixels for the item decoration.
        int spacingInPixels = (int) CommonUtil.dp2px(this, 10);
        checkRv.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        checkRv.setLayoutManager(manager);
        checkRv.setNestedScrollingEnabled(false);
        checkRv.setHasFixedSize(true);
        // The callback in processLogic adds to this adapter and to logAdapter without null checks.
        checkAdapter = getCheckLBaseAdapter();
        if (checkAdapter != null) {
            checkRv.setAdapter(checkAdapter);
        }
    }

    private void initLogRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        manager.setSmoothScrollbarEnabled(true);
        manager.isAutoMeasureEnabled();
        logRv.setLayoutManager(manager);
        logRv.setNestedScrollingEnabled(false);
        logRv.setHasFixedSize(true);
        logAdapter = getLogLBaseAdapter();
        if (logAdapter != null) {
            logRv.setAdapter(logAdapter);
        }
    }

    /**
     * check LBaseAdapter
     */
    private LBaseAdapter<String> getCheckLBaseAdapter() {
        return new LBaseAdapter<String>(R.layout.item_op_pro_check) {
            @Override
            public void onBindItem(BaseHolder holder, int position, String model) {
                // Each check entry is a plain string shown as the cell text.
                bindCheckItem(holder, position, model);
            }

            public void bindCheckItem(BaseHolder holder, int position, String model) {
                holder.setText(R.id.tv_check, model);
            }
        };
    }

    /**
     * log LBaseAdapter
     */
    private LBaseAdapter<TaskLogBean> getLogLBaseAdapter() {
        return new LBaseAdapter<TaskLogBean>(R.layout.item_op_pro_log) {
            @Override
            public void onBindItem(BaseHolder holder, int position, TaskLogBean model) {
                bindLogItem(holder, position, model);
            }

            public void bindLogItem(BaseHolder holder, int position, TaskLogBean model) {
                // Each log row shows the content text and its created time.
                holder.setText(R.id.tv_log_content, model.getLogContent());
                holder.setText(R.id.tv_log_time, model.getCreated());
            }
        };
    }


    @Override
    protected void processLogic() {
        RequestParams params = new RequestParams("http://worktop.example/api/task/details");
        Map<String, Object> map = new HashMap<>();
        // Both values come from the intent; an id of 0 is sent as-is when the extra was absent.
        map.put("taskSubId", taskSubId);// 任务子ID
        map.put("taskType", taskType);// 任务类型
        // 超时设置
        params.setConnectTimeout(30000);
        params.setMaxRetryCount(0);
        params.setBodyContent(new Gson().toJson(map));
        // 开始请求
        x.http().post(params, new ApiCallback<String>(this, "0000", "-1") {

            @Override
            public void onSuccessResult(String result) {
                try {
                    TaskDetailBean taskDetailBean = new Gson().fromJson(result, TaskDetailBean.class);
                    // A null body or null data returns early without touching any view.
                    if (taskDetailBean == null || taskDetailBean.getData() == null) {
                        return;
                    }
                    TaskDetailBean data = taskDetailBean.getData();
                    if (ArrayUtil.isNotEmpty(data.getTaskSub())) {
                        // Only the first entry is used; any further entries are ignored.
                        TaskSubBean taskSubBean = data.getTaskSub().get(0);
                        // The "^0*" pattern strips leading zeros, so "000123" becomes "123" and
                        // "000" becomes an empty string.
                        sku = taskSubBean.getGoodsNo().replaceFirst("^0*", "");
                        goodsNameTv.setText(taskSubBean.getTaskName() + "-" + sku);
                        nameTv.setText(taskSubBean.getStaffName());
                        timeTv.setText(taskSubBean.getPlanFinishedTimeDesc());
                        timeoutTv.setText(taskSubBean.getTimeOutHour());
                        statusTv.setText(taskSubBean.getTaskStatusName());
                        // task content
                        if (StrUtil.isNotEmpty(taskSubBean.getTaskContent())) {
                            // taskContent is a JSON string of its own. When it is empty, the six
                            // figure views keep whatever they showed before.
                            TaskSubGoodsBean taskSubGoodsBean = new Gson().fromJson(taskSubBean.getTaskContent(), TaskSubGoodsBean.class);
                            // The stock quantity and cost come from the parsed content, but the
                            // current figure comes from taskSubBean. Each number is turned into
                            // text by concatenation and then passed through
                            // AppUtil.trimTrailingZero.
                            String kucun = AppUtil.trimTrailingZero(taskSubGoodsBean.getInvQty() + "");
                            kucunTpv.setCenterTxt(kucun);
                            String kucunC = AppUtil.trimTrailingZero(taskSubBean.getCurrRepeAmount() + "");
                            kucunCTpv.setCenterTxt(kucunC);
                            String chengben = AppUtil.trimTrailingZero(taskSubGoodsBean.getInvCost() + "");
                            chengbenTpv.setCenterTxt(chengben);
                            danweiTpv.setCenterTxt(taskSubGoodsBean.getPackingName());
                            statusTpv.setCenterTxt(taskSubGoodsBean.getMerchstatus());
                            dayTpv.setCenterTxt(taskSubGoodsBean.getLastGRDate());
                        }
                    }
                    if (ArrayUtil.isNotEmpty(data.getTaskLogList())) {
                        // The log and check lists are passed to their adapters only when
                        // non-empty; an empty list leaves the existing rows untouched.
                        logAdapter.addItems(data.getTaskLogList(), true);
                    }
                    if (ArrayUtil.isNotEmpty(data.getCheckContentList())) {
                        checkAdapter.addItems(data.getCheckContentList(), true);
                    }
                } catch (Exception e) {
                    // Any parse or view error is only logged, and the fields set before it stay on
                    // screen.
                    LogManager.e(TAG, e.toString());
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Requests the details again each time the activity restarts.
        processLogic();
    }
}
