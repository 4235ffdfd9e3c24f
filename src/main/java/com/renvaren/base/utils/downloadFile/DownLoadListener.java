/*
 * Callbacks the download manager invokes when a task's download succeeds or fails.
 */
package com.renvaren.base.utils.downloadFile;

public interface DownLoadListener {
    void downSuccess(DownLoadFileTask task);

    void downError(DownLoadFileTask task);
}
