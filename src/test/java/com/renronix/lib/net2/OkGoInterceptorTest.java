/*
 * Tests OkGoInterceptor alone on a plain OkHttp client against a local server, sending each reply
 * shape through a synchronous call. Accepted replies come back as the response body, either
 * unchanged or replaced by their result field. Rejected ones raise OkGoException carrying a
 * message, code and result, which assertFails compares.
 */
package com.renronix.lib.net2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The reply envelope rules every OkGoUtil call rests on (the interceptor OkGoBuilder installs). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OkGoInterceptorTest {

    private HttpServer server;
    private volatile String reply;
    private OkHttpClient client;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        // Only the interceptor sits between client and server, so no OkGo setup is needed.
        client = new OkHttpClient.Builder().addInterceptor(new OkGoInterceptor()).build();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String call(String body) throws Exception {
        reply = body;
        Request request = new Request.Builder().url("http://127.0.0.1:" + server.getAddress().getPort() + "/api").build();
        // try-with-resources closes the response; body().string() yields the text the interceptor
        // let through.
        try (Response response = client.newCall(request).execute()) {
            return response.body().string();
        }
    }

    private void assertFails(String body, String message, String code, String result) throws Exception {
        try {
            call(body);
            // Reaching this line means no OkGoException was raised for this body.
            fail("passed: " + body);
        } catch (OkGoException e) {
            assertEquals(message, e.getMessage());
            assertEquals(code, e.getCode());
            assertEquals(result, e.getResult());
        }
    }

    @Test
    public void successfulRepliesPassOnWholeOrAsTheirResult() throws Exception {
        // ret true, code 0000 and code 100 pass the whole body unchanged, while code ok passes
        // only its result object.
        assertEquals("{\"ret\":true,\"data\":1}", call("{\"ret\":true,\"data\":1}"));
        assertEquals("{\"code\":\"0000\",\"data\":[2]}", call("{\"code\":\"0000\",\"data\":[2]}"));
        assertEquals("{\"code\":\"100\",\"data\":{}}", call("{\"code\":\"100\",\"data\":{}}"));
        assertEquals("{\"a\":3}", call("{\"code\":\"ok\",\"result\":{\"a\":3}}"));
    }

    @Test
    public void otherRepliesFailWithTheirMessageCodeAndResult() throws Exception {
        // With ret false, errmsg becomes the message and errcode the code; result is empty when
        // the reply has none.
        assertFails("{\"ret\":false,\"errcode\":\"E7\",\"errmsg\":\"no stock\"}", "no stock", "E7", "");
        // Without errmsg the default message is used with code 0101, the same as for an empty
        // object below.
        assertFails("{\"ret\":false}", "服务器异常，请稍后重试", "0101", "");
        // When both msg and message are present, msg wins.
        assertFails("{\"code\":\"500\",\"msg\":\"m1\",\"message\":\"m2\",\"result\":\"r\"}", "m1", "500", "r");
        assertFails("{\"code\":\"E-MOBILE-000002\",\"message\":\"logged out\"}", "logged out", "E-MOBILE-000002", "");
        assertFails("{}", "服务器异常，请稍后重试", "0101", "");
        // A body that is not JSON gets code 0202, set apart from 0101 for JSON that carries no
        // success marker.
        assertFails("<html>502</html>", "服务器异常，请稍后重试", "0202", "");
    }
}
