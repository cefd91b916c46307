package com.welvanex.hangtime.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Chat API interface for retrofit calls to the Thor backend: the chat monikers.
 */
public interface ChatApi {

    class MonikerItem {
        @SerializedName("name")
        public String mMonikerName;

        @SerializedName("image")
        public String mMonikerImageUrl;
    }

    @GET("thor/chat/monikers/")
    Call<List<MonikerItem>> getMonikerMap();
}
