/*
 * Shows a goods-volume statistics screen, with the title set to "PCD管理". initViews binds the views
 * and processLogic sends one request with no parameters. The response callback fills the text
 * views and picks a yellow, red or green state by comparing the current goods count with the
 * two-month average. The callback reads the view fields that initViews assigns, so it relies on
 * initViews having run before processLogic.
 */
package com.renronix.whelper.ui.pcd;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.PcdGoodsStatistics;

import java.util.HashMap;

public class PcdAct extends BaseActivity {

    private TextView tv_percent;
    private TextView tv_amountValue;
    private TextView tv_twoMonthsMax;
    private TextView tv_twoMonthsMin;
    private TextView tv_twoMonthsAverage;
    private TextView tv_goodsQuantity;
    private ImageView iv_percent;

    @Override
    protected int loadLayoutId() {
        return R.layout.act_pcd;
    }

    @Override
    protected void initViews() {
        tv_percent = $(R.id.tv_percent);
        tv_amountValue = $(R.id.tv_amountValue);
        tv_twoMonthsMax = $(R.id.tv_twoMonthsMax);
        tv_twoMonthsMin = $(R.id.tv_twoMonthsMin);
        tv_twoMonthsAverage = $(R.id.tv_twoMonthsAverage);
        tv_goodsQuantity = $(R.id.tv_goodsQuantity);
        iv_percent = $(R.id.iv_percent);
    }

    @Override
    protected void initData() {
        setTitleStr("PCD管理");
    }

    @Override
    protected void processLogic() {
        httpReqData();
    }

    private void httpReqData() {
        HttpUtil.http("https://api.example/app-server/pcdmanage/goodsStatistics", new HashMap<>(), new HttpCallBack<PcdGoodsStatistics>(this, true) {
            @Override
            protected void onSuccess(PcdGoodsStatistics data) {
                showStatistics(data);
            }

            // Adds nothing beyond the base behaviour; it only delegates to super.
            @Override
            public void onFinish() {
                super.onFinish();
            }

            protected void showStatistics(PcdGoodsStatistics result) {
                // The average is shown with a trailing sign, e.g. 85 becomes "85%".
                String percentStr = result.getAveragePercent() + "%";
                SpannableString spannableString = new SpannableString(percentStr);//定义spannableString
                // The span starts at the index StrUtil.getMatcherIndex returns for "%" and runs to
                // the end of the string. AbsoluteSizeSpan with dip=true sizes that part at 22 dp,
                // leaving the number at the view's own size.
                spannableString.setSpan(new AbsoluteSizeSpan(22, true), StrUtil.getMatcherIndex(percentStr, "%"), percentStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置指定位置大小
                tv_percent.setText(spannableString);
                // Goods count, vendor count and position count are stacked on three lines of one
                // view, in that order.
                tv_amountValue.setText(result.getGoodsCountdouble() + "\n" + result.getVendorCount() + "\n" + result.getPositionCount());
                tv_twoMonthsMax.setText("前两月最大值\n" + result.getTwoMonthsMax());
                tv_twoMonthsMin.setText("前两月最小值\n" + result.getTwoMonthsMin());
                tv_twoMonthsAverage.setText("前两月均箱数\n" + result.getTwoMonthsAverage());
                Float goodsCount= Float.valueOf(result.getGoodsCount());
                Float twoMonthsAverage=Float.valueOf(result.getTwoMonthsAverage());
                // The thresholds are 80% and 120% of the average. With an average of 100, a count
                // of 80 is small (yellow), 120 is large (red) and 100 is normal (green). With an
                // average of 0, a count of 0 or less falls in the first branch and any positive
                // count falls in the second.
                if(goodsCount<=0.8*twoMonthsAverage){
                    tv_goodsQuantity.setText("货量小");
                    tv_percent.setTextColor(getResources().getColor(R.color.pcd_tips_yellow));
                    // A colour resource is given as the image, so the indicator shows the same
                    // colour as the percent text.
                    iv_percent.setImageResource(R.color.pcd_tips_yellow);
                }else if(goodsCount>=1.2*twoMonthsAverage){
                    tv_goodsQuantity.setText("货量大");
                    tv_percent.setTextColor(getResources().getColor(R.color.pcd_tips_red));
                    iv_percent.setImageResource(R.color.pcd_tips_red);
                }else{
                    tv_goodsQuantity.setText("货量正常");
                    tv_percent.setTextColor(getResources().getColor(R.color.pcd_tips_green));
                    iv_percent.setImageResource(R.color.pcd_tips_green);
                }
            }
        });
    }
}
