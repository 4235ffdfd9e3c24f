/*
 * Builds CREATE TABLE, REPLACE and select-by-id statements from a table description. Table and
 * column names are quoted in double quotes, and every value is passed as a bound argument. Columns
 * appear in the column map's order, which matches the order of the argument list.
 */
package com.elvatra.db.sqlite;

import com.elvatra.db.table.ColumnEntity;
import com.elvatra.db.table.TableEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 由表生成 SQL; 值都作为参数
 */
public final class SqlInfoBuilder {
    private SqlInfoBuilder() {
    }

    public static SqlInfo buildCreateTableSqlInfo(TableEntity<?> table) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table.getName()).append("\" (");
        boolean first = true;
        for (ColumnEntity column : table.getColumnMap().values()) {
            sql.append(first ? "" : ", ").append('"').append(column.getName()).append("\" ").append(column.getColumnDbType());
            // Only a column marked isId gets PRIMARY KEY; without one, REPLACE has no key to match
            // and just adds rows.
            if (column.isId()) {
                sql.append(" PRIMARY KEY");
            }
            first = false;
        }
        return new SqlInfo(sql.append(')').toString());
    }

    /** 插入, 主键相同时替换 */
    public static SqlInfo buildReplaceSqlInfo(TableEntity<?> table, Object entity) {
        StringBuilder names = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        List<Object> args = new ArrayList<>();
        for (ColumnEntity column : table.getColumnMap().values()) {
            names.append(args.isEmpty() ? "" : ", ").append('"').append(column.getName()).append('"');
            marks.append(args.isEmpty() ? "?" : ", ?");
            args.add(column.getColumnValue(entity));
        }
        // For columns id and name this gives REPLACE INTO "T" ("id", "name") VALUES (?, ?), with
        // two arguments in the same order.
        return new SqlInfo("REPLACE INTO \"" + table.getName() + "\" (" + names + ") VALUES (" + marks + ")", args.toArray());
    }

    public static SqlInfo buildSelectByIdSqlInfo(TableEntity<?> table, Object id) {
        return new SqlInfo("SELECT * FROM \"" + table.getName() + "\" WHERE \"" + table.getId().getName() + "\" = ?", id);
    }
}
