/*
 * Relays translation requests. translateServiceDictionary passes the text and language arguments
 * to the interactor with this presenter as listener, and the success or error callback goes
 * straight to the view. Both collaborators are final and set once in the constructor. destroy only
 * tears down the interactor.
 */
package com.jaldato.nihao.presenter.impl;

import com.jaldato.nihao.bean.gson.TranslateBean;
import com.jaldato.nihao.model.TranslateInteractor;
import com.jaldato.nihao.model.impl.TranslateInteractorImpl;
import com.jaldato.nihao.model.listener.OnTranslateListener;
import com.jaldato.nihao.presenter.TranslatePresenter;
import com.jaldato.nihao.view.TranslateView;

public class TranslatePresenterImpl implements  OnTranslateListener, TranslatePresenter{
    
    private final TranslateView view;
    private final TranslateInteractor interactor;
    
    public TranslatePresenterImpl(TranslateView view) {
        this.view = view;
        this.interactor = new TranslateInteractorImpl();
    }

    
    
    @Override
    public void translateServiceDictionary(String text, String formTo, String target) {
        // onTranslateSuccess brings back the pinyin of the Chinese side along with the result.
        interactor.translateQuery(text,formTo,target,this);
    }



    @Override
    public void destroy() {
        interactor.destroy();
    }

    
    @Override
    public void onTranslateSuccess(TranslateBean bean,String text) {
        // The text returned with the bean is forwarded alongside it unchanged.
        view.onTranslateSuccess(bean,text);
    }
    
    @Override
    public void onTranslateError() {
        // No progress indicator is involved, so the error is passed on as is.
        view.onTranslateError();
    }
}
