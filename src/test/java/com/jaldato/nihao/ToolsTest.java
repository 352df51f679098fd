/*
 * Robolectric tests of the app's tool screens (web tool grid, train tickets, weather, exchange,
 * translation, express pickup, insurance, phone top-up, utility bills), run against a server whose
 * base URL comes from the nihao.server system property and whose stored rows are read back through
 * server.rows. login posts credentials over HTTP and saves the answer through UserPreferences; the
 * other helpers drive RecyclerView rows, MaterialDialog inputs and choices, expandable-list
 * children and picker results. Picker flows follow one order: click on the caller, take its
 * started intent, open the picker with it, pick, then hand the picker's result back with
 * returnResult before asserting on the caller's views or the server rows.
 */
package com.jaldato.nihao;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import android.widget.EditText;
import android.widget.ExpandableListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.jaldato.nihao.bean.gson.LoginBean;
import com.jaldato.nihao.ui.activity.*;
import com.jaldato.nihao.ui.activity.WebActivity;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.utils.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ToolsTest extends AppTestBase {

    /** Logs Lily in the way LoginInteractorImpl saves a login. */
    static void login(AppTestBase t, String phone) throws Exception {
        // Posts the phone and an MD5 of the fixed password as form fields; URLEncoder turns the
        // leading + of an international number into %2B, so the server does not read it as a
        // space.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("nihao.server") + "/nihaoclient_06/customer/userLogin.shtml").openConnection();
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write(("ci_phone=" + java.net.URLEncoder.encode(phone, "UTF-8") + "&ci_login_password=" + Utils.md5("123456")).getBytes("UTF-8"));
        }
        // The \A delimiter makes the Scanner return the whole response body as one token; an empty
        // body would make next() throw NoSuchElementException.
        String body = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        // The JSON body is parsed into LoginBean and only its result part is saved; the password
        // is stored separately in plain form.
        new UserPreferences().saveLoginInfo(new Gson().fromJson(body, LoginBean.class).getResult());
        new UserPreferences().setPassword("123456");
        // as after an app start with this saved login: the phone cache is read afresh
        java.lang.reflect.Field cache = UserPreferences.class.getDeclaredField("cachedPhone");
        cache.setAccessible(true);
        cache.set(null, null);
    }

    /** The view of the grid/list row whose text is shown, after the list laid out. */
    View row(Activity a, RecyclerView rv, String text) throws Exception {
        // Waiting first means the manual layout below has items to bind; with an empty or missing
        // adapter there would be no children and every lookup would end in the AssertionError.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        // Measuring and laying out at a fixed 1080 by 4000 pixels makes the RecyclerView create
        // child views; only rows that fit in those 4000 pixels exist as children, so a row lower
        // in the list is reported as missing.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (find(rv.getChildAt(i), text)) return rv.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Depth-first search of a view tree for a TextView whose text equals the given string exactly;
     * ViewGroups are searched child by child and the first match ends the search.
     */
    static boolean find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (find(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }


    /** Types into the latest MaterialDialog's input and presses its positive button. */
    static void dialogInput(String text) {
        // getLatestDialog is the most recently shown dialog, so the cast throws ClassCastException
        // if that dialog was not a MaterialDialog.
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        d.getInputEditText().setText(text);
        d.getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** Picks an item of the latest single-choice MaterialDialog and confirms it. */
    static void dialogChoose(int which) {
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Setting the index directly replaces a tap on the list item; the positive button then
        // confirms whatever index is selected.
        d.setSelectedIndex(which);
        d.getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** Clicks a child row of an expandable list as a tap would. */
    static void clickChild(ExpandableListView list, int group, int child) {
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        // The child click listener receives a null view and an id of 0, so it must work from the
        // group and child positions alone.
        list.performItemClick(null, flat, 0);
    }

    /** Hands a picker's result back to the screen that started it. */
    static void returnResult(Activity caller, Intent request, Activity picker) {
        // The request must be the intent the caller actually started, so the result reaches the
        // caller's onActivityResult under the right request code; the picker must already have
        // called setResult.
        shadowOf(caller).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void toolsListOpensWebToolWithPartnerUrl() throws Exception {
        login(this, "+8613900000001");
        MoreActivity more = open(MoreActivity.class, null);
        RecyclerView grid = (RecyclerView) more.findViewById(R.id.more_body_rv);
        row(more, grid, "Hotels").findViewById(R.id.more_body_ll).performClick();
        Intent web = nextStarted(more);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // Passing the URL as the assertion message shows it on failure; the query must carry the
        // tool's title followed by ci_id=1.
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").contains("title=Hotels&ci_id=1"));
    }

    @Test
    public void trainTicketPageMakesAnOrderThatGoesToAnUnpaidUnionPay() throws Exception {
        login(this, "+8613900000001");
        MoreActivity more = open(MoreActivity.class, null);
        row(more, (RecyclerView) more.findViewById(R.id.more_body_rv), "Train tickets").findViewById(R.id.more_body_ll).performClick();
        Intent train = nextStarted(more);
        assertEquals(TrainTicketsActivity.class.getName(), train.getComponent().getClassName());
        TrainTicketsActivity page = open(TrainTicketsActivity.class, train);
        android.webkit.WebView web = (android.webkit.WebView) page.findViewById(R.id.nihao_web);
        // Robolectric's WebView loads and runs nothing, so the test reads the URL the screen asked
        // for and fetches and plays the page itself.
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(System.getProperty("nihao.server")) && url.contains("ticketsJump/index.shtml?ci_id=1"));
        // the page's part (no JavaScript here): its form is sent, and its answer's message goes through the bridge
        String form = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
        // The regex keeps only the form's action attribute, and resolving it against the page URL
        // turns a relative action into an absolute one; without a matching form, replaceAll leaves
        // the whole page text as the spec.
        HttpURLConnection c = (HttpURLConnection) new URL(new URL(url), form.replaceAll("(?s).*<form[^>]* action=\"([^\"]+)\".*", "$1")).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write("from=Beijing&to=Shanghai&date=2030-01-20".getBytes("UTF-8"));
        // The answer page hands a JSON.stringify(...) argument to a script call; the regex cuts
        // out that argument's source text, which becomes the message string for the bridge.
        String sent = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next().replaceAll("(?s).*JSON.stringify\\((.*)\\)\\);</script>.*", "$1");
        // getJavascriptInterface returns the object the screen registered under that name; send is
        // found by reflection, and setAccessible lets the call through when the declaring class is
        // not public.
        Object bridge = shadowOf(web).getJavascriptInterface("WebViewJavascriptBridge");
        java.lang.reflect.Method send = bridge.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        send.invoke(bridge, sent);
        assertEquals(com.unionpay.uppay.PayActivity.class.getName(), nextStarted(page).getComponent().getClassName());
        // The order is checked in the server's stored rows, as JSON text holding the route and
        // date, the real money and the status.
        String rows = server.rows("order");
        assertTrue(rows, rows.contains("Beijing - Shanghai 2030-01-20") && rows.contains("\"oi_real_money\":553.0") && rows.contains("\"oi_status\":20"));
    }

    @Test
    public void weatherOfAPickedCity() throws Exception {
        WeatherForecastActivity weather = open(WeatherForecastActivity.class, new Intent());
        weather.findViewById(R.id.tvCurrentCity).performClick();
        Intent pick = nextStarted(weather);
        SelectCityActivity cities = open(SelectCityActivity.class, pick);
        ExpandableListView list = (ExpandableListView) cities.findViewById(R.id.select_city_list_elv);
        // The wait keeps clickChild from working on an empty adapter; group 0, child 0 is
        // whichever city the list shows first.
        waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
        clickChild(list, 0, 0);
        returnResult(weather, pick, cities);
        String city = ((TextView) weather.findViewById(R.id.tvCurrentCity)).getText().toString();
        TextView temperature = (TextView) weather.findViewById(R.id.tvWeatherTemperature);
        // The city label is read right after the result arrives, while the temperature needs a
        // wait; the degree sign is taken as proof that a forecast was shown.
        waitFor(() -> temperature.getText().toString().contains("°"));
        assertFalse(city.isEmpty());
    }

    @Test
    public void exchangeBetweenTwoPickedCurrencies() throws Exception {
        ExchangeActivity exchange = open(ExchangeActivity.class, null);
        exchange.findViewById(R.id.right_nation_ll).performClick();
        Intent pick = nextStarted(exchange);
        SelectNationalCurrencyActivity currencies = open(SelectNationalCurrencyActivity.class, pick);
        RecyclerView common = (RecyclerView) currencies.findViewById(R.id.restaurants_list_rv);
        // In this list the row view itself takes the click, whereas the tools grid clicks an inner
        // layout of the row.
        row(currencies, common, "EUR").performClick();
        returnResult(exchange, pick, currencies);
        assertEquals("EUR", ((TextView) exchange.findViewById(R.id.right_nation_tv)).getText().toString());
        ((EditText) exchange.findViewById(R.id.left_money_et)).setText("77");
        TextView right = (TextView) exchange.findViewById(R.id.right_money_et);
        // The right field is filled by the screen after the amount changes; since the wait ends at
        // the first text, the expected value must be the final one, with two decimal places.
        waitFor(() -> right.getText().length() > 0);
        assertEquals("71.00", right.getText().toString());
    }

    @Test
    public void translateTextBothWays() throws Exception {
        TranslateActivity translate = open(TranslateActivity.class, null);
        ((EditText) translate.findViewById(R.id.EdTranslateContent)).setText("Thank you");
        translate.findViewById(R.id.btnRippleTranslate).performClick();
        TextView result = (TextView) translate.findViewById(R.id.tvTransResult);
        // waitFor polls until this exact text is shown, so a slow translation does not fail the
        // test while a wrong one times out.
        waitFor(() -> "谢谢".equals(result.getText().toString()));
        // After the exchange button, Chinese input must come back as English, which the second
        // wait checks.
        translate.findViewById(R.id.btnTranslateExchange).performClick();
        ((EditText) translate.findViewById(R.id.EdTranslateContent)).setText("你好");
        translate.findViewById(R.id.btnRippleTranslate).performClick();
        waitFor(() -> "Hello".equals(result.getText().toString()));
        translate.findViewById(R.id.target_language_container).performClick();
        Intent pick = nextStarted(translate);
        LanguageListActivity languages = open(LanguageListActivity.class, pick);
        row(languages, (RecyclerView) languages.findViewById(R.id.language_list_container), "Japanese")
                .findViewById(R.id.item_language_name_container).performClick();
        returnResult(translate, pick, languages);
        // Picking a language returns through the same caller-picker cycle; the hidden voice button
        // is checked after the new target language is shown.
        assertEquals("Japanese", ((TextView) translate.findViewById(R.id.tvTransTo)).getText().toString());
        assertEquals(View.GONE, translate.findViewById(R.id.btnVoiceTranslate).getVisibility());
    }

    @Test
    public void expressPickupIsBookedOnceEveryFieldIsFilled() throws Exception {
        login(this, "+8613900000001");
        ExpressActivity express = open(ExpressActivity.class, null);
        View confirm = express.findViewById(R.id.express_confirm);
        express.findViewById(R.id.express_contact_title).performClick();
        // Item 0 of the title dialog is what later appears as er_people_sex 1 in the stored row.
        dialogChoose(0);
        express.findViewById(R.id.express_contact_name).performClick();
        dialogInput("Lily Wang");
        express.findViewById(R.id.express_contact_email).performClick();
        dialogInput("lily@example.com");
        express.findViewById(R.id.origin).performClick();
        dialogInput("19 Sanlitun Road");
        express.findViewById(R.id.destination).performClick();
        dialogInput("10 Downing Street");
        express.findViewById(R.id.weight).performClick();
        // The weight is entered twice; the value left in place before confirming is the second
        // one, 3.
        dialogInput("12345678901");
        express.findViewById(R.id.weight).performClick();
        dialogInput("3");
        // Each date dialog is accepted with its ok view, without changing its selection.
        for (int id : new int[]{R.id.approximate_delivery_date, R.id.preferred_arrival_date}) {
            express.findViewById(id).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
        }
        // Both country pickers run the same open, pick and return cycle, each taking the first
        // child of the first group.
        for (int id : new int[]{R.id.origin_country, R.id.destination_country}) {
            express.findViewById(id).performClick();
            Intent pick = nextStarted(express);
            NationalityActivity countries = open(NationalityActivity.class, pick);
            ExpandableListView list = (ExpandableListView) countries.findViewById(R.id.nationality_list_elv);
            waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
            clickChild(list, 0, 0);
            returnResult(express, pick, countries);
        }
        // With every other field filled the confirm view is still not clickable; only entering
        // remarks makes it clickable.
        assertFalse(confirm.isClickable());
        ((EditText) express.findViewById(R.id.express_remarks)).setText("Fragile");
        assertTrue(confirm.isClickable());
        confirm.performClick();
        // The screen finishing marks the end of the booking, so server rows are read only after
        // it.
        waitFor(express::isFinishing);
        String rows = server.rows("express");
        assertTrue(rows, rows.contains("Lily Wang") && rows.contains("10 Downing Street") && rows.contains("\"er_people_sex\":1"));
    }

    @Test
    public void insuranceRequestIsSent() throws Exception {
        login(this, "+8613900000001");
        // The intent starts the screen with a sex extra of 1, while the stored row is checked for
        // ir_sex 0 after item 1 of the title dialog is chosen.
        InsuranceActivity insurance = open(InsuranceActivity.class, new Intent().putExtra("sex", 1));
        View submit = insurance.findViewById(R.id.insurance_btn);
        insurance.findViewById(R.id.insurance_title_ly).performClick();
        dialogChoose(1);
        insurance.findViewById(R.id.insurance_name_ly).performClick();
        dialogInput("Lily Wang");
        insurance.findViewById(R.id.insurance_email_ly).performClick();
        dialogInput("lily@example.com");
        insurance.findViewById(R.id.insurance_birthday_ly).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
        // With the birthday set but no city yet, submit must stay disabled; returning a city from
        // the picker is what enables it.
        assertFalse(submit.isEnabled());
        insurance.findViewById(R.id.insurance_city_ly).performClick();
        Intent pick = nextStarted(insurance);
        SelectCityActivity cities = open(SelectCityActivity.class, pick);
        ExpandableListView list = (ExpandableListView) cities.findViewById(R.id.select_city_list_elv);
        waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
        clickChild(list, 0, 0);
        returnResult(insurance, pick, cities);
        assertTrue(submit.isEnabled());
        submit.performClick();
        waitFor(insurance::isFinishing);
        String rows = server.rows("insurance");
        assertTrue(rows, rows.contains("Lily Wang") && rows.contains("Medical Insurance") && rows.contains("\"ir_sex\":0"));
    }

    @Test
    public void phoneTopUpFromTheMeTabGoesToAnUnpaidUnionPayOrderThenAFailedWeChatPayment() throws Exception {
        login(this, "+8613900000001");
        MainActivity main = launchMain();
        // assertTrue fails the test if no view with the recharge text was clicked on the Me tab.
        assertTrue(ProfileTest.clickText(meTab(main), main.getString(R.string.recharge)));
        // A controller is kept, rather than using open, so the same top-up instance can later
        // receive a new intent through newIntent.
        org.robolectric.android.controller.ActivityController<RechargeActivity> c =
                org.robolectric.Robolectric.buildActivity(RechargeActivity.class, nextStarted(main)).setup();
        RechargeActivity recharge = c.get();
        // Confirming before a product is chosen must still show a dialog; only its presence is
        // checked.
        recharge.findViewById(R.id.recharge_confirm_btn).performClick();
        assertTrue(ShadowDialog.getLatestDialog() != null);
        RecyclerView products = (RecyclerView) recharge.findViewById(R.id.recharge_list_rv);
        waitFor(() -> products.getAdapter().getItemCount() > 0);
        // Same manual measure and layout as row(), at 2000 pixels high, so the first product's
        // view exists and can be clicked.
        products.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        products.layout(0, 0, 1080, 2000);
        products.getChildAt(0).findViewById(R.id.product_btn).performClick();
        recharge.findViewById(R.id.recharge_confirm_btn).performClick();
        // The pay-method dialog is waited for by its type, since other dialogs may be shown before
        // it.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.jaldato.nihao.ui.view.SelectPayMethodDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.select_yinlian_layout_id).performClick();
        Intent pay = nextStarted(recharge);
        assertEquals(com.unionpay.uppay.PayActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(server.rows("order").contains("\"oi_status\":20"));

        // WeChat answers unpaid; its result comes back to the open top-up screen, a single task, which says so
        android.app.Dialog methods = ShadowDialog.getLatestDialog();
        recharge.findViewById(R.id.recharge_confirm_btn).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != methods);
        ShadowDialog.getLatestDialog().findViewById(R.id.select_weixin_layout_id).performClick();
        // The WeChat entry screen is opened with the intent the top-up screen started, and the
        // intent it starts in turn is the answer it sends back.
        Intent back = nextStarted(open(com.jaldato.nihao.wxapi.WXPayEntryActivity.class, nextStarted(recharge)));
        // The answer's target must be singleTask, so on a device it would reach the running
        // instance through onNewIntent; c.newIntent delivers it to that same instance.
        assertEquals(android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK,
                recharge.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
        c.newIntent(back);
        assertEquals(recharge.getString(R.string.failed_to_pay),
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
    }

    @Test
    public void utilityBillLookupGoesToPayment() throws Exception {
        login(this, "+8613900000001");
        LifeServiceActivity life = open(LifeServiceActivity.class, null);
        life.findViewById(R.id.service_hangzhou_ll).performClick();
        Intent pick = nextStarted(life);
        LocationActivity location = open(LocationActivity.class, pick);
        RecyclerView places = (RecyclerView) location.findViewById(R.id.service_recycler);
        View beijing = row(location, places, "北京");
        // The adapter in place before the click is kept so the wait can detect, by reference, the
        // new adapter of the next level; the second 北京 row is looked up in that new list.
        RecyclerView.Adapter provinces = places.getAdapter();
        beijing.findViewById(R.id.tv).performClick();
        waitFor(() -> places.getAdapter() != provinces);
        row(location, places, "北京").findViewById(R.id.tv).performClick();
        returnResult(life, pick, location);
        life.findViewById(R.id.service_waterrate_ll).performClick();
        // The service-type dialog appears later, so the wait checks for a MaterialDialog before
        // item 1 is chosen.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        android.app.Dialog types = ShadowDialog.getLatestDialog();
        dialogChoose(1);
        life.findViewById(R.id.service_company_ll).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != types);
        android.app.Dialog companies = ShadowDialog.getLatestDialog();
        ((MaterialDialog) companies).getActionButton(DialogAction.NEGATIVE).performClick();
        ((EditText) life.findViewById(R.id.service_code)).setText("100200300");
        life.findViewById(R.id.service_id).performClick();
        assertEquals(null, shadowOf(life).getNextStartedActivity());
        life.findViewById(R.id.service_company_ll).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != companies);
        // Reopening the company dialog and choosing its first item lets the same lookup start the
        // bill screen.
        dialogChoose(0);
        life.findViewById(R.id.service_id).performClick();
        Intent bill = nextStarted(life);
        assertEquals(ServletLeftActivity.class.getName(), bill.getComponent().getClassName());
        ServletLeftActivity pay = open(ServletLeftActivity.class, bill);
        pay.findViewById(R.id.service_pay_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.select_yinlian_layout_id).performClick();
        Intent union = nextStarted(pay);
        assertEquals(com.unionpay.uppay.PayActivity.class.getName(), union.getComponent().getClassName());
        // The payment is checked in the stored order rows by its real money.
        assertTrue(server.rows("order").contains("\"oi_real_money\":86.5"));
    }

    @Test
    public void homeMoreOpensTheLocatedCitysWebToolsUnderTheirNamesOrAsksForAnEmailWhenLoggedOut() throws Exception {
        MainTabsTest.savedLogin(this, "+8613900000001"); // the phone is in Beijing, whose own tool is Bottles XO
        MainActivity main = launchMain();
        View home = MainTabsTest.tab(main, com.jaldato.nihao.ui.fragment.HomeFragmentRevision.class);
        waitFor(() -> "Beijing".equals(((TextView) home.findViewById(R.id.home_title_city_tv)).getText().toString())); // located
        home.findViewById(R.id.home_more_btn).performClick();
        MoreActivity more = open(MoreActivity.class, nextStarted(main));
        RecyclerView tools = (RecyclerView) more.findViewById(R.id.more_body_rv);
        row(more, tools, "Housekeeping").findViewById(R.id.more_body_ll).performClick();
        // The tool's name travels to the web screen as its title extra.
        assertEquals("Housekeeping", nextStarted(more).getStringExtra("title"));
        row(more, tools, "Bottles XO").findViewById(R.id.more_body_ll).performClick();
        Intent bottles = nextStarted(more);
        assertEquals("Bottles XO", bottles.getStringExtra("title"));
        String url = bottles.getStringExtra("url");
        // The + of the saved phone arrives in the query as %2B, followed by the nickname of the
        // saved login.
        assertTrue(url, url.endsWith("/partner/page.shtml?phone=%2B8613900000001&nickname=Lily"));
        row(more, tools, "Movie tickets").findViewById(R.id.more_body_ll).performClick();
        Intent movies = nextStarted(more); // the page and title of the Me tab's Movie tickets item
        assertEquals(more.getString(R.string.web_title_baoxian), movies.getStringExtra("title"));
        url = movies.getStringExtra("url");
        assertTrue(url, url.endsWith("/client_web/partner/page.shtml?phone=%2B8613900000001&email="));
        // Clearing every preference and keeping only a phone leaves no account, so tapping Movie
        // tickets shows a dialog whose positive button must open the email screen.
        new UserPreferences().clearAll();
        new UserPreferences().setPhone("+8613900000001"); // as sign-up saves it before an account exists
        row(more, tools, "Movie tickets").findViewById(R.id.more_body_ll).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(EmailActivity.class.getName(), nextStarted(more).getComponent().getClassName());
    }
}
