/*
 * Handles the settings offered on another user's profile: a remark name, blacklisting through the
 * chat SDK's EMContactManager, and two moments-visibility switches. Remark and moments changes go
 * through the interactor with this presenter as listener, and each callback maps one-to-one onto a
 * view method. Only setRemarks shows the progress view, which its two callbacks dismiss. Blacklist
 * changes run on AsyncTasks that call EMContactManager off the main thread and report on the main
 * thread. Each blacklist request cancels a running task of the opposite kind before starting its
 * own.
 */
package com.jaldato.nihao.presenter.impl;

import android.os.AsyncTask;

import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;
import com.jaldato.nihao.bean.gson.CancelHideHisMomentsBean;
import com.jaldato.nihao.bean.gson.CancelLetHimSeeMyMomentsBean;
import com.jaldato.nihao.bean.gson.SetHideHisMomentsBean;
import com.jaldato.nihao.bean.gson.SetLetHimSeeMyMomentsBean;
import com.jaldato.nihao.model.OtherUserSettingInteractor;
import com.jaldato.nihao.model.impl.OtherUserSettingInteractorImpl;
import com.jaldato.nihao.model.listener.OnOtherUserSettingListener;
import com.jaldato.nihao.presenter.OtherUserSettingPresenter;
import com.jaldato.nihao.view.OtherUserSettingView;

import java.util.List;

public class OtherUserSettingPresenterImpl implements OnOtherUserSettingListener, OtherUserSettingPresenter{

    private OtherUserSettingInteractor interactor;
    /**
     * Profile user id used by the four moments requests; setRemarks takes its own id argument
     * instead of this field.
     */
    private int userId;
    /**
     * Both task fields are filled in the constructor, so the status checks in addToBlackList and
     * removeFromBlackList never see null. An AsyncTask can execute only once, so each request
     * replaces the field with a new task.
     */
    private AddBlackListAsyncTask addBlackListTask;
    private RemoveBlackListAsyncTask removeBlackListTask;
    private OtherUserSettingView view;

    public OtherUserSettingPresenterImpl(int userId, OtherUserSettingView view) {
        this.userId = userId;
        this.interactor = new OtherUserSettingInteractorImpl();
        this.view = view;
        addBlackListTask = new AddBlackListAsyncTask();
        removeBlackListTask = new RemoveBlackListAsyncTask();
    }

    @Override
    public boolean isUserInYourBlackList(String sendUserName) {
        // Scans the blacklist usernames in order with equals. It returns true on the first exact,
        // case-sensitive match and false when no name matches, including when the list is empty.
        List<String> myBlacklist = EMContactManager.getInstance().getBlackListUsernames();
        for(String name: myBlacklist){
            if(name.equals(sendUserName))
                return true;
        }
        return false;
    }

    @Override
    public boolean isHideHisMoments(int hideTypeCode) {
        // Any nonzero code counts as hidden: 1 or -1 gives true and 0 gives false.
        // isMyMomentsInvisibleToHim applies the same test.
        return hideTypeCode != 0 ? true : false;
    }

    @Override
    public boolean isMyMomentsInvisibleToHim(int hideTypeCode) {
        return hideTypeCode != 0 ? true : false;
    }

    @Override
    public void setRemarks(String remarks, int userId) {
        view.showSettingProgressView();
        interactor.setRemarks(remarks,userId,this);
    }

    @Override
    public void addToBlackList(String name) {

        // A running remove is cancelled with interruption. A cancelled AsyncTask gets onCancelled
        // instead of onPostExecute, so it never reports to the view. Tasks that are still pending
        // or already finished are left alone.
        if(removeBlackListTask.getStatus() == AsyncTask.Status.RUNNING)
            removeBlackListTask.cancel(true);
        addBlackListTask = new AddBlackListAsyncTask();
        addBlackListTask.execute(name);
    }

    @Override
    public void removeFromBlackList(String sendUserName) {
        // Mirrors addToBlackList: a running add is cancelled, so its result is not shown after
        // this remove.
        if(addBlackListTask.getStatus() == AsyncTask.Status.RUNNING)
            addBlackListTask.cancel(true);
        removeBlackListTask = new RemoveBlackListAsyncTask();
        removeBlackListTask.execute(sendUserName);
    }

    @Override
    public void hideHisMoments() {
        // The moments toggles show no progress view. Their success callbacks below ignore the
        // returned bean and only tell the view that the change succeeded.
        interactor.setHideHisMoments(userId,this);
    }

    @Override
    public void notHideHisMoments() {
        interactor.cancelHideHisMoments(userId,this);
    }

    @Override
    public void letHimSeeMyMoments() {
        interactor.setLetHimSeeMyMoments(userId,this);
    }

    @Override
    public void hideMyMomentsFromHim() {
        interactor.cancelLetHimSeeMyMoments(userId,this);
    }

    @Override
    public void onSetRemarksSuccess() {
        view.dismissSettingProgressView();
        view.onSetRemarksSucceed();
    }

    @Override
    public void onSetRemarksFailed() {
        view.dismissSettingProgressView();
        view.onSerRemarksFailed();
    }

    /**
     * set method
     * @param setHideHisMomentsBean
     */
    @Override
    public void onSetHideHisMomentsSuccess(SetHideHisMomentsBean setHideHisMomentsBean) {
        view.onHideHisMomentsSuccess();
    }

    /**
     * cancel
     * @param cancelHideHisMomentsBean
     */
    @Override
    public void onCancelHideHisMomentsSuccess(CancelHideHisMomentsBean cancelHideHisMomentsBean) {
        view.onCancelHideHisMomentsSuccess();
    }

    /**
     * set method
     * @param setLetHimSeeMyMomentsBean
     */
    @Override
    public void onSetLetHimSeeMyMomentsSuccess(SetLetHimSeeMyMomentsBean setLetHimSeeMyMomentsBean) {
        view.onLetHimSeeMyMomentsSuccess();
    }

    /**
     * cancel
     * @param cancelLetHimSeeMyMomentsBean
     */
    @Override
    public void onCancelLetHimSeeMyMomentsSuccess(CancelLetHimSeeMyMomentsBean cancelLetHimSeeMyMomentsBean) {
        view.onCancelLetHimSeeMyMomentsSuccess();
    }

    @Override
    public void onSetHideHisMomentsFailed() {
        view.onHideHisMomentsFailed();
    }

    @Override
    public void onCancelHideHisMomentsFailed() {
        view.onCancelHideHisMomentsFailed();
    }

    @Override
    public void onSetLetHimSeeMyMomentsFailed() {
        view.onLetHimSeeMyMomentsFailed();
    }

    @Override
    public void onCancelLetHimSeeMyMomentsFailed() {
        view.onCancelLetHimSeeMyMomentsFailed();
    }

    private class RemoveBlackListAsyncTask extends AsyncTask<String,Void,Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {
            // Only the first argument is read; the execute calls in this class always pass exactly
            // one username.
            String username=params[0];
            try {
                // An EaseMobException becomes false, so the view hears of the failure. Other
                // exceptions are not caught here.
                EMContactManager.getInstance().deleteUserFromBlackList(username);
                return true;
            } catch (EaseMobException e){
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            // Runs on the main thread after doInBackground, and returns without reporting when
            // view is null.
            if(view==null)
                return;
            if(success)
                view.removeFromBlacklistSuccess();
            else
                view.removeFromBlacklistFailed();
        }
    }

    /**
     * Blacklists one username on a background thread. It turns an EaseMobException into false and
     * reports success or failure to the view on the main thread, unless view is null.
     */
    private class AddBlackListAsyncTask  extends AsyncTask<String,Void,Boolean>{

        @Override
        protected Boolean doInBackground(String... params) {
            String username=params[0];
            try {
                EMContactManager.getInstance().addUserToBlackList(username,false);//移入黑名单
                return true;
            } catch (EaseMobException e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            if(view==null)
                return;
            if(success)
                view.addToBlacklistSuccess();
            else
                view.addToBlacklistFailed();
        }
    }
}
