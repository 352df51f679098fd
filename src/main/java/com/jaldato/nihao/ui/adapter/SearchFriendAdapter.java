/*
 * Feeds a RecyclerView with people found by a search: each row shows an avatar, a name, a country
 * with a sex icon, an optional city, and a follow button, and an optional loading footer can be
 * placed last. Tapping the follow button hides it and starts a StatusMutual request. The row's
 * friend_type is held at 5 while the request runs. A successful reply, after a 400 ms delay, sets
 * the new type and plays a check-icon animation, then notifies the host and rebinds the row. A
 * failure restores the old type and flashes an error icon before the previous icon returns. For
 * unfollow, the spinner appears only when StatusMutual calls back onUnFollowClick, which uses the
 * views stored by the latest unfollow call.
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
import com.jaldato.nihao.bean.gson.SearchFriendsBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.model.listener.OnClickListener;
import com.jaldato.nihao.utils.StatusMutual;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * As OnClickListener it receives row taps from each ViewHolder. As OnStatusMutualListener it is
 * handed to StatusMutual.removeFollow.
 */
public class SearchFriendAdapter extends RecyclerView.Adapter
        implements OnClickListener, StatusMutual.OnStatusMutualListener {

    /**
     * The host's callbacks; every call site checks for null, so setting none is allowed.
     */
    public static interface OnFollowClickListener {
        /**
         * Runs when the success animation of a follow has ended, just before the row is rebound.
         */
        void onClickFollowSuccess();

        void onClickUnFollowSuccess();

        /**
         * Runs for a tap on a row outside the follow button, which has its own click listener.
         */
        void onItemClick(SearchFriendsBean.ResultEntity.RowsEntity entity, int pos);
    }

    /**
     * When true, the last counted position is the loading footer; change it through setHasFooter
     * so the insert and remove notifications are sent.
     */
    private boolean hasFooter = false;
    /**
     * Read by getItemCount: true counts every friend, false caps the count at the number of ids.
     * addFriends sets it back to true.
     */
    public boolean hasMore = true;

    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;



    private final Context context;
    private final LayoutInflater inflater;
    private final RequestManager requestManager;

    /**
     * Stored by unfollow and used by onUnFollowClick, so both refer to the row of the most recent
     * unfollow call.
     */
    private View followView;
    private ProgressView progressView;

    /**
     * Row data: list index i is adapter position i. The same list object is returned by
     * getFriends.
     */
    private List<SearchFriendsBean.ResultEntity.RowsEntity> friends;
    /**
     * Pixel size used for both width and height of each avatar; it is read once from resources.
     */
    private int headImgSize;

    private StatusMutual statusMutual;
    /**
     * Posts the delayed result animations; it is created on the constructing thread and recreated
     * if it is found null.
     */
    Handler handler;
    /**
     * Ids appended by addIds. They are never cleared here, and when hasMore is false their count
     * limits how many friends are shown.
     */
    private List<String> ids;

    public SearchFriendAdapter(Context context, RequestManager requestManager) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.requestManager = requestManager;
        this.friends = new ArrayList<>();
        headImgSize = context.getResources().getDimensionPixelSize(R.dimen.contact_head_img_size);
        statusMutual = new StatusMutual();
        handler = new Handler();
        this.ids = new ArrayList<String>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Only the footer view type gets the loading layout; every other type gets a contact row
        // whose clicks go to this adapter.
        if (viewType == TYPE_FOOTER) {
            View itemView = inflater.inflate(R.layout
                    .item_list_footer_loading, parent, false);
            holder = new LoadViewHolder(itemView);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_contact_people, parent, false);
            holder = new ViewHolder(view, (OnClickListener) this);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer rows have nothing to bind.
        if (getItemViewType(position) == TYPE_ITEM) {
            bindFriend((ViewHolder) holder, position);
        }
    }

    private void bindFriend(final ViewHolder holder, final int position) {
        // position is captured by the click listeners below and is later used both to index
        // friends and for notifyItemChanged.
        final SearchFriendsBean.ResultEntity.RowsEntity entity =
                friends.get(position);
        // The avatar URL is a fixed host plus ci_header_img. The image is cached on disk,
        // centre-cropped into a headImgSize square, and shows the default male image while loading
        // and on error.
        requestManager
                .load("http://www.images.example/" + entity.getCi_header_img()).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL).override(headImgSize, headImgSize).placeholder(R.mipmap.ic_default_male)
                .error(R.mipmap.ic_default_male).into(holder.headImg);
        // A non-empty remark name wins over the nickname.
        holder.name.setText(!TextUtils.isEmpty(entity.getCr_remark_name()) ?
                entity.getCr_remark_name() : entity.getCi_nikename());


        holder.info.setText(entity.getCountry_name_en());
        // Only sex value 1 gets the male icon; any other value, 0 included, gets the female icon.
        if (entity.getCi_sex()==1){
            Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_male);
            // setCompoundDrawables draws with the drawable's own bounds, so they must be set first
            // or the icon takes no space.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            holder.info.setCompoundDrawables(drawable, null,
                    null, null);
        }else {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_female);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            holder.info.setCompoundDrawables(drawable, null,
                    null, null);
        }


        // vIcon is visible only for ci_type 2 and is hidden for every other value.
        if (entity.getCi_type()==2){
            holder.vIcon.setVisibility(View.VISIBLE);
        }else {
            holder.vIcon.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(entity.getCity_name_en())){
            holder.location.setVisibility(View.VISIBLE);
            holder.location.setText( entity.getCity_name_en() );
        }else {
            // INVISIBLE keeps the city's space in the layout, so rows without a city line up with
            // rows that have one.
            holder.location.setVisibility(View.INVISIBLE);
        }
        // Holders are recycled and follow() hides this button, so it is made visible again on
        // every bind.
        holder.ivFollow.setVisibility(View.VISIBLE);

        // friend type 1/3: not followed yet, 2: followed, 4: followed each other
        if (entity.getFriend_type() == 1 || entity.getFriend_type() == 3) {
            holder.ivFollow.setImageResource(R.mipmap.follwer_follow);
            // Each setOnClickListener replaces the one from an earlier bind, so the button runs
            // only the action for the row's current type. A type that matches no branch, such as
            // 5, leaves the image and listener unchanged.
            holder.ivFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    follow(view, holder.progressView, position);
                }
            });
        } else if (entity.getFriend_type() == 2) {
            holder.ivFollow.setImageResource(R.mipmap.follwer_followed);
            holder.ivFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    unfollow(view, holder.progressView, position);
                }
            });
        } else if (entity.getFriend_type() == 4) {
            holder.ivFollow.setImageResource(R.mipmap.follwer_followed_each);
            holder.ivFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    unfollow(view, holder.progressView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // Zero rows only when both lists are empty; otherwise even an empty friends list yields
        // one row if a footer is set.
        if (friends.size() <= 0 && ids.size() <= 0) {
            count = 0;
        } else {
            // Example: 10 friends, hasMore true and a footer gives 11 rows, and position 10 is the
            // footer. With hasMore false, the ids count, capped at the friends count, is used instead.
            if (hasMore) {
                count = friends.size();
                if (hasFooter) {
                    count += 1;
                }
            } else {
                // Example: 8 ids, 10 friends and a footer give min(8, 10) + 1 = 9 rows, and
                // position 8 is the footer.
                count = Math.min(ids.size(), friends.size());
                if (hasFooter){
                    count+=1;
                }
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 11 rows and hasFooter true, only position 10 is TYPE_FOOTER; with
        // hasFooter false every position is TYPE_ITEM.
        return position == (getItemCount() - 1) && hasFooter ? TYPE_FOOTER : TYPE_ITEM;
    }

    /**
     * Appends without removing duplicates and redraws every row. hasMore is set after the notify
     * call, and the count is read again on the next layout pass.
     */
    public void addFriends(List<SearchFriendsBean.ResultEntity.RowsEntity> friendsList) {
        friends.addAll(friendsList);
        notifyDataSetChanged();
        hasMore = true;
    }

    /**
     * Appends without removing duplicates. The new ids change the row count only while hasMore is
     * false.
     */
    public void addIds(List<String> idsList,String content) {
        ids.addAll(idsList);
        notifyDataSetChanged();
    }

    /**
     * Empties only friends; ids, hasMore and hasFooter keep their values.
     */
    public void clearFriends() {
        friends.clear();
        notifyDataSetChanged();
    }

    public boolean isHasFooter() {
        return hasFooter;
    }

    /**
     * Notifies on every call, even if the value is unchanged.
     */
    public void setHasFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
        if (hasFooter) {
            // Both branches use friends.size() as the footer index.
            notifyItemInserted(friends.size());
        } else {
            notifyItemRemoved(friends.size());
        }
    }


    /**
     * view is the follow button and progressView is the spinner of the same row. The button is
     * hidden and the spinner scaled in before the request starts.
     */
    private void follow(final View view, final ProgressView progressView, final int position) {
        view.setVisibility(View.INVISIBLE);
        progressView.setVisibility(View.VISIBLE);
        animateScale(progressView, 0, 1, null);

        final SearchFriendsBean.ResultEntity.RowsEntity entity =
                friends.get(position);
        // The type before the request, kept so a failure can restore it and a success can choose
        // the new type.
        final int friendType = entity.getFriend_type();
        // mark the entry as pending while the request runs
        entity.setFriend_type(5);

        final ImageView imageView = (ImageView) view;
        statusMutual.addFollow(entity.getCi_id(), new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object response) {
                handleResponse((FollowBean) response);
            }

            @Override
            public void onFailure() {
                // Puts the old type back, then shows the error icon, which turns into the follow
                // icon again.
                entity.setFriend_type(friendType);
                showFollowResult(imageView, progressView, false, R.mipmap.follwer_follow, null);
            }


            public void handleResponse(FollowBean response) {
                if (HttpUtils.isSuccessCode(response.getCode())) {
                    // Posting goes through handler, so a missing one is created before use.
                    if(handler==null){
                        handler = new Handler();
                    }
                    // The result waits 400 ms before it is shown.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Example: type 1 becomes 2 and type 3 becomes 4.
                            int type = friendType == 1 ? 2 : 4;
                            entity.setFriend_type(type);
                            // On success showFollowResult never displays the icon passed here; the
                            // listener below clears the image and lets bindFriend draw the icon
                            // for the new type.
                            showFollowResult(imageView, progressView, true, R
                                            .mipmap.follwer_follow,
                                    new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            if (followClickListener != null) {
                                                followClickListener.onClickFollowSuccess();
                                            }
                                            // The button is emptied and scaled back in, then
                                            // notifyItemChanged rebinds the row so bindFriend sets
                                            // the new icon and listener.
                                            imageView.setImageBitmap(null);
                                            animateScale(view, 0, 1, null);
                                            notifyItemChanged(position);
                                        }
                                    });
                        }
                    }, 400);
                } else {
                    // A reply whose code is not a success code is treated like a failure.
                    entity.setFriend_type(friendType);
                    showFollowResult(imageView, progressView, false, R.mipmap.follwer_follow, null);
                }
            }
        });

    }

    /**
     * Unlike follow, this does not show the spinner; it stores the two views so onUnFollowClick
     * can do so when StatusMutual calls back.
     */
    final void unfollow(final View followView, final ProgressView progressView, final int
            position) {
        this.followView = followView;
        this.progressView = progressView;
        final SearchFriendsBean.ResultEntity.RowsEntity entity =
                friends.get(position);
        final int friendType = entity.getFriend_type();
        // mark the entry as pending while the request runs
        entity.setFriend_type(5);

        final ImageView imageView = (ImageView) followView;
        // This adapter is passed as the OnStatusMutualListener whose onUnFollowClick shows the
        // spinner.
        statusMutual.removeFollow(context, entity.getCi_id(), entity.getCi_nikename(),
                this, new OkHttpClientManager.Callback() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((FollowBean) response);
                    }

                    @Override
                    public void onFailure() {
                        entity.setFriend_type(friendType);
                        // The type is always restored, but an error animation plays only for types
                        // 2 and 4.
                        if (friendType == 2) {
                            showFollowResult(imageView, progressView, false, R.mipmap
                                    .follwer_followed,
                                    null);
                        } else if (friendType == 4) {
                            showFollowResult(imageView, progressView, false, R.mipmap
                                            .follwer_followed_each,
                                    null);
                        }
                    }

                    public void handleResponse(FollowBean response) {
                        if (HttpUtils.isSuccessCode(response.getCode())) {
                            if(handler==null){
                                handler = new Handler();
                            }
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Example: type 2 becomes 1 and type 4 becomes 3.
                                    int type = friendType == 2 ? 1 : 3;
                                    entity.setFriend_type(type);
                                    // The two branches differ only in the icon passed, which the
                                    // success path never shows; both clear the button, notify the
                                    // host and rebind the row.
                                    if (friendType == 2) {
                                        showFollowResult(imageView, progressView, true, R
                                                        .mipmap.follwer_followed,
                                                new AnimatorListenerAdapter() {
                                                    @Override
                                                    public void onAnimationEnd(Animator animation) {
                                                        if (followClickListener != null) {
                                                            followClickListener.onClickUnFollowSuccess();
                                                        }
                                                        imageView.setImageBitmap(null);
                                                        animateScale(followView, 0, 1, null);
                                                        notifyItemChanged(position);
                                                    }
                                                });
                                    } else if (friendType == 4) {
                                        showFollowResult(imageView, progressView, true, R
                                                        .mipmap.follwer_followed_each,
                                                new AnimatorListenerAdapter() {
                                                    @Override
                                                    public void 
                                                    onAnimationEnd(Animator animation) {
                                                        if (followClickListener != null) {
                                                            followClickListener.onClickUnFollowSuccess();
                                                        }
                                                        imageView.setImageBitmap(null);
                                                        animateScale(followView, 0, 1, null);
                                                        notifyItemChanged(position);
                                                    }
                                                });
                                    }
                                }
                            }, 400);
                        } else {
                            // A reply whose code is not a success code restores the old type and
                            // shows the same error animation as onFailure.
                            entity.setFriend_type(friendType);
                            if (friendType == 2) {
                                showFollowResult(imageView, progressView, false, R.mipmap
                                        .follwer_followed,
                                        null);
                            } else if (friendType == 4) {
                                showFollowResult(imageView, progressView, false, R.mipmap
                                                .follwer_followed_each,
                                        null);
                            }
                        }
                    }
                });
    }

    /**
     * Scales both axes of the view together from start to end over 300 ms with deceleration, and
     * starts at once. It does not cancel earlier animations on the same view. The listener is
     * optional.
     */
    final void animateScale(View view, float start, float end, AnimatorListenerAdapter
            listenerAdapter) {
        ObjectAnimator y = ObjectAnimator.ofFloat(view, "scaleY", start, end);
        ObjectAnimator x = ObjectAnimator.ofFloat(view, "scaleX", start, end);
        AnimatorSet set = new AnimatorSet();
        set.play(x).with(y);
        set.setDuration(300);
        set.setInterpolator(new DecelerateInterpolator());
        if (listenerAdapter != null) {
            set.addListener(listenerAdapter);
        }
        set.start();
    }

    /**
     * Shows the check icon on success or the error icon otherwise, then hides the spinner and
     * scales the icon from 0 to 1. On success the icon then shrinks to 0 and endListener runs. On
     * failure the icon shrinks, imageRes replaces it, and it grows back to full size before
     * endListener runs.
     */
    final void showFollowResult(final ImageView imageView, final ProgressView progressView,
                                final boolean success, final int imageRes, final
                                AnimatorListenerAdapter endListener) {
        imageView.setImageResource(success ? R.mipmap.ic_follow_navigation_check : R.mipmap
                .ic_follow_error);
        imageView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
        animateScale(imageView, 0, 1, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (imageView != null) {
                    if (success) {
                        animateScale(imageView, 1, 0, endListener);
                    } else {
                        animateScale(imageView, 1, 0, new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (imageView != null) {
                                    imageView.setImageResource(imageRes);
                                    animateScale(imageView, 0, 1, endListener);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Relies on followView and progressView stored by unfollow, so it must only run after unfollow
     * has been called.
     */
    @Override
    public void onUnFollowClick() {
        followView.setVisibility(View.INVISIBLE);
        progressView.setVisibility(View.VISIBLE);
        animateScale(progressView, 0, 1, null);
    }

    /**
     * A tap on the whole row is reported with getAdapterPosition, which reflects the current
     * position rather than the one used at bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @InjectView(R.id.contact_people_head_iv)
        ImageView headImg;
        @InjectView(R.id.bottom_v_icon)
        ImageView vIcon;
        @InjectView(R.id.contact_people_name_tv)
        TextView name;
        @InjectView(R.id.contact_people_info_tv)
        TextView info;
        @InjectView(R.id.contact_people_location_tv)
        TextView location;
        @InjectView(R.id.contact_people_line)
        View line;

        @InjectView(R.id.contact_people_follow_iv)
        ImageView ivFollow;

        @InjectView(R.id.status_follow_loading)
        ProgressView progressView;

        @Override
        public void onClick(View v) {
            if (listener != null) listener.onClick(v, getAdapterPosition());
        }

        private OnClickListener listener;

        /**
         * The row's click listener is set before the fields are injected and the listener is
         * stored, but a click can only arrive after the constructor returns.
         */
        public ViewHolder(View v, OnClickListener listener) {
            super(v);
            v.setOnClickListener(this);
            ButterKnife.inject(this, v);
            this.listener = listener;
        }
    }

    OnFollowClickListener followClickListener;

    /**
     * Looks up the friend at the given position and hands it, with the position, to the host's
     * onItemClick.
     */
    @Override
    public void onClick(View view, int position) {
        final SearchFriendsBean.ResultEntity.RowsEntity entity =
                friends.get(position);
        if (followClickListener != null) {
            //点击item 将参数传给监听器
            followClickListener.onItemClick(entity, position);
        }
    }

    public void setOnFollowClickListener(OnFollowClickListener listener) {
        this.followClickListener = listener;
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made to it show up on the next count
     * or bind.
     */
    public List<SearchFriendsBean.ResultEntity.RowsEntity> getFriends() {
        return friends;
    }


}
