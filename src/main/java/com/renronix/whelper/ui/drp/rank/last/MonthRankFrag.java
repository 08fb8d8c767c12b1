/*
 * Shows history rankings grouped by month as a paged, pull-to-refresh list on
 * BaseSmartRecyclerFragment. Each load posts the page index twice, under pageNo and pageNum, along
 * with an empty entity map and the current user's number. The returned page's records are appended
 * before the refresh state ends. Each month row shows the month and its total income above a
 * nested, non-scrolling list of per-topic records. Its flow matches DayRankFrag step for step.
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
import com.renronix.whelper.entity.drp.MonthRecordVO;
import com.renronix.whelper.entity.drp.PageVO;
import com.renronix.whelper.entity.drp.RankMonthVO;
import com.renronix.whelper.ui.drp.NumberFormatUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 历史排名-按月
 */
public class MonthRankFrag extends BaseSmartRecyclerFragment {
    // log tag
    private static final String TAG = "MonthRankFrag";

    public static MonthRankFrag newInstance() {
        return new MonthRankFrag();
    }

    @Override
    public void initData() {
        // Turns on load-more before the base initData runs, so base setup sees it already set.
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
    protected LBaseAdapter<RankMonthVO<MonthRecordVO>> getLBaseAdapter() {
        return new LBaseAdapter<RankMonthVO<MonthRecordVO>>(R.layout.item_rank_main) {
            @Override
            public void onBindItem(BaseHolder holder, int position, RankMonthVO<MonthRecordVO> itemEntity) {
                bindRankItem(holder, position, itemEntity);
            }

            public void bindRankItem(BaseHolder holder, int position, RankMonthVO<MonthRecordVO> itemEntity) {
                // The header shows the month label and the income summed for that month with two
                // decimals.
                holder.setText(R.id.tv_rank_date, itemEntity.getMonth());
                holder.setText(R.id.tv_income, "收入：¥" + NumberFormatUtil.formatTwoDecimals(itemEntity.getSumReward()));
                RecyclerView rankRecyclerView = (RecyclerView) holder.getView(R.id.rv_rank_record);
                // A new layout manager and record adapter on every bind keep a recycled month row
                // from showing the previous month's records.
                rankRecyclerView.setLayoutManager(createLayoutManager(MonthRankFrag.this.getContext()));
                LBaseAdapter<MonthRecordVO> recordAdapter = createRecordAdapter();
                recordAdapter.addItems(itemEntity.getDataList(), true);
                rankRecyclerView.setAdapter(recordAdapter);
            }
        };
    }

    private LBaseAdapter<MonthRecordVO> createRecordAdapter() {
        return new LBaseAdapter<MonthRecordVO>(R.layout.item_rank_last) {
            @Override
            public void onBindItem(BaseHolder holder, int position, MonthRecordVO itemEntity) {
                bindRecordItem(holder, position, itemEntity);
            }

            public void bindRecordItem(BaseHolder holder, int position, MonthRecordVO itemEntity) {
                // Columns follow the item_rank_last layout: topic, sales count with optional
                // decimals, and reward with a currency sign and two decimals.
                holder.setText(R.id.rank_tv1, itemEntity.getTopic());
                holder.setText(R.id.rank_tv2, String.valueOf(NumberFormatUtil.formatOptionalDecimals(itemEntity.getSaleNumTotal())));
                holder.setText(R.id.rank_tv3, "¥" + NumberFormatUtil.formatTwoDecimals(itemEntity.getRewardTotal()));
            }
        };
    }

    @Override
    protected void loadAdapterData() {
        String url = "http://drp-gw.example/statStaff/statHistoryMonth";
        // Five months per page; the size is set before the page map is read on each load.
        mPageDelegate.setmPageSize(5);

        Map<String, Object> pageMap = getPageMap();
        // The page index from pageNo is copied to pageNum, so both keys carry the same value;
        // entity is sent as an empty map.
        pageMap.put("pageNum", pageMap.get("pageNo"));
        pageMap.put("entity", new HashMap<String, Object>());

        // The cast requires the host activity to be a BaseActivity; the last argument is the
        // logged-in user's number.
        HttpUtil.httpPost(url, pageMap, new HttpCallBack<PageVO<RankMonthVO<MonthRecordVO>>>((BaseActivity) getActivity(), false, true) {
            @Override
            protected void onSuccess(PageVO<RankMonthVO<MonthRecordVO>> object) {
                handleRankPage(object);
            }

            protected void handleRankPage(PageVO<RankMonthVO<MonthRecordVO>> pageVO) {
                Gson gson = new Gson();
                // Debug-logs the full response page as JSON.
                Logger.d((Object) gson.toJson(pageVO));
                try {
                    final List<RankMonthVO<MonthRecordVO>> records = pageVO.getRecords();

                    if (!ArrayUtil.isNotEmpty(mSimplicityAdapter.getDatas()) && ArrayUtil.isNotEmpty(records)) {
                    }
                    // Appends this page's records after any already loaded, then marks the refresh
                    // or load-more as successful; exceptions are logged and not rethrown.
                    addItems(records);
                    stopRefresh(true);
                } catch (Exception e) {
                    LogManager.e(TAG, e.toString());
                }
            }

            @Override
            protected void onError(String responseString) {
                try {
                    // After the base error handling, the refresh state is closed with false.
                    super.onError(responseString);
                    stopRefresh(false);
                } catch (Exception e) {
                    LogManager.e(TAG, e.toString());
                }
            }
        }, WmHelperAplication.getInstance().getUserInfoBean().getUserNo());
    }

    /**
     * 创建线性Manager
     *
     * @param context context
     * @return LinearLayoutManager
     */
    private LinearLayoutManager createLayoutManager(Context context) {
        // Vertical scrolling is turned off so scroll gestures go to the outer month list and each
        // month's records scroll together with their row.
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
