/*
 * Keeps exactly one calendar cell in the chosen style at a time. On each click it restores the
 * past or normal style of the previously clicked cell and marks the new one.
 */
package com.renronix.widget.cale.listeners;

import android.view.View;

import com.renronix.widget.cale.utils.CalendarUtil;
import com.renronix.widget.cale.views.DefCellView;
import com.renronix.widget.cale.vo.DateData;

public class OnExpDateClickListener extends OnDateClickListener {

    private DateData lastClickedDate ;
    private View lastClickedView ;

    public OnExpDateClickListener(){

        // The starting date is today, but no view is stored yet, so the first click only styles
        // the new cell.
        lastClickedDate = CalendarUtil.getCurrentDateData() ;

    }

    @Override
    public void onDateClick(View view, DateData dateData, int position) {

        if( view instanceof DefCellView ) {
            if (lastClickedView != null) {
                // Clicking the cell that is already chosen changes nothing.
                if (lastClickedView == view)
                    return;

                if (CalendarUtil.isBeforeToday(lastClickedDate.getDateStr()))
                    ((DefCellView) lastClickedView).setPreDayStyle();
                else
                    ((DefCellView) lastClickedView).setDateNormalStyle();
            }

            ((DefCellView) view).setDateChooseStyle();

            lastClickedView = view;
            lastClickedDate = dateData;
        }
    }


}
