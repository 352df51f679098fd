/*
 * Lists the user's bound bank cards and lets them add or unbind one, acting as the view side of a
 * BankCardManagePresenter. onCreate asks the presenter for the bound cards, and
 * getBindedBankCardsSuccess appends them to the list given to the adapter. Unbinding runs in
 * steps: deleteBankCard records the position and asks for confirmation, and ConfirmUnbind opens
 * the payment-password screen. onActivityResult then sends that card's number and the returned
 * password to the presenter, and unbindBankCardSuccess removes the card. Presenter callbacks check
 * liveActivity, which onDestroy clears, so late results skip UI work.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.BankCardBean;
import com.jaldato.nihao.bean.gson.BaseBean;
import com.jaldato.nihao.presenter.BankCardManagePresenter;
import com.jaldato.nihao.presenter.impl.BankCardManagePresenterImpl;
import com.jaldato.nihao.ui.adapter.BankCardAdapter;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.view.BankCardManageView;

import java.util.ArrayList;
import java.util.List;

public class BankCardManageActivity extends BaseActivity
                                    implements BankCardAdapter.BankCardHandleListener,
                                               DefaultTitleView.OnClickIconListener,
                                               BankCardManageView{

    @InjectView(R.id.toolbar)
    DefaultTitleView mToobar;
    @InjectView(R.id.bankcard_rv_id)
    RecyclerView mBankCardRv;
    /**
     * Handed to the adapter in onCreate; getBindedBankCardsSuccess appends to it and then notifies
     * the adapter.
     */
    private List<BankCardBean.BankCardEntity> cards = new ArrayList<>();
    private BankCardAdapter adapter;
    private BankCardManagePresenter presenter;
    /**
     * Position of the card awaiting unbinding, or -1 for none. deleteBankCard sets it,
     * onActivityResult reads it, and a successful unbind resets it.
     */
    private int selectedPosition = -1;
    /**
     * Refers to this activity from onCreate until onDestroy; the presenter callbacks use it as an
     * alive flag.
     */
    private BankCardManageActivity liveActivity;
    @InjectView(R.id.loading_pv)
    ProgressView mProgress;

    public static void start(Activity activity){
        Intent intent = new Intent(activity, BankCardManageActivity.class);
        activity.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bankcard_manage);
        liveActivity = this;
        mToobar.setOnClickIconListener(this);

        presenter = new BankCardManagePresenterImpl(this);
        // The result arrives through getBindedBankCardsSuccess, which uses adapter, assigned a few
        // lines below.
        presenter.getBindedBankCard();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBankCardRv.setLayoutManager(layoutManager);
        adapter = new BankCardAdapter(this, cards);
        adapter.setBankCardHandleListener(this);
        mBankCardRv.setAdapter(adapter);
    }

    @Override
    public void onClickLeftIcon(View v) {
        finish();
    }

    @Override
    public void onClickRightIcon(View v) {

    }

    @Override
    public void deleteBankCard(final int position) {
        new MaterialDialog.Builder(BankCardManageActivity.this)
                .title(R.string.reminder)
                .content(R.string.sure_to_unbind_bankcard)
                .positiveText(R.string.sure)
                .onPositive(new ConfirmUnbind(this))
                .negativeText(R.string.cancel)
                .show();
        // Dialog show returns at once, so the position is stored before either button can be
        // pressed.
        selectedPosition = position;
    }
    @Override
    public void addBankCard() {
        // Only a status equal to STATUS_APPROVED goes straight to adding a card; any other status
        // is offered the verification screen.
        int userVertify = new UserPreferences().getUserVerified();
        if (userVertify != UserinfoModifyActivity.VerificationBroadcastReceiver.STATUS_APPROVED) {
            new MaterialDialog.Builder(BankCardManageActivity.this)
                    .content(R.string.become_verified_user_first)
                    .positiveText(R.string.ok)
                    .onPositive(new OpenVerification(this))
                    .negativeText(R.string.cancel)
                    .show();
        } else {
            AddBankCardActivity.start(BankCardManageActivity.this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK is treated as the password screen's return, whatever the requestCode. The
        // password is read from the "password" extra and the card from selectedPosition.
        if(resultCode == RESULT_OK) {
            String pass = data.getStringExtra("password");
            BankCardBean.BankCardEntity card = cards.get(selectedPosition);
            presenter.unbindBankCard(card.getCbk_card_no(), pass);
        }
    }

    @Override
    public void getBindedBankCardsSuccess(BankCardBean bankCardBean) {
        if (liveActivity != null) {
            // Items are appended to whatever the list already holds.
            cards.addAll(bankCardBean.getResult().getItems());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getBindedBankCardsFail() {
        if (liveActivity != null) {
            UserPreferences.ToastHelper.show(R.string.network_anomaly);
        }
    }

    @Override
    public void bindBankCardSuccess(BaseBean baseBean) {

    }

    @Override
    public void bindBankCardFail() {

    }

    @Override
    public void unbindBankCardSuccess(BaseBean bankCardBean, String cbkCardNo) {
        if (liveActivity != null) {
            if (selectedPosition != -1) {
                // The card is removed by its number through the adapter; selectedPosition only
                // decides whether the removal runs.
                adapter.removeCard(cbkCardNo);
                selectedPosition = -1;
            }
        }
    }

    @Override
    public void passwordError() {
        if (liveActivity != null) {
            new UserPreferences.ToastHelper().show(R.string.pay_pass_error);
        }
    }

    @Override
    public void unbindBankCardFail() {
        if (liveActivity != null) {
            new UserPreferences.ToastHelper().show(R.string.network_anomaly);
        }
    }

    @Override
    public void showProgress() {
        if (liveActivity != null) {
            // Starting only from GONE keeps repeated showProgress calls from restarting the
            // indicator.
            if (mProgress.getVisibility() == View.GONE) {
                mProgress.setVisibility(View.VISIBLE);
                mProgress.start();
            }
        }
    }

    @Override
    public void hideProgress() {
        if (liveActivity != null) {
            mProgress.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy, so presenter callbacks that arrive later see null and do
        // nothing.
        liveActivity = null;
        super.onDestroy();
    }

    /**
     * Positive button of the unbind dialog: opens the payment-password screen, whose RESULT_OK
     * onActivityResult turns into the unbind request.
     */
    static class ConfirmUnbind implements MaterialDialog.SingleButtonCallback {
        final BankCardManageActivity activity;

        ConfirmUnbind(BankCardManageActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(MaterialDialog dialog, DialogAction which) {
            ConfirmPayPassActivity.start(activity);
        }
    }

    /**
     * Positive button of the not-verified dialog: opens the verification info screen instead of
     * adding a card.
     */
    static class OpenVerification implements MaterialDialog.SingleButtonCallback {
        final BankCardManageActivity activity;

        OpenVerification(BankCardManageActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(MaterialDialog dialog, DialogAction which) {
            VerificationInfoActivity.start(activity);
        }
    }
}
