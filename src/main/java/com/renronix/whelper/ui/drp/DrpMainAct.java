/*
 * Shows a sales dashboard with the user's site, four performance figures, an image carousel and
 * two tabs for product promotion and posters. initData reads the stored user info, then starts two
 * HTTP requests whose callbacks fill the figure labels and the banner. After that it builds the
 * fragment adapter and hands over to the base class. The banner's autoplay follows onStart and
 * onStop, and onDestroy releases the banner and nulls it. A click on any of the four figure labels
 * opens RankAct.
 */
package com.renronix.whelper.ui.drp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.google.android.material.appbar.AppBarLayout;
import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseTabLayoutActivity;
import com.renronix.lib.adapter.LBaseFragmentAdapter;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.StatusBarUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.entity.drp.CarouselVO;
import com.renronix.whelper.entity.drp.StaffPerformanceVO;
import com.renronix.whelper.entity.user.UserAddrBean;
import com.renronix.whelper.ui.common.CommonWebViewAct;
import com.renronix.whelper.ui.drp.rank.today.RankAct;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoaderInterface;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;

/**
 * 分销控制台
 */
public class DrpMainAct extends BaseTabLayoutActivity {

    private ImageView mBackIv;
    private TextView mAreaTv;
    /**
     * These four labels are filled by the performance request, and each one opens the ranking
     * screen when clicked.
     */
    private TextView mDayRewardTv;
    private TextView mTodayScanTv;
    private TextView mDaySaleNumTv;
    private TextView mMonthRewardTv;
    /**
     * The banner is hidden when the carousel list is empty and is configured and started only in
     * setupBanner.
     */
    private com.youth.banner.Banner mBanner;

    private AppBarLayout appBar;

    @Override
    protected int loadLayoutId() {
        StatusBarUtil.setTranslucentForImageView(this, null);
        return R.layout.act_drp_main;
    }

    @Override
    protected void initViews() {
        super.initViews();
        appBar = $(R.id.app_bar);
        mBackIv = $(R.id.back_btn);
        // The back arrow only finishes this activity; it does not return a result.
        mBackIv.setOnClickListener(view -> finish());
        mAreaTv = $(R.id.area_tv);
        mDayRewardTv = $(R.id.tv_dayReward);
        mTodayScanTv = $(R.id.today_scan_tv);
        mDaySaleNumTv = $(R.id.tv_daySaleNum);
        mMonthRewardTv = $(R.id.tv_monthReward);
        mBanner = $(R.id.banner);
    }

    @Override
    protected void initData() {
        // If nothing is stored under this key, the area label keeps its layout text. Otherwise it
        // shows site name and site number joined by a dash, so name X and number 12 show as
        // "X-12".
        UserAddrBean bean = Hawk.get("WM_USER_INFO");
        if (bean != null) {
            String address = String.format("%s-%s", bean.getSiteName(), bean.getSiteNo());
            mAreaTv.setText(address);
        }
        // Both requests run asynchronously, so their results are bound after initData has
        // returned, and each passes the current user's number as its last argument.
        getStuffPerformance();
        getStuffCarousel();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new DrpShopFrag());
        fragments.add(new DrpPosterFrag());
        // The titles must stay in the same order as the fragments list: promotion first, posters
        // second. Both fields are assigned before super.initData() is called.
        mTitles = new String[]{"商品推广", "全员海报"};
        mFragmentAdapter = new LBaseFragmentAdapter(getSupportFragmentManager(), fragments, mTitles);
        super.initData();
    }

    private void getStuffPerformance() {
        HttpUtil.httpGet("http://drp-gateway.example/staff/performance", null, new HttpCallBack<StaffPerformanceVO>(this, false, true) {
            @Override
            protected void onSuccess(StaffPerformanceVO result) {
                StaffPerformanceVO performanceVO = result;
                bindPerformance(performanceVO);
            }

            protected void bindPerformance(StaffPerformanceVO performanceVO) {
                // Day and month rewards go through formatTwoDecimals, the scan count is shown as a
                // plain integer, and the sale number goes through formatOptionalDecimals.
                mDayRewardTv.setText(NumberFormatUtil.formatTwoDecimals(performanceVO.getDayReward()));
                mTodayScanTv.setText(String.valueOf(performanceVO.getScanCount()));
                mDaySaleNumTv.setText(String.valueOf(NumberFormatUtil.formatOptionalDecimals(performanceVO.getDaySaleNum())));
                mMonthRewardTv.setText(NumberFormatUtil.formatTwoDecimals(performanceVO.getMonthReward()));
            }
        }, WmHelperAplication.getInstance().getUserInfoBean().getUserNo());
    }

    private void getStuffCarousel() {
        HttpUtil.httpGet("http://drp-gateway.example/carousel", null, new HttpCallBack<List<CarouselVO>>(this, false, true) {
            @Override
            protected void onSuccess(List<CarouselVO> result) {
                List<CarouselVO> carouselList = result;
                bindCarousel(carouselList);
            }

            protected void bindCarousel(List<CarouselVO> carouselList) {
                // A null or empty list hides the banner instead of starting it with no images.
                if (carouselList != null && carouselList.size() > 0) {
                    setupBanner(carouselList);
                } else {
                    mBanner.setVisibility(View.GONE);
                }
            }
        }, WmHelperAplication.getInstance().getUserInfoBean().getUserNo());
    }

    private void setupBanner(List<CarouselVO> carouselList) {
        // Picture URLs are collected in list order, so a banner position indexes straight back
        // into carouselList in the click listener below.
        List<String> pictureList = new ArrayList<>();
        for (CarouselVO carouselVO : carouselList) {
            pictureList.add(carouselVO.getPicPath());
        }
        mBanner.setVisibility(View.VISIBLE);
        mBanner.setBannerStyle(1);
        mBanner.setImageLoader(new ImageLoaderInterfaceImpl());
        mBanner.setImages(pictureList);
        mBanner.setBannerAnimation(Transformer.Default);
        // Autoplay advances one slide every 3000 ms, which is three seconds.
        mBanner.isAutoPlay(true);
        mBanner.setDelayTime(3000);
        mBanner.setIndicatorGravity(6);
        mBanner.start();
        mBanner.setOnBannerListener(position -> {
            // The clicked slide's link opens in the shared web view screen, and the other
            // arguments are fixed values.
            CarouselVO carouselVO = carouselList.get(position);
            CommonWebViewAct.startCommonWebViewAct(DrpMainAct.this, carouselVO.getPicLink(),
                    "", null, "", "1", "0");
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Autoplay resumes each time the activity becomes visible and is paused again in onStop.
        mBanner.startAutoPlay();
        // Tab padding is set through post, so it runs on a later pass of the UI thread instead of
        // inside onStart itself. The activity uses 40 on each side.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                ImageUtil2.setTabPadding(mTabLayout, 40, 40);
            }
        });
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        // The activity itself is the listener for all four labels, and their clicks are handled in
        // onClick(View, int) below.
        mDayRewardTv.setOnClickListener(this);
        mTodayScanTv.setOnClickListener(this);
        mDaySaleNumTv.setOnClickListener(this);
        mMonthRewardTv.setOnClickListener(this);
    }

    @Override
    protected void onClick(View view, int id) {
        super.onClick(view, id);
        // All four figure ids lead to the same ranking screen, and other ids fall through with no
        // action after the base call.
        switch (id) {
            case R.id.tv_dayReward:
                gotoRank();
                break;
            case R.id.tv_monthReward:
                gotoRank();
                break;
            case R.id.today_scan_tv:
                gotoRank();
                break;
            case R.id.tv_daySaleNum:
                gotoRank();
                break;
        }
    }

    private void gotoRank() {
        Intent intent = new Intent(this, RankAct.class);
        startActivity(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mBanner.stopAutoPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBanner != null) {
            mBanner.releaseBanner();
        }
        // The field is cleared after release, so later code sees null rather than a released
        // banner.
        mBanner = null;
    }

    /**
     * This loader is used by the banner: it loads each path, which must be a String, with Glide
     * and clips it to rounded corners.
     */
    private static class ImageLoaderInterfaceImpl implements ImageLoaderInterface<ImageView> {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load((String) path).transform(new BitmapTransformation() {
                @Override
                protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                    if (toTransform == null) {
                        return null;
                    }
                    // A pooled bitmap of the source size is reused when available, and a new
                    // ARGB_8888 bitmap is allocated otherwise.
                    Bitmap bitmap = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
                    if (bitmap == null) {
                        bitmap = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
                    }
                    Canvas canvas = new Canvas(bitmap);
                    Paint paint = new Paint();
                    // The clamped shader paints the source into a rounded rectangle of the full
                    // source size. The corner radius is 5 dp converted to pixels, and outWidth and
                    // outHeight play no part.
                    paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                    paint.setAntiAlias(true);
                    canvas.drawRoundRect(new RectF(0, 0, toTransform.getWidth(), toTransform.getHeight()), DensityUtil.dip2px(5), DensityUtil.dip2px(5), paint);
                    return bitmap;
                }

                @Override
                public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

                }
            }).into(imageView);
        }

        @Override
        public ImageView createImageView(Context context) {
            return null;
        }
    }
}
