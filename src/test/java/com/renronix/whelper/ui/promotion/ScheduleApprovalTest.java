/*
 * Walks schedule approval through the running app. The path goes from the main screen's message
 * icon to the message list, the schedule reminders, the goods of one schedule (PromoteProductAct),
 * and one goods' detail, each screen taken with Shell.follow after a tap. Batch approval and
 * rejection are checked by the exact JSON body sent to the goods check endpoint: check_yes with
 * the ticked rows, or check_back with the typed reason. The second test starts PromoteProductAct
 * directly, ticks a row, and loads another page. It then checks that the tick survives and is
 * still the only row sent.
 */
package com.renronix.whelper.ui.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.renronix.whelper.R;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.whelper.Shell;
import com.wm.wmcommon.ui.message.ContractMessageAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Backend;

/** Job: schedule approvals (message 2006): messages, status counts, goods of the to-check tab, batch approve, reject with a reason. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleApprovalTest {

    @Test
    public void approvesCheckedGoodsAndRejectsOneWithAReason() {
        Backend backend = Backend.start("src/test/resources/promotion/approvals");
        Shell.storeLogin();
        // Each Shell.follow call below yields the screen that the previous one opened after its
        // tap.
        Activity main = Shell.follow(Shell.launch());
        Shell.await(() -> main.findViewById(R.id.iv_msg).isShown());
        main.findViewById(R.id.iv_msg).performClick();
        Activity messages = Shell.follow(main);
        RecyclerView menu = messages.findViewById(R.id.common_recyclerview);
        // The message menu is polled until a row shows "2", the count from the message reply,
        // before the reminder row is tapped.
        Shell.await(() -> Shell.withText(Shell.layout(menu), "2") != null);
        Shell.clickRow(menu, "排班提醒");

        Activity reminders = Shell.follow(messages);
        assertEquals("档期审批提醒", Shell.text(reminders, R.id.toolbar_title));
        RecyclerView schedules = reminders.findViewById(R.id.common_recyclerview);
        Shell.await(() -> Shell.withText(Shell.layout(schedules), "S01/春季促销") != null);
        Shell.clickRow(schedules, "S01/春季促销");

        Activity product = Shell.follow(reminders);
        // The period line is built from the start and end dates of the tapped schedule.
        assertEquals("时间(2026.03.02至2026.03.15)", Shell.text(product, R.id.app_reminder));
        // A "5" anywhere in the window marks that the status counts have loaded.
        Shell.await(() -> Shell.withText(product.getWindow().getDecorView(), "5") != null);
        // The tab's count view is a sibling of its label, so the label's parent is searched for
        // tabp_num.
        ViewGroup tab = (ViewGroup) Shell.withText(product.findViewById(R.id.common_tab_layout), "待审批").getParent();
        assertEquals("2", Shell.text(tab.findViewById(R.id.tabp_num)));
        // The goods were requested with status to_checked and the schedule number S01 of the
        // tapped reminder.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.endsWith("/pmschedule/goods")
                && r.body.contains("\"statu\":\"to_checked\"") && r.body.contains("\"scheduleNo\":\"S01\"")));

        // the to-check tab: tick one row, apply; then select all, apply
        RecyclerView goods = Shell.find(product.findViewById(R.id.common_view_pager), RecyclerView.class);
        Shell.await(() -> Shell.withText(Shell.layout(goods), "面包") != null);
        View apply = Shell.withText(product.findViewById(R.id.common_view_pager), "审批通过");
        ((View) Shell.withText(goods, "牛奶").getParent()).findViewById(R.id.ipp_check).performClick();
        // Ticking a single box is enough to enable apply.
        assertTrue(apply.isEnabled());
        apply.performClick();
        Shell.await(() -> backend.last("/pmschedule/goods/check") != null);
        // Only the ticked row, "牛奶" with key G1 and task T1, is sent, with check_yes.
        assertEquals("{\"checkList\":[{\"businessKey\":\"G1\",\"bpmTaskId\":\"T1\"}],\"checkType\":\"check_yes\"}",
                backend.last("/pmschedule/goods/check").body);
        // After the approval the screen sets CLOSE_MessageAct in Hawk and disables apply again, so
        // select-all starts from an empty selection.
        Shell.await(() -> Hawk.get(ContractMessageAct.CLOSE_MessageAct) != null && !apply.isEnabled());
        Shell.withText(product.findViewById(R.id.common_view_pager), "全选").performClick();
        apply.performClick();
        // last still returns the first approval until the second request arrives, so the wait is
        // on a body that contains G2.
        Shell.await(() -> backend.last("/pmschedule/goods/check").body.contains("G2"));
        // select all takes the goods that may be checked only: 鸡蛋 has no box and is not sent
        String all = backend.last("/pmschedule/goods/check").body;
        assertTrue(all, all.contains("\"businessKey\":\"G1\"") && !all.contains("G3"));
        // The check box of "鸡蛋" is not shown, which matches its absence from the select-all body.
        assertFalse(((View) Shell.withText(goods, "鸡蛋").getParent()).findViewById(R.id.ipp_check).isShown());

        // a row opens the goods' detail; reject asks for the reason and sends it
        Shell.clickRow(goods, "面包");
        Activity detail = Shell.follow(product);
        // The detail title joins the goods code and name with a hyphen.
        Shell.await(() -> "100200-面包".equals(Shell.text(detail, R.id.asgd_title)));
        // Reject opens a feedback screen for the reason instead of sending straight away.
        detail.findViewById(R.id.asgd_reject).performClick();
        Activity feedback = Shell.follow(detail);
        ((EditText) feedback.findViewById(R.id.teject_content)).setText("价格偏高");
        feedback.findViewById(R.id.teject_submit_btn).performClick();
        Shell.await(feedback::isFinishing);
        // The rejection carries only G2, with check_back and the typed reason in content.
        assertEquals("{\"checkList\":[{\"businessKey\":\"G2\",\"bpmTaskId\":\"T2\"}],\"checkType\":\"check_back\",\"content\":\"价格偏高\"}",
                backend.last("/pmschedule/goods/check").body);
        // Handing RESULT_OK back to the detail makes it finish, so the detail closes after a
        // rejection.
        shadowOf(detail).receiveResult(feedback.getIntent(), Activity.RESULT_OK, null);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void goodsTickedBeforeTheNextPageLoadsAreStillApproved() {
        Backend backend = Backend.start("src/test/resources/promotion/approvals");
        Shell.storeLogin();
        FragmentActivity product = Robolectric.buildActivity(PromoteProductAct.class, new Intent(RuntimeEnvironment.getApplication(),
                PromoteProductAct.class).putExtra("scheduleNo", "S01")).setup().get();
        RecyclerView goods = Shell.find(product.findViewById(R.id.common_view_pager), RecyclerView.class);
        Shell.await(() -> Shell.withText(Shell.layout(goods), "面包") != null);
        ((View) Shell.withText(goods, "牛奶").getParent()).findViewById(R.id.ipp_check).performClick();

        ((PromoteProductFra) FragmentManager.findFragment(goods)).onBGARefresh(false);
        Shell.await(() -> ((LBaseAdapter<?>) goods.getAdapter()).getDataSize() == 6);
        View apply = Shell.withText(product.findViewById(R.id.common_view_pager), "审批通过");
        // The tick made before the load must still enable apply and be the only row sent.
        assertTrue(apply.isEnabled());
        apply.performClick();
        Shell.await(() -> backend.last("/pmschedule/goods/check") != null);
        assertEquals("{\"checkList\":[{\"businessKey\":\"G1\",\"bpmTaskId\":\"T1\"}],\"checkType\":\"check_yes\"}",
                backend.last("/pmschedule/goods/check").body);
    }
}
