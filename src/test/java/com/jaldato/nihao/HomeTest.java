/*
 * Robolectric tests of the home feed and the screens reached from it: liking, following, posting,
 * commenting, paging and filtering, topics, notifications and news. Most tests begin with home(),
 * which logs in, opens MainActivity and waits for the feed; call() plays another user by posting
 * form requests straight to the server. Results are checked on screen and through
 * server.rows(table), whose text is searched for field fragments. find and card locate a shown
 * text and the list row that holds it, and confirm presses the positive button of the latest
 * dialog. clearLocation runs after each test.
 */
package com.jaldato.nihao;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldato.nihao.bean.gson.LabelBean;
import com.jaldato.nihao.service.PostService;
import com.jaldato.nihao.ui.activity.DiscoverActivity;
import com.jaldato.nihao.ui.activity.DiscoverFilterActivity;
import com.jaldato.nihao.ui.activity.LargePictureGalleryActivity;
import com.jaldato.nihao.ui.activity.LikesActivity;
import com.jaldato.nihao.ui.activity.ListingEventActivity;
import com.jaldato.nihao.ui.activity.MoreActivity;
import com.jaldato.nihao.ui.activity.MyPostActivity;
import com.jaldato.nihao.ui.activity.NewsActivity;
import com.jaldato.nihao.ui.activity.NewsDetailActivity;
import com.jaldato.nihao.ui.activity.NewsDiscussActivity;
import com.jaldato.nihao.ui.activity.NewsSearchActivity;
import com.jaldato.nihao.ui.activity.NoReadAskCommentActivity;
import com.jaldato.nihao.ui.activity.NoReadCommentActivity;
import com.jaldato.nihao.ui.activity.NotificationsActivity;
import com.jaldato.nihao.ui.activity.SelectCityActivity;
import com.jaldato.nihao.ui.activity.TopicLookActivity;
import com.jaldato.nihao.ui.activity.TopicSearchActivity;
import com.jaldato.nihao.ui.activity.TranslateActivity;
import com.jaldato.nihao.ui.adapter.HomeDiscussListAdapter;
import com.jaldato.nihao.ui.adapter.HomeListAdapter;
import com.jaldato.nihao.ui.activity.MainActivity;
import com.jaldato.nihao.ui.activity.PostActivity;
import com.jaldato.nihao.ui.activity.PostTopicActivity;
import com.jaldato.nihao.ui.fragment.HomeFragmentRevision;
import com.jaldato.nihao.ui.fragment.PersonalFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.jaldato.nihao.MainTabsTest.hasText;
import static com.jaldato.nihao.MainTabsTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestBase {

    @After
    public void clearLocation() {
        // System properties last for the whole JVM, so each nihao.location.* key listed in
        // MainTabsTest.LOCATION is cleared after each test.
        for (String[] p : MainTabsTest.LOCATION) System.clearProperty("nihao.location." + p[0]);
    }

    /** Another user's phone calling the stand-in: key, value pairs. */
    String call(String path, String... kv) throws Exception {
        // kv alternates keys and values, so it must have an even length or kv[i + 1] runs past the
        // end.
        FormBody.Builder b = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) b.add(kv[i], kv[i + 1]);
        // The server address is read from the nihao.server property at every call, so it follows
        // any change a test makes.
        Request rq = new Request.Builder().url(System.getProperty("nihao.server") + "/nihaoclient_06/" + path).post(b.build()).build();
        // The request runs synchronously on a new client and the response body is returned as
        // text.
        return new OkHttpClient().newCall(rq).execute().body().string();
    }

    MainActivity home() throws Exception {
        MainTabsTest.savedLogin(this, "+8613900000001");
        MainActivity main = open(MainActivity.class, null);
        // Waiting for at least one feed item means each test starts from a loaded feed.
        waitFor(() -> feed(main).getAdapter().getItemCount() > 0);
        return main;
    }

    static RecyclerView feed(MainActivity main) {
        return (RecyclerView) tab(main, HomeFragmentRevision.class).findViewById(R.id.home_list_view);
    }

    /** The shown view under root with that text. */
    static TextView find(View root, String text) {
        // Only VISIBLE views are searched, and a hidden parent hides its whole subtree even when a
        // child is itself visible.
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        // The whole text must match exactly; a view that merely contains it is not returned.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // The search is depth first, so the first match in child order wins.
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The list row that shows the text. */
    static View card(View root, String text) {
        // The text must be shown inside a RecyclerView row; if it is absent, v is null and the
        // loop throws.
        View v = find(root, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    @Test
    public void likeAndFollowFromTheCard() throws Exception {
        // The new status is published as user 2, visible to all (permission 0) and not a share.
        call("dynamic/publishDynamic.shtml", "cd_ci_id", "2", "cd_info", "Tom's noodles", "cd_view_permissions", "0", "cd_is_share", "0");
        MainActivity main = home();
        waitFor(() -> hasText(tab(main, HomeFragmentRevision.class), "Tom's noodles"));
        View card = card(tab(main, HomeFragmentRevision.class), "Tom's noodles");
        TextView likes = card.findViewById(R.id.status_liked_num_tv);
        likes.performClick();
        // The count changes on the card right away, before the server has stored the like.
        assertEquals("1", likes.getText().toString());
        // The trailing comma keeps user id 1 from matching ids such as 10.
        waitFor(() -> server.rows("praise").contains("\"pii_ci_id\":1,"));
        likes.performClick();
        assertEquals("0", likes.getText().toString());
        waitFor(() -> !server.rows("praise").contains("\"pii_ci_id\":1,"));

        card.findViewById(R.id.status_follow_iv).performClick();
        waitFor(() -> server.rows("relation").contains("\"cr_relation_ci_id\":1,"));
        // This switches to the personal tab, whose following count reflects the new relation.
        main.findViewById(R.id.main_bar_rl).performClick();
        waitFor(() -> hasText(tab(main, PersonalFragment.class), "1 Following"));
        main.findViewById(R.id.main_bar_home_tv).performClick();
        settle();
        // A second tap on the follow icon unfollows, so the relation row disappears.
        card(tab(main, HomeFragmentRevision.class), "Tom's noodles").findViewById(R.id.status_follow_iv).performClick();
        waitFor(() -> !server.rows("relation").contains("\"cr_relation_ci_id\":1,"));
    }

    @Test
    public void postWithPictureLocationAndTopicShowsOnTopAndEmptyPostIsRefused() throws Exception {
        MainActivity main = home();
        tab(main, HomeFragmentRevision.class).findViewById(R.id.home_post_ly).performClick();
        PostActivity post = open(PostActivity.class, nextStarted(main));
        // The location line fills in from the location properties, so waiting for the city means
        // it has loaded.
        waitFor(() -> ((TextView) post.findViewById(R.id.post_location_tv)).getText().toString().contains("Beijing"));
        post.findViewById(R.id.default_right_text_tv).performClick();
        assertFalse(post.isFinishing());
        // An empty post is refused: the screen stays open and no PostService is started.
        assertNull(shadowOf(post).getNextStartedService());

        EditText text = (EditText) post.findViewById(R.id.post_edit_et);
        text.append("#"); // a '#' opens the topic picker
        Intent pickTopic = nextStarted(post);
        PostTopicActivity topics = open(PostTopicActivity.class, pickTopic);
        ListView hot = (ListView) topics.findViewById(R.id.topic_look_rv);
        waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getCount() > 1);
        for (int i = 0; i < hot.getAdapter().getCount(); i++) {
            // Only the row named Travel is tapped, with a null view, which picks it and closes the
            // picker.
            if ("Travel".equals(((LabelBean) hot.getAdapter().getItem(i)).getLbi_name())) hot.performItemClick(null, i, i);
        }
        assertTrue(topics.isFinishing());
        // The picked topic comes back in the result, and the post text becomes "#Travel " followed
        // by what is typed next.
        shadowOf(post).receiveResult(pickTopic, Activity.RESULT_OK, shadowOf(topics).getResultIntent());
        text.append("Great Wall today");

        post.findViewById(R.id.post_add_image_iv).performClick();
        Intent pickImages = nextStarted(post);
        File png = File.createTempFile("wall", ".png");
        png.deleteOnExit();
        // A real 8x8 PNG is written so the image file can be decoded.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        // The same path is listed twice, so the post has 2 images and the gallery counts "n/2".
        ArrayList<String> picked = new ArrayList<>(Arrays.asList(png.getPath(), png.getPath()));
        shadowOf(post).receiveResult(pickImages, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        post.findViewById(R.id.default_right_text_tv).performClick();
        assertTrue(post.isFinishing());
        Robolectric.buildService(PostService.class, shadowOf(post).getNextStartedService()).create().startCommand(0, 1);
        waitFor(() -> hasText(feed(main).getChildAt(0), "#Travel Great Wall today"));
        View card = feed(main).getChildAt(0);
        assertTrue(hasText(card, "Beijing"));
        // Topic Travel is stored on the post as lbi_ids "2".
        assertTrue(server.rows("dynamic").contains("\"lbi_ids\":\"2\""));

        card.findViewById(R.id.status_image_first_row_first_rank_iv).performClick();
        LargePictureGalleryActivity gallery = open(LargePictureGalleryActivity.class, nextStarted(main));
        TextView at = (TextView) gallery.findViewById(R.id.gallery_current_position_iv);
        // The label is the 1-based position over the total: item 0 reads "1/2" and item 1 reads
        // "2/2".
        assertEquals("1/2", at.getText().toString());
        ((ViewPager) gallery.findViewById(R.id.gallery_large_picture_vp)).setCurrentItem(1);
        assertEquals("2/2", at.getText().toString());
    }

    /**
     * The latest dialog must be a MaterialDialog, otherwise the cast throws.
     */
    static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void aPostThatCantBeSentLeavesItsFailureNotification() throws Exception {
        home();
        System.setProperty("nihao.server", "http://127.0.0.1:1"); // offline
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        PostService.startPost(app, "Great Wall today", 0, "Beijing", new ArrayList<String>());
        Robolectric.buildService(PostService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        android.app.NotificationManager notifications = app.getSystemService(android.app.NotificationManager.class);
        // A failed upload leaves a notification with id 3 behind.
        waitFor(() -> shadowOf(notifications).getNotification(3) != null);
    }

    @Test
    public void commentOnMyStatusThenDeleteCommentAndStatus() throws Exception {
        MainActivity main = home();
        card(tab(main, HomeFragmentRevision.class), "Best dumplings in Sanlitun!").performClick();
        Intent open = nextStarted(main);
        DiscoverActivity detail = open(DiscoverActivity.class, open);
        RecyclerView comments = (RecyclerView) detail.findViewById(R.id.recyclerView);
        waitFor(() -> hasText(comments, "Best dumplings in Sanlitun!")
                && ((HomeDiscussListAdapter) comments.getAdapter()).isNoResult()); // the comments have loaded: none yet
        detail.findViewById(R.id.btnCommentSend).performClick(); // empty: refused
        ((EditText) detail.findViewById(R.id.edChatInput)).setText("Looks tasty");
        detail.findViewById(R.id.btnCommentSend).performClick();
        waitFor(() -> server.rows("comment").contains("Looks tasty"));
        // Worked count: splitting on the marker yields one more piece than there are matches, so 2
        // pieces mean exactly one comment on a status (source type 1).
        assertEquals(1, server.rows("comment").split("cmi_final_source_type\":1,").length - 1);
        settle();
        card(comments, "Looks tasty").findViewById(R.id.home_discover_discuss_delete_tv).performClick();
        confirm();
        waitFor(() -> !server.rows("comment").contains("Looks tasty"));
        waitFor(() -> !hasText(comments, "Looks tasty"));

        // The first row of this list is the status itself, whose delete button removes the whole
        // post.
        comments.getChildAt(0).findViewById(R.id.status_delete_tv).performClick();
        confirm();
        waitFor(detail::isFinishing);
        assertFalse(server.rows("dynamic").contains("Best dumplings"));
        // The detail screen's result is passed back so the feed drops the deleted post; it was the
        // only one, leaving 0.
        shadowOf(main).receiveResult(open, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        waitFor(() -> feed(main).getAdapter().getItemCount() == 0);
    }

    @Test
    public void feedPagesRefreshesAndFilters() throws Exception {
        // 21 statuses from user 2 plus the seeded one make 22, more than the first page of 20.
        for (int i = 0; i < 21; i++) call("dynamic/publishDynamic.shtml", "cd_ci_id", "2", "cd_info", "Tom " + i);
        MainActivity main = home();
        HomeListAdapter list = (HomeListAdapter) feed(main).getAdapter();
        assertEquals(20, list.getItemCount());
        feed(main).scrollBy(0, 100000);
        // Scrolling to the end loads the second page, so the count reaches all 22.
        waitFor(() -> list.getItemCount() == 22);
        call("dynamic/publishDynamic.shtml", "cd_ci_id", "2", "cd_info", "Fresh noodles");
        ((SwipeRefreshLayout.OnRefreshListener) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragmentRevision).findFirst().get()).onRefresh();
        waitFor(() -> "Fresh noodles".equals(list.getStatus(0).getCd_info()));
        // Refreshing reloads the first page only: the new status comes first and the count falls
        // back to 20.
        assertEquals(20, list.getItemCount());

        tab(main, HomeFragmentRevision.class).findViewById(R.id.home_filter_ly).performClick();
        Intent openFilter = nextStarted(main);
        DiscoverFilterActivity filter = open(DiscoverFilterActivity.class, openFilter);
        filter.findViewById(R.id.discover_filter_follow_ll).performClick();
        filter.findViewById(R.id.discover_filter_conrim).performClick();
        shadowOf(main).receiveResult(openFilter, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        // Restricting to followed users leaves nothing, and the empty-state image is shown.
        waitFor(() -> tab(main, HomeFragmentRevision.class).findViewById(R.id.request_empty_iv).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getItemCount()); // Lily follows no one

        tab(main, HomeFragmentRevision.class).findViewById(R.id.home_filter_ly).performClick();
        openFilter = nextStarted(main);
        filter = open(DiscoverFilterActivity.class, openFilter);
        // Tapping the follow option again turns it off, so only the woman filter applies this
        // time.
        filter.findViewById(R.id.discover_filter_follow_ll).performClick();
        filter.findViewById(R.id.discover_filter_woman_ck).performClick();
        filter.findViewById(R.id.discover_filter_conrim).performClick();
        shadowOf(main).receiveResult(openFilter, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        waitFor(() -> list.getItemCount() == 1);
        // User 1's status is the only match, so it is the single item.
        assertEquals(1, list.getStatus(0).getCd_ci_id()); // Lily is the woman
    }

    @Test
    public void topicsHotSearchHistoryLookAndCreate() throws Exception {
        MainActivity main = home();
        tab(main, HomeFragmentRevision.class).findViewById(R.id.home_search_ll).performClick();
        TopicSearchActivity search = open(TopicSearchActivity.class, nextStarted(main));
        RecyclerView hot = (RecyclerView) search.findViewById(R.id.topic_search_hot_list_rv);
        waitFor(() -> hasText(hot, "#Food"));
        card(hot, "#Food").performClick();
        Intent look = nextStarted(search);
        assertEquals(TopicLookActivity.class.getName(), look.getComponent().getClassName());
        TopicLookActivity topic = open(TopicLookActivity.class, look);
        waitFor(() -> hasText(topic.findViewById(R.id.topic_look_rv), "Best dumplings in Sanlitun!"));
        // A second TopicLookActivity is opened from the same intent, so two topic screens exist at
        // once.
        open(TopicLookActivity.class, look); // a second topic screen
        topic.findViewById(R.id.home_list_status_view).performLongClick(); // the first one's copy menu opens on it
        // The dialog's context wraps the activity; getBaseContext unwraps it to show which screen
        // the menu belongs to.
        assertSame(topic, ((android.content.ContextWrapper) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getContext()).getBaseContext());

        EditText keyword = (EditText) search.findViewById(R.id.category_keyword_search_et);
        keyword.performClick(); // opens the search list
        keyword.setText("Hot pot"); // pasted: the space is taken out
        // The text is changed as it is set: "Hot pot" becomes "Hotpot".
        assertEquals("Hotpot", keyword.getText().toString());
        settle();
        keyword.setText("Hotpot");
        RecyclerView vague = (RecyclerView) search.findViewById(R.id.topic_search_vague_list_rv);
        waitFor(() -> hasText(vague, "Hotpot"));
        card(vague, "Hotpot").performClick();
        // Choosing a topic not yet known stores it as a new label row.
        waitFor(() -> server.rows("label").contains("Hotpot"));
        search.finish();
        TopicSearchActivity again = open(TopicSearchActivity.class, new Intent(main, TopicSearchActivity.class));
        again.findViewById(R.id.category_keyword_search_et).performClick();
        settle();
        // The reopened search lists the earlier topic Food before anything is typed.
        assertTrue(hasText(again.findViewById(R.id.topic_search_vague_list_rv), "Food")); // history
    }

    @Test
    public void notificationsBadgesAndMyPosts() throws Exception {
        // As user 2, a like and a comment are added on user 1's status 1 before the home screen
        // opens, so both count as unread.
        call("praise/addPraise.shtml", "pii_ci_id", "2", "pii_source_id", "1", "pii_source_type", "1");
        call("comment/addComment.shtml", "cmi_ci_id", "2", "cmi_info", "Which dumplings?", "cmi_source_type", "1", "cmi_source_id", "1", "cmi_source_ci_id", "1");
        MainActivity main = home();
        // The status view is taken while the home tab shows, for the long click at the end.
        View status = feed(main).getChildAt(0).findViewById(R.id.home_list_status_view);
        waitFor(() -> main.findViewById(R.id.main_bar_me_red_tv).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.main_bar_rl).performClick();
        settle();
        tab(main, PersonalFragment.class).findViewById(R.id.notifications_tv).performClick();
        NotificationsActivity notes = open(NotificationsActivity.class, nextStarted(main));
        assertEquals("1", ((TextView) notes.findViewById(R.id.new_likes_num_tv)).getText().toString());
        // The one like and one comment added above show as 1 each.
        assertEquals("1", ((TextView) notes.findViewById(R.id.new_comments_num_tv)).getText().toString());
        notes.findViewById(R.id.likes_rl).performClick();
        LikesActivity likes = open(LikesActivity.class, nextStarted(notes));
        waitFor(() -> hasText(likes.findViewById(android.R.id.content), "Tom"));
        notes.findViewById(R.id.comments_rl).performClick();
        NoReadCommentActivity comments = open(NoReadCommentActivity.class, nextStarted(notes));
        waitFor(() -> hasText(comments.findViewById(android.R.id.content), "Which dumplings?"));
        notes.findViewById(R.id.answers_rl).performClick();
        // Only the started screen's class is checked; it is not opened.
        assertEquals(NoReadAskCommentActivity.class.getName(), nextStarted(notes).getComponent().getClassName());

        tab(main, PersonalFragment.class).findViewById(R.id.myPost_tv).performClick();
        MyPostActivity mine = open(MyPostActivity.class, nextStarted(main));
        waitFor(() -> hasText(mine.findViewById(android.R.id.content), "Best dumplings in Sanlitun!"));
        status.performLongClick(); // the home feed's copy menu opens on the home screen
        assertSame(main, ((android.content.ContextWrapper) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getContext()).getBaseContext());
    }

    @Test
    public void newsListSearchArticleLikeCommentShare() throws Exception {
        MainActivity main = home();
        HomeFragmentRevision home = (HomeFragmentRevision) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragmentRevision).findFirst().get();
        home.getView().findViewById(R.id.home_more_btn).performClick();
        // Each shortcut button's started screen is checked by class name only, without opening it.
        assertEquals(MoreActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        home.getView().findViewById(R.id.home_events_btn).performClick();
        assertEquals(ListingEventActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        home.getView().findViewById(R.id.home_translate_btn).performClick();
        assertEquals(TranslateActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        home.getView().findViewById(R.id.home_select_city_ry).performClick();
        assertEquals(SelectCityActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        NewsActivity news = open(NewsActivity.class, new Intent(main, NewsActivity.class));
        waitFor(() -> hasText(news.findViewById(android.R.id.content), "Spring festival events"));
        card(news.findViewById(android.R.id.content), "Spring festival events").performClick();
        NewsDetailActivity article = open(NewsDetailActivity.class, nextStarted(news));
        article.findViewById(R.id.news_liked_parent).performClick();
        // News likes are stored with source type 2, whereas status likes use 1.
        waitFor(() -> server.rows("praise").contains("\"pii_source_type\":2"));
        article.findViewById(R.id.news_comment_ll).performClick();
        NewsDiscussActivity discuss = open(NewsDiscussActivity.class, nextStarted(article));
        ((EditText) discuss.findViewById(R.id.edChatInput)).setText("Useful, thanks");
        discuss.findViewById(R.id.btnCommentSend).performClick();
        waitFor(() -> server.rows("comment").contains("Useful, thanks"));
        // onDiscoverShare is called directly, which starts PostActivity with the article attached.
        article.onDiscoverShare();
        PostActivity share = open(PostActivity.class, nextStarted(article));
        ((EditText) share.findViewById(R.id.post_edit_et)).setText("Worth reading");
        share.findViewById(R.id.default_right_text_tv).performClick();
        Robolectric.buildService(PostService.class, shadowOf(share).getNextStartedService()).create().startCommand(0, 1);
        // Share type 1 marks a shared news article, where an event share uses 6.
        waitFor(() -> server.rows("dynamic").contains("\"cd_share_type\":1"));

        news.findViewById(R.id.city_list_search_et).performClick();
        NewsSearchActivity find = open(NewsSearchActivity.class, nextStarted(news));
        ((EditText) find.findViewById(R.id.category_keyword_search_et)).setText("metro");
        find.findViewById(R.id.default_right_tv).performClick();
        // The search results load into load_more_rv, so waiting for the headline there means the
        // search has answered.
        waitFor(() -> hasText(find.findViewById(R.id.load_more_rv), "Beijing opens new metro line"));
    }
}
