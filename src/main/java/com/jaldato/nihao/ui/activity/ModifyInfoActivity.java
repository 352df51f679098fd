/*
 * Edits one profile value passed in through the "type" and "data" extras and returns the new text
 * as a "data" extra with RESULT_OK. start also uses the type as the request code, so the caller
 * can tell which field came back. Nicknames use their own EditText, are sent to the presenter for
 * a uniqueness check, and are returned only from its success callback. Every other type returns as
 * soon as Save is pressed with non-empty text. Save stays disabled until the text first changes.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.LoginBean;
import com.jaldato.nihao.presenter.NickNamePresenter;
import com.jaldato.nihao.presenter.impl.NickNamePresenterImpl;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.utils.Utils;
import com.jaldato.nihao.view.NickNameView;

public class ModifyInfoActivity extends BaseActivity implements TextWatcher,DefaultTitleView.OnClickIconListener,NickNameView {
    /**
     * The values 121 to 126 double as request codes in start. TYPE_GENDER has no case of its own
     * in onCreate and falls to the default branch, which sets no title.
     */
    public static final int TYPE_NICK_NAME = 121;
    public static final int TYPE_AGE = 122;
    public static final int TYPE_GENDER = 123;
    public static final int TYPE_PHONE = 124;
    public static final int TYPE_OCCUPATION = 125;
    public static final int TYPE_HOBBIES = 126;

    @InjectView(R.id.modify_et)
    EditText mEtModify;
    @InjectView(R.id.toolbar)
    DefaultTitleView mToolBar;
    @InjectView(R.id.modify_nick_name_et)
    EditText mEtNickName;

    private int modifyType;
    private String originalValue;
    private NickNamePresenter nickNamePresenter;

    /**
     * Cleared in onDestroy, so presenter callbacks that arrive afterwards are ignored.
     */
    private ModifyInfoActivity activeActivity;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the type and the value passed in are saved, not the edited text.
        outState.putInt("type", modifyType);
        outState.putString("data", originalValue);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_info);

        activeActivity = this;

        nickNamePresenter = new NickNamePresenterImpl(this);

        mToolBar.setRightText("Save");
        mToolBar.setRightTextEnabled(false);
        mToolBar.setRightTextColor(getResources().getColor(R.color.dis_hint_text_white));
        mToolBar.setOnClickIconListener(this);

        // On recreation, saved state takes priority over the intent. A missing type reads as 0 and
        // lands in the default branch.
        if (savedInstanceState != null) {
            modifyType = savedInstanceState.getInt("type", 0);
            originalValue = savedInstanceState.getString("data");
        } else if (getIntent() != null){
            modifyType = getIntent().getIntExtra("type", 0);
            originalValue = getIntent().getStringExtra("data");
        }

        switch (modifyType) {
            case TYPE_NICK_NAME:
                mToolBar.setTitleText(R.string.nickname);
                mEtModify.setVisibility(View.GONE);
                mEtNickName.setVisibility(View.VISIBLE);
                mEtNickName.setText(originalValue);
                // Places the cursor after the prefilled nickname.
                mEtNickName.setSelection(originalValue.length());
                // The watcher is added after setText, so prefilling the box does not enable Save.
                mEtNickName.addTextChangedListener(this);
                break;
            case TYPE_AGE:
                mToolBar.setTitleText(R.string.age);
                mEtModify.setInputType(InputType.TYPE_CLASS_NUMBER);
                prefillModify();
                break;
            case TYPE_PHONE:
                mToolBar.setTitleText(R.string.phone);
                mEtModify.setInputType(InputType.TYPE_CLASS_PHONE);
                prefillModify();
                break;
            case TYPE_OCCUPATION:
                mToolBar.setTitleText(R.string.occupation);
                prefillModify();
                break;
            case TYPE_HOBBIES:
                mToolBar.setTitleText(R.string.hobbies);
                prefillModify();
                break;
            default:
                mEtModify.setText(originalValue);
                mEtModify.setSelection(originalValue.length());
                mEtModify.addTextChangedListener(this);
                break;
        }
    }

    private void prefillModify() {
        mEtModify.setText(originalValue);
        mEtModify.setSelection(mEtModify.length());
        // The watcher is attached after the text is set, so only the user's own edit enables Save.
        mEtModify.addTextChangedListener(this);
    }

    public static void start(Activity activity, int type, String data) {
        Intent starter = new Intent(activity, ModifyInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("data", data);
        starter.putExtras(bundle);
        activity.startActivityForResult(starter, type);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any change enables Save, and nothing disables it again, even when the text returns to
        // the original value.
        mToolBar.setRightTextEnabled(true);
        mToolBar.setRightTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClickLeftIcon(View view) {
        finish();
    }

    @Override
    public void onClickRightIcon(View view) {
        String modify;
        if (modifyType == TYPE_NICK_NAME) {
            modify = mEtNickName.getText().toString();
        } else {
            modify = mEtModify.getText().toString();
        }

        // Empty text shows an error dialog and keeps the screen open. Text made only of spaces is
        // not empty under TextUtils.isEmpty, so it passes.
        if (TextUtils.isEmpty(modify)) {
            new MaterialDialog.Builder(this)
                    .title(R.string.error)
                    .content(R.string.can_not_be_empty)
                    .positiveText(R.string.ok)
                    .show();
            return;
        }

        if (modifyType == TYPE_NICK_NAME) {
            // For nicknames the result is set later in onCheckNickNameUniqueSuccess, not here.
            nickNamePresenter.checkNickNameUnique(modify);
        } else {
        Intent i = new Intent();
        Bundle b = new Bundle();
        b.putString("data", mEtModify.getText().toString());
        i.putExtras(b);
        setResult(RESULT_OK, i);
            finish();
        }
    }

    @Override
    public void onCheckNickNameUniqueSuccess() {
        if (activeActivity != null) {
            Intent i = new Intent();
            Bundle b = new Bundle();
            b.putString("data", mEtNickName.getText().toString());
            i.putExtras(b);
            setResult(RESULT_OK, i);
            finish();
        }
    }

    @Override
    public void onCheckNickNameNotUnique(LoginBean loginBean) {
        if (activeActivity != null) {
            // Shows the message from loginBean as the field's inline error and keeps the screen
            // open for another try.
            mEtNickName.setError(loginBean.getMessage());
        }
    }

    @Override
    public void onCheckNickNameUniqueError() {
        if (activeActivity != null) {
            // A failed check is reported inline as a network problem, and no result is returned.
            mEtNickName.setError(Utils.getStringById(R.string.network_anomaly));
        }
    }

    @Override
    protected void onDestroy() {
        activeActivity = null;
        super.onDestroy();
    }
}
