/*
 * Robolectric tests that drive the listing side of the app through its real screens. They cover
 * the listing tab with a city change, a category's merchant list with its sort and filter menus,
 * and keyword search. They also cover a merchant's details with a new review and pictures, and the
 * suggest-an-establishment form, both when it succeeds and when the upload fails. Each tap's
 * started intent is read with nextStarted and opened with open, and a picker's answer is handed
 * back with receiveResult, as a device would deliver it. Work that finishes later against the test
 * server is polled with waitFor, and layout is called first wherever list rows must exist before
 * they are read.
 */
package com.jaldato.nihao;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jaldato.nihao.bean.gson.ListingCategoryListBean;
import com.jaldato.nihao.model.impl.LoginInteractorImpl;
import com.jaldato.nihao.server.StoreAccess;
import com.jaldato.nihao.service.PostService;
import com.jaldato.nihao.ui.activity.AddEstablishmentActivity;
import com.jaldato.nihao.ui.activity.BusinessDetailsActivity;
import com.jaldato.nihao.ui.activity.ClassificationActivity;
import com.jaldato.nihao.ui.activity.LatestCommentActivity;
import com.jaldato.nihao.ui.activity.ListingMerchantListActivityNew;
import com.jaldato.nihao.ui.activity.ListingMerchantSearchActivity;
import com.jaldato.nihao.ui.activity.MainActivity;
import com.jaldato.nihao.ui.activity.MapActivity;
import com.jaldato.nihao.ui.activity.MerchantCommentListActivity;
import com.jaldato.nihao.ui.activity.RecommendedMerchantActivity;
import com.jaldato.nihao.ui.activity.RegionProvinceActivity;
import com.jaldato.nihao.ui.activity.SelectCityActivity;
import com.jaldato.nihao.ui.activity.SendMerchantCommentActivity;
import com.jaldato.nihao.ui.activity.TaxiPrintoutActivity;
import com.jaldato.nihao.utils.LocationPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Relies on AppTestBase for open, nextStarted, waitFor and the server field used below; the
 * helpers are static so they can be called with any AppTestBase instance.
 */
public class ListingTest extends AppTestBase {

    @Test
    public void listingHomeShowsTheCityAndFollowsACityChange() throws Exception {
        // Logs in as the first seeded phone number through the app's login code before the main
        // screen opens.
        login(this, "+8613900000001");
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.main_bar_listing_tv).performClick();
        // Fragment transactions from the tab click are committed asynchronously; without running
        // them now, findFragmentByTag below would return null.
        main.getSupportFragmentManager().executePendingTransactions();
        // The listing fragment is looked up by a tag equal to the tab's label string.
        final View root = main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.main_bar_listing)).getView();
        final View noEvent = root.findViewById(R.id.listing_default_no_event_layout);
        // Before a city is picked, the listing shows its no-event layout; the wait also requires
        // exactly one child in the boost frame.
        waitFor(() -> noEvent.getVisibility() == View.VISIBLE && ((FrameLayout) root.findViewById(R.id.listing_boost_iil)).getChildCount() == 1);
        assertEquals(View.GONE, root.findViewById(R.id.listing_top_event_container).getVisibility());
        assertEquals(4, ((ListView) root.findViewById(R.id.listing_service_category_list)).getAdapter().getCount()); // every top-level category of the seed

        root.findViewById(R.id.listing_title_city_tv).performClick();
        // The started intent is kept so the city picker's result can be delivered against the same
        // request.
        Intent pick = nextStarted(main);
        final SelectCityActivity select = open(SelectCityActivity.class, pick);
        final RecyclerView hot = (RecyclerView) select.findViewById(R.id.select_city_hot_rv);
        // layout returns true so it can sit inside the condition; the hot-city list has no child
        // views until it is laid out.
        waitFor(() -> layout(select) && hot.getChildCount() > 0);
        // The first hot city is expected to be Beijing, as the title check after the result shows.
        hot.getChildAt(0).performClick();
        assertTrue(select.isFinishing());
        // Robolectric does not pass a finished activity's result to its caller, so the OK result
        // is delivered by hand, with no data intent.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, null);
        assertEquals("Beijing", text(root, R.id.listing_title_city_tv));
        // Events for the new city arrive asynchronously, so the test waits for the no-event layout
        // to hide before reading the event title.
        waitFor(() -> noEvent.getVisibility() == View.GONE);
        assertEquals("Dumpling making night", text(root, R.id.tvEventTitle));

        root.findViewById(R.id.ivLatestCommentsImage).performClick();
        final RecyclerView comments = (RecyclerView) open(LatestCommentActivity.class, nextStarted(main)).findViewById(R.id.latest_comment_parent_layout);
        // One seeded comment is expected on the latest-comments screen.
        waitFor(() -> comments.getAdapter().getItemCount() == 1);
        root.findViewById(R.id.ivRecommendedMerchantImage).performClick();
        Intent recommended = nextStarted(main);
        RecommendedMerchantActivity first = open(RecommendedMerchantActivity.class, recommended);
        final RecyclerView merchants = (RecyclerView) first.findViewById(R.id.recommended_recy);
        // The adapter can still be null before the first page arrives, so it is checked before its
        // count.
        waitFor(() -> merchants.getAdapter() != null && merchants.getAdapter().getItemCount() == 3);
        // a further page, then the screen is left and opened again
        first.onEnd();
        first.finish();
        final RecyclerView again = (RecyclerView) open(RecommendedMerchantActivity.class, recommended).findViewById(R.id.recommended_recy);
        // Reopening must still show exactly three merchants, so neither the extra page request nor
        // the earlier instance adds rows.
        waitFor(() -> again.getAdapter() != null && again.getAdapter().getItemCount() == 3);
    }

    @Test
    public void merchantsOfACategoryAreFilteredAndSorted() throws Exception {
        // Stores Beijing as the current location before the screen opens.
        inBeijing();
        // The category is passed through the activity's own extra keys: id 1, named Food.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ListingMerchantListActivityNew.class)
                .putExtra(ListingMerchantListActivityNew.categoryIdKey, 1).putExtra(ListingMerchantListActivityNew.categoryNameKey, "Food");
        final ListingMerchantListActivityNew a = open(ListingMerchantListActivityNew.class, start);
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.restaurants_list_rv);
        // Both the merchant list and the recommended-merchants ListView must reach two entries
        // each.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && ((ListView) a.findViewById(R.id.recommended_merchants_list)).getCount() == 2);

        // Opens the sort menu so its left list exists for pickMenu.
        a.findViewById(R.id.drop_down_menu_intelligent_scheduling_btn).performClick();
        pickMenu(a, R.id.drop_down_menu_list_view_left, 5); // price, high to low
        // Sorting by price from high to low puts Sanlitun Pizza ahead of Great Wall Dumplings.
        waitFor(() -> rows(a, list).equals(Arrays.asList("Sanlitun Pizza", "Great Wall Dumplings")));
        a.findViewById(R.id.drop_down_menu_restaurants_btn).performClick();
        pickMenu(a, R.id.drop_down_menu_list_view_left, 0); // Chinese food
        pickMenu(a, R.id.drop_down_menu_list_view_right, 0); // all of it
        // Choosing Chinese food and then all of it filters the two merchants down to one.
        waitFor(() -> rows(a, list).equals(Arrays.asList("Great Wall Dumplings")));
        // The menu button's label takes the chosen left-hand entry.
        assertEquals("Chinese food", text(a.getWindow().getDecorView(), R.id.drop_down_menu_restaurants_tv));
    }

    @Test
    public void searchFindsMerchantsByKeywordAndRefusesABlankOne() throws Exception {
        inBeijing();
        final ListingMerchantSearchActivity a = open(ListingMerchantSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ListingMerchantSearchActivity.class).putExtra("com.jaldato.nihao.categoryId", 0));
        a.findViewById(R.id.default_right_tv).performClick();
        // Searching with an empty keyword shows a dialog instead of a result list.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ((EditText) a.findViewById(R.id.category_keyword_search_et)).setText("pizza");
        a.findViewById(R.id.default_right_tv).performClick();
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.restaurants_list_rv);
        waitFor(() -> rows(a, list).equals(Arrays.asList("Sanlitun Pizza")));
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so layout
        // comes first.
        layout(a);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping the row starts the details screen with Sanlitun Pizza's business id, 2.
        assertEquals(2, nextStarted(a).getIntExtra("com.jaldato.nihao.businessId", 0));
    }

    @Test
    public void merchantDetailsOpenItsScreensAndTakeAReviewWithPictures() throws Exception {
        login(this, "+8613900000001");
        final BusinessDetailsActivity d = open(BusinessDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BusinessDetailsActivity.class).putExtra("com.jaldato.nihao.businessId", 1));
        final RecyclerView rv = (RecyclerView) d.findViewById(R.id.business_details_list);
        // Waits for both the three adapter items and three laid-out rows, because the findViewById
        // calls below search only attached rows.
        waitFor(() -> layout(d) && rv.getAdapter().getItemCount() == 3 && rv.getChildCount() == 3);
        assertEquals("Great Wall Dumplings", text(rv, R.id.business_details_header_title_tv));
        // rv.findViewById returns the first match in tree order, here the avatar in the seeded
        // review row.
        rv.findViewById(R.id.ivAvatar).performClick(); // the reviewer's profile
        assertEquals(2, nextStarted(d).getIntExtra("userid", 0));
        rv.findViewById(R.id.business_details_call_phone_iv).performClick();
        Intent dial = nextStarted(d);
        // ACTION_DIAL opens the dialer with the number filled in and places no call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+86 10 6500 0010", dial.getDataString());
        rv.findViewById(R.id.business_details_address_en).performClick();
        // The map screen is only opened, to check that it starts from the intent the address tap
        // sent.
        open(MapActivity.class, nextStarted(d));
        rv.findViewById(R.id.tvTaxiPrintout).performClick();
        // The taxi printout shows the merchant's address in Chinese.
        assertEquals("朝阳区三里屯路19号", text(open(TaxiPrintoutActivity.class, nextStarted(d)).getWindow().getDecorView(), R.id.tvBusinessAddress));
        rv.findViewById(R.id.tvMerchantIntroduction).performClick();
        assertEquals(1, nextStarted(d).getIntExtra("com.jaldato.nihao.businessId", 0));
        rv.findViewById(R.id.tvUserPreview).performClick();
        // All reviews open in their own screen, which is searched for the seeded review's text.
        final MerchantCommentListActivity all = open(MerchantCommentListActivity.class, nextStarted(d));
        waitFor(() -> shows(all, "Great dumplings, English menu."));
        all.findViewById(R.id.ivAvatar).performClick(); // the reviewer's profile
        assertEquals(2, nextStarted(all).getIntExtra("userid", 0));

        d.findViewById(R.id.btnAddReview).performClick();
        SendMerchantCommentActivity w = open(SendMerchantCommentActivity.class, nextStarted(d));
        w.findViewById(R.id.default_right_text_tv).performClick();
        // Sending with no rating or text shows the app's own toast and starts no upload service.
        assertEquals(w.getString(R.string.can_not_be_empty), toast());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
        ((RatingBar) w.findViewById(R.id.send_comment_score_rb)).setRating(5);
        ((EditText) w.findViewById(R.id.send_comment_content_et)).setText("Juicy and cheap");
        w.findViewById(R.id.send_comment_add_picture_btn).performClick();
        // The picker's result is a list of five file paths under select_result.
        shadowOf(w).receiveResult(nextStarted(w), Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", pictures(5)));
        w.findViewById(R.id.default_right_text_tv).performClick();
        // Robolectric does not run started services on its own, so the upload service is run here.
        runPostService();
        // The new review makes a fourth item in the details list.
        waitFor(() -> layout(d) && rv.getAdapter().getItemCount() == 4 && shows(d, "Juicy and cheap"));
        rv.findViewById(R.id.tvImageTotal).performClick();
        // The image total opens a viewer with all five pictures.
        assertEquals(5, nextStarted(d).getParcelableArrayListExtra("com.jaldato.nihao.pictureList").size());
        // A fresh instance with the same intent reloads from the server, so the review must have
        // been stored there.
        final BusinessDetailsActivity again = open(BusinessDetailsActivity.class, d.getIntent());
        waitFor(() -> shows(again, "Juicy and cheap"));
        RecyclerView reviews = (RecyclerView) again.findViewById(R.id.business_details_list);
        // The third laid-out row carries the five-star rating that was sent.
        assertEquals(5f, ((RatingBar) reviews.getChildAt(2).findViewById(R.id.business_details_header_rating_bar)).getRating(), 0f);
    }

    @Test
    public void aNewEstablishmentIsSuggestedWithPictures() throws Exception {
        // Uses the second seeded user.
        login(this, "+8613900000002");
        final AddEstablishmentActivity a = establishmentScreen(this);
        // Submit stays unclickable until a classification and an address are picked.
        assertFalse(a.findViewById(R.id.establishment_submit).isClickable());
        a.findViewById(R.id.establishment_classification).performClick();
        // Shopping gets id 2 in establishmentScreen, which the stored row checks below.
        pick(this, a, ClassificationActivity.class, "Shopping");
        a.findViewById(R.id.establishment_address).performClick();
        pick(this, a, RegionProvinceActivity.class, "Beijing");
        assertEquals("Shopping", text(a.getWindow().getDecorView(), R.id.establishment_classification_name));
        assertTrue(a.findViewById(R.id.establishment_submit).isClickable());
        a.findViewById(R.id.establishment_add_image_icon).performClick();
        shadowOf(a).receiveResult(nextStarted(a), Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", pictures(2)));
        a.findViewById(R.id.establishment_submit).performClick();
        runPostService();
        // The screen finishes only after the upload service has run and the submit has succeeded.
        waitFor(a::isFinishing);
        assertEquals(a.getString(R.string.submit_success), ShadowToast.getTextOfLatestToast());
        JsonObject t = StoreAccess.rows(server, "merchanttmp").get(0);
        // Checks the stored name, the province, the category id (Shopping is 2) and mht_ci_id all
        // at once through one joined string.
        assertEquals("Hutong Noodles Beijing 2 2", t.get("mht_name").getAsString() + " " + t.get("mht_province_name").getAsString()
                + " " + t.get("mht_mhc_id").getAsInt() + " " + t.get("mht_ci_id").getAsInt());
    }

    @Test
    public void aFailedPictureUploadShowsTheNetworkErrorAndClosesTheUploadDialog() throws Exception {
        login(this, "+8613900000002");
        final AddEstablishmentActivity a = establishmentScreen(this);
        a.findViewById(R.id.establishment_classification).performClick();
        pick(this, a, ClassificationActivity.class, "Food");
        a.findViewById(R.id.establishment_address).performClick();
        pick(this, a, RegionProvinceActivity.class, "Beijing");
        a.findViewById(R.id.establishment_add_image_icon).performClick();
        shadowOf(a).receiveResult(nextStarted(a), Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", pictures(1)));
        server.stop(); // the picture upload finds no server
        a.findViewById(R.id.establishment_submit).performClick();
        // The upload dialog is already showing after the tap, before the service runs.
        final android.app.Dialog upload = ShadowDialog.getLatestDialog();
        assertTrue(upload.isShowing());
        runPostService();
        // After the failed upload, the dialog must close, the network toast must show and the
        // screen must stay open.
        waitFor(() -> !upload.isShowing());
        assertEquals(a.getString(R.string.network_anomaly), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    /** The suggest-an-establishment screen as the listing starts it (three categories), its name and street typed. */
    static AddEstablishmentActivity establishmentScreen(AppTestBase t) {
        // Ids follow list order, so Food is 1, Shopping is 2 and Entertainment is 3, and each
        // image path uses its id.
        ArrayList<ListingCategoryListBean.ResultEntity.ItemsEntity> categories = new ArrayList<>();
        for (String name : new String[]{"Food", "Shopping", "Entertainment"}) {
            ListingCategoryListBean.ResultEntity.ItemsEntity c = new ListingCategoryListBean.ResultEntity.ItemsEntity();
            c.setMhc_id(categories.size() + 1);
            c.setMhc_name(name);
            c.setMhc_img("seed/category_" + c.getMhc_id() + ".png");
            categories.add(c);
        }
        AddEstablishmentActivity a = t.open(AddEstablishmentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddEstablishmentActivity.class).putParcelableArrayListExtra("category_data", categories));
        ((EditText) a.findViewById(R.id.establishment_name)).setText("Hutong Noodles");
        ((EditText) a.findViewById(R.id.establishment_detailed_address)).setText("5 Nanluoguxiang");
        return a;
    }

    /** Opens the picker the screen started, taps the entry showing the text and hands its result back. */
    static void pick(AppTestBase t, Activity caller, Class<? extends Activity> picker, String entry) throws Exception {
        // Takes the intent the caller started last and opens the picker with it.
        Intent started = t.nextStarted(caller);
        final Activity p = t.open(picker, started);
        // The picker may load its entries asynchronously, so the test waits until the text shows.
        t.waitFor(() -> shows(p, entry));
        click(p.getWindow().getDecorView(), entry);
        // The tap must finish the picker; its result code and intent are then copied into the
        // caller's result.
        assertTrue(p.isFinishing());
        shadowOf(caller).receiveResult(started, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
    }

    /** Taps the shown text: the nearest clickable view holding it, or its row in a list. */
    static boolean click(View v, String text) {
        // Hidden or gone views are skipped along with their whole subtree.
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            // Walks up from the matching text. The first ancestor that is a row of an AdapterView
            // gets an item click, otherwise the first ancestor with a click listener is clicked.
            // If neither is found, the search moves on.
            for (View c = v; c.getParent() instanceof View; c = (View) c.getParent()) {
                if (c.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) c.getParent();
                    // The row's position drives performItemClick, which fires the list's item
                    // listener as a tap would.
                    int at = list.getPositionForView(c);
                    return list.performItemClick(c, at, list.getItemIdAtPosition(at));
                }
                if (c.hasOnClickListeners()) return c.performClick();
            }
        }
        if (v instanceof ViewGroup) {
            // Depth-first in child order, stopping at the first match that was tapped, so only one
            // view is ever clicked.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (click(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Runs the upload service the screen started, as the system would. */
    static void runPostService() {
        // getNextStartedService removes the intent it returns, so each call runs the next service
        // that was started.
        Intent svc = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Creates the service and runs onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(PostService.class, svc).create().startCommand(0, 1);
    }

    /** The text of the app's latest toast (its own toast layout). */
    static String toast() {
        // Reads the app's custom toast layout, whose text sits in toast_message rather than in the
        // toast's own text.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message)).getText().toString();
    }

    /** Small image files as the picture picker hands them back. */
    static ArrayList<String> pictures(int n) throws Exception {
        ArrayList<String> out = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Each picture is an 8 by 8 PNG in a temp file removed when the JVM exits, and only
            // its path is returned.
            File f = File.createTempFile("pic", ".png");
            f.deleteOnExit();
            Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            try (FileOutputStream o = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, o);
            }
            out.add(f.getPath());
        }
        return out;
    }

    /** Whether some shown text view of the screen holds the text. */
    static boolean shows(Activity a, String text) {
        // Lays the screen out first so list rows exist to be searched.
        layout(a);
        return find(a.getWindow().getDecorView(), text);
    }

    private static boolean find(View v, String text) {
        // Views that are not visible hide their whole subtree from the search.
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (find(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The location the app stored: Beijing (as the city picker saves it). */
    static void inBeijing() {
        LocationPreferences p = new LocationPreferences();
        // Saves the Chinese city name, its pinyin and city id 1.
        p.saveString("city", "北京");
        p.saveString("cityPinYin", "Beijing");
        p.saveInt("cityId", 1);
    }

    /** Taps an entry of the open drop-down menu's list. */
    static void pickMenu(Activity a, int listId, int position) {
        ListView lv = (ListView) a.findViewById(listId);
        // getView builds a fresh row with no view to reuse, and the position doubles as the item
        // id.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
    }

    /** Merchant names the list shows. */
    static List<String> rows(Activity a, RecyclerView list) {
        // Only rows that are attached children are read, in screen order; children without a title
        // view are skipped.
        layout(a);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View name = list.getChildAt(i).findViewById(R.id.restaurants_item_title_tv);
            if (name != null) out.add(((TextView) name).getText().toString());
        }
        return out;
    }

    /** Lays out the screen as a device would after a change (Robolectric leaves lists unlaid until asked). */
    static boolean layout(Activity a) {
        View decor = a.getWindow().getDecorView();
        // Exact 480 by 3000 specs give a tall window, so lists lay out many rows at once.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 3000);
        // Always true, so it can be chained with && inside waitFor conditions.
        return true;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Logs in through the app's own login code (stored preferences and chat login). */
    static void login(AppTestBase t, String phone) throws Exception {
        // A one-element array lets the callback set a flag that the wait lambda reads.
        final boolean[] done = new boolean[1];
        new LoginInteractorImpl().login(phone, "123456", new com.jaldato.nihao.model.listener.OnLoginFinishListener() {
            @Override public void onLoginSuccess(com.jaldato.nihao.bean.gson.LoginBean bean) { done[0] = true; }
            // A login error fails the test with the error code.
            @Override public void onLoginError(int code) { throw new AssertionError("login " + code); }
        });
        t.waitFor(() -> done[0]);
    }
}
