/*
 * Shows figures for one product. The goods code comes from the GOODS_CODE extra set by
 * startProductDisplayAct, and the request to queryGoodsDetail is sent from processLogic. The
 * success callback writes the code and name into the title row, item-based figures into the left
 * column and unit-based figures into the right column.
 */
package com.renronix.whelper.ui.general;

import android.app.Activity;
import android.content.Intent;

import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.general.GoodsDetail;
import com.renronix.widgets.ThreeParagraphView;

import java.util.Map;

public class ProductDisplayAct extends GeneralBaseAct {
    /**
     * Intent extra key written by startProductDisplayAct and read back in processLogic.
     */
    private static final String GOODS_CODE = "goods_Code";
    /**
     * Left column: the item percentage, item total and completed items.
     */
    private ThreeParagraphView mAdpdLeftDegree, mAdpdLeftTotal, mAdpdLeftPick;
    /**
     * Right column: the unit percentage, unit total and unit item figure.
     */
    private ThreeParagraphView mAdpdRightDegree, mAdpdRightTotal, mAdpdRightPick;

    public static void startProductDisplayAct(Activity from, String goodsCode) {
        from.startActivity(new Intent(from, ProductDisplayAct.class).putExtra(GOODS_CODE, goodsCode));
    }

    @Override
    protected void initViews() {
        super.initViews();
        mAdpdLeftDegree = $(R.id.adpd_left_degree);
        mAdpdLeftTotal = $(R.id.adpd_left_total);
        mAdpdLeftPick = $(R.id.adpd_left_pick);
        mAdpdRightDegree = $(R.id.adpd_right_degree);
        mAdpdRightTotal = $(R.id.adpd_right_total);
        mAdpdRightPick = $(R.id.adpd_right_pick);
    }

    @Override
    protected void processLogic() {
        // 未传入商品编码时使用扫描参数
        String code = getIntent().getStringExtra(GOODS_CODE);
        Map<String, Object> params = BarCodeDispatcher.createParams();
        // An empty extra counts the same as a missing one, so both fall back to getParam().
        params.put("goodsCode", StrUtil.isEmpty(code) ? getParam() : code);
        HttpUtil.http("https://app.example/app-server/warehouseSoa/queryGoodsDetail", params, new BarCodeDispatcher.GeneralErrorCallBack<GoodsDetail>(this) {
            @Override
            protected void onSuccess(GoodsDetail goodsDetail) {
                showGoodsDetail(goodsDetail);
            }

            protected void showGoodsDetail(GoodsDetail data) {
                // The title row shows the code returned by the server, not the code that was sent.
                mCgenTitle.setLeftTxt(data.getGoodsCode()).setRightTxt(data.getGoodsName());
                mAdpdLeftDegree.setCenterTxt(data.getItemPercent());
                mAdpdLeftTotal.setCenterTxt(data.getItemTotal());
                mAdpdLeftPick.setCenterTxt(data.getCompleteItem());

                mAdpdRightDegree.setCenterTxt(data.getUnitPercent());
                mAdpdRightTotal.setCenterTxt(data.getUnitTotal());
                mAdpdRightPick.setCenterTxt(data.getUnitItem());
            }
        });
    }

    @Override
    protected int loadLayoutId() {
        // Uses the layout act_dc_product_dispaly, spelled as the resource is named.
        return R.layout.act_dc_product_dispaly;
    }
}
