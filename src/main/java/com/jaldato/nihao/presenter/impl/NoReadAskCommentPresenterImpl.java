package com.jaldato.nihao.presenter.impl;

import android.os.Handler;

import com.jaldato.nihao.bean.gson.NoReadAskCommentBean;
import com.jaldato.nihao.model.NoReadAskCommentInteractor;
import com.jaldato.nihao.model.impl.NoReadAskCommentInteractorImpl;
import com.jaldato.nihao.model.listener.OnGetNoReadAskCommentListener;
import com.jaldato.nihao.presenter.NoReadAskCommentPresenter;
import com.jaldato.nihao.view.NoReadAskCommentView;

public class NoReadAskCommentPresenterImpl implements OnGetNoReadAskCommentListener,NoReadAskCommentPresenter {

    NoReadAskCommentInteractor interactor;
    NoReadAskCommentView view;
    private Handler handler;
    boolean showProgressFlag=false;
    public NoReadAskCommentPresenterImpl(NoReadAskCommentView view) {
        interactor =new NoReadAskCommentInteractorImpl();
        this.view = view;
        handler = new Handler();
    }

    @Override
    public void getNoReadAskCommentList(final int pageIndex, final int pageSize, long delayMillis) {
        showProgressFlag = delayMillis != -1;
        if(delayMillis == -1){
            delayMillis = 0;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(showProgressFlag)
                    view.showProgress();
                interactor.getNoReadAskCommentList(pageIndex,pageSize,NoReadAskCommentPresenterImpl.this);
            }
        },delayMillis);
    }

    @Override
    public void destroy() {
        interactor.destroy();
    }

    @Override
    public void onGetNoReadAskCommentSuccess(NoReadAskCommentBean bean) {
        view.hideProgress();
        view.onGetNoReadAskCommentSuccess(bean);
    }

    @Override
    public void onGetNoReadAskCommentError() {
        view.hideProgress();
        if(showProgressFlag)
            view.onNetworkError();
        else
            view.onGetNoReadAskCommentError();
    }
}
