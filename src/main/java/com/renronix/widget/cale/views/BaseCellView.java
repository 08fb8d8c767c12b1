/*
 * Day cell base: setDate stores the cell's date and grid position. The click handler installed by
 * setOnDateClickListener reads both at click time, so a cell rebound to a new date reports the new
 * one. Subclasses only render a DayData.
 */
package com.renronix.widget.cale.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.renronix.widget.cale.listeners.OnDateClickListener;
import com.renronix.widget.cale.vo.DateData;
import com.renronix.widget.cale.vo.DayData;

/**
 * A day cell: remembers its date and grid position and hands both to the click listener.
 */
public abstract class BaseCellView extends FrameLayout {

    private DateData date;
    private int position;

    public BaseCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseCellView setOnDateClickListener(final OnDateClickListener listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener still installs a click handler, so the cell stays clickable but
                // taps do nothing.
                if (listener != null) listener.onDateClick(BaseCellView.this, date, position);
            }
        });
        return this;
    }

    public abstract void setDisplayText(DayData day);

    public void setDate(DateData date, int position) {
        this.date = date;
        this.position = position;
    }
}
