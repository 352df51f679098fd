/*
 * Feeds a RecyclerView that shows one question and its answers. Adapter positions follow a fixed
 * layout: the question header at 0, then the best answer at 1 when the question has one with a
 * non-zero id, then the comment list, then a loading footer while isLoadingMore is true.
 * getItemCount, getItemViewType, bindComment and toCommentIndex all derive data indexes from this
 * same layout. setAskDetail must be called before any row is bound. Callers then add, update and
 * remove comments and replies; local entries show as sending until the server result is applied.
 * Clicks inside rows come back through this adapter and reach an OnCommentItemClickListener with
 * either an adapter position or a comment data index.
 */
package com.jaldato.nihao.ui.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.Comment;
import com.jaldato.nihao.bean.Pictures;
import com.jaldato.nihao.bean.gson.AskDetailsBean;
import com.jaldato.nihao.model.listener.OnClickListener;
import com.jaldato.nihao.model.listener.OnLongClickListener;
import com.jaldato.nihao.ui.activity.LargePictureGalleryActivity;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Serves as the click target for the header views (View.OnClickListener) and for comment rows (the
 * project's OnClickListener, which also receives the position); the View.OnLongClickListener
 * override only consumes the event.
 */
public class AskDetailsAdapter extends RecyclerView.Adapter implements View.OnClickListener, View.OnLongClickListener, OnClickListener {
    /**
     * onCreateViewHolder gives TYPE_DETAILS the header layout and TYPE_FOOTER the loading layout;
     * every other type, the best answer included, gets the comment row layout.
     */
    private static final int TYPE_DETAILS = 1;
    private static final int TYPE_BEST_ANSWER = 2;
    /**
     * Shares the value 2 with TYPE_BEST_ANSWER. getHeaderViewType returns it or TYPE_DETAILS (1),
     * and addLocalComment uses that number as an adapter position.
     */
    private static final int TYPE_BEST_ANSWER_HEADER = 2;
    private static final int TYPE_COMMENT = 3;
    private static final int TYPE_FOOTER = 4;

    /**
     * Resolved once, when the class is first loaded, and used only by formatTime to build
     * relative-time labels.
     */
    private static final String yesterdayLabel;
    private static final String hourAgoLabel;
    private static final String minAgoLabel;
    private static final String justNowLabel;
    private static final String unknownLabel;

    /**
     * dateTimeFormat is both the format given to local comment dates and the only format
     * formatTime can parse; the other three patterns shape formatTime's output.
     */
    private static final String dateTimeFormat = "yyyy-MM-dd HH:mm:ss";
    private static final String dateFormat = "yyyy-MM-dd";
    private static final String shortDateTimeFormat = "MM-dd HH:mm";
    private static final String timeFormat = "HH:mm";

    static {
        yesterdayLabel = Utils.getStringById(R.string.status_yesterday);
        hourAgoLabel = Utils.getStringById(R.string.status_hour_age);
        minAgoLabel = Utils.getStringById(R.string.status_min_age);
        justNowLabel = Utils.getStringById(R.string.status_just_now);
        unknownLabel = Utils.getStringById(R.string.status_unknown);
    }

    /**
     * Regular answers in display order; index 0 is drawn directly below the header and the best
     * answer. addComments adds the caller's elements to this list, not the caller's list itself.
     */
    private final List<Comment> comments;
    private final LayoutInflater inflater;
    private final RequestManager glideManager;
    private final int avatarSize;
    private final int bestAnswerColor;
    private final int hintColor;
    private final int currentUserId;

    private int minPictureWidth;
    private AskDetailsBean.ResultEntity askEntity;

    /**
     * Set by bindImages from the current question and read by onClick(View) to open the gallery,
     * so picture clicks depend on the header having been bound.
     */
    private List<Pictures> pictures;

    private boolean isLoadingMore;

    private OnCommentItemClickListener commentClickListener;

    /**
     * Starts at 0 and is decremented before each use, so local comments get -1, -2 and so on;
     * updateComment later finds a local comment by this id.
     */
    private int tempCommentId;//临时Id（负值）

    private SimpleDateFormat dateFormatter;//本地评论时间格式化

    /**
     * Shared between calls: the constructor reads the current year and day once, and formatTime
     * reuses the calendar through setTime. currentYear and currentDayOfYear therefore stay at
     * their values from construction.
     */
    private Calendar calendar;
    private int currentYear;
    private int currentDayOfYear;

    /**
     * Read from UserPreferences on the first local comment or reply and kept for the adapter's
     * lifetime.
     */
    private String userNickname;
    private String userHeaderImg;

    private boolean deleteDisabled = false;//不允许删除【true】允许删除【false】
    private Resources resources;

    /**
     * Has a single entry, so the copy dialog's click handlers ignore the index they receive.
     */
    String[] menuItems = new String[]{"Copy"};
    Context context;

    /**
     * Reads sizes, colors and the current user id once. Any later change to these values is not
     * seen by this adapter.
     */
    public AskDetailsAdapter(Activity context) {
        this.inflater = LayoutInflater.from(context);
        this.comments = new ArrayList<Comment>();
        this.glideManager = Glide.with(context);
        this.avatarSize = context.getResources().getDimensionPixelSize(R.dimen.ask_user_avatar_size);
        this.bestAnswerColor = context.getResources().getColor(R.color.ask_best_answer_text_color);
        this.hintColor = context.getResources().getColor(R.color.dis_hint_text);
        // Cached for the ownership checks in bindCommentContent and onClick(View, int);
        // bindDetails reads UserPreferences again instead.
        currentUserId = UserPreferences.getCurrentUserId();
        this.context = context;
        //图片最小像素
        minPictureWidth = Utils.dpToPx(104);

        //默认时区 东8
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
        // The process-wide default zone was set to GMT+8 just above. This calendar, currentYear,
        // currentDayOfYear and every SimpleDateFormat created afterwards therefore use that zone.
        // Moving this line above setDefault would read the date in the previous zone.
        calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        currentDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * The header's avatar and delete listeners are attached once here, and their tags are filled
     * in bindDetails. Comment holders forward their clicks to this adapter through onClick(View,
     * int).
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup vg, int type) {
        RecyclerView.ViewHolder holder;
        View v;

        if (type == TYPE_DETAILS) {
            v = inflater.inflate(R.layout.item_header_ask_details, vg, false);
            final DetailsViewHolder finalHolder = new DetailsViewHolder(v);
            holder = finalHolder;
            //点击头像
            finalHolder.mIvUserAvatar.setOnClickListener(this);
            finalHolder.mIvDelAskItem.setOnClickListener(this);

        } else if (type == TYPE_FOOTER) {
            v = inflater.inflate(R.layout.item_list_footer_loading, vg, false);
            holder = new LoadViewHolder(v);
        } else {
            v = inflater.inflate(R.layout.item_ask_comment, vg, false);
            holder = new CommentViewHolder(v, this);
        }

        return holder;
    }

    /**
     * The footer has nothing to bind. Position 0 is cast to a DetailsViewHolder and dereferences
     * askEntity, so setAskDetail must come first.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        int type = getItemViewType(position);

        if (type == TYPE_DETAILS) {
            bindDetails((DetailsViewHolder) vh);
        } else if (type == TYPE_BEST_ANSWER) {
            bindBestAnswer((CommentViewHolder) vh);
        } else if (type == TYPE_COMMENT) {
            bindComment((CommentViewHolder) vh, position);
        }
    }

    private void bindDetails(final DetailsViewHolder holder) {

        //判断有没有最佳评论
        if (hasBestAnswer()) {
            holder.mViewLine.setVisibility(View.VISIBLE);
        }

        //头像
        holder.mIvUserAvatar.setTag(askEntity.getAki_source_id());
        holder.mIvDelAskItem.setTag(askEntity.getAki_id());

        // Only the asker sees the delete icon. Both branches set visibility, so a rebind always
        // reflects the current question.
        if (askEntity.getAki_source_id() == UserPreferences.getCurrentUserId()) {
            holder.mIvDelAskItem.setVisibility(View.VISIBLE);
        } else {
            holder.mIvDelAskItem.setVisibility(View.GONE);
        }

        glideManager
                .load("http://media.example/" + askEntity.getAki_source_header_img())
                .asBitmap()
                .override(avatarSize, avatarSize)
                .placeholder(R.mipmap.ic_default_male)
                .error(R.mipmap.ic_default_male)
                .centerCrop()
                .into(holder.mIvUserAvatar);

        //认证V图标
        if (askEntity.getCi_type() == 2) {
            holder.mUserVIcon.setVisibility(View.VISIBLE);
        } else {
            holder.mUserVIcon.setVisibility(View.GONE);
        }

        // Uses the remark name when it is non-empty, otherwise the nickname.
        holder.mTvUserName.setText(TextUtils.isEmpty(askEntity.getCr_remark_name()) ?
                askEntity.getAki_source_nikename() : askEntity.getCr_remark_name());

        holder.mTvCreateTime.setText(askEntity.getAki_date());

        holder.mTvAskTitle.setText(askEntity.getAki_title());
        //长按事件
        holder.mTvAskTitle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The text turns gray while the copy dialog is open and returns to touming when
                // the dialog closes.
                setHighlight(holder.mTvAskTitle, R.color.bkg_color_gray);
                // The dialog is created rather than shown at once so the dismiss listener can be
                // attached first. Tapping Copy resets the background and copies the title's
                // current text; closing the dialog any other way is handled by
                // clearHighlightOnDismiss.
                AlertDialog dialog = new AlertDialog.Builder(context)
                        .setItems(menuItems, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                setHighlight(holder.mTvAskTitle, R.color.touming);
                                copyToClipboard(holder.mTvAskTitle.getText().toString());
                            }
                        })
                        .create();
                clearHighlightOnDismiss(dialog, holder.mTvAskTitle);
                dialog.show();

                return true;
            }
        });

        // A null or empty body hides the content view, so no blank gap is left under the title.
        if (TextUtils.isEmpty(askEntity.getAki_info())) {
            holder.mTvAskContent.setVisibility(View.GONE);
        } else {
            holder.mTvAskContent.setVisibility(View.VISIBLE);
            holder.mTvAskContent.setText(askEntity.getAki_info());
        }

        //长按事件
        holder.mTvAskContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                setHighlight(holder.mTvAskContent, R.color.bkg_color_gray);
                AlertDialog dialog = new AlertDialog.Builder(context)
                        .setItems(menuItems, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                setHighlight(holder.mTvAskContent, R.color.touming);
                                copyToClipboard(holder.mTvAskContent.getText().toString());
                            }
                        })
                        .create();
                clearHighlightOnDismiss(dialog, holder.mTvAskContent);
                dialog.show();

                return true;
            }
        });

        //给图片添加监听
        holder.mOnlyImageIv.setOnClickListener(this);

        // Listeners are re-attached on every bind. onClick(View) maps each cell's id to a picture
        // index.
        for (ImageView iv : holder.imageViews) {
            iv.setOnClickListener(this);
        }

        //图片
        bindImages(holder, askEntity, glideManager);
    }

    /**
     * 加载图片【点击根据当前ImageView获取当前position】
     */
    private void bindImages(DetailsViewHolder holder, AskDetailsBean.ResultEntity bean,
                            RequestManager glideManager) {

        //拿到图片集合
        pictures = bean.getPictures();
        // A null picture list leaves every image view as it was. An empty list hides the single
        // view, every cell and all three rows, because columnCount is 0.
        if (pictures != null) {
            int pictureCount = pictures.size();

            // Exactly one picture uses the large single view. The grid cells stay hidden in that
            // case because the loop below requires pictureCount != 1.
            if (pictureCount == 1) {
                Pictures picture = pictures.get(0);
                holder.mOnlyImageIv.setVisibility(View.VISIBLE);

                int picture_small_width = picture.getPicture_small_width();
                int picture_small_height = picture.getPicture_small_height();

                // Scales narrow pictures up to minPictureWidth with an integer factor; for
                // example, minimum 312, width 100 and height 80 give factor 3, height 240 and
                // width 312. A width of 0 or less skips this step.
                if (picture_small_width > 0 && picture_small_width < minPictureWidth) {
                    picture_small_height *= minPictureWidth / picture_small_width;
                    picture_small_width = minPictureWidth;
                }
                int width = (int) (picture_small_width * 2.0f);
                int height = (int) (picture_small_height * 2.0f);

                // If the doubled size reaches the screen width or height, falls back to twice the
                // original small size and drops the minimum-width scaling. For example, 312x240
                // doubles to 624x480; on a 600 px wide screen it falls back to 200x160.
                if (width >= Utils.getScreenWidth() || height >= Utils.getScreenHeight()) {
                    width = (int) (picture.getPicture_small_width() * 2.0f);
                    height = (int) (picture.getPicture_small_height() * 2.0f);
                }
                BitmapRequestBuilder<String, Bitmap> builder = glideManager.load("http://media.example/" + picture.getPicture_small_network_url())
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.img_picture_loading_rectangle)
                        .error(R.mipmap.img_picture_load_failed_rectangle)
                        .fitCenter();

                // Sets the size only when both sides are non-zero, so a picture without size data
                // loads at the view's own size.
                if (height != 0 && width != 0) {
                    builder.override(width, height);
                }

                builder.into(holder.mOnlyImageIv);
            } else {
                holder.mOnlyImageIv.setVisibility(View.GONE);
            }

            // Rounds pictureCount / 3 up to the number of grid rows in use: 1–3 pictures give 1,
            // 4–6 give 2 and 7–9 give 3. For example, 4 gives int(1.33 + 0.9) = 2. Rows at or
            // beyond this index are hidden below.
            int columnCount = (int) ((pictureCount / 3.0f) + 0.9f);
            // Each cell gets one third of the screen width minus 40 dp, and Glide loads that
            // square size.
            int imageSize = (Utils.getScreenWidth() - Utils.dpToPx(40)) / 3;

            for (int m = 0; m < holder.imageViews.length; m++) {
                int viewIndex = m;

                // Four pictures are laid out as a 2x2 grid. m = 2 and 3 go to cells 3 and 4 in the
                // second row, and m = 4, which has no picture, hides cell 2. onClick(View) maps
                // the second-row cells back to pictures 2 and 3.
                if (pictureCount == 4) {
                    if (viewIndex == 2 || viewIndex == 3) {
                        viewIndex++;
                    } else if (viewIndex == 4) {
                        viewIndex = 2;
                    }
                }
                // The row comes from m, not the remapped cell. With four pictures, m = 3 shows row
                // 1, which holds cells 3 and 4.
                int rowIndex = m / 3;

                // Both branches set the visibility of the row and the cell, so a holder reused
                // from an earlier bind is fully overwritten.
                if (m < pictureCount && pictureCount != 1) {
                    if (holder.imageRows[rowIndex].getVisibility() == View.GONE) {
                        holder.imageRows[rowIndex].setVisibility(View.VISIBLE);
                    }
                    if (holder.imageViews[viewIndex].getVisibility() == View.GONE) {
                        holder.imageViews[viewIndex].setVisibility(View.VISIBLE);
                    }

                    glideManager.load("http://media.example/" + pictures.get(m).getPicture_small_network_url())
                            .asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .override(imageSize, imageSize)
                            .placeholder(R.mipmap.img_picture_loading_rectangle)
                            .error(R.mipmap.img_picture_load_failed_rectangle)
                            .centerCrop()
                            .into(holder.imageViews[viewIndex]);
                } else {
                    // Hides a row only when it lies at or beyond the row count, so a partly filled
                    // row stays visible.
                    if (rowIndex >= columnCount && holder.imageRows[rowIndex].getVisibility() == View.VISIBLE) {
                        holder.imageRows[rowIndex].setVisibility(View.GONE);
                    }
                    if (holder.imageViews[viewIndex].getVisibility() == View.VISIBLE) {
                        holder.imageViews[viewIndex].setVisibility(View.GONE);
                    }
                }
            }

        }
    }

    /**
     * getItemViewType returns this type only when hasBestAnswer is true, so the first row of the
     * best comment exists here. The white background, hidden more button and line, and the
     * best-answer header set this row apart from the plain comments.
     */
    private void bindBestAnswer(CommentViewHolder holder) {
        //最佳回答为白色
        holder.itemView.setBackgroundResource(R.color.white);
        Comment cmt = askEntity.getBestComment().getRows().get(0);

        holder.ivCommentMore.setVisibility(View.GONE);
        holder.viewLine.setVisibility(View.GONE);
        holder.tvCommentHeader.setVisibility(View.VISIBLE);
        holder.tvCommentHeader.setText(R.string.best_answer);
        holder.tvCommentHeader.setTextColor(bestAnswerColor);
        bindCommentContent(holder, cmt, cmt.getComments());
    }

    /**
     * Converts the adapter position to a data index; for example, with a best answer, position 3
     * maps to comment 1. Only comment 0 shows the "other answers (count)" header, and the header
     * is hidden otherwise because holders are reused across comment positions.
     */
    private void bindComment(CommentViewHolder holder, int position) {

        int dataIndex;

        if (hasBestAnswer()) {
            dataIndex = position - 2;
        } else {
            dataIndex = position - 1;
        }

        Comment cmt = comments.get(dataIndex);

        if (dataIndex == 0) {
            // The count is aki_sum_cmi_count, which addLocalComment and removeComment adjust by
            // one.
            holder.tvCommentHeader.setText(Utils.getStringById(R.string.other_answer) + " (" + askEntity.getAki_sum_cmi_count() + ")");
            holder.tvCommentHeader.setTextColor(hintColor);
            holder.tvCommentHeader.setVisibility(View.VISIBLE);
        } else {
            holder.tvCommentHeader.setVisibility(View.GONE);
        }

        holder.ivCommentMore.setVisibility(View.VISIBLE);
        holder.itemView.setBackgroundResource(R.color.base_bg);

        bindCommentContent(holder, cmt, cmt.getComments());
    }

    /**
     * Shared by the best answer and ordinary comments. It fills the avatar, badge, name, raw date,
     * content and copy-on-long-press, then the send state, then up to two reply lines.
     */
    private void bindCommentContent(final CommentViewHolder holder, Comment cmt, List<Comment> subComments) {
        glideManager
                .load("http://media.example/" + cmt.getCi_header_img())
                .asBitmap()
                .override(avatarSize, avatarSize)
                .placeholder(R.mipmap.ic_default_male)
                .error(R.mipmap.ic_default_male)
                .centerCrop()
                .into(holder.mIvCommentUserAvatar);

        if (cmt.getCi_type() == 2) {
            holder.mCommentUserVIcon.setVisibility(View.VISIBLE);
        } else {
            holder.mCommentUserVIcon.setVisibility(View.GONE);
        }

        holder.mTvCommentUserName.setText(TextUtils.isEmpty(cmt.getCr_remark_name()) ?
                cmt.getCi_nikename() : cmt.getCr_remark_name());

        // Shows the raw date string, while the reply lines below pass their dates through
        // formatTime.
        holder.mTvCommentCreateTime.setText(cmt.getCmi_date());

        holder.mTvCommentContent.setText(cmt.getCmi_info());
        //长按事件
        holder.mTvCommentContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                setHighlight(holder.mTvCommentContent, R.color.bkg_color_gray);
                AlertDialog dialog = new AlertDialog.Builder(context)
                        .setItems(menuItems, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                setHighlight(holder.mTvCommentContent, R.color.touming);
                                copyToClipboard(holder.mTvCommentContent.getText().toString());
                            }
                        })
                        .create();
                clearHighlightOnDismiss(dialog, holder.mTvCommentContent);
                dialog.show();

                return true;
            }
        });

        // State 1 shows the spinner, -1 the retry button and 0 neither; any other value leaves
        // both views as they were.
        switch (cmt.getSendState()) {
            case 1:
                //正在发送
                holder.pvSendLoading.setVisibility(View.VISIBLE);
                holder.btnSendFailed.setVisibility(View.GONE);
                break;
            case -1:
                //发送超时
                holder.pvSendLoading.setVisibility(View.GONE);
                holder.btnSendFailed.setVisibility(View.VISIBLE);
                break;
            case 0:
                //发送成功
                holder.pvSendLoading.setVisibility(View.GONE);
                holder.btnSendFailed.setVisibility(View.GONE);
                break;
        }

        // A null or empty reply list hides the whole reply block.
        if (subComments != null && subComments.size() > 0) {
            int rowCounts = subComments.size();
            holder.mLlReplyComment.setVisibility(View.VISIBLE);
            // At most two replies are drawn; the more-replies button appears from three replies
            // up.
            holder.mBtnMoreReplies.setVisibility(rowCounts >= 3 ? View.VISIBLE : View.GONE);

            for (int j = 0; j < 2; j++) {

                if (j < rowCounts) {
                    holder.replyTexts[j].setVisibility(View.VISIBLE);
                    holder.replyParents[j].setVisibility(View.VISIBLE);
                    Comment subComment = subComments.get(j);

                    // Builds "nickname : content<TAB>time", then styles the content and the time
                    // separately.
                    String textV = subComment.getCi_nikename()
                            + " : " + subComment.getCmi_info() + "\t" + formatTime(subComment.getCmi_date());
                    SpannableString ssb = new SpannableString(textV);

                    // For nickname "Li" and content "hi", the text is "Li : hi<TAB>…": ':' is at
                    // index 3, so contentStart is 4, and the content search from 4 finds "hi" at
                    // 5, giving contentEnd 7. The content color covers " hi" (4–7), and the time
                    // size and color cover index 7 to the end, the tab included.
                    int contentStart = textV.indexOf(":") + 1;
                    // Reply text must be non-null. The search starts at contentStart, so content
                    // that also appears in the nickname before it is skipped.
                    int contentEnd = textV.indexOf(subComment.getCmi_info(), contentStart) + subComment.getCmi_info().length();
                    //内容颜色
                    ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textSecondary)),
                            contentStart, contentEnd,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    //时间大小（Spannable.SPAN_EXCLUSIVE_EXCLUSIVE 左右都不包括
                    ssb.setSpan(new AbsoluteSizeSpan(10, true), contentEnd,
                            ssb.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    //时间颜色
                    ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.dis_hint_text)),
                            contentEnd, ssb.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


                    holder.replyTexts[j].setText(ssb);
                    // Status icons are shown only on the current user's own replies: spinner while
                    // sending, error icon when it failed, delete icon once sent. Replies by others
                    // hide all three.
                    if (subComment.getCmi_ci_id() == currentUserId) {
                        switch (subComment.getSendState()) {
                            case 1:
                                //正在发送
                                holder.replyLoadings[j].setVisibility(View.VISIBLE);
                                holder.deleteIcons[j].setVisibility(View.GONE);
                                holder.sendErrorIcons[j].setVisibility(View.GONE);
                                break;
                            case -1:
                                //发送超时
                                holder.replyLoadings[j].setVisibility(View.GONE);
                                holder.deleteIcons[j].setVisibility(View.GONE);
                                holder.sendErrorIcons[j].setVisibility(View.VISIBLE);
                                break;
                            case 0:
                                //发送成功
                                holder.replyLoadings[j].setVisibility(View.GONE);
                                holder.sendErrorIcons[j].setVisibility(View.GONE);
                                holder.deleteIcons[j].setVisibility(View.VISIBLE);
                                break;
                        }
                    } else {
                        //非本人回复
                        holder.replyLoadings[j].setVisibility(View.GONE);
                        holder.deleteIcons[j].setVisibility(View.GONE);
                        holder.sendErrorIcons[j].setVisibility(View.GONE);
                    }

                } else {
                    // Hides only the parent row; the reply text inside it stays as it is.
                    holder.replyParents[j].setVisibility(View.GONE);
                }

            }
        } else {
            holder.mLlReplyComment.setVisibility(View.GONE);
        }
    }

    /**
     * Example: question, best answer, 3 comments and loading give 1 + 1 + 3 + 1 = 6 items, with
     * the footer at 5. The best answer is counted only when a question is set.
     */
    @Override
    public int getItemCount() {
        int itemCount = 0;

        if (askEntity != null) {
            itemCount++;
        }

        if (itemCount != 0 && hasBestAnswer()) {
            itemCount++;
        }

        itemCount += comments.size();

        return isLoadingMore ? itemCount + 1 : itemCount;
    }

    /**
     * With the example from getItemCount: 0 is the details row, 1 the best answer, 2–4 comments
     * and 5 the footer. Position 0 is always the details row.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_DETAILS;
        }

        if (position == 1 && hasBestAnswer()) {
            return TYPE_BEST_ANSWER;
        }

        if (isLoadingMore && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_COMMENT;
    }

    /**
     * Returns 2 with a best answer and 1 without, which is the adapter position of comment 0 in
     * each case.
     */
    public int getHeaderViewType() {
        return hasBestAnswer() ? TYPE_BEST_ANSWER_HEADER : TYPE_DETAILS;
    }

    /**
     * Checks the whole chain for null. A first row whose id is 0 counts as no best answer.
     */
    private boolean hasBestAnswer() {
        return askEntity != null
                && askEntity.getBestComment() != null
                && askEntity.getBestComment().getRows() != null
                && askEntity.getBestComment().getRows().size() > 0
                && askEntity.getBestComment().getRows().get(0) != null
                && askEntity.getBestComment().getRows().get(0).getCmi_id() != 0;
    }

    /**
     * Does not notify; the caller must refresh the list. Comment counts changed later by
     * addLocalComment and removeComment are written into this object.
     */
    public void setAskDetail(AskDetailsBean.ResultEntity data) {
        this.askEntity = data;
    }

    /**
     * Appends to the end and redraws everything; a null list throws from addAll.
     */
    public void addComments(List<Comment> data) {
        comments.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Does not notify, so rows stay on screen until a later notify, such as the one in
     * addComments.
     */
    public void clearComments() {
        if (comments != null) {
            comments.clear();
        }
    }

    /**
     * The notify calls rely on the flag being set first. With 5 items, true makes the count 6 and
     * inserts position 5; false makes the count 5 again and removes position 5.
     */
    public void setLoadingMore(boolean isLoadingMore) {
        this.isLoadingMore = isLoadingMore;
        if (isLoadingMore) {
            notifyItemInserted(getItemCount() - 1);
        } else {
            notifyItemRemoved(getItemCount());
        }
    }

    public boolean isLoadingMore() {
        return isLoadingMore;
    }

    /**
     * Needs a question to be set, since it increments that question's comment count. It inserts a
     * sending comment at the top of the list and returns its negative local id for updateComment.
     */
    public int addLocalComment(String content) {

        // Reads the user's name and avatar once; changes to them afterwards are not picked up.
        if (userNickname == null || userHeaderImg == null) {
            UserPreferences mUserPreferences = new UserPreferences();
            userNickname = mUserPreferences.getNickName();
            userHeaderImg = mUserPreferences.getHeaderImg();
        }

        if (dateFormatter == null) {
            dateFormatter = new SimpleDateFormat(dateTimeFormat);
        }

        Comment localComment = new Comment();
        localComment.setCmi_id(--tempCommentId);
        localComment.setCi_header_img(userHeaderImg);
        localComment.setCi_nikename(userNickname);
        localComment.setCmi_info(content);
        localComment.setCmi_ci_id(currentUserId);
        localComment.setCmi_date(dateFormatter.format(new Date(System.currentTimeMillis())));
        // State 1 shows the spinner in bindCommentContent until updateComment sets the final
        // state.
        localComment.setSendState(1);
        localComment.setCmi_source_type(4);

        comments.add(0, localComment);

        askEntity.setAki_sum_cmi_count(askEntity.getAki_sum_cmi_count() + 1);

        // Inserts at the adapter position of comment 0, matching the insert at list index 0 above.
        notifyItemInserted(getHeaderViewType());

        return localComment.getCmi_id();
    }

    /**
     * Swaps the local id for the server id on the first comment whose id matches tempId. Uses the
     * same state codes as bindCommentContent; when no comment matches, nothing changes.
     */
    public void updateComment(int tempId, int cmtId, int sendState) {
        for (Comment item : comments) {
            if (item.getCmi_id() == tempId) {
                item.setCmi_id(cmtId);
                item.setSendState(sendState);
                notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * 点击每条ask回复 头像 更多 ，点击重新发送
     */
    @Override
    public void onClick(View view, int position) {
        // Clicks are dropped when no listener is set. Position 1 with a best answer resolves to
        // the best comment with data index -1, which getComment(-1) maps back; any other position
        // goes through toCommentIndex.
        if (commentClickListener != null) {
            int dataIndex;
            Comment cmt;

            if (position == 1 && hasBestAnswer()) {
                cmt = askEntity.getBestComment().getRows().get(0);
                dataIndex = -1;
            } else {
                dataIndex = toCommentIndex(position);
                cmt = comments.get(dataIndex);
            }

            switch (view.getId()) {
                case R.id.ivCommentUserAvatar:
                    //点击昵称或头像
                    commentClickListener.onClickAvatar(cmt.getCmi_ci_id());
                    break;

                case R.id.ivCommentMore:
                    // True only when the question belongs to the current user and no best answer
                    // exists yet.
                    boolean isOwnPost = askEntity.getAki_source_id() == currentUserId;
                    isOwnPost = !hasBestAnswer() && isOwnPost;
                    commentClickListener.onClickMore(view, cmt, isOwnPost, dataIndex, position);
                    break;

                case R.id.btnSendFailed:
                    commentClickListener.onClickFailed(cmt, dataIndex);
                    break;

                case R.id.btnMoreReplies:
                    commentClickListener.onClickMoreReplies(cmt, dataIndex);
                    break;
                // Passes the adapter position, which removeComment converts, whereas the other
                // cases pass a data index. Skipped while deleteDisabled is set or while the
                // comment is still sending (state 1).
                case R.id.tvCommentDelete:
                    if (!deleteDisabled && cmt.getSendState() != 1) {
                        commentClickListener.onClickDelete(cmt, position);
                    }
                    break;
                // Delete icons 1 and 2 address replies 0 and 1 of this row's comment and pass the
                // comment's data index, which removeReply takes as its position.
                case R.id.ivAskDelete1: {
                    Comment c = cmt.getComments().get(0);
                    commentClickListener.onClickDelete(c, dataIndex);
                    break;
                }

                case R.id.ivAskDelete2: {
                    Comment c = cmt.getComments().get(1);
                    commentClickListener.onClickDelete(c, dataIndex);
                    break;
                }
            }
        }
    }

    /**
     * 根据position移除自己的某条评论删除掉
     */
    public void removeComment(int position) {
        // Takes an adapter position, not a data index; for example, position 3 with a best answer
        // removes comment 1. The count is decremented even when the index is out of range.
        int dataIndex = toCommentIndex(position);
        if (dataIndex >= 0 && dataIndex < comments.size()) {
            comments.remove(dataIndex);
        }
        askEntity.setAki_sum_cmi_count(askEntity.getAki_sum_cmi_count() - 1);
        notifyDataSetChanged();
    }

    /**
     * Subtracts the same header rows that getItemCount adds. Position 4 with a best answer gives
     * 2, and with no question set the position is returned unchanged.
     */
    private int toCommentIndex(int position) {
        int itemCount = 0;

        if (askEntity != null) {
            itemCount++;
        }

        if (itemCount != 0 && hasBestAnswer()) {
            itemCount++;
        }

        return position - itemCount;
    }

    /**
     * Returns 0 for an index outside the list.
     */
    public int getCommentId(int dataIndex){
        if (dataIndex >= 0 && dataIndex < comments.size()) {
            return comments.get(dataIndex).getCmi_id();
        }
        return 0;
    }

    /**
     * Returns 0 when there is no best answer.
     */
    public int getBestCommentId() {
        if (hasBestAnswer()) {
            return askEntity.getBestComment().getRows().get(0).getCmi_id();
        }

        return 0;
    }

    /**
     * position is a data index into comments. The reply starts as sending and has no id until
     * updateReply gives it one.
     */
    public int addReply(String content, int targetCmtId, int targetCiId, String targetNickname, int position) {
        if (userNickname == null || userHeaderImg == null) {
            UserPreferences mUserPreferences = new UserPreferences();
            userNickname = mUserPreferences.getNickName();
            userHeaderImg = mUserPreferences.getHeaderImg();
        }

        if (dateFormatter == null) {
            dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }

        Comment localReply = new Comment();
        localReply.setCi_header_img(userHeaderImg);
        localReply.setCi_nikename(userNickname);
        localReply.setCmi_info(content);
        localReply.setCmi_ci_id(currentUserId);
        localReply.setCmi_date(dateFormatter.format(new Date(System.currentTimeMillis())));
        localReply.setCmi_source_type(2);
        localReply.setCmi_source_id(targetCmtId);
        localReply.setCmi_source_ci_id(targetCiId);
        localReply.setCmi_source_nikename(targetNickname);
        localReply.setSendState(1);

        // Creates the reply list when it is null and stores it on the comment, so later calls find
        // the same list.
        List<Comment> replies = comments.get(position).getComments();
        if (replies == null) {
            replies = new ArrayList<Comment>();
        }
        replies.add(localReply);
        comments.get(position).setComments(replies);

        notifyDataSetChanged();

        // The returned index is later passed to updateReply; for example, adding a third reply
        // returns 2.
        return replies.size() - 1;
    }

    /**
     * Does nothing when the comment has no replies. The index is positional, so removing an
     * earlier reply first moves the target to a different index.
     */
    public void updateReply(int position, int replyIndex, int cmtId, int sendState) {
        List<Comment> replies = comments.get(position).getComments();
        if (replies != null && replies.size() != 0) {
            Comment cmt = replies.get(replyIndex);
            cmt.setCmi_id(cmtId);
            cmt.setSendState(sendState);
            notifyDataSetChanged();
        }
    }

    /**
     * 点击回复 返回来 移除掉存储的此次回复信息
     *
     * @param reply
     * @param position
     */
    public void removeReply(Comment reply, int position) {
        // List.remove(Object) removes the first element equal to reply; nothing happens when none
        // matches.
        List<Comment> replies = comments.get(position).getComments();
        if (replies != null) {
            replies.remove(reply);
            notifyDataSetChanged();
        }
    }

    /**
     * 根据commentDataIndex获取当前对象
     *
     * @param commentDataIndex
     * @return
     */
    public Comment getComment(int commentDataIndex) {
        // -1 stands for the best answer, as onClick(View, int) assigns it, and returns null when
        // there is none.
        if (commentDataIndex == -1) {
            return hasBestAnswer() ? askEntity.getBestComment().getRows().get(0) : null;
        } else {
            return comments.get(commentDataIndex);
        }
    }

    //点击图片
    @Override
    public void onClick(View view) {

        //点击图像
        if (view.getId() == R.id.ivUserAvatar) {
            // The tag was set in bindDetails: the asker's user id here, and the ask id for the
            // delete icon below.
            commentClickListener.onClickAvatar(((int) view.getTag()));
            //点击删除问题按钮
        } else if (view.getId() == R.id.ivDelAskItem) {

            commentClickListener.onClickDelAskItem(((int) view.getTag()));

        } else {
            // An id that no case lists keeps index 0, and so does the single-image view
            // ask_detail_image_only_iv. With four pictures, the first two second-row cells map to
            // 2 and 3, matching the bindImages layout.
            int imagePosition = 0;

            switch (view.getId()) {
                //第一行，第一张
                case R.id.status_image_only_iv:
                case R.id.status_image_first_row_first_rank_iv:
                    imagePosition = 0;
                    break;
                case R.id.status_image_first_row_second_rank_iv:
                    imagePosition = 1;
                    break;
                case R.id.status_image_first_row_thirdly_rank_iv:
                    imagePosition = 2;
                    break;
                case R.id.status_image_second_row_first_rank_iv:
                    if (pictures.size() == 4) {
                        imagePosition = 2;
                    } else {
                        imagePosition = 3;
                    }
                    break;
                case R.id.status_image_second_row_second_rank_iv:
                    if (pictures.size() == 4) {
                        imagePosition = 3;
                    } else {
                        imagePosition = 4;
                    }
                    break;
                case R.id.status_image_second_row_thirdly_rank_iv:
                    imagePosition = 5;
                    break;
                case R.id.status_image_thirdly_row_first_rank_iv:
                    imagePosition = 6;
                    break;
                case R.id.status_image_thirdly_row_second_rank_iv:
                    imagePosition = 7;
                    break;
                case R.id.status_image_thirdly_row_thirdly_rank_iv:
                    imagePosition = 8;
                    break;
            }

            // Opens the gallery only when the index lies within the current picture list.
            if (pictures != null && imagePosition < pictures.size()) {

                LargePictureGalleryActivity.start(context, imagePosition, (ArrayList) pictures);
            }
        }
    }

    /**
     * Returns a label relative to now: the same day gives "just now" under 5 minutes, then
     * minutes, then whole hours; yesterday gives the yesterday label plus HH:mm; earlier days this
     * year give MM-dd HH:mm; other years and future times give yyyy-MM-dd. For example, 90 minutes
     * ago today gives "1" plus hourAgoLabel.
     */
    public String formatTime(String time) {

        Date dateObj = null;
        String label = unknownLabel;

        try {
            dateObj = new SimpleDateFormat(dateTimeFormat).parse(time);
            calendar.setTime(dateObj);
            int year = calendar.get(Calendar.YEAR);
            int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
            int yearDiff = currentYear - year;
            int dayDiff = currentDayOfYear - dayOfYear;

            // Seconds elapsed; the value is negative for a future date, which sends it to the
            // full-date branch.
            long timeDiff = Long.valueOf((System.currentTimeMillis() - dateObj.getTime()) / 1000);
            long min = timeDiff / 60;
            long hour = min / 60;

            if (timeDiff >= 0 && yearDiff < 1) {
                if (dayDiff >= 2) {
                    SimpleDateFormat df = new SimpleDateFormat(shortDateTimeFormat);
                    label = df.format(dateObj);
                } else if (dayDiff == 1) {
                    SimpleDateFormat df = new SimpleDateFormat(timeFormat);
                    label = yesterdayLabel + df.format(dateObj);
                } else {
                    if (min >= 60) {
                        label = hour + hourAgoLabel;
                    } else {
                        if (min >= 5) {
                            label = min + minAgoLabel;
                        } else {
                            label = justNowLabel;
                        }
                    }
                }
            } else {
                SimpleDateFormat df = new SimpleDateFormat(dateFormat);
                label = df.format(dateObj);
            }
        } catch (Exception e) {
            // A null or unparsable time falls through to unknownLabel.
            e.printStackTrace();
        }

        return label;
    }

    /**
     * Consumes the long press without doing anything.
     */
    @Override
    public boolean onLongClick(View view) {

        return true;
    }

    /**
     * A null text copies an empty string instead.
     */
    private void copyToClipboard(String content) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (content != null) {
            cm.setText(content);
        } else {
            cm.setText("");
        }
    }

    /**
     * Returns the text to touming once its copy dialog closes, however it is closed.
     */
    private void clearHighlightOnDismiss(AlertDialog dialog, final TextView v) {
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setHighlight(v, R.color.touming);
            }
        });
    }

    /**
     * Fetches Resources on first use and then reuses it. resId is applied as the view's background
     * drawable.
     */
    private void setHighlight(TextView v, int resId) {
        if (resources == null) {
            resources = context.getResources();
        }
        v.setBackgroundDrawable(resources.getDrawable(resId));
    }

    /**
     * 包裹评论头像 更多 重新开启等点击事件
     */
    public static class CommentViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {
        //头像
        @InjectView(R.id.ivCommentUserAvatar)
        ImageView mIvCommentUserAvatar;
        //此用户是否为认证用户
        @InjectView(R.id.comment_user_avatar_bottom_v_icon)
        ImageView mCommentUserVIcon;
        //信息名称
        @InjectView(R.id.tvCommentUserName)
        TextView mTvCommentUserName;
        //此条评论内容
        @InjectView(R.id.tvCommentContent)
        TextView mTvCommentContent;
        //评论发布时间
        @InjectView(R.id.tvCommentCreateTime)
        TextView mTvCommentCreateTime;
        //删除此条评论
        @InjectView(R.id.tvCommentDelete)
        TextView mTvCommentDelete;
        //第一行最佳回答 其余评论
        @InjectView(R.id.tvCommentHeader)
        TextView tvCommentHeader;
        //更多按钮
        @InjectView(R.id.ivCommentMore)
        ImageButton ivCommentMore;
        //显示菊花图（正在发送）
        @InjectView(R.id.pvSendLoading)
        ProgressBar pvSendLoading;
        //发送超时点击事件
        @InjectView(R.id.btnSendFailed)
        Button btnSendFailed;

        /**
         * Hidden by bindBestAnswer.
         */
        @InjectView(R.id.viewLine)
        View viewLine;
        //回复列表（每条评论对应多条回复）Layout
        @InjectView(R.id.llReplyComment)
        View mLlReplyComment;

        //查看更多回复键
        @InjectView(R.id.btnMoreReplies)
        View mBtnMoreReplies;

        @InjectView(R.id.line)
        View line;

        @InjectView(R.id.ask_body)
        RelativeLayout askBody;

        //前两条回复内容
        @InjectViews({R.id.tvAskReplyComment1, R.id.tvAskReplyComment2})
        TextView[] replyTexts;

        //回复发送中菊花图
        @InjectViews({R.id.pvSendLoading1, R.id.pvSendLoading2})
        ProgressBar[] replyLoadings;

        /**
         * Shown only on the current user's replies that were sent; clicks reach onClick(View, int)
         * as ivAskDelete1 or ivAskDelete2.
         */
        @InjectViews({R.id.ivAskDelete1, R.id.ivAskDelete2})
        ImageView[] deleteIcons;

        /**
         * Shown only on the current user's replies whose state is -1.
         */
        @InjectViews({R.id.ivSendError1, R.id.ivSendError2})
        ImageView[] sendErrorIcons;

        /**
         * Parent row of each reply slot, hidden when the comment has fewer replies.
         */
        @InjectViews(value = {R.id.llCommentContentParent1, R.id.llCommentContentParent2})
        LinearLayout[] replyParents;
        /**
         * The adapter passed in at construction, which receives every row click together with its
         * adapter position.
         */
        private OnClickListener clickListener;
        private OnLongClickListener longClickListener;

        //内部类构造函数
        public CommentViewHolder(View itemView, final OnClickListener clickListener) {
            super(itemView);
            // Runs the generated ViewInjector, which must fill the views before the listener lines
            // below use them. Seven views route their clicks through onClick.
            ButterKnife.inject(this, itemView);
            this.clickListener = clickListener;
            btnSendFailed.setOnClickListener(this);
            mTvCommentDelete.setOnClickListener(this);
            ivCommentMore.setOnClickListener(this);
            deleteIcons[0].setOnClickListener(this);
            deleteIcons[1].setOnClickListener(this);
            mBtnMoreReplies.setOnClickListener(this);
            mIvCommentUserAvatar.setOnClickListener(this);
        }


        /**
         * Forwards the click with getAdapterPosition, so the adapter resolves the row's current
         * position at click time.
         */
        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                clickListener.onClick(view, getAdapterPosition());
            }
        }

        /**
         * Always returns true, so the long press is consumed even without a listener.
         */
        @Override
        public boolean onLongClick(View v) {
            if (longClickListener != null) {
                longClickListener.onLongClick(v, getAdapterPosition());
            }
            return true;
        }
    }

    /**
     * Holder for the question header; the constructor only binds its views, and bindDetails and
     * bindImages fill them.
     */
    public static class DetailsViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.ivUserAvatar)
        ImageView mIvUserAvatar;

        @InjectView(R.id.user_avatar_bottom_v_icon)
        ImageView mUserVIcon;

        @InjectView(R.id.tvUserName)
        TextView mTvUserName;

        @InjectView(R.id.tvCreateTime)
        TextView mTvCreateTime;

        @InjectView(R.id.tvAskTitle)
        TextView mTvAskTitle;

        @InjectView(R.id.tvAskContent)
        TextView mTvAskContent;

        @InjectView(R.id.viewLine)
        View mViewLine;

        @InjectView(R.id.ivDelAskItem)
        ImageView mIvDelAskItem;

        @InjectViews({R.id.status_image_first_row_view,
                R.id.status_image_second_row_view,
                R.id.status_image_thirdly_row_view})
        PercentRelativeLayout[] imageRows;

        @InjectView(R.id.ask_detail_image_only_iv)
        ImageView mOnlyImageIv;

        @InjectViews({R.id.status_image_first_row_first_rank_iv,
                R.id.status_image_first_row_second_rank_iv,
                R.id.status_image_first_row_thirdly_rank_iv,

                R.id.status_image_second_row_first_rank_iv,
                R.id.status_image_second_row_second_rank_iv,
                R.id.status_image_second_row_thirdly_rank_iv,

                R.id.status_image_thirdly_row_first_rank_iv,
                R.id.status_image_thirdly_row_second_rank_iv,
                R.id.status_image_thirdly_row_thirdly_rank_iv})
        ImageView[] imageViews;

        public DetailsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Where these callbacks take a comment index, -1 means the best answer; onClickDelete receives
     * an adapter position from the comment delete button and a data index from the reply delete
     * icons.
     */
    public interface OnCommentItemClickListener {
        /**
         * 点击头像名字
         *
         * @param userId
         */
        void onClickAvatar(int userId);

        /**
         * 点击更多按钮，view为点击的更多按钮view
         */
        void onClickMore(View view, Comment cmt, boolean isOnePost, int commentIndex, int position);

        /**
         * 点击查看更多回复
         *
         * @param cmt
         * @param commentIndex
         */
        void onClickMoreReplies(Comment cmt, int commentIndex);

        void onClickFailed(Comment comment, int commentDataIndex);

        /**
         * 点击删除自己的评论
         *
         * @param comment      评论信息
         * @param positionData 位置
         */
        void onClickDelete(Comment comment, int positionData);

        /**
         * 点击删除问题
         *
         * @param askId 问答Id
         */
        void onClickDelAskItem(int askId);
    }

    /**
     * Returns the object whose comment count this adapter adjusts.
     */
    public AskDetailsBean.ResultEntity getAskDetail() {
        return askEntity;
    }


    /**
     * While this is null, comment-row clicks are dropped.
     */
    public void setOnCommentItemClickListener(OnCommentItemClickListener listener) {
        this.commentClickListener = listener;
    }

    //回复删除不可以点击了~~
    public void setDeleteDisabled(boolean bool) {
        // Checked only in the tvCommentDelete branch of onClick(View, int); the reply delete icons
        // ignore it.
        this.deleteDisabled=bool;
    }

}
