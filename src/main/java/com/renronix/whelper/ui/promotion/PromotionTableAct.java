/*
 * Shows a paged summary table of abnormal items for the menu type stored under "LoactMenu" in
 * Hawk, filtered by an area picked from tags built from the stored "AreaMenu" list. initData picks
 * the column titles and the default area, processLogic fetches one page for the current type, page
 * number and area code, and showSummary fills a scrollable panel with a fixed SKU column and the
 * row cells. The previous, reload and next buttons and the area tags change mPageNo or diqu and
 * then call processLogic again. Tapping a cell opens PromotionTableDetailAct for that row's SKU.
 */
package com.renronix.whelper.ui.promotion;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.kelin.scrollablepanel.library.ScrollablePanel;
import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.common.WaterMark;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.widget.WuAlertDialog;
import com.renronix.whelper.R;
import com.renronix.whelper.adapter.FixationTableAdapter;
import com.renronix.whelper.entity.Area;
import com.renronix.whelper.entity.promotion.Fixation;
import com.renronix.whelper.entity.promotion.LoactMenu;
import com.renronix.whelper.entity.promotion.TableItemCq;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 异常汇总表
 */
public class PromotionTableAct extends BaseActivity {

    private static final String TAG = PromotionTableAct.class.getSimpleName();

    private FixationTableAdapter mScrollablePanelAdapter;// 适配器
    private ScrollablePanel mScrollablePanel;
    private View mScrollablePro;
    private View mScrollableRe;
    private View mScrollableNex;
    private View scrollableOp;
    private TagFlowLayout scrollableArea;
    private List<String> mTitles;// 标题
    private LayoutInflater mLayoutInflater;// LayoutInflater对象
    private TagAdapter<Area> mAdapter;// 适配器

    private int mPageNo = 1;// 页码
    private LoactMenu mLoactMenu;
    private boolean mIsLast;// 是否加载到最后一页了,用于处理,加载到最后一页时，不再去访问网络
    private List<Area> areaMenu;
    /**
     * Rows of the page last shown with data; cell clicks look up the SKU here by row index.
     */
    private List<TableItemCq> mTableItemCqs;

    /**
     * True only for menu type "fml"; it picks the fml column titles and the getSaleRowData() row converter.
     */
    private boolean fml;
    /**
     * True only for menu type "gkc"; it keeps the two high-stock columns and is passed to
     * getStringData() and to the detail screen.
     */
    private boolean gkc;
    /**
     * Code of the selected area, sent as the "diqu" request parameter; it stays null when no area
     * list is stored.
     */
    private String diqu = null;

    @Override
    protected void initViews() {
        mScrollablePanel = (ScrollablePanel) $(R.id.scrollable_panel);
        mScrollablePro = $(R.id.scrollable_pro);
        mScrollableRe = $(R.id.scrollable_re);
        mScrollableNex = $(R.id.scrollable_nex);
        scrollableOp = $(R.id.scrollable_op);
        scrollableArea = (TagFlowLayout) $(R.id.scrollable_area);
    }

    @Override
    protected void initData() {
        scrollableOp.setVisibility(View.VISIBLE);
        // When nothing is stored, an empty LoactMenu is used, so the type checks below match no
        // known type.
        mLoactMenu = Hawk.get("LoactMenu", new LoactMenu());
        mScrollablePanelAdapter = new FixationTableAdapter();
        mLayoutInflater = LayoutInflater.from(this);
        setTitleStr(mLoactMenu.getName() + "汇总表");
        fml = TextUtils.equals("fml", mLoactMenu.getType());
        int resourceId;
        if (fml) {
            resourceId = R.array.PromotionTableTitleFml;
        } else {
            resourceId = R.array.PromotionTableTitleCq;
            setBlueMoreStr("解决说明");
        }
        gkc = TextUtils.equals("gkc", mLoactMenu.getType());
        // The titles are copied into an ArrayList because the list from Arrays.asList is
        // fixed-size and the remove calls below would throw on it.
        mTitles = new ArrayList<>(Arrays.asList(getResources().getStringArray(resourceId)));
        // For every type but "gkc", the two high-stock titles are dropped; remove(Object) does
        // nothing if a title is absent from the array.
        if (!gkc) {
            mTitles.remove("高库存量");
            mTitles.remove("高库存金额");
        }
        // The background watermark is built from the stored "LOGIN_USER_PHONE" list, or from an
        // empty list if none is stored.
        findViewById(R.id.scrollable_root).setBackground(new WaterMark(this, Hawk.get("LOGIN_USER_PHONE", new ArrayList<String>()), -60, 16));
        areaMenu = Hawk.get("AreaMenu", new ArrayList<Area>());
        // With no stored areas, mAdapter stays null, so processLogic returns before any request
        // and the table stays empty.
        if (ArrayUtil.isNotEmpty(areaMenu)) {
            scrollableArea.setAdapter(mAdapter = new TagAdapter<Area>(areaMenu) {
                @Override
                public View getView(FlowLayout parent, int position, Area s) {
                    TextView tv = (TextView) mLayoutInflater.inflate(R.layout.area_tag_view, parent, false);
                    tv.setText(s.getDesc());
                    return tv;
                }
            });
            // The first area is the default: its code is used for the first request and its tag
            // starts selected.
            diqu = areaMenu.get(0).getCode();
            mAdapter.setSelectedList(0);
            if (areaMenu.size() == 1) {
                setTitleStr(String.format("%s(%s)汇总表", mLoactMenu.getName(), areaMenu.get(0).getDesc()));
                scrollableArea.setVisibility(View.GONE);// 只有一个地区，隐藏地区选择标签
            }
        }
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // mAdapter is only set when areas exist, so a request is never sent without an area list.
        if (mAdapter == null) return;
        Map<String, Object> params = new ArrayMap<>();
        params.put("pageNo", mPageNo);
        params.put("diqu", diqu);
        HttpUtil.httpGet(String.format("https://server.example/app-server/abnormal/summary/%s", mLoactMenu.getType()), params, new HttpCallBack<List<TableItemCq>>(this) {
            @Override
            protected void onSuccessWithNull(List<TableItemCq> data) {
                showSummary(data);
            }

            protected void showSummary(List<TableItemCq> summaries) {
                // Titles are set on each response, so the header is present even when a page comes
                // back empty.
                mScrollablePanelAdapter.setTitles(mTitles);
                if (ArrayUtil.isNotEmpty(summaries)) {
                    mTableItemCqs = summaries;
                    final List<Fixation> leftList = new ArrayList<>();
                    final List<List<String>> cellList = new ArrayList<>();
                    for (TableItemCq item : summaries) {
                        // Each item yields its cell strings: the fml converter for type "fml",
                        // otherwise getStringData, which takes gkc to decide on the high-stock
                        // values.
                        List<String> strings = fml ? item.getSaleRowData() : item.getStringData(gkc);
                        cellList.add(strings);
                        // The fixed left column holds the SKU number and name, one entry per row
                        // in the same order as cellList.
                        leftList.add(new Fixation(String.valueOf(item.getC00_sku()), item.getC00_sku_name()));
                    }
                    mScrollablePanelAdapter.setFixations(leftList);
                    mScrollablePanelAdapter.setCells(cellList);
                    mScrollablePanel.setPanelAdapter(mScrollablePanelAdapter);
                    // Only a full page of 100 rows allows a next page; for example 100 rows leaves
                    // mIsLast false, while 37 rows sets it true.
                    mIsLast = summaries.size() < 100;
                } else {
                    // An empty or null page clears the cells and blocks further next-page taps.
                    mScrollablePanelAdapter.setCells(Collections.<List<String>>emptyList());
                    mIsLast = true;
                }
                mScrollablePanel.setPanelAdapter(mScrollablePanelAdapter);
            }
        });
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        bindClickListener(mMore, mScrollablePro, mScrollableRe, mScrollableNex);
        mScrollablePanelAdapter.setCellClickListener(new FixationTableAdapter.FixationCellClickListener() {
            @Override
            public void onCellClick(int row, int col, View view) {
                // Row 0 is the header, so clicked row 1 maps to mTableItemCqs index 0; a row of 0
                // is kept as index 0.
                int mRow = row > 0 ? row - 1 : row;
                startActivity(new Intent(PromotionTableAct.this, PromotionTableDetailAct.class)
                        .putExtra("sku", mTableItemCqs.get(mRow).getC00_sku())
                        .putExtra("gkc", gkc)
                        .putExtra("diqu", diqu)
                        .putExtra("fml", fml));
            }
        });
        scrollableArea.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // A new area restarts at page 1 so paging does not carry over from the previous
                // area.
                mPageNo = 1;
                // diqu takes the code of the last position in the set; if the set is empty, diqu
                // keeps its old value but the page still reloads.
                for (Integer position : selectPosSet) {
                    diqu = areaMenu.get(position).getCode();
                }
                processLogic();
            }
        });
    }

    @Override
    protected void onClick(View view, int position) {
        // The extra title button only shows the help text for the menu type and returns before any
        // reload.
        if (mMore == view) {
            new WuAlertDialog(this).setMsg(getString()).setTxtGravity(Gravity.START).setMsgSize(12).setPositiveButton("确定", null).builder().show();
            return;
        } else if (mScrollablePro == view) {// 上一页
            if (mPageNo == 1) {
                showFailToast("已经是第一页了");
                return;
            } else mPageNo--;
        } else if (mScrollableNex == view) {//下一页
            // mIsLast comes from the size of the last response, so next is blocked until a full
            // page has been seen.
            if (mIsLast) {
                showFailToast("已经是最后一页了");
                return;
            } else mPageNo++;
        }
        // The reload button matches no branch and reaches here with mPageNo unchanged, so it
        // refetches the current page.
        processLogic();
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        try {
            // The requested value is ignored and sensor orientation is always set; any exception
            // from the platform is logged instead of thrown.
            super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
        }
    }

    @NonNull
    private String getString() {
        int res;
        // The help text is chosen by menu type, and any type other than gkc, cq or zx falls back
        // to R.string.pro.
        if (TextUtils.equals("gkc", mLoactMenu.getType())) {
            res = R.string.gkc;
        } else if (TextUtils.equals("cq", mLoactMenu.getType())) {
            res = R.string.cq;
        } else if (TextUtils.equals("zx", mLoactMenu.getType())) {
            res = R.string.zx;
        } else {
            res = R.string.pro;
        }
        return getResources().getString(res);
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_promotion_table;
    }
}
