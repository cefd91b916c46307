/*
 * Declares four leaderboard lists (weekly or all time, crossed with friends or global) as Retrofit
 * calls that share one paged response shape. Each takes a page number and a page size as query
 * values and returns a LeaderboardPage.
 */
package com.welvanex.hangtime.api;

import com.google.gson.annotations.SerializedName;
import com.welvanex.hangtime.model.LeaderboardRow;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Leaderboard API interface for retrofit calls to the Thor backend.
 */
public interface LeaderboardApi {

    /**
     * self is the current user's own row, whatever the page.
     */
    class LeaderboardPage {
        /**
         * A flag rather than a link, so a caller pages by sending page plus one itself.
         */
        @SerializedName("next_page")
        public boolean next_page;

        @SerializedName("self")
        public LeaderboardRow self;

        @SerializedName("results")
        public List<LeaderboardRow> results;
    }

    /**
     * page and size are primitive ints, so both are always present in the query string.
     */
    @GET("thor/leaderboard/weekly/friends/")
    Call<LeaderboardPage> getWeeklyFriends(@Query("page") int page, @Query("size") int size);

    @GET("thor/leaderboard/weekly/global/")
    Call<LeaderboardPage> getWeeklyGlobal(@Query("page") int page, @Query("size") int size);

    @GET("thor/leaderboard/alltime/friends/")
    Call<LeaderboardPage> getAlltimeFriends(@Query("page") int page, @Query("size") int size);

    @GET("thor/leaderboard/alltime/global/")
    Call<LeaderboardPage> getAlltimeGlobal(@Query("page") int page, @Query("size") int size);
}
