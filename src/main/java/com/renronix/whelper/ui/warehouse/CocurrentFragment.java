/*
 * A direct-flow receiving statistics list for one day, chosen by the date code "1" or "2" in its
 * arguments. A summary header is inflated and added in initData. On each refresh, the summary
 * request runs for both codes, while the per-carrier list loads only for "1". The code therefore
 * decides which request stops the refresh indicator. Each row compares progress against elapsed
 * time and highlights carriers whose gap is 15 points or more.
 */
package com.renronix.whelper.ui.warehouse;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.collection.ArrayMap;

import com.wm.wmcommon.base.BaseRecyclerFragment;
import com.wm.wmcommon.util.ContractUtils;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.warehouse.CocListBean;
import com.renronix.whelper.entity.warehouse.CocSumBean;
import com.renronix.whelper.widget.CocurrentTitleView;
import com.renronix.widgets.ThreeParagraphView;

import java.util.List;
import java.util.Map;

/**
 * 直流统计展示
 */
public class CocurrentFragment extends BaseRecyclerFragment {

    /**
     * Created in initData and used by the summary response, so it must exist before the first
     * refresh completes.
     */
    private SummaryHolder summaryHolder;

    @Override
    protected LBaseAdapter getLBaseAdapter() {
        return new LBaseAdapter(R.layout.item_cocurrent) {
            @Override
            public void onBindItem(BaseHolder holder, int position, Object item) {
                bindCocItem(holder, position, ((CocListBean) item));
            }

            public void bindCocItem(final BaseHolder holder, int position, final CocListBean cocListBean) {
                holder.setText(R.id.cocitem_title, cocListBean.getCarrierName());
                // Rows are highlighted when progress and time percent differ by at least 15, in
                // either direction. For example, progress 40 and time 60 give a gap of 20, so the
                // row is highlighted. Progress 50 and time 60 give 10, so it is not.
                boolean isSelected = Math.abs(cocListBean.progressPercentInt() - cocListBean.timePercentInt()) >= 15;
                ContractUtils.getUtils().bindHolder(holder).setParagraphCenter(R.id.cocitem_date, cocListBean.getStartTime())
                        .setParagraphCenter(R.id.cocitem_total, cocListBean.getTotalCount()).setParagraphCenter(R.id.cocitem_over,
                        cocListBean.getCompleteCount()).setParagraphCenter(R.id.cocitem_not,
                        cocListBean.getNotCompleteCount()).setParagraphCenter(R.id.cocitem_remaining,
                        cocListBean.getResidueTime()).setParagraphSelected(R.id.cocitem_finish,
                        cocListBean.getProgressPercent(), isSelected);
                // The bar shows the time percent, not the progress percent. Its selected state
                // mirrors the same highlight flag used for the progress text.
                ProgressBar bar = holder.getView(R.id.cocitem_progressbar);
                bar.setProgress(cocListBean.timePercentInt());
                bar.setSelected(isSelected);
            }
        };
    }

    @Override
    protected void initData() {
        super.initData();
        // Inflated without a parent and attached as the adapter's header, so it scrolls with the
        // rows.
        View header = LayoutInflater.from(baseActivity).inflate(R.layout.cocurrent_header, null);
        mBaseAdapter.addHeaderView(header);
        summaryHolder = new SummaryHolder(header);
    }

    @Override
    public void onBGARefresh(boolean action) {
        loadSummary();
        // Only the "1" fragment loads the carrier list. For "2", only the summary is requested.
        if (TextUtils.equals("1", getArguments().getString("COCURRENT_PARAM"))) {
            loadList();
        }
    }

    private void loadSummary() {
        HttpUtil.http("https://mobile.example/app-server/storemanage/directDataStatistics", buildParams(), new HttpCallBack<CocSumBean>(mHttpInterface, false) {
            @Override
            protected void onSuccess(CocSumBean res) {
                showSummary(res);
            }

            protected void showSummary(CocSumBean response) {
                summaryHolder.bind(response);
            }

            @Override
            public void onFinish() {
                // For "2", no list request runs, so the summary's finish has to stop the refresh.
                // For "1", the list request stops it instead.
                if (TextUtils.equals("2", getArguments().getString("COCURRENT_PARAM"))) {
                    stopRefreshing();
                }
            }
        });
    }

    private void loadList() {
        HttpUtil.http("https://mobile.example/app-server/storemanage/directReservationFormList", buildParams(), new HttpCallBack<List<CocListBean>>(mHttpInterface, false) {
            @Override
            protected void onSuccess(List<CocListBean> res) {
                showCocList(res);
            }

            protected void showCocList(List<CocListBean> response) {
                addItems(response);
            }

            @Override
            public void onFinish() {
                // Stops the refresh indicator for the "1" fragment once the list request finishes.
                stopRefreshing();
            }
        });
    }

    private Map<String, String> buildParams() {
        Map<String, String> params = new ArrayMap<>();
        // The date code from the arguments is sent as the "date" parameter. This is either "1" or
        // "2", as passed to newInstance by CocurrentAct.
        params.put("date", getArguments().getString("COCURRENT_PARAM"));
        return params;
    }

    /**
     * Stores the date code in the arguments, under the same "COCURRENT_PARAM" key read by
     * onBGARefresh, loadSummary and buildParams.
     */
    public static CocurrentFragment newInstance(String s) {
        CocurrentFragment cocurrentFragment = new CocurrentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("COCURRENT_PARAM", s);
        cocurrentFragment.setArguments(bundle);
        return cocurrentFragment;
    }

    @Override
    public void onDestroyView() {
        // Releases the ContractUtils helper used by row binding when the view is destroyed.
        ContractUtils.getUtils().onDestroy();
        super.onDestroyView();
    }

    /**
     * Wraps the summary header. The received, not-received and progress figures go to
     * CocurrentTitleView through setCocurrentNum. The total, lorry and vendor counts go to
     * ThreeParagraphView centre text.
     */
    private class SummaryHolder {
        public CocurrentTitleView progressPercent;
        public ThreeParagraphView vendorCount;
        public ThreeParagraphView lorryCount;
        private ThreeParagraphView totalCount;
        public CocurrentTitleView notReceiveCount;
        public CocurrentTitleView receiveCount;

        public SummaryHolder(View view) {
            receiveCount = $(view, R.id.coc_receiveCount);
            notReceiveCount = $(view, R.id.coc_notReceiveCount);
            progressPercent = $(view, R.id.coc_progressPercent);
            totalCount = $(view, R.id.coc_totalCount);
            lorryCount = $(view, R.id.coc_lorryCount);
            vendorCount = $(view, R.id.coc_vendorCount);
        }

        public void bind(CocSumBean res) {
            receiveCount.setCocurrentNum(res.getReceiveCount());
            notReceiveCount.setCocurrentNum(res.getNotReceiveCount());
            progressPercent.setCocurrentNum(res.getProgressPercent());
            totalCount.setCenterTxt(res.getTotalCount());
            lorryCount.setCenterTxt(res.getLorryCount());
            vendorCount.setCenterTxt(res.getVendorCount());
        }
    }
}
