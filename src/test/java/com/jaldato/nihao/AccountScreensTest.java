/*
 * Robolectric tests that drive the account screens end to end. They open activities, type into
 * views and click them, then check the next started activity, toasts, dialogs, saved preferences
 * and the customer records on the test server. The helpers at the top wrap these steps, with logIn
 * going through the login screen and api posting forms to the server directly. The tests rely on
 * existing users 13900000001 and 13900000002 with password 123456, and several later steps build
 * on a login made earlier in the same test.
 */
package com.jaldato.nihao;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.easemob.chat.EMChatManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaldato.nihao.ui.activity.EmailActivity;
import com.jaldato.nihao.ui.activity.EntranceChooseActivity;
import com.jaldato.nihao.ui.activity.ForgetPasswordActivity;
import com.jaldato.nihao.ui.activity.GuidancePageActivity;
import com.jaldato.nihao.ui.activity.LoginActivity;
import com.jaldato.nihao.ui.activity.MainActivity;
import com.jaldato.nihao.ui.activity.PasswordActivity;
import com.jaldato.nihao.ui.activity.PersonalProfileActivity;
import com.jaldato.nihao.ui.activity.SetActivity;
import com.jaldato.nihao.ui.activity.SignUpActivity;
import com.jaldato.nihao.ui.activity.WelcomeActivity;
import com.jaldato.nihao.ui.fragment.NextFindPeersFragment;
import com.jaldato.nihao.ui.fragment.NextMoreInfoFragment;
import com.jaldato.nihao.ui.fragment.NextUserInfoFragment;
import com.jaldato.nihao.utils.InstalledPreferences;
import com.jaldato.nihao.utils.UserPreferences;
import com.umeng.message.UmengRegistrar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, sign-up, login, password, logout, email, update and position, through the screens. */
public class AccountScreensTest extends AppTestBase {

    // ---- helpers

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * performClick runs the view's click listener synchronously, as a tap would.
     */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    private static String started(Intent i) {
        // Returns the class name of the component the intent targets; an intent with no component
        // would throw NullPointerException here.
        return i.getComponent().getClassName();
    }

    /** The text of the latest toast, plain or with the app's own view. */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        // A toast with its own layout has no plain text to read, so the last child of its view
        // group is read as the text view; a plain toast falls back to the text the shadow
        // recorded.
        if (t.getView() instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) t.getView();
            return ((TextView) g.getChildAt(g.getChildCount() - 1)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Posts a form to the stand-in as the app does and reads its JSON answer. */
    private JsonObject api(String action, Object... kv) throws Exception {
        // Builds a form body from alternating keys and values, so ("a", 1, "b", "x y") gives
        // a=1&b=x+y. Only the values are encoded, and an odd argument count throws
        // ArrayIndexOutOfBoundsException.
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(String.valueOf(kv[i + 1]), "UTF-8"));
        }
        // The action becomes a path, so customer/getCustomerInfo is posted to
        // /nihaoclient_06/customer/getCustomerInfo.shtml on the test server's port.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/nihaoclient_06/" + action + ".shtml").openConnection();
        // setDoOutput makes the connection send a POST once the body is written.
        c.setDoOutput(true);
        c.getOutputStream().write(body.toString().getBytes("UTF-8"));
        // Reading the input stream completes the request, and the whole answer must parse as one
        // JSON object.
        return new JsonParser().parse(new InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject();
    }

    private JsonObject customer(int id) throws Exception {
        // Passes the same id as both the viewer and the viewed customer, and returns the record
        // inside "result".
        return api("customer/getCustomerInfo", "by_ci_id", id, "ci_id", id).getAsJsonObject("result");
    }

    /** Logs in through the login screen (dial code +86 as shown) and returns the screen it opens. */
    private String logIn(String phone, String password) throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.login_input_phone_ed, phone);
        type(login, R.id.login_input_password_et, password);
        click(login.getWindow().getDecorView(), R.id.login_ripple_login_btn);
        // Returns the class name of the activity that the login click started.
        return started(nextStarted(login));
    }

    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        // The first fragment of the requested type wins; if none is found, the test fails with the
        // type's simple name.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The picker a screen started for a result (taken off the started list too). */
    private static Intent forResult(Activity a) {
        // The plain started entry is taken off first, so the started list stays in step with later
        // nextStarted checks; the intent of the for-result start is returned.
        shadowOf(a).getNextStartedActivity();
        return shadowOf(a).getNextStartedActivityForResult().intent;
    }

    private static boolean updateOffered() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // An update offer is recognised as a showing MaterialDialog whose title reads
            // "Update"; any other dialog is ignored.
            if (d instanceof MaterialDialog && d.isShowing() && "Update".equals(String.valueOf(((MaterialDialog) d).getTitleView().getText()))) {
                return true;
            }
        }
        return false;
    }

    // ---- 1. splash

    @Test
    public void splashCountsDownSkipsAndOpensTheScreenForTheSavedLogin() throws Exception {
        // Sets the install state that the splash reads before it counts down and skips.
        InstalledPreferences installed = new InstalledPreferences();
        installed.setFirstLogin(false);
        installed.setAdIndex(1);
        WelcomeActivity welcome = launch();
        View skip = welcome.findViewById(R.id.skip_button);
        // The skip button is clicked only once it becomes visible; with nobody logged in, it leads
        // to entrance choice.
        waitFor(() -> skip.getVisibility() == View.VISIBLE);
        skip.performClick();
        assertEquals(EntranceChooseActivity.class.getName(), started(nextStarted(welcome)));

        // After logging in as a user whose profile is complete, the next splash goes straight to
        // MainActivity.
        assertEquals(MainActivity.class.getName(), logIn("13900000001", "123456"));
        welcome = launch();
        assertEquals(MainActivity.class.getName(), started(nextStarted(welcome)));

        // Registers a new user directly with an md5-hashed password. Logging in as that user opens
        // the profile wizard, and the next splash sends them back to entrance choice instead of
        // MainActivity.
        api("customer/userRegister", "ci_phone", "+86 13800000021", "ci_login_password", com.jaldato.nihao.utils.Utils.md5("pw2121"));
        assertEquals(PersonalProfileActivity.class.getName(), logIn("13800000021", "pw2121"));
        welcome = launch();
        assertEquals(EntranceChooseActivity.class.getName(), started(nextStarted(welcome)));
    }

    // ---- 2. guide and entrance choice

    @Test
    public void guideLeadsToEntranceChoiceWhichOpensLoginAndSignUp() throws Exception {
        GuidancePageActivity guide = open(GuidancePageActivity.class, null);
        click(guide.getWindow().getDecorView(), R.id.guidance_exit_iv);
        Intent entrance = nextStarted(guide);
        assertEquals(EntranceChooseActivity.class.getName(), started(entrance));
        // The guide finishes itself as it opens entrance choice.
        assertTrue(guide.isFinishing());

        EntranceChooseActivity choose = open(EntranceChooseActivity.class, entrance);
        click(choose.getWindow().getDecorView(), R.id.sign_in);
        assertEquals(LoginActivity.class.getName(), started(nextStarted(choose)));
        click(choose.getWindow().getDecorView(), R.id.sign_up);
        assertEquals(SignUpActivity.class.getName(), started(nextStarted(choose)));
    }

    // ---- 3. sign up and the profile wizard

    @Test
    public void signUpThenProfileWizardEndsOnMainWithTheProfileComplete() throws Exception {
        SignUpActivity signUp = open(SignUpActivity.class, null);
        View root = signUp.getWindow().getDecorView();
        type(signUp, R.id.login_input_phone_ed, "13800000031");
        click(root, R.id.login_get_vcode_btn);
        // The code is requested asynchronously, so the test polls the server until it has recorded
        // a code for the number in its "+86 " form.
        waitFor(() -> server.lastCode("+86 13800000031") != null);
        type(signUp, R.id.login_input_vcode_ed, server.lastCode("+86 13800000031"));
        type(signUp, R.id.sign_up_password, "pw3131");
        ((CheckBox) signUp.findViewById(R.id.sign_up_registration_agreement_cb)).setChecked(true);
        click(root, R.id.sign_up_ripple_next_btn);
        Intent wizard = nextStarted(signUp);
        assertEquals(PersonalProfileActivity.class.getName(), started(wizard));
        int me = UserPreferences.getCurrentUserId();
        // An id above the existing users 1 and 2 was saved as current, so sign-up also logged the
        // new user in.
        assertTrue(me > 2);

        // page 1: avatar through the picker, a nickname (a taken one is refused), gender
        PersonalProfileActivity profile = open(PersonalProfileActivity.class, wizard);
        NextUserInfoFragment one = fragment(profile, NextUserInfoFragment.class);
        click(one.getView(), R.id.userinfo_photo_ll);
        Intent picker = forResult(profile);
        File png = File.createTempFile("avatar", ".png");
        png.deleteOnExit();
        // A blank 8x8 RGB PNG in a temp file serves as the picked avatar; its path reaches the
        // screen in the "select_result" list.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        java.util.ArrayList<String> paths = new java.util.ArrayList<>();
        paths.add(png.getPath());
        shadowOf(profile).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        ((TextView) one.getView().findViewById(R.id.input_username_et)).setText("Lily");
        click(one.getView(), R.id.sign_up_ripple_next_btn);
        // "Lily" is already taken, so the first click on next is refused with a toast and the
        // pager stays on its first page.
        waitFor(() -> "This nickname is already taken".equals(toast()));
        ((TextView) one.getView().findViewById(R.id.input_username_et)).setText("Nova31");
        // Choosing female is what saves ci_sex as 0, which is checked at the end.
        click(one.getView(), R.id.userinfo_gender_female_iv);
        click(one.getView(), R.id.sign_up_ripple_next_btn);
        View pager = profile.findViewById(R.id.registration_process_vp);
        // The second page is item 1 of the ViewPager.
        waitFor(() -> ((android.support.v4.view.ViewPager) pager).getCurrentItem() == 1);

        // page 2: birthday, nationality, region, then the upload and the profile save
        NextMoreInfoFragment two = fragment(profile, NextMoreInfoFragment.class);
        click(two.getView(), R.id.birthday_ll);
        // Confirming the date dialog unchanged is enough to give a non-empty birthday.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
        click(two.getView(), R.id.nationality_ll);
        // Request codes 1001 and 1000 are the ones the screen uses for the nationality and region
        // pickers, and the extras supply their answers.
        shadowOf(profile).receiveResult(forResult(profile), 1001,
                new Intent().putExtra("com.jaldato.nihao.nationalityId", 1).putExtra("com.jaldato.nihao.nationalityName", "China"));
        click(two.getView(), R.id.region_ll);
        shadowOf(profile).receiveResult(forResult(profile), 1000,
                new Intent().putExtra("com.jaldato.nihao.nationalityName", "China").putExtra("city", "Shanghai").putExtra("province", "Shanghai"));
        click(two.getView(), R.id.sign_up_ripple_next_btn);
        waitFor(() -> ((android.support.v4.view.ViewPager) pager).getCurrentItem() == 2);

        // page 3: people to follow (the seeded ones are recommended and preselected)
        NextFindPeersFragment three = fragment(profile, NextFindPeersFragment.class);
        // The recommendation list becomes visible once it has loaded; confirming follows the
        // preselected users, which relationCount 2 checks below.
        waitFor(() -> three.getView().findViewById(R.id.next_three_recommend_list_rv).getVisibility() == View.VISIBLE);
        click(three.getView(), R.id.ok_action_btn);
        assertEquals(MainActivity.class.getName(), started(nextStarted(profile)));

        JsonObject c = customer(me);
        assertEquals(1, c.get("ci_is_complete").getAsInt());
        assertEquals("Nova31", c.get("ci_nikename").getAsString());
        assertEquals(0, c.get("ci_sex").getAsInt());
        assertEquals(1, c.get("ci_country_id").getAsInt());
        // The region is saved as the province and the city joined by a comma.
        assertEquals("Shanghai,Shanghai", c.get("ci_city_id").getAsString());
        assertFalse(c.get("ci_birthday").getAsString().isEmpty());
        // The uploaded avatar is stored under a server path that starts with upload/.
        assertTrue(c.get("ci_header_img").getAsString().startsWith("upload/"));
        assertEquals(2, c.get("relationCount").getAsInt());
        // The completion flag is updated in local preferences as well as on the server.
        assertEquals(1, new UserPreferences().getUserComplete());
    }

    @Test
    public void signUpWithARegisteredNumberIsRefused() throws Exception {
        SignUpActivity signUp = open(SignUpActivity.class, null);
        type(signUp, R.id.login_input_phone_ed, "13900000001");
        click(signUp.getWindow().getDecorView(), R.id.login_get_vcode_btn);
        // A registered number gets a dialog instead of a code, and assertNull below confirms that
        // no code was recorded.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        assertEquals(string(R.string.number_already_registered),
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        assertNull(server.lastCode("+86 13900000001"));
    }

    // ---- 4. log in

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        View root = login.getWindow().getDecorView();
        type(login, R.id.login_input_password_et, "123456");
        click(root, R.id.login_ripple_login_btn);
        assertEquals(string(R.string.please_fill_in_the_phone_number), toast());
        // Progress 0 shows that the login button never started its progress, so the empty phone
        // stopped the request.
        assertEquals(0, ((com.dd.processbutton.iml.ActionProcessButton) login.findViewById(R.id.login_action_process_btn)).getProgress());

        type(login, R.id.login_input_phone_ed, "13900000001");
        type(login, R.id.login_input_password_et, "");
        click(root, R.id.login_ripple_login_btn);
        assertEquals(string(R.string.please_fill_in_the_password), toast());

        // The wrong password goes to the server and the error toast arrives asynchronously; after
        // it, no screen has started and the user id is still 0.
        type(login, R.id.login_input_password_et, "999999");
        click(root, R.id.login_ripple_login_btn);
        waitFor(() -> string(R.string.password_error).equals(toast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(0, UserPreferences.getCurrentUserId());
    }

    // ---- 5. forgot password

    @Test
    public void forgotPasswordBySmsThenLogInWithTheNewOne() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        click(login.getWindow().getDecorView(), R.id.forget_password_tv);
        ForgetPasswordActivity forget = open(ForgetPasswordActivity.class, nextStarted(login));
        type(forget, R.id.login_input_phone_ed, "13900000002");
        click(forget.getWindow().getDecorView(), R.id.login_get_vcode_btn);
        waitFor(() -> server.lastCode("+86 13900000002") != null);
        type(forget, R.id.login_input_vcode_ed, server.lastCode("+86 13900000002"));
        click(forget.getWindow().getDecorView(), R.id.sign_up_ripple_next_btn);

        Intent toPassword = nextStarted(forget);
        // The password screen is opened once only to check that the back icon closes it, then
        // opened again from the same intent to make the real change.
        PasswordActivity leftAgain = open(PasswordActivity.class, toPassword);
        click(leftAgain.getWindow().getDecorView(), R.id.default_left_icon_iv); // the title's back icon closes it
        assertTrue(leftAgain.isFinishing());
        PasswordActivity password = open(PasswordActivity.class, toPassword);
        type(password, R.id.login_input_password_et, "newpw22");
        type(password, R.id.login_input_confirm_password_et, "newpw22");
        click(password.getWindow().getDecorView(), R.id.sign_up_ripple_next_btn);
        // Saving the new password returns to login, and logging in with it then reaches
        // MainActivity.
        assertEquals(LoginActivity.class.getName(), started(nextStarted(password)));

        assertEquals(MainActivity.class.getName(), logIn("13900000002", "newpw22"));
    }

    // ---- 6. log out

    @Test
    public void logOutFromSettingsReturnsToEntranceChoice() throws Exception {
        logIn("13900000001", "123456");
        // Login caches the phone with its dial code and no space.
        assertEquals("+8613900000001", UserPreferences.getCachedPhone()); // as the Me tab reads it
        // Login also signs the user in to the chat service.
        assertEquals("nh100001", EMChatManager.getInstance().getCurrentUser());
        SetActivity set = open(SetActivity.class, null);
        click(set.getWindow().getDecorView(), R.id.sign_out_bn);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming the dialog opens entrance choice, and the checks below show the user id,
        // saved password and chat login are all cleared.
        assertEquals(EntranceChooseActivity.class.getName(), started(nextStarted(set)));
        assertEquals(0, UserPreferences.getCurrentUserId());
        assertEquals("", new UserPreferences().getPassword());
        assertNull(EMChatManager.getInstance().getCurrentUser());
        assertEquals(MainActivity.class.getName(), logIn("13900000002", "123456"));
        // The cached phone belongs to the new user, so the old user's phone was not kept.
        assertEquals("+8613900000002", UserPreferences.getCachedPhone()); // not the phone of the user before
    }

    // ---- 7. bind an email

    @Test
    public void bindEmailWithTheMailedCode() throws Exception {
        logIn("13900000001", "123456");
        EmailActivity email = open(EmailActivity.class, null);
        type(email, R.id.email_input_email_ed, "lily@mail.test");
        click(email.getWindow().getDecorView(), R.id.email_get_vcode_btn);
        // The mailed code is read from the server by address, in the same way as the SMS code.
        waitFor(() -> server.lastCode("lily@mail.test") != null);
        type(email, R.id.email_input_vcode_ed, server.lastCode("lily@mail.test"));
        click(email.getWindow().getDecorView(), R.id.email_action_process_btn);
        waitFor(email::isFinishing);
        // The screen hands the bound address back to its caller in the "data" extra with
        // RESULT_OK, and the server record holds it as well.
        assertEquals(Activity.RESULT_OK, shadowOf(email).getResultCode());
        assertEquals("lily@mail.test", shadowOf(email).getResultIntent().getStringExtra("data"));
        assertEquals("lily@mail.test", customer(1).get("ci_email").getAsString());
    }

    // ---- 8. app update, 9. position and push token

    @Test
    public void updateIsOfferedOnlyForANewerVersion() throws Exception {
        logIn("13900000002", "123456");
        open(MainActivity.class, null);
        // With the server's default latest version, no update dialog appears once start-up work
        // has settled.
        settle();
        assertFalse(updateOffered());
        // Setting backend.latestVersion to 2 makes the server report a newer version, so a fresh
        // MainActivity offers the update; clearing the property in finally restores the default
        // for other tests.
        System.setProperty("backend.latestVersion", "2");
        try {
            open(MainActivity.class, null);
            waitFor(AccountScreensTest::updateOffered);
        } finally {
            System.clearProperty("backend.latestVersion");
        }
    }

    @Test
    public void mainReportsPositionAndPushToken() throws Exception {
        // The position comes from these system properties, and clearing them in finally keeps
        // other tests from reporting it.
        System.setProperty("nihao.location.lat", "31.2304");
        System.setProperty("nihao.location.lng", "121.4737");
        try {
            logIn("13900000002", "123456");
            open(MainActivity.class, null);
            // The position is reported asynchronously, so the test polls the server record until
            // the latitude arrives before checking the longitude and the push token.
            waitFor(() -> customer(2).get("ci_gpslat").getAsString().startsWith("31.23"));
        } finally {
            System.clearProperty("nihao.location.lat");
            System.clearProperty("nihao.location.lng");
        }
        JsonObject c = customer(2);
        assertTrue(c.get("ci_gpslong").getAsString().startsWith("121.47"));
        assertEquals(UmengRegistrar.getRegistrationId(RuntimeEnvironment.getApplication()), c.get("ci_device_tokens").getAsString());
    }
}
