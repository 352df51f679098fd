package com.jaldato.nihao.model;

public interface RecommendedMerchantInteractor {
  /**
   * @param x            经度
   * @param y            纬度
   * @param cityId       城市ID
   * @param isMoreNumber 是否为更多(大于0是加载更多小于0是为更多)
   */
  public void getRecommendMerchantList(String x, String y, String cityId, int isMoreNumber);
}
