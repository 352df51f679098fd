/*
 * Feeds a RecyclerView with contact search results: each row shows an avatar loaded through Glide,
 * a name, a country with a gender icon and a city, and, in friend-selection mode, a check mark. A
 * row click goes from ViewHolder.onClick, which resolves the adapter position, into the adapter's
 * onClick, which calls one of two OnItemClickListener overloads depending on sourceActivity. The
 * public fields sourceActivity, alreadySelectedUsernames and selectedUsernames are set from
 * outside and read on every bind and click; in selection mode both lists must be non-null first.
 * The backing list is kept by reference, so addUserInfos and clearUserInfos change the caller's
 * list.
 */
package com.jaldato.nihao.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.MessageUserInfo;
import com.jaldato.nihao.model.listener.OnClickListener;

import java.util.List;

public class ContactSearchAdapter extends RecyclerView.Adapter implements OnClickListener{

    private Context context;
    private List<MessageUserInfo> userInfos;
    private final RequestManager requestManager;
    /**
     * Read once from a dimension resource and passed to Glide's override, so every avatar is
     * decoded at the same square pixel size.
     */
    private final int headImgSize;
    /**
     * Compared with a fixed string in onBindViewHolder and onClick; only an exact match turns on
     * selection mode, and null leaves it off.
     */
    public String sourceActivity;
    public List<String> alreadySelectedUsernames;
    public List<String> selectedUsernames;
    /**
     * clickedUsername and presetUsername are set in onClick and are not reset in this class, so
     * the pair sent to the listener can carry a value from an earlier click.
     */
    public String clickedUsername;
    public String presetUsername;
    private OnItemClickListener itemClickListener;

    public ContactSearchAdapter(Context context, List<MessageUserInfo> userInfos,
                                RequestManager requestManager) {

        this.context = context;
        this.userInfos = userInfos;
        this.requestManager = requestManager;
        this.headImgSize = context.getResources().getDimensionPixelSize(R.dimen.contact_head_img_size);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating against parent with attachToRoot false gives the row its layout params without
        // attaching it; RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_contact_people, parent, false);
        // The adapter is passed as the holder's click target, so row clicks come back to onClick
        // below.
        ViewHolder viewHolder = new ViewHolder(itemView, this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        final ViewHolder holder = (ViewHolder)viewHolder;

        MessageUserInfo userInfo = userInfos.get(position);
        String username = userInfo.getCi_username();
        // The bean's image path is appended to a fixed host prefix; a bad or empty path just leads
        // to the error image set below.
        String url = "http://www.appnihao.cn/"+userInfo.getCi_header_img();

        // The default male icon serves as both the placeholder and the error image.
        requestManager.load(url)
                .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(headImgSize, headImgSize)
                .placeholder(R.mipmap.ic_default_male)
                .error(R.mipmap.ic_default_male)
                .into(holder.headImg);

        // Both branches set visibility because recycled holders keep the previous row's state;
        // type 2 shows the badge, and every other type hides it with GONE.
        if (userInfo.getCi_type() == 2) {
            holder.mVIcon.setVisibility(View.VISIBLE);
        } else {
            holder.mVIcon.setVisibility(View.GONE);
        }

        // A non-empty remark name takes priority over the nickname.
        holder.name.setText(!TextUtils.isEmpty(userInfo.getCr_remark_name()) ?
                userInfo.getCr_remark_name() : userInfo.getCi_nikename());
        holder.info.setText(userInfo.getCountry_name_en());

        // Sex 1 gets the male icon; any other value gets the female icon.
        if (userInfo.getCi_sex() == 1) {
            //男
            Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_male);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first, or the icon would not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            holder.info.setCompoundDrawables(drawable,null,null,null);
        } else {
            //女
            Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_female);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            holder.info.setCompoundDrawables(drawable,null,null,null);
        }

        // INVISIBLE rather than GONE keeps the location's space in the row; the old text stays but
        // is hidden.
        if (!TextUtils.isEmpty(userInfo.getCity_name_en())) {
            holder.location.setText(userInfo.getCity_name_en());
            holder.location.setVisibility(View.VISIBLE);
        } else {
            holder.location.setVisibility(View.INVISIBLE);
        }

        // alreadySelectedUsernames is checked first, so a name in both lists shows the
        // already-selected image. Every branch sets the image explicitly because holders are
        // recycled.
        if ("com.jaldato.nihao.searchForSelectFriendsActivity".equals(sourceActivity)) {
            holder.checkImg.setVisibility(View.VISIBLE);
            if (alreadySelectedUsernames.contains(username)) {
                holder.checkImg.setImageResource(R.mipmap.bg_already_selected);
            } else if (selectedUsernames.contains(username)) {
                holder.checkImg.setImageResource(R.mipmap.bg_selected);
            } else {
                holder.checkImg.setImageResource(R.mipmap.bg_unselected);
            }
        } else {
            holder.checkImg.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return userInfos.size();
    }

    /**
     * Appends to the shared list and redraws the whole list rather than only the inserted range.
     */
    public void addUserInfos(List<MessageUserInfo> userInfos){
        this.userInfos.addAll(userInfos);
        notifyDataSetChanged();
    }

    /**
     * Notifies right away so the list stops showing the cleared rows.
     */
    public void clearUserInfos(){
        // Clears the same list object passed to the constructor, which the caller may still hold.
        userInfos.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onClick(final View v, int position) {
        if ("com.jaldato.nihao.searchForSelectFriendsActivity".equals(sourceActivity)) {
            MessageUserInfo userInfo = userInfos.get(position);
            String username = userInfo.getCi_username();
            if (!alreadySelectedUsernames.contains(username)) {
                if (selectedUsernames.contains(username)) {
                    presetUsername = username;
                } else {
                    clickedUsername = username;
                }

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(clickedUsername, presetUsername);
                }
            }
        } else {
            final MessageUserInfo userInfo = userInfos.get(position);

            if (itemClickListener != null) {
                itemClickListener.onItemClick(userInfo, position);
            }
        }
    }

    /**
     * Holds one row's views and forwards clicks on the whole row to the adapter, with the row's
     * current adapter position.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {

        @InjectView(R.id.contact_people_head_iv)
        ImageView headImg;
        @InjectView(R.id.bottom_v_icon)
        ImageView mVIcon;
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
        @InjectView(R.id.ivCheckState)
        ImageView checkImg;
        private OnClickListener clickListener;

        public ViewHolder(View itemView, OnClickListener clickListener) {
            super(itemView);
            itemView.setOnClickListener(this);

            ButterKnife.inject(this, itemView);
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is NO_POSITION while a row is being removed or its data change is
            // not yet laid out. Such clicks are dropped, so userInfos.get never receives -1.
            int position = getAdapterPosition();
            if (clickListener != null && position != RecyclerView.NO_POSITION) {
                clickListener.onClick(v, position);
            }
        }
    }

    /**
     * The bean-and-position overload serves normal mode; the username pair serves selection mode.
     */
    public interface OnItemClickListener {
        void onItemClick(MessageUserInfo userInfo, int position);
        void onItemClick(String clickUsername, String presetUsername);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<MessageUserInfo> getUserInfos() {
        return userInfos;
    }

}
