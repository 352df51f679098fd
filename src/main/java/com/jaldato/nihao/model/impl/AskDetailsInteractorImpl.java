/*
 * Wraps the server calls of one ask detail screen. Each method builds a RequestParams with a path
 * and form keys, posts it through OkHttpClientManager.postParamsAsync with this object as the tag,
 * and reports to an OnAskDetailsListener. The askId and answerMode fixed at construction are the
 * only shared state, and askId feeds every request except deleteAskItem, which takes its own id.
 * Each callback casts the parsed bean and treats it as success only when HttpUtils.isSuccessCode
 * accepts its code; it does nothing when the listener is null. destroy cancels whatever is still
 * in flight under this tag, so call it when the screen goes away.
 */
package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.Comment;
import com.jaldato.nihao.bean.gson.AddCommentBean;
import com.jaldato.nihao.bean.gson.AskDetailsBean;
import com.jaldato.nihao.bean.gson.CommentListBean;
import com.jaldato.nihao.bean.gson.PictureUploadBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.AskDetailsInteractor;
import com.jaldato.nihao.model.listener.OnAskDetailsListener;
import com.jaldato.nihao.utils.UserPreferences;

public class AskDetailsInteractorImpl implements AskDetailsInteractor {

    /**
     * Id of the ask this instance serves; it is sent as aki_id, cmi_source_id or
     * cmi_final_source_id depending on the request.
     */
    private final int askId;
    /**
     * Chooses which comment thread getAskCommentList asks for; no other method reads it.
     */
    private final boolean answerMode;

    public AskDetailsInteractorImpl(int askId, boolean answerMode) {
        this.askId = askId;
        this.answerMode = answerMode;
    }

    @Override
    public void getAskDetails(final OnAskDetailsListener listener) {
        final RequestParams params = new RequestParams();
        params.setPath("askInfo/getAskInfo.shtml");
        params.putParam("ci_id", UserPreferences.getCurrentUserId());
        params.putParam("aki_id", askId);
        // The cast in onResponse relies on this class argument, because the response is parsed as
        // AskDetailsBean. A non-success code reaches the same error callback as a network failure.
        OkHttpClientManager.postParamsAsync(params, this, AskDetailsBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object o) {
                handleResponse((AskDetailsBean) o);
            }

            @Override
            public void onFailure() {
                if (listener != null)
                    listener.onGetAskDetailsError();
            }

            public void handleResponse(AskDetailsBean bean) {
                if (listener != null) {
                    if (HttpUtils.isSuccessCode(bean.getCode())) {
                        listener.onGetAskDetailsSuccess(bean);
                    } else {
                        listener.onGetAskDetailsError();
                    }
                }
            }
        });
    }

    @Override
    public void getAskCommentList(int page, final OnAskDetailsListener listener) {
        final RequestParams params = new RequestParams();
        params.setPath("comment/getCustomerCommentList.shtml");
        params.putParam("ci_id", UserPreferences.getCurrentUserId());
        params.putParam("cmi_source_id", askId);
        // Pages hold 20 comments, and the caller's page number is passed through unchanged.
        params.putParam("rows", 20);
        // The two keys always switch together: answerMode true sends source type 4 and recursive
        // type 2, and false sends 2 and 1.
        params.putParam("cmi_source_type", answerMode ? 4 : 2);
        params.putParam("cmi_recursive_type", answerMode ? 2 : 1);
        params.putParam("page", page);
        OkHttpClientManager.postParamsAsync(params, this, CommentListBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object o) {
                handleResponse((CommentListBean) o);
            }

            @Override
            public void onFailure() {
                if (listener != null)
                    listener.onGetAskCommentListError();
            }

            public void handleResponse(CommentListBean bean) {
                if (listener != null) {
                    if (HttpUtils.isSuccessCode(bean.getCode())) {
                        listener.onGetAskCommentListSuccess(bean);
                    } else {
                        listener.onGetAskCommentListError();
                    }
                }
            }
        });
    }

    @Override
    public void sendComment(String content, boolean isReply, int replyId,
                            final int sourceCiId, final int position, final int pageIndex, final OnAskDetailsListener listener) {
        final RequestParams params = new RequestParams();
        params.setPath("comment/addComment.shtml");
        params.putParam("cmi_info", (Object) content);
        params.putParam("cmi_ci_id", UserPreferences.getCurrentUserId());
        // sourceCiId is sent exactly as given, while the author in cmi_ci_id is always the current
        // user.
        params.putParam("cmi_source_ci_id", sourceCiId);
        // The final source is always this ask with type 4, whether or not the comment is a reply;
        // only cmi_source_id and cmi_source_type change below.
        params.putParam("cmi_final_source_id", askId);
        params.putParam("cmi_final_source_type", 4);
        // A reply points at replyId with type 2, so isReply true with replyId 57 sends
        // cmi_source_id 57. Otherwise replyId is ignored and the comment attaches to askId with
        // type 4.
        if (isReply) {
            params.putParam("cmi_source_id", replyId);
            params.putParam("cmi_source_type", 2);
        } else {
            params.putParam("cmi_source_id", askId);
            params.putParam("cmi_source_type", 4);
        }
        // position and pageIndex are never sent to the server. They are only passed back to both
        // listener callbacks, so the caller can find the row it added.
        OkHttpClientManager.postParamsAsync(params, this, AddCommentBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object o) {
                handleResponse((AddCommentBean) o);
            }

            @Override
            public void onFailure() {
                if (listener != null)
                    listener.onSendCommentError(position, pageIndex);
            }

            public void handleResponse(AddCommentBean bean) {
                if (listener != null) {
                    if (HttpUtils.isSuccessCode(bean.getCode())) {
                        listener.onSendCommentSuccess(bean, position, pageIndex);
                    } else {
                        listener.onSendCommentError(position, pageIndex);
                    }
                }
            }
        });
    }

    @Override
    public void deleteComment(final Comment comment, final int position, final OnAskDetailsListener listener) {
        final RequestParams params = new RequestParams();
        params.setPath("comment/deleteComment.shtml");
        params.putParam("cmi_id", comment.getCmi_id());
        params.putParam("cmi_ci_id", UserPreferences.getCurrentUserId());
        params.putParam("cmi_final_source_id", askId);
        params.putParam("cmi_final_source_type", 4);
        // Only a stored source type of 2 is sent as is; any other value, for example 3, is sent as
        // 4.
        if (comment.getCmi_source_type() == 2) {
            params.putParam("cmi_source_type", 2);
        } else {
            params.putParam("cmi_source_type", 4);
        }
        // The reply is parsed as CommentListBean, but only its code is read. On success the
        // listener gets back the same comment and position that were passed in.
        OkHttpClientManager.postParamsAsync(params, this, CommentListBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object o) {
                handleResponse((CommentListBean) o);
            }

            @Override
            public void onFailure() {
                if (listener != null)
                    listener.onDeleteCommentError();
            }

            public void handleResponse(CommentListBean bean) {
                if (listener != null) {
                    if (HttpUtils.isSuccessCode(bean.getCode())) {
                        listener.onDeleteCommentSuccess(comment, position);
                    } else {
                        listener.onDeleteCommentError();
                    }
                }
            }
        });
    }

    @Override
    public void setBeatAnswer(int best, final OnAskDetailsListener listener) {
        final RequestParams params = new RequestParams();
        params.setPath("askInfo/setBeatReturn.shtml");
        // best is sent as aki_best for this ask. The reply is parsed as PictureUploadBean only so
        // its code can be read.
        params.putParam("aki_id", askId);
        params.putParam("aki_best", best);
        OkHttpClientManager.postParamsAsync(params, this, PictureUploadBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object o) {
                handleResponse((PictureUploadBean) o);
            }

            @Override
            public void onFailure() {
                if (listener != null)
                    listener.onSetBeatAnswerError();
            }

            public void handleResponse(PictureUploadBean bean) {
                if (listener != null) {
                    if (HttpUtils.isSuccessCode(bean.getCode())) {
                        listener.onSetBeatAnswerSuccess();
                    } else {
                        listener.onSetBeatAnswerError();
                    }
                }
            }
        });
    }

    @Override
    public void deleteAskItem(int askItemId, final OnAskDetailsListener listener) {
        final RequestParams params = new RequestParams();
        params.setPath("askInfo/deleteAsk.shtml");
        // Uses the askItemId argument rather than the askId field, so one instance can delete any
        // ask by its id.
        params.putParam("aki_id", askItemId);
        params.putParam("ci_id", UserPreferences.getCurrentUserId());
        OkHttpClientManager.postParamsAsync(params, this, AddCommentBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object o) {
                handleResponse((AddCommentBean) o);
            }

            @Override
            public void onFailure() {
                if (listener != null)
                    listener.onDeleteAskItemError();
            }

            public void handleResponse(AddCommentBean bean) {
                if (listener != null) {
                    if (HttpUtils.isSuccessCode(bean.getCode())) {
                        listener.onDeleteAskItemSuccess();
                    } else {
                        listener.onDeleteAskItemError();
                    }
                }
            }
        });
    }

    @Override
    public void destroy() {
        // Cancels by the tag this, which is the same object every method above passes to
        // postParamsAsync.
        OkHttpClientManager.cancelRequest(this);
    }
}
