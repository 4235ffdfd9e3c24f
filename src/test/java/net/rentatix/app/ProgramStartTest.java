/*
 * Boots the app under Robolectric with native graphics against local HTTP servers and walks its
 * launch screens. The servers start and their addresses are published as system properties or into
 * BaseApi before any activity is built. start() shows MainActivity, then builds GuideActivity2
 * twice, first with no user and then with one set in X.user(). next() follows each splash to the
 * screen it opens. show() idles the main looper, gathers visible texts through collectTexts and
 * draws the decor view into a PNG.
 */
package net.rentatix.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.BaseApi;
import com.syronor.sdk.access.WebApiConstants;

import anative.yanyu.com.community.entity.UserInfoEntity;
import anative.yanyu.com.community.ui.guide.GuideActivity2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.community.CommunityServer;
import standin.intercom.IntercomServer;
import standin.lock.LockAppServer;
import standin.lock.LockCloudServer;

/**
 * The program's start (README "Start"): the stand-in servers on 127.0.0.1, the manifest's
 * Application, then each launcher (the app shell's, and the community app's splash with the screen it
 * leads to, logged out and logged in); prints the texts on screen and saves a screenshot of each
 * under target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStartTest {

    @BeforeClass
    public static void startServers() throws Exception {
        // The intercom server binds the fixed port 9700 while the property holds only the host.
        // The others start on 0, and their addresses are read back with url() after starting.
        IntercomServer.start(9700);
        System.setProperty(WebApiConstants.HTTP_SERVER_PROPERTY, "http://127.0.0.1");
        LockCloudServer.start(0);
        System.setProperty("lock.cloud.url", LockCloudServer.url());
        LockAppServer.start(0);
        System.setProperty("lock.app.url", LockAppServer.url());
        CommunityServer.start(0);
        // The community server's address goes into the static BaseApi field rather than a system
        // property.
        BaseApi.LOCAL_SERVER_URL = CommunityServer.url();
    }

    @AfterClass
    public static void stopServers() {
        IntercomServer.stop();
        LockCloudServer.stop();
        LockAppServer.stop();
        // A failing CommunityServer.stop is swallowed so the properties below are still cleared.
        try {
            CommunityServer.stop();
        } catch (Exception ignored) {
        }
        System.clearProperty(WebApiConstants.HTTP_SERVER_PROPERTY);
        System.clearProperty("lock.cloud.url");
        System.clearProperty("lock.app.url");
    }

    @Test
    public void start() throws Exception {
        // Printed before any activity is built, to show which Application class the manifest
        // produced.
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        List<String> texts = show(Robolectric.buildActivity(MainActivity.class).setup().visible().get(), "MainActivity");
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // At least one visible, non-empty TextView must be on MainActivity; the list itself is the
        // failure message.
        assertTrue(texts.toString(), !texts.isEmpty());

        // the community launcher: logged out, its splash leads to the login screen
        show(Robolectric.buildActivity(GuideActivity2.class).setup().visible().get(), "GuideActivity2");
        // next() polls until the splash's countdown has started a screen, then builds that screen.
        Activity login = next();
        show(login, "community-logged-out");
        assertTrue(login.getClass().getName(), login.getClass().getSimpleName().equals("LoginActivity"));

        // logged in, to the main screen with its three tabs
        UserInfoEntity user = new UserInfoEntity();
        user.setUid("1");
        // A user with uid 1 is what sends the second splash to the main screen instead of the
        // login screen.
        X.user().setUserInfo(user);
        // This splash is not shown or saved; only the screen it opens is.
        Robolectric.buildActivity(GuideActivity2.class).setup().visible().get();
        Activity main = next();
        show(main, "community-logged-in");
        // Matched by name suffix because MainActivity in this file resolves to the app shell's
        // class of the same simple name.
        assertTrue(main.getClass().getName(), main.getClass().getName().endsWith("ui.main.MainActivity"));
    }

    /** Waits for the splash's countdown and starts the screen it leads to. */
    private static Activity next() throws Exception {
        // Sleeping 100 ms between idles lets a countdown that runs on real time advance too; 100
        // rounds give about ten seconds before failing.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                // Robolectric only records the started intent, so the activity is built here from
                // its class name and that same intent, which keeps its extras.
                return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                        .setup().visible().get();
            }
            Thread.sleep(100);
        }
        throw new AssertionError("the splash started no screen");
    }

    private static List<String> show(Activity activity, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        View decor = activity.getWindow().getDecorView();
        collectTexts(decor, texts);
        System.out.println("On screen (" + activity.getClass().getName() + "):");
        for (String text : texts) System.out.println("  " + text.replace('\n', ' '));

        // Math.max keeps the bitmap at least 1x1, because createBitmap rejects a zero width or
        // height, which a decor view that was never laid out would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start/" + name + ".png");
        // Creates target/start, relative to the working directory, on first use; the result is
        // ignored because the folder may already exist.
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that is INVISIBLE or GONE is skipped along with all its children, so only what
        // could be seen is collected.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty TextViews are left out, so the list has no blank entries.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
