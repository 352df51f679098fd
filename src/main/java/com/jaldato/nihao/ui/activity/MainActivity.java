package com.jaldato.nihao.ui.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.easemob.EMConnectionListener;
import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.jaldato.library.shine.views.BGABadgeRadioButton;
import com.jaldato.library.subscaleview.utils.BitmapFileUtils;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.AppUpdateBean;
import com.jaldato.nihao.bean.gson.BusinessDetailsBean;
import com.jaldato.nihao.bean.gson.NoReadMsgBean;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.OkHttpDownloadAsyncTask;
import com.jaldato.nihao.http.ProgressCallback;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.presenter.NoReadMessagePresenter;
import com.jaldato.nihao.presenter.impl.NoReadMessagePresenterImpl;
import com.jaldato.nihao.ui.fragment.BaseFragment;
import com.jaldato.nihao.ui.fragment.ContactFragment;
import com.jaldato.nihao.ui.fragment.HomeFragmentRevision;
import com.jaldato.nihao.ui.fragment.HomeStatusFragment;
import com.jaldato.nihao.ui.fragment.ListingFragment;
import com.jaldato.nihao.ui.fragment.MessageFragment;
import com.jaldato.nihao.ui.fragment.PersonalFragment;
import com.jaldato.nihao.ui.utils.ActivityCollector;
import com.jaldato.nihao.ui.utils.OnUnreadMsgCountListener;
import com.jaldato.nihao.ui.view.guide.GuideManage;
import com.jaldato.nihao.ui.view.statusview.CustomToast;
import com.jaldato.nihao.utils.AMapLocation;
import com.jaldato.nihao.utils.GuidePreferences;
import com.jaldato.nihao.utils.InstalledPreferences;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.utils.Utils;
import com.jaldato.nihao.view.NoReadMessageView;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengRegistrar;
import com.umeng.message.entity.UMessage;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;

import me.leolin.shortcutbadger.ShortcutBadger;

import timber.log.Timber;

/**
 * Main Activity
 *
 */
public class MainActivity extends BaseActivity
        implements ContactFragment.OnAddFriendsListener, PersonalFragment.OnNewDynamicLookedListener,
        OnUnreadMsgCountListener, AMapLocation.OnLocationListener,NoReadMessageView
{
    public static MainActivity instance;

    private static final String     CURRENT_TAG_KEY = "com.jaldato.nihao.currentTag";
    private static final String     TAG_HOME        = Utils.getStringById(R.string.main_bar_home);
    private static final String     TAG_MESSAGE     = Utils.getStringById(R.string.main_bar_massage);
    private static final String     TAG_LISTING     = Utils.getStringById(R.string.main_bar_listing);
    private static final String     TAG_CONTACT     = Utils.getStringById(R.string.main_bar_contact);
    private static final String     TAG_ME          = Utils.getStringById(R.string.main_bar_me);
    @InjectViews({R.id.main_bar_home_tv, R.id.main_bar_massage_tv, R.id.main_bar_listing_tv, R.id.main_bar_contact_tv,
                  R.id.main_bar_me_tv})
    TextView[] bottomButtons;
    private String               currentTag;
    @InjectView(R.id.main_bar_me_red_tv) TextView mBarMeRed;
    private PushAgent              pushAgent;

    private BroadcastReceiver newMessageReceiver;

    private NoReadMessagePresenter noReadMessagePresenter;

    Map<String,Integer> pushData;

    boolean fromPushClick= false;

    private GuideManage              guideManage;
    private GuidePreferences         guidePreferences;
    private AMapLocation             aMapLocation;
    private InstalledPreferences     installedPreferences;
    @Override protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        instance = this;
        setTrackSplashScreen(false);

        installedPreferences=new InstalledPreferences();
        aMapLocation=new AMapLocation();
        String tab = TAG_HOME;
        noReadMessagePresenter=new NoReadMessagePresenterImpl(this);
        hideAllFragments();
        if (savedInstanceState != null)
        {
            currentTag = null;
            tab = savedInstanceState.getString(CURRENT_TAG_KEY, TAG_HOME);
        } else
        { addPersonalFragment(); }
        showTab(tab);
        updateTabSelection(tab);
        refreshUnreadBadge();
        showAddIconDialog();


        connectionListener = new MyConnectionListener();
        EMChatManager.getInstance().addConnectionListener(connectionListener);

        newMessageReceiver = new NewMessageFromMainBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
        intentFilter.setPriority(4);
        registerReceiver(newMessageReceiver, intentFilter);
        pushAgent = PushAgent.getInstance(this);
        pushAgent.setDebugMode(true);
        pushAgent.onAppStart();
        pushAgent.enable();

        pushData = new HashMap();
        PushAgent.getInstance(this).setMessageHandler(new UmengMessageHandler()
        {

            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg)
            {
                new Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        fromPushClick=true;
                        UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
                        for(Map.Entry<String,String>  entry: msg.extra.entrySet()){
                            String key = entry.getKey();
                            String value = entry.getValue();
                            pushData.put(key,Integer.valueOf(value));
                        }
                        updatePushBadges(pushData);

                    }
                });
            }
        });
        String s = UmengRegistrar.getRegistrationId(this);
        UserPreferences preferences=new UserPreferences();
        preferences.setDeviceTokens(s);
        MyLog.logInfo("device_token", "device_token==" + s);

        aMapLocation.requestLocation(this,false);

        MyLog.logInfo("s_tag", "s_tag==" + getDeviceInfo(this) );
        guidePreferences = new GuidePreferences();
        checkAppUpdate();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if(!fromPushClick)
            noReadMessagePresenter.getNoReadMsg();
        else
            fromPushClick=false;
    }

    private  void   updatePushBadges(Map<String,Integer> pushBadgesData){
        PersonalFragment fragment = (PersonalFragment) getSupportFragmentManager().findFragmentByTag(TAG_ME);
        if(fragment!=null)
        {
            if(!pushBadgesData.isEmpty()) {

                if(pushBadgesData.get("pushType")==1)
                fragment.addNewNotifications(pushBadgesData.get("praiseNum"),0, 0, 0);
                else if(pushBadgesData.get("pushType")==2)
                    fragment.addNewNotifications(0, pushBadgesData.get("praiseNum"), 0, 0);
                else if(pushBadgesData.get("pushType")==3)
                    fragment.addNewNotifications(0,0,pushBadgesData.get("commentNum"),0);

                if(mBarMeRed!=null)
                     mBarMeRed.setVisibility(View.VISIBLE);
            }
        }
        pushData.clear();

    }

    private void addPersonalFragment()
    {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        PersonalFragment personalFragment = (PersonalFragment) createFragment(TAG_ME);
        personalFragment.setOnNewDynamicLookedListener(this);
        transaction.add(R.id.content_container, personalFragment, TAG_ME);

        transaction.commit();
    }


    /**
     * 获取设备信息
     *
     * @param context
     *            ：上下文
     * @return 包含 mac 和 device_id 的 JSON 字符串，出错时返回 null
     */
    public static String getDeviceInfo(Context context)
    {
        try
        {
            org.json.JSONObject json = new org.json.JSONObject();
            android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) context
                                                                                                     .getSystemService(Context.TELEPHONY_SERVICE);

            WifiManager wifi = (WifiManager) context
                                                       .getSystemService(Context.WIFI_SERVICE);

            WifiInfo info = wifi.getConnectionInfo();
            String mac = info.getMacAddress();

            json.put("mac", mac);

            String device_id = null;

            device_id = tm.getDeviceId();

            if (TextUtils.isEmpty(device_id))
            {
                device_id = mac;
            }
            if (TextUtils.isEmpty(device_id))
            {
                device_id = android.provider.Settings.Secure.getString(
                                                                              context.getContentResolver(),
                                                                              android.provider.Settings.Secure.ANDROID_ID);
            }

            json.put("device_id", device_id);

            return json.toString();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    private void checkAppUpdate()
    {
       RequestParams params = new RequestParams();
       params.setBaseUrl("http://203.0.113.10/app_android_update.json");
        OkHttpClientManager.getParamsAsync(params, this, AppUpdateBean.class, new OkHttpClientManager.Callback()
        {
            @Override public void onResponse(final Object response)
            { handleUpdate((AppUpdateBean) response); }

            @Override public void onFailure()
            {
            }


            private void handleUpdate(final AppUpdateBean appInfoBean)
            {
                try{
                    int verCode = Utils.getAppVersionCode();
                    if (verCode == 0) {
                        return;
                    }
                    int latestVersion = Integer.valueOf(appInfoBean.getLatestVersion());
                    if (latestVersion > verCode) {
                        Timber.d("检测到新版本更新链接为:%s", appInfoBean.getUrl());

                        new MaterialDialog.Builder(MainActivity.this)
                                .title("Update")
                                .content("A new version is available. Download it now.")
                                .positiveText("Download")
                                .negativeText("Cancel")
                                .callback(new MaterialDialog.ButtonCallback() {
                                    @Override
                                    public void onPositive(MaterialDialog dialog) {
                                        final MaterialDialog progressDialog = new MaterialDialog.Builder(MainActivity.this)
                                                .title("Download")
                                                .content("Please wait...")
                                                .progress(false, 100, true)
                                                .show();
                                        progressDialog.setCanceledOnTouchOutside(false);

                                        OkHttpDownloadAsyncTask okHttpDownloadAsyncTask = new OkHttpDownloadAsyncTask(new ProgressCallback() {
                                            @Override
                                            public void onSuccess(String str) {
                                                if (progressDialog != null) {
                                                    progressDialog.dismiss();
                                                    File apkFile = new File(str);
                                                    if (isSignedAsThisApp(apkFile)) {
                                                        Utils.installApk(MainActivity.this, apkFile);
                                                    } else {
                                                        apkFile.delete();
                                                        UserPreferences.ToastHelper.showToast("Download failed");
                                                    }

                                                }
                                            }

                                            @Override
                                            public void onFailure() {
                                                if (progressDialog != null) {
                                                    progressDialog.dismiss();
                                                }
                                                UserPreferences.ToastHelper.showToast("Download failed");
                                            }

                                        }, progressDialog);

                                        //升级包放到下载目录中
                                        String destFileDir = BitmapFileUtils.getRootPath()
                                                + Environment.DIRECTORY_DOWNLOADS + "/NiHao/" + "nihao_android" + "_" + appInfoBean.getLatestVersion() + ".apk";
                                        okHttpDownloadAsyncTask.execute(appInfoBean.getUrl(), destFileDir);

                                    }
                                })
                                .show();
                    }
                }catch (Exception es){
                    es.printStackTrace();
                    MyLog.logError("updateApp response", "catch exception " + es.toString());
                }

            }

        });
    }

    private boolean isSignedAsThisApp(File apkFile)
    {
        try
        {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !getPackageName().equals(archive.packageName))
                return false;
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0)
                return false;
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
    }

    private void refreshUnreadBadge()
    {
        int unreadCount = EMChatManager.getInstance().getUnreadMsgsCount();
        if (unreadCount > 0)
        {
            ((BGABadgeRadioButton) bottomButtons[1]).showTextBadge(String.valueOf(unreadCount));
            ShortcutBadger.applyCount(this,unreadCount);
        } else
        {
            ((BGABadgeRadioButton) bottomButtons[1]).hiddenBadge();
            ShortcutBadger.removeCount(this);
        }
    }

    private void updateTabSelection(String tag)
    {
        for (int i = 0; i < bottomButtons.length; i++)
        {
            bottomButtons[i].setSelected(false);
            bottomButtons[i].setTextColor(getResources().getColor(R.color.main_bar_text_color));
        }

        int buttonIndex = 0;
        if (TextUtils.equals(tag, TAG_HOME))
            buttonIndex = 0;
        else if (TextUtils.equals(tag, TAG_MESSAGE))
            buttonIndex = 1;
        else if (TextUtils.equals(tag, TAG_LISTING))
            buttonIndex = 2;
        else if (TextUtils.equals(tag, TAG_CONTACT))
            buttonIndex = 3;
        else if (TextUtils.equals(tag, TAG_ME))
            buttonIndex = 4;

        bottomButtons[buttonIndex].setSelected(true);
        bottomButtons[buttonIndex].setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    private void showTab(String tab)
    {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (!hidePreviousTab(transaction, tab))
        {
            Fragment fragment = fragmentManager.findFragmentByTag(tab);
            if (fragment == null)
                transaction.add(R.id.content_container, createFragment(tab), tab);
            else
                transaction.show(fragment);

            transaction.commit();
        }
    }

    /**
     * return true, 如果用户选择相同的tab
     */
    private boolean hidePreviousTab(final FragmentTransaction transaction, final String tag)
    {
        boolean preHides;
        if (tag.equals(currentTag))
        {
            preHides = true;
        } else
        {
            preHides = false;

            if (TextUtils.isEmpty(currentTag))
                currentTag = tag;
            else
            {
                FragmentManager fragmentManager = getSupportFragmentManager();
                Fragment fragment = fragmentManager.findFragmentByTag(currentTag);
                if (fragment != null && !fragment.isHidden())
                    transaction.hide(fragment);
                currentTag = tag;
            }
        }

        return preHides;
    }


    public Fragment createFragment(String tab)
    {
        BaseFragment baseFragment = null;
        if (TextUtils.equals(tab, TAG_HOME))
        {
            baseFragment = HomeFragmentRevision.newInstance(HomeStatusFragment.TYPE_HOME);
        } else if (TextUtils.equals(tab, TAG_MESSAGE))
        { baseFragment = new MessageFragment(); } else if (TextUtils.equals(tab, TAG_LISTING))
        { baseFragment = new ListingFragment(); } else if (TextUtils.equals(tab, TAG_CONTACT))
        { baseFragment = new ContactFragment(); } else if (TextUtils.equals(tab, TAG_ME))
        { baseFragment = new PersonalFragment(); }

        return baseFragment;
    }

    @OnClick({R.id.main_bar_home_tv, R.id.main_bar_massage_tv, R.id.main_bar_listing_tv, R.id.main_bar_contact_tv,
              R.id.main_bar_rl})
    public void onClick(final View v)
    {
        switch (v.getId())
        {
            case R.id.main_bar_home_tv:
                showTab(TAG_HOME);
                updateTabSelection(TAG_HOME);
                break;
            case R.id.main_bar_massage_tv:
                showTab(TAG_MESSAGE);
                updateTabSelection(TAG_MESSAGE);
                break;
            case R.id.main_bar_listing_tv:
                showTab(TAG_LISTING);
                updateTabSelection(TAG_LISTING);
                break;
            case R.id.main_bar_contact_tv:
                showTab(TAG_CONTACT);
                updateTabSelection(TAG_CONTACT);
                break;
            case R.id.main_bar_rl:
                showTab(TAG_ME);
                updateTabSelection(TAG_ME);
                break;
            default:
                break;
        }
    }

    private void uploadCoordinates(double lng, double lat)
    {
        RequestParams requestParams = new RequestParams();
        requestParams.setPath("customer/updateCoordinates.shtml");
        requestParams.putParam("ci_id", UserPreferences.getCurrentUserId());
        if (lat != -1) { requestParams.putParam("ci_gpslat", lat); }
        if (lng != -1) { requestParams.putParam("ci_gpslong", lng); }
        UserPreferences userPreferences = new UserPreferences();
        requestParams.putParam("ci_device_tokens",userPreferences.getDeviceTokens());
        requestParams.putParam("platform",String.valueOf(0));
        int random=new Random().nextInt(1000);
        requestParams.putParam("random",random);
        OkHttpClientManager.postParamsAsync(requestParams, this, BusinessDetailsBean.class,
                                            new OkHttpClientManager.Callback()
        {
            @Override public void onResponse(Object response)
            { handleDetails((BusinessDetailsBean) response); }

            @Override public void onFailure()
            {
            }

            private void handleDetails(BusinessDetailsBean response)
            {
            }
        });
    }


    private void showGuideIfNeeded()
    {
        if (TextUtils.equals(currentTag, TAG_HOME) && guidePreferences.isHomeGuideShown() && guideManage == null)
        {
            guideManage = new GuideManage(MainActivity.this).setGuide(R.mipmap.img_guide_post, R.mipmap.img_guide_ask,
                                                                      R.mipmap.img_guide_translate).show();
            guidePreferences.setHomeGuideShown(false);
        }
    }

    public static void start4(Context context)
    {
        Intent starter = new Intent(context, MainActivity.class);
        context.startActivity(starter);
    }

    @Override public void onUnreadMsgChange()
    { refreshUnreadBadge(); }

    @Override protected void onDestroy()
    {
        instance = null;
        super.onDestroy();
        if (connectionListener != null)
            EMChatManager.getInstance().removeConnectionListener(connectionListener);
        if (newMessageReceiver != null)
            unregisterReceiver(newMessageReceiver);
        OkHttpClientManager.cancelRequest(this);
    }

    @Override protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putString(CURRENT_TAG_KEY, currentTag);
    }

    private void hideAllFragments()
    {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_HOME);
        if (fragment != null && !fragment.isHidden())
            transaction.hide(fragment);

        fragment = getSupportFragmentManager().findFragmentByTag(TAG_MESSAGE);
        if (fragment != null && !fragment.isHidden())
            transaction.hide(fragment);

        fragment = getSupportFragmentManager().findFragmentByTag(TAG_LISTING);
        if (fragment != null && !fragment.isHidden())
            transaction.hide(fragment);

        fragment = getSupportFragmentManager().findFragmentByTag(TAG_CONTACT);
        if (fragment != null && !fragment.isHidden())
            transaction.hide(fragment);

        fragment = getSupportFragmentManager().findFragmentByTag(TAG_ME);
        if (fragment != null && !fragment.isHidden())
            transaction.hide(fragment);
        transaction.commit();
    }

    @Override public void addFriend(int count)
    {
        PersonalFragment fragment = (PersonalFragment) getSupportFragmentManager().findFragmentByTag(TAG_ME);
        if(fragment!=null)
        { fragment.addFollowing(count); }
    }


    @Override
    public void getNoReadMsgSuccess(NoReadMsgBean response)
    {
        if(instance==null)
         return;
        if(!fromPushClick) {
            fromPushClick=false;
            PersonalFragment fragment = (PersonalFragment) getSupportFragmentManager().findFragmentByTag(TAG_ME);
            if (fragment != null && response != null) {
                int follow=response.getResult().getFollowCount();
                int praise=response.getResult().getDynamicPraiseCount();
                int comment=response.getResult().getDynamicCommentCount();
                if(comment>0||praise>0||follow>0)
                {
                    if(mBarMeRed!=null)
                        mBarMeRed.setVisibility(View.VISIBLE);
                }
                else
                {
                    if(mBarMeRed!=null)
                        mBarMeRed.setVisibility(View.GONE);

                }
                fragment.addNewNotifications(response.getResult().getFollowCount(), response.getResult().getDynamicPraiseCount(), response.getResult().getDynamicCommentCount(), 0);

            }
        }
    }

    @Override
    public void getNoReadMsgError()
    {
        if(instance==null)
            return;

    }

    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void newDynamicLooked()
    {
        if(mBarMeRed!=null)
        {
            if(mBarMeRed.getVisibility()==View.VISIBLE)
            {
                mBarMeRed.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onLocationSuccess(String address, double lng, double lat)
    {

        uploadCoordinates(lng, lat);
    }

    @Override
    public void onLocationError()
    {
        uploadCoordinates(-1,-1);

    }

    private void showAddIconDialog() {
        // 添加快捷方式的条件。
        // 1.还没有快捷方式。2.之前没有询问过。
        if (! shortcutExists() &&  ! installedPreferences.isDesktopIconCreated()) {
            // 标记为已经询问过：
            installedPreferences.setDesktopIconCreated( true);
            // 弹出提示框询问是否需要添加。
            new MaterialDialog.Builder(this)
                    .content(R.string.add_icon_str)
                    .positiveText(R.string.yes).negativeText(R.string.no)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction
                                which) {
                            addDesktopShortcut();
                        }
                    }).show();
        }
    }

    final void addDesktopShortcut() {
        Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(this,
                R.mipmap.ic_launcher);
        // 创建快捷方式的Intent
        Intent shortcutIntent = new Intent();
        shortcutIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, Utils.getStringById(R.string.app_name));
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);

        Intent intent1 = new Intent();
        intent1.setAction(Intent.ACTION_MAIN);
        intent1.addCategory(Intent.CATEGORY_LAUNCHER);
        intent1.setComponent(new ComponentName(this, WelcomeActivity.class));

        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent1);
        sendBroadcast(shortcutIntent);

        CustomToast.makeText(this, "Added to the desktop", 2000, R.mipmap.icon_yes).show();
    }

    /**
     * 判断快捷方式是否已经存在
     */
    private boolean shortcutExists() {
        boolean hasInstalled = false;
        String AUTHORITY="com.android.launcher2.settings";
        Uri CONTENT_URI = Uri.parse("content://" +AUTHORITY + "/favorites");
        String title = Utils.getStringById(R.string.app_name);
        Cursor cursor = getContentResolver().query(CONTENT_URI, null, "title=?",
                new String[]{title}, null);
        try {
            if (cursor != null &&  cursor.moveToNext())
                hasInstalled = true;
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return hasInstalled;
    }







    // 实现EMConnectionListener接口
    private MyConnectionListener connectionListener = null;

    public class MyConnectionListener implements EMConnectionListener
    {

        @Override public void onConnected()
        {
            // 连接成功后从服务器同步群组，并加载群组和会话
            new Thread(new Runnable()
            {
                @Override public void run()
                {
                    MyLog.logDebug("chat", "//链接成功");
                    HXSDKHelper.getInstance().notifyForRecevingEvents();
                    try
                    { EMGroupManager.getInstance().getGroupsFromServer(); } catch (EaseMobException e)
                    { e.printStackTrace(); }
                    EMGroupManager.getInstance().loadAllGroups();
                    EMChatManager.getInstance().loadAllConversations();
                }

            }).start();
        }

        @Override public void onDisconnected(final int error)
        {
            runOnUiThread(new Runnable()
            {
                @Override public void run()
                {
                    Timber.e("环信链接失败");
                    // 账号在其他地方登录时：清除登录信息并提示重新登录
                    if ((error == -1023 || error == -1014))
                    {
                        new UserPreferences().clearAll();
                        EMChatManager.getInstance().logout();
                        new MaterialDialog.Builder(MainActivity.this).title("Prompt")
                                                               .content("your login account has been in other places")
                                                               .positiveText("ok")
                                                               .callback(new MaterialDialog.ButtonCallback()
                                                               {
                                                                   @Override public void onPositive(
                                                                           final MaterialDialog dialog)
                                                                   {
                                                                       ActivityCollector.finishAll();
                                                                       LoginActivity.start(MainActivity.this);
                                                                   }
                                                               }).show()
                                                               .setCanceledOnTouchOutside(false);

                    }
                }
            });
        }
    }
    private class NewMessageFromMainBroadcastReceiver extends BroadcastReceiver
    {

        @Override public void onReceive(final Context context, final Intent intent)
        {
            refreshUnreadBadge();
        }
    }
}
