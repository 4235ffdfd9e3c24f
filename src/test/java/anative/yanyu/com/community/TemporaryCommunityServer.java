package anative.yanyu.com.community;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * Tests only, until the community server stand-in of branch comsrv lands: one user, two communities,
 * in-memory lists; each path answers {"code","stateCode","message","data"}.
 */
final class TemporaryCommunityServer {
    static final Map<String, String> lastForm = new HashMap<>();
    static final Map<String, Object> user = map("uid", "7", "userID", "7", "mobile", "13800000000", "nickName", "", "sign", "", "headUrl", "");
    static String password = "secret1";
    static final List<Map<String, Object>> advice = new ArrayList<>(), repairs = new ArrayList<>(), shares = new ArrayList<>();

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String start() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/", exchange -> {
            String path = exchange.getRequestURI().getPath().substring("/api/".length());
            Scanner scanner = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
            String body = scanner.hasNext() ? scanner.next() : "";
            Map<String, String> form = new HashMap<>();
            for (String pair : body.split("&")) {
                if (pair.contains("=")) form.put(URLDecoder.decode(pair.substring(0, pair.indexOf('=')), "UTF-8"),
                        URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), "UTF-8"));
            }
            synchronized (lastForm) {
                lastForm.clear();
                lastForm.putAll(form);
                lastForm.put("path", path);
            }
            int code = 200;
            String message = "ok";
            Object data = "";
            switch (path) {
                case "mobile/user/login":
                    if (password.equals(form.get("password"))) data = user; else { code = 400; message = "密码错误"; }
                    break;
                case "mobile/user/update":
                    if (!form.get("nickName").isEmpty()) user.put("nickName", form.get("nickName"));
                    if (!form.get("sign").isEmpty()) user.put("sign", form.get("sign"));
                    break;
                case "mobile/user/head": user.put("headUrl", "avatar-" + form.get("image").length()); break;
                case "mobile/user/changeWord": case "mobile/user/forgetWord": password = form.get("password"); break;
                case "mobile/user/sendCode": break;
                case "mobile/user/login2": data = "123456".equals(form.get("code")) ? user : null; if (data == null) code = 400; break;
                case "mobile/user/loginOut": break;
                case "mobile/user/owner": data = map("realName", "Li Lei", "mobile", user.get("mobile")); break;
                case "mobile/user/version": message = "当前已是最新版本"; data = new ArrayList<>(); break;
                case "mobile/area/homeList":
                    data = Arrays.asList(map("id", 11, "name", "Garden A", "orgID", 101), map("id", 12, "name", "Garden B", "orgID", 102)); break;
                case "mobile/area/org2": data = Arrays.asList(map("areaName", "Garden A", "orgID", 101), map("areaName", "Garden B", "orgID", 102)); break;
                case "mobile/area/checkPerson": data = "101".equals(form.get("orgID")) ? 1 : 0; break;
                case "mobile/house/list": data = Arrays.asList(map("id", 21, "name", "1-101", "areaID", 101, "areaName", "Garden A"),
                        map("id", 22, "name", "2-202", "areaID", 101, "areaName", "Garden A")); break;
                case "mobile/house/bills": data = "21".equals(form.get("houseID"))
                        ? Arrays.asList(map("id", 1, "standard_name", "Water", "note", "May", "money", 12.5), map("id", 2, "standard_name", "Power", "note", "May", "money", 30))
                        : Arrays.asList(map("id", 3, "standard_name", "Gas", "note", "", "money", 7)); break;
                case "mobile/house/pay": data = map("appid", "wxapp", "partnerid", "p" + form.get("id"), "prepayid", "pre" + form.get("amount"),
                        "package", "Sign=WXPay", "noncestr", "n1", "timestamp", "1500", "sign", "s" + form.get("type")); break;
                case "mobile/notice/types": data = Arrays.asList(map("name", "物业通知"), map("name", "社区活动")); break;
                case "mobile/notice/list": data = Arrays.asList(
                        map("title", "停水", "type", "物业通知", "name", "物业", "content", "<p>明天停水</p>", "send_time", "2026-01-02"),
                        map("title", "运动会", "type", "社区活动", "name", "居委", "content", "<p>周六</p>", "send_time", "2026-01-03"),
                        map("title", "停电", "type", "物业通知", "name", "物业", "content", "<p>后天停电</p>", "send_time", "2026-01-04")); break;
                case "mobile/life/list": data = Arrays.asList(map("title", "家政" + form.get("orgID"), "content", "", "types", "", "file_img", "")); break;
                case "mobile/life/public": data = Arrays.asList(map("name", "缴费大厅" + form.get("orgID"), "createTime", "2026-01-01")); break;
                case "mobile/advice/submit":
                    advice.add(map("content", form.get("content"), "createDate", "2026-01-05", "cp_state", 0, "cp_type", form.get("cp_type"))); break;
                case "mobile/advice/list": {
                    List<Object> list = new ArrayList<>();
                    for (Map<String, Object> a : advice) if (a.get("cp_type").equals(form.get("type"))) list.add(a);
                    data = list; break;
                }
                case "mobile/event/list": {
                    List<Object> list = new ArrayList<>();
                    for (Map<String, Object> a : advice) if ("1".equals(form.get("type"))) list.add(a);
                    data = list; break;
                }
                case "mobile/police/take": message = "已报警"; break;
                case "mobile/repair/save":
                    repairs.add(map("title", form.get("title"), "content", form.get("content"), "type", form.get("type"), "status", 1,
                            "linkman", form.get("linkman"), "linkphone", form.get("linkphone"), "areaName", "Garden A", "houseName", "1-101",
                            "createTime", "2026-01-06", "images", form.get("images"))); break;
                case "mobile/repair/list": data = repairs; break;
                case "mobile/carShare/list": data = Arrays.asList(map("id", 31, "carName", "B-07", "carParkName", "North lot ")); break;
                case "mobile/carShare/share": shares.add(new HashMap<>(form)); message = "分享成功"; break;
                default: code = 404; message = "no " + path;
            }
            byte[] reply = new ObjectMapper().writeValueAsBytes(map("code", code, "stateCode", code, "message", message, "data", data));
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }
}
