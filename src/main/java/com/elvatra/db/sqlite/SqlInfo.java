/*
 * Holds one SQL statement with its positional arguments. A null argument array becomes an empty
 * one, and getBindArgsAsStrArray gives the string form that rawQuery expects, keeping null entries
 * as null.
 */
package com.elvatra.db.sqlite;

/**
 * 一条 SQL 和它的参数 (参数按 ? 的顺序绑定)
 */
public final class SqlInfo {
    private final String sql;
    private final Object[] bindArgs;

    public SqlInfo(String sql, Object... bindArgs) {
        this.sql = sql;
        this.bindArgs = bindArgs == null ? new Object[0] : bindArgs;
    }

    public String getSql() {
        return sql;
    }

    public Object[] getBindArgs() {
        return bindArgs;
    }

    /** 参数的文本形式, 用于查询 */
    public String[] getBindArgsAsStrArray() {
        String[] args = new String[bindArgs.length];
        for (int i = 0; i < bindArgs.length; i++) {
            args[i] = bindArgs[i] == null ? null : String.valueOf(bindArgs[i]);
        }
        return args;
    }
}
