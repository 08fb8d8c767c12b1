package com.renronix.whelper.ui.free;

import android.content.Intent;
import android.os.Bundle;

import androidx.collection.ArrayMap;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseRecyclerFragment;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.util.TwoTextBinder;
import com.renronix.whelper.util.AppUtil;
import com.renronix.whelper.entity.free.FeeCountBean;
import com.renronix.whelper.entity.free.FeePcdList;
import com.renronix.whelper.entity.free.FeePcdPage;

import java.util.List;
import java.util.Map;

/**
 * PCD列表
 */
public class FreePcdFragment extends BaseRecyclerFragment<FeePcdList> {

    /**
     * Used when no arguments or no tabType argument is present.
     */
    private String tabType = "tab_wait_approve";
    private Map<String, String> searchParams;

    public static FreePcdFragment newInstance(String tabType) {
        Bundle bundle = new Bundle();
        bundle.putString("tabType", tabType);
        FreePcdFragment freePcdFragment = new FreePcdFragment();
        freePcdFragment.setArguments(bundle);
        return freePcdFragment;
    }


    @Override
    protected void initData() {
        mLoadMore = true;
        super.initData();
        // 接受参数
        Bundle arguments = getArguments();
        if (arguments != null) {
            tabType = arguments.getString("tabType", "tab_wait_approve");
        }
        // Falls back to an empty map when no filter was stored.
        searchParams = Hawk.get("FreePcdSearchParam", new ArrayMap<String, String>());
        Hawk.delete("FreePcdSearchParam");
    }

    @Override
    protected LBaseAdapter<FeePcdList> getLBaseAdapter() {
        // The adapter is raw, so items arrive as Object and are cast to FeePcdList.
        return new LBaseAdapter(R.layout.item_free) {

            @Override
            public void onBindItem(BaseHolder holder, int position, Object item) {
                bindItem(holder, position, (FeePcdList) item);
            }

            @Override
            protected void onItemClick(Object item, int position) {
                openDetail((FeePcdList) item, position);
            }

            protected void openDetail(FeePcdList item, int position) {
                startActivity(new Intent(getActivity(), FreePcdDetailAct.class)
                        .putExtra("invoiceNo", item.getInvoiceNo())
                        .putExtra("todoItem", item.getTodoItem()));
            }

            public void bindItem(BaseHolder holder, int position, FeePcdList item) {
                // For example, the title reads "PCD分类:typeName(areaName)" and the name line reads
                // "supplierName-supplierCode".
                holder.setText(R.id.if_title, String.format("PCD分类:%s(%s)", item.getPcdTypeName(), item.getBusinessAreaName()))
                        .setVisible(R.id.if_type, 0)
                        .setText(R.id.if_name, String.format("%s-%s", item.getSupplierName(), item.getSupplierCode()));
                TwoTextBinder.getInstance()
                        .setHolder(holder)
                        .setTexts(R.id.if_fee_no, "单据编号：", item.getInvoiceNo())
                        .setTexts(R.id.if_date, "月份/档期：", item.getMessage())
                        .setTexts(R.id.if_manager, "创建信息：", String.format("%s(%s)", item.getCreator(), item.getCreateTimeStr()))
                        .setRightText2(R.id.if_type, item.getSubTypeName())
                        .setTexts(R.id.if_moeny, "总金额：", String.format("%s%s", "\uffe5", AppUtil.formatMoney(item.getAmount())));
            }
        };
    }

    @Override
    public void onBGARefresh(final boolean isRefresh) {
        // 请求参数
        Map params = new ArrayMap<>();
        // Copies the filters so the tab and paging keys never go into searchParams itself.
        params.putAll(searchParams);
        params.put("tab", tabType);
        params.put("pagedParam.pageSize", mDelegate.getPageSize());
        params.put("pagedParam.pageNum", mDelegate.getCurrentPageNo());
        // 发出请求
        HttpUtil.httpGet("https://app.example/app-server/fee/pcd/list", params, new HttpCallBack<FeePcdPage>(mHttpInterface, false) {
            @Override
            protected void onSuccess(FeePcdPage result) {
                handlePage(result);
            }

            @Override
            public void onFinish() {
                // Passes the request's success flag to stop the refresh or load-more indicator.
                stopRefreshOrMore(success);
            }

            protected void handlePage(FeePcdPage page) {
                // isRefresh is passed through so addItems can tell a fresh load from a further
                // page.
                addItems(page.getList(), isRefresh);
                List<FeeCountBean> tabInfos = page.getTabInfos();
                // Counts are pushed only while attached to an activity and only for exactly three
                // entries; each setTabCount call adds one entry to the combined bean, and the host
                // is cast to FreeAct.
                if (getActivity() != null && ArrayUtil.isNotEmpty(tabInfos) && tabInfos.size() == 3) {
                    FeeCountBean bean = new FeeCountBean();
                    for (FeeCountBean bean1 : tabInfos) {
                        bean.setTabCount(bean1);
                    }
                    ((FreeAct) getActivity()).bindData(bean);
                }
            }
        });
    }

}
