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

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Backend;

/** Jobs 36 and 37: the dashboard's two tabs, active product tasks and active posters, grouped by month and paged. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class DrpMainTabsTest {

    @Test
    public void activeTasksByMonthOpenShareAndQrPager() throws Exception {
        Backend backend = Backend.start("src/test/resources/drp/main");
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
        frag.getView().findViewById(R.id.tv_invalid_shop).performClick();
        Intent invalid = shadowOf(host).getNextStartedActivity();
        assertEquals(DrpInvalidAct.class.getName(), invalid.getComponent().getClassName());
        assertEquals(1, invalid.getIntExtra("TAB_TYPE", 0));
        Drp.pullUp(frag.getView().findViewById(R.id.smart_refresh_layout));
        Drp.await(() -> backend.last("/task").body.contains("\"pageNo\":2"));
    }

    @Test
    public void activePostersByMonthOpenDetail() throws Exception {
        Backend backend = Backend.start("src/test/resources/drp/main");
        Drp.login();
        DrpPosterFrag frag = new DrpPosterFrag();
        Drp.Host host = Drp.host(frag);
        Drp.await(() -> Drp.texts(frag.getView()).contains("五一海报"));

        assertTrue(backend.last("/poster/list").body.contains("\"entity\":{\"type\":1}"));
        assertEquals(Arrays.asList("2024.05", "端午海报", "已完成", "截止时间 2024.05.30", "618海报", "未完成", "截止时间 2024.05.30",
                "2024.04", "五一海报", "已完成", "截止时间 2024.05.30", "查看已失效海报～"), Drp.texts(frag.getView()).subList(0, 12));

        RecyclerView months = frag.getView().findViewById(R.id.refresh_recycler_view);
        ((RecyclerView) months.getChildAt(0).findViewById(R.id.rv_drp_record)).getChildAt(1).performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(PosterDetailAct.class.getName(), detail.getComponent().getClassName());
        assertEquals("32", detail.getStringExtra("id"));

        months.getChildAt(2).performClick();
        assertEquals(2, shadowOf(host).getNextStartedActivity().getIntExtra("TAB_TYPE", 0));
    }
}
