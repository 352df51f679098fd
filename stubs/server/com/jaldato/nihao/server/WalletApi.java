// Backend stand-in, wallet and tools: balance, orders, bank cards, identity verification, tools, bill lookups, and the
// third-party APIs the app calls directly (currency, translate, OCR, card info, geocode, IP lookup, update JSON).
package com.jaldato.nihao.server;

import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * No payment ever completes here: orders are created unpaid (status 20) and checkOrderType reports that status, as the
 * pay stand-ins answer cancelled; a wallet top-up order found paid (45) is credited to the account once. Currency
 * conversion uses the fixed rate table below; card info looks the number's
 * prefix up in the seeded BIN table; translation is a word-table lookup (longest match first, unknown text kept as it
 * is); OCR recognises nothing and answers an empty word list; geocoding names the nearest seeded city. The train-ticket
 * page stands for the partner booking site: its form orders a seeded fare through order/quickOrder, and the answer hands
 * that order to the app through the WebView bridge.
 */
final class WalletApi extends Api {

    /** Value of one unit in CNY (fixed table, not live rates). */
    private static final Map<String, Double> RATES = new LinkedHashMap<>();
    /** Chinese -> English words for the translate stand-in. */
    private static final Map<String, String> WORDS = new LinkedHashMap<>();
    private static final Map<Integer, String> PROVINCES = new LinkedHashMap<>();

    static {
        Object[] rates = {"CNY", 1.0, "USD", 7.1, "EUR", 7.7, "GBP", 9.0, "JPY", 0.048, "KRW", 0.0053, "HKD", 0.91,
                "AUD", 4.7, "CAD", 5.2, "RUB", 0.078, "SGD", 5.3, "THB", 0.2, "CHF", 8.0, "TWD", 0.22};
        for (int i = 0; i < rates.length; i += 2) {
            RATES.put((String) rates[i], (Double) rates[i + 1]);
        }
        String[] words = {"北京", "Beijing", "上海", "Shanghai", "广州", "Guangzhou", "深圳", "Shenzhen", "成都", "Chengdu",
                "杭州", "Hangzhou", "西安", "Xi'an", "中国", "China", "朝阳", "Chaoyang", "海淀", "Haidian", "浦东", "Pudong",
                "静安", "Jing'an", "三里屯", "Sanlitun", "国贸", "Guomao", "五道口", "Wudaokou", "陆家嘴", "Lujiazui",
                "南京西路", "West Nanjing Road", "大道", "Avenue", "大街", "Street", "路", "Road", "街", "Street",
                "号", "No.", "大厦", "Building", "广场", "Plaza", "公园", "Park", "医院", "Hospital", "大学", "University",
                "机场", "Airport", "火车站", "Railway Station", "地铁站", "Metro Station", "酒店", "Hotel", "银行", "Bank",
                "市", "City", "区", "District", "省", "Province", "你好", "Hello", "谢谢", "Thank you", "再见", "Goodbye",
                "多少钱", "How much", "厕所", "Toilet", "水", "Water", "饭", "Meal", "我", "I", "你", "you", "是", "am"};
        for (int i = 0; i < words.length; i += 2) {
            WORDS.put(words[i], words[i + 1]);
        }
        PROVINCES.put(11, "Beijing");
        PROVINCES.put(31, "Shanghai");
        PROVINCES.put(44, "Guangdong");
        PROVINCES.put(51, "Sichuan");
        PROVINCES.put(33, "Zhejiang");
        PROVINCES.put(61, "Shaanxi");
    }

    // bill lookups: provinces, cities, pay projects, pay units, accounts with their dues
    private static final Object[][] XL_CITIES = {{11, "北京", 1101, "北京"}, {31, "上海", 3101, "上海"}, {44, "广东", 4401, "广州"}, {44, "广东", 4403, "深圳"}};
    private static final String[][] XL_PROJECTS = {{"1", "水费", "自来水公司"}, {"2", "电费", "供电局"}, {"3", "燃气费", "燃气公司"}};
    private static final Object[][] XL_ACCOUNTS = {{"1101", "2", "100200300", "Zhang San", 86.5}, {"3101", "1", "300200100", "Li Si", 42.0}};

    WalletApi(BackendServer s) {
        super(s);
        on("accountInfo/getAccountInfo", r -> {
            int me = r.id("ci_id");
            return customer(me) == null ? err("104", "No such customer") : ok(account(me));
        });
        on("rechargeOrder/rechargeBankOrder", r -> order(r, r.d("pi_fee", 0), "钱包充值", 1));
        on("order/quickOrder", r -> {
            // the train page's form names a route (from, to) and a date instead of a product
            JsonObject p = r.has("from") ? db.first("product", o -> str(o, "pi_title").equals(r.s("from") + " - " + r.s("to")))
                    : db.get("product", r.i("pi_id"));
            if (p == null) {
                return r.has("from") ? page("Train tickets", "<p>No train runs from " + esc(r.s("from")) + " to " + esc(r.s("to")) + ".</p>")
                        : err("104", "No such product");
            }
            return order(r, dbl(p, "pi_real_price") * Math.max(1, r.i("od_pi_count", 1)), r.has("oi_introduction") ? r.s("oi_introduction")
                    : (str(p, "pi_title") + " " + r.s("date")).trim(), 2);
        });
        // the app sends the bill amount inside pi_param ("fee:86.5,cityid:...")
        on("threeDOrder/xlifeOrder", r -> order(r, r.d("fee", Double.parseDouble(("fee:0," + r.s("pi_param")).replaceAll("(?s).*fee:([0-9.]+).*", "$1"))), "生活缴费", 3));
        on("order/checkOrderType", r -> {
            JsonObject o = db.first("order", x -> str(x, "oi_number").equals(r.s("orderNo")));
            return o == null ? err("104", "No such order") : obj("code", String.valueOf(num(o, "oi_status")), "message", "order status", "result", obj("orderInfo", o));
        });
        on("info/getProductInfoListByBusiness", r -> ok(items(db.where("product", p -> !r.has("businessAction") || str(p, "businessAction").equals(r.s("businessAction"))))));
        on("accountRecord/getAccountRecordList", r -> {
            int me = r.id("ci_id");
            List<JsonObject> list = db.where("record", o -> num(o, "ci_id") == me);
            newestFirst(list, "ar_id");
            return ok(rowsPage(list, r));
        });
        on("presentOrder/withdrawalsOrder", this::withdraw);
        on("bankcard/getBankCardList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : db.all("bank")) {
                JsonObject v = new JsonObject();
                for (String k : b.keySet()) {
                    v.addProperty(k, str(b, k));
                }
                out.add(v);
            }
            return ok(items(out));
        });
        on("customerBankcard/addBankCard", this::addCard);
        on("customerBankcard/getBankCardByCustomer", r -> {
            int me = r.id("ci_id", "cbk_ci_id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : db.where("bankcard", o -> num(o, "cbk_ci_id") == me)) {
                JsonObject v = c.deepCopy();
                JsonObject bank = bankOf(str(c, "cbk_card_no"), str(c, "cbk_card_type"));
                v.addProperty("bi_name_en", bank == null ? str(c, "cbk_card_type") : str(bank, "bi_name_en"));
                v.addProperty("bi_icon", str(bank, "bi_icon"));
                v.addProperty("cbk_card_type", num(bin(str(c, "cbk_card_no")), "card_type"));
                out.add(v);
            }
            return ok(items(out));
        });
        on("customerBankcard/removeBinding", r -> {
            int me = r.id("ci_id");
            if (!pinOk(me, r.s("ci_pay_password"))) {
                return err("101", "Wrong payment password");
            }
            String no = r.s("card_no").replaceAll("\\s", "");
            JsonObject card = db.first("bankcard", o -> num(o, "cbk_ci_id") == me && str(o, "cbk_card_no").equals(no));
            if (card == null) {
                return err("104", "No such card");
            }
            db.delete("bankcard", num(card, "cbk_id"));
            return ok();
        });
        on("customerAuthInfo/getCustomerAuthInfoByCid", r -> {
            int me = r.id("ci_id", "cai_ci_id");
            List<JsonObject> list = db.where("auth", o -> num(o, "cai_ci_id") == me);
            return list.isEmpty() ? err("104", "No verification submitted") : ok(list.get(list.size() - 1));
        });
        on("customerAuthInfo/addCustomerAuthInfo", this::addAuth);
        // tools and life services
        on("toolInfo/getToolListByCity", r -> {
            int city = r.i("tlc_city_id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : db.where("tool", o -> num(o, "tlc_city_id") == 0 || num(o, "tlc_city_id") == city)) {
                JsonObject v = t.deepCopy();
                if (str(v, "tif_url").startsWith("/")) {
                    v.addProperty("tif_url", r.base() + str(v, "tif_url").substring(1));
                }
                out.add(v);
            }
            Collections.sort(out, (a, b) -> num(a, "tif_index") - num(b, "tif_index"));
            return ok(items(out));
        });
        on("toolInfo/getPartnerUrl", r -> ok(obj("url", r.base() + "client_web/partner/page.shtml?title="
                + java.net.URLEncoder.encode(r.s("title"), "UTF-8") + "&ci_id=" + r.id("ci_id"))));
        on("ticketsJump/index", r -> {
            StringBuilder from = new StringBuilder(), to = new StringBuilder(), fares = new StringBuilder();
            for (JsonObject p : db.where("product", o -> str(o, "businessAction").equals("火车票"))) {
                String[] route = esc(str(p, "pi_title")).split(" - ");
                from.append(from.indexOf(">" + route[0] + "<") < 0 ? "<option>" + route[0] + "</option>" : "");
                to.append(to.indexOf(">" + route[1] + "<") < 0 ? "<option>" + route[1] + "</option>" : "");
                fares.append("<li>").append(esc(str(p, "pi_title"))).append(": ").append(dbl(p, "pi_real_price")).append(" CNY</li>");
            }
            return page("Train tickets", "<form method=\"post\" action=\"../order/quickOrder.shtml?ci_id=" + r.id("ci_id") + "\">From <select name=\"from\">"
                    + from + "</select> To <select name=\"to\">" + to + "</select> Date <input type=\"date\" name=\"date\" required>"
                    + " <button>Book</button></form><ul>" + fares + "</ul>");
        });
        on("expressReservation/addExpressReservation", r -> write(r, "express", "er_", "er_phone", "er_ci_id"));
        on("insuranceRecord/addInsuranceRecord", r -> write(r, "insurance", "ir_", "ir_phone", "ir_ci_id"));
        on("customerResponse/addCustomerResponse", r -> {
            JsonObject res = write(r, "feedback", "ctr_", "ctr_context", "ctr_ci_id");
            if ("0".equals(str(res, "code"))) {
                attach(r.s("picture_id_s"), P_FEEDBACK, num(res.getAsJsonObject("result"), "ctr_id"));
                res.add("result", obj("items", new ArrayList<>()));
            }
            return res;
        });
        on("baiduApixlife/query_province", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (Object[] c : XL_CITIES) {
                if (out.isEmpty() || num(out.get(out.size() - 1), "prov_id") != (Integer) c[0]) {
                    out.add(obj("prov_id", c[0], "prov_name", c[1]));
                }
            }
            return ok(items(out));
        });
        on("baiduApixlife/query_city", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (Object[] c : XL_CITIES) {
                if (r.i("provid") == (Integer) c[0]) {
                    out.add(obj("prov_id", c[0], "prov_name", c[1], "city_id", c[2], "city_name", c[3]));
                }
            }
            return ok(items(out));
        });
        on("baiduApixlife/recharge_type", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (String[] p : XL_PROJECTS) {
                out.add(obj("PayProjectId", p[0], "PayProjectName", p[1], "PayUnitName", cityName(r.s("cityid")) + p[2],
                        "CityId", r.s("cityid"), "ProvincetId", r.s("provid")));
            }
            return cityName(r.s("cityid")).isEmpty() ? obj("Code", 9999, "Msg", "Unknown city") : obj("Code", 0, "Msg", "success", "Data", obj("PayProject", out));
        });
        on("baiduApixlife/recharge_company", r -> {
            for (String[] p : XL_PROJECTS) {
                if (p[0].equals(r.s("type")) && !cityName(r.s("cityid")).isEmpty()) {
                    return obj("Code", 0, "Msg", "success", "Data", obj("PayUnit", Collections.singletonList(obj("PayUnitId", r.s("cityid") + p[0],
                            "PayUnitName", cityName(r.s("cityid")) + p[2], "PayProjectId", p[0], "CityId", r.s("cityid"), "ProvinceId", r.s("provid")))));
                }
            }
            return obj("Code", 9999, "Msg", "No pay unit");
        });
        on("baiduApixlife/query_owe", r -> {
            for (Object[] a : XL_ACCOUNTS) {
                if (a[0].equals(r.s("cityid")) && Integer.parseInt((String) a[1]) == r.i("type") && a[2].equals(r.s("account"))) {
                    return obj("Code", 0, "Msg", "success", "Data", obj("UserCode", a[2], "Account", a[2], "Balances",
                            obj("Balance", Collections.singletonList(obj("ContractNo", a[2], "AccountName", a[3], "Balance", a[4],
                                    "PayMentDay", new SimpleDateFormat("yyyyMM", Locale.US).format(new Date()))))));
                }
            }
            return obj("Code", 9999, "Msg", "No bill for this account");
        });
        on("juhe/checkPrepaidRecharge", r -> {
            String phone = r.s("phone").replaceAll("\\D", "").replaceAll("^86(?=1\\d{10}$)", "");
            if (!phone.matches("1[3-9]\\d{9}")) {
                return obj("error_code", 10001, "reason", "Not a mainland China mobile number");
            }
            // the app sends the product's price; a face value is accepted too
            boolean product = db.first("product", o -> dbl(o, "pi_real_price") == r.d("cardnum", -1)) != null;
            return product || r.s("cardnum").matches("10|20|30|50|100|200|300|500") ? obj("error_code", 0, "reason", "success")
                    : obj("error_code", 10002, "reason", "Unsupported amount");
        });
        // third-party APIs (no envelope; each in its own format)
        on("currencyservice/currency", this::currency);
        on("vip/translate", this::translate);
        on("baiduocrpay/idlocrpaid", r -> obj("errNum", 0, "errMsg", "success", "querySign", "", "retData", new ArrayList<>()));
        on("cardinfo/cardinfo", r -> {
            String no = r.s("cardnum").replaceAll("\\D", "");
            JsonObject bank = bankOf(no, "");
            return bank == null ? obj("status", -1, "data", new JsonObject())
                    : obj("status", 1, "data", obj("bankname", str(bank, "bi_name_cn"), "bankname_en", str(bank, "bi_name_en"),
                    "cardprefixnum", no.substring(0, 6), "cardlength", no.length(), "cardtype", num(bin(no), "card_type") == 2 ? "贷记卡" : "借记卡"));
        });
        on("geocode/json", this::geocode);
        on("ip/iplookup", r -> ok(obj("ip", r.remote)));
        on("app_android_update.json", r -> obj("latestVersion", System.getProperty("backend.latestVersion", "1"), "url",
                System.getProperty("backend.updateUrl", "")));
    }

    // ---- wallet

    JsonObject account(int me) {
        JsonObject a = db.first("account", o -> num(o, "ai_ci_id") == me);
        if (a == null) {
            a = db.insert("account", obj("ai_ci_id", me, "ai_type", 1, "ai_balance", 0, "ai_total_revenue", 0, "ai_total_expected", 0, "ai_date", now()));
        }
        for (JsonObject o : db.where("order", x -> num(x, "oi_ci_id") == me && num(x, "oi_type") == 1 && num(x, "oi_status") == 45 && !x.has("credited"))) {
            o.addProperty("credited", 1);
            a.addProperty("ai_balance", num(a, "ai_balance") + (int) Math.round(dbl(o, "oi_real_money") * 100));
            db.insert("record", obj("ci_id", me, "business_name", "充值", "business_money", dbl(o, "oi_real_money"), "business_type", 1,
                    "oi_type", 1, "oi_date", now()));
        }
        return a;
    }

    boolean pinOk(int me, String pin) {
        JsonObject c = customer(me);
        return c != null && !str(c, "ci_pay_password").isEmpty() && str(c, "ci_pay_password").equals(pin);
    }

    private Object order(BackendServer.Req r, double yuan, String intro, int type) {
        int me = r.id("ci_id");
        if (customer(me) == null) {
            return err("104", "Not logged in");
        }
        if (yuan <= 0) {
            return err("109", "Amount required");
        }
        double money = Math.round(yuan * 100) / 100.0;
        String number = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + String.format("%04d", srv.random.nextInt(10000));
        JsonObject o = db.insert("order", obj("oi_number", number, "oi_ci_id", me, "oi_real_money", money, "oi_original_money", money,
                "oi_introduction", intro, "oi_source", r.i("oi_source", 10), "oi_date", now(), "oi_status", 20, "oi_type", type,
                "payType", r.i("payType"), "pi_id", r.i("pi_id"), "pi_param", r.s("pi_param"), "oi_delete", 0));
        if ("pager".equals(r.s("action")) || r.i("payType") == 4) {
            return page("PayPal", "<p>Order " + number + " (" + money + " CNY) was created. PayPal is not available here; "
                    + "the order stays unpaid.</p><script>window.WebViewJavascriptBridge.send(JSON.stringify({oi_number:'" + number
                    + "',oi_real_money:'" + money + "'}));</script>");
        }
        String tn = String.format("%010d%011d", srv.random.nextInt(1000000000), (long) (srv.random.nextDouble() * 1e11));
        String prepay = "wx" + Long.toHexString(srv.random.nextLong() & Long.MAX_VALUE);
        JsonObject res = ok(obj("orderInfo", o,
                "unionpayInfo", obj("tn", tn, "orderId", number, "txnTime", number.substring(0, 14), "respCode", "00",
                        "respMsg", "success", "txnType", "01", "txnSubType", "01", "bizType", "000201", "version", "5.0.0", "encoding", "UTF-8"),
                "weixinPrepay_id", prepay,
                "weixinpayInfo", "<xml><return_code>SUCCESS</return_code><result_code>SUCCESS</result_code><prepay_id>" + prepay
                        + "</prepay_id><out_trade_no>" + number + "</out_trade_no></xml>"));
        // the train page hands its order to the app through the bridge, as the PayPal page does
        return r.has("from") ? page("Train tickets", "<p>Order " + number + " (" + money + " CNY) was created.</p><script>"
                + "window.WebViewJavascriptBridge.send(JSON.stringify(" + BackendServer.GSON.toJson(res) + "));</script>") : res;
    }

    private Object withdraw(BackendServer.Req r) {
        int me = r.id("ci_id");
        int fen = (int) Math.round(r.d("pi_fee", 0) * 100);
        JsonObject card = db.get("bankcard", r.i("cbk_id"));
        if (card == null || num(card, "cbk_ci_id") != me) {
            return err("104", "No such bank card");
        }
        if (fen <= 0) {
            return err("109", "Amount required");
        }
        JsonObject a = account(me);
        if (num(a, "ai_balance") < fen) {
            return err("103", "Insufficient balance");
        }
        a.addProperty("ai_balance", num(a, "ai_balance") - fen);
        db.insert("record", obj("ci_id", me, "business_name", "提现", "business_money", fen / 100.0, "business_type", 2,
                "oi_type", 4, "oi_date", now(), "cbk_id", num(card, "cbk_id")));
        return ok();
    }

    JsonObject bin(String cardNo) {
        String no = cardNo.replaceAll("\\D", "");
        return db.first("bin", o -> no.startsWith(str(o, "prefix")));
    }

    JsonObject bankOf(String cardNo, String name) {
        JsonObject bin = bin(cardNo);
        if (bin != null) {
            return db.get("bank", num(bin, "bi_id"));
        }
        return name.isEmpty() ? null : db.first("bank", o -> str(o, "bi_name_cn").equals(name) || str(o, "bi_name_en").equalsIgnoreCase(name));
    }

    private Object addCard(BackendServer.Req r) {
        int me = r.id("cbk_ci_id", "ci_id");
        String no = r.s("cbk_card_no").replaceAll("\\s", "");
        if (customer(me) == null) {
            return err("104", "Not logged in");
        }
        if (!no.matches("\\d{12,19}") || !r.has("cbk_card_holder_name")) {
            return err("109", "Card number and holder required");
        }
        if (db.first("bankcard", o -> num(o, "cbk_ci_id") == me && str(o, "cbk_card_no").equals(no)) != null) {
            return err("101", "This card is already bound");
        }
        JsonObject bank = bankOf(no, r.s("cbk_card_type"));
        return ok(db.insert("bankcard", obj("cbk_ci_id", me, "cbk_card_no", no, "cbk_card_holder_name", r.s("cbk_card_holder_name"),
                "cbk_card_type", r.has("cbk_card_type") ? r.s("cbk_card_type") : str(bank, "bi_name_cn"),
                "cbk_reserved_phone", r.s("cbk_reserved_phone"), "cbk_is_review", 0, "cbk_date", now())));
    }

    private Object addAuth(BackendServer.Req r) {
        int me = r.id("cai_ci_id", "ci_id");
        if (customer(me) == null) {
            return err("104", "Not logged in");
        }
        if (!r.has("cai_true_name") || !r.has("cai_certificate_name")) {
            return err("109", "Name and document number required");
        }
        JsonObject a = obj("cai_ci_id", me, "cai_certificate_id", r.i("cai_certificate_id", 1), "cai_certificate_name", r.s("cai_certificate_name"),
                "cai_true_name", r.s("cai_true_name"), "cai_effective_date", r.s("cai_effective_date"), "cai_examine_type", 2,
                "cai_examine_message", "Waiting for review", "cai_delete", 0, "cai_date", now());
        for (int i = 1; i <= 3; i++) {
            a.addProperty("cai_pic_" + i, r.s("cai_pic_" + i));
        }
        db.insert("auth", a);
        customer(me).addProperty("ci_is_verified", 2);
        List<Integer> pics = idList(r.s("picture_id_s"));
        attach(r.s("picture_id_s"), P_AUTH, num(a, "cai_id"));
        for (int i = 0; i < pics.size() && i < 3; i++) {
            if (str(a, "cai_pic_" + (i + 1)).isEmpty()) {
                a.addProperty("cai_pic_" + (i + 1), str(db.get("picture", pics.get(i)), "path"));
            }
        }
        return ok(a);
    }

    /** Stores a write-only form (courier booking, insurance lead, feedback): every parameter with the prefix. */
    private JsonObject write(BackendServer.Req r, String table, String prefix, String required, String owner) {
        if (!r.has(required)) {
            return err("109", required + " required");
        }
        JsonObject o = new JsonObject();
        for (String k : r.params.keySet()) {
            if (k.startsWith(prefix)) {
                putValue(o, k, r.s(k));
            }
        }
        o.addProperty(owner, r.id(owner, "ci_id"));
        o.addProperty(prefix + "date", now());
        return ok(db.insert(table, o));
    }

    private static String cityName(String id) {
        for (Object[] c : XL_CITIES) {
            if (String.valueOf(c[2]).equals(id)) {
                return (String) c[3];
            }
        }
        return "";
    }

    // ---- third-party APIs

    private Object currency(BackendServer.Req r) {
        String from = r.s("fromCurrency").toUpperCase(Locale.ROOT), to = r.s("toCurrency").toUpperCase(Locale.ROOT);
        if (!RATES.containsKey(from) || !RATES.containsKey(to)) {
            return obj("errNum", 300301, "errMsg", "Unsupported currency");
        }
        double rate = RATES.get(from) / RATES.get(to), amount = r.d("amount", 1);
        String[] when = now().split(" ");
        return obj("errNum", 0, "errMsg", "success", "retData", obj("date", when[0], "time", when[1], "fromCurrency", from,
                "toCurrency", to, "amount", amount, "currency", Math.round(rate * 10000) / 10000.0,
                "convertedamount", Math.round(amount * rate * 10000) / 10000.0));
    }

    /**
     * Reads only q, from and to. The translation service whose response shape this mirrors also
     * needs app id, salt and signature parameters, and answers with an error code when they are
     * missing or wrong; this stub skips that check.
     */
    private Object translate(BackendServer.Req r) throws Exception {
        String q = r.s("q");
        if (q.matches(".*%[0-9A-Fa-f]{2}.*")) {
            q = URLDecoder.decode(q, "UTF-8");
        }
        boolean toChinese = r.s("to").startsWith("zh");
        StringBuilder out = new StringBuilder();
        outer:
        for (int i = 0; i < q.length(); ) {
            for (int len = Math.min(12, q.length() - i); len > 0; len--) {
                String piece = q.substring(i, i + len);
                String hit = null;
                for (Map.Entry<String, String> e : WORDS.entrySet()) {
                    if (!toChinese && e.getKey().equals(piece)) {
                        hit = e.getValue();
                    } else if (toChinese && e.getValue().equalsIgnoreCase(piece) && (i + len == q.length() || !Character.isLetter(q.charAt(i + len)))) {
                        hit = e.getKey();
                    }
                }
                if (hit != null) {
                    out.append(toChinese ? hit : " " + hit + " ");
                    i += len;
                    continue outer;
                }
            }
            out.append(q.charAt(i));
            i++;
        }
        String dst = out.toString().replaceAll("\\s+", " ").trim();
        return obj("from", r.has("from") ? r.s("from") : "auto", "to", r.has("to") ? r.s("to") : "en",
                "trans_result", Collections.singletonList(obj("src", q, "dst", dst)));
    }

    /**
     * Only points within 150 km of a seeded city resolve, and then to a single locality-level
     * result. The reverse-geocoding service whose JSON this mirrors answers most coordinates with
     * several results, down to street level, and refuses requests without an API key, which this
     * stub never reads.
     */
    private Object geocode(BackendServer.Req r) {
        String[] ll = r.s("latlng").split(",");
        if (ll.length != 2) {
            return obj("status", "INVALID_REQUEST", "results", new ArrayList<>());
        }
        double lat = Double.parseDouble(ll[0].trim()), lng = Double.parseDouble(ll[1].trim());
        JsonObject city = nearestCity(lat, lng);
        if (city == null || km(lat, lng, dbl(city, "lat"), dbl(city, "lng")) > 150) {
            return obj("status", "ZERO_RESULTS", "results", new ArrayList<>());
        }
        String province = PROVINCES.get(num(city, "province_id"));
        String name = str(city, "city_name_en");
        List<JsonObject> parts = new ArrayList<>();
        parts.add(obj("long_name", name, "short_name", name, "types", java.util.Arrays.asList("locality", "political")));
        parts.add(obj("long_name", province, "short_name", province, "types", java.util.Arrays.asList("administrative_area_level_1", "political")));
        parts.add(obj("long_name", "China", "short_name", "CN", "types", java.util.Arrays.asList("country", "political")));
        return obj("status", "OK", "results", Collections.singletonList(obj("address_components", parts,
                "formatted_address", name + ", " + province + ", China", "geometry", obj("location", obj("lat", lat, "lng", lng)),
                "types", java.util.Arrays.asList("locality", "political"))));
    }
}
