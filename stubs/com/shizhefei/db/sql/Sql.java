// Small working replacement for the shizhefei DB ORM: a statement on the table of an entity class,
// with a where clause whose values are bound as parameters.
package com.shizhefei.db.sql;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class Sql {
    private static final List<String> OPERATORS = Arrays.asList("=", "!=", "<>", "<", ">", "<=", ">=", "like");
    final Class<?> table;
    final StringBuilder where = new StringBuilder();
    final List<Object> args = new ArrayList<Object>();
    String orderBy;

    Sql(Class<?> table) {
        this.table = table;
    }

    void condition(String conjunction, String clause, Object[] values) {
        if (where.length() > 0) where.append(' ').append(conjunction).append(' ');
        where.append('(').append(clause).append(')');
        if (values != null) args.addAll(Arrays.asList(values));
    }

    void condition(String conjunction, String column, String op, Object value) {
        if (!OPERATORS.contains(op.toLowerCase())) throw new IllegalArgumentException("operator " + op);
        condition(conjunction, column + " " + op + " ?", new Object[] {value});
    }

    public Class<?> getTable() { return table; }

    public String getWhere() { return where.length() == 0 ? null : where.toString(); }

    public String[] getArgs() {
        String[] a = new String[args.size()];
        for (int i = 0; i < a.length; i++) {
            Object v = args.get(i);
            a[i] = v instanceof Boolean ? ((Boolean) v ? "1" : "0") : String.valueOf(v);
        }
        return a;
    }

    public String getOrderBy() { return orderBy; }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " " + table.getName() + " where " + where + " " + args
                + (orderBy != null ? " order by " + orderBy : "");
    }
}
