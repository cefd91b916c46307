/*
 * Holds three notification preference flags that Gson reads from snake_case keys. They are
 * parceled as three booleans in a fixed order and compared by value. User keeps one instance per
 * user and clones it whenever the user is cloned.
 */
package com.welvanex.hangtime.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvanex.hangtime.util.ParcelUtil;

import java.io.Serializable;

public class UserNotificationSettings implements Serializable, Parcelable, Cloneable {

    /**
     * Expose only matters for a Gson configured to skip fields without it; the default Gson in
     * User.fromJson maps these fields either way.
     */
    @Expose
    @SerializedName("friend_request")
    public boolean friendRequest;

    @Expose
    @SerializedName("friend_accepted")
    public boolean friendAccept;

    @Expose
    @SerializedName("invited_to_hang")
    public boolean hangInvite;

    public UserNotificationSettings() {
    }

    /**
     * Reads the flags in the same order writeToParcel writes them; a failed read prints a stack
     * trace and leaves that flag false.
     */
    private UserNotificationSettings(Parcel source) {
        try {
            this.friendRequest = ParcelUtil.readBoolean(source);
        }
        catch( Exception e) {
            e.printStackTrace();
        }

        try {
            this.friendAccept= ParcelUtil.readBoolean(source);
        }
        catch( Exception e) {
            e.printStackTrace();
        }

        try {
            this.hangInvite= ParcelUtil.readBoolean(source);
        }
        catch( Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A shallow copy is enough, because all state is primitive booleans, so the copy is fully
     * independent of the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtil.writeBoolean(dest, this.friendRequest);
        ParcelUtil.writeBoolean(dest, this.friendAccept);
        ParcelUtil.writeBoolean(dest, this.hangInvite);
    }

    /**
     * Two settings objects are equal when all three flags match, whatever their identity.
     */
    @Override
    public boolean equals( Object o ) {
        if(o != null && o instanceof  UserNotificationSettings ) {
            UserNotificationSettings settings = (UserNotificationSettings) o;

            return (friendRequest == settings.friendRequest)
                    && (friendAccept == settings.friendAccept)
                    && (hangInvite == settings.hangInvite);
        }

        return false;
    }

    /**
     * Found by reflection when User reads its settings with readParcelable.
     */
    public static final Creator<UserNotificationSettings> CREATOR = new Creator<UserNotificationSettings>() {
        @Override
        public UserNotificationSettings createFromParcel(Parcel source) {
            return new UserNotificationSettings(source);
        }

        @Override
        public UserNotificationSettings[] newArray(int size) {
            return new UserNotificationSettings[size];
        }
    };
}
