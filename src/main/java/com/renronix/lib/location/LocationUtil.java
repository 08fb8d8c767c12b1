/*
 * Wraps Android location services: permission checks and requests through PermissionUtil, provider
 * status, opening the system location settings, picking the last known fix, and registering or
 * removing an ILocationListener. registerLocation checks permission and provider state, hands the
 * listener a cached fix, then subscribes it for updates; unRegisterLocation takes the same
 * listener to stop them. It also offers a movement filter, reverse geocoding through Geocoder,
 * degree-minute-second formatting, and conversion between the GPS84, GCJ-02 and BD-09 coordinate
 * systems, built on the private transform routine. The permission, provider and listener methods
 * log exceptions and return false, null or nothing instead of throwing.
 */
package com.renronix.lib.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import com.renronix.lib.log.LogManager;
import com.renronix.lib.util.PermissionUtil;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

/**
 * 位置信息管理工具类
 */
public class LocationUtil {
    private static final String TAG = LocationUtil.class.getSimpleName();
    /**
     * 修正偏移值
     */
    private static final double PI = 3.14159265358979324;
    /**
     * Angle scale used only in the BD-09 conversions, as the argument factor for their small sine
     * and cosine corrections.
     */
    private static final double X_PI = PI * 3000.0 / 180.0;
    /**
     * Ellipsoid parameters that transform uses to turn the polynomial offsets into degrees of
     * latitude and longitude at the given latitude.
     */
    private static final double SEMI_MAJOR_AXIS = 6378245.0;
    private static final double ECCENTRICITY_SQUARED = 0.00669342162296594323;
    /**
     * 设置界面请求码
     */
    public static final int SETTING_REQUEST_CODE = 1315;

    /**
     * Asks PermissionUtil about the fine and coarse location permissions; any exception there is
     * logged and reported as no permission.
     */
    public static boolean hasLocationPermission(Context context) {
        boolean hasLocation = false;
        try {
            hasLocation = PermissionUtil.getInstance().hasPermissions(
                    context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
        }
        return hasLocation;
    }

    /**
     * getLastKnowLocation and registerLocation call this with a null callback and return at once,
     * so their caller has to try again after the user answers.
     */
    public static void requestLocationPermission(Context context, PermissionUtil.PermissionCallback callback) {
        try {
            PermissionUtil.getInstance().requestPermission(context, callback,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
        }
    }

    /**
     * 判断GPS是否可用
     *
     * @param context 上下文
     * @return boolean
     */
    public static boolean isGpsEnable(Context context) {
        // Also false when the location service is unavailable, since any exception, including one
        // from a missing LocationManager, is caught.
        boolean isOpen = false;
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            isOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
        }
        return isOpen;
    }

    /**
     * 判断是否是网络定位
     *
     * @param context 上下文
     * @return boolean
     */
    public static boolean isNetworkEnable(Context context) {
        boolean isOpen = false;
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            isOpen = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
        }
        return isOpen;
    }

    /**
     * 判断GPS或网络是否可用
     *
     * @param context 上下文
     * @return boolean
     */
    public static boolean isLocationEnable(Context context) {
        // GPS is checked first; the network query runs only when GPS is off.
        return isGpsEnable(context) || isNetworkEnable(context);
    }

    /**
     * 打开android系统的GPS设置界面
     *
     * @param context 上下文
     */
    public static void openGpsSetting(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // A Context that is not an Activity needs NEW_TASK to start an activity; the Activity
            // overload below omits it and waits for a result instead.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
        }
    }

    /**
     * 打开android系统的GPS设置界面
     *
     * @param activity 上下文
     */
    public static void openGpsSetting(Activity activity) {
        try {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // The settings screen's result comes back to onActivityResult with
            // SETTING_REQUEST_CODE, where the caller can recheck isLocationEnable.
            activity.startActivityForResult(intent, SETTING_REQUEST_CODE);
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
        }
    }

    /**
     * Criteria for the fallback provider choice in registerLocation when network location is off:
     * fine accuracy and low power, with speed, bearing and altitude wanted and cost allowed.
     */
    private static Criteria getCriteria() {
        Criteria criteria = new Criteria();
        // 设置定位精确度 Criteria.ACCURACY_COARSE比较粗略，Criteria.ACCURACY_FINE则比较精细
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        // 设置是否要求速度
        criteria.setSpeedRequired(true);
        // 设置是否允许运营商收费
        criteria.setCostAllowed(true);
        // 设置是否需要方位信息
        criteria.setBearingRequired(true);
        // 设置是否需要海拔信息
        criteria.setAltitudeRequired(true);
        // 设置对电源的需求
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        return criteria;
    }

    /**
     * 获取最后的位置点信息
     *
     * @param context 上下文
     * @return Location
     */
    @SuppressLint("MissingPermission")
    public static Location getLastKnowLocation(Context context) {
        Location lastKnownLocation = null;
        try {
            // Without permission this starts a request with no callback and returns null, so the
            // caller has to ask again once the user grants it.
            if (!hasLocationPermission(context)) {
                // 请求定位权限
                requestLocationPermission(context, null);
                return null;
            }
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager == null) {
                return null;
            }
            // Only enabled providers are asked for a cached fix.
            List<String> providers = locationManager.getProviders(true);
            if (providers == null || providers.size() == 0) {
                return null;
            }
            for (String providerName : providers) {
                Location l = locationManager.getLastKnownLocation(providerName);
                // Keeps the fix with the smallest accuracy radius, e.g. a 5 m network fix replaces
                // a 20 m GPS fix; providers with no cached fix are skipped.
                if (l != null && (lastKnownLocation == null || l.getAccuracy() < lastKnownLocation.getAccuracy())) {
                    lastKnownLocation = l;
                }
            }
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
            return null;
        }
        return lastKnownLocation;
    }

    /**
     * 注册获取Location方法
     *
     * @param context  上下文
     * @param minTime  位置点监听间隔时间数（毫秒）
     * @param minDist  位置点监听间隔位移数（米）
     * @param listener ILocationListener
     * @return boolean 开启状态
     */
    @SuppressLint("MissingPermission")
    public static boolean registerLocation(Context context, long minTime, float minDist, ILocationListener listener) {
        // Null arguments, missing permission, or both GPS and network being off all return false
        // without registering anything.
        if (context == null || listener == null) {
            return false;
        }
        try {
            if (!hasLocationPermission(context)) {
                // 请求定位权限
                requestLocationPermission(context, null);
                return false;
            }
            if (!isLocationEnable(context)) {
                return false;
            }
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // 是否为网络位置控制
            if (isNetworkEnable(context)) {
                String locaprovier = LocationManager.NETWORK_PROVIDER;
                // 获取上一次位置点信息
                Location lastKnownLocation = manager.getLastKnownLocation(locaprovier);
                if (lastKnownLocation != null) {
                    // The cached fix is delivered before updates start, so the listener can show a
                    // position right away; a null fix is not passed on.
                    listener.getLastKnownLocation(lastKnownLocation);
                }
                // 注册监听位置更新的信息
                manager.requestLocationUpdates(locaprovier, minTime, minDist, listener);
            } else {
                // getBestProvider is limited to enabled providers and ranks them by getCriteria.
                String locaprovier = manager.getBestProvider(getCriteria(), true);
                // 获取上一次位置点信息
                Location lastKnownLocation = manager.getLastKnownLocation(locaprovier);
                if (lastKnownLocation != null) {
                    listener.getLastKnownLocation(lastKnownLocation);
                }
                // 注册监听位置更新的信息
                manager.requestLocationUpdates(locaprovier, minTime, minDist, listener);
            }
            // True means the listener is now subscribed and should later be passed to
            // unRegisterLocation.
            return true;
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
        }
        return false;
    }

    /**
     * 取消获取Location方法
     *
     * @param context  上下文
     * @param listener ILocationListener
     */
    @SuppressLint("MissingPermission")
    public static void unRegisterLocation(Context context, ILocationListener listener) {
        try {
            // Removal is skipped when the location permission is not held at the time of the call.
            if (context != null && listener != null && hasLocationPermission(context)) {
                LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                manager.removeUpdates(listener);
            }
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
        }
    }

    /**
     * 判断位置点是否位移到下一个位置点(根据时速和距离)
     *
     * @param newLocation 当前位置点信息
     * @param currentBest 之前位置点信息
     * @return boolean
     */
    public static boolean isMove(Location newLocation, Location currentBest) {
        // With no earlier point, any new point counts as a move.
        boolean isMoved = true;
        if (currentBest != null) {
            // 速度m/s转换为km/h
            double speed = newLocation.getSpeed() * 3.6;
            // 当前与之前位置点的距离
            double deltaDistance = newLocation.distanceTo(currentBest);
            // 当前与之前位置点的角度差
            double deltaAngle = Math.abs(currentBest.getBearing() - newLocation.getBearing());
            // Folds the bearing difference to at most 180, so bearings 350 and 10 give 20, not
            // 340.
            if (deltaAngle > 180) {
                deltaAngle = 360 - deltaAngle;
            }
            // 速度为0, 或短距离时角度差不超过10, 或不满足任一速度与距离条件时, 视为未移动
            if (speed == 0.0
                    || (speed < 35 && deltaDistance > 3 && deltaDistance < 10
                    ? !(deltaAngle > 10)
                    : !(speed < 40 && deltaDistance > 10 && deltaDistance < 100)
                    && !(speed < 50 && deltaDistance > 10 && deltaDistance < 100)
                    && !(speed < 60 && deltaDistance > 10 && deltaDistance < 100)
                    && !(speed < 9999 && deltaDistance > 100))) {
                // Reached when speed is zero, or for hops of 3 to 10 m below 35 km/h when the
                // bearing changed by 10 degrees or less, or otherwise when the distance is neither
                // between 10 and 100 m under 60 km/h nor over 100 m under 9999 km/h. E.g. at 18
                // km/h, 5 m with a 20 degree turn moves, 5 m with a 5 degree turn does not, 50 m
                // moves and 2 m does not.
                isMoved = false;
            }
        }
        return isMoved;
    }

    /**
     * 根据纬度和经度, 反馈该位置的Address信息
     *
     * @param context   上下文
     * @param latitude  纬度值
     * @param longitude 经度值
     * @return Address
     */
    public static Address getAddress(Context context, double latitude, double longitude) {
        try {
            Geocoder coder = new Geocoder(context, Locale.getDefault());
            // Asks Geocoder for at most one result; an empty list or an IOException gives null.
            List<Address> list = coder.getFromLocation(latitude, longitude, 1);
            if (list != null && list.size() != 0) {
                return list.get(0);
            }
        } catch (IOException e) {
            LogManager.e(TAG, e.toString());
        }
        return null;
    }

    /**
     * 根据纬度和经度, 反馈该位置的国家信息
     *
     * @param context   上下文
     * @param latitude  纬度值
     * @param longitude 经度值
     * @return String
     */
    public static String getCountryName(Context context, double latitude, double longitude) {
        Address address = getAddress(context, latitude, longitude);
        // "unknown" covers only a failed lookup; an address that was found but has no country name
        // still returns null.
        return address == null ? "unknown" : address.getCountryName();
    }

    /**
     * 根据纬度和经度, 反馈该位置的所在城市信息
     *
     * @param context   上下文
     * @param latitude  纬度值
     * @param longitude 经度值
     * @return String
     */
    public static String getLocality(Context context, double latitude, double longitude) {
        Address address = getAddress(context, latitude, longitude);
        return address == null ? "unknown" : address.getLocality();
    }

    /**
     * 根据纬度和经度, 反馈该位置的所在街道信息
     *
     * @param context   上下文
     * @param latitude  纬度值
     * @param longitude 经度值
     * @return String
     */
    public static String getStreet(Context context, double latitude, double longitude) {
        Address address = getAddress(context, latitude, longitude);
        // Returns the first formatted address line rather than a dedicated street field.
        return address == null ? "unknown" : address.getAddressLine(0);
    }

    /**
     * gps坐标点转换成度
     *
     * @param gpsPoint gps坐标
     * @return String
     */
    public static String gpsToDegree(double gpsPoint) {
        // Works on the absolute value and prefixes the sign. So -12.5 becomes degree 12, minute 30
        // (0.5 × 60) and seconds 0, giving "-12°30′0″", and -0.5 keeps its sign as "-0°30′0″".
        double tmp = Math.floor(Math.abs(gpsPoint));
        int degree = (int) tmp;
        tmp = (Math.abs(gpsPoint) - tmp) * 60;
        int minute = (int) Math.floor(tmp);
        tmp = (tmp - Math.floor(tmp)) * 60;
        // Seconds keep up to two decimals with trailing zeros dropped, e.g. 7.5 prints as 7.5 and
        // 0 as 0.
        DecimalFormat formatter = new DecimalFormat("#.##");
        return (gpsPoint < 0 ? "-" : "") + degree + "°" + minute + "′" + formatter.format(tmp) + "″";
    }

    /**
     * 判断是否在中国境外
     *
     * @param longitude 经度数值
     * @param latitude  纬度数值
     * @return boolean
     */
    public static boolean outOfChina(double longitude, double latitude) {
        // A rectangular longitude and latitude box; transform leaves points outside it unshifted,
        // and GPS84ToGCJ02 returns null for them.
        return longitude < 72.004 || longitude > 137.8347 || latitude < 0.8293 || latitude > 55.8271;
    }

    /**
     * 根据百度坐标系（BD09），计算出谷歌坐标系（GPS84）
     *
     * @param longitude 经度数值
     * @param latitude  纬度数值
     * @return GpsEntity
     */
    @SuppressWarnings("SuspiciousNameCombination")
    public static GpsEntity BD09ToGPS84(double longitude, double latitude) {
        // Goes through GCJ-02: BD-09 to GCJ-02 first, then the approximate inverse from GCJ-02 to
        // GPS84.
        GpsEntity gcj = BD09ToGCJ02(longitude, latitude);
        return GCJ02ToGPS84(gcj.getLongitude(), gcj.getLatitude());
    }

    /**
     * 根据谷歌坐标系（GPS84），计算出百度坐标系（BD09）
     *
     * @param longitude 经度数值
     * @param latitude  纬度数值
     * @return GpsEntity
     */
    @SuppressWarnings("SuspiciousNameCombination")
    public static GpsEntity GPS84ToBD09(double longitude, double latitude) {
        // Calls transform directly rather than GPS84ToGCJ02, so points outside the box pass
        // through unshifted instead of producing null.
        GpsEntity gcj = transform(longitude, latitude);
        return GCJ02ToBD09(gcj.getLongitude(), gcj.getLatitude());
    }

    /**
     * 84 to 火星坐标系 (GCJ-02)：
     * 用于google,soso地图,高德地图 World Geodetic System ==> Mars Geodetic System
     *
     * @param longitude 经度数值
     * @param latitude  纬度数值
     * @return GpsEntity, 在中国境外时为null
     */
    public static GpsEntity GPS84ToGCJ02(double longitude, double latitude) {
        // transform would return an outside point unchanged; this method reports it as null
        // instead, so callers must check the result.
        if (outOfChina(longitude, latitude)) {
            return null;
        }
        return transform(longitude, latitude);
    }

    /**
     * 火星坐标系 (GCJ-02) to 84
     *
     * @param longitude 经度数值
     * @param latitude  纬度数值
     * @return GpsEntity
     */
    public static GpsEntity GCJ02ToGPS84(double longitude, double latitude) {
        // Approximates the inverse of transform in one step. It assumes the shift that transform
        // applies at the GCJ-02 point is close to the shift that produced it, and subtracts that
        // shift once, giving 2 × input - transform(input). Outside the box transform is the
        // identity, so the point comes back unchanged.
        GpsEntity gps = transform(longitude, latitude);
        double jd = longitude * 2 - gps.getLongitude();
        double wd = latitude * 2 - gps.getLatitude();
        return new GpsEntity(jd, wd);
    }

    /**
     * 火星坐标系 (GCJ-02) 与百度坐标系 (BD-09) 的转换
     *
     * @param longitude 经度数值
     * @param latitude  纬度数值
     * @return GpsEntity
     */
    public static GpsEntity GCJ02ToBD09(double longitude, double latitude) {
        // Converts to polar form, nudges the radius and the angle by small terms, then adds fixed
        // offsets to both coordinates.
        double z = Math.sqrt(longitude * longitude + latitude * latitude) + 0.00002 * Math.sin(latitude * X_PI);
        double theta = Math.atan2(latitude, longitude) + 0.000003 * Math.cos(longitude * X_PI);
        double bd_lon = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new GpsEntity(bd_lon, bd_lat);
    }

    public static GpsEntity BD09ToGCJ02(double longitude, double latitude) {
        // Reverses GCJ02ToBD09 by removing the offsets first and then subtracting the radius and
        // angle nudges evaluated at the shifted point, which makes the round trip approximate
        // rather than exact.
        double x = longitude - 0.0065;
        double y = latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        double gg_lon = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        return new GpsEntity(gg_lon, gg_lat);
    }

    /**
     * 旧版本修正偏移方法
     *
     * @param longitude 经度数值
     * @param latitude  纬度数值
     * @return GpsEntity
     */
    private static GpsEntity transform(double longitude, double latitude) {
        if (outOfChina(longitude, latitude)) {
            return new GpsEntity(longitude, latitude);
        } else {
            // Both polynomials take offsets from the fixed origin at longitude 105 and latitude
            // 35; the lines below scale their outputs into degrees.
            double tmpLat = transformLat(longitude - 105.0, latitude - 35.0);
            double tmpLon = transformLon(longitude - 105.0, latitude - 35.0);
            // Latitude in radians, for the sine and cosine terms of the scaling.
            double radLat = latitude / 180.0 * PI;
            double temp = Math.sin(radLat);
            temp = 1 - ECCENTRICITY_SQUARED * temp * temp;
            double sqrtMagic = Math.sqrt(temp);
            // Uses the ellipsoid: the meridian radius a(1-e²)/(1-e² sin²φ)^1.5 converts the
            // latitude shift, and the parallel radius a·cosφ/√(1-e² sin²φ) converts the longitude
            // shift, each through 180/π.
            tmpLat = tmpLat * 180.0 / (SEMI_MAJOR_AXIS * (1 - ECCENTRICITY_SQUARED) / (sqrtMagic * temp) * PI);
            tmpLon = tmpLon * 180.0 / (SEMI_MAJOR_AXIS / sqrtMagic * Math.cos(radLat) * PI);
            return new GpsEntity(longitude + tmpLon, latitude + tmpLat);
        }
    }

    private static double transformLat(double longitude, double latitude) {
        // A polynomial in the two offsets plus three sine series; transformLon has the same shape
        // with its own coefficients, and transform scales both results.
        double ret = -100.0 + 2.0 * longitude + 3.0 * latitude + 0.2 * latitude * latitude + 0.1 * longitude * latitude + 0.2 * Math.sqrt(Math.abs(longitude));
        ret += (20.0 * Math.sin(6.0 * longitude * PI) + 20.0 * Math.sin(2.0 * longitude * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(latitude * PI) + 40.0 * Math.sin(latitude / 3.0 * PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(latitude / 12.0 * PI) + 320 * Math.sin(latitude * PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double longitude, double latitude) {
        // Same structure as transformLat, but its last two sine series use the longitude offset
        // instead of the latitude offset.
        double ret = 300.0 + longitude + 2.0 * latitude + 0.1 * longitude * longitude + 0.1 * longitude * latitude + 0.1 * Math.sqrt(Math.abs(longitude));
        ret += (20.0 * Math.sin(6.0 * longitude * PI) + 20.0 * Math.sin(2.0 * longitude * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(longitude * PI) + 40.0 * Math.sin(longitude / 3.0 * PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(longitude / 12.0 * PI) + 300.0 * Math.sin(longitude / 30.0 * PI)) * 2.0 / 3.0;
        return ret;
    }
}
