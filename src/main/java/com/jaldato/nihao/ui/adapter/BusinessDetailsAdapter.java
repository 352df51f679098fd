/*
 * Feeds a merchant detail list to a RecyclerView: position 0 is a header with the photo indicator,
 * name, price and rating, position 1 is the address and contact row, and each later position shows
 * one comment at index position minus 2. Nothing shows until setBusinessDetails supplies the
 * merchant, because the item count stays zero until then. Comments, the indicator and the listener
 * can arrive in any order, and each of them triggers a rebind. Click listeners are attached once
 * per created holder with the adapter itself as target. onClick turns the clicked view's id, plus
 * any tag set during binding, into a call on OnItemChildClickListener.
 */
package com.jaldato.nihao.ui.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.jaldato.library.infiniteindicator.InfiniteIndicatorLayout;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.Comment;
import com.jaldato.nihao.bean.Pictures;
import com.jaldato.nihao.bean.gson.BusinessDetailsBean;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class BusinessDetailsAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * getItemViewType returns the position itself for rows 0 and 1, so TYPE_HEADER and
     * TYPE_ADDRESS must keep the values of those positions.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ADDRESS = 1;
    private static final int TYPE_COMMENT = 2;

    /**
     * Optional receiver of child clicks; while it is null, onClick does nothing.
     */
    private OnItemChildClickListener listener;

    private int pageIndex = 1;

    private BusinessDetailsBean businessDetails;

    /**
     * Comments shown after the two fixed rows, in display order. The list is final, so addComments
     * and addComment fill and trim it in place.
     */
    private final List<Comment> comments;

    final Context context;
    /**
     * Glide requests are made through the activity, so image loads follow that activity's
     * lifecycle.
     */
    private final RequestManager requestManager;
    /**
     * Pixel size read from a dimension resource; avatars are decoded to a square of this size.
     */
    private final int avatarSize;

    /**
     * Slideshow view handed in from outside and placed into the header container on each header
     * bind. It stays null until setIndicatorLayout gets a non-null one.
     */
    private InfiniteIndicatorLayout indicatorLayout;

    public BusinessDetailsAdapter(Activity activity) {
        context = activity;
        requestManager = Glide.with(activity);
        comments = new ArrayList<>();
        avatarSize = activity.getResources().getDimensionPixelSize(R.dimen.status_user_avatar_size);
    }

    /**
     * Inflates the layout for the view type and makes this adapter the click listener of the
     * interactive children. This happens here rather than in onBindViewHolder, so a recycled
     * holder keeps its listeners without adding them again. Any type other than header or address
     * gets the comment layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_header_business_details, parent, false);
            holder = new HeaderViewHolder(view);
        } else if (viewType == TYPE_ADDRESS) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_business_details_address, parent, false);
            AddressViewHolder addressHolder = new AddressViewHolder(view);
            holder = addressHolder;
            addressHolder.ivCallPhone.setOnClickListener(this);
            addressHolder.tvMerchantIntroduction.setOnClickListener(this);
            addressHolder.tvTaxiPrintout.setOnClickListener(this);
            addressHolder.tvUserPreview.setOnClickListener(this);
            addressHolder.reTitle.setOnClickListener(this);
            addressHolder.ivLocationIcon.setOnClickListener(this);
            // tvAddressEN and tvAddressZH are the same views as tvAddressEn and tvAddressCn, so
            // these calls make both address texts clickable. onClick sends their ids to the map
            // callback.
            addressHolder.tvAddressEN.setOnClickListener(this);
            addressHolder.tvAddressZH.setOnClickListener(this);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_business_comment, parent, false);
            CommentViewHolder commentHolder = new CommentViewHolder(view);
            holder = commentHolder;
            // All four picture slots share this handler; onClick tells them apart by id.
            for (ImageView ivCommentImage : commentHolder.commentImages) {
                ivCommentImage.setOnClickListener(this);
            }
            commentHolder.tvImageTotal.setOnClickListener(this);
            commentHolder.mIvAvatar.setOnClickListener(this);
        }
        return holder;
    }

    /**
     * Picks the branch by position: 0 is the header, 1 is the address row, and anything else is a
     * comment. While businessDetails is null, getItemCount is 0, so binding only happens once it
     * is set.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0 && businessDetails != null) {
            BusinessDetailsBean.ResultEntity.MerchantInfoEntity merchantInfo = businessDetails.getResult().getMerchantInfo();
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            // Empties the container before adding the indicator, so rebinding the header never
            // leaves an earlier view beside it.
            if (indicatorLayout != null) {
                headerHolder.flHeaderImageContainer.removeAllViews();
                headerHolder.flHeaderImageContainer.addView(indicatorLayout);
            }
            // The VIP badge shows only when the auth flag is exactly 1; any other value hides it
            // and frees its space.
            if (merchantInfo.getMhi_is_auth() == 1) {
                headerHolder.ivMerchantVipIcon.setVisibility(View.VISIBLE);
            } else {
                headerHolder.ivMerchantVipIcon.setVisibility(View.GONE);
            }
            headerHolder.tvBusinessName.setText(merchantInfo.getMhi_name());
            SpannableString string = Utils.createPriceSpan(merchantInfo.getMhi_avg_money(), 28);
            headerHolder.tvBusinessPrice.setText(string);
            // The header rating is fixed at 4 and does not depend on the merchant data.
            headerHolder.rbBusinessRating.setRating(4);
        } else if (position == 1 && businessDetails != null) {
            final AddressViewHolder addressHolder = (AddressViewHolder) holder;
            BusinessDetailsBean.ResultEntity.MerchantInfoEntity merchantInfo = businessDetails.getResult().getMerchantInfo();
            String district = merchantInfo.getMhi_district();
            // A missing district becomes an empty string, so the text starts with a space instead
            // of the word null. For example, district null and address X show " X".
            if (district == null){
                district = "";
            }
            addressHolder.tvAddressCn.setText(district + " " +merchantInfo.getMhi_address_cn());
            // The listener is set again on every bind and replaces the one from this holder's
            // previous bind. It opens a dialog listing menuItems, and choosing any entry copies
            // the text the view shows at that moment. Returning true consumes the long press.
            addressHolder.tvAddressCn.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    new AlertDialog.Builder(context).setItems(menuItems, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            copyToClipboard(addressHolder.tvAddressCn.getText().toString());
                        }
                    }).show();

                    return true;
                }
            });

            String districtEN = merchantInfo.getMhi_district_en();
            if (districtEN == null){
                districtEN = "";
            }
            // The English text puts the address first and the district after a comma: address A
            // and district D give "A, D", and a null district gives "A, ".
            String addressEn = merchantInfo.getMhi_address_en() +", "+districtEN;
            addressHolder.tvAddressEn.setText(addressEn);
            addressHolder.tvAddressEn.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    new AlertDialog.Builder(context).setItems(menuItems, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            copyToClipboard(addressHolder.tvAddressEn.getText().toString());
                        }
                    }).show();
                    return true;
                }
            });
            addressHolder.tvBusinessTime.setText(merchantInfo.getMhi_business_time_info());
            // The introduction link is hidden when the merchant info text is null or empty, and
            // visible otherwise.
            addressHolder.tvMerchantIntroduction.setVisibility(TextUtils.isEmpty(merchantInfo.getMhi_info()) ? View.GONE : View.VISIBLE);
        } else {
            CommentViewHolder commentHolder = (CommentViewHolder) holder;
            // Comments start after the two fixed rows, so position 2 maps to comments[0].
            Comment comment = comments.get(position - 2);
            // The avatar's tag carries the getCi_id value, which onClick unboxes and passes to
            // onAvatarClick.
            commentHolder.mIvAvatar.setTag(comment.getCi_id());
            // Image paths are relative, so avatar and picture URLs are built by prefixing the
            // fixed image host.
            String avatarUrl = "http://www.images.example/" + comment.getCi_header_img();
            requestManager.load(avatarUrl).asBitmap().placeholder(R.mipmap.img_picture_loading_rectangle).error(R.mipmap.img_picture_load_failed_rectangle).override(avatarSize, avatarSize).centerCrop().into(commentHolder.mIvAvatar);
            // The small V badge shows only for ci type 2.
            if (comment.getCi_type() == 2) {
                commentHolder.mVIcon.setVisibility(View.VISIBLE);
            } else {
                commentHolder.mVIcon.setVisibility(View.GONE);
            }
            MyLog.e("DEV---->", "备注是" + comment.getCr_remark_name());
            // Shows the remark name when it has text, otherwise the nickname.
            commentHolder.mTvName.setText(TextUtils.isEmpty(comment.getCr_remark_name()) ? comment.getCi_nikename() : comment.getCr_remark_name());
            commentHolder.mTvContent.setText(comment.getCmi_info());
            // Content is capped at two lines and ends with an ellipsis when cut.
            commentHolder.mTvContent.setMaxLines(2);
            commentHolder.mTvContent.setEllipsize(TextUtils.TruncateAt.END);
            commentHolder.tvDate.setText(comment.getCmi_date());
            // The score is halved for the rating bar, so a score of 7 shows 3.5 stars.
            commentHolder.mBusinessDetailsHeaderRatingBar.setRating(comment.getMerchantsScore().getMhs_score() / 2.0f);
            // With null or empty pictures, the whole image strip is hidden and the slot loop is
            // skipped.
            if (comment.getPictures() == null || comment.getPictures().size() <= 0) {
                commentHolder.mLlImageParent.setVisibility(View.GONE);
            } else {
                commentHolder.mLlImageParent.setVisibility(View.VISIBLE);
                int size = comment.getPictures().size();
                // Slot i shows picture i while i is below size. When there are more than four
                // pictures, slot 3 is hidden and the count label is shown instead. For example,
                // size 6 shows slots 0 to 2 plus "Max\n6P", size 4 shows all four slots and no
                // label, and size 2 hides slots 2 and 3.
                for (int i = 0; i < commentHolder.commentImages.length; i++) {
                    if (i >= size) {
                        commentHolder.commentImages[i].setVisibility(View.GONE);
                    } else {
                        if (size > 4 && i == 3) {
                            commentHolder.commentImages[i].setVisibility(View.GONE);
                        } else {
                            // Each visible slot carries the full picture list as its tag, and
                            // onClick adds the slot index, so the listener gets the whole list
                            // plus the position.
                            commentHolder.commentImages[i].setTag(comment.getPictures());
                            commentHolder.commentImages[i].setVisibility(View.VISIBLE);
                            String smallPicsUrl = "http://www.images.example/" + comment.getPictures().get(i).getPicture_small_network_url();
                            requestManager.load(smallPicsUrl).asBitmap().centerCrop().placeholder(R.mipmap.img_picture_loading_rectangle).error(R.mipmap.img_picture_load_failed_rectangle).into(commentHolder.commentImages[i]);
                        }
                    }
                }

                // The label gets the same list as its tag, so onMoreCommentImageClick receives all
                // the pictures.
                if (size > 4) {
                    commentHolder.tvImageTotal.setTag(comment.getPictures());
                    commentHolder.tvImageTotal.setVisibility(View.VISIBLE);
                    commentHolder.tvImageTotal.setText("Max\n" + size + "P");
                } else {
                    commentHolder.tvImageTotal.setVisibility(View.GONE);
                }
            }
        }
    }
    /**
     * Entries of the long-press dialog; its handler ignores which entry was chosen.
     */
    String[] menuItems = new String[]{"Copy"};
    /**
     * 复制文字到剪贴板
     */
    private void copyToClipboard(String text) {
        // A null text is skipped and leaves the clipboard as it was; otherwise the text replaces
        // the current clip through ClipboardManager.setText.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (text != null) {
            clipboard.setText(text);
        }
    }


    /**
     * The count is zero until businessDetails is set, then the header and address rows plus one
     * row per comment. For example, 3 comments give 5 items.
     */
    @Override
    public int getItemCount() {
        return businessDetails == null ? 0 : 2 + comments.size();
    }

    /**
     * Positions 0 and 1 map to themselves (header, address), and every later position is a
     * comment.
     */
    @Override
    public int getItemViewType(int position) {
        return position > 1 ? TYPE_COMMENT : position;
    }

    /**
     * Replaces the merchant and redraws the whole list; the first call also turns the item count
     * from zero to at least two.
     */
    public void setBusinessDetails(BusinessDetailsBean businessDetails) {
        this.businessDetails = businessDetails;
        notifyDataSetChanged();
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.listener = listener;
    }

    /**
     * Routes by the clicked view's id, and clicks that arrive before a listener is set are
     * dropped. Avatar and picture clicks read tags set in onBindViewHolder. The location icon and
     * both address texts all lead to onItemMapClick.
     */
    @Override
    public void onClick(View v) {
        if (listener != null) {
            switch (v.getId()) {
                case R.id.business_details_call_phone_iv:
                    listener.onItemCallPhoneClick(businessDetails);
                    break;
                case R.id.tvMerchantIntroduction:
                    listener.onItemMerchantDiscountClick();
                    break;
                case R.id.tvTaxiPrintout:
                    listener.onItemTaxiPrintoutClick(businessDetails);
                    break;
                case R.id.tvUserPreview:
                    listener.onUserReviewClick();
                    break;
                case R.id.ivAvatar:
                    // The tag is the getCi_id value stored at bind time, unboxed to int.
                    listener.onAvatarClick((int) v.getTag());
                    break;
                case R.id.ivCommentImage1:
                    listener.onCommentImageClick(0, (List<Pictures>) v.getTag());
                    break;
                case R.id.ivCommentImage2:
                    listener.onCommentImageClick(1, (List<Pictures>) v.getTag());
                    break;
                case R.id.ivCommentImage3:
                    listener.onCommentImageClick(2, (List<Pictures>) v.getTag());
                    break;
                case R.id.ivCommentImage4:
                    listener.onCommentImageClick(3, (List<Pictures>) v.getTag());
                    break;
                case R.id.tvImageTotal:
                    listener.onMoreCommentImageClick((List<Pictures>) v.getTag());
                    break;
                case R.id.business_details_location_icon:
                    listener.onItemMapClick(businessDetails);
                    break;
                case R.id.business_details_address_en:
                    listener.onItemMapClick(businessDetails);
                    break;
                case R.id.business_details_address_cn:
                    listener.onItemMapClick(businessDetails);
                    break;
            }
        }
    }

    /**
     * A null argument is ignored and keeps any earlier indicator. Only row 0 is rebound, which
     * moves the new indicator into the header container.
     */
    public void setIndicatorLayout(InfiniteIndicatorLayout indicatorLayout) {
        if (indicatorLayout != null) {
            this.indicatorLayout = indicatorLayout;
            notifyItemChanged(0);
        }
    }

    /**
     * Appends after the comments already held and redraws everything; duplicates are kept as they
     * are.
     */
    public void addComments(List<Comment> list) {
        comments.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Inserts at the top. When three or more comments are held, the last one is dropped first, so
     * the count stays fixed once it reaches three: 2 comments become 3, while 3 stay 3 and 10 stay
     * 10.
     */
    public void addComment(Comment comment) {
        if (comments.size() >= 3) {
            comments.remove(comments.size() - 1);
        }
        comments.add(0,comment);
        notifyDataSetChanged();
    }

    /**
     * Callbacks for clicks on row children; businessDetails is passed as it is held at click time.
     */
    public interface OnItemChildClickListener {
        void onItemCallPhoneClick(BusinessDetailsBean businessDetails);

        void onItemMerchantDiscountClick();

        void onItemTaxiPrintoutClick(BusinessDetailsBean businessDetails);

        void onUserReviewClick();

        void onAvatarClick(int id);

        /**
         * position is the slot index 0 to 3, and pictures is the comment's full list.
         */
        void onCommentImageClick(int position, List<Pictures> pictures);

        void onMoreCommentImageClick(List<Pictures> pictures);

        void onItemMapClick(BusinessDetailsBean businessDetails);
    }

    /**
     * Header row views. The fields are package-visible so the injector class in this package can
     * assign them.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.business_details_header_image_container)
        FrameLayout flHeaderImageContainer;
        @InjectView(R.id.business_details_vip_icon)
        ImageView ivMerchantVipIcon;
        @InjectView(R.id.business_details_header_title_tv)
        TextView tvBusinessName;
        @InjectView(R.id.business_details_header_price_tv)
        TextView tvBusinessPrice;
        @InjectView(R.id.business_details_header_rating_bar)
        RatingBar rbBusinessRating;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Address row. tvAddressEN and tvAddressZH repeat the ids of tvAddressEn and tvAddressCn, so
     * each pair is one view under two names.
     */
    public static class AddressViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.business_details_address_en)
        TextView tvAddressEn;
        @InjectView(R.id.business_details_address_cn)
        TextView tvAddressCn;
        @InjectView(R.id.business_details_address_en)
        TextView tvAddressEN;
        @InjectView(R.id.business_details_address_cn)
        TextView tvAddressZH;
        @InjectView(R.id.business_details_call_phone_iv)
        ImageView ivCallPhone;
        @InjectView(R.id.tvBusinessTime)
        TextView tvBusinessTime;
        @InjectView(R.id.tvMerchantIntroduction)
        TextView tvMerchantIntroduction;
        @InjectView(R.id.tvTaxiPrintout)
        TextView tvTaxiPrintout;
        @InjectView(R.id.tvUserPreview)
        TextView tvUserPreview;
        @InjectView(R.id.business_details_title)
        RelativeLayout reTitle;
        @InjectView(R.id.business_details_location_icon)
        ImageView ivLocationIcon;

        public AddressViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Comment row; commentImages holds the four picture slots in id order.
     */
    public static class CommentViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.ivAvatar)
        ImageView mIvAvatar;
        @InjectView(R.id.bottom_v_icon)
        ImageView mVIcon;
        @InjectView(R.id.tvName)
        TextView mTvName;
        @InjectView(R.id.business_details_header_rating_bar)
        RatingBar mBusinessDetailsHeaderRatingBar;
        @InjectView(R.id.tvContent)
        TextView mTvContent;
        @InjectView(R.id.tvDate)
        TextView tvDate;
        @InjectView(R.id.llImageParent)
        View mLlImageParent;
        @InjectViews({R.id.ivCommentImage1, R.id.ivCommentImage2, R.id.ivCommentImage3, R.id.ivCommentImage4})
        ImageView[] commentImages;
        @InjectView(R.id.tvImageTotal)
        TextView tvImageTotal;

        public CommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
