package com.renronix.whelper.ui.cloudpos.instore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.renronix.whelper.entity.cloudpos.db.PutSaleTemp;
import com.renronix.whelper.ui.cloudpos.dao.PutSaleTempCache;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Backend;

/** Sales whose upload failed are sent again by the service the cart starts, and dropped once sent. */
@RunWith(RobolectricTestRunner.class)
public class UploadSaleDataServiceTest {

    @Test
    public void queuedSalesAreSentOneByOneAndDeleted() {
        Backend backend = Pos.open("src/test/resources/cloudpos/upload", "141");
        for (String body : new String[]{"{\"sale\":1}", "{\"sale\":2}"}) {
            PutSaleTemp queued = new PutSaleTemp();
            queued.setSaleData(body);
            PutSaleTempCache.getInstance().save(queued);
        }
        GoodsListMainAct cart = Robolectric.buildActivity(GoodsListMainAct.class).setup().get();
        Intent start = shadowOf(cart).getNextStartedService();
        assertEquals(UploadSaleDataService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(UploadSaleDataService.class, start).create().startCommand(0, 1);
        Pos.await(() -> PutSaleTempCache.getInstance().findAll().isEmpty());

        List<String> sent = new ArrayList<>();
        for (Backend.Request request : backend.requests()) {
            if (request.path.equals("/pos/putsale")) {
                sent.add(request.body);
            }
        }
        assertTrue(sent.toString(), sent.indexOf("{\"sale\":1}") >= 0 && sent.indexOf("{\"sale\":2}") > sent.indexOf("{\"sale\":1}"));
        assertTrue(PutSaleTempCache.getInstance().findAll().isEmpty());
    }
}
