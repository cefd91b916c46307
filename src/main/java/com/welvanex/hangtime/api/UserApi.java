/*
 * Declares the user endpoints under thor/users/ and their request bodies. TrackId, UserInvite and
 * UserUpdate have no @SerializedName, so Gson uses their field names as JSON keys, while
 * ReportDetails maps its m-prefixed fields explicitly. Search results come back paged, and the
 * other calls return either a User or a raw body.
 */
package com.welvanex.hangtime.api;

import com.google.gson.annotations.SerializedName;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.model.UserNotificationSettings;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * <p/>
 * User API interface for retrofit calls to the Thor backend
 */
@SuppressWarnings("unused")
public interface UserApi {

    /**
     * Serialized as {"adid": ...}.
     */
    class TrackId {
        public TrackId(String adid) {
            this.adid = adid;
        }

        final String adid;
    }

    /**
     * Same paging shape as the channel pages, with the results mapped to User.
     */
    class UserPage {
        @SerializedName("count")
        public int count;

        @SerializedName("next")
        public String next;

        @SerializedName("previous")
        public String previous;

        @SerializedName("results")
        public List<User> users;
    }

    /**
     * Keys hang_id and channel_title come straight from the field names.
     */
    class UserInvite {
        public UserInvite(String hang_id, String channel_title) {
            this.hang_id = hang_id;
            this.channel_title = channel_title;
        }
        final String hang_id;
        final String channel_title;
    }

    /**
     * With Gson's default null handling, a null argument leaves its key out of the PUT body.
     */
    class UserUpdate {
        public UserUpdate(String username, String email, UserNotificationSettings notificationSetting) {
            this.username = username;
            this.email = email;
            this.notification_settings = notificationSetting;
        }
        String username;
        String email;
        UserNotificationSettings notification_settings;
    }

    /**
     * Sent as reason, toss_id and hang_id.
     */
    class ReportDetails {
        public ReportDetails(String reason, String tossId, String hangId) {
            mReason = reason;
            mTossID = tossId;
            mHangID = hangId;
        }

        @SerializedName("reason")
        private String mReason;

        @SerializedName("toss_id")
        private String mTossID;

        @SerializedName("hang_id")
        private String mHangID;

        public String getReason() {
            return mReason;
        }

        public void setReason(String reason) {
            this.mReason = reason;
        }

        public String getTossID() {
            return mTossID;
        }

        public void setTossID(String toss_id) {
            this.mTossID = toss_id;
        }

        public String getHangID() {
            return mHangID;
        }

        public void setHangID(String hang_id) {
            this.mHangID = hang_id;
        }

    }
    /**
     * The "contains" parameter carries the search text.
     */
    @GET("thor/users/search/")
    Call<UserPage> search(@Query("contains") String name, @Query("page") int page, @Query("size") int size);

    @GET("thor/users/{id}/")
    Call<User> getUser(@Path("id") String userId);

    /**
     * The path id is the invited user, and the body names the hang and channel title.
     */
    @POST("thor/users/{id}/invite")
    Call<ResponseBody> inviteUser(@Body UserInvite invite, @Path("id") String userId);

    @PUT("thor/users/{id}/")
    Call<User> updateUser(@Body UserUpdate updateInfo, @Path("id") String userId);

    /**
     * The userId argument fills the {fileName} path segment.
     */
    @Multipart
    @PUT("thor/users/update_profile_image/{fileName}/")
    Call<ResponseBody> uploadAvatar(@Part MultipartBody.Part file, @Path("fileName") String userId);

    /**
     * The advertising id is sent in the body, with no user id in the path.
     */
    @PUT("thor/users/track_id/")
    Call<ResponseBody> trackId(@Body TrackId adid);

    /**
     * Reports are sent against the user in the path, with the toss and hang in the body.
     */
    @PUT("thor/users/{id}/report")
    Call<ResponseBody> report(@Path("id") String userId, @Body ReportDetails details);

}
