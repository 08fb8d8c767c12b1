/*
 * Shows a product's properties and stock. startProductPropertyAct passes the goods code as an
 * extra, and initViews and initData bind the views and the stock list adapter. processLogic then
 * queries the goods properties and fills in the views on success. The goods code placed in the
 * title is what the bottom row later forwards to ProductDisplayAct. Request errors go through
 * GeneralErrorCallBack.
 */
package com.renronix.whelper.ui.general;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.whelper.util.WrappingLinearLayoutManager;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.general.GoodsProperties;
import com.renronix.whelper.entity.general.StockList;
import com.renronix.whelper.widget.GeneralView;

import java.util.Map;

public class ProductPropertyAct extends GeneralBaseAct {
    /**
     * Intent extra key, written by startProductPropertyAct and read back in processLogic.
     */
    private static final String GOODS_CODE = "goods_Code";

    private GeneralView mAppItem1;
    private GeneralView mAppItem2;
    private LinearLayout mAppItem3;
    private GeneralView mAppItem5;
    private GeneralView mAppItem6;
    private GeneralView mAppItem7;
    private GeneralView mAppItem8;
    private RelativeLayout mAppLay;
    private TextView mAppRight;
    private TextView mAppCenter;
    private RecyclerView mCommonRecyclerview;

    private LBaseAdapter<StockList> mBaseAdapter;

    public static void startProductPropertyAct(Activity activity, CharSequence goodsCode) {
        activity.startActivity(new Intent(activity, ProductPropertyAct.class).putExtra(GOODS_CODE, goodsCode));
    }

    @Override
    protected void initViews() {
        super.initViews();
        mAppItem1 = $(R.id.app_item1);
        mAppItem2 = $(R.id.app_item2);
        mAppItem3 = $(R.id.app_item3);
        mAppItem5 = $(R.id.app_item5);
        mAppItem6 = $(R.id.app_item6);
        mAppItem7 = $(R.id.app_item7);
        mAppItem8 = $(R.id.app_item8);
        mAppLay = $(R.id.app_lay);
        mAppRight = $(R.id.app_right);
        mAppCenter = $(R.id.app_center);
        mCommonRecyclerview = $(R.id.common_recyclerview);
    }

    @Override
    protected void initData() {
        super.initData();
        mBaseAdapter = new LBaseAdapter<StockList>(R.layout.item_product_property) {
            @Override
            public void onBindItem(BaseHolder baseHolder, int pos, StockList item) {
                bindStockItem(baseHolder, pos, item);
            }

            // Each stock row puts getStock in the left column and the base and extension quantity
            // units in the center and right columns.
            public void bindStockItem(BaseHolder baseHolder, int pos, StockList item) {
                baseHolder.setText(R.id.itemapp_left, item.getStock())
                        .setText(R.id.itemapp_center, item.getQuantityUnit())
                        .setText(R.id.itemapp_right, item.getQuantityExtensionUnit());
            }
        };
        mCommonRecyclerview.setLayoutManager(new WrappingLinearLayoutManager(mCommonRecyclerview.getContext()));
        mCommonRecyclerview.setAdapter(mBaseAdapter);
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        // Only the bottom row gets a click listener, so onClick has to handle just gen_bottom.
        bindClickListener(mGenBottom);
    }

    @Override
    protected void onClick(View v, int id) {
        if (id == R.id.gen_bottom) {
            // The title's left text is set only in showProperties, so a tap before the response
            // arrives forwards whatever text the title held before.
            ProductDisplayAct.startProductDisplayAct(this, mCgenTitle.getLeftTxt());
        }
    }

    @Override
    protected void processLogic() {
        String goodsCode = getIntent().getStringExtra(GOODS_CODE);
        Map<String, Object> params = BarCodeDispatcher.createParams();
        // A missing or empty extra falls back to getParam from the base class, so the screen still
        // gets a code when it is started without startProductPropertyAct.
        params.put("goodsCode", StrUtil.isEmpty(goodsCode) ? getParam() : goodsCode);
        HttpUtil.http("https://app.example/app-server/warehouseSoa/queryGoodsProperties", params, new BarCodeDispatcher.GeneralErrorCallBack<GoodsProperties>(this) {
            @Override
            protected void onSuccess(GoodsProperties result) {
                showProperties(result);
            }

            protected void showProperties(GoodsProperties properties) {
                mCgenTitle.setLeftTxt(properties.getGoodsCode()).setRightTxt(properties.getGoodsName());
                mAppItem1.setRightTxt(properties.getCountryCode());
                mAppItem2.setRightTxt(properties.getPackUnit());
                // The pick percentage is shown with "%" passed as its suffix.
                mGenBottom.setRightTxt(properties.getPickGoodsPercent(), "%");
                // The whole stock section, including the type, policies, total and list, is filled
                // only when a put-shelf policy is present; otherwise mAppItem3's visibility and
                // these rows are left as they are.
                if (StrUtil.isNotEmpty(properties.getPutShelfPolicy())) {
                    mAppItem3.setVisibility(View.VISIBLE);
                    mAppItem5.setRightTxt(properties.getStockType());
                    mAppItem6.setRightTxt(properties.getPutShelfPolicy());
                    mAppItem7.setRightTxt(properties.getDownShelfPolicy());
                    mAppItem8.setRightTxt(properties.getPickGoodsPosition());
                    // The total row is shown only when the response carries a stock total.
                    if (properties.getStockTotal() != null && mAppLay != null) {
                        mAppLay.setVisibility(View.VISIBLE);
                        mAppCenter.setText(properties.getStockTotal().getQuantityUnit());
                        mAppRight.setText(properties.getStockTotal().getQuantityExtensionUnit());
                    }
                    // mBaseAdapter is null after onDestroy, so a response that arrives late adds
                    // no rows.
                    if (ArrayUtil.isNotEmpty(properties.getStockList()) && mBaseAdapter != null) {
                        mBaseAdapter.addItems(properties.getStockList(), true);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy, so the pending request callback, which still holds this
        // activity, can no longer push items into the list.
        mBaseAdapter = null;
        mCommonRecyclerview = null;
        super.onDestroy();
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_product_property;
    }
}
