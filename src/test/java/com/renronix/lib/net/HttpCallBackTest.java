/*
 * Runs HttpUtil requests against a local HTTP server and checks how HttpCallBack routes each
 * reply. Parsed data goes to onSuccess and an empty success to onSuccessWithNull. Failure codes go
 * to onError with a toast, or, for the logout code, a dialog. Screen records each loading, toast
 * and dialog call, and results collects what the callbacks saw. Each test sets reply before
 * sending, then await pumps the main looper until onFinish sets finished.
 */
package com.renronix.lib.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import org.robolectric.RuntimeEnvironment;

import com.orhanobut.hawk.Hawk;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** HttpUtil requests answered through HttpCallBack: envelope, typed data, errors, the screen's notices. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpCallBackTest {

    static class Goods {
        /**
         * The field name matches the JSON key goodsName, which the first test reads back after
         * parsing.
         */
        String goodsName;
    }

    /** Records what the callback asks of the screen. */
    static class Screen implements HttpInterface {
        final List<String> calls = new ArrayList<>();

        public void showLoadingView() { calls.add("loading"); }
        public void hideLoadingView() { calls.add("hide"); }
        public void notifyDialog(@NonNull String notify) { calls.add("dialog " + notify); }
        public void showSuccessToast(@NonNull String message) { calls.add("ok " + message); }
        public void showFailToast(@NonNull String message) { calls.add("fail " + message); }
    }

    private HttpServer server;
    /**
     * Volatile because the server's handler thread reads reply and writes the captured body and
     * header while the test thread uses them.
     */
    private volatile String reply;
    private volatile String requestBody;
    private volatile String authHeader;
    private final Screen screen = new Screen();
    private final List<Object> results = new ArrayList<>();
    private boolean finished;

    @Before
    public void setUp() throws Exception {
        Hawk.init(RuntimeEnvironment.getApplication()).build();
        // Port 0 lets the system pick a free port, which url reads back from the server's address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requestBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            authHeader = exchange.getRequestHeaders().getFirst("authInfo");
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        // Each request is expected to carry this text in an authInfo header, which the first test
        // checks.
        HttpUtil.initHttpClient(new TokenInterceptor() {
            @Override
            public String obtainAuthInfoStr() {
                return "{\"userId\":7}";
            }
        });
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/app-server/cxOrder/list";
    }

    /**
     * Polls up to 500 times at 10 ms, about five seconds, idling the main looper each time so
     * callbacks posted there run on the test thread; it fails if onFinish never set finished.
     */
    private void await() throws InterruptedException {
        for (int i = 0; i < 500 && !finished; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("request finished", finished);
    }

    @Test
    public void dataIsParsedIntoTheCallbacksTypeBetweenLoadingAndFinish() throws Exception {
        reply = "{\"code\":\"0000\",\"data\":[{\"goodsName\":\"牛奶\"}]}";
        Map<String, Object> params = new ArrayMap<>();
        params.put("pageNo", 1);
        // The one-argument constructor shows loading, and the params map is expected to be sent as
        // the JSON body {"pageNo":1}.
        HttpUtil.http(url(), params, new HttpCallBack<List<Goods>>(screen) {
            @Override
            protected void onSuccess(List<Goods> data) {
                results.add(data.get(0).goodsName);
            }

            @Override
            public void onFinish() {
                // success is the callback's own flag, true here because onSuccess ran first.
                results.add(success);
                finished = true;
            }
        });
        await();
        assertEquals("{\"pageNo\":1}", requestBody);
        assertEquals("{\"userId\":7}", authHeader);
        assertEquals("[牛奶, true]", results.toString());
        // Loading is shown before the request and hidden after it, with no toast for a success.
        assertEquals("[loading, hide]", screen.calls.toString());
    }

    @Test
    public void aReplyWithoutDataReachesOnlyOnSuccessWithNull() throws Exception {
        reply = "{\"code\":\"100\",\"msg\":\"提交成功\"}";
        // false turns the loading view off, so nothing reaches the screen.
        HttpUtil.http(url(), new HttpCallBack<Void>(screen, false) {
            @Override
            protected void onSuccessWithNull(Void data) {
                results.add("withNull " + data);
                // Even through super, the success message is not toasted, since calls stays empty.
                super.onSuccessWithNull(data);
            }

            @Override
            protected void onSuccess(Void data) {
                results.add("onSuccess");
            }

            @Override
            public void onFinish() {
                finished = true;
            }
        });
        await();
        // With no params the body is an empty JSON object.
        assertEquals("{}", requestBody);
        // Code 100 with no data reaches onSuccessWithNull with null and never onSuccess.
        assertEquals("[withNull null]", results.toString());
        assertTrue(screen.calls.isEmpty());
    }

    @Test
    public void serverErrorsAreToastedAndALogoutCodeAsksToLogOutInADialog() throws Exception {
        reply = "{\"code\":\"202\",\"msg\":\"该合同已审批\"}";
        HttpUtil.http(url(), new HttpCallBack<Void>(screen, false) {
            @Override
            protected void onError(String msg) {
                results.add(msg);
                super.onError(msg);
            }

            @Override
            public void onFinish() {
                // After onError, success is false when onFinish runs.
                results.add(success);
                finished = true;
            }
        });
        await();
        assertEquals("[该合同已审批, false]", results.toString());
        assertEquals("[fail 该合同已审批]", screen.calls.toString());

        finished = false;
        // The logout code carries its text under message rather than msg.
        reply = "{\"code\":\"E-MOBILE-000002\",\"message\":\"登录已失效\"}";
        HttpUtil.http(url(), new HttpCallBack<Void>(screen, false) {
            @Override
            public void onFinish() {
                finished = true;
            }
        });
        await();
        // Index 1, because the fail toast from the first request still sits at index 0.
        assertEquals("dialog 登录已失效", screen.calls.get(1));
        // For the logout code the callback is expected to set the FORM_HTTPCALLBACK flag in Hawk.
        assertTrue(Hawk.get("FORM_HTTPCALLBACK", false));
    }

    @Test
    public void anUnreachableServerIsANetworkErrorToastedOnlyWhenAsked() throws Exception {
        // The URL with the server's port is taken before stopping it, so the request goes to a
        // port nothing listens on.
        String url = url();
        server.stop(0);
        // The third false turns the fail toast off: onError still gets the network message, but
        // the screen sees nothing.
        HttpUtil.http(url, new HttpCallBack<Goods>(screen, false, false) {
            @Override
            protected void onError(String msg) {
                results.add(msg);
                super.onError(msg);
            }

            @Override
            public void onFinish() {
                finished = true;
            }
        });
        await();
        assertEquals("[网络异常，请稍后重试！]", results.toString());
        assertTrue(screen.calls.isEmpty());

        finished = false;
        // With the two-argument form, the same failure is toasted.
        HttpUtil.http(url, new HttpCallBack<Goods>(screen, false) {
            @Override
            public void onFinish() {
                finished = true;
            }
        });
        await();
        assertEquals("[fail 网络异常，请稍后重试！]", screen.calls.toString());
    }
}
