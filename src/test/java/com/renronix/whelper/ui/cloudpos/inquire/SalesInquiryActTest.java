/*
 * Opens the sales inquiry from a bare host activity after Pos.open starts the backend from the
 * inquiry resources. The test checks the title from the stored user, then the querysale request
 * for yesterday with its org, till and group fields and the rows, total and count shown. It then
 * picks a date in the calendar dialog, and the new request and the shown date must carry it.
 */
package com.renronix.whelper.ui.cloudpos.inquire;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.user.UserAddrBean;
import com.renronix.whelper.ui.cloudpos.instore.Pos;
import com.renronix.whelper.widget.CalendarDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Backend;

/** The sales inquiry shows yesterday's sales of this till, and those of a day picked in the calendar. */
@RunWith(RobolectricTestRunner.class)
public class SalesInquiryActTest {

    @Test
    public void showsYesterdaysSalesOfTheTillThenAPickedDay() throws Exception {
        Backend backend = Pos.open("src/test/resources/cloudpos/inquiry", "151");
        // The title joins siteName and userName with "-".
        Hawk.put("WM_USER_INFO", new Gson().fromJson("{\"siteName\":\"一号店\",\"userName\":\"张三\"}", UserAddrBean.class));
        // A plain activity serves as the context to start from; the inquiry's intent is recorded
        // on it and Pos.next builds the screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SalesInquiryAct.startActivity(host);
        SalesInquiryAct inquiry = Pos.next(host, SalesInquiryAct.class);
        assertEquals("一号店-张三", Pos.text(inquiry, R.id.tv_pos_inquiry_username));
        Pos.await(() -> backend.last("/mobile/querysale") != null);
        JSONObject query = new JSONObject(backend.last("/mobile/querysale").body);
        // Yesterday is now minus 86,400,000 ms (24 h) in yyyy-MM-dd; a run at 2025-03-08 10:00
        // expects 2025-03-07.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L)),
                query.getString("saleDate"));
        assertEquals("1001", query.getString("orgNo"));
        assertEquals("9", query.getString("posId"));
        assertEquals("G1", query.getString("groupNo"));
        // Waits for both rows of the reply; the total is 19.80 and the count, 2, sits in the
        // second child of the count view.
        Pos.await(() -> Pos.rows(inquiry, R.id.rv_order) == 2);
        assertEquals(2, Pos.rows(inquiry, R.id.rv_order));
        assertEquals("19.80", Pos.text(inquiry, R.id.tv_pos_inquiry_money));
        assertEquals("2", ((TextView) ((ViewGroup) inquiry.findViewById(R.id.tpv_pos_inquiry_num)).getChildAt(1)).getText().toString());

        inquiry.findViewById(R.id.iv_pos_inquiry_calendar).performClick();
        // The calendar is a dialog fragment tagged "calendar", shown through the looper, so it is
        // awaited before use.
        Pos.await(() -> inquiry.getSupportFragmentManager().findFragmentByTag("calendar") != null);
        ((CalendarDialog) inquiry.getSupportFragmentManager().findFragmentByTag("calendar")).onClickDate(2025, 3, 7, "");
        // the date shows once the day's answer is in
        Pos.await(() -> "2025-03-07".equals(Pos.text(inquiry, R.id.tv_pos_inquiry_date)));
        // onClickDate(2025, 3, 7) must give "2025-03-07", so the month argument is taken as
        // written, not zero-based.
        assertEquals("2025-03-07", new JSONObject(backend.last("/mobile/querysale").body).getString("saleDate"));
        assertEquals("2025-03-07", Pos.text(inquiry, R.id.tv_pos_inquiry_date));
    }
}
