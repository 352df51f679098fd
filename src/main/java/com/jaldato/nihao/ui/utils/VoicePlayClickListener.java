/*
 * Plays a chat voice message when its bubble is clicked, tracking the active playback in the
 * static isPlaying and currentPlayerListener. onClick first stops any current playback, and
 * returns if that playback was this same message, matched through ChatActivity.groupId. It then
 * plays sent messages from their local file and received ones once downloaded. While a download is
 * in progress it shows a toast, and after a failed download it refetches in the background.
 * playVoice routes audio to the speaker or the earpiece according to the SDK setting, starts the
 * icon animation and marks received messages as read and listened. stopPlayVoice undoes all of
 * this and runs on completion or on the next click. The activity must be a ChatActivity.
 */
package com.jaldato.nihao.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.util.EMLog;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.activity.ChatActivity;

import java.io.File;

public class VoicePlayClickListener implements View.OnClickListener {

    private static final String TAG = "VoicePlayClickListener";
    EMMessage emMessage;
    ImageView voiceIconView;

    private AnimationDrawable speackingAction = null;
    MediaPlayer mediaPlayer = null;
    /**
     * Static, so shared by every bubble's listener: one bubble's click sees another bubble's
     * playback.
     */
    public static boolean isPlaying = false;
    /**
     * The instance whose player is active. onClick calls stopPlayVoice on it, even when that
     * instance belongs to a different bubble.
     */
    public static VoicePlayClickListener currentPlayerListener = null;
    BaseAdapter adapter;
    ImageView iv_read_status;//未听标志的图标view
    Activity activity;
    private EMMessage.ChatType chatType;
    VoiceMessageBody voiceBody;

    public VoicePlayClickListener(EMMessage message, ImageView voiceImageView,
                                  ImageView iv_read_status, BaseAdapter adapter, Activity activity,
                                  String username) {
        this.emMessage = message;
        // The message body is cast here, so only voice messages can be given to this listener.
        voiceBody = (VoiceMessageBody) message.getBody();
        this.iv_read_status = iv_read_status;
        this.adapter = adapter;
        this.voiceIconView = voiceImageView;
        this.activity = activity;
        chatType = message.getChatType();
    }

    public void stopPlayVoice() {
        // Relies on showAnimation having run, because speackingAction is null until then.
        speackingAction.stop();
        if (emMessage.direct == EMMessage.Direct.RECEIVE) {
            voiceIconView.setImageResource(R.drawable.chatfrom_voice_playing);
        } else {
            voiceIconView.setImageResource(R.drawable.chatto_voice_playing);
        }
        // On completion the listener has already released and nulled the player, so this branch
        // only runs when playback is stopped by a click.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        ((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE))
                .setMode(AudioManager.MODE_NORMAL);
        isPlaying = false;
        ((ChatActivity) activity).groupId = null;
        // Redraws the list so rows reflect the stopped state.
        adapter.notifyDataSetChanged();

    }

    public void playVoice(String filePath) {
        // A missing file returns without touching the shared state or the icon.
        if (!(new File(filePath).exists())) {
            return;
        }

        ((ChatActivity) activity).groupId = emMessage.getMsgId();
        AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);

        mediaPlayer = new MediaPlayer();
        // With the speaker setting on, audio goes through the speakerphone on the ring stream.
        // Otherwise in-call mode and the voice-call stream send it to the earpiece.
        if (HXSDKHelper.getInstance().getModel().getSettingMsgSpeaker()) {
            am.setMode(AudioManager.MODE_NORMAL);
            am.setSpeakerphoneOn(true);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
        } else {
            am.setSpeakerphoneOn(false);// 关闭扬声器
            am.setMode(AudioManager.MODE_IN_CALL);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
        }

        try {

            mediaPlayer.setDataSource(filePath);
            // prepare() is synchronous. A failure here or in setDataSource reaches the catch,
            // which releases the player, leaving isPlaying false and no animation.
            mediaPlayer.prepare();
            // The player is released and nulled before stopPlayVoice runs, so stopPlayVoice does
            // not stop or release it a second time.
            mediaPlayer
                    .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mediaPlayer.release();
                            mediaPlayer = null;
                            stopPlayVoice(); // stop animation
                        }

                    });
            // The shared state is set before start, so a click on any bubble during playback finds
            // this instance to stop.
            isPlaying = true;
            currentPlayerListener = this;
            mediaPlayer.start();
            showAnimation();

            // 如果是接收的消息
            if (emMessage.direct == EMMessage.Direct.RECEIVE) {
                try {
                    // isAcked is set before the read receipt is sent and reset if sending throws,
                    // so a later play tries again.
                    if (!emMessage.isAcked) {
                        emMessage.isAcked = true;
                        // Read receipts are sent only in one-to-one chats. Group and chat-room
                        // messages are only flagged locally.
                        if (chatType != EMMessage.ChatType.GroupChat
                                && chatType != EMMessage.ChatType.ChatRoom) {
                            // 告知对方已读这条消息
                            EMChatManager.getInstance()
                                    .ackMessageRead(emMessage.getFrom(),
                                            emMessage.getMsgId());
                        }
                    }
                } catch (Exception e) {
                    emMessage.isAcked = false;
                }
                // Hides the unheard marker and stores the listened state, but only while the
                // marker is visible.
                if (!emMessage.isListened() && iv_read_status != null
                        && iv_read_status.getVisibility() == View.VISIBLE) {
                    // 隐藏自己未播放这条语音消息的标志
                    iv_read_status.setVisibility(View.INVISIBLE);
                    EMChatManager.getInstance().setMessageListened(emMessage);
                }

            }

        } catch (Exception e) {
            // Once isPlaying is set the player has started, so a later exception leaves it
            // playing. Only a player that never started is released here.
            if (!isPlaying && mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    // show the voice playing action
    private void showAnimation() {
        // play voice, and start animation
        if (emMessage.direct == EMMessage.Direct.RECEIVE) {
            voiceIconView.setImageResource(R.drawable.voice_from_icon);
        } else {
            voiceIconView.setImageResource(R.drawable.voice_to_icon);
        }
        // The drawables set above have to be AnimationDrawable resources for this cast and start
        // to work.
        speackingAction = (AnimationDrawable) voiceIconView.getDrawable();
        speackingAction.start();
    }

    @Override
    public void onClick(View v) {
        String st = activity.getResources().getString(
                R.string.Is_download_voice_click_later);
        if (isPlaying) {
            // Clicking the message that is already playing acts as a stop toggle.
            if (((ChatActivity)activity).groupId != null && ((ChatActivity)activity).groupId.equals(emMessage.getMsgId())) {
                currentPlayerListener.stopPlayVoice();
                return;
            }
            // A different message was playing: stop it, then fall through to play this one.
            currentPlayerListener.stopPlayVoice();

        }


        // Sent messages are played straight from the local path, and playVoice ignores a missing
        // file.
        if (emMessage.direct == EMMessage.Direct.SEND) {
            // for sent msg, we will try to play the voice file directly
            playVoice(voiceBody.getLocalUrl());
        } else {
            if (emMessage.status == EMMessage.Status.SUCCESS) {
                File file = new File(voiceBody.getLocalUrl());
                if (file.exists() && file.isFile())
                    playVoice(voiceBody.getLocalUrl());
                else
                    EMLog.e(TAG, "file not exist");

            } else if (emMessage.status == EMMessage.Status.INPROGRESS) {

                new String();
                // The download is still running, so the user is asked to try again later.
                Toast.makeText(activity , st , Toast.LENGTH_SHORT).show();
            } else if (emMessage.status == EMMessage.Status.FAIL) {
                Toast.makeText(activity , st , Toast.LENGTH_SHORT).show();
                // Refetches off the main thread. onPostExecute runs on the main thread, where the
                // adapter refresh shows the new status.
                new AsyncTask<Void, Void, Void>() {

                    @Override
                    protected Void doInBackground(Void... x) {
                        EMChatManager.getInstance().asyncFetchMessage(emMessage);
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void result) {
                        super.onPostExecute(result);
                        adapter.notifyDataSetChanged();
                    }
                }.execute();

            }

        }
    }
}
