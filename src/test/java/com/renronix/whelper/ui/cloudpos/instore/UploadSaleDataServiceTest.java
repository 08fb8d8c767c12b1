/*
 * Covers the service that resends sales whose upload failed. Rows saved in PutSaleTempCache are
 * posted to /pos/putsale and deleted once sent. The cart starts the service itself, and the tests
 * also drive it directly, once with two start commands to check that overlapping runs do not send
 * a sale twice. Sent bodies are collected from the backend's request log in arrival order. A
 * separate test checks that the service's foreground notification uses a registered channel.
 */
package com.renronix.whelper.ui.cloudpos.instore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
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
        // The queue is filled before the cart opens, so the service it starts has rows to send.
        Backend backend = Pos.open("src/test/resources/cloudpos/upload", "141");
        for (String body : new String[]{"{\"sale\":1}", "{\"sale\":2}"}) {
            PutSaleTemp queued = new PutSaleTemp();
            queued.setSaleData(body);
            PutSaleTempCache.getInstance().save(queued);
        }
        GoodsListMainAct cart = Robolectric.buildActivity(GoodsListMainAct.class).setup().get();
        // Creating the cart is what starts the service; its intent is taken from the shadow.
        Intent start = shadowOf(cart).getNextStartedService();
        assertEquals(UploadSaleDataService.class.getName(), start.getComponent().getClassName());
        // Under the test runner the started service does not run by itself, so it is built from
        // that intent and given a start command.
        Robolectric.buildService(UploadSaleDataService.class, start).create().startCommand(0, 1);
        Pos.await(() -> PutSaleTempCache.getInstance().findAll().isEmpty());

        List<String> sent = new ArrayList<>();
        for (Backend.Request request : backend.requests()) {
            if (request.path.equals("/pos/putsale")) {
                sent.add(request.body);
            }
        }
        // Both bodies must be sent, the first-queued one before the second; the sent list is the
        // failure message.
        assertTrue(sent.toString(), sent.indexOf("{\"sale\":1}") >= 0 && sent.indexOf("{\"sale\":2}") > sent.indexOf("{\"sale\":1}"));
        assertTrue(PutSaleTempCache.getInstance().findAll().isEmpty());
    }

    /** The service goes to the foreground with a notification on a channel it has set up itself. */
    @Test
    public void itsForegroundNotificationHasAChannel() {
        // Creating the service is enough for it to go to the foreground.
        UploadSaleDataService service = Robolectric.buildService(UploadSaleDataService.class).create().get();
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertNotNull("no channel", shown.getChannelId());
        // The channel id must name a channel actually registered with the NotificationManager.
        assertNotNull(service.getSystemService(NotificationManager.class).getNotificationChannel(shown.getChannelId()));
    }

    /** A second start while the queued sales are still going out leaves them to that run: each is sent once. */
    @Test
    public void aSecondStartDuringARunSendsNoSaleTwice() {
        Backend backend = Pos.open("src/test/resources/cloudpos/upload", "141");
        for (String body : new String[]{"{\"sale\":1}", "{\"sale\":2}"}) {
            PutSaleTemp queued = new PutSaleTemp();
            queued.setSaleData(body);
            PutSaleTempCache.getInstance().save(queued);
        }
        // started again before the answer to the first sale has come back
        Robolectric.buildService(UploadSaleDataService.class).create().startCommand(0, 1).startCommand(0, 2);
        // Waiting until the queue is empty lets both runs finish before the sends are counted.
        Pos.await(() -> PutSaleTempCache.getInstance().findAll().isEmpty());

        List<String> sent = new ArrayList<>();
        for (Backend.Request request : backend.requests()) {
            if (request.path.equals("/pos/putsale")) {
                sent.add(request.body);
            }
        }
        // Sorting makes the check independent of which run sent which; a sale sent twice would
        // show up as a third entry.
        sent.sort(null);
        assertEquals("[{\"sale\":1}, {\"sale\":2}]", sent.toString());
    }
}
