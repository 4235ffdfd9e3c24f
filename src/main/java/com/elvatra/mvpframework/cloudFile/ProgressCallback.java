/*
 * Receives byte counts while a cloud file task transfers.
 */
package com.elvatra.mvpframework.cloudFile;

public interface ProgressCallback {

    public void onProgress(CloudFileTask task, long currentSize, long totalSize);
}
