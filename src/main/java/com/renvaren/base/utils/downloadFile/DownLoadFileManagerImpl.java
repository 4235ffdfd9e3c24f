/*
 * A single shared download manager that fetches files into a cache folder on a pool of ten
 * threads. It removes duplicates by task key and records finished files in a SQLite table. addTask
 * sets the task's save path and database, then does one of three things: calls back at once for a
 * recorded file, merges listeners into a running task with the same key, or queues a new download.
 * The worker saves the record, removes the task from the running map and notifies listeners, all
 * under the same lock that addTask takes. init must run before addTask, since only init sets
 * context and cacheDir.
 */
package com.renvaren.base.utils.downloadFile;

import android.content.Context;
import android.os.Environment;

import com.elvatra.db.DbManager;
import com.elvatra.db.DbManagerImpl;
import com.elvatra.db.sqlite.SqlInfo;
import com.elvatra.db.sqlite.SqlInfoBuilder;
import com.elvatra.db.table.TableEntity;
import com.renvaren.base.utils.cloudFile.FileDownUtils;

import java.io.File;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownLoadFileManagerImpl implements DownLoadFileManager {
    private Context context;
    private final static DownLoadFileManager downLoadFileManager = new DownLoadFileManagerImpl();
    private File cacheDir;
    private DbManager db;
    /**
     * Guards database creation, addTask and download completion, so a task cannot finish between
     * addTask's lookup and its listener merge.
     */
    private Object lock = new Object();
    /**
     * At most ten downloads run at once; further ones wait in the pool's queue.
     */
    private ExecutorService fixedThreadPool = Executors.newFixedThreadPool(10);
    /**
     * Running tasks by key; an entry is removed when its download ends, whether it succeeds or
     * fails.
     */
    private Map<String, DownLoadFileTask> map = Collections.synchronizedMap(new LinkedHashMap());

    private DownLoadFileManagerImpl() {
    }

    public static DownLoadFileManager getInstance() {
        return downLoadFileManager;
    }

    @Override
    @Deprecated
    public void init(Context context) {
        this.context = context;
        // External cache is used when external storage is mounted, otherwise the internal cache.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheDir = context.getExternalCacheDir();
        } else {
            cacheDir = context.getCacheDir();
        }
        cacheDir = new File(cacheDir, "downloadFile");
        cacheDir.mkdirs();
        getDB();
    }

    /**
     * Creates the database at most once, with the table; if creation throws, db stays null and the
     * next call tries again.
     */
    DbManager getDB() {
        if (db == null) {
            synchronized (lock) {
                if (db == null) {
                    try {
                        DbManager.DaoConfig config = new DbManager.DaoConfig();
                        config.setDbDir(context.getFilesDir());
                        config.setDbVersion(1);
                        config.setDbOpenListener(new DbManager.DbOpenListener() {
                            @Override
                            public void onDbOpened(DbManager db) {
                                // 开启WAL
                                db.getDatabase().enableWriteAheadLogging();
                            }
                        });
                        config.setDbName("DownLoadFileManager.db");
                        db = DbManagerImpl.getInstance(config);
                        createTable(DownLoadFileEntity.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return db;
    }

    /**
     * Issues the create statement only when the table is missing; errors are printed and ignored.
     */
    private void createTable(Class entityType) {
        try {
            TableEntity table = db.getTable(entityType);
            if (!table.tableIsExist()) {
                SqlInfo info = SqlInfoBuilder.buildCreateTableSqlInfo(table);
                db.execNonQuery(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addTask(final DownLoadFileTask downLoadFileTask) {
        synchronized (lock) {
            if (downLoadFileTask != null) {
                // The file name is the task key, the MD5 of its URL, so the same URL maps to the
                // same file.
                downLoadFileTask.setSavePath(new File(cacheDir, downLoadFileTask.getKey()).getAbsolutePath());
                downLoadFileTask.setDB(getDB());
                DownLoadFileTask task = getTask(downLoadFileTask.getKey());
                if (task == null) {
                    if (downLoadFileTask.isDown()) {
                        //已经下载，直接成功回调
                        callBack(downLoadFileTask, true);
                        return;
                    }
                    // Registered before the download is queued, so a second addTask with the same
                    // key finds this task and joins it.
                    map.put(downLoadFileTask.getKey(), downLoadFileTask);
                    fixedThreadPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            boolean b = FileDownUtils.downloadFile(downLoadFileTask.getUrl(), downLoadFileTask.getSavePath());
                            synchronized (lock) {
                                if (b) {
                                    DownLoadFileEntity fileEntity = new DownLoadFileEntity();
                                    fileEntity.setId(downLoadFileTask.getKey());
                                    fileEntity.setPath(downLoadFileTask.getSavePath());
                                    // Storing the file's modification time lets isDown later
                                    // reject a file that has been rewritten since.
                                    fileEntity.setDownTime(new File(downLoadFileTask.getSavePath()).lastModified());
                                    try {
                                        db.saveOrUpdate(fileEntity);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Removed after the record is saved and while the lock is held, so
                                // a later addTask sees either the running task or the saved
                                // record.
                                map.remove(downLoadFileTask.getKey());
                                callBack(downLoadFileTask, b);
                            }
                        }
                    });
                } else if (task != downLoadFileTask) {
                    // Otherwise the new task's listeners are copied onto the running one and are
                    // called when its download ends.
                    if (!task.isDown()) {
                        //任务已经存在
                        //添加自己
                        task.addListener(downLoadFileTask);
                    } else {
                        //已经下载，直接回调
                        callBack(downLoadFileTask, true);
                    }
                }
            }
        }
    }


    /**
     * Runs on the caller's thread: the pool thread after a download, or the addTask caller for
     * files already present. In both cases it runs while the lock is held.
     */
    void callBack(DownLoadFileTask task, boolean down) {
        List<DownLoadListener> list = task.getAllListener();
        for (DownLoadListener listener : list) {
            if (down) {
                listener.downSuccess(task);
            } else {
                listener.downError(task);
            }
        }
    }

    @Override
    public DownLoadFileTask getTask(String key) {
        // A synchronized map uses itself as its lock, so this block matches the map's own locking.
        synchronized (map) {
            return map.get(key);
        }
    }

}
