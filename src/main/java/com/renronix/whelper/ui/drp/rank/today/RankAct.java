/*
 * Shows two performance rankings: a top list fetched once with an empty value, and a second list
 * whose period is picked from a selector popup. initData starts both requests and then builds the
 * two RecyclerViews. The network callbacks later push results into mRankAdapter and
 * mLastRankAdapter, so those adapters must exist before any response is delivered. The selector
 * response is kept in seletorList and immediately loads the second list for its first entry. It
 * later feeds the popup, whose item clicks reload only that second list.
 */
package com.renronix.whelper.ui.drp.rank.today;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.StatusBarUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.entity.drp.PerformanceStatVO;
import com.renronix.whelper.entity.drp.PerformanceVO;
import com.renronix.whelper.entity.drp.SelectorVO;
import com.renronix.whelper.ui.drp.NumberFormatUtil;
import com.renronix.whelper.ui.drp.rank.DatePopupWindow;
import com.renronix.whelper.ui.drp.rank.DateSelectorAdapter;
import com.renronix.whelper.ui.drp.rank.RankAdapter;
import com.renronix.whelper.ui.drp.rank.last.LastRankAct;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankAct extends BaseActivity implements DateSelectorAdapter.ItemClickListener {

    private TextView tvChooseDate, tvSumRank;
    private RelativeLayout llChooseDate;
    private RecyclerView rvRank, rvRankLast;
    /**
     * Both start null, so the adapters are first built with null lists; each callback then passes
     * its response list to setData.
     */
    private List<PerformanceVO> performanceVOList, lastPerformanceVOList;
    private List<SelectorVO> seletorList;
    private DatePopupWindow datePop;

    private RankAdapter mLastRankAdapter, mRankAdapter;

    @Override
    protected int loadLayoutId() {
        StatusBarUtil.setTranslucentForImageView(this, null);
        StatusBarUtil.setDarkMode(this);
        return R.layout.act_rank;
    }

    @Override
    protected void initViews() {
        $(R.id.iv_back).setOnClickListener(v -> finish());
        rvRank = $(R.id.rv_rank);
        llChooseDate = $(R.id.ll_choose_date);
        tvChooseDate = $(R.id.tv_date_text);
        tvSumRank = $(R.id.tv_sum_rank);

        rvRankLast = $(R.id.rv_rank_last);
    }

    @Override
    protected void initData() {
        // An empty value is sent as the period for the top list; the same response also fills the
        // total reward label.
        getRankData("");
        getSelector();

        // The callbacks started above call setData on the adapters created here, so both must
        // exist before any response is delivered.
        initRvRank();
        initRvRankLast();

    }

    /**
     * Builds the popup from the seletorList field: 84dp wide and 40dp tall per entry, e.g. three
     * selectors give 120dp, or a single row's height when the list is null.
     */
    private void initPop(List<SelectorVO> mSelectorList) {
        datePop = new DatePopupWindow(this, seletorList);
        datePop.setItemClickListener(this);
        datePop.setWidth(dip2px(84));
        datePop.setHeight(dip2px(40) * (seletorList == null ? 1 : seletorList.size()));
        // Anchored below the date row, shifted 4px right and 10px down.
        datePop.showAsDropDown(llChooseDate, 4, 10, Gravity.CENTER);
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        llChooseDate.setOnClickListener(this);
    }

    private void getSelector() {
        // Sends empty parameters plus the user number. On failure nothing is stored, so
        // seletorList keeps its previous value (null on first load) and tapping the date row then
        // does nothing.
        HttpUtil.httpPost("http://drp-gw.example/statStaff/getStatSelector",
                new HashMap<>(),
                new HttpCallBack<List<SelectorVO>>(this, false, true) {
                    @Override
                    protected void onSuccess(List<SelectorVO> data) {
                        handleSelectors(data);
                    }

                    protected void handleSelectors(List<SelectorVO> list) {
                        seletorList = list;
                        // An empty list loads no second ranking; otherwise the first selector is
                        // loaded, though tvChooseDate keeps its existing text.
                        if (!list.isEmpty()) {
                            getLastDay(list.get(0));
                        }
                    }

                    @Override
                    protected void onError(String msg) {

                    }
                },
                WmHelperAplication.getInstance().getUserInfoBean().getUserNo());

    }

    /**
     * Fetches one selector's ranking into the second list; called for the first selector on load
     * and again for each popup pick.
     */
    private void getLastDay(SelectorVO selectorVO) {
        Map<String, String> params = new HashMap<>();
        params.put("value", selectorVO.getValue());

        HttpUtil.httpPost("http://drp-gw.example/statStaff/performanceStat",
                params,
                new HttpCallBack<PerformanceStatVO<PerformanceVO>>(this, false, true) {
                    @Override
                    protected void onSuccess(PerformanceStatVO<PerformanceVO> data) {
                        handleLastPerformance(data);
                    }

                    protected void handleLastPerformance(PerformanceStatVO<PerformanceVO> performanceStatVO) {
                        // Only the second list changes here; the total reward label belongs to the
                        // top list.
                        lastPerformanceVOList = performanceStatVO.getDataList();
                        mLastRankAdapter.setData(lastPerformanceVOList);
                    }

                    @Override
                    protected void onError(String msg) {

                    }
                },
                WmHelperAplication.getInstance().getUserInfoBean().getUserNo());
    }

    private void getRankData(String value) {
        Map<String, String> params = new HashMap<>();
        params.put("value", value);

        HttpUtil.httpPost("http://drp-gw.example/statStaff/performanceStat",
                params,
                new HttpCallBack<PerformanceStatVO<PerformanceVO>>(this, false, true) {
                    @Override
                    protected void onSuccess(PerformanceStatVO<PerformanceVO> data) {
                        handleRankPerformance(data);
                    }

                    protected void handleRankPerformance(PerformanceStatVO<PerformanceVO> performanceStatVO) {
                        performanceVOList = performanceStatVO.getDataList();
                        mRankAdapter.setData(performanceVOList);
                        // Shows the top list's total reward with a yen prefix, formatted by
                        // NumberFormatUtil.
                        tvSumRank.setText("¥ " + NumberFormatUtil.formatTwoDecimals(performanceStatVO.getSumReward()));
                    }

                    @Override
                    protected void onError(String msg) {

                    }
                },
                WmHelperAplication.getInstance().getUserInfoBean().getUserNo());
    }

    private List<PerformanceVO> getData() {
        return performanceVOList;
    }

    private void initRvRank() {
        mRankAdapter = new RankAdapter(this, getData(), "today");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvRank.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRank.setAdapter(mRankAdapter);
    }

    private void initRvRankLast() {
        mLastRankAdapter = new RankAdapter(this, getLastData(), "last");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRankLast.setLayoutManager(linearLayoutManager);
        rvRankLast.setAdapter(mLastRankAdapter);
    }

    private List<PerformanceVO> getLastData() {
        return lastPerformanceVOList;
    }

    /**
     * Opens LastRankAct; the View argument is not read, which lets this method act as a click
     * handler.
     */
    public void goLastRank(View view) {
        startActivity(new Intent(this, LastRankAct.class));
    }


    @Override
    protected void onClick(View v, int vId) {
        super.onClick(v, vId);
        switch (v.getId()) {
            case R.id.ll_choose_date:
                // The popup opens only after selectors have loaded and at least one exists; each
                // tap creates a new popup.
                if (seletorList != null && seletorList.size() > 0) {
                    initPop(seletorList);
                }
                break;
        }
    }

    /**
     * Converts dp to pixels, rounding to the nearest value: at density 2.75, 40dp gives
     * 40*2.75+0.5 = 110.5, which is truncated to 110.
     */
    private int dip2px(int dip) {
        float scale = getResources().getDisplayMetrics().density;
        int px = (int) (dip * scale + 0.5f);
        return px;
    }

    @Override
    public void clickItem(int position) {
        // Only the date label and the second list change; the top ranking is not fetched again.
        tvChooseDate.setText(seletorList.get(position).getDesc());
        getLastDay(seletorList.get(position));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLastRankAdapter = null;
        mRankAdapter = null;
        // A popup still showing when the activity is destroyed would leak its window, so it is
        // dismissed first.
        if (datePop != null && datePop.isShowing()) {
            datePop.dismiss();
        }
        datePop = null;
    }
}
