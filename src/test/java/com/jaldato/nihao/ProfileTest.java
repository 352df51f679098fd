/*
 * Checks the Me tab, profile editing, settings, feedback, pickers and map screens under
 * Robolectric, asserting on views, result intents and the server's stored rows. Screens are
 * chained the same way throughout: a click, nextStarted for the started intent, open to build that
 * activity, and ToolsTest.returnResult or receiveResult to hand its answer back. The static
 * helpers clickChildText and clickText locate rows by their shown text and click them. png and
 * pickerResult produce a real image file and the result an image picker would return for it.
 * Several tests log in first through ToolsTest.login.
 */
package com.jaldato.nihao;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.gson.Gson;
import com.jaldato.nihao.bean.gson.MeBean;
import com.jaldato.nihao.service.SendBackService;
import com.jaldato.nihao.ui.activity.*;
import com.jaldato.nihao.ui.fragment.PersonalFragment;
import com.jaldato.nihao.ui.view.ShareDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTestBase {

    /** Finds the row of an expandable list that shows the text and clicks it. */
    static void clickChildText(ExpandableListView list, String text) {
        // Scans every group and child. Country-code beans are compared by country name, other rows
        // by String.valueOf, and the first row containing the text is clicked.
        ExpandableListAdapter a = list.getExpandableListAdapter();
        for (int g = 0; g < a.getGroupCount(); g++) {
            for (int c = 0; c < a.getChildrenCount(g); c++) {
                Object row = a.getChild(g, c);
                if (row instanceof com.jaldato.nihao.bean.gson.CountriesCodeBean) row = ((com.jaldato.nihao.bean.gson.CountriesCodeBean) row).getCountry();
                if (String.valueOf(row).contains(text)) {
                    ToolsTest.clickChild(list, g, c);
                    return;
                }
            }
        }
        // No matching child fails the test with the text that was sought.
        throw new AssertionError("no row " + text);
    }

    /** Clicks the clickable view holding a shown text. */
    static boolean clickText(View v, String text) {
        // On an exact text match, walks up the parents and clicks the first view that has a click
        // listener; the walk stops when a parent is not a View.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                if (p.hasOnClickListeners()) return p.performClick();
            }
        }
        // An empty RecyclerView may not have laid out yet. Measuring it at 1080 by 1000 and laying
        // it out lets it bind rows before its children are searched.
        if (v instanceof RecyclerView && ((RecyclerView) v).getChildCount() == 0) {
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, 1080, 1000);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                // Stops at the first child subtree that reports a click, so only one view is
                // clicked.
                if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    static String png() throws Exception {
        // Writes a real 8 by 8 RGB PNG to a temp file deleted on JVM exit, so code that decodes
        // the picked image gets a valid one.
        File f = File.createTempFile("shot", ".png");
        f.deleteOnExit();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", f);
        return f.getPath();
    }

    Intent pickerResult(String path) {
        ArrayList<String> list = new ArrayList<>();
        list.add(path);
        // The path is wrapped as a one-element list under select_result.
        return new Intent().putStringArrayListExtra("select_result", list);
    }

    @Test
    public void profileSummaryAndItsServiceGrid() throws Exception {
        ToolsTest.login(this, "+8613900000001");
        MainActivity main = open(MainActivity.class, null);
        // The bar click brings up the personal fragment.
        main.findViewById(R.id.main_bar_rl).performClick();
        View[] me = new View[1];
        // The loop picks the fragment from the manager and waits until its view shows the
        // logged-in user's name, which proves the profile has loaded.
        waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof PersonalFragment && f.getView() != null) me[0] = f.getView();
            }
            return me[0] != null && "Lily".equals(((TextView) me[0].findViewById(R.id.ivUserName)).getText().toString());
        });
        String following = ((TextView) me[0].findViewById(R.id.tvFollowNum)).getText().toString();
        // (?s) lets . match line breaks, so a multi-line label passes as long as it holds a digit.
        assertTrue(following, following.matches("(?s).*\\d.*"));
        assertTrue(clickText(me[0], main.getString(R.string.exchange_rate)));
        assertEquals(ExchangeActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // The current dialog is remembered so the wait can tell when a new one appears.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        assertTrue(clickText(me[0], main.getString(R.string.movie_tickets)));
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        ((com.afollestad.materialdialogs.MaterialDialog) ShadowDialog.getLatestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        // Confirming the dialog's positive action opens the email screen.
        assertEquals(EmailActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        me[0].findViewById(R.id.set_tv).performClick();
        assertEquals(SetActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void editMyProfileAndSaveIt() throws Exception {
        ToolsTest.login(this, "+8613900000001");
        URL info = new URL(System.getProperty("nihao.server") + "/nihaoclient_06/customer/getCustomerInfo.shtml?ci_id=1");
        // The profile is fetched from the server and parsed into MeBean; its User result becomes
        // the editor's start extra.
        Intent start = new Intent().putExtra("user", new Gson().fromJson(new Scanner(info.openStream(), "UTF-8").useDelimiter("\\A").next(), MeBean.class).getResult());
        UserinfoModifyActivity edit = open(UserinfoModifyActivity.class, start);
        // nickname: a taken one is refused, a free one comes back
        edit.findViewById(R.id.userinfo_nickname_ll).performClick();
        Intent pick = nextStarted(edit);
        ModifyInfoActivity nick = open(ModifyInfoActivity.class, pick);
        EditText nickEt = (EditText) nick.findViewById(R.id.modify_nick_name_et);
        // A taken nickname must set an error on the field and keep the screen open.
        nickEt.setText("Tom");
        nick.findViewById(R.id.default_right_text_tv).performClick();
        waitFor(() -> nickEt.getError() != null);
        assertFalse(nick.isFinishing());
        nickEt.setText("Lily W");
        nick.findViewById(R.id.default_right_text_tv).performClick();
        waitFor(nick::isFinishing);
        // returnResult hands the finished screen's result back to the editor.
        ToolsTest.returnResult(edit, pick, nick);
        // job, signature, gender, birthday
        edit.findViewById(R.id.userinfo_occupation_ll).performClick();
        pick = nextStarted(edit);
        ModifyInfoActivity job = open(ModifyInfoActivity.class, pick);
        ((EditText) job.findViewById(R.id.modify_et)).setText("Painter");
        // Typing alone must enable Save.
        assertTrue(job.findViewById(R.id.default_right_text_tv).isEnabled()); // typing enables Save
        job.findViewById(R.id.default_right_text_tv).performClick();
        ToolsTest.returnResult(edit, pick, job);
        edit.findViewById(R.id.userinfo_signature_ll).performClick();
        pick = nextStarted(edit);
        SignatureActivity sign = open(SignatureActivity.class, pick);
        ((EditText) sign.findViewById(R.id.signText)).setText("Hello Beijing");
        sign.findViewById(R.id.default_right_text_tv).performClick();
        ToolsTest.returnResult(edit, pick, sign);
        // Gender and birthday change in place; the birthday dialog's OK accepts whatever date it
        // shows.
        edit.findViewById(R.id.userinfo_gender_male_iv).performClick();
        edit.findViewById(R.id.userinfo_age_ll).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
        // nationality, then region China / Guangdong / Shenzhen
        edit.findViewById(R.id.userinfo_nationality_ll).performClick();
        pick = nextStarted(edit);
        NationalityActivity nation = open(NationalityActivity.class, pick);
        ExpandableListView nations = (ExpandableListView) nation.findViewById(R.id.nationality_list_elv);
        // The list fills asynchronously, so the wait needs at least one group before searching it.
        waitFor(() -> nations.getExpandableListAdapter() != null && nations.getExpandableListAdapter().getGroupCount() > 0);
        clickChildText(nations, "Japan");
        ToolsTest.returnResult(edit, pick, nation);
        assertEquals("Japan", ((TextView) edit.findViewById(R.id.userinfo_nationality_tv)).getText().toString());
        edit.findViewById(R.id.userinfo_regin_ll).performClick();
        pick = nextStarted(edit);
        RegionNationlityActivity region = open(RegionNationlityActivity.class, pick);
        ExpandableListView countries = (ExpandableListView) region.findViewById(R.id.nationality_list_elv);
        waitFor(() -> countries.getExpandableListAdapter() != null && countries.getExpandableListAdapter().getGroupCount() > 0);
        // Choosing a country opens the province screen, which in turn opens the city screen.
        // Results are returned innermost first.
        clickChildText(countries, "China");
        Intent provincePick = nextStarted(region);
        RegionProvinceActivity provinces = open(RegionProvinceActivity.class, provincePick);
        new ToolsTest().row(provinces, (RecyclerView) provinces.findViewById(R.id.restaurants_list_rv), "Guangdong").performClick();
        Intent cityPick = nextStarted(provinces);
        RegionCityActivity cities = open(RegionCityActivity.class, cityPick);
        new ToolsTest().row(cities, (RecyclerView) cities.findViewById(R.id.restaurants_list_rv), "Shenzhen").performClick();
        ToolsTest.returnResult(provinces, cityPick, cities);
        ToolsTest.returnResult(region, provincePick, provinces);
        ToolsTest.returnResult(edit, pick, region);
        // The region label joins country, city and province in that order.
        assertEquals("China,Shenzhen,Guangdong", ((TextView) edit.findViewById(R.id.userinfo_regin_tv)).getText().toString());
        // avatar from the picker, then save
        edit.findViewById(R.id.userinfo_photo_ll).performClick();
        pick = nextStarted(edit);
        // The avatar picker is answered by hand with a generated PNG path.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, pickerResult(png()));
        edit.findViewById(R.id.default_right_icon_iv).performClick();
        waitFor(edit::isFinishing);
        String rows = server.rows("customer");
        // The customer dump must hold the new nickname as a JSON field, along with the new job and
        // signature texts.
        assertTrue(rows, rows.contains("\"ci_nikename\":\"Lily W\"") && rows.contains("Painter") && rows.contains("Hello Beijing"));
        // after a restart the screen opens on what the server answers
        com.jaldato.nihao.bean.User saved = new Gson().fromJson(new Scanner(info.openStream(), "UTF-8").useDelimiter("\\A").next(), MeBean.class).getResult();
        // After the male icon tap, the saved sex must be 1.
        assertEquals(1, saved.getCi_sex());
        UserinfoModifyActivity again = open(UserinfoModifyActivity.class, new Intent().putExtra("user", saved));
        // Opened from the server's saved data, the region label shows only city and province.
        assertEquals("Shenzhen,Guangdong", ((TextView) again.findViewById(R.id.userinfo_regin_tv)).getText().toString());
    }

    @Test
    public void notificationSettingsSurviveARestart() throws Exception {
        // Built through a controller so it can be paused, stopped and destroyed as a real restart
        // would.
        ActivityController<NotificationsSetActivity> c = Robolectric.buildActivity(NotificationsSetActivity.class).setup();
        ToggleButton sound = (ToggleButton) c.get().findViewById(R.id.notifications_set_sound);
        ToggleButton vibrate = (ToggleButton) c.get().findViewById(R.id.notifications_set_vibrate);
        // The initial states are captured so the check holds whatever the defaults are.
        boolean s = sound.isChecked(), v = vibrate.isChecked();
        sound.performClick();
        vibrate.performClick();
        c.pause().stop().destroy();
        NotificationsSetActivity again = open(NotificationsSetActivity.class, null);
        assertEquals(!s, ((ToggleButton) again.findViewById(R.id.notifications_set_sound)).isChecked());
        assertEquals(!v, ((ToggleButton) again.findViewById(R.id.notifications_set_vibrate)).isChecked());
    }

    @Test
    public void feedbackWithAScreenshotIsSent() throws Exception {
        ToolsTest.login(this, "+8613900000001");
        SetActivity set = open(SetActivity.class, null);
        set.findViewById(R.id.feedback_tv).performClick();
        FeekbackActivity feedback = open(FeekbackActivity.class, nextStarted(set));
        feedback.findViewById(R.id.feekback_add_image_iv).performClick();
        // The image picker is answered directly with a generated PNG.
        shadowOf(feedback).receiveResult(nextStarted(feedback), Activity.RESULT_OK, pickerResult(png()));
        ((EditText) feedback.findViewById(R.id.feedback_edit_et)).setText("The map is slow");
        feedback.findViewById(R.id.default_right_text_tv).performClick();
        // Submitting starts a service rather than sending in place. The service is then created
        // and run by hand with start id 1.
        Intent send = shadowOf(feedback).getNextStartedService();
        assertEquals(SendBackService.class.getName(), send.getComponent().getClassName());
        Robolectric.buildService(SendBackService.class, send).create().startCommand(0, 1);
        // A NullPointerException during the wait is tolerated; the assertions below check the
        // stored rows again.
        try {
            waitFor(() -> server.rows("feedback").contains("The map is slow"));
        } catch (NullPointerException e) {
            // the sent-toast: under Robolectric a Toast has no default view (a platform change for new targets)
        }
        assertTrue(server.rows("feedback").contains("The map is slow"));
        String pictures = server.rows("picture");
        // The uploaded picture must be stored with pertain type 4 and pertain id 1, adjacent and
        // in that order in the dump.
        assertTrue(pictures, pictures.contains("\"picture_pertain_type\":4,\"picture_pertain_id\":1"));
    }

    @Test
    public void aboutGuideRateAndShare() throws Exception {
        SetActivity set = open(SetActivity.class, null);
        set.findViewById(R.id.about_nihao_tv).performClick();
        assertEquals(AboutActivity.class.getName(), nextStarted(set).getComponent().getClassName());
        set.findViewById(R.id.user_guide_tv).performClick();
        Intent guide = nextStarted(set);
        UserGuideActivity guideScreen = open(UserGuideActivity.class, guide);
        guideScreen.findViewById(R.id.how_to_use_nihao_tv).performClick();
        assertEquals(HowUseActivity.class.getName(), nextStarted(guideScreen).getComponent().getClassName());
        set.findViewById(R.id.rate_us_tv).performClick();
        // Rate us opens a market details URI for the app's package.
        assertEquals("market://details?id=com.jaldato.nihao", nextStarted(set).getDataString());
        set.findViewById(R.id.share_tv).performClick();
        // Share shows a ShareDialog, and one of its targets is then clicked.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.share_weixin_layout_id).performClick();
        settle();
    }

    @Test
    public void pickersReturnTheirChoice() throws Exception {
        CountriesCodeActivity codes = open(CountriesCodeActivity.class, null);
        clickChildText((ExpandableListView) codes.findViewById(R.id.elvCountriesList), "Japan");
        // A country pick returns its dialling code under EXTRA_RESULT_CODE, 81 for Japan.
        assertEquals(81, shadowOf(codes).getResultIntent().getIntExtra(CountriesCodeActivity.EXTRA_RESULT_CODE, 0));
        SelectNationalCurrencyActivity currencies = open(SelectNationalCurrencyActivity.class, null);
        clickChildText((ExpandableListView) currencies.findViewById(R.id.nationality_list_elv), "GBP");
        // A currency pick returns its code in the currency extra.
        assertEquals("GBP", shadowOf(currencies).getResultIntent().getStringExtra("currency"));
        LiveCityActivity live = open(LiveCityActivity.class, null);
        ExpandableListView cities = (ExpandableListView) live.findViewById(R.id.live_city_list_elv);
        waitFor(() -> cities.getExpandableListAdapter() != null && cities.getExpandableListAdapter().getGroupCount() > 0);
        clickChildText(cities, "Chengdu");
        // A city pick finishes the screen.
        assertTrue(live.isFinishing());
    }

    @Test
    public void taxiCardAndMapShowTheMerchantMarker() throws Exception {
        // A bare Activity is the launcher, so the static start helpers can be checked by the
        // intent they start.
        Activity details = Robolectric.buildActivity(Activity.class).setup().get();
        TaxiPrintoutActivity.start(details, "19 Sanlitun Road", 116.4550, 39.9365);
        TaxiPrintoutActivity taxi = open(TaxiPrintoutActivity.class, nextStarted(details));
        assertEquals("19 Sanlitun Road", ((TextView) taxi.findViewById(R.id.tvBusinessAddress)).getText().toString());
        com.amap.api.maps2d.model.LatLng at = ((com.amap.api.maps2d.MapView) taxi.findViewById(R.id.aMapView)).getMap().getMapScreenMarkers().get(0).getPosition();
        // The first screen marker must lie within 0.01 degrees of latitude 39.93 and longitude
        // 116.44; the coordinates are the failure message.
        assertTrue(at.toString(), Math.abs(at.latitude - 39.93) < 0.01 && Math.abs(at.longitude - 116.44) < 0.01);
        MapActivity.launch(details, 116.4550, 39.9365);
        MapActivity map = open(MapActivity.class, nextStarted(details));
        // The map screen is checked the same way, through its own map view.
        at = ((com.amap.api.maps2d.MapView) map.findViewById(R.id.mapBody)).getMap().getMapScreenMarkers().get(0).getPosition();
        assertTrue(at.toString(), Math.abs(at.latitude - 39.93) < 0.01 && Math.abs(at.longitude - 116.44) < 0.01);
    }
}
