/*
 * Prepares local files for upload. Images are compressed as a chain: zipImgList checks its inputs,
 * shows the dialog and calls zipNext, and each Luban result re-enters zipNext on the UI thread
 * until every path has an output. The result list also marks the chain's position. Videos are
 * copied in one blocking stream copy.
 */
package com.renvaren.base.utils.cloudFile;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.elvatra.mvpframework.utils.IOUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 上传前的文件处理：图片压缩、视频转存
 */
public class FileUploadUtils {

    /**
     * Compresses the images one after another into the cache while the dialog shows, then hands
     * back the local paths in the same order; an image that fails to compress is handed back as
     * it was. Closing the dialog or the activity stops the chain without a callback.
     */
    public static void zipImgList(Activity activity, Dialog dialog, List<String> paths, FileUploadCallBack callBack) {
        // Checked up front because the chain later calls methods on all four without null checks.
        if (activity == null || activity.isFinishing() || dialog == null || paths == null || callBack == null) {
            throw new IllegalArgumentException("activity, dialog, paths or callBack is null");
        }
        File dir = new File(activity.getCacheDir(), "LubanImg");
        dir.mkdirs();
        dialog.show();
        // The paths are copied so a caller changing its list later cannot shift the indices the
        // chain reads; done starts empty.
        zipNext(activity, dialog, new ArrayList<>(paths), new ArrayList<String>(), dir, callBack);
    }

    private static void zipNext(final Activity activity, final Dialog dialog, final List<String> paths,
                                final List<String> done, final File dir, final FileUploadCallBack callBack) {
        // Checked before each image, so a cancel takes effect at the next step, not in the middle
        // of a running compression.
        if (!dialog.isShowing() || activity.isFinishing()) {
            return;
        }
        // An empty input list ends here at once: the dialog is dismissed and the callback gets an
        // empty list.
        if (done.size() == paths.size()) {
            dialog.dismiss();
            callBack.callBack(done);
            return;
        }
        // The result count is the index of the next path: after two images, paths.get(2), the
        // third, is loaded.
        final String path = paths.get(done.size());
        Luban.with(activity)
                .load(Collections.singletonList(path))
                .ignoreBy(100)
                .setTargetDir(dir.getAbsolutePath())
                .setFocusAlpha(false)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // GIFs, in any letter case since the path is lowercased, and empty paths
                        // are excluded from compression.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        next(file.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        next(path);
                    }

                    private void next(final String result) {
                        // Results are applied on the UI thread, so done and the dialog are only
                        // touched there.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                done.add(result);
                                zipNext(activity, dialog, paths, done, dir, callBack);
                            }
                        });
                    }
                }).launch();
    }

    /**
     * Prepares a video for upload (blocking): writes it to outMp4, copying the stream as it is,
     * not re-encoded.
     */
    public static void createVideoCodecTask(Activity activity, String src, String outMp4) throws Exception {
        InputStream in = new FileInputStream(src);
        OutputStream out;
        try {
            // If the output cannot be opened, the input already opened is closed before
            // rethrowing.
            out = new FileOutputStream(outMp4);
        } catch (Exception e) {
            in.close();
            throw e;
        }
        try {
            IOUtil.copy(in, out);
        } finally {
            in.close();
            out.close();
        }
    }
}
