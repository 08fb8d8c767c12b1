/*
 * Shows one order's header fields above a list of its goods lines. initData reads ORDER_KEY from
 * the intent to choose order or return wording, then inflates the header and attaches it to the
 * adapter. A refresh calls httpFindOrderDetail, which posts the intent's areaNo and orderNo. On
 * success it fills the header through mHeaderHolder, adds the item list and stores deliveryFlag.
 * When each goods row is bound, deliveryFlag and orderProp together decide whether the delivered
 * amount reads "未提交".
 */
package com.renronix.whelper.ui.order;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wm.wmcommon.base.BaseRecyclerActivity;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.om.Goods;
import com.renronix.whelper.entity.om.Order2;

import java.util.List;
import java.util.Map;

/**
 * 订单详情 <br>
 */
public class OrderDetailAct extends BaseRecyclerActivity {
    private View headerView;
    private HeaderHolder mHeaderHolder;
    private List<Goods> goodsList;
    public static final String ORDER_KEY = "ORDER_KEY";
    /**
     * Holds 0 for an order and 1 for a return, but the initializer is overwritten in initData,
     * which falls back to ORDER_GOODS rather than 1.
     */
    private int orderProp = 1; // 0订货单；1退货单
    public static final int ORDER_GOODS = 0;
    public static final int RETURN_GOODS = 1;

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void bindListener() {
        super.bindListener();
    }

    @Override
    protected void processLogic() {
        super.processLogic();
    }

    @Override
    protected void initData() {
        // Assigned before super.initData() so the one-column value is already in place while the
        // base setup runs.
        mColumn = 1;
        super.initData();
        // A missing extra gives ORDER_GOODS, and any value other than 0 takes the return branch.
        orderProp = getIntent().getIntExtra(ORDER_KEY, ORDER_GOODS);
        if (ORDER_GOODS == orderProp) {
            setTitleStr("订单详情");
            mEmptyView.setImageResId(R.drawable.dinghuodan).setMessageStr("当日暂无订货单");
        } else {
            setTitleStr("退单详情");
            mEmptyView.setImageResId(R.drawable.dinghuodan).setMessageStr("当日暂无退货单");
        }
        mEmptyView.setDrawablePadding(30);
        headerView = LayoutInflater.from(this).inflate(R.layout.item_order_goods_title, null);
        // mHeaderHolder is still built when there is no adapter, so showOrderDetail always has
        // header views to write into.
        if (mBaseAdapter != null) {
            mBaseAdapter.addHeaderView(headerView);
        }
        mHeaderHolder = new HeaderHolder(headerView);
    }

    /**
     * Caches the six header TextViews, found once in the inflated header, for showOrderDetail to
     * fill.
     */
    private class HeaderHolder {
        TextView receiveAddress;
        TextView orderGoodsPlace;
        TextView purchaseGroup;
        TextView supplierCode;
        TextView orderNo;
        TextView orderTypeName;

        public HeaderHolder(View convertView) {
            this.receiveAddress = $(convertView, R.id.tv_receiveAddress);
            this.orderGoodsPlace = $(convertView, R.id.tv_orderGoodsPlace);
            this.purchaseGroup = $(convertView, R.id.tv_purchaseGroup);
            this.supplierCode = $(convertView, R.id.tv_supplierCode);
            this.orderNo = $(convertView, R.id.tv_orderNo);
            this.orderTypeName = $(convertView, R.id.tv_orderTypeName);
        }
    }

    /**
     * Set from the response. While it is 0 on an order (not a return), every row shows "未提交" in
     * red instead of a delivered amount.
     */
    private int deliveryFlag;

    /**
     * Maps empty text to "0" so price cells read "￥ 0" instead of "￥ ". For example, "12.5" is
     * returned as is.
     */
    private String getS(String s) {
        if (StrUtil.isNotEmpty(s)) {
            return s;
        } else {
            return "0";
        }
    }

    @Override
    protected LBaseAdapter getLBaseAdapter() {
        return new LBaseAdapter<Goods>(R.layout.item_order_goods) {
            @Override
            public void onBindItem(BaseHolder holder, int position, Goods goods) {
                bindGoods(holder, position, goods);
            }

            public void bindGoods(BaseHolder holder, int position, Goods goods) {
                holder.setText(R.id.tv_goodsName, goods.getGoodsName())
                        .setText(R.id.tv_goodsCode, goods.getGoodsCode())
                        .setText(R.id.tv_productionPlace, goods.getProductionPlace())
                        .setText(R.id.tv_countryCode, goods.getCountryCode())
                        .setText(R.id.tv_stockPlace, goods.getStockPlace())
                        .setText(R.id.tv_promotionCode, goods.getPromotionCode())
                        .setText(R.id.tv_tax_info, "￥ " + getS(goods.getTaxedAmount()))
                        .setText(R.id.taxInclusivePrice, "￥ " + getS(goods.getTaxExclusivePrice()));
                TextView orderAmountTv = holder.getView(R.id.tv_orderAmount);
                // For amount 5 and unit "箱" the text is "5 箱", and only "5" is coloured green,
                // because the span ends at the first space.
                orderAmountTv.setText(setOrderGoodsTxtColor(goods.getOrderAmount() + " " + goods.getOrderUnit(), R.color.oca_tv_title_green));
                TextView deliveryAmountTv = holder.getView(R.id.tv_deliveryAmount);
                if (deliveryFlag == 0 && orderProp == ORDER_GOODS) {
                    deliveryAmountTv.setText("未提交");
                    deliveryAmountTv.setTextColor(Color.parseColor("#ff0000"));
                } else {
                    // The delivered amount uses the same number-then-unit text as the ordered
                    // amount, with the number coloured black.
                    deliveryAmountTv.setText(setOrderGoodsTxtColor(StrUtil.isEmpty(goods.getDeliveryAmount() + "") ? "" : goods.getDeliveryAmount() + " " + goods.getOrderUnit(), R.color.black));
                }
                // 新增
                if (goods.getIsUpdate() == 0) {
                    // Any isUpdate other than 0 shows the badge.
                    holder.getView(R.id.tvNew).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.tvNew).setVisibility(View.VISIBLE);
                }
            }
        };
    }

    /**
     * Colours the text from index 0 up to the first space. For "12 件", indexOf gives 2, so "12" is
     * coloured. The message must contain a space for the span to have a valid end.
     */
    private SpannableString setOrderGoodsTxtColor(String msg, int oclor) {
        SpannableString spannableString = new SpannableString(msg);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(oclor)), 0,
                msg.indexOf(" "), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void onBGARefresh(boolean isPull) {
        // Pull or not, a refresh fetches the whole detail again.
        httpFindOrderDetail();
    }

    /**
     * 订单详情
     */
    private void httpFindOrderDetail() {
        Map<String, Object> params = new androidx.collection.ArrayMap<>();
        params.put("areaNo", getIntent().getStringExtra("areaNo"));
        params.put("orderNo", getIntent().getStringExtra("orderNo"));
        // The activity is passed as the callback host, with false as the second argument.
        HttpUtil.http("https://api.example/app-server/cxOrder/findOrderDetail", params, new HttpCallBack<Order2>(this, false) {
            @Override
            protected void onSuccess(Order2 content) {
                showOrderDetail(content);
            }

            protected void showOrderDetail(Order2 order) {
                // Code "A1" and name "X" display as "[A1]X".
                mHeaderHolder.purchaseGroup.setText("[" + order.getPurchaseGroupCode() + "]" + order.getPurchaseGroupName());
                mHeaderHolder.supplierCode.setText(order.getSupplierCode());
                mHeaderHolder.orderNo.setText(order.getOrderNo());
                mHeaderHolder.orderTypeName.setText(order.getOrderType());
                goodsList = order.getItemList();
                addItems(goodsList);
                // Rows read this field each time they are bound, so it affects rows bound after it
                // is stored.
                deliveryFlag = order.getDeliveryFlag();

                // Both header labels switch wording on orderProp, while the values come from the
                // same two response fields.
                if (orderProp == ORDER_GOODS) {
                    mHeaderHolder.orderGoodsPlace.setText("订货地：" + order.getOrderGoodsPlace());
                    mHeaderHolder.receiveAddress.setText("收货地：" + order.getReceiveAddress());
                } else {
                    mHeaderHolder.orderGoodsPlace.setText("发起地：" + order.getOrderGoodsPlace());
                    mHeaderHolder.receiveAddress.setText("取货地：" + order.getReceiveAddress());
                }
            }

            @Override
            public void onFinish() {
                // Ends the refresh indicator started for onBGARefresh.
                stopRefreshing();
            }
        });
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_order_detail_cx;
    }
}
