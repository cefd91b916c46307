/*
 * Models a channel from the schedule endpoint and exposes it through GuideChannel as an id, a
 * title, a brand image and a list of ScheduleProgram entries. Gson fills the public fields.
 * Parcelling writes and reads them in a fixed order, with the program list carried as a list of
 * Parcelable items. Equality and hashing use channelId only.
 */
package com.welvanex.hangtime.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * Model representing a channel in the schedule API endpoint
 */
public class ScheduleChannel implements Parcelable, GuideChannel {

    @SerializedName("channel_id")
    public int channelId;

    @SerializedName("title")
    public String title;

    @SerializedName("brand_75x75")
    public String brandSmallUrl;

    @SerializedName("brand_150x150")
    public String brandMediumUrl;

    @SerializedName("program_guide")
    public List<ScheduleProgram> programList;

    public ScheduleChannel() {
    }

    private ScheduleChannel(Parcel parcel) {
        channelId = parcel.readInt();
        title = parcel.readString();
        brandSmallUrl = parcel.readString();
        brandMediumUrl = parcel.readString();
        // A fresh list is created so readList has a target to fill; the given class loader is used
        // to rebuild each ScheduleProgram in it.
        programList = new ArrayList<>();
        parcel.readList(programList, ScheduleChannel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(channelId);
        parcel.writeString(title);
        parcel.writeString(brandSmallUrl);
        parcel.writeString(brandMediumUrl);
        parcel.writeList(programList);
    }

    public static final Creator<ScheduleChannel> CREATOR = new Creator<ScheduleChannel>() {
        @Override
        public ScheduleChannel createFromParcel(Parcel parcel) {
            return new ScheduleChannel(parcel);
        }

        @Override
        public ScheduleChannel[] newArray(int i) {
            return new ScheduleChannel[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        return obj != null
               && obj instanceof ScheduleChannel
               && ((ScheduleChannel) obj).channelId == channelId;
    }

    @Override
    public int hashCode() {
        return channelId;
    }

    public String getBrandUrl(int size) {
        // Example: for SIZE_SMALL with a small URL "a" and a medium URL "b", the result is "b".
        // With the medium URL empty it is "a". For SIZE_MEDIUM with the medium URL empty, the
        // result is the empty string held in url.
        String url = "";

        if (size == SIZE_SMALL && !TextUtils.isEmpty(brandSmallUrl)) {
            url = brandSmallUrl;
        }

        // The medium brand image is preferred whenever it is present
        if (!TextUtils.isEmpty(brandMediumUrl)) {
            return brandMediumUrl;
        }

        return url;
    }

    /**
     * Source-only marker with no members; it adds no runtime check on the size argument.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChannelImageSize {
    }

    public static final int SIZE_SMALL  = 0;
    public static final int SIZE_MEDIUM = 1;

    /* GuideChannel Implementation */

    @Override
    public int getId() {
        return channelId;
    }

    @Override
    public String getName() {
        return title;
    }

    @Override
    public String getBrandImageUrl() {
        // Because the medium image wins whenever present, passing SIZE_MEDIUM yields either the
        // medium URL or an empty string, never the small one.
        return getBrandUrl(SIZE_MEDIUM);
    }

    @Override
    public List<? extends GuideProgram> getProgramList() {
        // Returns the live list itself; it is null if Gson found no program_guide value.
        return programList;
    }
}
