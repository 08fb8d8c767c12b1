/*
 * Shows a paged list of leader-assigned tasks, filtered by a status from the fragment arguments
 * and by the date range held in the host PromotionListAct. initData reads the status and picks the
 * empty-view image and message. onBGARefresh sends the page parameters, the status and the host's
 * dates, then adds the returned items and reports the total back to the host through bindText.
 * Tapping a row opens PromotionDetailAct with the task id and this list's status. The host must be
 * a PromotionListAct, because initData casts baseActivity to it.
 */
package com.renronix.whelper.ui.promotion;

import android.os.Bundle;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseRecyclerFragment;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.promotion.LeaderTask;
import com.renronix.whelper.entity.promotion.TaskPage;
import com.renronix.whelper.util.AppUtil;

import java.util.Map;

/**
 * 领导下发任务列表
 */
public class LeadersAssignedFragment2 extends BaseRecyclerFragment<LeaderTask> {

    /**
     * 状态
     */
    private int status;
    /**
     * 外层
     */
    private PromotionListAct promotionAct;

    /**
     * 静态工厂方法模式
     */
    public static LeadersAssignedFragment2 newInstance(int status) {
        // The status travels in the arguments Bundle rather than a field, so it is still there
        // when the fragment is re-created; initData reads it back.
        final Bundle args = new Bundle();
        args.putInt("status", status);
        final LeadersAssignedFragment2 fragment = new LeadersAssignedFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        // Turns on load-more paging for this list, and is set before the base initialisation runs.
        mLoadMore = true;
        // Any other host activity makes this cast throw ClassCastException. promotionAct later
        // supplies the date filter and receives the count.
        promotionAct = (PromotionListAct) baseActivity;
        super.initData();
        if (getArguments() != null) {
            // A missing key gives 0, so such a fragment behaves as the pending list.
            status = getArguments().getInt("status", 0);
        }
        // Status 0 selects the pending-task empty view; every other value gets the finished-task
        // image and message.
        if (status == 0) {
            mEmptyView.setImageResId(R.drawable.no_stay_data).setMessageStr("暂无待办任务");
        } else {
            mEmptyView.setImageResId(R.drawable.no_mission).setMessageStr("没有已完成任务");
        }
    }

    /**
     * 获取适配器
     */
    @Override
    protected LBaseAdapter<LeaderTask> getLBaseAdapter() {
        return new LBaseAdapter(R.layout.item_leaders_assigned2) {

            @Override
            public void onBindItem(BaseHolder holder, int position, Object obj) {
                bindTask(holder, position, (LeaderTask) obj);
            }

            /**
             * 打开item
             */
            @Override
            protected void onItemClick(Object obj, int position) {
                openTask((LeaderTask) obj, position);
            }

            /**
             * 绑定item
             */
            public void bindTask(BaseHolder holder, int position, LeaderTask task) {
                // An outTimeStatus of 1 marks the task as overdue, and that sets the checked state
                // of all four text views below; any other value leaves them unchecked.
                final boolean isOverTime = task.getOutTimeStatus() == 1;
                // Both dates are formatted as yyyy-MM-dd, and the delivery date is prefixed with a
                // deadline label.
                holder.setText(R.id.ila_name, task.getPublishName())
                        .setText(R.id.ila_title, task.getTitle())
                        .setChecked(isOverTime, R.id.ila_name, R.id.ila_title, R.id.ila_push_time, R.id.ila_delivery_time)
                        .setText(R.id.ila_push_time, AppUtil.formatTime(task.getPublishTime(), "yyyy-MM-dd"))
                        .setText(R.id.ila_delivery_time, String.format("截止时间:%s", AppUtil.formatTime(task.getDeliveryTime(), "yyyy-MM-dd")));
            }

            /**
             * 打开任务
             */
            protected void openTask(LeaderTask task, int position) {
                // The list's own status is passed along with the task id, so the detail screen
                // receives the same status value as this tab.
                PromotionDetailAct.startPromotionDetailAct(LeadersAssignedFragment2.this.baseActivity, task.getId(), status);
            }
        };
    }

    /**
     * 请求网络
     */
    @Override
    public void onBGARefresh(final boolean isRefresh) {
        // The dates are read from the host at each request, so a reload after the host changes its
        // dates queries the new range.
        Map<String, Object> params = getPageMap();
        params.put("status", status);
        params.put("publishDate", promotionAct.getPushDate());
        params.put("endDate", promotionAct.getFinshDate());
        HttpUtil.httpGet("https://mobile.example/app-server/leader/tasks", params, new HttpCallBack<TaskPage>(mHttpInterface, false) {
            @Override
            protected void onSuccess(TaskPage objStr) {
                bindPage(objStr);
            }

            /**
             * 绑定页面
             */
            protected void bindPage(TaskPage taskPage) {
                // isRefresh is passed through, so addItems can tell a first page from a further
                // page.
                addItems(taskPage.getList(), isRefresh);
                // The total is sent with this fragment's status, so the host can update the label
                // for the matching list.
                promotionAct.bindText(status, taskPage.getTotalCount());
            }

            @Override
            public void onFinish() {
                // Ends the refresh or load-more indicator and passes the callback's success flag.
                stopRefreshOrMore(success);
            }
        });
    }

    /**
     * 重新加载
     */
    public void reload() {
        // Re-runs the base load entry point, so the host can re-query after changing the date
        // filter.
        processLogic();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The Hawk flag "re" defaults to false. It is not cleared here, so while it stays true
        // every resume reloads the list.
        if (Hawk.get("re", false)) {
            processLogic();
        }
    }
}
