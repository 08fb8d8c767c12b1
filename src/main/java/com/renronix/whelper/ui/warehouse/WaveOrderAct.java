/*
 * Shows the storage-type task progress for one wave in a refreshable list. The caller passes the
 * title, DC number and wave number as Intent extras. initData sets the title from those extras.
 * Each refresh posts the DC number and wave number and appends the returned rows to the list. The
 * adapter writes each row's totals, completed counts, pending counts and rate into the
 * item_big_shop layout.
 */
package com.renronix.whelper.ui.warehouse;

import android.app.Activity;
import android.content.Intent;

import androidx.collection.ArrayMap;

import com.wm.wmcommon.base.BaseRecyclerActivity;
import com.wm.wmcommon.util.ContractUtils;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.warehouse.BigShopListBean;

import java.util.List;
import java.util.Map;

/** 波次单订单 */
public class WaveOrderAct extends BaseRecyclerActivity {
    public static final String WAVENO    = "waveNo";
    public static final String WAVETITLE = "waveTitle";
    /**
     * Launch helper that packs the three values into the Intent extras that initData and
     * onBGARefresh read back.
     */
    public static void startWaveOrderAct(Activity activity, String waveTitle, String dcNo, String waveNo) {
        activity.startActivity(new Intent(activity, WaveOrderAct.class).putExtra(WAVENO, waveNo)
            .putExtra(WAVETITLE, waveTitle).putExtra("WARE_DCNO", dcNo));
    }

    @Override
    protected void initData() {
        // Sets the title from the extra before the base class's own data setup runs.
        setTitleStr(getIntent().getStringExtra(WAVETITLE));
        super.initData();
    }

    @Override
    protected LBaseAdapter getLBaseAdapter() {
        return new LBaseAdapter(R.layout.item_big_shop) {
            @Override
            public void onBindItem(BaseHolder holder, int position, Object item) {
                // Items arrive untyped and are cast here, so the list must hold only
                // BigShopListBean rows.
                bindBigShopItem(holder, position, (BigShopListBean) item);
            }
            public void bindBigShopItem(BaseHolder holder, int position, BigShopListBean item) {
                holder.setText(R.id.bigitem_title, item.getStorageType());
                // The four counters go through ContractUtils bound to this holder, each into its
                // own view id.
                ContractUtils.getUtils().bindHolder(holder).setParagraphCenter(R.id.bigitem_total, item.getTaskTotalNum())
                    .setParagraphCenter(R.id.bigitem_over, item.getTaskCompleteNum())
                    .setParagraphCenter(R.id.bigitem_not, item.getTaskNotCompleteNum())
                    .setParagraphCenter(R.id.bigitem_rate, item.getTaskCompleteRate());
            }
        };
    }

    @Override
    public void onBGARefresh(boolean isPullDown) {
        Map<String, Object> paramMap = new ArrayMap<>();
        // The DC number is read under the literal key "WARE_DCNO", which must match the key used
        // in startWaveOrderAct.
        paramMap.put("DCNo", getIntent().getStringExtra("WARE_DCNO"));
        paramMap.put(WAVENO, getIntent().getStringExtra(WAVENO));
        HttpUtil.http("https://app.example/wmapp-server/warehouseSoa/smallShopWaveList", paramMap, new HttpCallBack<List<BigShopListBean>>(this, false) {
            @Override
            protected void onSuccess(List<BigShopListBean> data) {addShops((List) data);}
            protected void addShops(List<BigShopListBean> data) {addItems(data);}
            @Override
            public void onFinish() {
                // Stops the refresh indicator when the request finishes, so it also stops after a
                // failed request.
                stopRefreshing();
            }
        });
    }
}
