// A small working replacement for the community app's server (the paths anative.yanyu.com.community.Api
// names, base URL BaseApi.LOCAL_SERVER_URL), on 127.0.0.1, all in memory: accounts (an SMS code it keeps
// instead of sending, login with a session cookie, password change and reset, profile; the lock app's
// server stand-in uses the same account list), the version check, communities and
// the user's identity in each, houses and their bills, pay orders (the pay itself is left to the payment
// stand-ins, which answer unpaid), banners, notices, life services, advice, events, repairs, car shares and
// police calls. For the door devices the server commands (open door, QR key, device users, fingerprints,
// cards, reminders, records, video) it is a plain stand-in: it keeps what it is sent and answers from it.
// Form posts in; replies in the shapes CommonEntity / CommonEntity2 / CommonEntity3 / PageEntity read.
package standin.community;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.MessageDigest;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class CommunityServer {
    /** The permissions a device user can hold, by id (the add-user screen's rows). */
    static final String[] PERMISSIONS = {"开门权限", "门铃提示", "历史记录", "开门提示", "电量提示", "入侵报警", "拆卸报警"};
    /** The door ways of the open-mode setting, by dmCount - 1. */
    static final String[] DOOR_WAYS = {"指纹开门", "刷卡开门", "刷卡+指纹组合开门", "指纹或刷卡开门", "全部禁用"};

    private static HttpServer server;
    private static ServerSocket video;
    /** door serial -> the picture its camera sees */
    private static final Map<String, byte[]> pictures = new HashMap<>();
    private static final Gson gson = new Gson();
    private static final Random random = new Random();
    private static final AtomicInteger ids = new AtomicInteger(100);
    private static final Map<String, Account> accounts = new LinkedHashMap<>();
    /** phone -> last SMS code */
    private static final Map<String, String> codes = new HashMap<>();
    /** session cookie -> phone */
    private static final Map<String, String> sessions = new HashMap<>();
    private static final Map<String, Community> communities = new LinkedHashMap<>();
    private static final Map<String, House> houses = new LinkedHashMap<>();
    private static final Map<String, Device> devices = new LinkedHashMap<>();
    /** QR key token -> device id */
    private static final Map<String, String> virtualKeys = new HashMap<>();
    /** The app version the version check answers with (the app sends versionNo). */
    private static String latestVersion = "1";
    static final List<Map<String, Object>> advice = new ArrayList<>();
    static final List<Map<String, Object>> repairs = new ArrayList<>();
    static final List<Map<String, Object>> policeCalls = new ArrayList<>();
    static final List<Map<String, Object>> carShares = new ArrayList<>();
    static final List<Map<String, Object>> payOrders = new ArrayList<>();

    static class Account {
        String uid, userID, userName, nickName = "", mobile, headUrl = "", sign = "", token, fvAccount = "";
        transient String password, pushToken, openDoorWay;
    }

    static class Community {
        String id, name;
        int orgID;
        /** phone -> identity (0 none; owners and staff above 0) */
        final Map<String, Integer> identities = new LinkedHashMap<>();
        final List<Map<String, Object>> banners = new ArrayList<>(), notices = new ArrayList<>(), noticeTypes = new ArrayList<>(),
                life = new ArrayList<>(), publicLife = new ArrayList<>(), carLots = new ArrayList<>(), events = new ArrayList<>();
    }

    static class House {
        String id, name, areaID, areaName, owner;
        final List<Map<String, Object>> bills = new ArrayList<>();
    }

    static class Device {
        String id, deviceID, deviceName, serverAddress = "127.0.0.1", sn, orgID, owner;
        int typeID;
        boolean isfortify;
        final List<Map<String, Object>> users = new ArrayList<>(), fingers = new ArrayList<>(), cards = new ArrayList<>(), hints = new ArrayList<>();
        /** record type (openDoor / doorBell / doorSensor) -> records */
        final Map<String, List<Map<String, Object>>> records = new HashMap<>();
    }

    public static synchronized void start(int port) throws IOException {
        if (server != null) return;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", CommunityServer::handle);
        server.start();
    }

    public static synchronized void stop() throws IOException {
        if (video != null) video.close();
        video = null;
        if (server == null) return;
        server.stop(0);
        server = null;
    }

    /**
     * Starts the doors' camera stand-in: a WebSocket server on 127.0.0.1 (the app asks
     * ws://serverAddress:9520). Each {"method":"startVideo"|"getVideo","sn":...} it is sent is answered,
     * a frame time later, with the picture last given for that door (see picture), as one binary message.
     */
    public static synchronized void startVideo(int port) throws IOException {
        if (video != null) return;
        video = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        final ServerSocket listening = video;
        Thread accept = new Thread(() -> {
            while (!listening.isClosed()) {
                try {
                    Socket socket = listening.accept();
                    new Thread(() -> stream(socket), "door video").start();
                } catch (IOException closed) {
                    return;
                }
            }
        }, "door video");
        accept.setDaemon(true);
        accept.start();
    }

    /** The picture the camera of the door with this serial sees. */
    public static synchronized void picture(String sn, byte[] image) {
        pictures.put(sn, image);
    }

    /** The base URL to give BaseApi.LOCAL_SERVER_URL. */
    public static String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    /** The last SMS code sent to this phone, or null. */
    public static synchronized String codeFor(String phone) {
        return codes.get(phone);
    }

    /** Sets the latest app version. */
    public static synchronized void latestVersion(String version) {
        latestVersion = version;
    }

    /** The password of this phone's account, or null; the lock app's server stand-in shares this account list. */
    public static synchronized String password(String phone) {
        Account account = accounts.get(phone);
        return account == null ? null : account.password;
    }

    /** Sets the password of this phone's account (the lock app's server changes it here). */
    public static synchronized void password(String phone, String password) {
        accounts.get(phone).password = password;
    }

    /** Seeds an account, as if registered. */
    public static synchronized void addUser(String phone, String password) {
        Account account = new Account();
        account.uid = String.valueOf(ids.incrementAndGet());
        account.userID = account.uid;
        account.userName = phone;
        account.mobile = phone;
        account.password = password;
        accounts.put(phone, account);
    }

    /** Seeds a community with a banner image; gives its orgID. */
    public static synchronized String addCommunity(String name, String bannerUrl) {
        Community community = new Community();
        community.orgID = ids.incrementAndGet();
        community.id = String.valueOf(community.orgID);
        community.name = name;
        community.banners.add(map("imgPath", bannerUrl));
        communities.put(community.id, community);
        return community.id;
    }

    /** Makes the phone's user a member of the community with this identity (0 a visitor; above 0 owner or staff). */
    public static synchronized void addMember(String orgID, String phone, int identity) {
        communities.get(orgID).identities.put(phone, identity);
    }

    /** Seeds a house of the phone's user in the community; gives its id. */
    public static synchronized String addHouse(String orgID, String phone, String name) {
        House house = new House();
        house.id = String.valueOf(ids.incrementAndGet());
        house.name = name;
        house.areaID = orgID;
        house.areaName = communities.get(orgID).name;
        house.owner = phone;
        houses.put(house.id, house);
        return house.id;
    }

    /** Seeds an unpaid bill of the house. */
    public static synchronized void addBill(String houseID, String standardName, String formula, double money) {
        House house = houses.get(houseID);
        houses.get(houseID).bills.add(map("id", String.valueOf(ids.incrementAndGet()), "name", house.name, "areaID", house.areaID,
                "areaName", house.areaName, "standard_name", standardName, "note", "", "formula", formula, "money", money, "paid", false));
    }

    /** Seeds a notice of this type (the type is added to the community's notice types). */
    public static synchronized void addNotice(String orgID, String type, String title, String content) {
        Community community = communities.get(orgID);
        if (!community.noticeTypes.contains(map("name", type))) community.noticeTypes.add(map("name", type));
        community.notices.add(0, map("name", community.name, "title", title, "content", content, "type", type, "send_time", now()));
    }

    /** Seeds a life service of the community; public ones are listed apart (baseType "1"). */
    public static synchronized void addLife(String orgID, String title, String content, String types, String image, boolean isPublic) {
        Community community = communities.get(orgID);
        if (isPublic) community.publicLife.add(map("name", title, "createTime", now(), "baseType", "1"));
        else community.life.add(map("title", title, "content", content, "types", types, "file_img", image));
    }

    /** Seeds a parking lot of the community that its users can share. */
    public static synchronized void addCarLot(String orgID, String carName, String carParkName) {
        communities.get(orgID).carLots.add(map("id", String.valueOf(ids.incrementAndGet()), "carName", carName, "carParkName", carParkName));
    }

    /** Seeds an event of the community for the phone's user, of type "1".."3". */
    public static synchronized void addEvent(String orgID, String phone, String type, String title) {
        communities.get(orgID).events.add(map("id", String.valueOf(ids.incrementAndGet()), "userID", accounts.get(phone).uid, "type", type,
                "title", title, "createTime", now()));
    }

    /** Seeds a door device of the community (typeID 6, 7, 8 are the simpler doors); gives its id. */
    public static synchronized String addDevice(String orgID, String deviceName, int typeID, String sn) {
        return newDevice(orgID, null, deviceName, typeID, sn).id;
    }

    /** What the server kept: advice, repairs, police calls, car shares or pay orders, as sent. */
    public static synchronized List<Map<String, Object>> kept(String what) {
        switch (what) {
            case "advice": return new ArrayList<>(advice);
            case "repairs": return new ArrayList<>(repairs);
            case "police": return new ArrayList<>(policeCalls);
            case "carShares": return new ArrayList<>(carShares);
            default: return new ArrayList<>(payOrders);
        }
    }

    /** The records of the device of this type (openDoor / doorBell / doorSensor), newest first. */
    public static synchronized List<Map<String, Object>> records(String deviceId, String type) {
        return new ArrayList<>(device(deviceId).records.computeIfAbsent(type, k -> new ArrayList<>()));
    }

    /** The users of the device (name, nick, actived, permissionIDs as sent). */
    public static synchronized List<Map<String, Object>> users(String deviceId) {
        return new ArrayList<>(device(deviceId).users);
    }

    /** The push token the phone's user registered last. */
    public static synchronized String pushToken(String phone) {
        return accounts.get(phone).pushToken;
    }

    /** Whether the device is armed. */
    public static synchronized boolean armed(String deviceId) {
        return device(deviceId).isfortify;
    }

    /** The door way the phone's user set last. */
    public static synchronized String doorWay(String phone) {
        return accounts.get(phone).openDoorWay;
    }

    /** A door bell rang at the device (kept among its doorBell records). */
    public static synchronized void ring(String deviceId) {
        record(device(deviceId), "doorBell", "门铃");
    }

    private static Device newDevice(String orgID, String owner, String deviceName, int typeID, String sn) {
        Device device = new Device();
        device.id = String.valueOf(ids.incrementAndGet());
        device.deviceID = sn;
        device.sn = sn;
        device.deviceName = deviceName;
        device.typeID = typeID;
        device.orgID = orgID;
        device.owner = owner;
        for (int i = 1; i < PERMISSIONS.length; i++) {
            device.hints.add(map("name", PERMISSIONS[i], "permissionID", String.valueOf(i + 1), "actived", true));
        }
        devices.put(device.id, device);
        return device;
    }

    private static Device device(String id) {
        for (Device device : devices.values()) {
            if (id != null && (id.equals(device.id) || id.equals(device.deviceID))) return device;
        }
        return null;
    }

    private static void record(Device device, String type, String way) {
        device.records.computeIfAbsent(type, k -> new ArrayList<>()).add(0, map("images", "", "way", way, "logDate1", now()));
    }

    private static List<Community> communitiesOf(Account me) {
        List<Community> list = new ArrayList<>();
        for (Community community : communities.values()) {
            if (me != null && community.identities.containsKey(me.mobile)) list.add(community);
        }
        return list;
    }

    private static List<Device> devicesOf(Account me) {
        List<Device> list = new ArrayList<>();
        for (Device device : devices.values()) {
            Community community = device.orgID == null ? null : communities.get(device.orgID);
            if (me != null && (me.mobile.equals(device.owner) || community != null && community.identities.containsKey(me.mobile))) {
                list.add(device);
            }
        }
        return list;
    }

    private static Map<String, Object> bean(Device device) {
        return map("id", device.id, "deviceID", device.deviceID, "typeID", device.typeID, "name", device.deviceName, "deviceName", device.deviceName,
                "deviceNick", device.deviceName, "serverAddress", device.serverAddress, "sn", device.sn, "isfortify", device.isfortify);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/api/", "");
        if (!path.startsWith("mobile/")) { // the website and the QR key link: a plain page
            byte[] page = ("<html><body>" + path + "</body></html>").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
            return;
        }
        Map<String, String> p = form(exchange);
        int code = 200;
        String message = "";
        Object data = null;
        Object bare = null;
        synchronized (CommunityServer.class) {
            Account me = null;
            String cookies = exchange.getRequestHeaders().getFirst("Cookie");
            for (String c : cookies == null ? new String[0] : cookies.split(";\\s*")) {
                if (me == null && c.startsWith("JSESSIONID=")) me = accounts.get(sessions.get(c.substring(11)));
            }
            Device device = device(p.get("deviceID"));
            String phone = p.get("phone") != null ? p.get("phone") : p.get("name");
            Account account = phone == null ? null : accounts.get(phone);
            if (me == null && !path.startsWith("mobile/user/") || me == null && Arrays.asList("mobile/user/loginOut", "mobile/user/changeWord",
                    "mobile/user/update", "mobile/user/head", "mobile/user/owner", "mobile/user/push").contains(path)) {
                code = 5;
                message = "请先登录";
            } else if (path.startsWith("mobile/device/") && p.containsKey("deviceID") && device == null && !path.endsWith("openDoorWay")) {
                code = 404;
                message = "设备不存在";
            } else switch (path) {
                // ---- accounts ----
                case "mobile/user/sendCode":
                    if (phone == null || phone.length() != 11) {
                        code = 400;
                        message = "请输入正确的手机号";
                    } else if ("1".equals(p.get("type")) == (account != null)) {
                        code = 400;
                        message = account != null ? "该手机号已注册" : "该手机号未注册";
                    } else {
                        codes.put(phone, String.format("%06d", random.nextInt(1000000)));
                        message = "验证码已发送";
                    }
                    break;
                case "mobile/user/register": {
                    String mobile = p.get("mobile");
                    if (mobile == null || accounts.containsKey(mobile)) {
                        code = 400;
                        message = "该手机号已注册";
                    } else if (p.get("validCode") == null || !p.get("validCode").equals(codes.get(mobile))) {
                        code = 400;
                        message = "验证码错误";
                    } else if (p.get("password") == null || p.get("password").isEmpty()) {
                        code = 400;
                        message = "密码不能为空";
                    } else {
                        codes.remove(mobile);
                        addUser(mobile, p.get("password"));
                        message = "注册成功";
                        data = map("uid", accounts.get(mobile).uid);
                    }
                    break;
                }
                case "mobile/user/login":
                case "mobile/user/login2":
                    if (account == null && path.endsWith("login2")) { // the forgot-password screen sends the phone as password
                        phone = p.get("password");
                        account = accounts.get(phone);
                    }
                    if (account == null) {
                        code = 400;
                        message = "账号不存在";
                    } else if (path.endsWith("login2") ? !p.get("code").equals(codes.get(phone)) : !account.password.equals(p.get("password"))) {
                        code = 400;
                        message = path.endsWith("login2") ? "验证码错误" : "密码错误";
                    } else {
                        String session = UUID.randomUUID().toString();
                        sessions.put(session, phone);
                        account.token = session;
                        if (path.endsWith("login2")) codes.remove(phone);
                        exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + session + "; Path=/");
                        message = "登录成功";
                        data = account;
                    }
                    break;
                case "mobile/user/loginOut":
                    sessions.values().remove(me.mobile);
                    message = "退出成功";
                    break;
                case "mobile/user/changeWord":
                case "mobile/user/forgetWord":
                    Account target = path.endsWith("changeWord") || account == null ? me : account; // else who passed login2
                    if (target == null || p.get("password") == null || p.get("password").length() < 6) {
                        code = 400;
                        message = target == null ? "账号不存在" : "密码不能小于6位";
                    } else {
                        target.password = p.get("password");
                        message = "修改成功";
                    }
                    break;
                case "mobile/user/forgetWord2":
                    account = accounts.get(p.get("phone"));
                    code = account != null && p.get("code") != null && p.get("code").equals(codes.get(p.get("phone"))) ? 200 : 400;
                    message = code == 200 ? "验证成功" : "验证码错误";
                    break;
                case "mobile/user/update":
                    if (!p.get("nickName").isEmpty()) me.nickName = p.get("nickName");
                    if (!p.get("sign").isEmpty()) me.sign = p.get("sign");
                    if (!p.get("name").isEmpty()) me.userName = p.get("name");
                    message = "修改成功";
                    data = me;
                    break;
                case "mobile/user/head":
                    me.headUrl = "data:image/jpeg;base64," + p.get("image");
                    message = "上传成功";
                    break;
                case "mobile/user/owner":
                    data = map("realName", me.nickName.isEmpty() ? me.userName : me.nickName, "mobile", me.mobile);
                    break;
                case "mobile/user/push":
                    me.pushToken = p.get("token");
                    break;
                case "mobile/user/version":
                    message = latestVersion.equals(p.get("versionNo")) ? "已是最新版本" : "发现新版本 " + latestVersion;
                    data = new ArrayList<>();
                    break;
                // ---- communities and houses ----
                case "mobile/area/homeList":
                case "mobile/area/orgList":
                case "mobile/area/org2":
                case "mobile/area/org": {
                    List<Object> list = new ArrayList<>();
                    for (Community community : communitiesOf(me)) {
                        list.add(path.endsWith("org2") ? map("areaName", community.name, "orgID", community.orgID)
                                : map("id", community.id, "name", community.name, "orgID", community.orgID));
                    }
                    data = list;
                    break;
                }
                case "mobile/area/checkPerson": {
                    Community community = communities.get(p.get("orgID"));
                    Integer identity = community == null ? null : community.identities.get(me.mobile);
                    data = identity == null ? 0 : identity;
                    break;
                }
                case "mobile/area/banner": {
                    Community community = communities.get(p.get("orgID"));
                    data = community == null ? new ArrayList<>() : community.banners;
                    break;
                }
                case "mobile/house/list": {
                    List<Object> list = new ArrayList<>();
                    for (House house : houses.values()) {
                        if (house.owner.equals(me.mobile)) {
                            list.add(map("id", house.id, "name", house.name, "areaID", house.areaID, "areaName", house.areaName));
                        }
                    }
                    data = list;
                    break;
                }
                case "mobile/house/bills": {
                    House house = houses.get(p.get("houseID"));
                    List<Object> list = new ArrayList<>();
                    for (Map<String, Object> bill : house == null ? new ArrayList<Map<String, Object>>() : house.bills) {
                        if (!(Boolean) bill.get("paid")) list.add(bill);
                    }
                    data = list;
                    break;
                }
                case "mobile/house/pay":
                    if (p.get("id") == null || p.get("id").isEmpty() || p.get("amount") == null) {
                        code = 400;
                        message = "无小区";
                    } else {
                        String prepay = "wx" + UUID.randomUUID().toString().replace("-", "");
                        payOrders.add(map("prepayid", prepay, "type", p.get("type"), "id", p.get("id"), "amount", p.get("amount"),
                                "days", p.get("days"), "user", me.mobile, "paid", false));
                        // The pay reply carries fixed values: appid, partnerid and a sign that is
                        // the plain text "unsigned". In WeChat Pay's app-pay parameters, partnerid
                        // is a merchant id and sign is a signature computed over the other fields.
                        data = map("appid", "wx-standin", "partnerid", "1900000000", "prepayid", prepay, "package", "Sign=WXPay",
                                "noncestr", UUID.randomUUID().toString().substring(0, 8), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                                "sign", "unsigned");
                    }
                    break;
                // ---- community services ----
                case "mobile/notice/list": {
                    Community community = communities.get(p.get("orgID"));
                    List<Map<String, Object>> all = community == null ? new ArrayList<Map<String, Object>>() : community.notices;
                    int size = Integer.parseInt(p.get("pageSize")), from = (Integer.parseInt(p.get("pageNum")) - 1) * size;
                    data = new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
                    break;
                }
                case "mobile/notice/types":
                case "mobile/life/list":
                case "mobile/life/public":
                case "mobile/carShare/list": {
                    Community community = communities.get(p.get("orgID"));
                    data = community == null ? new ArrayList<>() : path.endsWith("types") ? community.noticeTypes
                            : path.endsWith("public") ? community.publicLife : path.startsWith("mobile/life") ? community.life : community.carLots;
                    break;
                }
                case "mobile/advice/submit":
                    if (p.get("content") == null || p.get("content").isEmpty()) {
                        code = 400;
                        message = "内容不能为空";
                    } else {
                        advice.add(0, map("cp_type", p.get("cp_type"), "district_id", p.get("district_id"), "userID", me.uid,
                                "content", p.get("content"), "createDate", now(), "cp_state", 0));
                        message = "提交成功";
                    }
                    break;
                case "mobile/advice/list": {
                    List<Object> list = new ArrayList<>();
                    for (Map<String, Object> one : advice) {
                        if (me.uid.equals(one.get("userID")) && (p.get("type").isEmpty() || p.get("type").equals(one.get("cp_type")))
                                && (p.get("state").isEmpty() || p.get("state").equals(String.valueOf(one.get("cp_state"))))) {
                            list.add(one);
                        }
                    }
                    data = list;
                    break;
                }
                case "mobile/event/list": {
                    List<Object> list = new ArrayList<>();
                    for (Community community : communitiesOf(me)) {
                        for (Map<String, Object> event : community.events) {
                            if (me.uid.equals(event.get("userID")) && event.get("type").equals(p.get("type"))) list.add(event);
                        }
                    }
                    data = list;
                    break;
                }
                case "mobile/police/take":
                    if (!Arrays.asList("0", "1", "2", "3", "4").contains(p.get("type"))) {
                        code = 400;
                        message = "请选择报警类型";
                    } else {
                        policeCalls.add(map("type", p.get("type"), "content", p.get("content"), "mobile", me.mobile, "time", now()));
                        message = "报警成功";
                    }
                    break;
                case "mobile/repair/save": {
                    House house = houses.get(p.get("houseID"));
                    Map<String, Object> repair = map("title", p.get("title"), "content", p.get("content"), "type", p.get("type"), "status", 1,
                            "createTime", now(), "linkman", p.get("linkman"), "linkphone", p.get("linkphone"),
                            "areaName", house == null ? "" : house.areaName, "houseName", house == null ? "" : house.name);
                    repair.put("user", me.mobile);
                    repair.put("degree", p.get("degree"));
                    repair.put("images", p.get("images"));
                    repairs.add(repair);
                    message = "提交成功";
                    break;
                }
                case "mobile/repair/list": {
                    List<Object> list = new ArrayList<>();
                    for (Map<String, Object> repair : repairs) {
                        if (me.mobile.equals(repair.get("user"))) list.add(repair);
                    }
                    data = list;
                    break;
                }
                case "mobile/carShare/share":
                    Map<String, Object> share = new LinkedHashMap<>(p);
                    share.put("user", me.mobile);
                    carShares.add(share);
                    message = "分享成功";
                    break;
                case "mobile/carShare/pic":
                    message = "保存成功";
                    data = p.get("path");
                    break;
                // ---- door devices ----
                case "mobile/device/list":
                case "mobile/device/infoList": {
                    List<Object> list = new ArrayList<>();
                    for (Device one : devicesOf(me)) {
                        list.add(path.endsWith("infoList") ? map("id", one.id, "model", one.deviceName) : bean(one));
                    }
                    data = list;
                    break;
                }
                case "mobile/device/activate":
                    if (p.get("sn") == null || p.get("sn").isEmpty() || device(p.get("sn")) != null) {
                        code = 400;
                        message = p.get("sn") == null || p.get("sn").isEmpty() ? "请输入设备序列号" : "设备已激活";
                    } else {
                        data = bean(newDevice(null, me.mobile, p.get("name"), 1, p.get("sn")));
                        message = "激活成功";
                    }
                    break;
                case "mobile/device/openDoor":
                    record(device, "openDoor", "远程开门");
                    message = "开门成功";
                    break;
                case "mobile/device/openDoorWay": {
                    int way = Integer.parseInt(p.get("dmCount")) - 1;
                    me.openDoorWay = way >= 0 && way < DOOR_WAYS.length ? DOOR_WAYS[way] : p.get("openDoorWay");
                    message = "开门方式已设为" + me.openDoorWay;
                    break;
                }
                case "mobile/device/fortify":
                    device.isfortify = !device.isfortify;
                    message = device.isfortify ? "已设防" : "已撤防";
                    break;
                case "mobile/device/video": {
                    List<Object> list = new ArrayList<>();
                    for (Device one : devicesOf(me)) list.add(map("id", one.id, "url", "ws://" + one.serverAddress + ":9520"));
                    bare = list;
                    break;
                }
                case "mobile/device/getVirtualKey": {
                    String token = UUID.randomUUID().toString().replace("-", "");
                    virtualKeys.put(token, device.id);
                    exchange.getResponseHeaders().add("QRToken", token);
                    message = "获取成功";
                    break;
                }
                case "mobile/device/virtualKey":
                    device = device(virtualKeys.get(p.get("token")));
                    if (device == null) {
                        code = 400;
                        message = "二维码已失效";
                    } else {
                        record(device, "openDoor", "二维码开门");
                        message = "开门成功";
                    }
                    break;
                case "mobile/device/records":
                    data = device.records.computeIfAbsent(p.get("type"), k -> new ArrayList<>());
                    break;
                case "mobile/device/delete": {
                    Device gone = devices.remove(p.get("keyID"));
                    bare = map("stateCode", gone == null ? 404 : 200, "message", gone == null ? "设备不存在" : "删除成功",
                            "data", gone == null ? null : map("id", gone.id, "name", gone.deviceName));
                    break;
                }
                case "mobile/device/cards":
                case "mobile/device/fingers": {
                    List<Map<String, Object>> all = path.endsWith("cards") ? device.cards : device.fingers;
                    int size = Integer.parseInt(p.get("pageSize")), page = Integer.parseInt(p.get("pageNum")), from = (page - 1) * size;
                    data = map("page", page, "totalPage", (all.size() + size - 1) / size, "total", all.size(), "pageSize", size,
                            "data", new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))));
                    break;
                }
                case "mobile/device/addCard":
                case "mobile/device/addFinger": {
                    String nick = path.endsWith("addCard") ? p.get("keyNick") : p.get("fingerprintNick");
                    Map<String, Object> added = map("id", String.valueOf(ids.incrementAndGet()), "fingerprintNick", nick, "actived", true);
                    (path.endsWith("addCard") ? device.cards : device.fingers).add(added);
                    message = path.endsWith("addCard") ? "录卡成功" : "录入成功";
                    data = map("stateCode", 200, "message", message, "data", map("id", added.get("id"), "name", nick));
                    if (path.endsWith("addFinger")) bare = data;
                    break;
                }
                case "mobile/device/fingerState":
                case "mobile/device/hintState":
                case "mobile/device/userState": {
                    String key = path.endsWith("fingerState") ? "fingerID" : path.endsWith("hintState") ? "permissionID" : "userID";
                    List<Map<String, Object>> all = path.endsWith("fingerState") ? device.fingers : path.endsWith("hintState") ? device.hints : device.users;
                    Map<String, Object> one = null;
                    for (Map<String, Object> each : all) {
                        if (each.get(key.equals("permissionID") ? key : "id").equals(p.get(key))) one = each;
                    }
                    if (one == null) {
                        code = 404;
                        message = "不存在";
                    } else {
                        one.put("actived", "1".equals(p.get("state")));
                        message = "1".equals(p.get("state")) ? "已开启" : "已关闭";
                        if (path.endsWith("userState")) data = map("stateCode", 200, "message", message, "data", map("id", one.get("id"), "name", one.get("name")));
                    }
                    break;
                }
                case "mobile/device/hints":
                    data = device.hints;
                    break;
                case "mobile/device/users":
                    data = device.users;
                    break;
                case "mobile/device/userManager":
                    message = "设置成功";
                    break;
                case "mobile/device/permissions":
                    bare = map("name", PERMISSIONS[0], "id", 1);
                    break;
                case "mobile/device/addUser": {
                    String ids1 = p.get("permissionIDs");
                    if (p.get("name") == null || p.get("name").isEmpty() || ids1 == null || ids1.isEmpty()) {
                        code = 400;
                        message = "用户权限不能为空";
                    } else {
                        device.users.add(map("id", String.valueOf(ids.incrementAndGet()), "name", p.get("name"), "nick", p.get("nickName"),
                                "actived", true, "permissionIDs", ids1));
                        message = "添加成功";
                    }
                    break;
                }
                default:
                    code = 404;
                    message = "no such path";
            }
        }
        Map<String, Object> reply = map("code", code, "stateCode", code, "message", message, "data", data);
        byte[] body = gson.toJson(bare != null ? bare : reply).getBytes("UTF-8");
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** One WebSocket connection of the camera stand-in: handshake, then a frame for each request. */
    private static void stream(Socket socket) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            String key = "";
            for (String line; !(line = line(in)).isEmpty(); ) {
                if (line.toLowerCase().startsWith("sec-websocket-key:")) key = line.substring(18).trim();
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes("UTF-8")));
            // The reply always names the subprotocol 9520 and never reads the client's
            // Sec-WebSocket-Protocol header. RFC 6455 has the server name only a subprotocol that
            // the client offered.
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
                    + accept + "\r\nSec-WebSocket-Protocol: 9520\r\n\r\n").getBytes("UTF-8"));
            out.flush();
            // The FIN bit is not checked, so each continuation, text, binary or ping frame is read
            // as a whole JSON request of its own, and a ping gets no pong. On a close frame
            // (opcode 8), the loop ends the connection without the answering close frame that RFC
            // 6455 asks the server to send.
            for (int head; (head = in.read()) >= 0 && (head & 0x0f) != 8; ) {
                int second = in.read();
                long length = second & 0x7f;
                for (int i = 0, n = length == 126 ? 2 : length == 127 ? 8 : 0; i < n; i++) length = (i == 0 ? 0 : length << 8) | in.read();
                byte[] mask = new byte[4], payload = new byte[(int) length];
                // A client frame without the mask bit is accepted and its payload is read as it
                // stands. RFC 6455 has the server close the connection when a client sends an
                // unmasked frame.
                if ((second & 0x80) != 0) new DataInputStream(in).readFully(mask);
                new DataInputStream(in).readFully(payload);
                for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
                Map<?, ?> request = gson.fromJson(new String(payload, "UTF-8"), Map.class);
                byte[] picture;
                synchronized (CommunityServer.class) {
                    picture = pictures.get(String.valueOf(request.get("sn")));
                }
                if (picture == null) continue;
                Thread.sleep(200); // a frame time
                out.write(0x82);
                if (picture.length < 126) {
                    out.write(picture.length);
                } else {
                    // Any picture of 126 bytes or more gets the 8-byte length form. RFC 6455 uses
                    // the 2-byte form, marked 126, for lengths up to 65535 and keeps the 8-byte
                    // form, marked 127, for larger ones. For example, a 1000-byte picture is sent
                    // as 127 followed by eight length bytes, where RFC 6455 would use 126 and two
                    // bytes.
                    out.write(127);
                    for (int shift = 56; shift >= 0; shift -= 8) out.write((int) ((long) picture.length >> shift) & 0xff);
                }
                out.write(picture);
                out.flush();
            }
        } catch (Exception closed) {
            // the app left the video screen
        }
    }

    private static String line(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c; (c = in.read()) >= 0 && c != '\n'; ) if (c != '\r') line.append((char) c);
        return line.toString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        }
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String all = bytes.toString("UTF-8") + (query == null ? "" : "&" + query);
        for (String pair : all.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }
}
