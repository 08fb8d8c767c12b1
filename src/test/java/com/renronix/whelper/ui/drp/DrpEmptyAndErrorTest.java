/*
 * Runs distribution screens against the drp/empty fixtures to check their fallbacks. With no
 * active task, the shop tab still shows its notice and the link to expired products, after a
 * single task request. When the personal ranking reply fails, DrpRankAct fills its reward, total,
 * scan and sales fields with zero values instead of leaving them blank.
 */
package com.renronix.whelper.ui.drp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.drp.RankRecordVO;
import com.renronix.whelper.ui.drp.rank.task.DrpRankAct;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/** The rules the lists and rankings rest on: an empty task list still leads to the expired ones; a failed ranking shows zeros. */
@RunWith(RobolectricTestRunner.class)
public class DrpEmptyAndErrorTest {

    @Test
    public void noActiveTaskShowsNoticeAndExpiredLink() throws Exception {
        Backend backend = Backend.start("src/test/resources/drp/empty");
        Drp.login();
        DrpShopFrag frag = Drp.tab(Drp.dashboard(), DrpShopFrag.class);
        // Waiting on the expired-products link means the task reply has been handled. The count of
        // exactly one task request shows that the empty reply is not followed by another request.
        Drp.await(() -> Drp.texts(frag.getView()).contains("查看已失效商品～"));
        assertTrue(Drp.texts(frag.getView()).contains("没有正在生效的活动"));
        assertEquals(1, backend.requests().stream().filter(r -> r.path.endsWith("/task")).count());
    }

    @Test
    public void failedRankingShowsZeros() throws Exception {
        Backend backend = Backend.start("src/test/resources/drp/empty");
        Drp.login();
        // Only taskId 7 is set in the RankRecordVO; every other field stays at its Gson default.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrpRankAct.class)
                .putExtra("rankRecordVO", new Gson().fromJson("{\"taskId\":7}", RankRecordVO.class));
        DrpRankAct act = Robolectric.buildActivity(DrpRankAct.class, intent).setup().get();
        TextView reward = act.findViewById(R.id.tv_rewardDesc);
        // The reward text starts empty, so any text there means the failed reply has been handled.
        Drp.await(() -> reward.getText().length() > 0);
        assertEquals(Arrays.asList("任务奖金 0/EA", "0 元", "0", "0 元"), Arrays.asList(reward.getText().toString(),
                ((TextView) act.findViewById(R.id.tv_rewardTotal)).getText().toString(),
                ((TextView) act.findViewById(R.id.tv_scanTimes)).getText().toString(),
                ((TextView) act.findViewById(R.id.tv_saleAmountTotal)).getText().toString()));
        assertTrue(backend.last("/ranking/personalHome") != null);
        // the three ranking tabs fail too, each with its toast: the test ends after their answers, not in the next test
        Drp.await(() -> ShadowToast.shownToastCount() == 3);
    }
}
