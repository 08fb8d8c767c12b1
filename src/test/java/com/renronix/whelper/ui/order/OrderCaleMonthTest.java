/*
 * Builds a calendar fixture at run time around today, adds copied list answers, and drives the
 * order calendar into its month view and back to a week by tapping a day. The generated calendar
 * has counts only on today, so the first tab reads 0 until the month view finds today's entry, and
 * then 7, with 3 returns. otherDay searches the view tree for a visible day cell showing a day
 * number other than today's.
 */
package com.renronix.whelper.ui.order;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;
import com.renronix.whelper.R;
import com.renronix.widget.cale.views.DefCellView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;

import standin.Backend;

/** J6 order calendar, month view: counts of the chosen day over the whole range; a day tapped folds back to its week and lists. */
@RunWith(RobolectricTestRunner.class)
public class OrderCaleMonthTest {

    @Test
    public void monthViewCountsAndADayTappedListsItsOrders() throws Exception {
        Calendar now = Calendar.getInstance();
        // Month and day are unpadded here, the same form as the deliveryDate it is compared with
        // below.
        String today = now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DATE);
        // The generated fixture sits under target so the resources stay untouched. mkdirs leaves
        // an existing directory as it is, and REPLACE_EXISTING lets a rerun overwrite the copies.
        File dir = new File("target/test-data/order-month/app-server/cxOrder");
        dir.mkdirs();
        for (String list : new String[]{"findOrderList.json", "findReturnList.json"}) {
            Files.copy(new File("src/test/resources/order/calendar/app-server/cxOrder/" + list).toPath(), new File(dir, list).toPath(),
                    java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        // one entry per day, more than the calendar's range (the month view finds the chosen day by its date)
        StringBuilder days = new StringBuilder();
        // The entries start four months back and run for 250 days, roughly eight months, so they
        // reach about four months ahead. Both ends therefore lie past the three months either side
        // that the month view asks for.
        Calendar day = (Calendar) now.clone();
        day.add(Calendar.MONTH, -4);
        for (int i = 0; i < 250; i++, day.add(Calendar.DATE, 1)) {
            // Today is matched on day of year and year, so the same day of the year in another
            // year is not taken as today.
            boolean isToday = day.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR) && day.get(Calendar.YEAR) == now.get(Calendar.YEAR);
            days.append(i == 0 ? "" : ",").append("{\"date\":\"").append(day.get(Calendar.YEAR) + "-" + (day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.DATE))
                    .append("\",\"treatedOrderCount\":").append(isToday ? 7 : 0).append(",\"returnOrderCount\":").append(isToday ? 3 : 0).append("}");
        }
        // The generated entries become the data array of the calendar answer the backend serves.
        Files.write(new File(dir, "findCalendar.json").toPath(), ("{\"code\":\"0000\",\"data\":[" + days + "]}").getBytes(StandardCharsets.UTF_8));
        Backend backend = Screens.start("target/test-data/order-month");
        OrderCaleAct cale = Robolectric.buildActivity(OrderCaleAct.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderCaleAct.class)).setup().get();
        Screens.until(() -> backend.last("/cxOrder/findOrderList") != null);

        TabLayout tabs = cale.findViewById(R.id.common_tab_layout);
        // The first tab must read 0 before the arrow is clicked and 7 only after it, which shows
        // that the 7 comes from the month view finding today by its date.
        Screens.until(() -> "订货单(0)".equals(String.valueOf(tabs.getTabAt(0).getText())));
        cale.findViewById(R.id.ivArrow).performClick();
        Screens.until(() -> "订货单(7)".equals(String.valueOf(tabs.getTabAt(0).getText())));
        assertEquals("退货单(3)", String.valueOf(tabs.getTabAt(1).getText()));
        // the month view asks for the whole range, three months either side of today
        JSONObject range = new JSONObject(backend.last("/cxOrder/findCalendar").body);
        Calendar start = Calendar.getInstance();
        start.add(Calendar.MONTH, -3);
        // Only the year and month of startDate are compared, because the regex strips the trailing
        // day, so a value ending -7-1 becomes one ending -7. start is today moved back three
        // months and formatted the same way.
        assertEquals(start.get(Calendar.YEAR) + "-" + (start.get(Calendar.MONTH) + 1), range.getString("startDate").replaceAll("-\\d+$", ""));

        // a day other than today, tapped in the month grid
        DefCellView other = otherDay(cale.findViewById(R.id.caleView), String.valueOf(now.get(Calendar.DATE)));
        // The tap must move the list request's deliveryDate away from today; the wait compares it
        // with the today string built at the start.
        other.performClick();
        Screens.until(() -> !today.equals(new JSONObject(backend.last("/cxOrder/findOrderList").body).getString("deliveryDate")));
        String picked = new JSONObject(backend.last("/cxOrder/findOrderList").body).getString("deliveryDate");
        // The third part of the picked date, its unpadded day, must equal the day text of the
        // tapped cell; for example a date ending in 9 against a cell showing 9.
        assertEquals(picked.split("-")[2], other.tvDay.getText().toString());
        // folded back to the week: the calendar asks for that day's week
        Screens.until(() -> !new JSONObject(backend.last("/cxOrder/findCalendar").body).getString("endDate").equals(range.getString("endDate")));
    }

    /**
     * Depth-first search in child order. It returns the first visible cell whose day text is
     * non-empty and differs from today's, or null if none qualifies. Only the day text is
     * compared, not the month.
     */
    private static DefCellView otherDay(View view, String today) {
        if (view instanceof DefCellView && view.isShown() && ((DefCellView) view).tvDay.getText().length() > 0
                && !today.equals(((DefCellView) view).tvDay.getText().toString())) {
            return (DefCellView) view;
        }
        // Non-cell views and cells that don't qualify are searched through their children; leaf
        // views fall through to null.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DefCellView found = otherDay(((ViewGroup) view).getChildAt(i), today);
                if (found != null) return found;
            }
        }
        return null;
    }
}
