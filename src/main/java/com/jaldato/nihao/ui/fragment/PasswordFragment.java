/*
 * Collects a password twice, checks it, and submits it through a ModifyUserInfoPresenter while an
 * ActionProcessButton shows progress. Text watchers on both fields recolor the submit button as
 * input changes, and onClickNext validates and starts the request. On success the password is
 * saved to UserPreferences, and a Handler delays the move to the next registration page so the
 * progress state stays visible for at least 1500 ms. onDestroyView drops pending delayed work and
 * destroys the presenter, so no callback touches views after they are gone.
 */
package com.jaldato.nihao.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dd.processbutton.iml.ActionProcessButton;
import com.jaldato.library.material.widget.MaterialRippleLayout;
import com.jaldato.library.shine.views.ProhibitViewPager;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.User;
import com.jaldato.nihao.bean.gson.PictureUploadBean;
import com.jaldato.nihao.presenter.ModifyUserInfoPresenter;
import com.jaldato.nihao.presenter.impl.ModifyUserInfoPersenterImpl;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.PasswordTextWatcher;
import com.jaldato.nihao.ui.view.statusview.CustomToast;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.utils.Utils;
import com.jaldato.nihao.view.ModifyUserInfoView;

public class PasswordFragment extends BaseFragment implements TextWatcher,
        DefaultTitleView.OnClickIconListener, ModifyUserInfoView {

    @InjectView(R.id.login_input_password_et)
    EditText mEtPassword;

    @InjectView(R.id.login_input_confirm_password_et)
    EditText mEtConfirmPassword;


    @InjectView(R.id.sign_up_action_process_btn)
    ActionProcessButton btnActionProcess;

    @InjectView(R.id.sign_up_ripple_next_btn)
    MaterialRippleLayout btnRippleNext;

    @InjectView(R.id.toolbar)
    DefaultTitleView mToolBar;

    private ModifyUserInfoPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_password, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mToolBar.setOnClickIconListener(this);
        presenter = new ModifyUserInfoPersenterImpl(this);
        handler = new Handler();
        // Each field gets its own PasswordTextWatcher and also this fragment as a watcher, so an
        // edit in either field re-runs onTextChanged for both.
        mEtPassword.addTextChangedListener(new PasswordTextWatcher(mEtPassword));
        mEtConfirmPassword.addTextChangedListener(new PasswordTextWatcher(mEtConfirmPassword));
        mEtPassword.addTextChangedListener(this);
        mEtConfirmPassword.addTextChangedListener(this);
        // Start in the unfilled look; the button is enabled from the start, so validation happens
        // on click rather than by disabling it.
        setSubmitButtonState(true, R.color.sign_uncheck);
    }


    @OnClick(R.id.sign_up_ripple_next_btn)
    public void onClickNext() {
        String password = mEtPassword.getText().toString();
        String confirmPassword = mEtConfirmPassword.getText().toString();
        // Empty password and empty confirmation show the same message; mismatch is only checked
        // once both are filled.
        if (TextUtils.isEmpty(password)) {
            showToast(Utils.getStringById(R.string.please_fill_in_the_password));
        } else if (TextUtils.isEmpty(confirmPassword)) {
            showToast(Utils.getStringById(R.string.please_fill_in_the_password));
        } else if (!(password.equals(confirmPassword))) {
            showToast(Utils.getStringById(R.string.inconsistent_password));
        } else if (btnActionProcess.getProgress() <= 0) {
            User user = new User();
            user.setCi_password(password);
            // Setting 50 both shows the in-progress state and blocks resubmission; lastSubmitTime
            // is recorded here because the success callback measures the minimum display time from
            // it.
            btnActionProcess.setProgress(50);
            lastSubmitTime = System.currentTimeMillis();
            // Only the password is set on the new User; which of the view callbacks below fires
            // depends on the presenter.
            presenter.uploadUserPhoto(null, user, -1);
        }
    }

    private long lastSubmitTime;
    private Handler handler;

    @Override
    public void onUploadUserPhotoSuccess(PictureUploadBean pictureUploadBean) {

    }

    @Override
    public void onUploadUserPhotoError() {

    }

    /**
     * Example: submitted at t and answered at t+400 gives a delay of 1100 ms; answered at t+2000
     * gives no delay.
     */
    @Override
    public void onModifyUserInfoSuccess() {
        // Keep the progress state visible for at least 1500 ms after submitting
        long needDelayTime = 0;
        long currentTimeMillis = System.currentTimeMillis();
        long deltaTime = currentTimeMillis - lastSubmitTime;
        if (deltaTime < 1500) {
            needDelayTime = 1500 - deltaTime;
        }

        // The handler is normally made in onViewCreated; this covers a callback arriving before
        // that.
        if (handler == null) {
            handler = new Handler();
        }
        // The confirmed password is saved immediately, before the delay, and equals the first
        // field because onClickNext required them to match.
        UserPreferences preferences = new UserPreferences();
        preferences.setPassword(mEtConfirmPassword.getText().toString());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                btnActionProcess.setProgress(0);
                // The pager belongs to the hosting activity; if it lacks one, only the progress is
                // reset.
                ProhibitViewPager viewPager= (ProhibitViewPager) getActivity().findViewById(R.id.registration_process_vp);
                if(viewPager!=null){
                    viewPager.setCurrentItem(1);
                }
            }
        }, needDelayTime);
    }

    @Override
    public void onModifyUserInfoError() {
        // -1 shows the error state and re-enables submission through the progress check in
        // onClickNext.
        btnActionProcess.setProgress(-1);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onDestroyView() {
        // Removing all callbacks cancels a pending delayed runnable, which would otherwise touch
        // btnActionProcess and getActivity after the view is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onClickLeftIcon(View v) {
        getActivity().finish();
    }

    @Override
    public void onClickRightIcon(View v) {

    }

    /**
     * Every call in this class passes true, so in practice only the background color changes.
     */
    private void setSubmitButtonState(boolean isVisible, int color) {
        btnActionProcess.setEnabled(isVisible);
        btnActionProcess.setBackgroundColor(getResources().getColor(color));
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Primary color once both fields are non-empty, otherwise the unchecked color; the result
        // does not depend on which field changed.
        if (!mEtPassword.getText().toString().equals("") && !mEtConfirmPassword.getText().toString().equals("")) {
            setSubmitButtonState(true, R.color.colorPrimary);
        } else {
            setSubmitButtonState(true, R.color.sign_uncheck);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * All validation messages in onClickNext are shown through this toast with the error icon.
     */
    private void showToast(String message) {
        CustomToast.makeText(getActivity(), message, 2000, R.mipmap.icon_error).show();
    }

}
