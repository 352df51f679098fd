package com.jaldato.nihao;

import android.content.Intent;

import com.jaldato.nihao.ui.activity.GuidancePageActivity;
import com.jaldato.nihao.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class StartTest extends AppTestBase {
    @Test
    public void firstInstallGoesFromSplashToGuide() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.jaldato.nihao");
        WelcomeActivity welcome = open(WelcomeActivity.class, launch);
        assertEquals(GuidancePageActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
    }
}
