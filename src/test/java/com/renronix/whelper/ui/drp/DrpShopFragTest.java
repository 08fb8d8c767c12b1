package com.renronix.whelper.ui.drp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renronix.whelper.R;
import com.renronix.whelper.entity.drp.TaskListVO;
import com.renronix.whelper.entity.drp.TaskVO;
import com.renronix.whelper.ui.drp.qr.ShareQrAct;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Backend;

/** Job 36: the active product tasks of the distribution dashboard, grouped by month and paged. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class DrpShopFragTest {

    @Test
    public void activeTasksByMonthOpenShareAndQrPager() throws Exception {
        Backend backend = Backend.start("src/test/resources/drp/shop");
        Drp.login();
        DrpShopFrag frag = new DrpShopFrag();
        Drp.Host host = Drp.host(frag);
        Drp.await(() -> Drp.texts(frag.getView()).contains("商品20"));

        Backend.Request request = backend.last("/task");
        assertEquals("8001", request.header("userNo"));
        assertTrue(request.body, request.body.contains("\"pageNo\":1") && request.body.contains("\"pageNum\":1")
                && request.body.contains("\"entity\":{\"type\":1}"));
        List<String> texts = Drp.texts(frag.getView());
        assertEquals(texts.indexOf("2024.05") + 1, texts.indexOf("商品1"));
        assertTrue(texts.toString(), texts.indexOf("2024.04") > texts.indexOf("商品2"));
        assertTrue(texts.contains("累计销售 12,345.60件"));
        assertTrue(texts.contains("截止时间 2024.05.30"));
        assertTrue(texts.contains("赚¥1.50/EA"));
        assertTrue(texts.contains("赚¥5.00%/EA"));

        RecyclerView months = frag.getView().findViewById(R.id.refresh_recycler_view);
        RecyclerView may = months.getChildAt(0).findViewById(R.id.rv_drp_record);
        may.getChildAt(1).findViewById(R.id.qrcode).performClick();
        Intent qr = shadowOf(host).getNextStartedActivity();
        assertEquals(ShareQrAct.class.getName(), qr.getComponent().getClassName());
        assertEquals(Integer.valueOf(2), ((TaskVO) qr.getSerializableExtra("taskVO")).getTaskId());
        assertEquals(2, ((TaskListVO<?>) qr.getSerializableExtra("taskList")).getTaskList().size());

        may.getChildAt(0).performClick();
        Intent share = shadowOf(host).getNextStartedActivity();
        assertEquals(DrpShareAct.class.getName(), share.getComponent().getClassName());
        assertEquals("商品1", ((TaskVO) share.getSerializableExtra("taskVO")).getTopic());

        // a full page of 20 asks for the next one when pulled up at the end
        months.scrollToPosition(months.getAdapter().getItemCount() - 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(Drp.texts(frag.getView()).contains("查看已失效商品～"));
        Drp.pullUp(frag.getView().findViewById(R.id.smart_refresh_layout));
        Drp.await(() -> backend.last("/task").body.contains("\"pageNo\":2"));
    }
}
