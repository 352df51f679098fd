/*
 * Backs a RecyclerView that shows one top comment, then its replies, then an optional loading
 * footer. Adapter position 0 is the top comment, positions 1 to n map to replies[position - 1],
 * and when showFooter is set the last position is the footer. Each reply is drawn as one styled
 * line that ends in a time label from formatTime, and the current user's own replies also show a
 * progress, delete or error icon chosen by their send state. Delete taps come back through the
 * OnClickListener callback with an adapter position and go on to OnAskReplyCommentClickListener,
 * while removed replies collect in deletedComments.
 */
package com.jaldato.nihao.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.Comment;
import com.jaldato.nihao.model.listener.OnClickListener;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class AskMoreRepliesAdapter extends RecyclerView.Adapter implements View.OnClickListener, OnClickListener {

    /**
     * View types returned by getItemViewType; any value other than TYPE_COMMENT or
     * TYPE_MORE_REPLIES makes onCreateViewHolder inflate the footer.
     */
    private static final int TYPE_COMMENT = 1;
    private static final int TYPE_MORE_REPLIES = 2;
    private static final int TYPE_FOOTER = 3;


    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * 显示年
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd";
    private static final String SHORT_DATE_TIME_FORMAT = "MM-dd HH:mm";
    /**
     * 显示时分
     */
    private static final String TIME_FORMAT = "HH:mm";
    /**
     * Read through Utils.getStringById when the class is initialized; formatTime puts
     * STR_YESTERDAY before a clock time, appends STR_HOUR_AGO and STR_MIN_AGO after a count, and
     * returns STR_UNKNOWN when parsing fails.
     */
    private static final String STR_YESTERDAY = Utils.getStringById(R.string.status_yesterday);
    private static final String STR_HOUR_AGO = Utils.getStringById(R.string.status_hour_age);
    private static final String STR_MIN_AGO = Utils.getStringById(R.string.status_min_age);
    private static final String STR_JUST_NOW = Utils.getStringById(R.string.status_just_now);
    private static final String STR_UNKNOWN = Utils.getStringById(R.string.status_unknown);

    /**
     * Replies in display order; the reply at index i is shown at adapter position i + 1 because
     * position 0 holds topComment.
     */
    private final ArrayList<Comment> replies;
    /**
     * Replies removed with removeReply, handed back to the caller when the screen closes.
     */
    private final ArrayList<Comment> deletedComments = new ArrayList<>();
    private final Comment topComment;
    private final Context context;
    private final int avatarSize;
    private final RequestManager glide;
    private final LayoutInflater inflater;

    /**
     * 当前年的第几天
     */
    private final int currentDayOfYear;
    /**
     * Captured once in the constructor, so formatTime compares dates against the day the adapter
     * was created, while its minute and hour gaps use the live clock.
     */
    private final int currentYear;
    /**
     * formatTime overwrites this calendar's time on every call, so after the first formatted reply
     * it no longer holds the current moment.
     */
    private final Calendar calendar;
    /**
     * Filled from UserPreferences by addSendingComment; both are read again while either is still
     * null.
     */
    private String nickname;
    private String avatarUrl;
    /**
     * Created on the first addSendingComment call and reused for every later sending comment's
     * timestamp.
     */
    private SimpleDateFormat dateFormat;
    private boolean showFooter = false;
    /**
     * onClick(View, int) does nothing while this is null; onClick(View) calls it directly, so it
     * has to be set before the top comment's avatar can be tapped.
     */
    private OnAskReplyCommentClickListener listener;

    public AskMoreRepliesAdapter(Activity context, Comment topComment) {
        this.topComment = topComment;
        this.context = context;
        this.replies = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
        glide = Glide.with(context);
        avatarSize = context.getResources().getDimensionPixelSize(R.dimen.ask_user_avatar_size);
        // Setting the default zone changes it for the whole process, so every later Calendar and
        // SimpleDateFormat built without an explicit zone, including those in formatTime, works in
        // GMT+8.
        final TimeZone timeZone = TimeZone.getTimeZone("GMT+8");
        TimeZone.setDefault(timeZone);
        // Calendar.getInstance picks up the zone just set, so currentYear and currentDayOfYear are
        // GMT+8 values.
        calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        currentDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == TYPE_COMMENT) {
            final View view = inflater.inflate(R.layout.item_ask_comment, parent, false);
            viewHolder = new AskDetailsAdapter.CommentViewHolder(view, this);
            ((AskDetailsAdapter.CommentViewHolder) viewHolder).mIvCommentUserAvatar.setOnClickListener(this);
        } else if (viewType == TYPE_MORE_REPLIES) {
            final View view = inflater.inflate(R.layout.item_ask_reply_comment, parent, false);
            viewHolder = new MoreRepliesViewHolder(view, this);
        } else {
            // Also reached for any unknown type; this holder receives no binding in
            // onBindViewHolder.
            final View view = inflater.inflate(R.layout.item_list_footer_loading, parent, false);
            viewHolder = new LoadViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int itemViewType = getItemViewType(position);
        if (itemViewType == TYPE_COMMENT) {
            bindCommentViewHolder((AskDetailsAdapter.CommentViewHolder) holder);
        } else if (itemViewType == TYPE_MORE_REPLIES) {
            bindMoreRepliesViewHolder((MoreRepliesViewHolder) holder, position);
        }
    }

    /**
     * Fills the top row from topComment; the avatar is loaded as a bitmap sized to an avatarSize
     * square and center-cropped, with the default avatar shown while loading and on error.
     */
    private void bindCommentViewHolder(final AskDetailsAdapter.CommentViewHolder holder) {
        glide.load("http://www.app-server.example/" + topComment.getCi_header_img()).asBitmap().override(avatarSize, avatarSize).centerCrop().placeholder(R.mipmap.ic_default_male)
                .error(R.mipmap.ic_default_male)
                .into(holder.mIvCommentUserAvatar);
        // The author id stored as the tag is what onClick(View) casts back to Integer and passes
        // to onClickAvatar.
        holder.mIvCommentUserAvatar.setTag(topComment.getCmi_ci_id());
        holder.mTvCommentUserName.setText(topComment.getCi_nikename());
        holder.mTvCommentCreateTime.setText(topComment.getCmi_date());
        holder.mTvCommentContent.setText(topComment.getCmi_info());
        holder.viewLine.setVisibility(View.GONE);
        holder.line.setVisibility(View.VISIBLE);
        holder.ivCommentMore.setVisibility(View.GONE);

    }

    private void bindMoreRepliesViewHolder(MoreRepliesViewHolder holder, int position) {
        final Comment commentOfReply = replies.get(position - 1);
        // Builds "nickname : content\ttime" and styles it in parts. Example: nickname "Amy" and
        // content "Hi" give "Amy : Hi\t" plus the time; ':' sits at index 4 so startPoint is 5,
        // "Hi" starts at 6 so endPoint is 8, the secondary color covers " Hi", and indices 8 to
        // the end get the 10dp size and the hint color.
        String content = commentOfReply.getCi_nikename() + " : " + commentOfReply.getCmi_info();
        content += "\t" + formatTime(commentOfReply.getCmi_date());
        SpannableString text = new SpannableString(content);
        // startPoint follows the first ':' in the whole string, so a colon inside the nickname
        // moves the colored range into the name.
        int startPoint = content.indexOf(":") + 1;
        // indexOf finds the first occurrence, so content that also appears inside the nickname
        // ends the colored range early.
        int endPoint = content.indexOf(commentOfReply.getCmi_info()) + commentOfReply.getCmi_info().length();
        text.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textSecondary)), startPoint, endPoint, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new AbsoluteSizeSpan(10, true), endPoint, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.dis_hint_text)), endPoint, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.mTvAskReplyComment.setText(text);
        // Only the current user's replies show a state icon; addSendingComment starts them at 1
        // and updateSendState sets later values.
        if (commentOfReply.getCmi_ci_id() == UserPreferences.getCurrentUserId()) {
            // 1 shows the progress bar, 0 the delete icon and -1 the error icon; any other value
            // leaves the three views as the recycled holder last had them.
            switch (commentOfReply.getSendState()) {
                case -1:
                    holder.mPvSendLoading.setVisibility(View.GONE);
                    holder.mIvAskDelete.setVisibility(View.GONE);
                    holder.mIvSendError.setVisibility(View.VISIBLE);
                    break;
                case 0:
                    holder.mPvSendLoading.setVisibility(View.GONE);
                    holder.mIvSendError.setVisibility(View.GONE);
                    holder.mIvAskDelete.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    holder.mPvSendLoading.setVisibility(View.VISIBLE);
                    holder.mIvAskDelete.setVisibility(View.GONE);
                    holder.mIvSendError.setVisibility(View.GONE);
                    break;
            }

        } else {
            // Other users' replies hide all three, so a recycled holder keeps no icon from a
            // previous row.
            holder.mPvSendLoading.setVisibility(View.GONE);
            holder.mIvSendError.setVisibility(View.GONE);
            holder.mIvAskDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // One row for topComment when present, plus one per reply, plus the footer; e.g. 3 replies
        // with the footer shown gives 5.
        int itemCount = (topComment == null ? 0 : 1) + replies.size();
        return showFooter ? itemCount + 1 : itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 replies and the footer shown, position 0 is the comment, 1 to 3 are
        // replies and 4 is the footer.
        return position == 0
                ? TYPE_COMMENT
                : (showFooter && position == getItemCount() - 1 ? TYPE_FOOTER : TYPE_MORE_REPLIES);
    }

    @Override
    public void onClick(View v, int position) {
        if (listener != null) {
            switch (v.getId()) {
                case R.id.ivAskDelete:
                    listener.onClickDeleteReplyComment(replies.get(position - 1), position);
                    break;
            }
        }
    }

    public void addReplies(List<Comment> replies) {
        // Appends and redraws every row; the elements are added to replies and the passed list
        // itself is not kept.
        this.replies.addAll(replies);
        notifyDataSetChanged();
    }

    public void removeReply(int position) {
        // Takes an adapter position, so position 1 removes replies[0]; the removed reply is kept
        // in deletedComments.
        deletedComments.add(replies.remove(position - 1));
        notifyItemRemoved(position);
    }

    public void clear() {
        // Sends no notification, so the view stays stale until the caller notifies or calls
        // addReplies, which does.
        replies.clear();
    }

    public void setShowFooter(boolean isShow) {
        showFooter = isShow;
        if (showFooter) {
            // With the top comment at 0 the footer sits right after the last reply at
            // replies.size() + 1; e.g. 4 replies put it at position 5.
            notifyItemInserted(replies.size() + 1);
        } else {
            notifyItemRemoved(replies.size() + 1);
        }
    }

    /**
     * 添加发送中的评论
     *
     * @param content         评论内容
     * @param commentId       评论ID
     * @param replyToComments 被回复者的Id
     * @param nickNameToReply 被回复的昵称
     * @return 插入的位置
     */
    public int addSendingComment(String content, int commentId, int replyToComments, String nickNameToReply) {
        // Nickname and avatar come from UserPreferences on first use and stay cached for the
        // adapter's lifetime once both are non-null.
        if (nickname == null || avatarUrl == null) {
            final UserPreferences pref = new UserPreferences();
            nickname = pref.getNickName();
            avatarUrl = pref.getHeaderImg();
        }
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat(DATE_TIME_FORMAT);
        }
        // The placeholder reply is attributed to the current user and stamped with the current
        // time in DATE_TIME_FORMAT, so formatTime shows it as just now; sendState 1 makes its row
        // show the progress bar.
        final Comment comment = new Comment();
        comment.setCi_header_img(avatarUrl);
        comment.setCi_nikename(nickname);
        comment.setCmi_info(content);
        comment.setCmi_ci_id(UserPreferences.getCurrentUserId());
        comment.setCmi_date(dateFormat.format(new Date(System.currentTimeMillis())));
        comment.setCmi_source_type(2);
        comment.setCmi_source_id(commentId);
        comment.setCmi_source_ci_id(replyToComments);
        comment.setCmi_source_nikename(nickNameToReply);
        comment.setSendState(1);
        replies.add(comment);
        // The adapter position of the new reply is replies.size() because of the top row, while
        // the value returned is its index in replies, one less; e.g. with 3 replies it is inserted
        // at position 4 and 3 is returned.
        notifyItemInserted(replies.size());
        return replies.size() - 1;
    }

    /**
     * 更新位置position评论的发送状态，并将id设为commentId
     */
    public void updateSendState(int position, int commentId, int sendState) {
        // position is an index into replies, such as the value addSendingComment returned, not an
        // adapter position; index 3 is shown at adapter position 4.
        final Comment comment = replies.get(position);
        comment.setCmi_id(commentId);
        comment.setSendState(sendState);
        notifyDataSetChanged();
    }

    public boolean isShowFooter() {
        return showFooter;
    }

    @Override
    public void onClick(View v) {
        // Only the top comment's avatar is registered here; its tag is the author id set in
        // bindCommentViewHolder.
        if (v.getId() == R.id.ivCommentUserAvatar) {
            listener.onClickAvatar((Integer) v.getTag());
        }
    }

    /**
     * Parses creationTime as DATE_TIME_FORMAT in the default zone and returns the date alone for
     * future times or earlier years, MM-dd HH:mm for two or more days back, STR_YESTERDAY plus
     * HH:mm for the previous day, and otherwise hours ago, minutes ago from five minutes on, or
     * just now. Any exception, such as a null or malformed string, yields STR_UNKNOWN.
     */
    public String formatTime(String creationTime) {
        String text;

        try {
            final Date dateTime = new SimpleDateFormat(DATE_TIME_FORMAT).parse(creationTime);
            calendar.setTime(dateTime);
            final int comparingYear = calendar.get(Calendar.YEAR);
            final int comparingDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
            final int yearGap = currentYear - comparingYear;
            // Day gaps are only compared once yearGap >= 1 has been handled, so both days fall in
            // the same year.
            final int dayGap = currentDayOfYear - comparingDayOfYear;

            // 当前时间与评论时间相差的秒数
            long curTime = System.currentTimeMillis();
            // Example: created at 12:10 and now 14:30 on the same day gives deltaTime 8400
            // seconds, minuteGap 140 and hourGap 2, so the label is 2 followed by STR_HOUR_AGO;
            // integer division means 119 minutes still reads as 1 hour, and a 4 minute gap gives
            // STR_JUST_NOW.
            long deltaTime = (curTime - dateTime.getTime()) / 1000;
            final long minuteGap = deltaTime / 60;
            final long hourGap = minuteGap / 60;
            if (deltaTime < 0 || yearGap >= 1) {// 晚于当前时间或早于今年：显示年月日
                final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT);
                text = simpleDateFormat.format(dateTime);
            } else {
                // 结合日期判断
                if (dayGap >= 2) { // 两天及以前：显示月日时分
                    text = new SimpleDateFormat(SHORT_DATE_TIME_FORMAT).format(dateTime);
                } else if (dayGap == 1) {
                    final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(TIME_FORMAT);
                    text = STR_YESTERDAY + simpleDateFormat.format(dateTime);   // 昨天 15:50
                } else {                // 今天
                    if (minuteGap >= 60) {  // 超过一小时 1小时前
                        text = hourGap + STR_HOUR_AGO;
                    } else if (minuteGap >= 5) {     //超过五分钟 5分钟前
                        text = minuteGap + STR_MIN_AGO;
                    } else {//刚刚
                        text = STR_JUST_NOW;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            text = STR_UNKNOWN;
        }
        return text;
    }


    public void setOnAskReplyCommentClickListener(OnAskReplyCommentClickListener listener) {
        this.listener = listener;
    }

    public ArrayList<Comment> getReplies() {
        // Returns the live list, so changes made through it bypass adapter notifications.
        return replies;
    }

    public ArrayList<Comment> getDeletedComments() {
        // Returns the live list, which gains every reply removed by removeReply and is not cleared
        // anywhere in this adapter.
        return deletedComments;
    }

    /**
     * Forwards delete icon taps to the adapter with the row's current adapter position.
     */
    static class MoreRepliesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private OnClickListener listener;

        public MoreRepliesViewHolder(View itemView, OnClickListener listener) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            this.listener = listener;
            mIvAskDelete.setOnClickListener(this);
        }

        @InjectView(R.id.tvAskReplyComment)
        TextView mTvAskReplyComment;
        @InjectView(R.id.pvSendLoading)
        ProgressBar mPvSendLoading;
        @InjectView(R.id.ivAskDelete)
        ImageView mIvAskDelete;
        @InjectView(R.id.ivSendError)
        ImageView mIvSendError;


        @Override
        public void onClick(View v) {
            // getAdapterPosition is NO_POSITION while a row is being removed or before layout, and
            // such taps are dropped rather than indexing replies with -1.
            final int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION)
                listener.onClick(v, position);
        }
    }

    /**
     * onClickAvatar receives the top comment's author id; onClickDeleteReplyComment receives the
     * reply and its adapter position, ready for removeReply.
     */
    public interface OnAskReplyCommentClickListener {
        void onClickAvatar(int id);

        void onClickDeleteReplyComment(Comment comment, int position);
    }
}
