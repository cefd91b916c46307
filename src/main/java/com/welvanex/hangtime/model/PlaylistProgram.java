/*
 * Adapts a playlist entry, which Gson fills through the SerializedName fields, to the GuideProgram
 * interface so guide code can treat it like a scheduled program. The name, short description,
 * image and display-name flag come from the wrapped ThorVideo. The start times come from the
 * scheduled string, and the duration comes from the video's start and end times. Two derived
 * values are cached on first request. They are not parcelled and the setters do not clear them, so
 * only a fresh instance rebuilds them. Parcelling carries just the five serialized fields, in the
 * same order in both directions.
 */
package com.welvanex.hangtime.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welvanex.hangtime.util.TimeUtil;

import java.util.Date;

public class PlaylistProgram implements Parcelable, GuideProgram {

    @SerializedName("id")
    private int mId;

    @SerializedName("scheduled")
    private String mScheduledTime;
    /**
     * Filled on first use by getEarlyStartTime or getStartTime from mScheduledTime; it stays null
     * until then, and also after unparcelling.
     */
    private Date   mScheduledTimeParsed;

    @SerializedName("status")
    private String mStatus;

    @SerializedName("order")
    private int mOrder;

    @SerializedName("video")
    private ThorVideo mVideo;
    /**
     * Boxed so that null can mean not yet computed; it holds the raw end-minus-start difference
     * before getDuration divides it.
     */
    private Long      mDurationParsed;

    public PlaylistProgram(int id, String scheduledTime, String status, int order, ThorVideo vodVideo) {
        mId = id;
        mScheduledTime = scheduledTime;
        mStatus = status;
        mOrder = order;
        mVideo = vodVideo;
    }

    public PlaylistProgram() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other shifts every later value.
     */
    public PlaylistProgram(Parcel in) {
        mId = in.readInt();
        mScheduledTime = in.readString();
        mStatus = in.readString();
        mOrder = in.readInt();
        mVideo = in.readParcelable(ThorVideo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(mId);
        parcel.writeString(mScheduledTime);
        parcel.writeString(mStatus);
        parcel.writeInt(mOrder);
        parcel.writeParcelable(mVideo, i);
    }

    public static final Creator<PlaylistProgram> CREATOR = new Creator<PlaylistProgram>() {
        @Override
        public PlaylistProgram createFromParcel(Parcel parcel) {
            return new PlaylistProgram(parcel);
        }

        @Override
        public PlaylistProgram[] newArray(int i) {
            return new PlaylistProgram[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity is the id alone, so two entries with the same id but a different schedule or
        // video compare equal and hash alike through hashCode.
        return obj != null
               && obj instanceof PlaylistProgram
               && ((PlaylistProgram) obj).getId() == mId;
    }

    @Override
    public int hashCode() {
        return mId;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getScheduledTime() {
        return mScheduledTime;
    }

    public void setScheduledTime(String scheduledTime) {
        mScheduledTime = scheduledTime;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public int getOrder() {
        return mOrder;
    }

    public void setOrder(int order) {
        mOrder = order;
    }

    public ThorVideo getVideo() {
        return mVideo;
    }

    public void setVideo(ThorVideo vodVideo) {
        mVideo = vodVideo;
    }

    @Override
    public String toString() {
        return "PlaylistProgram{" +
               "mId=" + mId +
               ", mScheduledTime='" + mScheduledTime + '\'' +
               ", mStatus='" + mStatus + '\'' +
               ", mOrder=" + mOrder +
               ", mVideo=" + mVideo +
               '}';
    }

    /* GuideProgram Implementation */

    @Override
    public String getName() {
        // The GuideProgram getters that read mVideo dereference it directly, so a video must be
        // set before guide code calls them.
        return mVideo.title;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getShortDesc() {
        return mVideo.description;
    }

    @Override
    public String getBrandImageUrl() {
        return mVideo.getThumbnailUrl(ThorVideo.SIZE_LARGE);
    }

    @Override
    public Date getEarlyStartTime() {
        // Both start-time getters share this cache, so a playlist entry reports the same instant
        // for its early start and its start. If parsing yields null, the parse is repeated on
        // every call.
        if (mScheduledTimeParsed == null) {
            mScheduledTimeParsed = TimeUtil.parseStringToDate(mScheduledTime);
        }
        return mScheduledTimeParsed;
    }

    @Override
    public Date getStartTime() {
        if (mScheduledTimeParsed == null) {
            mScheduledTimeParsed = TimeUtil.parseStringToDate(mScheduledTime);
        }
        return mScheduledTimeParsed;
    }

    @Override
    public long getDuration() {
        if (mDurationParsed == null) {
            // Example: if the two parsed values are 1000 and 91000, the cached difference is 90000
            // and the method returns 90. Once cached, the value stays fixed for this object even
            // if setVideo later replaces the video.
            long startCal = TimeUtil.parseDateTimeToEpoch(mVideo.startTime);
            long endCal = TimeUtil.parseDateTimeToEpoch(mVideo.endTime);
            mDurationParsed = new Long(endCal - startCal);
        }

        return mDurationParsed / 1000;
    }

    @Override
    public boolean isDisplayDesc() {
        return true;
    }

    @Override
    public boolean isDisplayName() {
        return mVideo.displayVideoName;
    }

    @Override
    public boolean isDisplayTime() {
        return true;
    }

    @Override
    public String getPrize() {
        return null;
    }

    @Override
    public boolean isDisplayPrize() {
        return false;
    }

    @Override
    public boolean isDisplayShortDesc() {
        return false;
    }
}
