/*
 * Binds the large-picture gallery's view pager, position counter and chat-file icon onto the
 * activity's fields, and sends clicks on that icon to onClickChatFileIcon. reset nulls the same
 * three fields again.
 */
package com.jaldato.nihao.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class LargePictureGalleryActivity$$ViewInjector {
	/**
	 * Fills the target's fields from views found in source. The string passed to findRequiredView
	 * describes the field, and the method where there is one, for the error raised when a view is
	 * missing. This must run before the activity reads any of these fields.
	 */
	public static void inject(ButterKnife.Finder finder, final com.jaldato.nihao.ui.activity.LargePictureGalleryActivity target, Object source) {
		target.mGalleryViewPager = (com.jaldato.nihao.ui.view.HackyViewPager) finder.findRequiredView(source, R.id.gallery_large_picture_vp, "field 'mGalleryViewPager'");
		target.mCurrentPositionTv = (android.widget.TextView) finder.findRequiredView(source, R.id.gallery_current_position_iv, "field 'mCurrentPositionTv'");
		View view;
		// This one lookup serves two purposes: the view is stored in the field and also given the
		// click listener.
		view = finder.findRequiredView(source, R.id.gallery_picture_chat_file_icon_iv, "field 'mChatFileIcon' and method 'onClickChatFileIcon'");
		target.mChatFileIcon = (android.widget.ImageView) view;
		view.setOnClickListener(new ChatFileIconClick(target));
	}

	/**
	 * Clears only the field references. The click listener set in inject stays on the view.
	 */
	public static void reset(com.jaldato.nihao.ui.activity.LargePictureGalleryActivity target) {
		target.mGalleryViewPager = null;
		target.mCurrentPositionTv = null;
		target.mChatFileIcon = null;
	}

	/**
	 * Holds the activity so that a click can be forwarded to its onClickChatFileIcon.
	 */
	static final class ChatFileIconClick implements View.OnClickListener {
		final LargePictureGalleryActivity activity;

		ChatFileIconClick(LargePictureGalleryActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(android.view.View view) {
			activity.onClickChatFileIcon();
		}
	}
}
