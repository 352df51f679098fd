package com.jaldato.nihao.presenter.impl;

import android.os.Handler;

import com.jaldato.nihao.bean.gson.NoReadCommentBean;
import com.jaldato.nihao.model.NoReadCommentInteractor;
import com.jaldato.nihao.model.impl.NoReadCommentInteractorImpl;
import com.jaldato.nihao.model.listener.OnNoReadCommentListListener;
import com.jaldato.nihao.presenter.NoReadCommentPresenter;
import com.jaldato.nihao.view.NoReadCommentView;

/**
 * 未读评论
 */
public class NoReadCommentPresenterImpl implements OnNoReadCommentListListener,NoReadCommentPresenter {

    NoReadCommentInteractor intaractor;
    NoReadCommentView view;
    private Handler handler;
    boolean showProgressFlag = false;
    public NoReadCommentPresenterImpl(NoReadCommentView view) {

        intaractor = new NoReadCommentInteractorImpl();

        this.view = view;
        handler = new Handler();
    }

    @Override
    public void getNoReadCommentList(final int pageIndex, final int pageSize, long delayMillis) {
        showProgressFlag = delayMillis!=-1;
        if(delayMillis == -1){
            delayMillis = 0;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(showProgressFlag)
                    view.showProgress();
                intaractor.getNoReadCommentList(pageIndex,pageSize,NoReadCommentPresenterImpl.this);
            }
        },delayMillis);
    }

    @Override
    public void destroy() {
        intaractor.destroy();
    }

    @Override
    public void onGetNoReadCommentListSuccess(NoReadCommentBean bean) {
        view.hideProgress();
        view.onGetNoReadCommentSuccess(bean);
    }

    @Override
    public void onGetNoReadCommentListError() {
        view.hideProgress();
        if(showProgressFlag){
            view.onNetworkError();
        }else{
            view.onGetNoReadCommentError();
        }
    }
}
