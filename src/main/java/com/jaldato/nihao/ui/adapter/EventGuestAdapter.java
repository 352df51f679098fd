/*
 * Supplies a RecyclerView with event-guest rows, optionally followed by one loading-footer row,
 * and lets the viewer follow or unfollow each guest in place. Guest entries live in the guests
 * list. bindGuest fills a GuestViewHolder from one entry and wires its follow button to
 * followGuest or unfollowGuest according to the entry's friend type. Those two methods mark the
 * entry as pending (type 5), send the request through StatusMutual, and on reply run
 * showFollowResult's icon animation before setting the new or previous type and refreshing rows.
 * Tapping a row body opens that guest's profile, except on the viewer's own row.
 */
package com.jaldato.nihao.ui.adapter;

import android.app.Activity;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.EventGuestBean;
import com.jaldato.nihao.bean.gson.FollowBean;
import com.jaldato.nihao.bean.gson.FollowListBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.ui.activity.OtherUserInfoActivity;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.utils.StatusMutual;
import com.jaldato.nihao.utils.UserPreferences;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.List;

public class EventGuestAdapter extends RecyclerView.Adapter {

    /**
     * View-type codes returned by getItemViewType and tested in onCreateViewHolder.
     */
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_GUEST = 2;
    /**
     * Backing list: adapter positions 0 to size-1 are guests, and the footer, when counted, sits
     * at position size.
     */
    List<EventGuestBean.Guest.date> guests;

    /**
     * Only adds a row when the list is non-empty; see getItemCount.
     */
    private boolean showFooter = false;
    private Context context;
    private LayoutInflater inflater;
    private Activity activity;
    private StatusMutual statusMutual;
    /**
     * Set to the button and spinner of the most recent follow or unfollow tap.
     */
    private View pendingView;
    private ProgressView pendingProgress;
    /**
     * Created lazily on the first successful follow or unfollow reply, and used to delay the
     * result animation by 400 ms.
     */
    Handler handler;
    String requestTag;
    /**
     * Told about successful follows and unfollows once their animation ends; a null listener just
     * skips the calls.
     */
    OnFollowClickListener followClickListener;
    /**
     * cxt is used for inflation, drawable resources and Glide loading; activity is the one that
     * launches a guest's profile screen.
     */
    public EventGuestAdapter(Context cxt,Activity activity) {
        this.activity = activity;
        this.context = cxt;
        guests = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        statusMutual = new StatusMutual();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            View v = inflater.inflate(R.layout.item_list_footer_loading, parent, false);
            return new LoadViewHolder(v);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_contact_people, parent, false);
            return new GuestViewHolder(view);

        }
    }

    /**
     * Appends to the end and refreshes the whole list; existing guest positions do not shift.
     */
    public void appendGuests (List<EventGuestBean.Guest.date> arrays){
        guests.addAll(arrays);
        notifyDataSetChanged();
    }

    public boolean isShowFooter(){
        return showFooter;
    }

    /**
     * Sends no change notification, so the caller must notify afterwards, for example through
     * appendGuests, before the RecyclerView sees the empty list.
     */
    public void clearGuests(){
        guests.clear();
    }

    /**
     * The footer's position is guests.size(); with 10 guests the footer is inserted or removed at
     * position 10.
     */
    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
        if (this.showFooter) {
            notifyItemInserted(guests.size());
        }else{
            notifyItemRemoved(guests.size());
        }
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (holder instanceof GuestViewHolder) {
            bindGuest((GuestViewHolder) holder, position);
        }
    }

    private void bindGuest(final GuestViewHolder holder, final int position) {
        final EventGuestBean.Guest.date date = guests.get(position);
        // The head image is a relative path appended to a fixed base URL; the placeholder image is
        // shown while loading and also on any load error.
        Glide.with(context).load("http://www.guest-images.example/"+date.getCi_header_img()).placeholder(R.mipmap.img_picture_loading_rectangle)
                .error(R.mipmap.img_picture_loading_rectangle).fitCenter().into(holder.headImg);
        //非寻常人vip
        if(date.getCi_type()==2){
            // Both branches set visibility because a recycled row may still show the badge from an
            // earlier guest.
            holder.vIcon.setVisibility(View.VISIBLE);
        }else{
            holder.vIcon.setVisibility(View.GONE);
        }
        //昵称
        if(!TextUtils.isEmpty(date.getCi_nikename())){
            holder.name.setText(date.getCi_nikename());
        }else{
            holder.name.setText(date.getCi_username());
        }
        //来自
        holder.info.setText(date.getCountry_name_en());
        // Sex 1 picks the male icon and any other value the female one; setBounds is needed
        // because setCompoundDrawables draws a drawable at its bounds, which start out empty.
        Drawable drawable;
        //性别
        if(date.getCi_sex()==1){
            drawable= context.getResources().getDrawable(R.mipmap.icon_male);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }else{
            drawable= context.getResources().getDrawable(R.mipmap.icon_female);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        holder.info.setCompoundDrawables(drawable, null, null, null);
        //当前城市
        if(!TextUtils.isEmpty(date.getCountry_name_en())){
            // INVISIBLE rather than GONE keeps the space the location line takes in the row
            // layout.
            holder.location.setVisibility(View.VISIBLE);
            holder.location.setText(date.getCity_name_en());
        }else{
            holder.location.setVisibility(View.INVISIBLE);
        }
        // A recycled holder may have hidden this button, and blocked the profile tap, for the
        // viewer's own row, so both are restored before the checks below.
        if(holder.ivFollow.getVisibility()!=View.VISIBLE) {
            holder.ivFollow.setVisibility(View.VISIBLE);
        }
        holder.clickable = true;
        // The entry itself rides on the button, so followGuest and unfollowGuest read and update
        // the same object that later rebinds render.
        holder.ivFollow.setTag(date);
        MyLog.e("TAG","date.getCi_username()--->"+date.getCi_username()+",UserPreferences.getUseName()--->"+UserPreferences.getCachedUserName());
        //是否关注 (好友类型: 1/3 未关注, 2 已关注, 4 互相关注, 5 请求中)
        if(date.getCi_username().equals(UserPreferences.getCachedUserName())){
            //如果查看自己界面隐藏单项关注和互相关注
            holder.ivFollow.setVisibility(View.GONE);
            holder.clickable = false;
        }else if(date.getFriend_type()==3 || date.getFriend_type() ==1){
            //未关注对象显示关注按钮
            holder.ivFollow.setImageResource(R.mipmap.follwer_follow);
            // The listener captures the bind-time position and this holder's spinner, which
            // followGuest shows and later hides.
            holder.ivFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    followGuest(v,holder.progressView,position);
                }
            });
        }else{
            if(date.getFriend_type() ==4){
                holder.ivFollow.setImageResource(R.mipmap.follwer_followed_each);
                holder.ivFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        unfollowGuest(v,holder.progressView,position);
                    }
                });
            }else if(date.getFriend_type() ==2){//显示已经关注
                holder.ivFollow.setImageResource(R.mipmap.follwer_followed);
                holder.ivFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        unfollowGuest(v,holder.progressView,position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 10 guests and the footer on, getItemCount is 11, so position 10 is the footer and 0
        // to 9 are guests.
        if (showFooter && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_GUEST;
    }

    @Override
    public int getItemCount() {
        // An empty list yields 0 even when showFooter is true, so the footer never appears without
        // at least one guest.
        int itemCount=0;
        itemCount = guests.size();
        if (itemCount > 0) {
            if (showFooter) {
                itemCount++;
            }
        }
        return itemCount;
    }

    /**
     * Lets the hosting screen react to follow and unfollow results; this adapter calls the two
     * success methods after their animations finish.
     */
    public interface OnFollowClickListener{
        void onItemClick(FollowListBean.ResultEntity.RowsEntity rowsEntity,int pos);
        void onClickFollowSuccess();
        void onClickUnFollowSuccess();
    }

    /**
     * Its annotated fields are filled by the view injector when the constructor calls
     * ButterKnife.inject.
     */
    public class GuestViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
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
        @InjectView(R.id.contact_body)
        RelativeLayout relayout;
        /** False for the viewer's own row, which opens no profile. */
        boolean clickable = true;

        /**
         * Only the row body layout receives clicks; the follow button has its own listener set in
         * bindGuest.
         */
        public GuestViewHolder(View view){
            super(view);
            ButterKnife.inject(this,view);
            relayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is NO_POSITION when the row was removed or awaits layout, and the
            // check avoids indexing guests with it; the profile screen gets the guest id and the
            // current position.
            if (clickable && getAdapterPosition() != RecyclerView.NO_POSITION) {//判断自己不能点击自己
                OtherUserInfoActivity.startAtPosition(activity, guests.get(getAdapterPosition()).getCi_id(), getAdapterPosition());
            }
        }
    }

    /**
     * Hides the tapped button, pops in the spinner, marks the entry pending, then asks
     * StatusMutual to follow the guest. On success it waits 400 ms, advances the friend type (1
     * becomes 2, and 3 becomes 4), animates a check mark, then notifies the listener and rebinds
     * the row. On failure or an unsuccessful reply, the type goes back to its previous value and
     * an error icon is shown before the follow icon returns.
     */
    private void followGuest(final View imgView,final ProgressView progressView,final int position){
        imgView.setVisibility(View.INVISIBLE);
        pendingView = imgView;
        pendingProgress = progressView;
        progressView.setVisibility(View.VISIBLE);
        animateScale(progressView, 0f, 1f, null);
        final EventGuestBean.Guest.date tag = (EventGuestBean.Guest.date) imgView.getTag();
        final int friendType = tag.getFriend_type();
        // Type 5 makes any rebind during the request skip all button branches in bindGuest.
        tag.setFriend_type(5);//请求中
        final ImageView imageView = (ImageView)imgView;
        statusMutual.addFollow(tag.getCi_id(), new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object o) {
                handleFollowBean((FollowBean) o);
            }

            @Override
            public void onFailure() {
                tag.setFriend_type(friendType);
                showFollowResult(imageView,progressView,false,R.mipmap.follwer_follow,null);
            }

            public void handleFollowBean(FollowBean bean) {
                if (HttpUtils.isSuccessCode(bean.getCode())) {
                    // new Handler() binds to the looper of the thread running this callback, so
                    // the reply must arrive on a thread that has one.
                    if (handler == null) handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int newType = friendType == 1?2:4;
                            tag.setFriend_type(newType);
                            showFollowResult(imageView, progressView, true, R.mipmap.follwer_follow,
                                    new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            if (followClickListener != null) {
                                                followClickListener.onClickFollowSuccess();
                                            }
                                            // The shrink-out left an empty check icon at scale 0;
                                            // clearing the image and scaling back up, then
                                            // rebinding, lets bindGuest show the icon for the new
                                            // type.
                                            imageView.setImageBitmap(null);
                                            animateScale(imgView, 0f, 1f, null);
                                            notifyItemChanged(position);//单项关注刷新一次
                                        }
                                    });
                        }
                    },400L);
                }else{
                    tag.setFriend_type(friendType);//关注失败回退到上一个状态
                    showFollowResult(imageView,progressView,false,R.mipmap.follwer_follow,null);
                }
            }
        });
    }

    /**
     * Unlike followGuest, this keeps the button visible and shows no spinner. After marking the
     * entry pending it calls removeFollow. A successful reply waits 400 ms and sets type 2 to 1,
     * or 4 to 3; a failure restores the previous type and its icon. Only types 2 and 4 reach this
     * method from bindGuest, so only those two get an icon back.
     */
    private void unfollowGuest(final View imgView,final ProgressView progressView,final int position){
        pendingView = imgView;
        pendingProgress = progressView;
        final EventGuestBean.Guest.date tag = (EventGuestBean.Guest.date) imgView.getTag();
        final int friendType = tag.getFriend_type();
        tag.setFriend_type(5);//请求中
        final ImageView imageView = (ImageView)imgView;
        OkHttpClientManager.Callback listener = new OkHttpClientManager.Callback() {
            // When 1, the guest is dropped from the list after a successful unfollow, before the
            // full refresh.
            int mode = 0;

            @Override
            public void onResponse(Object o) {
                handleUnfollowBean((FollowBean) o);
            }

            @Override
            public void onFailure() {
                tag.setFriend_type(friendType);
                if(friendType == 2) {
                    showFollowResult(imageView, progressView, false, R.mipmap.follwer_followed, null);
                }else if(friendType == 4){
                    showFollowResult(imageView, progressView, false, R.mipmap.follwer_followed_each, null);
                }
            }

            public void handleUnfollowBean(FollowBean bean) {
                if (HttpUtils.isSuccessCode(bean.getCode())) {
                    if (handler == null) handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int newType = friendType == 2?1:3;
                            tag.setFriend_type(newType);
                            // On success showFollowResult never uses its imgResId, so both
                            // branches differ only in that argument; the row's final icon comes
                            // from the rebind.
                            if (friendType == 2) {
                                showFollowResult(imageView, progressView, true, R.mipmap.follwer_followed,
                                        new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                if (followClickListener != null) {
                                                    followClickListener.onClickUnFollowSuccess();
                                                }
                                                imageView.setImageBitmap(null);
                                                // Zero-duration scale puts the button back at full
                                                // size at once, after the shrink-out left it at
                                                // scale 0.
                                                animateScaleImmediate(imgView, 0f, 1f, null);
                                                if (mode == 1) {
                                                    guests.remove(tag);
                                                }
                                                // A full refresh rather than notifyItemChanged,
                                                // because the list may have lost an entry when mode
                                                // is 1.
                                                notifyDataSetChanged();
                                            }
                                        });
                            } else if (friendType == 4) {
                                showFollowResult(imageView, progressView, true, R.mipmap.follwer_followed_each,
                                        new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                if (followClickListener != null) {
                                                    followClickListener.onClickUnFollowSuccess();
                                                }
                                                imageView.setImageBitmap(null);
                                                animateScaleImmediate(imgView, 0f, 1f, null);
                                                if (mode == 1) {
                                                    guests.remove(tag);
                                                }
                                                notifyDataSetChanged();
                                            }
                                        });
                            }
                        }
                    },400L);
                }else{
                    tag.setFriend_type(friendType);//取消关注失败回退到上一个状态
                    if(friendType == 2) {
                        showFollowResult(imageView, progressView, false, R.mipmap.follwer_followed, null);
                    }else if(friendType == 4){
                        showFollowResult(imageView, progressView, false, R.mipmap.follwer_followed_each, null);
                    }
                }
            }
        };
        // Passes the context and the guest's nickname along with its id; the null argument and the
        // listener are handed over as they stand.
        statusMutual.removeFollow(context, tag.getCi_id(), tag.getCi_nikename(), null, listener);
    }

    /**
     * Scales a view on both axes together from head to tail over 300 ms with deceleration; the
     * optional listener sees the end of the animation.
     */
    final void animateScale(View imageView, float head, float tail, AnimatorListenerAdapter listener) {
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(imageView, "scaleY", new float[]{head, tail});
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(imageView, "scaleX", new float[]{head, tail});
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(animatorX).with(animatorY);
        animSet.setDuration(300L);
        animSet.setInterpolator(new DecelerateInterpolator());
        if (listener != null) animSet.addListener(listener);
        animSet.start();
    }

    /**
     * Shows a check icon on success or an error icon on failure, hides the spinner, then chains
     * scale animations. Success: pop in 0 to 1, shrink 1 to 0, then call listener, leaving the
     * view invisible at scale 0 for the listener to restore. Failure: pop in, shrink, swap to
     * imgResId, pop back in, then call listener. So a failure takes 900 ms and ends showing
     * imgResId at full size.
     */
    final void showFollowResult(final ImageView imageView, final ProgressView progressView, final boolean success,final int imgResId,final AnimatorListenerAdapter listener) {
        imageView.setImageResource(success ? R.mipmap.ic_follow_navigation_check : R.mipmap.ic_follow_error);
        imageView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
        animateScale(imageView, 0f, 1f, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (imageView != null) {
                    if (success) {
                        animateScale(imageView, 1f, 0f, listener);
                    } else {
                        animateScale(imageView, 1f, 0f, new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (imageView != null) {
                                    imageView.setImageResource(imgResId);
                                    animateScale(imageView, 0f, 1f, listener);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Same as animateScale but with zero duration, so the view jumps to tail on the next animation
     * frame and the listener, if any, runs almost at once.
     */
    final void animateScaleImmediate(View imageView, float head, float tail, AnimatorListenerAdapter listener) {
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(imageView, "scaleY", new float[]{head, tail});
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(imageView, "scaleX", new float[]{head, tail});
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(animatorX).with(animatorY);
        animSet.setDuration(0L);
        animSet.setInterpolator(new DecelerateInterpolator());
        if (listener != null) animSet.addListener(listener);
        animSet.start();
    }
}
