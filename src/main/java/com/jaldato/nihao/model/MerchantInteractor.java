package com.jaldato.nihao.model;

import com.jaldato.nihao.model.listener.OnMerchantListener;

/**
 * 商家入驻数据交互类
 */
public interface MerchantInteractor {
    /**
     * 新的商家入住提交
     *
     * @param bizName
     * @param businessLicense
     * @param website
     * @param onMerchantListener
     */
    void upLoadMerchant(String bizName, String businessLicense, String website, OnMerchantListener onMerchantListener, int upload);

    /**
     * Release point for this instance.
     */
    void destroy();
}
