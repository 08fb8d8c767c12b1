package com.renronix.widget.cale.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.GridView;

import com.renronix.widget.cale.adapter.CaleExpBaseAdapter;
import com.renronix.widget.cale.utils.CalendarUtil;
import com.renronix.widget.cale.utils.CellConfig;
import com.renronix.widget.cale.vo.CaleInfoExtra;
import com.renronix.widget.cale.vo.DateData;
import com.renronix.widget.cale.vo.DayData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Month view of the whole range (CellConfig.startCale to endCale) as one scrolling grid of seven
 * columns. After each month's last day seven filler cells start the next month on a new row
 * (its weekday column kept); the first filler of the new row carries the month label.
 */
public class MonthView extends GridView {

    private CaleExpBaseAdapter adapter;
    private final ArrayList<DayData> datas = new ArrayList<>();

    public MonthView(Context context) {
        super(context);
        setNumColumns(7);
        setStretchMode(NO_STRETCH);
        setColumnWidth((int) CellConfig.cellWidth);
        setSelector(new ColorDrawable(Color.TRANSPARENT));
        setVerticalScrollBarEnabled(false);
    }

    public void initMonthAdapter(int pagePosition, int cellViewRes) {
        datas.clear();
        Calendar cale = (Calendar) CellConfig.startCale.clone();
        for (int i = 0; i < CellConfig.rangeDays; i++) {
            datas.add(new DayData(new DateData(cale.get(Calendar.YEAR), cale.get(Calendar.MONTH) + 1, cale.get(Calendar.DAY_OF_MONTH))));
            if (CalendarUtil.isMonthEnd(cale) && i + 1 < CellConfig.rangeDays) {
                // Column of the month end, 0 = Sunday: the cells after it close its row, the
                // next row starts with the month label.
                int column = cale.get(Calendar.DAY_OF_WEEK) - 1;
                Calendar next = (Calendar) cale.clone();
                next.add(Calendar.DAY_OF_MONTH, 1);
                for (int f = 0; f < 7; f++) {
                    if (f == 6 - column) {
                        CaleInfoExtra label = new CaleInfoExtra();
                        label.setFlag_fill(1);
                        datas.add(new DayData(new DateData(next.get(Calendar.YEAR), next.get(Calendar.MONTH) + 1, 1), label));
                    } else {
                        datas.add(new DayData(null));
                    }
                }
            }
            cale.add(Calendar.DAY_OF_MONTH, 1);
        }
        adapter = new CaleExpBaseAdapter(getContext(), datas).setCellView(cellViewRes).setRelPos(pagePosition);
        setAdapter(adapter);
    }

    public void bindExtraDatas(List<CaleInfoExtra> caleInfoList) {
        if (adapter == null || caleInfoList == null) return;
        adapter.setExtraDate(caleInfoList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Scrolls to the row of the day that lies dayIndex days after the range start.
     */
    public void showDay(int dayIndex) {
        Calendar cale = (Calendar) CellConfig.startCale.clone();
        cale.add(Calendar.DAY_OF_MONTH, dayIndex);
        int months = (cale.get(Calendar.YEAR) - CellConfig.startCale.get(Calendar.YEAR)) * 12
                + cale.get(Calendar.MONTH) - CellConfig.startCale.get(Calendar.MONTH);
        setSelection(CellConfig.preEmptyCount + dayIndex + months * 7);
    }
}
