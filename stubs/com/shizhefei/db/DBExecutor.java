// Small working replacement for the shizhefei DB ORM on Android's SQLite: one table per entity
// class, named after the class with '.' as '_' (com_gardavik_api_ChatMessage), one column per
// instance field; the @Id field is the primary key. Values are always bound as parameters.
package com.shizhefei.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.shizhefei.db.annotations.Id;
import com.shizhefei.db.sql.Sql;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DBExecutor {
    private final SQLiteOpenHelper helper;
    private final Set<Class<?>> created = new HashSet<Class<?>>();

    private DBExecutor(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public static DBExecutor getInstance(SQLiteOpenHelper helper) {
        return new DBExecutor(helper);
    }

    public static String tableName(Class<?> c) {
        return c.getName().replace('.', '_');
    }

    // ---- entity description ----
    private static List<Field> columns(Class<?> c) {
        List<Field> fields = new ArrayList<Field>();
        for (Field f : c.getDeclaredFields()) {
            int m = f.getModifiers();
            if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || sqlType(f) == null) continue;
            f.setAccessible(true);
            fields.add(f);
        }
        return fields;
    }

    private static Field idField(Class<?> c) {
        for (Field f : columns(c)) if (f.isAnnotationPresent(Id.class)) return f;
        throw new IllegalArgumentException(c.getName() + " has no @Id field");
    }

    private static boolean isAuto(Field id) {
        return id.getType() == int.class || id.getType() == long.class;
    }

    private static String sqlType(Field f) {
        Class<?> t = f.getType();
        if (t == int.class || t == long.class || t == short.class || t == byte.class || t == boolean.class
                || t == Integer.class || t == Long.class || t == Boolean.class) return "INTEGER";
        if (t == float.class || t == double.class || t == Float.class || t == Double.class) return "REAL";
        if (t == String.class) return "TEXT";
        return null;
    }

    private synchronized SQLiteDatabase db(Class<?> c) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (created.add(c)) {
            StringBuilder s = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(c)).append(" (");
            Field id = idField(c);
            for (Field f : columns(c)) {
                s.append(f.getName()).append(' ').append(sqlType(f));
                if (f.equals(id)) s.append(isAuto(f) ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                s.append(',');
            }
            s.setCharAt(s.length() - 1, ')');
            db.execSQL(s.toString());
        }
        return db;
    }

    private static ContentValues values(Object o, boolean withAutoId) {
        ContentValues v = new ContentValues();
        try {
            Field id = idField(o.getClass());
            for (Field f : columns(o.getClass())) {
                Object x = f.get(o);
                if (f.equals(id) && isAuto(f) && !withAutoId) continue;
                if (x == null) v.putNull(f.getName());
                else if (x instanceof Boolean) v.put(f.getName(), (Boolean) x ? 1 : 0);
                else if (x instanceof Number && sqlType(f).equals("REAL")) v.put(f.getName(), ((Number) x).doubleValue());
                else if (x instanceof Number) v.put(f.getName(), ((Number) x).longValue());
                else v.put(f.getName(), x.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return v;
    }

    private static Object idOf(Object o) {
        try {
            return idField(o.getClass()).get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <T> T newInstance(Class<T> c) throws Exception {
        Constructor<?> best = null;
        for (Constructor<?> k : c.getDeclaredConstructors())
            if (best == null || k.getParameterTypes().length < best.getParameterTypes().length) best = k;
        Class<?>[] types = best.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            args[i] = types[i].isPrimitive() ? primitiveZero(types[i]) : null;
        }
        best.setAccessible(true);
        return c.cast(best.newInstance(args));
    }

    private static Object primitiveZero(Class<?> t) {
        if (t == boolean.class) return false;
        if (t == char.class) return '\0';
        if (t == int.class) return 0;
        if (t == long.class) return 0L;
        if (t == double.class) return 0d;
        if (t == float.class) return 0f;
        if (t == short.class) return (short) 0;
        return (byte) 0;
    }

    private static <T> List<T> read(Class<T> c, Cursor cursor) {
        List<T> list = new ArrayList<T>();
        try {
            List<Field> fields = columns(c);
            while (cursor.moveToNext()) {
                T o = newInstance(c);
                for (Field f : fields) {
                    int i = cursor.getColumnIndex(f.getName());
                    if (i < 0 || cursor.isNull(i)) continue;
                    Class<?> t = f.getType();
                    if (t == int.class || t == Integer.class) f.set(o, cursor.getInt(i));
                    else if (t == long.class || t == Long.class) f.set(o, cursor.getLong(i));
                    else if (t == short.class) f.set(o, cursor.getShort(i));
                    else if (t == byte.class) f.set(o, (byte) cursor.getInt(i));
                    else if (t == boolean.class || t == Boolean.class) f.set(o, cursor.getInt(i) != 0);
                    else if (t == float.class || t == Float.class) f.set(o, cursor.getFloat(i));
                    else if (t == double.class || t == Double.class) f.set(o, cursor.getDouble(i));
                    else f.set(o, cursor.getString(i));
                }
                list.add(o);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    // ---- operations ----
    public long insertGetId(Object o) {
        Field id = idField(o.getClass());
        long row = db(o.getClass()).insert(tableName(o.getClass()), null, values(o, !isAuto(id) || !isZero(idOf(o))));
        if (row != -1 && isAuto(id)) {
            try {
                if (id.getType() == int.class) id.set(o, (int) row);
                else id.set(o, row);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return row;
    }

    private static boolean isZero(Object id) {
        return id instanceof Number && ((Number) id).longValue() == 0;
    }

    public boolean insert(Object o) {
        return insertGetId(o) != -1;
    }

    public boolean insertAll(List<?> list) {
        boolean ok = true;
        for (Object o : list) ok &= insert(o);
        return ok;
    }

    public boolean updateById(Object o) {
        Field id = idField(o.getClass());
        return db(o.getClass()).update(tableName(o.getClass()), values(o, false), id.getName() + " = ?",
                new String[] {String.valueOf(idOf(o))}) > 0;
    }

    public boolean updateOrInsertById(Object o) {
        return updateById(o) || insert(o);
    }

    public boolean deleteAll(Class<?> c) {
        db(c).delete(tableName(c), null, null);
        return true;
    }

    public <T> List<T> findAll(Class<T> c) {
        return read(c, db(c).query(tableName(c), null, null, null, null, null, null));
    }

    public <T> T findById(Class<T> c, Object id) {
        List<T> list = read(c, db(c).query(tableName(c), null, idField(c).getName() + " = ?",
                new String[] {String.valueOf(id)}, null, null, null));
        return list.isEmpty() ? null : list.get(0);
    }

    /** Runs a delete statement. */
    public boolean execute(Sql sql) {
        db(sql.getTable()).delete(tableName(sql.getTable()), sql.getWhere(), sql.getArgs());
        return true;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> executeQuery(Sql sql) {
        return (List<T>) read(sql.getTable(), db(sql.getTable()).query(tableName(sql.getTable()), null,
                sql.getWhere(), sql.getArgs(), null, null, sql.getOrderBy()));
    }

    public <T> T executeQueryGetFirstEntry(Sql sql) {
        List<T> list = executeQuery(sql);
        return list.isEmpty() ? null : list.get(0);
    }
}
