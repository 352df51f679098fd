/*
 * Sends the requests behind one post's discussion screen: loading a page of comments, adding a
 * comment or reply, fetching the post itself, and deleting a comment or the post. Each method
 * fills RequestParams with a server path and form fields, then posts them asynchronously with this
 * interactor as the request tag. An anonymous callback reports the result to the listener. A
 * transport failure, or a response whose code HttpUtils rejects, goes to the listener's matching
 * error method, and a null listener turns every callback into a no-op. destroy cancels the
 * requests tagged with this instance.
 */
package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.Comment;
import com.jaldato.nihao.bean.gson.AddCommentBean;
import com.jaldato.nihao.bean.gson.CommentListBean;
import com.jaldato.nihao.bean.gson.HomePostBean;
import com.jaldato.nihao.bean.gson.PictureUploadBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.HomeDiscussInteractor;
import com.jaldato.nihao.model.listener.OnHomeDiscussListener;
import com.jaldato.nihao.utils.UserPreferences;

/**
 * Keeps no fields; each call's arguments reach its callback as captured final parameters.
 */
public class HomeDiscussInteractorImpl implements HomeDiscussInteractor {
    @Override
    public void getDiscussList(final int page, final int sourceId, final OnHomeDiscussListener listener) {
        RequestParams requestParams = new RequestParams();
        requestParams.setPath("comment/getCustomerCommentList.shtml");
        // Each page carries the current user id and holds 20 rows; page is the caller's number and
        // is handed back unchanged to onGetDiscussListSuccess.
        requestParams.putParam("ci_id", UserPreferences.getCurrentUserId());
        requestParams.putParam("rows", 20);
        requestParams.putParam("page", page);
        requestParams.putParam("cmi_source_id", sourceId);
        // Source type 1 with sourceId selects the comments attached to that post, while addComment
        // uses type 2 for replies.
        requestParams.putParam("cmi_source_type", 1);
        OkHttpClientManager.postParamsAsync(requestParams, this, CommentListBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object response) {
                handleDiscussList((CommentListBean) response);
            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onGetDiscussListError();
                }
            }

            // Only a success code according to HttpUtils reaches onGetDiscussListSuccess; any
            // other code goes to the same error method as a transport failure.
            public void handleDiscussList(final CommentListBean bean) {
                if (listener != null) {
                    if (HttpUtils.isSuccessCode(bean.getCode())) {
                        listener.onGetDiscussListSuccess(page, bean);
                    } else {
                        listener.onGetDiscussListError();
                    }
                }
            }
        });
    }

    @Override
    public void destroy() {
        // Every method here posts with this instance as the tag, so this one call cancels all of
        // them.
        OkHttpClientManager.cancelRequest(this);
    }

    @Override
    public void addComment(String content, boolean isReply, final int finalSourceId, int ciId, final int finalSourceCiId, final int sourceId, int sourceCiId, final int position, final OnHomeDiscussListener listener) {
        RequestParams requestParams = new RequestParams();
        requestParams.setPath("comment/addComment.shtml");
        requestParams.putParam("cmi_info", (Object) content);
        requestParams.putParam("cmi_ci_id", ciId);
        requestParams.putParam("cmi_final_source_ci_id", finalSourceCiId);
        requestParams.putParam("cmi_final_source_id", finalSourceId);
        // A reply targets the comment being answered. With finalSourceId 42 and sourceId 7, a
        // reply sends cmi_source_id 7 with type 2, while a top-level comment sends 42 with type 1
        // and the post author's id.
        if (isReply) {
            requestParams.putParam("cmi_source_type", 2);
            requestParams.putParam("cmi_source_id", sourceId);
            requestParams.putParam("cmi_source_ci_id", sourceCiId);
        } else {
            requestParams.putParam("cmi_source_type", 1);
            requestParams.putParam("cmi_source_id", finalSourceId);
            requestParams.putParam("cmi_source_ci_id", finalSourceCiId);
        }
        // The final source is always sent as type 1, whatever the direct target is.
        requestParams.putParam("cmi_final_source_type", 1);

        OkHttpClientManager.postParamsAsync(requestParams, this, AddCommentBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object response) {
                handleAddComment((AddCommentBean) response);
            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    // position is passed back unchanged on failure as well as on success.
                    listener.onAddCommentError(position);
                }
            }

            public void handleAddComment(final AddCommentBean bean) {
                if (listener != null) {
                    if (HttpUtils.isSuccessCode(bean.getCode())) {
                        listener.onAddCommentSuccess(bean, position);
                    } else {
                        listener.onAddCommentError(position);
                    }
                }
            }
        });
    }

    @Override
    public void getPostDetail(int postId, int ciId, final OnHomeDiscussListener listener) {
        RequestParams requestParams = new RequestParams();
        requestParams.setPath("dynamic/getDynamicInfo.shtml");
        requestParams.putParam("cd_id", postId);
        requestParams.putParam("ci_id", ciId);
        OkHttpClientManager.postParamsAsync(requestParams, this, HomePostBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object response) {
                handlePostDetail((HomePostBean) response);
            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    // Code 1 marks a transport failure and code 2 a response the server rejected,
                    // so the listener can tell the two apart.
                    listener.onGetPostDetailError(1);
                }
            }

            public void handlePostDetail(final HomePostBean bean) {
                if (listener != null) {
                    if (HttpUtils.isSuccessCode(bean.getCode())) {
                        listener.onGetPostDetailSuccess(bean);
                    } else {
                        listener.onGetPostDetailError(2);
                    }
                }
            }
        });
    }

    @Override
    public void delComment(int finalSourceId, Comment comment, final int position, final OnHomeDiscussListener listener) {
        RequestParams requestParams = new RequestParams();
        requestParams.setPath("comment/deleteComment.shtml");
        requestParams.putParam("cmi_id", comment.getCmi_id());
        requestParams.putParam("cmi_ci_id", UserPreferences.getCurrentUserId());
        requestParams.putParam("cmi_source_type", 1);
        requestParams.putParam("cmi_final_source_id", finalSourceId);
        requestParams.putParam("cmi_final_source_type", 1);
        // A comment stored with source type 2 also gets cmi_source_type 2 put into the request.
        if (comment.getCmi_source_type() == 2) {
            requestParams.putParam("cmi_source_type", 2);
        }
        // The delete response is parsed as PictureUploadBean, and only its code is read.
        OkHttpClientManager.postParamsAsync(requestParams, this, PictureUploadBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object response) {
                handleDeleteComment((PictureUploadBean) response);
            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onDeleteCommentError();
                }
            }

            public void handleDeleteComment(final PictureUploadBean bean) {
                if (listener != null) {
                    if (HttpUtils.isSuccessCode(bean.getCode())) {
                        listener.onDeleteCommentSuccess(position);
                    } else {
                        listener.onDeleteCommentError();
                    }
                }
            }
        });
    }

    @Override
    public void delDynamic(final int dynamicId, final int position, final OnHomeDiscussListener listener) {
        RequestParams requestParams = new RequestParams();
        requestParams.setPath("dynamic/deleteDynamic.shtml");
        requestParams.putParam("cd_id", dynamicId);
        // The owner field comes from the current user id, not from a caller argument.
        requestParams.putParam("cd_ci_id", UserPreferences.getCurrentUserId());
        OkHttpClientManager.postParamsAsync(requestParams, this, PictureUploadBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object response) {
                handleDelDynamic((PictureUploadBean) response);
            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onDelDynamicError();
                }
            }

            public void handleDelDynamic(final PictureUploadBean bean) {
                if (listener != null) {
                    if (HttpUtils.isSuccessCode(bean.getCode())) {
                        listener.onDelDynamicSuccess(dynamicId, position);
                    } else {
                        listener.onDelDynamicError();
                    }
                }
            }
        });
    }
}
