/*
 * Wires the two buttons of the EntranceChooseActivity layout to its openLogin and openSignUp
 * methods. inject finds each view by id with findRequiredView, which fails with the quoted method
 * name when the view is absent. It then attaches a small listener object that holds the activity
 * and forwards the click. reset is empty because nothing is stored in the activity's fields.
 */
package com.jaldato.nihao.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class EntranceChooseActivity$$ViewInjector {
    @SuppressWarnings("all")
    public static void inject(ButterKnife.Finder finder, final com.jaldato.nihao.ui.activity.EntranceChooseActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.sign_in, "method 'signIn'");
        view.setOnClickListener(new OpenLoginClick(target));
        view = finder.findRequiredView(source, R.id.sign_up, "method 'signUp'");
        view.setOnClickListener(new OpenSignUpClick(target));
    }

    @SuppressWarnings("all")
    public static void reset(com.jaldato.nihao.ui.activity.EntranceChooseActivity target) {
    }

    /**
     * Each listener keeps the activity reachable for as long as the view keeps the listener.
     */
    static final class OpenLoginClick implements View.OnClickListener {

        final EntranceChooseActivity activity;

        OpenLoginClick(EntranceChooseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.openLogin();
        }
    }

    static final class OpenSignUpClick implements View.OnClickListener {

        final EntranceChooseActivity activity;

        OpenSignUpClick(EntranceChooseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.openSignUp();
        }
    }
}
