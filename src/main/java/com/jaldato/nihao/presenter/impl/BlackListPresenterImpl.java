/*
 * Loads and edits the chat blacklist. getBlackList reads the blocked user names from the EaseMob
 * contact manager and, when there are any, asks the interactor for details of those users. The
 * details arrive through getBlackListSuccess or getBlackListError. Removal skips the interactor
 * and calls the SDK from a background AsyncTask, and a failed removal starts a fresh load.
 */
package com.jaldato.nihao.presenter.impl;

import android.os.AsyncTask;

import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;
import com.jaldato.nihao.bean.gson.BlackListBean;
import com.jaldato.nihao.model.BlackListInteractor;
import com.jaldato.nihao.model.impl.BlackListInteractorImpl;
import com.jaldato.nihao.model.listener.OnBlackListListener;
import com.jaldato.nihao.presenter.BlackListPresenter;
import com.jaldato.nihao.view.BlackListView;

import java.util.List;

public class BlackListPresenterImpl implements OnBlackListListener, BlackListPresenter {

    private BlackListView blackListView;
    private BlackListInteractor blackListInteractor;

    public BlackListPresenterImpl(BlackListView blackListView) {
        this.blackListView = blackListView;
        blackListInteractor = new BlackListInteractorImpl();
    }


    @Override
    public void getBlackList() {
        blackListView.showProgress();
        List<String> blackList = EMContactManager.getInstance().getBlackListUsernames();
        // With no blocked names no request is made, and the view is told the list is empty.
        // hideProgress is not called on this path.
        if(blackList.size() == 0) {
            blackListView.emptyBlackList();
        } else {
            blackListInteractor.getBlackList(blackList, this);
        }
    }

    @Override
    public void removeUserFromBlackList(String huanxinName) {
        // Removal runs in an AsyncTask so the SDK call stays off the main thread. If it fails,
        // the blacklist is loaded again so the view shows the current state.
        new RemoveUserFromBlackListTask().execute(huanxinName);
    }

    @Override
    public void destroy() {
        blackListInteractor.destroy();
    }

    @Override
    public void getBlackListSuccess(BlackListBean blackListBean) {
        // The view gets the data before the progress indicator is hidden.
        blackListView.onGetBlackListSuccess(blackListBean);
        blackListView.hideProgress();
    }

    @Override
    public void getBlackListError() {
        blackListView.onGetBlackListError();
        blackListView.hideProgress();
    }

    /**
     * Takes one user name and returns true when the SDK call did not throw.
     */
    private class RemoveUserFromBlackListTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... huanxinName) {
            // Only the first argument is read. removeUserFromBlackList always passes exactly one
            // name.
            String huanxinmindname = huanxinName[0];
            try {
                EMContactManager.getInstance().deleteUserFromBlackList(huanxinmindname);
            } catch (EaseMobException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean removed) {
            // A successful removal sends nothing to the view from here. Only a failure reloads the
            // list through getBlackList.
            if (!removed) {
                getBlackList();
            }
        }
    }
}
