/*
 * Scans QR codes from the camera preview or from one picked gallery image, and routes the decoded
 * text by its prefix. The camera path runs through resumeScanning, surfaceCreated and initCamera,
 * which open the CameraManager driver and create a CaptureActivityHandler that reports back
 * through handleDecode; onPause and stopScanning release both. Text decoded on either path goes to
 * handleResult, which stops scanning, checks the network, and then opens a profile, joins a group,
 * warns before a web link, or shows the unknown-result screen. A connectivity receiver toggles the
 * offline hint and restarts scanning when a network becomes available.
 */
package com.jaldato.nihao.ui.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jaldato.library.multi_image_selector.MultiImageSelectorActivity;
import com.jaldato.nihao.R;
import com.jaldato.nihao.safety.RSACoder;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.statusview.PrimaryDialog;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.utils.Utils;
import com.jaldato.nihao.zxing.camera.CameraManager;
import com.jaldato.nihao.zxing.decoding.CaptureActivityHandler;
import com.jaldato.nihao.zxing.decoding.InactivityTimer;
import com.jaldato.nihao.zxing.view.ViewfinderView;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class QRCaptureActivity extends BaseActivity implements SurfaceHolder.Callback,
        DefaultTitleView.OnClickIconListener, PrimaryDialog.OnClickItemListener {

    @InjectView(R.id.toolbar)       DefaultTitleView mToolbar;
    @InjectView(R.id.viewfinder_view)
    ViewfinderView mViewfinderView;
    @InjectView(R.id.preview_view)  SurfaceView mSurfaceView;
    @InjectView(R.id.network_unavailable)   TextView mNetworkUnavailable;
    @InjectView(R.id.check_network)         TextView mCheckNetwork;
    @InjectView(R.id.qr_code_not_found)     TextView mQRNotFound;
    @InjectView(R.id.tap_to_continue)       TextView mBtnContinue;

    /**
     * getResultType returns the matched prefix itself, and handleResult switches on it. These
     * values must stay compile-time constants and distinct from each other to be usable as case
     * labels.
     */
    public static final String userPrefix = "user_nihao";
    public static final String groupPrefix = "group_nihao";
    public static final String httpPrefix = "http:";
    public static final String httpsPrefix = "https:";
    public static final String unknownType = "unknown";
    /**
     * Passed to the image selector and checked in onActivityResult to recognise that selector's
     * reply.
     */
    public static final int imageRequestCode = 7;
    ProgressDialog progressDialog;
    /**
     * Holds the last list returned by the image selector and is handed back to the selector on its
     * next launch.
     */
    private ArrayList<String> picturePaths;
    /**
     * Web link kept between showWarningDialog and onClickOk, because the dialog callback receives
     * no argument.
     */
    private  String rawResult;

    /**
     * True between surfaceCreated and surfaceDestroyed; resumeScanning uses it to choose between
     * opening the camera at once and waiting for the surface callback.
     */
    private boolean surfaceReady;
    /**
     * Non-null only while scanning runs; stopScanning quits and nulls it so that initCamera builds
     * a fresh one.
     */
    private CaptureActivityHandler captureHandler;
    /**
     * Set again on every resume from the ringer mode; playBeepAndVibrate also needs a prepared
     * mediaPlayer to sound.
     */
    private boolean playBeep;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    private boolean vibrate;
    private String characterSet;
    /**
     * Reset to null on each resume and passed as-is to the next CaptureActivityHandler, together
     * with characterSet.
     */
    private Vector<BarcodeFormat> decodeFormats;

    /** 网络状态变化广播 */
    private IntentFilter intentFilter;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it lives for the whole activity,
     * not just while it is resumed.
     */
    private NetworkChangeReceiver networkReceiver;
    private PrimaryDialog primaryDialog;
    private ConnectivityManager connectivityManager;
    private NetworkInfo activeNetworkInfo;

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final MediaPlayer.OnCompletionListener beepCompletionListener = new MediaPlayer.OnCompletionListener() {
        // Rewinding to the start lets the next start() call in playBeepAndVibrate replay the whole
        // beep.
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };
    /**
     * The volume on scale 0 to 1 of the beep.
     */
    private static final float beepVolume = 0.10f;
    /**
     * Vibration length in milliseconds, the unit Vibrator.vibrate(long) takes.
     */
    private static final long vibrateDuration = 200L;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_capture);
        mToolbar.setOnClickIconListener(this);
        // 初始化 CameraManager
        CameraManager.init(getApplication());

        surfaceReady = false;
        inactivityTimer = new InactivityTimer(this);

        /** 加载网络状态发生变化广播 */
        intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NetworkChangeReceiver();
        registerReceiver(networkReceiver, intentFilter);

        // Sets the offline hint once at start; after that, NetworkChangeReceiver keeps it current.
        if (Utils.isNetworkAvailable()) {
            updateNetworkViews(true);
        } else {
            updateNetworkViews(false);
        }

    }

    /**
     * 通过fragment启动QRCaptureActivity
     */
    public static void startFromFragment(Context context, Fragment fragment) {
        Intent intent = new Intent();
        intent.setClass(context, QRCaptureActivity.class);
        // With CLEAR_TOP, an instance of this screen already in the task is brought forward and
        // the activities above it are closed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        fragment.startActivity(intent);
    }

    /**
     * 启动QRCaptureActivity
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, QRCaptureActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyLog.e("onResume------->","onResume");

        resumeScanning();

    }

    /**
     * Called from onResume, from both ways of leaving the web-link warning, and from the network
     * receiver when a connection becomes available.
     */
    final void resumeScanning() {
        // 当重新回到当前 activity 时需要重新初始化相机
        SurfaceHolder surfaceHolder = mSurfaceView.getHolder();
        // A surface that survived a pause gets no new surfaceCreated call, so the camera has to be
        // opened here; otherwise surfaceCreated opens it once the surface exists.
        if (surfaceReady) {
            // 当 activity 暂停但还未停止时，相机预览界面 surface 已经创建，
            // 故 surfaceCreated() 不会调用，需要手动初始化相机
            initCamera(surfaceHolder);
        } else {
            // 重置相机预览界面 callback 的事件监听。
            surfaceHolder.addCallback(this);

            //SURFACE_TYPE_PUSH_BUFFERS表明该Surface不包含原生数据，Surface用到的数据由其他对象提供，在Camera图像预览中就使用该类型的Surface，有Camera负责提供给预览Surface数据，这样图像预览会比较流畅
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        // 每次回到当前页面时，都需要重置以下几个参数
        decodeFormats = null;
        characterSet = null;

        // 当手机铃声设置为开启时才播放声音
        playBeep = true;
        // Any ringer mode other than normal, such as silent or vibrate, turns the beep off for
        // this session.
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        // Builds the player only on the first resume where beeping is allowed; later resumes reuse
        // it.
        initBeepSound();
        // Vibration is switched back on on every resume, whatever the ringer mode.
        vibrate = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopScanning();
    }

    /**
     * 尽可能快的断开相机，以便其它应用可以使用相机。
     */
    private void stopScanning() {
                // 释放handler资源
        if (captureHandler != null) {
            // Nulling the handler makes getHandler return null and lets the next initCamera create
            // a new one.
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        // 释放相机资源
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        // 释放capture activity资源
        inactivityTimer.shutdown();

        // 取消网络状态变化广播
        if (networkReceiver != null) {
            // The receiver was registered once in onCreate, so it is unregistered exactly once
            // here.
            unregisterReceiver(networkReceiver);
        }
        super.onDestroy();
    }

    /**
     * 处理扫码完成后的动作， 获得二维码的信息为 @param result 中
     */
    public void handleDecode(Result result, Bitmap barcode) {
        // Called by the capture handler once a preview frame decodes; the beep and vibration
        // follow before the text is checked.
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        final String resultString = result.getText();
        // Empty text only shows a toast, and nothing is routed.
        if (TextUtils.isEmpty(resultString)) {
            Toast.makeText(QRCaptureActivity.this, getResources().getString(R.string.scan_failed), Toast.LENGTH_SHORT).show();
        } else {
            MyLog.e("handleDecode","扫描结果是 " + resultString);
            handleResult(getResultType(resultString), resultString);
        }
    }

    public void handleResult(String resultType, String result) {
        // The camera is released before any branch runs, including the offline one, so scanning
        // stays stopped until resumeScanning runs again, for example from the network receiver.
        stopScanning();

        if (Utils.isNetworkAvailable()) {
            updateNetworkViews(true);
            switch (resultType) {
                case userPrefix:
                    MyLog.e("handleResult", "准备进入个人详情啦\n"+"resultString is " + result);
                    // replace removes every occurrence of the prefix, not only the leading one;
                    // "user_nihaoABC" becomes "ABC".
                    String openId = result.replace(userPrefix, "");
                    try {
                        // If decryption throws, openId keeps the undecrypted text and is still
                        // passed to OtherUserInfoActivity.
                        openId = RSACoder.decryptByPrivateKey(openId, "YOUR_RSA_PRIVATE_KEY");
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    } catch (InvalidKeySpecException e) {
                        e.printStackTrace();
                    } catch (NoSuchPaddingException e) {
                        e.printStackTrace();
                    } catch (InvalidKeyException e) {
                        e.printStackTrace();
                    } catch (IllegalBlockSizeException e) {
                        e.printStackTrace();
                    } catch (BadPaddingException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    OtherUserInfoActivity.startWithOpenId(this, openId);
                    break;
                case groupPrefix:
                    MyLog.e("handleResult", "准备加群啦");
                    // For example, "group_nihao123" becomes "123", which joinGroup sends to the
                    // group server.
                    String groupId = result.replace(groupPrefix, "");
                    MyLog.e("handleResult", "replace 后  " + groupId);
                    joinGroup(groupId);
                    break;
                // Both web schemes only store the text and show the warning; the flow continues in
                // onClickOk, onClickCancel or the dialog's cancel listener.
                case httpPrefix:
                    MyLog.e("handleResult", "这是一个http网页啦");
                    rawResult = result;
                    showWarningDialog();
                    break;
                case httpsPrefix:
                    MyLog.e("handleResult", "这是一个https网页啦");
                    rawResult = result;
                    showWarningDialog();
                    break;
                default:
                    // Passes false here, while onClickOk passes true for a confirmed web link.
                    UnKnownQRResultActivity.start(this, result, false);
                    break;
            }
        } else {
            // 显示无网络提示
            updateNetworkViews(false);
        }

    }

    private String getResultType(String result) {
        if (result.startsWith(userPrefix)) {
            return userPrefix;
        } else if (result.startsWith(groupPrefix)) {
            return groupPrefix;
        } else if (result.startsWith(httpPrefix)) {
            return httpPrefix;
        } else if (result.startsWith(httpsPrefix)) {
            return httpsPrefix;
        }

        return unknownType;
    }

    public void showWarningDialog() {
        // A new dialog is made on each call. Cancelling or pressing cancel resumes scanning, while
        // OK opens the unknown-result screen without resuming.
        primaryDialog = new PrimaryDialog(this);
        primaryDialog.setOnClickItemListener(this);
        primaryDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                resumeScanning();
                MyLog.e("onCancel", "取消dialog啦");
            }
        });
        primaryDialog.show();
        primaryDialog.setContent(getResources().getString(R.string.unknow_page_warning), -1,-1);
    }

    public void joinGroup(final String groupId) {

        // progress(true, 0) gives an indeterminate spinner that stays up until the worker thread
        // finishes.
        final MaterialDialog dialog = new MaterialDialog.Builder(this)
                .content(R.string.join_group)
                .progress(true, 0)
                .show();

        // The server calls block, so they run on a background thread, and all dialog, finish and
        // navigation work is posted back with runOnUiThread.
        new Thread(new Runnable() {
            public void run() {
                try {
                    EMGroupManager.getInstance().joinGroup(groupId);
                    // The group is fetched from the server after joining only to get the name
                    // shown in the chat title.
                    final String groupName = EMGroupManager.getInstance().getGroupFromServer(groupId).getGroupName();

                    runOnUiThread(new Runnable() {
                        public void run() {
                            dialog.dismiss();

                            // This screen is finished on both success and failure, so a failed
                            // join returns to the previous screen with a toast.
                            finish();

                            ChatActivity.startChat(QRCaptureActivity.this, groupId, -1, groupName, "", ChatActivity.CHAT_TYPE_GROUP);
                        }
                    });

                } catch (final EaseMobException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            dialog.dismiss();
                            finish();
                            Toast.makeText(QRCaptureActivity.this, getResources().getString(R.string.failed_to_join_group), Toast.LENGTH_SHORT).show();

                        }
                    });

                }
            }
        }).start();

    }

    /**
     * 打开相机驱动，初始化相关类，开启预览，初始化capture handler
     *
     * @param surfaceHolder the surface object which the camera will draw preview frames
     *                      into.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        // If opening the driver fails, the method returns without a handler, so nothing decodes
        // until a later resume succeeds.
        try {
            // 传入surfaceHolder， 打开相机驱动
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // Guards against a second handler when both resumeScanning and surfaceCreated reach this
        // during the same session.
        if (captureHandler == null) {
            captureHandler = new CaptureActivityHandler(this, decodeFormats, characterSet);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag ensures one initCamera call per surface lifetime; surfaceDestroyed clears it
        // for the next surface.
        if (!surfaceReady) {
            surfaceReady = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }

    public ViewfinderView getViewfinderView() {
        return mViewfinderView;
    }

    /**
     * Returns null while scanning is stopped.
     */
    public Handler getHandler() {
        return captureHandler;
    }

    public void drawViewfinder() {
        mViewfinderView.drawViewfinder();
    }

    private void initBeepSound() {
        if (playBeep && mediaPlayer == null) {
            // Makes the volume keys adjust the music stream, which is the stream the beep plays
            // on.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepCompletionListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                // The descriptor is closed once the player has taken its data source.
                file.close();
                mediaPlayer.setVolume(beepVolume, beepVolume);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // On failure the player is dropped, so playBeepAndVibrate skips the sound but
                // still vibrates.
                mediaPlayer = null;
            }
        }
    }

    private void playBeepAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(vibrateDuration);
        }
    }

    @Override
    public void onClickLeftIcon(View view) {
        finish();
    }

    @Override
    public void onClickRightIcon(View view) {
    /*
     * 启动图片选择
     */
        MultiImageSelectorActivity.start(this, imageRequestCode, 1, MultiImageSelectorActivity.MODE_SINGLE, true, false, picturePaths);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful reply from the image selector is handled; other results are ignored.
        if (resultCode == RESULT_OK && requestCode == imageRequestCode){



            // The dialog is cancelable. If the user dismisses it before the delayed task runs, the
            // isShowing checks below skip that task, so no hint appears and no result is routed.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("scanning");
            progressDialog.setCancelable(true);
            progressDialog.show();

            // 获取返回的图片列表
            picturePaths = data.getStringArrayListExtra("select_result");
            MyLog.e("onActivityResult", "PictureList is " + picturePaths.get(0));

            Result scanResult = null;

            // Only the first picked image is decoded, and the decoding runs here on the calling
            // thread.
            if ((picturePaths != null) && (picturePaths.size() > 0)) {
                scanResult = decodeImage(picturePaths.get(0));
            }


            if ((scanResult == null) || TextUtils.isEmpty(scanResult.getText())) {
                // 暂未发现二维码
                if ((progressDialog != null) && progressDialog.isShowing()) {

                    // If no code is found, after 3000 ms the dialog closes and the not-found hint
                    // and continue button appear, hiding the offline hint if it is showing.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();

                            if ((mQRNotFound != null) && (mBtnContinue != null)) {
                                if (mQRNotFound.getVisibility() == View.GONE) {
                                    if (mNetworkUnavailable.getVisibility() == View.VISIBLE) {
                                        mNetworkUnavailable.setVisibility(View.GONE);
                                        mCheckNetwork.setVisibility(View.GONE);
                                    }
                                    mQRNotFound.setVisibility(View.VISIBLE);
                                    mBtnContinue.setVisibility(View.VISIBLE);
                                }
                            }

                            MyLog.e("onActivityResult", "QR Code not found");
                        }
                    }, 3000);

                }
            } else {
                // Clears a not-found hint left over from an earlier pick before routing the new
                // result.
                if (mQRNotFound != null && mBtnContinue != null && mQRNotFound.getVisibility() == View.VISIBLE) {
                    mQRNotFound.setVisibility(View.GONE);
                    mBtnContinue.setVisibility(View.GONE);
                }

                final String resultString = scanResult.getText();
                if ((progressDialog != null) && progressDialog.isShowing()) {
                    // After 1000 ms the text is routed through handleResult, the same way as a
                    // camera result.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            handleResult(getResultType(resultString), resultString);
                        }
                    }, 1000);

                }
            }

            MyLog.e("onActivityResult", "Scan Result is " + scanResult);
        }

    }

    /**
     * Returns null for an empty path, a file that is no readable picture, or when no readable QR
     * code is found. Only the first picked image is passed in.
     */
    protected Result decodeImage(String picturePath) {
        Result result = null;

        if (!TextUtils.isEmpty(picturePath)) {
            Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();
            // Asks the reader to decode the code's bytes as UTF-8.
            hints.put(DecodeHintType.CHARACTER_SET, "utf-8"); //设置解码字符集

            // 对图片进行scale
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass reads only the image size into options; no pixels are loaded, so the
            // bitmap it returns is not used.
            options.inJustDecodeBounds = true;
            Bitmap scanBitmap = BitmapFactory.decodeFile(picturePath, options);
            options.inJustDecodeBounds = false;
            // The image is scaled so its height lands near 200 px: a 1000 px high image gives a
            // sample size of 5, and BitmapFactory rounds this down to a power of two (4). Heights
            // under 200, or an unreadable file reporting -1, give 0, which falls back to 1.
            int sampleSize = (int) (options.outHeight / (float) 200);
            options.inSampleSize = sampleSize > 0 ? sampleSize : 1;

            scanBitmap = BitmapFactory.decodeFile(picturePath, options);
            // A file that cannot be decoded as a picture ends here with null.
            if (scanBitmap == null) {
                return null;
            }

            // 将bitmap内容映射到长方形块中
            int rectWidth = scanBitmap.getWidth();
            int rectHeight = scanBitmap.getHeight();
            int[] pixels = new int[rectWidth * rectHeight];
            // Copies the pixels row by row into the array, using the bitmap width as the stride,
            // which is the layout RGBLuminanceSource reads.
            scanBitmap.getPixels(pixels, 0, rectWidth, 0, 0, rectWidth, rectHeight);

            // 创建 RGBLuminanceSource
            // RGBLuminanceSource是在图片处理中用来描述图片信息的一个类，一般需要传入参数 一维数组 pixels
            RGBLuminanceSource source = new RGBLuminanceSource(rectWidth, rectHeight, pixels);
            // BinaryBitmap是比特位图的二进制表示
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));  //获得比特位图

            // QRCodeReader reads only QR codes. A missing, damaged or malformed code raises one of
            // the caught exceptions, and the result then stays null.
            QRCodeReader reader = new QRCodeReader();
            try {
                MyLog.e("scan image ", "before return result");
                result = reader.decode(binaryBitmap, hints);

            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (NotFoundException e) {
                e.printStackTrace();
            } catch (ChecksumException e) {
                e.printStackTrace();
            } catch (FormatException e) {
                e.printStackTrace();
            }

        }

        return result;
    }


    private void updateNetworkViews(boolean isNetAvailable) {

        if (isNetAvailable) {
            // The null checks cover calls made after the view fields have been cleared.
            if (mNetworkUnavailable != null && mCheckNetwork != null) {
                mNetworkUnavailable.setVisibility(View.GONE);
                mCheckNetwork.setVisibility(View.GONE);
            }

        } else {
            if (mNetworkUnavailable != null && mCheckNetwork != null) {
                mNetworkUnavailable.setVisibility(View.VISIBLE);
                mCheckNetwork.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void onClickOk() {
        // Uses the link stored by handleResult, with true marking it as confirmed. Scanning is not
        // resumed here.
        UnKnownQRResultActivity.start(this, rawResult, true);
        MyLog.e("onClickOk--------》", "点击OK啦");
    }

    @Override
    public void onClickCancel() {
        resumeScanning();
    }

    @OnClick(R.id.tap_to_continue)
    public void onContinueClicked() {
        // Only hides the not-found hint and button; the camera is left as it is.
        if ((mBtnContinue != null) && (mQRNotFound != null)) {
            mBtnContinue.setVisibility(View.GONE);
            mQRNotFound.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.qr_code_not_found)
    public void onNotFoundClicked() {
        // Has the same effect as the continue button, so tapping either the hint or the button
        // hides both.
        if ((mBtnContinue != null) && (mQRNotFound != null)) {
            mBtnContinue.setVisibility(View.GONE);
            mQRNotFound.setVisibility(View.GONE);
        }
    }


    /**
     * An inner class, so it writes the activity's connectivity fields and calls its methods
     * directly.
     */
    class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

            if ((activeNetworkInfo != null) && (activeNetworkInfo.isAvailable())) {

                updateNetworkViews(true);
                // Restarts scanning on every broadcast that reports a network, which also recovers
                // from handleResult stopping the camera while offline.
                resumeScanning();
            } else {
                updateNetworkViews(false);
            }
        }
    }


}
