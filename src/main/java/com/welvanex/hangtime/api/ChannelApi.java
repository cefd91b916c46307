/*
 * Declares the Retrofit endpoints under thor/channels/ and the Gson-mapped page types they return.
 * The active-channel and schedule calls take page and size, while the program guide takes page and
 * page_size plus an optional channel filter. The playlist call returns a bare list for one channel
 * id. Each page type carries count, next and previous links and a results list.
 */
package com.welvanex.hangtime.api;

import com.google.gson.annotations.SerializedName;
import com.welvanex.hangtime.model.PlaylistChannel;
import com.welvanex.hangtime.model.PlaylistProgram;
import com.welvanex.hangtime.model.ScheduleChannel;
import com.welvanex.hangtime.model.ThorChannel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * <p/>
 * Channel API interface for retrofit call to Hangtime backend
 */
public interface ChannelApi {

    /**
     * Response of the program_guide endpoint, with its results mapped to ScheduleChannel items.
     */
    class ScheduleGuidePage {
        @SerializedName("count")
        public int count;

        @SerializedName("next")
        public String next;

        @SerializedName("previous")
        public String prev;

        @SerializedName("results")
        public List<ScheduleChannel> channelGuideList;
    }

    /**
     * Response of the active-channels endpoint.
     */
    class ChannelsPage {
        @SerializedName("count")
        public int count;

        @SerializedName("next")
        public String next;

        @SerializedName("previous")
        public String prev;

        @SerializedName("results")
        public List<ThorChannel> results;
    }

    /**
     * Response of the schedule endpoint, not of program_guide, with its results mapped to
     * PlaylistChannel items.
     */
    class PlaylistGuidePage {
        @SerializedName("count")
        public int count;

        @SerializedName("next")
        public String next;

        @SerializedName("previous")
        public String prev;

        @SerializedName("results")
        public List<PlaylistChannel> channelGuideList;
    }

    @GET("thor/channels/active/")
    Call<ChannelsPage> getActiveChannels(@Query("page") int page, @Query("size") int size);

    @GET("thor/channels/schedule/")
    Call<PlaylistGuidePage> getPlaylistGuide(@Query("page") int page, @Query("size") int size);

    /**
     * The parameters are boxed because Retrofit omits a query parameter whose value is null, so a
     * null channel_id requests the guide with no channel filter.
     */
    @GET("thor/channels/program_guide/")
    Call<ScheduleGuidePage> getProgramGuide(@Query("channel") Integer channel_id, @Query("page") Integer page, @Query("page_size") Integer page_size);

    /**
     * channelId fills the {id} segment, and the response is an unpaged JSON array.
     */
    @GET("thor/channels/{id}/playlist/")
    Call<List<PlaylistProgram>> getPlaylist(@Path("id") int channelId);

}
