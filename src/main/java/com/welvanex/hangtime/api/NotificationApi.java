/*
 * Declares two notification calls: a paged list for one user and a report that a notification was
 * opened. NotificationsPage mirrors the list reply, with its count and the server's links to
 * neighbouring pages. NotificationOpenedBody is built once through its constructor and then only
 * serialized.
 */
package com.welvanex.hangtime.api;

import com.google.gson.annotations.SerializedName;
import com.welvanex.hangtime.model.Notification;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Notification API interface for retrofit calls to the Thor backend.
 */
@SuppressWarnings("unused")
public interface NotificationApi {

    /**
     * next and prev are kept as the strings the server sends, while getNotifications takes a
     * numeric page rather than these links.
     */
    class NotificationsPage {
        @SerializedName("count")
        public int count;

        @SerializedName("next")
        public String next;

        @SerializedName("previous")
        public String prev;

        @SerializedName("results")
        public List<Notification> results;
    }

    /**
     * open_type is passed as a free string; nothing here restricts its values.
     */
    class NotificationOpenedBody {
        @SerializedName("notification_id")
        private String mNotificationId;

        @SerializedName("user_id")
        private String mUserId;

        @SerializedName("open_type")
        private String mOpenType;

        public NotificationOpenedBody(String notificationId, String userId, String openType) {
            mNotificationId = notificationId;
            mUserId = userId;
            mOpenType = openType;
        }
    }

    /**
     * The notifications of the given user, newest first.
     */
    @GET("thor/notifications/")
    Call<NotificationsPage> getNotifications(@Query("user") String userId, @Query("page") int page, @Query("size") int size);

    /**
     * The reply body is left unparsed, so the caller learns the outcome only from the response
     * status.
     */
    @POST("thor/notifications/opened/")
    Call<ResponseBody> markOpened(@Body NotificationOpenedBody body);
}
