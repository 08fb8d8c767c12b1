/*
 * Tests WebServiceClient against an in-process HttpServer. The http.proxyHost and http.proxyPort
 * system properties send the client's requests to that server, so each request arrives with the
 * service's full URL as its request URI. The handler logs each request and answers with whatever
 * reply and status the test last set. One test checks that executeJson sends the JSON built by
 * buildJsonObject inside an Execute SOAP call and returns the ExecuteResult text. The other checks
 * that a SOAP fault or an HTTP error gives null.
 */
package com.renronix.whelper.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J11: the app web service over SOAP, reached through an HTTP proxy on 127.0.0.1 (the client keeps its URL). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebServiceClientTest {

    private HttpServer server;
    /**
     * One entry per request, in arrival order. Each entry holds the method and URI, the SOAPAction
     * header and the body, each on its own line.
     */
    private final List<String> requests = new ArrayList<>();
    /**
     * Both are volatile because the handler runs on the server's thread while the test thread sets
     * them; reply must be set before each call, since the handler sends it as it is.
     */
    private volatile int status = 200;
    private volatile String reply;
    /**
     * The proxy settings found before the test, put back in stopServer.
     */
    private String proxyHost;
    private String proxyPort;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below for the proxy port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + "\n"
                    + exchange.getRequestHeaders().getFirst("SOAPAction") + "\n" + body.toString("UTF-8"));
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        proxyHost = System.getProperty("http.proxyHost");
        proxyPort = System.getProperty("http.proxyPort");
        // System properties are shared by the whole JVM, so while the test runs, every HTTP client
        // that honours them is routed to this server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stopServer() {
        // the surefire settings that lead every other test to the backend stand-in
        System.setProperty("http.proxyHost", proxyHost);
        System.setProperty("http.proxyPort", proxyPort);
        server.stop(0);
    }

    /**
     * Wraps a body fragment in the SOAP 1.1 envelope namespace that the replies use.
     */
    private static String envelope(String body) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soap:Body>" + body + "</soap:Body></soap:Envelope>";
    }

    @Test
    public void executeJsonPostsTheJsonAsSoapAndReturnsTheResultText() throws Exception {
        reply = envelope("<ExecuteResponse xmlns=\"http://tempuri.org/\"><ExecuteResult>{\"code\":\"100\",\"data\":[]}</ExecuteResult></ExecuteResponse>");
        // Values pair with keys by position. Content holds quotes, a backslash and angle brackets,
        // to check that both the JSON escaping and the XML escaping survive the round trip.
        String json = WebServiceClient.buildJsonObject(new String[]{"30", "13800000000", "say \"hi\" \\ <ok>", "WMApp"},
                new String[]{"FuncID", "UserCode", "Content", "Sign"});

        Object result = WebServiceClient.executeJson(json);

        assertEquals("{\"code\":\"100\",\"data\":[]}", result.toString());
        String request = requests.get(0);
        // Through a proxy the request line carries the whole URL, and the SOAPAction header is
        // sent in quotes.
        assertTrue(request, request.startsWith("POST http://service.example/WMApp/WMAppWebService.asmx\n\"http://tempuri.org/Execute\"\n"));
        // Cuts out the text between the jsonStr tags (9 is the length of "<jsonStr>") and undoes
        // the four XML entities. &amp; goes last so that a sent "&amp;lt;" becomes "&lt;" and not
        // "<".
        String sent = request.substring(request.indexOf("<jsonStr>") + 9, request.indexOf("</jsonStr>"))
                .replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
        assertTrue(request, request.contains("<Execute xmlns=\"http://tempuri.org/\">"));
        JSONObject sentJson = new JSONObject(sent);
        assertEquals("30", sentJson.getString("FuncID"));
        assertEquals("say \"hi\" \\ <ok>", sentJson.getString("Content"));
        assertEquals("WMApp", sentJson.getString("Sign"));
    }

    @Test
    public void aSoapFaultOrAnHttpErrorGivesNull() {
        // A 500 status whose body is a SOAP Fault envelope.
        status = 500;
        reply = envelope("<soap:Fault><faultcode>soap:Server</faultcode><faultstring>Execute failed</faultstring></soap:Fault>");
        assertNull(WebServiceClient.executeJson("{}"));
        // A plain-text 503 that is not XML at all; the handler reads both the new reply and the
        // new status on the next call.
        reply = "Service Unavailable";
        status = 503;
        assertNull(WebServiceClient.executeJson("{}"));
    }
}
