/*
 * Measures and deletes directory trees without recursion, keeping a queue of directories still to
 * visit, and applies both operations to the app's internal and external cache directories. getSize
 * and deleteDirectory report progress through optional listeners. getCacheSize and
 * deleteCacheDirectory run them once per directory and wrap the caller's listener in package
 * classes. These wrappers forward progress at most once per 350 ms and fold the first directory's
 * result into the second's. A null or missing directory counts as size 0 or as already deleted.
 */
package com.renvaren.base.utils;

import android.content.Context;

import java.io.File;
import java.util.LinkedList;

/**
 * 清理缓存工具类 计算缓存大小 清理缓存数据
 */
public class ClearCacheUtils {

    /**
     * 计算文件夹大小
     */
    public static long getSize(File f, SizeListener listener) {
        // The first loop handles f's direct children and queues its subdirectories, then the while
        // loop drains the queue breadth-first. onChange gets the running total after each file,
        // and once more with the final total just before onEnd.
        long size = 0;
        if (f != null && f.exists()) {
            if (f.isFile()) {
                size = f.length();
            } else {
                LinkedList<File> dirs = new LinkedList<>();
                File[] files = f.listFiles();
                if (files != null) {
                    for (File temp : files) {
                        if (temp.isDirectory()) {
                            dirs.add(temp);
                        } else {
                            size += temp.length();
                            if (listener != null) {
                                listener.onChange(size);
                            }
                        }
                    }
                }
                File tmp;
                while (!dirs.isEmpty()) {
                    tmp = dirs.removeFirst();
                    files = tmp.listFiles();
                    if (files != null) {
                        for (File temp : files) {
                            if (temp.isDirectory()) {
                                dirs.add(temp);
                            } else {
                                size += temp.length();
                                if (listener != null) {
                                    listener.onChange(size);
                                }
                            }
                        }
                    }
                }
            }
        }
        if (listener != null) {
            listener.onChange(size);
            listener.onEnd(size);
        }
        return size;
    }

    /**
     * 删除文件夹
     */
    public static boolean deleteDirectory(File f, DelListener listener) {
        if (f != null && f.exists()) {
            if (f.isFile()) {
                // A plain file is removed directly, and the result below comes from whether it
                // still exists afterwards.
                f.delete();
            } else {
                LinkedList<File> dirs = new LinkedList<>();
                LinkedList<File> dirs2 = new LinkedList<>();
                dirs.add(0, f);
                File tmp;
                while (dirs.size() > 0) {
                    tmp = dirs.remove(0);
                    File[] files = tmp.listFiles();
                    if (files != null) {
                        for (int i = 0; i < files.length; i++) {
                            if (files[i].isFile()) {
                                if (listener != null) {
                                    listener.onDel(files[i]);
                                }
                                files[i].delete();
                            } else {
                                dirs.add(files[i]);
                            }
                        }
                    }
                    // Each visited directory is recorded in visit order, so a parent always comes
                    // before its children.
                    dirs2.add(tmp);
                }
                // Walking the record backwards removes children before parents: for root/a/b the
                // order is b, a, root, so each directory is already empty when it is deleted.
                for (int i = dirs2.size() - 1; i >= 0; i--) {
                    if (listener != null) {
                        listener.onDel(dirs2.get(i));
                    }
                    dirs2.get(i).delete();
                }
            }
            if (listener != null) {
                listener.onEnd(!f.exists());
            }
            return !f.exists();
        } else {
            if (listener != null) {
                listener.onEnd(true);
            }
            return true;
        }
    }

    /**
     * 计算缓存大小
     */
    public static long getCacheSize(Context context, SizeListener listener) {
        // The internal scan's onEnd is swallowed so the caller never sees a partial total; its
        // onChange progress still goes through.
        long size = getSize(context.getCacheDir(), new SizeListenerPackage(listener) {
            @Override
            public void onEnd(long total) {
                // Only the external scan reports the combined total through onEnd.
            }
        });
        // The second wrapper adds the internal size to every value it forwards: 2000 internal
        // bytes plus 500 external gives onEnd(2500). getExternalCacheDir can return null, which
        // getSize counts as 0.
        size += getSize(context.getExternalCacheDir(), new SizeListenerPackage(listener, size));
        return size;
    }

    /**
     * 删除缓存数据
     */
    public static boolean deleteCacheDirectory(Context context, DelListener listener) {
        boolean del = deleteDirectory(context.getCacheDir(), new DelListenerPackage(listener));
        // The delete call comes before && so the external cache is still cleared when the internal
        // one failed. Unlike getCacheSize, the first wrapper forwards onEnd. The caller therefore
        // receives onEnd after each directory, and the second call carries the combined result.
        del = deleteDirectory(context.getExternalCacheDir(), new DelListenerPackage(listener, del)) && del;
        return del;
    }

    /**
     * 监听器
     */
    public interface SizeListener {

        void onChange(long size);

        void onEnd(long size);
    }

    /**
     * 监听器
     */
    public interface DelListener {

        void onDel(File del);

        void onEnd(boolean isDel);
    }

    /**
     * 监听器
     */
    public static class SizeListenerPackage implements SizeListener {

        private SizeListener listener;
        private long oldSize;
        private long time;

        public SizeListenerPackage(SizeListener listener) {
            this(listener, 0);
        }

        public SizeListenerPackage(SizeListener listener, long oldSize) {
            this.listener = listener;
            this.oldSize = oldSize;
        }

        @Override
        public void onChange(long size) {
            // time starts at 0, so the first call always passes. Later calls within 350 ms of the
            // last forwarded one are dropped, while onEnd is never rate-limited.
            if (listener != null && System.currentTimeMillis() - time > 350) {
                time = System.currentTimeMillis();
                listener.onChange(oldSize + size);
            }
        }

        @Override
        public void onEnd(long size) {
            if (listener != null) {
                listener.onEnd(oldSize + size);
            }
        }
    }

    /**
     * 监听器
     */
    public static class DelListenerPackage implements DelListener {

        private DelListener listener;
        private boolean oldIsDel;
        private long time;

        public DelListenerPackage(DelListener listener) {
            this(listener, true);
        }

        public DelListenerPackage(DelListener listener, boolean oldIsDel) {
            this.listener = listener;
            this.oldIsDel = oldIsDel;
        }

        @Override
        public void onDel(File del) {
            if (listener != null && System.currentTimeMillis() - time > 350) {
                time = System.currentTimeMillis();
                listener.onDel(del);
            }
        }

        @Override
        public void onEnd(boolean isDel) {
            if (listener != null) {
                // The combined result is true only if this deletion and the earlier one both
                // succeeded.
                listener.onEnd(oldIsDel && isDel);
            }
        }
    }
}
