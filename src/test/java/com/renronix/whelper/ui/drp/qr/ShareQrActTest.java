/*
 * Tests ShareQrAct with no backend, from a TaskListVO of month groups built in memory, a
 * UserAddrBean and the tapped task, all passed as Intent extras. It checks that the pager holds
 * one card per task across all groups, that it opens on the tapped task, and that the "n / total"
 * indicator follows page changes.
 */
package com.renronix.whelper.ui.drp.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.drp.TaskListVO;
import com.renronix.whelper.entity.drp.TaskTimeVO;
import com.renronix.whelper.entity.drp.TaskVO;
import com.renronix.whelper.entity.user.UserAddrBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The face-sale QR pager opened from a task row's QR icon, one card per task of the month groups. */
@RunWith(RobolectricTestRunner.class)
public class ShareQrActTest {

    /**
     * Builds one month group whose tasks are numbered from through to inclusive. Each task has
     * topic 商品i and a share link ending in i.
     */
    private static TaskTimeVO<TaskVO> month(String time, int from, int to) {
        TaskTimeVO<TaskVO> group = new TaskTimeVO<>();
        group.setTime(time);
        List<TaskVO> tasks = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            TaskVO task = new TaskVO();
            task.setTaskId(i);
            task.setTopic("商品" + i);
            task.setShareLink("https://m.example/t/" + i);
            tasks.add(task);
        }
        group.setRecords(tasks);
        return group;
    }

    @Test
    public void oneCardPerTaskOpenedOnTheTappedOne() {
        TaskListVO<TaskTimeVO<TaskVO>> list = new TaskListVO<>();
        // The groups hold tasks 1–4 and 5–12, so 4 + 8 = 12 cards in all.
        list.setTaskList(new ArrayList<>(List.of(month("2024.05", 1, 4), month("2024.04", 5, 12))));
        // Record 7 of group 1 is task 12, the last card of the flattened list, so the indicator
        // must read 12 / 12.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareQrAct.class)
                .putExtra("taskVO", list.getTaskList().get(1).getRecords().get(7))
                .putExtra("userAddr", new Gson().fromJson("{\"userName\":\"王芳\",\"siteName\":\"朝阳店\"}", UserAddrBean.class))
                .putExtra("taskList", list);
        ShareQrAct act = Robolectric.buildActivity(ShareQrAct.class, intent).setup().get();
        // Idles the main looper so the pager creates its pages before they are counted.
        shadowOf(Looper.getMainLooper()).idle();

        TextView indicator = act.findViewById(R.id.indicator_tv);
        // Runs of whitespace in the indicator collapse to one space, so only the numbers and the
        // slash are compared.
        assertEquals("12 / 12", indicator.getText().toString().replaceAll("\\s+", " "));
        ViewPager pager = act.findViewById(R.id.viewpager);
        List<String> topics = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            topics.add(((TextView) pager.getChildAt(i).findViewById(R.id.qr_page_topic)).getText().toString());
            assertNotNull(((ImageView) pager.getChildAt(i).findViewById(R.id.qr_page_image)).getDrawable());
        }
        // Pager child order need not match page order, so the topics are sorted. As strings, 商品10
        // sorts before 商品2.
        Collections.sort(topics);
        assertEquals("[商品1, 商品10, 商品11, 商品12, 商品2, 商品3, 商品4, 商品5, 商品6, 商品7, 商品8, 商品9]", topics.toString());
        // The user line is userName and siteName joined by one space.
        assertEquals("王芳 朝阳店", ((TextView) pager.getChildAt(0).findViewById(R.id.qr_page_user)).getText().toString());

        // Page index 2 is the third card. The indicator counts from 1, so it reads 3 / 12.
        pager.setCurrentItem(2);
        assertEquals("3 / 12", indicator.getText().toString().replaceAll("\\s+", " "));
    }
}
