/*
 * Product detail screen for a TaskVO passed in the launching Intent, together with an optional
 * user address. initData fills a rotating banner from the head pictures, then the title and sales
 * line, a card for each coupon and a stacked list of detail images. A scroll listener swaps
 * between a transparent status bar and a solid title bar once the content has scrolled past one
 * action-bar height. The two buttons either open the marketing-skill link in a web view or start
 * RankAct, which gets both the task and the address. The banner's auto-play follows onStart and
 * onStop, and the banner is released in onDestroy.
 */
package com.renronix.whelper.ui.drp;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.util.StatusBarUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.drp.CouponVO;
import com.renronix.whelper.entity.drp.TaskVO;
import com.renronix.whelper.entity.user.UserAddrBean;
import com.renronix.whelper.ui.common.CommonWebViewAct;
import com.renronix.whelper.ui.drp.rank.today.RankAct;
import com.renronix.whelper.util.ImageLoader2;
import com.renronix.whelper.widget.BannerGlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.util.List;

import org.xutils.common.util.DensityUtil;

public class ShopDetailAct extends BaseActivity {
    private Banner mBanner;
    private ImageView mBackIv;
    private TextView mTitleTv;
    private TextView mSalesTv;
    private Button mSkillBtn;
    private Button mRankBtn;
    private LinearLayout mCouponListLL;
    private LinearLayout mImageListLL;
    private TaskVO mTaskVo;
    /**
     * Not shown on screen; it is only forwarded to RankAct with the task.
     */
    private UserAddrBean mUserAddrBean;
    //Title
    private View mBackTitleRl;
    private NestedScrollView mScrollContent;
    private ImageView mTitleBackIv;

    @Override
    protected int loadLayoutId() {
        // The status bar is styled before the layout id is handed back, so these settings are in
        // place when the layout is set up.
        StatusBarUtil.setTranslucentForImageView(this, null);
        StatusBarUtil.setDarkMode(this);
        return R.layout.act_drp_detail;
    }

    @Override
    protected void initViews() {
        mBanner = findViewById(R.id.banner);

        mBackIv = findViewById(R.id.back_iv);
        mBackIv.setOnClickListener(v -> finish());

        mTitleTv = findViewById(R.id.title_tv);
        mSalesTv = findViewById(R.id.sales_tv);
        mSkillBtn = findViewById(R.id.skill_btn);
        mRankBtn = findViewById(R.id.rank_btn);
        mCouponListLL = $(R.id.coupon_list);
        mImageListLL = $(R.id.image_list);

        //Title
        mBackTitleRl = $(R.id.back_title);
        // The solid title bar starts hidden, and the scroll listener decides when it appears.
        mBackTitleRl.setVisibility(View.GONE);
        mTitleBackIv = $(R.id.title_back_iv);
        mTitleBackIv.setOnClickListener(v -> finish());
        mScrollContent = $(R.id.scroll_content);
        mScrollContent.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The action-bar height is resolved again on each scroll event. If the theme
                // attribute does not resolve, it stays 0 and the title bar shows at every scroll
                // position.
                int actionBarHeight = 0;
                TypedValue tv = new TypedValue();
                if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                    actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
                }
                // The threshold is one action-bar height. For example, 56dp at density 3 gives
                // 168px, so scrollY 170 shows the title bar and scrollY 100 hides it.
                if (scrollY >= actionBarHeight) {
                    StatusBarUtil.setTranslucent(ShopDetailAct.this, 0);
                    mBackTitleRl.setVisibility(View.VISIBLE);
                } else {
                    StatusBarUtil.setTransparent(ShopDetailAct.this);
                    mBackTitleRl.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        mTaskVo = (TaskVO) intent.getSerializableExtra("taskVO");
        mUserAddrBean = (UserAddrBean) intent.getSerializableExtra("userAddr");

        //banner
        if (mTaskVo != null && mTaskVo.getCommodityheadPics() != null && mTaskVo.getCommodityheadPics().size() > 0) {
            setupBanner(mTaskVo.getCommodityheadPics());
        }

        //title
        mTitleTv.setText(mTaskVo.getTopic());
        //累计销售
        mSalesTv.setText("累计销售 " + NumberFormatUtil.formatMoney(mTaskVo.getSaleAmount()) + (TextUtils.isEmpty(mTaskVo.getPackingName()) ? "" : mTaskVo.getPackingName()));
        //优惠券
        setupCoupon();
        //描述图片
        setupDesPic();
    }

    private void setupCoupon() {
        if (mTaskVo != null && mTaskVo.getCoupons() != null && mTaskVo.getCoupons().size() > 0) {
            for (CouponVO couponVO : mTaskVo.getCoupons()) {
                // The view is inflated with no parent, so the layout params are built below and
                // passed to addView.
                View view = LayoutInflater.from(this).inflate(R.layout.item_drp_coupon, null);
                TextView tvName = view.findViewById(R.id.tv_name);
                tvName.setText("【" + couponVO.getCompanyName() + "】" + couponVO.getPrefTypeName());
                TextView tvDesc = view.findViewById(R.id.tv_desc);
                tvDesc.setText(couponVO.getCouponName());

                TextView tvAmount = view.findViewById(R.id.tv_amount);
                // Only coupon types 1, 7 and 9 show a money amount. Every other type gets a fixed
                // one-character label.
                if (couponVO.getPrefType() == 1 || couponVO.getPrefType() == 7 || couponVO.getPrefType() == 9) {
                    tvAmount.setVisibility(View.VISIBLE);
                    String cpsAmt = "¥" + NumberFormatUtil.formatOptionalDecimals(couponVO.getCpnAmt());
                    SpannableString s = new SpannableString(cpsAmt);
                    RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.5f);
                    // The span covers index 0 to 1, which is just the leading currency sign, so
                    // that sign is drawn at half the size of the amount.
                    s.setSpan(sizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvAmount.setText(s);
                } else {
                    tvAmount.setText("惠");
                }

                TextView tvDate = view.findViewById(R.id.tv_date);
                // Each '-' in the start and end dates is replaced with '.' before the dates go
                // into the usage-period line.
                String dateDesc = String.format("使用时间：%s - %s", couponVO.getStartDate().replace("-", "."), couponVO.getEndDate().replace("-", "."));
                tvDate.setText(dateDesc);

                // Each coupon card fills the width and is fixed at 80dp high, with 10dp margins at
                // the top, left and right.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = DensityUtil.dip2px(10);
                layoutParams.leftMargin = DensityUtil.dip2px(10);
                layoutParams.rightMargin = DensityUtil.dip2px(10);
                layoutParams.height = DensityUtil.dip2px(80);
                mCouponListLL.addView(view, layoutParams);
            }
        }
    }

    private void setupDesPic() {
        if (mTaskVo != null && mTaskVo.getCommoditydetailPics() != null && mTaskVo.getCommoditydetailPics().size() > 0) {
            // Detail images are appended in list order, one inflated item per URL.
            for (String desPic : mTaskVo.getCommoditydetailPics()) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_drp_image, null);
                ImageView imageView = view.findViewById(R.id.image);
                ImageLoader2.loadImageIfNotEmpty(this, imageView, desPic);
                mImageListLL.addView(view);
            }
        }
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        mSkillBtn.setOnClickListener(this);
        mRankBtn.setOnClickListener(this);
    }

    @Override
    protected void onClick(View view, int viewId) {
        super.onClick(view, viewId);

        switch (viewId) {
            case R.id.skill_btn:
                // Opens the task's marketing-skill link in the shared web view activity with a
                // fixed page title.
                CommonWebViewAct.startCommonWebViewAct(this, mTaskVo.getMarketskillLink(), "营销技巧", null, "", "1", "0");
                break;
            case R.id.rank_btn:
                // Both the task and the address come from this activity's own Intent and are
                // passed on under the same extra keys.
                Intent intent = new Intent(this, RankAct.class);
                intent.putExtra("taskVO", mTaskVo);
                intent.putExtra("userAddr", mUserAddrBean);
                startActivity(intent);
                break;
        }
    }

    /**
     * 设置banner
     */
    private void setupBanner(List<String> urls) {
        // Made visible here because this method runs only when there are pictures to show.
        mBanner.setVisibility(View.VISIBLE);
        //设置banner样式
        mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        mBanner.setImageLoader(new BannerGlideImageLoader());
        //设置图片集合
        mBanner.setImages(urls);
        //设置banner动画效果
        mBanner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        mBanner.isAutoPlay(true);
        //设置轮播时间
        mBanner.setDelayTime(3000);
        //设置指示器位置
        mBanner.setIndicatorGravity(BannerConfig.CENTER);
        //banner设置方法全部调用完毕时最后调用
        mBanner.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        //开始轮播
        mBanner.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        //结束轮播
        mBanner.stopAutoPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check keeps a second onDestroy pass safe, since the field is set to null right
        // after the release.
        if (mBanner != null) {
            mBanner.releaseBanner();
        }
        mBanner = null;
    }
}
