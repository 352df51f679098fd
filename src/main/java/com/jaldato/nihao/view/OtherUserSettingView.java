/*
 * Settings toward another user: remarks, letting them see my moments, hiding theirs, cancelling
 * either, and blacklist add and remove, each with a success and a failure method, plus its own
 * progress pair in place of BaseView.
 */
package com.jaldato.nihao.view;

public interface OtherUserSettingView {
    void onSetRemarksSucceed();

    void onSerRemarksFailed();

    void onLetHimSeeMyMomentsSuccess();

    void onLetHimSeeMyMomentsFailed();

    void onHideHisMomentsSuccess();

    void onHideHisMomentsFailed();

    void onCancelHideHisMomentsSuccess();

    void onCancelHideHisMomentsFailed();

    void onCancelLetHimSeeMyMomentsSuccess();

    void onCancelLetHimSeeMyMomentsFailed();

    void addToBlacklistSuccess();

    void addToBlacklistFailed();

    void removeFromBlacklistSuccess();

    void removeFromBlacklistFailed();

    void showSettingProgressView();

    void dismissSettingProgressView();
}
