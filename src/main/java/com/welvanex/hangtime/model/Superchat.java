package com.welvanex.hangtime.model;

import com.google.gson.annotations.SerializedName;

/**
 * A message the backend pushes over the video of a hang ("super_chat" on the hang's channel).
 * time is a full ISO date-time; displayDuration is in seconds.
 */
public class Superchat {

    @SerializedName("message")
    public String message;

    @SerializedName("time")
    public String time;

    @SerializedName("display_duration")
    public int displayDuration;
}
