package com.jaldato.nihao.model;

import com.jaldato.nihao.model.listener.OnProductInfoListener;

/**
 * checkOrderType has the same signature as in MyWalletInteractor. quickOrder carries no pay
 * password, unlike makeOrder. productId is a String while qrCodeId is an int.
 */
public interface ProductInfoInteractor {
    /**
     * 验证电话号码
     * @param phoneNumber
     * @param areaCode
     * @param listener
     */
    void checkPhone(String phoneNumber, String areaCode, OnProductInfoListener listener);

    /**
     * 验证订单类型
     * @param orderType
     * @param listener
     */
    void checkOrderType(String orderType, OnProductInfoListener listener);

    /**
     * 产品购买
     * @param quantity 数量
     * @param qrCodeId 商品ID
     * @param name 用户名
     * @param phone 手机号
     * @param address 收获地址
     * @param listener
     */
    void quickOrder(int quantity, int qrCodeId, String name, String phone, String address, OnProductInfoListener listener);

    /**
     * 获取产品详情
     * @param productId
     * @param onProductInfoListener
     */
    void getProduct(String productId, OnProductInfoListener onProductInfoListener);

    /**
     * Release point for this instance.
     */
    void destroy();
}
