/*
 * Settings screen for a one-to-one chat. It reads the peer's username, user id and optional avatar
 * from the launching Intent, shows the avatar, and turns taps on the avatar, report, chat history
 * and all-pictures rows into launches of other screens keyed by that id or username. The avatar
 * path comes from the locally stored MessageUserInfo row for the username when there is one, and
 * otherwise from the avatarUrl extra, and Glide loads it. The two start overloads differ only in
 * also passing avatarUrl and chat_type.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.MessageUserInfo;
import com.jaldato.nihao.ui.view.DefaultTitleView;

import java.util.List;

import org.litepal.crud.DataSupport;

public class SingleChatSettingActivity extends BaseActivity implements DefaultTitleView.OnClickIconListener{

    @InjectView(R.id.toolbar)
    DefaultTitleView mTitle;
    @InjectView(R.id.single_user_image)
    ImageView mUserImage;
    private int imageSize;
    private RequestManager glideManager;
    private String avatarUrl;
    private String username;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_setting);
        // username is kept in a field for allPictures, while the other handlers read the extra
        // from the Intent again.
        username = getIntent().getStringExtra("username");
        mTitle.setOnClickIconListener(this);
        loadHeaderImage();
    }

    /**
     * Only defers to the superclass, so no result from the screens launched here is handled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClickLeftIcon(View view) {
        finish();
    }

    @Override
    public void onClickRightIcon(View view) {

    }

    private void loadHeaderImage() {
        glideManager=Glide.with(this);
        imageSize=getResources().getDimensionPixelSize(R.dimen.single_chat_setting_activity_image_size);
        // A LitePal query for rows whose ci_username column equals the username extra; only the
        // first match is used below.
        List<MessageUserInfo> userInfoList = DataSupport.where("ci_username = ?",getIntent().getStringExtra("username")).find(MessageUserInfo.class);
        // A stored header image path takes priority over the avatarUrl extra, and whichever is
        // chosen is appended to a fixed host prefix to form the full image address.
        avatarUrl = "http://www.media-host.example/" +(userInfoList != null && userInfoList.size() > 0 ? userInfoList.get(0).getCi_header_img() : getIntent().getStringExtra("avatarUrl"));
        // Glide decodes a bitmap resized to a square of the dimension-resource size and
        // centre-cropped, and shows the default male icon both while loading and if loading fails.
        glideManager.load(avatarUrl)
                .asBitmap()
                .override(imageSize, imageSize)
                .error(R.mipmap.ic_default_male)
                .placeholder(R.mipmap.ic_default_male)
                .centerCrop()
                .into(mUserImage);
    }

    /**
     * Launch without an avatar extra, so the avatar can come only from the local user table.
     */
    public static void start(Activity from, int toUserId, String username){
        Intent intent = new Intent(from, SingleChatSettingActivity.class);
        intent.putExtra("toUserId", toUserId);
        intent.putExtra("username", username);
        from.startActivity(intent);
    }

    public static void start(Activity from, int toUserId, String username,String uri,int chat_type){
        Intent intent = new Intent(from, SingleChatSettingActivity.class);
        intent.putExtra("toUserId", toUserId);
        intent.putExtra("username", username);
        intent.putExtra("avatarUrl", uri);
        intent.putExtra("chat_type", chat_type);
        from.startActivity(intent);
    }

    /**
     * toUserId defaults to 0 when the extra is missing, and that 0 is then passed on as the user
     * id.
     */
    @OnClick(R.id.single_user_image)
    public void onClickHeaderImage(){
        //点击头像的时候 页面跳转 用户资料界面
        OtherUserInfoActivity.startAtPosition((Context) this,getIntent().getIntExtra("toUserId",0),0);
    }

    @OnClick(R.id.report)
    public void report(){
        // The constant 4 is passed unchanged to ReportActivity along with the peer's user id,
        // which defaults to 0 when missing.
        ReportActivity.start(this, 4,getIntent().getIntExtra("toUserId",0));
    }

    @OnClick(R.id.chat_history)
    public void chatHistory(){
        // History is looked up by the username extra with ChatHistoryActivity's single-chat type.
        ChatHistoryActivity.start(this,getIntent().getStringExtra("username"), ChatHistoryActivity.CHAT_TYPE_SINGLE);
    }

    @OnClick(R.id.all_pictures)
    public void allPictures() {
        // Uses the username field set in onCreate and ChatActivity's single-chat constant.
        ChatFileActivity.launch(this,username,ChatActivity.CHAT_TYPE_SINGLE);
    }
}
