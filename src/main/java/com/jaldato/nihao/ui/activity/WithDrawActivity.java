/*
 * Withdrawal form: the user picks one of the passed bank cards, types an amount and taps the right
 * icon. Valid input opens the payment-password screen, and its result feeds the password
 * presenter. A correct password triggers the withdraw presenter with the amount and card id.
 * Success opens the result screen, and its RESULT_OK closes this screen too. Errors from either
 * presenter show toasts.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.BankCardBean;
import com.jaldato.nihao.presenter.CheckPayPassPresenter;
import com.jaldato.nihao.presenter.WithdrawPresenter;
import com.jaldato.nihao.presenter.impl.CheckPayPassPresenterImpl;
import com.jaldato.nihao.presenter.impl.WithdrawPresenterImpl;
import com.jaldato.nihao.ui.adapter.WithDrawAdapter;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.view.CheckPayPassView;
import com.jaldato.nihao.view.WithdrawView;

import java.util.ArrayList;
import java.util.List;

public class WithDrawActivity extends BaseActivity implements WithDrawAdapter.OnItemClickListener, DefaultTitleView.OnClickIconListener,CheckPayPassView,WithdrawView {
    @InjectView(R.id.toolbar)
    DefaultTitleView mToolbar;
    @InjectView(R.id.withdraw_et_id)
    EditText mWithDrawEt;
    @InjectView(R.id.bankcard_rv_id)
    RecyclerView mRv;
    private WithDrawAdapter adapter;
    private List<BankCardBean.BankCardEntity> bankCards;
    /**
     * Defaults to 0 when the extra is missing, so any positive amount is then rejected as too
     * large.
     */
    private float availableMoney;
    private MaterialDialog progressDialog;

    private CheckPayPassPresenter checkPayPassPresenter;
    private WithdrawPresenter withdrawPresenter;
    /**
     * Request code used by start. Inside onActivityResult, the parameter of the same name hides
     * it.
     */
    private static final int requestCode = 102;

    /**
     * Cards go as a parcelable list and the balance as a float. The caller gets this screen's
     * result under request code 102.
     */
    public static void start(Activity activity, ArrayList<BankCardBean.BankCardEntity> bankCards, float availableMoney) {
        Intent intent = new Intent(activity, WithDrawActivity.class);
        intent.putExtra(bankCardKey, bankCards);
        intent.putExtra(availableMoneyKey, availableMoney);
        activity.startActivityForResult(intent, requestCode);
    }

    private static final String bankCardKey = "bank_card";
    private static final String availableMoneyKey = "avaliable_money";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        mToolbar.setOnClickIconListener(this);


        // The adapter shows this same list, and correctPassword indexes it by the selected
        // position.
        bankCards = getIntent().getParcelableArrayListExtra(bankCardKey);
        availableMoney = getIntent().getFloatExtra(availableMoneyKey, 0f);
        adapter = new WithDrawAdapter(bankCards);
        adapter.setItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(layoutManager);
        mRv.setAdapter(adapter);
        checkPayPassPresenter = new CheckPayPassPresenterImpl(this);
        withdrawPresenter = new WithdrawPresenterImpl(this);
    }


    @Override
    public void onClickLeftIcon(View v) {
        finish();
    }

    @Override
    public void onClickRightIcon(View v) {
        // Only valid input moves on to the payment-password screen, whose result returns through
        // onActivityResult.
        if(validateInput()){
            ConfirmPayPassActivity.start(this);
        }
    }

    /**
     * Returns true when the input may proceed. Checks run in order: a card is selected, the amount
     * is non-empty, it parses as a float, and it is no larger than availableMoney. The first
     * failing check shows its toast. With availableMoney 30: "abc" fails the parse, "50" shows
     * not_enough_money_to_withdraw, and "20" passes.
     */
    private boolean validateInput() {
        boolean error = true;
        if(adapter.getSelectedPosition()==WithDrawAdapter.NO_SELECTED_POSITION){
            error = false;
            UserPreferences.ToastHelper.showToastRes(R.string.select_bankcard_towithdraw);
        }else if(TextUtils.isEmpty(mWithDrawEt.getText())){
            error = false;
            UserPreferences.ToastHelper.showToastRes(R.string.input_withdraw_money);
        }else if(!isValidAmount(mWithDrawEt.getText().toString())){
            error = false;
            UserPreferences.ToastHelper.showToastRes(R.string.input_withdraw_money);
        }else if(!TextUtils.isEmpty(mWithDrawEt.getText())&&Float.parseFloat(mWithDrawEt.getText().toString())>availableMoney){
            error = false;
            UserPreferences.ToastHelper.showToastRes(R.string.not_enough_money_to_withdraw);
        }
        return error;
    }

    /**
     * Accepts anything Float.parseFloat accepts, such as "-5" or "1e2".
     */
    private static boolean isValidAmount(String text) {
        try {
            Float.parseFloat(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public void onItemClickListener(int position) {
        adapter.setSelectedPosition(position);
    }

    @Override
    public void correctPassword() {
        // Runs after the password is accepted, and sends the raw amount text and the selected
        // card's id.
        BankCardBean.BankCardEntity bankCardEntity = bankCards.get(adapter.getSelectedPosition());
        withdrawPresenter.withDraw(mWithDrawEt.getText().toString(),bankCardEntity.getCbk_id());
    }

    @Override
    public void wrongPassword() {
        UserPreferences.ToastHelper.showToastRes(R.string.incorrect_password);
    }

    @Override
    public void netError() {
        UserPreferences.ToastHelper.showToastRes(R.string.network_anomaly);
    }

    @Override
    public void showProgress() {
        progressDialog = new MaterialDialog.Builder(this).title(R.string.indeterminate_loading_text)
                .progress(true, 0).show();
    }

    @Override
    public void hideProgress() {
        // Dismisses the dialog created by the latest showProgress call.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void withDrawSuccess() {
        WithDrawResultActivity.start(this);
    }

    @Override
    public void withDrawFail() {
        UserPreferences.ToastHelper.showToastRes(R.string.network_anomaly);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK from the password screen sends its "password" extra to be checked, which leads to
        // correctPassword or wrongPassword. An OK from the result screen closes this screen and
        // ends the withdrawal flow.
        if(requestCode == ConfirmPayPassActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK){
            String password = data.getStringExtra("password");
            checkPayPassPresenter.checkPayPass(password);
        }else if(requestCode == WithDrawResultActivity.withdrawRequestCode && resultCode == Activity.RESULT_OK){
            finish();
        }
    }
}
