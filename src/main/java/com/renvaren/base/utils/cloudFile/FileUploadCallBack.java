/*
 * Receives one result per input path once a batch step finishes.
 */
package com.renvaren.base.utils.cloudFile;

import java.util.List;

/**
 * 上传/压缩完成的回调，列表与传入的路径一一对应
 */
public interface FileUploadCallBack {
    void callBack(List<String> urlList);
}
