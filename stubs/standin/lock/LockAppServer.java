// A small working replacement for the lock app's own server (com.norvatra.httputils.Api, base URL from
// the system property lock.app.url), on 127.0.0.1, in memory: accounts with a password or an SMS code
// (the "SMS" is printed to standard output and kept for lastCode), a session cookie after login,
// password change, profile (nickname, signature, avatar served under platform/headImg/<id>.jpg),
// feedback and logout. Form POSTs in, {code,message[,data]} JSON out, as RspModel and UserBean read.
// Its account list is the community server stand-in's (the community login signs in here with the same
// phone and password): a phone and password registered or changed in either hold in both.
package standin.lock;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import standin.community.CommunityServer;

public class LockAppServer {
    private static HttpServer server;
    private static final Gson gson = new Gson();
    private static final Random random = new Random();
    /** mobile -> this server's part of the account whose password CommunityServer keeps */
    private static final Map<String, Account> accounts = new LinkedHashMap<>();
    /** mobile -> last SMS code sent */
    private static final Map<String, String> codes = new HashMap<>();
    /** session cookie -> mobile */
    private static final Map<String, String> sessions = new HashMap<>();
    /** each feedback: userID, type, content */
    static final List<String[]> feedback = new ArrayList<>();

    /** Field names as UserBean.Data reads them. */
    static class Account {
        String id, nickName, sign, mobile, jwlAccount = "";
        transient byte[] avatar;
    }

    public static synchronized void start(int port) throws IOException {
        if (server != null) return;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", LockAppServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        server = null;
    }

    /** The base URL to give lock.app.url. */
    public static String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/r/";
    }

    /** The last SMS code sent to this phone, or null. */
    public static synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/r/", "");
        Map<String, Object> reply = new LinkedHashMap<>();
        int code = 200;
        String message;
        String cookie = null;
        synchronized (LockAppServer.class) {
            if (path.startsWith("platform/headImg/")) {
                Account account = null;
                for (Account a : accounts.values()) {
                    if (path.equals("platform/headImg/" + a.id + ".jpg")) account = a;
                }
                byte[] image = account == null ? null : account.avatar;
                exchange.sendResponseHeaders(image == null ? 404 : 200, image == null ? -1 : image.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    if (image != null) out.write(image);
                }
                return;
            }
            Map<String, String> p = form(exchange.getRequestBody());
            String session = null;
            String cookies = exchange.getRequestHeaders().getFirst("Cookie");
            if (cookies != null) {
                for (String c : cookies.split(";\\s*")) {
                    if (c.startsWith("SESSION=")) session = c.substring(8);
                }
            }
            Account me = accounts.get(sessions.get(session));
            String mobile = p.get("mobile") != null ? p.get("mobile") : p.get("name");
            Account account = mobile == null ? null : account(mobile);
            switch (path) {
                case "user/sms":
                    if ("1".equals(p.get("codeType")) && account != null) {
                        code = 201;
                        message = "该手机号已注册";
                    } else if (!"1".equals(p.get("codeType")) && account == null) {
                        code = 202;
                        message = "该手机号未注册";
                    } else {
                        String sms = String.format("%06d", random.nextInt(1000000));
                        codes.put(mobile, sms);
                        System.out.println("SMS to " + mobile + ": " + sms);
                        message = "验证码已发送";
                    }
                    break;
                case "user/register":
                    if (account != null) {
                        code = 201;
                        message = "该手机号已注册";
                    } else if (!codeMatches(mobile, p.get("validCode"))) {
                        code = 203;
                        message = "验证码错误";
                    } else {
                        CommunityServer.addUser(mobile, p.get("password"));
                        message = "注册成功";
                    }
                    break;
                case "user/login":
                    if (account == null) {
                        code = 202;
                        message = "该手机号未注册";
                    } else if (p.containsKey("validCode") ? !codeMatches(mobile, p.get("validCode")) : !CommunityServer.password(mobile).equals(p.get("password"))) {
                        code = 203;
                        message = p.containsKey("validCode") ? "验证码错误" : "密码错误";
                    } else {
                        cookie = UUID.randomUUID().toString();
                        sessions.put(cookie, mobile);
                        reply.put("data", account);
                        message = "登录成功";
                    }
                    break;
                default:
                    if (me == null) {
                        code = 401;
                        message = "请先登录";
                    } else if (path.equals("user/updatePwd") && p.get("newPassword") != null && p.get("newPassword").length() >= 6) {
                        CommunityServer.password(me.mobile, p.get("newPassword"));
                        message = "修改成功";
                    } else if (path.equals("user/updateImg") && p.get("imgBase64Data") != null) {
                        me.avatar = Base64.getMimeDecoder().decode(p.get("imgBase64Data"));
                        message = "上传成功";
                    } else if (path.equals("user/updateInfo") && me.id.equals(p.get("id"))) {
                        if (p.containsKey("nickName")) me.nickName = p.get("nickName");
                        if (p.containsKey("sign")) me.sign = p.get("sign");
                        message = "修改成功";
                    } else if (path.equals("idea/add") && p.get("content") != null && !p.get("content").isEmpty()) {
                        feedback.add(new String[]{p.get("userID"), p.get("type"), p.get("content")});
                        message = "提交成功";
                    } else if (path.equals("user/logout")) {
                        sessions.remove(session);
                        message = "退出成功";
                    } else {
                        code = 400;
                        message = "参数错误";
                    }
            }
        }
        reply.put("code", code);
        reply.put("message", message);
        byte[] body = gson.toJson(reply).getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        if (cookie != null) exchange.getResponseHeaders().add("Set-Cookie", "SESSION=" + cookie + "; Path=/");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** This server's part of the shared account of this phone, made on first use; null when there is no account. */
    private static Account account(String mobile) {
        if (CommunityServer.password(mobile) == null) return null;
        Account account = accounts.get(mobile);
        if (account == null) {
            account = new Account();
            account.id = String.valueOf(accounts.size() + 1);
            account.mobile = mobile;
            accounts.put(mobile, account);
        }
        return account;
    }

    /** A code is good once: it is used up by the check. */
    private static boolean codeMatches(String mobile, String code) {
        return code != null && code.equals(codes.get(mobile)) && codes.remove(mobile) != null;
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        Map<String, String> map = new HashMap<>();
        for (String pair : bytes.toString("UTF-8").split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return map;
    }
}
