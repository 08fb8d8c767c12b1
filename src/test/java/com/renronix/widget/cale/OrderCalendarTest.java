/*
 * Drives ExpCalePagerView under the static CellConfig state that initCellConfig fills: a range
 * from three months before today to three months after, leading blanks, row counts, and today as
 * the chosen day and column. The first test stays in week mode, binds order extras parsed by Gson
 * from built JSON, checks each cell's label, badge and chosen background, then clicks a day
 * through a listener that moves the choice in CellConfig and redraws the grid. The second switches
 * CellConfig to month mode, expands the pager and checks where a month's first day and its label
 * sit. CellConfig is static and shared, so each test resets it first.
 */
package com.renronix.widget.cale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.GridView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renronix.widget.cale.listeners.OnExpDateClickListener;
import com.renronix.widget.cale.utils.CaleExpStyle;
import com.renronix.widget.cale.utils.CalendarUtil;
import com.renronix.widget.cale.utils.CellConfig;
import com.renronix.widget.cale.views.DefCellView;
import com.renronix.widget.cale.views.ExpCalePagerView;
import com.renronix.widget.cale.vo.CaleInfoExtra;
import com.renronix.widget.cale.vo.DateData;
import com.renronix.widget.cale.vo.DayData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The order calendar as OrderCaleAct sets it up: week rows over three months back and forth,
 * order badges from cxOrder/findCalendar, one chosen day.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderCalendarTest {

    /**
     * Dates the listener receives, in click order.
     */
    private final List<DateData> clicked = new ArrayList<>();

    @Test
    public void weekRowShowsOrderBadgesAndKeepsOneChosenDay() {
        initCellConfig();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ExpCalePagerView pager = new ExpCalePagerView(activity);
        pager.setOnDateClickListener(new OnExpDateClickListener() {
            @Override
            public void onDateClick(View view, DateData date, int position) {
                // what OrderCaleAct does in week mode
                super.onDateClick(view, date, position);
                clicked.add(date);
                CellConfig.checkedDate = date;
                CellConfig.checkPostion = position;
                ((BaseAdapter) ((GridView) view.getParent()).getAdapter()).notifyDataSetChanged();
            }
        });
        // Five rows; the month test later checks the pager's height against this.
        pager.setRowNum(5);
        activity.setContentView(pager);
        idle();

        // The seven days of today's row, with currentLine minus one passed as its index.
        ArrayList<DayData> week = CalendarUtil.getWeekDatedata(CellConfig.currentLine - 1, new ArrayList<DayData>());
        // Today's column, plus two other columns given orders; for example with today in column 3,
        // other is 2 and grey is 6.
        int today = CellConfig.checkPostion;
        int other = today == 0 ? 1 : today - 1;
        int grey = today == 6 ? 5 : 6;
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < 7; i++) {
            // Each day gets a label "订" plus its column; other and grey get two treated orders,
            // and grey also gets one untreated order.
            int treated = i == other || i == grey ? 2 : 0;
            json.append(i == 0 ? "" : ",").append("{\"date\":\"").append(week.get(i).getDate().getDateStr())
                    .append("\",\"keyDate\":\"订").append(i).append("\",\"treatedOrderCount\":").append(treated)
                    .append(",\"untreatedOrderCount\":").append(i == grey ? 1 : 0).append("}");
        }
        List<CaleInfoExtra> extras = new Gson().fromJson(json.append("]").toString(), new TypeToken<List<CaleInfoExtra>>() {}.getType());
        pager.bindExtraDatas(extras);
        idle();

        GridView grid = currentWeek(pager);
        DefCellView todayCell = (DefCellView) grid.getChildAt(today);
        DefCellView otherCell = (DefCellView) grid.getChildAt(other);
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)), todayCell.getDayStr());
        // The chosen day uses the shared CaleExpStyle.choose drawable, so identity is checked with
        // assertSame.
        assertSame(CaleExpStyle.choose, todayCell.findViewById(R.id.cell_layout).getBackground());
        assertEquals("订" + other, ((CheckedTextView) otherCell.findViewById(R.id.tvPromotion)).getText().toString());
        // Treated orders only give a visible green badge; the cell that also has an untreated
        // order gets the grey one, and today, with no orders, keeps its badge invisible.
        assertEquals(View.VISIBLE, otherCell.ivOrderGoods.getVisibility());
        assertEquals(R.drawable.bg_circle_green, shadowOf(otherCell.ivOrderGoods.getBackground()).getCreatedFromResId());
        DefCellView greyCell = (DefCellView) grid.getChildAt(grey);
        assertEquals(R.drawable.bg_circle_order_gary, shadowOf(greyCell.ivOrderGoods.getBackground()).getCreatedFromResId());
        assertEquals(View.INVISIBLE, todayCell.ivOrderGoods.getVisibility());

        // The click goes through the listener, which moves the choice to this day.
        otherCell.performClick();
        idle();
        assertEquals(week.get(other).getDate(), clicked.get(0));
        // The row is looked up again after the redraw before the backgrounds are read.
        grid = currentWeek(pager);
        assertSame(CaleExpStyle.choose, grid.getChildAt(other).findViewById(R.id.cell_layout).getBackground());
        assertNull(grid.getChildAt(today).findViewById(R.id.cell_layout).getBackground());
    }

    @Test
    public void expandedMonthStartsEachMonthOnANewRowUnderItsLabel() {
        initCellConfig();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ExpCalePagerView pager = new ExpCalePagerView(activity);
        pager.setRowNum(5);
        activity.setContentView(pager);
        idle();
        // OrderCaleAct's arrow: month mode, checkPostion = days from the range start
        CellConfig.ifMonth = true;
        // Month mode counts the chosen position in days from the range start instead of the
        // weekday column.
        CellConfig.checkPostion = CalendarUtil.getPosInRangeStart(CalendarUtil.dateDataToCale(CellConfig.checkedDate), CellConfig.startCale);
        pager.expand();
        idle();
        GridView month = (GridView) pager.getChildAt(0);
        // The first day of the month after the range start's month; Sunday gives column 0.
        Calendar first = (Calendar) CellConfig.startCale.clone();
        first.add(Calendar.MONTH, 1);
        first.set(Calendar.DAY_OF_MONTH, 1);
        int column = first.get(Calendar.DAY_OF_WEEK) - 1;
        int index = -1;
        // Items are read by index i, while grid positions are i plus preEmptyCount, the blanks
        // before the range start; day 1 without extra info is the month's real first day.
        for (int i = 0; i < month.getAdapter().getCount() - CellConfig.preEmptyCount; i++) {
            DayData day = (DayData) month.getAdapter().getItem(i);
            if (day.getDate() != null && day.getCaleInfoExtra() == null && day.getDate().getDay() == 1) {
                index = i + CellConfig.preEmptyCount;
                break;
            }
        }
        assertEquals(column, index % 7);
        // For example, if the first sits at position 38 in column 3, the label is read at 38 minus
        // 3 minus preEmptyCount; in column 0 it steps back a full row of 7.
        DayData label = (DayData) month.getAdapter().getItem(index - (column == 0 ? 7 : column) - CellConfig.preEmptyCount);
        // The label holds the year and month split by a newline and an empty day text.
        assertEquals(first.get(Calendar.YEAR) + "年\n" + (first.get(Calendar.MONTH) + 1) + "月", label.getDate().getYearNextMonthStr());
        assertEquals("", label.getDay());
        // The expanded pager is as tall as five rows of cellHeight.
        assertEquals(5 * (int) CellConfig.cellHeight, pager.getHeight());
    }

    /** CellConfig as OrderCaleAct.initCellConfig/initData leave it. */
    private static void initCellConfig() {
        CellConfig.ifMonth = false;
        CellConfig.startCale = Calendar.getInstance();
        CellConfig.startCale.add(Calendar.MONTH, -3);
        // The start is set to midnight and the end to 23:59:59 so daysBetween counts whole days
        // and the end day falls in the range.
        CellConfig.startCale.set(CellConfig.startCale.get(Calendar.YEAR), CellConfig.startCale.get(Calendar.MONTH), CellConfig.startCale.get(Calendar.DATE), 0, 0, 0);
        CellConfig.endCale = Calendar.getInstance();
        CellConfig.endCale.add(Calendar.MONTH, 3);
        CellConfig.endCale.set(CellConfig.endCale.get(Calendar.YEAR), CellConfig.endCale.get(Calendar.MONTH), CellConfig.endCale.get(Calendar.DATE), 23, 59, 59);
        // Blanks before the start's weekday, Sunday giving 0.
        CellConfig.preEmptyCount = CellConfig.startCale.get(Calendar.DAY_OF_WEEK) - 1;
        CellConfig.rangeDays = CalendarUtil.daysBetween(CellConfig.startCale, CellConfig.endCale) + 1;
        // Ceiling division into rows of 7: for example 183 days plus 3 blanks make 186, and (186 +
        // 6) / 7 gives 27 rows.
        CellConfig.rangeLines = (CellConfig.rangeDays + CellConfig.preEmptyCount + 6) / 7;
        CellConfig.currentLine = CalendarUtil.inRangeLine(Calendar.getInstance());
        CellConfig.checkedDate = CalendarUtil.getCurrentDateData();
        // Today's column, Sunday giving 0.
        CellConfig.checkPostion = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
    }

    private static GridView currentWeek(ExpCalePagerView pager) {
        DateData today = CalendarUtil.getCurrentDateData();
        for (int i = 0; i < pager.getChildCount(); i++) {
            GridView grid = (GridView) pager.getChildAt(i);
            // a full week row holds its 7 days with no leading blanks; today's row is one
            if (grid.getAdapter().getCount() != 7) continue;
            for (int j = 0; j < 7; j++) {
                DayData day = (DayData) grid.getAdapter().getItem(j);
                // Matched by DateData equality with today's date.
                if (today.equals(day.getDate())) return grid;
            }
        }
        throw new AssertionError("no page holds today");
    }

    /**
     * Runs the tasks posted to the main looper so far.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
