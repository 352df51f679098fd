/*
 * Callback contract for per-user settings: a remarks update plus four moment-visibility actions
 * (set or cancel letting him see my moments, set or cancel hiding his moments), each with a
 * success method and a failed method.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.CancelHideHisMomentsBean;
import com.jaldato.nihao.bean.gson.CancelLetHimSeeMyMomentsBean;
import com.jaldato.nihao.bean.gson.SetHideHisMomentsBean;
import com.jaldato.nihao.bean.gson.SetLetHimSeeMyMomentsBean;

public interface OnOtherUserSettingListener {

    void onSetRemarksSuccess();

    void onSetRemarksFailed();

    /**
     * Success callbacks for the visibility actions carry the server's bean; the remarks callbacks
     * and every failure callback carry nothing.
     */
    void onSetLetHimSeeMyMomentsSuccess(SetLetHimSeeMyMomentsBean bean);

    void onSetLetHimSeeMyMomentsFailed();

    void onSetHideHisMomentsSuccess(SetHideHisMomentsBean bean);

    void onSetHideHisMomentsFailed();

    void onCancelLetHimSeeMyMomentsSuccess(CancelLetHimSeeMyMomentsBean bean);

    void onCancelLetHimSeeMyMomentsFailed();

    void onCancelHideHisMomentsSuccess(CancelHideHisMomentsBean bean);

    void onCancelHideHisMomentsFailed();

}
