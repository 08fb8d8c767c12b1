/*
 * Shows the item lines of one board-combination record in a pull-to-refresh list. initData reads
 * the record number and an entitled value from the launching Intent and builds the title from
 * them. onBGARefresh posts both values as a JSON body to the search service. It passes the
 * returned data list to the base class's addItems, and the adapter binds each item's name,
 * barcode, SKU and package figures into one row.
 */
package com.renronix.whelper.ui.dc;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.google.gson.Gson;
import com.wm.wmcommon.base.BaseRecyclerActivity;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.util.CommonUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.dc.HuIdentItemBean;
import com.renronix.whelper.util.ApiCallback;
import com.renronix.widgets.ThreeParagraphView;

import java.util.HashMap;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 合板明细信息
 */
public class HuIdentActivity extends BaseRecyclerActivity {

    /**
     * Record number from the Intent extra "huIdentNo"; it picks the title form and is sent as
     * "huIdent" in every search request.
     */
    private String huIdentNo;
    /**
     * Taken from the Intent extra "entitled" and passed through unchanged as the request field of
     * the same name.
     */
    private String entitled;

    @Override
    protected int loadLayoutId() {
        return super.loadLayoutId();
    }

    @Override
    protected void initData() {
        super.initData();
        // Multi-line is needed because the styled title puts a newline between the heading and the
        // record number.
        mTitle.setSingleLine(false);
        huIdentNo = getIntent().getStringExtra("huIdentNo");
        entitled = getIntent().getStringExtra("entitled");

        // With no record number only the plain heading is shown; otherwise the number goes on a
        // second, smaller line.
        if (StrUtil.isEmpty(huIdentNo)) {
            mTitle.setText("合板明细");
        } else {
            SpannableStringBuilder ss = handleStyle(this, "合板明细\n", huIdentNo);
            mTitle.setText(ss);
        }
    }

    /**
     * Spannable fill column data
     *
     * @param context context
     * @return Spanable
     */
    private SpannableStringBuilder handleStyle(Context context, String str1, String str2) {
        // Styles the text in two ranges split at str1.length(): str1 gets the tv_black color at
        // 18dp, str2 gets the divider_line color at 15dp. For the title call, str1 is four
        // characters plus "\n", so indices 0 to 5 are the large dark heading and everything from 5
        // to the end is the number.
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(str1 + str2);
        spanBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.tv_black)),
                0, str1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spanBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.divider_line)),
                str1.length(), (str1 + str2).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spanBuilder.setSpan(new AbsoluteSizeSpan((int) CommonUtil.dp2px(context, 18f)), 0, str1.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spanBuilder.setSpan(new AbsoluteSizeSpan((int) CommonUtil.dp2px(context, 15f)), str1.length(), (str1 + str2).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spanBuilder;
    }

    @Override
    protected LBaseAdapter getLBaseAdapter() {
        // Each row uses item_huident_info and expects its data object to be a HuIdentItemBean,
        // which is the cast made in onBindItem.
        return new LBaseAdapter(R.layout.item_huident_info) {
            @Override
            public void onBindItem(BaseHolder vh, int position, Object data) {
                HuIdentItemBean bean = (HuIdentItemBean) data;
                bindHuIdentItem(vh, position, bean);
            }

            /****
             * Hu合板商品明细
             */
            public void bindHuIdentItem(BaseHolder vh, int position, HuIdentItemBean bean) {
                vh.setText(R.id.id_tv_name, bean.getSimple_name());
                vh.setText(R.id.id_tv_bar, bean.getBarcode());
                vh.setText(R.id.id_tv_sku, bean.getSku());
                ThreeParagraphView st_nums = (ThreeParagraphView) vh.getView(R.id.id_st_nums);
                // The centre text of the three-part view holds the delivery package quantity and
                // the right text holds the delivery package value.
                st_nums.setCenterTxt(bean.getDelivery_package_qty());
                st_nums.setRightTxt(bean.getDelivery_package());
            }
        };
    }

    @Override
    public void onBGARefresh(boolean refresh) {
        // Work starts only for a refresh, so a call with false sends no request.
        if (refresh) {
            HashMap<String, String> data = new HashMap<>();
            data.put("huIdent", huIdentNo);
            data.put("entitled", entitled);
            showLoadingView();
            RequestParams requestParams = new RequestParams(
                    "http://tu-service.example/tu/searchtu");
            // The body is JSON, for example {"huIdent":"<number>","entitled":"<value>"}.
            requestParams.setBodyContent(new Gson().toJson(data));
            x.http().post(requestParams, new ApiCallback<String>(this, "0000", "-1") {
                @Override
                public void onSuccessResult(String jsonString) {
                    // The whole response is parsed into the same bean type the rows use, and its
                    // getData() supplies the row list.
                    HuIdentItemBean jsonBean = new Gson().fromJson(jsonString, HuIdentItemBean.class);
                    if (jsonBean != null) {
                        addItems(jsonBean.getData(), true);
                    }
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                    // onFinished stops the refresh indicator whatever the outcome of the request.
                    stopRefreshing();
                }
            });
        }
    }
}
