// Backend stand-in, accounts: SMS/mail codes, register, log in, profile, upload, areas, code infos, people and follows.
package com.jaldato.nihao.server;

import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.awt.image.BufferedImage;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

final class AccountApi extends Api {

    /** Profile fields completeCustomerInfo may change. */
    private static final String[] PROFILE = {"ci_header_img", "ci_nikename", "ci_sex", "ci_age", "ci_phone", "ci_country_id",
            "ci_city_id", "ci_birthday", "ci_job", "ci_hobbies", "ci_login_password", "ci_email", "ci_signature",
            "ci_is_complete", "ci_is_online", "ci_pay_password"};

    AccountApi(BackendServer s) {
        super(s);
        // customer / account
        on("validateMessage/validateMessageBySMS", this::sendSms);
        on("validateMessage/verifyCodeTimeOutBySMS", r -> check(r.s("chc_phone"), r.s("chc_code")));
        on("validateMessage/validateMessageByMail", this::sendMail);
        on("validateMessage/verifyCodeTimeOutByMail", r -> check(r.s("chc_email"), r.s("chc_code")));
        on("customer/userRegister", this::register);
        on("customer/userLogin", this::login);
        on("customer/reSetPassword", this::resetPassword);
        on("customer/completeCustomerInfo", this::complete);
        on("customer/isUniqueNikeName", r -> nickTaken(r.s("ci_nikename"), r.id("ci_id"))
                ? err("303", "This nickname is already taken") : ok());
        on("customer/getCustomerInfo", r -> info(customer(r.id("by_ci_id", "ci_id")), r.id("ci_id")));
        on("customer/getCustomerInfoByOpenid", r -> info(db.first("customer", c -> str(c, "ci_openid").equals(r.s("ci_openid"))), r.id("ci_id")));
        on("customer/updateCoordinates", this::coordinates);
        on("customer/validatePayPassword", r -> {
            JsonObject c = customer(r.id("ci_id"));
            return c != null && !str(c, "ci_pay_password").isEmpty() && str(c, "ci_pay_password").equals(r.s("ci_pay_password"))
                    ? ok() : err("101", "Wrong payment password");
        });
        on("fileUpload/uploadPicture", this::upload);
        on("codeInfo/getCodeInfoByTypeIdAndCode", r -> {
            JsonObject ci = db.first("codeinfo", o -> str(o, "cinfo_ctype_id").equals(r.s("cinfo_ctype_id")) && str(o, "cinfo_code").equals(r.s("cinfo_code")));
            if (ci == null) {
                return err("104", "No such code info");
            }
            JsonObject v = ci.deepCopy();
            if (str(v, "cinfo_value").startsWith("/")) {
                v.addProperty("cinfo_value", r.base() + str(v, "cinfo_value").substring(1));
            }
            return ok(v);
        });
        on("codeInfo/getDocumentType", r -> ok(items(db.where("codeinfo", o -> num(o, "cinfo_ctype_id") == Seed.DOCUMENT_TYPE))));
        on("partner/page", r -> page(r.s("title").isEmpty() ? "Partner service" : r.s("title"),
                "<p>This partner service is not part of this backend. Signed in as customer " + esc(r.s("ci_id")) + ".</p>"));
        // areas
        on("area/getAllCountry", r -> ok(items(db.all("country"))));
        on("area/getAllCity", r -> ok(items(cities(o -> true))));
        on("area/getUseCity", r -> ok(items(cities(o -> num(o, "city_is_use") == 1))));
        on("area/getHotCity", r -> ok(items(cities(o -> num(o, "is_hot") == 1))));
        // people
        on("customer/getTopCustomer", this::top);
        on("customer/getCustomerByNikeName", this::searchByNick);
        on("customer/getCustomerByManyPhone", this::byPhones);
        on("customer/getRecommendFriend", this::recommend);
        on("customer/getCustomerInfosByUserName", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (String u : r.s("userNames").split(",")) {
                JsonObject c = db.first("customer", o -> str(o, "ci_username").equals(u.trim()));
                if (c != null) {
                    out.add(userRow(c, r.id("ci_id")));
                }
            }
            return ok(items(out));
        });
        on("customer/customerReport", r -> {
            if (r.s("cr_content").isEmpty()) {
                return err("109", "A reason is required");
            }
            db.insert("report", obj("ci_id", r.id("ci_id"), "cr_type", r.i("cr_type"), "cr_pertain_id", r.s("cr_pertain_id"),
                    "cr_content", r.s("cr_content"), "cr_date", now()));
            return ok();
        });
        on("customer/userRecommend", r -> {
            for (String phone : r.s("ci_phone_s").split(",")) {
                if (!phone.trim().isEmpty()) {
                    System.out.println("SMS invite for " + phone.trim() + " from customer " + r.id("ci_id"));
                    db.insert("invite", obj("ci_id", r.id("ci_id"), "phone", phone.trim(), "date", now()));
                }
            }
            return ok();
        });
        // follows, remarks, hiding, groups
        on("customerRelation/addRelation", r -> follow(r.id("cr_relation_ci_id", "ci_id"), r.i("cr_by_ci_id")));
        on("customerRelation/addBatchRelation", r -> {
            JsonObject last = ok();
            for (int by : idList(r.s("cr_by_ci_id_s"))) {
                last = follow(r.id("cr_relation_ci_id", "ci_id"), by);
            }
            return last;
        });
        on("customerRelation/removeRelation", r -> {
            JsonObject rel = relation(r.id("cr_relation_ci_id", "ci_id"), r.i("cr_by_ci_id"));
            if (rel == null) {
                return err("104", "Not following");
            }
            db.delete("relation", num(rel, "cr_id"));
            JsonObject v = rel.deepCopy();
            v.addProperty("cr_delete", 1);
            return ok(v);
        });
        on("customerRelation/getMeToOtherRelationCustomer", r -> relationList(r, true));
        on("customerRelation/getOtherToMeRelationCustomer", r -> relationList(r, false));
        on("customerRelation/getEachOtherRelationCustomer", r -> {
            int me = r.id("cr_relation_ci_id", "ci_id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject rel : db.where("relation", o -> num(o, "cr_relation_ci_id") == me)) {
                int other = num(rel, "cr_by_ci_id");
                if (follows(other, me) && customer(other) != null) {
                    out.add(userRow(customer(other), me));
                }
            }
            return ok(items(out));
        });
        on("customerRelation/updateRelationCustomerRemarkName", r -> {
            int me = r.id("cr_relation_ci_id", "ci_id"), other = r.i("cr_by_ci_id");
            db.removeWhere("remark", o -> num(o, "cr_relation_ci_id") == me && num(o, "cr_by_ci_id") == other);
            if (r.has("cr_remark_name")) {
                db.insert("remark", obj("cr_relation_ci_id", me, "cr_by_ci_id", other, "cr_remark_name", r.s("cr_remark_name")));
            }
            return ok();
        });
        on("customerRelation/addHerNotLookMe", r -> hide(r, 1, true));
        on("customerRelation/deleteHerNotLookMe", r -> hide(r, 1, false));
        on("customerRelation/addMeNotLookHer", r -> hide(r, 2, true));
        on("customerRelation/deleteMeNotLookHer", r -> hide(r, 2, false));
        on("customerGroup/createGroupInformation", r -> {
            JsonObject g = db.first("group", o -> str(o, "cg_3d_no").equals(r.s("cg_3d_no")));
            if (g == null) {
                g = db.insert("group", obj("cg_3d_no", r.s("cg_3d_no"), "cg_ci_id", r.id("cg_ci_id", "ci_id"),
                        "cg_headimg", r.s("cg_headimg"), "cg_date", now()));
            }
            return ok(g);
        });
        on("customerGroup/updateGroupInformation", r -> {
            JsonObject g = db.first("group", o -> str(o, "cg_3d_no").equals(r.s("cg_3d_no")));
            if (g == null) {
                g = db.insert("group", obj("cg_3d_no", r.s("cg_3d_no"), "cg_ci_id", r.id("cg_ci_id", "ci_id"), "cg_date", now()));
            }
            g.addProperty("cg_headimg", r.s("cg_headimg"));
            return ok(g);
        });
        on("customerGroup/getCustomerGroupBy3dNo", r -> {
            JsonObject g = db.first("group", o -> str(o, "cg_3d_no").equals(r.s("cg_3d_no")));
            return g == null ? err("104", "No such group") : ok(g);
        });
    }

    // ---- codes

    private Object sendSms(BackendServer.Req r) {
        String phone = r.s("chc_phone");
        if (phone.isEmpty()) {
            return err("108", "Phone number required");
        }
        boolean known = byPhone(phone) != null;
        if (r.i("chc_type", 1) == 1 && known) {
            return err("106", "This number is already registered");
        }
        if (r.i("chc_type", 1) == 2 && !known) {
            return err("107", "This number is not registered");
        }
        srv.newCode(phone, "SMS");
        return ok();
    }

    private Object sendMail(BackendServer.Req r) {
        String mail = r.s("chc_email");
        if (!mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return err("110", "Invalid email address");
        }
        int me = r.id("ci_id");
        JsonObject other = db.first("customer", o -> str(o, "ci_email").equalsIgnoreCase(mail) && num(o, "ci_id") != me);
        if (other != null) {
            return err("106", "This email is already bound");
        }
        srv.newCode(mail, "Mail");
        JsonObject c = customer(me);
        return c == null ? ok() : ok(userFull(c, me));
    }

    private Object check(String target, String code) {
        return srv.codeMatches(target, code) ? ok() : err("110", "Wrong or expired code");
    }

    // ---- accounts

    JsonObject byPhone(String phone) {
        String digits = phone.replaceAll("\\D", "");
        if (digits.isEmpty()) {
            return null;
        }
        return db.first("customer", o -> {
            String p = str(o, "ci_phone").replaceAll("\\D", "");
            return !p.isEmpty() && (p.equals(digits) || p.endsWith(digits) && digits.length() >= 11 || digits.endsWith(p) && p.length() >= 11);
        });
    }

    private Object register(BackendServer.Req r) {
        String phone = r.s("ci_phone"), pw = r.s("ci_login_password");
        if (phone.isEmpty()) {
            return err("108", "Phone number required");
        }
        if (pw.isEmpty()) {
            return err("109", "Password required");
        }
        if (r.has("re_ci_login_password") && !pw.equals(r.s("re_ci_login_password"))) {
            return err("302", "The passwords differ");
        }
        if (byPhone(phone) != null) {
            return err("301", "This number is not available");
        }
        JsonObject c = createCustomer(phone, pw);
        r.newCookie = srv.newSession(num(c, "ci_id"));
        return ok(userFull(c, num(c, "ci_id")));
    }

    JsonObject createCustomer(String phone, String md5) {
        JsonObject c = db.insert("customer", obj("ci_phone", phone, "ci_login_password", md5, "ci_nikename", "",
                "ci_header_img", "", "ci_sex", 0, "ci_age", 0, "ci_type", 0, "ci_is_complete", 0, "ci_is_verified", 0,
                "ci_is_easemob", 1, "ci_is_online", 1, "ci_delete", 0, "ci_email", "", "ci_pay_password", "",
                "ci_date", now(), "ci_pwd_date", now(), "ci_country_id", 0, "ci_city_id", ""));
        int id = num(c, "ci_id");
        c.addProperty("ci_username", "nh" + (100000 + id));
        c.addProperty("ci_openid", Long.toHexString(srv.random.nextLong() & Long.MAX_VALUE) + Integer.toHexString(id));
        return c;
    }

    private Object login(BackendServer.Req r) {
        JsonObject c = byPhone(r.s("ci_phone"));
        if (c == null || !str(c, "ci_login_password").equals(r.s("ci_login_password"))) {
            return err("1", "Wrong phone number or password");
        }
        int id = num(c, "ci_id");
        c.addProperty("ci_is_online", 1);
        r.newCookie = srv.newSession(id);
        return ok(userFull(c, id));
    }

    private Object resetPassword(BackendServer.Req r) {
        String phone = r.s("ci_phone");
        JsonObject c = byPhone(phone);
        if (c == null) {
            return err("107", "This number is not registered");
        }
        if (!srv.codeMatches(phone, r.s("chc_code"))) {
            return err("110", "Wrong or expired code");
        }
        if (r.s("ci_login_password").isEmpty()) {
            return err("109", "Password required");
        }
        if (r.has("re_ci_login_password") && !r.s("ci_login_password").equals(r.s("re_ci_login_password"))) {
            return err("302", "The passwords differ");
        }
        c.addProperty("ci_login_password", r.s("ci_login_password"));
        c.addProperty("ci_pwd_date", now());
        srv.codes.remove(phone);
        return ok();
    }

    private boolean nickTaken(String nick, int me) {
        return !nick.isEmpty() && db.first("customer", o -> str(o, "ci_nikename").equalsIgnoreCase(nick) && num(o, "ci_id") != me) != null;
    }

    private Object complete(BackendServer.Req r) {
        int me = r.id("ci_id");
        JsonObject c = customer(me);
        if (c == null) {
            return err("104", "Not logged in");
        }
        if (r.has("ci_nikename") && nickTaken(r.s("ci_nikename"), me)) {
            return err("303", "This nickname is already taken");
        }
        if (r.has("ci_phone")) {
            JsonObject other = byPhone(r.s("ci_phone"));
            if (other != null && other != c) {
                return err("301", "This number is not available");
            }
        }
        for (String k : PROFILE) {
            if (r.params.containsKey(k)) {
                putValue(c, k, r.s(k));
            }
        }
        // the app sends the picked region as text ("Shenzhen,Guangdong") and shows it back as sent; its city is kept in city_id
        if (r.params.containsKey("ci_city_id")) {
            c.addProperty("ci_city_id", r.s("ci_city_id"));
            c.addProperty("city_id", 0);
        }
        for (String name : r.s("ci_city_id").split(",")) {
            JsonObject city = cityByName(name);
            if (city != null) {
                c.addProperty("city_id", num(city, "city_id"));
                break;
            }
        }
        if (r.has("ci_birthday") && !r.has("ci_age")) {
            try {
                Date b = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(r.s("ci_birthday"));
                c.addProperty("ci_age", (int) ((System.currentTimeMillis() - b.getTime()) / (365.2425 * 24 * 3600 * 1000)));
            } catch (Exception ignored) {
                // the birthday is kept as sent
            }
        }
        return ok(obj("items", new ArrayList<>()));
    }

    private Object info(JsonObject c, int me) {
        return c == null ? err("104", "No such customer") : ok(userFull(c, me));
    }

    private Object coordinates(BackendServer.Req r) {
        JsonObject c = customer(r.id("ci_id"));
        if (c == null) {
            return err("104", "No such customer");
        }
        for (String k : new String[]{"ci_gpslat", "ci_gpslong", "ci_device_tokens", "platform"}) {
            if (r.has(k)) {
                c.addProperty(k, r.s(k));
            }
        }
        return ok();
    }

    // ---- upload

    private Object upload(BackendServer.Req r) {
        if (r.files.isEmpty()) {
            return err("112", "No file received");
        }
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        List<JsonObject> out = new ArrayList<>();
        for (BackendServer.Part f : r.files) {
            String ext = f.filename != null && f.filename.matches(".*\\.[A-Za-z0-9]{2,5}") ? f.filename.substring(f.filename.lastIndexOf('.')).toLowerCase() : ".jpg";
            JsonObject p = db.insert("picture", obj("picture_pertain_type", 0, "picture_pertain_id", 0, "picture_date", now(),
                    "size", f.data.length, "name", f.filename));
            String path = "upload/" + day + "/" + num(p, "picture_id") + ext;
            p.addProperty("path", path);
            try {
                BufferedImage img = ImageIO.read(new ByteArrayInputStream(f.data));
                if (img != null) {
                    p.addProperty("width", img.getWidth());
                    p.addProperty("height", img.getHeight());
                }
            } catch (Exception ignored) {
                // not an image the JDK reads: sizes stay 0
            }
            srv.files.put(path, f.data);
            out.add(pictureView(p));
        }
        JsonObject res = ok(obj("items", out));
        res.addProperty("message", r.base() + str(out.get(0), "picture_original_network_url"));
        return res;
    }

    // ---- areas

    private List<JsonObject> cities(java.util.function.Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : db.where("city", p)) {
            out.add(copy(c, "city_id", "city_name", "city_name_en", "city_is_use", "is_hot", "province_id", "zip_code", "country_id"));
        }
        return out;
    }

    // ---- people

    private Object top(BackendServer.Req r) {
        int me = r.id("ci_id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : db.where("customer", o -> num(o, "ci_is_complete") == 1)) {
            int id = num(c, "ci_id");
            int followers = db.count("relation", o -> num(o, "cr_by_ci_id") == id);
            int posts = db.count("dynamic", o -> num(o, "cd_ci_id") == id);
            JsonObject row = userRow(c, me);
            row.addProperty("ca_ci_id", id);
            row.addProperty("sum_cr_count", followers);
            row.addProperty("ca_score", followers * 2 + posts);
            row.addProperty("ca_date", str(c, "ci_date"));
            out.add(row);
        }
        Collections.sort(out, (a, b) -> Double.compare(dbl(b, "ca_score"), dbl(a, "ca_score")));
        return ok(rowsPage(out, r));
    }

    private Object searchByNick(BackendServer.Req r) {
        int me = r.id("ci_id");
        String q = r.s("ci_nikename").toLowerCase(Locale.ROOT);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : db.where("customer", o -> !q.isEmpty() && str(o, "ci_nikename").toLowerCase(Locale.ROOT).contains(q))) {
            JsonObject row = userRow(c, me);
            row.addProperty("searchNo", out.size() + 1);
            out.add(row);
        }
        return ok(rowsPage(out, r));
    }

    private Object byPhones(BackendServer.Req r) {
        int me = r.id("ci_id");
        List<JsonObject> out = new ArrayList<>();
        for (String phone : r.s("ci_phones").split(",")) {
            JsonObject c = byPhone(phone);
            if (c != null && num(c, "ci_id") != me && !out.contains(c)) {
                out.add(c);
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : out) {
            rows.add(userRow(c, me));
        }
        return ok(items(rows));
    }

    private Object recommend(BackendServer.Req r) {
        int me = r.id("ci_id");
        int type = r.i("recommendType");
        JsonObject mine = customer(me);
        double lat = r.d("ci_gpslat", dbl(mine, "ci_gpslat")), lng = r.d("ci_gpslong", dbl(mine, "ci_gpslong"));
        List<JsonObject> cands = db.where("customer", o -> {
            int id = num(o, "ci_id");
            if (id == me || follows(me, id) || num(o, "ci_is_complete") != 1) {
                return false;
            }
            if (type == 6) {
                // the filter screen sends a region name (a city, or a country outside China) in ci_city_id
                String region = r.s("ci_city_id");
                return (region.isEmpty() || num(o, "city_id") == r.i("ci_city_id") || sameCity(region, str(city(num(o, "city_id")), "city_name_en"))
                        || norm(region).equals(norm(str(db.get("country", num(o, "ci_country_id")), "country_name_en"))))
                        && (!r.has("ci_country_id") || num(o, "ci_country_id") == r.i("ci_country_id"))
                        && (!r.has("ci_sex") || r.i("ci_sex") == 2 || num(o, "ci_sex") == r.i("ci_sex"));
            }
            return true;
        });
        // more followers first; with a position, nearer people first among equals
        Collections.sort(cands, (a, b) -> {
            int fa = db.count("relation", o -> num(o, "cr_by_ci_id") == num(a, "ci_id"));
            int fb = db.count("relation", o -> num(o, "cr_by_ci_id") == num(b, "ci_id"));
            if (fa != fb) {
                return fb - fa;
            }
            return lat == 0 ? 0 : Double.compare(km(lat, lng, dbl(a, "ci_gpslat"), dbl(a, "ci_gpslong")), km(lat, lng, dbl(b, "ci_gpslat"), dbl(b, "ci_gpslong")));
        });
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : cands) {
            rows.add(userRow(c, me));
        }
        return ok(rowsPage(rows, r));
    }

    private JsonObject follow(int me, int other) {
        if (customer(me) == null || customer(other) == null) {
            return err("104", "No such customer");
        }
        if (me == other) {
            return err("102", "You cannot follow yourself");
        }
        JsonObject rel = relation(me, other);
        if (rel == null) {
            rel = db.insert("relation", obj("cr_relation_ci_id", me, "cr_by_ci_id", other, "cr_date", now(), "cr_delete", 0, "is_read", 0));
        }
        return ok(rel);
    }

    private Object relationList(BackendServer.Req r, boolean following) {
        int whose = following ? r.id("cr_relation_ci_id") : r.id("cr_by_ci_id");
        int me = r.id("ci_id");
        String q = r.s("search_name").toLowerCase(Locale.ROOT);
        List<JsonObject> rels = db.where("relation", o -> num(o, following ? "cr_relation_ci_id" : "cr_by_ci_id") == whose);
        newestFirst(rels, "cr_id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rel : rels) {
            JsonObject c = customer(num(rel, following ? "cr_by_ci_id" : "cr_relation_ci_id"));
            if (c == null) {
                continue;
            }
            JsonObject row = userRow(c, me);
            if (q.isEmpty() || str(row, "ci_nikename").toLowerCase(Locale.ROOT).contains(q) || str(row, "cr_remark_name").toLowerCase(Locale.ROOT).contains(q)) {
                row.addProperty("searchNo", out.size() + 1);
                out.add(row);
            }
            if (!following && whose == me) {
                rel.addProperty("is_read", 1);
            }
        }
        return ok(rowsPage(out, r));
    }

    private Object hide(BackendServer.Req r, int type, boolean on) {
        int me = r.id("da_ci_id", "cr_relation_ci_id", "ci_id");
        int other = r.i("da_scoundrel_id", r.i("cr_by_ci_id", r.i("by_ci_id")));
        db.removeWhere("hide", o -> num(o, "da_ci_id") == me && num(o, "da_scoundrel_id") == other && num(o, "da_type") == type);
        if (!on) {
            return ok();
        }
        return ok(db.insert("hide", obj("da_ci_id", me, "da_scoundrel_id", other, "da_type", type, "da_date", now(), "da_delete", 0)));
    }
}
