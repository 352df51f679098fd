// In-memory store of the backend stand-in: one table of Gson JsonObjects per entity, each with an auto-increment id.
package com.jaldato.nihao.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class Store {

    private static final class Table {
        final String key;
        int next = 1;
        final Map<Integer, JsonObject> rows = new LinkedHashMap<>();

        Table(String key) {
            this.key = key;
        }
    }

    private final Map<String, Table> tables = new HashMap<>();

    void define(String table, String key) {
        tables.put(table, new Table(key));
    }

    private Table t(String table) {
        Table t = tables.get(table);
        if (t == null) {
            throw new IllegalArgumentException("no table " + table);
        }
        return t;
    }

    /** Stores the row under a new id (or the id it already carries) and returns it. */
    JsonObject insert(String table, JsonObject row) {
        Table t = t(table);
        int id = row.has(t.key) ? row.get(t.key).getAsInt() : t.next;
        t.next = Math.max(t.next, id + 1);
        row.addProperty(t.key, id);
        t.rows.put(id, row);
        return row;
    }

    JsonObject get(String table, int id) {
        return t(table).rows.get(id);
    }

    void delete(String table, int id) {
        t(table).rows.remove(id);
    }

    List<JsonObject> all(String table) {
        return new ArrayList<>(t(table).rows.values());
    }

    List<JsonObject> where(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : t(table).rows.values()) {
            if (p.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    JsonObject first(String table, Predicate<JsonObject> p) {
        for (JsonObject o : t(table).rows.values()) {
            if (p.test(o)) {
                return o;
            }
        }
        return null;
    }

    int count(String table, Predicate<JsonObject> p) {
        return where(table, p).size();
    }

    void removeWhere(String table, Predicate<JsonObject> p) {
        t(table).rows.values().removeIf(p);
    }
}
