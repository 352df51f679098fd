// Stand-in for the Easemob chat SDK 2.x EMMessage: one chat message (type, sender, receiver, body, attributes, state).
package com.easemob.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.easemob.exceptions.EaseMobException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicLong;

public class EMMessage implements Parcelable {
    /**
     * Only four message types exist in this stub, unlike the SDK, whose Type also has LOCATION,
     * FILE and CMD; createFromParcel rebuilds bodies for these four only.
     */
    public enum Type { TXT, IMAGE, VIDEO, VOICE }

    public enum Status { SUCCESS, FAIL, INPROGRESS, CREATE }

    public enum ChatType { Chat, GroupChat, ChatRoom }

    public enum Direct { SEND, RECEIVE }

    private static final AtomicLong NEXT_ID = new AtomicLong(System.currentTimeMillis());

    public Status status = Status.CREATE;
    public Direct direct;
    /** Whether the receiver has read it (a read ack went out or came back). */
    public boolean isAcked;
    /** Upload progress in percent. */
    public int progress;

    final Type type;
    ChatType chatType = ChatType.Chat;
    String msgId;
    String from;
    String to;
    long msgTime;
    MessageBody body;
    JSONObject attributes = new JSONObject();
    /** A received message nobody has looked at yet. */
    boolean unread;
    boolean listened;

    EMMessage(Type type) {
        this.type = type;
    }

    /** A new outgoing message from the logged-in user; set its receiver with setReceipt. */
    public static EMMessage createSendMessage(Type type) {
        EMMessage message = new EMMessage(type);
        message.direct = Direct.SEND;
        message.from = EMChatManager.getInstance().getCurrentUser();
        message.msgId = String.valueOf(NEXT_ID.incrementAndGet());
        message.msgTime = System.currentTimeMillis();
        return message;
    }

    public Type getType() {
        return type;
    }

    public MessageBody getBody() {
        return body;
    }

    public void addBody(MessageBody body) {
        this.body = body;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    /** Sets the receiver: a user name, or the group id for a group message. */
    public void setReceipt(String to) {
        this.to = to;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    /** The id of the conversation the message belongs to: the peer, or the group. */
    public String getUserName() {
        if (chatType != ChatType.Chat || direct == Direct.SEND) {
            return to;
        }
        return from;
    }

    public boolean isListened() {
        return listened;
    }

    public void setAttribute(String name, boolean value) {
        try {
            attributes.put(name, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void setAttribute(String name, JSONObject value) {
        try {
            attributes.put(name, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public JSONObject getJSONObjectAttribute(String name) throws EaseMobException {
        JSONObject value = attributes.optJSONObject(name);
        if (value == null) {
            throw new EaseMobException("no JSON attribute " + name);
        }
        return value;
    }

    /** The copy the server hands to a receiver: same id, incoming, unread. */
    EMMessage copyForReceiver() {
        Parcel parcel = Parcel.obtain();
        try {
            writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            EMMessage copy = CREATOR.createFromParcel(parcel);
            copy.direct = Direct.RECEIVE;
            copy.status = Status.SUCCESS;
            copy.isAcked = false;
            copy.listened = false;
            copy.unread = true;
            if (copy.body instanceof FileMessageBody) {
                ((FileMessageBody) copy.body).received();
            }
            return copy;
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(type.name());
        out.writeString(chatType.name());
        out.writeString(direct.name());
        out.writeString(status.name());
        out.writeString(msgId);
        out.writeString(from);
        out.writeString(to);
        out.writeLong(msgTime);
        out.writeString(attributes.toString());
        out.writeInt(isAcked ? 1 : 0);
        out.writeInt(unread ? 1 : 0);
        out.writeInt(listened ? 1 : 0);
        out.writeInt(progress);
        out.writeInt(body == null ? 0 : 1);
        if (body != null) {
            body.write(out);
        }
    }

    public static final Creator<EMMessage> CREATOR = new Creator<EMMessage>() {
        @Override
        public EMMessage createFromParcel(Parcel in) {
            EMMessage message = new EMMessage(Type.valueOf(in.readString()));
            message.chatType = ChatType.valueOf(in.readString());
            message.direct = Direct.valueOf(in.readString());
            message.status = Status.valueOf(in.readString());
            message.msgId = in.readString();
            message.from = in.readString();
            message.to = in.readString();
            message.msgTime = in.readLong();
            try {
                message.attributes = new JSONObject(in.readString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            message.isAcked = in.readInt() == 1;
            message.unread = in.readInt() == 1;
            message.listened = in.readInt() == 1;
            message.progress = in.readInt();
            if (in.readInt() == 1) {
                switch (message.type) {
                    case TXT:
                        message.body = new TextMessageBody(in);
                        break;
                    case IMAGE:
                        message.body = new ImageMessageBody(in);
                        break;
                    case VOICE:
                        message.body = new VoiceMessageBody(in);
                        break;
                    case VIDEO:
                        message.body = new VideoMessageBody(in);
                        break;
                }
            }
            return message;
        }

        @Override
        public EMMessage[] newArray(int size) {
            return new EMMessage[size];
        }
    };
}
