/*
 * Runs HttpManager against a local com.sun HttpServer that is started for each test on a free
 * port. The server's handler records each request's raw query by path and chooses its reply by the
 * path's last segment. Two tests check what was sent through those recorded queries. They wait on
 * Capture for the parsed replies or errors. The lock.cloud.url system property is set to the
 * server's /system/ base before each test and cleared after it.
 */
package com.bribevex.android.jwlandroidlib.use;

import com.bribevex.android.jwlandroidlib.ResponseBean.ReposeHomeBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseDeviceListBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseUserListBean;
import com.bribevex.android.jwlandroidlib.utils.AesCipherUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class JwlHttpCoreTest {
    private HttpServer server;
    /**
     * Raw query of the latest request for each path, guarded because the server thread writes it
     * while the test thread reads it.
     */
    private final Map<String, String> queries = new HashMap<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 binds a free port, which is read back through getAddress for the property below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/system/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            synchronized (queries) {
                queries.put(path, exchange.getRequestURI().getRawQuery());
            }
            String body;
            // Replies by the last path segment: an encrypted body with code 200 and one device,
            // plain JSON with code 301, or text that is not JSON.
            if (path.endsWith("getDeviceDetail")) {
                body = AesCipherUtils.encryptStringToBase64("YOUR_DECRYPTION_KEY",
                        "{\"response\":{\"code\":200,\"message\":\"ok\"},\"data\":{\"devices\":[{\"device\":{\"deviceId\":\"d1\",\"deviceName\":\"Front door\"}}]}}");
            } else if (path.endsWith("getDeviceList")) {
                body = "{\"response\":{\"code\":301,\"message\":\"token expired\"},\"data\":{\"devices\":[],\"cameras\":[]}}";
            } else {
                body = "not a reply";
            }
            byte[] bytes = body.getBytes("UTF-8");
            // The exact byte count is sent as the content length before the body.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Base URL ending in /system/, the context handled above.
        System.setProperty("lock.cloud.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/system/");
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty("lock.cloud.url");
    }

    private Map<String, String> split(String text, String separator) throws Exception {
        Map<String, String> map = new HashMap<>();
        for (String pair : text.split(separator)) {
            // A limit of 2 keeps any '=' inside a value, such as Base64 padding, within that
            // value.
            String[] kv = pair.split("=", 2);
            map.put(kv[0], kv[1]);
        }
        return map;
    }

    @Test
    public void requestCarriesAesParamAndVerAndAesReplyIsDecoded() throws Exception {
        Capture<ReposeHomeBean> reply = new Capture<>();
        new HttpManager(RuntimeEnvironment.getApplication()).getDeviceDetail("u1", "t1", "d1", reply);
        // Blocks until the reply or an error reaches the callback.
        reply.await();

        Map<String, String> query = new HashMap<>();
        // Values are URL-decoded only after splitting, so an encoded '&' or '=' cannot break a
        // pair apart.
        for (Map.Entry<String, String> e : split(queries.get("/system/v6/device/getDeviceDetail"), "&").entrySet()) {
            query.put(e.getKey(), URLDecoder.decode(e.getValue(), "UTF-8"));
        }
        // ver travels in the clear beside the encrypted param.
        assertEquals("2.8.0", query.get("ver"));
        Map<String, String> expected = new HashMap<>();
        expected.put("userId", "u1");
        expected.put("token", "t1");
        expected.put("deviceId", "d1");
        // param decrypts to the userId, token and deviceId pairs joined by '&'.
        assertEquals(expected, split(AesCipherUtils.decryptStringFromBase64("REPLACE_WITH_KEY", query.get("param")), "&"));

        assertNull(reply.error);
        assertEquals(200, reply.value.getResponse().getCode());
        // The encrypted reply was decrypted and parsed down to the device's name.
        assertEquals("Front door", reply.value.getData().getDevices().get(0).getDevice().getDeviceName());
    }

    @Test
    public void plainJsonReplyIsReadAsIsAndAnUnreadableOneIsAnError() throws Exception {
        HttpManager manager = new HttpManager(RuntimeEnvironment.getApplication());
        Capture<ResponseDeviceListBean> list = new Capture<>();
        manager.getDeviceList("u1", "t1", list);
        list.await();
        // A 301 code in readable JSON still arrives as a value, not as an error.
        assertEquals(301, list.value.getResponse().getCode());
        assertEquals("token expired", list.value.getResponse().getMessage());
        assertEquals(0, list.value.getData().getDevices().size());

        Capture<ResponseUserListBean> users = new Capture<>();
        manager.getDeviceUserList("u1", "t1", "d1", users);
        users.await();
        // A body that cannot be parsed ends in httpException and leaves value unset.
        assertNull(users.value);
        assertNotNull(users.error);
    }
}
