/*
 * Composes a post from text, picked images, topic labels, an optional location and an optional
 * shared item, then hands it to PostService. Text changes and image picks both apply one rule for
 * enabling the toolbar's right action: at most 300 characters, plus either non-blank text or at
 * least one image. Topics live in two places that must stay in step: "#name " markers in the text
 * and chips in mTopicLabel backed by topicLabels. Posting sends the ids of only those labels whose
 * names still appear in the text. A global layout listener tracks keyboard state, which decides
 * whether opening the emoji panel waits for the keyboard to close.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jaldato.library.multi_image_selector.MultiImageSelectorActivity;
import com.jaldato.library.shine.views.DraggableGridViewPager;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.Pictures;
import com.jaldato.nihao.bean.PostParams;
import com.jaldato.nihao.bean.ShareParams;
import com.jaldato.nihao.bean.gson.LabelBean;
import com.jaldato.nihao.service.PostService;
import com.jaldato.nihao.ui.adapter.PostSelectorImageAdapter;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.PostLabelView;
import com.jaldato.nihao.utils.AMapLocation;
import com.jaldato.nihao.utils.LocationPreferences;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.utils.Utils;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 发布 图片 文本 地址
 */
public class PostActivity extends BaseActivity implements TextWatcher, View.OnLayoutChangeListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        DraggableGridViewPager.OnRearrangeListener,
        PostSelectorImageAdapter.OnPostImageOnClickListener, DefaultTitleView.OnClickIconListener,
        EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {

    /**
     * When launched through startForTopic, this key carries a topic name string; in the topic
     * picker's result read in onActivityResult, the same key carries a LabelBean parcelable.
     */
    public static final String EXTRA_TOPIC = "com.hzbr.topic";
    public static final String EXTRA_TOPIC_ID = "com.hzbr.topic.id";
    public static final String EXTRA_SHARE = "com.hzbr.share";

    /**
     * Request code for the topic picker whose result onActivityResult handles; REQUEST_CODE_IMAGE
     * below belongs to the image selector.
     */
    public static final int REQUEST_CODE_TOPIC = 1314;
    private static final int REQUEST_CODE_IMAGE = 100;

    /**
     * Character limit shared by the counter text, the enable rule in onTextChanged and the check
     * after picking images.
     */
    private static final int MAX_TEXT_LENGTH = 300;

    @InjectView(R.id.post_location_tv)
    TextView mPostLocationTv;
    @InjectView(R.id.delete_post_location_id)
    View mDeleteLocation;//删除定位

    @InjectView(R.id.toolbar)
    DefaultTitleView mToolbar;//顶部标题栏

    @InjectView(R.id.post_edit_et)
    EditText mEditEt;

    @InjectView(R.id.post_edit_length_tv)
    TextView mPostEditLengthTv;
    @InjectView(R.id.post_public_tv)
    TextView mPostPublicTv;//选择是否 所有人可见

    @InjectView(R.id.post_selector_image_grid)
    DraggableGridViewPager mSelectorImageGrid;//添加的图片Grid

    @InjectView(R.id.svPostRootView)
    ScrollView mSvPostRootView;//根布局

    @InjectView(R.id.emojiconFrame)
    FrameLayout emojiconFrame;

    @InjectView(R.id.topic_label)
    PostLabelView mTopicLabel;

    /**
     * Kept in step with the chips in mTopicLabel: an entry is added together with its chip and
     * removed when that chip is tapped. On posting, entries are filtered by whether their name
     * still appears in the text.
     */
    List<LabelBean> topicLabels;//选择的话题

    @InjectView(R.id.post_share_ll)
    RelativeLayout mPostShareLl;//分享
    @InjectView(R.id.post_share_image)
    ImageView mPostShareIv;
    @InjectView(R.id.post_share_title)
    TextView mPostShareTitleTv;
    @InjectView(R.id.post_share_message)
    TextView mPostShareMessageTv;


    private ArrayList<String> selectedImages;
    private PostSelectorImageAdapter imageAdapter;
    /**
     * Sent to PostService as the post's visibility. It starts at 0, and togglePublicVisible
     * switches it between 1 and 0.
     */
    private int visibility;
    /**
     * Written by KeyboardLayoutListener on every global layout and read by toggleEmojiconPanel.
     */
    boolean isKeyboardShown;
    private Handler handler;

    private AMapLocation mapLocation;
    private LocationPreferences locationPrefs;
    /**
     * Guards locate against overlapping requests; both ShowLocationResult callbacks clear it.
     */
    boolean isLocating;
    String locationName;
    /**
     * Loose topic pattern: '#', then any run of allowed characters (possibly empty), then an
     * optional space. stripInvalidTopics checks each match against the strict form, which needs at
     * least one character and a trailing space.
     */
    private final Pattern topicPattern = Pattern.compile("#([\\u4e00-\\u9fa5\\w~`!$%^&*()_\\-+=:;'\",.<>?/\\{\\}\\[\\]|]*) ?");
    private final String topicPatternString = "#([\\u4e00-\\u9fa5\\w~`!$%^&*()_\\-+=:;'\",.<>?/\\{\\}\\[\\]|]+) ";


    /**
     * Mirrors the state of the toolbar's right action, so onTextChanged re-enables it and resets
     * the counter color only on a change from disabled to enabled.
     */
    private boolean isPostDisabled = true;
    /**
     * Text length after the last afterTextChanged call; it tells a freshly typed '#' apart from
     * deleting back to one.
     */
    private int lastTextLength = 0;

    private ShareParams shareParams;//分享的内容
    private PostParams postParams;


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the image paths and topic labels that onCreate restores; isLocating is also
        // cleared here.
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("picList", selectedImages);
        outState.putParcelableArrayList("topicLabels", new ArrayList<LabelBean>(topicLabels));
        isLocating = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post);
        // initTopicAndShare creates topicLabels and must run before the saved state is restored.
        // Restored labels then go through addTopicLabelOnce, so a topic already added from the
        // launch intent does not get a second chip.
        initTopicAndShare();

        if (savedInstanceState != null) {
            selectedImages = savedInstanceState.getStringArrayList("picList");
            ArrayList<LabelBean> savedLabels = savedInstanceState.getParcelableArrayList("topicLabels");
            if (savedLabels != null) {
                for (LabelBean savedLabel : savedLabels) {
                    addTopicLabelOnce(savedLabel);
                }
            }
        }

        setKeyboardHideEnabled(false);

        mapLocation = new AMapLocation();
        handler = new Handler();
        locationPrefs = new LocationPreferences();
        mEditEt.addTextChangedListener(this);
        mToolbar.setOnClickIconListener(this);
        mToolbar.setRightTextEnabled(false);
        mToolbar.setRightTextColor(getResources().getColor(R.color.dis_hint_text_white));

        imageAdapter = new PostSelectorImageAdapter(this, Glide.with(this));
        imageAdapter.setOnImageClickListener(this);
        mSelectorImageGrid.setAdapter(imageAdapter);
        mSelectorImageGrid.setOnRearrangeListener(this);
        mSelectorImageGrid.setOnItemClickListener(this);
        mSelectorImageGrid.setOnItemLongClickListener(this);
        if (selectedImages != null) {//进入首先判断是否有图哦 若有再次展示
            mSelectorImageGrid.setVisibility(View.VISIBLE);
            imageAdapter.setData(selectedImages);
        }

        // The layout-change listener hides the emoji panel when the root shrinks, while the global
        // layout listener records whether the keyboard is up.
        mSvPostRootView.addOnLayoutChangeListener(this);
        mSvPostRootView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
        showEmojiconFragment(true);
        // Location lookup starts as soon as the screen opens.
        locate();
    }

    private void showEmojiconFragment(boolean useSystemDefault) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.emojiconFrame, EmojiconsFragment.newInstance(useSystemDefault))
                .commit();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_IMAGE && resultCode == Activity.RESULT_OK) {

            selectedImages = data.getStringArrayListExtra("select_result");

            if (selectedImages != null && mSelectorImageGrid != null && imageAdapter != null && mEditEt != null && mToolbar != null) {
                ViewGroup.LayoutParams layoutParams = mSelectorImageGrid.getLayoutParams();

                // The grid gets one third of the screen width per row of three images. For 4
                // images, (3/3+1)=2 rows, so the height is 2/3 of the width. An empty list still
                // gives one row, because -1/3 truncates to 0 in Java integer division.
                layoutParams.height = (int) (((selectedImages.size() - 1) / 3 + 1) / 3.0f * Utils.getScreenWidth());
                mSelectorImageGrid.setLayoutParams(layoutParams);

                imageAdapter.setData(selectedImages);

                // Picking images enables posting even with blank text, as long as the text stays
                // within 300 characters, the same rule onTextChanged applies.
                if (mEditEt.getText().toString().length() <= MAX_TEXT_LENGTH
                        && (selectedImages.size() > 0 || !isTextBlank(mEditEt.getText().toString()))) {
                    isPostDisabled = false;
                    mToolbar.setRightTextEnabled(true);
                    mToolbar.setRightTextColor(getResources().getColor(R.color.white));
                } else {
                    isPostDisabled = true;
                    mToolbar.setRightTextEnabled(false);
                    mToolbar.setRightTextColor(getResources().getColor(R.color.dis_hint_text_white));
                }
                // The grid is hidden again when the selector returns an empty list.
                if (selectedImages.size() > 0) {
                    mSelectorImageGrid.setVisibility(View.VISIBLE);
                } else {
                    mSelectorImageGrid.setVisibility(View.GONE);
                }
            }
        }
        // The topic picker's result always inserts "#name " at the cursor. A chip is added only if
        // no label with that name exists yet, so a repeated pick adds text but no second chip.
        if (requestCode == REQUEST_CODE_TOPIC && resultCode == Activity.RESULT_OK) {
            LabelBean labelBean = data.getParcelableExtra(EXTRA_TOPIC);
            insertTopicText(labelBean);
            addTopicLabelOnce(labelBean);
        }
    }

    /**
     * Adds the label and its chip unless a label of the same topic name is already there.
     */
    private void addTopicLabelOnce(LabelBean labelBean) {
        for (LabelBean topicLabel : topicLabels) {
            if (TextUtils.equals(topicLabel.getLbi_name(), labelBean.getLbi_name())) {
                return;
            }
        }
        topicLabels.add(labelBean);
        addTopicLabel(labelBean);
    }

    /**
     * 插入话题
     */
    private void insertTopicText(LabelBean labelBean) {
        // Inserts at the selection start, which puts the marker at the cursor. The trailing space
        // is what the strict pattern in stripInvalidTopics requires for the marker to survive
        // posting.
        int i = mEditEt.getSelectionStart();
        mEditEt.getText().insert(i, "#" + labelBean.getLbi_name() + " ");
    }

    /**
     * 添加话题标签
     */
    private void addTopicLabel(final LabelBean labelBean) {
        // Inflated without attaching and then added. Its click listener removes this chip, its
        // label and its text marker together.
        View itemView = LayoutInflater.from(this).inflate(R.layout.item_topic_label, mTopicLabel, false);
        TextView textView = (TextView) itemView.findViewById(R.id.tv);
        textView.setText(labelBean.getLbi_name());
        mTopicLabel.addView(itemView);
        itemView.setOnClickListener(new RemoveTopicOnClick(this, labelBean));


    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // Example: "   " with no images has length 3 but trims to empty, so posting stays
        // disabled; the same text with one picked image enables it. At 301 characters the action
        // is disabled whatever else holds.
        int length = sequence.length();

        mPostEditLengthTv.setText("(" + length + "/300)");

        if (length <= MAX_TEXT_LENGTH && (!(length == 0 || TextUtils.isEmpty(sequence.toString().trim())) ||
                (selectedImages != null && selectedImages.size() != 0))) {
            if (isPostDisabled) {
                isPostDisabled = false;

                mToolbar.setRightTextEnabled(true);
                mToolbar.setRightTextColor(getResources().getColor(R.color.white));

                mPostEditLengthTv.setTextColor(getResources().getColor(R.color.textPrimary));
            }
        } else {
            isPostDisabled = true;

            mToolbar.setRightTextEnabled(false);
            mToolbar.setRightTextColor(getResources().getColor(R.color.dis_hint_text_white));
        }

        // The counter turns red above the limit. It goes back to the normal color only in the
        // disabled-to-enabled branch above.
        if (length > MAX_TEXT_LENGTH) {
            mPostEditLengthTv.setTextColor(getResources().getColor(R.color.red_error));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // If the character just before the cursor is '#' and the text grew since the last call,
        // the '#' was just typed. The topic picker opens and that '#' is removed, because the
        // picker's result inserts a complete "#name " marker. Backspacing onto an existing '#'
        // does not trigger this, since the length shrank.
        int index = mEditEt.getSelectionStart();
        String context = mEditEt.getText().toString();
        if (index > 0) {
            MyLog.e("TAG", "你刚才输入的-->" + context.charAt(index - 1));
            if (context.charAt(index-1)=='#'&&lastTextLength<context.length()){
                PostTopicActivity.start(this, new String[0]);
                mEditEt.getText().delete(index-1,index);
            }
        }
        // Recorded after the possible deletion, so the next call compares against the current
        // length.
        lastTextLength=mEditEt.getText().length();
    }

    @Override
    public void onClickLeftIcon(View view) {
        finish();
    }

    @Override
    public void onClickRightIcon(View view) {
        String context = mEditEt.getText().toString();
        // Empty text with no images does nothing. Text made only of spaces still goes on and is
        // caught after stripping.
        if (TextUtils.isEmpty(context) && (selectedImages == null || selectedImages.size() == 0)) {

        } else {
            String fianlTopicsId = "";
            // Only labels whose name occurs somewhere in the text are sent. Example: labels with
            // ids 3 and 7 both present build "3,7,", and the trailing comma is cut to give "3,7".
            for (LabelBean labelBean : topicLabels) {
                if (context.contains(labelBean.getLbi_name())) {
                    fianlTopicsId += (labelBean.getLbi_id() + ",");
                }
            }
            if (!TextUtils.isEmpty(fianlTopicsId)) {
                fianlTopicsId = fianlTopicsId.substring(0, fianlTopicsId.length() - 1);
            }
            // Stray '#' markers are removed before posting. If that leaves blank text and there
            // are no images, the stripped text is written back to the field and nothing is posted.
            context= stripInvalidTopics(context);

            if (isTextBlank(context) && isListEmpty(selectedImages)) {
                mEditEt.setText(context);
            } else {
                // The action is disabled before the service is started and the screen closes.
                mToolbar.setRightTextEnabled(false);
                PostService.startPostWithShare(this, context, visibility, locationName, selectedImages, fianlTopicsId, shareParams);

                finish();
            }
        }
    }

    private boolean isTextBlank(String context) {
        return TextUtils.isEmpty(context) || TextUtils.isEmpty(context.toString().trim());
    }

    private boolean isListEmpty(List list) {
        return list == null || list.size() == 0;
    }

    /**
     * 清除无效的话题
     */
    private String stripInvalidTopics(String context) {
        // Example "hi #abc": the loose pattern matches "#abc" with no trailing space, the strict
        // pattern rejects it, and the '#' is deleted to give "hi abc". In "#abc def" the '#'
        // stays, because the match "#abc " has the trailing space.
        StringBuffer buffer = new StringBuffer(context);
        final SpannableStringBuilder s = new SpannableStringBuilder(buffer.toString());
        Matcher matcher = topicPattern.matcher(s);
        // Matching runs over an unchanged copy while deletions shrink the buffer. Each earlier
        // deletion shifts later positions left by one, and delIndex counts those deletions.
        int delIndex = 0;
        Pattern pattern = Pattern.compile("#([\\u4e00-\\u9fa5\\w~`!$%^&*()_\\-+=:;'\",.<>?/\\{\\}\\[\\]|]+) ");

        while (matcher.find()) {
            int tag = matcher.start();
            MyLog.e("TAG", "tag-->" + tag + ",end-->" + matcher.end() + "--> grounp --->" + matcher.group(0));
            if (!pattern.matcher(matcher.group(0)).matches()) {
                buffer.deleteCharAt(tag - delIndex);
                delIndex++;
            }

        }
        return buffer.toString();
    }

    @OnClick(R.id.post_add_image_iv)
    public void openImageSelector() {
        MultiImageSelectorActivity.startForResult(this, REQUEST_CODE_IMAGE, 9, MultiImageSelectorActivity.MODE_MULTI, true, false, selectedImages);
    }

    @OnClick(R.id.post_public_tv)
    public void togglePublicVisible() {
        // The current label text decides the direction: from the public label it switches to
        // friends and sets 1; from anything else it switches back to public and sets 0.
        String flag = this.mPostPublicTv.getText().toString();
        String publicVisible = getString(R.string.post_visible_public);
        if (TextUtils.equals(flag, publicVisible)) {
            this.visibility = 1;
            this.mPostPublicTv.setText(R.string.post_visible_friends);
        } else {
            this.visibility = 0;
            this.mPostPublicTv.setText(publicVisible);
        }
    }

    @OnClick(R.id.add_post_location_id)
    public void onLocateClick() {
        locate();
    }

    private void locate() {
        // A call made while a request is running is ignored. The label shows the locating text
        // until ShowLocationResult replaces it.
        if (!isLocating) {
            isLocating = true;
            this.mPostLocationTv.setText(getString(R.string.locating));
            mapLocation.requestLocation(new ShowLocationResult(this), false);
        }
    }

    @OnClick(R.id.delete_post_location_id)
    public void clearLocation() {
        mDeleteLocation.setVisibility(View.GONE);
        mPostLocationTv.setText(getString(R.string.add_location));
        // locationName is the value passed to PostService, so clearing it drops the location from
        // the post as well as from the screen.
        locationName = "";
    }

    @OnClick(R.id.post_emojicon_iv)
    public void toggleEmojiconPanel() {
        long delay = 0;
        // If the keyboard is up, it is hidden first and the toggle waits 300 ms so the panel flips
        // after the keyboard has gone; otherwise the panel flips at once.
        if (isKeyboardShown) {
            Utils.hideKeyboard(this, mEditEt);
            delay = 300;
        }
        handler.postDelayed(new ToggleEmojiPanel(this), delay);
    }


    @Override
    public void finish() {
        // Hiding the keyboard here covers every path that closes the screen through finish,
        // including posting and the left icon.
        Utils.hideKeyboard(this, mEditEt);
        super.finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning true consumes long presses on the grid.
        return true;
    }

    @Override
    public void onRearrange(int oldIndex, int newlIndex) {
        // Moves the path from oldIndex to newlIndex in selectedImages. The path is removed first,
        // so newlIndex is checked against the shortened list and may equal its size to append.
        // Example: [a,b,c] moved 0→2 gives [b,c,a].
        String title = null;
        if (oldIndex >= 0 && oldIndex < selectedImages.size()) {
            title = selectedImages.get(oldIndex);
            selectedImages.remove(oldIndex);
        }
        if (title != null && newlIndex >= 0 && newlIndex <= selectedImages.size()) {
            selectedImages.add(newlIndex, title);
        }

    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A shrinking bottom edge, as when the keyboard appears, hides the emoji panel so the two
        // are not open together.
        if (bottom < oldBottom) {
            if (emojiconFrame.getVisibility() == View.VISIBLE) {
                emojiconFrame.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the emoji panel; only a later press leaves the screen.
        if (emojiconFrame.getVisibility() == View.VISIBLE) {
            emojiconFrame.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(mEditEt, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(mEditEt);
    }

    @Override
    public void onDelete(int position) {
        // Only a callback for position 0 hides the grid.
        if (position == 0) {
            mSelectorImageGrid.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClickDelete(int position) {
        // Wraps each selected path in a Pictures entry and opens the large gallery at the tapped
        // position.
        ArrayList<Pictures> list = new ArrayList<>();
        for (String path : selectedImages) {
            Pictures pictures = new Pictures();
            pictures.setLoca_picture(path);
            list.add(pictures);
        }
        LargePictureGalleryActivity.start(this, position, list);

    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message, so a delayed ToggleEmojiPanel
        // cannot run after destruction.
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick(R.id.post_topic_iv)
    public void onPostTopicClick(View v) {
        PostTopicActivity.start(this, new String[0]);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PostActivity.class);
        context.startActivity(intent);
    }

    /**
     * The name is passed as given; initTopicAndShare drops its first character when it builds the
     * label. The id must parse as a decimal integer.
     */
    public static void startForTopic(Activity context, String lbi_name, String lbi_id) {
        Intent intent = new Intent(context, PostActivity.class);
        intent.putExtra(EXTRA_TOPIC, lbi_name);
        intent.putExtra(EXTRA_TOPIC_ID, lbi_id);
        context.startActivityForResult(intent, TopicLookActivity.requestCode);
    }

    public static void startForShare(Activity context, ShareParams shareParams) {
        Intent intent = new Intent(context, PostActivity.class);
        intent.putExtra(EXTRA_SHARE, shareParams);
        context.startActivity(intent);
    }

    /**
     * Reads the layout's views, so it must run after setContentView. It also creates topicLabels,
     * which the restore step in onCreate relies on.
     */
    private void initTopicAndShare() {
        topicLabels = new ArrayList<>();
        String topic = getIntent().getStringExtra(EXTRA_TOPIC);
        if (!TextUtils.isEmpty(topic)) {
            //话题
            String lbi_id = getIntent().getStringExtra(EXTRA_TOPIC_ID);
            LabelBean bean = new LabelBean();
            // This label goes straight into topicLabels and gets its chip and text marker, without
            // the duplicate check used for later additions.
            bean.setLbi_name(topic.substring(1));
            bean.setLbi_id(Integer.parseInt(lbi_id));
            topicLabels.add(bean);
            insertTopicText(bean);
            addTopicLabel(bean);
        }
        // For a shared item, the add-image button is hidden and a preview shows its image, title
        // and message. The message is hidden when it is empty or when the share's image value is
        // 1.
        this.shareParams = getIntent().getParcelableExtra(EXTRA_SHARE);
        if (shareParams != null) {
            //分享
            mPostShareLl.setVisibility(View.VISIBLE);
            findViewById(R.id.post_add_image_iv).setVisibility(View.GONE);
            mPostShareLl.setVisibility(View.VISIBLE);
            mPostShareIv.setImageResource(ShareParams.getShareIv(shareParams.getImage()));
            mPostShareTitleTv.setText(shareParams.getTitle());
            if (shareParams.getImage() != 1 && !TextUtils.isEmpty(shareParams.getMessage())) {
                mPostShareMessageTv.setText(shareParams.getMessage());
            } else {
                mPostShareMessageTv.setVisibility(View.GONE);
            }
        }

    }

    static class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        final PostActivity activity;

        KeyboardLayoutListener(PostActivity postActivity) {
            this.activity = postActivity;
        }

        @Override
        public void onGlobalLayout() {
            // The keyboard counts as shown when the visible frame ends more than 15% of the root
            // height above the bottom. Example: a root 1920 high with a visible bottom at 1100
            // gives 820 > 288, so shown.
            Rect rect = new Rect();
            this.activity.mSvPostRootView.getWindowVisibleDisplayFrame(rect);
            int screenHeight = this.activity.mSvPostRootView.getRootView().getHeight();
            if (screenHeight - rect.bottom > screenHeight * 0.15) {
                activity.isKeyboardShown = true;
            } else {
                activity.isKeyboardShown = false;
            }
        }
    }

    static class RemoveTopicOnClick implements View.OnClickListener {
        final PostActivity activity;
        final LabelBean bean;

        RemoveTopicOnClick(PostActivity postActivity, LabelBean labelBean) {
            this.activity = postActivity;
            this.bean = labelBean;
        }

        @Override
        public void onClick(View view) {
            // Removes the chip, every occurrence of "#name " in the text, and the label itself.
            // setText runs the text watcher again, which updates the counter and the post state.
            this.activity.mTopicLabel.removeView(view);
            String content = this.activity.mEditEt.getText().toString();
            String topic = "#" + this.bean.getLbi_name() + " ";
            MyLog.e("TAG", "topic-->" + topic);
            // 话题名按原文删除，不作正则解析
            content = content.replace(topic, "");
            this.activity.mEditEt.setText(content);
            // List.remove matches by equals; this bean is the same instance that was added to
            // topicLabels along with the chip.
            this.activity.topicLabels.remove(this.bean);
            MyLog.e("TAG", "context.indexOf(topic)-->" + content.indexOf(topic) + ",,,,,topic.length()" + topic.length());
        }
    }

    static class ShowLocationResult implements AMapLocation.OnLocationListener {
        final PostActivity activity;

        ShowLocationResult(PostActivity postActivity) {
            this.activity = postActivity;
        }

        @Override
        public void onLocationSuccess(String addressName, double latitude, double longitude) {
            // Both callbacks clear isLocating so locate can run again. Only success fills
            // locationName and shows the delete button.
            this.activity.isLocating = false;
            this.activity.locationName = addressName;
            this.activity.mPostLocationTv.setText(addressName);
            this.activity.mDeleteLocation.setVisibility(View.VISIBLE);
        }

        @Override
        public void onLocationError() {
            this.activity.isLocating = false;
            this.activity.mPostLocationTv.setText(this.activity.getString(R.string.locate_fail));
        }
    }

    static class ToggleEmojiPanel implements Runnable {
        final PostActivity activity;

        ToggleEmojiPanel(PostActivity postActivity) {
            this.activity = postActivity;
        }

        @Override
        public void run() {
            // Shows the panel when it is GONE and hides it in any other state.
            this.activity.emojiconFrame.setVisibility(this.activity.emojiconFrame.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        }
    }
}
