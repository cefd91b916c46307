/*
 * Models a friend request with both users nested as User objects, read by Gson and copied through
 * Parcels. The status stays a plain string, so callers compare it as text.
 */
package com.welvanex.hangtime.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A friend request between two users. status is "Pending", "Accepted" or "Rejected".
 */
public class FriendRequest implements Parcelable {

    @SerializedName("id")
    public String id;

    @SerializedName("sender")
    public User sender;

    @SerializedName("recipient")
    public User recipient;

    @SerializedName("status")
    public String status;

    public FriendRequest() {
    }

    /**
     * Fields come back in the order writeToParcel writes them: id, sender, recipient, status. The
     * User class loader is passed so that the nested Parcelables can be rebuilt.
     */
    private FriendRequest(Parcel in) {
        id = in.readString();
        sender = in.readParcelable(User.class.getClassLoader());
        recipient = in.readParcelable(User.class.getClassLoader());
        status = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        // Both users are written with the same flags that the outer write received.
        dest.writeParcelable(sender, flags);
        dest.writeParcelable(recipient, flags);
        dest.writeString(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FriendRequest> CREATOR = new Parcelable.Creator<FriendRequest>() {
        public FriendRequest createFromParcel(Parcel in) {
            return new FriendRequest(in);
        }

        public FriendRequest[] newArray(int size) {
            return new FriendRequest[size];
        }
    };
}
