/*
 * Uploads a pair of local or remote media entries to cloud storage while a progress dialog is
 * shown, then passes the resulting links to a callback. Entry 0 is a cover image and entry 1 is a
 * video. upLoadList resets the shared state and makes a per-task folder, then runs the image step
 * and the video step in turn. Each step passes an entry starting with "http" through as-is;
 * otherwise it compresses the file locally and uploads it with a CloudFileTask. A failed upload
 * re-enters its own step, and the chain stops early only when the dialog is no longer showing or
 * the activity is finishing.
 */
package com.renvaren.base.utils.cloudFile;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.cloudFile.CloudFileTask;
import com.elvatra.mvpframework.cloudFile.CompletedCallback;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.MyString;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

class VideoFileUploadUtils {
    private Activity activity;
    private Dialog dialog;
    private File cacheDir;
    private FileUploadCallBack ossUploadCallBack;
    private File taskDir;
    /**
     * The two input entries: index 0 is the image, index 1 is the video.
     */
    private List<String> fileList = new ArrayList();
    /**
     * Result links, appended in step order so the video link ends up at index 1.
     */
    private List<String> urlList = new ArrayList<>();
    /**
     * 是否上传视频截图
     */
    private boolean uploadScreenshot;
    /**
     * Null until the video step picks a file to upload; upLoadList resets it for each new job.
     */
    private String tempOutVideoPath;
    /**
     * The task holds its callback weakly, so the running upload's callback is kept here; else a
     * garbage collection during the upload loses its result.
     */
    private CompletedCallback completedCallback;

    /**
     * 必须在有Dialog的activity中使用
     *
     * @param activity 当前的activity
     * @param dialog   进度条
     */
    public VideoFileUploadUtils(Activity activity, Dialog dialog) throws IllegalArgumentException {
        this.activity = activity;
        this.dialog = dialog;
        // Thrown before any folder is created, so a rejected instance leaves nothing on disk.
        if (activity == null || activity.isFinishing() || dialog == null) {
            throw new IllegalArgumentException("activity or dialog is null");
        }
        cacheDir = new File(activity.getCacheDir(), "VideoCodec");
        // A plain file with the folder's name would stop mkdirs, so it is deleted first.
        if (cacheDir.isFile()) {
            cacheDir.delete();
        }
        cacheDir.mkdirs();
    }

    /**
     * 上传本地/网络的图片和视频
     *
     * @param list     本地的路径或者网络的链接
     * @param callBack 返回上传好的链接
     */
    public void upLoadVideoList(List<String> list, FileUploadCallBack callBack) {
        upLoadVideoList(list, callBack, true);
    }

    /**
     * 上传本地/网络的图片和视频
     *
     * @param list             本地的路径或者网络的链接
     * @param callBack         返回上传好的链接
     * @param uploadScreenshot 是否上传视频截图
     */
    public void upLoadVideoList(List<String> list, FileUploadCallBack callBack, boolean uploadScreenshot) {
        // The flag stays on the instance; calling upLoadList directly reuses the last value, which
        // is false on a new instance.
        this.uploadScreenshot = uploadScreenshot;
        upLoadList(list, callBack);
    }

    /**
     * 上传本地或者网络的图片和视频
     *
     * @param list 本地的路径或者网络的链接
     */
    public void upLoadList(List<String> list, FileUploadCallBack ossUploadCallBack) {
        // Only lists of exactly two entries with a callback are accepted; anything else returns
        // silently, with no dialog and no callback.
        if (EmptyUtils.isEmpty(list) || ossUploadCallBack == null || list.size() != 2) {
            return;
        }
        fileList.clear();
        urlList.clear();
        tempOutVideoPath = null;
        fileList.addAll(list);
        this.ossUploadCallBack = ossUploadCallBack;
        // The later steps go on only while the dialog is showing, so it must be visible before the
        // first step runs; dismissing it elsewhere cancels the chain.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog.show();
        // The folder is cacheDir/MD5 of the video entry/current millis, so repeated uploads of the
        // same video get separate folders.
        File f = new File(cacheDir, MyString.MD5Encode(list.get(1)));
        taskDir = new File(f, "" + System.currentTimeMillis());
        if (taskDir.isFile()) {
            taskDir.delete();
        }
        taskDir.mkdirs();
        if (uploadScreenshot) {
            uploadImage();
        } else {
            // The empty placeholder keeps the video link at index 1 when no image is uploaded.
            urlList.add("");
            uploadVideo();
        }
    }

    private void uploadImage() {
        // These guards are the only exit from the retry loop other than success.
        if (!dialog.isShowing() || activity.isFinishing()) {
            return;
        }
        String url = fileList.get(0);
        // The prefix test also matches "https"; such an entry is reported unchanged without
        // uploading.
        if (url.indexOf("http") == 0) {
            //是网络图片
            urlList.add(url);
            uploadVideo();
            return;
        }
        List<String> list = new ArrayList<>();
        list.add(url);
        // Compresses the one image into taskDir; images under Luban's ignoreBy size are left as
        // they are, and GIFs and empty paths are excluded by the filter below.
        Luban.with(activity)
                .load(list)
                .ignoreBy(100)
                .setTargetDir(taskDir.getAbsolutePath()) //压缩后保存图片的缓存路径
                .setFocusAlpha(false)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        sendImageHttp(file.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Log.e("MSDY", "压缩失败" + e.toString());
                        // If compression fails, the original file is uploaded instead.
                        sendImageHttp(fileList.get(0));
                    }
                }).launch();
    }


    private void sendImageHttp(String localPath) {
        CloudFileTask task = X.cloudFile().creatTask();
        // An empty link or a failure goes back to uploadImage, which compresses and uploads again;
        // a success records the link and moves on to the video.
        task.addCompletedCallback(completedCallback = new CompletedCallback() {
            private String url = null;

            @Override
            public void onSuccess(final CloudFileTask task) {
                this.url = task.getUrl();
                finish();
            }

            @Override
            public void onFailure(final CloudFileTask task, Exception e) {
                e.printStackTrace();
                Log.e("MSDY", e.toString());
                url = null;
                finish();
            }

            private void finish() {
                if (!activity.isFinishing()) {
                    // The next step is posted to the UI thread, where the dialog checks and the
                    // list updates of the other steps also run.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (TextUtils.isEmpty(url)) {
                                uploadImage();
                            } else {
                                urlList.add(url);
                                uploadVideo();
                            }
                        }
                    });
                }
            }
        });
        task.setLocalPath(localPath);
        task.upload();
    }

    /**
     * Checks run in order: a remote link, then an already-compressed file from an earlier try,
     * then a fresh compression.
     */
    private void uploadVideo() {
        if (!dialog.isShowing() || activity.isFinishing()) {
            return;
        }
        String url = fileList.get(1);
        if (url.indexOf("http") == 0) {
            //是网络视频
            urlList.add(url);
            uploadOk();
            return;
        }
        if (!TextUtils.isEmpty(tempOutVideoPath)) {
            //压缩过直接上传
            sendVideoHttp(tempOutVideoPath);
            return;
        }
        // The upload is started only after createVideoCodecTask returns, so compression runs on
        // this separate thread rather than the UI thread; on any exception the original file is
        // uploaded instead.
        new Thread() {
            @Override
            public void run() {
                String url = fileList.get(1);

                // The output file is named after the current millis inside the task folder.
                String taskFile = new File(taskDir, System.currentTimeMillis() + ".mp4").getAbsolutePath();
                try {
                    FileUploadUtils.createVideoCodecTask(activity, url, taskFile);
                    sendVideoHttp(taskFile);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("MSDY", "视频压缩失败:" + e.toString());
                    sendVideoHttp(url);
                }
            }
        }.start();
    }

    /**
     * May be called from the compression thread, so the task itself is created and started on the
     * UI thread.
     */
    private void sendVideoHttp(String tempOutVideoPath) {
        // Remembered so that a failed upload retries the same file without compressing again. It
        // is cleared when a new upload starts.
        this.tempOutVideoPath = tempOutVideoPath;
        // If the activity is finishing, no upload starts and the callback is never called.
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CloudFileTask task = X.cloudFile().creatTask();
                    // On failure, uploadVideo sees tempOutVideoPath set and uploads the same file
                    // again without recompressing.
                    task.addCompletedCallback(completedCallback = new CompletedCallback() {
                        private String url = null;

                        @Override
                        public void onSuccess(final CloudFileTask task) {
                            url = task.getUrl();
                            finish();
                        }

                        @Override
                        public void onFailure(final CloudFileTask task, Exception e) {
                            e.printStackTrace();
                            Log.e("MSDY", e.toString());
                            url = null;
                            finish();
                        }

                        private void finish() {
                            if (!activity.isFinishing()) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (TextUtils.isEmpty(url)) {
                                            uploadVideo();
                                        } else {
                                            urlList.add(url);
                                            uploadOk();
                                        }
                                    }
                                });
                            }
                        }
                    });
                    task.setLocalPath(VideoFileUploadUtils.this.tempOutVideoPath);
                    task.upload();
                }
            });
        }
    }

    /**
     * Hands over urlList itself, which the next upLoadList call clears.
     */
    private void uploadOk() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        if (ossUploadCallBack != null) {
            ossUploadCallBack.callBack(urlList);
        }
    }
}
