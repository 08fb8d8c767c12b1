/*
 * Shows outstanding tasks in a two-column list, grouped under headers. Each OutstandTaskPage from
 * the uncompleteTaskDetail endpoint becomes a header row followed by its OutstandTask rows. The
 * adapter maps one layout per item type, and the bind methods cast items to match. Unlike the KPI
 * screen, it keeps the base class layout and has no date label.
 */
package com.renronix.whelper.ui.warehouse;

import android.app.Activity;
import android.content.Intent;

import com.wm.wmcommon.base.BaseRecyclerActivity;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.adapter.LBaseMultiItemAdapter;
import com.renronix.lib.helper.LMultiItem;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.warehouse.OutstandTask;
import com.renronix.whelper.entity.warehouse.OutstandTaskPage;

import java.util.ArrayList;
import java.util.List;

/**
 * 未清任务 <br/>
 */
public class OutstandTaskAct extends BaseRecyclerActivity<LMultiItem> {

    public static void startOutstandTaskAct(Activity activity) {
        activity.startActivity(new Intent(activity, OutstandTaskAct.class));
    }

    @Override
    protected int loadLayoutId() {
        // Sets the two-column grid and keeps the layout that the base class supplies.
        mColumn = 2;
        return super.loadLayoutId();
    }

    @Override
    protected void initData() {
        setTitleStr("未清任务展示");
        super.initData();
    }

    @Override
    protected LBaseAdapter<LMultiItem> getLBaseAdapter() {
        return new LBaseMultiItemAdapter<LMultiItem>() {

            @Override
            protected void onBindHeaderItem(BaseHolder baseHolder, int i, LMultiItem item) {
                // Header items are cast to OutstandTaskPage, and their task name becomes the group
                // title.
                baseHolder.setText(R.id.task_title, ((OutstandTaskPage) item).getTaskName());
            }

            @Override
            protected void onBindNormalItem(BaseHolder baseHolder, int i, LMultiItem item) {
                // Task rows must be OutstandTask instances; the name, rate and uncompleted count
                // fill the three row fields.
                OutstandTask taskBean = (OutstandTask) item;
                baseHolder.setText(R.id.itemtask_title, taskBean.getItemName()).setText(R.id.itemtask_rate, taskBean.getCompleteRate())
                        .setText(R.id.itemtask_uncomplete, taskBean.getUncompleteTask());
            }

            @Override
            protected void addMultiItem() {
                // Type 1092 takes the group title layout and type 0 takes the task row layout; a
                // page or task reporting another type would get no matching layout.
                addItmeType(1092, R.layout.item_outstand_task_title);
                addItmeType(0, R.layout.item_outstand_task);
            }

        };
    }

    @Override
    public void onBGARefresh(boolean isPullDown) {
        // No DCNo or other parameter is posted to this endpoint.
        HttpUtil.http("https://api.example/app-server/warehouseSoa/uncompleteTaskDetail", new HttpCallBack<List<OutstandTaskPage>>(this, false) {
            @Override
            protected void onSuccess(List<OutstandTaskPage> o) {
                fillTaskList(o);
            }

            protected void fillTaskList(List<OutstandTaskPage> taskBeans) {
                // each page becomes a header item followed by its tasks
                List<LMultiItem> multiItems = new ArrayList<>();
                // A page whose task list is null still adds its header, so the group shows empty
                // instead of failing.
                for (OutstandTaskPage bean : taskBeans) {
                    multiItems.add(bean);
                    if (bean.getTaskList() != null) multiItems.addAll(bean.getTaskList());
                }
                addItems(multiItems);
            }

            @Override
            public void onFinish() {
                // Stops the refresh spinner once the call completes.
                stopRefreshing();
            }
        });
    }

}
