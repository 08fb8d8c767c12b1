/*
 * Shows WuAlertDialog and WuSheetDialog on a Robolectric activity and checks their views through
 * ShadowDialog.getLatestDialog. Each is configured with chained setters, finished with builder,
 * shown, and closed by tapping a button or item. events records which listeners ran, in order,
 * across all steps of a test.
 */
package com.renronix.lib.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renronix.lib.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The confirm dialog and the bottom sheet as screens use them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogsTest {

    private Activity activity;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        // The dialogs get a real, started activity as their context.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static TextView text(Dialog dialog, int id) {
        return dialog.findViewById(id);
    }

    @Test
    public void aConfirmDialogOffersCancelAndConfirmAndAnsweringClosesIt() {
        // setNegativeButton given only a color resource still shows the default negative label
        // checked below, and with no setTitle the title stays hidden.
        WuAlertDialog confirm = new WuAlertDialog(activity).setMsg("确认本合同？").setNegativeButton(R.color.gray)
                .setPositiveButton("确定", v -> events.add("confirmed")).builder();
        confirm.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确认本合同？", text(dialog, R.id.wu_alert_msg).getText().toString());
        assertEquals(View.GONE, text(dialog, R.id.wu_alert_title).getVisibility());
        assertEquals("取消", text(dialog, R.id.wu_alert_negative).getText().toString());
        assertEquals(View.VISIBLE, text(dialog, R.id.wu_alert_positive).getVisibility());
        // Tapping the positive button runs its listener and dismisses the dialog.
        text(dialog, R.id.wu_alert_positive).performClick();
        assertEquals("[confirmed]", events.toString());
        assertFalse(confirm.isShowing());

        // a notice: one button, reused with a new message and a title
        WuAlertDialog notice = new WuAlertDialog(activity).setMsg("first").setNegativeButton("确定", v -> events.add("ok")).builder();
        notice.show();
        // Setters called after show change the dialog already on screen, and setting a title makes
        // the title view visible.
        notice.setMsg("second").setTitle("温馨提示");
        dialog = ShadowDialog.getLatestDialog();
        // With only a negative button set, the positive one stays hidden.
        assertEquals(View.GONE, text(dialog, R.id.wu_alert_positive).getVisibility());
        assertEquals(View.VISIBLE, text(dialog, R.id.wu_alert_title).getVisibility());
        assertEquals("second", text(dialog, R.id.wu_alert_msg).getText().toString());
        text(dialog, R.id.wu_alert_negative).performClick();
        assertEquals("[confirmed, ok]", events.toString());
    }

    @Test
    public void aSheetListsItsItemsAndReportsTheOneTapped() {
        WuSheetDialog sheet = new WuSheetDialog(activity).setTitle("设置头像").setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", WuSheetDialog.SheetItemColor.Red, which -> events.add("camera " + which))
                .addSheetItem("系统相册", WuSheetDialog.SheetItemColor.Red, which -> events.add("album " + which))
                .builder();
        sheet.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        LinearLayout items = dialog.findViewById(R.id.wu_sheet_content);
        assertEquals(2, items.getChildCount());
        assertEquals("设置头像", text(dialog, R.id.wu_sheet_title).getText().toString());
        // Child 1 is the second item, and its listener receives 1, its position in the list.
        items.getChildAt(1).performClick();
        assertEquals("[album 1]", events.toString());
        // Tapping an item also dismisses the sheet.
        assertFalse(dialog.isShowing());

        // changeSheetItem replaces both items with a single one, and the same dialog and content
        // layout are reused, so the dialog and items found earlier still point at what is shown.
        sheet.changeSheetItem(which -> events.add("call"), "拨打 10086").builder().show();
        assertEquals(1, items.getChildCount());
        assertEquals("拨打 10086", ((TextView) items.getChildAt(0)).getText().toString());
        // Cancel closes the sheet without calling any item listener, so events still holds only
        // the album tap.
        dialog.findViewById(R.id.wu_sheet_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(events.size() == 1);
    }
}
