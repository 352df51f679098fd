/*
 * Callbacks that hand a posting screen its outcomes: a published status, uploaded establishment
 * pictures, a sent merchant comment or a posted question, plus failure signals for posting and
 * upload.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.Comment;
import com.jaldato.nihao.bean.Status;
import com.jaldato.nihao.bean.gson.AskListBean;
import com.jaldato.nihao.bean.gson.PictureUploadBean;

public interface PostView extends BaseView {
    void onPostSuccess(Status status);

    void onPostError();

    void onPostPicsForAddEstablishmentSuccess(PictureUploadBean bean);

    void onPostPicsForAddEstablishmentFailed();

    void onSendMerchantCommentSuccess(Comment comment);

    void onPostAskSuccess(AskListBean.ResultEntity.RowsEntity bean);
}
