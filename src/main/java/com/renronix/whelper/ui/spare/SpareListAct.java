/*
 * Shows transfer bills in four tabs, each a SpareListFragment built for one bill status code, and
 * finds the store from the device's Wi-Fi IP. The fragments read the public siteNO when they
 * request their lists; because the lookup is asynchronous, a successful lookup stores the site and
 * tells each attached fragment to load its first page again. onResume picks the tab from the Hawk
 * flag "show_position" and then resets it to "0". A new intent reruns initData, which repeats the
 * lookup and rebuilds the tabs.
 */
package com.renronix.whelper.ui.spare;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseTabLayoutActivity;
import com.renronix.lib.adapter.LBaseFragmentAdapter;
import com.renronix.lib.net2.OkGoCallback;
import com.renronix.lib.net2.OkGoUtil;
import com.renronix.lib.util.NetworkUtil;
import com.renronix.lib.util.StatusBarUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.goods.SiteInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 转移单Act
 *
 */
public class SpareListAct extends BaseTabLayoutActivity {
    /**
     * SpareListFragment reads this directly when it builds its list request. It is null until the
     * IP lookup succeeds, which then reloads the lists.
     */
    public String siteNO; //根据IP地址获取 siteNo
    /**
     * Set with siteNO on a successful lookup and shown through setMoreStr.
     */
    public String siteName; //根据IP地址获取 siteName

    @Override
    protected int loadLayoutId() {
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white), true);
        return R.layout.act_spare_list;
    }

    @Override
    protected void initData() {
        //进入页面检测网络，获取siteNo
        checkStoreLogin();

        setTitleStr("转移单列表");
        // Fragment order must match mTitles; the status codes are not in tab order, so tab 1 lists
        // status "3" and tab 2 lists status "2".
        List<Fragment> list = new ArrayList<>();
        list.add(SpareListFragment.newInstance("1")); // 待审
        list.add(SpareListFragment.newInstance("3")); // 作废
        list.add(SpareListFragment.newInstance("2")); // 待验收
        list.add(SpareListFragment.newInstance("4")); // 已验收
        mTitles = new String[]{"待审", "作废", "待验收", "已验收"};
        mFragmentAdapter = new LBaseFragmentAdapter(getSupportFragmentManager(), list, mTitles);
        mViewPager.setCurrentItem(0);
        // Called only after mTitles and mFragmentAdapter are assigned.
        super.initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When an existing instance receives a new intent, the lookup and the whole tab setup run
        // again.
        initData();
    }

    /**
     * 根据缓存的标志切换显示的页签，之后重置标志
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Defaults to "0": "1", "2" or "3" select the tab of that index, e.g. "2" shows the third
        // tab; "0" or any other value keeps the current tab, and only an empty value forces tab 0.
        String position = Hawk.get("show_position", "0");
        if (!TextUtils.isEmpty(position)) {
            if ("1".equals(position)) {
                mViewPager.setCurrentItem(1); //显示作废界面
            } else if ("2".equals(position)) {
                mViewPager.setCurrentItem(2); //显示验收界面
            } else if ("3".equals(position)) {
                mViewPager.setCurrentItem(3);
            }
        } else {
            mViewPager.setCurrentItem(0); //显示审核界面
        }
        // Reset so a later resume does not switch tabs again.
        Hawk.put("show_position", "0");
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        mTitle.setOnClickListener(this);
    }

    @Override
    protected void onClick(View v, int id) {
        super.onClick(v, id);
    }

    public void toScanGoods(View view) {
        startActivity(new Intent(SpareListAct.this, ScanSpareAct.class)); // 跳转扫码界面
    }

    /**
     * 根据ip查询所连接的门店
     */
    private void checkStoreLogin() {
        //判断网络状态
        if (NetworkUtil.isWifi(this)) {
            // Only on Wi-Fi; a reply without a site number is treated like a failed request.
            Map<String, String> map = new HashMap<>();
            String ip = NetworkUtil.getIPAddress(this);
            map.put("ip", ip);
            OkGoUtil.httpJson("http://mchain.example/api/comm/siteInfo/getSiteInfoByIP", map, 5L, 0, new OkGoCallback<SiteInfoBean>(this, false, false) {
                @Override
                public void onSuccessCallback(SiteInfoBean o) {
                    saveSiteInfo(o);
                }

                @Override
                public void onErrorCallback(String code, String msg, String detail) {
                    showFailToast("该IP：" + ip + "找不到\n对应门店，请检查设置确认\n连接到门店Wifi");
                }

                private void saveSiteInfo(SiteInfoBean bean) {
                    try {
                        if (null == bean || StrUtil.isEmpty(bean.getSiteNo())) {
                            showFailToast("该IP：" + ip + "找不到\n对应门店，请检查设置确认\n连接到门店Wifi");
                        } else {
                            siteName = bean.getSiteName();
                            siteNO = bean.getSiteNo();
                            setMoreStr(siteName);
                            //保存门店
                            Hawk.put("saleSiteNo", siteNO);
                            // The lists asked before the lookup went without a site: they load again.
                            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                                // Fragments that loaded before the site was known sent no site
                                // number, so each attached list fragment reloads its first page.
                                if (fragment instanceof SpareListFragment) ((SpareListFragment) fragment).reloadFirstPage();
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } else {
            // Without Wi-Fi siteNO stays null, and the fragments request their lists without a
            // site.
            showFailToast("请连接门店Wifi");
        }
    }
}
