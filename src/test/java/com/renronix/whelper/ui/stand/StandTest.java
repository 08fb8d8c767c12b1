/*
 * Robolectric tests that drive the display-standard screens (menu, input filters, promo page,
 * search list, photo viewer) against a Backend that answers from a resource directory. Each test
 * calls serve() just before the action whose request it checks. sent() then waits for the latest
 * web service call and decodes its jsonStr into a JSONObject, so the assertions read exactly the
 * fields the app posted. naviStored seeds Hawk with the filter bean and the keys the screens read
 * at start, and tests that open the promo page directly edit that bean first. setUp and tearDown
 * bracket a spinner system property, and setUp stores the phone number that later requests carry.
 */
package com.renronix.whelper.ui.stand;

import static com.renronix.whelper.ui.ShopFloorKit.next;
import static com.renronix.whelper.ui.ShopFloorKit.start;
import static com.renronix.whelper.ui.ShopFloorKit.text;
import static com.renronix.whelper.ui.ShopFloorKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.renronix.whelper.R;
import com.renronix.whelper.Shell;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.entity.stand.CommPcdNaviBean;
import com.renronix.whelper.ui.Screens;
import com.renronix.whelper.widget.ImgGridLayout;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/** The display standard (PCD) menu, keeping a standard up, and searching standards; all over the app web service. */
@RunWith(RobolectricTestRunner.class)
public class StandTest {

    /**
     * Replaced on every serve call, so sent(), last() and requests() only see calls made after the
     * most recent serve.
     */
    private Backend backend;

    @Before
    public void setUp() {
        Screens.init();
        // a spinner tells its listener once, at layout, as on a device (not also at setSelection)
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // Read back by the app as the login user: the navi request in the menu test must carry it
        // as CurLoginUserNo.
        Hawk.put("USER_PHONE", "13800138000");
    }

    @After
    public void tearDown() {
        // Cleared so the spinner behaviour set in setUp does not carry over to other test classes
        // run in the same JVM.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** Serves the next web service answers from stand/dir. */
    private void serve(String dir) {
        // A fresh Backend per step means an earlier call, such as the menu load, can no longer be
        // what sent() returns.
        backend = Backend.start("src/test/resources/stand/" + dir);
    }

    /** The JSON the app sent last to the web service (Execute's jsonStr). */
    private JSONObject sent() throws Exception {
        // The app may send its call asynchronously, so the test polls until a call has arrived
        // rather than reading at once and finding null.
        waitFor(() -> backend.last("/WMAppWebService.asmx") != null);
        return json(backend.last("/WMAppWebService.asmx"));
    }

    /** The JSON of one call of the web service. */
    private static JSONObject json(Backend.Request call) throws Exception {
        // The body is XML with the JSON inside a jsonStr element; the non-greedy group stops at
        // the first closing tag, and assertTrue turns a missing element into a plain test failure.
        Matcher m = Pattern.compile("<jsonStr[^>]*>(.*?)</jsonStr>").matcher(call.body);
        assertTrue(m.find());
        // Undoes the XML escaping, with &amp; last so an escaped "&amp;quot;" ends as "&quot;" and
        // not as a quote; for example {&quot;Mandt&quot;:&quot;300&quot;} becomes {"Mandt":"300"}.
        return new JSONObject(m.group(1).replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&"));
    }

    /** The filter lists as PCDStandMenuAct leaves them in Hawk for region 300 (blank first entries for search). */
    private static void naviStored(boolean blank) {
        // The blank flag selects both variants together: the lists with a leading "" entry under
        // the Blank key with FromSearch and menu 60100, or the lists without it under the NoBlank
        // key with FromInput and menu 60000.
        CommPcdNaviBean where = new CommPcdNaviBean(blank);
        where.setAktnrList(new ArrayList<>(Arrays.asList("A2612-双十二档")));
        where.setOperList(new ArrayList<>(blank ? Arrays.asList("", "100235-张伟") : Arrays.asList("100235-张伟")));
        where.setPuunitList(new ArrayList<>(blank ? Arrays.asList("", "P01-饮料", "P02-日化") : Arrays.asList("P01-饮料", "P02-日化")));
        where.setInited(true);
        // The "300" here matches the suffix of the bean's key on the next line; a different region
        // would need a different key.
        Hawk.put("Mant", "300");
        Hawk.put(blank ? "CurPcdNaviWhereBlank300" : "CurPcdNaviWhereNoBlank300", where);
        Hawk.put("JumpFromType", blank ? "FromSearch" : "FromInput");
        Hawk.put("CurSuperMenuID", blank ? "60100" : "60000");
    }

    /**
     * Waits for the activity to start something, pops that intent and checks its target class,
     * returning it so the test can start the real screen with the same extras.
     */
    private static Intent started(Activity from, Class<?> cls) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = next(from);
        // An intent with no component is compared through its own string form, so an implicit
        // intent fails here and shows what it was.
        assertEquals(cls.getName(), String.valueOf(intent.getComponent() == null ? intent : intent.getComponent().getClassName()));
        return intent;
    }

    /**
     * Opening the menu loads region 300's cells and shows its name; tapping the input cell asks
     * for the filter lists without blank entries and leaves them in Hawk before the input filters
     * screen opens.
     */
    @Test
    public void menuLoadsTheFilterListsOfTheInputCell() throws Exception {
        serve("menu");
        PCDStandMenuAct menu = start(PCDStandMenuAct.class, new Intent());
        RecyclerView cells = menu.findViewById(R.id.common_recyclerview);
        // The cells arrive only after the answer is in, so the test waits for at least three
        // before reading the toolbar or the request.
        waitFor(() -> cells.getAdapter().getItemCount() >= 3);
        assertEquals("华东区", text(menu, R.id.toolbar_more));
        JSONObject menus = sent();
        assertEquals("4", menus.getString("PMenuID"));
        assertEquals("300", menus.getString("Mandt"));

        serve("navi");
        Shell.clickRow(cells, "陈列标准录入");
        JSONObject navi = sent();
        assertEquals("60000", navi.getString("FuncMenuID"));
        // "0" asks for lists without a leading blank entry, which is why the stored bean is read
        // from the NoBlank key below.
        assertEquals("0", navi.getString("IsFirstBlank"));
        assertEquals("13800138000", navi.getString("CurLoginUserNo"));
        started(menu, PCDStandInputNaviAct.class);
        CommPcdNaviBean where = Hawk.get("CurPcdNaviWhereNoBlank300");
        assertTrue(where.isInited());
        assertEquals(Arrays.asList("P01-饮料", "P02-日化"), where.getPuunitList());
        assertEquals("300", Hawk.get("Mant"));
        assertEquals("FromInput", Hawk.get("JumpFromType"));
    }

    /**
     * The input filters query one stand, the promo page adds a second number, adds goods by code
     * and uploads a photo picked from the gallery.
     */
    @Test
    public void aStandardIsFoundAddedAndGetsGoodsAndAPhoto() throws Exception {
        naviStored(false);
        serve("stand");
        // With naviStored(false) the Puunit list is [P01-饮料, P02-日化], so setSelection(1) picks the
        // second entry and the query sends only its code part, "P02".
        PCDStandInputNaviAct filters = start(PCDStandInputNaviAct.class, new Intent());
        ((Spinner) filters.findViewById(R.id.SiteTmpl)).setSelection(1);
        ((Spinner) filters.findViewById(R.id.Puunit)).setSelection(1);
        // The toolbar button runs the query whose request is read next.
        filters.findViewById(R.id.toolbar_more).performClick();
        JSONObject query = sent();
        assertEquals("2", query.getString("StandSiteTmpl"));
        assertEquals("P02", query.getString("StandPuunit"));
        assertEquals("P", query.getString("StandPcdType"));

        // The intent the filters screen started is reused, so the promo page gets whatever extras
        // the query left in it.
        PCDStandPromoAct promo = start(PCDStandPromoAct.class, started(filters, PCDStandPromoAct.class));
        assertEquals("日化", text(promo, R.id.PuunitTheme));
        assertEquals("一品堆", text(promo, R.id.pcd_num));
        assertEquals(1, ((ListView) promo.findViewById(R.id.merch_list_view)).getAdapter().getCount());

        serve("addstand");
        promo.findViewById(R.id.add_stand_btn).performClick();
        // The click posts the dialog; idling the main looper lets it show before getLatestDialog
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog proposes the next free two-digit number, here "02".
        assertEquals("02", Shell.text(dialog.findViewById(R.id.pcd_dialog_no)));
        ((Spinner) dialog.findViewById(R.id.pcd_dialog_num)).setSelection(1);
        dialog.findViewById(R.id.pcd_dialog_confirm).performClick();
        // Only waits for a call to arrive; its value is dropped because the last call may already
        // be the new stand's search rather than the add.
        sent();
        // the first call since: the new stand's search may already have followed it
        JSONObject add = json(backend.requests().stream().filter(r -> r.path.endsWith("/WMAppWebService.asmx")).findFirst().get());
        assertEquals("02", add.getString("StandPcdNo"));
        assertEquals("2", add.getString("StandPcdNum"));
        waitFor(() -> "增加陈列信息成功！".equals(ShadowToast.getTextOfLatestToast()));
        // the number spinner, filled anew, then loads the new stand (on the app's pool): its answer is in before the next
        // step (the stand's picture may be fetched meanwhile)
        waitFor(() -> backend.requests().stream().filter(r -> r.path.endsWith("/WMAppWebService.asmx")).count() == 2
                && WmHelperAplication.getExecutorService().getActiveCount() == 0);
        // The raw body still carries XML escapes, hence the &quot; in the text searched for.
        assertTrue(backend.last("/WMAppWebService.asmx").body.contains("StandPcdNo&quot;:&quot;02"));
        Spinner numbers = promo.findViewById(R.id.pcd_no);
        // After the add, the number spinner shows the new number and the page shows its stand.
        assertEquals("02", numbers.getSelectedItem());
        assertEquals("二品堆", text(promo, R.id.pcd_num));

        serve("addmerch");
        promo.findViewById(R.id.add_merch_btn).performClick();
        dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.input_dialog_text)).setText("200877");
        dialog.findViewById(R.id.input_dialog_confirm).performClick();
        JSONObject merch = sent();
        // The goods go to the stand now shown, whose number came from the answers served for the
        // add step.
        assertEquals("S002", merch.getString("StandNo"));
        assertEquals("200877", merch.getString("MerchCode"));
        ListView goods = promo.findViewById(R.id.merch_list_view);
        waitFor(() -> goods.getAdapter().getCount() == 1);
        // Each adapter item is a map keyed by the web service field names.
        assertEquals("洗洁精1.5kg", ((java.util.Map<?, ?>) goods.getAdapter().getItem(0)).get("MerchName"));

        serve("upload");
        promo.findViewById(R.id.upload_img_btn).performClick();
        // The upload button asks for content through a picker started for a result; the test plays
        // the picker's part.
        Intent pick = shadowOf(promo).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 720x960 PNG is registered under the picked URI at the content resolver, so the app's
        // read of that URI gets real image bytes.
        Bitmap.createBitmap(720, 960, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(promo).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        JSONObject upload = sent();
        assertEquals("S002", upload.getString("StandNo"));
        // A length over 100 only shows that encoded image data was sent, not its exact form.
        assertTrue(upload.getString("StandImgStr").length() > 100);
        waitFor(() -> "上传陈列图片成功！".equals(ShadowToast.getTextOfLatestToast()));
        // After the upload the bean holds the image URL from the answer, with the host in front.
        assertEquals(Arrays.asList("http://app.store-host.example/PCDApp/img/s002a.jpg"), promo.naviWhere.getImgUrlList());
    }

    /**
     * A goods-code search sends page 1, opens the list with no toast, loads a further page on
     * demand, and an opened row shows its stand read-only with a viewer that cannot delete.
     */
    @Test
    public void standardsAreSearchedPagedAndShownReadOnly() throws Exception {
        naviStored(true);
        serve("list");
        PCDStandSearchNaviAct search = start(PCDStandSearchNaviAct.class, new Intent());
        ((EditText) search.findViewById(R.id.MerchCode)).setText("100410");
        // Counting toasts before the click lets the check after the search prove that it raised
        // none.
        int toasts = ShadowToast.shownToastCount();
        search.findViewById(R.id.toolbar_more).performClick();
        JSONObject query = sent();
        assertEquals("100410", query.getString("MerchCode"));
        assertEquals("1", query.getString("CurPageNo"));
        Intent open = started(search, PCDStandListAct.class);
        assertEquals(toasts, ShadowToast.shownToastCount());

        PCDStandListAct list = start(PCDStandListAct.class, open);
        ListView rows = list.findViewById(R.id.stand_list_view);
        assertEquals(2, rows.getAdapter().getCount());
        // Laying out the list creates its row views, so getChildAt returns rows rather than null.
        Shell.layout(rows);
        assertEquals("大店", Shell.text(rows.getChildAt(0).findViewById(R.id.SiteTmpl)));
        assertEquals("堆位", Shell.text(rows.getChildAt(0).findViewById(R.id.PcdType)));
        // A fresh Backend lets sent() return the page 2 call rather than the page 1 call.
        serve("list");
        Shell.withText(rows, "加载更多").performClick();
        assertEquals("2", sent().getString("CurPageNo"));
        waitFor(() -> rows.getAdapter().getCount() == 3);

        serve("stand");
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        assertEquals("S001", sent().getString("StandNo"));
        PCDStandPromoAct detail = start(PCDStandPromoAct.class, started(list, PCDStandPromoAct.class));
        assertEquals("陈列标准详情", text(detail, R.id.toolbar_title));
        // Opened from the list, the promo page hides its add button and its function buttons, and
        // the image viewer hides delete.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.add_stand_btn).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.func_btn_layout).getVisibility());
        assertEquals(1, ((ListView) detail.findViewById(R.id.merch_list_view)).getAdapter().getCount());

        ((ImgGridLayout) detail.findViewById(R.id.img_grid_layout)).getChildAt(0).performClick();
        PCDStandImgViewAct photos = start(PCDStandImgViewAct.class, started(detail, PCDStandImgViewAct.class));
        assertEquals("1/1", text(photos, R.id.img_index_tv));
        assertEquals(View.GONE, photos.findViewById(R.id.del_page_btn).getVisibility());
    }

    /** The promo page refuses a number that isn't two digits or already exists and a goods code of the wrong length; goods come by QR too; deleting the last standard empties the page. */
    @Test
    public void badInputIsRefusedGoodsComeByQrAndTheLastStandardIsDeleted() throws Exception {
        // The promo page is opened directly, so the bean it reads is prepared here: stand S001
        // with the single number 01.
        naviStored(false);
        CommPcdNaviBean where = Hawk.get("CurPcdNaviWhereNoBlank300");
        where.setCurStandNo("S001");
        where.setCurPcdNum("1");
        where.setPcdNoList(new ArrayList<>(Arrays.asList("01")));
        Hawk.put("CurPcdNaviWhereNoBlank300", where);
        serve("addmerch");
        PCDStandPromoAct promo = start(PCDStandPromoAct.class, new Intent());
        // The loop runs once per bad number; the expected toast is picked by length, two digits
        // meaning a duplicate.
        for (String no : new String[] {"1", "01"}) {
            promo.findViewById(R.id.add_stand_btn).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            ((EditText) dialog.findViewById(R.id.pcd_dialog_no)).setText(no);
            dialog.findViewById(R.id.pcd_dialog_confirm).performClick();
            assertEquals(no.length() == 2 ? "该陈列编号已存在" : "请输入两位的陈列编号", ShadowToast.getTextOfLatestToast());
        }
        promo.findViewById(R.id.add_merch_btn).performClick();
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) input.findViewById(R.id.input_dialog_text)).setText("20087");
        input.findViewById(R.id.input_dialog_confirm).performClick();
        assertEquals("输入的商品编码不合法", ShadowToast.getTextOfLatestToast());
        // Neither refused number nor the five-digit goods code reached the web service.
        assertEquals(null, backend.last("/WMAppWebService.asmx"));

        promo.findViewById(R.id.scan_merch_btn).performClick();
        Intent scanFor = shadowOf(promo).getNextStartedActivityForResult().intent;
        // The scanner is started with the promo page's own request intent; a successful scan
        // finishes it with a result.
        QRCodeScanAct scanner = start(QRCodeScanAct.class, scanFor);
        scanner.onScanQRCodeSuccess("200877");
        assertTrue(scanner.isFinishing());
        // The scanner's result code and intent are handed back to the promo page as the system
        // would on return.
        shadowOf(promo).receiveResult(scanFor, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        JSONObject merch = sent();
        assertEquals("200877", merch.getString("MerchCode"));
        assertEquals("S001", merch.getString("StandNo"));
        waitFor(() -> "增加关联商品成功！".equals(ShadowToast.getTextOfLatestToast()));

        serve("ok");
        promo.findViewById(R.id.delete_stand_btn).performClick();
        // Deleting goes through a confirmation alert; only its positive button sends the call.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("S001", sent().getString("StandNo"));
        waitFor(() -> "删除陈列信息成功！".equals(ShadowToast.getTextOfLatestToast()));
        // With its only stand gone the page clears the number, hides the function buttons and
        // empties the number spinner.
        assertEquals("", text(promo, R.id.pcd_num));
        assertEquals(View.GONE, promo.findViewById(R.id.func_btn_layout).getVisibility());
        assertEquals(0, ((Spinner) promo.findViewById(R.id.pcd_no)).getCount());
    }

    /** Once another stand number is picked, a delete confirmed before that number's stand has come back does not name the stand shown before. */
    @Test
    public void aDeleteAfterPickingAnotherNumberSparesThePreviousStand() throws Exception {
        // The bean names stand S001 under number 01, with 02 as a second number to pick.
        naviStored(false);
        CommPcdNaviBean where = Hawk.get("CurPcdNaviWhereNoBlank300");
        where.setCurStandNo("S001");
        where.setPcdNoList(new ArrayList<>(Arrays.asList("01", "02")));
        Hawk.put("CurPcdNaviWhereNoBlank300", where);
        // no answers here: the search for the picked number brings no stand back
        serve("unanswered");
        PCDStandPromoAct promo = start(PCDStandPromoAct.class, new Intent());
        ((Spinner) promo.findViewById(R.id.pcd_no)).setSelection(1);
        // Per the property set in setUp, the spinner tells its listener at layout, so layout is
        // what starts the search for "02".
        Shell.layout(promo.findViewById(R.id.pcd_no));
        // Waiting for the pool to go idle means the unanswered search has finished before the
        // delete starts.
        waitFor(() -> backend.last("/WMAppWebService.asmx") != null && WmHelperAplication.getExecutorService().getActiveCount() == 0);
        assertEquals("02", sent().getString("StandPcdNo"));

        promo.findViewById(R.id.delete_stand_btn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Two calls in all: the search for "02" and the delete.
        waitFor(() -> backend.requests().size() == 2);
        assertNotEquals("S001", sent().getString("StandNo"));
    }

    /** On the promo page a goods row is deleted from its long-press menu, a photo from its viewer, and the page shows the photos left. */
    @Test
    public void goodsAndAPhotoAreDeletedFromTheStandard() throws Exception {
        naviStored(false);
        CommPcdNaviBean where = Hawk.get("CurPcdNaviWhereNoBlank300");
        where.setCurStandNo("S001");
        where.setCurPcdNum("1");
        where.setPcdNoList(new ArrayList<>(Arrays.asList("01")));
        where.setImgInfoList(new ArrayList<>(Arrays.asList("11-/img/s001a.jpg", "12-/img/s001b.jpg")));
        java.util.List<java.util.Map<String, String>> goods = new ArrayList<>();
        for (String code : new String[] {"100410", "200877"}) {
            java.util.Map<String, String> row = new java.util.HashMap<>();
            row.put("MerchCode", code);
            row.put("MerchName", code + "名");
            goods.add(row);
        }
        where.setMerchList(goods);
        Hawk.put("CurPcdNaviWhereNoBlank300", where);
        serve("ok");
        // The controller is kept so the page can be driven through stop and restart later.
        ActivityController<PCDStandPromoAct> controller = Robolectric.buildActivity(PCDStandPromoAct.class, new Intent()).setup();
        PCDStandPromoAct promo = controller.get();
        ListView rows = promo.findViewById(R.id.merch_list_view);
        Shell.layout(rows);
        // The long press on the second row opens the menu for 200877, and its first item deletes
        // that row.
        rows.showContextMenuForChild(rows.getChildAt(1));
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        JSONObject merch = sent();
        assertEquals("200877", merch.getString("MerchCode"));
        assertEquals("S001", merch.getString("StandNo"));
        waitFor(() -> rows.getAdapter().getCount() == 1);
        assertEquals("删除陈列商品信息成功！", ShadowToast.getTextOfLatestToast());

        serve("ok");
        ((ImgGridLayout) promo.findViewById(R.id.img_grid_layout)).getChildAt(1).performClick();
        PCDStandImgViewAct photo = start(PCDStandImgViewAct.class, started(promo, PCDStandImgViewAct.class));
        // The viewer opens on the tapped photo, the second of two.
        assertEquals("2/2", text(photo, R.id.img_index_tv));
        photo.findViewById(R.id.del_page_btn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("12", sent().getString("StandImgNo"));
        waitFor(photo::isFinishing);
        // The page goes through stop and restart before its URL list is checked, so the check
        // covers what it shows on return from the viewer.
        controller.pause().stop().restart().start().resume();
        assertEquals(Arrays.asList("http://app.store-host.example/PCDApp/img/s001a.jpg"), promo.naviWhere.getImgUrlList());
    }
}
