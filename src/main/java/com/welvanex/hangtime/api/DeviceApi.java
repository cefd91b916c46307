package com.welvanex.hangtime.api;

import com.google.gson.annotations.SerializedName;
import com.welvanex.hangtime.model.AppInfo;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Device API interface for retrofit calls to the Thor backend: the app info and the push
 * registration of this device.
 */
@SuppressWarnings("unused")
public interface DeviceApi {

    class DeviceAddRequest {
        @SerializedName("registration_id")
        private String mRegistrationId;

        @SerializedName("type")
        private String mType;

        public DeviceAddRequest(String registrationId, String type) {
            mRegistrationId = registrationId;
            mType = type;
        }
    }

    class DeviceRemoveRequest {
        @SerializedName("registration_id")
        private String mRegistrationId;

        public DeviceRemoveRequest(String registrationId) {
            mRegistrationId = registrationId;
        }
    }

    @GET("thor/app/info/")
    Call<AppInfo> getAppInfo();

    /**
     * 200 and 202 mean registered, 409 already registered.
     */
    @POST("thor/devices/")
    Call<ResponseBody> register(@Body DeviceAddRequest request);

    /**
     * 404 when the device was not registered.
     */
    @POST("thor/devices/remove/")
    Call<ResponseBody> unregister(@Body DeviceRemoveRequest request);
}
