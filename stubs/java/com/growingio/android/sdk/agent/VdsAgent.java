// Stand-in for the GrowingIO analytics agent: the click/selection reports go nowhere; showDialog shows the dialog.
package com.growingio.android.sdk.agent;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

public class VdsAgent {

    public static void onClick(Object object, View view) {
    }

    public static void onClick(Object object, DialogInterface dialog, int which) {
    }

    public static void onCheckedChanged(Object object, CompoundButton button, boolean isChecked) {
    }

    public static void onItemSelected(Object object, AdapterView<?> parent, View view, int position, long id) {
    }

    public static void onOptionsItemSelected(Object object, MenuItem item) {
    }

    public static void handleClickResult(Boolean result) {
    }

    /** The agent shows the dialog in the caller's place. */
    public static void showDialog(Dialog dialog) {
        dialog.show();
    }
}
