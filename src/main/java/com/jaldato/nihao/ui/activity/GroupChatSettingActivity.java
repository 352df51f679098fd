/*
 * Shows and edits one group chat's settings: its name, logo, member grid, mute flag, chat files,
 * history and report, and lets the user leave the group or dismiss it. onCreate reads the group id
 * and takes the cached group. loadGroupDetails then fetches the group from the server on a worker
 * thread and builds the member grid on the UI thread. Rename, logo change and member removal
 * belong to the owner, which isOwner decides by comparing the group owner with the logged-in user.
 * A logo change goes through two presenters: first the picked file is uploaded, then the returned
 * URL is saved as the group logo. Name and member changes hand the caller a RESULT_OK intent with
 * the group name and member count, while leaving or dismissing the group sets RESULT_OK alone.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.easemob.applib.EaseExpandGridView;
import com.easemob.applib.EaseGroupRemoveListener;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.NetUtils;
import com.jaldato.library.multi_image_selector.MultiImageSelectorActivity;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.MessageGroupInfo;
import com.jaldato.nihao.bean.MessageUserInfo;
import com.jaldato.nihao.bean.User;
import com.jaldato.nihao.bean.gson.GroupInfoBean;
import com.jaldato.nihao.bean.gson.PictureUploadBean;
import com.jaldato.nihao.presenter.FriendsPresenter;
import com.jaldato.nihao.presenter.GroupsPresenter;
import com.jaldato.nihao.presenter.ModifyUserInfoPresenter;
import com.jaldato.nihao.presenter.impl.FriendsPresenterImpl;
import com.jaldato.nihao.presenter.impl.GroupsPresenterImpl;
import com.jaldato.nihao.presenter.impl.ModifyUserInfoPersenterImpl;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.utils.BitmapHelper;
import com.jaldato.nihao.utils.GroupMutePreferences;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.utils.Utils;
import com.jaldato.nihao.view.FriendsMessageView;
import com.jaldato.nihao.view.GroupsView;
import com.jaldato.nihao.view.ModifyUserInfoView;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class GroupChatSettingActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, DefaultTitleView.OnClickIconListener, GroupsView, ModifyUserInfoView {

    /**
     * Request code passed to the image picker. onActivityResult matches it to start the logo
     * upload.
     */
    public static final int REQUEST_CODE_PICK_LOGO = 126;
    private static final String TAG = "GroupChatSettingActivity";
    /**
     * Set in onCreate and cleared in onDestroy. The presenter callbacks and the group listener
     * check it, so results that arrive after the screen is destroyed are dropped.
     */
    public static GroupChatSettingActivity instance;
    @InjectView(R.id.toolbar)
    DefaultTitleView mToolbar;
    @InjectView(R.id.tvGroupMemberCount)
    TextView mMemberCount;
    @InjectView(R.id.gvGroupMembersView)
    EaseExpandGridView mMembersView;
    /**
     * Copy of the group's members, made in loadGroupDetails and handed to GridAdapter as its
     * backing list.
     */
    List<String> memberList;
    String groupId;
    /**
     * Replaced by server copies on worker threads in loadGroupDetails and refreshGroupMembers.
     * isOwner and canInvite always read whichever copy is current.
     */
    EMGroup group;
    GridAdapter membersAdapter;
    @InjectView(R.id.itemGroupName)
    RelativeLayout mGroupNameItem;
    @InjectView(R.id.group_name_item_proceed)
    ImageView mGroupNameArrow;
    @InjectView(R.id.group_logo_item_proceed)
    ImageView mGroupLogoArrow;
    @InjectView(R.id.ivGroupLogo)
    ImageView mLogo;
    @InjectView(R.id.itemGroupLogo)
    RelativeLayout mGroupLogoItem;
    @InjectView(R.id.itemGroupQRCode)
    RelativeLayout mGroupQRCodeItem;
    @InjectView(R.id.itemGroupChatFile)
    RelativeLayout mGroupChatFileItem;
    @InjectView(R.id.tvGroupName)
    TextView mGroupNameText;
    @InjectView(R.id.muteSwitchButton)
    ToggleButton muteSwitch;
    @InjectView(R.id.chat_history)
    TextView mChatHistoryItem;
    @InjectView(R.id.report)
    TextView mGroupReportItem;
    @InjectView(R.id.dismissOrQuitGroup)
    TextView mDeleteBtn;
    String groupName;
    private GroupsPresenter groupsPresenter;
    private ModifyUserInfoPresenter userInfoPresenter;
    private String logoUrl;
    private RequestManager glideManager;
    /**
     * Side length in pixels of the logo view. Glide decodes the logo to a square of this size.
     */
    private int logoSize;
    /**
     * Used only by the logo flow. It is created when a picked image starts uploading, and
     * onModifyGroupInfoSuccess or onModifyGroupInfoFailed dismisses it. Other operations create
     * their own local dialogs.
     */
    private MaterialDialog progressDialog;
    /**
     * Local file path of the picked logo. It is decoded for display once the server accepts the
     * new logo.
     */
    private String newLogoPath;
    private ArrayList<String> selectedPaths;
    private GroupRemoveListener removeListener;
    /**
     * Written by bindMember when it binds the local user row whose username equals the group
     * owner.
     */
    private int ownerUserId;
    /**
     * Stores the mute flag per group id. It is read when the details load and written when the
     * switch changes.
     */
    GroupMutePreferences mutePreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_chat_setting);
        instance = this;
        // The group id arrives in the "username" extra, as start3 writes it. If the local cache
        // has no group for that id, the screen finishes at once, before any presenter, listener or
        // view is set up.
        groupId = getIntent().getStringExtra("username");
        group = EMGroupManager.getInstance().getGroup(groupId);
        if (group == null) {
            finish();
            return;
        }

        // Both presenters report back through this activity's GroupsView and ModifyUserInfoView
        // methods. The group info request below ends in onGetGroupInfoSuccess, which fills logoUrl
        // and loads the logo.
        groupsPresenter = new GroupsPresenterImpl(this);
        userInfoPresenter = new ModifyUserInfoPersenterImpl(this);
        // get mutePreferences instance
        mutePreferences = new GroupMutePreferences();

        // Get group info  from server
        groupsPresenter.getGroupInfo(groupId);

        glideManager = Glide.with(this);
        logoSize = getResources().getDimensionPixelSize(R.dimen.group_chat_logo_size);

        mToolbar.setOnClickIconListener(this);
        groupName = group.getGroupName();
        mToolbar.setTitleText(groupName);
        //这里要根据权限显示
        mGroupNameItem.setOnClickListener(this);
        //这里要根据权限显示
        mGroupLogoItem.setOnClickListener(this);
        //群二维码
        mGroupQRCodeItem.setOnClickListener(this);
        // 群聊天文件
        mGroupChatFileItem.setOnClickListener(this);
        // 查看聊天记录
        mChatHistoryItem.setOnClickListener(this);
        //举报
        mGroupReportItem.setOnClickListener(this);
        // 解散或者退出群
        mDeleteBtn.setOnClickListener(this);
        // 设置群 mute属性
        muteSwitch.setOnCheckedChangeListener(this);

        mGroupNameText.setText(groupName);
        // The clickable flags are set after the listeners because setOnClickListener makes a view
        // clickable again. Moved above those calls, they would let non-owners open rename and logo
        // change. Owners also get the arrow icons and lose the report entry, while members see
        // report instead.
        if (isOwner()) {
            mGroupLogoItem.setClickable(true);
            mGroupLogoArrow.setVisibility(View.VISIBLE);
            mGroupNameItem.setClickable(true);
            mGroupNameArrow.setVisibility(View.VISIBLE);
            mGroupReportItem.setVisibility(View.GONE);
        } else {
            mGroupNameItem.setClickable(false);
            mGroupLogoItem.setClickable(false);
            mGroupNameArrow.setVisibility(View.INVISIBLE);
            mGroupLogoArrow.setVisibility(View.INVISIBLE);
            mGroupReportItem.setVisibility(View.VISIBLE);
        }

        // Created here, but registered only in onResume and removed in onStop.
        removeListener = new GroupRemoveListener();

        // Runs after the owner checks above, which use the cached group. loadGroupDetails later
        // swaps in the server copy and creates membersAdapter.
        loadGroupDetails();

        // 点击布局其他取消删除群成员
        mMembersView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // If a press reaches the grid's own touch listener while delete badges show, edit
                // mode ends, the grid redraws without badges, and the event is reported as
                // handled. In every other case it returns false and the touch goes on as usual.
                boolean flag = false;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (membersAdapter.editMode) {
                            membersAdapter.editMode = false;
                            membersAdapter.notifyDataSetChanged();
                            flag = true;
                        }
                        break;
                }
                return flag;
            }
        });
    }

    /**
     * Opens the screen for a result under ChatActivity.REQUEST_GROUP_SETTINGS, so the RESULT_OK
     * intents set here reach the caller. The group id goes in the "username" extra that onCreate
     * reads.
     */
    public static void start3(Activity activity, String huanxin_groupId, String title) {
        Intent intent = new Intent(activity, GroupChatSettingActivity.class);
        intent.putExtra("username", huanxin_groupId);
        intent.putExtra("display_title", title);
        activity.startActivityForResult(intent, ChatActivity.REQUEST_GROUP_SETTINGS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The selected members arrive as a List and are copied into the String[] that addMembers
        // takes.
        if (resultCode == RESULT_OK && requestCode == SelectFriendsActivity.REQUEST_CODE_SELECT_FRIENDS) {
            List<String>  newmembers = (List<String>)data.getSerializableExtra("new_members");
            String[] newmembers_str = new String[newmembers.size()];
            for(int i = 0 ; i < newmembers.size() ; i ++){
                newmembers_str[i] = newmembers.get(i);
            }

            addMembers(newmembers_str);
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PICK_LOGO) {
            // Only the first path is used. The picker is started in single mode with a limit of
            // one, so the list holds at most one entry.
            selectedPaths = data.getStringArrayListExtra("select_result");
            if (selectedPaths != null && selectedPaths.size() > 0) {

                newLogoPath = selectedPaths.get(0);
                //上传群logo照片
                User user = new User();
                user.setCi_id(-1);
                // The upload answers in onUploadUserPhotoSuccess, which passes the returned URL on
                // to modifyGroupInfo.
                userInfoPresenter.uploadUserPhoto(newLogoPath, user,-1);

                // Kept in the field so that the later modify-group callbacks can dismiss it.
                progressDialog = new MaterialDialog.Builder(this)
                        .content(R.string.set_group_logo)
                        .progress(true, 0)
                        .show();
            }
        } else if (resultCode == RESULT_OK && requestCode == OtherUserInfoActivity.REQUEST_CODE) {
            // Returning from a member's profile screen with RESULT_OK reloads the member list from
            // the server.
            refreshGroupMembers();
        }
    }

    /*
         * 刷新群成员列表
         */
    final void refreshGroupMembers() {
        // Unlike loadGroupDetails, this keeps the existing adapter and refills it, and it does not
        // write the group to the local store. It needs the membersAdapter that a completed
        // loadGroupDetails creates. Failures on the worker thread are only printed, and the grid
        // keeps its old contents.
        if (!Utils.isNetworkAvailable()) {
            Toast.makeText(this, getResources().getString(R.string.network_anomaly),
                    Toast.LENGTH_LONG).show();
            return;
        }
        new Thread(new Runnable() {
            public void run() {
                try {
                    // A blocking server call, so it runs off the UI thread. A null result means
                    // the group no longer exists, and the screen closes.
                    group = EMGroupManager.getInstance().getGroupFromServer(groupId);

                    if (group == null) {
                        finishGroupNotExist();
                        return;
                    }

                    //重新设置群成员列表
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The adapter wraps the list it was built with, so clear and addAll
                            // also change memberList. Here the server's members replace the old
                            // entries.
                            membersAdapter.clear();
                            List<String> list = new ArrayList<String>();
                            list.addAll(group.getMembers());

                            MyLog.logError("---------------->", "refresh members里面size is " + list.size());

                            membersAdapter.addAll(list);
                            membersAdapter.notifyDataSetChanged();
                            // For 12 members the count reads "(12/150)".
                            mMemberCount.setText("(" + group.getMembers().size() + "/150" + ")");

                            // Hands the new member count to the screen that opened this one
                            // through start3.
                            Intent intent = new Intent();
                            intent.putExtra("group_name", groupName);
                            intent.putExtra("member_count", group.getMembers().size());

                            setResult(RESULT_OK, intent);

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }).start();

    }


    private void loadLogo(String url) {
        // The stored logo path is relative, so a fixed prefix turns it into a full URL. The image
        // is decoded to a logoSize square, and the default group image shows while it loads and if
        // it fails. dontAnimate stops Glide's fade-in.
        String imgPathPrefix = "http://www.imageserver.example/";
        glideManager
                .load(imgPathPrefix + url)
                .asBitmap()
                .override(logoSize, logoSize)
                .error(R.mipmap.default_group_header_image)
                .placeholder(R.mipmap.default_group_header_image)
                .dontAnimate()
                .into(mLogo);
    }

    private void changeGroupName(final String name) {
        // This dialog is a local variable that shadows the logo-flow field, so a rename never
        // dismisses the upload's dialog. Both messages are read before the thread starts, and only
        // the UI thread touches views.
        final MaterialDialog progressDialog = new MaterialDialog.Builder(this)
                .content(R.string.modifying)
                .progress(true, 0)
                .show();
        final String st1 = getResources().getString(R.string.modify_success);
        final String st2 = getResources().getString(R.string.modify_failure);
        new Thread(new Runnable() {
            public void run() {
                try {
                    // A blocking call. On success, groupName, the title, the name row and the
                    // result intent are all updated on the UI thread. An EaseMobException only
                    // dismisses the dialog and shows the failure toast, and groupName stays as it
                    // was.
                    EMGroupManager.getInstance().changeGroupName(groupId, name);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            groupName = name;
                            mToolbar.setTitleText(groupName);
                            mGroupNameText.setText(groupName);
                            Intent intent = new Intent();
                            intent.putExtra("group_name", name);
                            intent.putExtra("member_count", group.getMembers().size());

                            setResult(RESULT_OK, intent);
                            Toast.makeText(getApplicationContext(), st1, Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (EaseMobException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(), st2, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();

    }

    final boolean isOwner() {
        // Reads the current group field, so once a server fetch replaces the group, ownership
        // follows the server's owner.
        return group.getOwner().equals(EMChatManager.getInstance().getCurrentUser());
    }

    /**
     * 请求群详情
     */
    protected void loadGroupDetails() {
        // When offline, this only shows a toast. No adapter is set, so the grid stays empty.
        if (!Utils.isNetworkAvailable()) {
            Toast.makeText(
                    GroupChatSettingActivity.this,
                    getResources().getString(R.string.network_anomaly),
                    Toast.LENGTH_LONG).show();
            return;
        }
        new Thread(new Runnable() {
            public void run() {
                try {
                    group = EMGroupManager.getInstance().getGroupFromServer(groupId);

                    if (group == null) {
                        finishGroupNotExist();
                        return;
                    }

                    // 更新本地数据
                    EMGroupManager.getInstance().createOrUpdateLocalGroup(group);

                    // The view work is posted to the UI thread. Each call builds a new adapter
                    // over a fresh copy of the members, and later refreshes edit that copy through
                    // the adapter.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            memberList = new ArrayList<String>();
                            memberList.addAll(group.getMembers());

                            membersAdapter = new GridAdapter(GroupChatSettingActivity.this, R.layout.item_group_member, memberList);
                            mMembersView.setAdapter(membersAdapter);

                            groupName = group.getGroupName();
                            mGroupNameText.setText(groupName);
                            mMemberCount.setText("(" + group.getMembers().size() + "/150" + ")");

                            Intent intent = new Intent();
                            intent.putExtra("group_name", groupName);
                            intent.putExtra("member_count", group.getMembers().size());

                            setResult(RESULT_OK, intent);

                            // setChecked fires onCheckedChanged only when the state actually
                            // changes, and that handler writes the same value back to
                            // mutePreferences.
                            if (mutePreferences.isMuted(groupId)) {
                                muteSwitch.setChecked(true);
                            } else {
                                muteSwitch.setChecked(false);
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any failure in this block, including the server fetch, is shown to the user
                    // as a network problem.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(
                                    GroupChatSettingActivity.this,
                                    getResources().getString(R.string.network_anomaly),
                                    Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }).start();

    }

    /**
     * Holds a cell's child views in the cell's tag, so recycled cells skip the findViewById
     * lookups for avatar and name.
     */
    private static class ViewHolder {
        ImageView avatar;
        TextView name;
        ImageView deleteBadge;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Paired with onStop, so the listener is registered only between resume and stop. Group
        // events that arrive while the screen is stopped never reach it.
        EMGroupManager.getInstance().addGroupChangeListener(removeListener);
    }

    @Override
    protected void onStop() {

        super.onStop();
        EMGroupManager.getInstance().removeGroupChangeListener(removeListener);
    }


    /**
     * Called on a worker thread when the server no longer has the group: tells the user and
     * closes the screen on the UI thread.
     */
    private void finishGroupNotExist() {
        runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(
                        GroupChatSettingActivity.this,
                        getResources().getString(R.string.group_not_exist),
                        Toast.LENGTH_LONG).show();
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Once instance is null, the presenter callbacks and the group listener do nothing for
        // this screen.
        instance = null;
    }

    /**
     * Listens for group events from the chat SDK. Each handler acts only on this screen's group
     * and only while instance is set. It then closes this screen and any open chat screen on the
     * UI thread.
     */
    class GroupRemoveListener extends EaseGroupRemoveListener {

        private GroupRemoveListener() {
        }

        @Override
        public void onUserRemoved(final String groupId, String groupName) {
            MyLog.logError("GroupSetting", "onUserRemoved");

            // runOnUiThread keeps the toast and the finish calls on the UI thread, whatever thread
            // delivers the event.
            if (groupId.equals(GroupChatSettingActivity.this.groupId) && instance != null) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(GroupChatSettingActivity.this, getResources().getString(R.string.removed_from_the_group),
                                Toast.LENGTH_LONG).show();
                        MyLog.logError("GroupSetting", "被踢群就是当前群");
                        finish();
                        if (ChatActivity.currentActivity != null) {
                            ChatActivity.currentActivity.finish();
                        }
                    }
                });
            }
        }

        @Override
        public void onGroupDestroy(String groupId, String groupName) {
            MyLog.logError("GroupSetting", "onGroupDestroy");

            // 群被解散
            // 提示用户群被解散，则退出
            if (groupId.equals(GroupChatSettingActivity.this.groupId) && instance != null && !isOwner()) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(GroupChatSettingActivity.this, getResources().getString(R.string.group_dismissed)
                                , Toast.LENGTH_LONG).show();
                        finish();
                        if (ChatActivity.currentActivity != null) {
                            ChatActivity.currentActivity.finish();
                        }
                    }
                });
            }

        }

    }

    /**
     * 群组成员gridadapter
     */
    class GridAdapter extends ArrayAdapter<String> implements FriendsMessageView {

        /**
         * True while delete badges show. The owner's delete cell sets it, and it is cleared by a
         * press on the grid or after a member is removed. Button cells turn invisible while it is
         * true but keep their grid slot.
         */
        public boolean editMode;
        private List<String> items;
        private int layoutRes;
        private final RequestManager glide;
        private final int avatarSize;
        /**
         * Fetches user info that is missing from the local store. A successful fetch only triggers
         * a redraw.
         */
        private FriendsPresenter presenter;

        public GridAdapter(Context context, int resource, List<String> objects) {
            super(context, resource, objects);
            items = objects;
            layoutRes = resource;
            editMode = false;
            glide = Glide.with(context);
            avatarSize = context.getResources().getDimensionPixelSize(R.dimen.chat_user_avatar_size);
            presenter = new FriendsPresenterImpl(this);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The kind of cell comes from comparing position with getCount. For the owner, the
            // last cell is the delete button and the one before it is the add button. For a member
            // who may invite, the last cell is the add button. Every other position is a member.
            // Because cells are recycled across kinds, each branch sets its own visibility and
            // badge state again.
            ViewHolder holder;
            final String item;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(layoutRes, null);
                holder.avatar = (ImageView) convertView.findViewById(R.id.ivMemberAvatar);
                holder.name = (TextView) convertView.findViewById(R.id.tvMemberName);
                holder.deleteBadge = (ImageView) convertView.findViewById(R.id.ivBadgeDelete);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The click listener sits on this inner layout and is replaced on every bind, so a
            // recycled cell never keeps the action of a previous position.
            final LinearLayout linearLayout = (LinearLayout) convertView.findViewById(R.id.itemMemberInfo);
            if (isOwner() && position  == this.getCount() - 1 ) {
                // 最后一个item，减人按钮
                holder.name.setText("");
                // Tapping this cell turns on edit mode. The redraw then hides both button cells
                // and shows a badge on every member.
                holder.avatar.setImageResource(R.mipmap.ic_group_delete);
                if (editMode) {
                    convertView.setVisibility(View.INVISIBLE);
                } else {
                    convertView.setVisibility(View.VISIBLE);
                    convertView.findViewById(R.id.ivBadgeDelete).setVisibility(View.INVISIBLE);
                }
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        editMode = true;
                        notifyDataSetChanged();
                    }
                });
            } else if( canInvite() && !isOwner() && position == this.getCount() - 1){
                // 最后一个item，添加按钮
                holder.name.setText("");
                holder.avatar.setImageResource(R.mipmap.ic_group_add);
                if (editMode) {
                    convertView.setVisibility(View.INVISIBLE);
                } else {
                    convertView.setVisibility(View.VISIBLE);
                    convertView.findViewById(R.id.ivBadgeDelete).setVisibility(View.INVISIBLE);
                }

                linearLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Opens friend selection with the current members passed in. The chosen
                        // names come back in onActivityResult and go to addMembers.
                        SelectFriendsActivity.startWithExistingMembers(GroupChatSettingActivity.this, group.getMembers());
                    }
                });
            } else if (canInvite() &&  isOwner() && position == this.getCount() - 2){
                // 倒数第二个item，添加按钮
                holder.name.setText("");
                holder.avatar.setImageResource(R.mipmap.ic_group_add);
                if (editMode) {
                    convertView.setVisibility(View.INVISIBLE);
                } else {
                    convertView.setVisibility(View.VISIBLE);
                    convertView.findViewById(R.id.ivBadgeDelete).setVisibility(View.INVISIBLE);
                }

                linearLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        SelectFriendsActivity.startWithExistingMembers(GroupChatSettingActivity.this, group.getMembers());
                    }
                });
            } else {
                //Normal group member
                item = getItem(position);
                // Positions before the button cells map straight to members, so getItem(position)
                // stays in range. For an owner with 5 members, positions 0 to 4 are members.
                convertView.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.VISIBLE);
                bindMember(item, holder.name, holder.avatar);
                if (editMode) {
                    convertView.findViewById(R.id.ivBadgeDelete).setVisibility(View.VISIBLE);
                } else {
                    convertView.findViewById(R.id.ivBadgeDelete).setVisibility(View.INVISIBLE);
                }

                linearLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        if (editMode) {
                            //群主或者成员本人,点击之后是删除
                            // i am the group chat owner
                            if (EMChatManager.getInstance().getCurrentUser().equals(item)) {
                                // The logged-in user cannot remove their own entry. An error
                                // dialog shows and no request is sent.
                                new MaterialDialog.Builder(GroupChatSettingActivity.this)
                                        .title(R.string.Delete_failed)
                                        .content(R.string.can_not_delete_myself).show();
                                return;
                            }
                            // The network is checked here, on the UI thread, so no dialog or
                            // thread starts while offline.
                            if (!NetUtils.hasNetwork(getApplicationContext())) {
                                Toast.makeText(getApplicationContext(),
                                        getString(R.string.check_network), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            removeMember(item);

                        } else {
                            //普通成员，点击进入
                            List<MessageUserInfo> messageUserInfos = DataSupport.where("ci_username = ?", item).find(MessageUserInfo.class);
                            // Outside edit mode, opening a profile needs the member's row in the
                            // local store. With no row, the tap does nothing.
                            if (messageUserInfos != null && messageUserInfos.size() > 0) {
                                MessageUserInfo messageUserInfo = messageUserInfos.get(0);
                                OtherUserInfoActivity.startAtPosition(GroupChatSettingActivity.this,
                                        messageUserInfo.getCi_id(),
                                        0);
                            }
                        }
                    }

                    /**
                     * 删除群成员
                     * @param username
                     */
                    protected void removeMember(final String username) {

                        // The removal is a blocking SDK call on a worker thread. On success, edit
                        // mode ends and refreshGroupMembers redraws the grid from the server's
                        // list. On failure, a toast reports it.
                        final MaterialDialog progressDialog = new MaterialDialog.Builder(GroupChatSettingActivity.this)
                                .content(R.string.deleting)
                                .progress(true, 0)
                                .show();
                        new Thread(new Runnable() {
                            public void run() {
                                try {
                                    EMGroupManager.getInstance().removeUserFromGroup(groupId, username);
                                    editMode = false;
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            refreshGroupMembers();
                                            //通知adapter数据有变化

                                            progressDialog.dismiss();
                                        }
                                    });
                                } catch (Exception e) {
                                    progressDialog.dismiss();
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            Toast.makeText(getApplicationContext(),
                                                    getResources().getString(R.string.Delete_failed), Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            }
                        }).start();
                    }
                });
            }
            return convertView;
        }

        @Override
        public int getCount() {
            // Adds the button cells to the member count. With 5 members, the owner gets 7 (add at
            // 5, delete at 6), a member of a group that allows invites gets 6 (add at 5), and any
            // other member gets 5. canInvite is always true for the owner, so the last branch
            // covers exactly the owner.
            if (!canInvite()) {
                // 一般群成员
                return super.getCount();
            }else if(canInvite() && !isOwner()){
                // 作为普通群成员可以邀请人(未开启群权限)
                return super.getCount() + 1;
            } else {
                // 两个特殊按钮：踢人，添加群
                return super.getCount() + 2;
            }
        }

        protected boolean isOwner() {
            return GroupChatSettingActivity.this.isOwner();
        }

        protected boolean canInvite() {
            return GroupChatSettingActivity.this.group.isAllowInvites()
                    || GroupChatSettingActivity.this.isOwner();
        }

        protected void bindMember(String username, TextView name, ImageView avatar) {

            // Looks up the member's profile in the local store by username. If a row exists, it
            // shows the nickname and avatar. Otherwise it asks the presenter to fetch the profile,
            // and onGetUserInfoSuccess redraws the grid.
            List<MessageUserInfo> messageUserInfos = DataSupport.where("ci_username = ?", username).find(MessageUserInfo.class);

            if (messageUserInfos != null && messageUserInfos.size() > 0) {
                MessageUserInfo messageUserInfo = messageUserInfos.get(0);
                //如果是群主，记录群主用户id
                if (messageUserInfo.getCi_username().equals(group.getOwner())) {
                    ownerUserId = messageUserInfo.getCi_id();
                }

                //获取头像，显示
                String headerImg = messageUserInfo.getCi_header_img();
                // Avatar paths are relative and get the fixed prefix. Each avatar is decoded to
                // avatarSize, and the default male avatar shows while it loads and if it fails.
                String imgPathPrefix = "http://www.imageserver.example/";

                glide
                        .load(imgPathPrefix + headerImg)
                        .asBitmap()
                        .override(avatarSize, avatarSize)
                        .error(R.mipmap.ic_default_male)
                        .placeholder(R.mipmap.ic_default_male)
                        .dontAnimate()
                        .into(avatar);

                String nikename = messageUserInfo.getCi_nikename();
                name.setText(nikename);

            } else {
                //获取远程服务器查找
                presenter.getUserInfo(username);
            }
        }

        @Override
        public void onGetUserInfoError() {

        }

        @Override
        public void onGetUserInfoSuccess() {
            // The redraw reruns getView, and with it bindMember, for the visible cells.
            notifyDataSetChanged();
        }
    }

    /**
     * 退出群组
     */
    private void exitGroup() {

        // Leaves the group on a worker thread. On success, it returns RESULT_OK with no extras and
        // closes this screen and the current chat screen. On failure, the screen stays open and a
        // toast shows.
        final MaterialDialog progressDialog = new MaterialDialog.Builder(this)
                .content(R.string.exiting)
                .progress(true, 0)
                .show();
        final String st3 = getResources().getString(R.string.exit_this_group_failure);
        new Thread(new Runnable() {
            public void run() {
                try {
                    EMGroupManager.getInstance().exitFromGroup(groupId);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            //返回消息主活动
                            setResult(RESULT_OK);
                            finish();
                            if (ChatActivity.currentActivity != null) {
                                ChatActivity.currentActivity.finish();
                            }
                        }
                    });
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(), st3, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * 解散群组
     */
    private void dismissGroup() {

        // Follows the same flow as exitGroup, but calls exitAndDeleteGroup. onClick routes only
        // the owner here.
        final MaterialDialog progressDialog = new MaterialDialog.Builder(this)
                .content(R.string.dismissing)
                .progress(true, 0)
                .show();
        final String st4 = getResources().getString(R.string.dismiss_this_group_failure);
        new Thread(new Runnable() {
            public void run() {
                try {
                    EMGroupManager.getInstance().exitAndDeleteGroup(groupId);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            //返回消息主活动
                            setResult(RESULT_OK);
                            finish();
                            if (ChatActivity.currentActivity != null) {
                                ChatActivity.currentActivity.finish();
                            }
                        }
                    });
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(), st4, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }


    private void addMembers(final String[] memberArray) {

        // The owner adds users directly, while other members go through inviteUser with a null
        // third argument. In both cases the member list reloads from the server afterwards.
        final MaterialDialog progressDialog = new MaterialDialog.Builder(this)
                .content(R.string.adding)
                .progress(true, 0)
                .show();
        final String st6 = getResources().getString(R.string.add_member_failure);
        new Thread(new Runnable() {
            public void run() {
                try {
                    if(isOwner()){
                        EMGroupManager.getInstance().addUsersToGroup(groupId, memberArray);
                    }else{
                        EMGroupManager.getInstance().inviteUser(groupId, memberArray, null);
                    }
                    runOnUiThread(new Runnable() {
                        public void run() {
                            refreshGroupMembers();
                            progressDialog.dismiss();
                        }
                    });
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(), st6, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.itemGroupName:
                //更改群名称
                new MaterialDialog.Builder(this)
                        .title(R.string.group_name)
                        .inputType(InputType.TYPE_CLASS_TEXT)
                        .positiveText(R.string.ok)
                        .negativeText(R.string.cancel)
                        .input("", groupName, new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                // Only a non-empty name that differs from the current one is sent.
                                // An empty or unchanged entry just closes the dialog, with no
                                // request.
                                if (!TextUtils.isEmpty(input) && !input.toString().equals(groupName)) {
                                    changeGroupName(input.toString());
                                }
                            }
                        })
                        .show();
                break;
            case R.id.itemGroupLogo:
                //更改群头像
                MultiImageSelectorActivity.start(this, REQUEST_CODE_PICK_LOGO, 1, MultiImageSelectorActivity.MODE_SINGLE, true, true, null);
                break;
            case R.id.itemGroupQRCode:
                //群二维码
                GroupQRCodeActivity.start(this, groupId, logoUrl, groupName);
                break;
            case R.id.itemGroupChatFile:
                //群聊天文件
                ChatFileActivity.launch(this, groupId, ChatActivity.CHAT_TYPE_GROUP);
                break;
            case R.id.chat_history:
                //查看聊天记录
                ChatHistoryActivity.start(this, groupId, ChatHistoryActivity.CHAT_TYPE_GROUP);
                break;
            case R.id.dismissOrQuitGroup:
                //群主解散群，成员退出群
                if (isOwner()) {
                    //解散群操作
                    dismissGroup();
                } else {
                    exitGroup();
                }
                break;
            case R.id.report:
                //举报
                ReportActivity.start(this, 5, groupId);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClickLeftIcon(View view) {
        finish();
    }

    @Override
    public void onClickRightIcon(View view) {

    }

    @Override
    public void onSaveGroupInfoSuccess() {
        // The instance check at the top of each presenter callback drops results that arrive after
        // onDestroy.
        if (instance == null) return;
    }

    @Override
    public void onSaveGroupInfoFailed() {
        if (instance == null) return;
    }

    @Override
    public void onModifyGroupInfoSuccess() {
        if (instance == null) return;
        // Dismisses the dialog that onActivityResult created when the upload started.
        progressDialog.dismiss();
        //修改群头像成功
        Bitmap newLogoBitmap = BitmapHelper.decodeFileSampled(
                newLogoPath, Utils.dpToPx(30), Utils.dpToPx(30));

        // The picked file is decoded, sampled toward a 30dp square. The Glide request on the view
        // is cleared first, so a pending load of the old logo cannot overwrite the new bitmap.
        Glide.clear(mLogo);
        mLogo.setImageBitmap(newLogoBitmap);


        //更新消息列表
        MessageGroupInfo messageGroupInfo = new MessageGroupInfo();
        messageGroupInfo.setGroupId(groupId);
        messageGroupInfo.setHeaderImgUrl(logoUrl);
        // updateAll returns the number of rows it changed. Zero means this group has no row yet,
        // so a new one is saved. For example, the first logo change for a group updates 0 rows and
        // inserts one, and the next change updates that row.
        int num = messageGroupInfo.updateAll("groupId = ?", groupId);
        if (num <= 0) {
            messageGroupInfo.save();
        }
    }

    @Override
    public void onModifyGroupInfoFailed() {
        if (instance == null) return;
        progressDialog.dismiss();
        Toast.makeText(this, getResources().getString(R.string.set_group_logo_failure),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetGroupInfoSuccess(GroupInfoBean groupInfoBean) {
        if (instance == null) return;
        // The logo path from the response is kept for the QR code screen and loaded into the logo
        // view.
        logoUrl = groupInfoBean.getResult().getCg_headimg();
        loadLogo(logoUrl);
    }

    @Override
    public void onGetGroupInfoFailed() {
        if (instance == null) return;
    }

    @Override
    public void onUploadUserPhotoSuccess(PictureUploadBean bean) {
        if (instance == null) return;
        if (bean != null) {
            // Takes the original URL of the first uploaded item and asks the group presenter to
            // save it. The result arrives in onModifyGroupInfoSuccess or onModifyGroupInfoFailed.
            logoUrl = bean.getResult().getItems().get(0).
                    getPicture_original_network_url();
            groupsPresenter.modifyGroupInfo(groupId, logoUrl);
        }
    }

    @Override
    public void onUploadUserPhotoError() {
        if (instance == null) return;
    }

    @Override
    public void onModifyUserInfoSuccess() {
        if (instance == null) return;
    }

    @Override
    public void onModifyUserInfoError() {
        if (instance == null) return;
    }

    @Override
    public void showProgress() {
        if (instance == null) return;
    }

    @Override
    public void hideProgress() {
        if (instance == null) return;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Stores the switch state for this group. It also runs when loadGroupDetails changes the
        // switch to match the stored value.
        if (isChecked) {
            mutePreferences.setMuted(groupId, true);
        } else {
            mutePreferences.setMuted(groupId, false);
        }
    }
}
