/*
 * Checks FileUploadUtils.zipImgList on two small local files. The dialog is showing right after
 * the call. The callback, run through the main looper, receives the files' absolute paths in input
 * order, and the dialog is closed by then.
 */
package com.renvaren.base.utils.cloudFile;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.elvatra.mvpframework.XApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = XApplication.class)
public class FileUploadUtilsTest {

    @Test
    public void zipImgListHandsBackLocalFilesInOrderAndClosesTheDialog() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File first = new File(activity.getCacheDir(), "first.jpg");
        File second = new File(activity.getCacheDir(), "second.gif");
        for (File f : Arrays.asList(first, second)) {
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(new byte[]{1, 2, 3});
            }
        }
        Dialog dialog = new Dialog(activity);
        // A one-element array lets the lambda store the list, since a captured local must be
        // effectively final.
        final List<?>[] result = new List[1];
        FileUploadUtils.zipImgList(activity, dialog, Arrays.asList(first.getPath(), second.getPath()),
                urlList -> result[0] = urlList);
        assertTrue(dialog.isShowing());

        // The callback arrives asynchronously, so the paused main looper is drained every 10 ms
        // until it has run, for at most five seconds; if it never runs, the assertion fails
        // against null.
        long end = System.currentTimeMillis() + 5000;
        while (result[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(Arrays.asList(first.getAbsolutePath(), second.getAbsolutePath()), result[0]);
        assertFalse(dialog.isShowing());
    }
}
