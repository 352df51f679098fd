/*
 * Splash screen that waits 500 ms and then either goes straight on or shows an ad with a
 * skip-button countdown. Which path it takes depends on first install and a stored ad index. A
 * presenter fetches a new ad index and stores it for later launches. Its encryption callbacks
 * schedule the step again. A background thread posts countdown values to a main-thread Handler,
 * which swaps skip images and moves on at -1. enterNextScreen picks the next activity from saved
 * login state and closes the splash. liveActivity and countingDown guard against work after
 * onDestroy.
 */
package com.jaldato.nihao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.BaseBean;
import com.jaldato.nihao.bean.gson.WelcomeBean;
import com.jaldato.nihao.presenter.WelcomePresenter;
import com.jaldato.nihao.presenter.impl.WelcomePresenterImpl;
import com.jaldato.nihao.utils.InstalledPreferences;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.utils.Utils;
import com.jaldato.nihao.view.WelcomeView;
import com.umeng.analytics.MobclickAgent;

import java.util.Locale;

public class WelcomeActivity extends BaseActivity implements WelcomeView {
    private static final String TAG = "WelcomeActivity";
    @InjectView(R.id.welcome_bg)
    ImageView mImgDisplay;
    @InjectView(R.id.skip_button)
    ImageView mBtnSkip;
    private UserPreferences userPrefs;
    private InstalledPreferences installedPrefs;
    /**
     * Read from preferences in onCreate. Only value 1 shows an ad, because scheduleNextStep
     * requires 0 < adIndex <= adImages.length - 1.
     */
    int adIndex;
    /**
     * Entry 0 is never displayed, since index 0 means no ad.
     */
    int[] adImages = new int[] {
            0,
            R.mipmap.ad_iamge_0
    };

    private WelcomePresenter presenter;

    /**
     * Indexed by the countdown value: 2, 1 and 0 pick skip_3, skip_2 and skip_1.
     */
    int[] skipImages = {
            R.mipmap.skip_1,
            R.mipmap.skip_2,
            R.mipmap.skip_3
    };
    /**
     * Read by the countdown thread and written on the main thread; clearing it ends the
     * CountdownRunnable loop.
     */
    boolean countingDown = false;
    private int countdown;
    private final int defaultCountdown = 2;
    /**
     * Receives countdown values on the main thread: 0 or more shows the matching skip image, and
     * -1 ends the countdown and moves on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            MyLog.e(TAG,"handleMessage------>");
            // Drops messages that arrive after onDestroy has cleared liveActivity.
            if (liveActivity == null) return;
            int place = msg.what;
            mBtnSkip.setVisibility(View.VISIBLE);
            if (place > -1) {
                mBtnSkip.setImageResource(skipImages[place]);
            } else {
                countingDown = false;
                enterNextScreen();
            }
        }
    };

    /**
     * Non-null only between onCreate and onDestroy; callbacks check it to skip work on a destroyed
     * screen.
     */
    private WelcomeActivity liveActivity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the launcher starts this activity again on top of an existing task, it closes at once
        // instead of replaying the splash.
        if (!isTaskRoot()) {
            MyLog.e(TAG, "Not TaskRoot，finish ! ");
            Intent intent = getIntent();
            final String intentAction = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction != null &&
                    intentAction.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }

        setContentView(R.layout.activity_welcome);
        liveActivity = this;
        MobclickAgent.openActivityDurationTrack(false);

        installedPrefs = new InstalledPreferences();
        presenter = new WelcomePresenterImpl(this);
        // The stored index is read before the presenter fetches a new one, so a fetched value
        // takes effect only on a later launch.
        adIndex = installedPrefs.getAdIndex();
        presenter.getWelcomeAdIndex();

        Utils.setLocale(this, Locale.ENGLISH);
        userPrefs = new UserPreferences();
        // The encryption-initialization callbacks also call this.
        scheduleNextStep(installedPrefs.isFirstLogin());

        MyLog.e(TAG,"上次获取的下标是 " + adIndex);
        MyLog.e(TAG, "IMEI IS " + Utils.getDeviceId2());
    }

    /**
     * After 500 ms, a first install goes straight on. An index in range shows the ad with its
     * countdown, and anything else goes straight on.
     */
    private void scheduleNextStep(final boolean firstLogin) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (firstLogin) {
                    MyLog.e(TAG,"首次安装 直接skip to next");
                    enterNextScreen();
                } else if (adIndex > 0 && adIndex <= adImages.length - 1) {
                    MyLog.e(TAG,"loading ads");
                    showAdAndCountdown();
                }else{
                    enterNextScreen();
                }
            }
        }, 500);
    }

    /**
     * The thread posts 2, 1, 0 and -1 about one second apart. With defaultCountdown 2, the ad
     * stays for roughly three seconds unless skipped.
     */
    final void showAdAndCountdown() {
        mImgDisplay.setImageResource(adImages[adIndex]);
        countingDown = true;
        countdown = defaultCountdown;
        new Thread(new CountdownRunnable()).start();
    }

    class CountdownRunnable implements Runnable {

        @Override
        public void run() {
            while (countingDown) {
                // Post-decrement sends the current value and then lowers it, so the handler sees 2
                // first.
                handler.sendEmptyMessage(countdown--);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Routes by saved login state and then closes the splash. With no password, a first login
     * clears the flag and opens the guide; otherwise it opens the entrance chooser. A password
     * with getUserComplete 0 opens the entrance chooser, and anything else opens the main screen.
     */
    final void enterNextScreen() {
        if (TextUtils.isEmpty(userPrefs.getPassword())) {
            if (installedPrefs.isFirstLogin()) {
                installedPrefs.setFirstLogin(false);
                GuidancePageActivity.start(this);
            } else {
                EntranceChooseActivity.start(this);
            }
        }else if(userPrefs.getUserComplete()==0){
            EntranceChooseActivity.start(this);
        } else {
            MainActivity.start4(this);
        }
        finish();
    }

    @OnClick(R.id.skip_button)
    public void onSkipClick() {
        MyLog.e(TAG, "onClickSkip------>" + mBtnSkip.getWidth() + "\n" + mBtnSkip.getHeight());
        // Stops the countdown thread and drops pending messages and the delayed step before moving
        // on.
        countingDown = false;
        handler.removeCallbacksAndMessages(null);
        enterNextScreen();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        final String intentAction = intent.getAction();
        String linkUrl = intent.getDataString();
        if (Intent.ACTION_VIEW.equals(intentAction) && linkUrl != null) {
            linkUrl.substring(linkUrl.lastIndexOf("/")+1);
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing liveActivity, the flag and the handler queue keeps the countdown and the
        // delayed step from opening another screen after destruction.
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
        liveActivity = null;
        countingDown = false;
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored on the splash screen.
    }

    @Override
    public void onGetAdIndexSuccess(WelcomeBean welcomeBean) {
        // Persists the fetched index for the next launch. A value that is not an integer is logged
        // and the old index is kept.
        if (liveActivity != null) {
            try {
                MyLog.e(TAG,"onGetAdIndexSuccess,Ad Index is " + welcomeBean.getResult().getCinfo_value());
                installedPrefs.setAdIndex(Integer.parseInt(welcomeBean.getResult().getCinfo_value()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                MyLog.e("onGetAdIndexSuccess","NumberFormatException occurs");
            }
            MyLog.e("onGetAdIndexSuccess","current thread is " + Thread.currentThread());
        }

    }

    @Override
    public void onGetAdIndexFailed() {
        MyLog.e(TAG,"onGetAdIndexFailed");
    }

    @Override
    public void onInitializeEncryptionSuccess(BaseBean baseBean) {
        if (liveActivity != null) {
            scheduleNextStep(installedPrefs.isFirstLogin());
        }
    }

    @Override
    public void onInitializeEncryptionFailure() {
        if (liveActivity != null) {
            scheduleNextStep(installedPrefs.isFirstLogin());
        }
    }
}
