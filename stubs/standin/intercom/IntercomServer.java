// A plain stand-in for the intercom platform's web API (port 9700), on 127.0.0.1: it issues access
// tokens for Basic credentials, gives each user a SIP account and answers unlock requests for a
// device the user holds a key to. It keeps all in memory and commands no door.
package standin.intercom;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Each access token is bound to the developerCode/devUserName pair it was asked for. The SIP
 * account and unlock routes accept a Bearer token only when it matches the names in that request,
 * and unlock also needs a key added earlier through addKey. Basic credentials are checked only for
 * form, not against any account, and tokens never expire here although the reply states 7200
 * seconds. The maps are static and stop does not clear them, so tokens, SIP passwords and keys
 * carry over a restart.
 */
public class IntercomServer {
    private static HttpServer server;
    /** access token -> "developerCode/devUserName" it was issued for */
    private static final Map<String, String> tokens = new ConcurrentHashMap<>();
    private static final Map<String, String> sipPasswords = new ConcurrentHashMap<>();
    /** devUserName -> (device id -> device name) */
    private static final Map<String, Map<String, String>> keys = new ConcurrentHashMap<>();

    public static synchronized void start(int port) throws IOException {
        if (server != null) return;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", IntercomServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        server = null;
    }

    /** Gives the user a key to a door device. */
    public static void addKey(String devUserName, String devId, String devName) {
        keys.computeIfAbsent(devUserName, u -> new LinkedHashMap<>()).put(devId, devName);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        int status = 404;
        String body = "";
        try {
            if (path.equals("/api/appaccesstoken")) {
                String user = query.get("developerCode") + "/" + query.get("devUserName");
                boolean named = query.get("developerCode") != null && query.get("devUserName") != null;
                status = !basicCredentials(authorization) ? 401 : named ? 200 : 400;
                if (status == 200) {
                    String token = UUID.randomUUID().toString().replace("-", "");
                    tokens.put(token, user);
                    body = new JSONObject().put("access_token", token).put("token_type", "Bearer")
                            .put("expires_in", 7200).toString();
                }
            } else if (path.equals("/api/sipaccount")) {
                String name = query.get("devUserName");
                status = tokenOf(authorization, query.get("developerCode"), name) ? 200 : 401;
                if (status == 200) {
                    String host = exchange.getRequestHeaders().getFirst("Host");
                    body = new JSONObject().put("UserName", name)
                            .put("Password", sipPasswords.computeIfAbsent(name, n -> UUID.randomUUID().toString().substring(0, 8)))
                            .put("Domain", host.replaceFirst(":\\d+$", "")).toString();
                }
            } else if (path.equals("/api/unlock") && exchange.getRequestMethod().equals("POST")) {
                JSONObject request = new JSONObject(read(exchange.getRequestBody()));
                String name = request.optString("DevUserName");
                boolean held = keys.getOrDefault(name, new HashMap<String, String>()).containsKey(request.optString("DevId"));
                status = !tokenOf(authorization, request.optString("DeveloperCode"), name) ? 401 : held ? 200 : 403;
                if (status == 200) body = new JSONObject().put("DevId", request.optString("DevId")).put("Result", "unlocked").toString();
            }
        } catch (Exception e) {
            status = 400;
        }
        byte[] bytes = body.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** "Basic " and base64 of a non-empty user and password joined by a colon. */
    private static boolean basicCredentials(String authorization) throws IOException {
        if (authorization == null || !authorization.startsWith("Basic ")) return false;
        String pair = new String(Base64.getDecoder().decode(authorization.substring(6)), "UTF-8");
        int colon = pair.indexOf(':');
        return colon > 0 && colon < pair.length() - 1;
    }

    /** Whether the header carries a token issued for this developer code and user. */
    private static boolean tokenOf(String authorization, String developerCode, String devUserName) {
        if (authorization == null || !authorization.startsWith("Bearer ")) return false;
        return (developerCode + "/" + devUserName).equals(tokens.get(authorization.substring(7)));
    }

    private static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> result = new HashMap<>();
        if (rawQuery == null) return result;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) result.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return result;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) buffer.write(chunk, 0, n);
        return buffer.toString("UTF-8");
    }
}
