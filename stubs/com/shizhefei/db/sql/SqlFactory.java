// Small working replacement for the shizhefei DB ORM: builds find and delete statements.
package com.shizhefei.db.sql;

public class SqlFactory {
    public static FindSql find(Class<?> table) {
        return new FindSql(table);
    }

    public static WhereSql delete(Class<?> table) {
        return new WhereSql(table);
    }
}
