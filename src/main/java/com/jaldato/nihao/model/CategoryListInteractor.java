package com.jaldato.nihao.model;

import com.jaldato.nihao.model.listener.OnRestaurantsFinishListener;

/**
 * initListData and requestListData take identical parameters in identical order. Only the method
 * chosen distinguishes them. adCode is an int here, though other interactors pass area codes as
 * Strings. Keep cateId the same across the condition and list calls.
 */
public interface CategoryListInteractor {
    /**
     * 拉取某一大致分类下查询及筛选条件
     * @param cateId 类型id
     */
    void requestQueryCondition(int cateId,OnRestaurantsFinishListener listener);

    /**
     * 列表数据
     * @param page
     * @param pageSize
     * @param cateId
     * @param adCode
     * @param order 排序
     * @param category 筛选类型
     * @param keyword 关键词
     * @param refuseCode 拒绝优惠
     * @param refuseReason 拒绝理由
     * @param listener
     */
    void initListData(int page, int pageSize, int cateId, int adCode, int order, int category,
                      String keyword,  int refuseCode, String refuseReason,OnRestaurantsFinishListener listener);
    /**
     * 列表数据
     * @param page
     * @param pageSize
     * @param cateId
     * @param adCode
     * @param order 排序
     * @param category 筛选类型
     * @param keyword 关键词
     * @param refuseCode 拒绝优惠
     * @param refuseReason 拒绝理由
     * @param listener
     */
    void requestListData(int page, int pageSize, int cateId, int adCode, int order, int category,
                         String keyword,  int refuseCode, String refuseReason,OnRestaurantsFinishListener listener);

    /**
     * 释放资源
     */
    void destroy();
}
