/*
 * Wraps the name of one video tag, read by Gson from "name" and copied through a Parcel as a
 * single string.
 */
package com.welvanex.hangtime.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A tag attached to a video.
 */
public class ThorTag implements Parcelable {

    @SerializedName("name")
    public String name;

    /**
     * Gson and other callers can create an empty tag; parcels go through the private constructor
     * via CREATOR.
     */
    public ThorTag() {
    }

    private ThorTag(Parcel in) {
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ThorTag> CREATOR = new Parcelable.Creator<ThorTag>() {
        public ThorTag createFromParcel(Parcel in) {
            return new ThorTag(in);
        }

        public ThorTag[] newArray(int size) {
            return new ThorTag[size];
        }
    };
}
