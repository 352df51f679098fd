/*
 * Loads another user's post list page by page, optionally after a delay, and mirrors the result on
 * the view. getPostList schedules a Runnable on a Handler, and the Runnable calls the interactor
 * with this presenter as listener. The interactor's callbacks hide progress and pass the bean or
 * the error on. destroy drops any still-pending Runnable before destroying the interactor.
 */
package com.jaldato.nihao.presenter.impl;

import android.os.Handler;

import com.jaldato.nihao.bean.gson.HomeStatusBean;
import com.jaldato.nihao.model.OtherUserPostInteractor;
import com.jaldato.nihao.model.impl.OtherUserPostInteractorImpl;
import com.jaldato.nihao.model.listener.OnOtherUserPostListener;
import com.jaldato.nihao.presenter.OtherUserPostPresenter;
import com.jaldato.nihao.view.OtherUserView;

public class OtherUserPostPresenterImpl implements OnOtherUserPostListener, OtherUserPostPresenter {

    OtherUserPostInteractor interactor;
    OtherUserView view;
    private Handler handler;
    boolean showProgressFlag;
    public OtherUserPostPresenterImpl(OtherUserView view) {
        super();
        interactor = new OtherUserPostInteractorImpl();

        this.view = view;
        handler = new Handler();
    }

    @Override
    public void getPostList(final int userId, final int page,final int pageSize, long delayMillis) {
        // A delay of -1 means run at once with no progress indicator. For example, 500 shows
        // progress and sends the request after 500 ms, while -1 becomes a 0 ms delay with no
        // progress. The flag is a field read only when the Runnable runs, so a newer call made
        // before an older one fires decides the flag for both.
        showProgressFlag = delayMillis!=-1;
        if(delayMillis == -1){
            delayMillis = 0;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if(showProgressFlag)
                    view.showProgress();
                interactor.getPostList(userId,page,pageSize, OtherUserPostPresenterImpl.this);
            }
        },delayMillis);
    }

    @Override
    public void destroy() {
        // A null token removes every pending callback and message on this Handler, so no delayed
        // request starts after destroy.
        handler.removeCallbacksAndMessages(null);
        interactor.destroy();
    }

    @Override
    public void onGetPostListSuccess(HomeStatusBean homeStatusBean) {
        view.hideProgress();
        view.getPostListSuccess(homeStatusBean);
    }

    @Override
    public void onGetPostListError() {
        view.hideProgress();
        view.getPostListError();
    }

 }
