/*
 * Shows the detail of one promotion, of kind sap, contion or coupon, chosen by the "flag" intent
 * extra. initData reads the three serializable beans and makes only the section for that flag
 * visible. It fills that section through the matching init method, then builds the site table
 * adapter, which initSiteData fills from the same bean's site list. The status string "执行中" or
 * "待执行" picks the status icon, and for "待执行" the price and detail fields are masked. initData uses
 * views bound in initViews, so initViews must run first.
 */
package com.renronix.whelper.ui.commodity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kelin.scrollablepanel.library.ScrollablePanel;
import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.common.WaterMark;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.adapter.SiteTableAdapter;
import com.renronix.whelper.entity.commodity.CondPromoBean;
import com.renronix.whelper.entity.commodity.CpnPromoBean;
import com.renronix.whelper.entity.commodity.PromoItemsBean;
import com.renronix.whelper.entity.commodity.SiteBean;
import com.renronix.widgets.ThreeParagraphView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 促销详情页面
 */

public class CommodityDeScAct extends BaseActivity {

    private TextView text_title;
    /**
     * 阶梯促销条目
     */
    private LinearLayout layoutContion;
    /**
     * sap促销
     */
    private LinearLayout layoutSap;
    /**
     * 优惠券促销条目
     */
    private LinearLayout layoutCoupon;
    /**
     * mMoerImg is the scan icon that opens the scan screen; ivStatus, ivCtionStatus and
     * ivCponStatus are the status icons of the sap, contion and coupon sections.
     */
    private ImageView mMoerImg, ivCtionStatus, ivCponStatus, ivStatus;
    private static final String TAG = CommodityDeScAct.class.getSimpleName();

    private TextView tvConDesc;
    /**
     * Label/value rows whose value goes into the right text: tvCon* belong to the contion section,
     * tvCpon* to the coupon section, and the others to the sap section.
     */
    private ThreeParagraphView tvSalePrice, tvSaleTime, tvExecuteSite, tvConprice, tvContime, tvConSite, tvConDQ,
            tvConID, tvCponSalePrice, tvCponSaleTime, tvCponExecuteSite, tvCponUse, tvCponmodleNo, tvCuxiaoDangqi,
            tvCxID;

    private ScrollablePanel mScrollablePanel;
    private SiteTableAdapter mScrollablePanelAdapter;
    /**
     * Column titles loaded from a string array resource and shared by all three kinds of table.
     */
    private List<String> mTitles;
    /**
     * Expected to be "sap", "contion" or "coupon". Any other or missing value leaves the sections
     * at their layout visibility and fills neither the fields nor the table.
     */
    private String flag;
    /**
     * Site list of the shown promotion, taken from whichever bean matches flag in initSiteData.
     */
    private List<SiteBean> siteList;
    private CondPromoBean condPromoBean;
    private PromoItemsBean sapPromoBean;
    private CpnPromoBean cpnPromoBean;

    @Override
    protected int loadLayoutId() {
        return R.layout.act_commodity_desc;
    }

    @Override
    protected void initViews() {
        layoutContion = $(R.id.layout_contion);
        layoutSap = $(R.id.layout_sap);
        layoutCoupon = $(R.id.layout_coupon);
        mScrollablePanel = $(R.id.scrollable_panel);
        tvSalePrice = $(R.id.tv_sale_price);
        tvSaleTime = $(R.id.tv_sale_time);
        tvExecuteSite = $(R.id.tv_execute_site);
        tvCuxiaoDangqi = $(R.id.tv_cuxiaodangqi);
        tvCxID = $(R.id.tv_cuxiaoID);
        ivStatus = $(R.id.iv_status);
        ivCponStatus = $(R.id.iv_coupon_status);
        ivCtionStatus = $(R.id.iv_contion_status);
        tvCponSalePrice = $(R.id.tv_coupon_sale_price);
        tvCponSaleTime = $(R.id.tv_coupon_sale_time);
        tvCponExecuteSite = $(R.id.tv_coupon_execute_site);
        tvCponUse = $(R.id.tv_coupon_usecoupon);

        tvConprice = $(R.id.tv_contion_sale_price);
        tvContime = $(R.id.tv_contion_sale_time);
        tvConSite = $(R.id.tv_contion_execute_site);
        tvConDQ = $(R.id.tv_contion_cuxiaodangqi);
        tvConID = $(R.id.tv_contion_cuxiaoID);
        mMoerImg = $(R.id.saoma);
        text_title = $(R.id.text_title);

        tvCponmodleNo = $(R.id.tv_coupon_modleNo);
        tvConDesc = $(R.id.text_contion_desc);
    }

    @Override
    protected void initData() {
        text_title.setText("促销详情");
        // All three extras are read, but only the bean that matches flag is passed on and used.
        cpnPromoBean = (CpnPromoBean) getIntent().
                getSerializableExtra("couponBean");
        condPromoBean = (CondPromoBean) getIntent().
                getSerializableExtra("contionBean");
        sapPromoBean = (PromoItemsBean) getIntent().
                getSerializableExtra("sapPromoBean");

        flag = getIntent().
                getStringExtra("flag");
        if ("sap".equals(flag)) {
            layoutSap.setVisibility(View.VISIBLE);
            layoutContion.setVisibility(View.GONE);
            layoutCoupon.setVisibility(View.GONE);
            sapInitDate(sapPromoBean);
        } else if ("contion".equals(flag)) {
            layoutSap.setVisibility(View.GONE);
            layoutContion.setVisibility(View.VISIBLE);
            layoutCoupon.setVisibility(View.GONE);
            contionInitDate(condPromoBean);
        } else if ("coupon".equals(flag)) {
            layoutSap.setVisibility(View.GONE);
            layoutContion.setVisibility(View.GONE);
            layoutCoupon.setVisibility(View.VISIBLE);
            cpnPromoInitData(cpnPromoBean);
        }

        // The adapter and titles are created before initSiteData, which needs both.
        mScrollablePanelAdapter = new SiteTableAdapter();
        mScrollablePanelAdapter.setShowHeader(true);
        mTitles = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.CommodityTableTitleSiteInfo)));

        // The background watermark is built from the list stored in Hawk under LOGIN_USER_PHONE,
        // or from an empty list if that key is absent.
        findViewById(R.id.scrollable_root).setBackground(
                new WaterMark(this, Hawk.get("LOGIN_USER_PHONE", new ArrayList<>()), -30, 16));

        initSiteData();
    }

    @Override
    protected void bindListener() {
        mMoerImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommodityDeScAct.this.startActivity(new Intent(CommodityDeScAct.this, CommodityScanGoodsAct.class));
                // Finishing here replaces this screen with the scan screen instead of leaving it
                // on the back stack.
                CommodityDeScAct.this.finish();
            }
        });
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        try {
            super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
        }
    }

    public void initSiteData() {
        // Rows are numbered from 1 in list order; for example, three sites become rows "1", "2"
        // and "3".
        int index = 0;
        if (sapPromoBean != null && "sap".equals(flag)) {
            this.siteList = sapPromoBean.getSites();

            if (ArrayUtil.isNotEmpty(siteList)) {
                // The first site's number goes to setTitleStr in the sap and coupon branches but
                // not in the contion branch.
                setTitleStr(siteList.get(0).getSiteNo());

                List<SiteBean> sites = new ArrayList<>();
                List<List<String>> cells = new ArrayList<>();
                for (SiteBean sparseSite : siteList) {
                    // Each site's detail data becomes one row of cells, appended in step with
                    // sites, so cell row i belongs to site i.
                    cells.add(sparseSite.getDatileData());
                    // The table gets a new SiteBean holding only the row number, site number, name
                    // and promotion site group.
                    sites.add(new SiteBean(String.valueOf(++index), sparseSite.getSiteNo(),
                            sparseSite.getSiteName(), sparseSite.getPromoSiteGroup()));
                }
                mScrollablePanelAdapter.setSites(sites);
                mScrollablePanelAdapter.setTitles(mTitles);
                mScrollablePanelAdapter.setCells(cells);
                // The panel gets its adapter only after sites, titles and cells are set. An empty
                // or null site list leaves the panel without an adapter.
                mScrollablePanel.setPanelAdapter(mScrollablePanelAdapter);
            }
        } else if (cpnPromoBean != null && "coupon".equals(flag)) {
            this.siteList = cpnPromoBean.getSites();
            if (ArrayUtil.isNotEmpty(siteList)) {
                setTitleStr(siteList.get(0).getSiteNo());
                List<SiteBean> sites = new ArrayList<>();
                List<List<String>> cells = new ArrayList<>();
                for (SiteBean sparseSite : siteList) {
                    cells.add(sparseSite.getDatileData());
                    sites.add(new SiteBean(String.valueOf(++index), sparseSite.getSiteNo(),
                            sparseSite.getSiteName(), sparseSite.getPromoSiteGroup()));
                }
                mScrollablePanelAdapter.setSites(sites);
                mScrollablePanelAdapter.setTitles(mTitles);
                mScrollablePanelAdapter.setCells(cells);
                mScrollablePanel.setPanelAdapter(mScrollablePanelAdapter);
            }
        } else if (condPromoBean != null && "contion".equals(flag)) {
            // This branch builds the table the same way as the other two, minus the title call.
            this.siteList = condPromoBean.getSites();
            if (ArrayUtil.isNotEmpty(siteList)) {

                List<SiteBean> sites = new ArrayList<>();
                List<List<String>> cells = new ArrayList<>();
                for (SiteBean sparseSite : siteList) {
                    cells.add(sparseSite.getDatileData());
                    sites.add(new SiteBean(String.valueOf(++index), sparseSite.getSiteNo(),
                            sparseSite.getSiteName(), sparseSite.getPromoSiteGroup()));
                }
                mScrollablePanelAdapter.setSites(sites);
                mScrollablePanelAdapter.setTitles(mTitles);
                mScrollablePanelAdapter.setCells(cells);
                mScrollablePanel.setPanelAdapter(mScrollablePanelAdapter);
            }
        }

    }


    public void sapInitDate(PromoItemsBean cpb) {
        // Start and end dates are joined with a single "-".
        tvSaleTime.setRightTxt(cpb.getPromoStartDt() + "-" + cpb.getPromoEndDt());
        tvCuxiaoDangqi.setRightTxt(cpb.getPromoName());
        tvExecuteSite.setRightTxt(String.valueOf(cpb.getSiteNum()));
        tvCxID.setRightTxt(cpb.getPromoId());

        // "执行中" shows the sale price and the executing icon. "待执行" masks the price and clears its
        // center text. Any other status leaves the icon and price unset.
        if ("执行中".equals(cpb.getPromoStatus())) {
            ivStatus.setImageResource(R.drawable.zxz);

            tvSalePrice.setRightTxt(cpb.getSalePrice());
        } else if ("待执行".equals(cpb.getPromoStatus())) {
            ivStatus.setImageResource(R.drawable.dzx);

            tvSalePrice.setRightTxt("********");
            tvSalePrice.setCenterTxt("");
        }
    }

    public void contionInitDate(CondPromoBean cpb) {
        // The promotion name is shown in the price row here and set again for "执行中"; for "待执行" it
        // is overwritten by the mask below.
        tvConprice.setRightTxt(cpb.getPromoName());
        tvContime.setRightTxt(cpb.getPromoStartDt() + "-" + cpb.getPromoEndDt());

        tvConSite.setRightTxt(String.valueOf(cpb.getSiteNum()));
        tvConDQ.setRightTxt(cpb.getPromoSched());
        tvConID.setRightTxt(cpb.getPromoId());


        if ("执行中".equals(cpb.getPromoStatus())) {
            ivCtionStatus.setImageResource(R.drawable.zxz);
            tvConprice.setRightTxt(cpb.getPromoName());
            tvConDesc.setText(cpb.getMemo());
        } else if ("待执行".equals(cpb.getPromoStatus())) {
            ivCtionStatus.setImageResource(R.drawable.dzx);

            tvConprice.setRightTxt("********");
            // The memo is masked together with the name for a pending promotion.
            tvConDesc.setText("********");
        }
    }

    private void cpnPromoInitData(CpnPromoBean cpb) {
        tvCponSaleTime.setRightTxt(cpb.getPromoStartDt() + "-" + cpb.getPromoEndDt());
        tvCponExecuteSite.setRightTxt(String.valueOf(cpb.getSiteNum()));
        tvCponmodleNo.setRightTxt(String.valueOf(cpb.getTempId()));

        if ("执行中".equals(cpb.getPromoStatus())) {
            ivCponStatus.setImageResource(R.drawable.zxz);
            // A running coupon promotion shows its memo as the usage text and its template name in
            // the price row; "待执行" masks both.
            tvCponUse.setRightTxt(cpb.getMemo());
            tvCponSalePrice.setRightTxt(cpb.getTempName());

        } else if ("待执行".equals(cpb.getPromoStatus())) {
            ivCponStatus.setImageResource(R.drawable.dzx);
            tvCponSalePrice.setRightTxt("********");
            tvCponUse.setRightTxt("********");
        }
    }
}
