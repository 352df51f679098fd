/*
 * Lets the user filter a contact list, passed in by the caller, by nickname and act on a match.
 * The static starters put the list, plus forward-mode or group-member extras for some callers,
 * into the intent; onCreate reads them back, or from saved state after recreation, and builds an
 * initially empty adapter. The search action fills the adapter with matching contacts. An item
 * click opens a forward dialog, opens the user's profile at that row, or returns selected and
 * unselected member names. Unfollows reported by the profile screen remove the row and are tallied
 * in followCount and unFollowList, which the back icon and back key return to the caller.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.easemob.chat.EMMessage;
import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.MessageUserInfo;
import com.jaldato.nihao.ui.adapter.ContactSearchAdapter;
import com.jaldato.nihao.ui.view.ForwardMessageDialog;
import com.jaldato.nihao.ui.view.SearchTitleView;
import com.jaldato.nihao.utils.MyLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 联系人搜索
 */
public class ContactSearchActivity extends BaseActivity
        implements ContactSearchAdapter.OnItemClickListener, ForwardMessageDialog.OnForwardMessageListener,
        SearchTitleView.OnClickListener {

    /**
     * Marker copied into adapter.sourceActivity only when the intent carries is_select_friends as
     * true.
     */
    public static final String SELECT_FRIENDS_ACTIVITY_KEY = "com.jaldato.nihao.searchForSelectFriendsActivity";

    /**
     * The same key stores the forward-mode flag both in the starting intent and in the saved
     * instance state.
     */
    public final static String EXTRA_FORWARD_MESSAGE = "extra_forward_message";

    /**
     * 打开联系人搜索界面的请求码
     */
    public static final int REQUEST_CODE_FORWARD = 130;
    /**
     * 选择群成员时打开联系人搜索界面的请求码
     */
    public static final int REQUEST_CODE_SELECT_MEMBERS = 131;

    /**
     * Key for the contact list in the starting intent and in the saved state, so onCreate can read
     * it from either.
     */
    private static final String EXTRA_CONTACT_LIST = "com.jaldato.nihao.contactList";

    /**
     * 联系人列表
     */
    private ArrayList<MessageUserInfo> contactList;
    /**
     * 是否转发消息，否则进入个人信息
     */
    private boolean forwardMode;
    /**
     * 要转发的消息
     */
    private EMMessage messageToForward;

    //----------------------------------------------------------------//

    /**
     * 搜索标题
     */
    @InjectView(R.id.title_view)
    SearchTitleView mTitleView;
    /**
     * 搜索出来的条目列表
     */
    @InjectView(R.id.restaurants_list_rv)
    RecyclerView rvDiscussList;

    @InjectView(R.id.loading_pv)
    ProgressView pvLoading;

    @InjectView(R.id.follow_request_empty_ll)
    LinearLayout mLlEmpty;

    @InjectView(R.id.follow_request_empty_iv)
    ImageView mIvEmpty;
    @InjectView(R.id.follow_request_empty_tv)
    TextView mTvEmpty;

    private ContactSearchAdapter adapter;

    /**
     * ci_id values of contacts unfollowed from this screen, handed back in the result bundle.
     */
    private ArrayList<Integer> unFollowList;
    /**
     * Starts at 0 and is only ever decreased, once per unfollow; after two unfollows it is -2.
     */
    private int followCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_contact);
        // A null bundle means a fresh start, so values come from the intent; otherwise they come
        // from what onSaveInstanceState stored under the same keys.
        if (savedInstanceState == null) {
            this.contactList = getIntent().getParcelableArrayListExtra(EXTRA_CONTACT_LIST);
            this.forwardMode = getIntent().getBooleanExtra(EXTRA_FORWARD_MESSAGE, false);
            this.messageToForward = getIntent().getParcelableExtra("forward_message");
        } else {
            this.contactList = savedInstanceState.getParcelableArrayList(EXTRA_CONTACT_LIST);
            this.forwardMode = savedInstanceState.getBoolean(EXTRA_FORWARD_MESSAGE, false);
            this.messageToForward = savedInstanceState.getParcelable("forward_message");
        }

        // The unfollow tally is not part of the saved state, so after recreation it and
        // followCount start again from empty and 0.
        unFollowList = new ArrayList<>();

        pvLoading.setVisibility(View.GONE);
        mTitleView.setOnClickListener(this);
        // The adapter begins with no rows; rows appear only after the first search.
        adapter = new ContactSearchAdapter(this, new ArrayList<MessageUserInfo>(), Glide.with(this));

        adapter.setOnItemClickListener(this);


        // These group-selection extras are read from the intent on every create, including after
        // recreation, since they are never saved in the bundle.
        if (getIntent().getBooleanExtra("is_select_friends", false)) {
            adapter.sourceActivity = SELECT_FRIENDS_ACTIVITY_KEY;
        }

        //群操作
        List<String> existingMembers = (List<String>) getIntent().getSerializableExtra("existing_members");
        List<String> newMembers = (List<String>) getIntent().getSerializableExtra("new_members");
        // The null checks leave the adapter's own defaults in place when the screen was opened
        // without startSelectMembers.
        if (existingMembers != null) {
            adapter.alreadySelectedUsernames = existingMembers;
        }
        if (newMembers != null) {
            adapter.selectedUsernames = newMembers;
        }
        rvDiscussList.setLayoutManager(new LinearLayoutManager(this));
        rvDiscussList.setAdapter(adapter);
        //缺省图
        mIvEmpty.setImageResource(R.mipmap.ic_search_no_result);
        mTvEmpty.setText(R.string.no_result);

        //显示输入键盘
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    getInputMethodManager().showSoftInput(mTitleView.getEtKeyWord(), 0);
                } finally {
                    timer.cancel();
                }
            }
        }, 200);

    }

    @Override
    public void onClickLeft(View v) {
        // Returns followCount and unFollowList so the caller can update its own follow list.
        Intent intentResult = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("followCount", followCount);
        bundle.putIntegerArrayList("unFollowList", unFollowList);
        intentResult.putExtras(bundle);
        setResult(RESULT_OK, intentResult);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 ignores auto-repeat events from a held back key, so the result is
        // set and finish called once per press.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            Intent intentResult = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("followCount", followCount);
            bundle.putIntegerArrayList("unFollowList", unFollowList);
            intentResult.putExtras(bundle);
            setResult(RESULT_OK, intentResult);
            finish();
        }
        return false;
    }

    @Override
    public void onClickRight(View v) {
        // The match is a case-insensitive substring test on the nickname: "an" matches "Anna" and
        // "Jordan". An empty search text matches every contact, because indexOf of "" returns 0.
        String txt = mTitleView.getSearchText();
        List<MessageUserInfo> lists = new ArrayList<>();

        for (MessageUserInfo info : contactList) {
            if (info.getCi_nikename().toString().toLowerCase().indexOf(txt.toLowerCase()) != -1) {
                lists.add(info);
            }
        }
        // Clears the previous results first so repeated searches do not stack rows.
        adapter.clearUserInfos();

        // The empty-result placeholder is shown only when nothing matched, and hidden again on the
        // next successful search.
        if (lists.size() > 0) {
            mLlEmpty.setVisibility(View.GONE);
            adapter.addUserInfos(lists);
        } else {
            mLlEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Saves the three values that onCreate restores when the bundle is non-null.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(EXTRA_CONTACT_LIST, contactList);
        outState.putBoolean(EXTRA_FORWARD_MESSAGE, forwardMode);
        outState.putParcelable("forward_message", messageToForward);
    }

    /**
     * Plain start with no result and no forward flag, so item clicks open profiles.
     */
    public static void start(Context context, ArrayList<MessageUserInfo> contactList) {
        Intent intent = new Intent(context, ContactSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(EXTRA_CONTACT_LIST, contactList);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The result is delivered to the fragment's onActivityResult under REQUEST_CODE_FORWARD.
     */
    public static void startForResultFromFragment(Context context, Fragment fragment, ArrayList<MessageUserInfo> contactList) {
        Intent intent = new Intent(context, ContactSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(EXTRA_CONTACT_LIST, contactList);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, REQUEST_CODE_FORWARD);
    }

    /**
     * 打开联系人搜索界面用于选择群成员
     *
     * @param activity         活动实例
     * @param contactList      联系人列表
     * @param existingMembers  已有的群成员
     * @param newMembers       新的群成员
     * @param isSelectFriends  是否选择朋友
     */
    public static void startSelectMembers(Activity activity, ArrayList<MessageUserInfo> contactList,
                                          List<String> existingMembers, List<String> newMembers, boolean isSelectFriends) {
        // Both member lists must be Serializable at runtime, or the casts below throw
        // ClassCastException.
        Intent intent = new Intent(activity, ContactSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(EXTRA_CONTACT_LIST, contactList);
        intent.putExtras(bundle);

        //群成员选择，已有和新增的用户名
        intent.putExtra("existing_members", (Serializable) existingMembers);
        intent.putExtra("new_members", (Serializable) newMembers);
        intent.putExtra("is_select_friends", isSelectFriends);

        activity.startActivityForResult(intent, REQUEST_CODE_SELECT_MEMBERS);
    }

    public static void startForResultFromActivity(Context context, Activity activity, ArrayList<MessageUserInfo> contactList) {
        Intent intent = new Intent(context, ContactSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(EXTRA_CONTACT_LIST, contactList);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, REQUEST_CODE_FORWARD);
    }

    /**
     * Forward mode makes item clicks open ForwardMessageDialog; the message is read back in
     * onCreate under the forward_message key.
     */
    public static void startForward(Context context, Activity activity, ArrayList<MessageUserInfo> contactList, boolean forwardMode, EMMessage message) {
        Intent intent = new Intent(context, ContactSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(EXTRA_CONTACT_LIST, contactList);
        intent.putExtras(bundle);
        intent.putExtra(EXTRA_FORWARD_MESSAGE, forwardMode);
        intent.putExtra("forward_message", message);
        activity.startActivityForResult(intent, REQUEST_CODE_FORWARD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both extras default to -1 when absent; the row position is the one passed in onItemClick
        // through startAtPosition.
        if (requestCode == OtherUserInfoActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            int state = data.getIntExtra("type", -1);
            int index = data.getIntExtra("position", -1);

            //取消关注对方

            if (state != 4) {
                // The entry is read before removal so its ci_id is still available to record.
                MessageUserInfo info = adapter.getUserInfos().get(index);
                followCount--;
                adapter.getUserInfos().remove(index);
                // notifyItemRemoved animates just that row instead of rebinding the whole list.
                adapter.notifyItemRemoved(index);
                unFollowList.add(Integer.valueOf(info.getCi_id()));
            }
        }
    }

    @Override
    public void onItemClick(MessageUserInfo userInfo, int position) {
        // In forward mode a tap confirms the recipient through a dialog whose onOk does the
        // forwarding; otherwise it opens the contact's profile.
        if (forwardMode) {
            ForwardMessageDialog dialog = new ForwardMessageDialog(this, userInfo);
            dialog.setOnForwardMessageListener(this);
            dialog.show();
        } else {
            // The position is passed along so the returned result can name the row to remove.
            OtherUserInfoActivity.startAtPosition(this, userInfo.getCi_id(), position);
        }
    }

    @Override
    public void onItemClick(String selectedMember, String unselectedMember) {
        MyLog.e("---------->", "新添加成员 " + selectedMember + "  新不选成员 " + unselectedMember);
        Intent intent = new Intent();
        intent.putExtra("new_selected_member", selectedMember);
        intent.putExtra("new_unselected_member", unselectedMember);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onOk(MessageUserInfo userInfo) {
        // Opens a single chat with the chosen contact carrying the message to forward, then closes
        // this screen and any open ForwardSingleActivity.
        ChatActivity.startForwardChat(this,
                userInfo.getCi_username(),
                userInfo.getCi_id(),
                userInfo.getCi_nikename(),
                userInfo.getCi_header_img(),
                messageToForward, ChatActivity.CHAT_TYPE_SINGLE);
        finish();
        if (ForwardSingleActivity.instance != null) {
            ForwardSingleActivity.instance.finish();
        }
    }

    @Override
    public void onOk(String selectedMember, String unselectedMember) {

    }
}
