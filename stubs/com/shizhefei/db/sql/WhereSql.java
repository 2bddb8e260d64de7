// Small working replacement for the shizhefei DB ORM: a statement with where / and conditions
// (used as is for deletes).
package com.shizhefei.db.sql;

public class WhereSql extends Sql {
    WhereSql(Class<?> table) {
        super(table);
    }

    public WhereSql where(String column, String op, Object value) {
        condition("and", column, op, value);
        return this;
    }

    public WhereSql where(String clause, Object[] values) {
        condition("and", clause, values);
        return this;
    }

    public WhereSql and(String column, String op, Object value) {
        condition("and", column, op, value);
        return this;
    }
}
