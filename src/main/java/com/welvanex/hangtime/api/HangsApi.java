/*
 * Declares the backend's hang endpoints as Retrofit calls, grouped into response models, request
 * bodies and endpoints. Gson fills the response classes from the keys in their SerializedName
 * annotations, and the body classes are built once through their constructors and then only
 * serialized. Each method returns a Call that the caller must execute or enqueue. Joining,
 * releasing the remote and the ticket check report through status codes as well as bodies.
 */
package com.welvanex.hangtime.api;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.model.PlayerSync;
import com.welvanex.hangtime.model.RemoteHolder;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.provider.HangsProvider;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Hang API interface for retrofit calls to the Thor backend: hang lists, creating and editing
 * hangs, joining and leaving, the status heartbeat, the remote, invites and the digital ticket.
 */
@SuppressWarnings("unused")
public interface HangsApi {

    //-----------------------------------------------------------------------------------------------
    // Responses
    //-----------------------------------------------------------------------------------------------

    /**
     * Without a filter the categories come in the order featured, member, my hangs. With a filter
     * there is one category.
     */
    class HangListResponse {
        /**
         * Gson leaves this primitive at 0 when the key is missing from the reply.
         */
        @SerializedName("total_app_user_count")
        private int mTotalAppUserCount;

        /**
         * Parsed straight into HangsProvider's category type; this is null if the key is missing,
         * and the getter returns it as it is.
         */
        @SerializedName("categories")
        private List<HangsProvider.HangCategory> mHangCategoryList;

        public List<HangsProvider.HangCategory> getHangCategoryList() {
            return mHangCategoryList;
        }

        public int getTotalAppUserCount() {
            return mTotalAppUserCount;
        }
    }

    /**
     * Reply to the status heartbeat. The active count arrives as a String, so callers must parse
     * it before using it as a number; the nested holder and sync objects are null when their keys
     * are absent.
     */
    class sendHangStatusResponseBody {
        @SerializedName("number_active")
        public String number_active;

        @SerializedName("tv_remote_holder")
        public RemoteHolder remoteHolder;

        @SerializedName("current_server_time")
        public String currentServerTime;

        @SerializedName("player_sync")
        public PlayerSync playerSync;
    }

    /**
     * Shared by requestRemote and releaseRemote, which both answer with a tv_remote_holder key.
     */
    class RemoteResponse {
        @SerializedName("tv_remote_holder")
        private RemoteHolder mRemoteHolder;

        public RemoteHolder getRemoteHolder() {
            return mRemoteHolder;
        }
    }

    /**
     * nextPageUrl is kept exactly as the server sends it; getActiveUserList itself takes a page
     * number, not this URL.
     */
    class ActiveUsersPage {
        @SerializedName("next")
        public String nextPageUrl;

        @SerializedName("results")
        public List<User> userList;
    }

    //-----------------------------------------------------------------------------------------------
    // Bodies
    //-----------------------------------------------------------------------------------------------

    class NewHangInfo {
        /**
         * Body for createHang; all three values go out as strings, including the channel id.
         */
        @SerializedName("name")
        private String mName;

        @SerializedName("hang_type")
        private String mHangType;

        @SerializedName("channel_id")
        private String mChannelId;

        public NewHangInfo(String name, String hangType, String channelId) {
            mName = name;
            mHangType = hangType;
            mChannelId = channelId;
        }
    }

    /**
     * Null fields are left out of the body and keep their value on the server.
     */
    class UpdateHangInfo {
        /**
         * id picks the hang to change. It travels in the body because updateHang's path has no id
         * segment.
         */
        @SerializedName("id")
        private String mId;

        @SerializedName("name")
        private String mName;

        @SerializedName("description")
        private String mDescription;

        @SerializedName("style_id")
        private String mStyleId;

        public UpdateHangInfo(String id, String name, String description, String styleId) {
            mId = id;
            mName = name;
            mDescription = description;
            mStyleId = styleId;
        }
    }

    /**
     * Body for deleteHang, which names both the hang and its channel.
     */
    class HangRequestParams {
        @SerializedName("hang_id")
        private String mHangId;

        @SerializedName("channel_id")
        private String mChannelId;

        public HangRequestParams(String hangId, String channelId) {
            mHangId = hangId;
            mChannelId = channelId;
        }
    }

    /**
     * hang_id "0" asks the backend for the hang it puts the user in by default.
     */
    class RequestjoinHang {
        /**
         * The OS version and device type go with every join and leave request.
         */
        @SerializedName("hang_id")
        private String mHangId;

        @SerializedName("os_version")
        private String mOsVersion;

        @SerializedName("device_type")
        private String mDeviceType;

        public RequestjoinHang(String hangId, String osVersion, String deviceType) {
            mHangId = hangId;
            mOsVersion = osVersion;
            mDeviceType = deviceType;
        }
    }

    /**
     * Posted by joinHangForSwitchChannel to the same join path; it differs from RequestjoinHang on
     * the wire only by channel_id.
     */
    class RequestjoinHangForSwitchChannel {
        @SerializedName("hang_id")
        private String mHangId;

        @SerializedName("channel_id")
        private String mChannelId;

        @SerializedName("os_version")
        private String mOsVersion;

        @SerializedName("device_type")
        private String mDeviceType;

        public RequestjoinHangForSwitchChannel(String hangId, String channelId, String osVersion, String deviceType) {
            mHangId = hangId;
            mChannelId = channelId;
            mOsVersion = osVersion;
            mDeviceType = deviceType;
        }
    }

    class RequestLeaveHang {
        @SerializedName("hang_id")
        private String mHangId;

        @SerializedName("os_version")
        private String mOsVersion;

        @SerializedName("device_type")
        private String mDeviceType;

        public RequestLeaveHang(String hangId, String osVersion, String deviceType) {
            mHangId = hangId;
            mOsVersion = osVersion;
            mDeviceType = deviceType;
        }
    }

    /**
     * Unlike the other bodies, hang_id here is an int, so it serializes as a JSON number rather
     * than a string.
     */
    class RequestAnnounceRallyTime {
        @SerializedName("hang_id")
        private int mHangId;

        @SerializedName("rally_time")
        private String mRallyTime;

        public RequestAnnounceRallyTime(int hangId, String rallyTime) {
            mHangId = hangId;
            mRallyTime = rallyTime;
        }
    }

    /**
     * The invitee is named by username, not by user id.
     */
    class RequestInviteUserToHang {
        @SerializedName("hang_id")
        private String mHangId;

        @SerializedName("username")
        private String mUsername;

        public RequestInviteUserToHang(String hangId, String username) {
            mHangId = hangId;
            mUsername = username;
        }
    }

    /**
     * There is no SerializedName here, so the public field names email and token are themselves
     * the JSON keys.
     */
    class TicketRequest {
        public String email;
        public String token;

        public TicketRequest(String email, String token) {
            this.email = email;
            this.token = token;
        }
    }

    //-----------------------------------------------------------------------------------------------
    // Endpoints
    //-----------------------------------------------------------------------------------------------

    /**
     * Both parameters are optional; Retrofit leaves a null one out of the URL.
     */
    @GET("thor/hangs/")
    Call<HangListResponse> getHangsList(@Query("channel") Integer channelId, @Query("filter") String filter);

    /**
     * Answers with the created Hang as Gson parses it.
     */
    @POST("thor/hangs/")
    Call<Hang> createHang(@Body NewHangInfo info);

    /**
     * Same path as getHangsList and createHang but sent as PUT; the hang to change is named by the
     * id in UpdateHangInfo.
     */
    @PUT("thor/hangs/")
    Call<Hang> updateHang(@Body UpdateHangInfo info);

    /**
     * Deletion is a POST to its own path with both ids in the body, and the reply body is left
     * unparsed.
     */
    @POST("thor/hangs/delete/")
    Call<ResponseBody> deleteHang(@Body HangRequestParams params);

    /**
     * Answers the hang with its "toss_list", or a status code the caller branches on.
     */
    @POST("thor/hangs/join/")
    Call<JsonElement> joinHang(@Body RequestjoinHang params);

    /**
     * Same path as joinHang; the extra channel_id is the only difference in the request, and the
     * answer is likewise a raw JsonElement for the caller to parse.
     */
    @POST("thor/hangs/join/")
    Call<JsonElement> joinHangForSwitchChannel(@Body RequestjoinHangForSwitchChannel params);

    @POST("thor/hangs/leave/")
    Call<ResponseBody> leaveHang(@Body RequestLeaveHang params);

    /**
     * hangId fills the path and channelId the channel query; since channelId is a String, a null
     * value is simply dropped from the URL.
     */
    @POST("thor/hangs/{hang_id}/status/")
    Call<sendHangStatusResponseBody> sendHangStatusHeartbeat(@Path("hang_id") String hangId, @Query("channel") String channelId);

    /**
     * Sends the hang id as an int and the rally time as a preformatted string.
     */
    @POST("thor/hangs/rallytime/")
    Call<ResponseBody> announceRallyTime(@Body RequestAnnounceRallyTime params);

    @POST("thor/hangs/{hang_id}/remote/")
    Call<RemoteResponse> requestRemote(@Path("hang_id") String hangId);

    /**
     * 203 carries the holder that remains; any other success means the remote is free.
     */
    @POST("thor/hangs/{hang_id}/remote/release/")
    Call<RemoteResponse> releaseRemote(@Path("hang_id") String hangId);

    /**
     * page and size are primitive ints, so both always appear in the query, unlike the Integer
     * channel of getHangsList.
     */
    @GET("thor/hangs/{hang_id}/active_users/")
    Call<ActiveUsersPage> getActiveUserList(@Path("hang_id") String hangId, @Query("page") int page, @Query("size") int size);

    @POST("thor/hangs/invite/")
    Call<ResponseBody> inviteUserToHang(@Body RequestInviteUserToHang params);

    /**
     * The digital-ticket check: 200 when the ticket is valid for the channel, 403 otherwise.
     */
    @POST("thor/channels/{channel_id}/ticket/")
    Call<ResponseBody> validateTicket(@Path("channel_id") int channelId, @Body TicketRequest request);
}
