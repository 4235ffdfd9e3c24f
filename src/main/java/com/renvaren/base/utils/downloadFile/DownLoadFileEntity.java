/*
 * Database row for a downloaded file, mapped by the Column annotations; id can only be set, not
 * read back.
 */
package com.renvaren.base.utils.downloadFile;

import com.elvatra.db.annotation.Column;

/**
 * 已下载文件的记录：键（URL的MD5）、保存路径和下载完成时文件的修改时间
 */
public class DownLoadFileEntity {
    @Column(name = "id", isId = true)
    private String id;
    @Column(name = "path")
    private String path;
    /**
     * A long value as given by the caller; nothing here checks it against the file.
     */
    @Column(name = "downTime")
    private long downTime;

    public void setId(String id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getDownTime() {
        return downTime;
    }

    public void setDownTime(long downTime) {
        this.downTime = downTime;
    }
}
