package com.jaldato.nihao.server;

import com.google.gson.JsonObject;

import java.util.List;

/** Test-only access to the backend stand-in's store: its live rows, to read what it holds or to set up a case (e.g. mark an order paid). */
public final class StoreAccess {

    public static List<JsonObject> rows(BackendServer s, String table) {
        return s.db.all(table);
    }

    public static JsonObject insert(BackendServer s, String table, JsonObject row) {
        return s.db.insert(table, row);
    }

    public static void remove(BackendServer s, String table, JsonObject row) {
        s.db.removeWhere(table, o -> o == row);
    }
}
