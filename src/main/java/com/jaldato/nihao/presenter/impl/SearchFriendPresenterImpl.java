/*
 * Schedules friend searches on a Handler. Both query methods post a runnable after the given
 * delay; the runnable calls the interactor with this presenter as listener, and results come back
 * to the view. The delay argument also sets the shared hasDelay flag, which decides whether
 * progress is shown and which error method the view receives. destroy cancels queued queries and
 * then the interactor.
 */
package com.jaldato.nihao.presenter.impl;

import android.os.Handler;

import com.jaldato.nihao.bean.gson.SearchFriendsBean;
import com.jaldato.nihao.model.SearchFriendInteractor;
import com.jaldato.nihao.model.impl.SearchFriendInteractorImpl;
import com.jaldato.nihao.model.listener.OnSearchFriendListerner;
import com.jaldato.nihao.presenter.SearchFriendPresenter;
import com.jaldato.nihao.view.SearchFriendView;

public class SearchFriendPresenterImpl implements OnSearchFriendListerner,SearchFriendPresenter{
    
    SearchFriendView view;
    
    /**
     * True when the latest query was scheduled with a delay other than -1. It is read both when a
     * runnable runs and when an error arrives, so a newer query overwrites the value an older
     * in-flight query will see.
     */
    boolean hasDelay=false;
    
    SearchFriendInteractor interactor=new SearchFriendInteractorImpl();
    
    private Handler handler;
    
    public SearchFriendPresenterImpl(SearchFriendView view) {
        this.view=view;
        handler = new Handler();
    }
    @Override
    public void getCustomerList(final int page, final String keyword, final int type,final int sort,long delay) {
        // A delay of -1 means run at once without progress. For example, -1 gives hasDelay false
        // and a 0 ms post, while 300 gives hasDelay true and a 300 ms wait.
        hasDelay=delay!=-1;
        if(delay==-1){
            delay=0;
        }
        // Earlier runnables are not removed before posting, so every call eventually queries. The
        // parameters are final so the anonymous runnable can capture them.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // hasDelay is read when the runnable runs, not when it was posted.
                if(hasDelay){
                    view.showProgress();
                }
                interactor.getCustomerList(page, keyword, type,sort,SearchFriendPresenterImpl.this);
            }
        },delay);

    }
    
    @Override
    public void getSearchResultList(final int page, final int type, final int orderBy, final String keyword, final int sub, final int sort,long delay) {
        // Same -1 convention as getCustomerList: no progress and no wait.
        hasDelay=delay!=-1;
        if(delay==-1){
            delay=0;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(hasDelay){
                    view.showProgress();
                }
                interactor.getSearchResultList(page, type, orderBy, keyword, sub, sort,SearchFriendPresenterImpl.this);
            }
        },delay);
        
    }
    
    @Override
    public void destroy() {
        // Pending runnables are removed first so no query starts after the interactor is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        interactor.destroy();
    }
    
    @Override
    public void onGetCustomerListSuccess(SearchFriendsBean bean) {
        // The view gets the data before hideProgress, the reverse of the order on the error paths.
        view.onGetCustomerListSuccess(bean);
        view.hideProgress();
    }
    
    @Override
    public void onGetSearchResultListSuccess(SearchFriendsBean bean) {
        view.onGetSearchResultListSuccess(bean);
        view.hideProgress();
    }
    
    @Override
    public void onGetCustomerListError() {
        view.hideProgress();
        // With hasDelay true the view gets the generic networkError; with false it gets the
        // list-specific error.
        if(hasDelay){
            view.networkError();
        }else{
            view.onGetCustomerListError();
        }
        
    }
    
    @Override
    public void onGetSearchResultListError() {
        view.hideProgress();
        if(hasDelay){
            view.networkError();
        }else{
            view.onGetResultListError();
        }
    
    }
    
   
    
  
    
    
   
}
