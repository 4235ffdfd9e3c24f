/*
 * Opens or creates one SQLite file per absolute path and caches the manager in a static map,
 * reopening it when the cached database has been closed. Table descriptions are built on first use
 * and cached per entity class; a table is created on the first save, and rows are written with
 * REPLACE, so a row with the same primary key is overwritten. findById returns null both when the
 * table does not exist yet and when no row matches.
 */
package com.elvatra.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elvatra.db.sqlite.SqlInfo;
import com.elvatra.db.sqlite.SqlInfoBuilder;
import com.elvatra.db.table.TableEntity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * DbManager on android.database.sqlite; one instance per database file
 */
public final class DbManagerImpl implements DbManager {
    private static final Map<String, DbManagerImpl> instances = new HashMap<>();

    private final SQLiteDatabase database;
    private final Map<Class<?>, TableEntity<?>> tables = new HashMap<>();

    private DbManagerImpl(DaoConfig config) {
        File dbDir = config.getDbDir();
        // dbDir must be set in the config, because it is dereferenced here.
        dbDir.mkdirs();
        database = SQLiteDatabase.openOrCreateDatabase(new File(dbDir, config.getDbName()), null);
        // Only the stored version number changes here; no upgrade steps run, so existing tables
        // keep their columns.
        if (database.getVersion() != config.getDbVersion()) {
            database.setVersion(config.getDbVersion());
        }
        if (config.getDbOpenListener() != null) {
            config.getDbOpenListener().onDbOpened(this);
        }
    }

    public static synchronized DbManager getInstance(DaoConfig config) {
        // The key is the absolute file path, so two configs naming the same file share one
        // instance, and the open listener runs only when a new instance is made.
        String path = new File(config.getDbDir(), config.getDbName()).getAbsolutePath();
        DbManagerImpl db = instances.get(path);
        if (db == null || !db.database.isOpen()) {
            db = new DbManagerImpl(config);
            instances.put(path, db);
        }
        return db;
    }

    @Override
    public SQLiteDatabase getDatabase() {
        return database;
    }

    @Override
    public synchronized <T> TableEntity<T> getTable(Class<T> entityType) {
        TableEntity<T> table = (TableEntity<T>) tables.get(entityType);
        if (table == null) {
            table = new TableEntity<>(this, entityType);
            tables.put(entityType, table);
        }
        return table;
    }

    @Override
    public void execNonQuery(SqlInfo sqlInfo) {
        database.execSQL(sqlInfo.getSql(), sqlInfo.getBindArgs());
    }

    @Override
    public void saveOrUpdate(Object entity) {
        TableEntity<?> table = getTable(entity.getClass());
        if (!table.tableIsExist()) {
            execNonQuery(SqlInfoBuilder.buildCreateTableSqlInfo(table));
        }
        execNonQuery(SqlInfoBuilder.buildReplaceSqlInfo(table, entity));
    }

    @Override
    public <T> T findById(Class<T> entityType, Object id) {
        TableEntity<T> table = getTable(entityType);
        if (!table.tableIsExist()) {
            return null;
        }
        SqlInfo sqlInfo = SqlInfoBuilder.buildSelectByIdSqlInfo(table, id);
        // rawQuery takes only string arguments, so the id is passed in its text form;
        // try-with-resources closes the cursor when the method returns.
        try (Cursor cursor = database.rawQuery(sqlInfo.getSql(), sqlInfo.getBindArgsAsStrArray())) {
            return cursor.moveToFirst() ? table.createEntity(cursor) : null;
        }
    }
}
