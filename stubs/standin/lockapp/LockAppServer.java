/*
 * A small working replacement for the lock app's own server (com.norvatra.httputils.Api), on
 * 127.0.0.1 with the JDK's com.sun.net.httpserver, keeping everything in memory. Form POSTs in,
 * JSON {"code","message"[,"data"]} out; the signed-in account is known by the session cookie that
 * login sets. Start it with LockAppServer.start(port) and point -Dlock.app.url at
 * http://127.0.0.1:<port>/r/.
 */
package standin.lockapp;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Scanner;
import java.util.UUID;

public class LockAppServer {
    private static HttpServer server;
    private static final Map<String, JSONObject> accounts = new HashMap<>();
    private static final Map<String, String> passwords = new HashMap<>();
    private static final Map<String, String> codes = new HashMap<>();
    private static final Map<String, String> sessions = new HashMap<>();
    private static final Map<String, byte[]> avatars = new HashMap<>();
    /** Feedback received: userID, type and content of each. */
    public static final List<Map<String, String>> ideas = new ArrayList<>();

    /** Starts on 127.0.0.1:port (0 picks a free one) and returns the port. */
    public static synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/r/", LockAppServer::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The last SMS code sent to a phone (no SMS leaves this machine). */
    public static synchronized String codeFor(String mobile) {
        return codes.get(mobile);
    }

    private static synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/r/".length());
        if (path.startsWith("platform/headImg/")) {
            byte[] image = avatars.get(path.substring("platform/headImg/".length()).replace(".jpg", ""));
            send(exchange, image == null ? 404 : 200, image, "image/jpeg");
            return;
        }
        Map<String, String> form = parse(exchange);
        String session = session(exchange);
        JSONObject account = session == null ? null : accounts.get(sessions.get(session));
        JSONObject reply;
        switch (path) {
            case "user/sms":
                codes.put(form.get("mobile"), String.format("%06d", new Random().nextInt(1000000)));
                reply = reply(200, "验证码已发送");
                break;
            case "user/register":
                reply = register(form);
                break;
            case "user/login":
                reply = login(exchange, form);
                break;
            case "user/updatePwd":
                if (account != null) {
                    passwords.put(account.getString("mobile"), form.get("newPassword"));
                }
                reply = account == null ? reply(401, "请先登录") : reply(200, "修改成功");
                break;
            case "user/updateImg":
                if (account != null) {
                    avatars.put(account.getString("id"), Base64.getDecoder().decode(form.get("imgBase64Data")));
                }
                reply = account == null ? reply(401, "请先登录") : reply(200, "上传成功");
                break;
            case "user/logout":
                sessions.remove(session);
                reply = reply(200, "已退出");
                break;
            case "user/updateInfo":
                reply = updateInfo(form);
                break;
            case "idea/add":
                ideas.add(form);
                reply = reply(200, "提交成功");
                break;
            default:
                send(exchange, 404, null, null);
                return;
        }
        send(exchange, 200, reply.toJSONString().getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
    }

    private static JSONObject register(Map<String, String> form) {
        String mobile = form.get("mobile");
        if (mobile == null || !form.get("validCode").equals(codes.get(mobile))) {
            return reply(400, "验证码错误");
        }
        if (accounts.containsKey(mobile)) {
            return reply(400, "该手机号已注册");
        }
        JSONObject account = new JSONObject();
        account.put("id", String.valueOf(accounts.size() + 1));
        account.put("mobile", mobile);
        account.put("jwlAccount", "");
        accounts.put(mobile, account);
        passwords.put(mobile, form.get("password"));
        codes.remove(mobile);
        return reply(200, "注册成功");
    }

    /** By name and password, or by mobile and SMS code. */
    private static JSONObject login(HttpExchange exchange, Map<String, String> form) {
        String mobile = form.containsKey("mobile") ? form.get("mobile") : form.get("name");
        JSONObject account = accounts.get(mobile);
        boolean ok = account != null && (form.containsKey("validCode")
                ? form.get("validCode").equals(codes.remove(mobile))
                : String.valueOf(form.get("password")).equals(passwords.get(mobile)));
        if (!ok) {
            return reply(400, "账号或密码错误");
        }
        String session = UUID.randomUUID().toString();
        sessions.put(session, mobile);
        exchange.getResponseHeaders().add("Set-Cookie", "SESSION=" + session + "; Path=/");
        JSONObject reply = reply(200, "登录成功");
        reply.put("data", account);
        return reply;
    }

    private static JSONObject updateInfo(Map<String, String> form) {
        for (JSONObject account : accounts.values()) {
            if (account.getString("id").equals(form.get("id"))) {
                for (String field : new String[]{"nickName", "sign"}) {
                    if (form.containsKey(field)) {
                        account.put(field, form.get(field));
                    }
                }
                return reply(200, "修改成功");
            }
        }
        return reply(400, "用户不存在");
    }

    private static JSONObject reply(int code, String message) {
        JSONObject reply = new JSONObject();
        reply.put("code", code);
        reply.put("message", message);
        return reply;
    }

    private static Map<String, String> parse(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        Scanner scanner = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
        for (String pair : (scanner.hasNext() ? scanner.next() : "").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static String session(HttpExchange exchange) {
        for (String cookie : exchange.getRequestHeaders().getOrDefault("Cookie", new ArrayList<String>())) {
            for (String part : cookie.split(";")) {
                if (part.trim().startsWith("SESSION=")) {
                    return part.trim().substring("SESSION=".length());
                }
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        if (type != null) {
            exchange.getResponseHeaders().set("Content-Type", type);
        }
        exchange.sendResponseHeaders(status, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
