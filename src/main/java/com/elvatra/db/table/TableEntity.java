/*
 * Describes the table of one entity class. The table name is the class's simple name, the columns
 * come from its annotated fields in a fixed order, and the first column marked isId is the primary
 * key. It checks sqlite_master for the table and builds entities from cursor rows through a
 * no-argument constructor.
 */
package com.elvatra.db.table;

import android.database.Cursor;

import com.elvatra.db.DbManager;

import java.util.LinkedHashMap;

/**
 * 一张表: 实体类 (表名为类名) 和它的 @Column 字段
 */
public final class TableEntity<T> {
    private final DbManager db;
    private final Class<T> entityType;
    private final String name;
    private final LinkedHashMap<String, ColumnEntity> columnMap;
    private ColumnEntity id;

    public TableEntity(DbManager db, Class<T> entityType) {
        this.db = db;
        this.entityType = entityType;
        // Only the simple name is used, so classes with the same name in different packages map to
        // one table.
        this.name = entityType.getSimpleName();
        this.columnMap = TableUtils.findColumnMap(entityType);
        for (ColumnEntity column : columnMap.values()) {
            if (column.isId()) {
                id = column;
                break;
            }
        }
    }

    public String getName() {
        return name;
    }

    public LinkedHashMap<String, ColumnEntity> getColumnMap() {
        return columnMap;
    }

    /** 主键列; 没有时为 null */
    public ColumnEntity getId() {
        return id;
    }

    public boolean tableIsExist() {
        try (Cursor cursor = db.getDatabase().rawQuery(
                "SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{name})) {
            // COUNT(*) yields one row; the table exists when the count is above zero.
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        }
    }

    /** 游标当前行转为实体 */
    public T createEntity(Cursor cursor) {
        try {
            java.lang.reflect.Constructor<T> constructor = entityType.getDeclaredConstructor();
            constructor.setAccessible(true);
            T entity = constructor.newInstance();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                // Columns are matched by name, so result columns without an annotated field are
                // skipped.
                ColumnEntity column = columnMap.get(cursor.getColumnName(i));
                if (column != null) {
                    column.setValueFromCursor(entity, cursor, i);
                }
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + entityType.getName(), e);
        }
    }
}
