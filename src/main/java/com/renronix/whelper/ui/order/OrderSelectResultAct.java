/*
 * Shows a paged list of order items matching the query built on the order query screen.
 * startOrderSelectResultAct stores the query map in Hawk under SELECT_PARAM, and each refresh or
 * load-more reads it back, adds the page number and page size, and requests one page from the
 * server. Results go to addItems along with the refresh flag, and the refresh or load-more state
 * is stopped with the callback's success flag. Each row shows one order item under Chinese labels,
 * and the stored query is deleted once the screen is finishing.
 */
package com.renronix.whelper.ui.order;

import android.content.Context;
import android.content.Intent;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseRecyclerActivity;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.order2.OrderSelect;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查询结果
 */
public class OrderSelectResultAct extends BaseRecyclerActivity<OrderSelect>{
    /**
     * Hawk key for the query map; it is written at launch and read on every page request.
     */
    private static final String SELECT_PARAM = "SELECT_PARAM";

    public static void startOrderSelectResultAct(Context context, Map<String, String> params){
        // Stored before the activity starts, so the first onBGARefresh can already read it.
        Hawk.put(SELECT_PARAM, params);
        context.startActivity(new Intent(context,OrderSelectResultAct.class));
    }

    @Override
    protected void initData() {
        setTitleStr("查询结果");
        mLoadMore = true;
        super.initData();
    }

    @Override
    protected LBaseAdapter<OrderSelect> getLBaseAdapter() {
        return new LBaseAdapter<OrderSelect>(R.layout.item_order_select_result) {
            @Override public void onBindItem(BaseHolder holder, int position, OrderSelect item) {
                bindOrderSelect(holder, position, item);
            }
            private void bindOrderSelect(BaseHolder holder, int position, OrderSelect obj) {
                holder.setText(R.id.se_orderno,obj.getOrderNo())
                        .setText(R.id.se_supplier_code, obj.getSupplierCode())
                        .setText(R.id.se_order_name, obj.getGoodsName())
                        .setText(R.id.se_goods_code, obj.getGoodsCode())
                        .setText(R.id.se_order_xia, strFormat("下单日期：%s", obj.getOrderTime()))
                        .setText(R.id.se_order_jiao, strFormat("交货日期：%s", obj.getLeadTime()))
                        .setText(R.id.se_order_song, StrUtil.strFormat("送货单号：%s", "暂无", obj.getDeliverNo()))
                        .setText(R.id.se_order_dang, strFormat("档期号：%s", obj.getPromotionNo()))
                        .setText(R.id.se_order_type, strFormat("门店：%s %s", obj.getSiteName(), obj.getSiteNo()))
                        .setText(R.id.se_order_ding, strFormat("门店订货：%s%s", obj.getSiteOrderAmount(), obj.getSiteOrderUnit()))
                        .setText(R.id.se_order_ms, strFormat("门店商品：%s", obj.getSiteGoodsNum()))
                        .setText(R.id.se_order_pei, strFormat("配送：%s", obj.getDispatchNo()))
                        .setText(R.id.se_order_pei_num, strFormat("配送订货：%s%s", obj.getDispatchOrderAmount(), obj.getDispatchOrderUnit()))
                        .setText(R.id.se_order_peis, strFormat("配送商品：%s", obj.getDispatchGoodsNum()))
                        .setVisible(R.id.se_item_space,position > 0);
            }
        };
    }
    /**
     * Calls StrUtil.strFormat with an empty string as its second argument; the delivery-number
     * line calls it directly with 暂无 in that position.
     */
    private String strFormat(String pattern, Object... arguments) {
        return StrUtil.strFormat(pattern, "", arguments);
    }

    @Override
    public void onBGARefresh(boolean isRefresh) {
        // Falls back to an empty map when nothing is stored, so the request then carries only
        // paging values.
        Map<String, String> selectParams = Hawk.get(SELECT_PARAM, new HashMap<String, String>());
        if (mDelegate != null) {
            // put overwrites the same two keys on every call, so earlier page values never pile up
            // in the map.
            selectParams.put("pageNo", mDelegate.getCurrentPageNo() + "");
            selectParams.put("pageSize", mDelegate.getPageSize() + "");
        }
        HttpUtil.http("https://app.example/app-server/cxOrder/findOrderItemList", selectParams, new HttpCallBack<List<OrderSelect>>(this, false) {
            @Override
            protected void onSuccess(List<OrderSelect> arg) {
                applyItems(arg);
            }
            void applyItems(List<OrderSelect> args){
                // isRefresh from onBGARefresh is passed through to addItems, so a refresh and a
                // load-more are handled apart.
                addItems(args, isRefresh);
            }
            @Override
            public void onFinish() {
                // Ends the refresh or load-more state using the callback's success flag.
                stopRefreshOrMore(success);
            }
        });
    }
    @Override
    protected void onDestroy() {
        // Removes the stored query so a later screen cannot reuse it. A screen rebuilt by the
        // system still needs it.
        if (isFinishing()) Hawk.delete(SELECT_PARAM);
        super.onDestroy();
    }
}
