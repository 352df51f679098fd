/*
 * Tests the first-install start path under Robolectric: launching the app must start the guide
 * screen, and the guide pager may start the entrance-choice screen only when a drag goes beyond
 * its final page. The swipe helper imitates a finger with fake-drag steps, then advances
 * main-looper time while drawing the decor view, so the pager's settle scroll and page-change
 * callbacks have run before the next started intent is checked.
 */
package com.jaldato.nihao;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;

import com.jaldato.nihao.ui.activity.EntranceChooseActivity;
import com.jaldato.nihao.ui.activity.GuidancePageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {
    @Test
    public void firstInstallGoesFromSplashToGuideWhereASwipePastTheEndOpensTheEntranceOnce() throws Exception {
        Intent next = nextStarted(launch());
        assertEquals(GuidancePageActivity.class.getName(), next.getComponent().getClassName());

        GuidancePageActivity guide = open(GuidancePageActivity.class, next);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guidance_viewpager);
        // Jumping without animation to two pages before the end makes the first swipe land on the
        // last page and only the second overshoot it; with a count of 4 the pager starts at index
        // 2.
        pager.setCurrentItem(pager.getAdapter().getCount() - 2, false);
        swipe(guide, pager); // onto the last page
        assertNull(shadowOf(guide).getNextStartedActivity());
        swipe(guide, pager); // past it
        assertEquals(EntranceChooseActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
        // With the entrance intent already taken, a null here proves the overshoot started exactly
        // one activity.
        assertNull(shadowOf(guide).getNextStartedActivity());
    }

    /** A finger's swipe to the left, then the frames that draw the pager settling. */
    private static void swipe(Activity a, ViewPager pager) {
        pager.beginFakeDrag();
        // Seven steps of a tenth of the width drag the content left by 70% of the pager's width,
        // well past half a page, before the drag is released.
        for (int i = 0; i < 7; i++) pager.fakeDragBy(-pager.getWidth() / 10f);
        pager.endFakeDrag();
        Canvas screen = new Canvas(Bitmap.createBitmap(pager.getWidth(), pager.getHeight(), Bitmap.Config.ARGB_8888));
        // ViewPager advances its settle scroll in computeScroll during drawing, so each 16 ms of
        // looper time is followed by a draw; 40 frames give 640 ms of settling.
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            a.getWindow().getDecorView().draw(screen);
        }
    }
}
