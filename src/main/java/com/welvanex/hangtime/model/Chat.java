/*
 * Represents one chat message with id, text, timestamp string, sender and a client send id, plus a
 * delivery status taken from the Status constants. Messages sort by their parsed timestamp and
 * count as equal when both id and client send id match. They move between components as a
 * Parcelable. A message is treated as expired once it is older than EXPIRATION_TIME or once it has
 * been flagged.
 */
package com.welvanex.hangtime.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.TimeUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;

/**
 * Model for Chat message
 */
public class Chat implements Parcelable, Comparable {

    /**
     * Age in milliseconds after which isExpired reports true: 5000 ms, which is five seconds.
     */
    public static final long EXPIRATION_TIME = 5000L;

    public static final int STATUS_DELIVERED = 0;
    public static final int STATUS_PENDING_DELIVERY = 1;
    public static final int STATUS_DELIVERING = 2;
    public static final int STATUS_DELIVERY_ERROR = 3;

    @Status
    public int status;

    public String id;

    public String message;

    public String time;

    public User user;

    private boolean expired;

    @SerializedName("client_send_id")
    public String clientSendId;

    private static final String TAG = Chat.class.getSimpleName();

    /**
     * Orders by the epoch value TimeUtil gives for each time string. If either time is null, or
     * the other object is not a Chat, the two compare as equal. Example: 10:00:01 against 10:00:00
     * returns 1.
     */
    @Override
    public int compareTo(@NonNull Object other) {
        if (other instanceof Chat) {
            Chat otherChat = (Chat) other;
            if (this.time != null && otherChat.time != null) {
                long myTime = TimeUtil.parseDateTimeToEpoch(this.time);

                long otherTime = TimeUtil.parseDateTimeToEpoch(otherChat.time);

                if (myTime > otherTime) {
                    return 1;
                }
                return myTime < otherTime ? -1 : 0;
            }
            return 0;
        }
        return 0;
    }

    public Chat() {
    }

    /**
     * Reads fields in the exact order writeToParcel writes them; each read that throws falls back
     * to an empty string, or to a new User for the sender.
     */
    protected Chat(Parcel in) {
        try {
            id = in.readString();
        } catch (Exception e) {
            e.printStackTrace();
            id = "";
        }
        try {
            message = in.readString();
        } catch (Exception e) {
            e.printStackTrace();
            message = "";
        }
        try {
            time = in.readString();
        } catch (Exception e) {
            e.printStackTrace();
            time = "";
        }
        try {
            user = in.readParcelable(User.class.getClassLoader());
        } catch (Exception e) {
            e.printStackTrace();
            user = new User();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(message);
        dest.writeString(time);
        dest.writeParcelable(user, flags);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Chat chat = (Chat) o;

        // A null id or send id matches only null, so two messages that both lack an id still
        // compare by send id.
        if (id != null ? !id.equals(chat.id) : chat.id != null) return false;
        return clientSendId != null ? clientSendId.equals(chat.clientSendId) : chat.clientSendId == null;
    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (clientSendId != null ? clientSendId.hashCode() : 0);
        return result;
    }

    public static final Creator<Chat> CREATOR = new Creator<Chat>() {
        @Override
        public Chat createFromParcel(Parcel in) {
            return new Chat(in);
        }

        @Override
        public Chat[] newArray(int size) {
            return new Chat[size];
        }
    };

    /**
     * Returns true at once if the message is flagged expired, if time is empty or if time fails to
     * parse. Otherwise it compares age with EXPIRATION_TIME: a message stamped 6000 ms ago gives
     * diff 6000 > 5000, so true, while one from 3000 ms ago gives false.
     */
    public boolean isExpired() {
        if (!expired && !TextUtils.isEmpty(time)) {
            Date date = TimeUtil.parseStringToDate(time);
            if (date != null) {
                long diff = System.currentTimeMillis() - date.getTime();
                AppLog.d(TAG, "(isExpired) chat life: " + diff);
                return diff > EXPIRATION_TIME;
            } else {
                return true;
            }
        }
        return true;
    }

    public void setExpired(Boolean isExpired) {
        this.expired = isExpired;
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({STATUS_DELIVERED, STATUS_DELIVERY_ERROR, STATUS_PENDING_DELIVERY, STATUS_DELIVERING})
    public @interface Status {
    }
}
