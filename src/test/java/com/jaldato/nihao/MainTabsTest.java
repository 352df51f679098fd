/*
 * Robolectric tests of the main screen's tabs after a login saved as a returning user's.
 * savedLogin marks the first login as done, sets nihao.location.* system properties to a Beijing
 * position, and logs in through the app's login code. The @After method clears those properties
 * again. tab returns the view of the fragment being shown and hasText searches it; tests poll the
 * pair with waitFor until content loaded from the server appears.
 */
package com.jaldato.nihao;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jaldato.nihao.bean.gson.LoginBean;
import com.jaldato.nihao.model.impl.LoginInteractorImpl;
import com.jaldato.nihao.model.listener.OnLoginFinishListener;
import com.jaldato.nihao.ui.activity.MainActivity;
import com.jaldato.nihao.ui.fragment.ContactFragment;
import com.jaldato.nihao.ui.fragment.HomeFragmentRevision;
import com.jaldato.nihao.ui.fragment.ListingFragment;
import com.jaldato.nihao.ui.fragment.MessageFragment;
import com.jaldato.nihao.ui.fragment.PersonalFragment;
import com.jaldato.nihao.utils.InstalledPreferences;
import com.jaldato.nihao.utils.StatusMutual;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MainTabsTest extends AppTestBase {
    /**
     * Pairs of a key suffix and a value; each becomes the system property nihao.location. followed
     * by the key.
     */
    static final String[][] LOCATION = {{"lat", "39.93"}, {"lng", "116.45"}, {"city", "Beijing"}, {"province", "Beijing"}};

    @After
    public void clearLocation() {
        // System properties live for the whole JVM, so they are cleared after each test to keep
        // them from leaking into others.
        for (String[] p : LOCATION) System.clearProperty("nihao.location." + p[0]);
    }

    /** Logs in through the app's own login code, which saves the login, as a returning user's phone holds it. */
    static void savedLogin(AppTestBase t, String phone) throws Exception {
        // Marks the first login as done before logging in.
        new InstalledPreferences().setFirstLogin(false);
        // the phone is in Beijing, where the seeded post is
        for (String[] p : LOCATION) System.setProperty("nihao.location." + p[0], p[1]);
        final boolean[] done = new boolean[1];
        new LoginInteractorImpl().login(phone, "123456", new OnLoginFinishListener() {
            @Override public void onLoginSuccess(LoginBean bean) { done[0] = true; }
            @Override public void onLoginError(int id) { throw new AssertionError("login " + id); }
        });
        t.waitFor(() -> done[0]);
    }

    @Test
    public void savedLoginLaunchesMain() throws Exception {
        savedLogin(this, "+8613900000001");
        MainActivity main = launchMain();
        // The home tab must show the seeded post and be the selected tab.
        waitFor(() -> hasText(tab(main, HomeFragmentRevision.class), "Best dumplings in Sanlitun!"));
        assertTrue(main.findViewById(R.id.main_bar_home_tv).isSelected());
    }

    @Test
    public void eachTabOpensWithWhatTheServerHolds() throws Exception {
        savedLogin(this, "+8613900000001");
        new StatusMutual().addFollow(2, null); // Tom already follows Lily: now they are friends
        // Waits until the server's relation table holds the follow. The trailing comma keeps ids
        // such as 10 from matching 1.
        waitFor(() -> server.rows("relation").contains("\"cr_relation_ci_id\":1,"));
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.main_bar_listing_tv).performClick();
        waitFor(() -> hasText(tab(main, ListingFragment.class), "Dumpling making night"));
        ListView categories = (ListView) tab(main, ListingFragment.class).findViewById(R.id.listing_service_category_list);
        assertTrue(categories.getAdapter().getCount() > 0);
        main.findViewById(R.id.main_bar_massage_tv).performClick();
        // The message tab is only checked for existence, so there is no text to wait for.
        settle();
        assertNotNull(tab(main, MessageFragment.class));
        main.findViewById(R.id.main_bar_contact_tv).performClick();
        waitFor(() -> hasText(tab(main, ContactFragment.class), "Tom"));
        main.findViewById(R.id.main_bar_rl).performClick();
        waitFor(() -> hasText(tab(main, PersonalFragment.class), "Lily"));
        main.findViewById(R.id.main_bar_home_tv).performClick();
        waitFor(() -> hasText(tab(main, HomeFragmentRevision.class), "Best dumplings in Sanlitun!"));
        // Back on home, the personal tab is hidden or removed, so tab returns null.
        assertNull(tab(main, PersonalFragment.class));
    }

    /** The view of the main screen's tab of that class, if it is the one shown. */
    static View tab(MainActivity main, Class<?> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Skips hidden fragments and those without a view, returning the first showing
            // fragment of that class.
            if (cls.isInstance(f) && !f.isHidden() && f.getView() != null) return f.getView();
        }
        return null;
    }

    /** Whether a shown view under root holds the text. */
    static boolean hasText(View root, String text) {
        // A null root returns false, so hasText(tab(...)) keeps a waitFor polling until the tab is
        // shown.
        if (root == null || root.getVisibility() != View.VISIBLE) return false;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (hasText(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
