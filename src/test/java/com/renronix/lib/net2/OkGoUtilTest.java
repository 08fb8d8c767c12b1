/*
 * Runs OkGoUtil requests through OkGo, set up by OkGoBuilder, against a local server. It checks
 * that OkGoCallback turns a success envelope into a typed object and a failed one into
 * onErrorCallback. The server logs each request's method, URI with query, and body, then answers
 * with reply. The screen and the callbacks both append to ui, so its order shows loading, callback
 * and hide in turn, and await counts its entries.
 */
package com.renronix.lib.net2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.renronix.lib.net.HttpInterface;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** OkGoUtil + OkGoCallback + OkGoInterceptor over OkGo against a local server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OkGoUtilTest {

    /**
     * Public and static, with fields named like the JSON keys, so the data object can be parsed
     * into it.
     */
    public static class Item {
        String name;
        int qty;
    }

    private HttpServer server;
    /**
     * Synchronised because the server's handler thread adds entries while the test thread reads
     * them.
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private volatile String reply;
    private final List<String> ui = new ArrayList<>();

    private final HttpInterface screen = new HttpInterface() {
        public void showLoadingView() { ui.add("loading"); }
        public void hideLoadingView() { ui.add("hide"); }
        public void notifyDialog(String notify) { ui.add("dialog " + notify); }
        public void showSuccessToast(String message) { ui.add("ok " + message); }
        public void showFailToast(String message) { ui.add("fail " + message); }
    };

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(body);
            // Recorded as one string such as POST /api/item followed by the body, which the
            // assertions compare.
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body.toString("UTF-8"));
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        // OkGo is initialised with the application before any OkGoUtil call.
        new OkGoBuilder().build().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /**
     * Polls up to 250 times at 20 ms, about five seconds, idling the main looper so posted
     * callbacks run; on timeout it returns quietly and leaves the failure to the assertion on ui
     * that follows.
     */
    private void await(int events) throws Exception {
        for (int i = 0; i < 250 && ui.size() < events; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void jsonPostParsesDataIntoTheCallbacksType() throws Exception {
        reply = "{\"code\":\"0000\",\"data\":{\"name\":\"milk\",\"qty\":3}}";
        Map<String, Object> body = new HashMap<>();
        body.put("sku", "100");
        // A callback built with the screen alone shows loading, so three events are awaited:
        // loading, the item and hide.
        OkGoUtil.httpJson(url("/api/item"), body, new OkGoCallback<Item>(screen) {
            @Override
            public void onSuccessCallback(Item item) {
                ui.add("item " + item.name + " " + item.qty);
            }
        });
        await(3);
        assertEquals("[loading, item milk 3, hide]", ui.toString());
        // httpJson is expected to POST the map as a JSON body.
        assertEquals("POST /api/item {\"sku\":\"100\"}", requests.get(0));
    }

    @Test
    public void aFailedEnvelopeReachesOnErrorCallbackWithItsCodeAndMessage() throws Exception {
        reply = "{\"code\":\"500\",\"msg\":\"no stock\",\"result\":\"r1\"}";
        Map<String, String> query = new HashMap<>();
        query.put("siteNo", "S1");
        // false suppresses loading, so the error is the single event awaited.
        OkGoUtil.httpGet(url("/api/stock"), query, new OkGoCallback<Item>(screen, false) {
            @Override
            public void onSuccessCallback(Item item) {
                ui.add("success");
            }

            @Override
            public void onErrorCallback(String code, String msg, String result) {
                ui.add(code + " " + msg + " " + result);
            }
        });
        await(1);
        // Code, msg and result arrive from the envelope's own fields, and onSuccessCallback never
        // runs.
        assertEquals("[500 no stock r1]", ui.toString());
        // startsWith leaves room for anything appended after the query parameter.
        assertTrue(requests.get(0), requests.get(0).startsWith("GET /api/stock?siteNo=S1"));
    }
}
