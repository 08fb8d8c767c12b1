/*
 * Tests the promotion lookup from end to end: the scan screen opened as workbench module 47 checks
 * the typed item code and hands it on as "merchCode"; the result screen queries SAP, condition and
 * coupon promotions from a fixture backend and lists them; and a SAP row opens a detail screen
 * with its store table. Each test drives the real activities under Robolectric. Intents are
 * carried from one screen to the next by hand, through the kit's next and start helpers.
 */
package com.renronix.whelper.ui.commodity;

import static com.renronix.whelper.ui.ShopFloorKit.next;
import static com.renronix.whelper.ui.ShopFloorKit.sent;
import static com.renronix.whelper.ui.ShopFloorKit.signedIn;
import static com.renronix.whelper.ui.ShopFloorKit.start;
import static com.renronix.whelper.ui.ShopFloorKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.renronix.whelper.R;
import com.renronix.whelper.Shell;
import com.renronix.whelper.entity.MenuInfoBean;
import com.renronix.whelper.entity.user.UserAccount;
import com.renronix.whelper.ui.Screens;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Backend;

/** An item's promotions, from the scan screen of module 47 to a promotion's store table. */
@RunWith(RobolectricTestRunner.class)
public class CommodityTest {

    /**
     * The fixture backend that the result screen's requests are read back from; one test swaps it
     * for another fixture.
     */
    private Backend backend;

    @Before
    public void setUp() {
        // Each test starts from the default commodity fixture, so a request that the fixture
        // doesn't answer shows up as a failed assertion.
        backend = Backend.start("src/test/resources/commodity");
        signedIn();
        // The mandt "300" stored here is what the SAP promotion request is later expected to
        // carry.
        Hawk.put("MENU_CACHE", new Gson().fromJson("{\"userInfo\":{\"userNo\":\"100235\",\"mandt\":\"300\"}}", UserAccount.class));
    }

    /** IndexFrag.openMenuTarget: ModuleRouteTable's screen for module 47 with the cell as "MenuItem". */
    private static CommodityScanGoodsAct scanner() {
        // isLeaf 1 marks the cell as a leaf menu, which is how the workbench opens a module screen
        // directly rather than a submenu.
        MenuInfoBean cell = new Gson().fromJson("{\"id\":\"47\",\"menuName\":\"商品促销查询\",\"isLeaf\":1}", MenuInfoBean.class);
        return start(CommodityScanGoodsAct.class, new Intent().putExtra("MenuItem", cell));
    }

    /**
     * True only while the latest dialog is still showing and contains the text, so a dismissed
     * earlier dialog can't satisfy a later check.
     */
    private static boolean dialogSays(String text) {
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Shell.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null;
    }

    @Test
    public void aTypedCodeShowsSapConditionAndCouponPromotionsAndADetailWithItsStores() throws Exception {
        CommodityScanGoodsAct scan = scanner();
        EditText code = scan.findViewById(R.id.ct_query_obd);
        code.setText("1005861");
        // "1005861" has seven characters, which falls between the accepted six and the accepted
        // eight to fourteen, so it is refused with a dialog and no screen is opened.
        assertTrue(dialogSays("商品条码格式不正确，请重新输入"));
        assertNull(next(scan));
        // Six characters are accepted: the scan screen starts the result screen with the code and
        // finishes itself.
        code.setText("100586");
        Intent result = next(scan);
        assertEquals("100586", result.getStringExtra("merchCode"));
        assertTrue(scan.isFinishing());

        CommodityResultAct promos = start(CommodityResultAct.class, result);
        JSONObject sap = sent(backend, "/api/promo/searchSapPromo");
        assertEquals("300", sap.getString("mandt"));
        assertEquals("100586", sap.getString("merchNo"));
        // The condition lookup is checked by its mc field, a value not typed in this test, rather
        // than by the item code.
        assertEquals("M0301", sent(backend, "/api/promo/searchCondPromo").getString("mc"));
        assertEquals("100586", sent(backend, "/api/promo/searchCpnPromo").getString("merchNo"));
        RecyclerView sapList = promos.findViewById(R.id.rcy_sap);
        RecyclerView condList = promos.findViewById(R.id.rcy_contion);
        RecyclerView cpnList = promos.findViewById(R.id.rcy_coupon);
        // The condition and coupon lists fill in asynchronously, so the test waits for a known
        // text in each before counting the SAP rows.
        waitFor(() -> Screens.texts(condList).contains("满30元减5元") && Screens.texts(cpnList).contains("满20元可用"));
        assertEquals(2, sapList.getAdapter().getItemCount());
        String shown = Screens.texts(promos.getWindow().getDecorView());
        assertTrue(shown, shown.contains("农夫山泉550ml") && shown.contains("6921168509256"));
        assertTrue(shown, shown.contains("1.50") && shown.contains("十二月档"));
        // A pending price shows as eight asterisks, and its real value 1.20 must not appear
        // anywhere on the screen.
        assertTrue("a pending price is masked: " + shown, shown.contains("********") && !shown.contains("1.20"));
        assertTrue(shown, shown.contains("满30元减5元") && shown.contains("饮料满减券") && shown.contains("满20元可用"));

        // Tapping the first SAP row starts the detail screen, and flag "sap" selects which layout
        // it shows.
        Screens.row(sapList, 0).performClick();
        Intent detail = next(promos);
        assertEquals("sap", detail.getStringExtra("flag"));
        CommodityDeScAct desc = start(CommodityDeScAct.class, detail);
        assertEquals(View.VISIBLE, desc.findViewById(R.id.layout_sap).getVisibility());
        assertEquals(View.GONE, desc.findViewById(R.id.layout_coupon).getVisibility());
        String table = Screens.texts(desc.findViewById(R.id.scrollable_root));
        assertTrue(table, table.contains("促销门店组") && table.contains("中山路店") && table.contains("华东A组")
                && table.contains("人民路店") && table.contains("华东B组"));
    }

    @Test
    public void aCodeAppendedToTypedTextReplacesItAndOpensTheResultOnce() {
        CommodityScanGoodsAct scan = scanner();
        EditText code = scan.findViewById(R.id.ct_query_obd);
        code.setText("12");
        // Appending "100586" to "12" gives "12100586", which is eight characters and itself a
        // valid code. Yet only the appended part is expected as merchCode, and only one screen is
        // started.
        code.getText().append("100586");
        assertEquals("100586", next(scan).getStringExtra("merchCode"));
        assertNull(next(scan));
        assertTrue(scan.isFinishing());
    }

    @Test
    public void onlyCodesOfSixOrEightToFourteenCharactersAreLookedUp() {
        CommodityScanGoodsAct scan = scanner();
        // Five, seven and fifteen characters are each rejected. The dialog is dismissed every
        // round so that the next check needs a fresh one.
        for (String code : new String[]{"12345", "1234567", "123456789012345"}) {
            scan.doIsQualified(code);
            assertTrue(code, dialogSays("商品条码格式不正确，请重新输入"));
            ShadowDialog.getLatestDialog().dismiss();
            assertNull(code, next(scan));
        }
        // The boundary lengths six, eight and fourteen each start the result screen with the code
        // unchanged.
        for (String code : new String[]{"123456", "12345678", "12345678901234"}) {
            scan.doIsQualified(code);
            assertEquals(code, next(scan).getStringExtra("merchCode"));
        }
    }

    @Test
    public void aCodeTheServerDoesNotKnowShowsOnlyTheNotFoundFooter() throws Exception {
        // Replaces the backend from setUp with a fixture that doesn't know the item.
        backend = Backend.start("src/test/resources/commodity/unknown");
        CommodityResultAct promos = start(CommodityResultAct.class, new Intent().putExtra("merchCode", "999999"));
        waitFor(() -> promos.findViewById(R.id.layout_no_merch).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, promos.findViewById(R.id.layout_info).getVisibility());
        // With no item found, only the SAP lookup is sent; the condition lookup never goes out.
        assertNull(backend.last("/api/promo/searchCondPromo"));
        assertNotNull(backend.last("/api/promo/searchSapPromo"));
    }
}
