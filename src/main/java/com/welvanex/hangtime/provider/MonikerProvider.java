/*
 * Caches moniker images by name for chat display: it fetches the list of moniker names and image
 * URLs from the server, then asks Glide to load each image and stores the drawable under its name
 * when it arrives. A single lazily created instance holds the cache. startMonikerLoad must be
 * called first because it stores the Context that the Glide calls use. refreshMonikerIfStale
 * reloads only when no load has succeeded yet or the last success is more than six hours old.
 */
package com.welvanex.hangtime.provider;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.welvanex.hangtime.api.ChatApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.view.GlideApp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MonikerProvider {
    public static final String TAG = MonikerProvider.class.getSimpleName();
    private static final int MONIKER_HEIGHT_DP = 18;
    /**
     * Six hours in milliseconds: 1000 × 60 × 60 × 6 = 21,600,000.
     */
    private static final long RELOAD_EXPIERY = 1000L * 60L * 60L * 6L;
    private static MonikerProvider sMonikerProvider;

    private Map<String, Drawable> mMonikerMap = new HashMap<>();
    /**
     * Glide targets kept per name so clearProvider can release their images; a duplicate name
     * keeps only the later target.
     */
    private Map<String, Target> mMonikerTargetMap = new HashMap<>();


    private Context mApplicationContext = null;
    private int mMonikerHeightPx;

    private MonikerProvider() {
    }
    /**
     * Zero means no successful load since creation or the last clearProvider. It is set only when
     * the server list arrives successfully, so a failed load is retried on the next refresh check.
     */
    private long mLastLoadTimestamp = 0L;

    public static MonikerProvider getMonikerProvider() {
        if (sMonikerProvider == null) { // Note that this is NOT thread safe
            sMonikerProvider = new MonikerProvider();
        }

        return sMonikerProvider;
    }

    public void refreshMonikerIfStale(Context appContext) {
        long now = System.currentTimeMillis();
        // If never loaded before or if stale, reload
        if (mLastLoadTimestamp == 0L || (now - mLastLoadTimestamp) > RELOAD_EXPIERY) {
            startMonikerLoad(appContext);
        }
    }

    public void startMonikerLoad(Context appContext) {

        mApplicationContext = appContext;

        loadMonikers();
    }

    /**
     * Returns null for an unknown name, and also for a known one whose image Glide has not
     * delivered yet.
     */
    public Drawable getMoniker(String key) {
        return  mMonikerMap.get(key);
    }

    /**
     * Empties the drawable cache, cancels each stored Glide target and resets the timestamp so the
     * next refresh check reloads; it uses the Context stored by startMonikerLoad.
     */
    public void clearProvider(){
        mMonikerMap.clear();
        Target target;
        for (String key : mMonikerTargetMap.keySet() ) {
            target = mMonikerTargetMap.get(key);
            // Make sure we don't memory leak the glide images when clearing
            if ( target != null) { Glide.with(mApplicationContext).clear(target); }
        }

        mLastLoadTimestamp = 0L;
    }

    private void loadMonikers(){

        AppLog.d(TAG, "(loadMonikers): Starting load of Moniker map");

        ChatApi chatApi = ThorApiClient.getClient().create(ChatApi.class);
        chatApi.getMonikerMap().enqueue(new Callback<List<ChatApi.MonikerItem>>() {
            @Override
            public void onResponse(Call<List<ChatApi.MonikerItem>> call, Response<List<ChatApi.MonikerItem>> response) {
                if (response.isSuccessful()){
                    List<ChatApi.MonikerItem> serverMonikerList = response.body();

                    AppLog.d(TAG, "(loadMonikers): Loaded monikers. List size = " + serverMonikerList.size());

                    // Must run before the timestamp is set, since it calls clearProvider, which
                    // zeroes the timestamp.
                    updateCachedMonikerList(serverMonikerList);

                    mLastLoadTimestamp = System.currentTimeMillis();

                } else {
                    AppLog.e(TAG, "(loadMonikers) Failed to load moniker list. Return code: " + response.code() + ", Message: " + response.message());
                }
            }

            @Override
            public void onFailure(Call<List<ChatApi.MonikerItem>> call, Throwable t) {
                String message = "<null>";
                String cause = "<null>";

                if (t != null) {
                    message = t.getMessage();
                    if (t.getCause() != null) {
                        cause = t.getCause().getMessage();
                    }
                }

                AppLog.e(TAG, "(loadMonikers) Failed to retrieve hang list due to internal error. Message: " + message + ", Cause: " + cause);
            }
        });
    }

    /**
     * Replaces the cache: old entries are cleared first, then each item starts its own fitCenter
     * Glide load, and the map fills in as images arrive, in any order.
     */
    private void updateCachedMonikerList(List<ChatApi.MonikerItem> serverMonikerList) {

        clearProvider();

        String monikerUrl;
        for (ChatApi.MonikerItem monikerItem: serverMonikerList){
            String monikerName = monikerItem.mMonikerName;

            monikerUrl = monikerItem.mMonikerImageUrl;

            Target target = GlideApp.with(mApplicationContext).
                    load(monikerUrl).
                    fitCenter().
                    into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            // Runs in Glide's callback, so entries appear one by one after this
                            // method has returned.
                            mMonikerMap.put(monikerName, resource);
                        }
                    });

            mMonikerTargetMap.put(monikerName, target);
        }
    }
}
