/*
 * Callbacks for posting flows: picture upload, publishing a Status, sending a merchant Comment,
 * publishing an ask, and a separate upload path for adding an establishment.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.Comment;
import com.jaldato.nihao.bean.Status;
import com.jaldato.nihao.bean.gson.AskListBean;
import com.jaldato.nihao.bean.gson.PictureUploadBean;

public interface OnPostListener {

    void onUploadSuccess(PictureUploadBean pictureUploadBean);

    void onUploadError();

    void onPublicSuccess(Status status);

    void onPublicError();

    void onSendMerchantCommentSuccess(Comment comment);

    /**
     * Only the upload, publish and establishment-upload paths have failure callbacks; the merchant
     * comment and the ask report success only.
     */
    void onPublicAskSuccess(AskListBean.ResultEntity.RowsEntity askBean);

    void onUploadForAddEstablishmentSuccess(PictureUploadBean pictureUploadBean);

    void onUploadForAddEstablishmentFailed();
}
