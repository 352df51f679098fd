package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.utils.Utils;

import java.util.Hashtable;

/**
 * Shows the user's avatar, nickname and a QR code of the prefixed open id, which
 * QRCaptureActivity opens as this user's profile.
 */
public class MyQRCodeActivity extends BaseActivity implements DefaultTitleView.OnClickIconListener {

    DefaultTitleView mToolbar;
    ImageView mQRImg;
    ImageView mHeaderImg;
    TextView mNickName;

    /**
     * QR bitmap size in pixels, used for the matrix, the pixel array and the bitmap.
     */
    private int qrWidth = Utils.dpToPx(200);
    private int qrHeight = Utils.dpToPx(200);

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyQRCodeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_qrcode);
        mToolbar = (DefaultTitleView) findViewById(R.id.toolbar);
        mQRImg = (ImageView) findViewById(R.id.ivMyQRImage);
        mHeaderImg = (ImageView) findViewById(R.id.ivMyHeaderImage);
        mNickName = (TextView) findViewById(R.id.tvMyNickName);
        mToolbar.setOnClickIconListener(this);
        UserPreferences preferences = new UserPreferences();
        loadHeader(preferences.getHeaderImg(), preferences.getNickName());
        generateQrCode(buildUserCode(preferences.getOpenId()));
    }

    @Override
    public void onClickLeftIcon(View v) {
        finish();
    }

    @Override
    public void onClickRightIcon(View v) {
    }

    private void loadHeader(String headerImgUrl, String nickName) {
        mNickName.setText(nickName);
        int avatarSize = getResources().getDimensionPixelSize(R.dimen.size_avatar);
        Glide.with(this).load("http://www.media.example/" + headerImgUrl)
                .asBitmap()
                .override(avatarSize, avatarSize)
                .error(R.mipmap.ic_default_male)
                .placeholder(R.mipmap.ic_default_male)
                .centerCrop()
                .into(mHeaderImg);
    }

    /**
     * The scanner strips QRCaptureActivity.userPrefix and passes the rest on as the open id (its
     * RSA decryption step leaves text it cannot decrypt as it is). No open id gives no code.
     */
    private String buildUserCode(String openId) {
        if (TextUtils.isEmpty(openId)) {
            return null;
        }
        return QRCaptureActivity.userPrefix + openId;
    }

    /**
     * Renders content as a QR code into mQRImg, opaque black on white. Empty content leaves the
     * image unchanged; encoding errors are only logged.
     */
    private void generateQrCode(String content) {
        try {
            if (TextUtils.isEmpty(content)) {
                return;
            }
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, qrWidth, qrHeight, hst);
            int[] pixel = new int[qrWidth * qrHeight];
            for (int y = 0; y < qrHeight; y++) {
                for (int x = 0; x < qrWidth; x++) {
                    pixel[y * qrWidth + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixel, 0, qrWidth, 0, 0, qrWidth, qrHeight);
            mQRImg.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }
}
