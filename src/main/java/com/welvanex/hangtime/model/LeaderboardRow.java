package com.welvanex.hangtime.model;

import com.google.gson.annotations.SerializedName;

/**
 * One user's place on a leaderboard.
 */
public class LeaderboardRow {

    @SerializedName("rank")
    public int rank;

    @SerializedName("points")
    public long points;

    @SerializedName("user")
    public User user;
}
