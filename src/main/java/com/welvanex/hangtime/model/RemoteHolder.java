/*
 * Identifies who holds a hang's remote and can be passed through a Parcel. Holders are compared by
 * user id alone, so a changed user name does not make two holders differ.
 */
package com.welvanex.hangtime.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The member of a hang who holds its TV remote. A userId of "0" means nobody holds it.
 */
public class RemoteHolder implements Parcelable {

    @SerializedName("user_id")
    public String userId;

    @SerializedName("username")
    public String userName;

    public RemoteHolder(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    /**
     * Holders are the same when their user ids match.
     */
    @Override
    public boolean equals(Object o) {
        // userName takes no part in the comparison, and a holder whose userId is null equals no
        // other holder.
        return o instanceof RemoteHolder && userId != null && userId.equals(((RemoteHolder) o).userId);
    }

    @Override
    public int hashCode() {
        // Hashes only userId, so holders that are equal by id share a hash; a null id hashes to 0.
        return userId != null ? userId.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "RemoteHolder{" + userId + ", " + userName + "}";
    }

    private RemoteHolder(Parcel in) {
        // Reads userId, then userName, the same order writeToParcel uses.
        userId = in.readString();
        userName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(userName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<RemoteHolder> CREATOR = new Parcelable.Creator<RemoteHolder>() {
        public RemoteHolder createFromParcel(Parcel in) {
            return new RemoteHolder(in);
        }

        public RemoteHolder[] newArray(int size) {
            return new RemoteHolder[size];
        }
    };
}
