/*
 * Checks LocationUtil in two parts. Registration and last-known lookup run against Robolectric's
 * location manager and are gated on the location permissions. The coordinate conversions between
 * WGS84, GCJ-02 and BD-09 are checked against known offsets and by converting there and back. Fake
 * fixes come from the at helper, and the listener stores what it is handed in a one-element array.
 */
package com.renronix.lib.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;

/** The location helpers the scan screens use, and the WGS84 / GCJ-02 / BD-09 conversions. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationUtilTest {

    /**
     * Builds a fake fix for one provider; accuracy is what decides which provider
     * getLastKnowLocation prefers.
     */
    private static Location at(String provider, double lon, double lat, float accuracy) {
        Location location = new Location(provider);
        location.setLongitude(lon);
        location.setLatitude(lat);
        location.setAccuracy(accuracy);
        return location;
    }

    @Test
    public void registeringHandsOverTheLastKnownLocationOnceLocationMayBeUsed() {
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array lets the anonymous listener store the handed-over fix where the test
        // can read it.
        final Location[] last = new Location[1];
        ILocationListener listener = new ILocationListener() {
            @Override
            public void getLastKnownLocation(Location location) {
                last[0] = location;
            }

            @Override
            public void onLocationChanged(Location location) {
            }
        };
        // Before the permissions are granted, registering returns false and no last location is
        // available.
        assertEquals(false, LocationUtil.registerLocation(app, 30 * 1000, 15f, listener));
        assertNull(LocationUtil.getLastKnowLocation(app));

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager manager = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        manager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Network has the coarser accuracy, 50 m against 5 m for GPS, so the two lookups below can
        // be told apart by accuracy and longitude.
        Location network = at(LocationManager.NETWORK_PROVIDER, 121.47, 31.23, 50f);
        Location gps = at(LocationManager.GPS_PROVIDER, 121.48, 31.24, 5f);
        manager.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, network);
        manager.setLastKnownLocation(LocationManager.GPS_PROVIDER, gps);

        // Registration hands the listener the network provider's fix at 121.47, not the more
        // accurate GPS one, and adds exactly one update listener on the network provider.
        assertTrue(LocationUtil.registerLocation(app, 30 * 1000, 15f, listener));
        assertEquals(121.47, last[0].getLongitude(), 1e-9);
        assertEquals(1, manager.getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).size());
        // the most accurate provider wins
        assertEquals(5f, LocationUtil.getLastKnowLocation(app).getAccuracy(), 0f);
        // Unregistering with the same listener object removes it from the network provider again.
        LocationUtil.unRegisterLocation(app, listener);
        assertTrue(manager.getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).isEmpty());
    }

    @Test
    public void coordinatesConvertBetweenTheThreeSystems() {
        // Shanghai: GCJ-02 lies a few hundred metres from WGS84, BD-09 further again
        GpsEntity gcj = LocationUtil.GPS84ToGCJ02(121.4737, 31.2304);
        // The forward shift is checked to 5e-4 degrees, which is tens of metres.
        assertEquals(121.4781, gcj.getLongitude(), 5e-4);
        assertEquals(31.2285, gcj.getLatitude(), 5e-4);
        GpsEntity back = LocationUtil.GCJ02ToGPS84(gcj.getLongitude(), gcj.getLatitude());
        // The return trip is held to the tighter 5e-5 degrees, so GCJ02ToGPS84 has to undo the
        // shift to within a few metres.
        assertEquals(121.4737, back.getLongitude(), 5e-5);
        assertEquals(31.2304, back.getLatitude(), 5e-5);
        GpsEntity bd = LocationUtil.GCJ02ToBD09(gcj.getLongitude(), gcj.getLatitude());
        GpsEntity gcjAgain = LocationUtil.BD09ToGCJ02(bd.getLongitude(), bd.getLatitude());
        // GCJ-02 to BD-09 and back must agree to 1e-5 degrees.
        assertEquals(gcj.getLongitude(), gcjAgain.getLongitude(), 1e-5);
        assertEquals(gcj.getLatitude(), gcjAgain.getLatitude(), 1e-5);
        GpsEntity wgs = LocationUtil.BD09ToGPS84(bd.getLongitude(), bd.getLatitude());
        // Going from BD-09 straight back to WGS84, the test allows 1e-4 degrees, looser than
        // either single step above.
        assertEquals(121.4737, wgs.getLongitude(), 1e-4);

        // outside China there is no GCJ-02 offset: GPS84ToBD09 works from the WGS84 point itself
        assertNull(LocationUtil.GPS84ToGCJ02(2.35, 48.85));
        GpsEntity paris = LocationUtil.GPS84ToBD09(2.35, 48.85);
        GpsEntity expected = LocationUtil.GCJ02ToBD09(2.35, 48.85);
        // A delta of 0 demands exactly the result of GCJ02ToBD09 on the raw WGS84 point.
        assertEquals(expected.getLongitude(), paris.getLongitude(), 0);
        assertEquals(expected.getLatitude(), paris.getLatitude(), 0);
    }
}
