/*
 * Carries a deep link as three strings (type, content, sender id) and passes it between components
 * as a Parcelable, with equality and hashing over all three.
 */
package com.welvanex.hangtime.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Model for deeplink
 */
public class Deeplink implements Parcelable {

    public String type;
    public String content;
    public String sender_id;

    /**
     * Stores the arguments as given, nulls included; equals then needs all three to be non-null.
     */
    public Deeplink(String type, String content, String sender_id) {
        try {
            this.type = type;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            this.content = content;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            this.sender_id = sender_id;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads type, content and sender id in the same order writeToParcel writes them; a failed read
     * leaves an empty string.
     */
    private Deeplink(Parcel in) {
        try {
            type = in.readString();
        } catch (Exception e) {
            e.printStackTrace();
            type = "";
        }
        try {
            content = in.readString();
        } catch (Exception e) {
            e.printStackTrace();
            content = "";
        }
        try {
            sender_id = in.readString();
        } catch (Exception e) {
            e.printStackTrace();
            sender_id = "";
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(type);
        parcel.writeString(content);
        parcel.writeString(sender_id);
    }

    @Override
    public boolean equals(Object obj) {
        // Equal only when this link's three fields are all non-null and each equals the matching
        // field of the other link.
        return obj != null && obj instanceof Deeplink && type != null && content != null && sender_id != null &&
                type.equals(((Deeplink) obj).type) && content.equals(((Deeplink) obj).content) &&
                sender_id.equals(((Deeplink) obj).sender_id);
    }

    @Override
    public int hashCode() {
        // Combines the three hashes with the usual 31 multiplier, counting null as 0, so equal
        // links hash alike. Example: all three null gives 0.
        int result = type != null ? type.hashCode() : 0;
        result = 31 * result + (content != null ? content.hashCode() : 0);
        result = 31 * result + (sender_id != null ? sender_id.hashCode() : 0);
        return result;
    }

    public static final Creator<Deeplink> CREATOR = new Creator<Deeplink>() {
        @Override
        public Deeplink createFromParcel(Parcel in) {
            return new Deeplink(in);
        }

        @Override
        public Deeplink[] newArray(int size) {
            return new Deeplink[size];
        }
    };

}
