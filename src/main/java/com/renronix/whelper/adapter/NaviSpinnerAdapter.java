/*
 * Supplies spinner rows from a list of strings, using the platform's simple one-line layouts for
 * the closed view and the dropdown.
 */
package com.renronix.whelper.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * 陈列导航下拉框：每项显示一行文字
 */
public class NaviSpinnerAdapter extends ArrayAdapter<String> {

    public NaviSpinnerAdapter(ArrayList<String> items, Context context) {
        super(context, android.R.layout.simple_spinner_item, items);
        // Without this call the dropdown rows would reuse the closed spinner's layout.
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
