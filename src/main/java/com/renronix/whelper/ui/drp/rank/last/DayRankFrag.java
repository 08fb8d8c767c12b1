/*
 * Shows history rankings grouped by day as a paged, pull-to-refresh list built on
 * BaseSmartRecyclerFragment. Each page request posts the page index, an empty entity map and the
 * current user's number. Returned records are appended with addItems before the refresh state is
 * ended. Every day row shows its date and total income, and holds a nested non-scrolling
 * RecyclerView that gets a new adapter with that day's per-topic records. MonthRankFrag follows
 * the same path with month grouping.
 */
package com.renronix.whelper.ui.drp.rank.last;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.wm.wmcommon.base.BaseActivity;
import com.wm.wmcommon.base.BaseSmartRecyclerFragment;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.widget.EmptyView;
import com.renronix.whelper.R;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.entity.drp.DayRecordVO;
import com.renronix.whelper.entity.drp.PageVO;
import com.renronix.whelper.entity.drp.RankDayVO;
import com.renronix.whelper.ui.drp.NumberFormatUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 历史排名-按日
 */
public class DayRankFrag extends BaseSmartRecyclerFragment {
    // log tag
    private static final String TAG = "DayRankFrag";

    public static DayRankFrag newInstance() {
        return new DayRankFrag();
    }

    @Override
    public void initData() {
        // Enables loading further pages; it is assigned before super.initData so the value is
        // already set during base setup.
        mIsLoadMore = true;
        super.initData();
        // 设置空布局
        if (mSimplicityAdapter != null) {
            EmptyView emptyView = new EmptyView(getContext());
            emptyView.setImageResId(R.drawable.drp_empty);
            emptyView.setMessageStr("暂无数据");
            mSimplicityAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    protected LBaseAdapter<RankDayVO<DayRecordVO>> getLBaseAdapter() {
        return new LBaseAdapter<RankDayVO<DayRecordVO>>(R.layout.item_rank_main) {
            @Override
            public void onBindItem(BaseHolder holder, int position, RankDayVO<DayRecordVO> itemEntity) {
                bindRankItem(holder, position, itemEntity);
            }

            public void bindRankItem(BaseHolder holder, int position, RankDayVO<DayRecordVO> itemEntity) {
                holder.setText(R.id.tv_rank_date, itemEntity.getDay());
                holder.setText(R.id.tv_income, "收入：¥" + NumberFormatUtil.formatTwoDecimals(itemEntity.getSumReward()));
                // 设置二级排名
                RecyclerView rankRecyclerView = (RecyclerView) holder.getView(R.id.rv_rank_record);
                // Each bind creates a new layout manager and adapter, so a recycled day row never
                // keeps the previous day's records.
                rankRecyclerView.setLayoutManager(createLayoutManager(DayRankFrag.this.getContext()));
                LBaseAdapter<DayRecordVO> recordAdapter = createRecordAdapter();
                recordAdapter.addItems(itemEntity.getDataList(), true);
                rankRecyclerView.setAdapter(recordAdapter);
            }
        };
    }

    private LBaseAdapter<DayRecordVO> createRecordAdapter() {
        return new LBaseAdapter<DayRecordVO>(R.layout.item_rank_last) {
            @Override
            public void onBindItem(BaseHolder holder, int position, DayRecordVO itemEntity) {
                bindRecordItem(holder, position, itemEntity);
            }

            public void bindRecordItem(BaseHolder holder, int position, DayRecordVO itemEntity) {
                holder.setText(R.id.rank_tv1, itemEntity.getTopic());
                holder.setText(R.id.rank_tv2, String.valueOf(NumberFormatUtil.formatOptionalDecimals(itemEntity.getSaleNumTotal())));
                holder.setText(R.id.rank_tv3, "¥" + NumberFormatUtil.formatTwoDecimals(itemEntity.getRewardTotal()));
            }
        };
    }

    @Override
    protected void loadAdapterData() {
        String url = "http://drp-gw.example/statStaff/statHistoryDay";
        // Each page holds five days; the size is set on every load, before the page map is built.
        mPageDelegate.setmPageSize(5);
        Map<String, Object> pageMap = getPageMap();
        // The same page index is sent under both pageNo and pageNum, and entity is an empty map.
        pageMap.put("pageNum", pageMap.get("pageNo"));
        pageMap.put("entity", new HashMap<String, Object>());

        // The host activity must be a BaseActivity because of this cast; the user number from the
        // application's logged-in user info is passed as the last argument.
        HttpUtil.httpPost(url, pageMap, new HttpCallBack<PageVO<RankDayVO<DayRecordVO>>>((BaseActivity) getActivity(), false, true) {
            @Override
            protected void onSuccess(PageVO<RankDayVO<DayRecordVO>> object) {
                handleRankPage(object);
            }

            protected void handleRankPage(PageVO<RankDayVO<DayRecordVO>> pageVO) {
                Gson gson = new Gson();
                // Logs the whole response page as JSON at debug level before it is handled.
                Logger.d((Object) gson.toJson(pageVO));
                try {
                    final List<RankDayVO<DayRecordVO>> records = pageVO.getRecords();

                    if (!ArrayUtil.isNotEmpty(mSimplicityAdapter.getDatas()) && ArrayUtil.isNotEmpty(records)) {
                    }
                    // New records are appended after the existing ones, then stopRefresh(true)
                    // ends the refresh or load-more state as a success; any exception is only
                    // logged.
                    addItems(records);
                    stopRefresh(true);
                } catch (Exception e) {
                    LogManager.e(TAG, e.toString());
                }
            }

            @Override
            protected void onError(String responseString) {
                try {
                    // The base error handling runs first, then the refresh state is ended with
                    // false.
                    super.onError(responseString);
                    stopRefresh(false);
                } catch (Exception e) {
                    LogManager.e(TAG, e.toString());
                }
            }
        }, WmHelperAplication.getInstance().getUserInfoBean().getUserNo());
    }

    private LinearLayoutManager createLayoutManager(Context context) {
        // With vertical scrolling off, the nested list leaves scroll gestures to the outer list,
        // and each day's records scroll with their row.
        return new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
