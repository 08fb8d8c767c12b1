/*
 * Walks from the launched main screen to the OA grid and from there into two of its cells. Once
 * the workbench grid shows its OA row, the main looper is advanced by 1100 ms before the click.
 * The test then follows the started activity and waits for four cells and the grid's toolbar
 * title. A web cell starts OACommonAct with its URL and that URL's host as cookie domain. A second
 * cell starts DrpMainAct with the menu bean whose id is 69.
 */
package com.renronix.whelper.ui.common;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.renronix.whelper.R;
import com.renronix.whelper.Shell;
import com.renronix.whelper.entity.MenuInfoBean;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.Backend;

/** The OA grid (module 50) lists the OA menu the workbench stored (menu 303), 4 to a row, and routes its cells. */
@RunWith(RobolectricTestRunner.class)
public class OASecMenuActTest {

    @Test
    public void listsTheOaMenuAndRoutesItsCells() {
        Backend.start("src/test/resources/shell/oa");
        Shell.storeLogin();
        Activity main = Shell.follow(Shell.launch());
        RecyclerView grid = main.findViewById(R.id.common_recyclerview);
        Shell.await(() -> Shell.withText(Shell.layout(grid), "OA应用") != null);
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        Shell.clickRow(grid, "OA应用");
        Activity oa = Shell.follow(main);
        RecyclerView cells = oa.findViewById(R.id.common_recyclerview);
        Shell.await(() -> cells.getAdapter().getItemCount() == 4);
        assertEquals("申请单", Shell.text(oa, R.id.toolbar_title));

        Shell.clickRow(cells, "请假申请");
        Intent page = Shell.started(oa, "com.renronix.whelper.ui.common.OACommonAct");
        assertEquals("http://oa.retail.example/mobile/leave.nsf?openform", page.getStringExtra("tag_url"));
        // cookie_domain is the host part of tag_url, without the scheme, path or query.
        assertEquals("oa.retail.example", page.getStringExtra("cookie_domain"));
        Shell.clickRow(cells, "分销管理");
        Intent drp = Shell.started(oa, "com.renronix.whelper.ui.drp.DrpMainAct");
        assertEquals("69", ((MenuInfoBean) drp.getSerializableExtra("MenuItem")).getId());
    }
}
