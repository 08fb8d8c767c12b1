/*
 * Pallet detail screen. It posts the stored scan message as plateCode to the plate-detail query,
 * fills the code and site header views, and builds a mixed list: five step rows, one title row,
 * then the goods rows. The adapter picks a layout by view type. Each step row colours its two
 * connector lines from the completion state of the neighbouring steps. Tapping a goods row opens
 * ProductPropertyAct with that row's code.
 */
package com.renronix.whelper.ui.general;

import android.app.Activity;
import android.content.Intent;

import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.adapter.LBaseMultiItemAdapter;
import com.renronix.lib.helper.LMultiItem;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.general.GoodsList;
import com.renronix.whelper.entity.general.PalletDetail;
import com.renronix.whelper.entity.general.PalletStep;
import com.renronix.whelper.widget.GeneralView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PalletDetailAct extends GeneralBaseRecyclerActivity<LMultiItem> {
    /**
     * View type ids registered in addMultiItem. The title row is given GENERAL_TITLE through its
     * constructor in organizationData.
     */
    public static final int GENERAL_STEP=291, GENERAL_ITEM=292, GENERAL_TITLE=293;
    private GeneralView mAdpCode, mAdpShop;

    //开启
    public static void startPalletDetailAct(Activity activity) {
        activity.startActivity(new Intent(activity, PalletDetailAct.class));
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_details_pallet;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mAdpCode = $(R.id.adp_code);
        mAdpShop = $(R.id.adp_shop);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleStr("托盘详情");
    }

    @Override
    protected LBaseAdapter<LMultiItem> getLBaseAdapter() {
        return new LBaseMultiItemAdapter<LMultiItem>() {
            @Override
            protected void onItemClick(LMultiItem item, int position) {
                onProductItemClick(item, position);
            }

            @Override
            public void onBindItem(BaseHolder holder, int position, LMultiItem item) {
                int viewType = holder.getItemViewType();
                if (GENERAL_STEP == viewType) {
                    PalletStep step = (PalletStep) item;
                    int lineColor = R.color.divider_line;
                    int line2Color = R.color.divider_line;
                    //第一个步骤，调色线条1
                    if (position == 0) {
                        lineColor = android.R.color.white;
                    } else {
                        // The upper line turns blue when the previous step is done. The cast
                        // relies on positions 0 to 4 holding steps, as organizationData builds
                        // them.
                        lineColor = ((PalletStep) mBaseAdapter.getItem(position - 1)).isOverStep() ? R.color.blue
                                : R.color.divider_line;
                    }
                    //最后一个步骤，调色线条2
                    if (position == 4) {
                        line2Color = android.R.color.white;
                    } else {
                        line2Color = step.isOverStep() ? R.color.blue : R.color.divider_line;
                        if (position < 4) {
                            // The lower line is blue if this step or the next one is done. For
                            // example, with step 1 not done and step 2 done, row 1's lower line is
                            // blue.
                            line2Color = (((PalletStep) mBaseAdapter.getItem(position + 1)).isOverStep()) ? R.color.blue
                                    : line2Color;
                        }
                    }
                    // For the last step, the upper line is blue whenever the step itself is done,
                    // whatever the previous step's colour.
                    holder.setBackgroundColor(R.id.dpp_line, position == 4 ? (step.isOverStep() ? R.color.blue : lineColor)
                            : lineColor)
                            .setBackgroundColor(R.id.dpp_line2, line2Color)
                            .setSelected(R.id.dpp_yuan, step.isOverStep())
                            .setSelected(step.isOverStep(), R.id.dpp_message, R.id.dpp_title)
                            .setText(R.id.dpp_title, step.getTitle()).setText(R.id.dpp_message, step.getMessage());
                } else if (GENERAL_TITLE == viewType) {
                    PalletStep product = (PalletStep) item;
                    // The title row reuses a layout whose view id is gen_bottom, with its
                    // drawables cleared.
                    GeneralView title = holder.getView(R.id.gen_bottom);
                    title.setLeftTxt(product.getTitle())
                            .clearDrawables();
                } else {
                    // Any row that is not a step or the title is treated as a goods row.
                    GoodsList product = (GoodsList) item;
                    ((GeneralView) holder.getView(R.id.dpitem_message))
                            .setLeftTxt(product.getCodeName())
                            .setRightTxt(product.getQuantityUnit());
                }
            }

            @Override
            protected void addMultiItem() {
                addItmeType(GENERAL_STEP, R.layout.item_details_pallet_process);
                addItmeType(GENERAL_TITLE, R.layout.commom_dc_product_bottom);
                addItmeType(GENERAL_ITEM, R.layout.item_details_pallet);
            }

            protected void onProductItemClick(LMultiItem item, int position) {
                // Only goods rows open the property screen.
                if (item.getItemType() == GENERAL_ITEM) {
                    GoodsList product = (GoodsList) item;
                    ProductPropertyAct.startProductPropertyAct(PalletDetailAct.this,product.getCode());
                }
            }
        };
    }

    @Override
    public void onBGARefresh(boolean isRefush) {
        Map<String, Object> params = BarCodeDispatcher.createParams();
        // The plate code is the scan message stored in Hawk, or an empty string if none is stored.
        params.put("plateCode", getParam());
        HttpUtil.http("https://server.example/app-server/warehouseSoa/queryPlateDetail", params,
                new BarCodeDispatcher.GeneralErrorCallBack<PalletDetail>(this, false) {
            @Override
            protected void onSuccess(PalletDetail resultObj) {
                onDetailLoaded(resultObj);
            }

            protected void onDetailLoaded(PalletDetail resultObj) {
                organizationData(resultObj);
            }

            @Override
            public void onFinish() {
                // The refresh stops when the call finishes, whether or not it succeeded.
                stopRefreshing();
            }
        });

    }

    /**
     * 处理数据，作为Adapter的数据原
     */
    private void organizationData(PalletDetail pallet) {
        // The header views are filled before the list is built.
        mAdpCode.setRightTxt(pallet.getPlateCode());
        mAdpShop.setRightTxt(pallet.getSiteCodeName());
        List<LMultiItem> dataList = new ArrayList<>();
        //添加步骤
        dataList.add(new PalletStep("收货时间\n收货人", pallet.obtainStepMessage(0)));
        dataList.add(new PalletStep("集货时间\n集货人", pallet.obtainStepMessage(1)));
        dataList.add(new PalletStep("组盘时间\n组盘人", pallet.obtainStepMessage(2)));
        dataList.add(new PalletStep("合板时间\n合板人", pallet.obtainStepMessage(3)));
        dataList.add(new PalletStep("装车时间\n装车人", pallet.obtainStepMessage(4)));
        //添加标题
        dataList.add(new PalletStep("商品明细", GENERAL_TITLE));
        //添加集合内容
        if (ArrayUtil.isNotEmpty(pallet.getGoodsList())) dataList.addAll(pallet.getGoodsList());
        addItems(dataList);
    }
}
