// Backend stand-in, seed data: the tables and the small set of rows the app needs to show anything.
package com.jaldato.nihao.server;

import com.google.gson.JsonObject;

import static com.jaldato.nihao.server.Api.obj;

/**
 * Ids to rely on: country 1 China; city 1 Beijing (in use, hot), 2 Shanghai, 3 Guangzhou, 4 Shenzhen, 5 Chengdu
 * (in use), 6 Hangzhou, 7 Xi'an (not in use); merchants 1-5 (1-2 and 4 in Beijing); seeded customers 1 and 2
 * (phones +8613900000001/2, password md5 of "123456"); news 1-3; ask categories 1-4; event 1 in Beijing.
 */
final class Seed {

    static final int DOCUMENT_TYPE = 21;
    static final String MD5_123456 = "e10adc3949ba59abbe56e057f20f883e";

    private Seed() {
    }

    static void load(BackendServer s) {
        Store db = s.db;
        String[][] keys = {{"customer", "ci_id"}, {"relation", "cr_id"}, {"remark", "rm_id"}, {"hide", "da_id"},
                {"picture", "picture_id"}, {"dynamic", "cd_id"}, {"label", "lbi_id"}, {"comment", "cmi_id"},
                {"praise", "pii_id"}, {"news", "ni_id"}, {"askcat", "akc_id"}, {"ask", "aki_id"}, {"country", "country_id"},
                {"city", "city_id"}, {"district", "district_id"}, {"bizdistrict", "bid_id"}, {"mcat", "mhc_id"},
                {"merchant", "mhi_id"}, {"merchanttmp", "mht_id"}, {"actcat", "atc_id"}, {"activity", "ati_id"},
                {"participation", "atp_id"}, {"group", "cg_id"}, {"account", "ai_id"}, {"product", "pi_id"},
                {"order", "oi_id"}, {"record", "ar_id"}, {"bank", "bi_id"}, {"bankcard", "cbk_id"}, {"auth", "cai_id"},
                {"feedback", "ctr_id"}, {"express", "er_id"}, {"insurance", "ir_id"}, {"codeinfo", "cinfo_id"},
                {"tool", "tif_id"}, {"invite", "iv_id"}, {"bin", "bin_id"}, {"report", "report_id"}};
        for (String[] k : keys) {
            db.define(k[0], k[1]);
        }
        String date = "2016-05-01 10:00:00";

        String[] countries = {"China", "United States", "United Kingdom", "Japan", "Korea", "Germany", "France", "Canada",
                "Australia", "Russia"};
        for (String c : countries) {
            db.insert("country", obj("country_name_en", c));
        }
        // name, English name, in use, hot, province id, zip, lat, lng, January and July mean temperature, usual weather
        Object[][] cities = {
                {"北京", "Beijing", 1, 1, 11, "100000", 39.9042, 116.4074, -3, 27, "Sunny"},
                {"上海", "Shanghai", 1, 1, 31, "200000", 31.2304, 121.4737, 5, 29, "Cloudy"},
                {"广州", "Guangzhou", 1, 1, 44, "510000", 23.1291, 113.2644, 14, 29, "Showers"},
                {"深圳", "Shenzhen", 1, 0, 44, "518000", 22.5431, 114.0579, 15, 29, "Cloudy"},
                {"成都", "Chengdu", 1, 0, 51, "610000", 30.5728, 104.0668, 6, 26, "Overcast"},
                {"杭州", "Hangzhou", 0, 0, 33, "310000", 30.2741, 120.1551, 5, 29, "Cloudy"},
                {"西安", "Xi'an", 0, 0, 61, "710000", 34.3416, 108.9398, 0, 27, "Sunny"}};
        for (Object[] c : cities) {
            db.insert("city", obj("city_name", c[0], "city_name_en", c[1], "city_is_use", c[2], "is_hot", c[3],
                    "province_id", c[4], "zip_code", c[5], "lat", c[6], "lng", c[7], "t_jan", c[8], "t_jul", c[9],
                    "weather", c[10], "country_id", 1));
        }
        Object[][] districts = {{1, "朝阳区", "Chaoyang"}, {1, "海淀区", "Haidian"}, {2, "浦东新区", "Pudong"}, {2, "静安区", "Jing'an"}};
        for (Object[] d : districts) {
            db.insert("district", obj("city_id", d[0], "district_name", d[1], "district_name_en", d[2], "district_is_use", 1));
        }
        Object[][] biz = {{1, 1, "三里屯", "Sanlitun"}, {1, 1, "国贸", "Guomao"}, {2, 1, "五道口", "Wudaokou"},
                {3, 2, "陆家嘴", "Lujiazui"}, {4, 2, "南京西路", "West Nanjing Road"}};
        for (Object[] b : biz) {
            db.insert("bizdistrict", obj("bid_district_id", b[0], "bid_city_id", b[1], "bid_province_id", (Integer) b[1] == 1 ? 11 : 31,
                    "bid_name", b[2], "bid_name_en", b[3], "bid_delete", 0, "bid_date", date));
        }
        // id, parent, name, introduction
        Object[][] cats = {{1, 0, "Food", "Restaurants and snacks"}, {2, 0, "Shopping", "Malls and markets"},
                {3, 0, "Life services", "Cleaning, repairs, moving"}, {4, 0, "Entertainment", "Bars, KTV, cinemas"},
                {11, 1, "Chinese food", ""}, {12, 1, "Western food", ""}, {21, 2, "Malls", ""}, {31, 3, "Housekeeping", ""},
                {41, 4, "Bars", ""}, {111, 11, "Sichuan", ""}, {112, 11, "Dumplings", ""}, {121, 12, "Pizza", ""}};
        for (Object[] c : cats) {
            db.insert("mcat", obj("mhc_id", c[0], "mhc_pid", c[1], "mhc_name", c[2], "mhc_introduction", c[3],
                    "mhc_img", "seed/category_" + c[0] + ".png", "mhc_img_2", "seed/category_" + c[0] + "_2.png",
                    "mhc_date", date, "mhc_delete", 0, "mhc_recommend_score", 0, "mhc_new_level", 0, "mhc_is_show_menu", 1));
        }
        // name, category, city, district, business district, address cn, address en, lat, lng, avg money, advert, recommended, auth
        Object[][] merchants = {
                {"Great Wall Dumplings", 112, 1, 1, 1, "三里屯路19号", "19 Sanlitun Road", 39.9365, 116.4550, 60, 1, 1, 1},
                {"Sanlitun Pizza", 121, 1, 1, 1, "工体北路8号", "8 Gongti North Road", 39.9340, 116.4530, 120, 1, 1, 0},
                {"Pudong Mall", 21, 2, 3, 4, "世纪大道100号", "100 Century Avenue", 31.2350, 121.5050, 200, 1, 1, 1},
                {"Happy Home Cleaning", 31, 1, 2, 3, "成府路28号", "28 Chengfu Road", 39.9925, 116.3375, 150, 0, 1, 1},
                {"Jing'an Jazz Bar", 41, 2, 4, 5, "南京西路1266号", "1266 West Nanjing Road", 31.2290, 121.4580, 180, 0, 0, 0}};
        for (Object[] m : merchants) {
            JsonObject city = db.get("city", (Integer) m[2]);
            JsonObject dist = db.get("district", (Integer) m[3]);
            JsonObject bd = db.get("bizdistrict", (Integer) m[4]);
            JsonObject row = db.insert("merchant", obj("mhi_name", m[0], "mhi_mhc_id", m[1], "mhi_city", Api.str(city, "city_name"),
                    "mhi_city_en", Api.str(city, "city_name_en"), "mhi_city_id", m[2], "mhi_district", Api.str(dist, "district_name"),
                    "mhi_district_en", Api.str(dist, "district_name_en"), "mhi_district_id", m[3], "mhi_bid_id", m[4],
                    "bid_name", Api.str(bd, "bid_name"), "bid_name_en", Api.str(bd, "bid_name_en"),
                    "mhi_address_cn", m[5], "mhi_address_en", m[6], "mhi_gpslat", m[7], "mhi_gpslong", m[8], "mhi_avg_money", m[9],
                    "is_advert", m[10], "is_recommend", m[11], "mhi_is_auth", m[12], "mhi_province", (Integer) m[2] == 1 ? "北京" : "上海",
                    "mhi_province_en", (Integer) m[2] == 1 ? "Beijing" : "Shanghai", "mhi_phone", "+86 10 6500 00" + (10 + db.all("merchant").size()),
                    "mhi_tel", "", "mhi_business_time_start", "10:00", "mhi_business_time_end", "22:00",
                    "mhi_business_time_info", "10:00-22:00 daily", "mhi_info", m[0] + " welcomes foreign guests.",
                    "mhi_introduction", "English menu, card payment accepted.", "mhi_delete", 0, "mhi_date", date, "mhi_geo_hash", 0));
            int id = Api.num(row, "mhi_id");
            row.addProperty("mhi_header_img", "seed/merchant_" + id + ".png");
            row.addProperty("mhi_advert_img", "seed/merchant_" + id + "_ad.png");
            row.addProperty("mhi_cover_img", "seed/merchant_" + id + "_cover.png");
            seedPicture(db, "seed/merchant_" + id + "_cover.png", Api.P_MERCHANT, id);
        }

        // two seeded customers so that feeds, top users and recommendations have someone in them
        Object[][] people = {{"+8613900000001", "Lily", 0, 1, 3, "Teacher"}, {"+8613900000002", "Tom", 1, 1, 2, "Engineer"}};
        for (Object[] p : people) {
            JsonObject c = db.insert("customer", obj("ci_phone", p[0], "ci_login_password", MD5_123456, "ci_nikename", p[1],
                    "ci_header_img", "seed/avatar_" + p[1] + ".png", "ci_sex", p[2], "ci_age", 28, "ci_type", 0,
                    "ci_is_complete", 1, "ci_is_verified", 0, "ci_is_easemob", 1, "ci_is_online", 0, "ci_delete", 0,
                    "ci_email", "", "ci_pay_password", "", "ci_date", date, "ci_pwd_date", date, "city_id", p[3],
                    "ci_city_id", Api.str(db.get("city", (Integer) p[3]), "city_name_en"), "ci_country_id", p[4],
                    "ci_birthday", "1988-06-01", "ci_job", p[5], "ci_hobbies", "Travel",
                    "ci_signature", "Hello from " + p[1], "ci_gpslat", "39.93", "ci_gpslong", "116.45"));
            c.addProperty("ci_username", "nh" + (100000 + Api.num(c, "ci_id")));
            c.addProperty("ci_openid", "seed" + Api.num(c, "ci_id"));
        }
        db.insert("relation", obj("cr_relation_ci_id", 2, "cr_by_ci_id", 1, "cr_date", date, "cr_delete", 0, "is_read", 1));

        String[][] labels = {{"Food", "1"}, {"Travel", "1"}, {"Beijing life", "1"}, {"Language exchange", "0"}};
        for (String[] l : labels) {
            db.insert("label", obj("lbi_name", l[0], "lbi_is_top", Integer.parseInt(l[1]), "lbi_parent_id", 0, "lbi_date", date));
        }
        db.insert("dynamic", obj("cd_ci_id", 1, "cd_info", "Best dumplings in Sanlitun!", "cd_address", "Sanlitun, Beijing",
                "cd_view_permissions", 0, "cd_is_share", 0, "cd_share_type", 0, "cd_share_id", 0, "cd_date", date,
                "cd_look_count", 3, "cd_city_id", 1, "lbi_ids", "1,3", "cd_delete", 0, "cd_sum_fwi_count", 0));
        seedPicture(db, "seed/post_1.png", Api.P_POST, 1);

        String[][] news = {
                {"Beijing opens new metro line", "Line 16 now links Haidian with the north.", "<p>The new line adds 10 stations.</p>"},
                {"Visa rules for long stays", "What changes for residence permits this year.", "<p>Apply 30 days before expiry.</p>"},
                {"Spring festival events", "Temple fairs across the city.", "<p>Ditan and Longtan parks host fairs.</p>"}};
        for (String[] n : news) {
            JsonObject row = db.insert("news", obj("ni_title", n[0], "ni_introduction", n[1], "ni_info", n[2], "ni_date", date,
                    "ni_look_count", 0, "ni_sum_fwi_count", 0));
            seedPicture(db, "seed/news_" + Api.num(row, "ni_id") + ".png", Api.P_NEWS, Api.num(row, "ni_id"));
        }
        for (String a : new String[]{"Visa", "Housing", "Food", "Transport"}) {
            JsonObject row = db.insert("askcat", obj("akc_name", a));
            row.addProperty("akc_img", "seed/ask_" + Api.num(row, "akc_id") + ".png");
        }
        for (String a : new String[]{"Party", "Sports", "Culture", "Travel"}) {
            db.insert("actcat", obj("atc_name", a));
        }
        db.insert("activity", obj("ci_id", 1, "ati_title", "Dumpling making night", "ati_start_time", "2030-01-20 19:00",
                "ati_end_time", "2030-01-20 22:00", "ati_city", "北京", "ati_address", "19 Sanlitun Road", "ati_gpslat", 39.9365,
                "ati_gpslong", 116.4550, "ati_people_count", 20, "ati_sponsor", "Great Wall Dumplings", "ati_atc_id", 1,
                "ati_info", "Learn to make dumplings with locals.", "ati_date", date));
        seedPicture(db, "seed/event_1.png", Api.P_EVENT, 1);
        // a seeded review so the merchant pages and the city's latest reviews show something
        db.insert("comment", obj("cmi_ci_id", 2, "cmi_info", "Great dumplings, English menu.", "cmi_source_type", 5,
                "cmi_source_id", 1, "cmi_source_ci_id", 0, "cmi_final_source_type", 5, "cmi_final_source_id", 1,
                "mhs_score", 5, "mhs_consume", 60, "cmi_date", date, "is_read", 1));

        // phone top-up products (businessAction 话费充值): face value, price
        double[][] products = {{10, 9.98}, {30, 29.9}, {50, 49.8}, {100, 99.5}};
        for (double[] p : products) {
            db.insert("product", obj("pi_title", (int) p[0] + "元话费", "pi_type", 1, "businessAction", "话费充值",
                    "pi_original_price", p[0], "pi_real_price", p[1], "pi_date", date, "pi_up_date", date));
        }
        // train fares (businessAction 火车票, second class): from, to, price
        Object[][] fares = {{"Beijing", "Shanghai", 553.0}, {"Beijing", "Xi'an", 515.5}, {"Shanghai", "Hangzhou", 73.0}, {"Guangzhou", "Shenzhen", 74.5}};
        for (Object[] f : fares) {
            db.insert("product", obj("pi_title", f[0] + " - " + f[1], "pi_type", 2, "businessAction", "火车票",
                    "pi_original_price", f[2], "pi_real_price", f[2], "pi_date", date, "pi_up_date", date));
        }
        String[][] banks = {{"中国工商银行", "ICBC"}, {"中国建设银行", "China Construction Bank"}, {"中国银行", "Bank of China"},
                {"中国农业银行", "Agricultural Bank of China"}, {"招商银行", "China Merchants Bank"}};
        for (String[] b : banks) {
            JsonObject row = db.insert("bank", obj("bi_name_cn", b[0], "bi_name_en", b[1], "bi_type", "1", "bi_is_use", "1", "bi_date", date));
            row.addProperty("bi_icon", "seed/bank_" + Api.num(row, "bi_id") + ".png");
        }
        // card number prefixes (BIN) -> bank id, card type (1 debit, 2 credit)
        String[][] bins = {{"622202", "1", "1"}, {"622208", "1", "1"}, {"621700", "2", "1"}, {"436742", "2", "1"}, {"621661", "3", "1"},
                {"456351", "3", "1"}, {"622848", "4", "1"}, {"622845", "4", "1"}, {"622588", "5", "1"}, {"621483", "5", "1"}, {"622575", "5", "2"}};
        for (String[] b : bins) {
            db.insert("bin", obj("prefix", b[0], "bi_id", Integer.parseInt(b[1]), "card_type", Integer.parseInt(b[2])));
        }
        db.insert("codeinfo", obj("cinfo_ctype_id", 43, "cinfo_code", "1", "cinfo_value", "/client_web/partner/page.shtml", "cinfo_date", date, "cinfo_delete", 0));
        db.insert("codeinfo", obj("cinfo_ctype_id", 50, "cinfo_code", "1", "cinfo_value", "/client_web/partner/page.shtml", "cinfo_date", date, "cinfo_delete", 0));
        db.insert("codeinfo", obj("cinfo_ctype_id", 20, "cinfo_code", "1", "cinfo_value", "1", "cinfo_date", date, "cinfo_delete", 0));
        db.insert("codeinfo", obj("cinfo_ctype_id", DOCUMENT_TYPE, "cinfo_code", "1", "cinfo_value", "ID card", "cinfo_date", date, "cinfo_delete", 0));
        db.insert("codeinfo", obj("cinfo_ctype_id", DOCUMENT_TYPE, "cinfo_code", "2", "cinfo_value", "Passport", "cinfo_date", date, "cinfo_delete", 0));

        // tools: index, name, sign, url (null = app screen); city 0 = every city
        Object[][] tools = {{0, "Weather", "app", null}, {1, "News", "app", null}, {2, "Exchange", "app", null},
                {3, "Phone top-up", "app", null}, {4, "Movie tickets", "web", "/client_web/partner/page.shtml"},
                {5, "Train tickets", "app", null}, {6, "Insurance", "app", null}, {7, "Express", "app", null},
                {8, "Housekeeping", "web", "/client_web/partner/page.shtml?title=Housekeeping"},
                {10, "Hotels", "web", "/nihaoclient_06/toolInfo/getPartnerUrl.shtml?title=Hotels"},
                {11, "Flights", "web", "/nihaoclient_06/toolInfo/getPartnerUrl.shtml?title=Flights"}};
        for (Object[] t : tools) {
            db.insert("tool", obj("tlc_city_id", 0, "tif_index", t[0], "tif_name", t[1], "tif_sign", t[2], "tif_url", t[3],
                    "tif_icon", "seed/tool_" + t[0] + ".png"));
        }
        db.insert("tool", obj("tlc_city_id", 1, "tif_index", 9, "tif_name", "Bottles XO", "tif_sign", "web",
                "tif_url", "/client_web/partner/page.shtml", "tif_icon", "seed/tool_9.png"));
    }

    private static void seedPicture(Store db, String path, int type, int pertainId) {
        db.insert("picture", obj("path", path, "width", 96, "height", 96, "size", 0, "picture_pertain_type", type,
                "picture_pertain_id", pertainId, "picture_date", "2016-05-01 10:00:00"));
    }
}
