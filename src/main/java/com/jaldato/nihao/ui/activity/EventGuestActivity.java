/*
 * Shows the guests of one event as a paged list with pull-to-refresh and load-more. The event id
 * arrives as the "ati_id" extra set by start. onCreate requests page 1 from
 * EventGuestPresenterImpl, which hands each page back to addGuest. Pulling down resets page to 1,
 * reaching the end of the list requests the next page through onEnd, and addGuest decides from the
 * row count whether more pages exist.
 */
package com.jaldato.nihao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import butterknife.InjectView;

import com.jaldato.library.shine.views.animators.FadeInAnimator;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.EventGuestBean;
import com.jaldato.nihao.presenter.EvetnGuestPresenter;
import com.jaldato.nihao.presenter.impl.EventGuestPresenterImpl;
import com.jaldato.nihao.ui.adapter.EventGuestAdapter;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.LoadMoreRecyclerView;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.view.EventGuestView;

public class EventGuestActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, DefaultTitleView.OnClickIconListener, LoadMoreRecyclerView.OnRefreshEndListener, EventGuestView {

    @InjectView(R.id.guest_bar)
    DefaultTitleView guestBar;
    @InjectView(R.id.guest_sw)
    SwipeRefreshLayout mSwipeRefresh;
    @InjectView(R.id.guest_body)
    LoadMoreRecyclerView recyclert;

    private EventGuestAdapter adapter;
    private EvetnGuestPresenter presenter;
    private String atiId;
    private EventGuestActivity activity;
    /**
     * The page last requested; page 1 means the next result replaces the list instead of extending
     * it.
     */
    private int page = 1;

    private boolean hasMore = true;

    /**
     * The page size used to detect the end: a page with fewer rows than this is treated as the
     * last one.
     */
    private final int limit = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_guest);

        activity = this;
        guestBar.setOnClickIconListener(this);
        presenter = new EventGuestPresenterImpl(this);

        atiId = getIntent().getStringExtra("ati_id");

        presenter.upGuest(atiId, UserPreferences.getCurrentUserId() + "", page);


        adapter = new EventGuestAdapter(this, this);
        recyclert.setLayoutManager(new LinearLayoutManager(this));
        recyclert.setItemAnimator(new FadeInAnimator());
        recyclert.getItemAnimator().setAddDuration(300L);
        recyclert.getItemAnimator().setRemoveDuration(300L);
        mSwipeRefresh.setColorSchemeResources(R.color.swipe_refresh_scheme_color1, R.color.swipe_refresh_scheme_color2,
                R.color.swipe_refresh_scheme_color3, R.color.swipe_refresh_scheme_color4);

        mSwipeRefresh.setOnRefreshListener(this);
        recyclert.setAdapter(adapter);
        recyclert.setOnRefreshEndListener(this);
    }

    @Override
    public void onClickLeftIcon(View v) {
        this.finish();
    }

    @Override
    public void onClickRightIcon(View v) {

    }

    public static void start(Context context, String atiId) {
        Intent intent = new Intent(context, EventGuestActivity.class);
        intent.putExtra("ati_id", atiId);
        // An id of "0" only shows a toast and never opens the screen.
        if (!atiId.equals("0")) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "Sorry, this Event does not exist.", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void addGuest(EventGuestBean b) {
        if (activity == null) {
            return;
        }
        // The spinner stops for any result, including a null bean, which otherwise leaves the list
        // and hasMore unchanged.
        mSwipeRefresh.setRefreshing(false);
        if (b != null && b.getResult() != null) {
            if (page == 1) {
                adapter.clearGuests();

                if (b.getResult().getRows().size() == 0) {
                    hasMore = false;
                }

            }

            // With limit 10: 10 rows are appended and hasMore stays true. 7 rows are appended, the
            // footer is hidden and hasMore becomes false. 0 rows hide the footer if it is shown
            // and set hasMore false.
            if (b.getResult().getRows().size() > 0) {
                adapter.appendGuests(b.getResult().getRows());
                hasMore = true;
                if (b.getResult().getRows().size() < limit) {
                    adapter.setShowFooter(false);
                    hasMore = false;
                }
                adapter.notifyDataSetChanged();
            } else {
                if (adapter.isShowFooter()) {
                    adapter.setShowFooter(false);
                }
                hasMore = false;
            }
        }
        // hasMore is passed to the list after every callback, including null ones.
        recyclert.setLoading(hasMore);

    }

    @Override
    protected void onDestroy() {
        activity = null;
        super.onDestroy();
    }


    @Override
    public void onEnd() {
        // The footer shows while the next page loads, and addGuest hides it again when that page
        // comes back short or empty.
        adapter.setShowFooter(true);
        page = page + 1;
        presenter.upGuest(atiId, UserPreferences.getCurrentUserId() + "", page);
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes addGuest clear the adapter before adding the fresh rows.
        page = 1;
        presenter.upGuest(atiId, UserPreferences.getCurrentUserId() + "", page);
    }
}
