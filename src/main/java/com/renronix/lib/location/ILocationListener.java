/*
 * Base LocationListener whose provider enable and disable callbacks do nothing. It leaves location
 * updates to subclasses and adds a hook that registerLocation calls with the last known fix.
 */
package com.renronix.lib.location;

import android.location.Location;
import android.location.LocationListener;

/**
 * LocationManager填充LocationListener接口
 */
public abstract class ILocationListener implements LocationListener {

    /**
     * 获取当前最后的位置点信息
     *
     * @param location 位置点
     */
    public abstract void getLastKnownLocation(Location location);

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
