/*
 * Binds a chat conversation's messages from the chat SDK to list rows, using one of eight row
 * layouts chosen by message type (text, image, video, voice) and direction. The adapter reloads
 * its message list from the conversation in the handler's what=0 case, which the refresh methods
 * post, while what=1 and what=2 scroll the activity's list view. getView inflates a row, caches
 * its child views in a MessageViewHolder and hands it to a per-type binder, which loads avatars
 * and thumbnails through Glide, downloads missing files, and for sent image, voice and video
 * messages still in progress starts a 500 ms Timer, stored in pendingTimers, that polls the send
 * status. cancelPendingUpdates stops those timers and drops queued handler work. Clicks and long
 * clicks read the row position from view tags and are forwarded to an OnMessageClickListenr.
 */
package com.jaldato.nihao.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.FileMessageBody;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VideoMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.DateUtils;
import com.easemob.util.EMLog;
import com.easemob.util.TextFormater;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.MessageUserInfo;
import com.jaldato.nihao.http.LoadVideoImageTask;
import com.jaldato.nihao.ui.activity.ChatActivity;
import com.jaldato.nihao.ui.activity.ShowVideoActivity;
import com.jaldato.nihao.ui.utils.VoicePlayClickListener;
import com.jaldato.nihao.utils.BitmapHelper;
import com.jaldato.nihao.utils.ImageCache;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.utils.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.litepal.crud.DataSupport;

/**
 * 显示聊天记录的适配器
 */
public class ChatMessageAdapter extends BaseAdapter implements View.OnClickListener, View.OnLongClickListener {

    /**
     * View type ids returned by getItemViewType, one for each message kind and direction. They
     * must stay within 0..7 because getViewTypeCount reports 8, and the list recycles rows only
     * between views that share one of these ids.
     */
    private static final int TYPE_RECEIVED_TEXT = 0;
    private static final int TYPE_SENT_TEXT = 1;
    private static final int TYPE_SENT_IMAGE = 2;
    private static final int TYPE_RECEIVED_IMAGE = 3;
    private static final int TYPE_SENT_VIDEO = 4;
    private static final int TYPE_RECEIVED_VIDEO = 5;
    private static final int TYPE_SENT_VOICE = 6;
    private static final int TYPE_RECEIVED_VOICE = 7;

    private static final int MODE_NONE = 0;
    private static final int MODE_SELF = 1;
    private static final int MODE_OTHER = 2;
    // 发送给(或接收)的用户名
    private String chatUsername;
    /**
     * Looked up once by chatUsername in the constructor; syncMessages copies its full message list
     * into messages on each reload.
     */
    final EMConversation conversation;

    /**
     * One Glide request manager tied to the activity serves both avatar and picture loads;
     * avatarSize is the pixel size that every avatar load is overridden to in both dimensions.
     */
    private final RequestManager requestManager;
    private final int avatarSize;

    // 接收者 的头像
    private String receiverHeaderImg;
    // 发送者 的头像
    private String senderHeaderImg;

    /**
     * May be null; onClick and onLongClick both check it before forwarding.
     */
    private OnMessageClickListenr messageClickListener;

    /**
     * Formats shown timestamps as year-month-day hour:minute using the default locale; it is used
     * only by showMessageTime.
     */
    private final SimpleDateFormat timeFormat;
    /**
     * Compared with ChatActivity.CHAT_TYPE_SINGLE in getAvatarUrl to choose how the avatar of a
     * received message is looked up.
     */
    private final int chatType;

    // 正在发送的消息的状态轮询定时器，以消息ID为键
    private final Map<String, Timer> pendingTimers = new Hashtable<>();
    private LayoutInflater inflater;
    /**
     * Host activity, used for UI-thread callbacks, string resources and toasts. Scrolling and
     * voice highlighting also cast it to ChatActivity; the scroll cases check instanceof first.
     */
    Activity activity;

    /**
     * Snapshot of the conversation's messages. It is null until the first what=0 reload runs, so
     * until then getCount is 0 and getMessage returns null.
     */
    List<EMMessage> messages = null;

    /**
     * Runs reloads and scrolls on the thread that created the adapter: what=0 reloads, what=1
     * selects the last row, and what=2 selects the row in arg1. Messages are processed in the
     * order they are sent, so a scroll posted after a reload sees the reloaded list.
     */
    Handler handler = new Handler() {
        // Replaces messages with the conversation's full list, calls getMessage on the
        // conversation for each index, then notifies the list so that every visible row is rebound
        // through getView.
        private void syncMessages() {
            messages = conversation.getAllMessages();
            for (int i = 0; i < messages.size(); i++) {
                conversation.getMessage(i);
            }
            notifyDataSetChanged();
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    syncMessages();break;
                case 1:
                    if (activity instanceof ChatActivity) {
                        ListView chatListView = ((ChatActivity) activity).getChatListView();
                        // The size check avoids selecting row -1 on an empty conversation; with 5
                        // messages the selection goes to row 4.
                        if (messages.size() > 0) {
                            chatListView.setSelection(messages.size() - 1);
                        }
                    }
                    break;
                case 2:
                    // arg1 carries the target row that refreshAndScrollTo put in the message.
                    int position = message.arg1;
                    if (activity instanceof ChatActivity) {
                        ListView listView = ((ChatActivity) activity).getChatListView();
                        listView.setSelection(position);
                    }
                    break;
                default:
                    break;
            }
        }
    };

	/**
     * 构造Adapter
	 */
    public ChatMessageAdapter(Activity activity, String chatUsername, int chatType) {
        // The conversation is fetched here, but messages stays null, so the list shows nothing
        // until refreshMessages or one of the refreshAndScroll methods has run.
        requestManager = Glide.with(activity);
        avatarSize = activity.getResources().getDimensionPixelSize(R.dimen.chat_user_avatar_size);
        this.chatUsername = chatUsername;
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.conversation = EMChatManager.getInstance().getConversation(chatUsername);
        this.chatType = chatType;
        this.timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EMMessage message = getMessage(position);
        MessageViewHolder holder;
        // A row is inflated only when the list offers no recycled view. For the ids 0..7 the list
        // hands back only views of the same type, so a recycled holder has the same layout fields
        // its binder used before.
        if (convertView == null) {
            MyLog.e("getView", "convertView is null");
            convertView = createItemView(message, position);
            holder = new MessageViewHolder(convertView);
            holder.setPosition(position);
            // Each layout contains only some of these ids, so findViewById can leave holder fields
            // null. Listeners are wired once for each inflated row, and the position tags set by
            // the binders tell the shared handlers which message was touched.
            if (holder.pictureContent != null) {
                holder.pictureContent.setOnClickListener(this);
                holder.pictureContent.setOnLongClickListener(this);
            }
            if (holder.messageContent != null) {
                holder.messageContent.setOnLongClickListener(this);
            }
            if (holder.avatar != null) {
                holder.avatar.setOnClickListener(this);
            }
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }
        // The resend icon's tag is refreshed on every bind, including recycled rows, so onClick
        // reports the position the row currently shows.
        if (holder.sendError != null) {
            holder.sendError.setTag(position);
            holder.sendError.setOnClickListener(this);
        }

        // 按照不同类型的消息进行处理
        int itemType = getItemViewType(position);
                // Dispatches on the same type that chose the layout in createItemView. A -1 type
                // (a null message or any other message type) matches no case, and the row is
                // returned without being bound.
                switch (itemType) {
                    case TYPE_RECEIVED_TEXT:
                    case TYPE_SENT_TEXT:
                        handleTextMessage(holder, message, position);
                        break;
                    case TYPE_SENT_IMAGE:
                    case TYPE_RECEIVED_IMAGE:
                        handleImageMessage(holder, message, position);
                        break;
                    case TYPE_SENT_VIDEO:
                    case TYPE_RECEIVED_VIDEO:
                        handleVideoMessage(holder, message, position);
                        break;
                    case TYPE_SENT_VOICE:
                    case TYPE_RECEIVED_VOICE:
                        handleVoiceMessage(holder, message, position);
                        break;
                }

        return convertView;
    }

    // 创建ItemView
    private View createItemView(EMMessage message, int position) {
        // Picks the layout from message type and direction so that it matches the id given by
        // getItemViewType; any type other than image, video or voice gets a text layout. Inflating
        // with a null parent leaves the root's layout params from the XML unapplied.
        View inflate;

        switch (message.getType()) {
            case IMAGE:
                inflate = message.direct == EMMessage.Direct.RECEIVE ?
                        inflater.inflate(R.layout.item_received_picture_msg, null) : inflater.inflate(R.layout.item_sent_picture_msg, null);
                break;
            case VIDEO:
                inflate =  message.direct == EMMessage.Direct.RECEIVE ?
                        inflater.inflate(R.layout.item_received_video_msg, null) : inflater.inflate(R.layout.item_sent_video_msg, null);
                break;
            case VOICE:
                inflate =  message.direct == EMMessage.Direct.RECEIVE ?
                        inflater.inflate(R.layout.item_received_voice_msg, null) : inflater.inflate(R.layout.item_sent_voice_msg, null);
                break;
            default:
                inflate =  message.direct == EMMessage.Direct.RECEIVE ?
                        inflater.inflate(R.layout.item_received_text_msg, null) : inflater.inflate(R.layout.item_sent_text_msg, null);
                break;
        }

        return inflate;
    }

    /**
     * Must equal the number of TYPE_ constants above.
     */
    @Override
    public int getViewTypeCount() {
        // 类型数量为8种
        return 8;
    }

    // 处理文字类型的消息
    private void handleTextMessage(MessageViewHolder holder, EMMessage message, int position) {
        // Only logs the holder's creation position and its views; the binding starts below.
        MyLog.e("handleText", "holder tag is " + holder.getPosition());
        MyLog.e("handleText", "tvMsgContent is  " + holder.messageContent);
        MyLog.e("handleText", "ivMessagePicture is  " + holder.pictureContent);
        // Position tags let onClick and onLongClick resolve the message for the avatar and the
        // text bubble.
        holder.avatar.setTag(position);
        holder.messageContent.setTag(position);
        loadAvatar(holder.avatar, message);
        showMessageTime(holder.sendTime, position, message.getMsgTime());
        TextMessageBody txtBody = (TextMessageBody) message.getBody();
        holder.messageContent.setText(txtBody.getMessage());

        // Only sent rows show send status. Any status other than SUCCESS, FAIL or INPROGRESS makes
        // this bind call sendMessageWithRefresh, which hands the message to the SDK, so binding an
        // outgoing text in that state is what sends it.
        if (holder.sendLoading != null && message.direct == EMMessage.Direct.SEND) {
            switch (message.status) {
                case SUCCESS: // 发送成功
                    holder.sendLoading.setVisibility(View.GONE);
                    holder.sendError.setVisibility(View.GONE);
                    break;
                case FAIL: // 发送失败
                    holder.sendLoading.setVisibility(View.GONE);
                    holder.sendError.setVisibility(View.VISIBLE);
                    break;
                case INPROGRESS: // 发送中
                    holder.sendLoading.setVisibility(View.VISIBLE);
                    holder.sendError.setVisibility(View.GONE);
                    break;
                default:
                    sendMessageWithRefresh(message, holder);
                    break;
            }
        }
        // Binding the last row queues a what=1 scroll, which keeps the newest message in view
        // whenever that row is rebound.
        if (position == getCount() - 1) {
            scrollToBottom();
        }
    }

    // 处理图片类型的消息
    private void handleImageMessage(MessageViewHolder holder, final EMMessage message, final int position) {
        MyLog.e("handleImage", "holder tag is " + holder.getPosition());
        MyLog.e("handleImage", "tvMsgContent is  " + holder.messageContent);
        MyLog.e("handleImage", "ivMessagePicture is  " + holder.pictureContent);
        if (holder == null) {
            MyLog.e("handleImage", "holder is null");
        }
        if (holder.pictureContent == null || holder.avatar == null) {
            MyLog.e("handleImage", "ivMessagePicture is null");
        }
        // Position tags on the avatar and picture let onClick find the message; downloadImage's
        // callback also compares the picture tag with its own position before it loads the image.
        holder.avatar.setTag(position);
        holder.pictureContent.setTag(position);
        loadAvatar(holder.avatar, message);
        showMessageTime(holder.sendTime, position, message.getMsgTime());

            // 处理接收到的图片消息
            if (message.direct == EMMessage.Direct.RECEIVE) {
                ImageMessageBody imgBody = (ImageMessageBody) message.getBody();
                // 接收到的有缩略图的图片
                if (imgBody.getLocalUrl() != null) {
                    String remoteImgUrl = imgBody.getRemoteUrl();
                    String localImgPath = Utils.getImageFilePath(remoteImgUrl);
                    File f = new File(localImgPath);

                    // A message still being received, or a missing local file, starts a download
                    // and returns early; the download callback then loads the thumbnail instead of
                    // this bind.
                    if (message.status == EMMessage.Status.INPROGRESS || f.exists() == false) {
                        downloadImage(remoteImgUrl, localImgPath, imgBody.getSecret(), holder, position);
                        return;
                    }
                    loadImageThumbnail(localImgPath, holder, position);
                }
            } else {
                // 发送的图片
                // 先加载本地图片
                String localImgPath = ((ImageMessageBody) message.getBody()).getLocalUrl();
                // The sender's own file is shown only when its path is set and the file still
                // exists on disk.
                if (localImgPath != null && new File(localImgPath).exists()) {
                    loadImageThumbnail(localImgPath, holder, position);
                }

                // 然后进行是否发送成功的提示
                switch (message.status) {
                    case SUCCESS: // 发送成功
                        holder.sendLoading.setVisibility(View.GONE);
                        holder.sendError.setVisibility(View.GONE);
                        break;
                    case FAIL: // 发送失败
                        // 展示发送失败图标
                        holder.sendLoading.setVisibility(View.GONE);
                        holder.sendError.setVisibility(View.VISIBLE);
                        break;
                    case INPROGRESS: // 发送中
                        // 显示等待加载
                        holder.sendLoading.setVisibility(View.VISIBLE);
                        holder.sendError.setVisibility(View.GONE);

                        // 根据状态重新调整界面显示
                        if (!pendingTimers.containsKey(message.getMsgId())) {
                            // pendingTimers is keyed by message ID and its entries are never
                            // removed here. So however often a row is rebound, each message gets
                            // at most one polling timer until cancelPendingUpdates clears them.
                            final Timer timer = new Timer();
                            // The timer thread only posts to the UI thread, where the views are
                            // changed. It fires at once and then every 500 ms, and it cancels
                            // itself when the status becomes SUCCESS or FAIL, so a send that
                            // finishes after 3 seconds is checked about 7 times.
                            timer.schedule(new TimerTask() {

                                @Override
                                public void run() {
                                    activity.runOnUiThread(new Runnable() {

                                        public void run() {
                                            holder.sendLoading.setVisibility(View.VISIBLE);
                                            if (message.status == EMMessage.Status.SUCCESS) {
                                                // 发送成功
                                                holder.sendLoading.setVisibility(View.GONE);
                                                timer.cancel();
                                            } else if (message.status == EMMessage.Status.FAIL) {
                                                // 发送失败
                                                holder.sendLoading.setVisibility(View.GONE);
                                                holder.sendError.setVisibility(View.VISIBLE);
                                                timer.cancel();
                                            }
                                        }
                                    });
                                }
                            }, 0, 500);
                            pendingTimers.put(message.getMsgId(), timer);
                        }

                        break;
                    default:
                        // Any status other than the three above sends the message again through
                        // resendMessage.
                        resendMessage(message, holder);
                        break;
                }
            }
    }

    // 处理音频消息
    private void handleVoiceMessage(MessageViewHolder holder, EMMessage message, int position) {
        // A new VoicePlayClickListener is attached on every bind, so a tap plays the message the
        // row currently shows; long clicks go to this adapter like the other content views.
        holder.avatar.setTag(position);
        holder.voiceContainer.setTag(position);
        // 设置点击监听
        holder.voiceContainer.setOnClickListener(
                new VoicePlayClickListener(message,
                        holder.voiceIcon,
                        holder.voiceReadStatus,
                        this, activity, chatUsername));

        holder.voiceContainer.setOnLongClickListener(this);
        loadAvatar(holder.avatar, message);
        showMessageTime(holder.sendTime, position, message.getMsgTime());
        VoiceMessageBody voiceBody = (VoiceMessageBody) message.getBody();
        // A positive length is shown with a double-quote suffix, for example 12 shows as 12".
        // Otherwise the label is INVISIBLE rather than GONE, so the layout keeps its space.
        if (voiceBody.getLength() > 0) {
            holder.voiceLength.setText(voiceBody.getLength() + "\"");
            holder.voiceLength.setVisibility(View.VISIBLE);
        } else {
            holder.voiceLength.setVisibility(View.INVISIBLE);
        }
        // The animated icon is used only when the host ChatActivity's groupId equals this
        // message's id and VoicePlayClickListener reports that playback is running; otherwise the
        // static icon for the direction is set.
        if (((ChatActivity) activity).groupId != null && ((ChatActivity) activity).groupId.equals(message.getMsgId()) && VoicePlayClickListener.isPlaying) {
            if (message.direct == EMMessage.Direct.RECEIVE) {
                holder.voiceIcon.setImageResource(R.drawable.voice_from_icon);
            } else {
                holder.voiceIcon.setImageResource(R.drawable.voice_to_icon);
            }
            // The cast relies on the drawable resource set just above being an animation list.
            AnimationDrawable voiceAnimation = (AnimationDrawable) holder.voiceIcon.getDrawable();
            voiceAnimation.start();
        } else {
            if (message.direct == EMMessage.Direct.RECEIVE) {
                holder.voiceIcon.setImageResource(R.drawable.chatfrom_voice_playing);
            } else {
                holder.voiceIcon.setImageResource(R.drawable.chatto_voice_playing);
            }
        }

        // Received voice rows show the unread marker until the SDK reports the message as
        // listened.
        if (message.direct == EMMessage.Direct.RECEIVE) {
            if (message.isListened()) {
                // 隐藏语音消息未听标志
                holder.voiceReadStatus.setVisibility(View.INVISIBLE);
            } else {
                holder.voiceReadStatus.setVisibility(View.VISIBLE);
            }
            EMLog.d("TAG", "it is receive msg");

            // 如果是正在接收
            if (message.status == EMMessage.Status.INPROGRESS) {
                // While a received voice file is still downloading the loader is shown, and a
                // download callback hides it. On success, notifyDataSetChanged rebinds the row so
                // it reflects the finished message.
                holder.sendLoading.setVisibility(View.VISIBLE);
                ((FileMessageBody) message.getBody()).setDownloadCallback(new EMCallBack() {

                    @Override
                    public void onSuccess() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                holder.sendLoading.setVisibility(View.INVISIBLE);
                                notifyDataSetChanged();
                            }
                        });

                    }

                    @Override
                    public void onError(int error, String msg) {
                        activity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                holder.sendLoading.setVisibility(View.INVISIBLE);
                            }
                        });

                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }
                });
            } else {
                holder.sendLoading.setVisibility(View.INVISIBLE);
            }

            // Received voice rows stop here; the send-status switch below applies only to outgoing
            // messages.
            return;
        }

        // 发送的消息
        // 根据状态再次进行界面的显示
        switch (message.status) {
            case SUCCESS: // 发送成功
                holder.sendLoading.setVisibility(View.GONE);
                holder.sendError.setVisibility(View.GONE);
                break;
            case FAIL: // 发送失败
                holder.sendLoading.setVisibility(View.GONE);
                holder.sendError.setVisibility(View.VISIBLE);
                break;
            case INPROGRESS: // 发送中
                holder.sendLoading.setVisibility(View.VISIBLE);
                holder.sendError.setVisibility(View.GONE);

                // 根据状态重新调整界面显示
                if (!pendingTimers.containsKey(message.getMsgId())) {
                    // Same polling as for sent images: keyed by message id, it checks every 500 ms
                    // and cancels itself on SUCCESS or FAIL.
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {

                        @Override
                        public void run() {
                            activity.runOnUiThread(new Runnable() {

                                public void run() {
                                    holder.sendLoading.setVisibility(View.VISIBLE);
                                    if (message.status == EMMessage.Status.SUCCESS) {
                                        // 发送成功
                                        holder.sendLoading.setVisibility(View.GONE);
                                        timer.cancel();
                                    } else if (message.status == EMMessage.Status.FAIL) {
                                        // 发送失败
                                        holder.sendLoading.setVisibility(View.GONE);
                                        holder.sendError.setVisibility(View.VISIBLE);
                                        timer.cancel();
                                    }
                                }
                            });
                        }
                    }, 0, 500);
                    pendingTimers.put(message.getMsgId(), timer);
                }
                break;
            default:
                resendMessage(message, holder);
                break;
        }
    }

    // 视频消息
    private void handleVideoMessage(MessageViewHolder holder, EMMessage message, int position) {
        // Shows the thumbnail, the duration and a size: the body's video file length for received
        // videos, and the local file's length for sent ones.
        VideoMessageBody videoBody = (VideoMessageBody) message.getBody();

        holder.pictureContent.setTag(position);
        holder.avatar.setTag(position);
        loadAvatar(holder.avatar, message);
        showMessageTime(holder.sendTime, position, message.getMsgTime());

        // 获取缩略图
        String localThumb = videoBody.getLocalThumb();

        // Without a local thumbnail path, nothing is loaded into the picture view by this branch.
        if (localThumb != null) {
            loadVideoThumbnail(localThumb, holder.pictureContent, videoBody.getThumbnailUrl(), message);
        }
        // Only a positive length is formatted through DateUtils.toTimeBySecond into lengthText.
        if (videoBody.getLength() > 0) {
            String length = DateUtils.toTimeBySecond(videoBody.getLength());
            holder.lengthText.setText(length);
        }

        holder.statusButton.setImageResource(R.mipmap.img_video_download_btn);

        if (message.direct == EMMessage.Direct.RECEIVE) {
            if (videoBody.getVideoFileLength() > 0) {
                String size = TextFormater.getDataSize(videoBody.getVideoFileLength());
                holder.sizeText.setText(size);
            }
        } else {
            // show video file size if the video exists
            if (videoBody.getLocalUrl() != null && new File(videoBody.getLocalUrl()).exists()) {
                String size = TextFormater.getDataSize(new File(videoBody.getLocalUrl()).length());
                holder.sizeText.setText(size);
            }

        }

        // For received videos, the loading placeholder set here replaces whatever the earlier call
        // put in the view. The thumbnail is then either downloaded, while the message is still in
        // progress, or loaded again from the local path.
        if (message.direct == EMMessage.Direct.RECEIVE) {
            if (message.status == EMMessage.Status.INPROGRESS) {
                holder.pictureContent.setImageResource(R.mipmap.img_picture_loading_rectangle);
                if (localThumb != null) {
                    // downloadImage is reused for the thumbnail. Its success callback loads the
                    // image only for holders without a statusContainer, and failure shows the
                    // failed-image placeholder.
                    downloadImage(videoBody.getThumbnailUrl(), localThumb, videoBody.getThumbnailSecret(), holder, position);
                }
            } else {
                holder.pictureContent.setImageResource(R.mipmap.img_picture_loading_rectangle);
                if (localThumb != null) {
                    loadVideoThumbnail(localThumb, holder.pictureContent, videoBody.getThumbnailUrl(), message);
                }
            }

            return;
        }

        // until here, deal with send video msg
        holder.sendLoading.setTag(position);
        switch (message.status) {
            case SUCCESS: // 发送成功
                holder.sendLoading.setVisibility(View.GONE);
                holder.sendError.setVisibility(View.GONE);
                holder.percentage.setVisibility(View.GONE);
                break;
            case FAIL: // 发送失败
                holder.sendLoading.setVisibility(View.GONE);
                holder.percentage.setVisibility(View.GONE);
                holder.sendError.setVisibility(View.VISIBLE);
                break;
            case INPROGRESS: // 发送中，并且处于等待状态
                // This case sets no views itself; the poller's first tick at delay 0 shows the
                // loader and message.progress as a percentage, for example progress 42 shows 42%.
                // On failure it also raises a toast built from two string resources before
                // cancelling.
                if (!pendingTimers.containsKey(message.getMsgId())) {
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {

                        @Override
                        public void run() {
                            activity.runOnUiThread(new Runnable() {

                                public void run() {
                                    holder.sendLoading.setVisibility(View.VISIBLE);
                                    holder.percentage.setVisibility(View.VISIBLE);
                                    holder.percentage.setText(message.progress + "%");
                                    if (message.status == EMMessage.Status.SUCCESS) {
                                        holder.sendLoading.setVisibility(View.GONE);
                                        holder.percentage.setVisibility(View.GONE);
                                        timer.cancel();
                                    } else if (message.status == EMMessage.Status.FAIL) {
                                        holder.sendLoading.setVisibility(View.GONE);
                                        holder.percentage.setVisibility(View.GONE);
                                        holder.sendError.setVisibility(View.VISIBLE);
                                        Toast.makeText(activity, activity.getString(R.string.send_fail) + activity.getString(R.string.connect_failuer_toast), Toast.LENGTH_SHORT).show();
                                        timer.cancel();
                                    }
                                }
                            });
                        }
                    }, 0, 500);
                    pendingTimers.put(message.getMsgId(), timer);
                }

                break;
            default:
                // Any other status sends the video again through resendMessage.
                resendMessage(message, holder);
                break;
        }

    }

    // 重新发送消息
    private void resendMessage(EMMessage message, MessageViewHolder holder) {
        // Hides the error icon, shows the loader and sends through the SDK. The callbacks switch
        // the loader off on the UI thread and, on error, show the error icon again; the status
        // switches show the final state on the next bind.
        try {
            message.getTo();
            holder.sendError.setVisibility(View.GONE);
            holder.sendLoading.setVisibility(View.VISIBLE);

            long begin = System.currentTimeMillis();

            EMCallBack cb = new EMCallBack() {

                @Override
                public void onSuccess() {
                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            holder.sendLoading.setVisibility(View.GONE);
                        }
                    });
                }

                @Override
                public void onError(int code, String error) {
                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            holder.sendLoading.setVisibility(View.GONE);
                            holder.sendError.setVisibility(View.VISIBLE);
                        }
                    });
                }

                @Override
                public void onProgress(int progress, String status) {
                }
            };

            EMChatManager.getInstance().sendMessage(message, cb);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 下载图片
    private void downloadImage(String remoteDir, String localDir, String secret, final MessageViewHolder holder, final int position) {

        // When present, the secret goes into a share-secret header map for the SDK download; a
        // null or empty secret sends no headers.
        Map<String, String> maps = new HashMap<>();
        if (!TextUtils.isEmpty(secret)) {
            maps.put("share-secret", secret);
        }

        // The loader and placeholder are shown at once. Success replaces them through
        // loadImageThumbnail, which hides the loader, and failure shows the failed-image
        // placeholder.
        holder.sendLoading.setVisibility(View.VISIBLE);
        holder.pictureContent.setImageResource(R.mipmap.img_picture_loading_rectangle);

        MyLog.e("morrow", "showDownloadImageProgress position:" + position);

        EMCallBack callback = new EMCallBack() {

            @Override
            public void onSuccess() {

                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // 没有状态按钮容器（图片消息）时加载缩略图
                        if (holder.statusContainer == null && Integer.valueOf(position).equals(holder.pictureContent.getTag())) {
                            loadImageThumbnail(localDir, holder, position);
                        }
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int error, String msg) {
                // A partial file is deleted so that a later bind, which checks whether the file
                // exists for received images, starts a new download instead of showing a broken
                // file.
                File f = new File(localDir);
                if (f.exists() && f.isFile())
                    f.delete();
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // 显示图片下载失败
                        holder.sendLoading.setVisibility(View.GONE);
                        holder.pictureContent.setImageResource(R.mipmap.img_picture_load_failed_rectangle);
                    }
                });
            }
        };

        // remoteDir is the URL to fetch and localDir is the file path to write; the callback above
        // reports the result.
        EMChatManager.getInstance().downloadFile(
                remoteDir,
                localDir,
                maps,
                callback);

    }

    // 加载图片的缩略图
    private void loadImageThumbnail(String imagePath, final MessageViewHolder holder, final int position) {
        // Hides the loader, computes a decode size from the file and a bound of 104 dp in each
        // direction, and has Glide center-crop the file into the picture view at that size.
        holder.sendLoading.setVisibility(View.GONE);
        int[] thumbnailImageSize = BitmapHelper.getSampledImageSize(imagePath, Utils.dpToPx(104), Utils.dpToPx(104));
        requestManager.load(imagePath)
                .asBitmap()
                .override(thumbnailImageSize[0], thumbnailImageSize[1])
                .centerCrop()
                .listener(new RequestListener<String, Bitmap>() {
                    @Override
                    public boolean onException(Exception e, String model,
                                     Target<Bitmap> target,
                                     boolean isFirstResource) {
                        // Returning false lets Glide handle the failure in its usual way.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, String model,
                                     Target<Bitmap> target, boolean isFromMemoryCache,
                                     boolean isFirstResource) {
                        // When the bitmap for the last row arrives, a scroll to the bottom is
                        // queued 100 ms later so that the newly filled row is brought into view.
                        // Returning false lets Glide still set the bitmap on the view itself.
                        if (position == messages.size() - 1) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollToBottom();
                                }
                            }, 100L);
                        }
                        return false;
                    }
                })
                .into(holder.pictureContent);
    }

    // show the video thumbnail image in history list
    private void loadVideoThumbnail(String thumbnailPath, ImageView imageView, String remoteDir, EMMessage message) {
        // Uses the bitmap from ImageCache when present and makes the view open ShowVideoActivity
        // with the local path, secret and remote URL. Otherwise LoadVideoImageTask is started with
        // the path, URL, view, activity, message and this adapter.
        Bitmap bitmap = ImageCache.getInstance().getBitmap(thumbnailPath);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            imageView.setClickable(true);
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    final VideoMessageBody videoBody = (VideoMessageBody) message.getBody();
                    EMLog.d("msg", "video view is on click");
                    Intent intent = new Intent(activity, ShowVideoActivity.class);
                    intent.putExtra("localpath", videoBody.getLocalUrl());
                    intent.putExtra("secret", videoBody.getSecret());
                    intent.putExtra("remotepath", videoBody.getRemoteUrl());
                    // A read ack is sent only for received messages that are not yet acked and are
                    // not group or chat-room messages. isAcked is set before the call so later
                    // taps skip it; a failed ack is printed, and the video still opens.
                    if (message != null && message.direct == EMMessage.Direct.RECEIVE && !message.isAcked && message.getChatType() != EMMessage.ChatType.GroupChat && message.getChatType() != EMMessage.ChatType.ChatRoom) {
                        message.isAcked = true;
                        try {
                            EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    activity.startActivity(intent);

                }
            });

        } else {
            new LoadVideoImageTask().execute(thumbnailPath, remoteDir, imageView, activity, message, this);
        }

    }

    @Override
    public int getCount() {
        // Zero before the first reload, while messages is still null.
        return messages == null ? 0 : messages.size();
    }

    public EMMessage getMessage(int position) {
        // Returns null for positions at or past the list size and before the first reload.
        return (messages != null && position < messages.size()) ? messages.get(position) : null;
    }

    @Override
    public Object getItem(int position) {
        return getMessage(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are positions, so a message's id changes when earlier messages are inserted.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // -1 is returned for a null message and for message types other than text, image, video
        // and voice.
        int viewType = -1;
        EMMessage message = getMessage(position);

        if (message != null) {
            if (message.getType() == EMMessage.Type.TXT) {
                viewType = message.direct == EMMessage.Direct.RECEIVE ?
                        TYPE_RECEIVED_TEXT : TYPE_SENT_TEXT;
            } else if (message.getType() == EMMessage.Type.IMAGE) {
                viewType = message.direct == EMMessage.Direct.RECEIVE ?
                        TYPE_RECEIVED_IMAGE : TYPE_SENT_IMAGE;
            } else if (message.getType() == EMMessage.Type.VIDEO) {
                viewType = message.direct == EMMessage.Direct.RECEIVE ?
                        TYPE_RECEIVED_VIDEO : TYPE_SENT_VIDEO;
            } else if (message.getType() == EMMessage.Type.VOICE) {
                viewType = message.direct == EMMessage.Direct.RECEIVE ?
                        TYPE_RECEIVED_VOICE : TYPE_SENT_VOICE;
            }
        }

        return viewType;
    }

    /**
     * Received one-to-one messages look the sender up in the local MessageUserInfo table and cache
     * the header path in receiverHeaderImg, falling back to the last cached value when no row is
     * found. Other chat types use the table row or else headerImage from the em_apns_ext JSON
     * attribute, and errors leave the empty string. Sent messages use senderHeaderImg.
     */
    private String getAvatarUrl(EMMessage message) {
        String url = "";
        // 如果消息方向为接收
        if (message.direct == EMMessage.Direct.RECEIVE) {
            // 聊天类型为1时，头像为接收者的头像
            if (chatType == ChatActivity.CHAT_TYPE_SINGLE) {
                // This runs a database query on every bind, because getView binds the avatar each
                // time.
                List<MessageUserInfo> info = DataSupport.where("ci_username = ?", message.getFrom()).find(MessageUserInfo.class);
                if (info != null && info.size() > 0) {
                    this.receiverHeaderImg = info.get(0).getCi_header_img();
                }
                url = receiverHeaderImg;
            } else {
                // 先从本地UserInfo表找寻数据，如果没有，则再从消息的属性中寻找
                List<MessageUserInfo> info = DataSupport.where("ci_username = ?", message.getFrom()).find(MessageUserInfo.class);
                if (info != null && info.size() > 0) {
                    url = info.get(0).getCi_header_img();
                } else {
                    try {
                        url = message.getJSONObjectAttribute("em_apns_ext").getString("headerImage");
                    } catch (EaseMobException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // 如果是发送消息，那么头像为本机用户的头像
            url = senderHeaderImg;
        }

        return url;
    }


    private void loadAvatar(ImageView view, EMMessage message) {
        String url = getAvatarUrl(message);
        // The path from getAvatarUrl is appended to a fixed base URL. The default male icon serves
        // as both the placeholder while loading and the error image.
        requestManager.load("http://www.chat-server.example/" + url)
                .asBitmap()
                .override(avatarSize, avatarSize)
                .error(R.mipmap.ic_default_male)
                .placeholder(R.mipmap.ic_default_male)
                .fitCenter()
                .into(view);
    }

    /**
     * 显示消息时间，与上一条消息时间相近时隐藏
     */
    private void showMessageTime(TextView timeTextView, int position, long currentTimeStamp) {
        // Row 0 always shows its time. A later row hides it when DateUtils.isCloseEnough reports
        // that this message and the previous one are close in time, so a run of quick messages
        // shares a single header.
        if (position == 0) {
            String time = timeFormat.format(new Date(currentTimeStamp));
            timeTextView.setText(time);
            timeTextView.setVisibility(View.VISIBLE);
        } else {
            EMMessage prevMessage = getMessage(position - 1);
            if (timeTextView != null && DateUtils.isCloseEnough(currentTimeStamp, prevMessage.getMsgTime())) {
                timeTextView.setVisibility(View.GONE);
            } else {
                String time = timeFormat.format(new Date(currentTimeStamp));
                timeTextView.setText(time);
                timeTextView.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Caches a row's child views so recycled rows skip findViewById. A field stays null when the
     * inflated layout has no view with that id.
     */
    public static class MessageViewHolder {
        /**
         * Set once when the row is created in getView and read only for logging, so it is not
         * updated when the row is recycled.
         */
        int position;

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        // 头像
        ImageView avatar;
        // 发送的内容
        TextView messageContent;
        // 发送的时间
        TextView sendTime;
        // 发送状态
        ProgressBar sendLoading;
        // 发送错误
        ImageView sendError;

        // 语音消息的容器
        FrameLayout voiceContainer;
        // 图片内容
        ImageView pictureContent;
        // 发送的百分比
        TextView percentage;
        ImageView statusButton;
        TextView userId;
        TextView sizeText;
        TextView lengthText;
        // 发送的语音的长度
        TextView voiceLength;
        // 发送的语音的内容
        ImageView voiceIcon;
        // 语音已读未读的标识
        ImageView voiceReadStatus;

        LinearLayout statusContainer;
        TextView titleText;
        TextView subtitleText;

        /**
         * Looks up every known id regardless of layout type; ids missing from the layout leave
         * their fields null.
         */
        public MessageViewHolder(View view) {
            this.avatar = (ImageView) view.findViewById(R.id.ivUserHeaderImage);
            this.messageContent = (TextView) view.findViewById(R.id.tvMessageContent);
            this.sendTime =  (TextView) view.findViewById(R.id.tvSendTime);
            this.sendLoading = (ProgressBar) view.findViewById(R.id.pvSendLoading);
            this.sendError = (ImageView) view.findViewById(R.id.ivMsgSendError);
            this.pictureContent = (ImageView) view.findViewById(R.id.ivMessagePictureContent);
            this.percentage = (TextView) view.findViewById(R.id.percentage);
            this.sizeText = (TextView) view.findViewById(R.id.chatting_size_iv);
            this.lengthText = (TextView) view.findViewById(R.id.chatting_length_iv);
            this.statusButton = (ImageView) view.findViewById(R.id.chatting_status_btn);
            this.statusContainer = (LinearLayout) view.findViewById(R.id.container_status_btn);
            this.userId = (TextView) view.findViewById(R.id.tv_userid);
            this.voiceContainer = (FrameLayout) view.findViewById(R.id.flVoiceMsgContainer);
            this.voiceLength = (TextView) view.findViewById(R.id.tvMessageVoiceLength);
            this.voiceIcon = (ImageView) view.findViewById(R.id.ivMessageVoiceContent);
            this.voiceReadStatus = (ImageView) view.findViewById(R.id.ivVoiceReadStatusIcon);
        }

    }



    /**
     * 本机用户的头像
     */
    public void setSenderHeaderImg(String senderHeaderImg) {
        // Used as the avatar path for every sent message. Rows bound before this call keep their
        // old avatar until they are rebound.
        this.senderHeaderImg = senderHeaderImg;
    }

    public void setReceiverHeaderImg(String receiverHeaderImg) {
        // Starting value for received avatars in one-to-one chats; getAvatarUrl overwrites it
        // whenever the local table has the sender.
        this.receiverHeaderImg = receiverHeaderImg;
    }


    /**
     * 显示加载状态并发送消息，发送结束后刷新列表
     */
    private void sendMessageWithRefresh(EMMessage message, final MessageViewHolder holder) {
        // Success and error both end in onMessageSent, which rebinds the list on the UI thread so
        // the status switch in handleTextMessage shows the final state.
        holder.sendLoading.setVisibility(View.VISIBLE);
        holder.sendError.setVisibility(View.GONE);
        // 发送消息，并设置发送结果的回调
        EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
            // 消息发送完成
            public void onSuccess() {
                onMessageSent(message, holder);
            }

            // 消息发送失败
            public void onError(int code, String error) {
                onMessageSent(message, holder);
            }

            public void onProgress(int progress, String status) {
            }
        });
    }

    /**
     * 消息发送完成之后会调用此函数
     */
    final void onMessageSent(final EMMessage message, final MessageViewHolder holder) {
        // 在UI线程运行
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // The SDK callbacks may arrive off the UI thread, so the notify is posted through
                // runOnUiThread.
                notifyDataSetChanged();
            }
        });
    }

    //-----------------------------------------------加载信息----------------------------------------------------//

    /**
     * 加载信息
     */
    public void refreshMessages() {
        // Skips posting while a reload is already queued, so bursts of refresh calls collapse into
        // one; three calls made before the handler runs cause a single syncMessages.
        if (!handler.hasMessages(0)) {
            Message msg = handler.obtainMessage(0);
            handler.sendMessage(msg);
        }
    }

    public void refreshAndScroll() {
        // Always queues a reload and then a what=1 scroll. The handler processes them in order, so
        // the scroll targets the last row of the reloaded list.
        Message refresh = handler.obtainMessage(0);
        handler.sendMessage(refresh);
        Message scroll = handler.obtainMessage(1);
        handler.sendMessage(scroll);
    }

    public void scrollToBottom() {
        // Posted without deduplication; every bind of the last text row and every thumbnail load
        // for the last row adds one.
        Message msg = handler.obtainMessage(1);
        handler.sendMessage(msg);
    }

    public void refreshAndScrollTo(int position) {
        // The target row travels in arg1 and is selected after the reload; it is not clamped to
        // the list size here.
        Message refresh = handler.obtainMessage(0);
        handler.sendMessage(refresh);
        Message scrollTo = handler.obtainMessage(2);
        scrollTo.arg1 = position;
        handler.sendMessage(scrollTo);
    }


    /**
     * Returns the adapter's own list object, or null before the first reload.
     */
    public List<EMMessage> getMessages() {
        return messages;
    }

    /**
     * 移除所有待处理的回调和消息
     */
    public void cancelPendingUpdates() {
        // Clears every queued reload, scroll and delayed runnable, and stops every polling timer
        // in pendingTimers.
        handler.removeCallbacksAndMessages(null);
        for (Timer timer : pendingTimers.values()) {
            timer.cancel();
        }
        // Clearing after cancelling lets later binds start new timers for messages that are still
        // in progress.
        pendingTimers.clear();
    }

    //-----------------------------------------------Click事件处理----------------------------------------------------//

    @Override
    public void onClick(View v) {
        // Does nothing without a listener. Otherwise it reads the row position from the view's
        // tag, set by the binders, and dispatches on the view id to the matching listener method.
        if (messageClickListener != null) {
            // The cast unboxes the Integer tag that the binders and getView set on these views.
            int position = (int) v.getTag();
            EMMessage message = getMessage(position);

            switch (v.getId()) {
                case R.id.ivMessagePictureContent:
                    messageClickListener.onPictureMsgClick(message);
                    break;
                case R.id.ivUserHeaderImage:
                    messageClickListener.onAvatarClick(message);
                    break;
                case R.id.ivMsgSendError:
                    messageClickListener.onResendClick(position);
                    break;
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        int position;
        try {
            // Unlike onClick, a tag that is not an Integer is caught and logged, and the long
            // click is still consumed.
            position = (Integer) v.getTag();
        } catch (ClassCastException e) {
            e.printStackTrace();
            MyLog.e("ChatMessageAdapter", "onLongClick : ClassCastException");
            return true;
        }

        EMMessage message = getMessage(position);
        if (messageClickListener != null) {
            messageClickListener.onLongMessage(v, position, message);
        }

        // Returning true consumes the long click, so a normal click does not also fire for the
        // same press.
        return true;
    }

    public void setOnMessageClickListener(OnMessageClickListenr listener) {
        // Only one listener is kept; setting another replaces it, and null turns forwarding off.
        this.messageClickListener = listener;
    }

    /**
     * 监听消息被点击事件
     */
    public interface OnMessageClickListenr {
        /**
         * Gets the pressed view, its position and the message, which is null if the position lies
         * past the loaded list.
         */
        void onLongMessage(View view, int position, EMMessage message);
        void onPictureMsgClick(EMMessage message);
        void onAvatarClick(EMMessage message);
        /**
         * Receives only the position taken from the error icon's tag.
         */
        void onResendClick(int position);
    }
}
