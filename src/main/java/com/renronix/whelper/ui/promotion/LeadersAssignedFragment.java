/*
 * Lists leader-assigned tasks for the status that the host PromotionAct gives. processLogic
 * requests the task list with that status and empty date filters. It appends the items, keeps the
 * total, and reports the total back to the host through bindText. A reload happens on resume when
 * the Hawk flag "re" is set, or when the empty view is tapped.
 */
package com.renronix.whelper.ui.promotion;

import android.view.View;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseRecyclerFragment;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.util.AppUtil;
import com.renronix.whelper.entity.promotion.LeaderTask;
import com.renronix.whelper.entity.promotion.TaskPage;

import java.util.Map;

public class LeadersAssignedFragment extends BaseRecyclerFragment<LeaderTask> {

    private int status;
    /**
     * Passed to HttpCallBack; set to true on an empty-view tap and kept for later loads.
     */
    private boolean forceLoad;
    /**
     * Total from the latest successful response; it starts at 0 and keeps its old value if a
     * request fails.
     */
    private int totalCount;
    private View emptyTipView;
    private PromotionAct promotionAct;

    @Override
    protected void initViews() {
        super.initViews();
        emptyTipView = $(R.id.ap_tv6);
    }

    @Override
    protected void initData() {
        super.initData();
        // The host must be a PromotionAct, or this cast throws.
        promotionAct = (PromotionAct) baseActivity;
        status = promotionAct.getStatus();
        // Status 0 gets the to-do empty message; any other status gets the completed-task message.
        if (status == 0) {
            mEmptyView.setImageResId(R.drawable.no_stay_data).setMessageStr("暂无待办任务");
        } else {
            mEmptyView.setImageResId(R.drawable.no_mission).setMessageStr("没有已完成任务");
        }
    }

    @Override
    protected LBaseAdapter<LeaderTask> getLBaseAdapter() {
        return new LBaseAdapter(R.layout.item_leaders_assigned) {
            @Override
            public void onBindItem(BaseHolder h, int i, Object item) {
                bindTask(h, i, (LeaderTask) item);
            }

            @Override
            protected void onItemClick(Object item, int i) {
                openTaskDetail((LeaderTask) item, i);
            }

            public void bindTask(BaseHolder h, int i, LeaderTask item) {
                // An outTimeStatus of 1 marks the name, title and both time views as checked.
                boolean isOutTime = item.getOutTimeStatus() == 1;
                h.setText(R.id.ila_name, item.getPublishName()).setText(R.id.ila_title, item.getTitle())
                        .setChecked(isOutTime, R.id.ila_name, R.id.ila_title, R.id.ila_push_time, R.id.ila_delivery_time)
                        .setText(R.id.ila_push_time, AppUtil.formatTime(item.getPublishTime(), "yyyy-MM-dd"))
                        .setText(R.id.ila_delivery_time, String.format("截止时间:%s", AppUtil.formatTime(item.getDeliveryTime(), "yyyy-MM-dd")));
            }

            protected void openTaskDetail(LeaderTask item, int i) {
                PromotionDetailAct.startPromotionDetailAct(baseActivity, item.getId(), status);
            }
        };
    }

    @Override
    protected void bindListener() {
        // The refresh delegate is removed, and onBGARefresh does nothing; loads come only from
        // processLogic.
        commonRefresh.setDelegate(null);
        mEmptyView.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        Map<String, Object> params = getPageMap();
        params.put("status", status);
        params.put("publishDate", "");
        params.put("endDate", "");
        HttpUtil.httpGet("https://app.example/app-server/leader/tasks", params, new HttpCallBack<TaskPage>(mHttpInterface, forceLoad) {
            @Override
            protected void onSuccess(TaskPage data) {
                applyTaskPage(data);
            }

            protected void applyTaskPage(TaskPage data) {
                addItems(data.getList());
                // The total is saved here so that onFinish can decide whether the tip view shows.
                totalCount = data.getTotalCount();
                promotionAct.bindText(status, data.getTotalCount());
            }

            @Override
            public void onFinish() {
                stopRefreshing();
                if (emptyTipView != null) {
                    // The tip shows whenever the saved total is 0, including when the first
                    // request fails.
                    emptyTipView.setVisibility(totalCount > 0 ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is deleted before reloading, so each setting of it causes one reload.
        if (Hawk.get("re", false)) {
            Hawk.delete("re");
            processLogic();
        }
    }

    @Override
    protected void onClick(View v, int id) {
        // The empty view is the only view this fragment registers a click listener on.
        forceLoad = true;
        processLogic();
    }

    @Override
    public void onBGARefresh(boolean hasMore) {

    }

    public int getTotalCount() {
        return totalCount;
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.fragment_leaders_assigned;
    }

}
