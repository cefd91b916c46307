/*
 * Models one program from the schedule endpoint and exposes it through GuideProgram. Gson fills
 * the private fields, including three Date fields. The getters return the fields as stored, except
 * getDuration, which converts the minute count to seconds. Through the interface, the description
 * is the program info, the brand image is the program image and the early start is the preshow
 * start time. Parcelling flattens each Date to its millisecond value and each boolean to 1 or 0,
 * and both directions must keep the same field order. Equality and hashing use the id only.
 */
package com.welvanex.hangtime.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Model representing a program in the schedule endpoint
 */
public class ScheduleProgram implements Parcelable, GuideProgram {

    @SerializedName("id")
    private int mId;

    @SerializedName("program_name")
    private String mName;

    @SerializedName("program_short_description")
    private String mShortDesc;

    @SerializedName("program_info")
    private String mInfo;

    /**
     * Gson converts the JSON value straight into a Date using its configured date handling, so no
     * string form of the time is kept.
     */
    @SerializedName("start_datetime")
    private Date mStartTime;

    @SerializedName("preshow_start_time")
    private Date mPreshowStartTime;

    @SerializedName("postshow_end_time")
    private Date mPostShowEndTime;

    /**
     * Stored in minutes as received; getDuration multiplies by 60 before anything outside this
     * class sees it.
     */
    @SerializedName("duration")
    private long mDurationMin;

    @SerializedName("prize")
    private String mPrize;

    @SerializedName("program_image")
    private String mImageUrl;

    @SerializedName("display_program_name")
    private boolean mDisplayName;

    @SerializedName("display_time")
    private boolean mDisplayTime;

    @SerializedName("display_prize")
    private boolean mDisplayPrize;

    @SerializedName("display_program_short")
    private boolean mDisplayShortDesc;

    /**
     * Builds an instance in code; no value is checked or defaulted, so null dates passed here will
     * later break writeToParcel.
     */
    public ScheduleProgram(int id, String name, String shortDesc, String info, Date startTime,
                           Date preshowStartTime, Date postShowEndTime, long durationMin, String prize, String imageUrl,
                           boolean displayName, boolean displayTime, boolean displayPrize,
                           boolean displayShortDesc) {
        mId = id;
        mName = name;
        mShortDesc = shortDesc;
        mInfo = info;
        mStartTime = startTime;
        mPreshowStartTime = preshowStartTime;
        mPostShowEndTime = postShowEndTime;
        mDurationMin = durationMin;
        mPrize = prize;
        mImageUrl = imageUrl;
        mDisplayName = displayName;
        mDisplayTime = displayTime;
        mDisplayPrize = displayPrize;
        mDisplayShortDesc = displayShortDesc;
    }

    public ScheduleProgram() {
    }

    public ScheduleProgram(Parcel inParcel) {
        mId = inParcel.readInt();
        mName = inParcel.readString();
        mShortDesc = inParcel.readString();
        mInfo = inParcel.readString();
        // Each date comes back as a new Date built from the stored millisecond value, equal to the
        // original but not the same object.
        mStartTime = new Date(inParcel.readLong());
        mPreshowStartTime = new Date(inParcel.readLong());
        mPostShowEndTime = new Date(inParcel.readLong());
        mDurationMin = inParcel.readLong();
        mPrize = inParcel.readString();
        mImageUrl = inParcel.readString();
        // Any value other than 1 reads as false; writeToParcel only ever writes 1 or 0.
        mDisplayName = inParcel.readInt() == 1;
        mDisplayTime = inParcel.readInt() == 1;
        mDisplayPrize = inParcel.readInt() == 1;
        mDisplayShortDesc = inParcel.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(mId);
        parcel.writeString(mName);
        parcel.writeString(mShortDesc);
        parcel.writeString(mInfo);
        // All three dates must be non-null here, since getTime is called on each. A program made
        // with the no-argument constructor and never filled in cannot be parcelled.
        parcel.writeLong(mStartTime.getTime());
        parcel.writeLong(mPreshowStartTime.getTime());
        parcel.writeLong(mPostShowEndTime.getTime());
        parcel.writeLong(mDurationMin);
        parcel.writeString(mPrize);
        parcel.writeString(mImageUrl);
        parcel.writeInt(mDisplayName ? 1 : 0);
        parcel.writeInt(mDisplayTime ? 1 : 0);
        parcel.writeInt(mDisplayPrize ? 1 : 0);
        parcel.writeInt(mDisplayShortDesc ? 1 : 0);
    }

    public static final Creator<ScheduleProgram> CREATOR = new Creator<ScheduleProgram>() {
        @Override
        public ScheduleProgram createFromParcel(Parcel parcel) {
            return new ScheduleProgram(parcel);
        }

        @Override
        public ScheduleProgram[] newArray(int i) {
            return new ScheduleProgram[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        return obj != null
               && obj instanceof ScheduleProgram
               && ((ScheduleProgram) obj).getId() == mId;
    }

    @Override
    public int hashCode() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getShortDesc() {
        return mShortDesc;
    }

    @Override
    public Date getStartTime() {
        return mStartTime;
    }

    public Date getPreshowStartTime() {
        return mPreshowStartTime;
    }

    public Date getPostShowEndTime() {
        return mPostShowEndTime;
    }

    @Override
    public long getDuration() {
        // Example: a duration of 45 minutes gives 45 * 60 = 2700.
        return mDurationMin * 60;
    }

    public String getPrize() {
        return mPrize;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public boolean isDisplayName() {
        return mDisplayName;
    }

    public boolean isDisplayTime() {
        return mDisplayTime;
    }

    public boolean isDisplayPrize() {
        return mDisplayPrize;
    }

    public boolean isDisplayShortDesc() {
        return mDisplayShortDesc;
    }

    @Override
    public String toString() {
        // Reports the converted duration from getDuration rather than the raw minute field.
        return "ScheduleProgram{" +
               "mId=" + mId +
               ", mName='" + mName + '\'' +
               ", mShortDesc='" + mShortDesc + '\'' +
               ", mInfo='" + mInfo + '\'' +
               ", mStartTime=" + mStartTime +
               ", mPreshowStartTime=" + mPreshowStartTime +
               ", mPostShowEndTime=" + mPostShowEndTime +
               ", mDuration=" + getDuration() +
               ", mPrize=" + mPrize +
               ", mImageUrl='" + mImageUrl + '\'' +
               ", mDisplayName=" + mDisplayName +
               ", mDisplayTime=" + mDisplayTime +
               ", mDisplayPrize=" + mDisplayPrize +
               ", mDisplayShortDesc=" + mDisplayShortDesc +
               '}';
    }

    /* GuideProgram Implementation */

    @Override
    public int getId() {
        return mId;
    }

    @Override
    public String getDescription() {
        return mInfo;
    }

    @Override
    public String getBrandImageUrl() {
        return mImageUrl;
    }

    @Override
    public Date getEarlyStartTime() {
        // Guide code asking for the early start receives the preshow start, which can differ from
        // getStartTime.
        return mPreshowStartTime;
    }

    @Override
    public boolean isDisplayDesc() {
        // Fixed to true here, unlike the four display flags, which come from the JSON.
        return true;
    }
}
