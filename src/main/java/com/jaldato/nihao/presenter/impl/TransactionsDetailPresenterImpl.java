/*
 * Loads one transaction's detail by numeric id. The request shows progress and goes to the
 * interactor with this presenter as listener. The overloaded
 * getTransactionsDetail(TransactionsBean) callback or getTransactionsFail then hides progress and
 * reports to the view.
 */
package com.jaldato.nihao.presenter.impl;

import com.jaldato.nihao.bean.gson.TransactionsBean;
import com.jaldato.nihao.model.TransactionsDetailInteractor;
import com.jaldato.nihao.model.impl.TransactionsDetailInteractorImpl;
import com.jaldato.nihao.model.listener.OnTransactionDetailsListener;
import com.jaldato.nihao.presenter.TransactionsDetailPresenter;
import com.jaldato.nihao.view.TransactionDetailView;

public class TransactionsDetailPresenterImpl implements OnTransactionDetailsListener, TransactionsDetailPresenter {
    
    private TransactionDetailView view;
    private TransactionsDetailInteractor interactor;
    
    public TransactionsDetailPresenterImpl(TransactionDetailView view) {
        this.view=view;
        interactor=new TransactionsDetailInteractorImpl();
    }
    
    @Override
    public void getTransactionsDetail(int  nsaId) {
        view.showProgress();
        interactor.getTransactionsDetail(nsaId,this);
    }
    
    /**
     * Shares its name with the request method but takes the bean; this overload is the listener's
     * success callback.
     */
    @Override
    public void getTransactionsDetail(TransactionsBean bean) {
        view.hideProgress();
        view.getTransactionsDetailSuccess(bean);

    }
    
    @Override
    public void getTransactionsFail() {
        // Progress is hidden before the failure reaches the view, matching the success path.
        view.hideProgress();
        view.getTransactionsDetailFail();
    }
}
