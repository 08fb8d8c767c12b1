/*
 * Immutable coordinate pair whose constructor takes longitude first, then latitude.
 */
package com.renronix.lib.location;

/**
 * 经纬度坐标
 */
public class GpsEntity {

    private final double longitude;
    private final double latitude;

    public GpsEntity(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
