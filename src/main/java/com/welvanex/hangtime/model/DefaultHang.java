/*
 * Carries only the id of a channel's default hang. Gson fills it from "id", and it is passed
 * between components as a Parcelable.
 */
package com.welvanex.hangtime.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The public hang a channel opens into by default.
 */
public class DefaultHang implements Parcelable {

    @SerializedName("id")
    public String id;

    /**
     * The no-argument constructor lets Gson and other callers build an empty instance; the Parcel
     * constructor is private and is reached only through CREATOR.
     */
    public DefaultHang() {
    }

    private DefaultHang(Parcel in) {
        id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<DefaultHang> CREATOR = new Parcelable.Creator<DefaultHang>() {
        public DefaultHang createFromParcel(Parcel in) {
            return new DefaultHang(in);
        }

        public DefaultHang[] newArray(int size) {
            return new DefaultHang[size];
        }
    };
}
