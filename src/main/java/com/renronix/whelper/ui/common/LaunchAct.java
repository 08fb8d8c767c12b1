/*
 * Splash screen that runs full screen, clears the daily exception list on the first launch of each
 * calendar day, and waits for the base permissions. Once they are granted, a static Handler posts
 * a LaunchEvent on the EventBus after one second. This activity receives that event on the main
 * thread, clears caches after a version upgrade, and opens the main screen if login data is
 * loaded, or the login screen otherwise. Permission failure asks again, so the screen stays until
 * the permissions are granted.
 */
package com.renronix.whelper.ui.common;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.common.CountDown;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.util.CommonUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.util.AddressUtil;
import com.renronix.whelper.util.AppUtil;
import com.renronix.whelper.util.ImageLoader2;
import com.renronix.whelper.entity.eventbus.LaunchEvent;
import com.renronix.whelper.ui.MainAct;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 启动
 */
public class LaunchAct extends BaseActivity implements CountDown.CountDownBack {

    private static final String TAG = LaunchAct.class.getSimpleName();
    //背景
    private ImageView launchIv;
    /**
     * Static, so one handler is shared by every instance. With no Looper argument it binds to the
     * thread that loads the class. Message 1 posts the event to every subscriber that is
     * registered.
     */
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            if (msg.what == 1) {
                EventBus.getDefault().post(new LaunchEvent());
            }
        }
    };

    /**
     * 防止抛出异常
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On API 26 the request is dropped without calling super. On other versions, any exception
        // from super is logged and swallowed.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            return;
        }

        try {
            super.setRequestedOrientation(requestedOrientation);
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
        }
    }

    @Override
    protected int loadLayoutId() {
        // The window feature and fullscreen flags are set here, ahead of returning the layout,
        // because requestWindowFeature only takes effect before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.act_launch;
    }

    @Override
    protected void initViews() {
        launchIv = (ImageView) $(R.id.iv_launch_background);
    }

    @Override
    protected void initData() {
        // Registration lets onMessageEvent receive the delayed LaunchEvent. onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void processLogic() {
        CharSequence now = AppUtil.formatNow("yyyy-MM-dd");
        // Compares today's date string with the last stored date. For example, a stored date from
        // yesterday triggers one clear and stores today's date.
        if (!TextUtils.equals(now, Hawk.get("LOOK_EXCEPTION", ""))) {
            AppUtil.clearLookExceptions();
            Hawk.put("LOOK_EXCEPTION", now);
        }
    }

    @Override
    protected void bindListener() {
    }

    @Override
    protected void onBasePermissionOk(boolean firstInit) {
        // The one-second delay keeps the splash visible before routing.
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    protected void onBasePermissionFailure() {
        // Asks again on every failure, so the app never goes past this screen without the
        // permissions.
        requestBasePermission();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LaunchEvent event) {
        // Cache cleanup runs before routing, so the next screen starts from cleared values after
        // an upgrade.
        clearHawkCache();
        // Both the auth and user beans must be set. LoginAct sets them after a successful login.
        if (WmHelperAplication.getInstance().getAuthInfoBean() != null
                && WmHelperAplication.getInstance().getUserInfoBean() != null) {
            AddressUtil.verifyText(WmHelperAplication.getInstance().getUserInfoBean().getUserNo());
            MainAct.startMainAct(this);
        } else {
            LoginAct.startLoginAct(this);
        }
        // Finishing the splash keeps it out of the back stack.
        finish();
    }

    /**
     * Empty on purpose, so Back cannot close the splash.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void countDownFinish() {
    }



    /**
     * 清除缓存(每次版本升级时才清空缓存)
     */
    private void clearHawkCache() {
        try {
            // the stored version is a long, so read it as a Number
            Number cacheVersion = Hawk.<Number>get("CLEAR_CACHE_VERSION", 0);
            long vCode = CommonUtil.versionCode(LaunchAct.this);
            // The default of 0 means a first install with a positive version code clears once. For
            // example, a stored 12 and a current 13 clear the caches and store 13, so the next
            // launch skips this block.
            if (cacheVersion.longValue() < vCode) {
                Hawk.put("CLEAR_CACHE_VERSION", vCode);
                Hawk.delete("MENU_CACHE");
                ImageLoader2.clearCache(this);
                Hawk.delete("isFirst");            //清除引导界面信息
                Hawk.delete("isFirst2");
                Hawk.delete("switchView");      // 商品数据切换
                Hawk.delete("CurMangCheckTime");//库存信息查询
                Hawk.delete("CurMangSiteNo");
                Hawk.delete("CurMangSiteName");
                Hawk.delete("CurMangSiteIP");
            }

        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (null != handler) {
            // Passing null removes every pending message, so a delayed launch cannot post after
            // this screen is gone.
            handler.removeCallbacksAndMessages(null);
        }
    }

}
