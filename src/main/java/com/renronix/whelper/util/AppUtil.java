/*
 * Static helpers for an Android app: date formatting and parsing with fallbacks, number parsing
 * with defaults, a JSON check, and starting view, share and download intents. They also run two
 * network flows that share state only through the Hawk key-value store. getSiteInfo reads a cached
 * site number, name, IP and check time from Hawk and calls requestSiteByIp when any is missing or
 * stale; that request writes the cache back on success. logMenuAccess throttles menu logging with
 * a per-function timestamp key "MENU" plus the function id, which uploadMenuLog updates only after
 * a successful upload.
 */
package com.renronix.whelper.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.orhanobut.hawk.Hawk;
import com.renronix.lib.common.ToastUtil;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.net2.OkGoCallback;
import com.renronix.lib.net2.OkGoUtil;
import com.renronix.lib.service.DownloadService;
import com.renronix.lib.util.CommonUtil;
import com.renronix.lib.util.NetworkUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.entity.goods.SiteInfoBean;
import com.renronix.whelper.entity.index.MenuLogBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import org.json.JSONObject;

/**
 * APP工具类
 */
public class AppUtil {

    /**
     * Tag passed to every LogManager error call in this class.
     */
    private static final String TAG = "l";

    /**
     * Reads a comma-separated list of Hawk keys stored under LOOK_EXCEPTIONS, deletes each key,
     * then deletes the list itself. When nothing is stored, "" splits into one empty element, so
     * Hawk.delete("") is called once.
     */
    public static void clearLookExceptions() {
        String[] allKeys = Hawk.get("LOOK_EXCEPTIONS", "").split(",");
        for (String k : allKeys) {
            Hawk.delete(k);
        }
        Hawk.delete("LOOK_EXCEPTIONS");
    }

    /**
     * @param format 格式
     * @return CharSequence
     */
    public static CharSequence formatNow(String format) {
        return DateFormat.format(format, System.currentTimeMillis());
    }

    /**
     * @param ms ms
     * @return CharSequence：yyyy.MM.dd
     */
    public static CharSequence formatDate(long ms) {
        // Zero is treated as "no date" and gives an empty string rather than the epoch day.
        if (ms == 0) {
            return "";
        }
        return DateFormat.format("yyyy.MM.dd", ms);
    }

    /**
     * @param dateTime dateTime
     * @param format   format
     * @return Date value
     */
    public static Date parseDate(String dateTime, String format) {
        // Returns the current time both when either argument is empty and when parsing fails, so a
        // caller cannot tell a failure from "now". The SimpleDateFormat uses the default locale.
        if (StrUtil.isNotEmpty(dateTime) && StrUtil.isNotEmpty(format)) {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            try {
                return sdf.parse(dateTime);
            } catch (ParseException e) {
                LogManager.e(TAG, e.toString());
            }
        }
        return new Date();
    }

    /**
     * Adds mountShifted days, which may be negative, and Calendar carries over into the month and
     * year: day 30 of a 31-day month plus 3 gives day 2 of the next month.
     */
    public static String formatShiftedDate(Date parse, String format, int mountShifted) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parse);
        calendar.add(Calendar.DAY_OF_MONTH, mountShifted);
        return new SimpleDateFormat(format).format(calendar.getTime());
    }

    public static int pxToSp(Context context, float pxVal) {
        final float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds to the nearest sp: 30 px at scaledDensity 2.75
        // gives 10.909 + 0.5 = 11.409, which becomes 11.
        return (int) (pxVal / scaledDensity + 0.5f);
    }

    /**
     * 比较两个 yyyy/MM/dd 格式的日期字符串
     *
     * @param date_str 开始日期
     * @param date_end 结束日期
     * @return 开始日期晚于结束日期时返回true
     */
    private static boolean isDateAfter(String date_str, String date_end) {
        boolean flag = false;
        //设置要转换的时间格式
        java.text.DateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
        try {
            // Dashes are replaced with slashes, so yyyy-MM-dd input parses with the same
            // yyyy/MM/dd pattern.
            Date start_date = format.parse(date_str.replace('-', '/'));
            Date end_date = format.parse(date_end.replace('-', '/'));
            // Equal dates are not "after", and any parse failure leaves flag false, so unreadable
            // input counts as a valid order.
            if (start_date.getTime() > end_date.getTime()) {
                flag = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    //设置开始日期和结束日期，开始日期大于结束日期toast提示
    public static void setDateRange(TextView textView, CharSequence startDate, CharSequence endDate, boolean onStartDate) {
        // The order is checked only when both dates are present. If start is later than end, a
        // toast is shown and the TextView keeps its old text. onStartDate chooses which of the two
        // values the field displays.
        if (!StrUtil.isEmpty(startDate) && !StrUtil.isEmpty(endDate)) {
            if (isDateAfter(startDate.toString(), endDate.toString())) {
                ToastUtil.textToastError(textView.getContext(), "结束时间应该大于开始时间，请重新选择！");
            } else {
                textView.setText(onStartDate ? startDate : endDate);
            }
        } else {
            textView.setText(onStartDate ? startDate : endDate);
        }
    }


    /**
     * 外部打开网址
     *
     * @param context
     * @param url
     */
    public static void openUrl(Context context, String url) {
        // The string goes straight to Uri.parse with ACTION_VIEW, so the system chooses the app
        // that opens it.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

    public static String formatChineseDate(long timestamp) {
        // Uses formatTime, so the pattern is applied in the default locale.
        return formatTime(timestamp, "yyyy年MM月dd日");
    }

    /**
     * @param timestamp 时间戳
     * @param format    如 yyyy年MM月dd日
     * @return 格式化后的时间
     */
    public static String formatTime(long timestamp, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(timestamp));
    }

    public static boolean isNotJson(String response) {
        return !isJson(response);
    }

    /**
     * Only text that parses as a JSON object returns true. A JSON array or a bare value makes the
     * JSONObject constructor throw, so it gives false, as do null and empty input.
     */
    public static boolean isJson(String response) {
        if (StrUtil.isEmpty(response)) {
            return false;
        }
        try {
            new JSONObject(response);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void startDownload(Activity mActivity, String downLoadUrl) {
        if (StrUtil.isEmpty(downLoadUrl)) {
            ToastUtil.textToastError(mActivity, "无效的下载地址");
        } else {
            // The URL may gain a trailing space here and is passed to DownloadService under the
            // extra "down_url".
            downLoadUrl = appendMiuiSuffix(downLoadUrl);
            Intent intent = new Intent(mActivity, DownloadService.class).putExtra("down_url", downLoadUrl);
            mActivity.startService(intent);
        }
    }

    /**
     * Only URLs ending in ".apk" are checked. build.prop is read from the system root directory,
     * and one space is appended when any of three ro.miui properties is present. If the file
     * cannot be read, the IOException is ignored and the URL is returned unchanged.
     */
    private static String appendMiuiSuffix(String downloadUrl) {
        try {
            if (downloadUrl.endsWith(".apk")) {
                Properties prop = new Properties();
                try (FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"))) {
                    prop.load(in);
                }
                if (prop.getProperty("ro.miui.ui.version.code", null) != null ||
                        prop.getProperty("ro.miui.ui.version.name", null) != null ||
                        prop.getProperty("ro.miui.internal.storage", null) != null) {
                    downloadUrl = downloadUrl + " ";
                }
            }
        } catch (IOException ignored) {
        }
        return downloadUrl;
    }

    public static boolean isCollectionEmpty(Collection<?> t) {
        // Null and a size of zero are both treated as empty.
        return t == null || t.size() == 0;
    }

    /**
     * month is 1-based while Calendar.MONTH is 0-based, hence month - 1. contains decides whether
     * today itself counts. With today at month index 4, day 10, the call (this year, 5, 10, true)
     * returns true and the same call with false returns false. A year earlier than the current one
     * always gives false.
     */
    public static boolean isAfterToday(int year, int month, int day, boolean contains) {
        Calendar d = Calendar.getInstance();
        int yearYear = d.get(Calendar.YEAR);
        int yearDay = d.get(Calendar.DAY_OF_MONTH);
        int yearMonth = d.get(Calendar.MONTH);
        if (year > yearYear) {
            return true;
        } else if (year == yearYear && month - 1 > yearMonth) {
            return true;
        } else if (year == yearYear && month - 1 == yearMonth) {
            if (contains) {
                return day >= yearDay;
            } else {
                return day > yearDay;
            }
        } else {
            return false;
        }
    }


    /**
     * Empty input returns the fallback without logging. Input such as "12a", or a number outside
     * the long range, throws, is logged, and also returns the fallback.
     */
    public static long parseLongOr(String value, long or) {
        if (StrUtil.isEmpty(value)) {
            return or;
        }
        try {
            return Long.valueOf(value);
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
            return or;
        }
    }

    /**
     * Same rules as parseLongOr, for the int range.
     */
    public static int parseIntOr(String value, int or) {
        if (StrUtil.isEmpty(value)) {
            return or;
        }
        try {
            return Integer.valueOf(value);
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
            return or;
        }
    }

    public static double parseDoubleOr(String value, double or) {
        if (StrUtil.isEmpty(value)) {
            return or;
        }
        try {
            // parseDouble also accepts forms such as "1e3" (1000.0) and surrounding whitespace.
            return Double.parseDouble(value);
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
            return or;
        }
    }

    /**
     * text must be non-null. Cutting happens at the first ".0" or ".00", not the last: "10.0"
     * becomes "10" and "5.00" becomes "5", while "12.50" is left as is because it ends with
     * neither suffix.
     */
    public static String trimTrailingZero(String text) {
        String tempStr = text;
        if (text.endsWith(".0")) {
            final int indexOf = text.indexOf(".0");
            if (indexOf > -1) {
                tempStr = text.substring(0, indexOf);
            }
        }
        if (text.endsWith(".00")) {
            final int indexOf = text.indexOf(".00");
            if (indexOf > -1) {
                tempStr = text.substring(0, indexOf);
            }
        }
        return tempStr;
    }

    public static boolean alwaysTrue() {
        return true;
    }

    public static String formatMoney(double money) {
        // Always two decimals with DecimalFormat's default rounding and the default locale's
        // separator: 3 becomes "3.00" and 1.5 becomes "1.50".
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(money);
    }

    public static boolean isMapEmpty(Map<?, ?> t) {
        return t == null || t.isEmpty();
    }

    /**
     * In the code here, isOk false always comes with three empty strings.
     */
    public interface SiteCallback {
        void onSiteResult(boolean isOk, String siteNo, String siteName, String siteIp);
    }

    public static void getSiteInfo(final Context context, final SiteCallback callback) {
        getSiteInfo(context, true, callback);
    }

    public static void getSiteInfo(final Context context, final boolean showToast, final SiteCallback callback) {
        long checkTime = Hawk.get("CurMangCheckTime", 0L);
        String siteNo = Hawk.get("CurMangSiteNo", "");
        String siteName = Hawk.get("CurMangSiteName", "");
        String siteIp = Hawk.get("CurMangSiteIP", "");
        if (checkTime == 0 || StrUtil.isEmpty(siteNo) || StrUtil.isEmpty(siteName) || StrUtil.isEmpty(siteIp)) {
            requestSiteByIp(context, showToast, callback);
        } else {
            // Whole minutes since the last successful lookup, truncated, so gap > 5 means at least
            // six minutes: at 5 min 59 s gapMinute is 5 and the cache is still used.
            final int gapMinute = (int) ((System.currentTimeMillis() - checkTime) / 1000 / 60);
            if (gapMinute > 5) {
                requestSiteByIp(context, showToast, callback);
            } else {
                // Fresh cached values are returned only while on Wi-Fi; otherwise the result is a
                // failure.
                if (NetworkUtil.isWifi(context)) {
                    if (callback != null) {
                        callback.onSiteResult(true, siteNo, siteName, siteIp);
                    }
                } else {
                    if (showToast) {
                        ToastUtil.textToastError(context, "请连接门店Wifi");
                    }
                    if (callback != null) {
                        callback.onSiteResult(false, "", "", "");
                    }
                }
            }
        }
    }

    public static void requestSiteByIp(final Context context, final boolean showToast,
                                       final SiteCallback callback) {
        // Off Wi-Fi the method fails at once without a request. On Wi-Fi the device's IP is
        // posted, and the server's answer decides the site.
        if (NetworkUtil.isWifi(context)) {
            Map<String, String> params = new HashMap<>();
            final String ip = NetworkUtil.getIPAddress(context);
            params.put("ip", ip);
            OkGoUtil.httpJson("http://site.example/api/comm/siteInfo/getSiteInfoByIP", params, 5L, 0, new OkGoCallback<SiteInfoBean>(null, false, showToast) {
                @Override
                public void onSuccessCallback(SiteInfoBean t) {
                    onSiteInfo(t);
                }

                @Override
                public void onErrorCallback(String code, String msg, String jsonStr) {
                    if (showToast) {
                        ToastUtil.textToastError(context, "该IP：" + ip + "找不到\n对应门店，请检查设置确认\n连接到门店Wifi");
                    }
                    if (callback != null) {
                        callback.onSiteResult(false, "", "", "");
                    }
                }

                // A null bean or an empty site number counts as "not found". On success the three
                // values are cached before the callback runs, and the check time is written after
                // it. If the callback throws, the Throwable is logged and the check time is not
                // refreshed.
                public void onSiteInfo(SiteInfoBean bean) {
                    try {
                        if (bean == null || StrUtil.isEmpty(bean.getSiteNo())) {
                            if (showToast) {
                                ToastUtil.textToastError(context, "该IP：" + ip + "找不到\n对应门店，请检查设置确认\n连接到门店Wifi");
                            }
                            if (callback != null) {
                                callback.onSiteResult(false, "", "", "");
                            }
                        } else {
                            Hawk.put("CurMangSiteNo", bean.getSiteNo());
                            Hawk.put("CurMangSiteName", bean.getSiteName());
                            Hawk.put("CurMangSiteIP", bean.getHostIP());
                            if (callback != null) {
                                callback.onSiteResult(true, bean.getSiteNo(), bean.getSiteName(), bean.getHostIP());
                            }
                            Hawk.put("CurMangCheckTime", System.currentTimeMillis());
                        }
                    } catch (Throwable throwable) {
                        LogManager.e(TAG, throwable.toString());
                    }
                }
            });
        } else {
            if (showToast) {
                ToastUtil.textToastError(context, "请连接门店Wifi");
            }
            if (callback != null) {
                callback.onSiteResult(false, "", "", "");
            }
        }
    }

    /**
     * The current time is cut down to HH:mm and parsed back, so its millisecond value holds only
     * hours and minutes from midnight of the epoch day in the default time zone. startTime and
     * endTime must be in that same form. Both ends are inclusive, and a range whose end is before
     * its start matches nothing.
     */
    public static boolean isInTimeRange(long startTime, long endTime) {
        final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        try {
            long time = sdf.parse(sdf.format(new Date())).getTime();
            return time >= startTime && time <= endTime;
        } catch (ParseException e) {
            LogManager.e(TAG, e.toString());
        }
        return false;
    }

    /**
     * The version name is split on whitespace into at most three slots, and missing parts stay "":
     * "1.2 beta" gives ["1.2", "beta", ""]. A fourth token throws an index exception that is
     * caught and logged, and the first three already-copied parts are kept.
     */
    public static String[] splitVersionName(Context context) {
        String[] versions = new String[3];
        versions[0] = "";
        versions[1] = "";
        versions[2] = "";
        try {
            String versionStr = CommonUtil.versionName(context);
            String[] newVer = versionStr.split("\\s+");
            for (int i = 0; i < newVer.length; i++) {
                versions[i] = newVer[i];
            }
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
        }
        return versions;
    }

    public static void logMenuAccess(MenuLogBean bean) {
        long logTime = Hawk.get("MENU" + bean.getFunId(), 0L);
        if (logTime == 0) {
            uploadMenuLog(bean);
        } else {
            // Whole minutes since the last logged access, so duration > 3 means an upload happens
            // at most once every four minutes per function id.
            final int duration = (int) ((System.currentTimeMillis() - logTime) / 1000 / 60);
            if (duration > 3) {
                uploadMenuLog(bean);
            }
        }
    }

    private static void uploadMenuLog(final MenuLogBean bean) {
        String id = bean.getFunId();
        String name = bean.getFunName();
        // These four function ids are sent with an empty funcId but keep their funcName.
        if (TextUtils.equals("7761", id)
                || TextUtils.equals("7762", id)
                || TextUtils.equals("7763", id)
                || TextUtils.equals("7764", id)) {
            id = "";
        }
        Map<String, String> params = new HashMap<>();
        params.put("retailerNo", bean.getRetailerNo());
        params.put("userNo", bean.getUserNo());
        params.put("userName", bean.getUserName());
        params.put("mobile", bean.getMobile());
        params.put("deviceNo", bean.getDeviceNo());
        params.put("deviceType", bean.getDeviceType());
        params.put("deviceBrand", getDeviceModel());
        params.put("ip", bean.getIp());
        params.put("siteNo", bean.getSiteNo());
        params.put("siteName", bean.getSiteName());
        params.put("funcId", id);
        params.put("funcName", name);
        params.put("funcType", bean.getFunType());
        params.put("appVerNo", bean.getAppVerNo());
        params.put("appVerCode", bean.getAppVerCode());
        params.put("appVerTime", bean.getAppVerTime());
        OkGoUtil.httpJson("https://app.example/api/comm/v1/addOperLog",
                params, new OkGoCallback(null, false, false) {
                    @Override
                    public void onSuccessCallback(Object t) {
                        onMenuLogged((Void) t);
                    }

                    // The throttle key uses the unmodified getFunId, so the four blanked ids are
                    // still throttled separately. The key is written only on success, so a failed
                    // upload is retried on the next access.
                    public void onMenuLogged(Void t) {
                        Hawk.put("MENU" + bean.getFunId(), System.currentTimeMillis());
                    }
                });
    }

    public static String getDeviceModel() {
        try {
            // Joins brand and model with "#", and gives "" if reading them throws.
            return Build.BRAND + "#" + Build.MODEL;
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
        }
        return "";
    }

    public static void shareFile(Context context, File file) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("*/*");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        }
        PackageManager pManager = context.getPackageManager();
        // The chooser starts only when some activity resolves the intent; otherwise nothing
        // happens.
        if (pManager.resolveActivity(shareIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            context.startActivity(shareIntent);
        }
    }

    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            // Finds this process by matching its pid among running processes. If there is no match
            // or no ActivityManager, the result is "".
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    processName = process.processName;
                    break;
                }
            }
        }
        return processName;
    }
}
