/*
 * Exercises the share and login helpers under Robolectric. Sharing is observed through the latest
 * toast, one field per line, with the platform name, title, text, link and image. The tests map
 * platform codes to names and share text on several platforms. They share an image fetched from a
 * local HTTP server, and show that a login listener's answer decides whether registration follows.
 */
package com.renvaren.mob.share;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.renvaren.mob.utils.SharePlatformTypeUtils;
import com.renvaren.mob.utils.login.LoginApi;
import com.renvaren.mob.utils.login.OnLoginListener;
import com.renvaren.mob.utils.login.UserInfo;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MobShareUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void platformCodesMapToShareSdkNames() {
        String[] names = new String[7];
        // Codes -1 to 5 fill indexes 0 to 6; codes 0 to 4 have names, while -1 and 5 give null.
        for (int code = -1; code < 6; code++) names[code + 1] = SharePlatformTypeUtils.getSharePlatform(code);
        assertArrayEquals(new String[]{null, "QQ", "QZone", "Wechat", "WechatMoments", "Facebook", null}, names);
    }

    @Test
    public void sharesTextAndLinkOnEachPath() {
        for (int code : new int[]{0, 2, 4}) { // QQ, WeChat, Facebook
            ShadowToast.reset();
            MobShareUtils.share(app, code, "title", "the text", "", "http://127.0.0.1/page");
            String[] shown = ShadowToast.getTextOfLatestToast().split("\n");
            assertEquals(SharePlatformTypeUtils.getSharePlatform(code), shown[0]);
            assertEquals("the text", shown[2]);
            assertEquals("http://127.0.0.1/page", shown[3]);
        }
        ShadowToast.reset();
        // Code 9 has no platform, so no toast is shown at all.
        MobShareUtils.share(app, 9, "title", "the text", "", "http://127.0.0.1/page");
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharesAnHttpImageFromItsDownloadedCopy() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/a.jpg", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/a.jpg");
            // Length 4 matches the four bytes written; any other path gets -1 and no body.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? 4 : -1);
            if (found) try (OutputStream out = exchange.getResponseBody()) {
                out.write(new byte[]{1, 2, 3, 4});
            }
            // Closed explicitly because the 404 branch never opens and closes the response body.
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            String image = shareAndWait(base + "/a.jpg");
            // A fetched image is shared from a downloaded copy whose path contains mobShareCache,
            // and a length of 4 shows the whole body was saved.
            assertTrue(image.contains("mobShareCache"));
            assertEquals(4, new File(image).length());
            // When the download fails, the image field keeps the original URL.
            assertEquals(base + "/a.jpg.missing", shareAndWait(base + "/a.jpg.missing"));
        } finally {
            server.stop(0);
        }
    }

    private String shareAndWait(String imgUrl) throws InterruptedException {
        ShadowToast.reset();
        MobShareUtils.share(app, 0, "title", "the text", imgUrl, "http://127.0.0.1/page");
        // The toast appears only after the image is handled, so this waits up to about five
        // seconds (100 × 50 ms), draining the main looper each time.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast().split("\n")[4];
    }

    @Test
    public void loginHandsTheUserToRegisterOnlyWhenLoginAccepts() {
        final List<Object> seen = new ArrayList<>();
        // Two passes with fresh LoginApi objects: the listener refuses first, then accepts.
        for (final boolean accept : new boolean[]{false, true}) {
            LoginApi api = new LoginApi();
            api.setPlatform("Wechat");
            api.setOnLoginListener(new OnLoginListener() {
                @Override
                public boolean onLogin(String platform, HashMap<String, Object> userData) {
                    seen.add(platform);
                    return accept;
                }

                @Override
                public boolean onRegister(UserInfo userData) {
                    seen.add(userData.getRealName());
                    return true;
                }
            });
            api.login(app);
        }
        // The refused pass records only the platform, while the accepted pass records the platform
        // and then the user's real name, so onRegister runs only after onLogin returns true.
        assertEquals("[Wechat, Wechat, Wechat guest]", seen.toString());
    }
}
