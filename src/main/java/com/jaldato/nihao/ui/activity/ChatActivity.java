/*
 * Runs the chat screen for one-to-one, group and chat-room conversations on top of the EaseMob
 * chat SDK. onCreate reads the peer's name, id, avatar and chat type from the launching intent,
 * builds the input panels, and, except for chat rooms, loads the stored conversation into a
 * ChatMessageAdapter. The text, image, voice and video send paths share one pattern: build an
 * EMMessage with the chat type, receipt and an "em_apns_ext" JSON of the sender's nickname, id and
 * avatar, add it to the conversation, refresh the list and set RESULT_OK. Incoming messages arrive
 * through an ordered broadcast receiver registered in onResume and removed in onStop. finish()
 * reports through EXTRA_IS_REFRESH_LIST whether messages for other conversations came in while
 * this screen was open.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.EMChatRoomChangeListener;
import com.easemob.applib.EaseGroupRemoveListener;
import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VideoMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.EMLog;
import com.easemob.util.PathUtil;
import com.easemob.util.VoiceRecorder;
import com.jaldato.library.multi_image_selector.MultiImageSelectorActivity;
import com.jaldato.nihao.R;
import com.jaldato.nihao.app.NiHaoHXSDKHelper;
import com.jaldato.nihao.bean.Pictures;
import com.jaldato.nihao.ui.adapter.ChatMessageAdapter;
import com.jaldato.nihao.ui.utils.VoicePlayClickListener;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.contextmenu.ChatLongPressedMenu;
import com.jaldato.nihao.ui.view.contextmenu.ChatLongPressedMenuManager;
import com.jaldato.nihao.ui.view.contextmenu.ReportContextMenu;
import com.jaldato.nihao.ui.view.contextmenu.ReportContextMenuManager;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.utils.Utils;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One activity object is the listener for many components: the message list adapter's click
 * callbacks, the title bar icons, the long-press and report menus, the emoji grid and backspace,
 * the swipe-to-refresh gesture, and the touch and click events of the input bar buttons.
 */
public class ChatActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, View.OnTouchListener,
        ChatMessageAdapter.OnMessageClickListenr, DefaultTitleView.OnClickIconListener, ChatLongPressedMenu.OnOptionClickListener, ReportContextMenu.OnReportContextMenuItemClickListener,
        EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {


    /**
     * Values travel in EXTRA_CHAT_TYPE. When the extra is missing, the type defaults to
     * CHAT_TYPE_SINGLE. For CHAT_TYPE_CHATROOM, initChatState creates neither the conversation nor
     * the adapter, so messageAdapter stays null in that mode.
     */
    public static final int CHAT_TYPE_SINGLE = 1;
    public static final int CHAT_TYPE_GROUP = 2;
    public static final int CHAT_TYPE_CHATROOM = 3;
    /**
     * 消息转发
     */
    public static final String EXTRA_FORWARD_MESSAGE = "forward_message";
    /**
     * 是否需要刷新列表
     */
    public static final String EXTRA_IS_REFRESH_LIST = "com.jaldato.nihao.chat.isRefreshList";
    private static final String EXTRA_CHAT_TYPE = "com.jaldato.nihao.chat.chatType";
    /**
     * startChat and startChatFromFragment launch the screen with this code. The caller then gets
     * the result that finish() sets, which carries EXTRA_IS_REFRESH_LIST.
     */
    public static final int REQUEST_START_CHAT = 101;
    /**
     * The picker's result holds the chosen paths under "select_result". onActivityResult sends
     * each path as an image message.
     */
    private static final int REQUEST_PICK_IMAGES = 100;
    /**
     * The recorder's result carries a content "uri" extra. onActivityResult resolves it to a file
     * path and a duration through a MediaStore query.
     */
    private static final int REQUEST_RECORD_VIDEO = 200;
    private static final String EXTRA_USER_NAME = "com.jaldato.nihao.chat.userName";
    private static final String EXTRA_DISPLAY_NAME = "com.jaldato.nihao.chat.displayName";
    private static final String EXTRA_USER_ID = "com.jaldato.nihao.chat.userId";
    private static final String EXTRA_USER_HEADER_IMAGE = "com.jaldato.nihao.chat.userHeaderImage";
    public static final int DEFAULT_REQUEST_CODE = 23;
    /**
     * The "what" code that loadGroupInfo posts to titleHandler once group data has been fetched,
     * so the title is updated on the main thread.
     */
    private static final int MSG_REFRESH_TITLE = 4;
    /**
     * When the group settings screen returns RESULT_OK under this code, its "member_count" and
     * "group_name" extras are used to rebuild the title as "name(count)".
     */
    public static final int REQUEST_GROUP_SETTINGS = 6;
    /**
     * Set to this activity in readIntentArguments and cleared at the very end of onDestroy.
     */
    public static ChatActivity currentActivity;

    /**
     * Static holder for the list position passed from onResendClick to resendMessage, which reads
     * the message back by this index.
     */
    static int messageIndex;
    ListView chatListView;
    DefaultTitleView titleView;
    public String groupId;
    public EMGroup group;
    ChatMessageAdapter messageAdapter;
    String displayName;
    String userName;
    /**
     * Written by the loadGroupInfo background thread and by the group settings result. It is shown
     * in the title as displayName followed by the count in parentheses, e.g. "Team(12)".
     */
    int memberCount;
    List<String> members;
    View messageListParent;
    View moreMessageButton;
    FrameLayout emojiconFrame;
    View buttonContainer;
    View sendButton;
    View moreView;
    private EditText messageInput;
    private View imageMessageButton;
    private View videoMessageButton;
    private View voiceModeButton;
    private View keyboardModeButton;
    private View pressToSpeakButton;
    private View emojiconToggleButton;
    ImageView micImage;
    /**
     * Fourteen frames, indexed directly by the "what" of messages that the voice recorder posts to
     * voiceAnimHandler. Only values 0 to 13 map to a frame.
     */
    Drawable[] recordAnimFrames;
    private View recordingContainer;
    private TextView recordingHint;
    private VoiceRecorder voiceRecorder;
    private InputMethodManager inputMethodManager;
    private EMConversation conversation;
    /**
     * Send time of the last incoming message for this conversation. The receiver compares each new
     * message against it so the vibrate-and-tone alert fires only after a gap of more than 2000
     * ms.
     */
    private long lastMessageTime;
    private String nickname;
    /**
     * When true, every outgoing text, image, voice and video message gets the "em_robot_message"
     * attribute set to true.
     */
    public boolean robotMode;
    private String headerImageUrl;
    private int userId;
    private int chatType;
    private EMMessage forwardMessage;
    private GroupRemoveListener groupRemoveListener;
    private EMChatRoomChangeListener chatRoomChangeListener;
    private PowerManager.WakeLock wakeLock;
    /**
     * Holds the value of UserPreferences.getHeaderImg(). initAdapter hands it to the adapter as
     * the sender's header image.
     */
    private String currentUserName;
    private BroadcastReceiver newMessageReceiver;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set to true when a broadcast arrives for a different conversation. finish() returns it to
     * the caller under EXTRA_IS_REFRESH_LIST.
     */
    private boolean refreshNeeded = false;
    /**
     * Kept current by the global layout listener in initViews. The emoji and more buttons read it
     * to decide whether to wait 300 ms for the keyboard to close before showing a panel.
     */
    boolean keyboardVisible;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // The order matters. initViews reads chatType and displayName, which readIntentArguments
        // fills. initAdapter, run from initChatState, needs chatListView, which initViews finds.
        readIntentArguments(savedInstanceState);
        initViews();
        initChatState();
        showEmojiconFragment(true);
        this.setKeyboardHideEnabled(false);
        // The forwarded message is sent only on the first creation. A recreated activity has a
        // saved state and does not send the same message a second time.
        if (savedInstanceState == null) {
            dispatchForwardMessage(forwardMessage);
        }
    }

    /**
     * Only image and text messages are re-sent. An image is re-sent from the local file path of
     * the original body. A null message, or a message of any other type, does nothing.
     */
    private void dispatchForwardMessage(EMMessage emMessage) {
        if (emMessage != null) {
            if (emMessage.getType() == EMMessage.Type.IMAGE) {
                String imagePath = ((ImageMessageBody) emMessage.getBody()).getLocalUrl();
                sendImageMessage(imagePath);
            } else if (emMessage.getType() == EMMessage.Type.TXT) {
                sendTextMessage(((TextMessageBody) emMessage.getBody()).getMessage());
            }
        }
    }

    /**
     * Intent extras take priority. The saved-state bundle is read only when getIntent() returns
     * null, and the forwarded message can come only from the intent. This method also sets the
     * static currentActivity.
     */
    private void readIntentArguments(Bundle savedInstanceState) {
        currentActivity = this;
        Intent arguments = getIntent();
        if (arguments != null) {
            userName = arguments.getStringExtra(EXTRA_USER_NAME);
            displayName = arguments.getStringExtra(EXTRA_DISPLAY_NAME);
            headerImageUrl = arguments.getStringExtra(EXTRA_USER_HEADER_IMAGE);
            userId = arguments.getIntExtra(EXTRA_USER_ID, 0);
            // A missing chat type falls back to one-to-one chat.
            chatType = getIntent().getIntExtra(EXTRA_CHAT_TYPE, CHAT_TYPE_SINGLE);
            forwardMessage = getIntent().getParcelableExtra(EXTRA_FORWARD_MESSAGE);
        } else if (savedInstanceState != null) {
            userName = savedInstanceState.getString(EXTRA_USER_NAME);
            displayName = savedInstanceState.getString(EXTRA_DISPLAY_NAME);
            headerImageUrl = savedInstanceState.getString(EXTRA_USER_HEADER_IMAGE);
            userId = savedInstanceState.getInt(EXTRA_USER_ID, 0);
            chatType = savedInstanceState.getInt(EXTRA_CHAT_TYPE, CHAT_TYPE_SINGLE);
        }

        // The current user's avatar and nickname, read once here. The nickname goes into every
        // outgoing message's ext JSON.
        UserPreferences userPreferences = new UserPreferences();
        currentUserName = (userPreferences.getHeaderImg());
        nickname = userPreferences.getNickName();
    }

    /**
     * Looks up every view and wires its listeners. The right title icon depends on the chat type.
     * A one-to-one title is set right away from displayName, a group title is filled in later by
     * loadGroupInfo, and a chat-room title is not set here.
     */
    protected void initViews() {
        titleView = (DefaultTitleView) findViewById(R.id.toolbar);
        if (chatType == CHAT_TYPE_SINGLE) {
            titleView.setRightImageResource(R.mipmap.ic_chat_person);
        } else {
            titleView.setRightImageResource(R.mipmap.ic_group_chat_person);

        }
        recordingContainer = findViewById(R.id.recording_container);
        micImage = (ImageView) findViewById(R.id.mic_image);
        recordingHint = (TextView) findViewById(R.id.recording_hint);
        chatListView = (ListView) findViewById(R.id.rvChatContentList);
        messageListParent = findViewById(R.id.llMsgListParent);
        messageInput = (EditText) findViewById(R.id.et_sendmessage);
        voiceModeButton = findViewById(R.id.btnVoiceMode);
        keyboardModeButton = findViewById(R.id.btnKeyboardMode);
        pressToSpeakButton = findViewById(R.id.btn_press_to_speak);
        sendButton = findViewById(R.id.btnChatSend);
        emojiconToggleButton = findViewById(R.id.btnEmojiconVisibility);
        moreMessageButton = findViewById(R.id.btnMoreMessage);
        emojiconFrame = (FrameLayout) findViewById(R.id.emojiconFrame);
        buttonContainer = findViewById(R.id.ll_btn_container);
        imageMessageButton = findViewById(R.id.imageMessageBtn);
        videoMessageButton = findViewById(R.id.imageVideoBtn);
        moreView = findViewById(R.id.more);
        recordAnimFrames = new Drawable[]{
                getResources().getDrawable(R.drawable.record_animate_01),
                getResources().getDrawable(R.drawable.record_animate_02),
                getResources().getDrawable(R.drawable.record_animate_03),
                getResources().getDrawable(R.drawable.record_animate_04),
                getResources().getDrawable(R.drawable.record_animate_05),
                getResources().getDrawable(R.drawable.record_animate_06),
                getResources().getDrawable(R.drawable.record_animate_07),
                getResources().getDrawable(R.drawable.record_animate_08),
                getResources().getDrawable(R.drawable.record_animate_09),
                getResources().getDrawable(R.drawable.record_animate_10),
                getResources().getDrawable(R.drawable.record_animate_11),
                getResources().getDrawable(R.drawable.record_animate_12),
                getResources().getDrawable(R.drawable.record_animate_13),
                getResources().getDrawable(R.drawable.record_animate_14),};

        // The recorder posts amplitude frames to voiceAnimHandler, which swaps the microphone
        // image.
        voiceRecorder = new VoiceRecorder(voiceAnimHandler);

        // Voice input is hold-to-talk: PressToSpeakListen handles the whole recording from press
        // to release.
        pressToSpeakButton.setOnTouchListener(new PressToSpeakListen());


        imageMessageButton.setOnClickListener(this);
        videoMessageButton.setOnClickListener(this);

        if (chatType == CHAT_TYPE_SINGLE) {
            titleView.setTitleText(displayName);
        } else if (chatType == CHAT_TYPE_GROUP) {
            loadGroupInfo();
        }

        titleView.setOnClickIconListener(this);
        emojiconToggleButton.setOnTouchListener(this);
        emojiconToggleButton.setOnClickListener(this);
        moreMessageButton.setOnTouchListener(this);
        moreMessageButton.setOnClickListener(this);
        sendButton.setOnTouchListener(this);
        messageInput.setOnTouchListener(this);

        sendButton.setOnClickListener(this);
        // Any focus change on the input closes the more, emoji and button panels, so that the
        // keyboard and the panels do not stack.
        messageInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (moreView.getVisibility() == View.VISIBLE) {
                    moreView.setVisibility(View.GONE);
                }

                if (emojiconFrame.getVisibility() == View.VISIBLE) {
                    emojiconFrame.setVisibility(View.GONE);
                }
                if (buttonContainer.getVisibility() == View.VISIBLE) {
                    buttonContainer.setVisibility(View.GONE);
                }
            }
        });

        // A tap on an input that already has focus fires no focus change, so clicks close the same
        // panels as well.
        messageInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreView.setVisibility(View.GONE);
                emojiconFrame.setVisibility(View.GONE);
                buttonContainer.setVisibility(View.GONE);
            }
        });

        // Switches between the more button and the send button on each text change. Typing "a"
        // shows send and hides more. Deleting back to empty restores more.
        messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    moreMessageButton.setVisibility(View.GONE);
                    sendButton.setVisibility(View.VISIBLE);
                } else {
                    moreMessageButton.setVisibility(View.VISIBLE);
                    sendButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Infers the soft keyboard's state from layout changes. Keyboard height is the root view
        // height minus the bottom of the visible frame. For example, a root of 1920 px with the
        // visible bottom at 1100 gives 820, which is above 15% (288 px), so the keyboard counts as
        // visible. A bottom of 1920 gives 0, so it counts as hidden.
        messageListParent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                Rect r = new Rect();
                messageListParent.getWindowVisibleDisplayFrame(r);
                int screenHeight = messageListParent.getRootView().getHeight();
                int keypadHeight = screenHeight - r.bottom;

                if (keypadHeight > screenHeight * 0.15) {
                    keyboardVisible = true;
                } else {
                    keyboardVisible = false;
                }
            }
        });

        // Pulling down calls onRefresh, which loads older messages from the local database.
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.chat_swipe_layout);
        //设置下拉进度的颜色
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * The keyboard starts hidden. The screen-dim wake lock is acquired while the user holds the
     * talk button and released on release, cancel or onPause. A chat room gets no conversation or
     * adapter here.
     */
    private void initChatState() {
        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");
        if (chatType != CHAT_TYPE_CHATROOM) {
            loadConversation();
            initAdapter();
        }

    }

    /**
     * Picks the conversation by chat type, using userName as the conversation id. For groups and
     * chat rooms, userName therefore holds the group or room id. All messages are then marked as
     * read.
     */
    protected void loadConversation() {
        if (chatType == CHAT_TYPE_SINGLE)
            conversation = EMChatManager.getInstance().getConversationByType(userName,
                    EMConversation.EMConversationType.Chat);
        else if (chatType == CHAT_TYPE_GROUP) {
            conversation = EMChatManager.getInstance().getConversationByType(userName,
                    EMConversation.EMConversationType.GroupChat);
        } else if (chatType == CHAT_TYPE_CHATROOM) {
            conversation = EMChatManager.getInstance().getConversationByType(userName,
                    EMConversation.EMConversationType.ChatRoom);
        }

        // 把此会话的未读数置为0
        conversation.markAllMessagesAsRead();
        // 已加载的消息数少于期望显示的个数时，就从数据库多加载一些
        final List<EMMessage> msgs = conversation.getAllMessages();
        int msgCount = msgs != null ? msgs.size() : 0;
        // Preloads older history only when memory holds fewer messages than the total and fewer
        // than 20. For example, with 5 messages in memory and 100 stored, it loads 20 messages
        // older than the first one held.
        if (msgCount < conversation.getAllMsgCount() && msgCount < 20) {
            String msgId = null;
            // The oldest message in memory anchors the load. With an empty list the anchor stays
            // null.
            if (msgs != null && msgs.size() > 0) {
                msgId = msgs.get(0).getMsgId();
            }
            if (chatType == CHAT_TYPE_SINGLE) {
                conversation.loadMoreMsgFromDB(msgId, 20);
            } else {
                conversation.loadMoreGroupMsgFromDB(msgId, 20);
            }
        }
        // Registered for every chat type that reaches this method, and removed in onDestroy. If
        // this room is destroyed, the screen closes. If the current user is kicked, the screen
        // leaves the room and then closes.
        EMChatManager.getInstance().addChatRoomChangeListener(chatRoomChangeListener =
                new EMChatRoomChangeListener() {

                    @Override
                    public void onChatRoomDestroyed(String roomId, String roomName) {
                        if (roomId.equals(userName)) {
                            finish();
                        }
                    }

                    @Override
                    public void onMemberJoined(String roomId, String participant) {
                    }

                    @Override
                    public void onMemberExited(String roomId, String roomName, String participant) {

                    }

                    @Override
                    public void onMemberKicked(String roomId, String roomName, String participant) {
                        if (roomId.equals(userName)) {
                            String curUser = EMChatManager.getInstance().getCurrentUser();
                            if (curUser.equals(participant)) {
                                EMChatManager.getInstance().leaveChatRoom(userName);
                                finish();
                            }
                        }
                    }
                });
    }

    /**
     * The other party's avatar is the receiver image and the current user's is the sender image.
     * The adapter reports clicks, long presses, avatar taps and resend taps back to this activity.
     */
    protected void initAdapter() {
        messageAdapter = new ChatMessageAdapter(this, userName, chatType);
        messageAdapter.setReceiverHeaderImg(headerImageUrl);
        messageAdapter.setSenderHeaderImg(this.currentUserName);
        messageAdapter.setOnMessageClickListener(this);
        chatListView.setAdapter(messageAdapter);
        messageAdapter.refreshAndScroll();
        // Touching the list closes every panel, lets both menu managers dismiss open menus, and
        // hides the keyboard. It returns false so that scrolling and item clicks still reach the
        // list.
        chatListView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (emojiconFrame.getVisibility() == View.VISIBLE) {
                    emojiconFrame.setVisibility(View.GONE);
                }

                if (moreView.getVisibility() == View.VISIBLE) {
                    moreView.setVisibility(View.GONE);
                }

                if (buttonContainer.getVisibility() == View.VISIBLE) {
                    buttonContainer.setVisibility(View.GONE);
                }

                ReportContextMenuManager.getInstance().onTouch(v, event);
                ChatLongPressedMenuManager.getInstance().onTouch(v, event);
                hideSoftKeyboard();
                return false;
            }
        });
    }

    /**
     * With no network it shows a toast and leaves the title unset. Otherwise a new thread fetches
     * the group from the server and writes group, memberCount and members. The title change is
     * posted to titleHandler because views may only be touched on the main thread. A failed fetch
     * is only printed.
     */
    private void loadGroupInfo() {

        if (!Utils.isNetworkAvailable()) {
            Toast.makeText(this, getResources().getString(R.string.network_anomaly),
                    Toast.LENGTH_LONG).show();
            return;
        }
        new Thread(new Runnable() {
            public void run() {
                group = null;

                try {
                    group = EMGroupManager.getInstance().getGroupFromServer(userName);

                    if (group != null) {
                        memberCount = group.getAffiliationsCount();
                        // The empty list created here is replaced at once by the group's own
                        // member list.
                        members = new ArrayList<String>();
                        members = group.getMembers();
                        Message msg = titleHandler.obtainMessage();
                        msg.what = MSG_REFRESH_TITLE;
                        titleHandler.sendMessage(msg);
                    }
                } catch (EaseMobException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Created during construction on the main thread, so its messages and posted runnables run
     * there. Besides the title refresh, it carries the delayed panel toggles from onClick.
     * onDestroy clears everything still queued.
     */
    Handler titleHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_REFRESH_TITLE:
                    titleView.setTitleText(displayName + "(" + memberCount + ")");
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Each message's "what" is used directly as the frame index, so it has to stay between 0 and
     * 13.
     */
    private Handler voiceAnimHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            micImage.setImageDrawable(recordAnimFrames[msg.what]);
        }
    };

    /**
     * 显示Emoji表情
     */

    private void showEmojiconFragment(boolean useSystemDefault) {
        // The emoji grid is placed into emojiconFrame at startup. Whether it is seen depends only
        // on the frame's visibility, which the emoji button toggles.
        EmojiconsFragment emojiconsFragment = EmojiconsFragment.newInstance(useSystemDefault);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.emojiconFrame, emojiconsFragment)
                .commit();
    }

    /**
     * Sends text, toggles the emoji or more panel, opens the image picker, or starts the video
     * recorder.
     */
    @Override
    public void onClick(View v) {
        long delay_time = 300L;
        int id = v.getId();

        if (id == R.id.btnChatSend) {
            sendTextMessage(messageInput.getText().toString());
        } else if (id == R.id.btnEmojiconVisibility) {
            // If the keyboard is up, it is hidden first and the panel toggle waits 300 ms so the
            // panel does not open under the closing keyboard. Otherwise the toggle runs without
            // delay.
            if (keyboardVisible) {
                Utils.hideKeyboard(this, messageInput);
            } else {
                delay_time = 0L;
            }
            titleHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Flips the visibility based on the emoji frame. moreView follows it, and the
                    // button container is always closed, so at most one panel is open. The list
                    // then jumps to its last item.
                    int isVisible = emojiconFrame.getVisibility() == View.GONE ? View.VISIBLE : View.GONE;

                    moreView.setVisibility(isVisible);
                    emojiconFrame.setVisibility(isVisible);
                    if (messageAdapter != null) {
                        chatListView.setSelection(messageAdapter.getCount() - 1);
                    }
                    buttonContainer.setVisibility(View.GONE);
                }
            }, delay_time);
        } else if (id == R.id.btnMoreMessage) {
            if (keyboardVisible) {
                Utils.hideKeyboard(this, messageInput);
            } else {
                delay_time = 0L;
            }
            titleHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The same toggle, keyed on the button container. The emoji frame is always
                    // closed here.
                    int isVisible = buttonContainer.getVisibility() == View.GONE ? View.VISIBLE : View.GONE;
                    moreView.setVisibility(isVisible);
                    buttonContainer.setVisibility(isVisible);
                    if (messageAdapter != null) {
                        chatListView.setSelection(messageAdapter.getCount() - 1);
                    }
                    emojiconFrame.setVisibility(View.GONE);
                }
            }, delay_time);
        } else if (id == R.id.imageMessageBtn) {
            // Opens the multi-image picker with a limit of 9. The chosen paths come back in
            // onActivityResult under REQUEST_PICK_IMAGES.
            MultiImageSelectorActivity.start(this, REQUEST_PICK_IMAGES, 9, MultiImageSelectorActivity.MODE_MULTI, true, false, null);
        } else if (id == R.id.imageVideoBtn) {
            Intent intent = new Intent();
            intent.setClass(this, RecorderVideoActivity.class);
            startActivityForResult(intent, REQUEST_RECORD_VIDEO);
        }
    }

    /**
     * Refreshes the list and scrolls to the bottom. The work is posted through runOnUiThread so
     * the call is safe from any thread.
     */
    private void notifyAdapterChanged() {
        if (messageAdapter != null) {
            runOnUiThread(new Runnable() {

                public void run() {
                    messageAdapter.refreshAndScroll();
                }
            });
        }
    }

    /**
     * Like notifyAdapterChanged, but it reloads the list without scrolling.
     */
    private void reloadMessages() {

        if (messageAdapter != null) {
            runOnUiThread(new Runnable() {
                public void run() {
                    messageAdapter.refreshMessages();
                }
            });
        }
    }

    /**
     * 发送文本消息
     *
     * @param content message content
     */
    public void sendTextMessage(String content) {
        // Empty text is ignored. A one-to-one message keeps the SDK's default chat type; only
        // group and chat-room messages are retyped.
        if (content.length() > 0) {
            EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
            if (chatType == CHAT_TYPE_GROUP)
                message.setChatType(EMMessage.ChatType.GroupChat);
            else if (chatType == CHAT_TYPE_CHATROOM)
                message.setChatType(EMMessage.ChatType.ChatRoom);

            if (robotMode) {
                message.setAttribute("em_robot_message", true);
            }

            TextMessageBody txtBody = new TextMessageBody(content);
            message.addBody(txtBody);

            // Besides the sender's nickname, id and avatar, the ext JSON for text carries the
            // message itself as "em_push_title". A JSON failure is only printed, and the message
            // is still sent with whatever keys were set.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("em_push_title", content);
                jsonObject.put("nickname", nickname);
                // The id is stored as a string. onAvatarClick parses it back with Integer.parseInt
                // for group and chat-room messages.
                jsonObject.put("ext_user_cid", String.valueOf(UserPreferences.getCurrentUserId()));
                jsonObject.put("headerImage", new UserPreferences().getHeaderImg());
            } catch (Exception e) {
                e.printStackTrace();
            }

            message.setAttribute("em_apns_ext", jsonObject);
            message.setReceipt(userName);
            // Once the message is added to the conversation, the list is refreshed and the input
            // cleared. Clearing the input fires the text watcher, which shows the more button
            // again. RESULT_OK tells the caller that something was sent.
            conversation.addMessage(message);
            messageAdapter.refreshAndScroll();
            messageInput.setText("");
            setResult(RESULT_OK);
        }
    }

    /**
     * Builds an image message from a local file path. Unlike text, it has no empty check and no
     * "em_push_title". The adapter is re-attached to the list before the refresh.
     */
    private void sendImageMessage(String imagePath) {
        String toChatUsername = userName;
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
        if (chatType == CHAT_TYPE_GROUP)
            message.setChatType(EMMessage.ChatType.GroupChat);
        else if (chatType == CHAT_TYPE_CHATROOM)
            message.setChatType(EMMessage.ChatType.ChatRoom);

        message.setReceipt(toChatUsername);
        ImageMessageBody body = new ImageMessageBody(new File(imagePath));
        message.addBody(body);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("nickname", nickname);
            jsonObject.put("ext_user_cid", String.valueOf(UserPreferences.getCurrentUserId()));
            jsonObject.put("headerImage", new UserPreferences().getHeaderImg());
        } catch (Exception e) {
            e.printStackTrace();
        }

        message.setAttribute("em_apns_ext", jsonObject);
        if (robotMode) {
            message.setAttribute("em_robot_message", true);
        }
        conversation.addMessage(message);
        chatListView.setAdapter(messageAdapter);
        messageAdapter.refreshAndScroll();
        setResult(RESULT_OK);
    }

    /**
     * Returns silently if the recorded file is missing. The length arrives as a decimal string and
     * is parsed back to an int for the voice body.
     */
    private void sendVoiceMessage(String filePath, String fileName, String length,
                                  boolean isResend) {
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }

        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VOICE);
        if (chatType == CHAT_TYPE_GROUP)
            message.setChatType(EMMessage.ChatType.GroupChat);
        else if (chatType == CHAT_TYPE_CHATROOM)
            message.setChatType(EMMessage.ChatType.ChatRoom);

        String toChatUsername = userName;

        message.setReceipt(toChatUsername);
        int len = Integer.parseInt(length);
        VoiceMessageBody body = new VoiceMessageBody(file, len);
        message.addBody(body);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("nickname", nickname);
            jsonObject.put("ext_user_cid", String.valueOf(UserPreferences.getCurrentUserId()));
            jsonObject.put("headerImage", new UserPreferences().getHeaderImg());
        } catch (Exception e) {
            e.printStackTrace();
        }

        message.setAttribute("em_apns_ext", jsonObject);
        if (robotMode) {
            message.setAttribute("em_robot_message", true);
        }

        conversation.addMessage(message);
        messageAdapter.refreshAndScroll();
        setResult(RESULT_OK);
    }

    /**
     * A missing video file returns silently. videoLength is in seconds, since
     * generateThumbnailAndSend divides the milliseconds from MediaStore by 1000. The file size is
     * taken from File.length(). Any failure while building the message is printed and nothing is
     * added.
     */
    private void sendVideoMessage(String videoPath, String thumbPath, int videoLength) {
        File videoFile = new File(videoPath);
        if (!videoFile.exists()) {
            return;
        }
        try {
            EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VIDEO);
            if (chatType == CHAT_TYPE_GROUP)
                message.setChatType(EMMessage.ChatType.GroupChat);
            else if (chatType == CHAT_TYPE_CHATROOM)
                message.setChatType(EMMessage.ChatType.ChatRoom);

            String toChatUsername = userName;

            message.setReceipt(toChatUsername);
            VideoMessageBody body = new VideoMessageBody(videoFile, thumbPath, videoLength, videoFile.length());
            message.addBody(body);

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("nickname", nickname);
                jsonObject.put("ext_user_cid", String.valueOf(UserPreferences.getCurrentUserId()));
                jsonObject.put("headerImage", new UserPreferences().getHeaderImg());
            } catch (Exception e) {
                e.printStackTrace();
            }

            message.setAttribute("em_apns_ext", jsonObject);
            if (robotMode) {
                message.setAttribute("em_robot_message", true);
            }
            conversation.addMessage(message);
            chatListView.setAdapter(messageAdapter);
            messageAdapter.refreshAndScroll();
            setResult(RESULT_OK);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResendClick(int position) {
        messageIndex = position;
        resendMessage();
    }

    private void resendMessage() {
        // Reads the message at the stored index from the conversation, resets its status to
        // CREATE, and refreshes the list scrolled to that position.
        EMMessage msg = conversation.getMessage(messageIndex);
        msg.status = EMMessage.Status.CREATE;
        messageAdapter.refreshAndScrollTo(messageIndex);
    }

    /**
     * 隐藏软键盘
     */
    final void hideSoftKeyboard() {
        // Needs a focused view to supply the window token. It skips the call when nothing has
        // focus or when the window's soft input mode is already SOFT_INPUT_STATE_HIDDEN.
        if (this.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN && getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open emoji or button panel first, then an open long-press menu. Only when
        // neither is showing does it leave the screen.
        if (emojiconFrame.getVisibility() == View.VISIBLE || buttonContainer.getVisibility() == View.VISIBLE) {
            emojiconFrame.setVisibility(View.GONE);
            buttonContainer.setVisibility(View.GONE);
        } else if (ChatLongPressedMenuManager.getInstance().isShow()) {
            ChatLongPressedMenuManager.getInstance().onTouch(null, null);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 点击左边按钮
     */
    @Override
    public void onClickLeftIcon(View view) {
        // Goes through the overridden finish(), so the result extra is still set.
        finish();
    }

    @Override
    public void onClickRightIcon(View view) {
        // A one-to-one chat opens the single chat settings with the peer's id, name and avatar. A
        // group opens the group settings. A chat room does nothing.
        if (chatType == CHAT_TYPE_SINGLE) {
            SingleChatSettingActivity.start(this, userId, userName, headerImageUrl, 1);
        } else if (chatType == CHAT_TYPE_GROUP) {
            GroupChatSettingActivity.start3(this, userName, displayName);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Keeps one chat screen at a time. An intent for the same userName is kept by this
        // instance. An intent for another name closes this screen and starts a new one from that
        // intent.
        String name = intent.getStringExtra(EXTRA_USER_NAME);
        // 保证只有一个聊天页面
        if (userName.equals(name))
            super.onNewIntent(intent);
        else {
            finish();
            startActivity(intent);
        }
    }

    public ListView getChatListView() {
        return chatListView;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the name, display name, avatar and id. readIntentArguments reads them back only
        // when there is no launching intent.
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_USER_NAME, userName);
        outState.putString(EXTRA_DISPLAY_NAME, displayName);
        outState.putString(EXTRA_USER_HEADER_IMAGE, headerImageUrl);
        outState.putInt(EXTRA_USER_ID, userId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each selected path is sent as its own image message, in the order returned. The guards
        // skip everything if the list is missing or if there is no adapter, as in chat-room mode.
        if (requestCode == REQUEST_PICK_IMAGES && resultCode == RESULT_OK) {
            List<String> mSelectPicPath = data.getStringArrayListExtra("select_result");
            if (mSelectPicPath != null && messageAdapter != null && buttonContainer != null) {
                for (String path : mSelectPicPath) {
                    sendImageMessage(path);
                }
                buttonContainer.setVisibility(View.GONE);
            }
        }
        if (resultCode == RESULT_OK && requestCode == REQUEST_GROUP_SETTINGS) {
            // If the settings screen omits "member_count", the current count is kept. The title is
            // rebuilt from the returned group name.
            memberCount = data.getIntExtra("member_count", memberCount);
            titleView.setTitleText(data.getStringExtra("group_name") + "(" + memberCount + ")");
        }
        if (resultCode == RESULT_OK && requestCode == OtherUserInfoActivity.REQUEST_CODE) {
            if (messageAdapter != null) {
                messageAdapter.notifyDataSetChanged();
            }
        }

        if (resultCode == RESULT_OK && requestCode == REQUEST_RECORD_VIDEO) {
            Uri uri = data.getParcelableExtra("uri");
            String file_path = null;
            int videoLength = 0;
            String local1 = MediaStore.Video.Media.DATA;
            String[] proj = {local1, "duration"};
            // Reads the file path and the "duration" column (in milliseconds) from the first row.
            // If there is no row, the path stays null and the length stays 0.
            Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
            if (cursor.moveToFirst()) {
                int file_column_index = cursor.getColumnIndexOrThrow(local1);
                file_path = cursor.getString(file_column_index);
                int duration_column_index = cursor.getColumnIndexOrThrow("duration");
                videoLength = cursor.getInt(duration_column_index);
            }
            if (cursor != null) {
                cursor.close();
            }
            generateThumbnailAndSend(videoLength, file_path);
        }
    }

    /**
     * Writes a JPEG thumbnail named "thvideo" plus the current time in milliseconds into the SDK
     * image directory, creating the directory if needed. If no thumbnail can be made, the app's
     * video panel icon is used. The bitmap is recycled once written. The video is sent afterwards
     * even if the write failed. For example, a duration of 12345 ms is sent as 12.
     */
    private void generateThumbnailAndSend(int videoLength, String file_path) {
        Bitmap bitmap = null;
        FileOutputStream out = null;
        File file = new File(PathUtil.getInstance().getImagePath(), "thvideo" + System.currentTimeMillis());
        try {
            File dir = file.getParentFile();
            if (!dir.exists())
                dir.mkdirs();
            bitmap = ThumbnailUtils.createVideoThumbnail(file_path, 3);
            if (bitmap == null) {
                EMLog.d("chatactivity", "problem load video thumbnail bitmap,use default icon");
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.app_panel_video_icon);
            }
            out = new FileOutputStream(file);

            // Quality 100 keeps the full JPEG quality for the thumbnail.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        sendVideoMessage(file_path, file.getAbsolutePath(), videoLength / 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads messages that arrived while the screen was away. It also registers with the SDK
        // helper's activity list, which onStop leaves.
        if (messageAdapter != null) {
            messageAdapter.refreshMessages();
        }
        ((NiHaoHXSDKHelper)NiHaoHXSDKHelper.getInstance()).addActivity(this);

        
        // The null check stops a double registration. Priority 6 lets this receiver get the
        // ordered broadcast before lower-priority receivers, which it then cuts off.
        if (newMessageReceiver == null) {
            newMessageReceiver = new NewMessageBroadcastFromChatReceiver();
            IntentFilter intentFilter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
            intentFilter.setPriority(6);
            registerReceiver(newMessageReceiver, intentFilter);
        }
        // The group listener exists only for group chats. It is added here and removed in onStop.
        if (chatType == CHAT_TYPE_GROUP && groupRemoveListener == null) {
            groupRemoveListener = new GroupRemoveListener();
            EMGroupManager.getInstance().addGroupChangeListener(groupRemoveListener);
        }
    }

    /**
     * Handles each new-message broadcast while the screen is started. For a group message, the
     * group id (the message's recipient) is compared with userName. For any other message, the
     * "from" extra is used. A match refreshes the list. Any other message sets refreshNeeded and
     * is handed to the SDK notifier.
     */
    private class NewMessageBroadcastFromChatReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // 记得把广播给终结掉
            abortBroadcast();

            String msgid = intent.getStringExtra("msgid");
            String nickName = intent.getStringExtra("from");
            // 根据消息id获取消息
            EMMessage message = EMChatManager.getInstance().getMessage(msgid);

            // 比较消息的来源来判断是否是此聊天窗口的消息
            String from = null;
            if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                from = message.getTo();
            } else {
                from = nickName;
            }
            if (from.equals(userName)) {
                notifyAdapterChanged();
                //声音和震动提示有新消息
                long mesgTime = message.getMsgTime();
                // Alerts only after a quiet gap. For example, with the last message at 10000 ms,
                // one at 11500 ms gives 1500, which is not above 2000, so there is no sound. The
                // stored time still moves to 11500, so a fast burst stays silent.
                if (mesgTime - lastMessageTime > 2000) {
                    HXSDKHelper.getInstance().getNotifier().viberateAndPlayTone(message);
                }
                lastMessageTime = mesgTime;
            } else {
                refreshNeeded = true;
                HXSDKHelper.getInstance().getNotifier().onNewMsg(message);
            }
        }
    }

    @Override
    protected void onStop() {
        // Unregisters and nulls the receiver so that the next onResume registers it again. A
        // failed unregister is only logged.
        if (newMessageReceiver != null) {
            try {
                unregisterReceiver(newMessageReceiver);
            } catch (Exception e) {
                e.printStackTrace();
                MyLog.e("chat activity", "unregister 异常");
            }
            newMessageReceiver = null;
        }
        ((NiHaoHXSDKHelper)NiHaoHXSDKHelper.getInstance()).removeActivity(this);
        super.onStop();

        // Drops the group listener so that the next onResume adds a fresh one.
        if (chatType == CHAT_TYPE_GROUP) {
            EMGroupManager.getInstance().removeGroupChangeListener(groupRemoveListener);
            groupRemoveListener = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Drops queued title updates and panel toggles so they cannot touch views after the screen
        // is gone. It also stops pending adapter updates and removes the chat-room listener that
        // loadConversation added.
        titleHandler.removeCallbacksAndMessages(null);
        if (messageAdapter != null) {
            messageAdapter.cancelPendingUpdates();
        }
        if (chatRoomChangeListener != null) {
            EMChatManager.getInstance().removeChatRoomChangeListener(chatRoomChangeListener);
        }
        super.onDestroy();
        currentActivity = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen releases the recording wake lock and stops any voice message that is
        // playing. A recording in progress is discarded and its overlay hidden, so no voice is
        // sent from a half-finished press.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        if (VoicePlayClickListener.isPlaying && VoicePlayClickListener.currentPlayerListener != null) {
            VoicePlayClickListener.currentPlayerListener.stopPlayVoice();
        }
        try {
            // 离开页面时若正在录音则放弃录音
            if (voiceRecorder.isRecording()) {
                voiceRecorder.discardRecording();
                recordingContainer.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            MyLog.e("ChatActivity", "onPause 停止录音失败 " + e);
        }
    }


    /**
     * Hold-to-talk recording. Returning true on ACTION_DOWN is what makes the MOVE and UP events
     * of the same gesture reach this listener.
     */
    class PressToSpeakListen implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Recording needs external storage. Without it, a toast is shown and the press
                    // is not consumed.
                    if (!Utils.isExternalStorageMounted()) {
                        String st = getResources().getString(R.string.Send_voice_need_sdcard_support);
                        Toast.makeText(ChatActivity.this, st, Toast.LENGTH_SHORT).show();
                        return false;
                    }

                    try {
                        v.setPressed(true);
                        // Keeps the screen from sleeping while the user records. Every exit path
                        // releases the lock again.
                        wakeLock.acquire();
                        if (VoicePlayClickListener.isPlaying)
                            VoicePlayClickListener.currentPlayerListener.stopPlayVoice();
                        recordingContainer.setVisibility(View.VISIBLE);
                        recordingHint.setText(getString(R.string.move_up_to_cancel));
                        recordingHint.setBackgroundColor(Color.TRANSPARENT);
                        voiceRecorder.startRecording(null, userName, getApplicationContext());
                    } catch (Exception e) {
                        e.printStackTrace();
                        v.setPressed(false);
                        if (wakeLock.isHeld()) wakeLock.release();
                        if (voiceRecorder != null) voiceRecorder.discardRecording();
                        recordingContainer.setVisibility(View.INVISIBLE);
                        Toast.makeText(ChatActivity.this, R.string.recoding_fail, Toast.LENGTH_SHORT).show();
                        return false;
                    }

                    return true;
                case MotionEvent.ACTION_MOVE: {
                    // A finger dragged above the top of the button (negative y) switches the hint
                    // to release-to-cancel. Moving back down restores it.
                    if (event.getY() < 0) {
                        recordingHint.setText(getString(R.string.release_to_cancel));
                        recordingHint.setBackgroundResource(R.drawable.recording_text_hint_bg);
                    } else {
                        recordingHint.setText(getString(R.string.move_up_to_cancel));
                        recordingHint.setBackgroundColor(Color.TRANSPARENT);
                    }
                    return true;
                }
                case MotionEvent.ACTION_UP:
                    v.setPressed(false);
                    recordingContainer.setVisibility(View.INVISIBLE);
                    if (wakeLock.isHeld()) wakeLock.release();
                    // Releasing above the button discards the recording. Releasing on or below it
                    // stops the recording and sends it.
                    if (event.getY() < 0) {
                        // discard the recorded audio.
                        voiceRecorder.discardRecording();

                    } else {
                        // stop recording and send voice file
                        String st1 = getResources().getString(R.string.Recording_without_permission);
                        String st2 = getResources().getString(R.string.The_recording_time_is_too_short);
                        String st3 = getResources().getString(R.string.send_failure_please);
                        try {
                            int length = voiceRecorder.stopRecoding();
                            // A positive length sends the file. A result of -1011 shows the
                            // Recording_without_permission text. Any other value of zero or less
                            // shows the recording-too-short text.
                            if (length > 0) {
                                sendVoiceMessage(voiceRecorder.getVoiceFilePath(), voiceRecorder.getVoiceFileName(userName), Integer.toString(length), false);
                            } else if (length == -1011) {
                                Toast.makeText(getApplicationContext(), st1, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getApplicationContext(), st2, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(ChatActivity.this, st3, Toast.LENGTH_SHORT).show();
                        }

                    }
                    return true;
                // Any other action, such as a cancel, ends the recording the same way a release
                // above the button does: by discarding it.
                default:
                    v.setPressed(false);
                    recordingContainer.setVisibility(View.INVISIBLE);
                    if (wakeLock.isHeld()) wakeLock.release();
                    if (voiceRecorder != null) voiceRecorder.discardRecording();
                    return false;
            }
        }
    }

    @Override
    public void finish() {
        Utils.hideKeyboard(this, messageInput);
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_IS_REFRESH_LIST, refreshNeeded));
        if (chatType == CHAT_TYPE_CHATROOM) {
            EMChatManager.getInstance().leaveChatRoom(userName);
        }
        super.finish();
    }

    @Override
    public void onReportClick(int position) {
        // Opens the report screen for the peer's userId, then closes the report menu.
        ReportActivity.start(this, 4, userId);
        ReportContextMenuManager.getInstance().hideContextMenu();
    }

    @Override
    public void onShareClick() {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ReportContextMenuManager.getInstance().onTouch(v, event);
        ChatLongPressedMenuManager.getInstance().onTouch(v, event);
        return false;
    }

    @Override
    public void onRefresh() {
        // 拉数据
        List<EMMessage> messages = null;
        try {
            // Group and chat-room conversations both use the group loader.
            if (chatType == CHAT_TYPE_SINGLE) {
                messages = conversation.loadMoreMsgFromDB(messageAdapter.getMessage(0).getMsgId(), 20);
            } else {
                messages = conversation.loadMoreGroupMsgFromDB(messageAdapter.getMessage(0).getMsgId(), 20);
            }
        } catch (Exception e1) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        if (messages.size() > 0) {
            messageAdapter.refreshAndScrollTo(messages.size());
        }
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        // Removes the last character or emoji from the text input.
        EmojiconsFragment.backspace(messageInput);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // Inserts the chosen emoji into the text input. This fires the text watcher, which shows
        // the send button.
        EmojiconsFragment.input(messageInput, emojicon);
    }

    @Override
    public void onClick(String value, int position) {
        // The menu item is matched by its localized label text, so these labels must match the
        // ones onLongMessage builds. Copy casts the body to text, which is safe only because
        // onLongMessage offers copy for text messages alone. Forward opens the forward screen and
        // closes this chat.
        ChatLongPressedMenuManager.getInstance().hideContextMenu();
        EMMessage message = messageAdapter.getMessage(position);
        if (TextUtils.equals(getString(R.string.copy), value)) {
            TextMessageBody text = (TextMessageBody) message.getBody();
            Utils.copyToClipboard(text.getMessage());
        }
        //删除
        else if (TextUtils.equals(getString(R.string.delete), value)) {
            conversation.removeMessage(message.getMsgId());
            messageAdapter.refreshMessages();
        }
        // 转发
        else if (TextUtils.equals(getString(R.string.forward), value)) {
            ForwardSingleActivity.start(this, message);
            finish();
        }
    }

    /**
     * Called with the voice-mode button, which it hides. The text input and emoji button are
     * hidden, the press-to-speak and keyboard-mode buttons are shown, and the button container is
     * opened.
     */
    public void setModeVoice(View view) {
        hideSoftKeyboard();
        messageInput.setVisibility(View.GONE);
        moreView.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        keyboardModeButton.setVisibility(View.VISIBLE);
        sendButton.setVisibility(View.GONE);
        moreMessageButton.setVisibility(View.VISIBLE);
        pressToSpeakButton.setVisibility(View.VISIBLE);
        buttonContainer.setVisibility(View.VISIBLE);
        emojiconToggleButton.setVisibility(View.GONE);
    }

    /**
     * Called with the keyboard-mode button, which it hides. The text input comes back with focus,
     * the voice button returns, and send or more is chosen from the current text, as the text
     * watcher does.
     */
    public void setModeKeyboard(View view) {
        messageInput.setVisibility(View.VISIBLE);
        moreView.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        voiceModeButton.setVisibility(View.VISIBLE);
        messageInput.requestFocus();
        pressToSpeakButton.setVisibility(View.GONE);
        if (TextUtils.isEmpty(messageInput.getText())) {
            moreMessageButton.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.GONE);
        } else {
            moreMessageButton.setVisibility(View.GONE);
            sendButton.setVisibility(View.VISIBLE);
        }
        emojiconToggleButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAvatarClick(EMMessage message) {
        int targetId;
        if (chatType == ChatActivity.CHAT_TYPE_SINGLE) {
            if (TextUtils.equals(message.getFrom(), userName))
                targetId = userId;
            else
                targetId = UserPreferences.getCurrentUserId();
        } else {
            try {
                targetId = Integer.parseInt(message.getJSONObjectAttribute("em_apns_ext").getString("ext_user_cid"));
            } catch (EaseMobException e) {
                e.printStackTrace();
                targetId = 0;
            } catch (JSONException e) {
                e.printStackTrace();
                targetId = 0;
            }
            MyLog.e("--------->", "userId is " + targetId);
        }
        OtherUserInfoActivity.startAtPosition(this, targetId, 0);
    }

    @Override
    public void onPictureMsgClick(EMMessage message) {
        // Only image messages react. The gallery opens on a one-item list that holds the image's
        // local path.
        if (message.getType() == EMMessage.Type.IMAGE) {
            ArrayList<Pictures> pictures = new ArrayList<>();
            Pictures _picture = new Pictures();
            _picture.setLoca_picture(((ImageMessageBody) message.getBody()).getLocalUrl());
            pictures.add(_picture);
            LargePictureGalleryActivity.startChat(ChatActivity.this, 0, pictures, "com.jaldato.nihao.chat", userName, chatType);
        }
    }

    @Override
    public void onLongMessage(View view, int position, EMMessage message) {
        // Text messages offer forward, copy and delete. Images offer forward and delete. Video and
        // voice offer only delete. Any other type gets an empty choice list.
        String[] choices = new String[0];
        if (message.getType() == EMMessage.Type.TXT)
            choices = new String[]{getString(R.string.forward), getString(R.string.copy), getString(R.string.delete)};
        else if (message.getType() == EMMessage.Type.IMAGE)
            choices = new String[]{getString(R.string.forward), getString(R.string.delete)};
        else if (message.getType() == EMMessage.Type.VIDEO || message.getType() == EMMessage.Type.VOICE)
            choices = new String[]{getString(R.string.delete)};
        ChatLongPressedMenuManager.getInstance().toggleContextMenuFromView(view, position, choices, this);
    }

    /**
     * SDK group callbacks are not assumed to run on the main thread, so the toast and finish() are
     * posted with runOnUiThread. The group id is compared with userName because group
     * conversations use the group id as their name.
     */
    class GroupRemoveListener extends EaseGroupRemoveListener {

        private GroupRemoveListener() {
        }

        @Override
        public void onUserRemoved(final String groupId, String groupName) {
            MyLog.e("ChatActivity", "onUserRemoved");
            if (groupId.equals(userName)) {
                MyLog.e("ChatActivity", "被踢群就是当前群");
                ChatActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ChatActivity.this, getResources().getString(R.string.removed_from_the_group), Toast.LENGTH_LONG).show();
                        finish();
                    }
                });
            }
        }

        @Override
        public void onGroupDestroy(final String groupId, String groupName) {
            MyLog.e("ChatActivity", "onGroupDestroy");
            // 群组被解散，提示群成员并关闭页面
            if (groupId.equals(userName)) {
                ChatActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ChatActivity.this, getResources().getString(R.string.group_dismissed), Toast.LENGTH_LONG).show();
                        finish();
                    }
                });
            }
        }
    }

    /**
     * 进入聊天页面
     */
    public static void startChat(Activity activity, String userName, int userId, String displayName, String userHeaderImg, int chatType) {
        // Opens a plain chat with REQUEST_START_CHAT, so the caller receives EXTRA_IS_REFRESH_LIST
        // when the chat closes.
        Intent chatIntent = new Intent(activity, ChatActivity.class);
        chatIntent.putExtra(EXTRA_USER_NAME, userName);
        chatIntent.putExtra(EXTRA_DISPLAY_NAME, displayName);
        chatIntent.putExtra(EXTRA_USER_ID, userId);
        chatIntent.putExtra(EXTRA_USER_HEADER_IMAGE, userHeaderImg);
        chatIntent.putExtra(EXTRA_CHAT_TYPE, chatType);
        activity.startActivityForResult(chatIntent, REQUEST_START_CHAT);
    }

    /**
     * 消息转发
     *
     * @param userId      用户主键
     * @param displayName 昵称
     * @param headerImg   用户头像地址
     * @param message     要转发的消息
     * @param chatType    会话类型
     */
    public static void startForwardChat(Activity activity, String userName, int userId, String displayName, String headerImg, EMMessage message, int chatType) {
        // Same extras as startChat plus the message to forward, which onCreate sends on first
        // creation. The request code here is 0.
        Intent chatIntent = new Intent(activity, ChatActivity.class);
        chatIntent.putExtra(EXTRA_USER_NAME, userName);
        chatIntent.putExtra(EXTRA_DISPLAY_NAME, displayName);
        chatIntent.putExtra(EXTRA_USER_ID, userId);
        chatIntent.putExtra(EXTRA_USER_HEADER_IMAGE, headerImg);
        chatIntent.putExtra(EXTRA_CHAT_TYPE, chatType);
        chatIntent.putExtra(EXTRA_FORWARD_MESSAGE, message);
        activity.startActivityForResult(chatIntent, 0);
    }

    public static void startChatFromFragment(Context context, Fragment fragment, String userName, int userId, String displayName, String headerImg, int chatType) {
        // Starts through the fragment, so the fragment's onActivityResult receives the
        // REQUEST_START_CHAT result.
        Intent chatIntent = new Intent(context, ChatActivity.class);
        chatIntent.putExtra(EXTRA_USER_NAME, userName);
        chatIntent.putExtra(EXTRA_DISPLAY_NAME, displayName);
        chatIntent.putExtra(EXTRA_USER_ID, userId);
        chatIntent.putExtra(EXTRA_USER_HEADER_IMAGE, headerImg);
        chatIntent.putExtra(EXTRA_CHAT_TYPE, chatType);
        fragment.startActivityForResult(chatIntent, REQUEST_START_CHAT);
    }
}
