package com.welvanex.hangtime.api;

import com.welvanex.hangtime.model.Achievement;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Achievement API interface for retrofit calls to the Thor backend.
 */
public interface AchievementApi {

    @GET("thor/users/{id}/achievements/")
    Call<List<Achievement>> getAchievements(@Path("id") String userId);
}
