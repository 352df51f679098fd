/*
 * Runs post, ask, merchant-comment and establishment-picture uploads inside a started Android
 * service. Callers use the static start methods, which pack a type code and the form values into
 * an Intent and start the service. onStartCommand has parseIntent copy those extras into fields,
 * then hands them to the PostPresenter call that matches the type. The presenter reports back
 * through the PostView methods, which turn progress and results into broadcasts for
 * PostBroadcastReceiver and for the screens that listen. A counter of running uploads lets the
 * service stop itself once that count returns to zero.
 */
package com.jaldato.nihao.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.jaldato.nihao.bean.Comment;
import com.jaldato.nihao.bean.Pictures;
import com.jaldato.nihao.bean.ShareParams;
import com.jaldato.nihao.bean.Status;
import com.jaldato.nihao.bean.gson.AskListBean;
import com.jaldato.nihao.bean.gson.PictureUploadBean;
import com.jaldato.nihao.presenter.PostPresenter;
import com.jaldato.nihao.presenter.impl.PostPresenterImpl;
import com.jaldato.nihao.ui.activity.AskListActivity;
import com.jaldato.nihao.ui.activity.BusinessDetailsActivity;
import com.jaldato.nihao.ui.activity.TopicLookActivity;
import com.jaldato.nihao.ui.fragment.HomeFragmentRevision;
import com.jaldato.nihao.ui.utils.PostBroadcastReceiver;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.view.PostView;

import java.util.ArrayList;
import java.util.List;

public class PostService extends Service implements PostView {
    private static final String TAG = "PostService";

    /**
     * Extra that holds one of the TYPE_ codes, which parseIntent and onStartCommand branch on; a
     * missing extra reads as 0, which matches no type, so nothing is sent.
     */
    private static final String KEY_TYPE = "com.jaldato.nihao.Type";

    // 问答相关的字段名
    private static final String KEY_ASK_CATEGORY_ID = "com.jaldato.nihao.askCategoryId";
    private static final String KEY_ASK_TITLE = "com.jaldato.nihao.askTitle";
    private static final String KEY_ASK_CONTENT = "com.jaldato.nihao.askContent";
    private static final String KEY_ASK_CITY_ID = "com.jaldato.nihao.askCityId";
    private static final String KEY_ASK_PICTURE_URL = "com.jaldato.nihao.askPictureUrl";

    //发帖相关字段名
    private static final String KEY_POST_CONTENT = "com.jaldato.nihao.postContent";
    private static final String KEY_POST_VISIBLE = "com.jaldato.nihao.postVisible";
    private static final String KEY_POST_PICTURE = "com.jaldato.nihao.postPicture";
    private static final String KEY_POST_LOCATION = "com.jaldato.nihao.postLocation";
    private static final String KEY_TOPIC = "com.hzbr.nihao.topic";
    private static final String KEY_SHARE = "com.hzbr.nihao.share";

    //发表商家评论相关字段名
    private static final String KEY_MERCHANT_ID = "com.jaldato.nihao.merchantID";
    private static final String KEY_MERCHANT_COMMENT_RATING = "com.jaldato.nihao.merchantCommentRating";
    private static final String KEY_MERCHANT_COMMENT_CONTENT = "com.jaldato.nihao.merchantCommentContent";
    private static final String KEY_MERCHANT_COMMENT_PER_PERSON =
            "com.jaldato.nihao.merchantCommentPerPerson";
    private static final String KEY_MERCHANT_COMMENT_PICTURE =
            "com.jaldato.nihao.merchantCommentPicture";

    /**
     * Type codes written by the start methods under KEY_TYPE; each one selects which group of
     * fields parseIntent fills and which presenter call onStartCommand makes.
     */
    private static final int TYPE_POST = 0x1;
    private static final int TYPE_ASK = 0x2;
    private static final int TYPE_MERCHANT_COMMENT = 0x3;
    private static final int TYPE_ESTABLISHMENT_PICTURES = 0x4;

    /**
     * Created on the first non-null intent and reused for every later command, so one presenter
     * serves all uploads of this service instance; it is released in onDestroy.
     */
    private PostPresenter presenter;

    /**
     * Type of the latest start command; each new intent overwrites it and the fields for that
     * type, so later broadcasts carry the text of the most recent command.
     */
    private int type;

    // Uploads that have shown progress and not yet hidden it.
    private int runningUploads;

    // 问答相关字段
    private int askCategoryId;
    private int askCityId;
    private String askTitle;
    private String askContent;
    private ArrayList<String> askPictureUrls;

    //发帖相关字段
    private String postContent;
    private int postVisible;
    private ArrayList<String> postPictures;
    private String postLocation;
    private String topic;
    private ShareParams shareParams;

    //发表商家评论相关字段
    private int merchantId;
    private int merchantCommentRating;
    private String merchantCommentContent;
    private String merchantCommentPerPerson;
    private ArrayList<String> merchantCommentPictures;

    //添加商家时上传的图片
    private ArrayList<String> establishmentPictures;


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // parseIntent must run first, because it creates the presenter and fills the fields that
        // the dispatch below reads.
        parseIntent(intent);

        if (presenter != null) {
            if (type == TYPE_POST) {
                // Each branch checks its required values before sending; an ask with category 0 or
                // a null title, for example, is simply not passed to the presenter.
                if (postContent != null) {
                    presenter.post(postContent, postPictures, postVisible, postLocation, topic, shareParams, 0L, 0L);
                }
            } else if (type == TYPE_ASK) {
                if (askCategoryId != 0 && askTitle != null && askContent != null) {
                    presenter.publicAsk(askCategoryId, askTitle, askContent, askCityId, askPictureUrls);
                }
            } else if (type == TYPE_MERCHANT_COMMENT) {
                if (merchantId != 0 && merchantCommentContent != null &&
                        merchantCommentPerPerson != null) {
                    presenter.sendMerchantComment(merchantId, merchantCommentRating,
                            merchantCommentContent, merchantCommentPerPerson, merchantCommentPictures);
                }
            } else if (type == TYPE_ESTABLISHMENT_PICTURES) {
                // Establishment pictures are sent without any check, so a null list reaches the
                // presenter as it is.
                presenter.postForAddEstablishment(establishmentPictures);
            }
        }

        // The base Service returns START_STICKY, so the system may restart a killed service and
        // deliver a null intent, which is the case parseIntent handles first.
        return super.onStartCommand(intent, flags, startId);
    }

    private void parseIntent(Intent intent) {
        // With no intent there is nothing to read, so a failure broadcast goes out carrying
        // whatever post text the fields still hold (null on a fresh instance), and the service
        // asks to stop.
        if (intent == null) {
            PostBroadcastReceiver.sendPostBroadcast(this, postContent, PostBroadcastReceiver.STATUS_FAILURE, false);
            stopSelf();
        } else {
            if (presenter == null) {
                presenter = new PostPresenterImpl(this);
            }

            // Only the fields of the matching type are overwritten; the fields of other types keep
            // the values from earlier commands.
            type = intent.getIntExtra(KEY_TYPE, 0);
            if (type == TYPE_POST) {
                postContent = intent.getStringExtra(KEY_POST_CONTENT);
                postVisible = intent.getIntExtra(KEY_POST_VISIBLE, 0);
                postPictures = intent.getStringArrayListExtra(KEY_POST_PICTURE);
                postLocation = intent.getStringExtra(KEY_POST_LOCATION);
                topic = intent.getStringExtra(KEY_TOPIC);
                shareParams = intent.getParcelableExtra(KEY_SHARE);
            } else if (type == TYPE_ASK) {
                askCategoryId = intent.getIntExtra(KEY_ASK_CATEGORY_ID, 0);
                askCityId = intent.getIntExtra(KEY_ASK_CITY_ID, 0);
                askTitle = intent.getStringExtra(KEY_ASK_TITLE);
                askContent = intent.getStringExtra(KEY_ASK_CONTENT);
                askPictureUrls = intent.getStringArrayListExtra(KEY_ASK_PICTURE_URL);
            } else if (type == TYPE_MERCHANT_COMMENT) {
                merchantId = intent.getIntExtra(KEY_MERCHANT_ID, 0);
                merchantCommentRating = intent.getIntExtra(KEY_MERCHANT_COMMENT_RATING, 0);
                merchantCommentContent = intent.getStringExtra(KEY_MERCHANT_COMMENT_CONTENT);
                merchantCommentPerPerson = intent.getStringExtra(KEY_MERCHANT_COMMENT_PER_PERSON);
                merchantCommentPictures = intent.getStringArrayListExtra(KEY_MERCHANT_COMMENT_PICTURE);
            } else if (type == TYPE_ESTABLISHMENT_PICTURES) {
                // Establishment pictures reuse the post picture key, which matches what
                // startEstablishmentPictures writes.
                establishmentPictures = intent.getStringArrayListExtra(KEY_POST_PICTURE);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void showProgress() {
        // Counted here and undone in hideProgress, so uploads started by successive commands keep
        // the service running until each of them has hidden its progress.
        runningUploads++;
        PostBroadcastReceiver.sendPostBroadcast(this, postContent, PostBroadcastReceiver.STATUS_SENDING, false);
    }

    @Override
    public void hideProgress() {
        // The service ends only once no other upload is still running.
        if (runningUploads > 0) {
            runningUploads--;
        }
        if (runningUploads == 0) {
            stopSelf();
        }
    }

    @Override
    public void onPostSuccess(Status status) {
        // A null status skips the screen broadcasts, but PostBroadcastReceiver still receives
        // success.
        if (status != null) {
            MyLog.e(TAG, "此类是onPostSuccess():" + status.toString());
            // Both the home feed and the topic screen receive the new status, so each can show it.
            HomeFragmentRevision.broadcastPostSuccess(this, status);
            TopicLookActivity.broadcastPostSuccess(this, status);
        }
        PostBroadcastReceiver.sendPostBroadcast(this, postContent, PostBroadcastReceiver.STATUS_SUCCESS, false);
    }

    @Override
    public void onPostAskSuccess(AskListBean.ResultEntity.RowsEntity rowsEntity) {
        if (rowsEntity != null)
            AskListActivity.broadcastAskItem(this, rowsEntity);

        // For an ask, the broadcast carries the ask's text.
        PostBroadcastReceiver.sendPostBroadcast(this, askContent, PostBroadcastReceiver.STATUS_SUCCESS, false);
    }

    @Override
    public void onSendMerchantCommentSuccess(Comment comment) {
        if (comment != null)
            BusinessDetailsActivity.broadcastComment(this, comment);

        // The broadcast identifies the merchant comment by its text.
        PostBroadcastReceiver.sendPostBroadcast(this, merchantCommentContent, PostBroadcastReceiver.STATUS_SUCCESS, false);
    }

    @Override
    public void onPostPicsForAddEstablishmentSuccess(PictureUploadBean bean) {
        Log.e("POST SERVICE", "发送上传成功广播");
        // The result for the add-establishment screen goes out as a local broadcast under this
        // action, with post_status set to success or failed.
        Intent intent = new Intent("android.com.PURELY_UPLOAD_PICTURE");
        StringBuilder sb = new StringBuilder();
        List<Pictures> lists = bean.getResult().getItems();
        // Joins the picture ids with commas and no trailing comma: ids 5, 7 and 9 give "5,7,9", a
        // single id 5 gives "5", and an empty list gives an empty string.
        for (int i = 0; i < lists.size(); i++) {
            if (i < lists.size() - 1) {
                sb.append(lists.get(i).getPicture_id() + ",");
            } else if (i == lists.size() - 1) {
                sb.append(lists.get(i).getPicture_id());
            }
        }
        intent.putExtra("picture_id", sb.toString());
        intent.putExtra("post_status", "success");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onPostPicsForAddEstablishmentFailed() {
        Intent intent = new Intent("android.com.PURELY_UPLOAD_PICTURE");
        intent.putExtra("post_status", "failed");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onPostError() {
        // Every presenter error reports failure using the post text field.
        PostBroadcastReceiver.sendPostBroadcast(this, postContent, PostBroadcastReceiver.STATUS_FAILURE, false);
    }

    /**
     * Plain post without a topic or share parameters; those extras are left absent, so parseIntent
     * reads null for both and passes null on to the presenter.
     */
    public static void startPost(Context context, String content, int visibleScope, String location,
                                 ArrayList<String> pictureUrls) {
        Intent intent = new Intent(context, PostService.class);
        intent.putExtra(KEY_TYPE, TYPE_POST);
        intent.putExtra(KEY_POST_CONTENT, content);
        intent.putExtra(KEY_POST_VISIBLE, visibleScope);
        intent.putStringArrayListExtra(KEY_POST_PICTURE, pictureUrls);
        intent.putExtra(KEY_POST_LOCATION, location);

        context.startService(intent);
    }

    /**
     * Same as startPost, plus a topic and share parameters, which reach the presenter unchanged.
     */
    public static void startPostWithShare(Context context, String content, int visibleScope,
                                          String location, ArrayList<String> pictureUrls,
                                          String topic, ShareParams shareParams) {
        Intent intent = new Intent(context, PostService.class);
        intent.putExtra(KEY_TYPE, TYPE_POST);
        intent.putExtra(KEY_POST_CONTENT, content);
        intent.putExtra(KEY_POST_VISIBLE, visibleScope);
        intent.putStringArrayListExtra(KEY_POST_PICTURE, pictureUrls);
        intent.putExtra(KEY_POST_LOCATION, location);
        intent.putExtra(KEY_TOPIC, topic);
        intent.putExtra(KEY_SHARE, shareParams);

        context.startService(intent);
    }

    /**
     * Starts an ask upload; onStartCommand sends it only if categoryId is non-zero and both title
     * and content are non-null.
     */
    public static void startAsk(Context context, int categoryId, String title, String content,
                                int cityId, ArrayList<String> pictureUrls) {
        Intent intent = new Intent(context, PostService.class);
        intent.putExtra(KEY_TYPE, TYPE_ASK);
        intent.putExtra(KEY_ASK_CATEGORY_ID, categoryId);
        intent.putExtra(KEY_ASK_TITLE, title);
        intent.putExtra(KEY_ASK_CONTENT, content);
        intent.putExtra(KEY_ASK_CITY_ID, cityId);
        intent.putExtra(KEY_ASK_PICTURE_URL, pictureUrls);
        context.startService(intent);
    }

    /**
     * Starts a merchant comment; it is sent only if merchantId is non-zero and both content and
     * perPerson are non-null, while a rating of 0 is accepted.
     */
    public static void startMerchantComment(Context context, int merchantId, int rating, String content,
                                            String perPerson, ArrayList<String> pictures) {
        Intent intent = new Intent(context, PostService.class);
        intent.putExtra(KEY_TYPE, TYPE_MERCHANT_COMMENT);
        intent.putExtra(KEY_MERCHANT_ID, merchantId);
        intent.putExtra(KEY_MERCHANT_COMMENT_RATING, rating);
        intent.putExtra(KEY_MERCHANT_COMMENT_CONTENT, content);
        intent.putExtra(KEY_MERCHANT_COMMENT_PER_PERSON, perPerson);
        intent.putExtra(KEY_MERCHANT_COMMENT_PICTURE, pictures);
        context.startService(intent);
    }

    /**
     * Uploads pictures for adding an establishment; the outcome arrives as the
     * PURELY_UPLOAD_PICTURE local broadcast rather than a PostBroadcastReceiver status.
     */
    public static void startEstablishmentPictures(Context context, ArrayList<String> pictures) {
        Intent intent = new Intent(context, PostService.class);
        intent.putExtra(KEY_TYPE, TYPE_ESTABLISHMENT_PICTURES);
        intent.putStringArrayListExtra(KEY_POST_PICTURE, pictures);
        context.startService(intent);
    }
}
