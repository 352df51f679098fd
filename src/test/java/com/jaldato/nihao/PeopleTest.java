/*
 * Drives the people-discovery screens under Robolectric against a local HTTP server, after a
 * @Before login as user 1. Each test opens an activity with open(), follows a click to the next
 * screen through nextStarted(), and hands results back explicitly with receiveResult. Assertions
 * check two things: the UI, through the recursive helpers rowWith, texts and names(View), and the
 * server's own state, through call(). call() posts form data to the same server as a second client
 * would, and server.rows returns a table's dump. Asynchronous work is awaited by waitFor with a
 * condition lambda rather than a fixed delay.
 */
package com.jaldato.nihao;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.easemob.chat.EMContactManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaldato.nihao.bean.MessageUserInfo;
import com.jaldato.nihao.bean.gson.LoginBean;
import com.jaldato.nihao.model.impl.LoginInteractorImpl;
import com.jaldato.nihao.model.listener.OnLoginFinishListener;
import com.jaldato.nihao.ui.activity.AddFriendsActivity;
import com.jaldato.nihao.ui.fragment.ContactFragment;
import com.jaldato.nihao.ui.activity.MainActivity;
import com.jaldato.nihao.ui.activity.BlackListActivity;
import com.jaldato.nihao.ui.activity.ChatActivity;
import com.jaldato.nihao.ui.activity.FilterActivity;
import com.jaldato.nihao.ui.activity.FollowActivity;
import com.jaldato.nihao.ui.activity.GenderFilterActivity;
import com.jaldato.nihao.ui.activity.ImportMailListActivity;
import com.jaldato.nihao.ui.activity.InvitationSentActivity;
import com.jaldato.nihao.ui.activity.InviteFriendsActivity;
import com.jaldato.nihao.ui.activity.MobileContactsForInviteActivity;
import com.jaldato.nihao.ui.activity.NationalityActivity;
import com.jaldato.nihao.ui.activity.OtherUserInfoActivity;
import com.jaldato.nihao.ui.activity.OtherUserInfoMoreActivity;
import com.jaldato.nihao.ui.activity.OtherUserTitleMoreActivity;
import com.jaldato.nihao.ui.activity.PeopleYouMayKnowActivity;
import com.jaldato.nihao.ui.activity.RecommendFriendActivity;
import com.jaldato.nihao.ui.activity.ReportActivity;
import com.jaldato.nihao.ui.activity.SearchFriendsActivity;
import com.jaldato.nihao.ui.adapter.SearchFriendAdapter;
import com.jaldato.nihao.ui.view.LoadMoreRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Discovering people: search, phone contacts, invites, recommendations, profiles, per-user settings, follow lists. */
public class PeopleTest extends AppTestBase {
    /**
     * Chat user name of the user with id 2. The blacklist check and the chat-intent check compare
     * against it.
     */
    private static final String TOM = "nh100002";

    @Before
    public void loginAsLily() throws Exception {
        // A one-element array is used because the anonymous listener may only capture effectively
        // final locals. The success callback flips it, and waitFor below holds setup until it
        // does.
        final boolean[] done = new boolean[1];
        new LoginInteractorImpl().login("+8613900000001", "123456", new OnLoginFinishListener() {
            @Override
            public void onLoginSuccess(LoginBean bean) {
                done[0] = true;
            }

            @Override
            public void onLoginError(int id) {
                // Any login error fails setup and reports the returned id.
                throw new AssertionError("login failed " + id);
            }
        });
        waitFor(() -> done[0]);
    }

    @Test
    public void searchUsersByNicknameAndFollow() throws Exception {
        AddFriendsActivity hub = open(AddFriendsActivity.class, null);
        hub.findViewById(R.id.search_tv).performClick();
        SearchFriendsActivity search = open(SearchFriendsActivity.class, nextStarted(hub));
        // A term matching nobody must bring up the empty-state layout before a matching search is
        // tried.
        search("zzz", search);
        waitFor(() -> search.findViewById(R.id.follow_request_empty_ll).getVisibility() == View.VISIBLE);
        // A two-letter fragment of the nickname, so a match does not need the full name.
        search("to", search);
        View row = waitForRow(search, "Tom");
        // The follow is checked on the server. The list of users that user 1 follows must come to
        // include the name, because the request runs asynchronously.
        row.findViewById(R.id.contact_people_follow_iv).performClick();
        waitFor(() -> names(call("customerRelation/getMeToOtherRelationCustomer", "cr_relation_ci_id", "1")).contains("Tom"));
    }

    @Test
    public void searchAsksAgainForAPageThatFailedAndAnEmptyLastPageKeepsTheRows() throws Exception {
        // i runs from 0 to 20, giving phone suffixes 10 through 30. That makes 21 distinct users
        // sharing one nickname prefix, enough for the results to span more than one page.
        for (int i = 0; i < 21; i++) newUser("+86139000001" + (10 + i), "Quill " + i, 0, 4, 1);
        AddFriendsActivity hub = open(AddFriendsActivity.class, null);
        hub.findViewById(R.id.search_tv).performClick();
        SearchFriendsActivity search = open(SearchFriendsActivity.class, nextStarted(hub));
        search("Quill", search);
        LoadMoreRecyclerView rv = (LoadMoreRecyclerView) search.findViewById(R.id.load_more_rv);
        waitForRow(search, "Quill 0");
        // The current server address is saved here so it can be restored once the failing page has
        // been seen.
        String online = System.getProperty("nihao.server");
        // Pointing the property at a closed port makes the next page request fail.
        System.setProperty("nihao.server", "http://127.0.0.1:1"); // the second page fails
        rv.scrollBy(0, 100000);
        // A failed page load must remove the loading footer.
        waitFor(() -> !((SearchFriendAdapter) rv.getAdapter()).isHasFooter());
        System.setProperty("nihao.server", online);
        // After the real server is restored, scrolling up and then to the end again is what
        // triggers another load.
        rv.scrollBy(0, -100); // back up, then to the end again
        // The lambda keeps scrolling to the end until the last user, index 20, appears. That shows
        // the page that failed was fetched again rather than skipped.
        waitFor(() -> { rv.scrollBy(0, 100000); return texts(rv).contains("Quill 20"); }); // the failed page is asked again
        // the empty third page, its footer shown once: the second page took its own down
        waitFor(() -> { rv.scrollBy(0, -100); rv.scrollBy(0, 100000); return !((SearchFriendAdapter) rv.getAdapter()).isHasFooter() && !rv.isLoading(); });
        // An empty later page must not switch to the empty state while rows from earlier pages are
        // on screen.
        assertEquals(View.GONE, search.findViewById(R.id.follow_request_empty_ll).getVisibility());
    }

    @Test
    public void phoneContactsFindFriendsToFollowAndTheMeTabCountsThem() throws Exception {
        newUser("+8613900000077", "Mia", 0, 4, 1);
        // Contact numbers carry spaces and dashes. Only the contact whose number belongs to the
        // user registered above should be listed.
        contacts("Mia", "139 0000 0077", "Bob", "138-0000-0000");
        // Robolectric reports runtime permissions as denied until granted. This grant lets the app
        // query the provider registered by contacts().
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        MainActivity main = launchMain();
        TextView following = (TextView) meTab(main).findViewById(R.id.tvFollowNum);
        // The following count is shown as a number, a space and a label. The wait ends once that
        // format is present, and the leading number becomes the baseline.
        waitFor(() -> following.getText().toString().matches("\\d+ .*"));
        int before = Integer.parseInt(following.getText().toString().split(" ")[0]);
        main.findViewById(R.id.main_bar_contact_tv).performClick();
        // The contact tab's fragment only exists after the tab click has been processed, so its
        // view is looked up after the wait.
        waitFor(() -> MainTabsTest.tab(main, ContactFragment.class) != null);
        MainTabsTest.tab(main, ContactFragment.class).findViewById(R.id.add_friend_tv).performClick();
        Intent toHub = nextStarted(main);
        AddFriendsActivity hub = open(AddFriendsActivity.class, toHub);
        hub.findViewById(R.id.mobile_contact_tv).performClick();
        Intent toMail = nextStarted(hub);
        ImportMailListActivity mail = open(ImportMailListActivity.class, toMail);
        View row = waitForRow(mail, "Mia");
        // The contact with no registered number must not appear anywhere on the screen.
        assertFalse(texts(mail.getWindow().getDecorView()).contains("Bob"));
        row.findViewById(R.id.item_mail_follow_btn).performClick();
        // The follow is confirmed on the server first; the row's icon must then switch to the
        // following drawable.
        waitFor(() -> names(call("customerRelation/getMeToOtherRelationCustomer", "cr_relation_ci_id", "1")).contains("Mia"));
        waitFor(() -> shadowOf(((android.widget.ImageView) rowWith(mail.getWindow().getDecorView(), "Mia") // counted once shown as followed
                .findViewById(R.id.item_mail_follow_btn)).getDrawable()).getCreatedFromResId() == R.mipmap.ic_status_following);
        // Back finishes each screen. Its result is passed up by hand, mail list to hub, then hub
        // to main, which is the path by which the count reaches the Me tab.
        mail.findViewById(R.id.default_left_icon_iv).performClick();
        shadowOf(hub).receiveResult(toMail, shadowOf(mail).getResultCode(), shadowOf(mail).getResultIntent());
        hub.findViewById(R.id.default_left_icon_iv).performClick();
        shadowOf(main).receiveResult(toHub, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        // Only the numeric prefix is compared. With before = 3, the expected prefix is "4 "
        // (length of "4" plus one), so the label after the number is ignored.
        assertEquals((before + 1) + " ", following.getText().toString().substring(0, String.valueOf(before + 1).length() + 1));
    }

    @Test
    public void inviteContactsBySms() throws Exception {
        contacts("Anna", "13800000009", "Anna", "13800000008"); // two contacts of one name
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        AddFriendsActivity hub = open(AddFriendsActivity.class, null);
        hub.findViewById(R.id.invite_friends).performClick();
        InviteFriendsActivity invite = open(InviteFriendsActivity.class, nextStarted(hub));
        invite.findViewById(R.id.item_sms).performClick();
        MobileContactsForInviteActivity list = open(MobileContactsForInviteActivity.class, nextStarted(invite));
        ExpandableListView elv = (ExpandableListView) list.findViewById(R.id.mobile_contact_list);
        waitForRow(list, "Anna");
        // Clicks the second and third rows of the list. The server check below needs both numbers,
        // so these must be the two same-named contacts.
        for (View child : new View[]{elv.getChildAt(1), elv.getChildAt(2)}) {
            elv.performItemClick(child, elv.getPositionForView(child), 0);
        }
        list.findViewById(R.id.invite_button).performClick();
        // A confirmation dialog sits between the invite button and the send; its OK button starts
        // the next screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
        assertEquals(InvitationSentActivity.class.getName(), nextStarted(list).getComponent().getClassName());
        // Both numbers must reach the invite table with a country prefix, so contacts sharing a
        // name are not merged into one. The table dump is the failure message.
        assertTrue(server.rows("invite"), server.rows("invite").contains("+86 13800000009") && server.rows("invite").contains("+86 13800000008"));
    }

    @Test
    public void peopleYouMayKnowWithFilters() throws Exception {
        // The three users differ in sex, country id and city (newUser maps city 1 to Beijing). The
        // combined filters below should leave exactly one of them.
        newUser("+8613900000081", "Zoe", 0, 4, 1);
        newUser("+8613900000082", "Max", 1, 3, 2);
        newUser("+8613900000083", "Ann", 0, 4, 2);
        AddFriendsActivity hub = open(AddFriendsActivity.class, null);
        hub.findViewById(R.id.people_you_may_know_tv).performClick();
        PeopleYouMayKnowActivity people = open(PeopleYouMayKnowActivity.class, nextStarted(hub));
        waitForRow(people, "Max");
        waitForRow(people, "Zoe");
        // The title bar's right icon opens the filter screen, which is started for a result.
        people.findViewById(R.id.default_right_icon_iv).performClick();
        FilterActivity filter = open(FilterActivity.class, nextStarted(people));
        filter.findViewById(R.id.filter_gender_layout).performClick();
        Intent genderIntent = nextStarted(filter);
        GenderFilterActivity gender = open(GenderFilterActivity.class, genderIntent);
        waitForRow(gender, "Female").performClick();
        // The gender picker's result is fed back to the filter screen by hand with RESULT_OK.
        shadowOf(filter).receiveResult(genderIntent, Activity.RESULT_OK, shadowOf(gender).getResultIntent());
        filter.findViewById(R.id.filter_nationality_layout).performClick();
        Intent nationIntent = nextStarted(filter);
        NationalityActivity nation = open(NationalityActivity.class, nationIntent);
        ExpandableListView elv = (ExpandableListView) nation.findViewById(R.id.nationality_list_elv);
        waitForRow(nation, "Australia");
        ((EditText) nation.findViewById(R.id.nationality_search_et)).setText("Jap");
        View japan = waitForRow(nation, "Japan");
        elv.performItemClick(japan, elv.getPositionForView(japan), 0);
        shadowOf(filter).receiveResult(nationIntent, shadowOf(nation).getResultCode(), shadowOf(nation).getResultIntent());
        assertEquals("Japan", ((TextView) filter.findViewById(R.id.filter_nationality_tv_id)).getText().toString());
        filter.findViewById(R.id.filter_city_layout).performClick();
        // The region picker is not driven. A hand-built result carries country, province and city
        // extras and is delivered with result code 1000.
        Intent region = new Intent().putExtra("com.jaldato.nihao.nationalityName", "China").putExtra("province", "Beijing").putExtra("city", "Beijing");
        shadowOf(filter).receiveResult(nextStarted(filter), 1000, region);
        filter.findViewById(R.id.default_right_icon_iv).performClick();
        // The filter screen was started for a result, so its request intent is taken with
        // getNextStartedActivityForResult to pair with the filter's answer.
        Intent filterIntent = shadowOf(people).getNextStartedActivityForResult().intent;
        shadowOf(people).receiveResult(filterIntent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        waitFor(() -> !texts(people.findViewById(R.id.people_you_may_know_rv)).contains("Max"));
        // Only the user matching every filter remains, and the filter bar echoes the three choices
        // in order.
        assertEquals(java.util.Arrays.asList("Zoe"), names(people.findViewById(R.id.people_you_may_know_rv)));
        assertEquals(java.util.Arrays.asList("Female", "Japan", "Beijing"), texts(people.findViewById(R.id.filter_view)));
    }

    @Test
    public void peopleListOfflineOffersRetry() throws Exception {
        // A closed port makes the first load fail so the retry button shows.
        System.setProperty("nihao.server", "http://127.0.0.1:1");
        PeopleYouMayKnowActivity people = open(PeopleYouMayKnowActivity.class, null);
        View retry = people.findViewById(R.id.loaded_failure_retry_btn);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        // The real server port is restored before retrying.
        System.setProperty("nihao.server", "http://127.0.0.1:" + server.port());
        retry.performClick();
        waitForRow(people, "Tom");
        // A successful retry must hide the retry button again.
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    public void recommendedFriendsFollowAll() throws Exception {
        newUser("+8613900000091", "Ivy", 0, 2, 1);
        RecommendFriendActivity rec = open(RecommendFriendActivity.class, null);
        waitForRow(rec, "Ivy");
        rec.findViewById(R.id.ok_action_btn).performClick();
        // Following all finishes the screen, so the wait ends there.
        waitFor(rec::isFinishing);
        List<String> following = names(call("customerRelation/getMeToOtherRelationCustomer", "cr_relation_ci_id", "1"));
        assertTrue(following.containsAll(java.util.Arrays.asList("Tom", "Ivy")));
        // followCount in the result intent must equal the full length of the server's following
        // list.
        assertEquals(following.size(), shadowOf(rec).getResultIntent().getIntExtra("followCount", 0));
    }

    @Test
    public void otherUsersProfileWithPostsFollowAndChat() throws Exception {
        // A post by user 2 is published first so the profile's post list has a row to wait for.
        call("dynamic/publishDynamic", "cd_ci_id", "2", "cd_info", "Hiking the Great Wall");
        OtherUserInfoActivity profile = openTomsProfile();
        TextView follow = (TextView) profile.findViewById(R.id.follow_tv);
        // Not followed yet, so the button offers Follow.
        assertEquals(profile.getString(R.string.Follow), follow.getText().toString());
        waitForRow(profile, "Hiking the Great Wall");
        profile.findViewById(R.id.head_info_ll).performClick();
        TextView region = (TextView) open(OtherUserInfoMoreActivity.class, nextStarted(profile)).findViewById(R.id.region_tv);
        assertEquals("Beijing", region.getText().toString());
        // The button toggles. The first click follows and relabels to unfollow; the second removes
        // the relation on the server.
        follow.performClick();
        waitFor(() -> names(call("customerRelation/getMeToOtherRelationCustomer", "cr_relation_ci_id", "1")).contains("Tom"));
        waitFor(() -> profile.getString(R.string.unfollow).equals(follow.getText().toString()));
        follow.performClick();
        waitFor(() -> !names(call("customerRelation/getMeToOtherRelationCustomer", "cr_relation_ci_id", "1")).contains("Tom"));
        profile.findViewById(R.id.chat_ll).performClick();
        Intent chat = nextStarted(profile);
        // The chat intent addresses the peer by chat user name. Building ChatActivity with it
        // checks the screen starts from that intent.
        assertEquals(TOM, chat.getStringExtra("com.jaldato.nihao.chat.userName"));
        Robolectric.buildActivity(ChatActivity.class, chat).setup();
    }

    @Test
    public void profileOpenedByScannedOpenIdChatsWithThatUser() throws Exception {
        // The profile is addressed by open_id instead of a numeric user id. Chat must still
        // resolve to numeric id 2.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherUserInfoActivity.class).putExtra("open_id", "seed2");
        OtherUserInfoActivity profile = open(OtherUserInfoActivity.class, intent);
        // The follow button gets a tag once the profile has loaded, so a non-null tag serves as
        // the ready signal.
        waitFor(() -> profile.findViewById(R.id.follow_tv).getTag() != null);
        profile.findViewById(R.id.chat_ll).performClick();
        assertEquals(2, nextStarted(profile).getIntExtra("com.jaldato.nihao.chat.userId", 0));
    }

    @Test
    public void remarkNameAndHidingPosts() throws Exception {
        // The follow relation is created on the server first. Without it, the remark request is
        // refused, as remarkNameRefusedWhenNotFollowing shows.
        call("customerRelation/addRelation", "cr_relation_ci_id", "1", "cr_by_ci_id", "2");
        OtherUserTitleMoreActivity more = openTomsSettings(openTomsProfile());
        more.findViewById(R.id.item_set_remarks).performClick();
        MaterialDialog input = (MaterialDialog) ShadowDialog.getLatestDialog();
        input.getInputEditText().setText("Tommy");
        input.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> "Tommy".equals(tomForLily().get("cr_remark_name").getAsString())
                && "Tommy".equals(((TextView) more.findViewById(R.id.tvRemarkName)).getText().toString())); // shown once the answer is in
        assertEquals("Tommy", ((TextView) more.findViewById(R.id.tvRemarkName)).getText().toString());
        assertEquals("Tommy", DataSupport.where("ci_username = ?", "nh100002").find(MessageUserInfo.class).get(0).getCr_remark_name()); // the chat list's copy
        // Both moment switches are toggled. The screen's result intent must carry each flag as 1,
        // along with the current remark name for the caller.
        more.findViewById(R.id.swNotShareMyMoments).performClick();
        more.findViewById(R.id.swHideHisMoments).performClick();
        waitFor(() -> shadowOf(more).getResultIntent().getIntExtra("not_look_her", 0) == 1
                && shadowOf(more).getResultIntent().getIntExtra("her_not_look_me", 0) == 1);
        assertEquals("Tommy", shadowOf(more).getResultIntent().getStringExtra("cur_remark_name"));
        assertEquals(1, tomForLily().get("her_not_look_me").getAsInt());
        assertEquals(1, tomForLily().get("not_look_her").getAsInt());
        // Switching the second option back must bring its flag to 0 on the server.
        more.findViewById(R.id.swHideHisMoments).performClick();
        waitFor(() -> tomForLily().get("not_look_her").getAsInt() == 0);
    }

    @Test
    public void remarkNameRefusedWhenNotFollowing() throws Exception {
        OtherUserTitleMoreActivity more = openTomsSettings(openTomsProfile());
        more.findViewById(R.id.item_set_remarks).performClick();
        // Without a prior follow, the remark request is answered with a dialog holding the denial
        // text instead of an input.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(more.getString(R.string.set_request_denied)));
    }

    @Test
    public void blacklistAddAndRemove() throws Exception {
        OtherUserTitleMoreActivity more = openTomsSettings(openTomsProfile());
        more.findViewById(R.id.swBlacklist).performClick();
        // Blacklisting goes through the chat SDK's contact manager, whose blacklist is polled for
        // the user name.
        waitFor(() -> EMContactManager.getInstance().getBlackListUsernames().contains(TOM));
        // The blacklist screen is opened directly with a username extra rather than through a
        // click.
        BlackListActivity black = open(BlackListActivity.class, new Intent(more, BlackListActivity.class).putExtra("username", "nh100001"));
        View row = waitForRow(black, "Tom");
        row.findViewById(R.id.tvDelete).performClick();
        waitFor(() -> !EMContactManager.getInstance().getBlackListUsernames().contains(TOM));
        // Removing the only entry leaves the list empty, so the empty-state layout must show.
        waitFor(() -> black.findViewById(R.id.follow_request_empty_ll).getVisibility() == View.VISIBLE);
    }

    @Test
    public void reportUser() throws Exception {
        OtherUserTitleMoreActivity more = openTomsSettings(openTomsProfile());
        more.findViewById(R.id.item_report).performClick();
        ReportActivity report = open(ReportActivity.class, nextStarted(more));
        report.findViewById(R.id.report_submit_bt).performClick();
        // Submitting with no reason chosen is refused with a toast and keeps the screen open.
        assertEquals(report.getString(R.string.choose_report_reason), toast());
        report.findViewById(R.id.report_reason_spam).performClick();
        ((EditText) report.findViewById(R.id.report_detail_et)).setText("sells followers");
        report.findViewById(R.id.report_submit_bt).performClick();
        waitFor(report::isFinishing);
        assertEquals(report.getString(R.string.submit_success), toast());
        // The last report row must point at user 2, and its content must end with the typed detail
        // after a colon.
        JsonObject stored = lastRow("report");
        assertEquals(2, stored.get("cr_pertain_id").getAsInt());
        assertTrue(stored.get("cr_content").getAsString().endsWith(": sells followers"));
    }

    @Test
    public void followersListAndSearchInIt() throws Exception {
        int theo = newUser("+8613900000095", "Theo", 1, 2, 1);
        // newUser returns the server id. This relation makes the new user a follower of user 1.
        call("customerRelation/addRelation", "cr_relation_ci_id", "" + theo, "cr_by_ci_id", "1");
        MainActivity main = launchMain();
        meTab(main).findViewById(R.id.tvFollowerNum).performClick();
        FollowActivity followers = open(FollowActivity.class, nextStarted(main));
        waitForRow(followers, "Tom");
        waitForRow(followers, "Theo");
        followers.findViewById(R.id.search_tv).performClick();
        SearchFriendsActivity search = open(SearchFriendsActivity.class, nextStarted(followers));
        // Search opened from the follower list. "th" must match one follower and not the other.
        search("th", search);
        waitForRow(search, "Theo");
        assertFalse(texts(search.findViewById(R.id.load_more_rv)).contains("Tom"));
        search("Quentin", search);
        // A name matching nobody shows the empty state and clears the rows of the previous search.
        waitFor(() -> search.findViewById(R.id.follow_request_empty_ll).getVisibility() == View.VISIBLE);
        assertFalse(texts(search.findViewById(R.id.load_more_rv)).contains("Theo"));
    }

    // ---- helpers

    private OtherUserInfoActivity openTomsProfile() throws Exception {
        // Opens user 2's profile by numeric id. It returns only once the follow button's tag shows
        // the profile has loaded.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherUserInfoActivity.class);
        intent.putExtra("userid", 2);
        intent.putExtra("position", 0);
        OtherUserInfoActivity profile = open(OtherUserInfoActivity.class, intent);
        waitFor(() -> profile.findViewById(R.id.follow_tv).getTag() != null);
        return profile;
    }

    private OtherUserTitleMoreActivity openTomsSettings(OtherUserInfoActivity profile) throws Exception {
        // The profile's right title icon leads to the per-user settings screen.
        profile.findViewById(R.id.default_right_icon_iv).performClick();
        return open(OtherUserTitleMoreActivity.class, nextStarted(profile));
    }

    private JsonObject tomForLily() throws Exception {
        // Reads user 2 as seen by user 1 (by_ci_id 2, ci_id 1). The answer includes the remark
        // name and the two moment flags the tests check.
        return call("customer/getCustomerInfo", "by_ci_id", "2", "ci_id", "1").getAsJsonObject("result");
    }

    private void search(String text, SearchFriendsActivity search) {
        ((EditText) search.findViewById(R.id.category_keyword_search_et)).setText(text);
        // The title bar's right text starts the search with the typed keyword.
        search.findViewById(R.id.default_right_tv).performClick();
    }

    private int newUser(String phone, String nick, int sex, int country, int city) throws Exception {
        // Registers by phone with a fixed password and takes ci_id from the result. A second call
        // fills in the profile and marks it complete.
        int id = call("customer/userRegister", "ci_phone", phone, "ci_login_password", "x").getAsJsonObject("result").get("ci_id").getAsInt();
        // City 1 becomes Beijing and any other value Shanghai. The country id is passed through as
        // given.
        call("customer/completeCustomerInfo", "ci_id", "" + id, "ci_nikename", nick, "ci_sex", "" + sex,
                "ci_country_id", "" + country, "ci_city_id", city == 1 ? "Beijing" : "Shanghai", "ci_is_complete", "1");
        return id;
    }

    /** The phone's address book, as the contacts provider answers it: display name and number per row. */
    private void contacts(final String... nameNumber) {
        ContentProvider provider = new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
                // With no projection asked, two default columns are used.
                String[] cols = projection != null ? projection : new String[]{"display_name", "data1"};
                MatrixCursor c = new MatrixCursor(cols);
                // Arguments are read as name, number pairs, so their count must be even.
                for (int i = 0; i < nameNumber.length; i += 2) {
                    Object[] row = new Object[cols.length];
                    for (int k = 0; k < cols.length; k++) {
                        // Each requested column gets the name if it is display_name and the number
                        // otherwise, so any other column receives the number.
                        row[k] = cols[k].equals("display_name") ? nameNumber[i] : nameNumber[i + 1];
                    }
                    c.addRow(row);
                }
                return c;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String s, String[] a) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues v, String s, String[] a) {
                return 0;
            }
        };
        // Registered under the contacts authority so the app's contact queries reach this
        // provider.
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("com.android.contacts", provider);
    }

    /** The first view on screen whose text is the given text, as a list row (the nearest child of a list). */
    private View waitForRow(final Activity a, final String text) throws Exception {
        final View[] found = new View[1];
        // The assignment inside the condition keeps the latest match, so it can be returned once
        // non-null.
        waitFor(() -> (found[0] = rowWith(a.getWindow().getDecorView(), text)) != null);
        return found[0];
    }

    /**
     * Depth-first search. A child counts as a row only when its parent is an AdapterView or
     * RecyclerView and the text appears anywhere inside it; otherwise the search descends into it.
     */
    private static View rowWith(View v, String text) {
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = g.getChildAt(i);
                if ((g instanceof android.widget.AdapterView || g instanceof android.support.v7.widget.RecyclerView)
                        && texts(c).contains(text)) {
                    return c;
                }
                View r = rowWith(c, text);
                if (r != null) return r;
            }
        }
        return null;
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Views that are not visible are skipped with their whole subtree, so only text on screen
        // counts.
        if (v.getVisibility() != View.VISIBLE) return out;
        // Buttons and edit fields are TextViews too, so their text is collected as well.
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /**
     * Reads the name view of each direct child of the list. A child lacking that id throws.
     */
    private static List<String> names(View list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            out.add(((TextView) ((ViewGroup) list).getChildAt(i).findViewById(R.id.contact_people_name_tv)).getText().toString());
        }
        return out;
    }

    private static List<String> names(JsonObject answer) {
        List<String> out = new ArrayList<>();
        // Collects the nickname of every element of result.rows, in the order the server returns
        // them.
        for (com.google.gson.JsonElement e : answer.getAsJsonObject("result").getAsJsonArray("rows")) {
            out.add(e.getAsJsonObject().get("ci_nikename").getAsString());
        }
        return out;
    }

    private static String toast() {
        // Reads the message view of the latest toast, so the toast must use the layout containing
        // toast_message.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message)).getText().toString();
    }

    private JsonObject lastRow(String table) {
        // Parses the table dump as a JSON array and returns its last element; an empty table
        // cannot be read this way.
        com.google.gson.JsonArray rows = new JsonParser().parse(server.rows(table)).getAsJsonArray();
        return rows.get(rows.size() - 1).getAsJsonObject();
    }

    /** Asks the stand-in directly (form POST), as a second client would. */
    private JsonObject call(String path, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            // Builds a urlencoded body from key, value pairs. Only values are encoded; keys are
            // written as given.
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        // Posts to the local server's port, under the client path prefix with a .shtml suffix.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/nihaoclient_06/" + path + ".shtml").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        // The \A delimiter makes Scanner return the whole response body as one token.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return new JsonParser().parse(s.next()).getAsJsonObject();
        }
    }
}
