package com.welvanex.hangtime.analytics;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * HTSTATS reporting API: one session sample per call.
 */
public interface HTStatsApi {

    @POST("htstats/")
    Call<ResponseBody> dispatch(@Body HTStatsData data);
}
