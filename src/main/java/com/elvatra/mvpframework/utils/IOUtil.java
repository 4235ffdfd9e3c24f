/*
 * Static stream and file helpers: quiet closing of Closeables and Cursors, reading a whole stream
 * or a slice as bytes, reading and writing text in a charset that defaults to UTF-8, buffered
 * copying, and recursive deletion. The read, write and copy methods leave the streams they are
 * given open, so the caller must close them.
 */
package com.elvatra.mvpframework.utils;

import android.database.Cursor;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

/**
 * Description : IO相关操作的工具类
 */
public class IOUtil {

    private IOUtil() {
        // no instance
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable e) {
                // Failures while closing are logged and not rethrown, so cleanup code can call
                // this freely.
                LogUtil.d(e.getMessage(), e);
            }
        }
    }

    /**
     * 数据库中的Cursor是一个可以关闭的资源，和IO一样
     */
    public static void closeQuietly(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Throwable e) {
                LogUtil.d(e.getMessage(), e);
            }
        }
    }

    /**
     * 读取所有字节内容
     */
    public static byte[] readBytes(InputStream src) throws IOException {
        // Unbuffered streams are wrapped so the 1024-byte reads below go through a buffer.
        if (!(src instanceof BufferedInputStream)) {
            src = new BufferedInputStream(src);
        }
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            int len;
            while ((len = src.read(b)) != -1) {
                baos.write(b, 0, len);
            }
            // An empty stream gives an empty array; only the internal byte buffer is closed here.
            return baos.toByteArray();
        } finally {
            closeQuietly(baos);
        }
    }

    /**
     * 读取指定位置指定数量的字节数
     *
     * @param skip 跳过字节数量
     */
    public static byte[] readBytes(InputStream src, long skip, int len)
            throws IOException {
        // skip may move fewer bytes than asked, so the loop repeats until done, e.g. a 5000-byte
        // skip may take 2048 and then 2952.
        if (skip > 0) {
            long skipBytes = skip;
            while (skipBytes > 0) {
                long s = src.skip(skipBytes);
                if (s <= 0) {
                    // A skip that reports no progress ends skipping, and reading starts from
                    // wherever the stream then stands.
                    break;
                }
                skipBytes -= s;
            }
        }
        // Always returns exactly len bytes. If the stream ends first, an EOFException is thrown.
        byte[] buffer = new byte[len];
        for (int i = 0; i < len; i++) {
            int ch = src.read();
            if (ch == -1) {
                throw new EOFException("Stream ended after " + i + " of " + len + " bytes");
            }
            buffer[i] = (byte) ch;
        }
        return buffer;
    }

    public static String readStr(InputStream src) throws IOException {
        return readStr(src, "UTF-8");
    }

    public static String readStr(InputStream src, String charset)
            throws IOException {
        // A null or empty charset falls back to UTF-8; an unknown name makes InputStreamReader
        // throw.
        if (TextUtils.isEmpty(charset)) {
            charset = "UTF-8";
        }
        BufferedInputStream bin = src instanceof BufferedInputStream ? (BufferedInputStream) src
                : new BufferedInputStream(src);
        Reader reader = new InputStreamReader(bin, charset);
        char[] buffer = new char[1024];
        int len;
        StringBuilder builder = new StringBuilder();
        while ((len = reader.read(buffer)) >= 0) {
            builder.append(buffer, 0, len);
        }
        return builder.toString();
    }

    public static void writeStr(OutputStream out, String str)
            throws IOException {
        writeStr(out, str, "UTF-8");
    }

    public static void writeStr(OutputStream out, String str, String charset)
            throws IOException {
        if (TextUtils.isEmpty(charset)) {
            charset = "UTF-8";
        }
        // Flushes without closing the writer, so the caller's stream stays open.
        Writer writer = new OutputStreamWriter(out, charset);
        writer.write(str);
        writer.flush();
    }

    public static void copy(InputStream in, OutputStream out)
            throws IOException {
        if (!(in instanceof BufferedInputStream)) {
            in = new BufferedInputStream(in);
        }

        // Once the output is wrapped, the final flush is what pushes the last buffered bytes to
        // the caller's stream.
        if (!(out instanceof BufferedOutputStream)) {
            out = new BufferedOutputStream(out);
        }

        byte[] b = new byte[1024];
        int len;
        while ((len = in.read(b)) != -1) {
            out.write(b, 0, len);
        }
        out.flush();
    }

    /**
     * 删除文件或者文件夹，如果是文件夹，递归删除
     *
     * @return 是否删除成功，如果不存在返回true
     */
    public static boolean deleteFileOrDir(File file) {
        // A null or missing file counts as already deleted.
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isFile()) {
            return file.delete();
        }
        // Children go first because a directory must be empty before it can be deleted; their
        // results are ignored, so any child left behind shows up as the final delete returning
        // false.
        File[] subs = file.listFiles();
        if (subs != null) {
            for (File f : subs) {
                deleteFileOrDir(f);
            }
        }
        return file.delete();
    }
}
