/*
 * Shows one scheduled promotion item's details and lets the user approve or reject it. The goods
 * id and workflow task id arrive as intent extras. processLogic loads the detail by goods id, and
 * bindValue fills every label and uses the back and check flags to decide which action buttons
 * exist. The bottom bar is settled when the request finishes. Approving posts a check request from
 * here, while rejecting opens a feedback screen that carries the same request map; the completed
 * outcome of either path ends in sendSuccessMessage.
 */
package com.renronix.whelper.ui.promotion;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.promotion.GoodsDetail;
import com.renronix.whelper.entity.promotion.PromoteCheck;
import com.renronix.whelper.entity.promotion.PromoteProduct;
import com.renronix.whelper.ui.common.FeedbackAct;
import com.renronix.widgets.DrawableCenterTextView;

import java.util.Collections;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ScheduleGoodsDetailAct extends BaseActivity {

    private TextView mAsgdTitle;
    private TextView mAsgdTheme;
    private TextView mAsgdWay;
    private TextView mAsgdFree;
    private TextView mAsgdCuTheme;
    private TextView mAsgdDesc;
    private TextView mAsgdYusell;
    private TextView mAsgdYusales;
    private TextView mAsgdGcount;
    private TextView mAsgdHsell;
    private TextView mAsgdYsell;
    private TextView mAsgdCuprice;
    private TextView mAsgdZheprice;
    private TextView mAsgdBuprice;
    private TextView mAsgdZheprice2;
    private TextView mAsgdZhemao;
    private TextView mAsgdYsellNum;
    private TextView mAsgdAvg;
    private TextView mAsgdT1;
    private TextView mAsgdT2;
    private TextView mAsgdT3;
    private TextView mAsgdT4;
    private TextView mAsgdT5;
    private TextView mAsgdT6;
    private TextView mAsgdT7;
    private TextView mAsgdT8;
    private TextView mAsgdT9;
    private LinearLayout mAsgdBottomLay;
    private DrawableCenterTextView mAsgdReject;
    private DrawableCenterTextView mAsgdConfirm;

    /**
     * Set by bindValue to true when the detail allows rejecting, approving or both; onFinish reads
     * it, so it stays false and the bar stays hidden if the detail never binds.
     */
    private boolean show;

    /**
     * The extra keys here must match the ones read in processLogic and toReject: a missing goods
     * id makes processLogic skip loading, and a missing task id makes toReject ignore taps.
     */
    public static void startScheduleGoodsDetailAct(Context context, String goodsId, String bpmTaskId) {
        context.startActivity(new Intent(context, ScheduleGoodsDetailAct.class).putExtra("goodsId", goodsId).putExtra("bpmTaskId", bpmTaskId));
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_schedule_goods_detail;
    }

    @Override
    protected void initViews() {
        mAsgdTitle = $(R.id.asgd_title);
        mAsgdTheme = $(R.id.asgd_theme);
        mAsgdWay = $(R.id.asgd_way);
        mAsgdFree = $(R.id.asgd_free);
        mAsgdCuTheme = $(R.id.asgd_cu_theme);
        mAsgdDesc = $(R.id.asgd_desc);
        mAsgdYusell = $(R.id.asgd_yusell);
        mAsgdYusales = $(R.id.asgd_yusales);
        mAsgdGcount = $(R.id.asgd_gcount);
        mAsgdHsell = $(R.id.asgd_hsell);
        mAsgdYsell = $(R.id.asgd_ysell);
        mAsgdCuprice = $(R.id.asgd_cuprice);
        mAsgdZheprice = $(R.id.asgd_zheprice);
        mAsgdBuprice = $(R.id.asgd_buprice);
        mAsgdZheprice2 = $(R.id.asgd_zheprice2);
        mAsgdZhemao = $(R.id.asgd_zhemao);
        mAsgdYsellNum = $(R.id.asgd_ysell_num);
        mAsgdAvg = $(R.id.asgd_avg);
        mAsgdT1 = $(R.id.asgd_t1);
        mAsgdT2 = $(R.id.asgd_t2);
        mAsgdT3 = $(R.id.asgd_t3);
        mAsgdT4 = $(R.id.asgd_t4);
        mAsgdT5 = $(R.id.asgd_t5);
        mAsgdT6 = $(R.id.asgd_t6);
        mAsgdT7 = $(R.id.asgd_t7);
        mAsgdT8 = $(R.id.asgd_t8);
        mAsgdT9 = $(R.id.asgd_t9);
        mAsgdBottomLay = $(R.id.asgd_bottom_lay);
        mAsgdReject = $(R.id.asgd_reject);
        mAsgdConfirm = $(R.id.asgd_confirm);
    }

    @Override
    protected void initData() {
        setTitleStr("商品详情");
    }

    @Override
    protected void processLogic() {
        String goodsId = getIntent().getStringExtra("goodsId");
        // Without a goods id no request is made, so the labels keep their layout text and the
        // bottom bar is never touched.
        if (goodsId == null) return;
        HttpUtil.http("https://app.example/app-server/pmschedule/goods/" + goodsId, new HttpCallBack<GoodsDetail>(this) {
            @Override
            protected void onSuccess(GoodsDetail result) {
                onDetailLoaded(result);
            }

            protected void onDetailLoaded(GoodsDetail detail) {
                bindValue(detail);
            }

            @Override
            public void onFinish() {
                // Runs when the request ends; the bar shows only when the callback reports success
                // and bindValue set show, e.g. back flag true and check flag false shows the bar
                // with only the reject button visible.
                if (mAsgdBottomLay != null) mAsgdBottomLay.setVisibility((success && show) ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void bindValue(GoodsDetail detail) {
        // The values after the empty string fill the %s slots in order, so the title reads goods
        // number, a hyphen, then goods name.
        mAsgdTitle.setText(StrUtil.strFormat("%s-%s", "", detail.getGoodsNo(), detail.getGoodsName()));
        mAsgdTheme.setText(StrUtil.strFormat("促销级别:%s", "", detail.getPromotionLevelName()));
        mAsgdWay.setText(StrUtil.strFormat("促销方式:%s", "", detail.getPromotionMethod()));
        mAsgdFree.setText(StrUtil.strFormat("赠品:%s", "", detail.getGiftNames()));
        mAsgdCuTheme.setText(StrUtil.strFormat("促销主题:%s", "", detail.getPromotionThemeName()));
        mAsgdDesc.setText(StrUtil.strFormat("活动描述:%s", "", detail.getActivityDescription()));
        mAsgdYusell.setText(StrUtil.strFormat("预估销售(千元):%s", "", detail.getEstimatedSales()));
        mAsgdYusales.setText(StrUtil.strFormat("预估销量(EA/KG):%s", "", detail.getForecastSales()));
        mAsgdGcount.setText(StrUtil.strFormat("供货数量(EA/KG):%s", "", detail.getApplyCount()));
        mAsgdHsell.setText(StrUtil.strFormat("合图预估销售(千元):%s", "", detail.getGroupEstimatedSales()));
        mAsgdYsell.setText(StrUtil.strFormat("合图预估销量(EA/KG):%s", "", detail.getGroupForecastSales()));
        mAsgdCuprice.setText(StrUtil.strFormat("促销售价(元):%s", "", detail.getPromotionBrtwr()));
        mAsgdZheprice.setText(StrUtil.strFormat("折合售价(元):%s", "", detail.getReducedPrice()));
        mAsgdBuprice.setText(StrUtil.strFormat("补偿后进价(元):%s", "", detail.getCompensationBrtpr()));
        mAsgdZheprice2.setText(StrUtil.strFormat("促销进价(元):%s", "", detail.getPromotionBrtpr()));
        // The percent sign is passed as the first argument instead of being written into the
        // pattern, where a bare % would be read as a format specifier; the caption then shows % in
        // parentheses before the rate.
        mAsgdZhemao.setText(StrUtil.strFormat("促销毛利率(%s):%s", "", "%", detail.getPromotionGrossRate()));
        mAsgdYsellNum.setText(StrUtil.strFormat("预测销量(D-40):%s", "", detail.getD40forecastSales()));
        mAsgdAvg.setText(StrUtil.strFormat("商品前四个档期平均销售额(千元):%s", "", detail.getGoodsSalesIn4Schedule()));
        // T1, T4 and T7 take price, sales and schedule of the lowest-price entry, T2, T5 and T8
        // those of the second-sales entry, and T3, T6 and T9 those of the latest entry.
        mAsgdT1.setText(detail.getPriceOfLowestPrice());
        mAsgdT4.setText(detail.getSalesOfLowestPrice());
        mAsgdT7.setText(detail.getScheduleOfLowestPrice());
        mAsgdT2.setText(detail.getPriceOfSecondSales());
        mAsgdT5.setText(detail.getSalesOfSecondSales());
        mAsgdT8.setText(detail.getScheduleOfSecondSales());
        mAsgdT3.setText(detail.getPriceOfLastest());
        mAsgdT6.setText(detail.getSalesOfLastest());
        mAsgdT9.setText(detail.getScheduleOfLatest());
        // INVISIBLE rather than GONE keeps a hidden button's space, so the other button does not
        // shift within the bar.
        show = (detail.isBackFlag() || detail.isCheckFlag());
        mAsgdReject.setVisibility(detail.isBackFlag() ? View.VISIBLE : View.INVISIBLE);
        mAsgdConfirm.setVisibility(detail.isCheckFlag() ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 驳回或通过审核
     */
    public void toReject(View v) {
        // Both ids are re-read from the intent; if either is missing the tap does nothing.
        String goodsId = getIntent().getStringExtra("goodsId");
        String bpmTaskId = getIntent().getStringExtra("bpmTaskId");
        if (goodsId == null || bpmTaskId == null) return;
        Map<String, Object> map = new ArrayMap<>();
        // checkType is check_back only for the reject button; a tap from any other view id counts
        // as approval with check_yes.
        map.put("checkList", Collections.singletonList(new PromoteCheck(goodsId, bpmTaskId)));
        boolean reject = v.getId() == R.id.asgd_reject;
        map.put("checkType", reject ? "check_back" : "check_yes");
        if (reject) {
            // A rejection needs an opinion, so no request is posted here; the feedback screen gets
            // its title, the check URL, the field name content and the prepared map.
            FeedbackAct.startFeedbackAct(this, "驳回意见", "https://app.example/app-server/pmschedule/goods/check", "content", map);
        } else {
            HttpUtil.http("https://app.example/app-server/pmschedule/goods/check", map, new HttpCallBack<Void>(this) {
                @Override
                protected void onSuccessWithNull(Void result) {
                    onRejectSuccess(result);
                }

                protected void onRejectSuccess(Void result) {
                    sendSuccessMessage();
                }

            });
        }
    }

/**
 * Shared end of approve and reject: a toast, a new PromoteProduct posted on the default EventBus
 * for any subscribers, then finish() closes this screen.
 */
private void sendSuccessMessage() {
    showSuccessToast("操作成功！");
    EventBus.getDefault().post(new PromoteProduct());
    finish();

}

@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    switch (requestCode) {
        // Only request code 101 with RESULT_OK runs the success steps; any other code or result
        // leaves the screen open with no toast or event.
        case 101:
            if (RESULT_OK == resultCode) {
                sendSuccessMessage();
            }
            break;
    }
}
}
