package com.jaldato.nihao;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.jaldato.nihao.server.StoreAccess;
import com.jaldato.nihao.ui.activity.AskCategoryActivity;
import com.jaldato.nihao.ui.activity.AskDetailsActivity;
import com.jaldato.nihao.ui.activity.AskListActivity;
import com.jaldato.nihao.ui.activity.AskMoreRepliesActivity;
import com.jaldato.nihao.ui.activity.AskPostActivity;
import com.jaldato.nihao.ui.activity.MyQuestionsActivity;
import com.jaldato.nihao.ui.activity.ReportActivity;
import com.jaldato.nihao.ui.activity.SelectCityActivity;
import com.jaldato.nihao.ui.view.LoadMoreRecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.jaldato.nihao.ListingTest.click;
import static com.jaldato.nihao.ListingTest.layout;
import static com.jaldato.nihao.ListingTest.login;
import static com.jaldato.nihao.ListingTest.pictures;
import static com.jaldato.nihao.ListingTest.runPostService;
import static com.jaldato.nihao.ListingTest.shows;
import static com.jaldato.nihao.ListingTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AskTest extends AppTestBase {

    @Test
    public void aQuestionWithPicturesIsAskedInACategoryAndCityAndListedAsHot() throws Exception {
        login(this, "+8613900000001");
        final AskCategoryActivity home = open(AskCategoryActivity.class, new Intent(RuntimeEnvironment.getApplication(), AskCategoryActivity.class));
        // The category must be on screen before it can be clicked.
        waitFor(() -> shows(home, "Housing"));
        click(home.getWindow().getDecorView(), "Housing");
        // The list's intent is kept so the same category list can be opened a second time below.
        Intent category = nextStarted(home);
        final AskListActivity list = open(AskListActivity.class, category);
        list.findViewById(R.id.default_right_icon_iv).performClick();
        AskPostActivity post = open(AskPostActivity.class, nextStarted(list));
        ((EditText) post.findViewById(R.id.edAskQuestionTitle)).setText("Where to rent near Sanlitun?");
        ((EditText) post.findViewById(R.id.edProblemInfo)).setText("Two rooms, one year.");
        post.findViewById(R.id.mrlSelectCityParent).performClick();
        // The city is picked on SelectCityActivity and returned to the post screen.
        ListingTest.pick(this, post, SelectCityActivity.class, "Beijing");
        post.findViewById(R.id.ask_post_select_image).performClick();
        // Answers the image picker as if two pictures had been chosen, passed under
        // "select_result".
        shadowOf(post).receiveResult(nextStarted(post), Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", pictures(2)));
        post.findViewById(R.id.default_right_text_tv).performClick();
        // The question is sent by a service, which has to be run by hand here.
        runPostService();
        waitFor(() -> shows(list, "Where to rent near Sanlitun?"));
        JsonObject ask = StoreAccess.rows(server, "ask").get(0);
        // The stored row carries category 2 (the Housing entry clicked), area 1 (Beijing) and
        // source id 1 (the logged-in account).
        assertEquals("2 1 1", ask.get("aki_akc_id") + " " + ask.get("aki_area") + " " + ask.get("aki_source_id"));
        assertEquals(2, StoreAccess.rows(server, "picture").stream().filter(p -> p.get("picture_pertain_type").getAsInt() == 2).count());

        final AskListActivity again = open(AskListActivity.class, category);
        // A fresh list shows the title twice, once among the hot questions and once in the list
        // itself.
        waitFor(() -> count(again.getWindow().getDecorView(), "Where to rent near Sanlitun?") == 2);
    }

    @Test
    public void aQuestionIsAnsweredRepliedReportedGivenABestAnswerAndDeletedFromMyQuestions() throws Exception {
        insertVisaQuestion();
        login(this, "+8613900000002");
        // askId 1 is the row inserted above, as the first and only ask.
        final AskDetailsActivity d = open(AskDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(), AskDetailsActivity.class)
                .putExtra("com.jaldato.nihao.askId", 1).putExtra("com.jaldato.nihao.askListPosition", 0));
        // its (empty) comment list is in too, so that answer can't clear the comment sent below
        waitFor(() -> shows(d, "Visa renewal office?") && !((LoadMoreRecyclerView) d.findViewById(R.id.recyclerView)).isLoading());
        ((EditText) d.findViewById(R.id.edChatInput)).setText("Chaoyang, 2nd Ring Road");
        d.findViewById(R.id.btnCommentSend).performClick();
        // The answer's more-icon exists only once its row has been laid out, so the wait covers
        // both the store and the layout.
        waitFor(() -> StoreAccess.rows(server, "comment").size() == 2 && layout(d) && d.findViewById(R.id.ivCommentMore) != null);
        d.findViewById(R.id.ivCommentMore).performClick();
        // Choosing Reply makes the next send a reply to that answer, which is why the store grows
        // to three comment rows.
        choose(d.getString(R.string.reply));
        ((EditText) d.findViewById(R.id.edChatInput)).setText("Open 9-17");
        d.findViewById(R.id.btnCommentSend).performClick();
        waitFor(() -> StoreAccess.rows(server, "comment").size() == 3 && showing(d, "Open 9-17"));

        d.findViewById(R.id.btnMoreReplies).performClick();
        final AskMoreRepliesActivity more = open(AskMoreRepliesActivity.class, nextStarted(d));
        waitFor(() -> showing(more, "Open 9-17"));

        d.findViewById(R.id.ivCommentMore).performClick();
        choose(d.getString(R.string.report));
        ReportActivity report = open(ReportActivity.class, nextStarted(d));
        report.findViewById(R.id.report_submit_bt).performClick();
        // Submitting without a reason is refused with a toast, and the screen stays open.
        assertEquals(report.getString(R.string.choose_report_reason), toast());
        ((RadioButton) ((ViewGroup) report.findViewById(R.id.report_reason_rg)).getChildAt(0)).setChecked(true);
        report.findViewById(R.id.report_submit_bt).performClick();
        waitFor(report::isFinishing);

        // Switches to the question's own author (source id 1) and reopens the same details intent,
        // since only the author can pick a best answer or delete.
        login(this, "+8613900000001");
        final AskDetailsActivity own = open(AskDetailsActivity.class, d.getIntent());
        waitFor(() -> shows(own, "Chaoyang, 2nd Ring Road"));
        own.findViewById(R.id.ivCommentMore).performClick();
        choose(own.getString(R.string.BestAnswer));
        // Choosing the best answer is confirmed by aki_best in the stored row becoming 2.
        waitFor(() -> StoreAccess.rows(server, "ask").get(0).get("aki_best").getAsInt() == 2);

        final MyQuestionsActivity mine = open(MyQuestionsActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyQuestionsActivity.class));
        waitFor(() -> shows(mine, "Visa renewal office?"));
        click(mine.getWindow().getDecorView(), "Visa renewal office?");
        final AskDetailsActivity last = open(AskDetailsActivity.class, nextStarted(mine));
        waitFor(() -> shows(last, "Visa renewal office?"));
        last.findViewById(R.id.ivDelAskItem).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Deleting clears the ask row, closes the details screen and drops the question from My
        // Questions.
        waitFor(() -> StoreAccess.rows(server, "ask").isEmpty() && last.isFinishing() && !shows(mine, "Visa renewal office?"));
    }

    @Test
    public void theOnlyHotQuestionDeletedFromItsListTakesTheHotHeaderWithIt() throws Exception {
        insertVisaQuestion();
        login(this, "+8613900000001");
        final AskListActivity list = open(AskListActivity.class, new Intent(RuntimeEnvironment.getApplication(), AskListActivity.class)
                .putExtra(AskListActivity.EXTRA_CATEGORY_ID, 1));
        // Before the delete the title shows twice: once in the hot header and once in the list.
        waitFor(() -> layout(list) && count(list.getWindow().getDecorView(), "Visa renewal office?") == 2); // hot, and in the list
        click(list.getWindow().getDecorView(), "Visa renewal office?");
        final AskDetailsActivity d = open(AskDetailsActivity.class, nextStarted(list));
        waitFor(() -> shows(d, "Visa renewal office?"));
        d.findViewById(R.id.ivDelAskItem).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // After the delete the list shows the title only once, down from two.
        waitFor(() -> d.isFinishing() && layout(list) && count(list.getWindow().getDecorView(), "Visa renewal office?") == 1);
    }

    /** Lily's question in category 1 and Beijing, as the store holds it. */
    private void insertVisaQuestion() {
        StoreAccess.insert(server, "ask", new com.google.gson.Gson().fromJson("{aki_akc_id:1,aki_title:'Visa renewal office?',aki_info:'In Beijing',"
                + "aki_area:1,aki_source_id:1,aki_source_type:1,aki_best:0,aki_date:'2016-06-01 10:00:00',aki_sum_pii_count:0,aki_sum_fwi_count:0}", JsonObject.class));
    }

    /** Picks an entry of the open menu dialog. */
    static void choose(String label) {
        ListView lv = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // Entries are compared by their string form against the localized label taken from the
            // app's resources.
            if (label.equals(String.valueOf(lv.getAdapter().getItem(i)))) {
                lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
                return;
            }
        }
        // Failing at once on a missing entry gives a clear message instead of a later timeout.
        throw new AssertionError("no menu entry " + label);
    }

    /** Whether a shown text of the screen contains the part. */
    static boolean showing(Activity a, String part) {
        // Laying out first brings newly added rows into the view tree before it is walked.
        layout(a);
        return count(a.getWindow().getDecorView(), part, true) > 0;
    }

    static int count(View v, String text) {
        return count(v, text, false);
    }

    static int count(View v, String text, boolean part) {
        if (v.getVisibility() != View.VISIBLE) return 0;
        String shown = v instanceof TextView ? ((TextView) v).getText().toString() : null;
        // With part set, containment counts: "Open 9-17" matches a text "Open 9-17 daily". Without
        // it, only an equal text counts.
        int n = shown != null && (part ? shown.contains(text) : shown.equals(text)) ? 1 : 0;
        if (v instanceof ViewGroup) {
            // Counts add up over the subtree, so the same text in two places gives 2, as the
            // hot-header checks rely on.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) n += count(((ViewGroup) v).getChildAt(i), text, part);
        }
        return n;
    }
}
