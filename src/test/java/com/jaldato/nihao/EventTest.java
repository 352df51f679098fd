/*
 * Robolectric tests that drive the event screens end to end against the test server held in the
 * inherited server field, checking both what the screens show and the rows the server stores. Each
 * test opens an activity with open(), follows the intent a tap started with nextStarted(), and
 * hands a finished screen's result back to its caller with receiveResult(). Asynchronous loads are
 * awaited with waitFor() or settle(). The shared helpers login, click, shows and text come from
 * ListingTest. pickTime and tapDay drive the calendar-and-hour screen that the start and end rows
 * open.
 */
package com.jaldato.nihao;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TimePicker;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.jaldato.nihao.server.StoreAccess;
import com.jaldato.nihao.service.PostService;
import com.jaldato.nihao.ui.activity.CreateEventActivity;
import com.jaldato.nihao.ui.activity.DatePickerActivity;
import com.jaldato.nihao.ui.activity.DateSelectedActivity;
import com.jaldato.nihao.ui.activity.EventDetailsActivity;
import com.jaldato.nihao.ui.activity.EventGuestActivity;
import com.jaldato.nihao.ui.activity.ListingEventActivity;
import com.jaldato.nihao.ui.activity.MyEventsActivity;
import com.jaldato.nihao.ui.activity.OtherUserInfoActivity;
import com.jaldato.nihao.ui.activity.PostActivity;
import com.jaldato.nihao.ui.activity.SelectCityActivity;
import com.jaldato.nihao.ui.adapter.MyEventAdapter;

import com.squareup.timessquare.CalendarCellView;
import com.squareup.timessquare.CalendarPickerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.jaldato.nihao.ListingTest.click;
import static com.jaldato.nihao.ListingTest.login;
import static com.jaldato.nihao.ListingTest.shows;
import static com.jaldato.nihao.ListingTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EventTest extends AppTestBase {

    @Test
    public void aGuestJoinsAndCancelsACityEvent() throws Exception {
        // This account does not own the listed event, so the update button stays hidden, as the
        // assertion below checks.
        login(this, "+8613900000002");
        // The city_name extra selects the city whose events the list loads; the awaited title must
        // be among them.
        final ListingEventActivity list = open(ListingEventActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ListingEventActivity.class).putExtra("city_name", "Beijing"));
        waitFor(() -> shows(list, "Dumpling making night"));
        click(list.getWindow().getDecorView(), "Dumpling making night");
        // nextStarted returns the intent the tapped row started, and opening it builds the details
        // screen with that intent's extras.
        final EventDetailsActivity d = open(EventDetailsActivity.class, nextStarted(list));
        // The trailing space in "up to 0 " keeps the check from also matching a count such as 0
        // followed by more digits.
        waitFor(() -> text(d.getWindow().getDecorView(), R.id.event_register_tv_id).contains("up to 0 "));
        assertFalse(d.findViewById(R.id.event_details_update).isShown()); // not the owner's event
        d.findViewById(R.id.default_right_icon_iv).performClick(); // share to Discover from the title
        // The share sheet is the most recent dialog; its Discover entry starts PostActivity with
        // the event attached.
        ShadowDialog.getLatestDialog().findViewById(R.id.share_nihao_discover_layout_id).performClick();
        PostActivity share = open(PostActivity.class, nextStarted(d));
        ((EditText) share.findViewById(R.id.post_edit_et)).setText("Who's coming?");
        // Sending does not post directly; it starts PostService, so the test builds that service
        // from the started intent and runs one command to make the upload happen.
        share.findViewById(R.id.default_right_text_tv).performClick();
        Robolectric.buildService(PostService.class, shadowOf(share).getNextStartedService()).create().startCommand(0, 1);
        // Share type 6 with share id 1 ties the stored post to this event.
        waitFor(() -> server.rows("dynamic").contains("\"cd_share_type\":6,\"cd_share_id\":1"));
        // While the viewer has not joined, the button registers without asking; the count moves
        // from 0 to 1 and one participation row appears.
        d.findViewById(R.id.event_details_btn_id).performClick();
        waitFor(() -> text(d.getWindow().getDecorView(), R.id.event_register_tv_id).contains("up to 1 "));
        assertEquals(1, StoreAccess.rows(server, "participation").size());

        // The row is written straight into the server store for event 1 and user 1, so the guest
        // list shows two people without a second login.
        JsonObject lily = new JsonObject(); // Lily has joined too
        lily.addProperty("atp_ati_id", 1);
        lily.addProperty("atp_ci_id", 1);
        StoreAccess.insert(server, "participation", lily);
        d.findViewById(R.id.event_register_tv_id).performClick();
        final EventGuestActivity guests = open(EventGuestActivity.class, nextStarted(d));
        waitFor(() -> shows(guests, "Tom") && shows(guests, "Lily"));
        // click returns whether a view with that text was found and tapped; tapping another
        // guest's row starts their profile screen.
        assertTrue(click(guests.getWindow().getDecorView(), "Lily")); // only the viewer's own row opens no profile
        assertEquals(OtherUserInfoActivity.class.getName(), nextStarted(guests).getComponent().getClassName());
        // Taking the extra row out again leaves only the viewer's row, so cancelling below brings
        // the count to 0.
        StoreAccess.remove(server, "participation", lily);

        // Once joined, the same button asks for confirmation in a MaterialDialog, and its positive
        // button carries out the cancellation.
        d.findViewById(R.id.event_details_btn_id).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> text(d.getWindow().getDecorView(), R.id.event_register_tv_id).contains("up to 0 "));
        assertEquals(0, StoreAccess.rows(server, "participation").size());

        d.findViewById(R.id.event_details_btn_id).performClick(); // joins again, then the server drops her
        waitFor(() -> text(d.getWindow().getDecorView(), R.id.event_register_tv_id).contains("up to 1 "));
        // The row is removed on the server only; the screen still shows 1, so the next
        // cancellation fails on the server.
        StoreAccess.remove(server, "participation", StoreAccess.rows(server, "participation").get(0));
        d.findViewById(R.id.event_details_btn_id).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        settle(); // the refused cancellation is not shown as done
        assertTrue(text(d.getWindow().getDecorView(), R.id.event_register_tv_id).contains("up to 1 "));
        System.setProperty("nihao.server", "http://127.0.0.1:1"); // offline: joining tells of the failure
        d.findViewById(R.id.event_details_btn_id).performClick();
        // AskTest.count counts the views under the latest toast that show the network-anomaly
        // string; exactly 1 means the failure toast appeared.
        waitFor(() -> AskTest.count(ShadowToast.getLatestToast().getView(), d.getString(R.string.network_anomaly)) == 1);
    }

    @Test
    public void anEventIsCreatedEditedListedAsMineAndDeleted() throws Exception {
        // This account becomes the owner of the created event, which the update button later
        // relies on.
        login(this, "+8613900000001");
        // EXTRA_IS_EDIT false opens the form for a new event rather than loading one to edit.
        final CreateEventActivity c = open(CreateEventActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateEventActivity.class).putExtra(CreateEventActivity.EXTRA_IS_EDIT, false));
        // The category labels appear only after they load, so waiting for one means the form is
        // ready.
        waitFor(() -> shows(c, "Sports"));
        c.findViewById(R.id.create_event_category_item_08).performClick(); // a slot with no category keeps the default one
        ((EditText) c.findViewById(R.id.create_event_title_et)).setText("Hiking the Great Wall");
        ((EditText) c.findViewById(R.id.create_event_detailed_address_et)).setText("Mutianyu gate");
        ((EditText) c.findViewById(R.id.create_event_participation_num_et)).setText("12");
        EditText details = (EditText) c.findViewById(R.id.create_event_more_details_et);
        // A char array starts filled with '\0'; replacing it gives 1498 'x' characters.
        details.setText(new String(new char[1498]).replace('\0', 'x'));
        details.setSelection(1498);
        details.getText().insert(1498, "abc"); // typed past the 1500-character limit: the cursor stays at the end
        // Worked example: 1498 + 3 typed = 1501, but only 1500 are kept, so the text from index
        // 1497 is "xab" and the cursor sits at 1500.
        assertEquals("xab|1500", details.getText().toString().substring(1497) + "|" + details.getSelectionStart());
        details.setText("Bring water.");
        c.findViewById(R.id.create_event_address).performClick();
        // The chosen city becomes the event's city, checked as "Beijing" in the stored row below.
        ListingTest.pick(this, c, SelectCityActivity.class, "Beijing");
        c.findViewById(R.id.create_event_start_time_item).performClick();
        // The intent is kept so the picker's result can be delivered against it afterwards.
        Intent toPicker = nextStarted(c);
        DatePickerActivity picker = open(DatePickerActivity.class, toPicker);
        settle(); // drawn
        // Tomorrow is now plus 86,400,000 ms, a day that lies ahead of now and so is open in the
        // calendar.
        Date tomorrow = new Date(System.currentTimeMillis() + 24 * 3600 * 1000L);
        pickTime(picker, R.id.date_picker_start_time_item, tomorrow, 8);
        picker.findViewById(R.id.add_end_time).performClick();
        pickTime(picker, R.id.date_picker_end_time_item, tomorrow, 18);
        picker.findViewById(R.id.delete_end_time).performClick(); // a deleted end time is not returned
        picker.findViewById(R.id.default_right_text_tv).performClick();
        // With the end time deleted, confirming leaves the picker open.
        assertFalse(picker.isFinishing());
        picker.findViewById(R.id.add_end_time).performClick();
        // The end time is added again at 16:00, so the confirmed range runs from 08:00 to 16:00
        // tomorrow.
        pickTime(picker, R.id.date_picker_end_time_item, tomorrow, 16);
        picker.findViewById(R.id.default_right_text_tv).performClick();
        assertTrue(picker.isFinishing());
        // This hands the create screen the picker's result code and intent, as the system would on
        // return.
        shadowOf(c).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(c.findViewById(R.id.event_details_btn_id).isClickable()); // the time was the last field
        // The stored start time is this day plus " 08:00", so the same yyyy-MM-dd format is used
        // to build the expected value.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(tomorrow);
        c.findViewById(R.id.event_details_btn_id).performClick();
        Intent preview = nextStarted(c);
        EventDetailsActivity p = open(EventDetailsActivity.class, preview);
        p.findViewById(R.id.event_details_btn_id).performClick();
        // Confirming in the preview finishes it; its result is then passed back, which finishes
        // the create screen too.
        waitFor(p::isFinishing);
        shadowOf(c).receiveResult(preview, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        assertTrue(c.isFinishing());
        // Index 0 holds the event already in the store, so the new event is row 1.
        JsonObject e = StoreAccess.rows(server, "activity").get(1);
        assertEquals("Hiking the Great Wall|" + day + " 08:00|Beijing|12", e.get("ati_title").getAsString() + "|"
                + e.get("ati_start_time").getAsString() + "|" + e.get("ati_city").getAsString() + "|" + e.get("ati_people_count").getAsInt());

        // e is the stored row object itself: changing it changes what the server returns, and the
        // edit below is read back from it.
        e.addProperty("ati_end_time", day); // an end day without its hour, as another client may store it
        // The ati_id1 extra carries the id of the event to show.
        final EventDetailsActivity mine = open(EventDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(), EventDetailsActivity.class)
                .putExtra("ati_id1", e.get("ati_id").getAsInt()));
        // The update button appears once the event has loaded and belongs to the logged-in
        // account.
        waitFor(() -> mine.findViewById(R.id.event_details_update).isShown());
        mine.findViewById(R.id.event_details_update).performClick();
        final CreateEventActivity edit = open(CreateEventActivity.class, nextStarted(mine));
        waitFor(() -> shows(edit, "Sports"));
        ((EditText) edit.findViewById(R.id.create_event_title_et)).setText("Hiking Mutianyu");
        edit.findViewById(R.id.event_details_btn_id).performClick();
        EventDetailsActivity p2 = open(EventDetailsActivity.class, nextStarted(edit));
        p2.findViewById(R.id.event_details_btn_id).performClick();
        waitFor(p2::isFinishing);
        assertEquals("Hiking Mutianyu", e.get("ati_title").getAsString());
        // Editing rewrites the existing row rather than adding one, so there are still 2 events.
        assertEquals(2, StoreAccess.rows(server, "activity").size());

        // Each copy drops ati_id so the insert gives it a new id; the titles run "Walk 0" to "Walk
        // 19".
        for (int i = 0; i < 20; i++) { // newer events of hers push this one to a second page
            JsonObject more = e.deepCopy();
            more.remove("ati_id");
            more.addProperty("ati_title", "Walk " + i);
            StoreAccess.insert(server, "activity", more);
        }
        final MyEventsActivity my = open(MyEventsActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyEventsActivity.class));
        my.findViewById(R.id.myevents_hosting_tv_id).performClick();
        // The fragment tagged "events_1" holds the hosted-events list that the tap above shows.
        final RecyclerView hosted = (RecyclerView) my.getSupportFragmentManager().findFragmentByTag("events_1").getView().findViewById(R.id.myevents_rv_id);
        // "Walk 19" was inserted last and shows on the first page.
        waitFor(() -> shows(my, "Walk 19"));
        hosted.scrollBy(0, 100000);
        // Worked count: 20 copies plus the edited event make 21 hosted events; the first page
        // holds 20, so more than 20 means the second page, with the edited one, has arrived.
        waitFor(() -> ((MyEventAdapter) hosted.getAdapter()).getEventCount() > 20); // a second page
        hosted.scrollBy(0, 100000);
        waitFor(() -> shows(my, "Hiking Mutianyu"));
        my.findViewById(R.id.tvDelete).performClick();
        // The store held 22 events (1 seeded, 1 created, 20 copies); deleting one leaves 21.
        waitFor(() -> StoreAccess.rows(server, "activity").size() == 21);
    }

    /** On the drawn DateSelectedActivity that the row opens: scrolls the calendar to the day, taps it, sets the hour, confirms. */
    private void pickTime(DatePickerActivity picker, int row, Date day, int hour) throws Exception {
        picker.findViewById(row).performClick();
        // The intent is kept so the hour screen's result can be delivered back to the picker at
        // the end.
        Intent started = nextStarted(picker);
        DateSelectedActivity s = open(DateSelectedActivity.class, started);
        CalendarPickerView calendar = (CalendarPickerView) s.findViewById(R.id.calendar_view);
        // Scrolling first and then settling lets the day's cell be laid out, since tapDay only
        // finds cells present in the view tree.
        calendar.scrollToDate(day);
        settle();
        // The yyyyMMdd format compares the day alone and ignores the time of day.
        assertTrue(tapDay(calendar, new SimpleDateFormat("yyyyMMdd").format(day)));
        TimePicker time = (TimePicker) s.findViewById(R.id.time_picker_view);
        time.setCurrentHour(hour);
        // Minute 0 makes the picked times whole hours, such as 08:00 in the stored start time.
        time.setCurrentMinute(0);
        s.findViewById(R.id.default_right_text_tv).performClick();
        assertTrue(s.isFinishing());
        shadowOf(picker).receiveResult(started, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
    }

    /**
     * Walks the view tree depth first and taps the first enabled calendar cell whose tagged date
     * falls on day (yyyyMMdd), returning that tap's result; cells without a tag or disabled are
     * skipped, and false means no match. getDate is reached by reflection on the tag's runtime
     * class, and setAccessible lets invoke work even when that class is not public.
     */
    private static boolean tapDay(View v, String day) throws Exception {
        if (v instanceof CalendarCellView && v.isEnabled() && v.getTag() != null) {
            java.lang.reflect.Method date = v.getTag().getClass().getMethod("getDate"); // on the calendar's own cell record
            date.setAccessible(true);
            Date d = (Date) date.invoke(v.getTag());
            if (day.equals(new SimpleDateFormat("yyyyMMdd").format(d))) return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (tapDay(((ViewGroup) v).getChildAt(i), day)) return true;
            }
        }
        return false;
    }

    @Test
    public void anEventEndBeforeItsStartIsRefused() throws Exception {
        // Today's date is formatted and then reparsed with " 20:00" appended, giving 20:00 today
        // in the local time zone.
        long start = new SimpleDateFormat("yyyy/MM/dd HH:mm").parse(new SimpleDateFormat("yyyy/MM/dd").format(new Date()) + " 20:00").getTime();
        // type false opens the screen for an end time, with start_time as the earliest allowed
        // value.
        Intent end = new Intent(RuntimeEnvironment.getApplication(), DateSelectedActivity.class).putExtra("type", false).putExtra("start_time", start);
        DateSelectedActivity s = open(DateSelectedActivity.class, end);
        TimePicker time = (TimePicker) s.findViewById(R.id.time_picker_view);
        time.setCurrentHour(19);
        time.setCurrentMinute(30);
        s.findViewById(R.id.default_right_text_tv).performClick();
        // 19:30 is before the 20:00 start, so confirming is refused and the screen stays open.
        assertFalse(s.isFinishing());
        time.setCurrentHour(21);
        s.findViewById(R.id.default_right_text_tv).performClick();
        assertTrue(s.isFinishing());
        // No day is tapped, so the day stays today and only the hour moves to 21 with minute 30:
        // 20:00 plus 90 min, that is start + 5,400,000 ms.
        assertEquals(start + 90 * 60 * 1000, shadowOf(s).getResultIntent().getLongExtra("time", 0));
    }
}
