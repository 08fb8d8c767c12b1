/*
 * Puts the Hawk state that the workbench leaves behind, a tile and two areas, in place and then
 * opens PromotionTableAct. It checks the first summary request, the title, the table cells, and
 * the end of paging. Only the first area is queried, on page 1. The panel is measured and laid out
 * by hand so that its cells exist to be found.
 */
package com.renronix.whelper.ui.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;
import com.renronix.whelper.R;
import com.renronix.whelper.Shell;
import com.renronix.whelper.entity.Area;
import com.renronix.whelper.entity.promotion.LoactMenu;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/** Job: an abnormal-goods tile of the promotion workbench opens its summary table for the first stored area. */
@RunWith(RobolectricTestRunner.class)
public class PromotionTableActTest {

    @Test
    public void summaryOfTheFirstAreaWithPaging() {
        Backend backend = Backend.start("src/test/resources/promotion/table");
        Shell.storeLogin();
        // what PromotionAct stores before opening the table: the tile and the areas
        Hawk.put("LoactMenu", new LoactMenu("畅缺", 0, R.drawable.group3x, "cq"));
        // Two areas are stored so that the diqu=EC check shows the first entry is queried, not the
        // last.
        List<Area> areas = new Gson().fromJson("[{\"code\":\"EC\",\"desc\":\"华东\"},{\"code\":\"SC\",\"desc\":\"华南\"}]",
                new TypeToken<List<Area>>() { }.getType());
        Hawk.put("AreaMenu", areas);
        PromotionTableAct act = Robolectric.buildActivity(PromotionTableAct.class,
                new Intent(RuntimeEnvironment.getApplication(), PromotionTableAct.class)).setup().get();
        // The path ends with the tile's type "cq", taken from the stored LoactMenu.
        Shell.await(() -> backend.last("/app-server/abnormal/summary/cq") != null);
        String query = backend.last("/app-server/abnormal/summary/cq").query;
        assertTrue(query, query.contains("diqu=EC") && query.contains("pageNo=1"));
        assertEquals("畅缺汇总表", Shell.text(act, R.id.toolbar_title));

        View panel = act.findViewById(R.id.scrollable_panel);
        // Each poll measures and lays out the panel at a fixed size, so that rows are created once
        // the data has arrived and the text can be found.
        Shell.await(() -> {
            panel.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            panel.layout(0, 0, 1080, 1920);
            return Shell.withText(panel, "可乐330ml") != null;
        });
        // The column header row is drawn as well as the data row.
        assertNotNull(Shell.withText(panel, "待收数量"));
        // one row is less than a page of 100: no next page
        act.findViewById(R.id.scrollable_nex).performClick();
        assertEquals("已经是最后一页了", ShadowToast.getTextOfLatestToast());
    }
}
