/*
 * Shows warehouse position statistics: a summary header above three tabs. Each tab is a
 * WarePositionFra built with its own area-list endpoint: shelf area, attic area and return area.
 * initData builds the fragments, their titles and the fragment adapter, then calls the base setup.
 * processLogic loads the header once from positionMain with the stored center number, filling
 * three counters and three text labels.
 */
package com.renronix.whelper.ui.warehouse;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseTabLayoutActivity;
import com.renronix.lib.adapter.LBaseFragmentAdapter;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.warehouse.WarePositionBean;
import com.renronix.whelper.widget.CocurrentTitleView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 仓位统计 <br/>
 */
public class WarePositionAct extends BaseTabLayoutActivity {

	/**
	 * Despite their names, these three views show the box total, the money sum and the usage
	 * percent.
	 */
	private CocurrentTitleView mPosReceiveCount;
    private CocurrentTitleView mPosNotReceiveCount;
    private CocurrentTitleView mPosProgressPercent;
    /**
     * Labels for total, empty and used position counts, each with a fixed caption before the
     * number.
     */
    private TextView mPosTotalCount, mPosLorryCount, mPosVendorCount;

    public static void startWarePositionAct(Activity activity) {
        activity.startActivity(new Intent(activity, WarePositionAct.class));
    }

    @Override
    protected void initViews() {
    	super.initViews();
    	mPosReceiveCount = ((CocurrentTitleView) $(R.id.pos_receiveCount));
    	mPosNotReceiveCount = ((CocurrentTitleView) $(R.id.pos_notReceiveCount));
    	mPosProgressPercent = ((CocurrentTitleView) $(R.id.pos_progressPercent));
    	mPosTotalCount = ((TextView) $(R.id.pos_totalCount));
    	mPosLorryCount = ((TextView) $(R.id.pos_lorryCount));
    	mPosVendorCount = ((TextView) $(R.id.pos_vendorCount));
    }

    @Override
    protected void initData() {
        setTitleStr("仓位统计");
        // Fragments and titles line up by index, so tab 0 is the shelf area, tab 1 the attic area
        // and tab 2 the return area.
        List<Fragment> fragmenList = new ArrayList<>();
        fragmenList.add(WarePositionFra.newInstance("https://api.example/app-server/warehouseSoa/positionRakAreaList"));
        fragmenList.add(WarePositionFra.newInstance("https://api.example/app-server/warehouseSoa/positionAtticAreaList"));
        fragmenList.add(WarePositionFra.newInstance("https://api.example/app-server/warehouseSoa/positionReturnAreaList"));
        mTitles = new String[]{"货架区", " 阁楼区", "退货区"};
        // mTitles and mFragmentAdapter are base class fields, filled here before super.initData()
        // is called.
        mFragmentAdapter = new LBaseFragmentAdapter(getSupportFragmentManager(), fragmenList, mTitles);
        super.initData();
    }

    @Override
    protected void processLogic() {
        httpPositionMain();
    }

    /**
     * Public, so the header can be reloaded without recreating the tabs; each tab fetches its own
     * list.
     */
    public void httpPositionMain() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("DCNo", Hawk.get("WARE_DCNO", ""));
        HttpUtil.http("https://api.example/app-server/warehouseSoa/positionMain", map, new HttpCallBack<WarePositionBean>(this, false) {
            @Override
            protected void onSuccess(WarePositionBean o) {
                fillMain(o);
            }

            protected void fillMain(WarePositionBean positionBean) {
            	// The box total and the money sum go into the two left counters.
            	mPosReceiveCount.setCocurrentNum(positionBean.getBoxTotal());
            	mPosNotReceiveCount.setCocurrentNum(positionBean.getSumMoney());
            	mPosProgressPercent.setCocurrentNum(positionBean.getUsePercent());
            	// Each caption keeps two spaces before the value, so a total of 120 reads "总仓位
            	// 120".
            	mPosTotalCount.setText(StrUtil.strDefFormat("总仓位  %s", positionBean.getPositionTotal()));
            	mPosLorryCount.setText(StrUtil.strDefFormat("空仓位  %s", positionBean.getEmptyPosition()));
            	mPosVendorCount.setText(StrUtil.strDefFormat("已使用  %s", positionBean.getUsePosition()));
            }
        });
    }

	@Override
	protected int loadLayoutId() {
		return R.layout.act_ware_position;
	}
}
