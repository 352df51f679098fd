/*
 * Loads the user's header image into the fragment's header ImageView with Glide as a bitmap, sized
 * to headerImageSize and center-cropped, with the default male icon while loading and on error;
 * onGetUserInfoSuccess posts it through runOnUiThread.
 */
package com.jaldato.nihao.ui.fragment;

import com.bumptech.glide.Glide;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.User;

class ProfileAvatarRunnable implements Runnable {
   final PersonalFragment fragment ;
   final User user ;

  /*package*/ ProfileAvatarRunnable (PersonalFragment fragment,User user ) {
  this.fragment =fragment ;
  this.user =user ;
  }

  @Override
  public void run() {

      Glide.with(fragment.getActivity())
              .load("http://www.api-host.example/" + user.getCi_header_img()).asBitmap()
              .error(R.mipmap.ic_default_male)
              .placeholder(R.mipmap.ic_default_male)
              .override(fragment.headerImageSize, fragment.headerImageSize)
              .centerCrop().into(fragment.mIvUserHeaderImage);
  }
}
