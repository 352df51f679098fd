/*
 * Feeds a RecyclerView laid out by a StaggeredGridLayoutManager with a ranked user list. Items 0
 * to 2 fill one full-width header row, each later item gets its own row, and an optional loading
 * footer can end the list. getItemCount and getItemViewType map adapter positions onto items (row
 * p ≥ 1 shows item p + 2), and both read the showFooter flag. The bind methods store the row
 * entity in the tag of each avatar and label view, and onClick reads it back. Avatar taps go to
 * the OnTopClickListener, while label taps switch follow state through StatusMutual and show a
 * progress dialog held in the dialog field.
 */
package com.jaldato.nihao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.FollowBean;
import com.jaldato.nihao.bean.gson.HomeTopBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.utils.StatusMutual;
import com.jaldato.nihao.utils.UserPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页Top数据填充
 */
public class HomeTopListAdapter extends RecyclerView.Adapter implements View.OnClickListener{

    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_FOOTER = 3;
    /**
     * Equal to TYPE_ITEM, so rows typed as default are bound by the TYPE_ITEM branch of
     * onBindViewHolder.
     */
    private static final int TYPE_DEFAULT = TYPE_ITEM;

    private final LayoutInflater inflater;
    private final RequestManager glide;

    /**
     * Rows in rank order. Indices 0 to 2 appear in the header, and index k ≥ 3 appears at adapter
     * position k − 2.
     */
    private List<HomeTopBean.ResultEntity.RowsEntity> items;

    private boolean showFooter;
    /**
     * Pixel sizes read from dimension resources and used as the square Glide target size. The
     * first header slot uses firstAvatarSize; every other avatar uses avatarSize.
     */
    private final int avatarSize;
    private final int firstAvatarSize;
    private final StatusMutual statusMutual;

    final Context context;
    /**
     * Progress dialog of the latest follow or unfollow request. Callbacks dismiss whatever dialog
     * this one field holds when they run.
     */
    MaterialDialog dialog;


    public HomeTopListAdapter(Context context, RequestManager glide) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.glide = glide;
        items = new ArrayList<>();
        avatarSize = context.getResources().getDimensionPixelSize(R.dimen.home_top_avatar_size);
        firstAvatarSize = context.getResources().getDimensionPixelSize(R.dimen.home_top_first_avatar_size);
        statusMutual = new StatusMutual();

    }

    @Override
    public int getItemViewType(int position) {
        // The footer test runs first, so with a single row and the footer on, position 0 is the
        // footer, not the header. Example: 10 items with the footer give 9 rows, with position 8
        // the footer, 0 the header and 1 to 7 the items.
        return position == (getItemCount() - 1) && showFooter ? TYPE_FOOTER :
                position == 0 ? TYPE_HEADER :
                        TYPE_DEFAULT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == TYPE_HEADER) {
            final View view = inflater.inflate(R.layout.item_home_top_header, parent, false);
            ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).setFullSpan(true);
            final HeaderItemViewHolder st = new HeaderItemViewHolder(view);
            viewHolder = st;

            // Only labels and avatars get the adapter as click listener. onClick treats every id
            // that is not an avatar id as a label.
            for (ImageView imageView : st.labels) {
                imageView.setOnClickListener(this);
            }

            for (ImageView imageView : st.avatars) {
                imageView.setOnClickListener(this);
            }

        } else if (viewType == TYPE_FOOTER) {
            final View view = inflater.inflate(R.layout.item_list_footer_loading, parent, false);
            ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).setFullSpan(true);
            viewHolder = new LoadViewHolder(view);
        } else {
            final View view = inflater.inflate(R.layout.item_home_top, parent, false);
            ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).setFullSpan(false);
            DefaultItemViewHolder st = new DefaultItemViewHolder(view);
            viewHolder = st;

            st.ivLabel.setOnClickListener(this);
            st.ivAvatar.setOnClickListener(this);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer rows match neither branch below and are left unbound.
        final int viewType = getItemViewType(position);
        if (viewType == TYPE_HEADER) {
            final HeaderItemViewHolder viewHolder = (HeaderItemViewHolder) holder;
            bindHeader(viewHolder);
        } else if (viewType == TYPE_ITEM) {
            final DefaultItemViewHolder viewHolder = (DefaultItemViewHolder) holder;
            // Items 0 to 2 sit in the header, so row 1 shows item 1 + 2 = 3.
            bindItem(viewHolder, position + 2);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list gives 0 rows. Otherwise the count is n − 2 (the header plus n − 3 item
        // rows), plus 1 for the footer, with a floor of 1. For example, 10 items without the
        // footer give 8 rows, and 2 items give 2 − 2 + 0 = 0, raised to a single header row.
        return items.size() == 0 ? 0 : items.size() - 2 + (showFooter ? 1 : 0) > 0 ? items.size() - 2 + (showFooter ? 1 : 0) : 1;
    }


    /**
     * 添加或移除尾部布局
     */
    public void setShowFooter(boolean showFooter) {
        // getItemCount and getItemViewType both read this flag, so it is set before the change is
        // reported.
        // From three items on, the footer is a row of its own at items.size() - 2. With fewer, the
        // count stays 1 and that one row changes between header and footer.
        this.showFooter = showFooter;
        if(items.size() < 3){
            notifyDataSetChanged();
        }else if(showFooter){
            // With n ≥ 3 items the footer index n − 2 equals the old row count, so the footer is
            // inserted at the end.
            notifyItemInserted(items.size()-2);
        }else{
            notifyItemRemoved(items.size()-2);
        }
    }

    /**
     * Does not notify the RecyclerView. The refresh comes from the next addItems call or from a
     * notify by the caller.
     */
    public void clear(){
        items.clear();
    }

    /**
     * Appends to the rows already held; call clear first to replace them. The full refresh also
     * rebinds the header, whose slots depend on items 0 to 2.
     */
    public void addItems(List<HomeTopBean.ResultEntity.RowsEntity> list){
        items.addAll(list);
        //通知刷新
        notifyDataSetChanged();
    }

    public boolean isShowFooter() {
        return showFooter;
    }

    /**
     * Holds the three top slots. Every array is indexed 0, 1, 2 for the first, second and third
     * slot, matching the loop in bindHeader.
     */
    static class HeaderItemViewHolder extends RecyclerView.ViewHolder{
        @InjectViews({
                R.id.home_top_first_avatar_iv,
                R.id.home_top_second_avatar_iv,
                R.id.home_top_thirdly_avatar_iv,
        })
        ImageView[] avatars;
        @InjectViews({
                R.id.home_top_first_bottom_v_icon,
                R.id.home_top_second_bottom_v_icon,
                R.id.home_top_third_bottom_v_icon,
        })
        ImageView[] vIcons;

        @InjectViews({
                R.id.home_top_first_username_tv,
                R.id.home_top_second_username_tv,
                R.id.home_top_thirdly_username_tv,
        })
        TextView[] usernames;

        @InjectViews({
                R.id.home_top_first_label_iv,
                R.id.home_top_second_label_iv,
                R.id.home_top_thirdly_label_iv,
        })
        ImageView[] labels;


        @InjectViews({
                R.id.home_top_first_gender_iv,
                R.id.home_top_second_gender_iv,
                R.id.home_top_thirdly_gender_iv,
        })
        ImageView[] genders;

        @InjectViews({
                R.id.home_top_first_parent,
                R.id.home_top_second_parent,
                R.id.home_top_thirdly_parent,
        })
        View[] parents;

        public HeaderItemViewHolder(View itemView) {
            super(itemView);
            // Fills the arrays before onCreateViewHolder registers click listeners on the labels
            // and avatars.
            ButterKnife.inject(this, itemView);
        }

    }

    /**
     * One item row. Taps on its label and avatar go to the adapter's onClick.
     */
    static class DefaultItemViewHolder extends RecyclerView.ViewHolder{
        @InjectView(R.id.home_top_avatar_iv)
        ImageView ivAvatar;

        @InjectView(R.id.bottom_v_icon)
        ImageView mDefaultVIcon;

        @InjectView(R.id.home_top_username_tv)
        TextView tvUsername;

        @InjectView(R.id.home_top_label_iv)
        ImageView ivLabel;

        @InjectView(R.id.home_top_gender_tv)
        ImageView ivGender;


        public DefaultItemViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }

    }

    /**
     * Fills the three top slots from items 0 to 2. A slot with no item is made INVISIBLE, so it
     * keeps its space in the layout; a slot with an item is shown again.
     */
    private void bindHeader(HeaderItemViewHolder viewHolder) {

        // Slot i shows item i. With fewer than three items the slots past the end are hidden.
        for (int i = 0; i <= 2; i++) {
            if (i < items.size()) {
                final HomeTopBean.ResultEntity.RowsEntity photoStreamRowsEntity = items.get(i);
                viewHolder.parents[i].setVisibility(View.VISIBLE);

                // Slot 0 is drawn at the larger first size.
                final int avatarSize = i == 0 ? this.firstAvatarSize : this.avatarSize;
                int genderDrawable, defaultIconId;
                // Sex 0 picks the female icons and any other value the male ones. The default icon
                // also serves as the Glide placeholder and error image.
                if (photoStreamRowsEntity.getCi_sex() == 0) {
                    defaultIconId = R.mipmap.ic_default_female;
                    genderDrawable = R.mipmap.icon_female;
                } else {
                    defaultIconId = R.mipmap.ic_default_male;
                    genderDrawable = R.mipmap.icon_male;
                }

                viewHolder.genders[i].setImageResource(genderDrawable);
                // The row's image path is appended to a fixed base URL. Glide loads it as a
                // bitmap, caches it on disk and center-crops it to a square of avatarSize pixels.
                String photoUrl = "http://www.photos.example/" + photoStreamRowsEntity.getCi_header_img();
                glide
                        .load(photoUrl)
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .override(avatarSize, avatarSize)
                        .centerCrop()
                        .placeholder(defaultIconId)
                        .error(defaultIconId)
                        .into(viewHolder.avatars[i]);

                String username = photoStreamRowsEntity.getCi_nikename();
                if (username == null) {
                    username = "";
                }
                // Type 2 shows the V badge. GONE, used for other types, takes the badge out of the
                // layout.
                int vType = photoStreamRowsEntity.getCi_type();
                if(vType == 2){
                    viewHolder.vIcons[i].setVisibility(View.VISIBLE);
                }else{
                    viewHolder.vIcons[i].setVisibility(View.GONE);
                }
                // A non-empty remark name replaces the nickname. A null nickname with no remark
                // name shows empty text.
                if(!TextUtils.isEmpty(photoStreamRowsEntity.getCr_remark_name())){
                    username = photoStreamRowsEntity.getCr_remark_name();
                }
                viewHolder.usernames[i].setText(username);
                // onClick reads these tags to find which row was tapped.
                viewHolder.labels[i].setTag(photoStreamRowsEntity);
                viewHolder.avatars[i].setTag(photoStreamRowsEntity);



                // Types 1 and 3 show right_down_jia, and 2 and 4 show right_down_dui. onClick
                // switches 1↔2 and 3↔4. Any other value leaves the image the view already had,
                // including one from a recycled row.
                switch (photoStreamRowsEntity.getFriend_type()) {
                    case 1:
                        //未关注
                        viewHolder.labels[i].setImageResource(R.mipmap.right_down_jia);
                        break;
                    case 2:
                        //互相关注
                        viewHolder.labels[i].setImageResource(R.mipmap.right_down_dui);
                        break;
                    case 3:
                        viewHolder.labels[i].setImageResource(R.mipmap.right_down_jia);
                        break;
                    case 4:
                        viewHolder.labels[i].setImageResource(R.mipmap.right_down_dui);
                        break;
                }
            } else {
                viewHolder.parents[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * position is already the index into items (adapter position + 2). The rules are the same as
     * for a header slot, with avatarSize for the avatar.
     */
    private void bindItem(DefaultItemViewHolder viewHolder, int position) {
        final HomeTopBean.ResultEntity.RowsEntity photoStreamRowsEntity = items.get(position);

        int genderDrawable, defaultIconId;
        if (photoStreamRowsEntity.getCi_sex() == 0) {
            defaultIconId = R.mipmap.ic_default_female;
            genderDrawable = R.mipmap.icon_female;
        } else {
            defaultIconId = R.mipmap.ic_default_male;
            genderDrawable = R.mipmap.icon_male;
        }

        viewHolder.ivGender.setImageResource(genderDrawable);
        String photoUrl = "http://www.photos.example/" + photoStreamRowsEntity.getCi_header_img();
        glide
                .load(photoUrl)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(this.avatarSize, this.avatarSize)
                .centerCrop()
                .placeholder(defaultIconId)
                .error(defaultIconId).into(viewHolder.ivAvatar);

        String username = photoStreamRowsEntity.getCi_nikename();
        if (username == null) {
            username = "";
        }
        int type = photoStreamRowsEntity.getCi_type();
        if(type == 2){
            viewHolder.mDefaultVIcon.setVisibility(View.VISIBLE);
        }else{
            viewHolder.mDefaultVIcon.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(photoStreamRowsEntity.getCr_remark_name())){
            username = photoStreamRowsEntity.getCr_remark_name();
        }

        viewHolder.tvUsername.setText(username);


        viewHolder.ivLabel.setTag(photoStreamRowsEntity);
        viewHolder.ivAvatar.setTag(photoStreamRowsEntity);

        // Same mapping as in bindHeader: 1 and 3 show right_down_jia, and 2 and 4 show
        // right_down_dui.
        switch (photoStreamRowsEntity.getFriend_type()) {
            case 1:
                //未关注
                viewHolder.ivLabel.setImageResource(R.mipmap.right_down_jia);
                break;
            case 2:
                //互相关注
                viewHolder.ivLabel.setImageResource(R.mipmap.right_down_dui);
                break;
            case 3:
                viewHolder.ivLabel.setImageResource(R.mipmap.right_down_jia);
                break;
            case 4:
                viewHolder.ivLabel.setImageResource(R.mipmap.right_down_dui);
                break;
        }
    }


    /**
     * 业务代码
     * -------------------------------------------------------------------------------------
     */

    @Override
    public void onClick(final View v) {
        // The tag is the row entity set during binding. Avatars and labels both carry it.
        final HomeTopBean.ResultEntity.RowsEntity tag = (HomeTopBean.ResultEntity.RowsEntity) v.getTag();

        switch (v.getId()){
            case R.id.home_top_first_avatar_iv:
            case R.id.home_top_second_avatar_iv:
            case R.id.home_top_thirdly_avatar_iv:
            // Any avatar, in the header or in a row, reports the row's ca_ci_id. With no listener
            // set, the tap does nothing.
            case R.id.home_top_avatar_iv://头像
                if(topClickListener != null){
                    topClickListener.onAvatarClick(tag.getCa_ci_id());
                }
                break;

            // Only label views reach here, because only labels and avatars are registered.
            default: //标签--关注
                final int friendType = tag.getFriend_type();
                final ImageView labelView = (ImageView) v;
                // Follow: the image and friend type change at once (1 → 2, 3 → 4), before the
                // request answers. The progress dialog stays up until the addFollow callback runs.
                if(friendType == 1 || friendType == 3){
                    labelView.setImageResource(R.mipmap.right_down_dui);
                    int type = friendType == 1?2:4;
                    tag.setFriend_type(type);

                    dialog = new MaterialDialog.Builder(context).content(R.string.indeterminate_loading_text).progress(true, 0).show();

                    // On a response the dialog closes, and the not_network toast shows when
                    // HttpUtils.isSuccessCode rejects the code. On failure the same toast shows.
                    statusMutual.addFollow(tag.getCa_ci_id(), new OkHttpClientManager.Callback() {
                        @Override
                        public void onResponse(Object response) {
                            FollowBean followBean = (FollowBean) response;
                            onAddFollowResult(followBean);
                        }

                        @Override
                        public void onFailure() {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            UserPreferences.ToastHelper.showToastRes(R.string.not_network);

                        }

                        public void onAddFollowResult(FollowBean followBean){
                            dialog.dismiss();
                            if (!HttpUtils.isSuccessCode(followBean.getCode())) {
                                UserPreferences.ToastHelper.showToastRes(R.string.not_network);
                            }
                        }
                    });
                }else{

                    // Unfollow: StatusMutual receives the context and nickname. The dialog, image
                    // and type (2 → 1, 4 → 3) change only when StatusMutual calls onUnFollowClick.
                    statusMutual.removeFollow(context, tag.getCa_ci_id(), tag.getCi_nikename(), new StatusMutual.OnStatusMutualListener() {
                        @Override
                        public void onUnFollowClick() {
                            dialog = new MaterialDialog.Builder(context).content(R.string.indeterminate_loading_text).progress(true, 0).show();
                            labelView.setImageResource(R.mipmap.right_down_jia);
                            int type = friendType == 2?1:3;
                            tag.setFriend_type(type);
                        }
                    }, new OkHttpClientManager.Callback() {
                        @Override
                        public void onResponse(Object response) {
                            FollowBean bean = (FollowBean) response;
                            onRemoveFollowResult(bean);
                        }

                        @Override
                        public void onFailure() {
                            // Relies on onUnFollowClick having set dialog before the request ends.
                            dialog.dismiss();
                            UserPreferences.ToastHelper.showToastRes(R.string.not_network);
                        }

                        public void onRemoveFollowResult(FollowBean bean){
                            dialog.dismiss();
                            if(!HttpUtils.isSuccessCode(bean.getCode())){
                                UserPreferences.ToastHelper.showToastRes(R.string.not_network);
                            }
                        }
                    });
                }

                break;
        }

    }

    /**
     * Receives avatar taps and may stay null.
     */
    private OnTopClickListener topClickListener;

    /**
     * 设置监听
     */
    public void setOnTopClickListener(OnTopClickListener topClickListener){
        this.topClickListener = topClickListener;
    }

    /**
     * onAvatarClick receives the tapped row's ca_ci_id.
     */
    public interface OnTopClickListener{
        void onFollowClick(int ci_id);
        void onAvatarClick(int ci_id);
    }
}
