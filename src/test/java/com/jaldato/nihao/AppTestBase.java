package com.jaldato.nihao;

import android.app.Activity;
import android.content.Intent;

import com.jaldato.nihao.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/** Starts the backend stand-in on a free loopback port and points the app's one setting at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("nihao.server", "http://127.0.0.1:" + server.port());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper (its clock moving on with the wait) and lets background requests answer, until the condition holds or 10 s pass. */
    protected void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (done.call()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    protected void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = intent == null ? Robolectric.buildActivity(cls) : Robolectric.buildActivity(cls, intent);
        return c.setup().get();
    }

    /** The launcher activity, opened from the launcher's intent. */
    protected com.jaldato.nihao.ui.activity.WelcomeActivity launch() {
        return open(com.jaldato.nihao.ui.activity.WelcomeActivity.class, org.robolectric.RuntimeEnvironment
                .getApplication().getPackageManager().getLaunchIntentForPackage("com.jaldato.nihao"));
    }

    /** Starts the app from its launcher with the saved login and opens the main screen it goes to. */
    protected com.jaldato.nihao.ui.activity.MainActivity launchMain() throws Exception {
        new com.jaldato.nihao.utils.InstalledPreferences().setFirstLogin(false);
        Intent next = nextStarted(launch());
        org.junit.Assert.assertEquals(com.jaldato.nihao.ui.activity.MainActivity.class.getName(), next.getComponent().getClassName());
        return open(com.jaldato.nihao.ui.activity.MainActivity.class, next);
    }

    /** Turns the main screen to its Me tab and gives the tab's view. */
    protected android.view.View meTab(com.jaldato.nihao.ui.activity.MainActivity main) throws Exception {
        main.findViewById(R.id.main_bar_rl).performClick();
        waitFor(() -> MainTabsTest.tab(main, com.jaldato.nihao.ui.fragment.PersonalFragment.class) != null);
        return MainTabsTest.tab(main, com.jaldato.nihao.ui.fragment.PersonalFragment.class);
    }

    /** The next screen an activity started, waiting for it to appear. */
    protected Intent nextStarted(final Activity a) throws Exception {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The app's and its libraries' static state would not outlive its process, but here it outlives a test: start each test without it. */
    @Before
    public void clearAppStatics() throws Exception {
        new com.jaldato.nihao.utils.UserPreferences().clearAll(); // resets the user caches too
        java.lang.reflect.Field activities = com.jaldato.nihao.ui.utils.ActivityCollector.class.getDeclaredField("activities");
        activities.setAccessible(true);
        ((java.util.List<?>) activities.get(null)).clear(); // the screens of earlier tests, never destroyed
        java.lang.reflect.Field broadcasts = android.support.v4.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null); // the in-app broadcasts, still registered to those screens
        // the animation library's running list, whose next frame went with the earlier test's looper queue:
        // left in it, it keeps new animations from ever getting a frame
        com.nineoldandroids.animation.ValueAnimator.clearAllAnimations();
    }
}
