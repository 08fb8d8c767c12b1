package com.renronix.widget.cale.listeners;

import android.view.View;

import com.renronix.widget.cale.vo.DateData;

/**
 * Click on a day cell. The calendar keeps one listener for all its cells in instance.
 */
public abstract class OnDateClickListener {

    public static OnDateClickListener instance;

    public abstract void onDateClick(View view, DateData date, int position);
}
