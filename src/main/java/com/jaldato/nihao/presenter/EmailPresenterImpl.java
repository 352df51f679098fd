/*
 * Links an EmailView to an EmailInteractorImpl: view actions call the interactor, and interactor
 * results come back through the OnEmailListener methods, which mostly forward to the view. A
 * successful code check does not reach the view; it chains straight into completing the email for
 * the current user.
 */
package com.jaldato.nihao.presenter;

import com.jaldato.nihao.bean.gson.EmailBean;
import com.jaldato.nihao.model.EmailInteractor;
import com.jaldato.nihao.model.impl.EmailInteractorImpl;
import com.jaldato.nihao.model.listener.OnEmailListener;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.view.EmailView;

public class EmailPresenterImpl implements OnEmailListener, EmailPresenter {

    private EmailView view;
    private EmailInteractor interactor;


    public EmailPresenterImpl(EmailView view) {
        this.view = view;
        // Passing this makes the presenter the interactor's listener; view is assigned first so
        // that any callback has a view to forward to.
        this.interactor = new EmailInteractorImpl(this);
    }

    @Override
    public void completeUserEmail(String email) {
        interactor.completeUserEmail(email, UserPreferences.getCurrentUserId());
    }

    @Override
    public void checkEmailCode(String email, String emailCode) {
        interactor.checkEmailCode(email, emailCode);
    }

    @Override
    public void Submit_email(String name) {
        interactor.Email_code(name);
    }

    @Override
    public void onEmailCode(EmailBean bean) {
        view.onEmail_code(bean);
    }

    @Override
    public void getCodeFail() {
        view.getCodeFail();
    }

    @Override
    public void completeUserEmailSuccess() {
        view.completeUserEmailSuccess();
    }

    @Override
    public void completeUserEmailFail() {
        view.completeUserEmailFail();
    }

    @Override
    public void checkEmailCodeSuccess(String email) {
        interactor.completeUserEmail(email, UserPreferences.getCurrentUserId());
    }

    @Override
    public void checkEmailCodeError() {

    }
}
