/*
 * Lists chat groups in a RecyclerView, each row showing a header image and the group name. For the
 * image, each bind first looks for a locally stored MessageGroupInfo row for that group id. If
 * none is stored, the bind asks the GroupsPresenter to fetch the group info, and the adapter,
 * acting as the presenter's GroupsView, redraws every row when onGetGroupInfoSuccess comes back.
 * Row clicks go from the ViewHolder to this adapter's onClick. It looks the group name up through
 * EMGroupManager and passes the id and name to the OnItemClickListener, if one is set.
 */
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.MessageGroupInfo;
import com.jaldato.nihao.bean.gson.GroupInfoBean;
import com.jaldato.nihao.model.listener.OnClickListener;
import com.jaldato.nihao.presenter.GroupsPresenter;
import com.jaldato.nihao.presenter.impl.GroupsPresenterImpl;
import com.jaldato.nihao.view.GroupsView;

import java.util.List;

import org.litepal.crud.DataSupport;

public class MyGroupsAdapter extends RecyclerView.Adapter implements OnClickListener, GroupsView {
    private Context context;
    /**
     * The same list object the caller passed in, so clearGroups and addGroups change the caller's
     * list as well.
     */
    private List<EMGroup> groups;
    private final RequestManager requestManager;
    private final int headerSize;
    private OnItemClickListener itemClickListener;
    private GroupsPresenter presenter;

    public interface OnItemClickListener {
        void onItemClick(String groupId, String groupName);
    }

    public MyGroupsAdapter(Context context, List<EMGroup> emGroups) {
        this.context = context;
        this.requestManager = Glide.with(context);
        this.groups = emGroups;
        this.presenter = new GroupsPresenterImpl(this);
        // Pixel size the header bitmap is scaled to, so every image is decoded as a square of this
        // size.
        headerSize = context.getResources().getDimensionPixelSize(R.dimen.contact_head_img_size);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_groups, parent, false);
        return new ViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        String groupId = groups.get(position).getGroupId();
        EMGroup group = groups.get(position);
        String headerImgUrl = "http://www.social-host.example/";
        // Local database lookup of stored info for this group id; only the first matching row is
        // used.
        List<MessageGroupInfo> msgGroupInfos = DataSupport.where("groupId = ?", groupId)
                .find(MessageGroupInfo.class);
        if (msgGroupInfos != null && msgGroupInfos.size() > 0) {
            MessageGroupInfo msgGroupInfo = msgGroupInfos.get(0);
            headerImgUrl += msgGroupInfo.getHeaderImgUrl();
        } else {
            // Every bind of a group with no stored row calls getGroupInfo again, and the image
            // request below then uses the bare base URL.
            presenter.getGroupInfo(groupId);
        }
        // The default group image serves as both placeholder and error image, so a failed or
        // incomplete URL still shows it.
        requestManager.load(headerImgUrl).asBitmap().override(headerSize, headerSize).error(R.mipmap.default_group_header_image)
                .placeholder(R.mipmap.default_group_header_image).centerCrop()
                .into(viewHolder.mGroupHeaderImg);

        if (!TextUtils.isEmpty(group.getGroupName())) {
            viewHolder.mGroupName.setText(group.getGroupName());
        } else {
            // Set explicitly so a recycled row doesn't keep the previous group's name.
            viewHolder.mGroupName.setText("");
        }

    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public void clearGroups() {
        // Doesn't notify the view, so it only sees the cleared list at the next notify, such as
        // the one addGroups sends.
        groups.clear();
    }

    public void addGroups(List<EMGroup> groups) {
        this.groups.addAll(groups);
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view, int position) {
        if (itemClickListener != null) {
            String groupId = groups.get(position).getGroupId();
            // The name comes from EMGroupManager by id rather than from the list item.
            EMGroup group = EMGroupManager.getInstance().getGroup(groupId);
            String groupName = group.getGroupName();
            itemClickListener.onItemClick(groups.get(position).getGroupId(), groupName);
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @InjectView(R.id.ivGroupHeaderImage)
        ImageView mGroupHeaderImg;

        @InjectView(R.id.tvGroupName)
        TextView mGroupName;

        private OnClickListener clickListener;

        public ViewHolder(View itemView, OnClickListener listener) {
            super(itemView);
            itemView.setOnClickListener(this);
            ButterKnife.inject(this, itemView);
            this.clickListener = listener;
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onClick(v, getAdapterPosition());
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
        // Redraws every row, so each bind repeats the database lookup and can now find the fetched
        // info.
        notifyDataSetChanged();
    }

    @Override
    public void onGetGroupInfoFailed() {

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
