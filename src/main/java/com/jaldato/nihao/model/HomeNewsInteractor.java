package com.jaldato.nihao.model;

import com.jaldato.nihao.bean.Comment;
import com.jaldato.nihao.model.listener.OnHomeNewsListener;

/**
 * The news list takes only a page. The discuss list needs newsId as well. addComment puts isAnon
 * between the ids, and delComment passes the list position with the comment.
 */
public interface HomeNewsInteractor {
    /**
     * 获取推送新闻列表
     * @param page
     * @param listener
     */
    void getNewsList(int page, OnHomeNewsListener listener);

    /**
     * 获取新闻跟帖列表
     * @param newsId
     * @param page
     * @param listener
     */
    void getNewsDiscussList(int newsId, int page, OnHomeNewsListener listener);

    /**
     * 提交跟帖
     * @param content
     * @param commentId
     * @param replyId
     * @param isAnon
     * @param userId
     * @param publishType
     * @param bearer
     * @param listener
     */
    void addComment(String content, int commentId, int replyId, boolean isAnon, int userId, int publishType, int bearer, OnHomeNewsListener listener);

    /**
     * 删除新闻详情中的跟帖
     * @param newsId
     * @param comment
     * @param position
     * @param listener
     */
    void delComment(int newsId, Comment comment, int position, OnHomeNewsListener listener);

    /**
     * 释放资源
     */
    void destroy();
}
