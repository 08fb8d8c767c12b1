/*
 * Shows the per-site detail table for one SKU picked on the summary screen, reusing the summary
 * layout and FixationTableAdapter. initData builds the column titles from a base array plus
 * columns chosen by the "fml" and "gkc" extras, and processLogic fetches the rows for the stored
 * menu type, the SKU and the "diqu" extra. loadDetail then sets the site column, titles and cells
 * on the panel and titles the screen with the SKU name.
 */
package com.renronix.whelper.ui.promotion;

import android.content.pm.ActivityInfo;

import com.kelin.scrollablepanel.library.ScrollablePanel;
import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.common.WaterMark;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.adapter.FixationTableAdapter;
import com.renronix.whelper.entity.promotion.Fixation;
import com.renronix.whelper.entity.promotion.LoactMenu;
import com.renronix.whelper.entity.promotion.TableItemCq;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 异常明细表
 */
public class PromotionTableDetailAct extends BaseActivity {

    private static final String TAG = PromotionTableDetailAct.class.getSimpleName();

    private FixationTableAdapter mScrollablePanelAdapter;
    private ScrollablePanel mScrollablePanel;
    private List<String> mTitles;// 标题
    private LoactMenu mLoactMenu;

    /**
     * SKU from the "sku" extra; it is 0 when the extra is missing.
     */
    private int mSku;
    private boolean fml;
    private boolean gkc;


    @Override
    protected void initViews() {
        mScrollablePanel = (ScrollablePanel) $(R.id.scrollable_panel);
    }

    @Override
    protected void initData() {
        mLoactMenu = Hawk.get("LoactMenu", new LoactMenu());
        mScrollablePanelAdapter = new FixationTableAdapter();
        mScrollablePanelAdapter.setShowHeader(true);
        mTitles = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.PromotionTableTitleCqInfo)));
        mSku = getIntent().getIntExtra("sku", 0);
        fml = getIntent().getBooleanExtra("fml", false);
        gkc = getIntent().getBooleanExtra("gkc", false);
        // Non-fml types get the stock columns, and only gkc adds the two high-stock columns
        // between stock cost and the pending quantities; fml gets the eight sales columns instead.
        if (!fml) {
            mTitles.add("库存数量");
            mTitles.add("库存成本");
            if (gkc) {
                mTitles.add("高库存量");
                mTitles.add("高库存金额");
            }
            mTitles.add("待收数量");
            mTitles.add("待退数量");
        } else {
            mTitles.add("平均售价");
            mTitles.add("销售量");
            mTitles.add("销售额");
            mTitles.add("销售成本");
            mTitles.add("净毛利额");
            mTitles.add("净毛利率");
            mTitles.add("毛利补偿");
            mTitles.add("商损");
        }
        // Same watermark source as the summary screen, built from the stored "LOGIN_USER_PHONE"
        // list.
        findViewById(R.id.scrollable_root).setBackground(new WaterMark(this, Hawk.get("LOGIN_USER_PHONE", new ArrayList<String>()), -30, 16));
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        try {
            // The requested value is ignored and BEHIND is always set, so the screen follows the
            // orientation of the activity below it; failures are only logged.
            super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
        }
    }

    @Override
    protected void processLogic() {
        // The SKU goes into the path, and the area code from the summary screen is sent as the
        // "diqu" query parameter.
        String format = String.format("https://server.example/app-server/abnormal/detail/%s/%s?diqu=%s", mLoactMenu.getType(), mSku, getIntent().getStringExtra("diqu"));
        HttpUtil.httpGet(format, new HttpCallBack<List<TableItemCq>>(this) {
            @Override
            protected void onSuccess(List<TableItemCq> data) {
                loadDetail(data);
            }

            protected void loadDetail(List<TableItemCq> summaries) {
                if (ArrayUtil.isNotEmpty(summaries)) {
                    // The title is only replaced when at least one row came back, and it uses the
                    // first row's SKU name.
                    setTitleStr(summaries.get(0).getC00_sku_name());
                }
                final List<Fixation> leftList = new ArrayList<>();
                final List<List<String>> cellList = new ArrayList<>();
                // Each row becomes one site: the left column holds the site number and name, and
                // the cells come from getDatileData with the same fml and gkc flags used for the
                // titles.
                for (TableItemCq item : summaries) {
                    cellList.add(item.getDatileData(fml, gkc));
                    leftList.add(new Fixation(String.valueOf(item.getC00_site()), item.getC00_site_name()));
                }
                mScrollablePanelAdapter.setFixations(leftList);
                mScrollablePanelAdapter.setTitles(mTitles);
                mScrollablePanelAdapter.setCells(cellList);
                mScrollablePanel.setPanelAdapter(mScrollablePanelAdapter);
            }
        });
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_promotion_table;
    }
}
