/*
 * Presenter for the recommendation home screen. It forwards location and paged list requests to an
 * interactor, shows the view's progress indicator before each request, and routes the interactor's
 * callbacks back to the view, hiding progress first. List errors reach the view only after a 500
 * ms delay on a Handler. destroy cancels that pending delay along with the interactor.
 */
package com.jaldato.nihao.presenter.impl;

import android.os.Handler;

import com.jaldato.nihao.bean.gson.RecommendBean;
import com.jaldato.nihao.model.RecommendInteractor;
import com.jaldato.nihao.model.impl.RecommendInteractorImpl;
import com.jaldato.nihao.model.listener.OnRecommendListener;
import com.jaldato.nihao.presenter.RecommendPresenter;
import com.jaldato.nihao.view.RecommendView;

/**
 *推荐首页
 */
public class RecommendPresenterImpl implements OnRecommendListener,RecommendPresenter {
    
    RecommendView view;
    
    private RecommendInteractor interactor;
    
    private Handler handler;
    
    public RecommendPresenterImpl(RecommendView view) {
        this.view = view;
        // The interactor gets this presenter as its listener, so its results come back through
        // onGetRecommendListSuccess, onGetRecommendListError and onLocationError below.
        this.interactor=new RecommendInteractorImpl(this);
        // A Handler built with no arguments binds to the looper of the constructing thread, so the
        // delayed error runnable runs on that thread.
        handler=new Handler();
    }
    
    @Override
    public void location() {
        view.showProgress();
        interactor.location();
    }
    
    @Override
    public void getListData(int page) {
        view.showProgress();
        interactor.getListData(page);
    }
    
    @Override
    public void destroy() {
        interactor.destroy();
        // Passing null removes every pending runnable, so an error posted by
        // onGetRecommendListError never reaches the view after destroy.
        handler.removeCallbacksAndMessages(null);
    }
    
    @Override
    public void onGetRecommendListSuccess(RecommendBean bean) {
        view.hideProgress();
        view.onGetRecommendListSuccess(bean);
    }
    
    @Override
    public void onGetRecommendListError() {
        // Only errors are delayed by 500 ms; success is delivered to the view at once.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.hideProgress();
                view.onGetRecommendListError();
            }
        },500);
    }

    @Override
    public void onLocationError() {
        view.hideProgress();
        view.onLocationError();
    }
}
