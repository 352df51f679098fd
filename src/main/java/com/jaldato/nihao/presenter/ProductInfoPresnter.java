/*
 * Declares product lookup by id, a phone check, a quick order with quantity, product id and phone,
 * an order type check, and destroy.
 */
package com.jaldato.nihao.presenter;

public interface ProductInfoPresnter {
    void getProductInfo(String productId);

    void checkPhone(String number, String productId);

    void quickOrder(int quantity, int productId, String phoneNum, String userId, String headerName);

    void checkOrderType(String serviceName);

    void destroy();
}
