/*
 * Backs an expandable list of imported mail contacts, grouped by the initial of each contact's
 * nickname, with a follow or unfollow button on every row. The constructor gives each contact a
 * unique nickname key, hands the keys to a pinyin grouping list and sorts it. The list callbacks
 * then turn group and child positions into keys, and keys into contacts. A tap on a row button
 * stores that button and its progress view in shared fields and marks the contact with a temporary
 * status of 5. It then sends the request through StatusMutual. On the reply, a chain of scale
 * animations plays before the final status is written and the list is redrawn.
 */
package com.jaldato.nihao.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.RequestManager;
import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.FollowBean;
import com.jaldato.nihao.bean.gson.MailListBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.ui.utils.sort.AssortPinyinList;
import com.jaldato.nihao.ui.utils.sort.LanguageComparator_EN;
import com.jaldato.nihao.utils.StatusMutual;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 导入mail连系人
 */
public class ImportMailSortAdapter extends BaseExpandableListAdapter implements StatusMutual.OnStatusMutualListener {

    private final LayoutInflater inflater;
    /**
     * Read only while the keys are built in the constructor; rows are drawn from entityByNickname,
     * not from this list.
     */
    private List<MailListBean.ResultEntity.ItemsEntity> friendList;
    private final RequestManager glideManager;
    /**
     * Keyed by nickname, with the user id added to a missing or repeated one. pinyinList holds
     * only these keys, so every row lookup goes through this map.
     */
    private Map<String, MailListBean.ResultEntity.ItemsEntity> entityByNickname;//key为昵称
    private AssortPinyinList pinyinList = new AssortPinyinList();
    /**
     * Stays true only until the constructor's single call to initSortedList finishes, so the map
     * is filled once.
     */
    private boolean firstLoad = true;
    private LanguageComparator_EN comparator = new LanguageComparator_EN();
    /**
     * Pixel size used for both avatar width and height before center-cropping, read once from the
     * dimension resource.
     */
    private final int imageSize;
    private Context context;

    /**
     * Sends follow and unfollow requests; for unfollow the adapter passes itself as the status
     * listener.
     */
    private StatusMutual statusMutual;

    /**
     * Progress view of the last tapped row, set by startFollow and startUnfollow; only one pair is
     * kept, so a second tap replaces the first.
     */
    private ProgressView selectedProgress;
    private View selectedView;
    /**
     * May be null; every call site checks it before use.
     */
    OnFollowClickListener followClickListener;

    /**
     * onFollowClickSuccess receives the contact's ci_id; onClickUnFollowSuccess is called with 1
     * after both kinds of unfollow.
     */
    public interface OnFollowClickListener {
        void onFollowClickSuccess(int ciUid);

        void onClickUnFollowSuccess(int followStatus);
    }

    /**
     * The list is grouped and sorted right here, so it must already hold every contact; later
     * changes to it are not picked up.
     */
    public ImportMailSortAdapter(Context context, List<MailListBean.ResultEntity.ItemsEntity> friendList, RequestManager glideManager, OnFollowClickListener followClickListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.friendList = friendList;
        this.glideManager = glideManager;
        this.entityByNickname = new HashMap<>();
        this.followClickListener = followClickListener;
        this.imageSize = context.getResources().getDimensionPixelSize(R.dimen.mail_header_img_size);
        statusMutual = new StatusMutual();
        initSortedList();
    }

    /**
     * Builds the keys, then groups and sorts them. For example, with two contacts named Lee with
     * ids 7 and 9, the first is keyed "Lee" and the second "Lee 9". A contact with a null nickname
     * and id 12 is keyed " 12".
     */
    private void initSortedList() {
        String nickname;
        for (MailListBean.ResultEntity.ItemsEntity entity : friendList) {
            nickname = entity.getCi_nikename();
            // A missing or repeated nickname is keyed with the user id too, so each contact keeps
            // its own row. The map is filled only on the first pass.
            if (nickname == null || entityByNickname.containsKey(nickname)) {
                nickname = (nickname == null ? "" : nickname) + " " + entity.getCi_id();
            }
            if (firstLoad) {
                entityByNickname.put(nickname, entity);
            }
            pinyinList.getGroups().add2(nickname);
        }
        firstLoad = false;
        // Groups are ordered first, then the members inside each group, both with the same English
        // comparator, so child positions follow that order.
        pinyinList.getGroups().sort(comparator);
        int groupSize = pinyinList.getGroups().size();
        for (int i = 0; i < groupSize; i++) {
            Collections.sort(pinyinList.getGroups().getGroupAt(i), comparator);
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return pinyinList.getGroups().getItem(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        // Reuses the holder stored in the tag of a recycled row instead of looking the views up
        // again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_import_mail, null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Hides the divider under the last child of a group. A recycled view whose divider was
        // hidden gets it back for other positions.
        if (childPosition == getChildrenCount(groupPosition) - 1) {
            holder.line.setVisibility(View.GONE);
        } else if (holder.line.getVisibility() == View.GONE) {
            holder.line.setVisibility(View.VISIBLE);
        }
        String nickName = pinyinList.getGroups().getItem(groupPosition, childPosition);

        // The tag carries the map key, so the click handlers can find the contact again through
        // entityByNickname.
        holder.btnFollow.setTag(nickName);

        MailListBean.ResultEntity.ItemsEntity entity = entityByNickname.get(nickName);

        // Statuses 1 and 3 offer follow; 2 (following) and 4 (mutual) offer unfollow. Any other
        // value, such as the temporary 5 set during a request, matches no case, so a recycled
        // button keeps its earlier image and listener.
        switch (entity.getFriend_type()) {
            case 1:
            case 3:
                holder.btnFollow.setImageResource(R.mipmap.ic_status_follow);
                // The listener captures this row's holder, so the progress view of the same row is
                // animated.
                holder.btnFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startFollow(v, holder.pvView);
                    }
                });
                break;
            case 2://关注
                holder.btnFollow.setImageResource(R.mipmap.ic_status_following);
                holder.btnFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startUnfollow(v, holder.pvView);
                    }
                });
                break;
            case 4://互相关注
                holder.btnFollow.setImageResource(R.mipmap.ic_status_mutual_follow);
                holder.btnFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startUnfollow(v, holder.pvView);
                    }
                });
                break;
        }

        // Only ci_type 2 shows the small icon; recycled rows are reset to GONE for every other
        // type.
        if (entity.getCi_type() == 2) {
            holder.mVIcon.setVisibility(View.VISIBLE);
        } else {
            holder.mVIcon.setVisibility(View.GONE);
        }

        // Remark name wins over nickname, and nickname over phone. With remark "Boss" and nickname
        // "Lee", "Boss" is shown; with no remark and a null nickname, the phone number is shown.
        String name = entity.getCi_nikename() == null ? entity.getCi_phone() : entity.getCi_nikename();
        // A missing country shows as empty text rather than leaving the recycled row's previous
        // country.
        String country = entity.getCountry_name_en() == null ? "" : entity.getCountry_name_en();
        name = !TextUtils.isEmpty(entity.getCr_remark_name()) ? entity.getCr_remark_name() : name;
        holder.tvName.setText(name);
        holder.tvCountry.setText(country);//国家
        // A null header path becomes empty, so the concatenation never yields the text null.
        String imageUrl = "http://www.images.example/" + (entity.getCi_header_img() == null ? "" : entity.getCi_header_img());
        int defaultImg;
        // Sex 0 picks the female default and any other value the male one; the same resource
        // serves as placeholder and error image.
        if (entity.getCi_sex() == 0) {
            defaultImg = R.mipmap.ic_default_female;
        } else {
            defaultImg = R.mipmap.ic_default_male;
        }
        glideManager.load(imageUrl)
                .asBitmap()
                .override(imageSize, imageSize)
                .centerCrop()
                .placeholder(defaultImg)
                .error(defaultImg)
                .into(holder.ivImg);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The count comes from the group list itself, so it always matches the positions getItem
        // accepts.
        return pinyinList.getGroups().getGroupAt(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return pinyinList.getGroups().getGroupAt(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return pinyinList.getGroups().size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_group_letter, null);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // The letter is taken from the first child's key, so every group is expected to hold at
        // least one key.
        holder.tvLetter.setText(AssortPinyinList.getInitial(pinyinList.getGroups().getItem(groupPosition, 0)));
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Returns the adapter's own instance, not a copy, so a caller's changes affect the rows shown.
     */
    public AssortPinyinList getPinyinList() {
        return pinyinList;
    }

    /**
     * Same live map used for row lookups; removing a key makes the matching row's lookup return
     * null.
     */
    public Map<String, MailListBean.ResultEntity.ItemsEntity> getEntityMap() {
        return entityByNickname;
    }

    /**
     * 点击后需要使用该对象
     */
    Handler handler;

    /**
     * follow的过渡效果
     *
     * @param followButton   被点击的button
     * @param followProgess 关注加载的圆形progess
     */
    final void startFollow(final View followButton, ProgressView followProgess) {

        // The button is hidden and the progress view grown in before the request. Unfollow defers
        // this to onUnFollowClick.
        followButton.setVisibility(View.INVISIBLE);
        selectedView = followButton;

        selectedProgress = followProgess;
        followProgess.setVisibility(View.VISIBLE);
        animateScale(followProgess, 0, 1, null);

        //获取entity的关注的状态
        final MailListBean.ResultEntity.ItemsEntity entity = entityByNickname.get(followButton.getTag());
        // Kept so that a failure or an error code can restore the contact's status exactly.
        final int serviceStatusBefore = entity.getFriend_type();
        //临时修改本地内存的状态
        entity.setFriend_type(5);
        final ImageView avatarView = (ImageView) followButton;
        final ProgressView progressView = followProgess;
        // A network failure goes to onFailure, and any reply goes to handleFollowResponse, which
        // checks the code.
        statusMutual.addFollow(entity.getCi_id(), new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object response) {
                //follow请求回调
                FollowBean followBean = (FollowBean) response;
                handleFollowResponse(followBean);
            }

            @Override
            public void onFailure() {
                entity.setFriend_type(serviceStatusBefore);
                showFollowResult(avatarView, progressView, false, R.mipmap.follwer_follow, null);
            }

            public void handleFollowResponse(FollowBean followBean) {
                if (HttpUtils.isSuccessCode(followBean.getCode())) {//关注成功
                    // Created on the first successful reply and shared with startUnfollow.
                    if (handler == null) {
                        handler = new Handler();
                    }
                    // Waits 400 ms before showing the check mark, so the progress spinner stays
                    // visible a moment longer.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Following a contact with status 1 yields 2; any other earlier
                            // status, in practice 3 from the switch, yields 4 (mutual).
                            int statusAfter = serviceStatusBefore == 1 ? 2 : 4;

                            entity.setFriend_type(statusAfter);
                            showFollowResult(avatarView, progressView, true, R.mipmap.follwer_follow,
                                    new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animator) {
                                            if (followClickListener != null) {
                                                followClickListener.onFollowClickSuccess(entity.getCi_id());
                                            }
                                            // After the check mark shrinks away, the image is
                                            // cleared and the button regrown. notifyDataSetChanged
                                            // then rebinds the row, so getChildView sets the icon
                                            // and listener for the new status.
                                            avatarView.setImageBitmap(null);
                                            animateScale(followButton, 0, 1, null);
                                            notifyDataSetChanged();
                                        }
                                    });
                        }
                    }, 400);
                } else {
                    entity.setFriend_type(serviceStatusBefore);//还原
                    // Shows the error mark, then swaps in the follow image so the button looks as
                    // it did before the tap.
                    showFollowResult(avatarView, progressView, false, R.mipmap.follwer_follow, null);
                }
            }
        });
    }

    /**
     * unFollow开始过度效果
     *
     * @param followed 被点击的button
     * @param followProgess 关注加载的圆形progess
     */
    final void startUnfollow(final View followed, final ProgressView followProgess) {
        // No progress is shown yet; onUnFollowClick, called through the listener passed below,
        // hides the button and shows the progress view.
        selectedView = followed;

        selectedProgress = followProgess;
        final MailListBean.ResultEntity.ItemsEntity entity = entityByNickname.get(followed.getTag());
        final int serviceStatusBefore = entity.getFriend_type();
        entity.setFriend_type(5);//临时改动
        final ImageView avatarView = (ImageView) followed;
        final ProgressView progressView = followProgess;
        // Besides the id, the nickname and context are passed along, and this adapter is passed as
        // the status listener.
        statusMutual.removeFollow(context, entity.getCi_id(), entity.getCi_nikename(), ImportMailSortAdapter.this, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object response) {
                FollowBean followBean = (FollowBean) response;
                handleFollowResponse(followBean);
            }

            @Override
            public void onFailure() {
                entity.setFriend_type(serviceStatusBefore);
                // Only earlier statuses 2 and 4 get a result animation; for any other earlier
                // status the button and progress view are left as they are.
                if (serviceStatusBefore == 2) {
                    showFollowResult(avatarView, progressView, false, R.mipmap.follwer_followed, null);
                } else if (serviceStatusBefore == 4) {
                    showFollowResult(avatarView, progressView, false, R.mipmap.follwer_followed_each, null);
                }
            }

            public void handleFollowResponse(FollowBean followBean) {
                //操做取关成功和取消互相关注成功
                if (HttpUtils.isSuccessCode(followBean.getCode())) {
                    if (handler == null) {
                        handler = new Handler();
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Unfollowing from 2 yields 1; from any other status, 3. Example: a
                            // mutual contact at 4 drops to 3 and shows the follow button again.
                            entity.setFriend_type(serviceStatusBefore == 2 ? 1 : 3);
                            if (serviceStatusBefore == 2) {
                                // The two branches differ only in the image passed along; the end
                                // callback is the same, and 1 is reported in both.
                                showFollowResult(avatarView, progressView, true, R.mipmap.follwer_followed,
                                        new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animator) {
                                                if (followClickListener != null) {
                                                    followClickListener.onClickUnFollowSuccess(1);
                                                }
                                                avatarView.setImageBitmap(null);
                                                animateScale(followed, 0, 1, null);
                                                // Rebinding the list draws the follow button that
                                                // matches the new status.
                                                notifyDataSetChanged();
                                            }
                                        });
                            } else if (serviceStatusBefore == 4) {
                                showFollowResult(avatarView, progressView, true, R.mipmap.follwer_followed_each,
                                        new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animator) {
                                                if (followClickListener != null) {
                                                    followClickListener.onClickUnFollowSuccess(1);
                                                }
                                                avatarView.setImageBitmap(null);
                                                animateScale(followed, 0, 1, null);
                                                notifyDataSetChanged();
                                            }
                                        });
                            }
                        }
                    }, 400);
                } else {
                    entity.setFriend_type(serviceStatusBefore);//还原
                    if (serviceStatusBefore == 2) {
                        // Restores the following or mutual image that matches the status the
                        // contact had before the tap.
                        showFollowResult(avatarView, progressView, false, R.mipmap.follwer_followed, null);
                    } else if (serviceStatusBefore == 4) {
                        showFollowResult(avatarView, progressView, false, R.mipmap.follwer_followed_each, null);
                    }
                }
            }
        });
    }

    /**
     * 缩放动画
     *
     * @param view 关注按钮
     * @param startScale 开始的值
     * @param endScale 结束的值
     */
    final void animateScale(View view, float startScale, float endScale, AnimatorListenerAdapter listener) {
        // Scales both axes together from start to end over 300 ms with a decelerating curve; the
        // listener is attached only when it is given.
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", startScale, endScale);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", startScale, endScale);

        AnimatorSet set = new AnimatorSet();
        set.play(scaleXAnimator).with(scaleYAnimator);
        set.setDuration(300).setInterpolator(new DecelerateInterpolator());
        if (listener != null) set.addListener(listener);
        set.start();
    }

    /**
     * 第一步关注完毕后的图片展示
     *
     * @param followed 关注对象
     * @param followProgess 关注加载进度
     * @param success 状态
     * @param followClaims 失败后恢复的图片
     * @param nextListener 下一个状态的回调
     */
    final void showFollowResult(final ImageView followed, final ProgressView followProgess, final boolean success,
                                final int followClaims, final AnimatorListenerAdapter nextListener) {
        // Shows a check or error mark in place of the spinner and grows it from 0. On success it
        // shrinks again and then runs nextListener. On failure it shrinks, switches to
        // followClaims and grows back, so the row ends showing its old state.
        followed.setImageResource(success ? R.mipmap.ic_follow_navigation_check : R.mipmap.ic_follow_error);
        followed.setVisibility(View.VISIBLE);
        followProgess.setVisibility(View.GONE);
        animateScale(followed, 0, 1, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                if (followed != null) {
                    if (success) {
                        // On success nextListener is always given, and it restores the real button
                        // after the shrink.
                        animateScale(followed, 1, 0, nextListener);
                    } else {//失败
                        //缩小到0
                        animateScale(followed, 1, 0, new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animator) {
                                if (followed != null) {
                                    // Every failure call passes a null nextListener, so the chain
                                    // stops here with the restored image visible.
                                    followed.setImageResource(followClaims);
                                    animateScale(followed, 0, 1, nextListener);
                                }
                            }
                        });
                    }
                }
            }
        });//缩放动画
    }


    @Override
    public void onUnFollowClick() {//显示取关的加载进度
        // Uses the views stored by the last startFollow or startUnfollow, so one of them must have
        // run before this is called.
        selectedView.setVisibility(View.INVISIBLE);
        selectedProgress.setVisibility(View.VISIBLE);
        animateScale(selectedProgress, 0, 1, null);
    }

    /**
     * Replaces the listener given to the constructor; null turns the success callbacks off.
     */
    public void setFollowClickListener(OnFollowClickListener followClickListener) {
        this.followClickListener = followClickListener;
    }

    /**
     * Holds the views of one contact row so that getChildView can rebind a recycled row without
     * looking them up again.
     */
    public class ChildViewHolder {

        @InjectView(R.id.item_mail_img_iv)
        ImageView ivImg;
        @InjectView(R.id.bottom_v_icon)
        ImageView mVIcon;
        @InjectView(R.id.item_mail_name_tv)
        TextView tvName;
        @InjectView(R.id.item_mail_country_tv)
        TextView tvCountry;

        @InjectView(R.id.item_mail_follow_btn)
        ImageButton btnFollow;
        @InjectView(R.id.item_mail_line)
        View line;
        @InjectView(R.id.status_follow_loading)
        ProgressView pvView;

        /**
         * ButterKnife fills every annotated field from this view by id, so the inflated layout
         * must contain each of those ids.
         */
        public ChildViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }

    /**
     * Holds the letter view of a group header for reuse by getGroupView.
     */
    public class GroupViewHolder {

        @InjectView(R.id.letter_tv)
        TextView tvLetter;

        public GroupViewHolder(View view) {
            // Binds tvLetter from the inflated group layout by its id.
            ButterKnife.inject(this, view);
        }
    }

}
