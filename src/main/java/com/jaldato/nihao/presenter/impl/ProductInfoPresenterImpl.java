/*
 * Drives a product page: loading product details, placing a quick order, checking a phone number
 * and checking an order's type. Each request goes to the interactor with this presenter as
 * listener. The product, quick-order and phone-check requests show progress first, and most
 * callbacks hide it before reporting to the view. networkError is a shared failure path that hides
 * progress and reports a network error.
 */
package com.jaldato.nihao.presenter.impl;

import com.jaldato.nihao.bean.gson.CheckRechargeBean;
import com.jaldato.nihao.bean.gson.ProductInfoBean;
import com.jaldato.nihao.bean.gson.QuickOrderBean;
import com.jaldato.nihao.model.ProductInfoInteractor;
import com.jaldato.nihao.model.impl.ProductInfoInteractorImpl;
import com.jaldato.nihao.model.listener.OnProductInfoListener;
import com.jaldato.nihao.presenter.ProductInfoPresnter;
import com.jaldato.nihao.view.ProductInfoView;

public class ProductInfoPresenterImpl implements OnProductInfoListener, ProductInfoPresnter {

    private ProductInfoInteractor interactor;
    private ProductInfoView view;

    public ProductInfoPresenterImpl(ProductInfoView view) {
        interactor = new ProductInfoInteractorImpl();
        this.view = view;
    }

    @Override
    public void getProductInfo(String productId) {
        view.showProgress();
        interactor.getProduct(productId,this);
    }


    @Override
    public void destroy() {
        interactor.destroy();
    }

    @Override
    public void quickOrder(int number, int productid,String name, String phone, String address) {
        view.showProgress();
        interactor.quickOrder(number,productid,name,phone,address,this);
    }

    @Override
    public void checkPhone(String phoneNo, String id) {
        view.showProgress();
        interactor.checkPhone(phoneNo,id,this);
    }

    @Override
    public void checkOrderType(String orderId) {
        // Starts no progress indicator, though checkOrderSuccess still calls hideProgress before
        // reporting.
        interactor.checkOrderType(orderId,this);
    }


    @Override
    public void getProductSuccess(ProductInfoBean productInfoBean) {
        view.hideProgress();
        view.onGetProductSuccess(productInfoBean);
    }

    @Override
    public void getProductError() {
        view.hideProgress();
        view.onGetProductError();
    }

    @Override
    public void quickOrderSuccess(QuickOrderBean quickOrderBean, String orderType) {
        view.hideProgress();
        view.onQucikOrderSuccess(quickOrderBean,orderType);
    }

    @Override
    public void quickOrderError() {
        view.hideProgress();
        view.onQuickOrderError();
    }

    @Override
    public void checkPhoneSuccess(CheckRechargeBean checkRechargeBean) {
        // Passes the check result on without calling hideProgress.
        view.onCheckPhoneSuccess(checkRechargeBean);
    }

    @Override
    public void networkError() {
        view.hideProgress();
        view.onNetworkError();
    }

    @Override
    public void checkOrderSuccess(QuickOrderBean quickOrderBean) {
        view.hideProgress();
        view.onCheckOrderSuccess(quickOrderBean);
    }
}
