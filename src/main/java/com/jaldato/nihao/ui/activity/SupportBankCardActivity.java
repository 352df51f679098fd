/*
 * Lists the bank cards the service supports, using a SupportBankCardPresenter that calls back
 * through the SupportBankCardView methods. onCreate asks the presenter for the cards and then sets
 * up the RecyclerView with an adapter over the shared cards list. showProgress, the success and
 * failure callbacks and hideProgress switch visibility between the spinner, the list and the retry
 * button, and retry just repeats the request. Nulling the activity field in onDestroy makes later
 * callbacks change nothing.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;
import butterknife.OnClick;

import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.SupportBankCardBean;
import com.jaldato.nihao.presenter.SupportBankCardPresenter;
import com.jaldato.nihao.presenter.impl.SupportBankCardPresenterImpl;
import com.jaldato.nihao.ui.adapter.SupportBankCardAdapter;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.view.SupportBankCardView;

import java.util.ArrayList;
import java.util.List;

public class SupportBankCardActivity extends BaseActivity implements DefaultTitleView.OnClickIconListener, SupportBankCardView{

    @InjectView(R.id.toolbar) DefaultTitleView mToolbar;
    @InjectView(R.id.loading_pv) ProgressView mProgress;
    @InjectView(R.id.support_bank_rv_id) RecyclerView mRv;
    @InjectView(R.id.loaded_failure_retry_btn) View mRetry;

    private SupportBankCardPresenter presenter;
    private List<SupportBankCardBean.SupportBankCard> cards;
    private SupportBankCardAdapter adapter;

    /**
     * Self-reference used as an alive flag: it is non-null from onCreate until onDestroy, and
     * every presenter callback checks it before touching views.
     */
    private SupportBankCardActivity activity;

    public static void start(Activity from) {
        Intent intent = new Intent(from, SupportBankCardActivity.class);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_bank_card);
        activity = this;
        mToolbar.setOnClickIconListener(this);
        presenter = new SupportBankCardPresenterImpl(this);
        // Callbacks must arrive after onCreate returns, because cards and adapter are only created
        // below.
        presenter.getSupportCard();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // vertical orientation
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(linearLayoutManager);
        cards = new ArrayList<>();
        // The adapter works on the same list object, so adding to cards and calling
        // notifyDataSetChanged is enough to refresh the rows.
        adapter = new SupportBankCardAdapter(cards);
        mRv.setAdapter(adapter);
    }

    @Override
    public void onClickLeftIcon(View view) {
        finish();
    }

    @Override
    public void onClickRightIcon(View view) {
    }

    @OnClick(R.id.loaded_failure_retry_btn)
    public void retry() {
        presenter.getSupportCard();
    }

    @Override
    public void getSupportBankCardSuccess(SupportBankCardBean supportBankCardBean) {
        // Only the retry button and the list are toggled here; the spinner is left to
        // hideProgress.
        if(activity != null) {
            if(mRetry.getVisibility() == View.VISIBLE)
                mRetry.setVisibility(View.GONE);
            if(mRv.getVisibility() == View.GONE)
                mRv.setVisibility(View.VISIBLE);
            // Items are appended to any earlier results rather than replacing them, so each
            // successful call adds its items to the list.
            cards.addAll(supportBankCardBean.getResult().getItems());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getSupportBankCardFail() {
        // On failure the spinner and list are hidden and the retry button is shown, which leads
        // back to retry.
        if(activity != null) {
            if(mProgress.getVisibility() == View.VISIBLE)
                mProgress.setVisibility(View.GONE);
            if(mRv.getVisibility() == View.VISIBLE)
                mRv.setVisibility(View.GONE);
            if(mRetry.getVisibility() == View.GONE)
                mRetry.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showProgress() {
        // While loading, the retry button and the list are both hidden, so only the spinner is
        // visible.
        if(activity != null){
            if(mProgress.getVisibility() == View.GONE)
                mProgress.setVisibility(View.VISIBLE);

            if(mRetry.getVisibility() == View.VISIBLE)
                mRetry.setVisibility(View.GONE);

            if(mRv.getVisibility() == View.VISIBLE)
                mRv.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideProgress() {
        // Only hides the spinner; showing the list is left to the success callback.
        if(activity != null){
            if(mProgress.getVisibility() == View.VISIBLE)
                mProgress.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared here so presenter callbacks that arrive after destruction skip all view updates.
        activity = null;
    }
}
