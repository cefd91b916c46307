package com.welvanex.hangtime.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * One entry of a user's points history; points are negative for a deduction.
 */
public class PointsTransaction {

    @SerializedName("date")
    private Date mDate;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("points")
    private long mPoints;

    public Date getDate() {
        return mDate;
    }

    public String getTitle() {
        return mTitle;
    }

    public long getPoints() {
        return mPoints;
    }
}
