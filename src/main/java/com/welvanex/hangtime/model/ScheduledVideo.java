/*
 * Ties a ThorVideo to a virtual start time, a channel, a stream name and a pause time, as parsed
 * from JSON by Gson. Only the video, virtual start time, stream name and pause time go through a
 * Parcel, so the other fields are null in an unparcelled copy. Each read is wrapped so that a read
 * which throws leaves that field with a fallback value instead of aborting creation. Equality and
 * hashing combine the virtual start time with the video id.
 */
package com.welvanex.hangtime.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

public class ScheduledVideo implements Parcelable {
    @SerializedName("scheduled")
    public        String virtualStartTime;
    /**
     * Not written to the parcel, like timeWillPlayDateTime and channelId.
     */
    public        String timeWillPlay;               // SCHEDULE
    public        DateTime timeWillPlayDateTime;     // SCHEDULE
    @SerializedName("channel")
    public        String channelId;                  // SCHEDULE
    public        ThorVideo video;
    @SerializedName("stream_name")
    public        String streamName;
    @SerializedName("video_paused_at")
    public        String pausedAt;                   // VIDEO WAS PAUSED AT THIS TIME

    public ScheduledVideo() {}

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(video, flags);
        dest.writeString(virtualStartTime);
        dest.writeString(streamName);
        dest.writeString(pausedAt);
    }

    /**
     * Reads follow the write order in writeToParcel: video, virtualStartTime, streamName,
     * pausedAt. On a failed read, the video becomes an empty ThorVideo and each string becomes an
     * empty string.
     */
    private ScheduledVideo(Parcel in) {
        try{
            video = in.readParcelable(ThorVideo.class.getClassLoader());
        } catch (Exception e){
            e.printStackTrace();
            video = new ThorVideo();
        }

        try{
            virtualStartTime = in.readString();
        } catch (Exception e){
            e.printStackTrace();
            virtualStartTime = "";
        }

        try{
            streamName = in.readString();
        } catch (Exception e){
            streamName = "";
        }

        try{
            pausedAt = in.readString();
        } catch (Exception e){
            e.printStackTrace();
            pausedAt = "";
        }
    }

    public boolean equals(Object obj){
        if(obj == null || !(obj instanceof ScheduledVideo)){
            return false;
        }

        // An instance with no virtual start time or no video id is unequal to every object, itself
        // included.
        if(virtualStartTime == null){
            return false;
        }

        if(video == null || video.id == null){
            return false;
        }

        ScheduledVideo other = (ScheduledVideo)obj;

        // The other side's null virtualStartTime simply fails the equals call, and a null
        // other.video is checked before its id is read.
        return (virtualStartTime.equals(other.virtualStartTime) && other.video != null && video.id.equals(other.video.id));
    }

    @Override
    public int hashCode() {
        int result = virtualStartTime != null ? virtualStartTime.hashCode() : 0;
        // Uses the usual 31-multiplier combination of the same two fields that equals compares,
        // with 0 used for a missing value.
        result = 31 * result + (video != null && video.id != null ? video.id.hashCode() : 0);
        return result;
    }

    public static final Parcelable.Creator<ScheduledVideo> CREATOR = new Parcelable.Creator<ScheduledVideo>() {
        public ScheduledVideo createFromParcel(Parcel in) {
            return new ScheduledVideo(in);
        }

        public ScheduledVideo[] newArray(int size) {
            return new ScheduledVideo[size];
        }
    };

    public int describeContents() {
        return 0;
    }
}
