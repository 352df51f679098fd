// Backend stand-in, posts: feeds, comments, likes, topic labels, news, weather and the unread notifications.
package com.jaldato.nihao.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Comment source types: 1 post, 2 reply to a comment, 3 news, 4 question, 5 merchant review. Praise: 1 post, 2 news.
 * A post's cd_view_permissions: 0 everyone, 1 mutual followers only. The feed's cd_id anchor is not used: the feed
 * pages by page and rows. Weather is worked out from each seeded city's climate (January/July mean and its usual
 * sky), not from live data.
 */
final class FeedApi extends Api {

    FeedApi(BackendServer s) {
        super(s);
        on("dynamic/publishDynamic", this::publish);
        on("dynamic/getDynamicListByAll", this::discover);
        on("dynamic/getDynamicListByFriend", r -> {
            int me = r.id("cr_relation_ci_id", "ci_id");
            return feed(r, me, d -> num(d, "cd_ci_id") == me || follows(me, num(d, "cd_ci_id")));
        });
        on("dynamic/getDynamicListForCustomer", r -> {
            int owner = r.id("cd_ci_id", "ci_id");
            return feed(r, r.id("ci_id"), d -> num(d, "cd_ci_id") == owner);
        });
        on("dynamic/getDynamicListByLabel", r -> {
            String label = String.valueOf(r.i("dlb_id", r.i("lbi_id")));
            return feed(r, r.id("ci_id"), d -> idList(str(d, "lbi_ids")).contains(Integer.valueOf(label)));
        });
        on("dynamic/getDynamicInfo", r -> {
            JsonObject d = db.get("dynamic", r.i("cd_id"));
            int me = r.id("ci_id");
            if (d == null || !visible(d, me)) {
                return err("104", "This post no longer exists");
            }
            d.addProperty("cd_look_count", num(d, "cd_look_count") + 1);
            return ok(status(d, me));
        });
        on("dynamic/deleteDynamic", r -> {
            JsonObject d = db.get("dynamic", r.i("cd_id"));
            if (d == null || num(d, "cd_ci_id") != r.id("cd_ci_id", "ci_id")) {
                return err("104", "No such post of yours");
            }
            int id = num(d, "cd_id");
            db.delete("dynamic", id);
            db.removeWhere("comment", o -> num(o, "cmi_final_source_type") == 1 && num(o, "cmi_final_source_id") == id);
            db.removeWhere("praise", o -> num(o, "pii_source_type") == 1 && num(o, "pii_source_id") == id);
            return ok(obj("items", new ArrayList<>()));
        });
        on("label/addLabelInfo", r -> {
            String name = r.s("lbi_name");
            if (name.isEmpty()) {
                return err("109", "Label name required");
            }
            JsonObject l = db.first("label", o -> str(o, "lbi_name").equalsIgnoreCase(name));
            if (l != null) {
                return obj("code", "105", "message", "This label already exists", "result", l);
            }
            return ok(db.insert("label", obj("lbi_name", name, "lbi_parent_id", r.i("lbi_parent_id"), "lbi_is_top", 0, "lbi_date", now())));
        });
        on("label/getRecommendLabelInfoList", r -> {
            List<JsonObject> top = db.where("label", o -> num(o, "lbi_is_top") == 1);
            for (JsonObject l : byUse()) {
                if (!top.contains(l) && top.size() < 10) {
                    top.add(l);
                }
            }
            return ok(rowsPage(top, r));
        });
        on("label/getAllLabelInfoList", r -> {
            String q = (r.has("lbi_name") ? r.s("lbi_name") : r.s("keyword")).toLowerCase(Locale.ROOT);
            List<JsonObject> all = byUse();
            all.removeIf(o -> !str(o, "lbi_name").toLowerCase(Locale.ROOT).contains(q));
            return ok(rowsPage(all, r));
        });
        on("comment/addComment", this::addComment);
        on("comment/getCustomerCommentList", this::comments);
        on("comment/deleteComment", this::deleteComment);
        on("praise/addPraise", r -> {
            int me = r.id("pii_ci_id", "ci_id"), type = r.i("pii_source_type", 1), id = r.i("pii_source_id");
            JsonObject p = praise(me, type, id);
            if (p == null) {
                p = db.insert("praise", obj("pii_ci_id", me, "pii_source_type", type, "pii_source_id", id, "pii_date", now(), "is_read", 0));
            }
            return ok(obj("items", new ArrayList<>()));
        });
        on("praise/deletePraise", r -> {
            int me = r.id("pii_ci_id", "ci_id"), type = r.i("pii_source_type", 1), id = r.i("pii_source_id");
            db.removeWhere("praise", o -> num(o, "pii_ci_id") == me && num(o, "pii_source_type") == type && num(o, "pii_source_id") == id);
            return ok(obj("items", new ArrayList<>()));
        });
        on("praise/getPraiseNoReadList", this::unreadLikes);
        on("comment/getNoReadDynamicCommentList", r -> unreadComments(r, false));
        on("comment/getNoReadAskCommentList", r -> unreadComments(r, true));
        on("multiple/getNoReadMessageCount", this::unreadCounts);
        on("news/getNewsList", this::newsList);
        on("news/getNewsInfoPage", r -> {
            JsonObject n = db.get("news", r.i("ni_id"));
            if (n == null) {
                return page("Not found", "<p>This article no longer exists.</p>");
            }
            n.addProperty("ni_look_count", num(n, "ni_look_count") + 1);
            return page(str(n, "ni_title"), "<p><i>" + esc(str(n, "ni_date")) + "</i></p><p>" + esc(str(n, "ni_introduction"))
                    + "</p>" + str(n, "ni_info"));
        });
        on("weather/getWeather", this::weather);
        on("9-5", this::weather);
    }

    // ---- posts

    boolean visible(JsonObject d, int me) {
        int owner = num(d, "cd_ci_id");
        if (owner == me) {
            return true;
        }
        return !hidden(me, owner) && (num(d, "cd_view_permissions") == 0 || friendType(me, owner) == 4);
    }

    JsonObject praise(int me, int type, int id) {
        return db.first("praise", o -> num(o, "pii_ci_id") == me && num(o, "pii_source_type") == type && num(o, "pii_source_id") == id);
    }

    JsonObject status(JsonObject d, int me) {
        int id = num(d, "cd_id");
        JsonObject v = copy(d, "cd_id", "cd_ci_id", "cd_info", "cd_date", "cd_address", "cd_look_count", "cd_view_permissions",
                "cd_is_share", "cd_share_type", "cd_share_id", "cd_gpslat", "cd_gpslong", "cd_delete", "cd_sum_fwi_count");
        author(v, num(d, "cd_ci_id"), me);
        v.addProperty("cd_sum_pii_count", db.count("praise", o -> num(o, "pii_source_type") == 1 && num(o, "pii_source_id") == id));
        v.addProperty("cd_sum_cmi_count", db.count("comment", o -> num(o, "cmi_final_source_type") == 1 && num(o, "cmi_final_source_id") == id));
        v.addProperty("pii_is_praise", praise(me, 1, id) == null ? 0 : 1);
        v.add("pictures", el(pictures(P_POST, id)));
        List<JsonObject> labels = new ArrayList<>();
        for (int l : idList(str(d, "lbi_ids"))) {
            JsonObject label = db.get("label", l);
            if (label != null) {
                JsonObject lv = copy(label, "lbi_id", "lbi_name", "lbi_is_top", "lbi_date");
                lv.addProperty("dlb_cd_id", id);
                labels.add(lv);
            }
        }
        v.add("labels", el(labels));
        if (num(d, "cd_is_share") == 1) {
            v.add("shareInfo", shareInfo(num(d, "cd_share_type"), num(d, "cd_share_id"), me));
        }
        return v;
    }

    private JsonObject shareInfo(int type, int id, int me) {
        if (type == 1 && db.get("news", id) != null) {
            JsonObject n = newsRow(db.get("news", id), me);
            n.addProperty("ni_pii_is_praise", num(n, "pii_is_praise"));
            return n;
        }
        if (type == 6 && db.get("activity", id) != null) {
            return copy(db.get("activity", id), "ati_id", "ati_title", "ati_start_time", "ati_end_time");
        }
        if (type == 8 && db.get("merchant", id) != null) {
            return copy(db.get("merchant", id), "mhi_id", "mhi_name", "mhi_address_cn", "mhi_address_en");
        }
        return new JsonObject();
    }

    private Object publish(BackendServer.Req r) {
        int me = r.id("cd_ci_id", "ci_id");
        JsonObject c = customer(me);
        if (c == null) {
            return err("104", "Not logged in");
        }
        if (!r.has("cd_info") && !r.has("picture_id_s") && r.i("cd_is_share") != 1) {
            return err("109", "Nothing to post");
        }
        JsonObject d = db.insert("dynamic", obj("cd_ci_id", me, "cd_info", r.s("cd_info"), "cd_address", r.s("cd_address"),
                "cd_view_permissions", r.i("cd_view_permissions"), "cd_is_share", r.i("cd_is_share"),
                "cd_share_type", r.i("cd_share_type"), "cd_share_id", r.i("cd_share_id"), "cd_gpslat", r.has("cd_gpslat") ? r.d("cd_gpslat", 0) : null,
                "cd_gpslong", r.has("cd_gpslong") ? r.d("cd_gpslong", 0) : null, "cd_date", now(), "cd_look_count", 0, "cd_city_id", num(c, "city_id"),
                "lbi_ids", r.s("lbi_id_s"), "cd_delete", 0, "cd_sum_fwi_count", 0));
        attach(r.s("picture_id_s"), P_POST, num(d, "cd_id"));
        return ok(status(d, me));
    }

    interface Filter {
        boolean test(JsonObject d);
    }

    private Object feed(BackendServer.Req r, int me, Filter f) {
        List<JsonObject> list = db.where("dynamic", d -> f.test(d) && visible(d, me));
        newestFirst(list, "cd_id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : slice(list, r)) {
            out.add(status(d, me));
        }
        return ok(obj("total", list.size(), "rows", out));
    }

    private Object discover(BackendServer.Req r) {
        int me = r.id("ci_id");
        JsonObject city = cityByName(r.s("city_name"));
        double lat = r.d("filter_gps_lat", 0), lng = r.d("filter_gps_long", 0);
        Filter f = d -> {
            JsonObject a = customer(num(d, "cd_ci_id"));
            if (city != null && num(d, "cd_city_id") != 0 && num(d, "cd_city_id") != num(city, "city_id")) {
                return false;
            }
            if (r.has("filter_ci_country_id") && num(a, "ci_country_id") != r.i("filter_ci_country_id")) {
                return false;
            }
            if (r.has("filter_ci_city") && !sameCity(str(city(num(a, "city_id")), "city_name_en"), r.s("filter_ci_city"))) {
                return false;
            }
            if (r.has("filter_ci_sex") && num(a, "ci_sex") != r.i("filter_ci_sex")) {
                return false;
            }
            if (r.i("filter_is_follow") == 1 && !follows(me, num(d, "cd_ci_id"))) {
                return false;
            }
            return r.i("filter_is_nearby") != 1 || lat == 0 || !d.has("cd_gpslat")
                    || km(lat, lng, dbl(d, "cd_gpslat"), dbl(d, "cd_gpslong")) < 20;
        };
        if (r.i("filter_is_top") != 1) {
            return feed(r, me, f);
        }
        // recommended: the most liked and commented first
        List<JsonObject> list = db.where("dynamic", d -> f.test(d) && visible(d, me));
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject d : list) {
            views.add(status(d, me));
        }
        Collections.sort(views, (a, b) -> (num(b, "cd_sum_pii_count") + num(b, "cd_sum_cmi_count")) - (num(a, "cd_sum_pii_count") + num(a, "cd_sum_cmi_count")));
        return ok(rowsPage(views, r));
    }

    private List<JsonObject> byUse() {
        List<JsonObject> all = db.all("label");
        Collections.sort(all, (a, b) -> uses(num(b, "lbi_id")) - uses(num(a, "lbi_id")));
        return all;
    }

    private int uses(int labelId) {
        return db.count("dynamic", d -> idList(str(d, "lbi_ids")).contains(labelId));
    }

    // ---- comments

    JsonObject commentView(JsonObject c, int me) {
        JsonObject v = copy(c, "cmi_id", "cmi_ci_id", "cmi_info", "cmi_date", "cmi_source_type", "cmi_source_id",
                "cmi_source_ci_id", "cmi_final_source_type", "cmi_final_source_id");
        author(v, num(c, "cmi_ci_id"), me);
        int target = num(c, "cmi_source_type") == 2 ? num(db.get("comment", num(c, "cmi_source_id")), "cmi_ci_id") : num(c, "cmi_source_ci_id");
        v.addProperty("cmi_source_nikename", target == 0 ? "" : nick(target));
        v.add("pictures", el(pictures(P_COMMENT, num(c, "cmi_id"))));
        if (num(c, "cmi_source_type") == 5) {
            v.add("merchantsScore", obj("mhs_score", num(c, "mhs_score"), "mhs_consume", num(c, "mhs_consume")));
            JsonObject m = db.get("merchant", num(c, "cmi_source_id"));
            if (m != null) {
                JsonObject mi = copy(m, "mhi_id", "mhi_name");
                mi.addProperty("mhc_name", str(db.get("mcat", num(m, "mhi_mhc_id")), "mhc_name"));
                v.add("merchantInfo", mi);
            }
        }
        return v;
    }

    /** All replies under a comment, at any depth. */
    List<JsonObject> replies(int cmiId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : db.where("comment", o -> num(o, "cmi_source_type") == 2 && num(o, "cmi_source_id") == cmiId)) {
            out.add(c);
            out.addAll(replies(num(c, "cmi_id")));
        }
        return out;
    }

    private Object addComment(BackendServer.Req r) {
        int me = r.id("cmi_ci_id", "ci_id");
        if (customer(me) == null) {
            return err("104", "Not logged in");
        }
        if (!r.has("cmi_info") && !r.has("picture_id_s") && !r.has("mhi_score")) {
            return err("109", "Empty comment");
        }
        int type = r.i("cmi_source_type"), source = r.i("cmi_source_id");
        int finalType = r.i("cmi_final_source_type", type), finalId = r.i("cmi_final_source_id", source);
        JsonObject parent = type == 2 ? db.get("comment", source) : null;
        if (type == 2 && parent == null) {
            return err("104", "This comment no longer exists");
        }
        if (type == 2 && !r.has("cmi_final_source_type")) {
            finalType = num(parent, "cmi_final_source_type");
            finalId = num(parent, "cmi_final_source_id");
        }
        JsonObject c = db.insert("comment", obj("cmi_ci_id", me, "cmi_info", r.s("cmi_info"), "cmi_source_type", type,
                "cmi_source_id", source, "cmi_source_ci_id", r.i("cmi_source_ci_id", parent == null ? 0 : num(parent, "cmi_ci_id")),
                "cmi_final_source_type", finalType, "cmi_final_source_id", finalId, "cmi_final_source_ci_id", r.i("cmi_final_source_ci_id"),
                "cmi_date", now(), "is_read", 0));
        if (type == 5) {
            c.addProperty("mhs_score", Math.max(0, Math.min(10, r.i("mhi_score", r.i("mhs_score")))));
            c.addProperty("mhs_consume", r.i("mhi_consume", r.i("mhs_consume")));
        }
        attach(r.s("picture_id_s"), P_COMMENT, num(c, "cmi_id"));
        return ok(commentView(c, me));
    }

    private Object comments(BackendServer.Req r) {
        int me = r.id("ci_id");
        int type = r.i("cmi_source_type"), source = r.i("cmi_source_id");
        List<JsonObject> list;
        if (type == 5 && !r.has("cmi_source_id")) {
            String city = r.s("city_name");
            list = db.where("comment", o -> {
                JsonObject m = num(o, "cmi_source_type") == 5 ? db.get("merchant", num(o, "cmi_source_id")) : null;
                return m != null && (city.isEmpty() || sameCity(str(m, "mhi_city"), city) || sameCity(str(m, "mhi_city_en"), city));
            });
        } else if (type == 2) {
            list = replies(source);
        } else if (type == 4 || type == 5) {
            list = db.where("comment", o -> num(o, "cmi_source_type") == type && num(o, "cmi_source_id") == source);
        } else {
            list = db.where("comment", o -> num(o, "cmi_final_source_type") == type && num(o, "cmi_final_source_id") == source);
        }
        newestFirst(list, "cmi_id");
        boolean nested = r.i("cmi_recursive_type") == 2;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : slice(list, r)) {
            JsonObject v = commentView(c, me);
            if (nested) {
                List<JsonObject> kids = new ArrayList<>();
                for (JsonObject k : replies(num(c, "cmi_id"))) {
                    kids.add(commentView(k, me));
                }
                v.add("comments", el(kids));
            }
            out.add(v);
        }
        return ok(obj("total", list.size(), "rows", out));
    }

    private Object deleteComment(BackendServer.Req r) {
        JsonObject c = db.get("comment", r.i("cmi_id"));
        int me = r.id("cmi_ci_id", "ci_id");
        if (c == null || num(c, "cmi_ci_id") != me) {
            return err("104", "No such comment of yours");
        }
        List<JsonObject> gone = replies(num(c, "cmi_id"));
        gone.add(c);
        for (JsonObject g : gone) {
            int id = num(g, "cmi_id");
            db.delete("comment", id);
            for (JsonObject a : db.where("ask", o -> num(o, "aki_best") == id)) {
                a.addProperty("aki_best", 0);
            }
        }
        return ok(obj("items", new ArrayList<>(), "total", 0, "rows", new ArrayList<>()));
    }

    // ---- unread notifications

    /** The top comment a reply hangs under (the comment itself when it is no reply). */
    JsonObject root(JsonObject c) {
        for (int depth = 0; c != null && num(c, "cmi_source_type") == 2 && depth < 100; depth++) {
            c = db.get("comment", num(c, "cmi_source_id"));
        }
        return c;
    }

    /** Comments on my posts (or questions), and replies to my comments there, by others and not yet read. */
    private List<JsonObject> unread(int me, boolean asks) {
        int type = asks ? 4 : 1;
        List<JsonObject> out = db.where("comment", o -> {
            if (num(o, "is_read") == 1 || num(o, "cmi_ci_id") == me) {
                return false;
            }
            JsonObject top = root(o);
            if (top == null || num(top, "cmi_source_type") != type) {
                return false;
            }
            if (num(o, "cmi_source_type") == 2) {
                return num(db.get("comment", num(o, "cmi_source_id")), "cmi_ci_id") == me;
            }
            return asks ? num(db.get("ask", num(o, "cmi_source_id")), "aki_source_id") == me
                    : num(db.get("dynamic", num(o, "cmi_source_id")), "cd_ci_id") == me;
        });
        newestFirst(out, "cmi_id");
        return out;
    }

    private Object unreadComments(BackendServer.Req r, boolean asks) {
        int me = r.id("ci_id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : slice(unread(me, asks), r)) {
            JsonObject v = commentView(c, me);
            v.addProperty("ci_id", String.valueOf(num(c, "cmi_ci_id")));
            if (asks) {
                JsonObject a = db.get("ask", num(root(c), "cmi_source_id"));
                v.addProperty("aki_id", String.valueOf(num(a, "aki_id")));
                v.addProperty("aki_title", str(a, "aki_title"));
                v.addProperty("aki_info", str(a, "aki_info"));
                v.addProperty("aki_sum_cmi_count", a == null ? 0 : db.count("comment", o -> num(o, "cmi_source_type") == 4 && num(o, "cmi_source_id") == num(a, "aki_id")));
            } else {
                int cd = num(root(c), "cmi_source_id");
                JsonObject d = db.get("dynamic", cd);
                v.addProperty("cd_id", String.valueOf(cd));
                v.addProperty("cd_info", str(d, "cd_info"));
                v.addProperty("cd_sum_cmi_count", db.count("comment", o -> num(o, "cmi_final_source_type") == 1 && num(o, "cmi_final_source_id") == cd));
                v.addProperty("picture_small_network_url", firstPicture(P_POST, cd));
            }
            c.addProperty("is_read", 1);
            rows.add(v);
        }
        return ok(obj("rows", rows));
    }

    private List<JsonObject> unreadPraises(int me) {
        List<JsonObject> out = db.where("praise", o -> num(o, "is_read") == 0 && num(o, "pii_ci_id") != me && num(o, "pii_source_type") == 1
                && num(db.get("dynamic", num(o, "pii_source_id")), "cd_ci_id") == me);
        newestFirst(out, "pii_id");
        return out;
    }

    private Object unreadLikes(BackendServer.Req r) {
        int me = r.id("ci_id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : slice(unreadPraises(me), r)) {
            JsonObject v = copy(p, "pii_id", "pii_date");
            author(v, num(p, "pii_ci_id"), me);
            int cd = num(p, "pii_source_id");
            v.addProperty("ci_id", String.valueOf(num(p, "pii_ci_id")));
            v.addProperty("cd_id", String.valueOf(cd));
            v.addProperty("cd_info", str(db.get("dynamic", cd), "cd_info"));
            v.addProperty("picture_small_network_url", firstPicture(P_POST, cd));
            p.addProperty("is_read", 1);
            rows.add(v);
        }
        return ok(obj("rows", rows));
    }

    private Object unreadCounts(BackendServer.Req r) {
        int me = r.id("ci_id");
        return ok(obj("dynamicCommentCount", unread(me, false).size(), "dynamicPraiseCount", unreadPraises(me).size(),
                "followCount", db.count("relation", o -> num(o, "cr_by_ci_id") == me && num(o, "is_read") == 0),
                "addFriendCount", db.count("relation", o -> num(o, "cr_by_ci_id") == me && num(o, "is_read") == 0
                        && follows(me, num(o, "cr_relation_ci_id"))),
                "askCommentCount", unread(me, true).size()));
    }

    // ---- news

    JsonObject newsRow(JsonObject n, int me) {
        int id = num(n, "ni_id");
        JsonObject v = copy(n, "ni_id", "ni_title", "ni_introduction", "ni_date", "ni_look_count", "ni_sum_fwi_count");
        v.addProperty("ni_sum_pii_count", db.count("praise", o -> num(o, "pii_source_type") == 2 && num(o, "pii_source_id") == id));
        v.addProperty("ni_sum_cmi_count", db.count("comment", o -> num(o, "cmi_final_source_type") == 3 && num(o, "cmi_final_source_id") == id));
        v.addProperty("pii_is_praise", praise(me, 2, id) == null ? 0 : 1);
        v.add("pictures", el(pictures(P_NEWS, id)));
        return v;
    }

    private Object newsList(BackendServer.Req r) {
        int me = r.id("ci_id");
        String q = r.s("ni_keyword").toLowerCase(Locale.ROOT);
        List<JsonObject> list = db.where("news", n -> q.isEmpty() || str(n, "ni_title").toLowerCase(Locale.ROOT).contains(q)
                || str(n, "ni_introduction").toLowerCase(Locale.ROOT).contains(q));
        newestFirst(list, "ni_id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : slice(list, r)) {
            rows.add(newsRow(n, me));
        }
        return ok(obj("total", list.size(), "rows", rows));
    }

    // ---- weather (showapi format, no envelope)

    private Object weather(BackendServer.Req r) {
        JsonObject city = cityByName(r.has("city_name") ? r.s("city_name") : r.s("area"));
        if (city == null && (r.has("lat") || r.has("lng"))) {
            double a = r.d("lat", 0), b = r.d("lng", 0);
            // the client may swap the two: a latitude is never beyond 90
            city = Math.abs(a) > 90 ? nearestCity(b, a) : nearestCity(a, b);
        }
        if (city == null) {
            return obj("showapi_res_code", -1, "showapi_res_error", "Unknown city");
        }
        Calendar cal = Calendar.getInstance();
        String sky = str(city, "weather");
        JsonObject body = obj("cityInfo", obj("c3", str(city, "city_name"), "c2", str(city, "city_name_en"),
                "latitude", dbl(city, "lat"), "longitude", dbl(city, "lng")));
        int t = normal(city, cal.get(Calendar.DAY_OF_YEAR));
        // The humidity (50%), AQI (80), PM2.5 (55), CO (0.8), "Good" quality and north wind at
        // power 2 are fixed in this stub whatever the city or day, while a live weather service
        // reports measured readings.
        body.add("now", obj("weather", sky, "temperature", String.valueOf(t), "sd", "50%", "aqi", "80",
                "wind_direction", "North wind", "wind_power", "2", "temperature_time", now().substring(11, 16),
                "aqiDetail", obj("pm2_5", "55", "co", "0.8", "quality", "Good", "aqi", "80")));
        for (int i = 1; i <= 7; i++) {
            int day = cal.get(Calendar.DAY_OF_YEAR);
            int mean = normal(city, day);
            // In this stub, every one of the seven forecast days repeats the city's usual sky and
            // fixed north wind at level 2. The day and night temperatures are simply 4 degrees
            // above and below that day's climate normal: a normal of 10 gives 14 by day and 6 by
            // night. A live forecast changes its sky and wind from day to day.
            JsonObject f = obj("day", String.format(Locale.US, "%tY%<tm%<td", cal), "weekday", cal.get(Calendar.DAY_OF_WEEK) - 1,
                    "day_weather", sky, "night_weather", sky, "day_air_temperature", String.valueOf(mean + 4),
                    "night_air_temperature", String.valueOf(mean - 4), "day_wind_direction", "North wind",
                    "night_wind_direction", "North wind", "day_wind_power", "Level 2", "night_wind_power", "Level 2");
            if (i == 1) {
                f.add("index", obj("clothes", obj("title", mean < 10 ? "Coat" : mean < 22 ? "Jacket" : "T-shirt", "desc", ""),
                        "comfort", obj("title", mean < 5 || mean > 30 ? "Uncomfortable" : "Comfortable", "desc", ""),
                        "sports", obj("title", "Fine", "desc", ""), "travel", obj("title", "Fine", "desc", ""),
                        "uv", obj("title", mean > 20 ? "Strong" : "Weak", "desc", "")));
            }
            body.add("f" + i, f);
            cal.add(Calendar.DAY_OF_YEAR, 1);
        }
        body.addProperty("ret_code", 0);
        return obj("showapi_res_code", 0, "showapi_res_error", "", "showapi_res_body", body);
    }

    /** The climate normal of a day: a cosine between the January and the July mean. */
    private static int normal(JsonObject city, int dayOfYear) {
        double jan = dbl(city, "t_jan"), jul = dbl(city, "t_jul");
        double phase = Math.cos(2 * Math.PI * (dayOfYear - 15) / 365.0);
        return (int) Math.round((jan + jul) / 2 + (jan - jul) / 2 * phase);
    }
}
