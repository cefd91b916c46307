/*
 * Declares the friend endpoints as Retrofit calls, together with the two JSON bodies they post.
 * Creating, accepting and rejecting a request answer with the FriendRequest the server returns,
 * while unfriending leaves the reply body unparsed. Each Call still has to be executed or enqueued
 * by the caller.
 */
package com.welvanex.hangtime.api;

import com.google.gson.annotations.SerializedName;
import com.welvanex.hangtime.model.FriendRequest;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Friend request API interface for retrofit calls to the Thor backend.
 */
@SuppressWarnings("unused")
public interface FriendRequestApi {

    /**
     * Only ever serialized: the private fields have no getters, so Gson reads them reflectively
     * and the SerializedName keys are what the server sees.
     */
    class CreateFriendRequest {
        @SerializedName("sender")
        private String mSenderId;

        @SerializedName("recipient")
        private String mRecipientId;

        public CreateFriendRequest(String senderId, String recipientId) {
            mSenderId = senderId;
            mRecipientId = recipientId;
        }
    }

    class UnfriendRequest {
        @SerializedName("user_id")
        private String mUserId;

        public UnfriendRequest(String userId) {
            mUserId = userId;
        }
    }

    @POST("thor/friend_requests/")
    Call<FriendRequest> createFriendRequest(@Body CreateFriendRequest request);

    @POST("thor/friends/unfriend/")
    Call<ResponseBody> unfriend(@Body UnfriendRequest request);

    /**
     * Accept and reject carry the request's id in the path and send no body.
     */
    @PUT("thor/friend_requests/{id}/accept/")
    Call<FriendRequest> acceptRequest(@Path("id") String requestId);

    @PUT("thor/friend_requests/{id}/reject/")
    Call<FriendRequest> rejectRequest(@Path("id") String requestId);
}
