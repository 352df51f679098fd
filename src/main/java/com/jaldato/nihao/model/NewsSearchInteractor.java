package com.jaldato.nihao.model;

/**
 * Neither page nor word comes back through a listener.
 */
public interface NewsSearchInteractor {
    /**
     * 请求搜索新闻的结果
     * @param page
     * @param word
     */
    void getNewsResultList(int page, String word);
}
