// A small working replacement for Aliyun OSS, the storage service (it can't be had here), on 127.0.0.1,
// in memory. The OSS SDK reaches a host that is not an OSS domain (url() is http://localhost:<port>) as
// a custom domain bound to one bucket, so it names no bucket: it PUTs each object to /<key> with the
// headers its upload adds (Authorization "OSS <id>:<signature>", Content-Type, x-oss-callback; that
// callback names no callback server, so none is called). The stand-in keeps the body under the key and
// answers with its MD5 as the ETag, as OSS does; GET /<key> serves the object back with its type.
package standin.oss;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OssServer {
    private static HttpServer server;
    /** object key -> its content type and body */
    private static final Map<String, Object[]> objects = new ConcurrentHashMap<>();

    public static synchronized void start(int port) throws IOException {
        if (server != null) return;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", OssServer::handle);
        server.start();
    }

    /** The endpoint for the SDK, and the base that serves each object at /key. */
    public static String url() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        server = null;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestURI().getPath().substring(1);
        String method = exchange.getRequestMethod();
        byte[] body = read(exchange.getRequestBody());
        Object[] object = objects.get(key);
        if (method.equals("PUT")) {
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            if (key.isEmpty() || authorization == null || !authorization.startsWith("OSS ")) {
                error(exchange, 403, "AccessDenied");
                return;
            }
            objects.put(key, new Object[]{exchange.getRequestHeaders().getFirst("Content-Type"), body});
            exchange.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
            exchange.sendResponseHeaders(200, -1);
        } else if (method.equals("GET") && object != null) {
            byte[] bytes = (byte[]) object[1];
            if (object[0] != null) exchange.getResponseHeaders().set("Content-Type", (String) object[0]);
            exchange.getResponseHeaders().set("ETag", "\"" + md5(bytes) + "\"");
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
        } else {
            error(exchange, method.equals("GET") ? 404 : 405, method.equals("GET") ? "NoSuchKey" : "MethodNotAllowed");
            return;
        }
        exchange.close();
    }

    /** An OSS error: its code in the XML body that the SDK reads. */
    private static void error(HttpExchange exchange, int status, String code) throws IOException {
        byte[] bytes = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + code
                + "</Message><RequestId></RequestId><HostId>localhost</HostId></Error>").getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/xml");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String md5(byte[] bytes) {
        try {
            return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) buffer.write(chunk, 0, n);
        return buffer.toByteArray();
    }
}
