/*
 * Declares per-user settings: void setters for remarks, moment visibility and blacklist
 * membership, and three boolean queries; the blacklist calls take the user id as a String, while
 * the two moment queries take it as an int.
 */
package com.jaldato.nihao.presenter;

public interface OtherUserSettingPresenter {
    void setRemarks(String remarks, int userId);

    void hideHisMoments();

    void hideMyMomentsFromHim();

    void addToBlackList(String userId);

    void removeFromBlackList(String userId);

    void notHideHisMoments();

    void letHimSeeMyMoments();

    boolean isUserInYourBlackList(String userId);

    boolean isHideHisMoments(int userId);

    boolean isMyMomentsInvisibleToHim(int userId);
}
