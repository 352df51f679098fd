/*
 * Shows another user's profile above their post list, and lets the viewer chat with them or change
 * the follow state. onCreate reads a user id or open id, asks the user-info presenter for the
 * profile and, when an id is already known, asks the post presenter for page one; with only an
 * open id, posts wait until onGetUserInfoSuccess supplies the id. Follow clicks go through
 * StatusMutual, hold friend type 5 while pending and animate a result icon. Leaving returns friend
 * type, ids, positions and the loaded statuses to the caller.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.MessageUserInfo;
import com.jaldato.nihao.bean.Pictures;
import com.jaldato.nihao.bean.Status;
import com.jaldato.nihao.bean.User;
import com.jaldato.nihao.bean.gson.FollowBean;
import com.jaldato.nihao.bean.gson.HomeStatusBean;
import com.jaldato.nihao.bean.gson.MeBean;
import com.jaldato.nihao.bean.gson.MoviesBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.presenter.MePresenter;
import com.jaldato.nihao.presenter.OtherUserPostPresenter;
import com.jaldato.nihao.presenter.impl.MePresenterImpl;
import com.jaldato.nihao.presenter.impl.OtherUserPostPresenterImpl;
import com.jaldato.nihao.ui.adapter.OtherUserInfoAdapter;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.LoadMoreRecyclerView;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.utils.StatusMutual;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.view.MeView;
import com.jaldato.nihao.view.OtherUserView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;

/**
 * 个人信息界面
 */
public class OtherUserInfoActivity extends BaseActivity implements View.OnClickListener,
        OtherUserInfoAdapter.OnOtherUserClickListener, DefaultTitleView.OnClickIconListener,
        LoadMoreRecyclerView.OnRefreshEndListener, StatusMutual.OnStatusMutualListener,
        MeView, OtherUserView {

    /**
     * Bound by OtherUserInfoActivity$$ViewInjector, which assigns these fields by name, so
     * renaming a field means changing the injector too.
     */
    @InjectView(R.id.chat_ll)
    LinearLayout mLlChat;
    @InjectView(R.id.follow_tv)
    TextView mTvFollow;
    @InjectView(R.id.status_follow_loading)
    ProgressView mPvFollowLoad;
    @InjectView(R.id.toolbar)
    DefaultTitleView mToolBar;
    /**
     * Bar holding the chat and follow controls. It is hidden on the viewer's own profile and on an
     * info error, and shown once loaded info belongs to someone else.
     */
    @InjectView(R.id.chat_follow_chat)
    LinearLayout mLlChatFollow;
    @InjectView(R.id.home_discover_list_rv)
    LoadMoreRecyclerView mListView;
    @InjectView(R.id.loading_pv)
    ProgressView mLoading;
    @InjectView(R.id.line)
    View line;

    private MePresenter mePresenter;
    private OtherUserPostPresenter postPresenter;

    /**
     * Stays 0 when the activity is started only with an open id; onGetUserInfoSuccess then fills
     * it from the loaded user.
     */
    private int userId;
    private String openId;
    /**
     * Copy of the friend type that onClick uses to pick the follow request. It is set when info
     * loads and when a successful follow animation ends, so it keeps the old value while a request
     * is pending.
     */
    int friendType;

    private OtherUserInfoAdapter adapter;
    private StatusMutual statusMutual;
    /**
     * Null until the info request succeeds; click handlers that read it check for null first.
     */
    User user;

    Drawable followDrawable;
    Drawable followedDrawable;
    /**
     * One-based page of posts. It is reset to 1 before a full reload so that getPostListSuccess
     * clears the list before adding rows.
     */
    private int pageIndex = 1;

    /**
     * group, child and position come from the starter and are only saved and handed back in the
     * result bundle.
     */
    private int group;
    private int child;

    private int position;
    Handler handler;

    /**
     * Set in onCreate and cleared in onDestroy. Presenter callbacks return early when it is null,
     * so a response after destroy does not touch views.
     */
    private OtherUserInfoActivity activeInstance;

    /**
     * Used by every result starter. startAtPosition and startWithOpenId use startActivity and get
     * no result back.
     */
    public static final int REQUEST_CODE = 110;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyLog.e("onCreate","Other User Info");
        setContentView(R.layout.activity_other_userinfo);
        activeInstance = this;

        // Restored state wins over the intent, so a recreated activity reloads the same user.
        // Absent keys give user id 0 and -1 for group, child and position.
        if (savedInstanceState != null) {
            userId = savedInstanceState.getInt("userid", 0);
            group = savedInstanceState.getInt("group", -1);
            child = savedInstanceState.getInt("child", -1);
            position = savedInstanceState.getInt("position", -1);
            openId = savedInstanceState.getString("open_id");
        } else if (getIntent() != null) {
            userId = getIntent().getIntExtra("userid", 0);
            group = getIntent().getIntExtra("group", -1);
            child = getIntent().getIntExtra("child", -1);
            position = getIntent().getIntExtra("position", -1);
            openId = getIntent().getStringExtra("open_id");
        }
        // user is still null here; onGetUserInfoSuccess hands the loaded user to the adapter
        // through setUser.
        adapter = new OtherUserInfoAdapter(this, Glide.with(this), user);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.getItemAnimator().setAddDuration(300);
        mListView.getItemAnimator().setRemoveDuration(300);
        mListView.setAdapter(adapter);
        mListView.setOnRefreshEndListener(this);

        followDrawable = getResources().getDrawable(R.mipmap.follwer_follow);
        followedDrawable = getResources().getDrawable(R.mipmap.follwer_followed);

        mePresenter = new MePresenterImpl(this);
        postPresenter = new OtherUserPostPresenterImpl(this);

        statusMutual = new StatusMutual();

        handler = new Handler();

        // Hides the chat/follow bar and its divider on the viewer's own profile. When only an open
        // id is given, userId is 0 here, so this comparison can only match a current user id of 0.
        if (userId == UserPreferences.getCurrentUserId()) {
            mLlChatFollow.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        mLlChat.setOnClickListener(this);
        mToolBar.setOnClickIconListener(this);
        mTvFollow.setOnClickListener(this);
        adapter.setOnItemClickListener(this);
        // Returning false leaves every touch unconsumed, so the list still handles it itself.
        mListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        //开始获取用户信息数据
        mePresenter.getUserInfo(userId, openId);
        // With an open id, the post request waits for the id from onGetUserInfoSuccess. With
        // neither an open id nor a nonzero id, no posts are requested.
        if (TextUtils.isEmpty(openId) && userId != 0) {
            //只有用户ID不为空,才去需求帖子
            postPresenter.getPostList(userId, pageIndex, 20, 0);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same keys as the intent extras, so onCreate reads both sources the same way.
        outState.putInt("userid", userId);
        outState.putInt("group", group);
        outState.putInt("child", child);
        outState.putInt("position", position);
        outState.putString("open_id", openId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chat_ll:
                if (user != null) {
                    // A remark name, when set, replaces the nickname as the chat title, matching
                    // the toolbar title.
                    String displayName;
                    if (!TextUtils.isEmpty(user.getCr_remark_name())) {
                        displayName = user.getCr_remark_name();
                    } else {
                        displayName = user.getCi_nikename();
                    }
                    ChatActivity.startChat(this, user.getCi_username(), user.getCi_id(), displayName, user.getCi_header_img(), ChatActivity.CHAT_TYPE_SINGLE);
                }
                break;
            case R.id.follow_tv:
                // Friend type 1 or 3 sends the add-follow request through unfollowUser. Any other
                // value sends the remove-follow request through followUser.
                if (friendType == 3 || friendType == 1) {
                    unfollowUser(v, mPvFollowLoad);
                } else {
                    followUser(v, mPvFollowLoad);
                }
                break;
        }
    }

    @Override
    public void onGetUserInfoSuccess(MeBean bean) {
        if (activeInstance == null) {
            return;
        }
        if (bean != null) {
            user = bean.getResult();
            if (user != null) {
                MyLog.e("onGetUserInfoSuccess", "onGetUserInfo" + " 用户ID" + user.getCi_id());
                // Only on the open-id path: the resolved id replaces userId, so later page loads,
                // the title-more screen and the result bundle use it.
                if(!TextUtils.isEmpty(openId)&& user.getCi_id()!=0){
                    //通过openId获取到用户ID后,再获取帖子
                    userId = user.getCi_id();
                    postPresenter.getPostList(user.getCi_id(), pageIndex, 20, 0);
                }
                // Reveals the bar for anyone but the current user. This matters on the open-id
                // path, where onCreate could not compare ids yet.
                if(user.getCi_id()!= UserPreferences.getCurrentUserId()) {
                    mLlChatFollow.setVisibility(View.VISIBLE);
                }
                friendType = user.getFriend_type();
                adapter.setUser(user);

                //在有另外一个名字的时候,显示另外一个名字
                mToolBar.setTitleText(!TextUtils.isEmpty(user.getCr_remark_name())
                        ? user.getCr_remark_name() : user.getCi_nikename());
                // Friend types 1 and 3 get the R.string.Follow label and follow icon, matching
                // onClick, which sends add-follow for them. The user is stored as the view's tag
                // in both branches.
                if(user.getFriend_type()==1||user.getFriend_type()==3){
                    mTvFollow.setText(R.string.Follow);
                    mTvFollow.setCompoundDrawablesWithIntrinsicBounds(followDrawable, null, null, null);
                    mTvFollow.setTag(user);
                }else{
                    mTvFollow.setText(R.string.unfollow);
                    mTvFollow.setCompoundDrawablesWithIntrinsicBounds(followedDrawable, null, null, null);
                    mTvFollow.setTag(user);
                }
                //更新用户到message用户
                MessageUserInfo userInfo = new MessageUserInfo();
                userInfo.setCi_id(user.getCi_id());
                userInfo.setCi_nikename(user.getCi_nikename());
                userInfo.setCi_header_img(user.getCi_header_img());
                userInfo.setCi_sex(user.getCi_sex());
                userInfo.setCi_type(user.getCi_type());
                userInfo.setCi_username(user.getCi_username());
                userInfo.setCr_remark_name(user.getCr_remark_name());
                userInfo.setCountry_name_en(user.getCountry_name_en());

                // Upserts the local message-user row keyed by username. updateAll returns the
                // number of rows changed; when none match (0), a new row is saved.
                if (userInfo.updateAll("ci_username = ?", userInfo.getCi_username()) <= 0) {
                    userInfo.save();
                }
            }
        }
    }

    @Override
    public void onGetUserInfoError() {
        if (activeInstance == null) {
            return;
        }
        // Both chat and follow need user, which stays null after this error, so the bar is hidden.
        mLlChatFollow.setVisibility(View.GONE);
    }

    @Override
    public void onGetMovieBean(MoviesBean moviesBean) {

    }

    @Override
    public void onGetBottlesBean(MoviesBean moviesBean) {

    }

    /**
     * 取消关注(经StatusMutual确认),成功后修改用户的关注状态
     */
    private void followUser(View v, final ProgressView loadingView) {
        // The existing comment speaks of cancelling a follow; this method sends the remove-follow
        // request.
        if (user != null) {
            // The old type is kept so that a rejected or failed request can restore it. The user
            // holds 5 while the request is pending.
            final int previousFriendType = user.getFriend_type();
            user.setFriend_type(5);
            final TextView followView = (TextView) v;
            // This activity is also passed as the StatusMutual listener; its onUnFollowClick hides
            // the button and shows the spinner. On success the new state is applied after a 400 ms
            // delay.
            statusMutual.removeFollow(this, user.getCi_id(), user.getCi_nikename(), this,
                    new OkHttpClientManager.Callback<FollowBean>() {
                        @Override
                        public void onResponse(FollowBean bean) {
                            handleFollowResponse(bean);
                        }

                        void handleFollowResponse(FollowBean m) {
                            if (HttpUtils.isSuccessCode(m.getCode())) {
                                // The handler is created in onCreate; this recreates it only if it
                                // is null when the response arrives.
                                if (handler == null) {
                                    handler = new Handler();
                                }

                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        int next;
                                        // Type 2 becomes 1 and any other becomes 3. For example, 4
                                        // becomes 3, which onClick then routes to add-follow.
                                        if (previousFriendType == 2) {
                                            next = 1;
                                        } else {
                                            next = 3;
                                        }
                                        user.setFriend_type(next);
                                        // followed is false, so after the check icon the label
                                        // becomes R.string.follow with the follow icon, and
                                        // friendType is copied from the user.
                                        showFollowResult(followView, loadingView, true, false, null);

                                    }
                                }, 400);

                            } else {
                                // A non-success code restores the old type and shows the error
                                // icon before the R.string.unfollow label comes back.
                                user.setFriend_type(previousFriendType);
                                showFollowResult(followView, loadingView, false, false, null);

                            }
                        }

                        @Override
                        public void onFailure() {
                            user.setFriend_type(previousFriendType);
                            showFollowResult(followView, loadingView, false, false, null);
                        }
                    });
        }
    }

    /**
     * 添加关注,成功后修改用户的关注状态
     */
    private void unfollowUser(View v, final ProgressView loadingView) {
        // The existing comment speaks of adding a follow, which matches the addFollow call below.
        if (user != null) {
            // The spinner is shown here directly: the button is removed from layout and the loader
            // scales in from 0.
            v.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            animateScale(loadingView, 0, 1f, null);
            final int previousFriendType = user.getFriend_type();
            user.setFriend_type(5);
            final TextView followView = (TextView) v;
            // On success, after 400 ms, type 1 becomes 2 and any other becomes 4, so 3 becomes 4.
            // followed is true, so the final label is R.string.unfollow with the followed icon.
            statusMutual.addFollow(user.getCi_id(),
                    new OkHttpClientManager.Callback<FollowBean>() {
                        @Override
                        public void onResponse(FollowBean bean) {
                            handleFollowResponse(bean);
                        }

                        void handleFollowResponse(FollowBean m) {
                            if (HttpUtils.isSuccessCode(m.getCode())) {
                                if (handler == null) {
                                    handler = new Handler();
                                }

                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        int next;
                                        if (previousFriendType == 1) {
                                            next = 2;
                                        } else {
                                            next = 4;
                                        }
                                        user.setFriend_type(next);
                                        showFollowResult(followView, loadingView, true, true, null);

                                    }
                                }, 400);
                            } else {
                                // A rejected or failed request restores the old type. With
                                // followed true, the error path ends on the R.string.follow label
                                // again.
                                user.setFriend_type(previousFriendType);
                                showFollowResult(followView, loadingView, false, true, null);
                            }
                        }

                        @Override
                        public void onFailure() {
                            user.setFriend_type(previousFriendType);
                            showFollowResult(followView, loadingView, false, true, null);
                        }
                    });
        }
    }

    private void animateScale(View target, float from, float to, AnimatorListenerAdapter listenerAdapter) {
        // Scales X and Y together over 300 ms with deceleration. Going from 0 to 1 pops a view in,
        // and 1 to 0 shrinks it out. The optional listener is how callers chain the next step.
        ObjectAnimator scaleYAnim = ObjectAnimator
                .ofFloat(target, "scaleY", from, to);
        ObjectAnimator scaleXAnim = ObjectAnimator
                .ofFloat(target, "scaleX", from, to);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleXAnim).with(scaleYAnim);
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        if (listenerAdapter != null) {
            animatorSet.addListener(listenerAdapter);
        }
        animatorSet.start();
    }

    private void showFollowResult(final TextView textView, final ProgressView progressView,
                          final boolean succeeded, final boolean followed,
                          final AnimatorListenerAdapter callback) {
        // The check icon marks success and the error icon marks failure. The text is cleared so
        // only the icon shows, the spinner is hidden and the button scales in from 0.
        int resId;
        if (succeeded) {
            resId = R.mipmap.ic_follow_navigation_check;
        } else {
            resId = R.mipmap.ic_follow_error;
        }
        textView.setText("");
        textView.setCompoundDrawablesWithIntrinsicBounds
                (getResources().getDrawable(resId), null, null, null);
        textView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
        animateScale(textView, 0, 1, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // On success, the final label and friendType are set only after the icon animation
                // ends. A click during the 400 ms delay or the animation therefore still uses the
                // previous friendType.
                if (textView != null) {
                    if (succeeded) {
                        if (followed) {
                            textView.setVisibility(View.VISIBLE);
                            textView.setText(R.string.unfollow);
                            friendType = user.getFriend_type();
                            textView.setCompoundDrawablesWithIntrinsicBounds(followedDrawable, null, null, null);

                        } else {
                            textView.setVisibility(View.VISIBLE);
                            textView.setText(R.string.follow);
                            friendType = user.getFriend_type();
                            textView.setCompoundDrawablesWithIntrinsicBounds(followDrawable, null, null, null);
                        }
                    } else {
                        // On failure the icon shrinks out and the label for the unchanged state
                        // comes back: followed true means the add failed, so the follow label
                        // returns. The button then scales back in, and callback is attached to
                        // that last step.
                        animateScale(textView, 1, 0, new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (textView != null) {
                                    textView.setVisibility(View.VISIBLE);
                                    if (followed) {
                                        textView.setText(R.string.follow);
                                        textView.setCompoundDrawablesWithIntrinsicBounds(followDrawable, null, null, null);
                                    } else {
                                        textView.setText(R.string.unfollow);
                                        textView.setCompoundDrawablesWithIntrinsicBounds(followedDrawable, null, null, null);
                                    }
                                    animateScale(textView, 0, 1, callback);
                                }

                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event, not auto-repeats, builds the result. It uses the same
        // bundle as onClickLeftIcon, so callers get the same data either way.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Intent data = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("type", friendType);
            bundle.putInt("group", group);
            bundle.putInt("child", child);
            bundle.putInt("position", position);
            bundle.putInt("userid", userId);
            // The caller receives the statuses as currently shown, including any replaced by a
            // result with request code 1.
            bundle.putParcelableArrayList("statusList", adapter.getStatuses());
            data.putExtras(bundle);
            setResult(RESULT_OK, data);
            finish();
        }
        return false;
    }

    @Override
    public void onDestroy() {
        if (mePresenter != null) {
            mePresenter.destroy();
        }
        postPresenter.destroy();
        // Cleared after the presenters are destroyed, so callbacks that still arrive return early.
        activeInstance = null;
        super.onDestroy();
    }

    @Override
    public void onClickLeftIcon(View v) {
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("type", friendType);
        bundle.putInt("group", group);
        bundle.putInt("child", child);
        bundle.putInt("position", position);
        bundle.putInt("userid", userId);
        bundle.putParcelableArrayList("statusList", adapter.getStatuses());
        data.putExtras(bundle);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onClickRightIcon(View v) {
        if (user != null) {
            // Passes userId rather than the user's id field; on the open-id path both match once
            // info has loaded.
            OtherUserTitleMoreActivity.start(this, userId, user.getCi_username(),
                    user.getCi_nikename(), user.getCr_remark_name(), user.getFriend_type(),
                    user.getNot_look_her(), user.getHer_not_look_me(), user.getCi_sex());
        }
    }

    /**
     * Starts through the fragment, so its onActivityResult receives REQUEST_CODE; position is left
     * at -1.
     */
    public static void startFromFragment(Context context, Fragment fragment, int userId, int group, int child) {
        Intent intent = new Intent(context, OtherUserInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("userid", userId);
        bundle.putInt("group", group);
        bundle.putInt("child", child);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void startForResult(Activity context, int userId, int group, int child) {
        Intent intent = new Intent(context, OtherUserInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("userid", userId);
        bundle.putInt("group", group);
        bundle.putInt("child", child);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 carries an edited status and its list index. The old item is removed and
        // the new one inserted at the same index, so index 2 replaces the third post. The default
        // -1 or a missing status leaves the list unchanged.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                Status newStatus = (Status) data.getParcelableExtra("com.jaldato.nihao.status");
                int listPosition = data.getIntExtra("com.jaldato.nihao.listPosition", -1);
                if (newStatus != null && listPosition >= 0) {
                    adapter.getStatuses().remove(listPosition);
                    adapter.getStatuses().add(listPosition, newStatus);
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == OtherUserTitleMoreActivity.REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                MyLog.e("START FOR RESULT TEST", "HAHA" +
                        "not look me is " + data.getIntExtra("her_not_look_me", user.getHer_not_look_me()) + "\n" +
                        "not look her is " + data.getIntExtra("not_look_her", user.getNot_look_her()));


                // A remark name equal to the nickname is ignored. Otherwise it becomes the user's
                // remark name and the toolbar title, and adapter item 0 is redrawn.
                if(data.getStringExtra("cur_remark_name") != null
                        && !data.getStringExtra("cur_remark_name").equals(user.getCi_nikename())){
                    user.setCr_remark_name(data.getStringExtra("cur_remark_name"));
                    adapter.notifyItemChanged(0);
                    mToolBar.setTitleText(data.getStringExtra("cur_remark_name"));

                }
                // Missing extras keep the user's current values as defaults.
                user.setHer_not_look_me(data.getIntExtra("her_not_look_me", user.getHer_not_look_me()));
                user.setNot_look_her(data.getIntExtra("not_look_her", user.getNot_look_her()));
                // not_look_her equal to 1 empties the list. Any other value reloads from page 1,
                // which getPostListSuccess clears before adding rows.
                if (user.getNot_look_her() == 1) {
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                } else {
                    pageIndex = 1;
                    postPresenter.getPostList(userId, pageIndex, 20, 0);
                }
            }
        }


    }

    /**
     * Position variants leave group and child at -1 in the started activity.
     */
    public static void startForResultAtPosition(Activity context, int userId, int position) {
        Intent intent = new Intent(context, OtherUserInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("userid", userId);
        bundle.putInt("position", position);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void startFromFragmentAtPosition(Context context, Fragment fragment, int userId, int position) {
        Intent intent = new Intent(context, OtherUserInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("userid", userId);
        bundle.putInt("position", position);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Uses startActivity, so no result comes back to the caller.
     */
    public static void startAtPosition(Context context, int userId, int position) {
        Intent intent = new Intent(context, OtherUserInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("userid", userId);
        bundle.putInt("position", position);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Only the open id is passed. userId stays 0, and posts load after the info response supplies
     * the id.
     */
    public static void startWithOpenId(Context context, String openId) {
        Intent intent = new Intent(context, OtherUserInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("open_id", openId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onUnFollowClick() {
        // INVISIBLE keeps the button's space, unlike the GONE used in unfollowUser.
        mTvFollow.setVisibility(View.INVISIBLE);
        mPvFollowLoad.setVisibility(View.VISIBLE);

        animateScale(mPvFollowLoad, 0, 1f, null);
    }

    @Override
    public void onEnd() {
        // Load-more step: shows the footer, advances the page and asks for 20 more, with -1 as the
        // last argument instead of the 0 used for first pages. hideProgress removes the footer
        // again.
        adapter.setHasFooter(true);
        pageIndex = pageIndex + 1;
        postPresenter.getPostList(userId, pageIndex, 20, -1);
    }

    @Override
    public void getPostListSuccess(HomeStatusBean bean) {
        boolean hasRows = true;
        if (activeInstance == null) {
            return;
        }
        // Page 1 replaces the list and later pages append. For example, after onEnd pageIndex is
        // 2, so new rows go below the first 20.
        if (pageIndex == 1) {
            adapter.clear();
        }
        // An empty page passes false to the list's setLoading, and a page with rows passes true.
        if (bean.getResult().getRows().size() > 0) {
            adapter.addAll(bean.getResult().getRows());
        } else {
            hasRows = false;
        }
        if (mListView != null) {
            mListView.setLoading(hasRows);
        }
    }

    @Override
    public void getPostListError() {

    }

    @Override
    public void showProgress() {
        if (activeInstance == null) {
            return;
        }

        if (mLoading.getVisibility() == View.GONE) {
            mLoading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgress() {
        if (activeInstance == null) {
            return;
        }

        // Drops the load-more footer added by onEnd once a request finishes.
        if (adapter.hasFooter()) {
            adapter.setHasFooter(false);
        }

        if (mLoading.getVisibility() == View.VISIBLE) {
            mLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void clickItem(Status status, int position) {
        DiscoverActivity.start(this, status, position);
    }

    @Override
    public void clickHeadImg(String headImgUrl) {
        ArrayList<Pictures> pictures = new ArrayList<>();
        // A one-picture gallery whose four size URLs are all the head image URL, opened at index
        // 0.
        Pictures picture = new Pictures();
        picture.setPicture_big_network_url(headImgUrl);
        picture.setPicture_original_network_url(headImgUrl);
        picture.setPicture_small_network_url(headImgUrl);
        picture.setPicture_thumbnail_network_url(headImgUrl);
        pictures.add(picture);
        LargePictureGalleryActivity.start(this, 0, pictures);
    }

    @Override
    public void clickFollow(int userId, int position) {
        FollowActivity.start(this, userId, position, FollowActivity.TYPE_FOLLOWING);
    }

    @Override
    public void clickFollower(int userId, int position) {
        FollowActivity.start(this, userId, position, FollowActivity.TYPE_FOLLOWER);
    }

    @Override
    public void clickHeadInfo() {
        if (user != null) {
            OtherUserInfoMoreActivity.startWithUserInfo(this,
                    user.getCountry_name_en(), user.getCi_city_id(), user.getCi_birthday(),
                    user.getCi_nikename(), user.getCi_signature());
        }
    }

}
