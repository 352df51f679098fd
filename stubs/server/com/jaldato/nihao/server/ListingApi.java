// Backend stand-in, listing: merchants and their categories, events and participants, questions and answers.
package com.jaldato.nihao.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

final class ListingApi extends Api {

    ListingApi(BackendServer s) {
        super(s);
        // merchants
        on("merchantsCategory/getMerchantsCategoryList", r -> ok(items(db.where("mcat", o -> num(o, "mhc_pid") == 0))));
        on("merchantsInfo/getMerchantsInfoAdvertList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : merchants(r.s("mhi_city"), o -> num(o, "is_advert") == 1)) {
                out.add(merchantRow(m, r));
            }
            return ok(items(out));
        });
        on("merchantsInfo/getMerchantsInfoNewAddList", r -> {
            List<JsonObject> list = merchants(r.s("mhi_city"), o -> true);
            Collections.sort(list, (a, b) -> str(b, "mhi_date").equals(str(a, "mhi_date")) ? num(b, "mhi_id") - num(a, "mhi_id") : str(b, "mhi_date").compareTo(str(a, "mhi_date")));
            return ok(rowsPage(rows(list, r), r));
        });
        on("merchantsInfo/getMerchantsInfoRecommendList", r -> {
            int cat = r.i("mhi_mhc_id");
            List<JsonObject> list = rows(merchants(r.s("mhi_city"), o -> num(o, "is_recommend") == 1 && (cat == 0 || inCategory(o, cat))), r);
            Collections.sort(list, (a, b) -> num(b, "mhs_score") != num(a, "mhs_score") ? num(b, "mhs_score") - num(a, "mhs_score")
                    : Double.compare(dbl(a, "mhi_distance"), dbl(b, "mhi_distance")));
            return ok(rowsPage(list, r));
        });
        on("merchantsInfo/getMerchantsInfoByConditions", this::search);
        on("merchantsInfo/getMerchantInfoById", this::merchant);
        on("merchantsInfo/getMerchantsInfoPager", this::merchant);
        on("multiple/getInformationByCity", this::cityHome);
        on("multiple/getMerchantsInfoQueryCondition", this::conditions);
        on("merchantsTmp/addmerchantsTmp", r -> {
            if (!r.has("mht_name")) {
                return err("109", "Name required");
            }
            JsonObject t = new JsonObject();
            for (String k : r.params.keySet()) {
                if (k.startsWith("mht_")) {
                    putValue(t, k, r.s(k));
                }
            }
            t.addProperty("mht_date", now());
            t.addProperty("mht_state", 0);
            db.insert("merchanttmp", t);
            attach(r.s("picture_id_s"), P_MERCHANT_TMP, num(t, "mht_id"));
            return ok(t);
        });
        // events
        on("activityCategory/getActivityCategoryList", r -> ok(items(db.all("actcat"))));
        on("activityInfo/publishActivityInfo", r -> saveEvent(r, null));
        on("activityInfo/updateActivityInfo", r -> {
            JsonObject a = db.get("activity", r.i("ati_id"));
            return a == null || num(a, "ci_id") != r.id("ci_id") ? err("104", "No such event of yours") : saveEvent(r, a);
        });
        on("activityInfo/getActivityInfoList", this::events);
        on("activityInfo/getActivityInfoById", r -> {
            JsonObject a = db.get("activity", r.i("ati_id"));
            if ("pager".equals(r.s("action"))) {
                return a == null ? page("Not found", "") : page(str(a, "ati_title"), "<p>" + esc(str(a, "ati_start_time")) + " - "
                        + esc(str(a, "ati_end_time")) + "<br>" + esc(str(a, "ati_address")) + "</p><p>" + esc(str(a, "ati_info")) + "</p>");
            }
            return a == null ? err("104", "This event no longer exists") : ok(event(a, r.id("ci_id")));
        });
        on("activityInfo/deleteActivityInfo", r -> {
            JsonObject a = db.get("activity", r.i("ati_id"));
            if (a == null || num(a, "ci_id") != r.id("ci_id")) {
                return err("104", "No such event of yours");
            }
            db.delete("activity", num(a, "ati_id"));
            db.removeWhere("participation", o -> num(o, "atp_ati_id") == num(a, "ati_id"));
            return ok();
        });
        on("activityParticipate/participateInActivities", r -> {
            JsonObject a = db.get("activity", r.i("atp_ati_id", r.i("ati_id")));
            int me = r.id("atp_ci_id", "ci_id");
            if (a == null || customer(me) == null) {
                return err("104", "No such event");
            }
            int id = num(a, "ati_id");
            if (joined(id, me)) {
                return err("101", "You have already joined");
            }
            if (num(a, "ati_people_count") > 0 && participants(id) >= num(a, "ati_people_count")) {
                return err("102", "This event is full");
            }
            db.insert("participation", obj("atp_ati_id", id, "atp_ci_id", me, "atp_date", now()));
            return ok(obj("joinState", "yes", "number_of_participants", participants(id)));
        });
        on("activityParticipate/canceActivities", r -> {
            int id = r.i("atp_ati_id", r.i("ati_id")), me = r.id("atp_ci_id", "ci_id");
            if (!joined(id, me)) {
                return err("104", "You have not joined this event");
            }
            db.removeWhere("participation", o -> num(o, "atp_ati_id") == id && num(o, "atp_ci_id") == me);
            JsonObject a = db.get("activity", id);
            return ok(a == null ? null : event(a, me));
        });
        on("activityParticipate/getParticipantPeople", r -> {
            int id = r.i("ati_id", r.i("atp_ati_id")), me = r.id("ci_id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : db.where("participation", o -> num(o, "atp_ati_id") == id)) {
                JsonObject c = customer(num(p, "atp_ci_id"));
                if (c != null) {
                    out.add(userRow(c, me));
                }
            }
            return ok(rowsPage(out, r));
        });
        on("activityParticipate/getParticipantActivity", r -> {
            int me = r.id("ci_id");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : db.where("participation", o -> num(o, "atp_ci_id") == me)) {
                JsonObject a = db.get("activity", num(p, "atp_ati_id"));
                if (a != null) {
                    list.add(event(a, me));
                }
            }
            newestFirst(list, "ati_id");
            return ok(rowsPage(list, r));
        });
        // questions
        on("askCategory/getAskCategoryList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : db.all("askcat")) {
                JsonObject v = c.deepCopy();
                v.addProperty("akc_aki_count", db.count("ask", o -> num(o, "aki_akc_id") == num(c, "akc_id")));
                out.add(v);
            }
            return ok(rowsPage(out, r));
        });
        on("askInfo/getAskInfoList", r -> asks(r, false));
        on("askInfo/getHotAskInfoList", r -> asks(r, true));
        on("askInfo/getAskInfoListByCustomer", r -> {
            int who = r.id("aki_ci_id", "ci_id");
            List<JsonObject> list = db.where("ask", o -> num(o, "aki_source_id") == who);
            newestFirst(list, "aki_id");
            return ok(rowsPage(askRows(list, r.id("ci_id")), r));
        });
        on("askInfo/getAskCityList", r -> {
            int cat = r.i("akc_id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : db.all("city")) {
                if (db.first("ask", o -> num(o, "aki_area") == num(c, "city_id") && (cat == 0 || num(o, "aki_akc_id") == cat)) != null) {
                    out.add(copy(c, "city_id", "city_name", "city_name_en", "city_is_use", "province_id", "zip_code"));
                }
            }
            return ok(items(out));
        });
        on("askInfo/getAskInfo", r -> {
            JsonObject a = db.get("ask", r.i("aki_id"));
            if (a == null) {
                return err("104", "This question no longer exists");
            }
            int me = r.id("ci_id");
            JsonObject v = askRow(a, me);
            v.add("pictures", el(pictures(P_ASK, num(a, "aki_id"))));
            List<JsonObject> best = new ArrayList<>();
            JsonObject b = db.get("comment", num(a, "aki_best"));
            if (b != null) {
                JsonObject bv = srv.feed.commentView(b, me);
                List<JsonObject> kids = new ArrayList<>();
                for (JsonObject k : srv.feed.replies(num(b, "cmi_id"))) {
                    kids.add(srv.feed.commentView(k, me));
                }
                bv.add("comments", el(kids));
                best.add(bv);
            }
            v.add("bestComment", obj("rows", best));
            return ok(v);
        });
        on("askInfo/publishAsk", r -> {
            int me = r.id("ci_id", "aki_source_id");
            if (customer(me) == null) {
                return err("104", "Not logged in");
            }
            if (!r.has("aki_title")) {
                return err("109", "Title required");
            }
            JsonObject a = db.insert("ask", obj("aki_akc_id", r.i("aki_akc_id"), "aki_title", r.s("aki_title"), "aki_info", r.s("aki_info"),
                    "aki_area", r.i("aki_area"), "aki_source_id", me, "aki_source_type", 1, "aki_best", 0, "aki_date", now(),
                    "aki_priority_level", 0, "aki_delete", 0, "aki_sum_pii_count", 0, "aki_sum_fwi_count", 0));
            attach(r.s("picture_id_s"), P_ASK, num(a, "aki_id"));
            return ok(askRow(a, me));
        });
        on("askInfo/setBeatReturn", r -> {
            JsonObject a = db.get("ask", r.i("aki_id"));
            JsonObject c = db.get("comment", r.i("aki_best"));
            if (a == null || c == null || num(c, "cmi_source_type") != 4 || num(c, "cmi_source_id") != num(a, "aki_id")) {
                return err("104", "No such answer to this question");
            }
            if (r.has("ci_id") && r.i("ci_id") != num(a, "aki_source_id")) {
                return err("103", "Only the asker can choose the best answer");
            }
            a.addProperty("aki_best", num(c, "cmi_id"));
            return ok(obj("items", new ArrayList<>()));
        });
        on("askInfo/deleteAsk", r -> {
            JsonObject a = db.get("ask", r.i("aki_id"));
            if (a == null || num(a, "aki_source_id") != r.id("ci_id")) {
                return err("104", "No such question of yours");
            }
            int id = num(a, "aki_id");
            db.delete("ask", id);
            for (JsonObject c : db.where("comment", o -> num(o, "cmi_source_type") == 4 && num(o, "cmi_source_id") == id)) {
                for (JsonObject k : srv.feed.replies(num(c, "cmi_id"))) {
                    db.delete("comment", num(k, "cmi_id"));
                }
                db.delete("comment", num(c, "cmi_id"));
            }
            return ok();
        });
    }

    // ---- merchants

    List<JsonObject> merchants(String city, java.util.function.Predicate<JsonObject> p) {
        return db.where("merchant", m -> p.test(m) && (city.isEmpty() || sameCity(str(m, "mhi_city"), city) || sameCity(str(m, "mhi_city_en"), city)));
    }

    boolean inCategory(JsonObject m, int cat) {
        for (JsonObject c = db.get("mcat", num(m, "mhi_mhc_id")); c != null; c = db.get("mcat", num(c, "mhc_pid"))) {
            if (num(c, "mhc_id") == cat) {
                return true;
            }
        }
        return false;
    }

    int score(int mhiId) {
        List<JsonObject> reviews = db.where("comment", o -> num(o, "cmi_source_type") == 5 && num(o, "cmi_source_id") == mhiId);
        double sum = 0;
        for (JsonObject c : reviews) {
            sum += num(c, "mhs_score");
        }
        return reviews.isEmpty() ? 0 : (int) Math.round(sum / reviews.size());
    }

    JsonObject merchantRow(JsonObject m, BackendServer.Req r) {
        int id = num(m, "mhi_id");
        JsonObject v = copy(m, "mhi_id", "mhi_name", "mhi_header_img", "mhi_advert_img", "mhi_avg_money", "mhi_is_auth",
                "mhi_address_cn", "mhi_address_en", "mhi_city", "mhi_city_en", "mhi_district", "mhi_district_en", "mhi_mhc_id");
        v.addProperty("mhc_name", str(db.get("mcat", num(m, "mhi_mhc_id")), "mhc_name"));
        v.addProperty("mhs_score", score(id));
        v.addProperty("comment_count", db.count("comment", o -> num(o, "cmi_source_type") == 5 && num(o, "cmi_source_id") == id));
        double lat = r.d("ci_gpslat", 0), lng = r.d("ci_gpslong", 0);
        v.addProperty("mhi_distance", lat == 0 && lng == 0 ? 0 : Math.round(km(lat, lng, dbl(m, "mhi_gpslat"), dbl(m, "mhi_gpslong")) * 100) / 100.0);
        return v;
    }

    private List<JsonObject> rows(List<JsonObject> merchants, BackendServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : merchants) {
            out.add(merchantRow(m, r));
        }
        return out;
    }

    private Object search(BackendServer.Req r) {
        String kw = r.s("keyword").toLowerCase(Locale.ROOT);
        int c1 = r.i("one_level_mhc_id"), c2 = r.i("two_level_mhc_id"), c3 = r.i("three_level_mhc_id");
        List<JsonObject> list = rows(merchants(r.s("mhi_city"), m ->
                (c1 == 0 || inCategory(m, c1)) && (c2 == 0 || inCategory(m, c2)) && (c3 == 0 || inCategory(m, c3))
                        && (r.i("mhi_bid_id") == 0 || num(m, "mhi_bid_id") == r.i("mhi_bid_id"))
                        && (!r.has("mhi_district") || r.s("mhi_district").equals(str(m, "mhi_district")) || r.s("mhi_district").equalsIgnoreCase(str(m, "mhi_district_en"))
                        || r.i("mhi_district") == num(m, "mhi_district_id"))
                        && (r.i("is_auth") != 1 || num(m, "mhi_is_auth") == 1)
                        && (kw.isEmpty() || (str(m, "mhi_name") + " " + str(m, "mhi_address_cn") + " " + str(m, "mhi_address_en")
                        + " " + str(db.get("mcat", num(m, "mhi_mhc_id")), "mhc_name")).toLowerCase(Locale.ROOT).contains(kw))), r);
        if (r.has("ci_gpslat") && r.has("distance")) {
            list.removeIf(v -> dbl(v, "mhi_distance") > r.d("distance", 0));
        }
        if (r.i("score_desc") == 1) {
            Collections.sort(list, (a, b) -> num(b, "mhs_score") - num(a, "mhs_score"));
        } else if (r.i("comment_desc") == 1) {
            Collections.sort(list, (a, b) -> num(b, "comment_count") - num(a, "comment_count"));
        } else if (r.has("consume_desc")) {
            int sign = r.i("consume_desc") == 1 ? -1 : 1;
            Collections.sort(list, (a, b) -> sign * (num(a, "mhi_avg_money") - num(b, "mhi_avg_money")));
        } else if (r.has("ci_gpslat")) {
            Collections.sort(list, (a, b) -> Double.compare(dbl(a, "mhi_distance"), dbl(b, "mhi_distance")));
        }
        return ok(rowsPage(list, r));
    }

    private Object merchant(BackendServer.Req r) {
        JsonObject m = db.get("merchant", r.i("mhi_id"));
        if ("pager".equals(r.s("action"))) {
            if (m == null) {
                return page("Not found", "");
            }
            StringBuilder reviews = new StringBuilder();
            for (JsonObject c : db.where("comment", o -> num(o, "cmi_source_type") == 5 && num(o, "cmi_source_id") == num(m, "mhi_id"))) {
                reviews.append("<li>").append(esc(nick(num(c, "cmi_ci_id")))).append(" (").append(num(c, "mhs_score")).append("/10): ")
                        .append(esc(str(c, "cmi_info"))).append("</li>");
            }
            return page(str(m, "mhi_name"), "<img src=\"/" + esc(str(m, "mhi_cover_img")) + "\"><p>" + esc(str(m, "mhi_address_en"))
                    + "<br>" + esc(str(m, "mhi_business_time_info")) + "<br>" + esc(str(m, "mhi_phone")) + "</p><p>"
                    + esc(str(m, "mhi_info")) + "</p><ul>" + reviews + "</ul>");
        }
        if (m == null) {
            return err("104", "No such merchant");
        }
        JsonObject v = m.deepCopy();
        v.addProperty("mhi_mhc_name", str(db.get("mcat", num(m, "mhi_mhc_id")), "mhc_name"));
        v.addProperty("mhc_name", str(v, "mhi_mhc_name"));
        v.addProperty("mhs_score", score(num(m, "mhi_id")));
        List<JsonObject> covers = new ArrayList<>();
        for (JsonObject p : pictures(P_MERCHANT, num(m, "mhi_id"))) {
            covers.add(copy(p, "picture_id", "picture_pertain_id", "picture_pertain_type", "picture_delete", "picture_original_network_url",
                    "picture_small_network_url", "picture_big_network_url", "picture_thumbnail_network_url", "picture_date"));
        }
        v.add("cover_pictures", el(covers));
        return ok(obj("merchantInfo", v));
    }

    private Object cityHome(BackendServer.Req r) {
        String city = r.s("cityName");
        List<JsonObject> ads = new ArrayList<>();
        String recommended = "";
        for (JsonObject m : merchants(city, o -> true)) {
            if (num(m, "is_advert") == 1) {
                JsonObject a = copy(m, "mhi_id", "mhi_name", "mhi_advert_img");
                a.addProperty("mhi_avg_money", String.valueOf(num(m, "mhi_avg_money")));
                a.addProperty("mhc_name", str(db.get("mcat", num(m, "mhi_mhc_id")), "mhc_name"));
                a.addProperty("mhs_score", score(num(m, "mhi_id")));
                ads.add(a);
            }
            if (recommended.isEmpty() && num(m, "is_recommend") == 1) {
                recommended = str(m, "mhi_header_img");
            }
        }
        String latest = "";
        List<JsonObject> reviews = db.where("comment", o -> num(o, "cmi_source_type") == 5 && db.get("merchant", num(o, "cmi_source_id")) != null);
        newestFirst(reviews, "cmi_id");
        for (JsonObject c : reviews) {
            JsonObject m = db.get("merchant", num(c, "cmi_source_id"));
            if (city.isEmpty() || sameCity(str(m, "mhi_city"), city) || sameCity(str(m, "mhi_city_en"), city)) {
                latest = firstPicture(P_COMMENT, num(c, "cmi_id"));
                latest = latest.isEmpty() ? str(m, "mhi_header_img") : latest;
                break;
            }
        }
        JsonObject top = obj("ati_id", "", "ati_title", "", "atc_name", "", "ci_nikename", "", "ati_sponsor", "", "ati_start_time", "",
                "ati_end_time", "", "ati_datetime", "", "ati_address", "", "ati_city", "", "ati_people_count", "", "picture_small_network_url", "");
        List<JsonObject> events = db.where("activity", a -> city.isEmpty() || sameCity(str(a, "ati_city"), city));
        Collections.sort(events, (a, b) -> str(a, "ati_start_time").compareTo(str(b, "ati_start_time")));
        String nowText = now();
        for (JsonObject a : events) {
            if (str(a, "ati_start_time").compareTo(nowText.substring(0, 16)) >= 0 || a == events.get(events.size() - 1)) {
                JsonObject ev = event(a, 0);
                for (String k : new ArrayList<>(top.keySet())) {
                    top.addProperty(k, str(ev, k));
                }
                break;
            }
        }
        return ok(obj("recommended_merchant", recommended, "lastest_comments", latest,
                "service_categories", db.where("mcat", o -> num(o, "mhc_pid") == 0), "merchant_ads", ads, "top_event", events.isEmpty() ? null : top));
    }

    private Object conditions(BackendServer.Req r) {
        int pid = r.i("mhc_pid"), cityId = r.i("city_id");
        List<JsonObject> cats = new ArrayList<>();
        for (JsonObject c : db.where("mcat", o -> num(o, "mhc_pid") == pid && pid != 0)) {
            JsonObject v = c.deepCopy();
            v.add("threeLevelResult", el(db.where("mcat", o -> num(o, "mhc_pid") == num(c, "mhc_id"))));
            cats.add(v);
        }
        List<JsonObject> districts = new ArrayList<>();
        for (JsonObject d : db.where("district", o -> num(o, "city_id") == cityId)) {
            JsonObject v = d.deepCopy();
            v.add("businessDistrictResult", el(db.where("bizdistrict", o -> num(o, "bid_district_id") == num(d, "district_id"))));
            districts.add(v);
        }
        return ok(obj("twoAndThreeLevelMerchantsCategoryListResult", cats, "districtAndBusinessDistrictListResult", districts));
    }

    // ---- events

    boolean joined(int atiId, int me) {
        return db.first("participation", o -> num(o, "atp_ati_id") == atiId && num(o, "atp_ci_id") == me) != null;
    }

    int participants(int atiId) {
        return db.count("participation", o -> num(o, "atp_ati_id") == atiId);
    }

    JsonObject event(JsonObject a, int me) {
        int id = num(a, "ati_id");
        JsonObject v = a.deepCopy();
        v.addProperty("atc_name", str(db.get("actcat", num(a, "ati_atc_id")), "atc_name"));
        v.addProperty("ci_nikename", nick(num(a, "ci_id")));
        v.addProperty("cr_remark_name", remark(me, num(a, "ci_id")));
        v.addProperty("ati_datetime", str(a, "ati_start_time") + (str(a, "ati_end_time").isEmpty() ? "" : " - " + str(a, "ati_end_time")));
        v.addProperty("picture_small_network_url", firstPicture(P_EVENT, id));
        v.add("pictures", el(pictures(P_EVENT, id)));
        v.addProperty("joinState", joined(id, me) ? "yes" : "no");
        v.addProperty("number_of_participants", participants(id));
        return v;
    }

    private Object saveEvent(BackendServer.Req r, JsonObject existing) {
        int me = r.id("ci_id");
        if (customer(me) == null) {
            return err("104", "Not logged in");
        }
        if (existing == null && (!r.has("ati_title") || !r.has("ati_start_time"))) {
            return err("109", "Title and start time required");
        }
        JsonObject a = existing != null ? existing : obj("ci_id", me, "ati_date", now(), "ati_people_count", 0);
        for (String k : new String[]{"ati_title", "ati_start_time", "ati_end_time", "ati_city", "ati_address", "ati_sponsor", "ati_info"}) {
            if (r.params.containsKey(k)) {
                a.addProperty(k, r.s(k));
            }
        }
        for (String k : new String[]{"ati_people_count", "ati_atc_id"}) {
            if (r.params.containsKey(k)) {
                a.addProperty(k, r.i(k));
            }
        }
        for (String k : new String[]{"ati_gpslat", "ati_gpslong"}) {
            if (r.params.containsKey(k)) {
                a.addProperty(k, r.d(k, 0));
            }
        }
        if (existing == null) {
            db.insert("activity", a);
        }
        attach(r.s("picture_id_s"), P_EVENT, num(a, "ati_id"));
        return ok(event(a, me));
    }

    private Object events(BackendServer.Req r) {
        int me = r.id("ci_id");
        List<JsonObject> list;
        if (r.i("type_id", 1) == 2) {
            list = db.where("activity", a -> num(a, "ci_id") == me);
        } else {
            String city = r.s("city_name");
            list = db.where("activity", a -> city.isEmpty() || sameCity(str(a, "ati_city"), city));
        }
        newestFirst(list, "ati_id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : list) {
            out.add(event(a, me));
        }
        return ok(rowsPage(out, r));
    }

    // ---- questions

    JsonObject askRow(JsonObject a, int me) {
        int id = num(a, "aki_id"), who = num(a, "aki_source_id");
        JsonObject c = customer(who);
        JsonObject v = a.deepCopy();
        v.addProperty("aki_source_nikename", str(c, "ci_nikename"));
        v.addProperty("aki_source_header_img", str(c, "ci_header_img"));
        v.addProperty("aki_source_sex", num(c, "ci_sex"));
        v.addProperty("ci_type", num(c, "ci_type"));
        v.addProperty("cr_remark_name", remark(me, who));
        v.addProperty("aki_sum_cmi_count", db.count("comment", o -> num(o, "cmi_source_type") == 4 && num(o, "cmi_source_id") == id));
        v.addProperty("akc_name", str(db.get("askcat", num(a, "aki_akc_id")), "akc_name"));
        v.add("pictures", el(pictures(P_ASK, id)));
        return v;
    }

    private List<JsonObject> askRows(List<JsonObject> asks, int me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : asks) {
            out.add(askRow(a, me));
        }
        return out;
    }

    private Object asks(BackendServer.Req r, boolean hot) {
        int cat = r.i("akc_id"), area = r.i("aki_area");
        String kw = r.s("akc_search").toLowerCase(Locale.ROOT);
        List<JsonObject> list = askRows(db.where("ask", a -> (cat == 0 || num(a, "aki_akc_id") == cat) && (area == 0 || num(a, "aki_area") == area)
                && (kw.isEmpty() || (str(a, "aki_title") + " " + str(a, "aki_info")).toLowerCase(Locale.ROOT).contains(kw))), r.id("ci_id"));
        newestFirst(list, "aki_id");
        if (hot) {
            Collections.sort(list, (a, b) -> num(b, "aki_sum_cmi_count") - num(a, "aki_sum_cmi_count"));
        }
        return ok(rowsPage(list, r));
    }
}
