package com.renvaren.base.utils.downloadFile;

import android.content.Context;

/**
 * 下载文件管理器
 * 1、先创建接入文件任务，然后调用addTask
 * 2、此类可多次初始化，同一时刻只一个下载文件的管理类
 * 3、可将下载任务累加到已有下载任务中
 * 4、此类实现了数据库创建、文件保存（已经下载就不在下载），创建文件任务放入任务中、直接执行回调
 */
public interface DownLoadFileManager {
    /**
     * 初始化
     */
    void init(Context context);

    /**
     * 添加任务
     */
    void addTask(DownLoadFileTask downLoadFileTask);

    /**
     * 获取任务
     *
     * @param key KEY
     */
    DownLoadFileTask getTask(String key);
}
