/*
 * Three independent flows of the promotion workbench, each with its own Backend and stored login.
 * A pending task (status 0) loads its current remark into the field, and confirming posts the
 * edited remark to the task's endpoint and sets the Hawk flag "re". A cell of the "cq" summary
 * opens PromotionTableDetailAct with the goods' sku, and the detail request keeps the area code.
 * The "fml" tile's table shows negative sales values.
 */
package com.renronix.whelper.ui.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;
import com.renronix.whelper.R;
import com.renronix.whelper.Shell;
import com.renronix.whelper.entity.promotion.LoactMenu;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Backend;

/** Job: the promotion workbench's leader-assigned task answered with a remark; a summary cell to its detail table; the negative-margin summary. */
@RunWith(RobolectricTestRunner.class)
public class WorkbenchTaskRemarkAndDetailTableTest {

    @Test
    public void aPendingTaskIsAnsweredWithARemark() throws Exception {
        Backend backend = Backend.start("src/test/resources/promotion/workbench");
        Shell.storeLogin();
        // id 8 selects the task endpoint, and status 0 opens the task so it can be answered,
        // unlike the finished status 1.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PromotionDetailAct.class).putExtra("id", 8).putExtra("status", 0);
        PromotionDetailAct task = Robolectric.buildActivity(PromotionDetailAct.class, open).setup().get();
        EditText remark = task.findViewById(R.id.teject_content);
        // The remark field is filled from the task reply, so its text marks that loading has
        // finished.
        Shell.await(() -> "已换完".equals(remark.getText().toString()));
        assertEquals("标题：更换促销价签", Shell.text(task, R.id.apd_title));
        remark.setText("已换完，拍照上传");
        task.findViewById(R.id.apd_queren).performClick();
        Shell.await(task::isFinishing);
        assertEquals("POST", backend.last("/wmapp-server/leader/task/8").method);
        // The body is parsed as JSON so that only the remark field is compared, whatever the key
        // order.
        assertEquals("已换完，拍照上传", new JSONObject(backend.last("/wmapp-server/leader/task/8").body).getString("remark"));
        // "re" is read with a default of false, so true shows the screen stored it after the post.
        assertTrue(Hawk.get("re", false));
    }

    @Test
    public void aSummaryCellOpensTheGoodsDetailByStore() {
        Backend backend = Backend.start("src/test/resources/promotion/table");
        Shell.storeLogin();
        Hawk.put("LoactMenu", new LoactMenu("畅缺", 0, R.drawable.group3x, "cq"));
        Hawk.put("AreaMenu", new Gson().fromJson("[{\"code\":\"EC\",\"desc\":\"华东\"}]",
                new TypeToken<java.util.List<com.renronix.whelper.entity.Area>>() { }.getType()));
        PromotionTableAct act = Robolectric.buildActivity(PromotionTableAct.class,
                new Intent(RuntimeEnvironment.getApplication(), PromotionTableAct.class)).setup().get();
        View panel = act.findViewById(R.id.scrollable_panel);
        Shell.await(() -> Shell.withText(Shell.layout((android.view.ViewGroup) panel), "食品部") != null);
        View cell = Shell.withText(panel, "食品部");
        while (!cell.hasOnClickListeners()) cell = (View) cell.getParent();
        cell.performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        while (next.getComponent() == null) next = shadowOf(act).getNextStartedActivity();
        // The cell passes the sku of its goods row as an int extra.
        assertEquals(600123, next.getIntExtra("sku", 0));
        PromotionTableDetailAct detail = Robolectric.buildActivity(PromotionTableDetailAct.class, next).setup().get();
        Shell.await(() -> "可乐330ml".equals(Shell.text(detail, R.id.toolbar_title)));
        // The detail path holds the tile type and the sku, and the query carries only the area
        // code.
        assertEquals("diqu=EC", backend.last("/app-server/abnormal/detail/cq/600123").query);
        View rows = detail.findViewById(R.id.scrollable_panel);
        // The detail table is laid out once so that its rows exist before they are searched.
        Shell.layout((android.view.ViewGroup) rows);
        assertNotNull(Shell.withText(rows, "一号店"));
    }

    @Test
    public void theNegativeMarginTileShowsTheSalesColumns() {
        Backend.start("src/test/resources/promotion/table");
        Shell.storeLogin();
        // The type "fml" selects a different summary from the "cq" tile.
        Hawk.put("LoactMenu", new LoactMenu("负毛利商品", 0, R.drawable.fumaoli3x, "fml"));
        Hawk.put("AreaMenu", new Gson().fromJson("[{\"code\":\"EC\",\"desc\":\"华东\"}]",
                new TypeToken<java.util.List<com.renronix.whelper.entity.Area>>() { }.getType()));
        PromotionTableAct act = Robolectric.buildActivity(PromotionTableAct.class,
                new Intent(RuntimeEnvironment.getApplication(), PromotionTableAct.class)).setup().get();
        View panel = act.findViewById(R.id.scrollable_panel);
        Shell.await(() -> Shell.withText(Shell.layout((android.view.ViewGroup) panel), "可乐330ml") != null);
        assertEquals("负毛利商品(华东)汇总表", Shell.text(act, R.id.toolbar_title));
        // Both a negative amount and a negative percentage must be present in the table.
        assertNotNull(Shell.withText(panel, "-12.50"));
        assertNotNull(Shell.withText(panel, "-12.5%"));
    }
}
