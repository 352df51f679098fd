package com.jaldato.nihao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.RequestManager;
import com.daimajia.swipe.SwipeLayout;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.jaldato.library.shine.views.BGABadgeTextView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.MessageGroupInfo;
import com.jaldato.nihao.bean.gson.GroupInfoBean;
import com.jaldato.nihao.model.listener.OnMessageClickListener;
import com.jaldato.nihao.presenter.GroupsPresenter;
import com.jaldato.nihao.presenter.impl.GroupsPresenterImpl;
import com.jaldato.nihao.utils.Utils;
import com.jaldato.nihao.view.GroupsView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Lists group chat conversations. It is also the click target for its row holders and the view the
 * group presenter reports back to.
 */
public class MessageGroupChatListAdapter  extends RecyclerView.Adapter implements OnMessageClickListener, GroupsView {
    private final RequestManager glideManager;
    private final int avatarSize;
    private List<EMConversation> conversations;
    private final SimpleDateFormat dateFormat;
    private OnItemClickListener onItemClickListener;
    private final GroupsPresenter groupsPresenter;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders only come from createItemViewHolder, so this cast holds for every row.
        bindItem((MessageGroupChatListViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public interface OnItemClickListener {
        public void onItemClick(int position, int actionId, String groupId, String groupName, String type);
        public void onSlideDelete(String groupId, int groupSize);
    }

    public MessageGroupChatListAdapter(Context context, RequestManager glideManager, List<EMConversation> conversations) {
        this.glideManager = glideManager;
        this.conversations = conversations;
        this.avatarSize = context.getResources().getDimensionPixelSize(R.dimen.status_user_avatar_size);
        // This formatter is shared by all binds, and SimpleDateFormat is not thread-safe, so
        // binding must stay on one thread. It formats in the device's default time zone.
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The adapter passes itself as the GroupsView, so group lookups report to the callbacks
        // below.
        groupsPresenter = new GroupsPresenterImpl(this);
    }

    public MessageGroupChatListViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_groups_message, parent, false);
        return new MessageGroupChatListViewHolder(itemView, this);
    }

    /**
     * Both branches set the badge, content text and time visibility, because a recycled holder
     * still shows the previous row's state.
     */
    public void bindItem(MessageGroupChatListViewHolder holder, int position) {

        EMConversation conversation = conversations.get(position);
        EMMessage lastMessage = conversation.getLastMessage();

        // This name is used as the group id for the group lookup and the local query below.
        String lastNameOrId = conversation.getUserName();
        String lastMessageContent;
        if (lastMessage == null) {
            holder.mTvUnreadMsgCount.hiddenBadge();
            holder.mTvChatContent.setText("");
            holder.mTvChatTime.setVisibility(View.GONE);

        } else {
            // Only text messages show their words. Images, video and voice show a fixed label, and
            // any other type shows "[Unknown]".
            if (lastMessage.getType() == EMMessage.Type.TXT) {
                lastMessageContent = ((TextMessageBody)lastMessage.getBody()).getMessage();
            } else if (lastMessage.getType() == EMMessage.Type.IMAGE) {
                lastMessageContent = Utils.getStringById(R.string.message_image_message_txt);
            } else if (lastMessage.getType() == EMMessage.Type.VIDEO) {
                lastMessageContent = Utils.getStringById(R.string.message_video_message_txt);
            } else if (lastMessage.getType() == EMMessage.Type.VOICE) {
                lastMessageContent = Utils.getStringById(R.string.message_voice_message_txt);
            } else {
                lastMessageContent = "[Unknown]";
            }
            // The badge shows the count only when it is positive. A count of zero takes the same
            // path as a conversation with no messages.
            int unreadMsgCount = conversation.getUnreadMsgCount();
            if (unreadMsgCount > 0) {
                holder.mTvUnreadMsgCount.showTextBadge(String.valueOf(unreadMsgCount));
            } else {
                holder.mTvUnreadMsgCount.hiddenBadge();
            }
            holder.mTvChatContent.setText(lastMessageContent);
            holder.mTvChatTime.setVisibility(View.VISIBLE);
            holder.mTvChatTime.setText(dateFormat.format(new Date(lastMessage.getMsgTime())));
        }

        EMGroup emGroup = EMGroupManager.getInstance().getGroup(lastNameOrId);
        // Falls back to the raw id when the group is not known locally.
        String groupName = emGroup == null ? lastNameOrId : emGroup.getGroupName();
        holder.mTvGroupName.setText(groupName);

        String groupHeaderImgUrl;
        List<MessageGroupInfo> messageGroupInfos = null;
        // The header image path comes from locally stored group info. If several records match,
        // the first is used.
        messageGroupInfos = DataSupport.where("groupId = ?", lastNameOrId).find(MessageGroupInfo.class);
        if (messageGroupInfos != null && messageGroupInfos.size() > 0) {
            groupHeaderImgUrl = "http://images.example/" + messageGroupInfos.get(0).getHeaderImgUrl();
        } else {
            // With no stored record, only the base prefix is loaded and a group lookup is started.
            // This repeats on every bind of the row while no record exists.
            groupHeaderImgUrl = "http://images.example/";
            groupsPresenter.getGroupInfo(lastNameOrId);
        }
        glideManager.load(groupHeaderImgUrl)
             .asBitmap().override(avatarSize, avatarSize)
             .error(R.mipmap.default_group_header_image).placeholder(R.mipmap.default_group_header_image).centerCrop()
            .into(holder.mIvGroupHeaderImage);
        // Set on every bind, so a recycled row always pulls its delete action out from the right
        // edge.
        holder.mSwipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        holder.mSwipeLayout.setDragEdge(SwipeLayout.DragEdge.Right);
    }

    @Override
    public int getItemCount() {
        return conversations.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the contents of the existing list in place, so the field must already be non-null.
     */
    public void setConversations(List<EMConversation> conversations) {
        if (this.conversations != null && this.conversations.size() > 0) {
            this.conversations.clear();
        }
        this.conversations.addAll(conversations);
        notifyDataSetChanged();
    }

    /**
     * Left empty because this adapter only creates group-row holders.
     */
    @Override
    public void onClick(View v, MessageChatListAdapter.MessageChatListViewHolder viewHolder, int position) {

    }

    @Override
    public void onClick(View v, MessageGroupChatListAdapter.MessageGroupChatListViewHolder viewHolder, int position) {
        // Without a listener, neither taps nor deletes do anything, and the row stays in the list.
        if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
            if (v.getId() == R.id.tvDelete) {
                // The id is read before removal, so position must still match the list.
                String lastNameOrId = conversations.get(position).getUserName();
                conversations.remove(position);
                notifyItemRemoved(position);
                if (onItemClickListener != null) {
                    // Reports the remaining count, so 0 means the last conversation was removed.
                    onItemClickListener.onSlideDelete(lastNameOrId, conversations.size());
                }
            } else {
                String lastNameOrId = conversations.get(position).getUserName();
                EMGroup emGroup = EMGroupManager.getInstance().getGroup(lastNameOrId);
                String name = emGroup == null ? lastNameOrId : emGroup.getGroupName();
                // An action id of -1 and a null type mark a plain row tap.
                onItemClickListener.onItemClick(position, -1, lastNameOrId, name, null);
            }
        }
    }

    @Override
    public void onSaveGroupInfoSuccess() {

    }

    @Override
    public void onSaveGroupInfoFailed() {

    }

    @Override
    public void onModifyGroupInfoSuccess() {

    }

    @Override
    public void onModifyGroupInfoFailed() {

    }

    @Override
    public void onGetGroupInfoSuccess(GroupInfoBean groupInfoBean) {
        // Runs when a lookup started in bindItem succeeds.
        notifyDataSetChanged();
    }

    @Override
    public void onGetGroupInfoFailed() {

    }

    /**
     * The delete action and the row body share one handler. The adapter tells them apart by view
     * id.
     */
    public static class MessageGroupChatListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        @InjectView(R.id.ivGroupHeaderImage)
        ImageView mIvGroupHeaderImage;

        @InjectView(R.id.bottom_v_icon)
        ImageView mVIcon;

        @InjectView(R.id.tvGroupName)
        TextView mTvGroupName;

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

        public MessageGroupChatListViewHolder(View itemView, OnMessageClickListener onMessageClickListener) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            this.clickListener = onMessageClickListener;
            tvDelete.setOnClickListener(this);
            mMrlMessageItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            if (clickListener != null) {
                clickListener.onClick(v, this, getAdapterPosition());
            }

        }
    }
}
