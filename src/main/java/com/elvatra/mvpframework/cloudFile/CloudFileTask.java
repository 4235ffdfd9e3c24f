/*
 * Describes one cloud file transfer: local and cloud paths, URL, an optional attached object,
 * transfer flags, byte counters, a progress dialog and lists of weakly referenced completion and
 * progress callbacks. upload() and download() hand the task to the manager from X.cloudFile(),
 * which updates the counters and calls the callbacks. The cloud path and the key are generated on
 * first read and then cached.
 */
package com.elvatra.mvpframework.cloudFile;

import android.text.TextUtils;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XDateUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class CloudFileTask {
    protected String localPath;
    protected String url;
    private String key;
    protected String cloudPath;
    protected Object obj;

    private boolean isDownload;
    private boolean isCloseDialogUpload;//关闭上传时的框 默认false
    private boolean isBurst;
    private boolean isResumable;//当前请求是否支持断点续传 默认false
    private ProgressDialog progressDialog;
    private long currentSize;
    private long totalSize;

    /**
     * Both lists hold WeakReference entries, so the task does not keep a registered callback
     * alive; the caller must hold its own reference to it.
     */
    private List<WeakReference<CompletedCallback>> completedCallback = new ArrayList<>();
    private List<WeakReference<ProgressCallback>> progressCallback = new ArrayList<>();

    public List<WeakReference<CompletedCallback>> getCompletedCallback() {
        // A null list set through the setter is replaced by an empty one on the next read.
        if (completedCallback == null) {
            completedCallback = new ArrayList<>();
        }
        return completedCallback;
    }

    public void setCompletedCallback(List<WeakReference<CompletedCallback>> completedCallback) {
        this.completedCallback = completedCallback;
    }

    public List<WeakReference<ProgressCallback>> getProgressCallback() {
        if (progressCallback == null) {
            progressCallback = new ArrayList<>();
        }
        return progressCallback;
    }

    public void setProgressCallback(List<WeakReference<ProgressCallback>> progressCallback) {
        this.progressCallback = progressCallback;
    }

    public boolean isBurst() {
        return isBurst;
    }

    public void setBurst(boolean burst) {
        isBurst = burst;
    }

    public boolean isResumable() {
        return isResumable;
    }

    public void setResumable(boolean resumable) {
        isResumable = resumable;
    }

    public ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    public void setProgressDialog(ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    public boolean isCloseDialogUpload() {
        return isCloseDialogUpload;
    }

    public void setCloseDialogUpload(boolean closeDialogUpload) {
        isCloseDialogUpload = closeDialogUpload;
    }

    public boolean isDownload() {
        return isDownload;
    }

    public void setDownload(boolean download) {
        isDownload = download;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public String getLocalPath() {
        return localPath;
    }

    public CloudFileTask setLocalPath(String localPath) {
        this.localPath = localPath;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCloudPath(String cloudPath) {
        this.cloudPath = cloudPath;
    }

    public <T> T getObj() {
        // The cast is unchecked; a mismatch shows up as a ClassCastException where the caller
        // assigns the result.
        return (T) obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public int getProgress() {
        // Float division gives a whole percentage, e.g. 50 of 200 bytes gives 0.25 * 100 = 25;
        // with totalSize 0 and currentSize 0 the NaN casts to 0.
        return (int)(((float)currentSize / totalSize) * 100);
    }

    /**
     * 获取文件路径
     * <p>
     * 云文件路径 由日期+uuid
     */
    public String getCloudPath() {
        // Generated once and cached, e.g. date/uuid.png for local path a/b.png; the extension is
        // copied from the last dot in the file name.
        if (TextUtils.isEmpty(cloudPath)) {
            // A date folder plus a random UUID name gives each task its own path.
            cloudPath = XDateUtil.getCurrentDate("yyyy-MM-dd") + "/" + UUID.randomUUID().toString();
            if (!TextUtils.isEmpty(localPath)) {
                int index = localPath.lastIndexOf(".");
                // No extension is copied when there is no dot, when the last dot lies in a
                // directory name as in /dir.v2/file, or when the dot ends the path.
                if (!(index == -1 || index <= localPath.lastIndexOf("/") || index == localPath.length() - 1)) {
                    cloudPath += localPath.substring(index, localPath.length());
                }
            }
            // Extensions written .JPEG or .jpeg are stored as .jpg.
            cloudPath = cloudPath.replaceAll(".JPEG", ".jpg").replaceAll(".jpeg", ".jpg");
        }
        return cloudPath;
    }

    /**
     * 添加完成的回调
     */
    public CloudFileTask addCompletedCallback(CompletedCallback callback) {
        // The list holds WeakReference objects, so any reference to the same callback is removed
        // before it is added again.
        for (int i = getCompletedCallback().size() - 1; i >= 0; i--) {
            if (getCompletedCallback().get(i).get() == callback) {
                getCompletedCallback().remove(i);
            }
        }
        getCompletedCallback().add(new WeakReference(callback));
        return this;
    }

    public void addProgressCallback(ProgressCallback callback) {
        // Unlike addCompletedCallback, this does not remove an earlier entry, so a callback added
        // twice reports twice.
        getProgressCallback().add(new WeakReference(callback));
    }

    /**
     * 上传
     */
    public void upload() {
        X.cloudFile().upload(this);
    }

    /**
     * 下载
     */
    public void download() {
        X.cloudFile().download(this);
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * 未设置时由本地路径和云路径生成
     */
    public String getKey() {
        if (TextUtils.isEmpty(key)) {
            // The key is built from the cloudPath field as it stands, not from getCloudPath(), so
            // its value depends on whether the cloud path was generated or set before the first
            // call.
            key = X.cloudFile().getKey(localPath, cloudPath);
        }
        return key;
    }

}
