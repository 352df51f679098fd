/*
 * Submits insurance data through the interactor, which calls back on this presenter, and passes
 * success or failure on to the view.
 */
package com.jaldato.nihao.presenter.impl;

import com.jaldato.nihao.bean.gson.InsuranceBean;
import com.jaldato.nihao.model.InsuranceInteractor;
import com.jaldato.nihao.model.impl.InsuranceInteractorImpl;
import com.jaldato.nihao.model.listener.OnInsranceListener;
import com.jaldato.nihao.presenter.InsurancePresenter;
import com.jaldato.nihao.view.InsruanceView;

public class InsurancePresenterImpl implements OnInsranceListener, InsurancePresenter {
    /**
     * The field initializer runs before the constructor body, so the interactor receives this
     * presenter before view is assigned.
     */
    private InsuranceInteractor interactor = new InsuranceInteractorImpl(this);
    private InsruanceView view;

    public InsurancePresenterImpl(InsruanceView view) {
        this.view = view;
    }

    /**
     * 提交保险信息
     */
    @Override
    public void subInsurance(InsuranceBean bean) {
        // No progress is shown here; the view learns only the result.
        interactor.UpInSurance(bean);
    }

    /**
     * 提交成功
     */
    @Override
    public void subInsuranceSuccess() {
        view.subInsuranceSuccess();
    }

    /**
     * 提交失败
     */
    @Override
    public void subInsuranceError() {
        view.subInsuranceError();
    }
}
