/*
 * Event holding a longitude and a latitude as strings. The constructor takes longitude first, so
 * swapping the arguments at a call site silently swaps the coordinates.
 */
package com.renronix.whelper.entity.eventbus;

public class LBSEvent {
    private String longitude;
    private String latitude;

    public LBSEvent(String longitude, String latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }
}
