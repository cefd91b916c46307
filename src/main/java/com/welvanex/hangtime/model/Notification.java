/*
 * Holds one notification as Gson reads it or as a Parcel carries it, with optional sender, hang,
 * channel and friend-request links. It sorts by its creation time string, which is parsed again on
 * every comparison.
 */
package com.welvanex.hangtime.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.welvanex.hangtime.util.TimeUtil;

import java.util.Date;

/**
 * A notification for the current user, from the notifications list or from a push message
 * (whose data keys are the same as these JSON keys). The natural order is newest first.
 */
public class Notification implements Parcelable, Comparable<Notification> {

    @SerializedName("id")
    public String id;

    @SerializedName("type")
    public String type;

    @SerializedName("text")
    public String text;

    @SerializedName("url")
    public String url;

    /**
     * The JSON key is created_datetime; the value stays a string and is parsed only when
     * notifications are compared.
     */
    @SerializedName("created_datetime")
    public String time;

    @SerializedName("read")
    public boolean read;

    @SerializedName("sender")
    public User sender;

    @SerializedName("hang_id")
    public String hangId;

    @SerializedName("channel_id")
    public String channelId;

    @SerializedName("friend_request")
    public FriendRequest friendRequest;

    @SerializedName("historical_friend_request")
    public FriendRequest historicalFriendRequest;

    public Notification() {
    }

    /**
     * Newer notifications come first; ones without a readable time go last.
     */
    @Override
    public int compareTo(@NonNull Notification other) {
        // The arguments are swapped so that the larger time sorts first. With this at 2000 ms and
        // other at 1000 ms, Long.compare(1000, 2000) is -1, so this goes ahead. Two unreadable
        // times both give Long.MIN_VALUE and compare as equal.
        return Long.compare(other.getTimeMillis(), getTimeMillis());
    }

    private long getTimeMillis() {
        Date date = TimeUtil.parseStringToDate(time);
        // Long.MIN_VALUE is below any real time, which places a missing or unparseable time after
        // every readable one.
        return date != null ? date.getTime() : Long.MIN_VALUE;
    }

    private Notification(Parcel in) {
        id = in.readString();
        type = in.readString();
        text = in.readString();
        url = in.readString();
        time = in.readString();
        // The boolean travels as an int, 1 for true and 0 for false, to match writeToParcel.
        read = in.readInt() == 1;
        sender = in.readParcelable(User.class.getClassLoader());
        hangId = in.readString();
        channelId = in.readString();
        // The nested sender and request fields are read in the same positions they are written,
        // each using its own class loader.
        friendRequest = in.readParcelable(FriendRequest.class.getClassLoader());
        historicalFriendRequest = in.readParcelable(FriendRequest.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(text);
        dest.writeString(url);
        dest.writeString(time);
        dest.writeInt(read ? 1 : 0);
        dest.writeParcelable(sender, flags);
        dest.writeString(hangId);
        dest.writeString(channelId);
        dest.writeParcelable(friendRequest, flags);
        dest.writeParcelable(historicalFriendRequest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Notification> CREATOR = new Parcelable.Creator<Notification>() {
        public Notification createFromParcel(Parcel in) {
            return new Notification(in);
        }

        public Notification[] newArray(int size) {
            return new Notification[size];
        }
    };
}
