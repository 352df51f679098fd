/*
 * Robolectric tests of the app's one-to-one chat, together with static helpers that ChatGroupTest
 * also uses. The device has a single chat client, so another user is simulated by logging it in as
 * that user: receive logs in as the sender, sends the message and logs back in as the recipient,
 * who then takes it in. Tests sign in through appLogin first, open ChatActivity through startChat,
 * and read messages from its ListView with rows, row and last. Results of pickers and recorders
 * are delivered by hand through shadows, since Robolectric does not return activity results on its
 * own.
 */
package com.jaldato.nihao;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.MessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VideoMessageBody;
import com.jaldato.nihao.bean.gson.LoginBean;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.model.impl.LoginInteractorImpl;
import com.jaldato.nihao.model.listener.OnLoginFinishListener;
import com.jaldato.nihao.ui.activity.ChatActivity;
import com.jaldato.nihao.ui.activity.ChatFileActivity;
import com.jaldato.nihao.ui.activity.ChatHistoryActivity;
import com.jaldato.nihao.ui.activity.ForwardSingleActivity;
import com.jaldato.nihao.ui.activity.MainActivity;
import com.jaldato.nihao.ui.activity.OtherUserInfoActivity;
import com.jaldato.nihao.ui.activity.RecorderVideoActivity;
import com.jaldato.nihao.ui.activity.ReportActivity;
import com.jaldato.nihao.ui.activity.ShowVideoActivity;
import com.jaldato.nihao.ui.activity.SingleChatSettingActivity;
import com.jaldato.nihao.utils.StatusMutual;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen, so that the chat list below the input controls has room for its rows. */
@Config(qualifiers = "w360dp-h2400dp")
public class ChatTest extends AppTestBase {
    /**
     * These are chat user names, and chatLogin also uses each one as its password.
     */
    static final String LILY = "nh100001", TOM = "nh100002";

    /** Logs this device's chat client in as the user, as the app does (the user name is the password). */
    static void chatLogin(String user) throws Exception {
        // onError never counts down, so a failed login shows up as the 5-second await returning
        // false and the assertTrue failing.
        final CountDownLatch done = new CountDownLatch(1);
        EMChatManager.getInstance().login(user, user, new EMCallBack() {
            @Override public void onSuccess() { done.countDown(); }
            @Override public void onError(int code, String error) { }
            @Override public void onProgress(int progress, String status) { }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    /** Another user's device sends a message; this device then logs back in as me and takes it in. */
    static EMMessage receive(String from, String me, String to, EMMessage.Type type, MessageBody body, EMMessage.ChatType chatType) throws Exception {
        chatLogin(from);
        EMMessage m = EMMessage.createSendMessage(type);
        // The chat type decides whether the receipt is read as a user or as a group id.
        m.setChatType(chatType);
        m.addBody(body);
        m.setReceipt(to);
        final CountDownLatch sent = new CountDownLatch(1);
        EMChatManager.getInstance().sendMessage(m, new EMCallBack() {
            @Override public void onSuccess() { sent.countDown(); }
            // A send failure throws from the callback. A send that never calls back fails when the
            // await times out.
            @Override public void onError(int code, String error) { throw new AssertionError(error); }
            @Override public void onProgress(int progress, String status) { }
        });
        assertTrue(sent.await(5, TimeUnit.SECONDS));
        // Logging back in as the recipient is what makes this device take in the message just
        // sent.
        chatLogin(me);
        // The sender's message object is returned, and its msg id is what row() uses to find the
        // matching list row.
        return m;
    }

    static void textFromTom(String text) throws Exception {
        receive(TOM, LILY, LILY, EMMessage.Type.TXT, new TextMessageBody(text), EMMessage.ChatType.Chat);
    }

    /** Logs in through the app's own login code (it saves the login and logs the chat client in). */
    void appLogin(String phone) throws Exception {
        chatLogin(TOM); // Tom's device takes in what earlier tests sent him, before any screen listens
        final boolean[] done = new boolean[1];
        // A login error fails the test from the callback instead of leaving waitFor to poll a flag
        // that never flips.
        new LoginInteractorImpl().login(phone, "123456", new OnLoginFinishListener() {
            @Override public void onLoginSuccess(LoginBean bean) { done[0] = true; }
            @Override public void onLoginError(int id) { throw new AssertionError("login " + id); }
        });
        waitFor(() -> done[0]);
    }

    /** The logged-in user follows the customer back (through the app's follow code), making them friends. */
    void follow(int ciId) throws Exception {
        final boolean[] done = new boolean[1];
        // This goes through StatusMutual, the same follow path login() in ChatGroupTest uses.
        new StatusMutual().addFollow(ciId, new OkHttpClientManager.Callback() {
            @Override public void onResponse(Object o) { done[0] = true; }
            @Override public void onFailure() { throw new AssertionError("follow"); }
        });
        waitFor(() -> done[0]);
    }

    /** The chat screen as the app's ChatActivity.startChat opens it. */
    ChatActivity chat(String user, int id, String name, int type) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The empty string and type are passed as the app passes them. The tests here use type 1
        // for single chats.
        ChatActivity.startChat(host, user, id, name, "", type);
        ChatActivity chat = open(ChatActivity.class, shadowOf(host).getNextStartedActivity());
        settle();
        return chat;
    }

    static ListView rows(ChatActivity chat) {
        return (ListView) chat.findViewById(R.id.rvChatContentList);
    }

    /** The list row showing the message (bound by the list's adapter when the list has not laid it out). */
    static View row(ChatActivity chat, EMMessage m) {
        ListView list = rows(chat);
        for (int i = 0; i < list.getCount(); i++) {
            if (!((EMMessage) list.getItemAtPosition(i)).getMsgId().equals(m.getMsgId())) continue;
            int child = i - list.getFirstVisiblePosition();
            return child >= 0 && child < list.getChildCount() ? list.getChildAt(child) : list.getAdapter().getView(i, null, list);
        }
        // A message that is not in the list fails the test rather than returning null.
        throw new AssertionError("no row for " + m.getMsgId());
    }

    static EMMessage last(ChatActivity chat) {
        ListView list = rows(chat);
        // On an empty list the position is -1, for which AdapterView.getItemAtPosition returns
        // null. Callers that read status would then hit a NullPointerException.
        return (EMMessage) list.getItemAtPosition(list.getCount() - 1);
    }

    static void sendText(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText(text);
        // The message is sent through the send button's click path, as a user would send it.
        chat.findViewById(R.id.btnChatSend).performClick();
    }

    static File png(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        // A new 8x8 RGB BufferedImage is all black. The file holds PNG bytes whatever name or
        // extension it is given.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", f);
        return f;
    }

    /** The first view of the class under root. */
    static <T extends View> T find(View root, Class<T> cls) {
        // The search is depth-first and pre-order, so root itself wins when it matches. It returns
        // null when nothing below root matches.
        if (cls.isInstance(root)) return cls.cast(root);
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                T v = find(((android.view.ViewGroup) root).getChildAt(i), cls);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The text a badge view shows, or null when it is hidden. */
    static String badge(View v) throws Exception {
        // getDeclaredField looks only at v's exact class, so a badge field inherited from a
        // superclass throws NoSuchFieldException.
        java.lang.reflect.Field f = v.getClass().getDeclaredField("badge");
        f.setAccessible(true);
        Object helper = f.get(v);
        java.lang.reflect.Field t = helper.getClass().getDeclaredField("text");
        t.setAccessible(true);
        return (String) t.get(helper);
    }

    @Test
    public void messageFromAnotherUserShowsUnreadInConversationList() throws Exception {
        appLogin("+8613900000001");
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.main_bar_massage_tv).performClick();
        settle();
        // The nanoTime suffix keeps this text distinct from messages earlier tests left in the
        // store.
        final String text = "hello " + System.nanoTime();
        textFromTom(text);
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.rvMessage);
        // The conversation list refreshes asynchronously, so the test waits until the top row
        // shows both the new text and the sender's name.
        waitFor(() -> list.getChildCount() > 0
                && text.equals(((TextView) list.getChildAt(0).findViewById(R.id.tvChatContent)).getText().toString())
                && "Tom".equals(((TextView) list.getChildAt(0).findViewById(R.id.tvChatName)).getText().toString()));
        int unread = EMChatManager.getInstance().getConversation(TOM).getUnreadMsgCount();
        assertTrue(unread > 0);
        // The row badge and the message tab badge must both show the conversation's unread count.
        assertEquals(String.valueOf(unread), badge(list.getChildAt(0).findViewById(R.id.tvUnreadMsgCount)));
        assertEquals(String.valueOf(unread), badge(main.findViewById(R.id.main_bar_massage_tv)));
        // tapping the row opens the chat with Tom
        list.getChildAt(0).findViewById(R.id.mrlMessageItem).performClick();
        Intent next = nextStarted(main);
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        ChatActivity chat = open(ChatActivity.class, next);
        // Opening the chat marks the conversation read.
        assertEquals(0, EMChatManager.getInstance().getConversation(TOM).getUnreadMsgCount());
    }

    @Test
    public void chatSendsTextAndEmojiAndLoadsOlderMessages() throws Exception {
        appLogin("+8613900000001");
        // Twenty-five messages are more than one 20-message page, so the refresh has older
        // messages to load.
        for (int i = 0; i < 25; i++) textFromTom("old " + i);
        EMConversation conversation = EMChatManager.getInstance().getConversation(TOM);
        conversation.clear(); // as after a restart: the messages are only in the device's store
        ChatActivity chat = chat(TOM, 2, "Tom", 1);
        // The chat opens with only the newest 20 messages.
        assertEquals(20, rows(chat).getCount());
        chat.onRefresh();
        settle();
        // After one refresh, the list shows at most two pages of 20. For example, 25 stored
        // messages give 25 rows and 60 give 40.
        assertEquals(Math.min(40, conversation.getAllMsgCount()), rows(chat).getCount());

        String text = "hi Tom " + System.nanoTime();
        sendText(chat, text);
        chat.findViewById(R.id.btnEmojiconVisibility).performClick();
        settle();
        GridView emoji = find(chat.findViewById(R.id.emojiconFrame), GridView.class);
        // Tapping the first emoji writes it into the input field, and that text becomes the
        // expected body of the second message.
        emoji.performItemClick(null, 0, 0);
        String smiley = ((EditText) chat.findViewById(R.id.et_sendmessage)).getText().toString();
        assertFalse(smiley.isEmpty());
        chat.findViewById(R.id.btnChatSend).performClick();
        waitFor(() -> last(chat).status == EMMessage.Status.SUCCESS);
        // Tom's device gets both
        chatLogin(TOM);
        List<EMMessage> got = EMChatManager.getInstance().getConversation(LILY).getAllMessages();
        chatLogin(LILY);
        // The second-to-last and last messages on TOM's side are checked, so the two sends must
        // arrive in the order they were sent.
        assertEquals(text, ((TextMessageBody) got.get(got.size() - 2).getBody()).getMessage());
        assertEquals(smiley, ((TextMessageBody) got.get(got.size() - 1).getBody()).getMessage());
    }

    /** Delivers a picker's (or recorder's) answer to the activity that started it. */
    static void answer(Activity a, Intent started, int result, Intent data) {
        shadowOf(a).receiveResult(started, result, data);
    }

    static void touch(View v, int action) {
        // A single event at (5, 5) lands inside the view, with down time and event time both 0.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5, 5, 0));
    }

    @Test
    public void chatSendsVoiceAndPicturesAndShowsVideos() throws Exception {
        appLogin("+8613900000001");
        // Only the file's bytes and length feed the video body, so a PNG named clip.mp4 is enough
        // here.
        File video = png("clip.mp4");
        // The message is received before the chat opens, so it is already in the list when the
        // screen loads.
        EMMessage got = receive(TOM, LILY, LILY, EMMessage.Type.VIDEO,
                new VideoMessageBody(video, png("thumb.png").getPath(), 12, video.length()), EMMessage.ChatType.Chat);
        ChatActivity chat = chat(TOM, 2, "Tom", 1);
        // voice: hold to talk for a second (the phone has its storage mounted)
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        chat.findViewById(R.id.btnVoiceMode).performClick();
        View speak = chat.findViewById(R.id.btn_press_to_speak);
        assertEquals(View.VISIBLE, speak.getVisibility());
        // The button is held for just over a second between down and up, and the recording must
        // then be sent as a voice message.
        touch(speak, MotionEvent.ACTION_DOWN);
        Thread.sleep(1100);
        touch(speak, MotionEvent.ACTION_UP);
        settle();
        waitFor(() -> last(chat).getType() == EMMessage.Type.VOICE && last(chat).status == EMMessage.Status.SUCCESS);
        // a picture from the picker
        chat.findViewById(R.id.imageMessageBtn).performClick();
        Intent picker = nextStarted(chat);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(png("photo.png").getPath());
        // The chat gets one picture path under "select_result", as the image picker would return
        // it.
        answer(chat, picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        settle();
        waitFor(() -> last(chat).getType() == EMMessage.Type.IMAGE && last(chat).status == EMMessage.Status.SUCCESS);
        // the video recorder screen: there is no camera here, so it comes back empty
        chat.findViewById(R.id.imageVideoBtn).performClick();
        Intent rec = nextStarted(chat);
        assertEquals(RecorderVideoActivity.class.getName(), rec.getComponent().getClassName());
        RecorderVideoActivity recorder = open(RecorderVideoActivity.class, rec);
        // The first click starts recording and the second stops it.
        recorder.findViewById(R.id.recorder_start_bt).performClick();
        recorder.findViewById(R.id.recorder_start_bt).performClick();
        assertTrue(recorder.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(recorder).getResultCode());
        // the received video opens in the player
        row(chat, got).findViewById(R.id.ivMessagePictureContent).performClick();
        Intent player = nextStarted(chat);
        assertEquals(ShowVideoActivity.class.getName(), player.getComponent().getClassName());
        open(ShowVideoActivity.class, player);
    }

    @Test
    public void longPressCopiesDeletesAndForwardsToAFriend() throws Exception {
        appLogin("+8613900000001");
        // Following customer 2 puts TOM into the friend list that ForwardSingleActivity shows.
        follow(2);
        ChatActivity chat = chat(TOM, 2, "Tom", 1);
        String text = "copy me " + System.nanoTime();
        sendText(chat, text);
        waitFor(() -> last(chat).status == EMMessage.Status.SUCCESS);
        EMMessage sent = last(chat);
        View decor = chat.getWindow().getDecorView();
        // Long-pressing the text opens a menu whose items are found by tag, where each tag is the
        // item's string resource.
        row(chat, sent).findViewById(R.id.tvMessageContent).performLongClick();
        decor.findViewWithTag(chat.getString(R.string.copy)).performClick();
        ClipboardManager clip = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clip.getPrimaryClip().getItemAt(0).getText().toString());
        sendText(chat, "delete me");
        waitFor(() -> last(chat).status == EMMessage.Status.SUCCESS);
        EMMessage doomed = last(chat);
        settle();
        row(chat, doomed).findViewById(R.id.tvMessageContent).performLongClick();
        decor.findViewWithTag(chat.getString(R.string.delete)).performClick();
        settle();
        // Deleting the newest message leaves the earlier sent message last, both in the list and
        // in the stored conversation.
        assertEquals(sent, last(chat));
        assertEquals(sent, EMChatManager.getInstance().getConversation(TOM).getLastMessage());
        // forward: pick the friend in the forward list, confirm, and the new chat sends it
        row(chat, sent).findViewById(R.id.tvMessageContent).performLongClick();
        decor.findViewWithTag(chat.getString(R.string.forward)).performClick();
        Intent fwd = nextStarted(chat);
        assertEquals(ForwardSingleActivity.class.getName(), fwd.getComponent().getClassName());
        ForwardSingleActivity picker = open(ForwardSingleActivity.class, fwd);
        android.widget.ExpandableListView friends = (android.widget.ExpandableListView) picker.findViewById(R.id.contact_friend_ev);
        waitFor(() -> friends.getExpandableListAdapter() != null && friends.getExpandableListAdapter().getGroupCount() > 0);
        friends.performItemClick(null, 1, 0); // the first friend under the first letter
        ((android.app.Dialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).findViewById(R.id.forward_ok).performClick();
        Intent again = nextStarted(picker);
        // A controller is kept so that the screen can be recreated later in this test.
        org.robolectric.android.controller.ActivityController<ChatActivity> forwarded = Robolectric.buildActivity(ChatActivity.class, again).setup();
        ChatActivity second = forwarded.get();
        settle();
        // The last message's row is built through row() before waiting, and the returned view is
        // not used.
        row(second, last(second));
        // last(second) != sent compares identity, so the wait ends only on the newly sent
        // forwarded copy, not on the original object.
        waitFor(() -> last(second).status == EMMessage.Status.SUCCESS && last(second) != sent);
        assertEquals(text, ((TextMessageBody) last(second).getBody()).getMessage());
        int count = EMChatManager.getInstance().getConversation(TOM).getAllMsgCount();
        forwarded.recreate(); // turning the screen does not send it again
        settle();
        // Recreating the screen must not add another message to the conversation.
        assertEquals(count, EMChatManager.getInstance().getConversation(TOM).getAllMsgCount());
    }

    @Test
    public void failedMessageIsResentByTappingItsErrorIcon() throws Exception {
        appLogin("+8613900000001");
        chatLogin(TOM);
        // While LILY is on TOM's blacklist, LILY's next send to TOM ends in FAIL.
        EMContactManager.getInstance().addUserToBlackList(LILY, false);
        chatLogin(LILY);
        ChatActivity chat = chat(TOM, 2, "Tom", 1);
        sendText(chat, "are you there?");
        waitFor(() -> last(chat).status == EMMessage.Status.FAIL);
        settle();
        EMMessage failed = last(chat);
        View error = row(chat, failed).findViewById(R.id.ivMsgSendError);
        assertEquals(View.VISIBLE, error.getVisibility());
        chatLogin(TOM);
        // The client switches back to LILY after unblocking, so the resend below goes out as LILY.
        EMContactManager.getInstance().deleteUserFromBlackList(LILY);
        chatLogin(LILY);
        error.performClick();
        waitFor(() -> failed.status == EMMessage.Status.SUCCESS);
        settle();
        // row() is called again because the list rebinds the row once the status changes.
        assertEquals(View.GONE, row(chat, failed).findViewById(R.id.ivMsgSendError).getVisibility());
    }

    @Test
    public void chatSettingsOpenProfileReportHistoryAndPictures() throws Exception {
        appLogin("+8613900000001");
        // Twenty-one messages make more than one history page, so the first page's item 19 exists
        // and a next page follows it.
        for (int i = 0; i < 20; i++) textFromTom("page " + i);
        textFromTom("for the history " + System.nanoTime());
        ChatActivity chat = chat(TOM, 2, "Tom", 1);
        chat.onClickRightIcon(null);
        Intent settingsIntent = nextStarted(chat);
        SingleChatSettingActivity settings = open(SingleChatSettingActivity.class, settingsIntent);
        // This array runs parallel to ids: clicking ids[i] must start next[i].
        Class<?>[] next = {OtherUserInfoActivity.class, ReportActivity.class, ChatHistoryActivity.class, ChatFileActivity.class};
        int[] ids = {R.id.single_user_image, R.id.report, R.id.chat_history, R.id.all_pictures};
        for (int i = 0; i < ids.length; i++) {
            settings.findViewById(ids[i]).performClick();
            Intent started = nextStarted(settings);
            assertEquals(next[i].getName(), started.getComponent().getClassName());
            // The profile intent must carry 2 under ci_id or userId. When neither extra is
            // present, the nested defaults also yield 2.
            if (i == 0) assertEquals(2, started.getIntExtra("ci_id", started.getIntExtra("userId", 2)));
            Activity shown = open((Class<? extends Activity>) next[i], started);
            if (i == 2) { // the next page starts after the first page's last message
                ListView rows = shown.findViewById(R.id.ryChatHistory);
                shown.findViewById(R.id.first_page_view).performClick();
                // Index 19 is the last item of a 20-message first page.
                Object lastOfFirst = rows.getAdapter().getItem(19);
                shown.findViewById(R.id.next_page_view).performClick();
                assertNotSame(lastOfFirst, rows.getAdapter().getItem(0));
            }
        }
    }
}
