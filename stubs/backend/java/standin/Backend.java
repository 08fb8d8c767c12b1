/*
 * A forward proxy answers a CONNECT by tunnelling the bytes on to the named host. This one instead
 * ends TLS itself with the certificate in server.p12 and answers every request from local files,
 * whatever the host, so no request leaves the machine.
 */
package standin;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * A plain stand-in for the chain's back office (every host the app names, the private IP literals and the SOAP
 * services), which can't be had here. One local forward proxy on 127.0.0.1:${http.proxyPort}, reached only through
 * the JVM's proxy settings: a CONNECT is answered on its own TLS side (stubs/backend/server.p12), plain requests come
 * in absolute form. It answers by path alone from a data dir and records every request.
 */
public final class Backend {
    private static final String STATE = "standin.Backend.state";
    private static final char[] PASSWORD = "changeit".toCharArray();

    // Robolectric loads this class once per sandbox: the server and its state are kept JVM-wide, in JDK types
    // {AtomicReference<File> dataDir, List<Object[]> records}, each record {method, host, path, query, body, Map<String,String> headers}.
    private final Object[] state;

    private Backend(Object[] state) {
        this.state = state;
    }

    /** Starts the stand-in once per JVM, makes it serve dataDir (relative to the project root or absolute) and clears the record. */
    public static Backend start(String dataDir) {
        synchronized (System.getProperties()) {
            Object[] state = (Object[]) System.getProperties().get(STATE);
            if (state == null) {
                state = new Object[] {new AtomicReference<File>(), Collections.synchronizedList(new ArrayList<Object[]>())};
                listen(state);
                System.getProperties().put(STATE, state);
            }
            dataDir(state).set(new File(dataDir).getAbsoluteFile());
            records(state).clear();
            return new Backend(state);
        }
    }

    public List<Request> requests() {
        List<Request> list = new ArrayList<>();
        synchronized (records(state)) {
            for (Object[] r : records(state)) list.add(new Request(r));
        }
        return list;
    }

    /** The newest recorded request whose path ends with pathSuffix, or null. */
    public Request last(String pathSuffix) {
        List<Request> list = requests();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).path.endsWith(pathSuffix)) return list.get(i);
        }
        return null;
    }

    public static final class Request {
        public final String method, host, path, query, body;
        private final Map<String, String> headers;

        @SuppressWarnings("unchecked")
        Request(Object[] r) {
            method = (String) r[0];
            host = (String) r[1];
            path = (String) r[2];
            query = (String) r[3];
            body = (String) r[4];
            headers = (Map<String, String>) r[5];
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        @Override public String toString() {
            return method + " " + host + path + (query != null ? "?" + query : "");
        }
    }

    @SuppressWarnings("unchecked")
    private static AtomicReference<File> dataDir(Object[] state) {
        return (AtomicReference<File>) state[0];
    }

    @SuppressWarnings("unchecked")
    private static List<Object[]> records(Object[] state) {
        return (List<Object[]>) state[1];
    }

    private static void listen(Object[] state) {
        try {
            SSLContext tls = serverContext();
            ServerSocket server = new ServerSocket(Integer.getInteger("http.proxyPort", 18080), 50, InetAddress.getByName("127.0.0.1"));
            Thread accept = new Thread(() -> {
                while (true) {
                    try {
                        Socket client = server.accept();
                        Thread t = new Thread(() -> serve(client, state, tls), "standin-backend-conn");
                        t.setDaemon(true);
                        t.start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }, "standin-backend");
            accept.setDaemon(true);
            accept.start();
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    private static SSLContext serverContext() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("stubs/backend/server.p12")) {
            ks.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, PASSWORD);
        // Inside Robolectric (Conscrypt installed first) the JDK's own TLS dies in its static init: use Conscrypt's.
        Provider conscrypt = Security.getProvider("Conscrypt");
        SSLContext ctx = conscrypt != null ? SSLContext.getInstance("TLS", conscrypt) : SSLContext.getInstance("TLS", "SunJSSE");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    /** One client connection: HTTP/1.1 requests, or a CONNECT followed by HTTP/1.1 over TLS. */
    private static void serve(Socket client, Object[] state, SSLContext tls) {
        Socket socket = client;
        try {
            InputStream in = new BufferedInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            String tunnelHost = null;
            for (String line; !(line = readLine(in)).isEmpty(); ) {
                String[] parts = line.split(" ");
                Map<String, String> headers = new HashMap<>();
                for (String h; !(h = readLine(in)).isEmpty(); ) {
                    int colon = h.indexOf(':');
                    headers.put(h.substring(0, colon).trim().toLowerCase(), h.substring(colon + 1).trim());
                }
                if (parts[0].equals("CONNECT")) {
                    tunnelHost = parts[1].substring(0, parts[1].lastIndexOf(':'));
                    out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                    SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(socket, tunnelHost, 443, true);
                    ssl.setUseClientMode(false);
                    socket = ssl;
                    in = new BufferedInputStream(ssl.getInputStream());
                    out = ssl.getOutputStream();
                    continue;
                }
                String body = new String(readBody(in, headers), StandardCharsets.UTF_8);
                String target = parts[1], host = tunnelHost != null ? tunnelHost : headers.get("host");
                if (target.startsWith("http://")) {          // absolute form (proxied plain HTTP)
                    target = target.substring(7);
                    int slash = target.indexOf('/');
                    host = slash < 0 ? target : target.substring(0, slash);
                    target = slash < 0 ? "/" : target.substring(slash);
                }
                if (host != null && host.lastIndexOf(':') > host.lastIndexOf(']')) host = host.substring(0, host.lastIndexOf(':'));
                int q = target.indexOf('?');
                String path = q < 0 ? target : target.substring(0, q), query = q < 0 ? null : target.substring(q + 1);
                records(state).add(new Object[] {parts[0], host, path, query, body, headers});
                respond(out, dataDir(state).get(), path, headers.get("soapaction"));
                if ("close".equalsIgnoreCase(headers.get("connection"))) break;
            }
        } catch (IOException ignored) {
            // the client closed the connection
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Body of dir/path, else dir/path.json, else (SOAP) dir/path/<last segment of the SOAPAction>.xml; 404 where there is none. */
    private static void respond(OutputStream out, File dir, String path, String soapAction) throws IOException {
        String rel = path.startsWith("/") ? path.substring(1) : path;
        File file = new File(dir, rel);
        if (!file.isFile()) file = new File(dir, rel + ".json");
        if (!file.isFile() && soapAction != null) {
            String action = soapAction.replace("\"", "");
            file = new File(dir, rel + "/" + action.substring(action.lastIndexOf('/') + 1) + ".xml");
        }
        byte[] body;
        String head;
        if (file.isFile()) {
            body = Files.readAllBytes(file.toPath());
            head = "HTTP/1.1 200 OK\r\nContent-Type: " + contentType(file.getName());
        } else {
            body = ("no stand-in data for " + path).getBytes(StandardCharsets.UTF_8);
            head = "HTTP/1.1 404 Not Found\r\nContent-Type: text/plain; charset=utf-8";
        }
        out.write((head + "\r\nContent-Length: " + body.length + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }

    private static String contentType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "json": return "application/json; charset=utf-8";
            case "xml": return "text/xml; charset=utf-8";
            case "html": return "text/html; charset=utf-8";
            case "txt": return "text/plain; charset=utf-8";
            case "png": return "image/png";
            case "jpg": return "image/jpeg";
            default: return "application/octet-stream";
        }
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            for (int size; (size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) {
                body.write(in.readNBytes(size));
            }
            while (!readLine(in).isEmpty()) { }   // trailers
        } else if (headers.containsKey("content-length")) {
            body.write(in.readNBytes(Integer.parseInt(headers.get("content-length"))));
        }
        return body.toByteArray();
    }

    /** A CRLF-terminated line; EOFException at the end of the stream. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1 && b != '\n') {
            if (b != '\r') line.write(b);
        }
        if (b == -1 && line.size() == 0) throw new EOFException();
        return line.toString(StandardCharsets.UTF_8);
    }
}
