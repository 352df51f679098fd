/*
 * Shows a list of pictures in a swipeable gallery, opening at a given position, with an "n/total"
 * counter when there is more than one picture. Callers open it through start, or through
 * startChat, which also passes a request type, user name and chat type. onCreate reads these
 * values from the launch intent on first creation and from the saved bundle after recreation, and
 * onSaveInstanceState writes the same keys back. The request type decides whether the chat-file
 * icon is shown. picturePosition follows every page change, so a recreated screen reopens on the
 * page last viewed.
 */
package com.jaldato.nihao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.DraweeHolder;
import com.jaldato.library.subscaleview.CustomProgressbarDrawable;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.Pictures;
import com.jaldato.nihao.ui.adapter.LargePictureGalleryAdapter;
import com.jaldato.nihao.ui.view.HackyViewPager;

import java.util.ArrayList;

public class LargePictureGalleryActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

  /**
   * These are the request-type values. Only CHAT_REQUEST_TYPE is ever compared against; an empty
   * type is treated as NORMAL_REQUEST_TYPE.
   */
  public static final String NORMAL_REQUEST_TYPE = "com.jaldato.nihao.normal";
  public static final String CHAT_REQUEST_TYPE = "com.jaldato.nihao.chat";

  /**
   * These keys are shared by the two launchers, onCreate and onSaveInstanceState, so a key must be
   * changed in all of those places together.
   */
  private static final String PICTURE_POSITION_KEY = "com.jaldato.nihao.picturePosition";
  private static final String PICTURE_LIST_KEY = "com.jaldato.nihao.pictureList";
  private static final String REQUEST_TYPE_KEY = "com.jaldato.nihao.requestType";
  private static final String CHAT_TYPE_KEY = "com.jaldato.nihao.chatType";
  private static final String USER_NAME_KEY = "com.jaldato.nihao.userName";

  private ArrayList<Pictures> pictures;
  private int picturePosition;
  private String requestType;
  private String userName;
  /**
   * chatType and userName are only read and saved when requestType is CHAT_REQUEST_TYPE.
   */
  private int chatType;
  /**
   * Cached in onCreate and used as the denominator of the counter text.
   */
  private int pictureCount;
  private LargePictureGalleryAdapter galleryAdapter;
  private DraweeHolder<GenericDraweeHierarchy> draweeHolder;

  @InjectView(R.id.gallery_large_picture_vp) HackyViewPager mGalleryViewPager;
  @InjectView(R.id.gallery_current_position_iv) TextView mCurrentPositionTv;
  @InjectView(R.id.gallery_picture_chat_file_icon_iv) ImageView mChatFileIcon;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_large_picture);
    // A null bundle means a fresh launch, so state comes from the intent; otherwise it is restored
    // from what onSaveInstanceState wrote.
    if(savedInstanceState==null) {
      Intent intent = getIntent();
      if(intent!=null) {
        pictures = intent.getParcelableArrayListExtra(PICTURE_LIST_KEY);
        picturePosition = intent.getIntExtra(PICTURE_POSITION_KEY, 0);
        requestType = intent.getStringExtra(REQUEST_TYPE_KEY);
        // A launch through start carries no request type, so it lands here and hides the icon. A
        // non-empty type other than CHAT_REQUEST_TYPE changes neither the icon nor the chat
        // fields.
        if (TextUtils.isEmpty(requestType)) {
          requestType = NORMAL_REQUEST_TYPE;
          mChatFileIcon.setVisibility(View.GONE);
        } else if (requestType.equals(CHAT_REQUEST_TYPE)) {
          mChatFileIcon.setVisibility(View.VISIBLE);
          // Opened from a chat: remember the chat so its files can be shown.
          chatType = intent.getIntExtra(CHAT_TYPE_KEY, ChatActivity.CHAT_TYPE_SINGLE);
          userName = intent.getStringExtra(USER_NAME_KEY);
        }
      }
    } else {
      pictures = savedInstanceState.getParcelableArrayList(LargePictureGalleryActivity.PICTURE_LIST_KEY);
      picturePosition = savedInstanceState.getInt(LargePictureGalleryActivity.PICTURE_POSITION_KEY, 0);
      // Defaulting to NORMAL_REQUEST_TYPE keeps requestType non-null for the equals calls that
      // follow.
      requestType = savedInstanceState.getString(LargePictureGalleryActivity.REQUEST_TYPE_KEY,
        LargePictureGalleryActivity.NORMAL_REQUEST_TYPE);
      mChatFileIcon.setVisibility(requestType.equals(LargePictureGalleryActivity.CHAT_REQUEST_TYPE)
        ? View.VISIBLE : View.GONE);
      if (requestType.equals(LargePictureGalleryActivity.CHAT_REQUEST_TYPE)) {
        userName = savedInstanceState.getString(LargePictureGalleryActivity.USER_NAME_KEY);
        chatType = savedInstanceState.getInt(LargePictureGalleryActivity.CHAT_TYPE_KEY, ChatActivity.CHAT_TYPE_SINGLE);
      }
    }
    // Built once per instance, using a hierarchy whose progress bar image is a
    // CustomProgressbarDrawable.
    if(draweeHolder == null) {
      GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getResources());
      GenericDraweeHierarchy hierarchy = builder
          .setProgressBarImage(new CustomProgressbarDrawable(null))
          .build();
      draweeHolder = DraweeHolder.create(hierarchy, this);
    }
    // pictures must be non-null by this point, whether it came from the intent or from the bundle.
    pictureCount = pictures.size();
    galleryAdapter = new LargePictureGalleryAdapter(getSupportFragmentManager(), pictures);
    mGalleryViewPager.setAdapter(galleryAdapter);
    // Keeps one page on each side of the current page alive.
    mGalleryViewPager.setOffscreenPageLimit(1);
    mGalleryViewPager.addOnPageChangeListener(this);
    mGalleryViewPager.setCurrentItem(picturePosition);
    // With a single picture the counter's visibility is left as the layout sets it. With several,
    // position 2 of 5 pictures shows "3/5", because positions start at 0.
    if(pictureCount > 1) {
      mCurrentPositionTv.setVisibility(View.VISIBLE);
      mCurrentPositionTv.setText(picturePosition+1+"/"+pictureCount);
    }
  }

  @OnClick(R.id.gallery_picture_chat_file_icon_iv)
  public void onClickChatFileIcon() {
      // Opens the chat's files using the userName and chatType remembered in onCreate.
      ChatFileActivity.launch(this, userName, chatType);
  }

  @Override public void onPageScrolled(int i, float v, int i2) {

  }

  /**
   * i is zero-based; the stored value feeds onSaveInstanceState, and i + 1 is what the user sees.
   */
  @Override public void onPageSelected(int i) {
      picturePosition = i;
      mCurrentPositionTv.setText(i+1+"/"+pictureCount);
  }

  @Override public void onPageScrollStateChanged(int i) {

  }

  /**
   * Writes the same keys onCreate restores from. The chat fields are added only for chat requests,
   * matching the restore branch.
   */
  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putParcelableArrayList(PICTURE_LIST_KEY, pictures);
    outState.putInt(PICTURE_POSITION_KEY, picturePosition);
    outState.putString(REQUEST_TYPE_KEY, requestType);
    if (requestType.equals(CHAT_REQUEST_TYPE)) {
      outState.putString(USER_NAME_KEY, userName);
      outState.putInt(CHAT_TYPE_KEY, chatType);
    }
  }

  /**
   * Puts no request type on the intent, so onCreate treats the gallery as a normal one with the
   * chat icon hidden.
   */
  public static void start(Context context, int position, ArrayList<Pictures> picturesList) {
    Intent intent = new Intent(context, LargePictureGalleryActivity.class);
    intent.putExtra(PICTURE_POSITION_KEY, position);
    intent.putParcelableArrayListExtra(PICTURE_LIST_KEY, picturesList);
    context.startActivity(intent);
  }

  /**
   * The chat type and user name are added only when requestType equals CHAT_REQUEST_TYPE; for any
   * other type they are dropped.
   */
  public static void startChat(Context context, int position, ArrayList<Pictures> picturesList,
                               String requestType, String userName, int chatType) {
    Intent intent = new Intent(context, LargePictureGalleryActivity.class);
    intent.putExtra(PICTURE_POSITION_KEY, position);
    intent.putParcelableArrayListExtra(PICTURE_LIST_KEY, picturesList);
    intent.putExtra(REQUEST_TYPE_KEY, requestType);
    if (requestType.equals(CHAT_REQUEST_TYPE)) {
      intent.putExtra(CHAT_TYPE_KEY, chatType);
      intent.putExtra(USER_NAME_KEY, userName);
    }
    context.startActivity(intent);
  }
}
