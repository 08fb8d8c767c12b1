/*
 * Lists per-employee or per-item workload totals for one department. The list switches between
 * these two modes whenever a row's toggle image is clicked. The department id comes from the
 * fragment arguments, and the date comes from Hawk under the key "PerformanceAct". employeeMode
 * picks both the endpoint and the header labels. Each successful response gets a synthetic header
 * row inserted at the front before it is added to the list.
 */
package com.renronix.whelper.ui.performance;

import android.os.Bundle;
import android.view.View;

import androidx.collection.ArrayMap;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseRecyclerFragment;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.adapter.LBaseMultiItemAdapter;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.performance.DeptSub;

import java.util.List;
import java.util.Map;

/**
 * 类描述: 层级统计三级页面
 */
public class PerLevelThreeFra extends BaseRecyclerFragment<DeptSub> {

    /**
     * Starts true, so the first load asks for employees; every toggle click inverts it before
     * reloading.
     */
    private boolean employeeMode = true;

    /**
     * Stores the department id under the key "PerLevelThreeFra", which loadData reads back.
     */
    public static PerLevelThreeFra newInstance(String params) {
        PerLevelThreeFra fragment = new PerLevelThreeFra();
        Bundle args = new Bundle();
        args.putString("PerLevelThreeFra", params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected LBaseAdapter<DeptSub> getLBaseAdapter() {
        // Type 1 is the header row built in addItemsWithHeader and type 0 is a data row. Both bind
        // the same view ids.
        return new LBaseMultiItemAdapter<DeptSub>() {

            @Override
            public void onBindItem(BaseHolder holder, int position, DeptSub entity) {
                bindSubItem(holder, position, entity);
            }

            public void bindSubItem(BaseHolder holder, int position, DeptSub item) {
                // For the header row, isExpanded mirrors employeeMode, so the toggle image's
                // selected state shows the current mode.
                holder.setText(R.id.itemper_left, item.getItemName())
                        .setText(R.id.itemper_center, item.getWorkSum())
                        .setText(R.id.itemper_right, item.getMoneySum())
                        .setSelected(R.id.itemper_image, item.isExpanded())
                        .setOnItemChildClickListener(new OnItemChildClickListener(), R.id.itemper_image);
            }

            @Override
            protected void addMultiItem() {
                addItmeType(0, R.layout.item_perlevel_three_sub);
                addItmeType(1, R.layout.item_perlevel_three_subtitle);
            }
        };
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        // The listener is registered on the image of every bound row, so a click on any row's
        // image flips the mode and reloads.
        mBaseAdapter.setOnRecyclerItemChildClickListener(new LBaseAdapter.OnRecyclerItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                employeeMode = !employeeMode;
                loadData(true);
            }
        });
    }

    /**
     * flag is passed to HttpCallBack as its second argument: the toggle path passes true and
     * pull-to-refresh passes false.
     */
    private void loadData(boolean flag) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("date", Hawk.get("PerformanceAct", ""));
        if (getArguments() != null) {
            // Without arguments, deptId is left out of the request.
            params.put("deptId", getArguments().getString("PerLevelThreeFra", ""));
        }
        HttpUtil.http(employeeMode ? "https://api.example/app-server/warehouseSoa/queryManageEmployeeList"
                : "https://api.example/app-server/warehouseSoa/queryDeptItemList", params, new HttpCallBack<List<DeptSub>>(mHttpInterface, flag) {
            @Override
            protected void onSuccess(List<DeptSub> data) {
                handleList(data);
            }

            protected void handleList(List<DeptSub> result) {
                addItemsWithHeader(result);
            }

            @Override
            public void onFinish() {
                // Stops the pull-to-refresh indicator when the request finishes.
                PerLevelThreeFra.this.stopRefreshing();
            }
        });
    }

    @Override
    public void onBGARefresh(boolean flag) {
        loadData(false);
    }

    private void addItemsWithHeader(List<DeptSub> result) {
        // A null response adds nothing and leaves the list unchanged.
        if (result == null) {
            return;
        }
        DeptSub header = new DeptSub();
        header.setItemName(employeeMode ? "员工姓名" : "项目名称");
        header.setWorkSum("总工作量");
        header.setMoneySum("总金额");
        header.setItemType(1);
        header.setExpanded(employeeMode);
        // The response list itself is modified; index 0 puts the header above every data row.
        result.add(0, header);
        addItems(result);
    }
}
