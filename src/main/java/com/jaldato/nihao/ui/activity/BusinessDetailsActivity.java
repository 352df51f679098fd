/*
 * Shows one merchant's detail screen: a business id comes from saved state or the launching
 * intent, and a presenter is asked for the details and for the first comment page, with results
 * returned through the BusinessDetailsView callbacks. A details success fills the adapter, builds
 * the cover-image slider, fills the share parameters and turns the toolbar's right icon into a
 * share action; comment successes append rows to the adapter. A receiver registered in onCreate
 * and unregistered in onDestroy appends comments that broadcastComment sends from other screens.
 * attachedActivity is nulled in onDestroy, so presenter callbacks that arrive afterwards skip all
 * view work.
 */
package com.jaldato.nihao.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldato.library.infiniteindicator.InfiniteIndicatorLayout;
import com.jaldato.library.infiniteindicator.slideview.BaseSliderView;
import com.jaldato.library.infiniteindicator.slideview.DefaultSliderView;
import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.Comment;
import com.jaldato.nihao.bean.Pictures;
import com.jaldato.nihao.bean.ShareParams;
import com.jaldato.nihao.bean.gson.BusinessDetailsBean;
import com.jaldato.nihao.bean.gson.CommentListBean;
import com.jaldato.nihao.presenter.BusinessDetailsPresenter;
import com.jaldato.nihao.presenter.impl.BusinessDetailsPresenterImpl;
import com.jaldato.nihao.ui.adapter.BusinessDetailsAdapter;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.ShareDialog;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.utils.UmengShareUtils;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.view.BusinessDetailsView;

import java.util.ArrayList;
import java.util.List;

public class BusinessDetailsActivity extends BaseActivity implements InfiniteIndicatorLayout.OnPageChangeListener, BusinessDetailsAdapter.OnItemChildClickListener, DefaultTitleView.OnClickIconListener, ShareDialog.OnShareClickListener, BusinessDetailsView {

    /**
     * Key used both by launch for the intent extra and by onSaveInstanceState, so one name serves
     * both sources read in onCreate.
     */
    public static final String EXTRA_BUSINESS_ID = "com.jaldato.nihao.businessId";

    /**
     * Key under which broadcastComment stores the Parcelable comment and the receiver reads it
     * back.
     */
    public static final String EXTRA_COMMENT = "com.jaldato.nihao.comment";

    public static final String ACTION_SEND_COMMENT_SUCCESS = "com.jaldato.nihao.sendMerchantCommentSuccessAction";

    /**
     * 当前Activity界面右侧点击事件标识
     */
    public static String currentAction;

    /**
     * 分享界面
     */
    public static final String ACTION_SHARE = "com.br.nihao.share";

    /**
     * Stays 0 when neither saved state nor the intent supplies an id, because getIntExtra falls
     * back to 0.
     */
    private int businessId;

    @InjectView(R.id.business_details_list)
    RecyclerView mRecyclerView;

    @InjectView(R.id.toolbar)
    DefaultTitleView toolbar;

    @InjectView(R.id.loading_pv)
    ProgressView pvLoading;

    @InjectView(R.id.loaded_failure_retry_btn)
    View btnRetry;

    /**
     * 底部添加评论
     */
    @InjectView(R.id.flAddReviewParent)
    View flAddReviewParent;

    @InjectView(R.id.business_details_header_image_num_tv)
    TextView tvImageIndicator;

    /**
     * Total cover pictures, used as the denominator of the "n/total" image indicator text.
     */
    private int imageCount;

    private SendCommentSuccessBroadcastReceiver receiver;

    /**
     * 当前页面（用于显示评论列表）
     */
    private int currentPage = 1;

    /**
     * Set to this in onCreate and nulled in onDestroy; the view callbacks test it to decide
     * whether touching views is still allowed.
     */
    private BusinessDetailsActivity attachedActivity;

    private BusinessDetailsPresenter presenter;
    private BusinessDetailsAdapter adapter;
    private InfiniteIndicatorLayout imageIndicatorLayout;
    /**
     * Created only in requestDetailsSuccess; the WeChat share callbacks use it, so they depend on
     * details having loaded first.
     */
    UmengShareUtils shareUtils;
    private ShareParams shareParams;

    /**
     * Appends a comment delivered by broadcastComment; broadcasts arriving while the adapter is
     * null or with a null intent are dropped.
     */
    class SendCommentSuccessBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (adapter != null && intent != null) {
                Comment comment = intent.getParcelableExtra(EXTRA_COMMENT);
                adapter.addComment(comment);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the id lets a recreated activity reload the same merchant from state, which
        // onCreate reads ahead of the intent.
        outState.putInt(EXTRA_BUSINESS_ID, businessId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_details);
        this.shareParams = new ShareParams();
        this.attachedActivity = this;

        // Injection must come before the toolbar and RecyclerView are used a few lines below, or
        // those fields would still be null.
        ButterKnife.inject(this);
        // Saved state wins over the intent, so a restored activity keeps the id it had even if the
        // intent differs.
        if (savedInstanceState != null) {
            businessId = savedInstanceState.getInt(EXTRA_BUSINESS_ID);
        } else if (getIntent() != null) {
            businessId = getIntent().getIntExtra(EXTRA_BUSINESS_ID, 0);
        }
        presenter = new BusinessDetailsPresenterImpl(this);
        toolbar.setOnClickIconListener(this);

        adapter = new BusinessDetailsAdapter(this);
        adapter.setOnItemChildClickListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        receiver = new SendCommentSuccessBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter(ACTION_SEND_COMMENT_SUCCESS);
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        registerReceiver(receiver, intentFilter);
        // Details and the comment list are requested one after the other without waiting, so their
        // success callbacks may arrive in either order.
        presenter.requestDetails(businessId);
        presenter.getMerchantCommentList(businessId, currentPage, 3);
    }

    @Override
    protected void onPause() {
        super.onPause();
        /** 暂停ImageIndicatorLayout的轮播线程 */
        if (imageIndicatorLayout != null) {
            imageIndicatorLayout.stopAutoScroll();
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void networkError() {
        // A network error only reveals the retry button; hiding the spinner is left to
        // hideProgress.
        if (attachedActivity != null) {
            if (btnRetry.getVisibility() == View.GONE || btnRetry.getVisibility() == View.INVISIBLE) {
                btnRetry.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void requestDetailsSuccess(BusinessDetailsBean bean) {
        MyLog.e("requestDetailsSuccess", "----------------------------->");
        if (attachedActivity != null) {
            toolbar.setRightImageResource(R.mipmap.icon_share);
            // currentAction is static, so the value set here is shared by every instance of this
            // screen.
            currentAction = ACTION_SHARE;
            shareUtils = new UmengShareUtils(bean, this);
            BusinessDetailsBean.ResultEntity.MerchantInfoEntity merchantInfoEntity = bean.getResult().getMerchantInfo();
            /*** 自定义分享参数 */
            if (merchantInfoEntity != null) {
                shareParams.setId(merchantInfoEntity.getMhi_id());
                shareParams.setImage(8);
                shareParams.setTitle(merchantInfoEntity.getMhi_name());
                // An English address "12 Main St" with city "Shanghai" gives the message "12 Main
                // St/Shanghai".
                shareParams.setMessage(merchantInfoEntity.getMhi_address_en() + "/" + merchantInfoEntity.getMhi_city());
            }
            // showProgress hid the list, so it is shown again here together with the bottom
            // add-review bar, which becomes visible only after details load.
            if (mRecyclerView.getVisibility() == View.INVISIBLE || mRecyclerView.getVisibility() == View.GONE) {
                mRecyclerView.setVisibility(View.VISIBLE);
                flAddReviewParent.setVisibility(View.VISIBLE);
            }
            BusinessDetailsBean.ResultEntity.MerchantInfoEntity merchantInfo = bean.getResult().getMerchantInfo();
            adapter.setBusinessDetails(bean);
            if (merchantInfo != null) {
                // With no cover pictures no slider is built, and the indicator text keeps whatever
                // visibility the layout gave it.
                if (merchantInfo.getCover_pictures() != null && merchantInfo.getCover_pictures().size() != 0) {
                    imageCount = merchantInfo.getCover_pictures().size();
                    /** 初始化图片类 */
                    imageIndicatorLayout = new InfiniteIndicatorLayout(this);
                    imageIndicatorLayout.init();
                    /** 请求商家图片 */
                    for (int i = 0; i < imageCount; i++) {
                        /** 设置图片集合 */
                        BusinessDetailsBean.ResultEntity.MerchantInfoEntity.CoverImage coverImage = merchantInfo.getCover_pictures().get(i);
                        DefaultSliderView defaultSliderView = new DefaultSliderView(this);
                        // The picture path from the bean is appended to a fixed host prefix to
                        // form the full image URL.
                        String url = "http://www.images-host.example/" + coverImage.getPicture_original_network_url();
                        defaultSliderView
                                .image(url)
                                .setScaleType(BaseSliderView.ScaleType.CenterCrop).setLoadingEnabled(true).errorImage(R.mipmap.img_picture_load_failed);
                        imageIndicatorLayout.addSlider(defaultSliderView);
                    }
                    // With auto-scroll stopped and infinite paging off, page positions run from 0
                    // to imageCount - 1, which onPageSelected turns directly into the indicator
                    // text.
                    imageIndicatorLayout.stopAutoScroll();
                    imageIndicatorLayout.setInfinite(false);
                    imageIndicatorLayout.setOnPageChangeListener(this);
                    adapter.setIndicatorLayout(imageIndicatorLayout);
                    // With 3 pictures the indicator starts at "1/3"; with a single picture it is
                    // hidden, since there is nothing to page through.
                    if (imageCount > 1) {
                        tvImageIndicator.setVisibility(View.VISIBLE);
                        tvImageIndicator.setText("1/" + imageCount);
                    } else {
                        tvImageIndicator.setVisibility(View.GONE);
                    }

                }
            }
        }
    }

    @Override
    public void onGetCommentListSuccess(CommentListBean bean) {
        if (attachedActivity != null) {
            // Empty or missing rows change nothing, and non-empty rows are appended to the adapter
            // rather than replacing earlier comments.
            if (bean.getResult() != null && bean.getResult().getRows() != null && bean.getResult().getRows().size() > 0) {
                List<Comment> commentBeans = bean.getResult().getRows();
                adapter.addComments(commentBeans);
            }
        }
    }

    @Override
    public void onGetCommentListError() {

    }

    @Override
    public void showProgress() {
        if (attachedActivity != null) {
            // The list is set INVISIBLE rather than GONE, so it keeps its layout space while the
            // spinner shows, and any earlier retry button is removed.
            if (pvLoading.getVisibility() == View.GONE || pvLoading.getVisibility() == View.INVISIBLE) {
                pvLoading.setVisibility(View.VISIBLE);
            }
            if (mRecyclerView.getVisibility() == View.VISIBLE) {
                mRecyclerView.setVisibility(View.INVISIBLE);
            }
            if (btnRetry.getVisibility() == View.VISIBLE) {
                btnRetry.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void hideProgress() {
        if (attachedActivity != null) {
            // Only the spinner is hidden here; the list becomes visible again only in
            // requestDetailsSuccess.
            if (pvLoading.getVisibility() == View.VISIBLE) {
                pvLoading.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.loaded_failure_retry_btn)
    public void onClickRetry() {
        // Retry re-requests only the details, not the comment list fetched in onCreate.
        presenter.requestDetails(businessId);
    }

    @Override
    public void onClickLeftIcon(View view) {
        finish();
    }

    @Override
    public void onClickRightIcon(View view) {
        // Only ACTION_SHARE opens the share dialog; any other value of currentAction does nothing.
        switch (currentAction) {
            case ACTION_SHARE:
                ShareDialog dialog = new ShareDialog(this);
                dialog.setShareClickListener(this);
                dialog.show();
                break;
        }
    }

    @Override
    public void onItemCallPhoneClick(BusinessDetailsBean bean) {
        BusinessDetailsBean.ResultEntity.MerchantInfoEntity merchantInfo = bean.getResult().getMerchantInfo();
        // Both numbers empty shows a toast; exactly one present dials it directly; both present,
        // e.g. tel "021-1234" and phone "138000", lets the user pick one from a dialog.
        boolean telEmpty = TextUtils.isEmpty(merchantInfo.getMhi_tel());
        boolean phoneEmpty = TextUtils.isEmpty(merchantInfo.getMhi_phone());
        if (telEmpty && phoneEmpty) {
            UserPreferences.ToastHelper.showToast("The telephone number is null");
        } else {
            String num = null;
            if (!telEmpty && phoneEmpty) {
                num = merchantInfo.getMhi_tel();
            } else if (!phoneEmpty && telEmpty) {
                num = merchantInfo.getMhi_phone();
            }
            if (num != null) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + num));
                // NEW_TASK is set on the dial intent, and DialPickedNumber sets the same flag.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                /** 弹窗选择拨号信息 */
                String[] items = {merchantInfo.getMhi_tel(), merchantInfo.getMhi_phone()};
                new MaterialDialog.Builder(this)
                        .items(items)
                        .itemColorRes(R.color.textPrimary)
                        .itemsCallback(new DialPickedNumber(this))
                        .show();
            }
        }
    }

    @Override
    public void onItemMerchantDiscountClick() {
        MerchantIntroductionActivity.start(this, businessId);
    }

    @Override
    public void onItemTaxiPrintoutClick(BusinessDetailsBean bean) {
        BusinessDetailsBean.ResultEntity.MerchantInfoEntity merchantInfo = bean.getResult().getMerchantInfo();
        // District and Chinese address are joined with no separator, and longitude is passed
        // before latitude.
        TaxiPrintoutActivity.start(this, merchantInfo.getMhi_district() + merchantInfo.getMhi_address_cn(), merchantInfo.getMhi_gpslong(), merchantInfo.getMhi_gpslat());
    }

    @Override
    public void onCommentImageClick(int position, List<Pictures> mPictureList) {
        // The cast requires the adapter to supply an ArrayList, since the gallery takes that type.
        LargePictureGalleryActivity.start(this, position, (ArrayList<Pictures>) mPictureList);
    }

    @Override
    public void onMoreCommentImageClick(List<Pictures> pictures) {
        MerchantCommentImageActivity.launch(this, (ArrayList<Pictures>) pictures);
    }

    @Override
    public void onUserReviewClick() {
        /** 更多评论 */
        MerchantCommentListActivity.start(this, businessId);
    }

    @Override
    public void onAvatarClick(int userId) {
        OtherUserInfoActivity.startAtPosition(this, userId, 0);
    }

    @Override
    public void onItemMapClick(BusinessDetailsBean bean) {
        BusinessDetailsBean.ResultEntity.MerchantInfoEntity merchantInfo = bean.getResult().getMerchantInfo();
        /** 跳转地图并查看导航 */
        MapActivity.launch(this, merchantInfo.getMhi_gpslong(), merchantInfo.getMhi_gpslat());
    }

    @Override
    public void onPageSelected(int position) {
        // Pages are zero-based, so position 0 of 3 pictures shows "1/3".
        tvImageIndicator.setText((position + 1) + "/" + imageCount);
    }

    /**
     * Starts this screen with the business id in the extra that onCreate reads when there is no
     * saved state.
     */
    public static void launch(Context context, int businessId) {
        Intent intent = new Intent(context, BusinessDetailsActivity.class);
        intent.putExtra(EXTRA_BUSINESS_ID, businessId);
        context.startActivity(intent);
    }

    @OnClick(R.id.btnAddReview)
    public void onClickAddReview() {
        SendMerchantCommentActivity.start(this, businessId);
    }

    /**
     * Every live instance of this screen has a receiver registered for this action, so each of
     * them appends the comment.
     */
    public static void broadcastComment(Context context, Comment comment) {
        Intent intent = new Intent(BusinessDetailsActivity.ACTION_SEND_COMMENT_SUCCESS);
        intent.putExtra(EXTRA_COMMENT, comment);
        context.sendBroadcast(intent);
    }

    @Override
    protected void onDestroy() {
        // Nulling this before the presenter is torn down makes any callback still in flight skip
        // its view work.
        attachedActivity = null;
        presenter.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    @Override
    public void onWeixinShare() {
        shareUtils.shareToWeChatSession();
    }

    @Override
    public void onMomentsShare() {
        shareUtils.shareToWeChatCircle();
    }

    /**
     * shareParams holds merchant data only after a details success filled it; before that it is
     * the empty object made in onCreate.
     */
    @Override
    public void onDiscoverShare() {
        PostActivity.startForShare(this, shareParams);
    }

    /**
     * Dial-number picker callback: the dialog's items are tel then phone, and the chosen text is
     * dialled as is.
     */
    static class DialPickedNumber
      implements MaterialDialog.ListCallback
    {

        DialPickedNumber(BusinessDetailsActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text)
        {
            // The chosen item's text is the number itself.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + text));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }

        final BusinessDetailsActivity activity;
    }
}
