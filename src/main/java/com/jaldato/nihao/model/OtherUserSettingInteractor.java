/*
 * Declares per-friend settings keyed by fid: two set/cancel pairs for moments and one remark name.
 * All five calls take an OnOtherUserSettingListener.
 */
package com.jaldato.nihao.model;

import com.jaldato.nihao.model.listener.OnOtherUserSettingListener;

public interface OtherUserSettingInteractor {
    void setLetHimSeeMyMoments(int fid, OnOtherUserSettingListener listener);

    void cancelLetHimSeeMyMoments(int fid, OnOtherUserSettingListener listener);

    void setHideHisMoments(int fid, OnOtherUserSettingListener listener);

    void cancelHideHisMoments(int fid, OnOtherUserSettingListener listener);

    void setRemarks(String nickName, int fid, OnOtherUserSettingListener listener);

}
