/*
 * Blocking HTTP download helpers built on HttpURLConnection: isHttp checks a link's scheme and
 * downloadFile writes the body to disk.
 */
package com.renvaren.base.utils.cloudFile;

import com.elvatra.mvpframework.utils.IOUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件下载（阻塞，须在子线程调用）
 */
public class FileDownUtils {

    public static boolean isHttp(String url) {
        if (url == null) {
            return false;
        }
        String s = url.trim().toLowerCase();
        return s.startsWith("http://") || s.startsWith("https://");
    }

    /**
     * Downloads url into savePath through a temporary file, so a failed download leaves no file
     * at savePath.
     *
     * @return true when the whole body was saved
     */
    public static boolean downloadFile(String url, String savePath) {
        File target = new File(savePath);
        File temp = new File(savePath + ".tmp");
        HttpURLConnection connection = null;
        try {
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Gives up after 15 s without a connection or 30 s without data, and the catch then
            // returns false.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Any code other than 200 returns false before a file is opened.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(temp);
            try {
                IOUtil.copy(in, out);
            } finally {
                out.close();
                in.close();
            }
            // An existing file is removed first, since File.renameTo may fail when the target
            // exists.
            target.delete();
            return temp.renameTo(target);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // After a successful rename the temporary file no longer exists; after any failure
            // this removes the partial download.
            temp.delete();
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
