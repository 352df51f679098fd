/*
 * Hub screen for adding friends, where each entry row opens another screen and the follows
 * reported back by those screens are summed. Row clicks are routed through onClick. Results from
 * the follow and contact-import screens arrive in onActivityResult and raise followCount. Both the
 * back key and the toolbar's left icon put that total in a result intent under the key
 * followCount, then finish.
 */
package com.jaldato.nihao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.fragment.ContactFragment;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class AddFriendsActivity extends BaseActivity implements View.OnClickListener, DefaultTitleView.OnClickIconListener {
    @InjectView(R.id.search_tv)
    TextView mTvSearch;
    @InjectView(R.id.sweep_tv)
    TextView mTvSweep;
    @InjectView(R.id.mobile_contact_tv)
    TextView mTvMobileContact;
    @InjectView(R.id.toolbar)
    DefaultTitleView mToolBar;
    @InjectView(R.id.people_you_may_know_tv)
    TextView mTvPeopleYouMayKnow;
    @InjectView(R.id.invite_friends)
    TextView mInviteFriends;
    /**
     * Running total of follows reported by screens opened from here. It starts at 0 for each
     * instance and is only added to and sent back.
     */
    private int followCount = 0;
    public static final int REQUEST_CODE_FOLLOW = 102;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friends);
        mTvSearch.setOnClickListener(this);
        mTvSweep.setOnClickListener(this);
        mTvMobileContact.setOnClickListener(this);
        mToolBar.setOnClickIconListener(this);
        mTvPeopleYouMayKnow.setOnClickListener(this);
        mInviteFriends.setOnClickListener(this);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, AddFriendsActivity.class);
        context.startActivity(starter);
    }

    /**
     * Launches through the fragment so the result comes back to that fragment under
     * ContactFragment.REQUEST_ADD_FRIENDS, carrying followCount.
     */
    public static void startForResult(Context context, Fragment fragment) {
        Intent starter = new Intent(context, AddFriendsActivity.class);
        fragment.startActivityForResult(starter, ContactFragment.REQUEST_ADD_FRIENDS);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_tv:
                SearchFriendsActivity.startWithSearchType(this, SearchFriendsActivity.SEARCH_TYPE_CUSTOMER);
                break;
            case R.id.mobile_contact_tv:
                // 判断是否有读取手机联系人的权限
                PackageManager pm = getPackageManager();
                // The contacts import opens only when READ_CONTACTS is granted to the package
                // named in the call. Otherwise the tap is only logged.
                boolean permission = (PackageManager.PERMISSION_GRANTED ==
                        pm.checkPermission("android.permission.READ_CONTACTS", "com.jaldato.nihao"));
                if (permission) {
                    ImportMailListActivity.startForResult(this);
                } else {
                    Log.e("TAG", "OMG,this is not's root");
                }
                break;
            case R.id.people_you_may_know_tv:
                PeopleYouMayKnowActivity.start(this);
                break;
            case R.id.invite_friends:
                InviteFriendsActivity.start(this);
                break;

        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes add the returned followCount extra, which defaults to 0 when absent,
        // and a cancelled result adds nothing. For example, results of 2 and then 3 leave
        // followCount at 5.
        if (requestCode == REQUEST_CODE_FOLLOW) {
            if (resultCode == RESULT_OK) {
                int count = data.getIntExtra("followCount", 0);
                followCount += count;
            }
        } else if (requestCode == ImportMailListActivity.requestCode) {
            if (resultCode == RESULT_OK) {
                int count = data.getIntExtra("followCount", 0);
                followCount += count;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is handled, so holding the key does not repeat it. The
        // total is put in the result before finish so the caller receives it.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("followCount", followCount);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        }
        return false;
    }

    @Override
    public void onClickLeftIcon(View v) {
        // Gives the same result as the back key, so leaving through the toolbar also reports
        // followCount.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("followCount", followCount);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClickRightIcon(View v) {

    }
}
