/*
 * Exercises the distribution dashboard, opened as the module 69 cell, against the drp/main
 * fixtures. The first test checks the header figures and the carousel, both requested with the
 * userNo header, and where each leads. The second walks the active-products tab, whose paged tasks
 * are grouped by month, then loads a second page from drp/page2 and checks that month groups merge
 * across pages. The third checks the posters tab and its expired link. The tall-screen qualifier
 * lets the lists lay out more rows, so getChildAt can reach them by position.
 */
package com.renronix.whelper.ui.drp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.renronix.whelper.R;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.whelper.entity.drp.TaskListVO;
import com.renronix.whelper.entity.drp.TaskTimeVO;
import com.renronix.whelper.entity.drp.TaskVO;
import com.renronix.whelper.ui.common.CommonWebViewAct;
import com.renronix.whelper.ui.drp.qr.ShareQrAct;
import com.renronix.whelper.ui.drp.rank.today.RankAct;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Backend;

/** The distribution dashboard (KPIs, carousel) and its two tabs, active product tasks and posters by month, paged. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h5000dp")
public class DrpMainActTest {

    /**
     * Reassigned when a test starts a second backend, so later last() calls read the new backend's
     * requests.
     */
    private Backend backend;

    private DrpMainAct open() {
        backend = Backend.start("src/test/resources/drp/main");
        Drp.login();
        return Drp.dashboard();
    }

    /**
     * Searches depth-first and returns the first ImageView in the subtree, or null when there is
     * none.
     */
    private static ImageView firstImage(View view) {
        if (view instanceof ImageView) return (ImageView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ImageView found = firstImage(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void dashboardShowsKpisAndCarousel() throws Exception {
        DrpMainAct act = open();
        TextView dayReward = act.findViewById(R.id.tv_dayReward);
        View banner = act.findViewById(R.id.banner);
        // Waits for both replies: the day reward text is filled from the performance reply, and
        // the banner must have become visible.
        Drp.await(() -> dayReward.getText().length() > 0 && banner.getVisibility() == View.VISIBLE);

        assertEquals("8001", backend.last("/staff/performance").header("userNo"));
        assertEquals("8001", backend.last("/carousel").header("userNo"));
        // The area label joins the site name and site number from WM_USER_INFO as name-number. The
        // other four texts are fixture figures in their displayed format.
        assertEquals(Arrays.asList("朝阳店-1001", "12.50", "40", "3.5", "1280.00"), Arrays.asList(
                ((TextView) act.findViewById(R.id.area_tv)).getText().toString(), dayReward.getText().toString(),
                ((TextView) act.findViewById(R.id.today_scan_tv)).getText().toString(),
                ((TextView) act.findViewById(R.id.tv_daySaleNum)).getText().toString(),
                ((TextView) act.findViewById(R.id.tv_monthReward)).getText().toString()));
        TabLayout tabs = act.findViewById(R.id.common_tab_layout);
        assertEquals("商品推广 全员海报", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText());

        // Tapping the today-scan figure opens RankAct. Tapping the banner's image opens
        // CommonWebViewAct with the carousel entry's link under tag_url.
        act.findViewById(R.id.today_scan_tv).performClick();
        assertEquals(RankAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        firstImage(banner).performClick();
        Intent page = shadowOf(act).getNextStartedActivity();
        assertEquals(CommonWebViewAct.class.getName(), page.getComponent().getClassName());
        assertEquals("https://m.example/activity/1", page.getStringExtra("tag_url"));
    }

    @Test
    public void activeTasksByMonthOpenShareAndQrPager() throws Exception {
        DrpMainAct host = open();
        DrpShopFrag frag = Drp.tab(host, DrpShopFrag.class);
        Drp.await(() -> Drp.texts(frag.getView()).contains("商品20"));

        Backend.Request request = backend.last("/task");
        assertEquals("8001", request.header("userNo"));
        // The first task request must carry pageNo 1, pageNum 1 and entity type 1 in its body. The
        // body is used as the failure message.
        assertTrue(request.body, request.body.contains("\"pageNo\":1") && request.body.contains("\"pageNum\":1")
                && request.body.contains("\"entity\":{\"type\":1}"));
        List<String> texts = Drp.texts(frag.getView());
        // The first product text comes right after the first month header, and the second header
        // comes after the second product. Together these show that tasks are listed under their
        // month headers, in order.
        assertEquals(texts.indexOf("2024.05") + 1, texts.indexOf("商品1"));
        assertTrue(texts.toString(), texts.indexOf("2024.04") > texts.indexOf("商品2"));
        assertTrue(texts.contains("累计销售 12,345.60件"));
        assertTrue(texts.contains("截止时间 2024.05.30"));
        // Both reward shapes, a fixed amount and a percentage, end in /EA.
        assertTrue(texts.contains("赚¥1.50/EA"));
        assertTrue(texts.contains("赚¥5.00%/EA"));

        RecyclerView months = frag.getView().findViewById(R.id.refresh_recycler_view);
        RecyclerView may = months.getChildAt(0).findViewById(R.id.rv_drp_record);
        // Each month row holds its own inner rv_drp_record list. The QR button on the first
        // month's second task opens ShareQrAct with that task's id 2 and the task list, which here
        // has 2 month groups.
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
        shadowOf(Looper.getMainLooper()).idle();
        // The expired-products link opens DrpInvalidAct with TAB_TYPE 1, while the posters tab's
        // link passes 2.
        frag.getView().findViewById(R.id.tv_invalid_shop).performClick();
        Intent invalid = shadowOf(host).getNextStartedActivity();
        assertEquals(DrpInvalidAct.class.getName(), invalid.getComponent().getClassName());
        assertEquals(1, invalid.getIntExtra("TAB_TYPE", 0));
        // A new backend is started before the pull, so the next-page request is served from the
        // page2 fixtures. The await confirms that pageNo 2 was asked for.
        backend = Backend.start("src/test/resources/drp/page2");
        Drp.pullUp(frag.getView().findViewById(R.id.smart_refresh_layout));
        Drp.await(() -> backend.last("/task") != null && backend.last("/task").body.contains("\"pageNo\":2"));

        // page 2 goes on in April: the month stays one group, and a page-1 row's QR pager gets the tasks of both pages
        List<String> groups = new ArrayList<>();
        // The adapter's data is read directly. Three groups, in this order, means page 2's first
        // month was appended to page 1's last group rather than added as a fourth.
        Drp.await(() -> ((LBaseAdapter<?>) months.getAdapter()).getDatas().size() == 3);
        for (Object group : ((LBaseAdapter<?>) months.getAdapter()).getDatas()) groups.add(((TaskTimeVO<?>) group).getTime());
        assertEquals(Arrays.asList("2024.05", "2024.04", "2024.03"), groups);
        months.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) months.getChildAt(0).findViewById(R.id.rv_drp_record)).getChildAt(1).findViewById(R.id.qrcode).performClick();
        // The pager now sees both pages: 23 tasks across all groups is the full first page of 20
        // plus the 3 from page 2.
        TaskListVO<TaskTimeVO<TaskVO>> pager = (TaskListVO<TaskTimeVO<TaskVO>>) shadowOf(host).getNextStartedActivity().getSerializableExtra("taskList");
        int tasks = 0;
        for (TaskTimeVO<TaskVO> month : pager.getTaskList()) tasks += month.getRecords().size();
        assertEquals(23, tasks);
    }

    @Test
    public void activePostersByMonthOpenDetail() throws Exception {
        DrpMainAct host = open();
        DrpPosterFrag frag = Drp.tab(host, DrpPosterFrag.class);
        Drp.await(() -> Drp.texts(frag.getView()).contains("五一海报"));

        assertTrue(backend.last("/poster/list").body.contains("\"entity\":{\"type\":1}"));
        // Each poster row shows its name, completion state and deadline. The expired-posters link
        // follows the last month group as the twelfth text.
        assertEquals(Arrays.asList("2024.05", "端午海报", "已完成", "截止时间 2024.05.30", "618海报", "未完成", "截止时间 2024.05.30",
                "2024.04", "五一海报", "已完成", "截止时间 2024.05.30", "查看已失效海报～"), Drp.texts(frag.getView()).subList(0, 12));

        RecyclerView months = frag.getView().findViewById(R.id.refresh_recycler_view);
        ((RecyclerView) months.getChildAt(0).findViewById(R.id.rv_drp_record)).getChildAt(1).performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(PosterDetailAct.class.getName(), detail.getComponent().getClassName());
        assertEquals("32", detail.getStringExtra("id"));

        // Child 2 of the month list is the link row after the two month groups. Tapping it starts
        // an activity whose TAB_TYPE extra is 2.
        months.getChildAt(2).performClick();
        assertEquals(2, shadowOf(host).getNextStartedActivity().getIntExtra("TAB_TYPE", 0));
    }
}
