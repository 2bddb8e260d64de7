// Small working replacement for the shizhefei DB ORM: a query with conditions and an order.
package com.shizhefei.db.sql;

public class FindSql extends WhereSql {
    FindSql(Class<?> table) {
        super(table);
    }

    @Override
    public FindSql where(String column, String op, Object value) {
        super.where(column, op, value);
        return this;
    }

    @Override
    public FindSql where(String clause, Object[] values) {
        super.where(clause, values);
        return this;
    }

    @Override
    public FindSql and(String column, String op, Object value) {
        super.and(column, op, value);
        return this;
    }

    public FindSql orderBy(String column, boolean ascending) {
        orderBy = column + (ascending ? " asc" : " desc");
        return this;
    }
}
