/*
 * Tests WcfClient.callWcfService against an in-process HttpServer. The http.proxyHost and
 * http.proxyPort properties send the client's requests there. The handler logs each request's URI,
 * SOAPAction header and body, and answers with the current reply. The reply's WCFServiceResult
 * holds a JSON object whose flag, mesg and data end up in a SiteMangCommBean. A result that is not
 * such JSON gives flag 0.
 */
package com.renronix.whelper.service.wcf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.renronix.whelper.entity.goods.SiteMangCommBean;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J12: the store server's WCF service over SOAP, at the store address the caller gives, reached through an HTTP proxy on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WcfClientTest {

    private HttpServer server;
    private final List<String> requests = new ArrayList<>();
    /**
     * Set by each test before its call; volatile because the server's thread reads it.
     */
    private volatile String reply;

    /**
     * The proxy settings found before the test, restored after it so that later tests keep their
     * routing.
     */
    private String proxyHost;
    private String proxyPort;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which the proxy port setting then reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(body);
            requests.add(exchange.getRequestURI() + "\n" + exchange.getRequestHeaders().getFirst("SOAPAction") + "\n" + body.toString("UTF-8"));
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        proxyHost = System.getProperty("http.proxyHost");
        proxyPort = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stopServer() {
        // back to the surefire settings that lead the other tests to the backend stand-in
        System.setProperty("http.proxyHost", proxyHost);
        System.setProperty("http.proxyPort", proxyPort);
        server.stop(0);
    }

    /**
     * Builds a WCF reply around the JSON, escaping & before < so that the &lt; entities the second
     * replace adds are not escaped again.
     */
    private static String result(String json) {
        return "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><WCFServiceResponse xmlns=\"http://tempuri.org/\">"
                + "<WCFServiceResult>" + json.replace("&", "&amp;").replace("<", "&lt;") + "</WCFServiceResult></WCFServiceResponse></s:Body></s:Envelope>";
    }

    @Test
    public void callWcfServiceSendsTheStoreCallAndReadsFlagMessageAndData() {
        // data is itself a JSON string inside the JSON, so getJsonData should give back the inner
        // array text with its escapes removed.
        reply = result("{\"flag\":1,\"mesg\":\"ok\",\"data\":\"[{\\\"sku\\\":\\\"1\\\"}]\"}");
        String param = WcfClient.buildJsonObject(new String[]{"6901234567892"}, new String[]{"BarCode"});

        // Arguments are the store host, then the OrgNO, UserCode and FuncID values, then the
        // ParamStr JSON, as the request check below shows.
        SiteMangCommBean bean = WcfClient.callWcfService("store-server.example", "1008", "u01", "10000", param);

        assertEquals(1, bean.getResultFlag());
        assertEquals("ok", bean.getResultMesg());
        assertEquals("[{\"sku\":\"1\"}]", bean.getJsonData());
        String request = requests.get(0);
        // The client builds its address from the given host with port 8000 and the service path,
        // and the proxy receives it as an absolute URI.
        assertTrue(request, request.startsWith("http://store-server.example:8000/GoldSoft.Mmis.WCF/GoldSoft.Mmis.WCF.WCFServices?wsdl\n\"http://tempuri.org/IWCFService/WCFService\"\n"));
        // ParamStr goes out with its quotes as &quot; entities, followed by a DataTransID of 2.
        assertTrue(request, request.contains("<WCFService xmlns=\"http://tempuri.org/\"><OrgNO>1008</OrgNO><UserCode>u01</UserCode><FuncID>10000</FuncID>"
                + "<ParamStr>{&quot;BarCode&quot;:&quot;6901234567892&quot;}</ParamStr><DataTransID>2</DataTransID></WCFService>"));
    }

    @Test
    public void aReplyWithoutTheEnvelopeFieldsGivesFlagZero() {
        // The result is not JSON, so no flag can be read and the bean's flag stays 0.
        reply = result("not json");
        SiteMangCommBean bean = WcfClient.callWcfService("store-server.example", "1008", "u01", "10000", "{}");
        assertEquals(0, bean.getResultFlag());
    }
}
