// Shared helpers of the backend stand-in: JSON building, envelopes, paging and the views many endpoints return.
package com.jaldato.nihao.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

abstract class Api {

    // picture_pertain_type values: what a picture is attached to
    static final int P_POST = 1, P_ASK = 2, P_COMMENT = 3, P_FEEDBACK = 4, P_EVENT = 5, P_MERCHANT_TMP = 6,
            P_AUTH = 7, P_MERCHANT = 8, P_NEWS = 9;

    final BackendServer srv;
    final Store db;

    Api(BackendServer srv) {
        this.srv = srv;
        this.db = srv.db;
    }

    void on(String key, BackendServer.Handler h) {
        srv.register(key, h);
    }

    // ---- JSON

    static JsonElement el(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object o : (List<?>) v) {
                a.add(el(o));
            }
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** An object from key/value pairs; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) {
                o.add((String) kv[i], el(kv[i + 1]));
            }
        }
        return o;
    }

    static JsonObject copy(JsonObject o, String... keys) {
        JsonObject c = new JsonObject();
        for (String k : keys) {
            if (o.has(k)) {
                c.add(k, o.get(k));
            }
        }
        return c;
    }

    static String str(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString();
    }

    static int num(JsonObject o, String k) {
        try {
            return o == null || !o.has(k) || o.get(k).isJsonNull() ? 0 : (int) o.get(k).getAsDouble();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static double dbl(JsonObject o, String k) {
        try {
            return o == null || !o.has(k) || o.get(k).isJsonNull() ? 0 : o.get(k).getAsDouble();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Keys stored as numbers (besides every *_id); everything else is kept as the text that was sent. */
    private static final java.util.Set<String> NUMERIC = new java.util.HashSet<>(java.util.Arrays.asList("ci_sex", "ci_age",
            "ci_is_complete", "ci_is_online", "mht_avg_money", "er_people_sex", "ir_sex"));

    /** Stores a request value: a number for numeric keys (left out when it is not one), else text. */
    static void putValue(JsonObject o, String k, String v) {
        if (!k.endsWith("_id") && !NUMERIC.contains(k)) {
            o.addProperty(k, v);
        } else if (v.trim().matches("-?\\d{1,9}")) {
            o.addProperty(k, Integer.parseInt(v.trim()));
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    static List<Integer> idList(String csv) {
        List<Integer> out = new ArrayList<>();
        for (String s : csv.split("[,;\\s]+")) {
            if (s.matches("\\d+")) {
                out.add(Integer.parseInt(s));
            }
        }
        return out;
    }

    // ---- envelopes and paging

    static JsonObject ok(Object result) {
        return obj("code", "0", "message", "success", "result", result);
    }

    static JsonObject ok() {
        return obj("code", "0", "message", "success");
    }

    static JsonObject err(String code, String message) {
        return obj("code", code, "message", message);
    }

    static <T> List<T> slice(List<T> list, BackendServer.Req r) {
        int from = (r.page() - 1) * r.rows();
        return from >= list.size() ? new ArrayList<T>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + r.rows())));
    }

    /** {total, rows} for one page. */
    static JsonObject rowsPage(List<JsonObject> all, BackendServer.Req r) {
        return obj("total", all.size(), "rows", slice(all, r));
    }

    /** {totalrecords, items} for the whole list. */
    static JsonObject items(List<JsonObject> all) {
        return obj("totalrecords", all.size(), "items", all);
    }

    static void newestFirst(List<JsonObject> list, final String idKey) {
        Collections.sort(list, (a, b) -> num(b, idKey) - num(a, idKey));
    }

    // ---- customers and relations

    JsonObject customer(int id) {
        return db.get("customer", id);
    }

    JsonObject relation(int follower, int followee) {
        return db.first("relation", o -> num(o, "cr_relation_ci_id") == follower && num(o, "cr_by_ci_id") == followee);
    }

    boolean follows(int follower, int followee) {
        return relation(follower, followee) != null;
    }

    /** 0 myself or nobody logged in, 1 none, 2 I follow them, 3 they follow me, 4 mutual. */
    int friendType(int me, int other) {
        if (me == 0 || me == other) {
            return 0;
        }
        boolean a = follows(me, other), b = follows(other, me);
        return a && b ? 4 : a ? 2 : b ? 3 : 1;
    }

    String remark(int me, int other) {
        JsonObject r = db.first("remark", o -> num(o, "cr_relation_ci_id") == me && num(o, "cr_by_ci_id") == other);
        return r == null ? "" : str(r, "cr_remark_name");
    }

    /** True when the viewer must not see the author's posts (the author hid them, or the viewer hid the author). */
    boolean hidden(int viewer, int author) {
        return viewer != author && db.first("hide", o ->
                (num(o, "da_ci_id") == author && num(o, "da_scoundrel_id") == viewer && num(o, "da_type") == 1)
                        || (num(o, "da_ci_id") == viewer && num(o, "da_scoundrel_id") == author && num(o, "da_type") == 2)) != null;
    }

    JsonObject city(int id) {
        return db.get("city", id);
    }

    /** A seeded city by its Chinese name, English name or pinyin (any case, spaces, apostrophes or 市 ignored). */
    JsonObject cityByName(String name) {
        final String n = norm(name);
        if (n.isEmpty()) {
            return null;
        }
        return db.first("city", c -> n.equals(norm(str(c, "city_name"))) || n.equals(norm(str(c, "city_name_en"))));
    }

    static String norm(String s) {
        return s == null ? "" : s.toLowerCase(Locale.US).replaceAll("[\\s'’]|市$", "");
    }

    boolean sameCity(String a, String b) {
        if (norm(a).equals(norm(b))) {
            return true;
        }
        JsonObject ca = cityByName(a), cb = cityByName(b);
        return ca != null && ca == cb;
    }

    /** A customer as a list row (follow lists, search, guests, recommendations, contacts). */
    JsonObject userRow(JsonObject c, int me) {
        int id = num(c, "ci_id");
        JsonObject row = copy(c, "ci_id", "ci_username", "ci_nikename", "ci_header_img", "ci_sex", "ci_type", "ci_age",
                "ci_phone", "ci_city_id", "ci_country_id", "ci_is_complete", "ci_is_verified", "ci_is_online", "ci_date",
                "ci_signature");
        row.addProperty("city_name_en", str(city(num(c, "city_id")), "city_name_en"));
        row.addProperty("city_name", str(city(num(c, "city_id")), "city_name"));
        row.addProperty("country_name_en", str(db.get("country", num(c, "ci_country_id")), "country_name_en"));
        row.addProperty("friend_type", friendType(me, id));
        row.addProperty("cr_remark_name", remark(me, id));
        return row;
    }

    /** The full customer (login result, customer info). */
    JsonObject userFull(JsonObject c, int me) {
        int id = num(c, "ci_id");
        JsonObject u = c.deepCopy();
        u.remove("ci_login_password");
        u.remove("ci_pay_password");
        // no ci_password: the profile save sends it back md5-ed as the new login password
        JsonObject row = userRow(c, me);
        for (String k : new String[]{"city_name_en", "city_name", "country_name_en", "friend_type", "cr_remark_name"}) {
            u.add(k, row.get(k));
        }
        u.addProperty("ci_is_set_pay_password", str(c, "ci_pay_password").isEmpty() ? 0 : 1);
        u.addProperty("relationCount", db.count("relation", o -> num(o, "cr_relation_ci_id") == id));
        u.addProperty("byCount", db.count("relation", o -> num(o, "cr_by_ci_id") == id));
        u.addProperty("her_not_look_me", db.count("hide", o -> num(o, "da_ci_id") == me && num(o, "da_scoundrel_id") == id && num(o, "da_type") == 1));
        u.addProperty("not_look_her", db.count("hide", o -> num(o, "da_ci_id") == me && num(o, "da_scoundrel_id") == id && num(o, "da_type") == 2));
        return u;
    }

    String nick(int ciId) {
        return str(customer(ciId), "ci_nikename");
    }

    /** Author fields shown beside a post, comment or question. */
    void author(JsonObject into, int ciId, int me) {
        JsonObject c = customer(ciId);
        into.addProperty("ci_id", ciId);
        into.addProperty("ci_nikename", str(c, "ci_nikename"));
        into.addProperty("ci_username", str(c, "ci_username"));
        into.addProperty("ci_header_img", str(c, "ci_header_img"));
        into.addProperty("ci_type", num(c, "ci_type"));
        into.addProperty("ci_sex", num(c, "ci_sex"));
        into.addProperty("city_name_en", str(city(num(c, "city_id")), "city_name_en"));
        into.addProperty("cr_remark_name", remark(me, ciId));
        into.addProperty("friend_type", friendType(me, ciId));
    }

    // ---- pictures

    static JsonObject pictureView(JsonObject p) {
        String path = str(p, "path");
        JsonObject v = copy(p, "picture_id", "picture_pertain_id", "picture_pertain_type", "picture_date");
        for (String size : new String[]{"small", "big", "original", "thumbnail"}) {
            v.addProperty("picture_" + size + "_network_url", path);
            v.addProperty("picture_" + size + "_width", num(p, "width"));
            v.addProperty("picture_" + size + "_height", num(p, "height"));
        }
        v.addProperty("picture_network_url", path);
        v.addProperty("picture_original_size", num(p, "size"));
        v.addProperty("picture_delete", 0);
        return v;
    }

    List<JsonObject> pictures(int type, int pertainId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : db.where("picture", o -> num(o, "picture_pertain_type") == type && num(o, "picture_pertain_id") == pertainId)) {
            out.add(pictureView(p));
        }
        return out;
    }

    String firstPicture(int type, int pertainId) {
        List<JsonObject> p = pictures(type, pertainId);
        return p.isEmpty() ? "" : str(p.get(0), "picture_small_network_url");
    }

    /** Attaches uploaded pictures ("3,7") to a row. */
    void attach(String pictureIds, int type, int pertainId) {
        for (int id : idList(pictureIds)) {
            JsonObject p = db.get("picture", id);
            if (p != null) {
                p.addProperty("picture_pertain_type", type);
                p.addProperty("picture_pertain_id", pertainId);
            }
        }
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double r = Math.PI / 180, dLat = (lat2 - lat1) * r, dLng = (lng2 - lng1) * r;
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The seeded city nearest to a point. */
    JsonObject nearestCity(double lat, double lng) {
        JsonObject best = null;
        double bestKm = Double.MAX_VALUE;
        for (JsonObject c : db.all("city")) {
            double d = km(lat, lng, dbl(c, "lat"), dbl(c, "lng"));
            if (d < bestKm) {
                bestKm = d;
                best = c;
            }
        }
        return best;
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static BackendServer.Html page(String title, String bodyHtml) {
        return new BackendServer.Html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width\"><title>" + esc(title) + "</title></head><body><h2>" + esc(title)
                + "</h2>" + bodyHtml + "</body></html>");
    }
}
