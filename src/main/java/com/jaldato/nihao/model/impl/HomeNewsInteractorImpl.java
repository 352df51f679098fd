/*
 * Sends the requests behind the news feed and its comment threads: a page of news, a page of
 * comments for one news item, adding a comment or reply, and deleting a comment. Each method fills
 * RequestParams with a path and form fields and posts them asynchronously, tagged with this
 * interactor. The listener's success method runs only when HttpUtils accepts the response code.
 * Any other code, or a transport failure, goes to the matching error method. A null listener makes
 * every callback a no-op, and destroy cancels all requests tagged with this instance.
 */
package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.Comment;
import com.jaldato.nihao.bean.gson.AddCommentBean;
import com.jaldato.nihao.bean.gson.CommentListBean;
import com.jaldato.nihao.bean.gson.HomeNewsBean;
import com.jaldato.nihao.bean.gson.PictureUploadBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.HomeNewsInteractor;
import com.jaldato.nihao.model.listener.OnHomeNewsListener;
import com.jaldato.nihao.utils.UserPreferences;

/**
 * Keeps no fields; each call's arguments reach its callback as captured final parameters.
 */
public class HomeNewsInteractorImpl implements HomeNewsInteractor {
    @Override
    public void getNewsList(int page, final OnHomeNewsListener listener) {
        RequestParams requestParams = new RequestParams();
        requestParams.setPath("news/getNewsList.shtml");
        // Each news page holds 20 rows and carries the current user id.
        requestParams.putParam("rows", 20);
        requestParams.putParam("ci_id", UserPreferences.getCurrentUserId());
        requestParams.putParam("page", page);
        OkHttpClientManager.postParamsAsync(requestParams, this, HomeNewsBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object response) {
                handleNewsList((HomeNewsBean) response);
            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onGetNewsListError();
                }
            }

            public void handleNewsList(final HomeNewsBean bean) {
                if (listener != null) {
                    if (HttpUtils.isSuccessCode(bean.getCode())) {
                        listener.onGetNewsListSuccess(bean);
                    } else {
                        listener.onGetNewsListError();
                    }
                }
            }
        });
    }

    @Override
    public void destroy() {
        // Cancels every request these methods posted, because each one passes this as the tag.
        OkHttpClientManager.cancelRequest(this);
    }

    @Override
    public void getNewsDiscussList(final int page, final int sourceId, final OnHomeNewsListener listener) {
        RequestParams requestParams = new RequestParams();
        requestParams.setPath("comment/getCustomerCommentList.shtml");
        requestParams.putParam("rows", 20);
        requestParams.putParam("page", page);
        requestParams.putParam("cmi_source_id", sourceId);
        // Source type 3 selects the comments on a news item. The post discussion list uses type 1
        // and sends no cmi_recursive_type, while this request always sends it as 1.
        requestParams.putParam("cmi_source_type", 3);
        requestParams.putParam("cmi_recursive_type", 1);
        requestParams.putParam("ci_id", UserPreferences.getCurrentUserId());
        OkHttpClientManager.postParamsAsync(requestParams, this, CommentListBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object response) {
                handleNewsDiscuss((CommentListBean) response);
            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onGetNewsDiscussListError();
                }
            }

            public void handleNewsDiscuss(final CommentListBean bean) {
                if (listener != null) {
                    if (HttpUtils.isSuccessCode(bean.getCode())) {
                        // page is handed back unchanged, so the listener receives the number it
                        // asked for along with the rows.
                        listener.onGetNewsDiscussListSuccess(page, bean);
                    } else {
                        listener.onGetNewsDiscussListError();
                    }
                }
            }
        });
    }

    @Override
    public void addComment(final String content, int ciId, final int finalSourceId, boolean isReply, int sourceCiId, final int sourceId, final int position, final OnHomeNewsListener listener) {
        RequestParams requestParams = new RequestParams();
        requestParams.setPath("comment/addComment.shtml");
        requestParams.putParam("cmi_info", (Object) content);
        requestParams.putParam("cmi_ci_id", ciId);
        requestParams.putParam("cmi_final_source_id", finalSourceId);
        // A reply targets comment sourceId with type 2 and its author sourceCiId; otherwise the
        // news item itself is the target with type 3. With finalSourceId 15 and sourceId 4, a
        // reply sends cmi_source_id 4 and a top-level comment sends 15.
        if (isReply) {
            requestParams.putParam("cmi_source_type", 2);
            requestParams.putParam("cmi_source_id", sourceId);
            requestParams.putParam("cmi_source_ci_id", sourceCiId);
        } else {
            requestParams.putParam("cmi_source_type", 3);
            requestParams.putParam("cmi_source_id", finalSourceId);
        }
        // The final source is always the news item, with type 3.
        requestParams.putParam("cmi_final_source_type", 3);

        OkHttpClientManager.postParamsAsync(requestParams, this, AddCommentBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object response) {
                handleAddNewsComment((AddCommentBean) response);
            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onAddCommentError(position);
                }
            }

            public void handleAddNewsComment(final AddCommentBean bean) {
                if (listener != null) {
                    if (HttpUtils.isSuccessCode(bean.getCode())) {
                        // position is returned unchanged on both outcomes.
                        listener.onAddCommentSuccess(bean, position);
                    } else {
                        listener.onAddCommentError(position);
                    }
                }
            }
        });
    }

    @Override
    public void delComment(int finalSourceId, Comment comment, final int position, final OnHomeNewsListener listener) {
        RequestParams requestParams = new RequestParams();
        requestParams.setPath("comment/deleteComment.shtml");
        requestParams.putParam("cmi_id", comment.getCmi_id());
        requestParams.putParam("cmi_ci_id", UserPreferences.getCurrentUserId());
        requestParams.putParam("cmi_final_source_id", finalSourceId);
        requestParams.putParam("cmi_final_source_type", 3);
        requestParams.putParam("cmi_final_source_id", finalSourceId);
        requestParams.putParam("cmi_final_source_type", 3);
        // A comment stored with source type 2 is sent with type 2; any other stored type is sent
        // as 3, the news type used here.
        if (comment.getCmi_source_type() == 2) {
            requestParams.putParam("cmi_source_type", 2);
        } else {
            requestParams.putParam("cmi_source_type", 3);
        }

        // The delete response is parsed as PictureUploadBean, and only its code is read.
        OkHttpClientManager.postParamsAsync(requestParams, this, PictureUploadBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object response) {
                handleDeleteNewsComment((PictureUploadBean) response);
            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onDeleteCommentError();
                }
            }

            public void handleDeleteNewsComment(final PictureUploadBean bean) {
                if (listener != null) {
                    if (HttpUtils.isSuccessCode(bean.getCode())) {
                        // Only the success path carries position; onDeleteCommentError receives no
                        // arguments.
                        listener.onDeleteCommentSuccess(position);
                    } else {
                        listener.onDeleteCommentError();
                    }
                }
            }
        });
    }
}
