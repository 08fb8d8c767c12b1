/*
 * Runs AppUtil under Robolectric with Hawk storage and the HTTP client set up, and with a Backend
 * serving canned replies from src/test/resources/apputil that records every request it gets. The
 * store lookup path fakes a connected Wi-Fi network with a chosen IP in wifi(), then lookUp()
 * calls getSiteInfo and pumps the main looper until the callback fills site. The lookup and
 * menu-log tests check throttling through the Hawk keys CurMangCheckTime and MENU plus the
 * function id, by moving those stored times back and counting the backend's requests. The
 * remaining tests cover toasts and pure formatting helpers.
 */
package com.renronix.whelper.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.renronix.lib.net2.OkGoBuilder;
import com.renronix.whelper.entity.index.MenuLogBean;

import java.net.InetAddress;
import java.util.Calendar;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.Backend;

/** J13 store by Wi-Fi IP, J14 menu-use log, J16 the helpers screens rely on: AppUtil. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppUtilTest {

    private Application app;
    private Backend backend;
    /**
     * Holds the getSiteInfo callback's four values as strings: the success flag, store number,
     * store name and IP; a null first slot means the callback has not run yet.
     */
    private final String[] site = new String[4];

    @Before
    public void setUp() {
        // Hawk must be built before any test or AppUtil reads or writes its keys.
        app = RuntimeEnvironment.getApplication();
        Hawk.init(app).build();
        // the HTTP client as WmHelperAplication.initHttp sets it up
        new OkGoBuilder().build().init(app);
        // Started in every setUp; each request count asserted in a test is read from this
        // instance.
        backend = Backend.start("src/test/resources/apputil");
    }

    private void wifi(String ip) throws Exception {
        // Reports the active network as a connected Wi-Fi network; the no-Wi-Fi test skips this
        // method, so AppUtil sees no Wi-Fi there.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = app.getSystemService(WifiManager.class).getConnectionInfo();
        // setInetAddress is reached by reflection, and the changed info is then handed back to the
        // shadow WifiManager so AppUtil reads this IP.
        ReflectionHelpers.callInstanceMethod(info, "setInetAddress",
                ReflectionHelpers.ClassParameter.from(InetAddress.class, InetAddress.getByName(ip)));
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(info);
    }

    private void lookUp() throws Exception {
        // Cleared so the loop below waits for this call's callback rather than seeing a value from
        // an earlier lookup.
        site[0] = null;
        AppUtil.getSiteInfo(app, (ok, no, name, ip) -> {
            site[0] = String.valueOf(ok);
            site[1] = no;
            site[2] = name;
            site[3] = ip;
        });
        // Polls at most 200 times 25 ms, about 5 seconds, idling the main looper so posted
        // callbacks run; it stops as soon as the first slot is set, and otherwise the assertions
        // meet null.
        for (int i = 0; i < 200 && site[0] == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void storeIsLookedUpByWifiIpAndKeptForSixMinutes() throws Exception {
        wifi("10.8.21.77");
        lookUp();
        assertEquals("true", site[0]);
        assertEquals("1021", site[1]);
        assertEquals("10.8.21.5", site[3]);
        // The lookup request's JSON body carries the device's own Wi-Fi IP in its ip field.
        assertEquals("10.8.21.77", new JSONObject(backend.last("/getSiteInfoByIP").body).getString("ip"));
        assertEquals("中山路店", Hawk.get("CurMangSiteName"));

        // A second lookup inside the window is answered from the stored values, so the backend
        // still counts one request.
        lookUp();
        assertEquals("1021", site[1]);
        assertEquals(1, backend.requests().size());

        // Moving the stored check time back six minutes makes the cached store stale, so the next
        // lookup goes to the backend again.
        Hawk.put("CurMangCheckTime", System.currentTimeMillis() - 6 * 60 * 1000L);
        lookUp();
        assertEquals(2, backend.requests().size());
    }

    @Test
    public void withoutWifiNoStoreIsLookedUp() throws Exception {
        // No Wi-Fi was faked here, so the callback reports false with an empty store number, a
        // toast is shown and nothing is sent.
        lookUp();
        assertEquals("false", site[0]);
        assertEquals("", site[1]);
        assertEquals("请连接门店Wifi", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests().isEmpty());
    }

    private void logMenu(String funId) throws Exception {
        // The loop waits until the MENU key for this function holds a new time; when a call is
        // throttled that key never changes and the loop simply runs out after 80 times 25 ms,
        // about 2 seconds.
        long before = Hawk.get("MENU" + funId, 0L);
        AppUtil.logMenuAccess(new MenuLogBean(app, "100235", "张伟", "13800138000", "10.8.21.77", "1021", "中山路店", funId, "订货"));
        for (int i = 0; i < 80 && Hawk.get("MENU" + funId, 0L) == before; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void menuUseIsLoggedOncePerThreeMinutesPerFunction() throws Exception {
        logMenu("62");
        JSONObject sent = new JSONObject(backend.last("/addOperLog").body);
        assertEquals("62", sent.getString("funcId"));
        assertEquals("100235", sent.getString("userNo"));
        // The device brand field is sent as parts joined by a hash sign.
        assertTrue(sent.getString("deviceBrand").contains("#"));
        // Same function again within three minutes: nothing is sent.
        logMenu("62");
        assertEquals(1, backend.requests().size());

        logMenu("7761");
        // For this function id the sent body carries an empty funcId.
        assertEquals("", new JSONObject(backend.last("/addOperLog").body).getString("funcId"));
        // Setting the stored time four minutes back expires the three-minute window, so the third
        // request goes out.
        Hawk.put("MENU62", System.currentTimeMillis() - 4 * 60 * 1000L);
        logMenu("62");
        assertEquals(3, backend.requests().size());
    }

    @Test
    public void dateRangeRefusesAStartAfterItsEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView start = new TextView(activity);
        // A start later than the end leaves the TextView empty and shows a toast; the ordered pair
        // is then accepted and the start written.
        AppUtil.setDateRange(start, "2024/03/10", "2024/03/01", true);
        assertEquals("", start.getText().toString());
        assertEquals("结束时间应该大于开始时间，请重新选择！", ShadowToast.getTextOfLatestToast());
        AppUtil.setDateRange(start, "2024/03/01", "2024/03/10", true);
        assertEquals("2024/03/01", start.getText().toString());
    }

    @Test
    public void moneyNumbersAndDatesAsScreensShowThem() {
        // formatMoney pads to two decimals; trimTrailingZero drops the fraction only when it is
        // all zeros, so a value with a nonzero digit keeps its trailing zero.
        assertEquals("12.50", AppUtil.formatMoney(12.5));
        assertEquals("3", AppUtil.trimTrailingZero("3.0"));
        assertEquals("10", AppUtil.trimTrailingZero("10.00"));
        assertEquals("2.50", AppUtil.trimTrailingZero("2.50"));
        // A decimal string does not parse as an int, so the default 7 comes back.
        assertEquals(7, AppUtil.parseIntOr("12.5", 7));
        assertEquals(0.5, AppUtil.parseDoubleOr("0.5", 1), 0);
        // Shifting the last day of February in a leap year by one day crosses into March.
        assertEquals("2024-03-01", AppUtil.formatShiftedDate(AppUtil.parseDate("2024-02-29", "yyyy-MM-dd"), "yyyy-MM-dd", 1));
        Calendar today = Calendar.getInstance();
        int y = today.get(Calendar.YEAR), m = today.get(Calendar.MONTH) + 1, d = today.get(Calendar.DAY_OF_MONTH);
        // The last argument decides whether today itself counts: false gives false for today, true
        // gives true.
        assertFalse(AppUtil.isAfterToday(y, m, d, false));
        assertTrue(AppUtil.isAfterToday(y, m, d, true));
        assertTrue(AppUtil.isAfterToday(y + 1, 1, 1, false));
        // Only a JSON object is accepted; an array string is rejected.
        assertTrue(AppUtil.isJson("{\"a\":1}"));
        assertFalse(AppUtil.isJson("[1]"));
    }
}
