package com.welvanex.hangtime.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvanex.hangtime.util.ParcelUtil;

//holds timeshift related info: whether the channel is timeshifted, its channelid and the timecode to go back to

public class timeShifted implements Parcelable {

    private boolean isTimeShifted;//is current channel timeshifted?
    private String mchannelid;//channelid of currently viewed timeshifted channel

    //timecode to go back to when the viewer returns to this channel
    private String timecodeToGoBackTo;

    public timeShifted(boolean isTimeShifted, String mchannelid, String timecodeToGoBackTo) {
        this.isTimeShifted = isTimeShifted;
        this.mchannelid = mchannelid;
        this.timecodeToGoBackTo = timecodeToGoBackTo;
    }


    public boolean isTimeShifted() {
        return isTimeShifted;
    }

    public void setTimeShifted(boolean timeShifted) {
        isTimeShifted = timeShifted;
    }

    public String getMchannelid() {
        return mchannelid;
    }

    public void setMchannelid(String mchannelid) {
        this.mchannelid = mchannelid;
    }

    public String getTimecodeToGoBackTo() {
        return timecodeToGoBackTo;
    }

    public void setTimecodeToGoBackTo(String timecodeToGoBackTo) {
        this.timecodeToGoBackTo = timecodeToGoBackTo;
    }


//Parcelable stuff

    protected timeShifted(Parcel in) {
        // Reads fields in the order writeToParcel writes them; a null string written there comes
        // back as null here.
        isTimeShifted = ParcelUtil.readBoolean(in);
        mchannelid = in.readString();
        timecodeToGoBackTo = in.readString();
    }
    /**
     * Parcelable requires this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<timeShifted> CREATOR = new Creator<timeShifted>() {
        @Override
        public timeShifted createFromParcel(Parcel in) {
            return new timeShifted(in);
        }

        @Override
        public timeShifted[] newArray(int size) {
            return new timeShifted[size];
        }
    };


    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the parcel.
        return 0;
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor (boolean, channel id,
        // timecode); swapping the two strings on one side alone silently mixes them up.
        ParcelUtil.writeBoolean(dest,isTimeShifted);
        dest.writeString(mchannelid);
        dest.writeString(timecodeToGoBackTo);
    }
}
