// A plain stand-in for the lock cloud (the `v6/...` API of the lock SDK, read from the system property
// lock.cloud.url), on 127.0.0.1. It keeps in memory what it is sent: virtual users and their tokens,
// devices bound to users, device names and settings, passwords, fingerprints, device users, alarm
// contacts, unlock records and incoming calls. Each request is a GET whose `param` is the SDK's AES
// query string; each reply is the `{response:{code,message},data}` envelope, AES-encrypted as the SDK
// reads it. A token that is not the user's current one gets code 301. It commands no lock: the call
// server (CallServer) stands for the lock in a call and reports here what the lock did.
package standin.lock;

import com.bribevex.android.jwlandroidlib.utils.AesCipherUtils;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class LockCloudServer {
    /** The keys the SDK uses: requests are encrypted with the first, replies decrypted with the second. */
    static final String REQUEST_KEY = "REPLACE_WITH_KEY";
    static final String REPLY_KEY = "YOUR_DECRYPTION_KEY";

    private static HttpServer server;
    private static final Gson gson = new Gson();
    private static final AtomicInteger ids = new AtomicInteger(1000);
    /** login -> virtual user */
    private static final Map<String, VirtualUser> users = new LinkedHashMap<>();
    /** device id -> device */
    private static final Map<String, Device> devices = new LinkedHashMap<>();
    private static final List<Incall> incalls = new ArrayList<>();

    static class VirtualUser {
        String id, login, password, phoneNumber, token, firstPage, clientId;
    }

    static class Binding {
        int type, status = 7;

        Binding(int type) {
            this.type = type;
        }
    }

    static class Device {
        String deviceId, serialNumber, deviceName, productName = "JWL", batteryPower = "100", version = "1.0", wifiSSID = "";
        int status = 7;
        final Map<String, Binding> users = new LinkedHashMap<>();
        final Map<String, Integer> setting = new LinkedHashMap<>();
        final List<Password> passwords = new ArrayList<>();
        final List<Finger> fingers = new ArrayList<>();
        final List<Contact> contacts = new ArrayList<>();
        final List<Log> logs = new ArrayList<>();
        /** the fingerprint type the lock is reading during a call, or null */
        String fingerInput;

        Device() {
            for (String key : new String[]{"audio", "irMonitor", "irWarning", "irWarningTime", "openDoorRecord", "passwordModeVal", "safeModeVal"}) {
                setting.put(key, 0);
            }
        }
    }

    /** Field names as ReponseDevicePasswordBean reads them. */
    static class Password {
        String deviceId, id, passwordId, passwordUserId, nickName, pinyinName, type, invalidtime, usetime;
    }

    /** Field names as ReponseDeviceFingerBean reads them. */
    static class Finger {
        String deviceId, fingerId, fingerprintUserId, id, nickName, type;
    }

    static class Contact {
        String id, nickName, phone;
        transient String passwordOrFingerprint, type;
    }

    static class Log {
        String deviceName, deviceSN, logId, openLockTime, userName, fingerId, fingerName, picUrl, incallId;
        int openLockType;
    }

    static class Incall {
        int incallType;
        String incallId, deviceId, deviceSerialNumber, serverIp, deviceName;
        transient String userId;
    }

    public static synchronized void start(int port) throws IOException {
        if (server != null) return;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", LockCloudServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        server = null;
    }

    /** The base URL to give lock.cloud.url. */
    public static String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/system/";
    }

    /**
     * Seeds a lock as if it had been bound by the virtual user of this login and password (who
     * becomes its admin; the user is created, with the phone number, when missing). Gives the
     * device id.
     */
    public static synchronized String addDevice(String login, String password, String phoneNumber, String serialNumber, String deviceName) {
        VirtualUser user = users.get(login);
        if (user == null) user = register(login, password, phoneNumber);
        return bind(user, serialNumber, deviceName, "").deviceId;
    }

    /**
     * Seeds a ring at the door of the lock with this serial, for every user of the lock, with the
     * call server at serverIp. Gives the incall id.
     */
    public static synchronized String incomingCall(String serialNumber, String serverIp) {
        Device device = bySerial(serialNumber);
        Incall incall = new Incall();
        incall.incallId = "c" + ids.incrementAndGet();
        incall.deviceId = device.deviceId;
        incall.deviceSerialNumber = device.serialNumber;
        incall.deviceName = device.deviceName;
        incall.serverIp = serverIp;
        incalls.add(incall);
        return incall.incallId;
    }

    /** Whether a virtual user of this login has been registered. */
    public static synchronized boolean hasUser(String login) {
        return users.containsKey(login);
    }

    /** The lock with this serial reports that it was opened. */
    public static synchronized void unlocked(String serialNumber, int openLockType, String userId) {
        Device device = bySerial(serialNumber);
        if (device == null) return;
        Log log = new Log();
        for (Incall incall : incalls) {
            if (incall.deviceId.equals(device.deviceId)) log.incallId = incall.incallId;
        }
        log.logId = "l" + ids.incrementAndGet();
        log.openLockTime = String.valueOf(System.currentTimeMillis());
        log.openLockType = openLockType;
        for (VirtualUser user : users.values()) {
            if (user.id.equals(userId)) log.userName = user.login;
        }
        device.logs.add(0, log);
    }

    /** The lock with this serial applies a setting command of the call channel (its type and value). */
    static synchronized boolean lockCommand(String serialNumber, int type, String value) {
        Device device = bySerial(serialNumber);
        if (device == null) return false;
        String[] settings = {"openDoorRecord", "irWarningTime", "irWarning", "irMonitor", "passwordModeVal", "safeModeVal"};
        if (type >= 3 && type <= 8) {
            if (!value.matches("\\d+")) return false;
            device.setting.put(settings[type - 3], Integer.parseInt(value));
        } else if (type == 9) {
            return device.fingers.removeIf(f -> f.fingerId.equals(value));
        } else if (type == 10) {
            device.fingerInput = value;
        } else if (type == 11) {
            device.fingerInput = null;
        } else if (type == 12) {
            return device.passwords.removeIf(p -> p.passwordId.equals(value));
        } else if (type == 14) {
            String[] typeAndPassword = value.split(",", 3);
            if (typeAndPassword.length < 2 || typeAndPassword[1].isEmpty()) return false;
            Password password = new Password();
            password.type = typeAndPassword[0];
            password.nickName = password.passwordId = String.valueOf(device.passwords.size() + 1);
            if (typeAndPassword.length == 3 && !typeAndPassword[2].isEmpty()) password.nickName = typeAndPassword[2];
            addPassword(device, password);
        } else if (type == 16) {
            if (device.fingerInput == null) return false;
            Finger finger = new Finger();
            finger.deviceId = device.deviceId;
            finger.id = "f" + ids.incrementAndGet();
            finger.fingerId = finger.fingerprintUserId = String.valueOf(device.fingers.size() + 1);
            finger.type = device.fingerInput;
            finger.nickName = value;
            device.fingers.add(finger);
            device.fingerInput = null;
        }
        return true;
    }

    /** The call at the lock with this serial has ended. */
    static synchronized void hungUp(String serialNumber) {
        incalls.removeIf(i -> i.deviceSerialNumber.equals(serialNumber));
    }

    private static VirtualUser register(String login, String password, String phoneNumber) {
        VirtualUser user = new VirtualUser();
        user.id = "u" + ids.incrementAndGet();
        user.login = login;
        user.password = password;
        user.phoneNumber = phoneNumber;
        users.put(login, user);
        return user;
    }

    private static Device bind(VirtualUser user, String serialNumber, String deviceName, String ssid) {
        Device device = bySerial(serialNumber);
        if (device == null) {
            device = new Device();
            device.deviceId = "d" + ids.incrementAndGet();
            device.serialNumber = serialNumber;
            devices.put(device.deviceId, device);
        }
        device.deviceName = deviceName;
        device.wifiSSID = ssid;
        device.users.put(user.id, new Binding(device.users.isEmpty() ? 1 : 2));
        return device;
    }

    private static Device bySerial(String serialNumber) {
        for (Device device : devices.values()) {
            if (device.serialNumber.equals(serialNumber)) return device;
        }
        return null;
    }

    private static void addPassword(Device device, Password password) {
        password.deviceId = device.deviceId;
        password.id = "p" + ids.incrementAndGet();
        password.passwordUserId = password.id;
        password.pinyinName = password.nickName;
        device.passwords.add(password);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        path = path.substring(path.indexOf("v6/") + 3);
        Map<String, String> p = params(exchange.getRequestURI().getRawQuery());
        Map<String, Object> reply = new LinkedHashMap<>();
        Map<String, Object> data = new LinkedHashMap<>();
        int code;
        String message = "success";
        synchronized (LockCloudServer.class) {
            VirtualUser me = null;
            for (VirtualUser user : users.values()) {
                if (user.id.equals(p.get("userId")) && user.token != null && user.token.equals(p.get("token"))) me = user;
            }
            Device device = devices.get(p.get("deviceId"));
            Binding binding = device == null || me == null ? null : device.users.get(me.id);
            code = 200;
            if (path.startsWith("virtualuser/") && !path.endsWith("updatephonenumber")) {
                VirtualUser user = users.get(p.get("login"));
                if (path.endsWith("register")) {
                    if (user != null) {
                        code = 201;
                        message = "用户已存在";
                    } else {
                        register(p.get("login"), p.get("password"), p.get("phoneNumber"));
                    }
                } else if (path.endsWith("relogin")) {
                    if (user == null || !user.password.equals(p.get("password"))) {
                        code = 202;
                        message = user == null ? "用户不存在" : "用户名或密码错误";
                    } else {
                        user.token = UUID.randomUUID().toString().replace("-", "");
                        data.put("userId", user.id);
                        data.put("token", user.token);
                        data.put("phoneNumber", user.phoneNumber);
                    }
                } else {
                    code = 404;
                }
            } else if (me == null) {
                code = 301;
                message = "token失效";
            } else if (p.containsKey("deviceId") && binding == null && !path.equals("device/incallLogs")
                    && !path.equals("device/delIncallLogs")) {
                code = 203;
                message = "设备不存在";
            } else try {
                switch (path) {
                    case "virtualuser/updatephonenumber":
                        me.phoneNumber = p.get("phoneNumber");
                        break;
                    case "user/logout":
                        me.token = null;
                        break;
                    case "user/androidClient":
                        me.clientId = p.get("clientId");
                        break;
                    case "device/getDeviceList": {
                        List<Object> list = new ArrayList<>();
                        for (Device d : devices.values()) {
                            if (d.users.containsKey(me.id)) list.add(deviceEntry(d, me));
                        }
                        data.put("devices", list);
                        data.put("cameras", new ArrayList<>());
                        break;
                    }
                    case "device/getDeviceDetail":
                        data.put("devices", new ArrayList<>(Arrays.asList(deviceEntry(device, me))));
                        break;
                    case "device/setFirstPage":
                        me.firstPage = device.deviceId;
                        break;
                    case "device/setDeviceUserStatus":
                        device.status = Integer.parseInt(p.get("deviceUserStatus"));
                        break;
                    case "device/updateDeviceName":
                        device.deviceName = p.get("deviceName");
                        break;
                    case "device/deleteDevice":
                        device.users.remove(me.id);
                        if (binding.type == 1 || device.users.isEmpty()) devices.remove(device.deviceId);
                        break;
                    case "device/bindDevice": {
                        String serial = p.get("serialNumber");
                        Device bound = serial == null ? null : bySerial(serial);
                        if (serial == null || serial.isEmpty()) {
                            code = 206;
                            message = "缺少设备序列号";
                        } else if (bound != null && !bound.users.isEmpty() && !bound.users.containsKey(me.id)) {
                            code = 204;
                            message = "设备已被绑定";
                        } else {
                            bound = bind(me, serial, p.get("deviceName"), p.get("ssid"));
                            bound.version = p.get("version");
                            data.put("deviceId", bound.deviceId);
                        }
                        break;
                    }
                    case "device/queryBindResult":
                        code = 205;
                        for (Device d : devices.values()) {
                            if (d.users.containsKey(me.id) && d.deviceName.equals(p.get("deviceName"))) code = 200;
                        }
                        break;
                    case "device/getDeviceSetting":
                        data.put("deviceSetting", device.setting);
                        break;
                    case "device/incallLogs": {
                        List<Log> logs = new ArrayList<>();
                        String wanted = p.get("deviceId");
                        for (Device d : devices.values()) {
                            if (!d.users.containsKey(me.id) || (wanted != null && !wanted.isEmpty() && !wanted.equals(d.deviceId))) continue;
                            for (Log log : d.logs) {
                                log.deviceName = d.deviceName;
                                log.deviceSN = d.serialNumber;
                                logs.add(log);
                            }
                        }
                        data.put("incallLogs", logs);
                        break;
                    }
                    case "device/delIncallLogs":
                        for (Device d : devices.values()) {
                            if (d.users.containsKey(me.id)) d.logs.removeIf(l -> l.logId.equals(p.get("logId")));
                        }
                        break;
                    case "user/getDevicePasswordUserList": {
                        String[] groups = {"normal", "alarm", "admin", "temp", "local"};
                        String[] types = {"1", "2", "3", "7", "8"};
                        for (int i = 0; i < groups.length; i++) {
                            List<Password> group = new ArrayList<>();
                            for (Password password : device.passwords) {
                                if (types[i].equals(password.type)) group.add(password);
                            }
                            data.put(groups[i], group);
                        }
                        break;
                    }
                    case "user/updateTempPassword": {
                        Password password = new Password();
                        password.type = "7";
                        password.passwordId = p.get("password");
                        password.nickName = p.get("nickName");
                        password.usetime = p.get("usetime");
                        password.invalidtime = p.get("invalidtime");
                        addPassword(device, password);
                        break;
                    }
                    case "user/delTempPassword":
                        device.passwords.removeIf(pw -> pw.id.equals(p.get("id")) && "7".equals(pw.type));
                        break;
                    case "user/modifyPasswordName":
                        for (Password password : device.passwords) {
                            if (password.id.equals(p.get("id"))) password.nickName = password.pinyinName = p.get("nickName");
                        }
                        break;
                    case "user/getDeviceFingerprintUserList": {
                        String[] groups = {"normal", "alarm", "admin", "local"};
                        for (int i = 0; i < groups.length; i++) {
                            List<Finger> group = new ArrayList<>();
                            for (Finger finger : device.fingers) {
                                if (String.valueOf(i + 1).equals(finger.type) || (i == 3 && "8".equals(finger.type))) group.add(finger);
                            }
                            data.put(groups[i], group);
                        }
                        break;
                    }
                    case "user/modifyFingerName":
                        for (Finger finger : device.fingers) {
                            if (finger.id.equals(p.get("id"))) finger.nickName = p.get("nickName");
                        }
                        break;
                    case "user/getDeviceUserList": {
                        List<Object> list = new ArrayList<>();
                        for (Map.Entry<String, Binding> entry : device.users.entrySet()) {
                            Map<String, Object> user = new LinkedHashMap<>();
                            for (VirtualUser u : users.values()) {
                                if (u.id.equals(entry.getKey())) {
                                    user.put("id", u.id);
                                    user.put("name", u.phoneNumber);
                                }
                            }
                            Map<String, Object> row = new LinkedHashMap<>();
                            row.put("deviceUserStatus", entry.getValue().status);
                            row.put("deviceUserType", entry.getValue().type);
                            row.put("user", user);
                            list.add(row);
                        }
                        data.put("deviceUsers", list);
                        break;
                    }
                    case "user/manageDeviceUserStatus": {
                        Binding other = device.users.get(p.get("deviceUserId"));
                        if (binding.type != 1 || other == null) {
                            code = 206;
                            message = "没有权限";
                        } else {
                            other.status = Integer.parseInt(p.get("deviceUserStatus"));
                        }
                        break;
                    }
                    case "user/addDeviceUserSingle": {
                        VirtualUser added = null;
                        for (VirtualUser u : users.values()) {
                            if (u.phoneNumber != null && u.phoneNumber.equals(p.get("phoneNumber"))) added = u;
                        }
                        if (added == null) {
                            code = 207;
                            message = "用户不存在";
                        } else if (!device.users.containsKey(added.id)) {
                            device.users.put(added.id, new Binding(2));
                        }
                        break;
                    }
                    case "user/getAlarmContactsList": {
                        List<Contact> list = new ArrayList<>();
                        for (Contact contact : device.contacts) {
                            if (contact.passwordOrFingerprint.equals(p.get("passwordOrFingerprint")) && contact.type.equals(p.get("type"))) list.add(contact);
                        }
                        data.put("alarmContacts", list);
                        break;
                    }
                    case "user/addAlarmContacts": {
                        String[] nickAndPhone = p.get("nickNamePhone").split(",", 2);
                        Contact contact = new Contact();
                        contact.id = "a" + ids.incrementAndGet();
                        contact.nickName = nickAndPhone[0];
                        contact.phone = nickAndPhone.length > 1 ? nickAndPhone[1] : "";
                        contact.passwordOrFingerprint = p.get("passwordOrFingerprint");
                        contact.type = p.get("type");
                        device.contacts.add(contact);
                        break;
                    }
                    case "user/delAlarmContacts":
                        device.contacts.removeIf(c -> c.id.equals(p.get("id")));
                        break;
                    case "call/checkIncall":
                        for (Incall incall : incalls) {
                            Device d = devices.get(incall.deviceId);
                            boolean mine = incall.userId == null ? d != null && d.users.containsKey(me.id) : incall.userId.equals(me.id);
                            if (mine) data.put("incall", incall);
                        }
                        break;
                    case "call/incallRedirectUser":
                        code = 208;
                        message = "通话不存在";
                        for (Incall incall : incalls) {
                            if (incall.incallId.equals(p.get("incallId"))) {
                                incall.userId = p.get("redirectUserId");
                                code = 200;
                                message = "success";
                            }
                        }
                        break;
                    default:
                        code = 404;
                        message = "not found";
                }
            } catch (RuntimeException e) {
                code = 400;
                message = "参数错误";
            }
        }
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("code", code);
        response.put("message", message);
        reply.put("response", response);
        reply.put("data", data);
        byte[] body = AesCipherUtils.encryptStringToBase64(REPLY_KEY, gson.toJson(reply)).getBytes("UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A row of getDeviceList / getDeviceDetail for this user. */
    private static Map<String, Object> deviceEntry(Device device, VirtualUser me) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("batteryPower", device.batteryPower);
        d.put("deviceId", device.deviceId);
        d.put("deviceName", device.deviceName);
        d.put("productName", device.productName);
        d.put("serialNumber", device.serialNumber);
        d.put("status", device.status);
        d.put("version", device.version);
        d.put("wifiSSID", device.wifiSSID);
        Binding binding = device.users.get(me.id);
        String admin = "";
        for (Map.Entry<String, Binding> entry : device.users.entrySet()) {
            for (VirtualUser u : users.values()) {
                if (entry.getValue().type == 1 && u.id.equals(entry.getKey())) admin = u.phoneNumber;
            }
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("device", d);
        row.put("deviceUserManager", admin);
        row.put("deviceUserSize", device.users.size());
        row.put("deviceUserStatus", device.deviceId.equals(me.firstPage) ? 1 : binding.status);
        row.put("deviceUserType", binding.type);
        row.put("isLastVersion", true);
        return row;
    }

    /** The decrypted `param` of a request, as a map. */
    private static Map<String, String> params(String rawQuery) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (rawQuery == null) return map;
        for (String pair : rawQuery.split("&")) {
            if (!pair.startsWith("param=")) continue;
            String plain = AesCipherUtils.decryptStringFromBase64(REQUEST_KEY, URLDecoder.decode(pair.substring(6), "UTF-8"));
            if (plain == null) return map;
            for (String kv : plain.split("&")) {
                String[] parts = kv.split("=", 2);
                map.put(parts[0], parts.length > 1 ? parts[1] : "");
            }
        }
        return map;
    }
}
