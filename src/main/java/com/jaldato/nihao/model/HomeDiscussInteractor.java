package com.jaldato.nihao.model;

import com.jaldato.nihao.bean.Comment;
import com.jaldato.nihao.model.listener.OnHomeDiscussListener;

/**
 * 首页跟帖页面数据交互类
 */

public interface HomeDiscussInteractor {
    /**
     * 获取帖子详情
     * @param postId
     * @param userId
     * @param listener
     */
    void getPostDetail(int postId, int userId, OnHomeDiscussListener listener);

    /**
     * 删除动态
     * @param pid
     * @param position
     * @param listener
     */
    void delDynamic(int pid, int position, OnHomeDiscussListener listener);
    /**
     * 获取跟帖列表
     * @param postId
     * @param page
     * @param listener
     */
    void getDiscussList(int postId, int page, OnHomeDiscussListener listener);

    /**
     * 提交跟帖
     * @param content
     * @param isAnon
     * @param postId
     * @param userId
     * @param publishType
     * @param publishId
     * @param bearer
     * @param listener
     */
    void addComment(String content, boolean isAnon, int postId,
                    int userId, int publishType, int publishId, int bearer, int previous, OnHomeDiscussListener listener);

    /**
     * 删除跟帖（在跟帖列表中删除）
     * @param postId
     * @param comment
     * @param position
     * @param listener
     */
    void delComment(int postId, Comment comment, int position, OnHomeDiscussListener listener);













    /**
     * 销毁
     */
    void destroy();
}
