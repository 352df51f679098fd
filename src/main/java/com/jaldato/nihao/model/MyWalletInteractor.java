package com.jaldato.nihao.model;

import com.jaldato.nihao.model.listener.OnGetMyWalletListener;

/**
 * isHidden is an int. orderType is a String holding 0 public, 1 ding-dong, or 2 in-app. makeOrder
 * takes the pay password.
 */
public interface MyWalletInteractor {
    /**
     * 获取用户余额
     * @param userId
     * @param isHidden
     * @param listener
     */
    void getUserAcount(int userId, int isHidden, OnGetMyWalletListener listener);

    /**
     * 验证订单类型
     * @param orderType
     * @param listener
     */
    void checkOrderType(String orderType, OnGetMyWalletListener listener);

    /**
     * 叮咚自定义商品支付
     * @param payPwd 支付密码
     * @param qrCodeId 商品ID
     * @param orderType 订单类型 0公共 1叮咚 2内购
     * @param quantity 商品数量
     * @param listener
     */
    void makeOrder(String payPwd, int qrCodeId, String orderType, int quantity, OnGetMyWalletListener listener);
}
