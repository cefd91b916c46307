/*
 * Wraps a guide channel read from JSON by Gson and exposes it through GuideChannel. Channels are
 * parcelled field by field in a fixed order and are compared and hashed by their integer id alone.
 * When asked for a brand image by size, a missing size falls back to a larger one and finally to a
 * built URL.
 */
package com.welvanex.hangtime.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.IntDef;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper for the channel data returned from the server, shown on the programming guide.
 */
public class PlaylistChannel implements Parcelable, GuideChannel {

    @IntDef({SIZE_SMALL, SIZE_MEDIUM, SIZE_LARGE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChannelImageSize {}

    public static final int SIZE_SMALL = 0;
    public static final int SIZE_MEDIUM = 1;
    public static final int SIZE_LARGE = 2;

    @SerializedName("id")
    public int id;

    @SerializedName("title")
    public String title;

    @SerializedName("rank")
    public int rank;

    @SerializedName("brand")
    public String brandUrl;

    @SerializedName("brand_75x75")
    public String brandSmallUrl;

    @SerializedName("brand_150x150")
    public String brandMediumUrl;

    @SerializedName("playlist")
    public List<PlaylistProgram> programList;


    /**
     * programList stays null unless the JSON supplies a playlist.
     */
    public PlaylistChannel() { }


    /**
     * Rebuild object from parcel.
     */
    private PlaylistChannel(Parcel source) {
        this.id = source.readInt();
        this.title = source.readString();
        this.rank = source.readInt();
        this.brandUrl = source.readString();
        this.brandSmallUrl = source.readString();
        this.brandMediumUrl = source.readString();
        // A new list is created first because readList appends into the list it is given.
        this.programList = new ArrayList<>();
        source.readList(this.programList, PlaylistProgram.class.getClassLoader());
    }




    // -------------- Reading from Parcelable -------------------------------------------


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeInt(rank);
        dest.writeString(brandUrl);
        dest.writeString(brandSmallUrl);
        dest.writeString(brandMediumUrl);
        dest.writeList(programList);
    }

    public static final Parcelable.Creator<PlaylistChannel> CREATOR = new Parcelable.Creator<PlaylistChannel>() {

        public PlaylistChannel createFromParcel(Parcel source) {
            return new PlaylistChannel(source);
        }

        public PlaylistChannel[] newArray(int size) {
            return new PlaylistChannel[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        // Only id is compared, so two channels with different titles but the same id are equal.
        return (obj != null && obj instanceof PlaylistChannel && ((PlaylistChannel) obj).id == id);
    }

    @Override
    public int hashCode() {
        // The int id serves as its own hash, which matches equals.
        return id;
    }


    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        return title;
    }


    /**
     * Returns the brand image for the requested size, falling back to larger sizes and finally to a
     * generated avatar.
     */
    @SuppressWarnings("SwitchStatementWithoutDefaultBranch")
    public String getBrandUrl(@ChannelImageSize int channelImageSize) {
        // Cases fall through: SIZE_SMALL tries small, then medium, then brandUrl; SIZE_MEDIUM
        // tries medium, then brandUrl; SIZE_LARGE and any other value go straight to brandUrl.
        switch (channelImageSize) {
            case SIZE_SMALL:
                if (!TextUtils.isEmpty(brandSmallUrl)) {
                    return brandSmallUrl;
                }

            case SIZE_MEDIUM:
                if (!TextUtils.isEmpty(brandMediumUrl)) {
                    return brandMediumUrl;
                }
        }

        if (!TextUtils.isEmpty(brandUrl)) {
            return brandUrl;
        }
        else {
            // The built URL is stored in brandUrl, so later calls of any size return it instead of
            // building it again.
            brandUrl = "https://api.adorable.io/avatars/100/" + id;
            return brandUrl;
        }
    }

    @Override
    public String getBrandImageUrl() {
        // SIZE_LARGE skips the small and medium fields, so only brandUrl or the built fallback is
        // returned.
        return getBrandUrl(SIZE_LARGE);
    }

    @Override
    public List<? extends GuideProgram> getProgramList() {
        // Returns the list itself, which is null for a channel created without a playlist.
        return programList;
    }
}
