/*
 * Submit outcomes plus its own progress show and dismiss pair, since it does not extend BaseView.
 */
package com.jaldato.nihao.view;

public interface AddEstablishmentView {
    void showSubmitProgress();

    void dismissProgress();

    void onSubmitInfoSuccess();

    void onSubmitInfoFailed();
}
