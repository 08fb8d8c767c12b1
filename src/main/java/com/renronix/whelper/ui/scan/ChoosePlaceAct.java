/*
 * Lets the user pick a site from a list fetched for the device's position and returns the choice
 * to the caller. A caller starts it for result with an optional pre-selected site, which fills the
 * top card. While the screen is resumed, a static location listener is registered, and each fix is
 * posted on EventBus as an LBSEvent. The activity receives those events on the main thread only
 * between onStart and onStop, and turns each one into a request for nearby sites. The first result
 * fills the card if no site was given, the other sites fill the list, and tapping a row returns
 * that site with RESULT_CODE and finishes.
 */
package com.renronix.whelper.ui.scan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.location.ILocationListener;
import com.renronix.lib.location.LocationUtil;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.net2.OkGoCallback;
import com.renronix.lib.net2.OkGoUtil;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.StatusBarUtil;
import com.renronix.lib.viewclick.ClickUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.util.ImageLoader2;
import com.renronix.whelper.entity.eventbus.LBSEvent;
import com.renronix.whelper.entity.scan.SiteLocationBean;
import com.renronix.widgets.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChoosePlaceAct extends BaseActivity {
    private static final String TAG = ChoosePlaceAct.class.getSimpleName();
    private TextView locationTv;
    private RelativeLayout currentSiteRl;
    private RoundImageView siteRiv;
    private TextView siteNameTv;
    private TextView addressTv;
    private TextView distanceTv;
    private RecyclerView siteRv;
    /**
     * Joins site name and site number as name-number, e.g. name "Depot" and number "12" give
     * "Depot-12"; used for the card and every row.
     */
    private String formatStr = "%s-%s";
    /**
     * Site shown in the top card: taken from the intent, or else the first site of the first
     * non-empty response; it is also the key used to drop that site from the list.
     */
    private SiteLocationBean locationBean;
    /**
     * Glide target for the card's image, built once in initData and reused by every card load.
     */
    private CustomViewTarget viewTarget;
    private LBaseAdapter<SiteLocationBean> adapter;
    /**
     * REQUEST_CODE and RESULT_CODE share the same value; callers match the first as requestCode
     * and the second as resultCode in onActivityResult.
     */
    public static final int REQUEST_CODE = 1302;
    public static final int RESULT_CODE = 1302;
    public static final String DATA_KEY = "DATA_KEY";
    /**
     * Static, so it holds no activity reference and the same instance is passed to both register
     * and unregister. Each non-null fix goes out as longitude and latitude strings on the default
     * EventBus, where any registered subscriber gets it.
     */
    private static ILocationListener locationListener = new ILocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                EventBus.getDefault().post(new LBSEvent(String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude())));
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void getLastKnownLocation(Location lastKnownLocation) {
        }
    };

    /**
     * siteLocationBean may be null, in which case the card is filled later from the first fetched
     * site.
     */
    public static void startActivity(Activity activity, SiteLocationBean siteLocationBean) {
        Intent intent = new Intent(activity, ChoosePlaceAct.class);
        intent.putExtra(DATA_KEY, siteLocationBean);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected int loadLayoutId() {
        StatusBarUtil.setTranslucentForImageView(this, null);
        return R.layout.act_choose_place;
    }

    @Override
    protected void initViews() {
        locationTv = $(R.id.tv_choose_location);
        currentSiteRl = $(R.id.rl_choose_current_site);
        siteRiv = $(R.id.riv_choose_site);
        siteNameTv = $(R.id.tv_choose_site_name);
        addressTv = $(R.id.tv_choose_address);
        distanceTv = $(R.id.tv_choose_distance);
        siteRv = $(R.id.rv_choose_site);
    }

    @Override
    protected void initData() {
        StatusBarUtil.setDarkMode(this);
        // Both overridden load callbacks put the given drawable on siteRiv; onResourceCleared does nothing.
        viewTarget = new CustomViewTarget<RoundImageView, Drawable>(siteRiv) {
            @Override
            public void onLoadFailed(@Nullable Drawable drawable) {
                siteRiv.setImageDrawable(drawable);
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                siteRiv.setImageDrawable(resource);
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable drawable) {

            }
        };
        adapter = getLBaseAdapter();
        siteRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        siteRv.setAdapter(adapter);
        // Runs last because it loads into viewTarget and writes the card views, which must exist
        // by then.
        getIntentData();
    }

    private void getIntentData() {
        // Without this extra the card keeps its layout defaults until a non-empty response
        // arrives.
        locationBean = (SiteLocationBean) getIntent().getSerializableExtra(DATA_KEY);
        if (null != locationBean) {
            ImageLoader2.loadSiteTarget(this, locationBean.getIconUrl(), viewTarget);
            String siteName = String.format(formatStr, locationBean.getSiteName(), locationBean.getSiteNo());
            siteNameTv.setText(siteName);
            addressTv.setText(locationBean.getAddress());
            distanceTv.setText(locationBean.getDistince());
        }
    }

    @Override
    protected void bindListener() {
        // Taps on the location text within 1000 ms of the last accepted tap are skipped; each
        // accepted tap unregisters the listener and registers it again.
        new ClickUtil.Builder().setSkipDuration(1000).setTimeUnit(TimeUnit.MILLISECONDS).build().click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unRegisterLocation();
                registerLocation();
            }
        }, locationTv);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus registration spans onStart to onStop, while location updates span onResume to
        // onPause, so fixes are posted only while this activity is subscribed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerLocation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unRegisterLocation();
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @NonNull
    private LBaseAdapter<SiteLocationBean> getLBaseAdapter() {
        // Rows use item_choose_place; binding and clicks are handed to the two helpers below.
        return new LBaseAdapter<SiteLocationBean>(R.layout.item_choose_place) {
            @Override
            public void onBindItem(BaseHolder holder, int position, SiteLocationBean siteLocationBean) {
                bindSiteItem(holder, position, siteLocationBean);
            }

            @Override
            protected void onItemClick(SiteLocationBean siteLocationBean, int position) {
                onSiteSelected(siteLocationBean, position);
            }

            public void bindSiteItem(BaseHolder holder, int position, SiteLocationBean siteLocationBean) {
                final RoundImageView riv = (RoundImageView) holder.getView(R.id.riv_choose_site);
                // A new target is made on each bind, so each row's image lands in its own
                // RoundImageView.
                CustomViewTarget target = new CustomViewTarget<RoundImageView, Drawable>(riv) {
                    @Override
                    public void onLoadFailed(@Nullable Drawable drawable) {
                        riv.setImageDrawable(drawable);
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                        riv.setImageDrawable(resource);
                    }

                    @Override
                    protected void onResourceCleared(@Nullable Drawable drawable) {

                    }
                };
                ImageLoader2.loadSiteTarget(ChoosePlaceAct.this, siteLocationBean.getIconUrl(),target);
                holder.setText(R.id.tv_choose_site_name, String.format(formatStr, siteLocationBean.getSiteName(), siteLocationBean.getSiteNo()));
                holder.setText(R.id.tv_choose_address, siteLocationBean.getAddress());
                holder.setText(R.id.tv_choose_distance, siteLocationBean.getDistince());
            }

            // Returns the tapped site under DATA_KEY with RESULT_CODE and closes the picker.
            protected void onSiteSelected(SiteLocationBean siteLocationBean, int position) {
                Intent intent = new Intent();
                intent.putExtra(ChoosePlaceAct.DATA_KEY, siteLocationBean);
                setResult(ChoosePlaceAct.RESULT_CODE, intent);
                finish();
            }
        };
    }

    public void finishChoose(View view) {
        finish();
    }

    private void registerLocation() {
        // Passes 30 * 1000 = 30000 and 15 to LocationUtil together with the shared static
        // listener.
        LocationUtil.registerLocation(this, 30 * 1000, 15, locationListener);
    }

    private void unRegisterLocation() {
        LocationUtil.unRegisterLocation(this, locationListener);
    }

    /**
     * Delivered on the main thread, so the request and the view updates in its callback start from
     * the UI thread; a null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LBSEvent lbsEvent) {
        if (null == lbsEvent) {
            return;
        }
        getSiteListByLBS(lbsEvent.getLongitude(), lbsEvent.getLatitude());
    }

    private void getSiteListByLBS(String longitude, String latitude) {
        // Request body holds the longitude under lng and the latitude under lat.
        Map<String, String> loginMap = new HashMap<>();
        loginMap.put("lng", longitude);
        loginMap.put("lat", latitude);
        // Every fix sends a new request, so updates every 30000 passed to LocationUtil can refresh
        // the list repeatedly while resumed.
        OkGoUtil.httpJson("http://api.example/api/comm/siteInfo/getSiteInfoByLBS",
                loginMap, 10, 1, new OkGoCallback<ArrayList<SiteLocationBean>>(this, true, true) {
                    @Override
                    public void onSuccessCallback(ArrayList<SiteLocationBean> result) {
                        handleSiteList(result);
                    }

                    public void handleSiteList(ArrayList<SiteLocationBean> siteLocationBeans) {
                        try {
                            if (ArrayUtil.isNotEmpty(siteLocationBeans)) {
                                // Only the first non-empty response fills the card when no site
                                // came in the intent; later responses leave the card as it is.
                                if (null == locationBean) {
                                    locationBean = siteLocationBeans.get(0);
                                    ImageLoader2.loadSiteTarget(ChoosePlaceAct.this, locationBean.getIconUrl(),viewTarget);
                                    String siteName = String.format(formatStr, locationBean.getSiteName(), locationBean.getSiteNo());
                                    siteNameTv.setText(siteName);
                                    addressTv.setText(locationBean.getAddress());
                                    distanceTv.setText(locationBean.getDistince());
                                }
                                // Drops the card's site, matched on address, name and number
                                // together; TextUtils.equals treats two nulls as equal. E.g.
                                // response [A, B, C] with card A gives rows [B, C].
                                ArrayList<SiteLocationBean> temp = new ArrayList<>();
                                for (SiteLocationBean siteLocationBean:siteLocationBeans) {
                                    if (TextUtils.equals(locationBean.getAddress(), siteLocationBean.getAddress())
                                            && TextUtils.equals(locationBean.getSiteName(), siteLocationBean.getSiteName())
                                            && TextUtils.equals(locationBean.getSiteNo(), siteLocationBean.getSiteNo())) {
                                        continue;
                                    }
                                    temp.add(siteLocationBean);
                                }
                                // A null or empty response skips this block, so the list keeps
                                // whatever rows it had.
                                adapter.addItems(temp, true);
                            }
                        } catch (Exception e) {
                            // Any exception while updating views is only logged.
                            LogManager.e(TAG, e.toString());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests still pending under this activity as their tag.
        OkGoUtil.cancelTag(this);
    }
}
