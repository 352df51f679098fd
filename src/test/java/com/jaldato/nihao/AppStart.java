package com.jaldato.nihao;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: the application class from the manifest, then the launcher intent, against the
 * backend stand-in; prints the screen the app reaches and the texts it shows. Not part of the test suite.
 */
public class AppStart extends AppTestBase {
    @Test
    public void start() throws Exception {
        Activity screen = launch();
        System.out.println("Started " + RuntimeEnvironment.getApplication().getClass().getName()
                + ", launcher " + screen.getClass().getName());
        Intent next = nextStarted(screen);
        Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        screen = Robolectric.buildActivity(cls, next).setup().get();
        settle();
        System.out.println("Reached " + cls.getName() + ", showing:");
        print(screen.getWindow().getDecorView());
    }

    private void print(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = v.getId() > 0 ? "#" + v.getResources().getResourceEntryName(v.getId()) : "";
        if (v instanceof TextView) {
            System.out.println("  " + v.getClass().getSimpleName() + id + ": " + ((TextView) v).getText());
        } else if (!(v instanceof ViewGroup)) {
            System.out.println("  " + v.getClass().getSimpleName() + id);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
