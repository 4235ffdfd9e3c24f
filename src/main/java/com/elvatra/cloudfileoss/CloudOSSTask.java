/*
 * An upload task that also holds the handle of its running OSS request, set when the upload starts
 * and used by the manager to cancel it.
 */
package com.elvatra.cloudfileoss;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.elvatra.mvpframework.cloudFile.CloudFileTask;

public class CloudOSSTask extends CloudFileTask {

    private OSSAsyncTask ossAsyncTask;// OSS取消任务

    public OSSAsyncTask getOssAsyncTask() {
        return ossAsyncTask;
    }

    public void setOssAsyncTask(OSSAsyncTask ossAsyncTask) {
        this.ossAsyncTask = ossAsyncTask;
    }
}
