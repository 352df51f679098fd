/*
 * Drives the RecyclerView on another user's profile page and routes its clicks to a single
 * listener. The view type comes from the position alone: 0 is the header, the last slot is the
 * loading footer while hasFooter is set, and every other slot is a status row built from the home
 * list's holder. The owner fills the rows through addAll and setUser and toggles the footer for
 * paging. Status holders get this adapter as their OnClickListener, which passes an adapter
 * position. Header views use the plain view-click handler. Both paths end in
 * OnOtherUserClickListener calls.
 */
package com.jaldato.nihao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.RequestManager;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.Status;
import com.jaldato.nihao.bean.User;
import com.jaldato.nihao.model.listener.OnClickListener;
import com.jaldato.nihao.ui.view.statusview.StatusView;

import java.util.ArrayList;
import java.util.List;

/**
 * Another user's profile: a header with the user at position 0, then the user's statuses, and an
 * optional loading footer at the end. A status at adapter position p is statuses.get(p - 1).
 */
public class OtherUserInfoAdapter extends RecyclerView.Adapter implements OnClickListener, View.OnClickListener {
    /**
     * The type values only need to be distinct; getItemViewType picks them by position.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_STATUS = 1;
    private static final int TYPE_LOADING_FOOTER = 2;
    private final Context context;
    private final LayoutInflater inflater;
    private final RequestManager requestManager;
    /**
     * Null until the user info arrives; the header stays empty until then.
     */
    private User user;
    /**
     * getStatuses returns this same list, so a caller's changes show after a notify.
     */
    private ArrayList<Status> statuses;
    private boolean hasFooter;
    private OnOtherUserClickListener listener;
    /**
     * The avatar edge in pixels: 64dp times the screen density, so a density of 2.0 gives 128.
     */
    private int avatarSize;

    public OtherUserInfoAdapter(Context context, RequestManager requestManager, User user) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.requestManager = requestManager;
        this.user = user;
        statuses = new ArrayList<>();
        avatarSize = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View view = inflater.inflate(R.layout.item_other_user_header, parent, false);
            HeaderViewHolder holder = new HeaderViewHolder(view);
            // Header listeners are set once at creation; the shared handler tells the views apart
            // by id.
            holder.mIvUserHeaderImage.setOnClickListener(this);
            holder.mTvFollowNum.setOnClickListener(this);
            holder.mTvFollowerNum.setOnClickListener(this);
            holder.mLlHeadInfo.setOnClickListener(this);
            return holder;
        } else if (viewType == TYPE_STATUS) {
            View view = inflater.inflate(R.layout.item_home_status, parent, false);
            // Reuses the home list's status holder, with this adapter as its click listener.
            HomeListAdapter.ItemViewHolder holder = new HomeListAdapter.ItemViewHolder(view, this, null);
            // Profile rows hide the view counts.
            holder.statusView.setType(StatusView.TYPE_HIDE_VIEW_NUMS);
            return holder;
        } else {
            View view = inflater.inflate(R.layout.item_list_footer_loading, parent, false);
            return new LoadViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer holder has nothing to bind, so only the header and status types are handled.
        int viewType = getItemViewType(position);
        if (viewType == TYPE_HEADER) {
            bindHeader((HeaderViewHolder) holder);
        } else if (viewType == TYPE_STATUS) {
            ((HomeListAdapter.ItemViewHolder) holder).statusView.setStatus(statuses.get(position - 1), requestManager);
        }
    }

    private void bindHeader(HeaderViewHolder holder) {
        // The header stays as inflated until setUser supplies a user.
        if (user == null) {
            return;
        }
        // The header image name is appended to a fixed base address and decoded as a bitmap at
        // avatarSize square. The default male icon shows while loading and on error.
        requestManager.load("http://www.images.example/" + user.getCi_header_img())
                .asBitmap()
                .placeholder(R.mipmap.ic_default_male)
                .error(R.mipmap.ic_default_male)
                .override(avatarSize, avatarSize)
                .centerCrop()
                .into(holder.mIvUserHeaderImage);
        // The remark name wins over the nickname, as in the activity's title.
        holder.mIvUserName.setText(!TextUtils.isEmpty(user.getCr_remark_name())
                ? user.getCr_remark_name() : user.getCi_nikename());
        // Sex 0 shows the female icon; any other value shows the male icon.
        holder.mIvUserSex.setImageResource(user.getCi_sex() == 0 ? R.mipmap.icon_female : R.mipmap.icon_male);
        // Only type 2 gets the company badge; every other type hides the badge.
        if (user.getCi_type() == 2) {
            holder.mIvUserVip.setVisibility(View.VISIBLE);
            holder.mIvUserVip.setImageResource(R.mipmap.icon_company);
        } else {
            holder.mIvUserVip.setVisibility(View.GONE);
        }
        holder.mTvSignature.setText(user.getCi_signature());
        // The count, a space, then the localized label; relation count drives Following and
        // by-count drives Followers.
        holder.mTvFollowNum.setText(user.getRelationCount() + " " + context.getString(R.string.Following));
        holder.mTvFollowerNum.setText(user.getByCount() + " " + context.getString(R.string.Followers));
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        // The footer only exists while hasFooter is set, and always at the last position.
        return hasFooter && position == getItemCount() - 1 ? TYPE_LOADING_FOOTER : TYPE_STATUS;
    }

    @Override
    public int getItemCount() {
        // With 5 statuses and the footer, there are 7 items: header 0, statuses 1 to 5, footer 6.
        return hasFooter ? statuses.size() + 2 : statuses.size() + 1;
    }

    public void setUser(User user) {
        this.user = user;
        // Only the header row is rebound.
        notifyItemChanged(0);
    }

    public ArrayList<Status> getStatuses() {
        return statuses;
    }

    public void addAll(List<Status> list) {
        statuses.addAll(list);
        // A full refresh; the footer stays last because the count is recomputed.
        notifyDataSetChanged();
    }

    public void clear() {
        // Only empties the list; nothing is notified here, so the view updates on the caller's
        // next notify.
        statuses.clear();
    }

    public boolean hasFooter() {
        return hasFooter;
    }

    public void setHasFooter(boolean hasFooter) {
        // The flag is set before notifying, so getItemCount already includes the new footer, or
        // excludes the removed one, when the RecyclerView asks.
        this.hasFooter = hasFooter;
        // The footer index is after the header and every status.
        if (hasFooter) {
            // With 5 statuses, the footer is inserted or removed at index 6.
            notifyItemInserted(statuses.size() + 1);
        } else {
            notifyItemRemoved(statuses.size() + 1);
        }
    }

    public void setOnItemClickListener(OnOtherUserClickListener listener) {
        this.listener = listener;
    }

    /**
     * A status row was clicked; position is the adapter position, one past the status index.
     */
    @Override
    public void onClick(View v, int position) {
        // Position 3 maps to statuses.get(2); the bounds check drops the header and footer
        // positions.
        int index = position - 1;
        if (listener != null && index >= 0 && index < statuses.size()) {
            listener.clickItem(statuses.get(index), index);
        }
    }

    /**
     * Header clicks; they need the user, so nothing happens before it arrives.
     */
    @Override
    public void onClick(View v) {
        if (listener == null || user == null) {
            return;
        }
        // Any other view id is ignored.
        switch (v.getId()) {
            case R.id.ivUserHeaderImage:
                listener.clickHeadImg(user.getCi_header_img());
                break;
            case R.id.tvFollowNum:
                listener.clickFollow(user.getRelationCount(), user.getCi_id());
                break;
            case R.id.tvFollowerNum:
                listener.clickFollower(user.getByCount(), user.getCi_id());
                break;
            case R.id.head_info_ll:
                listener.clickHeadInfo();
                break;
        }
    }

    /**
     * clickFollow and clickFollower pass the count first and the user id second, the order of
     * FollowActivity.start.
     */
    public interface OnOtherUserClickListener {
        void clickItem(Status status, int position);

        void clickHeadImg(String headImgUrl);

        void clickFollow(int total, int userId);

        void clickFollower(int total, int userId);

        void clickHeadInfo();
    }

    /**
     * Its fields are filled by ButterKnife.inject in the constructor and match the header
     * injector's lookups.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.ivUserHeaderImage)
        ImageView mIvUserHeaderImage;
        @InjectView(R.id.ivUserName)
        TextView mIvUserName;
        @InjectView(R.id.ivUserSex)
        ImageView mIvUserSex;
        @InjectView(R.id.ivUserVip)
        ImageView mIvUserVip;
        @InjectView(R.id.userinfo_signature_tv)
        TextView mTvSignature;
        @InjectView(R.id.tvFollowNum)
        TextView mTvFollowNum;
        @InjectView(R.id.tvFollowerNum)
        TextView mTvFollowerNum;
        @InjectView(R.id.head_info_ll)
        RelativeLayout mLlHeadInfo;

        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
