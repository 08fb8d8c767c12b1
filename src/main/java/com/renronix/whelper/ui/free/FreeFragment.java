/*
 * Shows one tab of the fee list as a paged list that can be refreshed. Filter values left in Hawk
 * by the filter screen are read once at creation. They are sent with every page request, together
 * with the tab type and merchants flag from the fragment arguments. Each response adds rows and
 * passes the fee count to the host FreeAct. Tapping a row opens its detail screen by id.
 */
package com.renronix.whelper.ui.free;

import android.os.Bundle;

import androidx.collection.ArrayMap;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseRecyclerFragment;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.util.TwoTextBinder;
import com.renronix.whelper.util.AppUtil;
import com.renronix.whelper.entity.free.FreePage;
import com.renronix.whelper.entity.free.ListBean;

import java.util.Map;

/**
 * 费单列表
 */
public class FreeFragment extends BaseRecyclerFragment<ListBean> {

    private Map<String, String> searchParam;
    private String tabType;
    private int merchants = 1;

    /**
     * initData reads these arguments back; if they are missing, the tab type is empty and
     * merchants is 1.
     */
    public static FreeFragment newInstance(String tabType, int merchants) {
        Bundle args = new Bundle();
        args.putString("tabType", tabType);
        args.putInt("merchants", merchants);
        FreeFragment fragment = new FreeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        mLoadMore = true;
        super.initData();
        Bundle arg = getArguments();
        if (arg != null) {
            merchants = arg.getInt("merchants", 1);
            tabType = arg.getString("tabType", "");
        }
        // Because the key is deleted right after reading, a list opened later without going
        // through the filter screen starts with an empty filter map.
        searchParam = Hawk.get("FreeSearchParam", new ArrayMap<String, String>());
        Hawk.delete("FreeSearchParam");
    }

    @Override
    protected LBaseAdapter<ListBean> getLBaseAdapter() {
        return new LBaseAdapter(R.layout.item_free) {
            @Override
            public void onBindItem(BaseHolder holder, int position, Object item) {
                bindItemView(holder, position, (ListBean) item);
            }

            @Override
            protected void onItemClick(Object item, int position) {
                openDetail((ListBean) item, position);
            }

            public void bindItemView(BaseHolder holder, int position, ListBean item) {
                holder
                        .setText(R.id.if_title, String.format("%s(%s)", item.getFeeTypeDesc(), item.getMandtDesc()))
                        .setText(R.id.if_name, String.format("%s-%s", item.getSupplierName(), item.getSupplierCode()));
                TwoTextBinder.getInstance().setHolder(holder)
                        .setRightText2(R.id.if_fee_no, item.getServiceFeeNo())
                        .setRightText2(R.id.if_date, AppUtil.formatDate(item.getCollectDate()))
                        .setRightText2(R.id.if_manager, String.format("%s(%s)", item.getCreateName(), item.getCreateAccount()))
                        .setRightText2(R.id.if_moeny, String.format("%s%s", "￥", AppUtil.formatMoney(item.getAmount())));
            }

            protected void openDetail(ListBean item, int position) {
                FreeDetailAct.startRebateDetailAct(getActivity(), item.getId());
            }
        };
    }

    @Override
    public void onBGARefresh(final boolean isRefresh) {
        Map<String, Object> map = getPageMap();
        // tabType and merchants are put after the filter values, so they override any filter entry
        // with the same key.
        map.putAll(searchParam);
        map.put("tabType", tabType);
        map.put("merchants", merchants);
        HttpUtil.httpGet("https://wmapp.example/wmapp-server/fee/list", map, new HttpCallBack<FreePage>(mHttpInterface, false) {
            @Override
            protected void onSuccess(FreePage o) {
                showPage(o);
            }

            protected void showPage(FreePage freePage) {
                addItems(freePage.getList(), isRefresh);
                // Skipped when the fragment is detached; the host is cast to FreeAct, so the
                // fragment must be placed there.
                if (getActivity() != null) {
                    ((FreeAct) getActivity()).bindData(freePage.getFeeCount());
                }
            }

            @Override
            public void onFinish() {
                // Ends the refresh or load-more state, passing the callback's success flag.
                stopRefreshOrMore(success);
            }
        });
    }
}
