package com.welvanex.hangtime.api;

import com.welvanex.kmsdkcorekit.sdkinternal.data.Event;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Event API interface for retrofit calls to the Thor backend: the player event of a video.
 */
public interface EventApi {

    @GET("thor/videos/{content_id}/event/")
    Call<Event> getK360Event(@Path("content_id") String contentId);
}
