/*
 * Feeds a RecyclerView with user rows and, when enabled, one loading footer after the rows. Each
 * row shows an avatar, a display name, the country field with a gender icon, a city, and a follow
 * button. Tapping the button sends a follow or unfollow request through StatusMutual; a progress
 * view replaces the icon, and a check or error icon then animates in before the new state is
 * drawn. Row taps go through DiscussHolder into onClick and on to an OnFollowClickListener, which
 * also hears about follow and unfollow success. The items list is the source for every row and is
 * shared with callers through getItems.
 */
package com.jaldato.nihao.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.FollowBean;
import com.jaldato.nihao.bean.gson.FollowListBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.model.listener.OnClickListener;
import com.jaldato.nihao.ui.activity.FollowActivity;
import com.jaldato.nihao.ui.view.statusview.CustomToast;
import com.jaldato.nihao.utils.StatusMutual;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.List;

public class FollowListAdapter extends RecyclerView.Adapter implements OnClickListener,StatusMutual.OnStatusMutualListener {

    private final LayoutInflater inflater;
    /**
     * Rows in display order: each row position is an index here, and the footer, when shown, sits
     * at index items.size().
     */
    private List<FollowListBean.ResultEntity.RowsEntity> items;
    /**
     * View types returned by getItemViewType and switched on in onCreateViewHolder; any type other
     * than TYPE_FOOTER builds an item row.
     */
    public final static int TYPE_FOOTER = 1;
    public final static int TYPE_ITEM = 2;
    /**
     * When true and the list is non-empty, one extra footer row follows the items. Change it
     * through setShowFooter so the RecyclerView is notified.
     */
    private boolean showFooter = false;
    final Context context;
    private final RequestManager requestManager;

    /**
     * Both read the same dimension, so avatars load as squares of that size.
     */
    private final int headImgWidth;
    private final int headImgHeight;
    private StatusMutual statusMutual;
    OnFollowClickListener followClickListener;
    /**
     * Icon and progress view from the most recent follow or unfollow tap, kept so onUnFollowClick
     * can swap them later.
     */
    private View lastClickedView;
    /**
     * Created on the first successful response; it delays the result animation by 400 ms.
     */
    Handler handler;
    /**
     * Compared with FollowActivity.TYPE_FOLLOWING after an unfollow to decide whether the icon
     * turns back into a follow button.
     */
    int listMode;
    private ProgressView lastProgressView;
    private int mode;

    public FollowListAdapter(Context mContext,RequestManager requestManager,int listMode) {
        this.context = mContext;
        this.inflater = LayoutInflater.from(mContext);
        this.requestManager = requestManager;
        items = new ArrayList<>();
        headImgWidth = mContext.getResources().getDimensionPixelSize(R.dimen.contact_head_img_size);
        headImgHeight = mContext.getResources().getDimensionPixelSize(R.dimen.contact_head_img_size);
        this.listMode = listMode;
        // This one StatusMutual sends every follow and unfollow request from this adapter.
        statusMutual = new StatusMutual();
    }

    /**
     * Item holders get this adapter as their click listener, so a row tap reaches onClick(View,
     * int) with the holder's adapter position.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.item_list_footer_loading, parent, false);
            holder = new LoadViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_contact_people, parent, false);
            holder = new  DiscussHolder(view,this);
        }
        return holder;
    }

    /**
     * Footer rows carry no data, so only item rows are bound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_ITEM) {
            bindHolder((DiscussHolder) holder, position);
        }
    }

    /**
     * Holds one row's views, filled by ButterKnife.inject from the item layout, and forwards taps
     * on the whole row along with its current adapter position.
     */
    public class DiscussHolder extends RecyclerView.ViewHolder implements View.OnClickListener{


        @InjectView(R.id.contact_people_head_iv)ImageView headImg;
        @InjectView(R.id.bottom_v_icon)ImageView vIcon;
        @InjectView(R.id.contact_people_name_tv)TextView name;
        @InjectView(R.id.contact_people_info_tv)TextView info;
        @InjectView(R.id.contact_people_location_tv)TextView location;
        @InjectView(R.id.contact_people_line)View line;
        @InjectView(R.id.contact_people_follow_iv)ImageView ivFollow;
        @InjectView(R.id.status_follow_loading) ProgressView progressView;
        private OnClickListener listener;

        public DiscussHolder(View itemView,OnClickListener listener) {
            super(itemView);
            // The row root is the click target; the follow icon gets its own listener in
            // bindHolder, so taps on it run follow or unfollow instead.
            itemView.setOnClickListener(this);
            ButterKnife.inject(this, itemView);
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            if (listener != null){
                listener.onClick(v,getAdapterPosition());
            }
        }
    }


    /**
     * Fills a row from items.get(position) and picks the follow icon and its click action from the
     * friend type. The entity is stored as the icon's tag, which is where followUser and
     * unfollowUser read it from.
     */
    private void bindHolder(final DiscussHolder holder, final int position) {
        final FollowListBean.ResultEntity.RowsEntity entity = items.get(position);

                // The avatar loads from the server path stored in the entity, center-cropped to
                // the square size, with both source and result cached on disk; the default male
                // image shows while loading and on error.
                requestManager
                        .load("http://www.app-server.example/"+entity.getCi_header_img())
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .override(headImgWidth, headImgHeight)
                        .placeholder(R.mipmap.ic_default_male)
                        .error(R.mipmap.ic_default_male)
                        .into(holder.headImg);
        // Type 2 shows the badge icon; other types hide it without keeping its space.
        if(entity.getCi_type()==2){
            holder.vIcon.setVisibility(View.VISIBLE);
        }else{
            holder.vIcon.setVisibility(View.GONE);
        }
                // A non-empty remark name wins over the nickname.
                holder.name.setText(!TextUtils.isEmpty(entity.getCr_remark_name()) ? entity.getCr_remark_name() : entity.getCi_nikename());
                holder.info.setText(entity.getCountry_name_en());
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to its
        // minimum size first. Sex 1 gets the male icon, and any other value gets the female one.
        if(entity.getCi_sex()==1){
            Drawable male = context.getResources().getDrawable(R.mipmap.icon_male);
            male.setBounds(0, 0, male.getMinimumWidth(), male.getMinimumHeight());
            holder.info.setCompoundDrawables(male, null, null, null);
        }else{
            Drawable male = context.getResources().getDrawable(R.mipmap.icon_female);
            male.setBounds(0, 0, male.getMinimumWidth(), male.getMinimumHeight());
            holder.info.setCompoundDrawables(male, null, null, null);
        }

        // INVISIBLE rather than GONE keeps the row layout the same when the city is empty.
        if (!TextUtils.isEmpty(entity.getCity_name_en())) {
                    holder.location.setVisibility(View.VISIBLE);
                    holder.location.setText(entity.getCity_name_en());
                } else {
                    holder.location.setVisibility(View.INVISIBLE);
                }
                // The icon may still be hidden from a follow tap on a recycled row, so it is shown
                // again.
                if (holder.ivFollow.getVisibility() != View.VISIBLE) {
                    holder.ivFollow.setVisibility(View.VISIBLE);
                }
                holder.ivFollow.setTag(entity);
                // Types 1 and 3 bind the follow action, and types 2 and 4 bind unfollow with
                // distinct icons. Each handler captures this bind's position, which follow later
                // passes to notifyItemChanged.
                if (entity.getFriend_type() == 1 || entity.getFriend_type() == 3) { //1 陌生人，3 反向关注
                    holder.ivFollow.setImageResource(R.mipmap.follwer_follow);
                    holder.ivFollow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            followUser(v, holder.progressView, position);
                        }
                    });
                } else if (entity.getFriend_type() == 2) {//2 已关注
                    holder.ivFollow.setImageResource(R.mipmap.follwer_followed);
                    holder.ivFollow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            unfollowUser(v, holder.progressView, position);
                        }
                    });
                } else if (entity.getFriend_type() == 4) {//4互相关注
                    holder.ivFollow.setImageResource(R.mipmap.follwer_followed_each);
                    holder.ivFollow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            unfollowUser(v, holder.progressView, position);
                        }
                    });
                }

    }


    /**
     * Example: 10 items with the footer on give a count of 11, so position 10 is the footer and
     * positions 0 to 9 are items. With the footer off, every position is an item.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1 && showFooter) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * An empty list reports 0 rows even when showFooter is true, so a footer never appears alone.
     */
    @Override
    public int getItemCount() {

        int count = items.size();
        if (count <= 0) {
            count = 0;
        } else {
            if (showFooter) {
                count++;
            }
        }
        return count;

    }

    /**
     * Appends to the end and redraws the whole list; newItems must not be null, since addAll
     * throws on null.
     */
    public void addItems(List<FollowListBean.ResultEntity.RowsEntity> newItems) {
        items.addAll(newItems);
        notifyDataSetChanged();
    }


    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Does not notify the RecyclerView, so the display catches up only at the next notify call,
     * such as the one in addItems.
     */
    public void clear() {
        items.clear();
    }

    public boolean getShowFooter() {
        return showFooter;
    }

    /**
     * The footer's position is items.size(), so that index is announced as inserted or removed;
     * with 10 items, that is position 10.
     */
    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
        if (showFooter)
            notifyItemInserted(items.size());
        else
            notifyItemRemoved(items.size());
    }


    /**
     * Hides the tapped icon, scales its progress view in, and sends the follow request for the
     * entity in the icon's tag. The friend type is set to 5 while waiting, and the old value is
     * kept so a failure can restore it.
     */
    private void followUser(final View v, final ProgressView progressView, final int position) {

        v.setVisibility(View.INVISIBLE);
        lastClickedView = v;
        lastProgressView = progressView;
        progressView.setVisibility(View.VISIBLE);
        animateScaleIn(progressView, 0.0f, 1.0f, null);

        final int friendType;

        final FollowListBean.ResultEntity.RowsEntity entity = (FollowListBean.ResultEntity.RowsEntity) v.getTag();
        friendType = entity.getFriend_type();
        entity.setFriend_type(5);
        final ImageView imageView = (ImageView) v;
        statusMutual.addFollow(entity.getCi_id(), new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(final Object response) {
                handleFollowResponse((FollowBean) response);
            }

            @Override
            public void onFailure() {
                // A failed request puts the old type back and plays the error icon, which then
                // turns back into the follow icon.
                entity.setFriend_type(friendType);
                showFollowResult(imageView, progressView, false, R.mipmap.follwer_follow, null);
            }


            public void handleFollowResponse(final FollowBean response) {
                handleFollow(entity, friendType, response, v, imageView, progressView, position);
            }


        });

    }

    /**
     * On a success code, waits 400 ms and then advances the friend type: 1 becomes 2, and 3
     * becomes 4. It then plays the check animation, tells the listener, clears the icon, scales
     * the view back in, and rebinds the row so bindHolder draws the followed icon. Any other code
     * restores the old type and plays the error animation.
     */
    private void handleFollow(final FollowListBean.ResultEntity.RowsEntity entity, final int friendType, FollowBean response, final View v, final ImageView imageView, final ProgressView progressView, final int position) {

        if (HttpUtils.isSuccessCode(response.getCode())) {
            if (handler == null)
                handler = new Handler();

            Runnable run = new Runnable() {
                @Override
                public void run() {

                    int finalFriendType = friendType == 1 ? 2 : 4;//2 已关注，4 已互相关注
                    entity.setFriend_type(finalFriendType);
                    showFollowResult(imageView, progressView, true, R.mipmap.follwer_follow, new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {

                            if (followClickListener != null) {
                                followClickListener.onClickFollowSuccess();
                            }

                            imageView.setImageBitmap(null);
                            animateScaleIn(v, 0.0f, 1.0f, null);
                            notifyItemChanged(position);
                        }
                    });
                }
            };
            handler.postDelayed(run, 400);
            // The toast shows at once, before the delayed animation.
            CustomToast.makeText(context, "Follow", 2000, R.mipmap.icon_yes).show();
        } else {
            entity.setFriend_type(friendType);
            showFollowResult(imageView, progressView, false, R.mipmap.follwer_follow, null);
        }
    }


    /**
     * Scales target on both axes together from start to end over 300 ms with deceleration, and the
     * optional listener hears when the pair finishes. A range of 0 to 1 pops a view in, and 1 to 0
     * shrinks it away.
     */
    final void animateScaleIn(View target, float start, float end,
                              AnimatorListenerAdapter animatorEndListener) {
        final ObjectAnimator scaleInAnimatorY = ObjectAnimator.ofFloat(
                target, "scaleY", start, end);
        final ObjectAnimator scaleInAnimatorX = ObjectAnimator.ofFloat(
                target, "scaleX", start, end);
        final AnimatorSet scaleInAnimatorSet = new AnimatorSet();
        scaleInAnimatorSet.play(scaleInAnimatorX).with(scaleInAnimatorY);
        scaleInAnimatorSet.setDuration(300);
        scaleInAnimatorSet.setInterpolator(new DecelerateInterpolator());
        if (animatorEndListener != null) {
            scaleInAnimatorSet.addListener(animatorEndListener);
        }
        scaleInAnimatorSet.start();
    }

    /**
     * Same as animateScaleIn but with zero duration, so the view jumps straight to the end scale;
     * unfollow uses it to restore the icon after it shrank to 0.
     */
    final void animateScaleInstant(View target, float start, float end,
                                   AnimatorListenerAdapter animatorEndListener) {
        final ObjectAnimator scaleInAnimatorY = ObjectAnimator.ofFloat(
                target, "scaleY", start, end);
        final ObjectAnimator scaleInAnimatorX = ObjectAnimator.ofFloat(
                target, "scaleX", start, end);
        final AnimatorSet scaleInAnimatorSet = new AnimatorSet();
        scaleInAnimatorSet.play(scaleInAnimatorX).with(scaleInAnimatorY);
        scaleInAnimatorSet.setDuration(0);
        scaleInAnimatorSet.setInterpolator(new DecelerateInterpolator());
        if (animatorEndListener != null) {
            scaleInAnimatorSet.addListener(animatorEndListener);
        }
        scaleInAnimatorSet.start();
    }


    /**
     * Swaps the progress view for a check or error icon and pops it in. On success the icon then
     * shrinks away and listener runs. On failure it shrinks, switches to imageRes and pops back in
     * before listener runs. Each stage takes 300 ms, so success takes about 600 ms and failure
     * about 900 ms.
     */
    final void showFollowResult(final ImageView imageView, final ProgressView progressView,
                                final boolean success, final int imageRes, final AnimatorListenerAdapter listener) {
        imageView.setImageResource(success ? R.mipmap.ic_follow_navigation_check : R.mipmap.ic_follow_error);
        imageView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
        animateScaleIn(imageView, 0.0f, 1.0f, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (imageView != null) {
                    if (success) {
                        animateScaleIn(imageView, 1.0f, 0.0f, listener);
                    } else {
                        animateScaleIn(imageView, 1.0f, 0.0f, new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (imageView != null) {
                                    imageView.setImageResource(imageRes);
                                    animateScaleIn(imageView, 0.0f, 1.0f, listener);
                                }


                            }
                        });
                    }
                }


            }
        });
    }

    /**
     * Row tap from DiscussHolder: looks up the entity at that adapter position and passes it on
     * with the position.
     */
    @Override
    public void onClick(View v, int position) {
        final FollowListBean.ResultEntity.RowsEntity entity = items.get(position);
        if(followClickListener!=null){
            followClickListener.onItemClick(entity,position);
        }

    }

    /**
     * Listener method for StatusMutual, which receives this adapter from unfollowUser.
     * unfollowUser does not hide the icon itself, so this method switches the last tapped icon to
     * its progress view. It needs an earlier tap to have set both fields.
     */
    @Override
    public void onUnFollowClick() {
        lastClickedView.setVisibility(View.INVISIBLE);
        lastProgressView.setVisibility(View.VISIBLE);
        animateScaleIn(lastProgressView, 0.0f, 1.0f, null);
    }


    /**
     * Screen callbacks: the two success hooks run after the result animation ends, and onItemClick
     * receives the row's entity and position.
     */
    public interface OnFollowClickListener{
        public void onClickFollowSuccess();
        public void onClickUnFollowSuccess();
        public void onItemClick(FollowListBean.ResultEntity.RowsEntity entity,int position);
    }
    public void setOnFollowClickListener(OnFollowClickListener listener){
        this.followClickListener = listener;
    }

    /**
     * Returns the list field itself, so changes made by callers change the rows.
     */
    public List<FollowListBean.ResultEntity.RowsEntity> getItems(){
        return items;
    }


    /**
     * Records the tapped icon and progress view, sets the friend type to 5, and asks StatusMutual
     * to remove the follow, passing context, id, nickname and this adapter as its listener. The
     * saved type chooses the icon to restore: 2 gives the followed icon and 4 the mutual one.
     */
    final void unfollowUser(final View v, final ProgressView progressView, final int position) {
        lastClickedView = v;
        lastProgressView = progressView;

        final int friendType;

        final FollowListBean.ResultEntity.RowsEntity entity = (FollowListBean.ResultEntity.RowsEntity) v.getTag();

        friendType = entity.getFriend_type();
        entity.setFriend_type(5);
        final ImageView imageView = (ImageView) v;
        statusMutual.removeFollow(context, entity.getCi_id(), entity.getCi_nikename(), this, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(final Object response) {
                handleUnfollowResponse((FollowBean) response);
            }

            // A failed request restores the type and flashes the error icon back to the previous
            // icon, but only for saved types 2 and 4.
            @Override
            public void onFailure() {
                entity.setFriend_type(friendType);
                if (friendType == 2) {
                    showFollowResult(imageView, progressView, false, R.mipmap.follwer_followed,
                            null);
                } else if (friendType == 4){
                    showFollowResult(imageView, progressView, false, R.mipmap.follwer_followed_each,
                            null);
                }

            }

            public void handleUnfollowResponse(final FollowBean response) {
                if (HttpUtils.isSuccessCode(response.getCode())) {
                    if (handler == null)
                        handler = new Handler();

                    Runnable run = new Runnable() {
                        @Override
                        public void run() {

                            // Unfollowing turns 2 into 1 and 4 into 3.
                            int finalFriendType = friendType == 2 ? 1 : 3;
                            entity.setFriend_type(finalFriendType);
                            if (friendType == 2) {
                                showFollowResult(imageView, progressView, true, R.mipmap.follwer_followed, new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        if (followClickListener != null){
                                            followClickListener.onClickUnFollowSuccess();
                                        }

                                        // After the check shrinks away, the icon is cleared and
                                        // snapped back to full scale. Only in the following list
                                        // does it become a follow button wired to followUser, with
                                        // an Unfollow toast; otherwise it stays blank, and the row
                                        // is not rebound.
                                        imageView.setImageBitmap(null);
                                        animateScaleInstant(v, 0.0f, 1.0f, null);
                                        if(listMode==FollowActivity.TYPE_FOLLOWING){
                                            imageView.setImageResource(R.mipmap.follwer_follow);
                                            imageView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    followUser(v, progressView, position);
                                                }
                                            });
                                            CustomToast.makeText(context, "Unfollow", 2000, R.mipmap.icon_yes).show();
                                        }

                                    }
                                });
                            } else if(friendType == 4){
                                // Same steps as the type 2 branch, but the mutual icon is passed
                                // to showFollowResult.
                                showFollowResult(imageView, progressView, true, R.mipmap.follwer_followed_each, new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        if (followClickListener != null){
                                            followClickListener.onClickUnFollowSuccess();
                                        }

                                        imageView.setImageBitmap(null);
                                        animateScaleInstant(v, 0.0f, 1.0f, null);
                                        if(listMode==FollowActivity.TYPE_FOLLOWING){
                                            imageView.setImageResource(R.mipmap.follwer_follow);
                                        imageView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                followUser(v, progressView, position);
                                            }
                                        });
                                        CustomToast.makeText(context, "Unfollow", 2000, R.mipmap.icon_yes).show();

                                        }
                                    }
                                });
                            }
                        }
                    };

                    // As with follow, the result waits 400 ms before it changes the state and
                    // animates.
                    handler.postDelayed(run, 400);

                } else {
                    // A failure code restores the saved type and flashes the error icon before the
                    // previous icon returns.
                    entity.setFriend_type(friendType);
                    if (friendType == 2) {
                        showFollowResult(imageView, progressView, false, R.mipmap.follwer_followed,
                                null);
                    } else if (friendType == 4){
                        showFollowResult(imageView, progressView, false, R.mipmap.follwer_followed_each,
                                null);
                    }
                }
            }
        });

    }

}
