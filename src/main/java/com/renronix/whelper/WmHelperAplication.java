/*
 * Runs process-wide startup as Tinker's delegated application. When the base context attaches, it
 * records the hosting Application and installs Bugly's Tinker hook. Then onCreate initialises web,
 * logging, storage, crash reporting, push, analytics, networking, database and image-picker
 * libraries in order. The instance and context live in static fields, so other code reaches them
 * through getInstance. It also caches the signed-in user's auth and user beans, reads them lazily
 * from Hawk storage, and builds the auth JSON that both HTTP clients attach through their token
 * interceptors. A static block sets the default pull-to-refresh header and footer.
 */
package com.renronix.whelper;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import androidx.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.tinker.entry.DefaultApplicationLike;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.renronix.lib.log.DefaultILogSave;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.net.TokenInterceptor;
import com.renronix.lib.net2.OkGoBuilder;
import com.renronix.lib.thread.DefaultPoolExecutor;
import com.renronix.lib.util.DLog;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.database.DaoManager;
import com.renronix.whelper.util.AppUtil;
import com.renronix.whelper.util.GlideImageEngine;
import com.renronix.whelper.entity.user.AuthInfoBean;
import com.renronix.whelper.entity.user.UserInfoBean;
import com.renronix.whelper.widget.CustomHeader;

import java.io.File;
import java.util.HashMap;

import org.xutils.x;

public class WmHelperAplication extends DefaultApplicationLike {

    private static final String TAG = WmHelperAplication.class.getSimpleName();
    /**
     * 当前上下文
     */
    private static Application autoApplication;
    /**
     * 线程池
     */
    private static DefaultPoolExecutor executorService;
    /**
     * 全局 ApplicationContext
     */
    private static Context applicationContext;
    /**
     * Cached JSON of the auth bean; obtainAuthJson rebuilds it whenever it reads as empty, and
     * both setters put it back into that state.
     */
    private String authJsonStr;
    private AuthInfoBean mAuthInfoBean;
    private UserInfoBean mUserInfoBean;
    private String fileBasePath;
    private static final String BASE_FILE_PATH = "WMApp";
    public static boolean VIP_Input_Code = false;
    public static boolean Is_VIP = false;

    public static String posUserNo;
    public static int posUserNum;
    public static long loginTime;

    /**
     * Set in onBaseContextAttached and again in onCreate, and returned by getInstance; it is null
     * until the base context attaches.
     */
    private static WmHelperAplication applicationLike;

    public static String saleOrderID = "1";

    /**
     * tinker相关
     */
    public WmHelperAplication(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                              long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    @TargetApi(14)
    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // MultiDex is installed before onCreate, so classes in secondary dex files can load during
        // the rest of startup.
        MultiDex.install(base);
        // applicationLike is assigned first because Beta.installTinker receives it on the next
        // step.
        applicationLike = this;
        autoApplication = getApplication();
        //Bugly 热更新安装
        Beta.installTinker(applicationLike);
    }

    @TargetApi(14)
    public void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks callback) {
        getApplication().registerActivityLifecycleCallbacks(callback);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The push SDK's :pushcore process stops here, after super.onCreate but before any library
        // below is initialised.
        if ((autoApplication.getPackageName() + ":pushcore").equals(AppUtil.getCurrentProcessName(autoApplication))) {
            return;
        }
        // Processes whose name ends in :remote also skip all setup below.
        if (isRemoteProcess()) {
            return;
        }
        applicationLike = this;
        autoApplication = getApplication();
        // applicationContext is set only after the process checks, so in a skipped process it
        // stays null.
        applicationContext = getApplication().getApplicationContext();
        // fileBasePath ends with a separator, e.g. an external root of /sdcard gives
        // /sdcard/WMApp/, and initLogReport hands it to the log saver.
        fileBasePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + BASE_FILE_PATH + File.separator;
        DLog.init(BASE_FILE_PATH, false);
        initX5Environment();
        initLogReport();
        // Hawk must be ready before initHttp, because the interceptors reach Hawk through
        // obtainAuthJson and getAuthInfoBean.
        initHawk();
        //Bugly 的初始化
        Bugly.init(applicationContext, "YOUR_BUGLY_APP_ID", false);
        initJpush();
        initUMeng();
        //网络的初始化
        initHttp();
        //数据库-初始化
        initGreenDao();
        initXutils();
        // The album and camera pickers (me tab, QR card, H5 imagePicker) need an image engine.
        com.luck.picture.lib.config.PictureSelectionConfig.imageEngine = new GlideImageEngine();
    }

    /**
     * 初始化X5内核
     */
    private void initX5Environment() {
        try {
            // Any exception thrown while configuring or starting X5 is logged, and onCreate
            // carries on.
            HashMap<String, Object> map = new HashMap<>();
            map.put("use_speedy_classloader", true);
            map.put("use_dexloader_service", true);
            QbSdk.initTbsSettings(map);
            // 在调用TBS初始化、创建WebView之前进行如下配置
            QbSdk.setDownloadWithoutWifi(true);

            QbSdk.PreInitCallback preInitCallback = new QbSdk.PreInitCallback() {

                @Override
                public void onViewInitFinished(boolean isX5Core) {
                    // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                    LogManager.e(TAG, " onViewInitFinished is " + isX5Core);
                }

                @Override
                public void onCoreInitFinished() {
                }
            };
            QbSdk.initX5Environment(applicationContext, preInitCallback);
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
        }
    }

    /**
     * 日志
     */
    private void initLogReport() {
        // writeCrash has an empty body, so crash writes through this saver do nothing, while the
        // rest of DefaultILogSave is kept.
        LogManager.getInstance().init(new DefaultILogSave(autoApplication, fileBasePath) {
            @Override
            public void writeCrash(Thread t, Throwable e, String msg, String fileName) {
            }
        });
    }

    /**
     * 初始化极光推送
     */
    private void initJpush() {
        // A failure in any JPush call is logged through DLog, and the remaining startup steps
        // still run.
        try {
            JPushInterface.setDebugMode(false);
            JPushInterface.init(applicationContext);
            JPushInterface.requestPermission(applicationContext);
        } catch (Exception e) {
            DLog.d(e);
        }
    }

    private void initUMeng() {
        try {
            UMConfigure.init(applicationContext, UMConfigure.DEVICE_TYPE_PHONE, null);
            UMConfigure.setLogEnabled(false);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO);
        } catch (Exception e) {
            DLog.d(e);
        }
    }

    /**
     * 初始化组件
     */
    private void initXutils() {
        try {
            x.Ext.init(autoApplication);
        } catch (Exception e) {
            DLog.d(e);
        }
    }

    /**
     * 初始化GreenDao数据库
     */
    private void initGreenDao() {
        try {
            DaoManager.getInstance().init(applicationContext);
        } catch (Exception e) {
            DLog.d(e);
        }
    }

    /**
     * The JSON is built once and then reused. Any setAuthInfoBean call or setUserInfoBean(null)
     * resets it to empty, and the next call rebuilds it. This returns null while nothing is cached
     * and no auth bean is stored.
     */
    public String obtainAuthJson() {
        // getInstance returns this same object, so the bean comes from getAuthInfoBean, which
        // reads Hawk on first use.
        if (StrUtil.isEmpty(authJsonStr)) {
            AuthInfoBean authInfoBean = WmHelperAplication.getInstance().getAuthInfoBean();
            if (null != authInfoBean) {
                // With no bean, authJsonStr keeps its current value and that is returned: null
                // before any setter has run, or "" after one has.
                authJsonStr = new Gson().toJson(authInfoBean);
            }
        }
        return authJsonStr;
    }

    /**
     * 数据存储初始化
     */
    private void initHawk() {
        // NoEncryption makes Hawk store values unencrypted; the auth bean, the user bean and the
        // URL below all go through this store.
        Hawk.init(applicationContext).setEncryption(new NoEncryption())
                .build();
        // This runs on every cold start of the main process, replacing whatever was stored under
        // URL_KEY before.
        Hawk.put("URL_KEY", "https://api.example/app-server/cx");
    }

    /**
     * 网络初始化
     */
    private void initHttp() {
        // Both HTTP stacks get a TokenInterceptor whose obtainAuthInfoStr calls obtainAuthJson, so
        // they share one cached JSON and one reset point.
        HttpUtil.initHttpClient(new TokenInterceptor() {
            @Override
            public String obtainAuthInfoStr() {
                return obtainAuthJson();
            }
        });
        OkGoBuilder okGoBuilder = new OkGoBuilder();
        okGoBuilder.setNetInterceptor(new TokenInterceptor() {
            @Override
            public String obtainAuthInfoStr() {
                return obtainAuthJson();
            }
        }).build().init(autoApplication);
    }

    /**
     * 获取唯一Application 对象
     *
     * @return Application 对象
     */
    public static synchronized WmHelperAplication getInstance() {
        // Returns null until onBaseContextAttached runs; synchronized guards only this read, not
        // the writes in the lifecycle methods.
        return applicationLike;
    }

    /**
     * 获取线程池
     *
     * @return 线程池
     */
    public static synchronized DefaultPoolExecutor getExecutorService() {
        // Each call fetches DefaultPoolExecutor.getInstance again and overwrites the static field,
        // which holds only the latest result.
        executorService = DefaultPoolExecutor.getInstance();
        return executorService;
    }

    public static void execThread(Runnable r) {
        // Goes through getExecutorService, so each task submission takes that method's class lock.
        WmHelperAplication.getExecutorService().execute(r);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Asks the shared pool to stop at once through shutdownNow.
        getExecutorService().shutdownNow();
    }

    /**
     * 是否为远程进程
     *
     * @return 是否远程进程
     */
    private boolean isRemoteProcess() {
        return autoApplication.getApplicationInfo().processName.endsWith(":remote");
    }

    public AuthInfoBean getAuthInfoBean() {
        // Hawk is read only while the field is null, so if no bean is stored, every call reads
        // Hawk again.
        if (null == mAuthInfoBean) {
            mAuthInfoBean = Hawk.get("user_auth_info_byphone", null);
        }
        return mAuthInfoBean;
    }

    public String getFileBasePath() {
        return fileBasePath;
    }

    public void setAuthInfoBean(AuthInfoBean authInfo) {
        this.mAuthInfoBean = authInfo;
        // Both branches clear authJsonStr, so the next obtainAuthJson serialises the new bean, or
        // returns "" once the stored bean has been deleted.
        if (null == mAuthInfoBean) {
            authJsonStr = "";
            Hawk.delete("user_auth_info_byphone");
        } else {
            Hawk.put("user_auth_info_byphone", authInfo);
            authJsonStr = "";
        }
    }

    public void setUserInfoBean(UserInfoBean userInfoBean) {
        this.mUserInfoBean = userInfoBean;
        // Only a null user bean clears authJsonStr; storing a non-null user bean leaves the cached
        // auth JSON in place.
        if (null == mUserInfoBean) {
            authJsonStr = "";
            Hawk.delete("user_info_byphone");
        } else {
            Hawk.put("user_info_byphone", userInfoBean);
        }
    }

    public UserInfoBean getUserInfoBean() {
        // Same lazy Hawk read as getAuthInfoBean, under the key user_info_byphone.
        if (null == mUserInfoBean) {
            mUserInfoBean = Hawk.get("user_info_byphone", null);
        }
        return mUserInfoBean;
    }

    //设置下拉刷新 头布局与脚布局
    static {
        // Registered when this class loads, so the creators apply to every SmartRefreshLayout
        // built afterwards that sets no header or footer of its own.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(R.color.colorAccent, android.R.color.white);//全局设置主题颜色
            return new CustomHeader(context);
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            return new ClassicsFooter(context).setDrawableSize(20.0F);
        });
    }
}
