package stubserver;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Server replacement: the in-memory store. Tables of rows (maps), seeded from every file
 * stubs/stubserver/data/*.json (an object: table name to an array of rows; files add to each
 * other's tables). Set -Dmdschool.stubdata=DIR to read another folder.
 */
public class Store {
    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<String, List<Map<String, Object>>>();
    private final AtomicLong ids = new AtomicLong(1000);

    public Store() {
        reset();
    }

    /** Drops everything and loads the seed files again. */
    public synchronized void reset() {
        tables.clear();
        ids.set(1000);
        File dir = new File(System.getProperty("mdschool.stubdata", "stubs/stubserver/data"));
        String[] names = dir.list();
        if (names == null) {
            return;
        }
        Arrays.sort(names);
        for (String name : names) {
            if (!name.endsWith(".json")) {
                continue;
            }
            try (Reader r = new InputStreamReader(new FileInputStream(new File(dir, name)), StandardCharsets.UTF_8)) {
                Map<String, List<Map<String, Object>>> seed = StubServer.GSON.fromJson(r,
                        new TypeToken<LinkedHashMap<String, List<LinkedHashMap<String, Object>>>>() { }.getType());
                for (Map.Entry<String, List<Map<String, Object>>> e : seed.entrySet()) {
                    table(e.getKey()).addAll(e.getValue());
                }
            } catch (Exception e) {
                // One area's broken seed file must not take the others' data down.
                System.err.println("[stubserver] seed file " + name + " not loaded: " + e);
            }
        }
    }

    /** The live rows of a table (created empty when unknown). */
    public synchronized List<Map<String, Object>> table(String name) {
        List<Map<String, Object>> t = tables.get(name);
        if (t == null) {
            t = new java.util.concurrent.CopyOnWriteArrayList<Map<String, Object>>();
            tables.put(name, t);
        }
        return t;
    }

    /** Stores a row; when idField is given and the row lacks it, a fresh id (as a string) is set. */
    public Map<String, Object> insert(String table, String idField, Map<String, Object> row) {
        Map<String, Object> copy = new LinkedHashMap<String, Object>(row);
        if (idField != null && (copy.get(idField) == null || "".equals(copy.get(idField)))) {
            copy.put(idField, newId());
        }
        table(table).add(copy);
        return copy;
    }

    public String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    /** Rows whose fields equal the given pairs (field, value, field, value...), compared as strings. */
    public List<Map<String, Object>> find(String table, Object... fieldValues) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> row : table(table)) {
            boolean ok = true;
            for (int i = 0; i + 1 < fieldValues.length; i += 2) {
                Object want = fieldValues[i + 1];
                if (want != null && !String.valueOf(want).equals(String.valueOf(row.get(fieldValues[i])))) {
                    ok = false;
                    break;
                }
            }
            if (ok) {
                out.add(row);
            }
        }
        return out;
    }

    public Map<String, Object> first(String table, Object... fieldValues) {
        List<Map<String, Object>> rows = find(table, fieldValues);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The first row matching, as find does; without one the request fails with the message. */
    public Map<String, Object> one(String message, String table, Object... fieldValues) {
        Map<String, Object> row = first(table, fieldValues);
        if (row == null) {
            throw new StubServer.Fail(1, message);
        }
        return row;
    }

    /** Removes the rows matching, as find does; returns how many. */
    public int delete(String table, Object... fieldValues) {
        List<Map<String, Object>> rows = find(table, fieldValues);
        table(table).removeAll(rows);
        return rows.size();
    }

    /** One page (pageNo from 1) of a list. */
    public static <T> List<T> page(List<T> rows, int pageNo, int pageSize) {
        if (pageSize <= 0) {
            return rows;
        }
        int from = Math.max(0, (Math.max(pageNo, 1) - 1) * pageSize);
        if (from >= rows.size()) {
            return new ArrayList<T>();
        }
        return new ArrayList<T>(rows.subList(from, Math.min(rows.size(), from + pageSize)));
    }

    /** A map from pairs: map("albumList", rows, "total", 3). */
    public static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            m.put(String.valueOf(pairs[i]), pairs[i + 1]);
        }
        return m;
    }
}
