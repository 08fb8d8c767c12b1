package com.renronix.whelper.ui.cloudpos.inquire;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.user.UserAddrBean;
import com.renronix.whelper.ui.cloudpos.instore.Pos;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Backend;

/** Job 25: the sales inquiry asks for yesterday's sales of this till. */
@RunWith(RobolectricTestRunner.class)
public class SalesInquiryActTest {

    @Test
    public void asksForYesterdaysSalesOfTheTill() throws Exception {
        Backend backend = Pos.open("src/test/resources/cloudpos/inquiry", "151");
        Hawk.put("WM_USER_INFO", new Gson().fromJson("{\"siteName\":\"一号店\",\"userName\":\"张三\"}", UserAddrBean.class));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SalesInquiryAct.startActivity(host);
        SalesInquiryAct inquiry = Pos.next(host, SalesInquiryAct.class);
        assertEquals("一号店-张三", Pos.text(inquiry, R.id.tv_pos_inquiry_username));
        Pos.await(() -> backend.last("/mobile/querysale") != null);
        JSONObject query = new JSONObject(backend.last("/mobile/querysale").body);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L)),
                query.getString("saleDate"));
        assertEquals("1001", query.getString("orgNo"));
        assertEquals("9", query.getString("posId"));
        assertEquals("G1", query.getString("groupNo"));
        assertEquals(0, Pos.rows(inquiry, R.id.rv_order));
    }
}
