/*
 * Robolectric tests for the store-manager screens: login, scanned or typed goods lookup with an H5
 * detail page, favourites, shelf labels and empty shelves. setUp signs in and stores the store's
 * site number, name and IP, which later requests carry as orgNo and siteIp and the detail URL
 * includes. fromHub opens the hub, presses one button and returns the intent it starts; pageCall
 * calls the page's JavaScript bridge as page script would, and tapText finds a row's text and
 * clicks it. Each test starts its own Backend and reads the calls back through the kit's sent and
 * wcf.
 */
package com.renronix.whelper.ui.store;

import static com.renronix.whelper.ui.ShopFloorKit.dialogView;
import static com.renronix.whelper.ui.ShopFloorKit.next;
import static com.renronix.whelper.ui.ShopFloorKit.sent;
import static com.renronix.whelper.ui.ShopFloorKit.signedIn;
import static com.renronix.whelper.ui.ShopFloorKit.start;
import static com.renronix.whelper.ui.ShopFloorKit.text;
import static com.renronix.whelper.ui.ShopFloorKit.waitFor;
import static com.renronix.whelper.ui.ShopFloorKit.wcf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.renronix.h5.AgentWebView;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.whelper.R;
import com.renronix.whelper.database.DaoManager;
import com.renronix.whelper.entity.MenuInfoBean;
import com.renronix.whelper.entity.goods.SiteMerchColl;
import com.renronix.whelper.ui.store.empty.EmptyGoodsListAct;
import com.renronix.whelper.ui.store.empty.EmptyGoodsScanAct;
import com.renronix.whelper.ui.store.goods.CollectionAct;
import com.renronix.whelper.ui.store.goods.GoodsCollectAct;
import com.renronix.whelper.ui.store.goods.GoodsDetailsAct;
import com.renronix.whelper.ui.store.goods.GoodsScanAct;
import com.renronix.whelper.ui.store.goods.SearchGoodsAct;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import standin.Backend;

/** Store-user login, goods lookup (scanned or typed) and favourites, shelf labels, empty shelves. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    @Before
    public void setUp() {
        signedIn();
        // the store the Wi-Fi check found (AppUtil.requestSiteByIp)
        Hawk.put("CurMangSiteNo", "1021");
        Hawk.put("CurMangSiteName", "中山路店");
        // Sent as siteIp on login and placed in the goods detail URL.
        Hawk.put("CurMangSiteIP", "10.8.21.5");
    }

    private static MenuInfoBean menu(String id) {
        // Built through Gson so only id is set and every other field keeps its default.
        return new Gson().fromJson("{\"id\":\"" + id + "\"}", MenuInfoBean.class);
    }

    /** A hub button: StoreManageAct asks for the camera, then opens the screen. */
    private static Intent fromHub(int button) {
        StoreManageAct hub = start(StoreManageAct.class, new Intent());
        hub.findViewById(button).performClick();
        // The hub asks for the camera first, so the screen starts a little later and the test
        // polls for it.
        waitFor(() -> shadowOf(hub).peekNextStartedActivity() != null);
        return next(hub);
    }

    /**
     * Fetches the object registered as "_dsbridge" and calls its call(method, args) by reflection;
     * _dscbstub in the args names the JavaScript callback the app evaluates with its answer.
     */
    private static Object pageCall(AgentWebView page, String method, String args) {
        Object bridge = shadowOf(page).getJavascriptInterface("_dsbridge");
        return ReflectionHelpers.callInstanceMethod(bridge, "call", ClassParameter.from(String.class, method), ClassParameter.from(String.class, args));
    }

    /**
     * The store user logs in with code and password; the request carries the store fields, the hub
     * opens, and the stored user code skips the login next time.
     */
    @Test
    public void storeUserLogsInWithCodeAndPasswordAndReachesTheHub() throws Exception {
        Backend backend = Backend.start("src/test/resources/store/login");
        StoreLoginAct login = start(StoreLoginAct.class, new Intent().putExtra("MenuItem", menu("14")));
        View button = login.findViewById(R.id.login_btn);
        button.performClick();
        assertEquals("请输入账号！", ShadowToast.getTextOfLatestToast());
        EditText code = login.findViewById(R.id.login_name);
        EditText password = login.findViewById(R.id.login_pwd);
        code.setText("80012");
        // With only the code filled in the button stays disabled; the password enables it.
        assertFalse(button.isEnabled());
        password.setText("123456");
        assertTrue(button.isEnabled());
        button.performClick();
        JSONObject sent = sent(backend, "/doExec");
        assertEquals("1021", sent.getString("orgNo"));
        assertEquals("80012", sent.getString("userCode"));
        assertEquals("0", sent.getString("funcID"));
        // The password travels inside the nested paramStr object, not at the top level.
        assertEquals("123456", sent.getJSONObject("paramStr").getString("passWord"));
        assertEquals("10.8.21.5", sent.getString("siteIp"));
        waitFor(login::isFinishing);
        assertEquals(StoreManageAct.class.getName(), next(login).getComponent().getClassName());
        assertEquals("80012", Hawk.get("CurMangSiteUserCode"));

        // next time the hub opens without the login
        StoreLoginAct again = start(StoreLoginAct.class, new Intent().putExtra("MenuItem", menu("14")));
        assertEquals(StoreManageAct.class.getName(), next(again).getComponent().getClassName());
        // One request in all: the second start went straight to the hub because the user code was
        // stored.
        assertEquals(1, backend.requests().size());
    }

    @Test
    public void aScannedItemOpensItsH5DetailWhereItIsAddedToAndRemovedFromTheFavourites() throws Exception {
        Backend.start("src/test/resources/store/login");
        // A stored user code lets fromHub and the detail URL work without a login call.
        Hawk.put("CurMangSiteUserCode", "80012");
        Intent goods = fromHub(R.id.goods_tv);
        GoodsScanAct scan = start(GoodsScanAct.class, goods);
        // a scanner appends the code to what is in the field: it is taken once, as the whole code
        EditText field = scan.findViewById(R.id.ct_merch_code);
        field.setText("12");
        field.append("6901234567892");
        // The stored code is only the appended part, not "126901234567892", and only one screen
        // starts.
        assertEquals("6901234567892", Hawk.get("CurMangSiteMerchCode"));
        Intent detailIntent = next(scan);
        assertEquals(GoodsDetailsAct.class.getName(), detailIntent.getComponent().getClassName());
        assertNull(next(scan));
        assertNull(ShadowDialog.getLatestDialog());

        GoodsDetailsAct detail = start(GoodsDetailsAct.class, detailIntent);
        AgentWebView page = detail.findViewById(R.id.common_web_view);
        // The URL carries the store number, the scanned code, the store IP and the user code.
        assertEquals("http://web.example/overview/detail?orgNo=1021&merchCode=6901234567892&siteIp=10.8.21.5&userCode=80012",
                shadowOf(page).getLastLoadedUrl());
        String item = "\"barCode\":\"6901234567892\",\"simpleName\":\"金鱼洗涤灵500ML\"";
        pageCall(page, "shopManagerStoreGood", "{\"data\":{\"goodStatus\":\"1\"," + item + "},\"_dscbstub\":\"added\"}");
        // The app answers through the callback named in _dscbstub, so the test waits for that name
        // in the last evaluated JavaScript.
        waitFor(() -> String.valueOf(shadowOf(page).getLastEvaluatedJavascript()).contains("added(2)"));

        scan.findViewById(R.id.id_collect_btn).performClick();
        GoodsCollectAct favourites = start(GoodsCollectAct.class, next(scan));
        RecyclerView list = favourites.findViewById(R.id.common_recyclerview);
        waitFor(() -> !((LBaseAdapter<?>) list.getAdapter()).isEmpty());
        // Measuring and laying out the list creates the row views that getChildAt reads.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("6901234567892", ((TextView) list.getChildAt(0).findViewById(R.id.merch_code)).getText().toString());

        // Statuses "2" and "3" drive the remove and state calls; each is checked by its own
        // callback name.
        pageCall(page, "shopManagerStoreGood", "{\"data\":{\"goodStatus\":\"2\"," + item + "},\"_dscbstub\":\"removed\"}");
        waitFor(() -> String.valueOf(shadowOf(page).getLastEvaluatedJavascript()).contains("removed(1)"));
        pageCall(page, "shopManagerStoreGood", "{\"data\":{\"goodStatus\":\"3\"," + item + "},\"_dscbstub\":\"state\"}");
        waitFor(() -> String.valueOf(shadowOf(page).getLastEvaluatedJavascript()).contains("state(1)"));
    }

    /** The typed lookup (SearchGoodsAct) takes codes of the allowed lengths only; the kept favourites (CollectionAct) open their detail. */
    @Test
    public void aTypedCodeOpensItsDetailOrLabelsAndAFavouriteOpensItsDetail() {
        // A stale goods ID is stored so the search can be seen to clear it.
        Hawk.put("CurMangSiteMerchID", "M100410");
        SearchGoodsAct search = start(SearchGoodsAct.class, new Intent());
        TextView button = search.findViewById(R.id.id_search_result_button);
        EditText field = search.findViewById(R.id.etxt_pwd);
        // Seven digits are refused with a toast and nothing starts; the 13-digit code is accepted
        // next.
        field.setText("1234567");
        assertEquals("搜索", button.getText().toString());
        button.performClick();
        assertEquals("输入的商品编码不合格", ShadowToast.getTextOfLatestToast());
        assertNull(next(search));
        field.setText("6901234567892");
        button.performClick();
        assertEquals(GoodsDetailsAct.class.getName(), next(search).getComponent().getClassName());
        assertEquals("6901234567892", Hawk.get("CurMangSiteMerchCode"));
        assertNull(Hawk.get("CurMangSiteMerchID"));
        assertTrue(search.isFinishing());
        // With the TagPrint extra the same search opens the label screen, here for a six-digit
        // code.
        SearchGoodsAct labels = start(SearchGoodsAct.class, new Intent().putExtra("TagPrint", "TagPrint"));
        ((EditText) labels.findViewById(R.id.etxt_pwd)).setText("100410");
        labels.findViewById(R.id.id_search_result_button).performClick();
        assertEquals(TagPrintAct.class.getName(), next(labels).getComponent().getClassName());

        // The favourite is written straight into the local database, which CollectionAct reads
        // when it opens.
        DaoManager.getInstance().getSiteMerchCollDao().insert(new SiteMerchColl(null, "6920202888883", "洗洁精1.5kg"));
        CollectionAct favourites = start(CollectionAct.class, new Intent());
        RecyclerView list = favourites.findViewById(R.id.common_recyclerview);
        // Waits for the adapter to report one item and not be empty, so the row holds the inserted
        // goods.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && !((LBaseAdapter<?>) list.getAdapter()).isEmpty());
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        assertEquals("洗洁精1.5kg", ((TextView) list.getChildAt(0).findViewById(R.id.merch_name)).getText().toString());
        list.getChildAt(0).performClick();
        assertEquals(GoodsDetailsAct.class.getName(), next(favourites).getComponent().getClassName());
        assertEquals("6920202888883", Hawk.get("CurMangSiteMerchCode"));
    }

    /**
     * The label hub button passes TagPrint, the scan page hides favourites, and a scanned code
     * queries the item and then prints a small label.
     */
    @Test
    public void shelfLabelsArePrintedForTheScannedItem() throws Exception {
        Backend backend = Backend.start("src/test/resources/store/tag");
        Intent tag = fromHub(R.id.tag_tv);
        assertEquals("TagPrint", tag.getStringExtra("TagPrint"));
        GoodsScanAct scan = start(GoodsScanAct.class, tag);
        assertEquals(View.GONE, scan.findViewById(R.id.id_collect_btn).getVisibility());
        scan.onScanQRCodeSuccess("6901234567892");
        TagPrintAct print = start(TagPrintAct.class, next(scan));
        JSONObject query = wcf(backend);
        assertEquals("10000", query.getString("FuncID"));
        assertEquals("6901234567892", query.getString("MerchCode"));
        // The small label block becomes visible only once the query's answer is shown.
        waitFor(() -> print.findViewById(R.id.ll_small).getVisibility() == View.VISIBLE);
        assertEquals("金鱼洗涤灵500ML", text(print, R.id.id_shortName_tv));
        assertEquals("100410/6901234567892", text(print, R.id.id_barcode_tv));

        print.findViewById(R.id.ll_small).performClick();
        waitFor(() -> backend.requests().size() == 2);
        JSONObject printed = wcf(backend);
        // The print call sends the goods ID from the query answer, not the scanned bar code.
        assertEquals("M100410", printed.getString("MerchCode"));
        assertEquals("2", printed.getString("SelectLabelID"));
        assertEquals("8", printed.getString("PageNo"));
        waitFor(() -> "价签打印成功！".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * A scan adds an empty shelf; the list queries it, deletes one row, and clears the rest after
     * confirmation, each call with its own FID.
     */
    @Test
    public void emptyShelvesAreCollectedListedDeletedOneByOneAndCleared() throws Exception {
        Backend backend = Backend.start("src/test/resources/store/empty");
        Hawk.put("CurMangSiteUserCode", "80012");
        EmptyGoodsScanAct scan = start(EmptyGoodsScanAct.class, fromHub(R.id.empty_tv));
        scan.onScanQRCodeSuccess("6901234567892");
        JSONObject added = wcf(backend);
        assertEquals("10050", added.getString("FuncID"));
        assertEquals("Add", added.getString("FID"));
        assertEquals("6901234567892", added.getString("MerchCode"));
        waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));

        scan.findViewById(R.id.id_collect_btn).performClick();
        EmptyGoodsListAct list = start(EmptyGoodsListAct.class, next(scan));
        RecyclerView rows = list.findViewById(R.id.srv_store_empty);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("Query", wcf(backend).getString("FID"));
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        // the delete button the swipe reveals on the second row
        tapText((ViewGroup) rows.findViewHolderForAdapterPosition(1).itemView, "删除");
        // The delete is the third call, after the add and the query.
        waitFor(() -> backend.requests().size() == 3);
        JSONObject deleted = wcf(backend);
        assertEquals("Del", deleted.getString("FID"));
        assertEquals("100411", deleted.getString("MerchCode"));
        waitFor(() -> rows.getAdapter().getItemCount() == 1);

        list.findViewById(R.id.toolbar_more).performClick();
        // Clearing all goes through the app's alert; only its positive button sends DelAll.
        dialogView(R.id.wu_alert_positive).performClick();
        waitFor(() -> backend.requests().size() == 4);
        assertEquals("DelAll", wcf(backend).getString("FID"));
        waitFor(() -> rows.getAdapter().getItemCount() == 0);
    }

    /**
     * Walks the view tree depth first and clicks the parent of a TextView whose text equals the
     * given text.
     */
    private static void tapText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // contentEquals compares the CharSequence as it stands, with no toString needed.
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                ((View) child.getParent()).performClick();
                return;
            } else if (child instanceof ViewGroup) {
                tapText((ViewGroup) child, text);
            }
        }
    }
}
