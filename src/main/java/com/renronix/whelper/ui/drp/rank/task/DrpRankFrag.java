/*
 * Shows one of three ranking lists for a task in a pull-to-refresh list: per staff (type 1), per
 * store (type 2) and a top-20 list (type 3). newInstance packs the task record, list type and date
 * selector into the arguments. initData unpacks them and picks the column headers, request
 * endpoint and page size. List refreshes and calls to setDateType both go through loadData, which
 * posts the task id and date selector and passes the returned records to addItems. The adapter
 * draws each row by the same list type, and the last PageVO received decides when load-more stops.
 */
package com.renronix.whelper.ui.drp.rank.task;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wm.wmcommon.base.BaseActivity;
import com.wm.wmcommon.base.BaseRecyclerFragment;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.widget.EmptyView;
import com.renronix.whelper.R;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.entity.drp.PageVO;
import com.renronix.whelper.entity.drp.PersonRankVO;
import com.renronix.whelper.entity.drp.RankRecordVO;
import com.renronix.whelper.ui.drp.NumberFormatUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 排名列表碎片
 */
public class DrpRankFrag extends BaseRecyclerFragment<PersonRankVO> {

    private static final String logTag = "DrpRankFrag";

    /**
     * Task whose id is sent as taskId in every request. It is set only from the arguments, so
     * loadData needs it to be non-null.
     */
    private RankRecordVO rankRecord;
    /**
     * List kind chosen at creation. It selects headers, endpoint and page size in initData and the
     * row columns in the adapter. Any value other than 1, 2 or 3 leaves requestUrl empty and the
     * headers untouched.
     */
    private int type;
    private String requestUrl = "";
    /**
     * Last page returned by the server. loadData compares its current page number with its page
     * count to decide whether a load-more request is still needed. It is null until the first
     * response arrives.
     */
    private PageVO<PersonRankVO> page;
    /**
     * Date range selector, sent in the request entity under the key type and changed through
     * setDateType.
     */
    private int dateType;


    /**
     * Builds the fragment with its inputs in the argument bundle. The keys must match the ones
     * initData reads back, or the fields keep their defaults.
     */
    public static DrpRankFrag newInstance(RankRecordVO rankRecordVO, int type, int dateType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("rankRecordVO", rankRecordVO);
        bundle.putInt("type", type);
        bundle.putInt("dateType", dateType);
        DrpRankFrag fragment = new DrpRankFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Load-more starts switched on here, and initData switches it off again for each of the
        // list types 1 to 3.
        mLoadMore = true;
        commonRefresh.setIsShowLoadingMoreView(true);
    }

    @Override
    protected void initData() {
        super.initData();
        // Without arguments the fields keep their defaults. type 0 matches no case below, so
        // requestUrl stays empty.
        if (getArguments() != null) {
            rankRecord = (RankRecordVO) getArguments().getSerializable("rankRecordVO");
            type = getArguments().getInt("type");
            dateType = getArguments().getInt("dateType");
        }

        TextView title1 = (TextView) $(R.id.title1);
        TextView title2 = (TextView) $(R.id.title2);
        TextView title3 = (TextView) $(R.id.title3);
        TextView title4 = (TextView) $(R.id.title4);

        // Each case sets the four header labels to match the columns that bindRankItem fills for
        // the same type.
        switch (type) {
            case 1:
                title1.setText("排名");
                title2.setText("员工姓名");
                title3.setText("有效销售量");
                title4.setText("累计奖金");

                requestUrl = "http://drp-gateway.example/ranking/storePersonal";
                // With load-more off, each list shows only the rows of its first page, sized by
                // setPageSize.
                mDelegate.setPageSize(10);
                mLoadMore = false;
                commonRefresh.setIsShowLoadingMoreView(false);
                break;
            case 2:
                title1.setText("排名");
                title2.setText("门店名称");
                title3.setText("有效销售量");
                title4.setText("累计奖金");

                requestUrl = "http://drp-gateway.example/ranking/store";
                mDelegate.setPageSize(10);
                mLoadMore = false;
                commonRefresh.setIsShowLoadingMoreView(false);
                break;
            case 3:
                title1.setText("排名");
                title2.setText("门店名称");
                title3.setText("员工姓名");
                title4.setText("累计奖金");

                // The top-20 list asks for 20 rows in its single page, twice the size used by the
                // other two lists.
                requestUrl = "http://drp-gateway.example/ranking/top20";
                mDelegate.setPageSize(20);
                mLoadMore = false;
                commonRefresh.setIsShowLoadingMoreView(false);
                break;
        }
        // The empty view with its image and message is attached only when the adapter already
        // exists.
        if (mBaseAdapter != null) {
            mEmptyView = new EmptyView(getActivity());
            mEmptyView.setImageResId(R.drawable.drp_empty);
            mEmptyView.setMessageStr("暂无数据");
            mBaseAdapter.setEmptyView(mEmptyView);
        }
    }

    @Override
    protected LBaseAdapter<PersonRankVO> getLBaseAdapter() {
        return new LBaseAdapter<PersonRankVO>(R.layout.item_drp_task_rank) {

            @Override
            public void onBindItem(BaseHolder viewHolder, final int p, final PersonRankVO bean) {
                bindRankItem(viewHolder, p, bean);
            }

            // Positions 0 to 2 get medal images in the rank slot, and later positions show the
            // server's rank number as text. The medal is chosen by list position, not by
            // bean.getRank(), so a row at position 3 with rank 4 shows the text 4. Every branch
            // sets both the icon and the text visibility, so whatever state a reused row view had,
            // exactly one of them ends up visible.
            public void bindRankItem(BaseHolder viewHolder, int p, PersonRankVO bean) {

                switch (type) {
                    case 1:
                        if (p == 0) {
                            TextView title = (TextView) viewHolder.itemView.findViewById(R.id.text1);
                            ImageView icon = (ImageView) viewHolder.itemView.findViewById(R.id.image_icon);
                            Drawable drawable = getResources().getDrawable(R.drawable.one);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            icon.setImageDrawable(drawable);
                            icon.setVisibility(View.VISIBLE);
                            title.setVisibility(View.GONE);
                        } else if (p == 1) {
                            TextView title = (TextView) viewHolder.itemView.findViewById(R.id.text1);
                            ImageView icon = (ImageView) viewHolder.itemView.findViewById(R.id.image_icon);
                            Drawable drawable = getResources().getDrawable(R.drawable.two);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            icon.setImageDrawable(drawable);
                            icon.setVisibility(View.VISIBLE);
                            title.setVisibility(View.GONE);
                        } else if (p == 2) {
                            TextView title = (TextView) viewHolder.itemView.findViewById(R.id.text1);
                            ImageView icon = (ImageView) viewHolder.itemView.findViewById(R.id.image_icon);
                            Drawable drawable = getResources().getDrawable(R.drawable.three);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            icon.setImageDrawable(drawable);
                            icon.setVisibility(View.VISIBLE);
                            title.setVisibility(View.GONE);
                        } else {
                            TextView title = (TextView) viewHolder.itemView.findViewById(R.id.text1);
                            ImageView icon = (ImageView) viewHolder.itemView.findViewById(R.id.image_icon);
                            title.setVisibility(View.VISIBLE);
                            icon.setVisibility(View.GONE);
                            viewHolder.setText(R.id.text1, bean.getRank() + "");
                        }
                        // Types 1 and 2 share the same row shape with sales total and reward; only
                        // the name column differs, staff name here and store name in type 2.
                        viewHolder.setText(R.id.text2, bean.getStaffName());
                        viewHolder.setText(R.id.text3, NumberFormatUtil.formatOptionalDecimals(bean.getSaleNumTotal()) + "");
                        // In all three types the reward is shown with two decimals followed by the
                        // currency suffix 元.
                        viewHolder.setText(R.id.text4, NumberFormatUtil.formatTwoDecimals(bean.getRewardTotal()) + "元");
                        break;
                    case 2:
                        if (p == 0) {
                            TextView title = (TextView) viewHolder.itemView.findViewById(R.id.text1);
                            ImageView icon = (ImageView) viewHolder.itemView.findViewById(R.id.image_icon);
                            Drawable drawable = getResources().getDrawable(R.drawable.one);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            icon.setImageDrawable(drawable);
                            icon.setVisibility(View.VISIBLE);
                            title.setVisibility(View.GONE);
                        } else if (p == 1) {
                            TextView title = (TextView) viewHolder.itemView.findViewById(R.id.text1);
                            ImageView icon = (ImageView) viewHolder.itemView.findViewById(R.id.image_icon);
                            Drawable drawable = getResources().getDrawable(R.drawable.two);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            icon.setImageDrawable(drawable);
                            icon.setVisibility(View.VISIBLE);
                            title.setVisibility(View.GONE);
                        } else if (p == 2) {
                            TextView title = (TextView) viewHolder.itemView.findViewById(R.id.text1);
                            ImageView icon = (ImageView) viewHolder.itemView.findViewById(R.id.image_icon);
                            Drawable drawable = getResources().getDrawable(R.drawable.three);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            icon.setImageDrawable(drawable);
                            icon.setVisibility(View.VISIBLE);
                            title.setVisibility(View.GONE);
                        } else {
                            TextView title = (TextView) viewHolder.itemView.findViewById(R.id.text1);
                            ImageView icon = (ImageView) viewHolder.itemView.findViewById(R.id.image_icon);
                            title.setVisibility(View.VISIBLE);
                            icon.setVisibility(View.GONE);
                            viewHolder.setText(R.id.text1, bean.getRank() + "");
                        }
                        viewHolder.setText(R.id.text2, bean.getStoreName());
                        viewHolder.setText(R.id.text3, NumberFormatUtil.formatOptionalDecimals(bean.getSaleNumTotal()) + "");
                        viewHolder.setText(R.id.text4, NumberFormatUtil.formatTwoDecimals(bean.getRewardTotal()) + "元");
                        break;
                    case 3:
                        if (p == 0) {
                            TextView title = (TextView) viewHolder.itemView.findViewById(R.id.text1);
                            ImageView icon = (ImageView) viewHolder.itemView.findViewById(R.id.image_icon);
                            Drawable drawable = getResources().getDrawable(R.drawable.one);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            icon.setImageDrawable(drawable);
                            icon.setVisibility(View.VISIBLE);
                            title.setVisibility(View.GONE);
                        } else if (p == 1) {
                            TextView title = (TextView) viewHolder.itemView.findViewById(R.id.text1);
                            ImageView icon = (ImageView) viewHolder.itemView.findViewById(R.id.image_icon);
                            Drawable drawable = getResources().getDrawable(R.drawable.two);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            icon.setImageDrawable(drawable);
                            icon.setVisibility(View.VISIBLE);
                            title.setVisibility(View.GONE);
                        } else if (p == 2) {
                            TextView title = (TextView) viewHolder.itemView.findViewById(R.id.text1);
                            ImageView icon = (ImageView) viewHolder.itemView.findViewById(R.id.image_icon);
                            Drawable drawable = getResources().getDrawable(R.drawable.three);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            icon.setImageDrawable(drawable);
                            icon.setVisibility(View.VISIBLE);
                            title.setVisibility(View.GONE);
                        } else {
                            TextView title = (TextView) viewHolder.itemView.findViewById(R.id.text1);
                            ImageView icon = (ImageView) viewHolder.itemView.findViewById(R.id.image_icon);
                            title.setVisibility(View.VISIBLE);
                            icon.setVisibility(View.GONE);
                            viewHolder.setText(R.id.text1, bean.getRank() + "");
                        }
                        // Type 3 has no sales column: text2 holds the store name and text3 the
                        // staff name.
                        viewHolder.setText(R.id.text2, bean.getStoreName());
                        viewHolder.setText(R.id.text3, bean.getStaffName());
                        viewHolder.setText(R.id.text4, NumberFormatUtil.formatTwoDecimals(bean.getRewardTotal()) + "元");
                        break;
                }


            }
        };
    }

    /**
     * pullDownRefresh is passed on as isRefresh. Either way the current dateType is sent, and the
     * page number is not reset.
     */
    @Override
    public void onBGARefresh(boolean pullDownRefresh) {
        this.loadData(pullDownRefresh, dateType, false);
    }


    /**
     * The parameter type carries the date selector, not the list type held in the field it
     * shadows. It is sent as the type entry of the request entity.
     */
    private void loadData(final boolean isRefresh, int type, final boolean needClear) {
        // On load-more, stop without a request once the stored page is the final one, for example
        // current 3 of pages 3. The indicators are still ended, so the loading view is closed.
        if (!isRefresh && page != null) {
            if (page.getCurrent() == page.getPages()) {
                stopRefreshOrMore(true);
                commonRefresh.endLoadingMore();
                return;
            }
        }
        // needClear restarts paging from page 1. setDateType uses it so that results for a new
        // date range begin at the first page.
        if (needClear) {
            mDelegate.setCurrentPageNo(1);
        }
        Map<String, Object> paramMap = getPageMap();
        // Whatever getPageMap stored under pageNo is also sent as pageNum, so the request carries
        // the page number under both names.
        paramMap.put("pageNum", paramMap.get("pageNo"));
        Map<String, Object> taskMap = new HashMap<>();
        taskMap.put("taskId", rankRecord.getTaskId());
        taskMap.put("type", type);
        paramMap.put("entity", taskMap);
        // The user number from the application's user info is passed as the last argument. Both
        // the success path and the error path end the refresh and load-more indicators.
        HttpUtil.httpPost(requestUrl ,paramMap, new HttpCallBack<PageVO<PersonRankVO>>((BaseActivity) getActivity(), false, true) {
            protected void onSuccess(PageVO<PersonRankVO> pageData) {
                onPageLoaded(pageData);
            }

            protected void onPageLoaded(PageVO<PersonRankVO> pageData) {
                // The page is stored before the items are added, so the next load-more check sees
                // this page's current number and page count.
                page = pageData;
                // isRefresh tells addItems whether this response came from a refresh or from a
                // load-more.
                addItems(pageData.getRecords(), isRefresh);
                // true marks a successful load, while onError passes false.
                stopRefreshOrMore(true);
                commonRefresh.endLoadingMore();
            }

            @Override
            protected void onError(String error) {
                super.onError(error);
                // Ending the indicators is wrapped so that an exception there is logged under
                // logTag instead of escaping the callback.
                try {
                    stopRefreshOrMore(false);
                    commonRefresh.endLoadingMore();
                } catch (Exception e) {
                    LogManager.e(logTag, e.toString());
                }
            }

        }, WmHelperAplication.getInstance().getUserInfoBean().getUserNo());
    }


    /**
     * Stores the new date selector and reloads from page 1 as a refresh, so the list is rebuilt
     * for that range.
     */
    public void setDateType(int currentDateType) {
        this.dateType = currentDateType;
        loadData(true, dateType, true);
    }

    @Override
    protected int loadLayoutId() {
        // Layout holding the title1 to title4 header views that initData fills.
        return R.layout.fragment_drp_rank;
    }
}
