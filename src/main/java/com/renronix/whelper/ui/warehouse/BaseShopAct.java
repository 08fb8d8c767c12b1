/*
 * A shared base for warehouse progress screens that show a list between a statistics header and a
 * plate-progress footer. initData inflates the header and footer, attaches them to the adapter,
 * and wraps each in a holder. Subclasses then call otherHttp with their own summary and plate-rate
 * URLs. That method fires three independent requests: the summary and the overview list fill the
 * header, and the plate rate fills the footer. The distribution-centre number and the header title
 * are read from Hawk storage.
 */
package com.renronix.whelper.ui.warehouse;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseRecyclerActivity;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.warehouse.BigShopSumBean;
import com.renronix.whelper.entity.warehouse.GroupDiskBean;
import com.renronix.whelper.entity.warehouse.PandectListBean;
import com.renronix.whelper.widget.WareCommonHeader;
import com.renronix.widgets.ThreeParagraphView;

import java.util.List;
import java.util.Map;

/**
 * 公共基类
 */
public abstract class BaseShopAct<T> extends BaseRecyclerActivity<T> {

    /**
     * Intent extra key holding the index used to pick one entry from the overview list.
     */
    private static final String SHOP_CURRENT_ITEM = "SHOP_CURRENT_ITEM";
    protected View footView;
    protected View headerView;
    protected BaseShopAct<T>.GroupDiskHolder mFootHolder;
    protected BaseShopAct<T>.ShopHeaderHolder mHeaderHolder;
    private WareCommonHeader mStockTitle;

    @Override
    protected int loadLayoutId() {
        return R.layout.act_stock;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mStockTitle = $(R.id.stock_title);
    }

    @Override
    protected void initData() {
        super.initData();
        // The header text comes from the stored "WARE_TITLE" value, or an empty string if none is
        // stored.
        mStockTitle.setLeftText(Hawk.get("WARE_TITLE", ""));
        headerView = LayoutInflater.from(this).inflate(R.layout.stock_header, null);
        footView = LayoutInflater.from(this).inflate(R.layout.group_disk_progress, null);
        // Without an adapter, the header and footer are not attached, but their holders are still
        // created below.
        if (mBaseAdapter != null) {
            mBaseAdapter.addHeaderView(headerView);
            mBaseAdapter.addFooterView(footView, true);
        }
        // The holders must exist before any otherHttp response arrives, because every callback
        // writes through them.
        mHeaderHolder = new ShopHeaderHolder(headerView);
        mFootHolder = new GroupDiskHolder(footView);
    }

    /**
     * Opens the given screen class and passes currentItem as the index for the overview list
     * entry.
     */
    public static void startBaseShopAct(Activity form, Class<?> to, int currentItem) {
        form.startActivity(new Intent(form, to).putExtra(SHOP_CURRENT_ITEM, currentItem));
    }

    /**
     * The three requests run independently, and their responses may arrive in any order. Each one
     * fills separate views, so the order does not matter.
     */
    protected void otherHttp(String sumUrl, String rateUrl) {
        httpSum(sumUrl);
        httpLoadPandectList();
        httpPlateRate(rateUrl);
    }

    private void httpPlateRate(String url) {
        // Sends the DCNo parameter map, and the response fills the footer holder.
        HttpUtil.http(url, getParamMap(), new HttpCallBack<GroupDiskBean>(this, false) {
            @Override
            protected void onSuccess(GroupDiskBean res) {
                onPlateRate(res);
            }

            protected void onPlateRate(GroupDiskBean response) {
                mFootHolder.bind(response);
            }
        });
    }

    private void httpLoadPandectList() {
        HttpUtil.http("https://mobile.example/app-server/warehouseSoa/stockSumList", getParamMap(),
                new HttpCallBack<List<PandectListBean>>(this, false) {
                    @Override
                    protected void onSuccess(List<PandectListBean> res) {
                        showPandectList(res);
                    }

                    protected void showPandectList(List<PandectListBean> response) {
                        // Picks the overview entry at the index passed in the start intent, with 0
                        // as the default. For example, a currentItem of 2 binds the third element
                        // of the response.
                        mHeaderHolder.bindPandect(response.get(getIntent().getIntExtra(SHOP_CURRENT_ITEM, 0)));
                    }
                });
    }

    private void httpSum(String url) {
        // Unlike the other two requests, this one is sent without a parameter map.
        HttpUtil.http(url, new HttpCallBack<BigShopSumBean>(this, false) {
            @Override
            protected void onSuccess(BigShopSumBean res) {
                showSum(res);
            }

            protected void showSum(BigShopSumBean response) {
                mHeaderHolder.bindSum(response);
            }
        });
    }

    protected Map<String, String> getParamMap() {
        // Holds a single entry, "DCNo", set to the stored distribution-centre number.
        Map<String, String> map = new ArrayMap<>();
        map.put("DCNo", getDCNO());
        return map;
    }

    protected String getDCNO() {
        // Reads the stored "WARE_DCNO" value, or an empty string when none is stored.
        return Hawk.get("WARE_DCNO", "");
    }

    @Override
    protected void onDestroy() {
        // Clears the inflated views and holders before the base teardown.
        footView = null;
        headerView = null;
        mHeaderHolder = null;
        mFootHolder = null;
        super.onDestroy();
    }

    /**
     * Wraps the footer views. bind writes the assembled-plate and received-board counts into the
     * message through the "%s/%s" pattern, and writes the percent into the progress view's centre
     * text.
     */
    class GroupDiskHolder {
        public TextView message;
        public ThreeParagraphView progress;

        public GroupDiskHolder(View view) {
            message = (TextView) $(view, R.id.group_disk_message);
            progress = (ThreeParagraphView) $(view, R.id.group_disk_progress);
        }

        public void bind(GroupDiskBean res) {
            message.setText(StrUtil.strDefFormat("%s/%s", res.getAssemblePlate(), res
                    .getReceiveBoard()));
            progress.setCenterTxt(res.getPercent());
        }
    }

    /**
     * Wraps the header's eight statistic views. bindSum fills the four box figures from the
     * summary response, and bindPandect fills the four row and pick figures from one overview
     * entry. Each bind method therefore touches only its own half.
     */
    private class ShopHeaderHolder {

        private ThreeParagraphView boxesTotalNum;
        private ThreeParagraphView boxesCompleteRate;
        private ThreeParagraphView boxesCompleteNum;
        private ThreeParagraphView boxesNotCompleteNum;
        private ThreeParagraphView completedRate;
        private ThreeParagraphView totalRowNum;
        private ThreeParagraphView pickedNum;
        private ThreeParagraphView notPickedNum;

        public ShopHeaderHolder(View view) {
            completedRate = $(view, R.id.stock_completedRate);
            totalRowNum = $(view, R.id.stock_totalRowNum);
            pickedNum = $(view, R.id.stock_pickedNum);
            notPickedNum = $(view, R.id.stock_notPickedNum);
            boxesCompleteRate = $(view, R.id.stock_boxesCompleteRate);
            boxesTotalNum = $(view, R.id.stock_boxesTotalNum);
            boxesCompleteNum = $(view, R.id.stock_boxesCompleteNum);
            boxesNotCompleteNum = $(view, R.id.stock_boxesNotCompleteNum);
        }

        public void bindSum(BigShopSumBean res) {
            boxesCompleteRate.setCenterTxt(res.getBoxesCompleteRate());
            boxesTotalNum.setCenterTxt(res.getBoxesTotalNum());
            boxesCompleteNum.setCenterTxt(res.getBoxesCompleteNum());
            boxesNotCompleteNum.setCenterTxt(res.getBoxesNotCompleteNum());
        }

        public void bindPandect(PandectListBean res) {
            completedRate.setCenterTxt(res.getCompletedRate());
            totalRowNum.setCenterTxt(res.getTotalRowNum());
            pickedNum.setCenterTxt(res.getPickedNum());
            notPickedNum.setCenterTxt(res.getNotPickedNum());
        }
    }
}
