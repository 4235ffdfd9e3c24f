/*
 * Describes one download: its URL, a key derived as the MD5 of that URL, the save path and
 * database set by the manager, and the listeners to notify. isDown treats a file as downloaded
 * only when it exists and its database record matches both its path and its modification time.
 */
package com.renvaren.base.utils.downloadFile;

import android.text.TextUtils;

import com.elvatra.db.DbManager;
import com.renvaren.base.utils.MyString;

import java.io.File;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class DownLoadFileTask {
    private String url;
    private String key;
    private String savePath;
    private DbManager dbManager;
    private List<DownLoadListener> downLoadListenerList = Collections.synchronizedList(new LinkedList());

    /**
     * The key changes only for a non-empty URL; an empty one keeps the earlier key, which is null
     * on a new task.
     */
    public void setUrl(String url) {
        this.url = url;
        if (!TextUtils.isEmpty(url)) {
            this.key = MyString.MD5Encode(url);
        }
    }

    public String getSavePath() {
        return savePath;
    }

    void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    void setDB(DbManager dbManager) {
        this.dbManager = dbManager;
    }

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }

    /**
     * 是否已经下载完毕了
     */
    public boolean isDown() {
        // Without a path there is nothing to check; a missing database makes the lookup below
        // throw, which is caught and gives false.
        if (TextUtils.isEmpty(savePath)) {
            return false;
        }
        File file = new File(savePath);
        if (!file.isFile()) {
            return false;
        }
        try {
            DownLoadFileEntity downLoadFileEntity = dbManager.findById(DownLoadFileEntity.class, key);
            if (downLoadFileEntity != null) {
                return file.lastModified() == downLoadFileEntity.getDownTime() && TextUtils.equals(file.getAbsolutePath(), downLoadFileEntity.getPath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Copies every listener of source without checking for duplicates, so a listener on both tasks
     * is notified twice.
     */
    void addListener(DownLoadFileTask source) {
        if (source != null) {
            downLoadListenerList.addAll(source.getAllListener());
        }
    }

    /**
     * Returns the live synchronized list, not a copy.
     */
    List<DownLoadListener> getAllListener() {
        return downLoadListenerList;
    }

    public void addListener(DownLoadListener downLoadListener) {
        if (downLoadListener != null && !downLoadListenerList.contains(downLoadListener)) {
            downLoadListenerList.add(downLoadListener);
        }
    }
}
