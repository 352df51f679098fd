/*
 * Robolectric tests that drive the app's group chat and QR code screens end to end against the
 * chat client and the test backend. Each test starts with login(), which logs the chat client in
 * as TOM, signs in through the app's login code and follows customer 2 back. qrPicture writes a
 * real QR image to disk, and scan hands that file to QRCaptureActivity as a gallery pick and
 * returns the screen the scanner then starts. To act as the other user, tests switch the one chat
 * client between TOM and LILY with ChatTest.chatLogin and switch back before touching the app's
 * screens again. Group state is checked both through EMGroupManager and by reading the backend's
 * group record over HTTP.
 */
package com.jaldato.nihao;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jaldato.nihao.ui.activity.ChatActivity;
import com.jaldato.nihao.ui.activity.ContactSearchActivity;
import com.jaldato.nihao.ui.activity.MainActivity;
import com.jaldato.nihao.ui.activity.MyGroupsActivity;
import com.jaldato.nihao.ui.activity.OtherUserInfoActivity;
import com.jaldato.nihao.ui.activity.QRCaptureActivity;
import com.jaldato.nihao.ui.activity.SelectFriendsActivity;
import com.jaldato.nihao.ui.activity.UnKnownQRResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static com.jaldato.nihao.ChatTest.LILY;
import static com.jaldato.nihao.ChatTest.TOM;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * This is the same tall qualifier ChatTest uses, so long lists lay out all their rows and
 * getChildAt can reach rows such as the last group.
 */
@Config(qualifiers = "w360dp-h2400dp")
public class ChatGroupTest extends AppTestBase {
    /** Lily logs in through the app (after Tom's device took in what earlier tests sent him) and follows Tom back. */
    void login() throws Exception {
        ChatTest.chatLogin(TOM);
        // A one-element array lets the anonymous listener set a flag that waitFor then polls.
        final boolean[] done = new boolean[1];
        new com.jaldato.nihao.model.impl.LoginInteractorImpl().login("+8613900000001", "123456",
                new com.jaldato.nihao.model.listener.OnLoginFinishListener() {
                    @Override public void onLoginSuccess(com.jaldato.nihao.bean.gson.LoginBean bean) { done[0] = true; }
                    // A failed login throws straight from the callback and does not leave waitFor
                    // to time out.
                    @Override public void onLoginError(int id) { throw new AssertionError("login " + id); }
                });
        waitFor(() -> done[0]);
        final boolean[] followed = new boolean[1];
        // Customer id 2 is the id ChatTest passes together with TOM when it opens a chat.
        // Following it makes TOM the friend the contact lists expect.
        new com.jaldato.nihao.utils.StatusMutual().addFollow(2, new com.jaldato.nihao.http.OkHttpClientManager.Callback() {
            @Override public void onResponse(Object o) { followed[0] = true; }
            @Override public void onFailure() { throw new AssertionError("follow"); }
        });
        waitFor(() -> followed[0]);
    }

    @org.junit.Before
    public void phoneOnSilent() {
        // the scanner beeps only when the ringer is on
        ((android.media.AudioManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.AUDIO_SERVICE))
                .setRingerMode(android.media.AudioManager.RINGER_MODE_SILENT);
    }

    /** A gallery picture holding a real QR code with the text (at the first error correction level whose code zxing reads back: it misreads a few texts' codes, e.g. some of the chat stand-in's time-based group ids). */
    static String qrPicture(String text) throws Exception {
        // The nanoTime suffix gives each call its own file, so several pictures in one test do not
        // overwrite each other.
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "qr" + System.nanoTime() + ".png");
        com.google.zxing.common.BitMatrix m = null;
        // Levels are tried in enum order and the loop stops at the first one whose code decodes
        // back. If no level decodes, m keeps the matrix of the last level tried, and that matrix
        // is the one written.
        for (com.google.zxing.qrcode.decoder.ErrorCorrectionLevel level : com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.values()) {
            m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300, java.util.Collections.singletonMap(com.google.zxing.EncodeHintType.ERROR_CORRECTION, level));
            // Row-major ARGB pixels from the 300x300 matrix, where index i maps to x = i % 300 and
            // y = i / 300. For example, i = 301 is module (1, 1).
            int[] px = new int[300 * 300];
            for (int i = 0; i < px.length; i++) px[i] = m.get(i % 300, i / 300) ? 0xff000000 : 0xffffffff;
            try {
                // This round-trips through zxing's own reader, and the break is reached only when
                // decoding succeeds.
                new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                        new com.google.zxing.RGBLuminanceSource(300, 300, px))));
                break;
            } catch (com.google.zxing.ReaderException e) {
                // this level's code is one of those: try the next
            }
        }
        // Set modules become RGB 0 (black) and the others 0xffffff (white), the same colours the
        // read-back check used.
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(300, 300, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) for (int y = 0; y < 300; y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
        javax.imageio.ImageIO.write(img, "png", f);
        // The returned path is what the tests put into the picker's "select_result" list.
        return f.getPath();
    }

    /** Scans the picture with the scanner's gallery pick and returns the screen it opens. */
    Intent scan(String text) throws Exception {
        // A bare activity exists only so QRCaptureActivity.start has something to start from, and
        // its shadow records the started intent.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        QRCaptureActivity.start(host);
        QRCaptureActivity scanner = open(QRCaptureActivity.class, shadowOf(host).getNextStartedActivity());
        // The right title icon opens the gallery picker, and its intent is taken next.
        scanner.onClickRightIcon(null);
        Intent picker = nextStarted(scanner);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(qrPicture(text));
        // The picker's answer carries one path under "select_result", the same extra the chat and
        // group settings pickers are fed.
        shadowOf(scanner).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        // Whatever the scanner starts after decoding is returned: a profile, a group chat or the
        // unknown result screen.
        return nextStarted(scanner);
    }

    @Test
    public void scanningAPictureOpensProfileJoinsGroupOrShowsUnknown() throws Exception {
        login();
        // A user-prefixed code must lead to the other user's profile.
        Intent profile = scan(QRCaptureActivity.userPrefix + "seed2");
        assertEquals(OtherUserInfoActivity.class.getName(), profile.getComponent().getClassName());
        // TOM creates the group so that LILY, scanning it afterwards, is not yet a member and the
        // scan has to join her.
        ChatTest.chatLogin(TOM);
        EMGroup group = EMGroupManager.getInstance().createPublicGroup("Tom's group", "", new String[0], false, 150);
        // The client switches back to LILY before scanning, so the join made by the scanner is
        // made as LILY.
        ChatTest.chatLogin(LILY);
        Intent groupChat = scan(QRCaptureActivity.groupPrefix + group.getGroupId());
        assertEquals(ChatActivity.class.getName(), groupChat.getComponent().getClassName());
        // Membership is checked on the server, not in the local group copy.
        assertTrue(EMGroupManager.getInstance().getGroupFromServer(group.getGroupId()).getMembers().contains(LILY));
        Intent unknown = scan("just some text");
        assertEquals(UnKnownQRResultActivity.class.getName(), unknown.getComponent().getClassName());
        // The unknown result screen is opened once to check that it starts with the intent the
        // scanner built.
        open(UnKnownQRResultActivity.class, unknown);
    }

    @Test
    public void contactsListSearchAndMyGroups() throws Exception {
        login();
        MainActivity main = open(MainActivity.class, null);
        // This switches MainActivity to the contact tab, whose friend list is loaded
        // asynchronously.
        main.findViewById(R.id.main_bar_contact_tv).performClick();
        settle();
        ExpandableListView contacts = (ExpandableListView) main.findViewById(R.id.contact_friend_ev);
        waitFor(() -> contacts.getExpandableListAdapter() != null && contacts.getExpandableListAdapter().getGroupCount() > 0);
        // Child (0, 0) is the first friend under the first letter group, which after login() is
        // the followed customer.
        Object tom = contacts.getExpandableListAdapter().getChild(0, 0);
        assertEquals("Tom", ((com.jaldato.nihao.bean.MessageUserInfo) tom).getCi_nikename());
        // search among the contacts
        main.findViewById(R.id.contact_search_bar).performClick();
        Intent searchIntent = nextStarted(main);
        ContactSearchActivity search = open(ContactSearchActivity.class, searchIntent);
        com.jaldato.nihao.ui.view.SearchTitleView title = (com.jaldato.nihao.ui.view.SearchTitleView) search.findViewById(R.id.title_view);
        // The keyword "to" must match exactly one contact, the one just checked above.
        title.getEtKeyWord().setText("to");
        search.onClickRight(null);
        RecyclerView found = (RecyclerView) search.findViewById(R.id.restaurants_list_rv);
        assertEquals(1, found.getAdapter().getItemCount());
        // my groups
        ChatTest.chatLogin(TOM);
        // TOM creates a group with LILY already a member.
        EMGroup group = EMGroupManager.getInstance().createPublicGroup("Lily and Tom", "", new String[]{LILY}, false, 150);
        ChatTest.chatLogin(LILY);
        // This refreshes LILY's local group list from the server, so MyGroupsActivity can list the
        // group TOM just made.
        EMGroupManager.getInstance().getGroupsFromServer();
        main.findViewById(R.id.my_groups_tv).performClick();
        MyGroupsActivity groups = open(MyGroupsActivity.class, nextStarted(main));
        RecyclerView list = (RecyclerView) groups.findViewById(R.id.my_groups_rv);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        settle();
        // Using count minus one as a child index assumes every row is laid out as a child, which
        // the tall screen provides.
        list.getChildAt(list.getAdapter().getItemCount() - 1).performClick();
        Intent chatIntent = nextStarted(groups);
        assertEquals(ChatActivity.class.getName(), chatIntent.getComponent().getClassName());
    }

    @Test
    public void groupCreatedFromFriendsChatsAndIsRegistered() throws Exception {
        login();
        MainActivity main = open(MainActivity.class, null);
        // The message tab holds the drop-down menu whose popup offers group creation.
        main.findViewById(R.id.main_bar_massage_tv).performClick();
        settle();
        main.findViewById(R.id.drop_down_menu_icon).performClick();
        // The popup is not part of the activity's views, so it is fetched from the application
        // shadow.
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.item_create_group).performClick();
        Intent selectIntent = nextStarted(main);
        SelectFriendsActivity select = open(SelectFriendsActivity.class, selectIntent);
        ExpandableListView friends = (ExpandableListView) select.findViewById(R.id.contact_friend_ev);
        waitFor(() -> friends.getExpandableListAdapter().getGroupCount() > 0);
        settle();
        // Flat position 1 is the first friend row, because position 0 is the letter header. The
        // friend is picked through the list's item-click path, as a user tap would be.
        friends.performItemClick(friends.getChildAt(1), 1, 0);
        settle(); // the list redraws the row checked, which records the pick
        select.findViewById(R.id.ok_action_btn).performClick();
        // Robolectric does not route SelectFriendsActivity's result back by itself, so the
        // shadow's recorded code and intent are handed to main.
        shadowOf(main).receiveResult(selectIntent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        Intent groupChat = nextStarted(main);
        assertEquals(ChatActivity.class.getName(), groupChat.getComponent().getClassName());
        // The chat intent carries the new group's id under the chat user-name extra.
        String groupId = groupChat.getStringExtra("com.jaldato.nihao.chat.userName");
        assertTrue(EMGroupManager.getInstance().getGroupFromServer(groupId).getMembers().contains(TOM));
        ChatActivity room = open(ChatActivity.class, groupChat);
        ChatTest.sendText(room, "hello group");
        waitFor(() -> ChatTest.last(room).status == EMMessage.Status.SUCCESS);
        // Only the client logged in as TOM can read TOM's copy of the group conversation, so the
        // client switches back to LILY before asserting.
        ChatTest.chatLogin(TOM);
        List<EMMessage> got = EMChatManager.getInstance().getConversation(groupId).getAllMessages();
        ChatTest.chatLogin(LILY);
        assertEquals("hello group", ((TextMessageBody) got.get(got.size() - 1).getBody()).getMessage());
        // the backend now holds the group
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + server.port()
                + "/customerGroup/getCustomerGroupBy3dNo.shtml?cg_3d_no=" + groupId).openConnection();
        // With "\\A" as delimiter, Scanner returns the whole response as one token.
        String body = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        // The body is passed as the message so that a failure prints what the backend returned.
        assertTrue(body, body.contains("\"cg_ci_id\":1"));
    }

    /** Lily's own group with Tom, its chat screen open. */
    ChatActivity groupChat(String name) throws Exception {
        // The group is created as whoever is logged in, which after login() is LILY, with TOM as a
        // member.
        EMGroup group = EMGroupManager.getInstance().createPublicGroup(name, "", new String[]{TOM}, false, 150);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // This opens the chat the same way as ChatTest.chat, but with the group id, id -1 and type
        // 2.
        ChatActivity.startChat(host, group.getGroupId(), -1, name, "", 2);
        ChatActivity room = open(ChatActivity.class, shadowOf(host).getNextStartedActivity());
        settle();
        return room;
    }

    @Test
    public void groupSettingsRenameLogoQrFilesHistoryAndDismiss() throws Exception {
        login();
        ChatActivity room = groupChat("Weekend");
        // The new group is taken to be the last entry in getAllGroups, which holds only while
        // groupChat is the latest group creation.
        String groupId = EMGroupManager.getInstance().getAllGroups().get(EMGroupManager.getInstance().getAllGroups().size() - 1).getGroupId();
        ChatTest.sendText(room, "see you saturday");
        waitFor(() -> ChatTest.last(room).status == EMMessage.Status.SUCCESS);
        // The right title icon of a group chat opens GroupChatSettingActivity.
        room.onClickRightIcon(null);
        Intent settingsIntent = nextStarted(room);
        com.jaldato.nihao.ui.activity.GroupChatSettingActivity settings =
                open(com.jaldato.nihao.ui.activity.GroupChatSettingActivity.class, settingsIntent);
        settle();
        // rename
        settings.findViewById(R.id.itemGroupName).performClick();
        // Renaming prompts with a MaterialDialog, so the latest dialog is cast to reach its input
        // field and positive button.
        com.afollestad.materialdialogs.MaterialDialog input = (com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        input.getInputEditText().setText("Saturday hike");
        input.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        final String id = groupId;
        // The rename reaches the server asynchronously, so the test polls the server copy of the
        // group.
        waitFor(() -> "Saturday hike".equals(EMGroupManager.getInstance().getGroupFromServer(id).getGroupName()));
        // logo: picked, uploaded, and stored with the group on the backend
        settings.findViewById(R.id.itemGroupLogo).performClick();
        Intent picker = nextStarted(settings);
        ArrayList<String> picked = new ArrayList<>();
        // qrPicture is reused here only to get a valid PNG file to upload as the logo.
        picked.add(qrPicture("logo"));
        shadowOf(settings).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        // The record must hold a cg_headimg key with a non-empty value. For example,
        // "cg_headimg":"" fails the check and "cg_headimg":"a.png" passes.
        waitFor(() -> groupRecord(id).contains("\"cg_headimg\":\"") && !groupRecord(id).contains("\"cg_headimg\":\"\""));
        // QR code of the group, files and history
        Class<?>[] next = {com.jaldato.nihao.ui.activity.GroupQRCodeActivity.class, com.jaldato.nihao.ui.activity.ChatFileActivity.class,
                com.jaldato.nihao.ui.activity.ChatHistoryActivity.class};
        // This array runs parallel to next: clicking ids[i] must start next[i], and each started
        // screen is then opened.
        int[] ids = {R.id.itemGroupQRCode, R.id.itemGroupChatFile, R.id.chat_history};
        for (int i = 0; i < ids.length; i++) {
            settings.findViewById(ids[i]).performClick();
            Intent started = nextStarted(settings);
            assertEquals(next[i].getName(), started.getComponent().getClassName());
            open((Class<? extends Activity>) next[i], started);
        }
        // dismiss: the group is gone for everyone
        settings.findViewById(R.id.dismissOrQuitGroup).performClick();
        // Dismissing finishes the settings screen once the server call returns.
        waitFor(() -> settings.isFinishing());
        // The local group list must no longer know the group.
        assertTrue(EMGroupManager.getInstance().getGroup(id) == null);
    }

    String groupRecord(String groupId) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + server.port()
                + "/customerGroup/getCustomerGroupBy3dNo.shtml?cg_3d_no=" + groupId).openConnection();
        // Scanner.next throws NoSuchElementException when the body is empty, so an empty response
        // fails the calling test rather than returning "".
        return new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    @Test
    public void messageForwardedToAGroupAndMyQrCardShowsMyCode() throws Exception {
        login();
        ChatActivity room = groupChat("Forward here");
        String groupId = EMGroupManager.getInstance().getAllGroups().get(EMGroupManager.getInstance().getAllGroups().size() - 1).getGroupId();
        // The group chat screen is closed, since the forward flow opens its own chat.
        room.finish();
        // The message is only built here and never sent. ForwardToGroupActivity is the one that
        // sends a copy.
        EMMessage m = EMMessage.createSendMessage(EMMessage.Type.TXT);
        m.addBody(new TextMessageBody("pass it on"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        com.jaldato.nihao.ui.activity.ForwardToGroupActivity.start(host, m);
        com.jaldato.nihao.ui.activity.ForwardToGroupActivity picker =
                open(com.jaldato.nihao.ui.activity.ForwardToGroupActivity.class, shadowOf(host).getNextStartedActivity());
        RecyclerView groups = (RecyclerView) picker.findViewById(R.id.my_groups_rv);
        waitFor(() -> groups.getChildCount() > 0);
        // Every visible row whose name matches is clicked, so two groups with the same name would
        // both receive the click.
        for (int i = 0; i < groups.getChildCount(); i++) {
            if ("Forward here".equals(((TextView) groups.getChildAt(i).findViewById(R.id.tvGroupName)).getText().toString())) {
                groups.getChildAt(i).performClick();
            }
        }
        ((android.app.Dialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).findViewById(R.id.forward_ok).performClick();
        ChatActivity forwarded = open(ChatActivity.class, nextStarted(picker));
        waitFor(() -> ChatTest.last(forwarded).status == EMMessage.Status.SUCCESS);
        // The forwarded copy must be addressed to the group id taken above.
        assertEquals(groupId, ChatTest.last(forwarded).getTo());
        assertEquals("pass it on", ((TextMessageBody) ChatTest.last(forwarded).getBody()).getMessage());
        // my QR card carries my open id, which the Me tab stored
        open(MainActivity.class, null);
        // MyQRCodeActivity reads the open id from UserPreferences, so the test waits for
        // MainActivity to store it before opening the card.
        waitFor(() -> !new com.jaldato.nihao.utils.UserPreferences().getOpenId().isEmpty());
        com.jaldato.nihao.ui.activity.MyQRCodeActivity card = open(com.jaldato.nihao.ui.activity.MyQRCodeActivity.class, null);
        android.graphics.Bitmap b = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) card.findViewById(R.id.ivMyQRImage)).getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        // The pixels are copied row-major with a stride equal to the width, which is the layout
        // RGBLuminanceSource expects.
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        String code = new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
        // The card must decode to the user prefix plus this account's seed.
        assertEquals(QRCaptureActivity.userPrefix + "seed1", code);
    }
}
