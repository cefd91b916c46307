/*
 * Holds one achievement, either as Gson reads it from the backend or as it travels between Android
 * components in a Parcel. Completion is derived from completedDate rather than stored as a flag,
 * and the date is parsed only when it is asked for.
 */
package com.welvanex.hangtime.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.welvanex.hangtime.util.TimeUtil;

import org.joda.time.DateTime;

/**
 * An achievement of a user. It is completed once completed_date is set.
 */
public class Achievement implements Parcelable {

    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("description")
    public String description;

    @SerializedName("image")
    public String image;

    /**
     * Kept as the raw string from the JSON; both isCompleted and getCompletedDate work from it.
     */
    @SerializedName("completed_date")
    public String completedDate;

    public boolean isCompleted() {
        // TextUtils.isEmpty treats null and "" alike, so a missing or empty completed_date both
        // read as not completed. Any non-empty value counts as completed, whether or not it parses
        // as a date.
        return !TextUtils.isEmpty(completedDate);
    }

    /**
     * @return the completion date, or null when not completed or not readable.
     */
    public DateTime getCompletedDate() {
        return TimeUtil.parseStringToJoda(completedDate);
    }

    /**
     * Reads the five strings in exactly the order writeToParcel writes them; changing one side
     * without the other shifts every later field.
     */
    private Achievement(Parcel in) {
        id = in.readString();
        name = in.readString();
        description = in.readString();
        image = in.readString();
        completedDate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(image);
        dest.writeString(completedDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Achievement> CREATOR = new Parcelable.Creator<Achievement>() {
        public Achievement createFromParcel(Parcel in) {
            return new Achievement(in);
        }

        public Achievement[] newArray(int size) {
            return new Achievement[size];
        }
    };
}
