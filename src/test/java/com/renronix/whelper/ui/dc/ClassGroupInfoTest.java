/*
 * Runs a DC receiving note through ClassGroupInfoAct, its HU lookup, the difference editor, the
 * search screen and the submit in DifferenceRecordsAct. noteIntent supplies the note keys that the
 * activity sends with getNoteItems. row finds an on-screen row by its text, and reasonedEditor
 * opens one item's editor with a reason confirmed. Saved differences stay local and only raise the
 * count on the submit button. The records screen then posts them to saveCompensation and returns
 * result code 299, after which the button's count is cleared.
 */
package com.renronix.whelper.ui.dc;

import static com.renronix.whelper.ui.ShopFloorKit.next;
import static com.renronix.whelper.ui.ShopFloorKit.sent;
import static com.renronix.whelper.ui.ShopFloorKit.signedIn;
import static com.renronix.whelper.ui.ShopFloorKit.start;
import static com.renronix.whelper.ui.ShopFloorKit.text;
import static com.renronix.whelper.ui.ShopFloorKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renronix.whelper.R;
import com.renronix.whelper.Shell;
import com.renronix.whelper.widget.NumberButton;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import standin.Backend;

/** A class group's goods are received and differences reported, then submitted from the records screen. */
@RunWith(RobolectricTestRunner.class)
public class ClassGroupInfoTest {

    /**
     * kunnr is put in as an int: it comes back as the int 7001 in getNoteItems and as the string
     * 7001 in the HU search's siteNo. werks reappears in the saved record, and dcNo reappears as
     * the HU screen's entitled extra.
     */
    static Intent noteIntent() {
        return new Intent().putExtra("exti2", "TU0001").putExtra("oper", "A01").putExtra("kunnr", 7001).putExtra("erdat", "20240510")
                .putExtra("operDesc", "饮料").putExtra("werks", "W10").putExtra("dcNo", "DC01");
    }

    /** The list row (header or child) that shows the text. */
    static View row(RecyclerView list, String text) {
        // Layout is forced first so getChildAt sees the current rows; only attached children are
        // searched, so a row scrolled out of view is not found.
        Shell.layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Shell.withText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    /** The difference editor of 葡萄汁1L, opened from the list, with the first reason chosen. */
    private static View reasonedEditor(ClassGroupInfoAct act, RecyclerView list) {
        // Three item rows load first. The drop click adds that item's editor as a fourth row,
        // which is then found by its save text.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        row(list, "葡萄汁1L").findViewById(R.id.id_tv_drop).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        View editor = row(list, "保存");
        editor.findViewById(R.id.id_rl_reason).performClick();
        // The wheel DialogFragment exists only after the looper runs its transaction; confirming
        // it without scrolling keeps the first reason.
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) act.getSupportFragmentManager().findFragmentByTag("SingleWheelChooseDialog")).getDialog()
                .findViewById(R.id.choose_confirm).performClick();
        return editor;
    }

    @Test
    public void receivesAnItemAndReportsADifferenceWithPhotos() throws Exception {
        Backend backend = Backend.start("src/test/resources/dc/receive");
        signedIn();
        ClassGroupInfoAct act = start(ClassGroupInfoAct.class, noteIntent());
        // The first list request carries the note's kunnr and currentPage 1.
        JSONObject page = sent(backend, "/getNoteItems");
        assertEquals(7001, page.getInt("kunnr"));
        assertEquals("1", page.getString("currentPage"));
        RecyclerView list = act.findViewById(R.id.id_checkGroup);
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        // Receiving an item posts its obdItemId and the user number, shows a success toast and
        // hides that row's difference button.
        row(list, "苹果汁1L").findViewById(R.id.id_tv_commit).performClick();
        JSONObject confirm = sent(backend, "/confirmCompensation");
        assertEquals("10", confirm.getString("obdItemId"));
        assertEquals("100235", confirm.getString("userNo"));
        waitFor(() -> "收货成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, row(list, "苹果汁1L").findViewById(R.id.id_tv_drop).getVisibility());

        // Reporting a difference first searches the item's HUs by sku and site. The HU row then
        // opens HuIdentActivity, which looks up the HU by its ident.
        row(list, "葡萄汁1L").findViewById(R.id.id_tv_drop).performClick();
        JSONObject hu = sent(backend, "/tu/search");
        assertEquals("100630", hu.getString("sku"));
        assertEquals("7001", hu.getString("siteNo"));
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        row(list, "HU8001").findViewById(R.id.id_tv_huident).performClick();
        Intent huIntent = next(act);
        assertEquals("DC01", huIntent.getStringExtra("entitled"));
        HuIdentActivity huAct = start(HuIdentActivity.class, huIntent);
        assertEquals("HU8001", sent(backend, "/tu/searchtu").getString("huIdent"));
        RecyclerView huList = huAct.findViewById(R.id.common_recyclerview);
        waitFor(() -> huList.getAdapter().getItemCount() == 1);
        assertNotNull(Shell.withText(Shell.layout(huList), "6901234567892"));

        View editor = row(list, "保存");
        // Saving without a reason is refused with a dialog, and the reason label updates as soon
        // as the wheel is confirmed.
        editor.findViewById(R.id.id_tv_save).performClick();
        assertNotNull(Shell.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请选择申偿原因"));
        ShadowDialog.getLatestDialog().dismiss();
        editor.findViewById(R.id.id_rl_reason).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment reasons = (DialogFragment) act.getSupportFragmentManager().findFragmentByTag("SingleWheelChooseDialog");
        reasons.getDialog().findViewById(R.id.choose_confirm).performClick();
        assertEquals("质量问题", ((TextView) editor.findViewById(R.id.id_tv_reson)).getText().toString());
        ((NumberButton) editor.findViewById(R.id.number_button)).getmCount().setText("3");
        EditText desc = editor.findViewById(R.id.id_et_question);
        // 101 characters is one over the limit: the field is emptied rather than cut, and a toast
        // states the 100-character limit.
        char[] tooLong = new char[101];
        Arrays.fill(tooLong, '破');
        desc.setText(new String(tooLong));
        assertEquals("", desc.getText().toString());
        assertEquals("只能输入100个字", ShadowToast.getTextOfLatestToast());
        desc.setText("瓶身破损");

        RecyclerView photos = editor.findViewById(R.id.id_rv_images);
        // The picker is asked for at most 5 photos. Two picked paths give three cells, so one cell
        // besides the photos stays in the grid.
        Shell.layout(photos).getChildAt(0).performClick();
        Intent pick = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(5, pick.getIntExtra("max_pick_count", 0));
        File p1 = File.createTempFile("photo", ".jpg"), p2 = File.createTempFile("photo", ".jpg");
        shadowOf(act).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_photo_list", new ArrayList<>(Arrays.asList(p1.getPath(), p2.getPath()))));
        assertEquals(3, photos.getAdapter().getItemCount());
        editor.findViewById(R.id.id_tv_save).performClick();
        // Saving the edited difference raises the submit button's count to one.
        assertEquals("提交差异(1条)", text(act, R.id.id_checkBtn));

        act.findViewById(R.id.id_checkBtn).performClick();
        Intent records = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(DifferenceRecordsAct.class.getName(), records.getComponent().getClassName());
        DifferenceRecordsAct submit = start(DifferenceRecordsAct.class, records);
        submit.findViewById(R.id.dc_records_submit).performClick();
        waitFor(() -> backend.last("/saveCompensation") != null);
        // The record holds the item's matnr, the first reason as comType 2, the count, the
        // description and werks; img joins one returned image address per picked photo with
        // commas.
        JSONObject sentRecord = new JSONArray(backend.last("/saveCompensation").body).getJSONObject(0);
        assertEquals("100630", sentRecord.getString("matnr"));
        assertEquals("2", sentRecord.getString("comType"));
        assertEquals("3", sentRecord.getString("comNum"));
        assertEquals("瓶身破损", sentRecord.getString("comDesc"));
        assertEquals("W10", sentRecord.getString("werks"));
        String url = "http://siteplat-img-upload.retail.example/20240510/p1.jpg";
        assertEquals(url + "," + url, sentRecord.getString("img"));
        waitFor(submit::isFinishing);
        // 299 is the code the records screen finishes with. Delivering it back to the list resets
        // the button text and disables the button.
        assertEquals(299, shadowOf(submit).getResultCode());

        shadowOf(act).receiveResult(records, 299, null);
        assertEquals("提交差异", text(act, R.id.id_checkBtn));
        assertFalse(act.findViewById(R.id.id_checkBtn).isEnabled());
    }

    @Test
    public void aReceivedItemStaysListedWhenTheNextPageLoads() throws Exception {
        Backend.start("src/test/resources/dc/receive");
        signedIn();
        ClassGroupInfoAct act = start(ClassGroupInfoAct.class, noteIntent());
        RecyclerView list = act.findViewById(R.id.id_checkGroup);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        row(list, "苹果汁1L").findViewById(R.id.id_tv_commit).performClick();
        waitFor(() -> "收货成功".equals(ShadowToast.getTextOfLatestToast()));

        // A second Backend serves the next page. Loading more asks for currentPage 2, and the
        // received item stays among five rows instead of the list being replaced.
        Backend page2 = Backend.start("src/test/resources/dc/receive-page2");
        ((BGARefreshLayout) act.findViewById(R.id.common_recyclerview_refresh)).beginLoadingMore();
        assertEquals("2", sent(page2, "/getNoteItems").getString("currentPage"));
        waitFor(() -> Shell.withText(Shell.layout(list), "乌龙茶500ml") != null);
        for (String item : new String[]{"苹果汁1L", "橙汁1L", "葡萄汁1L", "柠檬茶500ml", "乌龙茶500ml"}) {
            row(list, item);
        }
        assertEquals(5, list.getAdapter().getItemCount());
    }

    @Test
    public void aCountTypedWithoutItsLeadingZeroIsSubmittedAsThatFraction() throws Exception {
        Backend backend = Backend.start("src/test/resources/dc/receive");
        signedIn();
        ClassGroupInfoAct act = start(ClassGroupInfoAct.class, noteIntent());
        RecyclerView list = act.findViewById(R.id.id_checkGroup);
        View editor = reasonedEditor(act, list);
        ((NumberButton) editor.findViewById(R.id.number_button)).getmCount().setText(".50");
        // .50 is typed with no leading digit, and the record is expected to carry 0.50, so the
        // count is normalised before it is sent.
        editor.findViewById(R.id.id_tv_save).performClick();

        act.findViewById(R.id.id_checkBtn).performClick();
        DifferenceRecordsAct submit = start(DifferenceRecordsAct.class, shadowOf(act).getNextStartedActivityForResult().intent);
        submit.findViewById(R.id.dc_records_submit).performClick();
        waitFor(() -> backend.last("/saveCompensation") != null);
        assertEquals("0.50", new JSONArray(backend.last("/saveCompensation").body).getJSONObject(0).getString("comNum"));
    }

    @Test
    public void aSearchHitWithASavedDifferenceShowsTheLocalCopy() throws Exception {
        Backend backend = Backend.start("src/test/resources/dc/receive");
        signedIn();
        ClassGroupInfoAct act = start(ClassGroupInfoAct.class, noteIntent());
        RecyclerView list = act.findViewById(R.id.id_checkGroup);
        View editor = reasonedEditor(act, list);
        editor.findViewById(R.id.id_tv_save).performClick();

        // The toolbar's more button opens the search screen for a result. A name search posts
        // arktx and shows its hits in a popup window.
        act.findViewById(R.id.toolbar_more).performClick();
        Intent search = shadowOf(act).getNextStartedActivityForResult().intent;
        DcSearchActivity find = start(DcSearchActivity.class, search);
        EditText query = find.findViewById(R.id.etxt_pwd);
        query.setText("葡萄");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("葡萄", sent(backend, "/getNoteItemByArktx").getString("arktx"));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        RecyclerView hits = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.drop_pop_rec_view);
        Shell.layout(hits).getChildAt(0).performClick();
        assertEquals("OBD1", shadowOf(find).getResultIntent().getStringExtra("obdId"));

        // Result code 199 with the chosen obdId narrows the list to that single item, and its
        // button keeps the saved-difference label. getNoteItems is still counted once, so the
        // server list is not reloaded.
        shadowOf(act).receiveResult(search, 199, shadowOf(find).getResultIntent());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("报差异", ((TextView) row(list, "葡萄汁1L").findViewById(R.id.id_tv_drop)).getText().toString());
        assertEquals(1, backend.requests().stream().filter(r -> r.path.endsWith("/getNoteItems")).count());
    }

    @Test
    public void anItemWithServerDifferencesOpensThemReadOnly() throws Exception {
        Backend backend = Backend.start("src/test/resources/dc/receive");
        signedIn();
        ClassGroupInfoAct act = start(ClassGroupInfoAct.class, noteIntent());
        RecyclerView list = act.findViewById(R.id.id_checkGroup);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // An item that already has server differences shows no receive button. Its drop button
        // searches by obdItemId 20 and shows the history row read-only, with its count and reason
        // and no save button.
        assertEquals(View.GONE, row(list, "橙汁1L").findViewById(R.id.id_tv_commit).getVisibility());
        row(list, "橙汁1L").findViewById(R.id.id_tv_drop).performClick();
        assertEquals("20", sent(backend, "/tu/search").getString("obdItemId"));
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        View history = row(list, "李娜");
        assertEquals("2", ((TextView) history.findViewById(R.id.id_tv_num)).getText().toString());
        assertEquals("数量短少", ((TextView) history.findViewById(R.id.id_tv_reson)).getText().toString());
        assertEquals(View.GONE, history.findViewById(R.id.id_tv_save).getVisibility());
    }
}
