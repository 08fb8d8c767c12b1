/*
 * Lists one page at a time of transfer bills in a single status, using the paging and refresh
 * support of BaseSmartRecyclerFragment. The status comes from the fragment arguments, and each
 * request also sends the host SpareListAct's siteNO, the page number and size, and the user's
 * headers. Replies are appended with addItems and the refresh state is closed through stopRefresh.
 * Any Date posted on EventBus reruns processLogic; the registration made in initData is undone in
 * onDestroy. Tapping a bill opens SpareStutasAct.
 */
package com.renronix.whelper.ui.spare;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.wm.wmcommon.base.BaseActivity;
import com.wm.wmcommon.base.BaseSmartRecyclerFragment;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.net2.OkGoCallback;
import com.renronix.lib.net2.OkGoHttpHeaders;
import com.renronix.lib.net2.OkGoUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.entity.spare.SpareListBean;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc: 转移单列表
 */
public class SpareListFragment extends BaseSmartRecyclerFragment {

    private static final String LOG_TAG = SpareListFragment.class.getSimpleName();
    private String status;

    /**
     * The status goes into the argument bundle, which Android restores when it recreates the
     * fragment.
     */
    public static SpareListFragment newInstance(String status) {
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        SpareListFragment spareListFragment = new SpareListFragment();
        spareListFragment.setArguments(bundle);
        return spareListFragment;
    }

    @Override
    public void initData() {
        // Enables paging for this list; it is set before super.initData runs.
        mIsLoadMore = true;
        super.initData();
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            // Falls back to status "1" when the bundle has no status.
            status = getArguments().getString("status", "1");
        }
        //分割线
        mRecyclerView.addItemDecoration(new DividerItemDecoration(baseActivity, DividerItemDecoration.VERTICAL));
    }

    @Override
    protected LBaseAdapter<SpareListBean.PageResultsBean.ListBean> getLBaseAdapter() {
        return new LBaseAdapter<SpareListBean.PageResultsBean.ListBean>(R.layout.item_spare_list) {
            @Override
            public void onBindItem(BaseHolder holder, int position, SpareListBean.PageResultsBean.ListBean listBean) {
                bindItemViews(holder, position, listBean);
            }

            @Override
            protected void onItemClick(SpareListBean.PageResultsBean.ListBean entity, int position) {
                navigateToDetail(entity, position);
            }
        };
    }

    @Override
    protected void loadAdapterData() {
        loadList();
    }

    private void loadList() {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("billStatus", status);  //单据状态
            // The host must be SpareListAct; its siteNO is null until the IP lookup succeeds,
            // after which the host reloads this list.
            map.put("siteNo", ((SpareListAct) getActivity()).siteNO);  //门店编号
            Map<String, Object> pageMap = getPageMap();
            // The base class's page map keys "pageNo" and "pageSize" are sent as "pageNum" and
            // "pageSize".
            map.put("pageNum", pageMap.get("pageNo")); // 第几页
            map.put("pageSize", pageMap.get("pageSize"));// 分页数量
            //取出xxid,xxname设置header
            OkGoHttpHeaders okgoHeaders = new OkGoHttpHeaders();
            okgoHeaders.put("currentUserAccount", WmHelperAplication.getInstance().getUserInfoBean().getUserNo() + "");
            String realName = URLEncoder.encode(WmHelperAplication.getInstance().getUserInfoBean().getUserName());
            okgoHeaders.put("currentUserName", realName);
            OkGoUtil.httpJson("http://oper-plat.example/spare/list", okgoHeaders, map, new OkGoCallback<SpareListBean>((BaseActivity) getActivity(), false, true) {
                @Override
                public void onSuccessCallback(SpareListBean o) {
                    addListItems(o);
                }

                @Override
                public void onErrorCallback(String code, String msg, String detail) {
                    // A failed request ends the refresh with a failure flag, and no rows are
                    // added.
                    stopRefresh(false);
                }

                private void addListItems(SpareListBean entity) {
                    try {
                        List<SpareListBean.PageResultsBean.ListBean> list = new ArrayList<>();
                        // A reply missing its page results or list throws here, which is logged
                        // and also ends the refresh as failed.
                        list.addAll(entity.getPageResults().getList());
                        addItems(list);
                        stopRefresh(true);
                    } catch (Exception e) {
                        LogManager.e(LOG_TAG, e.toString());
                        stopRefresh(false);
                    }
                }
            });
        } catch (Exception e) {
            LogManager.e(LOG_TAG, e.toString());
        }
    }


    /**
     * 绑定Item视图
     *
     * @param holder 视图句柄
     * @param i      位置
     * @param entity 对象
     */
    private void bindItemViews(BaseHolder holder, int i, SpareListBean.PageResultsBean.ListBean entity) {
        // The 16-character "yyyy-MM-dd HH:mm" text loses its one space, leaving 15 characters, so
        // substring(10) keeps only "HH:mm", e.g. "09:30".
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String time = sdf.format(new Date(entity.getModified()));
        time = time.replace(" ", "");
        holder.setText(R.id.iten_spare_list_sku, entity.getBillNo())
                .setText(R.id.iten_spare_list_kindnum, "品项数：" + entity.getSkuCnt())
                .setText(R.id.iten_spare_list_name, entity.getModifierName())
                .setText(R.id.iten_spare_list_money, "金额：" + entity.getApplyTotalCost())
                .setText(R.id.iten_spare_list_time, time.substring(10));
    }

    /**
     * 跳转转移单状态
     *
     * @param entity   显示的实体Bean
     * @param position Item行号
     */
    protected void navigateToDetail(SpareListBean.PageResultsBean.ListBean entity, int position) {
        // Passes this tab's status plus the bill id as text and the bill number to the status
        // screen.
        Intent intent = new Intent(getActivity(), SpareStutasAct.class);
        intent.putExtra("billStatus", status);
        intent.putExtra("id", entity.getId() + "");
        intent.putExtra("billNo", entity.getBillNo());
        startActivity(intent);
    }

    /**
     * Loads the first page again, as a refresh does, once the host has found its site.
     */
    void reloadFirstPage() {
        // Does nothing until the base class has set its listener; loadData(true) then reloads from
        // the first page.
        if (mRefreshAndLoadMoreListener != null) {
            mRefreshAndLoadMoreListener.loadData(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Date date) {
        // Runs on the main thread whatever Date is posted.
        processLogic();
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown, pairing the register call in initData.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
