/*
 * Base manager for cloud file transfers that holds pending tasks in taskMap and passes transfer
 * events on to them. Subclasses create tasks and perform upload, download and cancel. Their
 * transfer code reports back through onProgress, onSuccess and onFailure, each of which looks the
 * task up by cloud path. A task's progress dialog is updated or dismissed and its weakly held
 * callbacks notified; finished or failed tasks are removed from the map.
 */
package com.elvatra.mvpframework.cloudFile;

import android.content.Context;

import com.elvatra.mvpframework.utils.LogUtil;
import com.elvatra.mvpframework.utils.MD5;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public abstract class CloudFileManage<T extends CloudFileTask> {
    /**
     * Event lookups use the cloud path as the key, so a task must be stored under its
     * getCloudPath() value to receive events.
     */
    public final HashMap<String, T> taskMap = new HashMap<>();
    protected final Context mContext;

    public CloudFileManage(Context context) {
        this.mContext = context;
    }

    public CloudFileTask getCloudFileTask(String key) {
        return taskMap.get(key);
    }

    /**
     * Events for a path not in the map, including events after the task finished, are ignored.
     */
    public void onProgress(String cloudPath, long currentSize, long totalSize) {
        CloudFileTask task = taskMap.get(cloudPath);
        if (task != null) {
            task.setCurrentSize(currentSize);
            task.setTotalSize(totalSize);
            LogUtil.d("进度" + task.getCloudPath() + " currentSize" + currentSize + " totalSize" + totalSize + "     getProgress:" +
                    task.getProgress());
            ProgressDialog progressDialog = task.getProgressDialog();
            if (progressDialog != null) {
                progressDialog.setProgress(task.getProgress());
            }
            List<WeakReference<ProgressCallback>> progressCallback = task.getProgressCallback();
            for (int i = 0; i < progressCallback.size(); i++) {
                // Callbacks are weakly referenced, so ones already garbage-collected are skipped
                // rather than removed.
                ProgressCallback callback = progressCallback.get(i).get();
                if (callback != null) {
                    callback.onProgress(task, currentSize, totalSize);
                }
            }
        }
    }

    public void onSuccess(String cloudPath) {
        CloudFileTask task = taskMap.get(cloudPath);
        if (task != null) {
            LogUtil.d("完成" + task.getCloudPath());
            ProgressDialog progressDialog = task.getProgressDialog();
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            List<WeakReference<CompletedCallback>> completeds = task.getCompletedCallback();
            LogUtil.d("completeds回调队列大小" + completeds.size());
            for (int i = 0; i < completeds.size(); i++) {
                CompletedCallback completed = completeds.get(i).get();
                LogUtil.d("completed回调对象" + completed);
                if (completed != null) {
                    completed.onSuccess(task);
                }
            }
            // Removal happens after all callbacks run, so a callback can still look the task up in
            // the map.
            taskMap.remove(cloudPath);
        }
    }

    public void onFailure(String cloudPath, Exception er) {
        CloudFileTask task = taskMap.get(cloudPath);
        if (task != null) {
            LogUtil.e("上传失败" + task.getCloudPath(), er);
            ProgressDialog progressDialog = task.getProgressDialog();
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            List<WeakReference<CompletedCallback>> completeds = task.getCompletedCallback();
            for (int i = 0; i < completeds.size(); i++) {
                CompletedCallback completed = completeds.get(i).get();
                if (completed != null) {
                    completed.onFailure(task, er);
                }
            }
            taskMap.remove(cloudPath);
        } else {
            // With no matching task the failure is only logged and no callback runs.
            LogUtil.e("上传失败", er);
        }
    }

    /**
     * 创建任务
     */
    public abstract T creatTask();

    /**
     * 上传
     */
    public abstract void upload(T cloudFileTask);

    /**
     * 下载
     */
    public abstract void download(T cloudFileTask);

    /**
     * 取消任务
     */
    public abstract void cancel(String key);

    public String getKey(String localPath, String cloudPath) {
        // The two paths are joined without a separator before hashing, e.g. a.png and d/u.png hash
        // the string a.pngd/u.png.
        return MD5.md5(localPath + cloudPath);
    }
}
