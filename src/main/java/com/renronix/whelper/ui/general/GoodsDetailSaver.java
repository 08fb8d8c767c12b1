/*
 * Looks up a goods code and hands the result back through shared storage. loadGoodsDetail queries
 * the goods properties and wraps the name and code in a PositionDetailItem. It stores the item in
 * Hawk under GOODS_RESULT and then finishes the activity behind httpInterface, which must be a
 * BaseActivity.
 */
package com.renronix.whelper.ui.general;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.net.HttpInterface;
import com.renronix.lib.net.HttpUtil;
import com.renronix.whelper.entity.general.GoodsProperties;
import com.renronix.whelper.entity.general.PositionDetailItem;

import java.util.Map;

class GoodsDetailSaver {
    private HttpInterface httpInterface;

    GoodsDetailSaver(HttpInterface httpInterface) {
        this.httpInterface = httpInterface;
    }

    void loadGoodsDetail(String goodsCode) {
        Map<String, Object> params = BarCodeDispatcher.createParams();
        params.put("goodsCode", goodsCode);
        HttpUtil.http("https://app.example/app-server/warehouseSoa/queryGoodsProperties", params, new BarCodeDispatcher.GeneralErrorCallBack<GoodsProperties>(httpInterface) {
            @Override
            protected void onSuccess(GoodsProperties result) {
                saveGoodsDetail(result);
            }

            protected void saveGoodsDetail(GoodsProperties properties) {
                PositionDetailItem item = new PositionDetailItem();
                item.setGoodsName(properties.getGoodsName());
                item.setGoodsCode(properties.getGoodsCode());
                // Quantity and unit are fixed at one EA whatever the response holds; only the name
                // and code come from the server.
                item.setGoodsQuantity("1");
                item.setGoodsUnitExtension("EA");
                item.setGoodsQuantityExtension("1");
                Hawk.put("GOODS_RESULT", item);
                if (GoodsDetailSaver.this.httpInterface != null) ((BaseActivity) GoodsDetailSaver.this.httpInterface).finish();
            }
        });
    }

}
