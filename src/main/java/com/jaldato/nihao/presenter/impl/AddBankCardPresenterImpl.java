/*
 * Adds a bank card through a three-step asynchronous chain: fetch the supported-bank list, look up
 * which bank the card number belongs to, then submit the card with that bank's id. The presenter
 * is the listener for both interactors, so each step's success callback starts the next one. The
 * inputs from addBankCard and the supported list are kept in fields because they are needed by
 * later callbacks, not by the method that received them.
 */
package com.jaldato.nihao.presenter.impl;

import com.jaldato.nihao.bean.gson.BankCardInfoBean;
import com.jaldato.nihao.bean.gson.SupportBankCardBean;
import com.jaldato.nihao.model.AddBankCardInteractor;
import com.jaldato.nihao.model.SupportBankCardInteractor;
import com.jaldato.nihao.model.impl.AddBankCardInteractorImpl;
import com.jaldato.nihao.model.impl.SupportBankCardInteractorImpl;
import com.jaldato.nihao.model.listener.OnAddBankCardListener;
import com.jaldato.nihao.model.listener.OnSupportBankCardListener;
import com.jaldato.nihao.presenter.AddBankCardPresenter;
import com.jaldato.nihao.view.AddBankCardView;

public class AddBankCardPresenterImpl implements OnAddBankCardListener, OnSupportBankCardListener, AddBankCardPresenter {
    final private AddBankCardView view;
    final private SupportBankCardInteractor supportBankCardInteractor;
    final private AddBankCardInteractor addBankCardInteractor;
    /**
     * Inputs of the latest addBankCard call, read back by getSupportBankCardSuccess and
     * getBankCardInfoSuccess.
     */
    private String cardNum;
    private String holderName;
    private String phoneNumber;
    /**
     * Supported-bank list from step one; getBankCardInfoSuccess matches the looked-up bank name
     * against its items.
     */
    private SupportBankCardBean supportBankCardBean;

    public AddBankCardPresenterImpl(AddBankCardView view) {
        this.view = view;
        this.supportBankCardInteractor = new SupportBankCardInteractorImpl();
        this.addBankCardInteractor = new AddBankCardInteractorImpl();
    }

    @Override
    public void addBankCard(String holderName, String cardNum
            , String identityCardNum, String phoneNumber) {
        // The progress indicator stays up across all three steps; every terminal callback, success
        // or failure, hides it.
        view.showProgress();
        // 直接获取支持银行卡
        supportBankCardInteractor.getSupportBankCard(this);
        this.cardNum = cardNum;
        this.holderName = holderName;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void getSupportBankCardSuccess(SupportBankCardBean bean) {
        supportBankCardBean = bean;
        // 获取卡号对应的银行信息
        addBankCardInteractor.getBankInfoByCardNum(cardNum, this);
    }

    @Override
    public void getSupportBankCardFail() {
        view.hideProgress();
    }

    @Override
    public void addBankCardSuccess() {
        view.addBankCardSuccess();
        view.hideProgress();
    }

    @Override
    public void addBankCardFail() {
        view.addBankCardFail();
        view.hideProgress();
    }

    @Override
    public void getBankCardInfoSuccess(BankCardInfoBean bean) {
        // Status 1 means the lookup recognized the card; any other status is reported to the view
        // as an invalid card number.
        if (bean.getStatus() == 1) {
            String bankCardName = bean.getData().getBankname();
            SupportBankCardBean.SupportBankCard bank = null;
            boolean isSupportBankCard = false;
            // Linear scan, first match wins: with bank name "ABC", an item whose name is "ABC
            // Bank" matches because indexOf returns 0. A null bank name matches nothing, so the
            // card ends up reported as unsupported.
            for (SupportBankCardBean.SupportBankCard card : supportBankCardBean.getResult().getItems()) {
                if (bankCardName != null && card.getBi_name_cn().indexOf(bankCardName) >= 0) {
                    isSupportBankCard = true;
                    bank = card;
                    break;
                }
            }
            if (isSupportBankCard) {
                // Step three: bank is non-null here because isSupportBankCard is set only together
                // with it; the bank id is sent as a string.
                addBankCardInteractor.addBankCard(holderName, cardNum
                        , String.valueOf(bank.getBi_id())
                        , phoneNumber, this);
            } else {
                view.hideProgress();
                view.unsupportBankCard();
            }
        } else {
            view.hideProgress();
            view.invalidBankCardNum();
        }
    }

    @Override
    public void getBankCardInfoFail() {
        // Failure of step two; the view is told before progress is hidden, the same order the
        // other failure callbacks use.
        view.getBankInfoByCardNumFail();
        view.hideProgress();
    }

    @Override
    public void addCardRepeatly() {
        view.addBankCardRepeatly();
        view.hideProgress();
    }
}
