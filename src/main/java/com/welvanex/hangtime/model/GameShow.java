/*
 * Holds a channel's next game show as two strings from the JSON, time and prize, and copies them
 * through a Parcel; the time is not parsed here.
 */
package com.welvanex.hangtime.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The next game show of a channel: when it starts and what it gives away.
 */
public class GameShow implements Parcelable {

    @SerializedName("time")
    public String time;

    @SerializedName("prize")
    public String prize;

    public GameShow() {
    }

    /**
     * Reads time, then prize, matching the write order below; swapping either side would swap the
     * two values.
     */
    private GameShow(Parcel in) {
        time = in.readString();
        prize = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(time);
        dest.writeString(prize);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GameShow> CREATOR = new Parcelable.Creator<GameShow>() {
        public GameShow createFromParcel(Parcel in) {
            return new GameShow(in);
        }

        public GameShow[] newArray(int size) {
            return new GameShow[size];
        }
    };
}
