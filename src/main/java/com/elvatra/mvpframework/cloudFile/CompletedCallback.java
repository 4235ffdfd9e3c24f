/*
 * Receives the success or failure outcome of a cloud file task.
 */
package com.elvatra.mvpframework.cloudFile;

public interface CompletedCallback {

    void onSuccess(CloudFileTask task);

    void onFailure(CloudFileTask task, Exception er);

}
