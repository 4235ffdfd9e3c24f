/*
 * Robolectric tests that launch the app's activities against two local servers: an in-process HTTP
 * server on a random loopback port, and LockAppServer. Their base URLs are set as system
 * properties before any test runs. The HTTP handler logs every request into requests as
 * "path?body" and answers from replies, so a test puts canned JSON into replies and then polls
 * with request or await. Both polling helpers idle the main looper, so callbacks the app posts
 * there get to run. requests and replies are static and shared across tests, and nothing here
 * removes a replies entry once it is added.
 */
package com.norvatra;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.bribevex.android.jwlandroidlib.utils.AesCipherUtils;
import com.norvatra.activity.*;
import com.sun.net.httpserver.HttpServer;

import standin.lock.LockAppServer;

import net.rentatix.lock.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The lock screens under their own Application (MyApp), with the app server (LockAppServer) and
 * a lock cloud answering what each test sets, both on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class LockScreensTest {
    /**
     * Bound in startServers and stopped in stopServers, so one server serves the whole class.
     */
    private static HttpServer server;
    /**
     * Written by the server's handler thread while request() iterates it on the test thread;
     * iterating a CopyOnWriteArrayList reads a snapshot, so it cannot throw
     * ConcurrentModificationException.
     */
    private static final List<String> requests = new CopyOnWriteArrayList<>();

    /** What the stand-ins answer, by path; other paths get 404. */
    private static final Map<String, String> replies = new HashMap<>();

    /** The lock cloud records each request (its AES param decrypted) and answers from replies. */
    @BeforeClass
    public static void startServers() throws Exception {
        // Port 0 lets the OS pick a free port, read back below through getAddress(); backlog 0
        // means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The single "/" context receives every path, so unknown paths reach the 404 branch rather
        // than the server's default handler.
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The raw query keeps the param value percent-encoded, so it is decoded exactly once
            // on the next lines.
            String query = exchange.getRequestURI().getRawQuery();
            // The "\\A" delimiter makes the whole body one token; an empty body gives no token,
            // and body becomes "".
            Scanner scanner = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
            String body = scanner.hasNext() ? scanner.next() : "";
            if (query != null && query.contains("param=")) {
                // Takes the text after the first "param=" up to the next "&" (6 is the length of
                // "param="); for "a=1&param=x%2By&b=2" this yields "x+y".
                String param = URLDecoder.decode(query.substring(query.indexOf("param=") + 6).split("&")[0], "UTF-8");
                // The decrypted parameter replaces the body, so the log holds plain fields such as
                // "id=t2" that tests match on.
                body = AesCipherUtils.decryptStringFromBase64("REPLACE_WITH_KEY", param);
            }
            // Logged before the reply lookup, so requests that get a 404 still show up in
            // requests.
            requests.add(path + "?" + body);
            String reply = replies.get(path);
            if (reply == null) {
                // A length of -1 sends no response body.
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            // A known length gives a fixed-length response; closing the stream in
            // try-with-resources completes the exchange.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Built after start so that the OS-chosen port is known; both cloud prefixes share this
        // server and one replies map.
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("lock.cloud.url", base + "/system/");
        System.setProperty("lock.service.url", base + "/LockSystem/");
        LockAppServer.start(0);
        // Read after LockAppServer.start, once the server's address exists.
        System.setProperty("lock.app.url", LockAppServer.url());
    }

    @AfterClass
    public static void stopServers() {
        // A delay of 0 stops the server without waiting for open exchanges to finish.
        server.stop(0);
        LockAppServer.stop();
    }

    /**
     * Saves a user, a token and a parsed user bean through Constant; screens that expect a stored
     * session need this to run first.
     */
    private static void signIn() {
        com.norvatra.data.User user = new com.norvatra.data.User();
        user.setId("u1");
        user.setName("mr_13800000000");
        Constant.saveUser(user);
        Constant.saveToken("t1");
        Constant.saveUserBean(com.alibaba.fastjson.JSON.parseObject(
                "{\"code\":200,\"data\":{\"id\":\"9\",\"mobile\":\"13800000000\"}}", com.norvatra.data.UserBean.class));
    }

    /** The first request to path since the test began, waiting up to 10 s for it. */
    private static String request(String path) throws InterruptedException {
        // Retries every 20 ms until 10 s have passed, which is at most about 500 passes; each pass
        // idles the main looper first, so queued work that sends the request can run.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            for (String request : requests) {
                // Matching "path?" rather than just the prefix keeps "/a" from matching a logged
                // "/ab?...". The entry is only the first one since the test began if that test
                // cleared requests.
                if (request.startsWith(path + "?")) {
                    return request;
                }
            }
        }
        throw new AssertionError("no request to " + path + " in " + requests);
    }

    private static Intent intent(Class<? extends Activity> screen) {
        // The Intent targets the Robolectric application as its context, as a real caller's Intent
        // would.
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), screen);
    }

    /**
     * Each screen opens from the Intent its caller sends, and every view it keeps is found. The
     * screens are reached once signed in, so a session is saved first.
     */
    @Test
    public void everyScreenOpensWithItsViews() throws Exception {
        signIn();
        // Each Intent carries the extras its screen reads while it sets up.
        Intent[] intents = {
                intent(MainActivity.class), intent(RegisterActivity.class), intent(ForgetActivity.class),
                intent(UpdatePwdActivity.class), intent(HomeActivity.class), intent(PersonActivity.class),
                intent(EditActivity.class).putExtra("type", "0").putExtra("content", "nick"),
                intent(AboutActivity.class), intent(IdeaActivity.class),
                intent(LockRecordActivity.class).putExtra("data", "d1"),
                intent(DeviceDetailActivity.class).putExtra("data", "d1"),
                intent(EditLockActivity.class).putExtra("type", 1).putExtra("deviceId", "d1").putExtra("name", "门"),
                intent(PasswordListActivity.class).putExtra("deviceId", "d1"),
                intent(UserListActivity.class).putExtra("deviceId", "d1"),
                intent(UserXListActivity.class).putExtra("type", 1).putExtra("deviceId", "d1").putExtra("userId", "u2").putExtra("passId", "p1"),
                intent(AddUserActivity.class).putExtra("type", 2).putExtra("deviceId", "d1").putExtra("passType", 1)
                        .putExtra("userId", "u2").putExtra("passId", "p1"),
                intent(AddLockActivity.class), intent(AddGuideActivity.class).putExtra("index", 2), intent(AddLock2Activity.class),
                intent(ConfigWifiActivity.class).putExtra("name", "门"),
                intent(LockVideoActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("incall", "i1")
                        .putExtra("deviceId", "d1").putExtra("Did", "SN1").putExtra("ip", "127.0.0.1").putExtra("deviceName", "门"),
                intent(LockSettingActivity.class).putExtra("deviceId", "d1").putExtra("incallId", "i1"),
                intent(SafeManagerActivity.class).putExtra("deviceId", "d1").putExtra("incallId", "i1"),
                intent(PasswordManagerActivity.class).putExtra("deviceId", "d1").putExtra("incallId", "i1"),
                intent(FingerManagerActivity.class).putExtra("deviceId", "d1").putExtra("incallId", "i1"),
                intent(AddFingerActivity.class).putExtra("type", "1").putExtra("deviceId", "d1").putExtra("incallId", "i1"),
                intent(AddPasswordActivity.class).putExtra("type", 3).putExtra("deviceId", "d1").putExtra("incallId", "i1"),
                intent(ImagePagerActivity.class).putStringArrayListExtra("image_urls", new ArrayList<>(Arrays.asList("/a.jpg", "/b.jpg")))
                        .putExtra("image_index", 1).putExtra("title", "记录"),
        };
        for (Intent intent : intents) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() runs the activity through create, start, resume and making it visible.
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            // Walks from the screen up to, but not including, Activity. Only classes in
            // com.norvatra.activity are checked, so View fields of library base classes are
            // skipped.
            for (Class<?> c = screen; c != Activity.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (View.class.isAssignableFrom(field.getType()) && c.getName().startsWith("com.norvatra.activity")) {
                        field.setAccessible(true);
                        String name = screen.getSimpleName() + "." + field.getName();
                        // LockVideoActivity declares textTitle but never uses it.
                        if (!name.equals("LockVideoActivity.textTitle")) {
                            // A null value means the field was never bound to a view during setup.
                            assertNotNull(name, field.get(activity));
                        }
                    }
                }
            }
            // A screen that finishes itself during setup passes without being shown.
            assertTrue(screen.getSimpleName(), activity.getWindow().getDecorView().isShown() || activity.isFinishing());
        }
    }

    /** Waits up to 10 s, running the main thread, until done holds. */
    private static void await(java.util.concurrent.Callable<Boolean> done) throws Exception {
        // done is checked before the deadline, so a condition that already holds returns at once;
        // once 10 s pass with done still false, the assertion fails.
        for (long end = System.currentTimeMillis() + 10000; !done.call(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A temporary password's menu acts on the row tapped last, not on the first one tapped. */
    @Test
    public void passwordMenuDeletesTheTappedRow() throws Exception {
        signIn();
        // Cleared so that request() only sees this test's traffic.
        requests.clear();
        // Two temporary rows, t1 (p1) and t2 (p2), with every other list empty.
        replies.put("/system/v6/user/getDevicePasswordUserList", "{\"response\":{\"code\":200,\"message\":\"ok\"},\"data\":{"
                + "\"admin\":[],\"alarm\":[],\"local\":[],\"normal\":[],\"temp\":["
                + "{\"id\":\"t1\",\"deviceId\":\"d1\",\"passwordId\":\"p1\",\"nickName\":\"A\",\"type\":\"7\"},"
                + "{\"id\":\"t2\",\"deviceId\":\"d1\",\"passwordId\":\"p2\",\"nickName\":\"B\",\"type\":\"7\"}]}}");
        PasswordManagerActivity activity = Robolectric.buildActivity(PasswordManagerActivity.class,
                intent(PasswordManagerActivity.class).putExtra("deviceId", "d1").putExtra("incallId", "i1")).setup().get();
        ListView list = activity.findViewById(R.id.list_view);
        // First waits for the list request, then for the adapter to hold both rows, since the
        // reply is handled asynchronously.
        request("/system/v6/user/getDevicePasswordUserList");
        await(() -> list.getAdapter().getCount() == 2);
        for (int row = 0; row < 2; row++) {
            // Passing a null convertView builds a fresh row view each time; row 0 (t1) is tapped
            // first and row 1 (t2) last.
            list.getAdapter().getView(row, null, list).findViewById(R.id.view_pass).performClick();
        }
        // The latest dialog is the one opened by the second tap.
        ShadowDialog.getLatestDialog().findViewById(R.id.text_d).performClick();
        // The decrypted body must name t2; "id=t1" here would mean the menu kept the first row
        // tapped.
        assertTrue(request("/system/v6/user/delTempPassword").contains("id=t2"));
    }
}
