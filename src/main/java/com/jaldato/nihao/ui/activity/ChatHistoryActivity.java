/*
 * Shows one conversation's chat history a page at a time, with first, previous, next and last page
 * buttons, a clear button and a search field. onCreate reads the peer name and chat type from the
 * intent, builds a ChatHistoryPresenterImpl and asks it for the last page. The presenter then
 * calls back through the ChatHistoryView methods, either with a page of messages or with new
 * enabled states for the buttons. Every page result goes through showMessages, which replaces the
 * held list that the previous and next buttons use as their anchors. Buttons start disabled and
 * become clickable only when the presenter enables them.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.Pictures;
import com.jaldato.nihao.presenter.ChatHistoryPresenter;
import com.jaldato.nihao.presenter.impl.ChatHistoryPresenterImpl;
import com.jaldato.nihao.ui.adapter.ChatHistoryAdapter;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.view.ChatHistoryView;

import java.util.ArrayList;
import java.util.List;

public class ChatHistoryActivity extends BaseActivity implements ChatHistoryAdapter.OnImageClickListenr, DefaultTitleView.OnClickIconListener, ChatHistoryView{

    /**
     * Values passed as the chat_type extra; the search screen compares against them to choose
     * between single and group loading.
     */
    public static final int CHAT_TYPE_SINGLE = 9;
    public static final int CHAT_TYPE_GROUP = 10;

    @InjectView(R.id.ryChatHistory)
    ListView mListView;

    @InjectView(R.id.toolbar)
    DefaultTitleView mToolbar;

    @InjectView(R.id.first_page_view)
    FrameLayout mFirstPageView;

    @InjectView(R.id.front_page_view)
    FrameLayout mFrontPageView;

    @InjectView(R.id.next_page_view)
    FrameLayout mNextPageView;

    @InjectView(R.id.last_page_view)
    FrameLayout mLastPageView;

    @InjectView(R.id.clear_chat_history_view)
    FrameLayout mClearView;

    @InjectView(R.id.first_page_image)
    ImageView mFirstPageImage;

    @InjectView(R.id.front_page_image)
    ImageView mFrontPageImage;

    @InjectView(R.id.next_page_image)
    ImageView mNextPageImage;

    @InjectView(R.id.last_page_image)
    ImageView mLastPageImage;

    @InjectView(R.id.clear_chat_history_image)
    ImageView mClearImage;

    @InjectView(R.id.empty_chat_history)
    TextView mEmptyChatHistory;

    @InjectView(R.id.search_chat_history_top_bar)
    EditText mSearchET;

    private ChatHistoryAdapter adapter;

    /**
     * Messages currently on screen. The adapter is built on this same list, so it is cleared and
     * refilled rather than replaced.
     */
    private List<EMMessage> messages = new ArrayList<>();

    /**
     * Dispatches the five button taps by view id. Previous page passes the first shown message and
     * next page the last one, so the presenter can page relative to them. The clear button calls
     * the presenter only after the user confirms in the dialog.
     */
    @OnClick({R.id.first_page_view, R.id.front_page_view, R.id.next_page_view, R.id.last_page_view, R.id.clear_chat_history_view})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.first_page_view:
                presenter.getFirstPage();
                break;
            case R.id.front_page_view:
                EMMessage message4Front = messages.get(0);
                presenter.getFrontPage(message4Front);
                break;
            case R.id.next_page_view:
                EMMessage message4Next = messages.get(messages.size() - 1);
                presenter.getNextPage(message4Next);
                break;
            case R.id.last_page_view:
                presenter.getLastPage();
                break;
            case R.id.clear_chat_history_view:
                new MaterialDialog.Builder(this).title(getString(R.string.confirm_title))
                        .content("Clear Chat History")
                        .positiveText("Sure")
                        .negativeText("Cancel")
                        .callback(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                presenter.clearChatHistoryData();
                            }
                        })
                        .show();
                break;

        }
    }

    String chatUsername;
    int chatType;
    ChatHistoryPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_history);
        // Setting a click listener makes a View clickable, so the clear and paging buttons are
        // made unclickable here, after the layout is in place, until the presenter enables them.
        mClearView.setClickable(false);
        disablePageButtons();
        mToolbar.setOnClickIconListener(this);
        // A missing chat_type extra falls back to a single chat; the username is passed on
        // unchanged to the presenter and to the search screen.
        chatType = getIntent().getIntExtra("chat_type", CHAT_TYPE_SINGLE);
        chatUsername = getIntent().getStringExtra("username");
        presenter = new ChatHistoryPresenterImpl(this, chatUsername, chatType);
        // Opens on the newest page; the result arrives through getLastPageSuccess.
        presenter.getLastPage();
        mSearchET.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the down event opens the search screen, so one touch starts it once.
                // Returning false lets the EditText still handle the touch itself.
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    ChatHistorySearchResultActivity.start(ChatHistoryActivity.this, chatUsername, chatType);
                return false;
            }
        });
    }

    /**
     * Starts this screen with the two extras onCreate reads: username and chat_type.
     */
    public static void start(Activity activity, String username, int chatType) {
        Intent intent = new Intent(activity, ChatHistoryActivity.class);
        intent.putExtra("username", username);
        intent.putExtra("chat_type", chatType);
        activity.startActivity(intent);
    }

    @Override
    public void onClickLeftIcon(View v) {
        this.finish();
    }

    @Override
    public void onClickRightIcon(View v) {

    }

    /**
     * Opens the gallery with a single picture, built from the image message's local file path,
     * starting at index 0.
     */
    @Override
    public void onPictureMsgClick(EMMessage message) {
        ArrayList<Pictures> list = new ArrayList<>();
        Pictures pictures = new Pictures();
        pictures.setLoca_picture(((ImageMessageBody) message.getBody()).getLocalUrl());
        list.add(pictures);
        LargePictureGalleryActivity.start(this, 0, list);
    }

    /**
     * Copies the page into the held list instead of keeping the caller's list. The adapter is
     * created, and given the image click listener, only on the first page; later pages just notify
     * it. The list is then scrolled to its last row, so a 20 message page selects row 19.
     */
    public void showMessages(List<EMMessage> messages) {
        this.messages.clear();
        this.messages.addAll(messages);
        if (adapter == null) {
            adapter = new ChatHistoryAdapter(this, this.messages, 0);
            mListView.setAdapter(adapter);
            adapter.setOnImageClickListener(this);
        }
        adapter.notifyDataSetChanged();
        mListView.setSelection(messages.size() - 1);
    }

    @Override
    public void getFirstPageSuccess(List<EMMessage> messages) {
        showMessages(messages);
    }

    @Override
    public void getLastPageSuccess(List<EMMessage> messages) {
        showMessages(messages);
    }

    @Override
    public void getFrontPageSuccess(List<EMMessage> messages) {
        showMessages(messages);
    }

    @Override
    public void getNextPageSuccess(List<EMMessage> messages) {
        showMessages(messages);
    }

    /**
     * Each of the four button state callbacks keeps icon and clickability in step. Enabled shows
     * the enabled drawable and allows taps; disabled shows the unenabled one and blocks them.
     */
    @Override
    public void firstPageButtonEnableStateChanged(boolean enabled) {
        if (enabled) {
            mFirstPageImage.setImageResource(R.mipmap.ic_first_page_enabled);
        } else {
            mFirstPageImage.setImageResource(R.mipmap.ic_first_page_unenabled);
        }
        mFirstPageView.setClickable(enabled);
    }

    @Override
    public void lastPageButtonEnableStateChanged(boolean enabled) {
        if (enabled) {
            mLastPageImage.setImageResource(R.mipmap.ic_last_page_enabled);
        } else {
            mLastPageImage.setImageResource(R.mipmap.ic_last_page_unenabled);
        }
        mLastPageView.setClickable(enabled);
    }

    @Override
    public void frontPageButtonEnableStateChanged(boolean enabled) {
        if (enabled) {
            mFrontPageImage.setImageResource(R.mipmap.ic_front_page_enabled);
        } else {
            mFrontPageImage.setImageResource(R.mipmap.ic_front_page_unenabled);
        }
        mFrontPageView.setClickable(enabled);
    }

    @Override
    public void nextPageButtonEnableStateChanged(boolean enabled) {
        if (enabled) {
            mNextPageImage.setImageResource(R.mipmap.ic_next_page_enabled);
        } else {
            mNextPageImage.setImageResource(R.mipmap.ic_next_page_unenabled);
        }
        mNextPageView.setClickable(enabled);
    }

    /**
     * Called after history is cleared. It empties the shown list and refreshes the adapter if one
     * exists, shows the empty notice and disables every paging button. The clear button's state is
     * left to setClearIconState.
     */
    @Override
    public void emptyChatHistory() {
        if (this.messages != null) {
            this.messages.clear();
        }
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
        mEmptyChatHistory.setVisibility(View.VISIBLE);
        disablePageButtons();
    }

    @Override
    public void setClearIconState(boolean enabled) {
        if (enabled) {
            mClearView.setClickable(true);
            mClearImage.setImageResource(R.mipmap.ic_rabish_normal);
        } else {
            mClearView.setClickable(false);
            mClearImage.setImageResource(R.mipmap.ic_rabish_gray);
        }
    }

    /**
     * Unlike emptyChatHistory, this only shows the empty notice and leaves the list and the
     * buttons as they are.
     */
    @Override
    public void noHistoryMessages() {
        mEmptyChatHistory.setVisibility(View.VISIBLE);
    }

    /**
     * Sets all four paging buttons to unclickable with their unenabled icons; used at start and
     * after clearing.
     */
    public void disablePageButtons() {
        mFirstPageView.setClickable(false);
        mFirstPageImage.setImageResource(R.mipmap.ic_first_page_unenabled);
        mFrontPageView.setClickable(false);
        mFrontPageImage.setImageResource(R.mipmap.ic_front_page_unenabled);
        mNextPageView.setClickable(false);
        mNextPageImage.setImageResource(R.mipmap.ic_next_page_unenabled);
        mLastPageView.setClickable(false);
        mLastPageImage.setImageResource(R.mipmap.ic_last_page_unenabled);
    }

}
