/*
 * Checks the scanning screens: ChoosePlaceAct lists stores near a location fix,
 * ScanLoginOrSearchAct treats a code as a web login QR, a link or a goods search in a store,
 * ScanLoginErpAct confirms or cancels a web login, and CommonScanCodeAct returns a code or hands
 * it to an H5 page. The location tests grant permissions and enable the network provider before
 * the screen starts, then feed a Location through the shadow LocationManager, and the screens send
 * its coordinates to /getSiteInfoByLBS. With no caller activity, results are read from each
 * activity's shadow, and chooser results are delivered by hand with receiveResult.
 */
package com.renronix.whelper.ui.scan;

import static com.renronix.whelper.ui.ShopFloorKit.next;
import static com.renronix.whelper.ui.ShopFloorKit.sent;
import static com.renronix.whelper.ui.ShopFloorKit.signedIn;
import static com.renronix.whelper.ui.ShopFloorKit.start;
import static com.renronix.whelper.ui.ShopFloorKit.text;
import static com.renronix.whelper.ui.ShopFloorKit.waitFor;
import static com.renronix.whelper.ui.ShopFloorKit.wifi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.renronix.h5.AgentWebView;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.scan.SiteLocationBean;
import com.renronix.whelper.entity.user.UserInfoBean;
import com.renronix.whelper.ui.common.ScanLoginErpAct;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.Backend;

/** The scan entry (ERP web login with its confirmation, a link, a search), choosing a nearby store by location, the generic scanner an H5 page drives. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    /**
     * Replaced in setUp before every test; no test here switches folders.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start("src/test/resources/scan");
        signedIn();
    }

    @Test
    public void aLocationFixListsTheNearbyStoresAndTheTappedOneGoesBack() throws Exception {
        // Both permissions and the provider are set before the screen starts, so they are in place
        // when it asks for location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        ChoosePlaceAct choose = start(ChoosePlaceAct.class, new Intent());
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLongitude(121.47);
        fix.setLatitude(31.23);
        fix.setTime(System.currentTimeMillis());
        // The fix arrives through the shadow manager as a provider update would.
        shadowOf(choose.getSystemService(LocationManager.class)).simulateLocation(fix);

        JSONObject asked = sent(backend, "/getSiteInfoByLBS");
        // The coordinates go out as the same decimal strings they were set with.
        assertEquals("121.47", asked.getString("lng"));
        assertEquals("31.23", asked.getString("lat"));
        RecyclerView others = choose.findViewById(R.id.rv_choose_site);
        // The nearest store, 中山路店-1021, is shown in the header as name-number; the list holds the
        // other two.
        waitFor(() -> others.getAdapter().getItemCount() == 2);
        assertEquals("中山路店-1021", text(choose, R.id.tv_choose_site_name));
        // Without measure and layout the RecyclerView has no view holders to click.
        others.measure(0, 0);
        others.layout(0, 0, 480, 1600);
        others.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping the first listed store returns RESULT_CODE with that store, 1033, as a
        // SiteLocationBean under DATA_KEY.
        assertEquals(ChoosePlaceAct.RESULT_CODE, shadowOf(choose).getResultCode());
        assertEquals("1033", ((SiteLocationBean) shadowOf(choose).getResultIntent().getSerializableExtra(ChoosePlaceAct.DATA_KEY)).getSiteNo());
    }

    /** Off the store's Wi-Fi the scan entry takes the nearest store by location, another one from the store chooser, and searches in it. */
    @Test
    public void offSiteTheStoreComesByLocationOrIsChosenAndTheSearchGoesWithIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // IsSite false means no store comes with the Intent, so the location fix decides it.
        ScanLoginOrSearchAct scan = start(ScanLoginOrSearchAct.class, new Intent().putExtra("IsSite", false));
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLongitude(121.47);
        fix.setLatitude(31.23);
        fix.setTime(System.currentTimeMillis());
        shadowOf(scan.getSystemService(LocationManager.class)).simulateLocation(fix);
        assertEquals("31.23", sent(backend, "/getSiteInfoByLBS").getString("lat"));
        waitFor(() -> "中山路店-1021".equals(text(scan, R.id.tv_scanlogin_site)));

        scan.findViewById(R.id.ll_scanlogin_info).performClick();
        ShadowActivity.IntentForResult choose = shadowOf(scan).getNextStartedActivityForResult();
        // Tapping the store info opens the chooser with REQUEST_CODE and the current store 1021
        // under DATA_KEY.
        assertEquals(ChoosePlaceAct.REQUEST_CODE, choose.requestCode);
        assertEquals("1021", ((SiteLocationBean) choose.intent.getSerializableExtra(ChoosePlaceAct.DATA_KEY)).getSiteNo());
        SiteLocationBean other = new Gson().fromJson("{\"siteNo\":\"1033\",\"siteName\":\"解放路店\",\"iconUrl\":\"\"}", SiteLocationBean.class);
        // The chosen store replaces the current one: the header becomes name-number of 1033.
        shadowOf(scan).receiveResult(choose.intent, ChoosePlaceAct.RESULT_CODE, new Intent().putExtra(ChoosePlaceAct.DATA_KEY, other));
        assertEquals("解放路店-1033", text(scan, R.id.tv_scanlogin_site));
        EditText field = scan.findViewById(R.id.ct_merch_code);
        field.setText("6901234567892");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search carries the chosen store, not the one found by location.
        assertEquals("1033", sent(backend, "/api/comm/scanCode").getString("siteNo"));
    }

    /**
     * Opens the scan entry with a store already known and submits the code with the search action,
     * as a scanner's enter would.
     */
    private static ScanLoginOrSearchAct scanEntry(String code) {
        // IndexFrag.scanLogin opens the scan entry with the store the Wi-Fi check found
        Intent entry = new Intent().putExtra("IsSite", true).putExtra("SiteNo", "1021").putExtra("SiteName", "中山路店").putExtra("SiteIp", "10.8.21.5");
        ScanLoginOrSearchAct scan = start(ScanLoginOrSearchAct.class, entry);
        assertEquals("中山路店-1021", text(scan, R.id.tv_scanlogin_site));
        EditText field = scan.findViewById(R.id.ct_merch_code);
        field.setText(code);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> true);
        return scan;
    }

    @Test
    public void aScannedQrLogsInToTheErpOpensItsLinkOrIsSearchedFor() throws Exception {
        wifi("10.8.21.77");
        // userNo becomes userId in the login request and replaces {userNo} in links.
        WmHelperAplication.getInstance().setUserInfoBean(new Gson().fromJson("{\"userNo\":\"100235\",\"userName\":\"张伟\"}", UserInfoBean.class));
        // The code is a query string; its url is where the login is posted, and uuid and sysName
        // go into the request and the dialog.
        ScanLoginOrSearchAct login = scanEntry("url=http://erp.example/portal/qrLogin&uuid=7f3c2a&sysId=SAP&sysName=SAP财务&logoImg=x");
        // The confirmation is a dialog fragment tagged loginERP.
        View dialog = login.getSupportFragmentManager().findFragmentByTag("loginERP").getView();
        dialog.findViewById(R.id.login_btn).performClick();
        JSONObject sent = sent(backend, "/portal/qrLogin");
        // Confirming sends isAuthorized as the string "true"; cancelling, in the next test, sends
        // "false".
        assertEquals("true", sent.getString("isAuthorized"));
        assertEquals("100235", sent.getString("userId"));
        waitFor(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());

        // An http code is opened as a link with {userNo} replaced, so ?user={userNo} becomes
        // ?user=100235.
        ScanLoginOrSearchAct link = scanEntry("http://portal.example/todo?user={userNo}");
        assertEquals("http://portal.example/todo?user=100235", next(link).getStringExtra("tag_url"));

        // Any other code is a goods search in the store from the Intent, and the page url in the
        // answer is opened via tag_url.
        ScanLoginOrSearchAct search = scanEntry("6901234567892");
        JSONObject asked = sent(backend, "/api/comm/scanCode");
        assertEquals("6901234567892", asked.getString("scanCode"));
        assertEquals("1021", asked.getString("siteNo"));
        assertEquals("张伟", asked.getString("userName"));
        waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        assertEquals("http://h5.example/goods/detail?code=6901234567892", next(search).getStringExtra("tag_url"));
    }

    @Test
    public void anErpLoginQrAsksForConfirmationAndCancellingTellsTheErpAndClosesTheScan() throws Exception {
        ScanLoginErpAct scan = start(ScanLoginErpAct.class, new Intent());
        // Called directly with the text a camera scan would deliver.
        scan.onScanQRCodeSuccess("url=http://erp.example/portal/qrLogin&uuid=7f3c2a&sysId=SAP&sysName=SAP财务&logoImg=http://erp.example/logo.png");
        waitFor(() -> scan.getSupportFragmentManager().findFragmentByTag("loginERP") != null);
        View dialog = scan.getSupportFragmentManager().findFragmentByTag("loginERP").getView();
        // The sysName value from the code sits between a fixed prefix and suffix in the dialog
        // title.
        assertEquals("网页版SAP财务登录确认", ((TextView) dialog.findViewById(R.id.tv_system)).getText().toString());
        dialog.findViewById(R.id.tv_cancellogin).performClick();
        JSONObject sent = sent(backend, "/portal/qrLogin");
        assertEquals("false", sent.getString("isAuthorized"));
        assertEquals("7f3c2a", sent.getString("uuid"));
        assertEquals("100235", sent.getString("userId"));
        // Cancelling closes the scan at once.
        assertTrue(scan.isFinishing());
    }

    /**
     * Url names the H5 page to hand codes to; ScanType is passed through unchanged.
     */
    private static CommonScanCodeAct scanner(String url, int scanType) {
        return start(CommonScanCodeAct.class, new Intent().putExtra("Url", url).putExtra("ScanType", scanType));
    }

    private static void type(CommonScanCodeAct scan, String code) {
        EditText field = scan.findViewById(R.id.ct_merch_code);
        field.setText(code);
        // This screen submits on the send action, where the search screens use search.
        field.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> true);
    }

    @Test
    public void withoutAPageTheCodeGoesStraightBack() {
        // With no page URL the typed code goes straight back to the caller.
        CommonScanCodeAct scan = scanner(null, 1);
        type(scan, "6901234567892");
        assertTrue(scan.isFinishing());
        assertEquals(CommonScanCodeAct.SCAN_QUERY_CODE, shadowOf(scan).getResultCode());
        // The code comes back under SCANQUERY with result code SCAN_QUERY_CODE.
        assertEquals("6901234567892", shadowOf(scan).getResultIntent().getStringExtra(CommonScanCodeAct.SCANQUERY));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void thePageGetsEachCodeAndItsAnswersGoBackToTheCaller() throws Exception {
        CommonScanCodeAct scan = scanner("http://h5.example/check/goods.html?task=7", 2);
        type(scan, "6901234567892");
        AgentWebView page = scan.findViewById(R.id.common_web_view);
        // With a page URL the code is shown in the embedded web view instead of being returned.
        assertEquals(View.VISIBLE, page.getVisibility());
        String url = shadowOf(page).getLastLoadedUrl();
        // The URL already has a query, so user account, name, ip and barCode are appended with &;
        // the ip value varies, so only the start and end are checked.
        assertTrue(url, url.startsWith("http://h5.example/check/goods.html?task=7&currentUserAccount=100235&currentUserName=张伟&ip="));
        assertTrue(url, url.endsWith("&barCode=6901234567892"));

        // the page answers through its bridge: one code checked and scanning goes on, then it closes the scanner
        Object bridge = shadowOf(page).getJavascriptInterface("_dsbridge");
        // The bridge registered as _dsbridge is called by method name with a JSON argument.
        // alertBackScan keeps the answer and hides the page so scanning goes on.
        ReflectionHelpers.callInstanceMethod(bridge, "call", ReflectionHelpers.ClassParameter.from(String.class, "alertBackScan"),
                ReflectionHelpers.ClassParameter.from(String.class, "{\"data\":{\"barCode\":\"6901234567892\",\"qty\":2}}"));
        waitFor(() -> page.getVisibility() == View.GONE);
        // closeScan adds its answer and finishes the scanner with every answer kept.
        ReflectionHelpers.callInstanceMethod(bridge, "call", ReflectionHelpers.ClassParameter.from(String.class, "closeScan"),
                ReflectionHelpers.ClassParameter.from(String.class, "{\"data\":{\"barCode\":\"6901234567908\",\"qty\":1}}"));
        waitFor(scan::isFinishing);
        assertEquals(CommonScanCodeAct.SCAN_RESULT_CODE, shadowOf(scan).getResultCode());
        List<String> answers = (List<String>) shadowOf(scan).getResultIntent().getSerializableExtra(CommonScanCodeAct.SCANRESULT);
        // Two answers, in order: the one from alertBackScan, then the one from closeScan, each a
        // JSON string.
        assertEquals(2, answers.size());
        assertEquals("6901234567908", new JSONObject(answers.get(1)).getString("barCode"));
    }
}
