package com.jaldato.nihao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.RequestManager;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.jaldato.library.shine.views.BGABadgeTextView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.MessageUserInfo;
import com.jaldato.nihao.model.listener.OnMessageClickListener;
import com.jaldato.nihao.presenter.FriendsPresenter;
import com.jaldato.nihao.presenter.impl.FriendsPresenterImpl;
import com.jaldato.nihao.utils.Utils;
import com.jaldato.nihao.view.FriendsMessageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.litepal.crud.DataSupport;

/**
 * Conversation rows with swipe-to-delete. Names and avatars come from local MessageUserInfo rows,
 * and the presenter is asked for them when they are missing.
 */
public class MessageChatListAdapter extends RecyclerSwipeAdapter
        implements OnMessageClickListener, FriendsMessageView {
    private List<EMConversation> conversations;
    private final FriendsPresenter friendsPresenter;
    private final RequestManager requestManager;
    private final int avatarSize;
    /**
     * Year-month-day with hour and minute on a 24-hour clock. Seconds are not shown.
     */
    private final SimpleDateFormat timeFormat;

    private OnItemClickListener itemClickListener;

    public MessageChatListAdapter(Context context, RequestManager requestManager, List<EMConversation> conversations) {
        this.requestManager = requestManager;
        // The caller's list itself is held, so replaceConversations and deletions also change the
        // caller's list.
        this.conversations = conversations;
        avatarSize = context.getResources().getDimensionPixelSize(R.dimen.status_user_avatar_size);
        timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // This adapter is the presenter's view. The user-info callbacks below come from it.
        friendsPresenter = new FriendsPresenterImpl(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return createChatViewHolder(parent, viewType);
    }

    public MessageChatListViewHolder createChatViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friends_message, parent, false);
        return new MessageChatListViewHolder(view, this);
    }

    public void bindChatItem(final MessageChatListViewHolder holder, int position) {
        holder.mSwipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        final EMConversation conversation = conversations.get(position);
        final EMMessage lastMessage = conversation.getLastMessage();
        // A conversation without messages shows no badge, no content and no time.
        if(lastMessage == null) {
            conversation.getUserName();
            holder.mTvUnreadMsgCount.hiddenBadge();//未读消息角标置为空
            holder.mTvChatContent.setText("");
            holder.mTvChatTime.setVisibility(View.GONE);//不显示时间
        }else {
            final String message;

            // Only text messages show their body. Other types show a fixed label, and unlisted
            // types show "[Unknown]".
            if(lastMessage.getType() == EMMessage.Type.TXT) {
                message = ((TextMessageBody) lastMessage.getBody()).getMessage();
            } else if(lastMessage.getType() == EMMessage.Type.IMAGE) {
                message = Utils.getStringById(R.string.message_image_message_txt);
            } else if(lastMessage.getType() == EMMessage.Type.VIDEO) {
                message = Utils.getStringById(R.string.message_video_message_txt);
            } else if(lastMessage.getType() == EMMessage.Type.VOICE) {
                message = Utils.getStringById(R.string.message_voice_message_txt);
            } else {
                message = "[Unknown]";
            }
            try {
                lastMessage.getJSONObjectAttribute("em_apns_ext").getString("nickname");
            } catch (EaseMobException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //更新消息未读条数
            final int count = conversation.getUnreadMsgCount();
            // The badge is cleared at zero, so a reused row never keeps an old count.
            if(count > 0) {
                holder.mTvUnreadMsgCount.showTextBadge(String.valueOf(count));
            } else {
                holder.mTvUnreadMsgCount.hiddenBadge();
            }
            holder.mTvChatContent.setText(message);
            holder.mTvChatTime.setVisibility(View.VISIBLE);
            // Message time is in epoch milliseconds, as Date expects.
            holder.mTvChatTime.setText(timeFormat.format(new Date(lastMessage.getMsgTime())));
        }

        // Local lookup by user name. Only the first match is used.
        final List<MessageUserInfo> infos = DataSupport.where("ci_username = ?", conversation.getUserName()).find(MessageUserInfo.class);


        final String headerImage;
        if(infos != null && infos.size() > 0) {
            final MessageUserInfo info = infos.get(0);
            headerImage = "http://www.images.example/" + info.getCi_header_img();
            // Only ci_type 2 shows the V icon.
            if(info.getCi_type() == 2) {
                holder.mVIcon.setVisibility(View.VISIBLE);
            } else {
                holder.mVIcon.setVisibility(View.GONE);
            }
            // A non-empty remark name wins over the nickname.
            final String displayName = TextUtils.isEmpty(info.getCr_remark_name()) ? info.getCi_nikename() : info.getCr_remark_name();
            holder.mTvChatName.setText(displayName);
        }else{
            headerImage = "http://www.images.example/";
            // onGetUserInfoSuccess redraws all rows once the info arrives.
            friendsPresenter.getUserInfo(conversation.getUserName());
        }

        requestManager
                .load(headerImage)
                .asBitmap()
                .override(avatarSize, avatarSize)
                .error(R.mipmap.ic_default_male)
                .placeholder(R.mipmap.ic_default_male)
                .centerCrop()
                .into(holder.mIvChatHeaderImage);

        holder.mSwipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        // Delete actions are dragged in from the right edge.
        holder.mSwipeLayout.setDragEdge(SwipeLayout.DragEdge.Right);

        mItemManger.bindView(holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        return conversations.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MessageChatListViewHolder conversationHolder = (MessageChatListViewHolder) holder;
        bindChatItem(conversationHolder, position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The same list object is kept. Only its contents are replaced.
     */
    public void replaceConversations(List<EMConversation> conversations) {
        if(this.conversations != null && this.conversations.size() > 0) {
            this.conversations.clear();
        }
        this.conversations.addAll(conversations);
        notifyDataSetChanged();
    }

    /**
     * Every row's swipe layout has the same id, R.id.swipe.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    public static class MessageChatListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @InjectView(R.id.ivChatHeaderImage)
        ImageView mIvChatHeaderImage;
        @InjectView(R.id.bottom_v_icon)
        ImageView mVIcon;
        @InjectView(R.id.tvChatName)
        TextView mTvChatName;
        @InjectView(R.id.tvChatContent)
        TextView mTvChatContent;
        @InjectView(R.id.tvUnreadMsgCount)
        BGABadgeTextView mTvUnreadMsgCount;
        @InjectView(R.id.tvChatTime)
        TextView mTvChatTime;
        @InjectView(R.id.swipe)
        SwipeLayout mSwipeLayout;
        @InjectView(R.id.mrlMessageItem)
        View mMrlMessageItem;
        @InjectView(R.id.tvDelete)
        View tvDelete;

        private OnMessageClickListener clickListener;

        /**
         * The delete button and the row body both route to the adapter's onClick, together with
         * this holder.
         */
        public MessageChatListViewHolder(final View itemView, final OnMessageClickListener clickListener) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            this.clickListener = clickListener;
            tvDelete.setOnClickListener(this);
            mMrlMessageItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(clickListener != null) {
                clickListener.onClick(v, this, getAdapterPosition());
            }
        }
    }

    @Override
    public void onGetUserInfoError() {}

    @Override
    public void onGetUserInfoSuccess() {
        notifyDataSetChanged();
    }

    @Override
    public void onClick(final View v, final MessageChatListViewHolder holder, final int position) {
        if(itemClickListener != null && position != RecyclerView.NO_POSITION) {
            // The user name is read before removal, because afterwards this position holds the
            // next conversation.
            if(v.getId() == R.id.tvDelete) {
                final String userName = conversations.get(position).getUserName();

                mItemManger.removeShownLayouts(holder.mSwipeLayout);
                conversations.remove(position);
                notifyItemRemoved(position);
                mItemManger.closeAllItems();
                if(itemClickListener != null) {
                    // The count passed here is the one after removal. 0 means the list is now
                    // empty.
                    itemClickListener.onSlideDelete(userName, conversations.size());
                }
            } else {
                final String userName = conversations.get(position).getUserName();


                final List<MessageUserInfo> infos = DataSupport.where("ci_username = ?", userName).find(MessageUserInfo.class);
                final int ciId;
                final String headerImage;
                final String nickname;
                final String remarkName;

                if(infos != null && infos.size() > 0) {
                    final MessageUserInfo info = infos.get(0);
                    ciId = info.getCi_id();
                    headerImage = info.getCi_header_img();
                    nickname = info.getCi_nikename();
                    remarkName = info.getCr_remark_name();
                } else {
                    // Without a local record: ciId is 0, the header is empty, and the user name
                    // stands in as the nickname, so it also becomes the display name.
                    ciId = 0;
                    headerImage = "";
                    nickname = userName;
                    remarkName = "";

                }

                final String displayName2 = TextUtils.isEmpty(remarkName) ? nickname : remarkName;

                itemClickListener.onItemClick(position, ciId, userName, displayName2, headerImage);
            }
        }
    }

    /**
     * Group chat holders are ignored by this adapter.
     */
    @Override
    public void onClick(final View v, final MessageGroupChatListAdapter.MessageGroupChatListViewHolder holder, final int position) {

    }

    /**
     * onSlideDelete receives the user name of the removed conversation and how many conversations
     * remain.
     */
    public interface OnItemClickListener {
        void onItemClick(final int position, final int ciId, final String userName, final String displayName, String headerImage);
        void onSlideDelete(final String userName, final int remainingCount);
    }

}
