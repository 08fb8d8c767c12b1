package com.renronix.whelper.ui.dc;

import static com.renronix.whelper.ui.ShopFloorKit.sent;
import static com.renronix.whelper.ui.ShopFloorKit.signedIn;
import static com.renronix.whelper.ui.ShopFloorKit.start;
import static com.renronix.whelper.ui.ShopFloorKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.renronix.whelper.R;
import com.renronix.whelper.Shell;
import com.renronix.whelper.entity.MenuInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Backend;

/** Module 27: the user's compensation claims, a claim opened to its detail. */
@RunWith(RobolectricTestRunner.class)
public class CompensationHistoryTest {

    @Test
    public void listsTheUsersClaimsAndOpensOne() throws Exception {
        Backend backend = Backend.start("src/test/resources/dc/history");
        signedIn();
        MenuInfoBean menu = new Gson().fromJson("{\"id\":\"27\",\"menuName\":\"申偿记录\"}", MenuInfoBean.class);
        CompensationHistoryAct act = start(CompensationHistoryAct.class, new Intent().putExtra("MenuItem", menu));
        assertEquals("100235", sent(backend, "/getCompensationHistory").getString("userNo"));
        RecyclerView list = act.findViewById(R.id.dc_history_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertNotNull(Shell.withText(Shell.layout(list), "TU0001"));
        assertNotNull(Shell.withText(list, "已审核"));
        ClassGroupInfoTest.row(list, "饮料").findViewById(R.id.id_iv_drop).performClick();
        assertEquals(2, list.getAdapter().getItemCount());
        Shell.layout(list);
        assertNotNull(Shell.withText(list, "苹果汁1L"));
        assertNotNull(Shell.withText(list, "质量问题"));
        assertNotNull(Shell.withText(list, "处理人：王强"));
    }
}
