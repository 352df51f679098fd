/*
 * Shows a group's avatar, name and a QR code for that group. It closes itself, along with the
 * group settings and chat screens, if the user is removed from the group or the group is
 * dissolved. onCreate reads the group id, avatar path and name from the intent that start builds,
 * loads the avatar with Glide and draws the QR code from the prefixed id. A group-change listener
 * is registered in onResume and removed in onStop, and it compares event ids with the unprefixed
 * groupId.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.easemob.applib.EaseGroupRemoveListener;
import com.easemob.chat.EMGroupManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.utils.Utils;

import java.util.Hashtable;

public class GroupQRCodeActivity extends BaseActivity implements DefaultTitleView.OnClickIconListener {


    @InjectView(R.id.toolbar)
    DefaultTitleView mToolbar;
    @InjectView(R.id.ivGroupQRImage)
    ImageView mQRImg;
    @InjectView(R.id.ivGroupHeaderImage)
    ImageView mGroupHeaderImg;
    @InjectView(R.id.tvGroupName)
    TextView mGroupName;
    /**
     * Raw group id from the intent, matched against the ids in group events.
     */
    private String groupId;
    private GroupQRCodeActivity.GroupRemoveListener groupRemoveListener;

    /**
     * Side length of the QR bitmap in pixels, and also the length of each pixel row in
     * generateQrCode.
     */
    private int qrWidth = Utils.dpToPx(200);
    private int qrHeight = Utils.dpToPx(200);
    private RequestManager requestManager;
    private int avatarSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        mToolbar.setOnClickIconListener(this);

        loadHeader(getIntent().getStringExtra("header_img_url"),getIntent().getStringExtra("group_name"));
        groupId = getIntent().getStringExtra("group_id");
        // groupId keeps the raw value for the group-event checks. The QR code uses the prefixed
        // value.
        generateQrCode(buildGroupId(groupId));
        // Created here but registered only in onResume, which runs after onCreate.
        groupRemoveListener = new GroupQRCodeActivity.GroupRemoveListener();
    }

    /**
     * The extra keys written here must match the keys read in onCreate.
     */
    public static void start(Activity activity, String groupId, String headUrl,String groupName) {
        Intent intent = new Intent(activity, GroupQRCodeActivity.class);
        intent.putExtra("group_id", groupId);
        intent.putExtra("header_img_url", headUrl);
        intent.putExtra("group_name", groupName);
        activity.startActivity(intent);
    }

    @Override
    public void onClickLeftIcon(View v) {
        finish();
    }

    @Override
    public void onClickRightIcon(View v) {
    }

    public void loadHeader(String headerImgUrl,String groupName) {
        mGroupName.setText(groupName);
        requestManager = Glide.with(this);
        // The avatar is decoded at this size in both dimensions and center-cropped, and the
        // default group image shows while loading and on failure.
        avatarSize = getResources().getDimensionPixelSize(R.dimen.size_avatar);
        // headerImgUrl is a path appended to a fixed base, and a null value is appended as the
        // text "null".
        requestManager.load("http://www.media.example/" + headerImgUrl)
                .asBitmap()
                .override(avatarSize, avatarSize)
                .error(R.mipmap.default_group_header_image)
                .placeholder(R.mipmap.default_group_header_image)
                .centerCrop()
                .into(mGroupHeaderImg);
    }

    public void generateQrCode(String url) {
        try {
            // A null or empty input returns early and leaves the QR image unset.
            if (TextUtils.isEmpty(url) || url.length() < 1) {
                return;
            }
            //二维码配置
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            // Sets UTF-8 so that non-ASCII characters in the content are encoded correctly.
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            //创建二维码
            QRCodeWriter writer = new QRCodeWriter();
            //生成二维码矩阵信息
            BitMatrix matrix = writer.encode(url, BarcodeFormat.QR_CODE, qrWidth, qrHeight, hst);
            //定义数组长度为矩阵高度*矩阵宽度，用于记录矩阵中像素信息
            int[] pixel = new int[qrWidth * qrHeight];
            // Copies the matrix row by row: cell (x, y) goes to index y * qrWidth + x, so with a
            // width of 600 px, cell (3, 2) lands at 1203. Set cells become opaque black and all
            // others opaque white.
            for (int y = 0; y < qrHeight; y++) {
                for (int x = 0; x < qrWidth; x++) {
                    if (matrix.get(x, y)) {
                        //记录黑块信息
                        pixel[y * qrWidth + x] = 0xff000000;
                    } else {
                        pixel[y * qrWidth + x] = 0xffffffff;
                    }
                }
            }
            // ARGB_8888 matches the 32-bit opaque colors written into pixel.
            Bitmap bitmap = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.ARGB_8888);
            //通过像素数组生成bitmap
            bitmap.setPixels(pixel, 0, qrWidth, 0, 0, qrWidth, qrHeight);
            mQRImg.setImageBitmap(bitmap);
        } catch (WriterException e) {
            // If encoding fails, the stack trace is printed and the image stays as it was.
            e.printStackTrace();
        }
    }

    private String buildGroupId(String groupId) {
        // For example, "123" becomes "group_nihao123"; only the QR content carries this prefix.
        return "group_nihao" + groupId;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume and removed on every stop, so events that arrive while the
        // screen is stopped are not handled here.
        EMGroupManager.getInstance().addGroupChangeListener(groupRemoveListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EMGroupManager.getInstance().removeGroupChangeListener(groupRemoveListener);
    }

    class GroupRemoveListener extends EaseGroupRemoveListener {
        private GroupRemoveListener() {
        }

        @Override
        public void onUserRemoved(final String groupId, String groupName) {
            MyLog.e("GroupQR", "onUserRemoved");
            // Events for other groups are ignored, and the id compared is the raw one, not the QR
            // value.
            if (groupId.equals(GroupQRCodeActivity.this.groupId)) {
                // Toast and finish are UI work, so the handling is posted to the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(GroupQRCodeActivity.this, GroupQRCodeActivity.this.getResources().getString(R.string.removed_from_the_group), Toast.LENGTH_LONG).show();
                        MyLog.e("GroupQR", "被踢群就是当前群");
                        GroupQRCodeActivity.this.finish();
                        // Also finishes the group settings and chat screens when their static
                        // references are set.
                        if (GroupChatSettingActivity.instance != null) {
                            GroupChatSettingActivity.instance.finish();
                        }
                        if (com.jaldato.nihao.ui.activity.ChatActivity.currentActivity != null) {
                            com.jaldato.nihao.ui.activity.ChatActivity.currentActivity.finish();
                        }
                    }
                });
            }
        }

        @Override
        public void onGroupDestroy(final String groupId, String groupName) {
            MyLog.e("GroupQR", "onGroupDestroy");
            // Follows the same flow as onUserRemoved, but shows the dissolved-group message.
            if (groupId.equals(GroupQRCodeActivity.this.groupId)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyLog.e("GroupQR", "解散群就是当前群");
                        Toast.makeText(GroupQRCodeActivity.this, GroupQRCodeActivity.this.getResources().getString(R.string.group_dismissed), Toast.LENGTH_LONG).show();
                        GroupQRCodeActivity.this.finish();
                        if (GroupChatSettingActivity.instance != null) {
                            GroupChatSettingActivity.instance.finish();
                        }
                        if (com.jaldato.nihao.ui.activity.ChatActivity.currentActivity != null) {
                            com.jaldato.nihao.ui.activity.ChatActivity.currentActivity.finish();
                        }
                    }
                });
            }

        }

    }
}
