/*
 * Keeps one shared list of the hang styles fetched from the backend's styles endpoint through the
 * shared API client. Callers invoke refreshHangStylesIfStale, which starts an asynchronous load
 * when nothing has loaded yet or the last success is over a day old. The Retrofit callback then
 * swaps in the new list and stamps the load time. getHangStyles returns whichever list is current,
 * so readers see the previous list until a response arrives.
 */
package com.welvanex.hangtime.provider;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.util.AppLog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;

/**
 * Singleton cache of the hang styles the backend offers (a hang refers to one by its style_id).
 * Until a load succeeds the list is empty.
 */
public class HangStyleProvider {

    public static final String TAG = HangStyleProvider.class.getSimpleName();

    /**
     * 86,400,000 ms is 24 hours, the age after which refreshHangStylesIfStale reloads.
     */
    private static final long RELOAD_EXPIRY = 86400000;

    public static class HangStyle {
        @SerializedName("id")
        private String mId;

        @SerializedName("name")
        private String mName;

        public String getId() {
            return mId;
        }

        public String getName() {
            return mName;
        }
    }

    interface HangStyleApi {
        @GET("thor/hangs/styles/")
        Call<List<HangStyle>> getHangStyles();
    }

    private static HangStyleProvider sHangStyleProvider;

    public static HangStyleProvider getsHangStyleProvider() {
        if (sHangStyleProvider == null) {
            sHangStyleProvider = new HangStyleProvider();
        }
        return sHangStyleProvider;
    }

    private List<HangStyle> mHangStyles = new ArrayList<>();
    /**
     * 0 means no load has succeeded yet, which forces the first refresh to load.
     */
    private long mLastLoadTimestamp = 0;

    private HangStyleProvider() { }

    public List<HangStyle> getHangStyles() {
        // Returns the held list itself; after a reload, earlier callers still hold the old list
        // object.
        return mHangStyles;
    }

    public void refreshHangStylesIfStale() {
        long now = System.currentTimeMillis();
        // Strictly greater: a success at time t is reloaded by a call at t + 86,400,001 but not at
        // t + 86,400,000.
        if (mLastLoadTimestamp == 0 || (now - mLastLoadTimestamp) > RELOAD_EXPIRY) {
            startHangStylesLoad();
        }
    }

    private void startHangStylesLoad() {
        ThorApiClient.getClient().create(HangStyleApi.class).getHangStyles().enqueue(new Callback<List<HangStyle>>() {
            @Override
            public void onResponse(@NonNull Call<List<HangStyle>> call, @NonNull Response<List<HangStyle>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Replaces the reference rather than filling the old list, and is set only
                    // together with the timestamp below.
                    mHangStyles = response.body();
                    mLastLoadTimestamp = System.currentTimeMillis();
                    AppLog.d(TAG, "(startHangStylesLoad) Loaded " + mHangStyles.size() + " hang styles");
                } else {
                    // List and timestamp stay unchanged, so the next refresh call tries again.
                    AppLog.e(TAG, "(startHangStylesLoad) Failed to load hang styles. Return code: "
                            + response.code() + ", Message: " + response.message());
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<HangStyle>> call, @NonNull Throwable t) {
                AppLog.e(TAG, "(startHangStylesLoad) Failed to load hang styles: " + t.getMessage());
            }
        });
    }
}
