/*
 * Binds one entity field to a column by reflection. The field is made accessible once; its value
 * is read converted for binding and set from a cursor through ColumnConverterFactory.
 */
package com.elvatra.db.table;

import android.database.Cursor;

import com.elvatra.db.annotation.Column;
import com.elvatra.db.converter.ColumnConverterFactory;

import java.lang.reflect.Field;

/**
 * 一列: 实体字段与列名
 */
public final class ColumnEntity {
    private final String name;
    private final boolean isId;
    private final Field field;

    public ColumnEntity(Class<?> entityType, Field field, Column column) {
        field.setAccessible(true);
        this.field = field;
        // The column name comes only from the annotation, not from the field name.
        this.name = column.name();
        this.isId = column.isId();
    }

    public String getName() {
        return name;
    }

    public boolean isId() {
        return isId;
    }

    public String getColumnDbType() {
        return ColumnConverterFactory.getColumnDbType(field.getType());
    }

    /** 实体中该列的值 (可绑定) */
    public Object getColumnValue(Object entity) {
        try {
            return ColumnConverterFactory.toDbValue(field.get(entity));
        } catch (IllegalAccessException e) {
            // Access errors are rethrown unchecked, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** 用游标的值设置实体字段; NULL 的基本类型字段保持默认值 */
    public void setValueFromCursor(Object entity, Cursor cursor, int index) {
        Object value = ColumnConverterFactory.fromCursor(cursor, index, field.getType());
        // A NULL column leaves a primitive field at its default value, because setting null on it
        // would throw.
        if (value == null && field.getType().isPrimitive()) {
            return;
        }
        try {
            field.set(entity, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
