/*
 * Declares the database access the rest of the code uses: the raw SQLite handle, a cached table
 * description per entity class, statement execution, and save and lookup by primary key. DaoConfig
 * carries the directory, the file name (default elvatra.db), the schema version (default 1) and an
 * optional listener told once the database is open; its setters return the config so calls can be
 * chained.
 */
package com.elvatra.db;

import android.database.sqlite.SQLiteDatabase;

import com.elvatra.db.sqlite.SqlInfo;
import com.elvatra.db.table.TableEntity;

import java.io.File;

/**
 * 数据库操作 (SQLite)
 */
public interface DbManager {

    SQLiteDatabase getDatabase();

    <T> TableEntity<T> getTable(Class<T> entityType);

    /**
     * Runs a statement that returns no rows, binding its arguments in order.
     */
    void execNonQuery(SqlInfo sqlInfo);

    /** 按主键保存: 不存在则插入, 存在则更新 */
    void saveOrUpdate(Object entity);

    /** 按主键查找; 没有时返回 null */
    <T> T findById(Class<T> entityType, Object id);

    interface DbOpenListener {
        void onDbOpened(DbManager db);
    }

    class DaoConfig {
        private File dbDir;
        private String dbName = "elvatra.db";
        private int dbVersion = 1;
        private DbOpenListener dbOpenListener;

        public File getDbDir() {
            return dbDir;
        }

        public DaoConfig setDbDir(File dbDir) {
            this.dbDir = dbDir;
            return this;
        }

        public String getDbName() {
            return dbName;
        }

        public DaoConfig setDbName(String dbName) {
            this.dbName = dbName;
            return this;
        }

        public int getDbVersion() {
            return dbVersion;
        }

        public DaoConfig setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
            return this;
        }

        public DbOpenListener getDbOpenListener() {
            return dbOpenListener;
        }

        public DaoConfig setDbOpenListener(DbOpenListener dbOpenListener) {
            this.dbOpenListener = dbOpenListener;
            return this;
        }
    }
}
