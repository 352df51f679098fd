/*
 * Fills a ListView with chat messages of the Easemob SDK: text, picture, voice, video or other.
 * getView picks a layout by message type and reuses a recycled view only when its tag holds the
 * holder class for that type. Picture messages load from a local file when one is known. Otherwise
 * the file is downloaded through EMChatManager to a path built by Utils, and loaded once the
 * download succeeds. A tap on a picture finds its message through the position stored in the
 * picture view's tag. setMessages swaps the contents of the shared list and refreshes.
 */
package com.jaldato.nihao.ui.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.jaldato.nihao.R;
import com.jaldato.nihao.utils.BitmapHelper;
import com.jaldato.nihao.utils.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatHistoryAdapter extends BaseAdapter implements View.OnClickListener {

    Activity activity;

    private final RequestManager glide;

    private static final int TYPE_TEXT = 0;
    private static final int TYPE_PICTURE = 1;

    private List<EMMessage> messages;
    private LayoutInflater inflater;
    private final int listType;
    /**
     * Shows month-day and 24-hour time with seconds. No year is printed.
     */
    private final SimpleDateFormat timeFormat;

    private OnImageClickListenr imageClickListener;

    public interface OnImageClickListenr {
        void onPictureMsgClick(EMMessage emMessage);
    }

    @Override
    public Object getItem(int position) {
        // getItem and getMessage2 both return the message at that position of the list.
        return getMessage2(position);
    }

    public ChatHistoryAdapter(Activity activity, List<EMMessage> messages, int listType) {
        glide = Glide.with(activity);
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.listType = listType;
        timeFormat = new SimpleDateFormat("MM-dd HH:mm:ss");
        this.messages = messages;

    }

    @Override
    public int getCount() {
        return messages.size();
    }

    public EMMessage getMessage2(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the row id, so ids are not stable when the list changes.
        return position;
    }

    /**
     * Text and picture rows recycle their views. Voice, video and other rows are built new each
     * call and carry no tag, so a later picture or text row that receives such a view inflates a
     * fresh one.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final EMMessage message = getMessage2(position);
        if (message.getType() == EMMessage.Type.IMAGE) {
            // 图片消息

            final ImageViewHolder vh;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_chat_history_pic_msg, null);
                vh = new ImageViewHolder(convertView);
                vh.pictureView.setOnClickListener(this);
                // The position tag is set here, and again below for reused views, so onClick
                // always reads the row's current index.
                vh.pictureView.setTag(position);

                convertView.setTag(vh);
            } else {
                Object tag = convertView.getTag();
                if (tag instanceof ImageViewHolder) {
                    vh = (ImageViewHolder) convertView.getTag();
                } else {
                    convertView = inflater.inflate(R.layout.item_chat_history_pic_msg, null);
                    vh = new ImageViewHolder(convertView);
                    vh.pictureView.setOnClickListener(this);
                    vh.pictureView.setTag(position);
                    convertView.setTag(vh);
                }
            }
            vh.pictureView.setTag(position);

            try {
                // The nickname comes from the "em_apns_ext" JSON attribute. A missing key, a
                // missing attribute or bad JSON all fall back to the sender id from getFrom.
                JSONObject user = message.getJSONObjectAttribute("em_apns_ext");
                if (user.has("nickname")) {
                    String nickname = user.getString("nickname");
                    vh.nicknameView.setText(nickname);
                } else {
                    vh.nicknameView.setText(message.getFrom());
                }
            } catch (EaseMobException e) {
                e.printStackTrace();
                vh.nicknameView.setText(message.getFrom());
            } catch (JSONException e) {
                e.printStackTrace();
                vh.nicknameView.setText(message.getFrom());
            }

            // getMsgTime is taken as epoch milliseconds for Date.
            Date dateTime = new Date(message.getMsgTime());
            vh.timeView.setText(timeFormat.format(dateTime));

            ImageMessageBody imageMessageBody = (ImageMessageBody) message.getBody();

            // A non-null local path means the file is on the device. A null path leads to a
            // download into the file path built from the remote URL.
            String imagePath = imageMessageBody.getLocalUrl();

            if (imagePath != null) {
                // 本地大图片
                loadLocalPicture(imagePath, vh, position);

            } else {
                // 服务器大图
                final String filePath = Utils.getImageFilePath(imageMessageBody.getRemoteUrl());
                downloadPicture(imageMessageBody.getRemoteUrl(), filePath, imageMessageBody.getSecret(), vh, position);
            }

        } else if (message.getType() == EMMessage.Type.TXT) {
            // 文本消息
            final TextViewHolder vh;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_chat_history_text_msg, null);
                vh = new TextViewHolder(convertView);
                convertView.setTag(vh);
            } else {
                Object tag = convertView.getTag();
                if (tag instanceof TextViewHolder) {
                    vh = (TextViewHolder) convertView.getTag();
                } else {
                    convertView = inflater.inflate(R.layout.item_chat_history_text_msg, null);
                    vh = new TextViewHolder(convertView);
                    convertView.setTag(vh);
                }
            }

            try {
                JSONObject user = message.getJSONObjectAttribute("em_apns_ext");
                if (user.has("nickname")) {
                    String nickname = user.getString("nickname");
                    vh.nicknameView.setText(nickname);
                } else {
                    vh.nicknameView.setText(message.getFrom());
                }
            } catch (EaseMobException e) {
                e.printStackTrace();
                vh.nicknameView.setText(message.getFrom());
            } catch (JSONException e) {
                e.printStackTrace();
                vh.nicknameView.setText(message.getFrom());
            }
            Date dateTime = new Date(message.getMsgTime());
            vh.timeView.setText(timeFormat.format(dateTime));
            // The cast relies on the TXT type check above; text messages carry a TextMessageBody.
            TextMessageBody textMessageBody = (TextMessageBody) message.getBody();
            String content = textMessageBody.getMessage();
            vh.contentView.setText(content);

        } else if (message.getType() == EMMessage.Type.VOICE) {
            // 语音消息
            convertView = inflater.inflate(R.layout.item_chat_history_voice_msg, null);
        } else if (message.getType() == EMMessage.Type.VIDEO) {
            // 视频消息
            convertView = inflater.inflate(R.layout.item_chat_history_video_msg, null);
        } else {
            // Unknown types get an empty View, so the list still has a row for that position.
            convertView = new View(activity);
        }
        return convertView;
    }

    /**
     * The image is decoded at a size fitted within a 104dp square by BitmapHelper and then
     * centre-cropped. Both listener callbacks return false, so Glide still shows the failure image
     * or the bitmap itself.
     */
    final void loadLocalPicture(String imagePath, ImageViewHolder vh, int position) {
        int[] size = BitmapHelper.getSampledImageSize(imagePath, Utils.dpToPx(104), Utils.dpToPx(104));
        glide.load(imagePath)
                .asBitmap()
                .override(size[0], size[1])
                .centerCrop()
                .listener(new RequestListener<String, Bitmap>() {

                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(vh.pictureView);
    }

    /**
     * Shows the loading image, then downloads the remote file to filePath. The "share-secret"
     * header is sent only when a secret is present. Both results are posted to the UI thread with
     * runOnUiThread before touching views. On success, the picture loads from the downloaded file.
     * On error, any file left at filePath is deleted, so a partial file is not later read as the
     * picture, and the failure image is shown.
     */
    private void downloadPicture(String url, final String filePath, String secret, final ImageViewHolder vh, final int position) {
        Map<String, String> maps = new HashMap<>();
        if (!TextUtils.isEmpty(secret)) {
            maps.put("share-secret", secret);
        }
        vh.pictureView.setImageResource(R.mipmap.img_picture_loading_rectangle);
        EMChatManager.getInstance().downloadFile(url, filePath, maps, new EMCallBack() {
            @Override
            public void onSuccess() {
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        loadLocalPicture(filePath, vh, position);
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                File file = new File(filePath);
                if (file.exists() && file.isFile()) {
                    file.delete();
                }

                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        vh.pictureView.setImageResource(R.mipmap.img_picture_load_failed_rectangle);
                    }
                });
            }
        });
    }

    /**
     * Views of a picture row. pictureView also carries the row position as its tag for clicks.
     */
    public static class ImageViewHolder {
        TextView nicknameView;
        TextView timeView;
        ImageView pictureView;

        public ImageViewHolder(View view) {
            nicknameView = (TextView) view.findViewById(R.id.chat_history_user_nickname);
            timeView = (TextView) view.findViewById(R.id.tvSendTime);
            pictureView = (ImageView) view.findViewById(R.id.ivMessagePictureContent);
        }
    }

    /**
     * Views of a text row: sender name, send time and message text.
     */
    public static class TextViewHolder {
        TextView nicknameView;
        TextView timeView;
        TextView contentView;

        public TextViewHolder(View view) {
            nicknameView = (TextView) view.findViewById(R.id.chat_history_user_nickname);
            timeView = (TextView) view.findViewById(R.id.chat_history_user_time);
            contentView = (TextView) view.findViewById(R.id.chat_history_user_content);
        }
    }

    public void setOnImageClickListener(OnImageClickListenr listener) {
        imageClickListener = listener;
    }

    /**
     * The tag holds the position set in getView, so the message passed on matches the tapped row.
     */
    @Override
    public void onClick(View v) {
        if (imageClickListener != null) {
            EMMessage emMessage = getMessage2((int) v.getTag());
            imageClickListener.onPictureMsgClick(emMessage);
        }
    }

    /**
     * Clears and refills the same list object given to the constructor, so whoever holds that list
     * sees the new contents as well.
     */
    public void setMessages(List<EMMessage> messagesNew) {
        messages.clear();
        messages.addAll(messagesNew);
        notifyDataSetChanged();
    }
}
