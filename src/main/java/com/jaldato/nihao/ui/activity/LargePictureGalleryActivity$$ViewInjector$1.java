package com.jaldato.nihao.ui.activity;

import android.view.View;

/**
 * Forwards taps on the chat file icon to the activity.
 */
final class LargePictureGalleryActivity$$ViewInjector$1 implements View.OnClickListener {
	final LargePictureGalleryActivity activity;

	LargePictureGalleryActivity$$ViewInjector$1(LargePictureGalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(android.view.View p) {
		activity.onClickChatFileIcon();
	}
}
