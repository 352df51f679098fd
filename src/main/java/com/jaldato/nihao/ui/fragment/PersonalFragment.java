/*
 * Drives the signed-in user's profile screen. It asks MePresenterImpl for the current user's info
 * and fills the header, follow counts, badges and verification icon from the MeView callbacks, and
 * routes taps to other activities. An inner receiver listens for PROFILE_ACTION broadcasts
 * carrying a service ID and turns each ID into an activity or a presenter request, whose URL comes
 * back through onGetMovieBean or onGetBottlesBean. Follow counts and unread totals live in fields
 * and are adjusted by activity results and by addNewNotifications. initViews creates the
 * presenter, adapter and receiver before they are used, and onDestroy releases the presenter and
 * the receiver.
 */
package com.jaldato.nihao.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.Pictures;
import com.jaldato.nihao.bean.ProfileService;
import com.jaldato.nihao.bean.User;
import com.jaldato.nihao.bean.gson.MeBean;
import com.jaldato.nihao.bean.gson.MoviesBean;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.presenter.MePresenter;
import com.jaldato.nihao.presenter.impl.MePresenterImpl;
import com.jaldato.nihao.ui.activity.BlackListActivity;
import com.jaldato.nihao.ui.activity.ExchangeActivity;
import com.jaldato.nihao.ui.activity.ExpressActivity;
import com.jaldato.nihao.ui.activity.FollowActivity;
import com.jaldato.nihao.ui.activity.InsuranceActivity;
import com.jaldato.nihao.ui.activity.LargePictureGalleryActivity;
import com.jaldato.nihao.ui.activity.LifeServiceActivity;
import com.jaldato.nihao.ui.activity.MyEventsActivity;
import com.jaldato.nihao.ui.activity.MyPostActivity;
import com.jaldato.nihao.ui.activity.MyQuestionsActivity;
import com.jaldato.nihao.ui.activity.MyWalletActivity;
import com.jaldato.nihao.ui.activity.NotificationsActivity;
import com.jaldato.nihao.ui.activity.RechargeActivity;
import com.jaldato.nihao.ui.activity.SetActivity;
import com.jaldato.nihao.ui.activity.TrainTicketsActivity;
import com.jaldato.nihao.ui.activity.UserinfoModifyActivity;
import com.jaldato.nihao.ui.activity.WebActivity;
import com.jaldato.nihao.ui.adapter.ProfileCategoryPagerAdapter;
import com.jaldato.nihao.ui.view.CirclePageIndicator;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.view.MeView;

import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Implements View.OnClickListener for the header and menu views wired in initViews, and MeView so
 * the presenter can deliver profile and URL results back to this fragment.
 */
public class PersonalFragment extends BaseFragment implements View.OnClickListener, MeView {

    @InjectView(R.id.ivUserHeaderImage)
    ImageView mIvUserHeaderImage;
    @InjectView(R.id.ivUserName)
    TextView mIvUserName;
    @InjectView(R.id.ivUserSex)
    ImageView mIvUserSex;
    @InjectView(R.id.ivUserVip)
    ImageView mIvUserVip;
    @InjectView(R.id.tvFollowNum)
    TextView mTvFollowNum;
    @InjectView(R.id.tvFollowerNum)
    TextView mTvFollowerNum;
    @InjectView(R.id.set_tv)
    TextView mTvSet;
    @InjectView(R.id.head_info_ll)
    RelativeLayout mLlHeadInfo;
    @InjectView(R.id.new_follower_number_tv)
    TextView mTvNewFollowerNum;
    @InjectView(R.id.notifications_tv)
    TextView mTvNotifications;
    @InjectView(R.id.notifications_red_circle_tv)
    TextView mTvReadCircle;
    @InjectView(R.id.userinfo_red_circle_tv)
    TextView mTvUserInfoRedCircle;
    @InjectView(R.id.set_blacklist)
    TextView mBlackList;
    @InjectView(R.id.myevents_tv)
    TextView mMyEvents;

    @InjectView(R.id.ivUserVerification)
    ImageView mUserVerification;

    @InjectView(R.id.myPost_tv)
    TextView mMyPost;
    @InjectView(R.id.my_questions_tv)
    TextView mMyQuestions;

    @InjectView(R.id.userinfo_signature_tv)
    TextView mSignature;

    /**
     * Created lazily in initViews, so setting up the views again reuses the same presenter;
     * destroyed in onDestroy.
     */
    private MePresenter presenter;

    /**
     * Last ci_is_verified value from the server; compared against STATUS_APPROVED to pick the
     * verification icon.
     */
    private int verifiedState;

    /**
     * Starts as a fresh User so click handlers and email checks can read it before the first
     * response; replaced by server results and profile edits, and its email is updated from
     * EmailActivity results and onResume.
     */
    private User user = new User();

    @InjectView(R.id.profile_service_sort_vp)
    ViewPager vpProfileSort;
    @InjectView(R.id.profile_service_sort_cpi)
    CirclePageIndicator cpiProfileSort;
    private ProfileCategoryPagerAdapter categoryPagerAdapter;

    /**
     * Raw ci_sex value: 0 shows the female icon and any other value the male icon; it is also
     * passed to InsuranceActivity.
     */
    private int sex;

    /**
     * Avatar size in pixels, read in initViews before user info is requested; package-visible so
     * ProfileAvatarRunnable can size its Glide load.
     */
    int headerImageSize;

    /**
     * Totals shown in the following and follower labels; seeded from the server, then shifted by
     * the deltas returned from FollowActivity.
     */
    private int followCount;
    private int followerCount;
    /**
     * Running count of new followers shown on the follower badge; reset to zero when the follower
     * list is opened.
     */
    private int newFollowerCount = 0;
    /**
     * Unread totals passed to NotificationsActivity; each one is zeroed when that screen reports
     * the matching kind as looked.
     */
    private int likeUnreadCount;
    private int commentUnreadCount;
    private int answerUnreadCount;
    /**
     * Told when both the new-follower badge and the notifications red circle are hidden.
     */
    private OnNewDynamicLookedListener dynamicLookedListener;

    /**
     * Service IDs carried in EXTRA_PROFILE_SERVICE_ID; the receiver treats 100 as meaning no ID
     * was sent, so none of these may be 100.
     */
    public static final int SERVICE_RECHARGE = 101;
    public static final int SERVICE_MOVIE_TICKETS = 102;
    public static final int SERVICE_EXCHANGE = 103;
    public static final int SERVICE_HOUSEKEEPING = 104;
    public static final int SERVICE_INSURANCE = 105;
    public static final int SERVICE_EXPRESS = 106;
    public static final int SERVICE_TRAIN_TICKETS = 107;
    public static final int SERVICE_LIFE = 108;
    public static final int SERVICE_BOTTLES = 109;

    /**
     * Request codes for activities started from here; REQUEST_EMAIL is also used by
     * EmailRequiredDialogCallback.
     */
    public static final int REQUEST_NOTIFICATIONS = 135;//通知
    public static final int REQUEST_EMAIL = 136;

    /**
     * Broadcast action the receiver is registered for, and the extra key holding the service ID.
     */
    public static final String PROFILE_ACTION = "com.jaldato.nihao.ui.fragment.ProfileBroadcastReceiver";
    public static final String EXTRA_PROFILE_SERVICE_ID = "profile_service_id";

    /**
     * Implemented by a host that shows an overall new-activity indicator; fired only once the
     * follower badge and the notifications red circle are both gone.
     */
    public interface OnNewDynamicLookedListener {
        void newDynamicLooked();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_personal, container, false);
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        // Only one presenter is ever created, even if the views are set up again.
        if (presenter == null) {
            presenter = new MePresenterImpl(this);
        }

        // Registered on the host activity, so getActivity must be non-null here; onDestroy
        // unregisters it.
        registerProfileReceiver();

        categoryPagerAdapter = new ProfileCategoryPagerAdapter(getChildFragmentManager());

        vpProfileSort.setAdapter(categoryPagerAdapter);
        // Disables the overscroll effect on the service pager.
        vpProfileSort.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Depends on categoryPagerAdapter having been created and attached above, since it fills
        // that adapter and binds the page indicator to the pager.
        setupProfileServices();

        // Read before the user info request below, because avatar loads triggered by the response
        // size themselves with this value.
        headerImageSize = getResources().getDimensionPixelSize(R.dimen.me_user_header_image_size);

        mTvFollowNum.setOnClickListener(this);
        mTvFollowerNum.setOnClickListener(this);
        mTvSet.setOnClickListener(this);
        mLlHeadInfo.setOnClickListener(this);
        mTvNotifications.setOnClickListener(this);
        mIvUserHeaderImage.setOnClickListener(this);
        // Asks for the current user's profile; the answer arrives in onGetUserInfoSuccess or
        // onGetUserInfoError.
        presenter.getUserInfo(UserPreferences.getCurrentUserId(), null);



        mBlackList.setOnClickListener(this);
        mMyEvents.setOnClickListener(this);
        mMyPost.setOnClickListener(this);
        mMyQuestions.setOnClickListener(this);
    }

    /**
     * Redraws the header from a User returned by the profile editor and makes it the current user.
     * Unlike onGetUserInfoSuccess it loads the avatar directly, always sets the company icon
     * without changing its visibility, and leaves counts and the verification icon as they are.
     */
    private void showUser(User user) {
        this.user = user;
        Glide.with(this)
                .load("http://www.api-host.example/" + user.getCi_header_img())
                .asBitmap()
                .error(R.mipmap.ic_default_male)
                .placeholder(R.mipmap.ic_default_male)
                .override(headerImageSize, headerImageSize)
                .centerCrop()
                .into(mIvUserHeaderImage);
        mIvUserName.setText(user.getCi_nikename());
        sex = user.getCi_sex();
        int sexRes = user.getCi_sex() == 0 ? R.mipmap.icon_female : R.mipmap.icon_male;
        mIvUserSex.setImageResource(sexRes);
        mIvUserVip.setImageResource(R.mipmap.icon_company);
        // The info red dot stays visible while birthday, English country name or city ID is empty,
        // and is hidden once all three are filled.
        if (TextUtils.isEmpty(this.user.getCi_birthday()) ||
                TextUtils.isEmpty(this.user.getCountry_name_en()) ||
                TextUtils.isEmpty(this.user.getCi_city_id())) {//修改个人信息时,如果生日等有空还是有红点的
            mTvUserInfoRedCircle.setVisibility(View.VISIBLE);
        } else {
            mTvUserInfoRedCircle.setVisibility(View.GONE);
        }
        mSignature.setText(user.getCi_signature());
    }

    @Override
    public void onGetUserInfoSuccess(MeBean profileResult) {
        // A null response or null result leaves the screen unchanged.
        if (profileResult == null || profileResult.getResult() == null) {
            return;
        }
        final User result = profileResult.getResult();
        if (result != null) {
            UserPreferences userPreferences = new UserPreferences();
            // Only a non-empty open ID overwrites the stored one.
            if (!TextUtils.isEmpty(result.getCi_openid())) {
                userPreferences.setOpenId(result.getCi_openid());
            }
            user = result;
            // Views are updated only while attached to an activity; a response arriving after
            // detach still replaces user but changes no views.
            if (getActivity() != null) {
                // The avatar load is posted to the UI thread through ProfileAvatarRunnable; the
                // view updates below run on the calling thread.
                getActivity().runOnUiThread(new ProfileAvatarRunnable(this, result));
                // In this path the red dot is only ever made visible, never hidden.
                if (TextUtils.isEmpty(user.getCi_birthday()) ||
                        TextUtils.isEmpty(user.getCountry_name_en()) ||
                        TextUtils.isEmpty(user.getCi_city_id())) {//修改个人信息时,如果生日等有空还是有红点的
                    mTvUserInfoRedCircle.setVisibility(View.VISIBLE);
                }
                mIvUserName.setText(result.getCi_nikename());
                mSignature.setText(result.getCi_signature());
                sex = result.getCi_sex();
                int sexRes = result.getCi_sex() == 0 ? R.mipmap.icon_female : R.mipmap.icon_male;
                mIvUserSex.setImageResource(sexRes);
                // ci_type 2 shows the company badge; any other type hides it.
                if (result.getCi_type() == 2) {
                    mIvUserVip.setVisibility(View.VISIBLE);
                    mIvUserVip.setImageResource(R.mipmap.icon_company);
                } else {
                    mIvUserVip.setVisibility(View.GONE);
                }
                // relationCount supplies the following total and byCount the follower total.
                followCount = result.getRelationCount();
                mTvFollowNum.setText(formatCountLabel(followCount, getString(R.string.Following)));

                followerCount = result.getByCount();
                mTvFollowerNum.setText(formatCountLabel(followerCount, getString(R.string.Followers)));
                verifiedState = result.getCi_is_verified();
                // Any state other than STATUS_APPROVED, including pending ones, shows the failure
                // icon.
                if (verifiedState == UserinfoModifyActivity.VerificationBroadcastReceiver.STATUS_APPROVED) {
                    mUserVerification.setImageResource(R.mipmap.ic_verification_success);
                } else {
                    mUserVerification.setImageResource(R.mipmap.ic_verification_failure);
                }

                // The raw verification state is also saved to UserPreferences.
                userPreferences.setUserVerified(verifiedState);
            }
        }
    }

    @Override
    public void onGetUserInfoError() {

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's ID to the matching screen.
        switch (v.getId()) {
            case R.id.tvFollowNum: {
                // 1: following list
                FollowActivity.startForResultFromFragment(getActivity(), this, UserPreferences.getCurrentUserId(), followCount, FollowActivity.TYPE_FOLLOWING);
                break;
            }
            case R.id.tvFollowerNum: {
                // Opening the follower list clears the running new-follower count; the badge view
                // itself is hidden only when FollowActivity reports isLooked.
                newFollowerCount = 0;
                // 2: follower list
                FollowActivity.startForResultFromFragment(getActivity(), this, UserPreferences.getCurrentUserId(), followerCount, FollowActivity.TYPE_FOLLOWER);
                break;
            }
            case R.id.head_info_ll: {
                // The edited User is read back in onActivityResult under REQUEST_CODE_USER_INFO
                // from the "user" extra.
                UserinfoModifyActivity.startFromFragment(getActivity(), this, user);
                break;
            }
            case R.id.notifications_tv: {
                // Current unread counts go along; the looked flags come back under
                // REQUEST_NOTIFICATIONS.
                NotificationsActivity.startNotifications(getActivity(), this, likeUnreadCount, commentUnreadCount, answerUnreadCount, REQUEST_NOTIFICATIONS);
                break;
            }
            case R.id.set_blacklist: {
                BlackListActivity.start(getActivity(),user.getCi_username());
                break;
            }
            case R.id.set_tv: {
                SetActivity.start(getActivity());
                break;
            }
            case R.id.myevents_tv: {
                MyEventsActivity.start(getActivity());
                break;
            }
            case R.id.myPost_tv: {
                MyPostActivity.start(getActivity());
                break;
            }
            case R.id.my_questions_tv: {
                MyQuestionsActivity.start(getActivity());
                break;
            }
            case R.id.ivUserHeaderImage: {
                //查看头像
                if (user != null) {
                    // The single header path fills all four size URLs, giving the gallery a
                    // one-item list opened at index 0.
                    java.util.ArrayList<Pictures> pictures = new java.util.ArrayList<>();
                    Pictures p = new Pictures();
                    p.setPicture_big_network_url(user.getCi_header_img());
                    p.setPicture_original_network_url(user.getCi_header_img());
                    p.setPicture_small_network_url(user.getCi_header_img());
                    p.setPicture_thumbnail_network_url(user.getCi_header_img());
                    pictures.add(p);
                    LargePictureGalleryActivity.start(getActivity(), 0, pictures);
                }
                break;
            }
            case R.id.mywallet_tv:{
                MyWalletActivity.start(getActivity());
            }
        }
    }

    /**
     * Creates a new receiver on each call and registers it on the host activity; profileReceiver
     * keeps the latest one for onDestroy to unregister.
     */
    public void registerProfileReceiver() {
        IntentFilter filter = new IntentFilter(PROFILE_ACTION);
        profileReceiver = new ProfileBroadcastReceiver();
        getActivity().registerReceiver(profileReceiver, filter);
    }

    /**
     * Inner class so it can reach the fragment's user, presenter, sex and host activity when a
     * service ID arrives.
     */
    public class ProfileBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // 100 means no service id was sent
            int intExtra = intent.getIntExtra(EXTRA_PROFILE_SERVICE_ID, 100);
            // Drops broadcasts with another action or without the service ID extra.
            if (!PROFILE_ACTION.equals(action) || intExtra == 100) {
                return;
            }
            switch (intExtra) {
                case SERVICE_RECHARGE:
                    RechargeActivity.start(getActivity());
                    break;
                case SERVICE_MOVIE_TICKETS:
                    // Movie tickets need a cached phone number starting with +86; otherwise a
                    // toast is shown and nothing else happens.
                    if (!UserPreferences.getCachedPhone().startsWith("+86")) {
                        UserPreferences.ToastHelper.showToastRes(R.string.invalid_movie_ticket_phone_number);
                        return;
                    }
                    // Either a cached email or one on the user lets the presenter fetch the movie
                    // URL, which is delivered to onGetMovieBean; with neither, the email dialog is
                    // shown.
                    if ((UserPreferences.getCachedEmail() != null) || (user.getCi_email() != null)) {//显示邮箱获取情况
                        presenter.getMoiveUrl();
                    } else {
                        showEmailRequiredDialog();
                    }
                    break;
                case SERVICE_EXCHANGE:
                    ExchangeActivity.start(getActivity());
                    break;
                case SERVICE_HOUSEKEEPING:
                    WebActivity.launchWithTitle("http://www.housekeeping.example", getString(R.string.web_title_jiazheng), getActivity());
                    break;
                case SERVICE_INSURANCE:
                    // Passes the stored ci_sex value.
                    InsuranceActivity.start(getActivity(), sex);
                    break;
                case SERVICE_EXPRESS:
                    ExpressActivity.start(getActivity());
                    break;
                case SERVICE_TRAIN_TICKETS:
                    // The train tickets URL is built by RequestParams from a relative path with
                    // the current user's ci_id as a GET parameter.
                    RequestParams params = new RequestParams();
                    params.setBaseUrl("ticketsJump/index.shtml");
                    params.putParam("ci_id", UserPreferences.getCurrentUserId());
                    TrainTicketsActivity.start(getActivity(), params.buildGetUrl(), "Train tickets");
                    break;
                case SERVICE_LIFE:
                    LifeServiceActivity.start(getActivity());
                    break;
                case SERVICE_BOTTLES:
                    // Same email gate as openBottlesXO; the URL arrives in onGetBottlesBean.
                    if ((UserPreferences.getCachedEmail() != null) || (user.getCi_email() != null)) {//显示邮箱情况
                        presenter.getBottlesUrl();
                    } else {
                        showEmailRequiredDialog();
                    }
                    break;
            }
        }
    }

    /**
     * Builds eight service tiles in list order (recharge, movie tickets, exchange rate,
     * housekeeping, insurance, relocation, train tickets, bottles), each with a name, an icon and
     * the ID the receiver switches on, then hands the list to the pager adapter and links the page
     * indicator to the pager.
     */
    private void setupProfileServices() {
        ArrayList<ProfileService> services = new ArrayList<>();

        ProfileService service1 = new ProfileService();
        ProfileService service2 = new ProfileService();
        ProfileService service3 = new ProfileService();
        ProfileService service4 = new ProfileService();
        ProfileService service5 = new ProfileService();
        ProfileService service6 = new ProfileService();
        ProfileService service7 = new ProfileService();
        ProfileService service9 = new ProfileService();

        service1.setServiceName(getResources().getString(R.string.recharge));
        service2.setServiceName(getResources().getString(R.string.movie_tickets));
        service3.setServiceName(getResources().getString(R.string.exchange_rate));
        service4.setServiceName(getResources().getString(R.string.housekeeping_service));
        service5.setServiceName(getResources().getString(R.string.insurance));
        // The relocation tile carries the express icon and SERVICE_EXPRESS, so the receiver routes
        // it to ExpressActivity.
        service6.setServiceName(getResources().getString(R.string.relocation));
        service7.setServiceName(getResources().getString(R.string.train_tickets));
        service9.setServiceName(getResources().getString(R.string.bottlesXO));

        service1.setServiceImageID(R.mipmap.ic_me_recharge);
        service2.setServiceImageID(R.mipmap.icon_movie_ticket);
        service3.setServiceImageID(R.mipmap.ic_me_exchange_rate);
        service4.setServiceImageID(R.mipmap.icon_housekeeping);
        service5.setServiceImageID(R.mipmap.icon_insurance);
        service6.setServiceImageID(R.mipmap.ic_me_express);
        service7.setServiceImageID(R.mipmap.ic_train_tickets);
        service9.setServiceImageID(R.mipmap.ic_bottles_xo);

        service1.setID(SERVICE_RECHARGE);
        service2.setID(SERVICE_MOVIE_TICKETS);
        service3.setID(SERVICE_EXCHANGE);
        service4.setID(SERVICE_HOUSEKEEPING);
        service5.setID(SERVICE_INSURANCE);
        service6.setID(SERVICE_EXPRESS);
        service7.setID(SERVICE_TRAIN_TICKETS);
        service9.setID(SERVICE_BOTTLES);

        services.add(service1);
        services.add(service2);
        services.add(service3);
        services.add(service4);
        services.add(service5);
        services.add(service6);
        services.add(service7);
        services.add(service9);

        categoryPagerAdapter.setServices(services);
        cpiProfileSort.setViewPager(vpProfileSort);
    }

    /**
     * ButterKnife click handler for the bottles shortcut; same email gate as the receiver's
     * bottles branch, with the URL arriving in onGetBottlesBean.
     */
    @OnClick(R.id.more_bottlesXO)
    public void openBottlesXO() {
        if ((UserPreferences.getCachedEmail() != null) || (user.getCi_email() != null)) {//显示邮箱情况
            presenter.getBottlesUrl();
        } else {
            showEmailRequiredDialog();
        }

    }

    /**
     * Adds a signed delta to the following count and clamps at zero: with 1 following and a delta
     * of -3 the sum is -2, so the label shows 0.
     */
    public void addFollowing(int count) {
        followCount += count;
        if (followCount < 0) {
            followCount = 0;
        }
        mTvFollowNum.setText(formatCountLabel(followCount, getString(R.string.Following)));
    }

    @Override
    public void onGetMovieBean(MoviesBean moviesBean) {
        String phone = UserPreferences.getCachedPhone();
        String email = user.getCi_email();
        if ((email == null) || email.equals("")) {
            showEmailRequiredDialog();
        } else {
            WebActivity.launchWithTitle(moviesBean.getResult().getCinfo_value() + "?phone=" + URLEncoder.encode(phone) + "&email=" + URLEncoder.encode(email), getString(R.string.web_title_baoxian), getActivity());
        }
    }

    @Override
    public void onGetBottlesBean(MoviesBean moviesBean) {
        String phone = UserPreferences.getCachedPhone();
        String nickName = user.getCi_nikename();
        String birthday = user.getCi_birthday();
        String email = UserPreferences.getCachedEmail();
        if (TextUtils.isEmpty(email)) {
            showEmailRequiredDialog();
        } else {
            WebActivity.launchWithTitle(moviesBean.getResult().getCinfo_value() + "?phone=" + URLEncoder.encode(phone) + "&email=" + URLEncoder.encode(email) + "&nickname=" + URLEncoder.encode(nickName) + "&birthday=" + birthday, getString(R.string.web_title_bottles), getActivity());
        }
    }

    /**
     * Receiver from the latest registerProfileReceiver call; onDestroy unregisters it.
     */
    private ProfileBroadcastReceiver profileReceiver;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FollowActivity.REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // The extras are deltas added to the current totals, not new totals: 5 following
                // plus a followCount extra of -1 shows 4.
                int addFollowCount = data.getIntExtra("followCount", 0);
                int addFollowerCount = data.getIntExtra("followerCount", 0);
                boolean isLooked = data.getBooleanExtra("isLooked", false);
                // Hiding the follower badge fires the listener only if the notifications red
                // circle is already gone, so the listener means nothing new is left.
                if (isLooked) {
                    mTvNewFollowerNum.setVisibility(View.GONE);
                    if ((mTvReadCircle.getVisibility() == View.GONE) && null != dynamicLookedListener) {
                        dynamicLookedListener.newDynamicLooked();
                    }
                }
                followCount += addFollowCount;
                followerCount += addFollowerCount;
                mTvFollowNum.setText(formatCountLabel(followCount, getString(R.string.Following)));
                mTvFollowerNum.setText(formatCountLabel(followerCount, getString(R.string.Followers)));
            }
        } else if ((requestCode == UserinfoModifyActivity.REQUEST_CODE_USER_INFO) && resultCode == Activity.RESULT_OK) {
            User parcelableExtra = data.getParcelableExtra("user");
            Glide.clear(mIvUserHeaderImage);//清除后会再加载
            showUser(parcelableExtra);
        } else if (requestCode == REQUEST_NOTIFICATIONS) {
            boolean likeLooked = data.getBooleanExtra("likeLooked", false);
            boolean commentLooked = data.getBooleanExtra("commentLooked", false);
            boolean answerLooked = data.getBooleanExtra("answerLooked", false);
            // The red circle is hidden only when all three kinds are looked; the listener then
            // fires if the follower badge is also gone.
            if (likeLooked && commentLooked && answerLooked) {
                mTvReadCircle.setVisibility(View.GONE);
                if ((mTvNewFollowerNum.getVisibility() == View.GONE) && null != dynamicLookedListener) {
                    dynamicLookedListener.newDynamicLooked();
                }
            }
            // Each looked kind has its unread count zeroed on its own, so a later
            // addNewNotifications counts it from zero.
            if (likeLooked) {
                likeUnreadCount = 0;
            }
            if (commentLooked) {
                commentUnreadCount = 0;
            }
            if (answerLooked) {
                answerUnreadCount = 0;
            }
        } else if (REQUEST_EMAIL == requestCode && Activity.RESULT_OK == resultCode) {
            // update user email
            user.setCi_email(data.getStringExtra("data"));
        }
    }

    /**
     * Merges a batch of new counts. New followers add to the badge count, and the follower label
     * shows followerCount plus this batch without changing followerCount: 10 followers and 2 new
     * show 12. Like and comment unread counts accumulate, while the answer count takes the latest
     * value.
     */
    public void addNewNotifications(int newFollowers, int likeUnread, int commentUnread, int answerUnread) {
        if (newFollowers > 0) {
            newFollowerCount += newFollowers;
            mTvNewFollowerNum.setVisibility(View.VISIBLE);
            mTvNewFollowerNum.setText(String.valueOf(newFollowerCount));
            mTvFollowerNum.setText(formatCountLabel(followerCount + newFollowers, getString(R.string.Follower)));
        }
        likeUnreadCount += likeUnread;
        commentUnreadCount += commentUnread;
        answerUnreadCount = answerUnread;
        // The red circle is only turned on here; onActivityResult turns it off.
        if (likeUnreadCount > 0 || commentUnreadCount > 0 || answerUnreadCount > 0) {
            mTvReadCircle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds "<count> <unit>" with the number and space enlarged to 26dp and tinted colorPrimary.
     * For 12 and "Following" the text is "12 Following", indexOf finds the unit at 3, so both
     * spans cover indexes 0 to 3, "12 ".
     */
    private Spannable formatCountLabel(int count, String unit) {
        String str = count + " " + unit;
        SpannableString spanString = new SpannableString(str);
        int startIndex = spanString.toString().indexOf(unit);
        spanString.setSpan(new AbsoluteSizeSpan(26, true), 0, startIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 0, startIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    /**
     * Only one listener is kept; a later call replaces it.
     */
    public void setOnNewDynamicLookedListener(OnNewDynamicLookedListener dynamicLookedListener) {
        this.dynamicLookedListener = dynamicLookedListener;
    }

    @Override
    public void onDestroy() {
        if (null != presenter) {
            presenter.destroy();
        }
        getActivity().unregisterReceiver(profileReceiver);
        super.onDestroy();
    }

    /**
     * Shows a Go/Cancel prompt; Go is handled by EmailRequiredDialogCallback, which opens
     * EmailActivity with REQUEST_EMAIL.
     */
    private void showEmailRequiredDialog() {
        new MaterialDialog.Builder(getActivity())
                .content("Before buy movie tickets，you should validate your email first")
                .positiveText("Go")
                .negativeText("Cancel")
                .callback(new EmailRequiredDialogCallback(this))
                .show();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (UserPreferences.getCachedEmail() != null && user != null) {
            user.setCi_email(UserPreferences.getCachedEmail());
        }
    }
}
