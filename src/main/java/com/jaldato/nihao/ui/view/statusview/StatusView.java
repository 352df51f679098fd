/*
 * Shows one status in a feed: it inflates the status layout, fills it from a Status and handles
 * taps on its parts. setStatus must run before clicks do anything useful, because it stores the
 * Status, or a "type,id" share string, as tags that onClick, follow and clickImageList read back.
 * A follow tap swaps the icon for a spinner and sets the status's friend type to 5, so a rebind
 * keeps showing the spinner. The server reply is then animated before OnStatusClickListener is
 * told. The lazily made Handler is cleared when the view is detached.
 */
package com.jaldato.nihao.ui.view.statusview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.percent.PercentRelativeLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.Pictures;
import com.jaldato.nihao.bean.ShareParams;
import com.jaldato.nihao.bean.Status;
import com.jaldato.nihao.bean.gson.FollowBean;
import com.jaldato.nihao.bean.gson.PostShareInfo;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.ui.activity.LargePictureGalleryActivity;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.utils.StatusMutual;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.utils.Utils;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.List;

public class StatusView extends RelativeLayout implements View.OnClickListener {

	/**
	 * Callbacks to the host list. This view passes 0 as the position argument, so the host has to
	 * locate the item itself.
	 */
	public interface OnStatusClickListener {

		void onClickUserAvatar(int position, Status status);

		void onClickFollowSuccess(int userId, int friendType);

		void onClickUnFollowSuccess(int userId, int friendType);

		void onClickDeleteStatus(View view, int position);

		boolean onLongClickCopyText(int position);

		void onClickShare(int shareIconRes, int shareId, PostShareInfo postShareInfo);
	}

	/**
	 * A single shared instance serves the scale animations of every StatusView.
	 */
	private static final DecelerateInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();

	/**
	 * These are compared against mType in setStatus; only the value 1 shows the view count row.
	 */
	public static int TYPE_HIDE_VIEW_NUMS = 0;// 影藏浏览数视图
	public static int TYPE_SHOW_VIEW_NUMS = 1;// 显示浏览数视图
	/**
	 * Defaults to 0, so the view count row stays hidden unless setType(TYPE_SHOW_VIEW_NUMS) is
	 * called before binding.
	 */
	private int mType;

	@InjectView(R.id.status_user_avatar_iv_container)
	FrameLayout mAvatarContainer;
	@InjectView(R.id.status_user_avatar_iv)
	ImageView mAvatarIv;
	@InjectView(R.id.bottom_v_icon)
	ImageView vIcon;
	@InjectView(R.id.status_follow_iv)
	ImageView mFollowIv;
	@InjectView(R.id.status_username_tv)
	TextView mUsernameTv;
	@InjectView(R.id.status_text_content_tv)
	StatusContentTextView mContentTv;
	@InjectView(R.id.status_create_time_tv)
	TextView mCreateTimeTv;
	@InjectView(R.id.status_delete_tv)
	View mDeleteTv;
	@InjectView(R.id.status_follow_loading)
	ProgressView mFollowLoading;
	@InjectView(R.id.status_comment_num_tv)
	TextView mCommentNumTv;
	@InjectView(R.id.status_liked_num_tv)
	TextView mLikedNumTv;
	@InjectView(R.id.status_image_only_iv)
	ImageView mOnlyImageIv;
	@InjectView(R.id.discovery_view_nums_layout)
	LinearLayout mDiscoveryViewsLayout;
	@InjectView(R.id.discovery_view_nums_tv)
	TextView mDiscoveryViewsTv;
	@InjectView(R.id.status_location_tv)
	TextView mLocationTv;
	//分享的信息
	@InjectView(R.id.status_share_tv)
	View mShareView;
	@InjectView(R.id.status_share_ll)
	View mStatusShareLl;
	@InjectView(R.id.status_share_image)
	ImageView mShareHeadIconIv;
	@InjectView(R.id.status_share_title)
	TextView mShareTilteTv;
	@InjectView(R.id.status_share_message)
	TextView mShareMessageTv;
	@InjectViews({R.id.status_image_first_row_first_rank_iv, R.id.status_image_first_row_second_rank_iv, R.id.status_image_first_row_thirdly_rank_iv,
			R.id.status_image_second_row_first_rank_iv, R.id.status_image_second_row_second_rank_iv, R.id.status_image_second_row_thirdly_rank_iv,
			R.id.status_image_thirdly_row_first_rank_iv, R.id.status_image_thirdly_row_second_rank_iv, R.id.status_image_thirdly_row_thirdly_rank_iv})
	ImageView[] mImageList;
	@InjectViews({R.id.status_image_first_row_view, R.id.status_image_second_row_view, R.id.status_image_thirdly_row_view})
	PercentRelativeLayout[] mImageRowViews;


	/**
	 * The liked and not-liked icons and colours are loaded once in init so binding a row does no
	 * resource lookups.
	 */
	private Drawable mClickLikedDrawable;
	private Drawable mNormalLikedDrawable;
	private int mAvatarSize;
	private int mClickLikedColor;
	private int mNormalLikedColor;
	/**
	 * The smallest width in pixels that a lone picture is scaled up to, converted from 104 dp.
	 */
	private int mMinOnlyImageSize;
	private StatusMutual mStatusMutual;
	/**
	 * Kept from the last setStatus so that picture taps can map a slot to its index in this list.
	 */
	private List<Pictures> mPicturesList;
	/**
	 * Set only when the user confirms an unfollow, and dismissed by either network callback.
	 */
	MaterialDialog mLoadingDialog;

	Handler mHandler;

	/**
	 * Returns whatever text the content view holds now, which is the last bound status text.
	 */
	public String getCopyText() {
		return mContentTv.getText().toString();
	}


	OnStatusClickListener mOnStatusClickListener;
	private PostShareInfo mShareInfo;

	public StatusView(Context context) {
		super(context);

		init();
	}

	public StatusView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	public StatusView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public StatusView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);

		init();
	}

	/**
	 * Shared by all four constructors. It inflates the layout into this view, then binds the
	 * fields before anything touches them.
	 */
	private void init() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View view = inflater.inflate(R.layout.layout_status, this);
		// This must come before the listener setup below, or every field would still be null.
		ButterKnife.inject(this, view);

		mAvatarSize = getResources().getDimensionPixelSize(R.dimen.status_user_avatar_size);
		mMinOnlyImageSize = Utils.dpToPx(104);
		mClickLikedDrawable = getResources().getDrawable(R.mipmap.ic_status_liked);
		mNormalLikedDrawable = getResources().getDrawable(R.mipmap.ic_status_normal_liked);
		mClickLikedColor = getResources().getColor(R.color.colorPrimary);
		mNormalLikedColor = getResources().getColor(R.color.textSecondary);

		mStatusMutual = new StatusMutual();

		// All taps on these views go to onClick, which tells them apart by view id.
		mShareView.setOnClickListener(this);
		mLikedNumTv.setOnClickListener(this);
		mFollowIv.setOnClickListener(this);
		mDeleteTv.setOnClickListener(this);
		mAvatarIv.setOnClickListener(this);
		mContentTv.setOnClickListener(this);
		mOnlyImageIv.setOnClickListener(this);
		for (ImageView imageView : mImageList) {
			imageView.setOnClickListener(this);
		}
	}

	/**
	 * Fills every part of the row from status. It is meant for recycled rows, so each branch sets
	 * both the shown and the hidden state. Glide loads go through requestManager, so their
	 * lifecycle follows the caller's manager.
	 */
	public void setStatus(Status status, RequestManager requestManager) {
		String nickname = status.getCi_nikename();
		if (nickname == null) {
			nickname = "";
		}
		// A non-empty remark name overrides the nickname, and a null nickname becomes empty text.
		if(!TextUtils.isEmpty(status.getCr_remark_name())){
			nickname = status.getCr_remark_name();
		}
		mUsernameTv.setText(nickname);
		// The badge icon shows only when ci_type is 2.
		if (status.getCi_type() == 2) {
			vIcon.setVisibility(VISIBLE);
		} else {
			vIcon.setVisibility(GONE);
		}


		if (TextUtils.isEmpty(status.getCd_info())) {
			if (mContentTv.getVisibility() == View.VISIBLE) {
				mContentTv.setVisibility(View.GONE);
			}
		} else {
			if (mContentTv.getVisibility() == View.GONE) {
				mContentTv.setVisibility(View.VISIBLE);
			}
			// Labels are added before setText, so the text view has them when the content is set.
			mContentTv.addLabel(status.getLabels());
			mContentTv.setText(status.getCd_info());
		}

		mCreateTimeTv.setText(status.getCd_date());
		mCommentNumTv.setText(status.getCd_sum_cmi_count() + "");

		if (status.getPii_is_praise() == 1) {
			mLikedNumTv.setCompoundDrawablesWithIntrinsicBounds(mClickLikedDrawable, null, null, null);
			mLikedNumTv.setTextColor(mClickLikedColor);
		} else {
			mLikedNumTv.setCompoundDrawablesWithIntrinsicBounds(mNormalLikedDrawable, null, null, null);
			mLikedNumTv.setTextColor(mNormalLikedColor);
		}
		mLikedNumTv.setText(status.getCd_sum_pii_count() + "");
		// The tag holds the bound Status, and toggleLike reads the like state from it when the
		// count is tapped.
		mLikedNumTv.setTag(status);

		int friendType = status.getFriend_type();
		// The follow icon is hidden for the user's own status and for friend type 0. Types 1 and 3
		// show "follow", 2 shows "following" and 4 shows "mutual". The Status is tagged on the
		// icon so follow() can read it.
		if (UserPreferences.getCurrentUserId() != status.getCd_ci_id() && friendType != 0) {
			switch (friendType) {
				case 1:
				case 3:
					mFollowIv.setImageResource(R.mipmap.ic_status_follow);
					break;
				case 2:
					mFollowIv.setImageResource(R.mipmap.ic_status_following);
					break;
				case 4:
					mFollowIv.setImageResource(R.mipmap.ic_status_mutual_follow);
					break;
			}
			mFollowIv.setVisibility(VISIBLE);
			mFollowIv.setTag(status);
		} else {
			mFollowIv.setVisibility(GONE);
		}

		// Type 5 is the in-flight value set by follow(), so a row rebound during a follow request
		// keeps its spinner.
		if (friendType == 5) {
			mFollowLoading.setVisibility(VISIBLE);
		} else {
			mFollowLoading.setVisibility(GONE);
		}

		// Only the author sees the delete control, and it carries the Status as its tag.
		if (status.getCd_ci_id() == UserPreferences.getCurrentUserId()) {
			mDeleteTv.setVisibility(View.VISIBLE);
			mDeleteTv.setTag(status);
		} else {
			mDeleteTv.setVisibility(View.GONE);
		}

		// The avatar is decoded at the square avatar dimension and cached at all disk levels. The
		// default avatar is shown both while loading and on error.
		String userAvatar = "http://www.status-images.example/" + status.getCi_header_img();
		requestManager.load(userAvatar)
				.asBitmap()
				.override(mAvatarSize, mAvatarSize)
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.placeholder(R.mipmap.ic_default_male)
				.error(R.mipmap.ic_default_male)
				.centerCrop()
				.into(mAvatarIv);

		// The avatar click handler reads this tag to pass the Status to onClickUserAvatar.
		mAvatarIv.setTag(status);
		mPicturesList = status.getPictures();
		if (mPicturesList != null) {
			int picturesSize = mPicturesList.size();
			// Exactly one picture uses the large single image view; any other count uses the grid.
			if (picturesSize == 1) {
				Pictures pictures = mPicturesList.get(0);
				mOnlyImageIv.setVisibility(VISIBLE);
				int imageHeight = pictures.getPicture_small_height();
				int imageWidth = pictures.getPicture_small_width();
				// A lone picture narrower than the minimum is widened to it, and its height is
				// multiplied by the integer quotient of minimum over width. For example, with a
				// minimum of 104 and a width of 40, 104 / 40 is 2, so the height doubles and the
				// width becomes 104.
				if (imageWidth > 0 && imageWidth < mMinOnlyImageSize) {
					imageHeight *= (mMinOnlyImageSize / imageWidth);
					imageWidth = mMinOnlyImageSize;
				}
				// The display size is 1.3 times the small picture's size, after any widening
				// above.
				int imageBigWidth = (int) (imageWidth * 1.3f);
				int imageBigHeight = (int) (imageHeight * 1.3f);
				// too large for the screen: shrink proportionally to fit within the screen
				if (imageBigWidth >= Utils.getScreenWidth() ||
						imageBigHeight >= Utils.getScreenHeight()) {
					// The smaller of the two axis ratios is used, so both sides fit and the aspect
					// ratio holds. For example, on a 1080x1920 screen, 1300x650 gives min(0.83,
					// 2.95), which is 0.83, so the size becomes about 1080x540.
					float fitScale = Math.min((float) Utils.getScreenWidth() / imageBigWidth, (float) Utils.getScreenHeight() / imageBigHeight);
					imageBigWidth = (int) (imageBigWidth * fitScale);
					imageBigHeight = (int) (imageBigHeight * fitScale);
				}

				BitmapRequestBuilder<String, Bitmap> request = requestManager.load("http://www.status-images.example/" + pictures.getPicture_small_network_url())
						.asBitmap()
						.diskCacheStrategy(DiskCacheStrategy.ALL)
						.placeholder(R.mipmap.img_picture_loading_rectangle)
						.error(R.mipmap.img_picture_load_failed_rectangle)
						.fitCenter();
				// A picture that reports zero width or height gets no override, and Glide sizes it
				// from the view.
				if (imageBigHeight != 0 && imageBigWidth != 0) {
					request.override(imageBigWidth, imageBigHeight);
				}
				request.into(mOnlyImageIv);
			} else {
				mOnlyImageIv.setVisibility(GONE);
			}

			// Computes the number of grid rows in use, rounding up for counts that are not
			// multiples of three. Two pictures give (int)(0.67+0.9), which is 1 row. Seven give
			// (int)(2.33+0.9), which is 3 rows. Nine give (int)(3.9), which is 3 rows.
			int imageRowNum = (int) ((picturesSize / 3f) + 0.9f);
			// Walks all nine slots. Slots that hold a picture are shown and loaded, and the rest
			// are hidden, so a recycled row drops leftovers from an earlier status.
			for (int i = 0; i < mImageList.length; i++) {
				int imagePosition = i;
				// four pictures are laid out two per row
				if (picturesSize == 4) {
					if (i == 2 || i == 3) {
						imagePosition = i + 1;
					} else if (i == 4) {
						imagePosition = 2;
					}

				}

				// The row is taken from the loop index, not the remapped slot. This matches the
				// four-picture layout because slots 3 and 4 are in row 1, just as i=2 and i=3 are
				// in row 0 or 1.
				int row = i / 3;
				if (i < picturesSize && picturesSize != 1) {
					if (mImageRowViews[row].getVisibility() == GONE) {
						mImageRowViews[row].setVisibility(VISIBLE);
					}

					ImageView imageView = mImageList[imagePosition];
					if (imageView.getVisibility() == GONE) {
						imageView.setVisibility(VISIBLE);
					}

					requestManager.load("http://www.status-images.example/" + mPicturesList.get(i).getPicture_small_network_url())
							.asBitmap()
							.diskCacheStrategy(DiskCacheStrategy.ALL)
							.placeholder(R.mipmap.img_picture_loading_rectangle)
							.error(R.mipmap.img_picture_load_failed_rectangle)
							.centerCrop()
							.into(mImageList[imagePosition]);
				} else {
					// A row is hidden only when it lies past the used row count. A partly filled
					// last row stays visible while only its empty slots are hidden.
					if (row >= imageRowNum && mImageRowViews[row].getVisibility() == View.VISIBLE) {
						mImageRowViews[row].setVisibility(View.GONE);
					}

					ImageView imageView = mImageList[imagePosition];
					if (imageView.getVisibility() == View.VISIBLE) {
						imageView.setVisibility(View.GONE);
					}
				}
			}

		} else {
			// Without a picture list, the single view, every row and every slot are hidden.
			mOnlyImageIv.setVisibility(GONE);
			for (PercentRelativeLayout rowView : mImageRowViews) {
				rowView.setVisibility(GONE);
			}
			for (ImageView imageView : mImageList) {
				imageView.setVisibility(GONE);
			}
		}

		if (mType == TYPE_SHOW_VIEW_NUMS) {
			mDiscoveryViewsTv.setText(String.valueOf(status.getCd_look_count()));
			mDiscoveryViewsLayout.setVisibility(VISIBLE);
		} else
			mDiscoveryViewsLayout.setVisibility(GONE);

		// Location text that is empty or the literal string "null" hides the location line.
		if (!TextUtils.isEmpty(status.getCd_address()) && !"null".equals(status.getCd_address())) {
			mLocationTv.setVisibility(VISIBLE);
			mLocationTv.setText(status.getCd_address());
		} else {
			mLocationTv.setVisibility(GONE);
		}
		if (status.getCd_is_share() == 1) {
			if (status.getShareInfo() != null) {
				PostShareInfo shareInfo = status.getShareInfo();
				mShareInfo = shareInfo;
				int shareIconRes = ShareParams.getShareIv(status.getCd_share_type());
				String shareTitle = "", shareMessage = "";
				// Builds the tag string "type,id" that onClick splits again. For example, share
				// type 6 with activity id 12 gives "6,12".
				String shareIdAndType = status.getCd_share_type() + ",";
				// Type 6 shows the start time, plus "/end" when an end time exists. Type 1 shows
				// only a title, so its message stays empty and is hidden below. Type 8 shows the
				// English and Chinese addresses joined by "/".
				switch (status.getCd_share_type()) {
					case 6:
						shareTitle = shareInfo.getAti_title();
						shareMessage = shareInfo.getAti_start_time();
						if (!TextUtils.isEmpty(shareInfo.getAti_end_time())) {
							shareMessage += "/" + shareInfo.getAti_end_time();
						}
						shareIdAndType += shareInfo.getAti_id();
						break;
					case 1:
						shareTitle = shareInfo.getNi_title();
						shareIdAndType += shareInfo.getNi_id();
						break;
					case 8:
						shareTitle = shareInfo.getMhi_name();
						shareMessage = shareInfo.getMhi_address_en() + "/" + shareInfo.getMhi_address_cn();
						shareIdAndType += shareInfo.getMhi_id();
						break;
				}
				mStatusShareLl.setVisibility(VISIBLE);
				mStatusShareLl.setTag(shareIdAndType);
				mShareHeadIconIv.setImageResource(shareIconRes);
				mShareTilteTv.setText(shareTitle);
				if (TextUtils.isEmpty(shareMessage)) {
					mShareMessageTv.setVisibility(GONE);
				} else {
					mShareMessageTv.setVisibility(VISIBLE);
					mShareMessageTv.setText(shareMessage);
				}
			} else {
				mStatusShareLl.setVisibility(GONE);
			}

		} else {
			mStatusShareLl.setVisibility(GONE);
		}

	}

	public void setOnStatusClickListener(OnStatusClickListener onStatusClickListener) {
		mOnStatusClickListener = onStatusClickListener;
	}

	/**
	 * Dispatches by view id. Anything not matched by id falls through to clickImageList, which
	 * handles the picture slots and the single image.
	 */
	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		if (viewId == R.id.status_liked_num_tv) {
			mStatusMutual.toggleLike(view);
		} else if (viewId == R.id.status_share_tv) {
			MyLog.e("TAG","点击了这里status_share_ll");
			if (mOnStatusClickListener != null) {
				// Parses the "type,id" tag set by setStatus. Without both parts no share callback
				// is fired.
				String[] paramsTags=((String)mStatusShareLl.getTag()).split(",");
				if (paramsTags.length > 1) {
					mOnStatusClickListener.onClickShare(Integer.parseInt(paramsTags[0]), Integer.parseInt(paramsTags[1]), mShareInfo);
				}
			}
		} else if (viewId == R.id.status_follow_iv) {
			follow(view);
		} else if (viewId == R.id.status_delete_tv) {
			if (mOnStatusClickListener != null) {
				mOnStatusClickListener.onClickDeleteStatus(view, 0);
			}
		} else if (viewId == R.id.status_user_avatar_iv) {
			if (mOnStatusClickListener != null) {
				// The Status comes from the avatar's tag, which setStatus set.
				mOnStatusClickListener.onClickUserAvatar(0, (Status) view.getTag());
			}
		} else if (viewId == R.id.status_text_content_tv) {
			MyLog.e("TAG", "copy" + mContentTv.getText().toString());
		} else {
			clickImageList(viewId);
		}
	}

	/**
	 * Turns a tapped slot id into an index in mPicturesList, using the same four-picture remapping
	 * as setStatus. There, row two's first and second slots hold pictures 2 and 3. The gallery
	 * opens only when the index falls within the list.
	 */
	private void clickImageList(int id) {
		int index = 0;
		switch (id) {
			case R.id.status_image_first_row_first_rank_iv:
			case R.id.status_image_only_iv:
				index = 0;
				break;
			case R.id.status_image_first_row_second_rank_iv:
				index = 1;
				break;
			case R.id.status_image_first_row_thirdly_rank_iv:
				index = 2;
				break;
			case R.id.status_image_second_row_first_rank_iv:
				if (mPicturesList.size() != 4) {
					index = 3;
				} else {
					index = 2;
				}

				break;
			case R.id.status_image_second_row_second_rank_iv:
				if (mPicturesList.size() == 4) {
					index = 3;
				} else {
					index = 4;
				}
				break;
			case R.id.status_image_second_row_thirdly_rank_iv:
				index = 5;
				break;
			case R.id.status_image_thirdly_row_first_rank_iv:
				index = 6;
				break;
			case R.id.status_image_thirdly_row_second_rank_iv:
				index = 7;
				break;
			case R.id.status_image_thirdly_row_thirdly_rank_iv:
				index = 8;
				break;
		}

		// Ids that match no case leave index at 0, so with a non-empty list the gallery opens at
		// the first picture.
		if (mPicturesList != null && index < mPicturesList.size()) {
			LargePictureGalleryActivity.start(getContext(), index, (ArrayList<Pictures>) mPicturesList);
		}
	}

	/**
	 * Starts a follow for types 1 and 3, and an unfollow, after confirmation through StatusMutual,
	 * for any other tagged type. The Status comes from the icon's tag, and a view with no tag does
	 * nothing.
	 */
	private void follow(View view) {
		if (view.getTag() != null) {
			final Status status = (Status) view.getTag();
			int friendType = status.getFriend_type();
			// The original friend type is kept so that a failure restores it and success can
			// derive the new value.
			final int num = friendType;
			if (friendType == 1 || friendType == 3) {
				view.setVisibility(INVISIBLE);
				mFollowLoading.setVisibility(VISIBLE);
				scaleAnimator(mFollowLoading, 0, 1, null);
				// Marks the status as in flight, so setStatus shows the spinner if this row is
				// rebound before the reply arrives.
				status.setFriend_type(5);
				final ImageView followIv = (ImageView) view;
				mStatusMutual.addFollow(status.getCd_ci_id(), new OkHttpClientManager.Callback<FollowBean>() {
					@Override
					public void onFailure() {
						status.setFriend_type(num);
						followEndAnimate(followIv, false, null);
					}

					@Override
					public void onResponse(FollowBean followBean) {
						if (HttpUtils.isSuccessCode(followBean.getCode())) {
							// The Handler is created on first success and reused.
							// onDetachedFromWindow clears its pending posts.
							if (mHandler == null) {
								mHandler = new Handler();
							}
							// A follow turns type 1 into 2 ("following") and type 3 into 4
							// ("mutual").
							final int newFriendType = num == 1 ? 2 : 4;
							status.setFriend_type(newFriendType);

							// The success animation starts 400 ms later, and the listener is
							// notified only when that animation ends.
							mHandler.postDelayed(new Runnable() {
								@Override
								public void run() {
									//1.成功动画完后发送回调，2.失败动画后再恢复成失败前的状态
									followEndAnimate(followIv, true, new AnimatorListenerAdapter() {
										@Override
										public void onAnimationEnd(Animator animation) {
											if (mOnStatusClickListener != null) {
												mOnStatusClickListener.onClickFollowSuccess(status.getCd_ci_id(), newFriendType);
											}
										}
									});
								}
							}, 400);

						} else {
							status.setFriend_type(num);
							followEndAnimate(followIv, false, null);
						}
					}
				});
			} else {
				// The first listener fires when the user confirms the unfollow and shows a
				// progress dialog. The callback then dismisses it and reports failure with a
				// toast.
				mStatusMutual.removeFollow(getContext(), status.getCd_ci_id(), status.getCi_nikename(), new StatusMutual.OnStatusMutualListener() {
					@Override
					public void onUnFollowClick() {
						mLoadingDialog = new MaterialDialog.Builder(getContext())
								.content(R.string.indeterminate_loading_text)
								.progress(true, 0)
								.show();
					}
				}, new OkHttpClientManager.Callback<FollowBean>() {
					@Override
					public void onFailure() {
						if (mLoadingDialog != null) {
							mLoadingDialog.dismiss();
						}
						UserPreferences.ToastHelper.showToastRes(R.string.status_un_follow_failure_toast);
					}

					@Override
					public void onResponse(FollowBean followBean) {
						if (mLoadingDialog != null) {
							mLoadingDialog.dismiss();
						}
						if (HttpUtils.isSuccessCode(followBean.getCode())) {
							if (mOnStatusClickListener != null) {
								// An unfollow turns 2 back into 1, and any other starting type
								// into 3. The status and listener are updated only when a listener
								// is set.
								int newFriendType = num == 2 ? 1 : 3;
								status.setFriend_type(newFriendType);
								mOnStatusClickListener.onClickUnFollowSuccess(status.getCd_ci_id(), newFriendType);
							}
						} else {
							UserPreferences.ToastHelper.showToastRes(R.string.status_un_follow_failure_toast);
						}
					}
				});
			}
		}
	}

	/**
	 * Scales view on both axes together from start to end over 300 ms with deceleration. The
	 * optional listener is attached before the animation starts.
	 */
	final void scaleAnimator(View view, float start, float end, AnimatorListenerAdapter listener) {
		ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", start, end);
		ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", start, end);
		AnimatorSet showSet = new AnimatorSet();
		showSet.play(scaleXAnimator).with(scaleYAnimator);
		showSet.setDuration(300L);
		showSet.setInterpolator(DECELERATE_INTERPOLATOR);
		if (listener != null) {
			showSet.addListener(listener);
		}
		showSet.start();
	}

	/**
	 * Replaces the spinner with a check or error icon and pops it in. On success, listener runs
	 * when the pop ends, so a caller passing success must supply a non-null listener. On failure,
	 * the icon shrinks away, is reset to the follow icon and pops back in, and listener, which may
	 * be null, is attached to that last animation.
	 */
	final void followEndAnimate(final ImageView imageView, final boolean isSuccess, final AnimatorListenerAdapter listener) {
		imageView.setImageResource(isSuccess ? R.mipmap.ic_follow_navigation_check : R.mipmap.ic_follow_error);
		imageView.setVisibility(VISIBLE);
		mFollowLoading.setVisibility(GONE);
		scaleAnimator(imageView, 0, 1, new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				if (imageView != null) {
					if (isSuccess) {
						listener.onAnimationEnd(animation);
					} else {
						//失败就隐藏mFollowIv，再出现原样
						scaleAnimator(imageView, 1, 0, new AnimatorListenerAdapter() {
							@Override
							public void onAnimationEnd(Animator animation) {
								if (imageView != null) {
									imageView.setImageResource(R.mipmap.ic_status_follow);
									scaleAnimator(imageView, 0, 1, listener);
								}
							}
						});
					}
				}
			}
		});
	}


	/**
	 * Hides the avatar block and follow icon. A later setStatus makes the follow icon visible
	 * again for types 1 to 4, but does not touch the avatar block.
	 */
	public void setHeadFollowGone() {
		mAvatarContainer.setVisibility(GONE);
		mFollowIv.setVisibility(GONE);
	}

	private void deleteStatus(View view) {
	}

	/**
	 * Drops the delayed success animation, so it cannot run on a view that has left the window.
	 */
	@Override
	protected void onDetachedFromWindow() {
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}

		super.onDetachedFromWindow();
	}

	/**
	 * Takes effect at the next setStatus call; it does not change the row already bound.
	 */
	public void setType(int type) {
		this.mType = type;
	}


}
