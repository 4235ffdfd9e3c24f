package net.rentatix.app;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syronor.sdk.access.WebApiConstants;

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

import standin.intercom.IntercomServer;
import standin.lock.LockAppServer;
import standin.lock.LockCloudServer;

/**
 * The program's start (README "Start"): the stand-in servers on 127.0.0.1, the manifest's
 * Application, then the launcher; prints the texts on screen and saves a screenshot under target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStartTest {

    @BeforeClass
    public static void startServers() throws Exception {
        IntercomServer.start(9700);
        System.setProperty(WebApiConstants.HTTP_SERVER_PROPERTY, "http://127.0.0.1");
        LockCloudServer.start(0);
        System.setProperty("lock.cloud.url", LockCloudServer.url());
        LockAppServer.start(0);
        System.setProperty("lock.app.url", LockAppServer.url());
    }

    @AfterClass
    public static void stopServers() {
        IntercomServer.stop();
        LockCloudServer.stop();
        LockAppServer.stop();
        System.clearProperty(WebApiConstants.HTTP_SERVER_PROPERTY);
        System.clearProperty("lock.cloud.url");
        System.clearProperty("lock.app.url");
    }

    @Test
    public void start() throws Exception {
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        List<String> texts = new ArrayList<>();
        View decor = activity.getWindow().getDecorView();
        collectTexts(decor, texts);
        System.out.println("On screen (" + activity.getClass().getName() + "):");
        for (String text : texts) System.out.println("  " + text.replace('\n', ' '));

        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start/MainActivity.png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertTrue(texts.toString(), !texts.isEmpty());
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
