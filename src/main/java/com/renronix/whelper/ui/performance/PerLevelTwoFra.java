/*
 * Shows the departments passed in the arguments as expandable parent rows. Child rows, which hold
 * employee or item totals, are fetched the first time an empty parent is opened. They are fetched
 * again when a child's toggle image is clicked. The deptId field carries the department id from
 * either click path into loadChildItems. The parent list is filled in onBGARefresh from the
 * arguments, not from the network.
 */
package com.renronix.whelper.ui.performance;

import android.os.Bundle;
import android.view.View;

import androidx.collection.ArrayMap;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseRecyclerFragment;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.adapter.LBaseExpandableAdapter;
import com.renronix.lib.helper.LExpandable;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.performance.DeptListBean;
import com.renronix.whelper.entity.performance.DeptSub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 类描述: 层级统计二级页面
 */
public class PerLevelTwoFra extends BaseRecyclerFragment<DeptListBean> {

    /**
     * Assigned when the adapter is created. The click handler and loadChildItems use it to look up
     * parents and to replace or open children.
     */
    private LBaseExpandableAdapter<DeptListBean, DeptSub> expandableAdapter;
    /**
     * Set when a parent with no children is first opened and when a header is clicked;
     * loadChildItems always sends this value.
     */
    private String deptId;

    /**
     * The department list is stored as a parcelable list under the key "PerLevelTwoFra", which
     * onBGARefresh reads back.
     */
    public static PerLevelTwoFra newInstance(ArrayList<DeptListBean> params) {
        PerLevelTwoFra fragment = new PerLevelTwoFra();
        Bundle args = new Bundle();
        args.putParcelableArrayList("PerLevelTwoFra", params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected LBaseAdapter<DeptListBean> getLBaseAdapter() {
        return expandableAdapter = new LBaseExpandableAdapter<DeptListBean, DeptSub>(R.id.itemper_arrow) {

            @Override
            protected void onBindChildItem(BaseHolder holder, int position, DeptSub entity) {
                bindChildItem(holder, position, entity);
            }

            @Override
            protected void onBindParentItem(BaseHolder holder, int position, DeptListBean entity) {
                bindParentItem(holder, position, entity);
            }

            @Override
            protected void onExpandableParentClick(View view, DeptListBean entity, int parentAdapterPos, int position) {
                onParentClick(view, entity, parentAdapterPos, position);
            }

            @Override
            protected void addMultiItem() {
                // item_perlevel_three (type 5188) binds the department title. Types 0 and 1 reuse
                // the sub-row and header layouts that PerLevelThreeFra uses.
                addItmeType(5188, R.layout.item_perlevel_three);
                addItmeType(0, R.layout.item_perlevel_three_sub);
                addItmeType(1, R.layout.item_perlevel_three_subtitle);
            }

            protected void bindParentItem(BaseHolder holder, int position, DeptListBean item) {
                holder.setText(R.id.itemper_title, item.getDeptName());
            }

            protected void bindChildItem(BaseHolder holder, int position, DeptSub item) {
                holder.setText(R.id.itemper_left, item.getItemName())
                        .setText(R.id.itemper_center, item.getWorkSum())
                        .setText(R.id.itemper_right, item.getMoneySum())
                        .setSelected(R.id.itemper_image, item.isExpanded())
                        .setOnItemChildClickListener(new OnItemChildClickListener(), R.id.itemper_image);
            }

            protected void onParentClick(View view, DeptListBean item, int parentAdapterPos, int position) {
                // On the first open of a parent with no children, the employee list is fetched and
                // the row is opened only after the data arrives. Once loaded, the header row keeps
                // the child list non-empty even for an empty response, so later clicks fall
                // through to the normal expand/collapse.
                if (ArrayUtil.isEmpty(item.getSubItems()) && !item.isExpanded()) {
                    deptId = item.getDeptId();
                    loadChildItems(view, parentAdapterPos, position, true);
                    return;
                }
                // Calls the adapter's default handling, which expands or collapses the already
                // loaded children.
                super.onExpandableParentClick(view, item, parentAdapterPos, position);
            }
        };
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        mBaseAdapter.setOnRecyclerItemChildClickListener(new LBaseAdapter.OnRecyclerItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                // The clicked item's isExpanded holds its current mode, so negating it switches
                // between the two endpoints. obtainChildParentIndex finds the owning parent, whose
                // department id is reused. rootView is null, so the children are replaced without
                // reopening the parent.
                if (expandableAdapter != null) {
                    LExpandable parentItem = (LExpandable) expandableAdapter.getItem(position);
                    int parentIndex = expandableAdapter.obtainChildParentIndex(position);
                    deptId = expandableAdapter.getItem(parentIndex).getDeptId();
                    loadChildItems(null,
                            parentIndex, position, !parentItem.isExpanded());
                }
            }
        });
    }

    private void loadChildItems(final View rootView, final int parentAdapterPos, final int position, final boolean employeeMode) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("date", Hawk.get("PerformanceAct", ""));
        params.put("deptId", deptId);
        HttpUtil.http(employeeMode ? "https://api.example/app-server/warehouseSoa/queryManageEmployeeList"
                : "https://api.example/app-server/warehouseSoa/queryDeptItemList", params, new HttpCallBack<List<DeptSub>>(mHttpInterface) {
            @Override
            protected void onSuccess(List<DeptSub> data) {
                showChildItems(data);
            }

            protected void showChildItems(List<DeptSub> result) {
                // The header's expanded flag records employeeMode, so the next toggle click on it
                // asks for the other list.
                DeptSub header = new DeptSub();
                header.setItemName(employeeMode ? "员工姓名" : "项目名称");
                header.setWorkSum("总工作量");
                header.setMoneySum("总金额");
                header.setItemType(1);
                header.setExpanded(employeeMode);
                result.add(0, header);
                if (expandableAdapter != null) {
                    // Replaces the children of the parent at parentAdapterPos with the header plus
                    // the fetched rows.
                    expandableAdapter.changeChildItems(parentAdapterPos, result);
                    // Only the first-open path supplies a view; the toggle path only swaps the
                    // data.
                    if (rootView != null) {
                        expandableAdapter.doExpandableOpen(rootView, position);
                    }
                }
            }
        });
    }

    @Override
    public void onBGARefresh(boolean flag) {
        // Refresh takes no network trip: it adds the departments from the arguments and stops the
        // indicator at once.
        addItems(getArguments().getParcelableArrayList("PerLevelTwoFra"));
        stopRefreshing();
    }
}
