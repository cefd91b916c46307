/*
 * A video record that Gson fills from the JSON keys named in the @SerializedName annotations.
 * Android passes it between components as a Parcelable. writeToParcel and the private Parcel
 * constructor must handle the same fields in the same order, because a Parcel is read back by
 * position. Identity for equals and hashCode rests only on id, and getThumbnailUrl chooses among
 * three thumbnail fields by a size constant.
 */
package com.welvanex.hangtime.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.welvanex.hangtime.util.ParcelUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class ThorVideo implements Parcelable {
    /**
     * getThumbnailUrl expects one of these ints. Any other value is treated like SIZE_LARGE and
     * goes straight to the default thumbnail.
     */
    public static final int SIZE_SMALL = 0;
    public static final int SIZE_MEDIUM = 1;
    public static final int SIZE_LARGE = 2;

    public String id;
    public String title;
    public String description;
    @SerializedName("source_id") public String sourceId;
    @SerializedName("start_date") public String startTime;
    @SerializedName("end_date") public String endTime;
    @SerializedName("content_type") public String contentType;
    /**
     * Gson reads either "thumbnail" or "thumbnail_url" into this field and writes it back under
     * "thumbnail".
     */
    @SerializedName(alternate = "thumbnail_url", value = "thumbnail") public String thumbnailUrl;
    @SerializedName("thumbnail_400x225") public String thumbnailSmallUrl;
    @SerializedName("thumbnail_640x320") public String thumbnailMediumUrl;
    public List<ThorTag> tags;
    @SerializedName("effective_video_start_time") public String virtualStartTime;
    public String duration;
    @SerializedName("thor_status") public String thor_status;
    @SerializedName("player_state") public String player_state;
    @SerializedName("video_paused_at") public String pausedAt;
    @SerializedName("orientation") public String orientation;
    @SerializedName("display_video_name") public boolean displayVideoName;
    @SerializedName("stream_name") public String streamName;

    public ThorVideo() {
    }

    /**
     * Each wrapped read leaves its field as an empty string, an empty tag list or false if the
     * read throws, so construction continues. Reads must stay in the exact order writeToParcel
     * writes them, or every later field shifts.
     */
    private ThorVideo(Parcel in) {
        try {
            this.id = in.readString();
        } catch (Exception e) {
            e.printStackTrace();
            this.id = "";
        }
        try {
            this.title = in.readString();
        } catch (Exception e) {
            e.printStackTrace();
            this.title = "";
        }
        try {
            this.sourceId = in.readString();
        } catch (Exception e) {
            e.printStackTrace();
            this.sourceId = "";
        }
        try {
            this.contentType = in.readString();
        } catch (Exception e) {
            e.printStackTrace();
            this.contentType = "";
        }
        try {
            this.thumbnailUrl = in.readString();
        } catch (Exception e) {
            e.printStackTrace();
            this.thumbnailUrl = "";
        }
        try {
            this.thumbnailSmallUrl = in.readString();
        } catch (Exception e) {
            e.printStackTrace();
            this.thumbnailSmallUrl = "";
        }
        try {
            this.thumbnailMediumUrl = in.readString();
        } catch (Exception e) {
            e.printStackTrace();
            this.thumbnailMediumUrl = "";
        }
        try {
            this.startTime = in.readString();
        } catch (Exception e) {
            e.printStackTrace();
            this.startTime = "";
        }
        try {
            this.endTime = in.readString();
        } catch (Exception e) {
            e.printStackTrace();
            this.endTime = "";
        }
        try {
            this.tags = ParcelUtil.createTypedArrayList(in, ThorTag.CREATOR);
        } catch (Exception e) {
            e.printStackTrace();
            this.tags = new ArrayList<>();
        }
        // description, thor_status, player_state and orientation are read without a fallback, so
        // an exception here propagates out of createFromParcel.
        this.description = in.readString();        this.thor_status = in.readString();        this.player_state = in.readString();        this.orientation = in.readString();        try {
            // The boolean travels as an int, and only 1 reads back as true.
            this.displayVideoName = (in.readInt() == 1);
        } catch (Exception e) {
            e.printStackTrace();
            this.displayVideoName = false;
        }

    }

    @Override
    public int describeContents() {
        // Only strings, an int and the tag list are written, so no content flags such as
        // CONTENTS_FILE_DESCRIPTOR apply.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // virtualStartTime, duration, pausedAt and streamName are never written, so after a parcel
        // round trip they come back null.
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.sourceId);
        dest.writeString(this.contentType);
        dest.writeString(this.thumbnailUrl);
        dest.writeString(this.thumbnailSmallUrl);
        dest.writeString(this.thumbnailMediumUrl);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        ParcelUtil.writeTypedList(dest, this.tags);        dest.writeString(this.description);        dest.writeString(this.thor_status);        dest.writeString(this.player_state);        dest.writeString(this.orientation);        dest.writeInt(this.displayVideoName ? 1 : 0);

    }

    public static final Parcelable.Creator<ThorVideo> CREATOR = new Parcelable.Creator<ThorVideo>() {
        public ThorVideo createFromParcel(Parcel in) {
            return new ThorVideo(in);
        }

        public ThorVideo[] newArray(int size) {
            return new ThorVideo[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        // A null id makes equals return false, even against the same instance, while hashCode
        // gives 0 for it. Two videos with equal ids compare equal whatever their other fields
        // hold.
        if (o != null && o instanceof ThorVideo) {
            final ThorVideo that = (ThorVideo) o;
            if (this.id != null) {
                return id.equals(that.id);
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ThumbnailSize {}

    public String getThumbnailUrl(@ThumbnailSize int desiredSize) {
        // Smaller sizes fall back to the next larger thumbnail, then to the default one.
        switch (desiredSize) {
            // There is no break here, so an empty small URL falls through into the medium check.
            // For example, with small "", medium "m" and default "d" the result is "m". With
            // medium also empty it is "d", and with all three empty or null it is null.
            case SIZE_SMALL:
                if (!TextUtils.isEmpty(thumbnailSmallUrl)) {
                    return thumbnailSmallUrl;
                }
            case SIZE_MEDIUM:
                if (!TextUtils.isEmpty(thumbnailMediumUrl)) {
                    return thumbnailMediumUrl;
                }
                break;
            default:
                break;
        }

        if (!TextUtils.isEmpty(thumbnailUrl)) {
            return thumbnailUrl;
        }

        return null;
    }
}
