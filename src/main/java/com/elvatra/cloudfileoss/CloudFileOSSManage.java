/*
 * Uploads files to an OSS bucket for the cloud-file framework. register installs one instance as
 * the framework's manager. upload records each task in the shared taskMap under its key and starts
 * an asynchronous put. The two callback fields read that key back from the request's callback
 * parameters and pass progress, success and failure events on to the base class's onProgress,
 * onSuccess and onFailure. cancel stops the running OSS request and drops its map entry, and
 * download does nothing.
 */
package com.elvatra.cloudfileoss;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.cloudFile.CloudFileManage;
import com.elvatra.mvpframework.utils.LogUtil;
import com.elvatra.mvpframework.utils.XMeatUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 阿里云oss上传
 */
public class CloudFileOSSManage extends CloudFileManage<CloudOSSTask> {
    private final String tag = CloudFileOSSManage.class.getName();

    /**
     * A single client built once here and shared by every upload.
     */
    private final OSSClient oss;

    private final String OSS_BUCKET_NAME;
    private final String OSS_SERVICE_URL;

    public CloudFileOSSManage(Context context) {
        super(context);
        // Credentials, endpoint, bucket and URL prefix are read once, during construction, and
        // kept in final fields, so a change only takes effect in a new instance.
        String ACCESS_KEY = XMeatUtil.getString("OSS_KEY");
        String ACCESS_KEY_SECRET = XMeatUtil.getString("OSS_SECRET");
        // The system property oss.endpoint, when set, points uploads at another server.
        String OSS_ENDPOINT = System.getProperty("oss.endpoint", XMeatUtil.getString("OSS_ENDPOINT"));
        // 获取存储空间的名字
        OSS_BUCKET_NAME = XMeatUtil.getString("OSS_BUCKET_NAME");
        // 获取服务器路径
        OSS_SERVICE_URL = XMeatUtil.getString("OSS_SERVICE_URL");
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(ACCESS_KEY, ACCESS_KEY_SECRET);
        oss = new OSSClient(context, OSS_ENDPOINT, credentialProvider);
    }

    @Override
    public CloudOSSTask creatTask() {
        return new CloudOSSTask();
    }

    @Override
    public void cancel(String key) {
        // Only a task whose OSS request has started is cancelled and removed. A key with no
        // started request stays in taskMap.
        CloudOSSTask task = taskMap.get(key);
        if (task != null && task.getOssAsyncTask() != null) {
            task.getOssAsyncTask().cancel();
            taskMap.remove(key);
        }
    }

    @Override
    public void upload(CloudOSSTask task) {
        // A second upload with a key already in taskMap is ignored, so the same key never starts
        // two parallel puts.
        CloudOSSTask cloudOSSTask = taskMap.get(task.getKey());
        if (cloudOSSTask != null) {
            return;
        }
        if (task.getProgressDialog() != null) {
            task.getProgressDialog().show();
        }
        taskMap.put(task.getKey(), task);

        // 上传到oss
        ossUoload(task);
        task.setDownload(false);
    }

    @Override
    public void download(CloudOSSTask task) {

    }

    // 注册
    public static void register(Context context) {
        X.setCloudFileManage(new CloudFileOSSManage(context));
    }

    /**
     * Turns each progress event back into its task key, falling back to an empty key when the
     * request has no callback params.
     */
    OSSProgressCallback ossProgressCallback = new OSSProgressCallback<PutObjectRequest>() {
        @Override
        public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            String key = "";
            if (request.getCallbackParam() != null) {
                key = request.getCallbackParam().get("key");
            }
            CloudFileOSSManage.this.onProgress(key, currentSize, totalSize);
        }
    };

    OSSCompletedCallback ossCompletedCallback = new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

        @Override
        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
            String key = "";
            if (request.getCallbackParam() != null) {
                key = request.getCallbackParam().get("key");
            }
            CloudFileOSSManage.this.onSuccess(key);

            LogUtil.d(tag + " UploadSuccess" + "  UploadFilePath:"
                    + request.getUploadFilePath() + " ObjectKey:"
                    + request.getObjectKey());
        }

        @Override
        public void onFailure(PutObjectRequest request, ClientException clientException,
                              ServiceException serviceException) {
            String key = "";
            if (request.getCallbackParam() != null) {
                key = request.getCallbackParam().get("key");
            }
            // 请求异常
            if (clientException != null) {
                CloudFileOSSManage.this.onFailure(key, clientException);
                clientException.printStackTrace();
            }
            // The two checks are independent, so if both exceptions are present onFailure runs
            // twice for the same request.
            if (serviceException != null) {
                CloudFileOSSManage.this.onFailure(key, serviceException);
                serviceException.printStackTrace();
            }
        }
    };

    /**
     * 上传文件到oss
     */
    private void ossUoload(CloudOSSTask task) {
        // The prefix is concatenated with no separator. For example, prefix "base/" and cloud path
        // "img/a.png" give "base/img/a.png", and the same cloud path becomes the object key in the
        // bucket.
        task.setUrl(OSS_SERVICE_URL + task.getCloudPath());
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(OSS_BUCKET_NAME, task.getCloudPath(), task.getLocalPath());
        // 异步上传时可以设置进度回调
        put.setProgressCallback(ossProgressCallback);
        Map<String, String> map = new HashMap<>();
        // The task key travels in the callback params, which lets the shared callbacks tell which
        // task an event belongs to. The handle stored from asyncPutObject below is what cancel
        // uses to stop the upload.
        map.put("key", task.getKey());
        put.setCallbackParam(map);
        //异步上传
        task.setOssAsyncTask(oss.asyncPutObject(put, ossCompletedCallback));
    }
}
