package com.jaldato.nihao.model;

import com.jaldato.nihao.bean.ShareParams;
import com.jaldato.nihao.bean.gson.PictureUploadBean;
import com.jaldato.nihao.model.listener.OnPostListener;

import java.util.List;

/**
 * The publish methods take a PictureUploadBean rather than local paths, so pictures go up through
 * uploadPictures or its establishment variant first. publicDynamic takes showTime then
 * DeadLineTime as longs before the listener. addLable passes userId as a String. Anonymity is an
 * int, and rating is a String.
 */
public interface PostInteractor {

    /**
     * 商户定位
     */
    void location();

    /**
     * 添加状态关键字
     *
     * @param userId
     * @param statusTag
     * @param listener
     */
    void addLable(String userId, String statusTag, OnPostListener listener);

    /**
     * 上传图片，获取服务上的返回路径
     *
     * @param imageUrls
     * @param listener
     */
    void uploadPictures(List<String> imageUrls, OnPostListener listener);

    /**
     * 上传版头图片，获取服务上的返回路径
     *
     * @param imageUrls
     * @param listener
     */
    void uploadPicturesForAddEstablishment(List<String> imageUrls, OnPostListener listener);


    /**
     * 发布提问
     *
     * @param categoryId
     * @param content
     * @param title
     * @param isAnonymous
     * @param pictureBean
     * @param listener
     */
    void publicAsk(int categoryId, String content, String title, int isAnonymous, PictureUploadBean pictureBean, OnPostListener listener);

    /**
     * 发表帖子
     *
     * @param content
     * @param pictureBean
     * @param location
     * @param transmitBean
     * @param shareStatus
     * @param statusTag
     * @param showTime
     * @param onEventListener
     * @param DeadLineTime
     */
    void publicDynamic(String content, PictureUploadBean pictureBean, String location,
                       ShareParams transmitBean, int shareStatus, String statusTag, long showTime, long DeadLineTime, OnPostListener onEventListener);

    /**
     * 评论商家
     *
     * @param pictureBean
     * @param listener
     */
    void sendMerchantComment(int merchantsId, int isAnonimous, String content, String rating, PictureUploadBean pictureBean, OnPostListener listener);

    /**
     * Release point for this instance.
     */
    void destroy();
}
