/*
 * Pass-through presenter. getPayType, getcompany and selBol hand their string arguments unchanged
 * to an interactor constructed with this presenter as its listener. The three listener callbacks
 * forward their beans to the matching view methods. No progress, null checks or state are kept
 * here.
 */
package com.jaldato.nihao.presenter.impl;

import com.jaldato.nihao.bean.gson.PayTypeBean;
import com.jaldato.nihao.bean.gson.PayUtilsBean;
import com.jaldato.nihao.bean.gson.ServiceAccountBean;
import com.jaldato.nihao.model.ServletInteractor;
import com.jaldato.nihao.model.impl.ServletInteractorImpl;
import com.jaldato.nihao.model.listener.OnServletListener;
import com.jaldato.nihao.presenter.ServlerPresenter;
import com.jaldato.nihao.view.ServletView;

public class ServletPresenterImpl implements OnServletListener,ServlerPresenter  {
    
    ServletView  view;
    ServletInteractor interactor;
    
    public ServletPresenterImpl( ServletView  view) {
        this.view=view;
        // ServletPresenterImpl.this is the same object as plain this here; the interactor reports
        // back through onPayType, onMoenyType and out.
        interactor=new ServletInteractorImpl(ServletPresenterImpl.this);
    }
    
    @Override
    public void getPayType(String name, String sessionKey) {
        interactor.getPayType(name,sessionKey);
    }
    
    @Override
    public void getcompany(String company, String bol_gkey, String gogo_code) {
        interactor.getcompany(company,bol_gkey,gogo_code);

    }
    
    @Override
    public void selBol(String equipPrefix, String equipNo, String equipKey, String company, String payment, String port, String gogo_code) {
        // All seven arguments are Strings passed in declared order, so the compiler cannot catch a
        // swapped pair.
        interactor.selBol(equipPrefix, equipNo,equipKey,company,payment,port,gogo_code);
    }
    
    @Override
    public void onPayType(PayTypeBean payTypeBean) {
        view.setPayType(payTypeBean);
    }
    
    @Override
    public void onMoenyType(PayUtilsBean payUtilsBean) {
        // The bean goes to the view as is, with no progress handling around it.
        view.setMoenyType(payUtilsBean);
    }
    
    @Override
    public void out(ServiceAccountBean serviceAccountBean) {
        // The out callback maps to the view's ifCount; the names differ, but the bean passes
        // through unchanged.
        view.ifCount(serviceAccountBean);
    }
    


}
