package com.norvatra.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;

import com.bribevex.android.jwlandroidlib.view.JwlVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Phone dialling and the call snapshots that the unlock records show.
 */
public class Utils {
    /** When the last snapshot of each call was taken, so that snapshots are spaced out. */
    private static final Map<String, Long> lastShot = new HashMap<>();

    /** Opens the dialler with the number filled in. */
    public static void callTel(String phone, Context context) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.replace(" ", "")));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static Bitmap getBitmapByPath(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Saves what the video view shows as dir/incallId_n.jpg, at most count pictures per call and
     * at least gapSeconds apart, and records their paths under the call's id in
     * jwlandroidlib.utils.Utils.mappingTag(), where the record list finds them.
     */
    @SuppressWarnings("unchecked")
    public static void createFileDirs(String dir, String incallId, JwlVideoView videoView, int gapSeconds, int count) {
        Map mapping = com.bribevex.android.jwlandroidlib.utils.Utils.mappingTag();
        String[] paths = (String[]) mapping.get(incallId);
        if (paths == null) {
            paths = new String[0];
        }
        Long last = lastShot.get(incallId);
        long now = System.currentTimeMillis();
        if (paths.length >= count || (last != null && now - last < gapSeconds * 1000L)
                || videoView.getWidth() == 0 || videoView.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(videoView.getWidth(), videoView.getHeight(), Bitmap.Config.ARGB_8888);
        videoView.draw(new Canvas(bitmap));
        File file = new File(dir, incallId + "_" + paths.length + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        lastShot.put(incallId, now);
        paths = Arrays.copyOf(paths, paths.length + 1);
        paths[paths.length - 1] = file.getAbsolutePath();
        mapping.put(incallId, paths);
    }
}
