/*
 * Maps Java field types to SQLite column types and converts values both ways: booleans are stored
 * as 1 or 0 and dates as epoch milliseconds, while strings, numbers and byte arrays pass through
 * unchanged. getColumnDbType is the single list of supported types, and fromCursor reads a column
 * back into the field's type.
 */
package com.elvatra.db.converter;

import android.database.Cursor;

import java.util.Date;

/**
 * 字段类型与 SQLite 列之间的转换: 文本, 整数 (含 boolean 与日期毫秒), 小数, 字节数组
 */
public final class ColumnConverterFactory {
    private ColumnConverterFactory() {
    }

    public static boolean isSupportColumnConverter(Class<?> type) {
        return getColumnDbType(type) != null;
    }

    /** 列的 SQLite 类型; 不支持的字段类型返回 null */
    public static String getColumnDbType(Class<?> type) {
        if (type == String.class) return "TEXT";
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == boolean.class || type == Boolean.class
                || Date.class.isAssignableFrom(type)) return "INTEGER";
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) return "REAL";
        if (type == byte[].class) return "BLOB";
        return null;
    }

    /** 字段值转为可绑定的列值 */
    public static Object toDbValue(Object value) {
        // true becomes 1 and false becomes 0; any other value is bound unchanged.
        if (value instanceof Boolean) return (Boolean) value ? 1 : 0;
        if (value instanceof Date) return ((Date) value).getTime();
        return value;
    }

    /** 从游标读出字段类型的值; 列为 NULL 时返回 null */
    public static Object fromCursor(Cursor cursor, int index, Class<?> type) {
        if (cursor.isNull(index)) return null;
        if (type == String.class) return cursor.getString(index);
        if (type == int.class || type == Integer.class) return cursor.getInt(index);
        if (type == long.class || type == Long.class) return cursor.getLong(index);
        if (type == short.class || type == Short.class) return cursor.getShort(index);
        // Only 1 reads back as true; any other integer reads as false.
        if (type == boolean.class || type == Boolean.class) return cursor.getInt(index) == 1;
        if (type == double.class || type == Double.class) return cursor.getDouble(index);
        if (type == float.class || type == Float.class) return cursor.getFloat(index);
        if (type == byte[].class) return cursor.getBlob(index);
        // Date subclasses from java.sql are rebuilt as their own type so the field can be set; any
        // other type that reaches the end is treated as a java.util.Date.
        if (type == java.sql.Date.class) return new java.sql.Date(cursor.getLong(index));
        if (type == java.sql.Timestamp.class) return new java.sql.Timestamp(cursor.getLong(index));
        if (type == java.sql.Time.class) return new java.sql.Time(cursor.getLong(index));
        return new Date(cursor.getLong(index));
    }
}
