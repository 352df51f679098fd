/*
 * Fills Umeng share content for WeChat chats and WeChat Moments, and posts it. Each fill path
 * builds a WeiXinShareContent and a CircleShareContent with the same text, title, target URL and
 * image, and hands both to one shared UMSocialService. The fill paths are the three-argument
 * constructors, shareStatus, shareListingEvent and shareToWeChatAll. shareToWeChatSession and
 * shareToWeChatCircle then check for the client and post. With the Activity-only constructor,
 * callers set title, content and URL, then call shareToWeChatAll, and only after that
 * addCustomizedImage, which needs the content objects that shareToWeChatAll creates.
 */
package com.jaldato.nihao.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.Status;
import com.jaldato.nihao.bean.gson.BusinessDetailsBean;
import com.jaldato.nihao.bean.gson.ListingEnventDetailsBean;
import com.jaldato.nihao.http.HttpBitmapUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * 分享
 */
public class UmengShareUtils {

    /**
     * Every constructor obtains it under the descriptor "com.umeng.share", and all content and
     * posting go through it.
     */
    private final UMSocialService shareService;
    private Activity activity;
    /**
     * This field and weixinContent are set only by shareToWeChatAll; addCustomizedImage does
     * nothing while either of them is null.
     */
    private CircleShareContent circleContent;
    private WeiXinShareContent weixinContent;

    private UMImage shareImage;
    /**
     * The setters fill these and only shareToWeChatAll reads them; a null title becomes "NiHao"
     * there.
     */
    private String title, content, targetUrl;

    /**
     * Does not remove platforms or register WeChat; shareToWeChatAll does both before it sets
     * content.
     */
    public UmengShareUtils(Activity activity) {
        shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
        this.activity = activity;
    }

    /**
     * Removes Sina and Tencent, turns off the SDK toasts and registers WeChat before any content
     * is set. A null status makes shareStatus use its default text, title and URL.
     */
    public UmengShareUtils(Activity activity, ListingEnventDetailsBean bean, Status status) {
        shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
        this.activity = activity;
        shareService.getConfig().removePlatform(SHARE_MEDIA.SINA, SHARE_MEDIA.TENCENT);
        shareService.getConfig().closeToast();
        //设置微信AppID、appSecret
        registerWeChatHandler();
        if (status != null) {
            shareStatus(status);
        } else {
            shareStatus(status);
        }
    }

    /**
     * Builds the share from a merchant. The title is the merchant name, the text is the category
     * name followed by district and city, and the URL is the merchant page for the current user.
     * With no merchant info, the fixed defaults stay.
     */
    public UmengShareUtils(BusinessDetailsBean bean, Activity activity) {
        shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
        String title = "NiHao", content = "You Life To China", url = "http://www.share-home.example/";

        // bean.getResult() must not be null; only the merchant info inside it is null-checked.
        BusinessDetailsBean.ResultEntity.MerchantInfoEntity info = bean.getResult().getMerchantInfo();
        // The launcher icon is the image given to both platforms.
        UMImage image = new UMImage(activity, R.mipmap.ic_launcher); //分享图片
        // For example, mhi_id 12, category "Cafe", district "Chaoyang", city "Beijing" and current
        // user 34 give the text "Cafe\nChaoyang, Beijing" and a URL ending in
        // "action=pager&mhi_id=12&ci_id=34".
        if (info != null) {
            title = info.getMhi_name();
            // Only the first cover picture is fetched, and only when the list is non-empty;
            // getCover_pictures() must not return null.
            if (info.getCover_pictures().size() > 0) {
                String urlbitm = (info.getCover_pictures().get(0)).getPicture_original_network_url();
                HttpBitmapUtils.downloadBitmap(urlbitm);
            }
            //内容
            content = info.getMhi_mhc_name() + "\n" + info.getMhi_district_en() + ", " + info.getMhi_city_en();
            //网页地址
            url = "http://www.share-service.example/nihaoclient_05/merchantsInfo/getMerchantsInfoPager.shtml?" +
                    "action=pager&mhi_id=" + info.getMhi_id() + "&ci_id=" + UserPreferences.getCurrentUserId();
        }

        // Must be set before registerWeChatHandler, which builds its handlers from this field.
        this.activity = activity;
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        shareService.getConfig().removePlatform(SHARE_MEDIA.SINA, SHARE_MEDIA.TENCENT);
        shareService.getConfig().closeToast();
        //设置微信AppID、appSecret
        registerWeChatHandler();

        //内容
        weixinContent.setShareContent(content);
        //标题
        weixinContent.setTitle(title);
        //网页地址
        weixinContent.setTargetUrl(url);
        //分享图片
        weixinContent.setShareMedia(image);
        shareService.setShareMedia(weixinContent);

        //to wechat CircleShare
        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setShareContent(content);
        circleMedia.setTitle(title);
        circleMedia.setTargetUrl(url);
        circleMedia.setShareMedia(image);
        shareService.setShareMedia(circleMedia);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    /**
     * Swaps the image on both contents built by the last shareToWeChatAll. A null bitmap, or a
     * call made before shareToWeChatAll, changes nothing.
     */
    public void addCustomizedImage(Bitmap bitmap) {
        if (bitmap == null) return;
        if (weixinContent == null || circleContent == null) {
            return;
        }
        // The image is kept in shareImage, but the next shareToWeChatAll replaces it with the
        // launcher icon, so call this again after that.
        shareImage = new UMImage(activity, bitmap);
        weixinContent.setShareMedia(shareImage);
        circleContent.setShareMedia(shareImage);
        MyLog.e("addCustomizedImage", "addCustomizedImage");
    }

    /**
     * Rebuilds both contents from the fields set through setTitle, setContent and setTargetUrl,
     * with the launcher icon as the image. A null content or URL is passed on as is. A null title
     * is replaced by "NiHao", and the field keeps that value for later calls.
     */
    public void shareToWeChatAll() {
        shareImage = new UMImage(activity, R.mipmap.ic_launcher);
        if (title == null) title = "NiHao";
        weixinContent = new WeiXinShareContent();
        // Platform setup and WeChat registration happen here because the Activity-only constructor
        // skips them.
        shareService.getConfig().removePlatform(SHARE_MEDIA.SINA, SHARE_MEDIA.TENCENT);
        shareService.getConfig().closeToast();
        //设置微信AppID、appSecret
        registerWeChatHandler();
        //设置分享内容
        weixinContent.setShareContent(content);
        //设置title
        weixinContent.setTitle(title);
        //设置分享内容跳转URL
        weixinContent.setTargetUrl(targetUrl);
        //设置分享图片
        weixinContent.setShareMedia(shareImage);
        shareService.setShareMedia(weixinContent);

        circleContent = new CircleShareContent();
        //设置分享文字
        circleContent.setShareContent(content);
        //设置title
        circleContent.setTitle(title);
        //设置分享内容跳转URL
        circleContent.setTargetUrl(targetUrl);
        //设置分享图片
        circleContent.setShareMedia(shareImage);
        shareService.setShareMedia(circleContent);
    }

    private void shareStatus(Status status) {
        // Decodes the launcher icon with the activity's resources, so activity must not be null
        // here.
        UMImage image = new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher));
        String content = "NiHao\nYou Life in China", title = "NiHao - Share", url = "http://www.share-service.example";
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        if (status != null) {
            title = "@Nihao - Discover";
            content = status.getCi_nikename() + "\n" + status.getCd_date();
            url = "http://www.share-service.example/nihaoclient_05/dynamic/getDynamicInfoPager.shtml?cd_id=" +
                    status.getCd_id() + "&ci_id=" + UserPreferences.getCurrentUserId() + "&action=pager";
        }
        //设置分享文字
        weixinContent.setShareContent(content);
        //设置title
        weixinContent.setTitle(title);
        //设置分享内容跳转URL
        weixinContent.setTargetUrl(url);
        //设置分享图片
        weixinContent.setShareMedia(image);
        shareService.setShareMedia(weixinContent);

        CircleShareContent circleShareContent = new CircleShareContent();
        // 设置朋友圈分享内容
        circleShareContent.setShareContent(content);
        circleShareContent.setTitle(title);
        circleShareContent.setTargetUrl(url);
        circleShareContent.setShareMedia(image);
        shareService.setShareMedia(circleShareContent);
    }

    //分享Activity活动
    public void shareListingEvent(ListingEnventDetailsBean bean) {
        // With a bean, the text is city, time and address on three lines, the title is the event
        // title and the URL is the event page for the current user. With null, the text is "NiHao
        // Event" and the URL is empty. bean.getResult() must not be null whenever bean is not.
        UMImage image = new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher)); //分享图片
        String content = "NiHao Event", title = "NiHao", url = "";
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        if (bean != null) {
            ListingEnventDetailsBean.Gather evDetailsBean = bean.getResult();
            content = evDetailsBean.getAti_city() + "\n" + evDetailsBean.getAti_datetime() + "\n" + evDetailsBean.getAti_address();
            title = evDetailsBean.getAti_title();
            url = "http://www.share-service.example/nihaoclient_05/activityInfo/getActivityInfoById.shtml?ati_id=" +
                    evDetailsBean.getAti_id() + "&ci_id=" + UserPreferences.getCurrentUserId() + "&action=pager";
        }
        //设置分享文字
        weixinContent.setShareContent(content);
        //设置title
        weixinContent.setTitle(title);
        //设置分享内容跳转URL
        weixinContent.setTargetUrl(url);
        //设置分享图片
        weixinContent.setShareMedia(image);
        shareService.setShareMedia(weixinContent);

        CircleShareContent circleShareContent = new CircleShareContent();
        // 设置朋友圈分享内容
        circleShareContent.setShareContent(content);
        circleShareContent.setTitle(title);
        circleShareContent.setTargetUrl(url);
        circleShareContent.setShareMedia(image);
        shareService.setShareMedia(circleShareContent);
    }

    /**
     * 设置wechat application id
     */
    private void registerWeChatHandler() {
        // 添加微信平台
        String wechatId = "YOUR_WECHAT_APP_ID", wechatSecret = "YOUR_WECHAT_APP_SECRET";
        // Two handlers share one id and secret: this one for chats, and the next, with
        // setToCircle(true), for Moments. Both take the activity field, so it must be set first.
        UMWXHandler wxHandler = new UMWXHandler(activity, wechatId, wechatSecret);
        wxHandler.addToSocialSDK();
        // 添加微信朋友圈
        UMWXHandler wechatCircleHandler = new UMWXHandler(activity, wechatId, wechatSecret);
        wechatCircleHandler.setToCircle(true);
        wechatCircleHandler.addToSocialSDK();
    }

    /**
     * Posts the content last set for WeChat chats. If the client check fails, it shows the
     * not-installed toast instead. The listener does nothing on start or on completion, so no
     * result reaches the caller.
     */
    public void shareToWeChatSession() {
        boolean weiPaySupport = shareService.getConfig().getSsoHandler(10086).isClientInstalled();
        if (!weiPaySupport) {
            UserPreferences.ToastHelper.showToastRes(R.string.weixin_not_installed);
        } else {
            shareService.postShare(activity, SHARE_MEDIA.WEIXIN,
                    new SocializeListeners.SnsPostListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onComplete(SHARE_MEDIA share_media, int i, SocializeEntity socializeEntity) {

                        }
                    });
        }
    }

    /**
     * Same check and toast as shareToWeChatSession, but it posts the Moments content.
     */
    public void shareToWeChatCircle() {
        boolean weiPaySupport = shareService.getConfig().getSsoHandler(10086).isClientInstalled();
        if (!weiPaySupport) {
            UserPreferences.ToastHelper.showToastRes(R.string.weixin_not_installed);
        } else {
            shareService.postShare(activity, SHARE_MEDIA.WEIXIN_CIRCLE,
                    new SocializeListeners.SnsPostListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onComplete(SHARE_MEDIA share_media, int i, SocializeEntity socializeEntity) {

                        }
                    });
        }
    }

}
