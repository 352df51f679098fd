/*
 * Hosts two child screens, messages and contacts, switching between them by tag inside one
 * container and colouring the tab labels to match. A title icon toggles a popup with three
 * actions. Friends chosen for a group come back through onActivityResult, which creates a public
 * group on a background thread. Back on the UI thread it asks the presenter to save the group info
 * and opens the group chat. currentTag and popupShowing are the shared state: switchTab and
 * hidePreviousTab keep currentTag matched to the visible child, and the popup handlers keep
 * popupShowing matched to the window.
 */
package com.jaldato.nihao.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.GroupInfoBean;
import com.jaldato.nihao.presenter.GroupsPresenter;
import com.jaldato.nihao.presenter.impl.GroupsPresenterImpl;
import com.jaldato.nihao.ui.activity.AddFriendsActivity;
import com.jaldato.nihao.ui.activity.ChatActivity;
import com.jaldato.nihao.ui.activity.QRCaptureActivity;
import com.jaldato.nihao.ui.activity.SelectFriendsActivity;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.view.GroupsView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 消息界面，有两个Tab,消息和通讯录，有加好友、创建群组和扫码的Popup Menu
 */
public class MessageFragment extends BaseFragment implements View.OnClickListener,GroupsView{

    private static final String MESSAGE_TAG = "message";
    private static final String CONTACT_TAG = "contact";

    public static List<String> stringList = new ArrayList<>();

    @InjectView(R.id.tv_message_tag)
    TextView mMessageTag;
    @InjectView(R.id.tv_contact_tag)
    TextView mContactTag;
    @InjectView(R.id.drop_down_menu_icon)
    ImageView mPopupMenu;
    /**
     * Tag of the child now visible. It is null until the first switchTab.
     */
    private String currentTag;
    PopupWindow popupWindow;
    /**
     * Tracks whether the popup is open. The item handlers, the toggle's close branch and the touch
     * interceptor all set it back to false.
     */
    boolean popupShowing = false;
    GroupsPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_massage, container, false);
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // The fragment is the icon's own listener, and onClick anchors the popup to the icon's
        // parent.
        mPopupMenu.setOnClickListener(this);
        switchTab(MESSAGE_TAG);
        presenter = new GroupsPresenterImpl(this);
        MyLog.e("!!!!", "in Message Fragment");
    }

    @OnClick(R.id.tv_message_tag)
    public void onClickMessage() {
        setTabSelected(mMessageTag, true);
        setTabSelected(mContactTag, false);
        switchTab(MESSAGE_TAG);
    }

    @OnClick(R.id.tv_contact_tag)
    public void onClickContact() {
        setTabSelected(mMessageTag, false);
        setTabSelected(mContactTag, true);
        switchTab(CONTACT_TAG);
    }

    /**
     * Paints one label in the selected or unselected colours. Each tab handler calls it once per
     * label, so exactly one label looks selected after a tap.
     */
    public void setTabSelected(TextView tagView, boolean selected) {
        if (selected) {
            tagView.setBackgroundColor(getResources().getColor(R.color.tag_selected_bg_color));
            tagView.setTextColor(getResources().getColor(R.color.tag_selected_tv_color));
        } else {
            tagView.setBackgroundColor(getResources().getColor(R.color.tag_unselected_bg_color));
            tagView.setTextColor(getResources().getColor(R.color.tag_unselected_tv_color));
        }
    }

    /**
     * 按tag切换Fragment
     *
     * @param tag tag
     */
    private void switchTab(String tag) {
        // Uses the activity's fragment manager, so the tags are looked up across the whole
        // activity, not just inside this fragment.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // hidePreviousTab must run before the add or show. It hides the old child and updates
        // currentTag, and it returns true when tag is already current, in which case nothing is
        // committed.
        boolean isCurrentTab = hidePreviousTab(transaction, tag);
        if (!isCurrentTab) {
            Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(tag);
            // The first visit to a tag creates the child and adds it under that tag. Later visits
            // show the already added child again.
            if (fragment == null) {
                // Only the two known tags are passed in, because createFragment returns null for
                // any other tag.
                fragment = createFragment(tag);
                transaction.add(R.id.flMassageContainer, fragment, tag);
            } else {
                transaction.show(fragment);
            }
            transaction.commit();
        }
    }

    /**
     * 隐藏之前tab
     *
     * @param transaction transaction
     * @param tag         tag
     * @return isCurrentTab
     */
    private boolean hidePreviousTab(FragmentTransaction transaction, String tag) {
        boolean isCurrentTab = false;
        // There are three cases. The same tag changes nothing. The first call, with no current
        // tag, only records the tag because nothing is showing yet. A real switch hides the old
        // child if it is visible, then records the new tag.
        if (tag.equals(currentTag)) {
            isCurrentTab = true;
        } else if (TextUtils.isEmpty(currentTag)) {
            currentTag = tag;
        } else {
            Fragment currentFragment = getActivity().getSupportFragmentManager().findFragmentByTag(currentTag);
            if (currentFragment != null) {
                // A child that is already hidden is not hidden a second time.
                if (!currentFragment.isHidden())
                    transaction.hide(currentFragment);
            }
            currentTag = tag;
        }
        return isCurrentTab;
    }

    /**
     * @param tag tag
     * @return fragment
     */
    public Fragment createFragment(String tag) {

        Fragment mFragment = null;

        // TextUtils.equals accepts null, so a null tag falls through and returns null.
        if (TextUtils.equals(tag, MESSAGE_TAG)) {
            mFragment = MessageFriendsFragment.newInstance();
        } else if (TextUtils.equals(tag, CONTACT_TAG)) {
            mFragment = ContactFragment.newInstance();
        }
        return mFragment;
    }

    /**
     * @param hidden  is hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Passes the hidden change on to the visible child, so the child can react when this whole
        // screen is shown or hidden.
        Fragment currentFragment = getActivity().getSupportFragmentManager().findFragmentByTag(currentTag);
        if (currentFragment != null) {
            currentFragment.onHiddenChanged(hidden);
        }
    }

    /**
     * 根据最后一条消息的时间排序
     */
    public static void sortConversations(List<EMConversation> conversationList) {
        // Sorts the list in place, newest last message first. compare returns 1 when con2 is
        // newer, so with times 100 and 200 the conversation at 200 comes first. Each conversation
        // must have a last message.
        Collections.sort(conversationList, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation con1, EMConversation con2) {
                return compareLastMessageTime(con1,con2);
            }

            public int compareLastMessageTime(EMConversation con1, EMConversation con2) {
                EMMessage con2LastMessage = con2.getLastMessage();
                EMMessage con1LastMessage = con1.getLastMessage();
                // The long times are compared directly instead of subtracted, so no cast to int
                // can overflow.
                if (con2LastMessage.getMsgTime() == con1LastMessage.getMsgTime()) {
                    return 0;
                } else if (con2LastMessage.getMsgTime() > con1LastMessage.getMsgTime()) {
                    return 1;
                } else {
                    return -1;
                }
            }
        });
    }

    /**
     * 处理传回的新成员数据并创建群组
     * @param requestCode request code
     * @param resultCode result code
     * @param data intent
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentActivity activity = getActivity();
        // Only an OK result from the friend picker creates a group. Other request codes and
        // cancelled results do nothing here.
        if(resultCode == activity.RESULT_OK && requestCode == SelectFriendsActivity.REQUEST_CODE_SELECT_FRIENDS) {
            // The picker sends the members as a serialized list under new_members. The loop copies
            // them into an array for the varargs createGroup.
            List<String> newMembers = (List<String>) data.getSerializableExtra("new_members");
            String[] members = new String[newMembers.size()];

            for (int i =0;i<newMembers.size();i++) {
                members[i] = newMembers.get(i);
            }

            createGroup(members);
        }
    }

    private void createGroup(final String... members) {

        // An indeterminate progress dialog stays up until the worker dismisses it, on success and
        // on failure.
        final MaterialDialog dialog = new MaterialDialog.Builder(getActivity()).content(R.string.creating).progress(true,0).show();

        // The name, error text and activity are read on the UI thread before the thread starts, so
        // the worker uses only these final values.
        final String groupName = getResources().getString(R.string.NiHaoGroup);

        final String errorMessage = getResources().getString(R.string.create_group_failure);

        final FragmentActivity activity = getActivity();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A blocking call to the chat SDK, which is why it runs on its own thread. The
                    // description is empty.
                    final EMGroup group = EMGroupManager.getInstance().createPublicGroup(groupName, "", members, false, 150);

                    // The dialog, the presenter and the new screen are touched only inside
                    // runOnUiThread, since they belong to the UI thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            presenter.saveGroupInfo(group.getGroupId());
                            dialog.dismiss();
                            // Opens the new group's chat with its id and the same name used to
                            // create it.
                            ChatActivity.startChat(activity, group.getGroupId(), -1, groupName, "", ChatActivity.CHAT_TYPE_GROUP);
                        }
                    });
                } catch (EaseMobException e) {
                    // On failure no group info is saved. The dialog closes and a short toast shows
                    // the error text.
                    e.printStackTrace();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            Toast.makeText(activity,errorMessage,Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();


    }

    private void togglePopupMenu(View v) {
        // Each open inflates a new menu view and builds a new window. A tap while the popup is
        // open only dismisses it.
        if (!popupShowing) {

            final View view = LayoutInflater.from(getActivity()).inflate(R.layout.message_title_popup_menu, null);

            LinearLayout addFriendsItem = (LinearLayout) view.findViewById(R.id.item_add_friends);
            LinearLayout createGroupItem = (LinearLayout) view.findViewById(R.id.item_create_group);
            LinearLayout scanQrCodeItem = (LinearLayout) view.findViewById(R.id.item_scan_qr_code);

            addFriendsItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddFriendsActivity.start(getActivity());
                    popupWindow.dismiss();
                    popupShowing = false;
                }
            });

            createGroupItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelectFriendsActivity.startFromFragment(getActivity(),MessageFragment.this);
                    popupWindow.dismiss();
                    popupShowing = false;
                }
            });

            scanQrCodeItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QRCaptureActivity.startFromFragment(getActivity(), MessageFragment.this);
                    popupWindow.dismiss();
                    popupShowing = false;
                }
            });

            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
            popupWindow.setTouchable(true);

            // Any touch the window receives clears popupShowing and returns false, so the touch is
            // still handled and a touch that closes the window leaves the flag correct.
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    popupShowing = false;
                    return false;
                }
            });

            popupWindow.setBackgroundDrawable(getResources().getDrawable(R.mipmap.bg_container_shadow));

            Display display = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

            // getWidth still returns the WRAP_CONTENT value -2 here, so on a 1080-pixel-wide
            // display offsetX is 1082. That shifts the window toward the right edge.
            int offsetX = display.getWidth() - popupWindow.getWidth();

            popupWindow.showAsDropDown(v,offsetX,0);

            popupShowing= true;
        } else {
            popupWindow.dismiss();
            popupShowing = false;
        }
    }

    @Override
    public void onClick(View v) {
        // The icon's parent is used as the anchor, so the popup drops below that parent rather
        // than below the icon itself.
        togglePopupMenu(((View) v.getParent()));
    }

    /**
     * The group-info callbacks take no action. createGroup opens the chat without waiting for the
     * save result.
     */
    @Override
    public void onSaveGroupInfoSuccess() {
        
    }

    @Override
    public void onSaveGroupInfoFailed() {

    }

    @Override
    public void onModifyGroupInfoSuccess() {

    }

    @Override
    public void onModifyGroupInfoFailed() {

    }

    @Override
    public void onGetGroupInfoSuccess(GroupInfoBean groupInfoBean) {

    }

    @Override
    public void onGetGroupInfoFailed() {

    }

    /**
     * Gives the same newest-first order as the comparator built inside sortConversations.
     */
    static final class NewestConversationFirst
        implements Comparator<EMConversation>
    {
        public int compare(EMConversation con1, EMConversation con2)
        {
            return compareLastMessageTime(con1, con2);
        }

        public int compareLastMessageTime(EMConversation con1, EMConversation con2)
        {
            EMMessage con2LastMessage = con2.getLastMessage();
            EMMessage con1LastMessage = con1.getLastMessage();
            if (con2LastMessage.getMsgTime() == con1LastMessage.getMsgTime())
                return 0;
            if (con2LastMessage.getMsgTime() > con1LastMessage.getMsgTime())
                return 1;
            return -1;
        }
    }

    /**
     * Carries the same captured values as the worker in createGroup and takes the same two paths.
     * It reaches the activity through the fragment each time it needs it.
     */
    static class CreateGroupTask
        implements Runnable
    {
        final MessageFragment fragment;
        final String groupName;
        final String[] members;
        final MaterialDialog dialog;
        final String errorMessage;

        CreateGroupTask(MessageFragment fragment, String groupName, String[] members, MaterialDialog dialog, String errorMessage)
        {
            this.fragment = fragment;
            this.groupName = groupName;
            this.members = members;
            this.dialog = dialog;
            this.errorMessage = errorMessage;
        }

        public void run()
        {
            try
            {
                EMGroup group = EMGroupManager.getInstance().createPublicGroup(this.groupName, "", this.members, false, 150);
                // Passes itself on so the UI-thread step can read the fragment, the dialog and the
                // group name.
                this.fragment.getActivity().runOnUiThread(new OpenGroupChat(this, group));
                return;
            }
            catch (EaseMobException e)
            {
                e.printStackTrace();
                this.fragment.getActivity().runOnUiThread(new ShowCreateGroupError(this));
            }
        }
    }

    /**
     * The success step on the UI thread. It saves the group info, closes the dialog and opens the
     * group chat.
     */
    static class OpenGroupChat
        implements Runnable
    {
        final CreateGroupTask task;
        final EMGroup group;

        OpenGroupChat(CreateGroupTask task, EMGroup group)
        {
            this.task = task;
            this.group = group;
        }

        public void run()
        {
            this.task.fragment.presenter.saveGroupInfo(this.group.getGroupId());
            this.task.dialog.dismiss();
            ChatActivity.startChat(this.task.fragment.getActivity(), this.group.getGroupId(), -1, this.task.groupName, "", ChatActivity.CHAT_TYPE_GROUP);
        }
    }

    /**
     * Failure path on the UI thread. It closes the dialog and shows the error text.
     */
    static class ShowCreateGroupError
        implements Runnable
    {
        final CreateGroupTask task;

        ShowCreateGroupError(CreateGroupTask task)
        {
            this.task = task;
        }

        public void run()
        {
            this.task.dialog.dismiss();
            Toast.makeText(this.task.fragment.getActivity(), this.task.errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Listener form of the add-friends action. It launches the screen, then dismisses the window
     * and clears popupShowing.
     */
    static class OpenAddFriends
        implements View.OnClickListener
    {
        final MessageFragment fragment;

        OpenAddFriends(MessageFragment fragment)
        {
            this.fragment = fragment;
        }

        public void onClick(View view)
        {
            AddFriendsActivity.start(this.fragment.getActivity());
            this.fragment.popupWindow.dismiss();
            this.fragment.popupShowing = false;
        }
    }

    /**
     * Listener form of the create-group action. The fragment is passed so the picker's result
     * returns to onActivityResult.
     */
    static class OpenFriendPicker
        implements View.OnClickListener
    {
        final MessageFragment fragment;

        OpenFriendPicker(MessageFragment fragment)
        {
            this.fragment = fragment;
        }

        public void onClick(View view)
        {
            SelectFriendsActivity.startFromFragment(this.fragment.getActivity(), this.fragment);
            this.fragment.popupWindow.dismiss();
            this.fragment.popupShowing = false;
        }
    }

    /**
     * Listener form of the scan action. Like the other two, it dismisses the window and clears the
     * flag after launching.
     */
    static class OpenQrScanner
        implements View.OnClickListener
    {
        final MessageFragment fragment;

        OpenQrScanner(MessageFragment fragment)
        {
            this.fragment = fragment;
        }

        public void onClick(View view)
        {
            QRCaptureActivity.startFromFragment(this.fragment.getActivity(), this.fragment);
            this.fragment.popupWindow.dismiss();
            this.fragment.popupShowing = false;
        }
    }

    /**
     * Matches the interceptor in togglePopupMenu. It clears the flag and returns false so the
     * touch still reaches the window.
     */
    static class ClearPopupShowingOnTouch
        implements View.OnTouchListener
    {
        final MessageFragment fragment;

        ClearPopupShowingOnTouch(MessageFragment fragment)
        {
            this.fragment = fragment;
        }

        public boolean onTouch(View view, MotionEvent event)
        {
            this.fragment.popupShowing = false;
            return false;
        }
    }
}
