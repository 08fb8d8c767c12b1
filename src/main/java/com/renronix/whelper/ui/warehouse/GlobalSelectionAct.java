/*
 * Shows order and task totals for the distribution center whose number is stored in Hawk under
 * "WARE_DCNO". initViews binds the header and six ThreeParagraphView fields, and puts the stored
 * warehouse title in the header. processLogic posts the center number to the stockSumDmall
 * endpoint. On success, fillSum writes each response value into the center text of its view, so
 * the views must already be bound when the response arrives.
 */
package com.renronix.whelper.ui.warehouse;

import android.app.Activity;
import android.content.Intent;

import androidx.collection.ArrayMap;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.warehouse.PandectSumDmallBean;
import com.renronix.whelper.widget.WareCommonHeader;
import com.renronix.widgets.ThreeParagraphView;

import java.util.Map;

/**
 * 全球精选页面 <br/>
 */
public class GlobalSelectionAct extends BaseActivity {

    /**
     * Header widget whose left text is the stored warehouse title, not the page title set in
     * initData.
     */
    private WareCommonHeader mGlobalTitle;
    private ThreeParagraphView mPanOrderTotalNum;
    private ThreeParagraphView mPanOrderCompleteRate;
    private ThreeParagraphView mPanOrderCompleteNum;
    private ThreeParagraphView mPanTaskTotalNum;
    private ThreeParagraphView mPanTaskCompleteRate;
    private ThreeParagraphView mPanTaskCompleteNum;

    /**
     * Passes no extras; the screen takes its title and center number from Hawk instead.
     */
    public static void startGlobalSelectionAct(Activity activity) {
        activity.startActivity(new Intent(activity, GlobalSelectionAct.class));
    }

    @Override
    protected void initViews() {
        mGlobalTitle = (WareCommonHeader) $(R.id.global_title);
        mPanOrderTotalNum = (ThreeParagraphView) $(R.id.pan_orderTotalNum);
        mPanOrderCompleteRate = (ThreeParagraphView) $(R.id.pan_orderCompleteRate);
        mPanOrderCompleteNum = (ThreeParagraphView) $(R.id.pan_orderCompleteNum);
        mPanTaskTotalNum = (ThreeParagraphView) $(R.id.pan_taskTotalNum);
        mPanTaskCompleteRate = (ThreeParagraphView) $(R.id.pan_taskCompleteRate);
        mPanTaskCompleteNum = (ThreeParagraphView) $(R.id.pan_taskCompleteNum);

        // Falls back to an empty default when no title has been stored.
        mGlobalTitle.setLeftText(Hawk.get("WARE_TITLE", ""));
    }

    @Override
    protected void initData() {
        setTitleStr("全球精选");
    }

    @Override
    protected void processLogic() {
        // The request carries one parameter; if no center number is stored, the default is sent as
        // is.
        Map<String, Object> map = new ArrayMap<>();
        map.put("DCNo", Hawk.get("WARE_DCNO", ""));
        HttpUtil.http("https://api.example/app-server/warehouseSoa/stockSumDmall", map, new HttpCallBack<PandectSumDmallBean>(this) {
            @Override
            protected void onSuccess(PandectSumDmallBean o) {
                fillSum(o);
            }

            // Pairs each response getter with the view of the same name: three order figures
            // first, then three task figures.
            protected void fillSum(PandectSumDmallBean bean) {
                mPanOrderTotalNum.setCenterTxt(bean.getOrderTotalNum());
                mPanOrderCompleteRate.setCenterTxt(bean.getOrderCompleteRate());
                mPanOrderCompleteNum.setCenterTxt(bean.getOrderCompleteNum());

                mPanTaskTotalNum.setCenterTxt(bean.getTaskTotalNum());
                mPanTaskCompleteRate.setCenterTxt(bean.getTaskCompleteRate());
                mPanTaskCompleteNum.setCenterTxt(bean.getTaskCompleteNum());
            }

        });
    }


    @Override
    protected int loadLayoutId() {
        return R.layout.act_global_selection;
    }
}
