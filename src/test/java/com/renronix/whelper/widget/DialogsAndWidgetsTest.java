package com.renronix.whelper.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.renronix.whelper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** J17: the app's dialogs and widgets as their hosts use them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogsAndWidgetsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void updateDialogShowsTheNewVersionAndRunsTheUpdate() {
        final boolean[] updated = {false};
        // as LoginAct shows a forced update: no cancel, no close
        UpdateDialog dialog = new UpdateDialog(activity).setVersion("V2.3.0").setContent("修复已知问题")
                .setShowCancelBtn(false).setShowFork(false).setCancelable(false)
                .setUpdateClickListener(v -> updated[0] = true);
        dialog.show();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("V2.3.0", ((TextView) shown.findViewById(R.id.tv_app_version)).getText().toString());
        assertEquals("修复已知问题", ((TextView) shown.findViewById(R.id.tv_new_content)).getText().toString());
        assertEquals(View.GONE, shown.findViewById(R.id.tv_cancel_update).getVisibility());
        shown.findViewById(R.id.tv_update_app).performClick();
        assertTrue(updated[0]);
    }

    @Test
    public void numberButtonCountsWithinOneAndItsLimits() {
        NumberButton button = new NumberButton(activity).setBuyMax(3).setInventory(5);
        final int[] warnings = {0};
        button.setOnWarnListener(() -> warnings[0]++);
        TextView count = button.getmCount();
        assertEquals("1", button.setCurrentNumber(0).getmCount().getText().toString());
        for (int i = 0; i < 3; i++) {
            button.findViewById(R.id.button_add).performClick();
        }
        assertEquals("3", count.getText().toString());
        assertEquals(1, warnings[0]);
        for (int i = 0; i < 4; i++) {
            button.findViewById(R.id.button_sub).performClick();
        }
        assertEquals("1", count.getText().toString());
        assertEquals("3", button.setCurrentNumber(10).getmCount().getText().toString());
    }
}
