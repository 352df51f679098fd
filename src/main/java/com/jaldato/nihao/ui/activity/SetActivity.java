/*
 * Runs the settings screen: each row opens another screen, shares the app, opens the store page,
 * or signs the user out. onCreate routes the clicks of seven views to onClick, wires the toolbar's
 * left icon to finish, and prepares shareUtils, which the share dialog's callbacks later use.
 * Sign-out asks for confirmation first, and only the positive button acts.
 */
package com.jaldato.nihao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.easemob.chat.EMChatManager;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.utils.ActivityCollector;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.ShareDialog;
import com.jaldato.nihao.utils.UmengShareUtils;
import com.jaldato.nihao.utils.UserPreferences;

public class SetActivity extends BaseActivity implements View.OnClickListener, ShareDialog.OnShareClickListener {

    /**
     * Set in setupShare during onCreate; onWeixinShare and onMomentsShare rely on it being
     * non-null.
     */
    UmengShareUtils shareUtils;

    @InjectView(R.id.notifications)
    TextView tvNotifications;
    @InjectView(R.id.feedback_tv)
    TextView tvFeedback;
    @InjectView(R.id.about_nihao_tv)
    TextView tvAbout;
    @InjectView(R.id.user_guide_tv)
    TextView tvUserGuide;
    @InjectView(R.id.share_tv)
    TextView tvShare;
    @InjectView(R.id.rate_us_tv)
    TextView tvRateUsTv;

    @InjectView(R.id.toolbar)
    DefaultTitleView mToolBar;
    @InjectView(R.id.sign_out_bn)
    Button btSignOut;
    @InjectView(R.id.sign_delete_account)
    TextView tvDeleteAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        // The delete-account view is not in this list; its click reaches onClickDeleteAccount
        // through the injected listener instead.
        tvNotifications.setOnClickListener(this);
        tvFeedback.setOnClickListener(this);
        tvAbout.setOnClickListener(this);
        tvUserGuide.setOnClickListener(this);
        btSignOut.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        tvRateUsTv.setOnClickListener(this);
        mToolBar.setOnClickIconListener(new DefaultTitleView.OnClickIconListener() {
            @Override
            public void onClickLeftIcon(View v) {
                finish();
            }
            @Override
            public void onClickRightIcon(View v) {

            }
        });

        // The fixed title, message and link are passed to shareUtils before any share callback can
        // run.
        setupShare("@NiHao - Share", "NiHao\nYou Life in China", "http://www.app.example");
    }

    private void setupShare(String title, String content, String targetUrl) {
        shareUtils = new UmengShareUtils(this);
        shareUtils.setTitle(title);
        shareUtils.setContent(content);
        shareUtils.setTargetUrl(targetUrl);
        shareUtils.shareToWeChatAll();
    }

    /**
     * Starts the screen with an empty Bundle, so no extras are passed.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SetActivity.class);
        Bundle args = new Bundle();
        intent.putExtras(args);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.notifications:
                NotificationsSetActivity.startNotificationsSet(this);
                break;
            case R.id.feedback_tv:
                FeekbackActivity.start(this);
                break;
            case R.id.about_nihao_tv:
                AboutActivity.start(this);
                break;
            case R.id.user_guide_tv:
                UserGuideActivity.start(this);
                break;
            case R.id.sign_out_bn:
                new MaterialDialog.Builder(this)
                        .title(R.string.log_out_dialog_title)
                        .content(R.string.log_out_dialog_content)
                        .positiveText(R.string.yes)
                        .negativeText(R.string.no)
                        .callback(new MaterialDialog.ButtonCallback() {
                            // Order on confirm: stored preferences are cleared, the chat session
                            // is logged out, collected activities are finished, and
                            // EntranceChooseActivity is started from this activity last; the
                            // negative button only closes the dialog.
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                new UserPreferences().clearAll();
                                EMChatManager.getInstance().logout();
                                ActivityCollector.finishAll();
                                EntranceChooseActivity.start(SetActivity.this);
                            }
                        }).show();
                break;
            case R.id.share_tv:
                ShareDialog dialog = new ShareDialog(this);
                dialog.setShareClickListener(this);
                // The discover option is hidden, matching the empty onDiscoverShare; the other two
                // choices call back onWeixinShare and onMomentsShare.
                dialog.hiddenDiscoverShare();
                dialog.show();
                break;
            case R.id.rate_us_tv:
                try {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // NEW_TASK opens the store in its own task rather than on top of this one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onWeixinShare() {
        shareUtils.shareToWeChatSession();
    }

    @Override
    public void onMomentsShare() {
        shareUtils.shareToWeChatCircle();
    }

    @Override
    public void onDiscoverShare() {

    }


    @OnClick(R.id.sign_delete_account)
   public void onClickDeleteAccount(){

    }

}
