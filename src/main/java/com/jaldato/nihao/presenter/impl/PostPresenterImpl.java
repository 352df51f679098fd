/*
 * Publishes three kinds of user content: a status post, a question and a merchant comment. Each is
 * sent by first uploading pictures and then sending the text with the upload result. Each start
 * method saves its inputs in fields, shows progress and calls uploadPictures. onUploadSuccess
 * reads those fields to choose the publish request that follows, and the publish callbacks report
 * to the view and hide progress. Picture uploads for adding an establishment use separate
 * interactor calls and callbacks and show no progress.
 */
package com.jaldato.nihao.presenter.impl;

import com.jaldato.nihao.bean.Comment;
import com.jaldato.nihao.bean.ShareParams;
import com.jaldato.nihao.bean.Status;
import com.jaldato.nihao.bean.gson.AskListBean;
import com.jaldato.nihao.bean.gson.PictureUploadBean;
import com.jaldato.nihao.model.PostInteractor;
import com.jaldato.nihao.model.impl.PostInteractorImpl;
import com.jaldato.nihao.model.listener.OnPostListener;
import com.jaldato.nihao.presenter.PostPresenter;
import com.jaldato.nihao.view.PostView;

import java.util.ArrayList;
import java.util.List;

public class PostPresenterImpl implements OnPostListener, PostPresenter{

    private PostInteractor interactor;
    private PostView view;
    //for publiDynamic
    private String content;
    private int type;
    private long latitude,longitude;
    private String address;

    private ShareParams shareParams;
    private String tag;
    //for publish Ask
    private int askType;
    private String askTitle;
    private String askContent;
    private int askCategory;

    //send merchant comment
    private int merchantId;
    private String commentContent;
    private String commentTitle;
    private int orderId;

    public PostPresenterImpl(PostView view) {
        interactor = new PostInteractorImpl();
        this.view  = view;
    }

    @Override
    public void post(String content,List<String> pictures,int type, String tag, String address, ShareParams shareParams, long longitude, long latitude) {
        this.content = content;
        this.type = type;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.shareParams = shareParams;
        this.tag = tag;
        view.showProgress();
        // The text and other values wait in fields until the upload reports; onUploadSuccess then
        // sends them together with the uploaded picture data.
        interactor.uploadPictures(pictures,this);

    }

    @Override
    public void postForAddEstablishment(List<String> pictures) {
        // Unlike the three publish flows, this saves no fields and shows no progress; results come
        // back through the AddEstablishment callbacks.
        interactor.uploadPicturesForAddEstablishment(pictures,this);
    }

    @Override
    public void publicAsk(int publishType,String askTitle, String askContent,int askCategory,List<String> pics) {
        this.askType = publishType;
        this.askCategory = askCategory;
        this.askContent = askContent;
        this.askTitle = askTitle;
        view.showProgress();
        interactor.uploadPictures(pics,this);
    }

    @Override
    public void sendMerchantComment(int merchantId, int orderId, String commentContent, String commentTitle, ArrayList<String> pics) {
        this.merchantId = merchantId;
        this.orderId = orderId;
        this.commentContent = commentContent;
        this.commentTitle = commentTitle;
        view.showProgress();
        interactor.uploadPictures(pics,this);
    }

    @Override
    public void location() {

    }
    @Override
    public void destroy() {
        interactor.destroy();
    }

    @Override
    public void addLable(String type, String tag) {
        interactor.addLable(type,tag,this);
    }

    @Override
    public void onUploadSuccess(PictureUploadBean picturesBean) {

        // Chooses the follow-up request by checking fields in order. Non-null content selects the
        // status post. Otherwise a nonzero merchantId with non-null commentContent selects the
        // merchant comment. Otherwise nonzero askCategory and askType with non-null askContent
        // select the question. For example, after only sendMerchantComment(12, 3, "Good", "Title",
        // pics), content is null and merchantId is 12, so the comment is sent. When no check
        // passes, no further request is sent.
        if(content != null)
        interactor.publicDynamic(content,picturesBean,address,shareParams,type,tag,longitude,latitude,this);
        else if(merchantId != 0 && commentContent != null)
        interactor.sendMerchantComment(merchantId,orderId, commentContent,commentTitle,picturesBean,this);
        else if(askCategory != 0 && askContent != null && askType != 0)
        interactor.publicAsk(askType,askTitle,askContent,askCategory,picturesBean,this);
    }

    @Override
    public void onUploadError() {
        // A failed upload ends the flow here with the same view error the publish step uses, so
        // the view gets onPostError either way.
        view.hideProgress();
        view.onPostError();
    }

    @Override
    public void onPublicSuccess(Status status) {
        // On success the view receives the result before progress is hidden; the error paths hide
        // progress first.
        view.onPostSuccess(status);
        view.hideProgress();
    }

    @Override
    public void onPublicError() {
        view.hideProgress();
        view.onPostError();
    }

    @Override
    public void onPublicAskSuccess(AskListBean.ResultEntity.RowsEntity rows) {
        view.onPostAskSuccess(rows);
        view.hideProgress();
    }

    @Override
    public void onSendMerchantCommentSuccess(Comment comment) {
        view.onSendMerchantCommentSuccess(comment);
        view.hideProgress();
    }

    @Override
    public void onUploadForAddEstablishmentSuccess(PictureUploadBean picturesBean) {
        view.onPostPicsForAddEstablishmentSuccess(picturesBean);
    }

    @Override
    public void onUploadForAddEstablishmentFailed() {
        view.onPostPicsForAddEstablishmentFailed();
    }
}
