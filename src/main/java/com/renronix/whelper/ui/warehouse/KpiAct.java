/*
 * Shows supply-chain KPI figures in a two-column list, with today's date above it. Each
 * OutstandTaskPage from the kpiReportDetail endpoint becomes a header row, followed by the
 * OutstandTask rows it contains. The adapter registers one layout per item type and casts each
 * item to the class that the bind method expects. On refresh the response is flattened into one
 * item list, handed to addItems, and the refresh indicator is stopped in onFinish.
 */
package com.renronix.whelper.ui.warehouse;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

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
import com.renronix.whelper.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * KPI指标 <br/>
 */
public class KpiAct extends BaseRecyclerActivity<LMultiItem> {

    /**
     * Date label, filled once in initData with the current date.
     */
    private TextView mKpiDate;

    public static void startKpiAct(Activity activity) {
        activity.startActivity(new Intent(activity, KpiAct.class));
    }

    @Override
    protected int loadLayoutId() {
        // The column count is set as a side effect of choosing the layout, in the base class field
        // mColumn.
        mColumn = 2;
        return R.layout.act_kpi;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mKpiDate = (TextView) $(R.id.kpi_date);
    }

    @Override
    protected void initData() {
        setTitleStr("供应链关键KPI指标");
        super.initData();
        // Formats the current date as yyyy-MM-dd, so a day such as 5 March 2024 reads
        // "2024-03-05".
        mKpiDate.setText(AppUtil.formatNow("yyyy-MM-dd"));
    }

    @Override
    protected LBaseAdapter<LMultiItem> getLBaseAdapter() {
        return new LBaseMultiItemAdapter<LMultiItem>() {

            @Override
            protected void onBindHeaderItem(BaseHolder baseHolder, int i, LMultiItem item) {
                // Header rows must be OutstandTaskPage instances, or this cast throws.
                baseHolder.setText(R.id.task_title, ((OutstandTaskPage) item).getTaskName());
            }

            @Override
            protected void onBindNormalItem(BaseHolder baseHolder, int i, LMultiItem item) {
                // Normal rows must be OutstandTask instances; each shows the item name, completion
                // rate and uncompleted count.
                OutstandTask taskBean = (OutstandTask) item;
                baseHolder.setText(R.id.itemtask_title, taskBean.getItemName()).setText(R.id.itemtask_rate, taskBean.getCompleteRate())
                        .setText(R.id.itemtask_uncomplete, taskBean.getUncompleteTask());
            }

            @Override
            protected void addMultiItem() {
                // Binds item type 1092 to the title layout and type 0 to the task layout. The
                // casts in the two bind methods hold only if pages resolve to the header type and
                // tasks to the normal type.
                addItmeType(1092, R.layout.item_outstand_task_title);
                addItmeType(0, R.layout.item_outstand_task);
            }

        };
    }

    @Override
    public void onBGARefresh(boolean isPullDown) {
        // The request sends no parameters, unlike the other warehouse screens that post DCNo.
        HttpUtil.http("https://api.example/app-server/warehouseSoa/kpiReportDetail", new HttpCallBack<List<OutstandTaskPage>>(this, false) {
            @Override
            protected void onSuccess(List<OutstandTaskPage> o) {
                fillTaskList(o);
            }

            protected void fillTaskList(List<OutstandTaskPage> taskBeans) {
                // each page becomes a header item followed by its tasks
                List<LMultiItem> multiItems = new ArrayList<>();
                // Pages [A with tasks a1, a2; B with a null list] flatten to [A, a1, a2, B], so B
                // shows as a header with no rows.
                for (OutstandTaskPage bean : taskBeans) {
                    multiItems.add(bean);
                    if (bean.getTaskList() != null) multiItems.addAll(bean.getTaskList());
                }
                addItems(multiItems);
            }

            @Override
            public void onFinish() {
                // Ends the pull-to-refresh indicator when the request finishes.
                stopRefreshing();
            }
        });
    }

}
