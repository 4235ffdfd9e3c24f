package com.renvaren.base.utils.cloudFile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.InetAddresses;
import android.os.Looper;

import com.elvatra.cloudfileoss.CloudFileOSSManage;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XMeatUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import standin.oss.OssServer;

/**
 * The base library's caller (README "Examples"): nothing in the app uploads a video, so after the
 * program's start this registers the framework's OSS manager and uploads a video with its screenshot
 * through VideoFileUploadUtils, against the OSS stand-in, then fetches each link that comes back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CloudUploadExampleTest.AndroidInetAddresses.class)
public class CloudUploadExampleTest {

    /**
     * As on Android, only an address literal is numeric (Robolectric counts every name it can resolve,
     * so the SDK would take the stand-in's localhost for an IP and send a null Host header).
     */
    @Implements(InetAddresses.class)
    public static class AndroidInetAddresses {
        @Implementation
        protected static boolean isNumericAddress(String address) {
            return address.matches("[0-9.]+") || address.contains(":");
        }
    }

    @BeforeClass
    public static void startStorage() throws Exception {
        OssServer.start(0);
        System.setProperty("oss.endpoint", OssServer.url());
    }

    @AfterClass
    public static void stopStorage() {
        OssServer.stop();
        System.clearProperty("oss.endpoint");
    }

    /** Kept as a screen keeps it while it uploads. */
    private VideoFileUploadUtils uploader;

    @Test
    public void uploadsVideoAndScreenshotAndTheLinksServeThem() throws Exception {
        X.setCloudFileManage(new CloudFileOSSManage(RuntimeEnvironment.getApplication()));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog dialog = new Dialog(activity);
        uploader = new VideoFileUploadUtils(activity, dialog);

        File screenshot = new File(activity.getFilesDir(), "screenshot.jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(screenshot)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        byte[] video = new byte[300 * 1024];
        new Random(7).nextBytes(video);
        File videoFile = new File(activity.getFilesDir(), "door.mp4");
        Files.write(videoFile.toPath(), video);

        List<String> links = upload(Arrays.asList(screenshot.getPath(), videoFile.getPath()));
        System.out.println("Uploaded: " + links);
        assertArrayEquals(Files.readAllBytes(screenshot.toPath()), fetch(links.get(0)));
        assertArrayEquals(video, fetch(links.get(1)));
        assertFalse(dialog.isShowing());

        // a link in place of the screenshot passes through; the video goes up again
        List<String> again = upload(Arrays.asList(links.get(0), videoFile.getPath()));
        System.out.println("Uploaded: " + again);
        assertEquals(links.get(0), again.get(0));
        assertArrayEquals(video, fetch(again.get(1)));

        // another video on the same uploader goes up, not the one before
        byte[] video2 = new byte[200 * 1024];
        new Random(8).nextBytes(video2);
        File gate = new File(activity.getFilesDir(), "gate.mp4");
        Files.write(gate.toPath(), video2);
        assertArrayEquals(video2, fetch(upload(Arrays.asList(links.get(0), gate.getPath())).get(1)));

        // a list that is not one screenshot and one video is refused: no dialog, no callback
        final List<String> refused = new ArrayList<>();
        uploader.upLoadVideoList(Arrays.asList(screenshot.getPath()),
                urlList -> refused.add("called"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(0, refused.size());
    }

    /** Uploads as a screen would, and waits on the main looper for the links. */
    private List<String> upload(List<String> list) throws Exception {
        final List<String> links = new ArrayList<>();
        uploader.upLoadVideoList(list, urlList -> links.addAll(urlList));
        for (int i = 0; i < 300 && links.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            System.gc(); // as on a device, the heap is collected while the upload runs
        }
        assertEquals(2, links.size());
        return links;
    }

    /** Fetches a link from the stand-in: the links name the service URL of the manifest. */
    private static byte[] fetch(String link) throws Exception {
        String base = XMeatUtil.getString("OSS_SERVICE_URL");
        assertNotNull(base);
        try (InputStream in = new URL(OssServer.url() + "/" + link.substring(base.length())).openStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; ) bytes.write(chunk, 0, n);
            return bytes.toByteArray();
        }
    }
}
