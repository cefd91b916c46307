package com.welvanex.kmsdkcorekit.sdkinternal.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The video CDN's information files. Each call is made on a client whose base address is the
 * folder the file sits in (see VideoStreamManager and Event.dataUrl).
 */
public interface VideoCDNApi {

    /** Base: the event's folder, M/vss/{media id}/. */
    @GET("gameinfo.json")
    Call<GameInfo> getGameInfo(@Query("media_id") String mediaId);

    /** Base: the event's data url. */
    @GET("failover/{event_id}.json")
    Call<FailoverInfo> getFailoverInfo(@Path("event_id") String eventId);

    /** Base: M/vss/. */
    @GET("{media_id}/{stream}/rtainfo.json")
    Call<RtaInfo> getRtaInfo(@Path("media_id") String mediaId, @Path("stream") String streamName);

    /** Base: M/vss/; plain text, read with ApiClient.getStringClient. */
    @GET("loc.txt")
    Call<String> getVSSLocInfo();

    /** The event's op status (see Event.OP_STATUS_*), possibly in quotes. */
    class GameInfo {
        public String opstatus;
    }

    /** The id of the event that took over, or none. */
    class FailoverInfo {
        public String failoverEventId;
    }

    /**
     * The real-time archive of a stream: its first and last presentation times in ms, in the
     * players' PTime base, as decimal strings.
     */
    class RtaInfo {
        public String begin;
        public String end;

        public String getBegin() {
            return begin;
        }

        public String getEnd() {
            return end;
        }
    }
}
