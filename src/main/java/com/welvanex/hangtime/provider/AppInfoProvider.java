/*
 * Caches the server-provided AppInfo and answers the app's configuration questions from it. While
 * nothing is loaded or a value is unset, it falls back to local resources, empty values or false.
 * startAppInfoLoad fetches the data through the DeviceApi Retrofit interface, stores it, records
 * the load time and sends a local BROADCAST_APPMODELOBTAINED broadcast. refreshAppInfoIfStale
 * starts that load only when no load has succeeded yet or the last success is more than a day old.
 * The YouTube API key is kept apart from AppInfo and changes only through its setter.
 */
package com.welvanex.hangtime.provider;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.api.DeviceApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.model.AppInfo;
import com.welvanex.hangtime.model.LinkMenuItem;
import com.welvanex.hangtime.util.AppLog;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppInfoProvider {

    public static final String TAG = AppInfoProvider.class.getSimpleName();

    public static final String BROADCAST_APPMODELOBTAINED = "broadcast_appmodelobtained";

    /**
     * 86,400,000 milliseconds is 24 hours; it is compared against the time elapsed since the last
     * successful load.
     */
    private static final long RELOAD_EXPIERY = 86400000;
    private static AppInfoProvider sAppInfoProvider;
    private String youtubeApiKey;


    public static AppInfoProvider getsAppInfoProvider() {
        if (sAppInfoProvider == null) {
            sAppInfoProvider = new AppInfoProvider();
        }
        return sAppInfoProvider;
    }
    private AppInfo mAppInfo = null;

    /**
     * Zero means no load has succeeded yet. The value is set only in the success branch, so a
     * failed load leaves it unchanged and a later refreshAppInfoIfStale call tries again.
     */
    private long mLastLoadTimestamp = 0;

    public String getReferralImageUrl(){
        // An empty URL is treated the same as a missing one and reported as null.
        if (mAppInfo != null && !TextUtils.isEmpty(mAppInfo.getReferralImageUrl())){
            return mAppInfo.getReferralImageUrl();
        }else{
            return null;
        }
    }

    @ColorInt
    public int getDefaultChatNameColor(Context context) {
        // Zero counts as unset, so a server colour value of 0 always falls back to the local
        // resource colour; the other three colour getters follow the same rule.
        if (mAppInfo != null && mAppInfo.getDefaultChatNameColor() != 0) {
            return mAppInfo.getDefaultChatNameColor();
        } else {
            return context.getResources().getColor(R.color.chat_name_color);
        }
    }

    @ColorInt
    public int getDefaultVerifiedChatNameColor(Context context) {
        if (mAppInfo != null && mAppInfo.getDefaultVerifiedChatNameColor() != 0) {
            return mAppInfo.getDefaultVerifiedChatNameColor();
        } else {
            return context.getResources().getColor(R.color.verified_chat_name_color);
        }
    }

    @ColorInt
    public int getDefaultChatMsgColor(Context context) {
        if (mAppInfo != null && mAppInfo.getDefaultChatMsgColor() != 0) {
            return mAppInfo.getDefaultChatMsgColor();
        } else {
            return context.getResources().getColor(R.color.chat_msg_color);
        }
    }

    @ColorInt
    public int getDefaultVerifiedChatMsgColor(Context context) {
        if (mAppInfo != null && mAppInfo.getDefaultVerifiedChatMsgColor() != 0) {
            return mAppInfo.getDefaultVerifiedChatMsgColor();
        } else {
            return context.getResources().getColor(R.color.verified_chat_msg_color);
        }
    }

    public float getDefaultChatFontSize(Context context) {
        // Sizes below 5.0 count as unset. A server value of 4.5 gives the local integer resource,
        // while 5.0 or more is used as is.
        if (mAppInfo != null && !(mAppInfo.getDefaultHangChatFontSize() < 5.0f)) {
            return mAppInfo.getDefaultHangChatFontSize();
        } else {
            return (float) context.getResources().getInteger(R.integer.chat_text_size_default_dp);
        }
    }

    public String getDefaultHangBackground() {
        // Returns an empty string rather than null when unset, unlike getReferralImageUrl;
        // getDefaultHangTile follows the same rule.
        if (mAppInfo != null && !TextUtils.isEmpty(mAppInfo.getmdefaultHangBackground())) {
            return mAppInfo.getmdefaultHangBackground();
        } else {
            return "";
        }
    }

    public String getDefaultHangTile() {
        if (mAppInfo != null && !TextUtils.isEmpty(mAppInfo.getDefaultHangTile())) {
            return mAppInfo.getDefaultHangTile();
        } else {
            return "";
        }
    }

    /**
     * Feature flags stay off until a load succeeds, and after that they mirror AppInfo.
     */
    public boolean isGiphyEnabled() {
        if (mAppInfo != null) {
            return mAppInfo.getIsGiphyEnabled();
        } else {
            return false;
        }
    }

    public boolean isPollEnabled() {
        if (mAppInfo != null) {
            return mAppInfo.getIsPollEnabled();
        } else {
            return false;
        }
    }

    public boolean isYouTubeEnabled() {
        if (mAppInfo != null) {
            return mAppInfo.getIsYouTubeEnabled();
        } else {
            return false;
        }
    }

    public String getYouTubeApiKey(){
        // A null key and an empty key both come back as an empty string.
        if(!TextUtils.isEmpty(youtubeApiKey)){
            return youtubeApiKey;
        } else {
            return "";
        }
    }

    public void setYouTubeApiKey(String key){
        this.youtubeApiKey = key;
    }

    public void refreshAppInfoIfStale() {
        long currentTimeMillis = System.currentTimeMillis();
        // The comparison is strict. If data loaded at time T, a call at exactly T plus 86,400,000
        // ms does not reload, but a call one millisecond later does.
        if (mLastLoadTimestamp == 0 || (currentTimeMillis - mLastLoadTimestamp) > RELOAD_EXPIERY) {
            startAppInfoLoad();
        }
    }

    public boolean arethereMenuItemsToDisplay(){
        // Uses the same test as getMenuItemsToDisplay, so it returns true exactly when that method
        // returns a non-null list.
        if(mAppInfo!=null && mAppInfo.getLinkMenuItemArrayList()!=null && mAppInfo.getLinkMenuItemArrayList().size()>0){
            return true;
        }else{
            return false;
        }
    }

    public  ArrayList<LinkMenuItem> getMenuItemsToDisplay(){
        if(mAppInfo!=null && mAppInfo.getLinkMenuItemArrayList()!=null && mAppInfo.getLinkMenuItemArrayList().size()>0){
            return  mAppInfo.getLinkMenuItemArrayList();
        }else{
            return null;
        }
    }

    /**
     * Before a load succeeds, this hands out a new empty list rather than null.
     */
    public ArrayList<AppInfo.PluginInfo> getPluginInfoList() {

        if(mAppInfo!=null) {
            return mAppInfo.getPluginInfoList();
        }
        return new ArrayList<>();
    }

    public void startAppInfoLoad() {
        AppLog.d(TAG, "(startAppInfoLoad): Starting load of App Info Data");

        DeviceApi deviceApi = ThorApiClient.getClient().create(DeviceApi.class);
        Call<AppInfo> call = deviceApi.getAppInfo();
        // The request runs asynchronously. This method returns at once, and the cache changes only
        // when a callback fires.
        call.enqueue(new Callback<AppInfo>() {
            @Override
            public void onResponse(Call<AppInfo> call, Response<AppInfo> response) {
                if (response.isSuccessful()) {
                    mAppInfo = response.body();
                    // The body is initialized before the timestamp is set and before the
                    // broadcast, so anything reacting to the broadcast sees initialized data.
                    mAppInfo.initializeMembers();
                    mLastLoadTimestamp = System.currentTimeMillis();

                    try{
                        // The broadcast needs a Context from HangManager and is skipped when there
                        // is none. A thrown exception is only logged; the stored data and
                        // timestamp stay in place.
                        if (HangManager.getInstance().getCurrentContext() != null) {
                            Intent intentToSend = new Intent(BROADCAST_APPMODELOBTAINED);
                            LocalBroadcastManager.getInstance(HangManager.getInstance().getCurrentContext())
                                    .sendBroadcast(intentToSend);
                        }

                    }catch(Exception e){
                        e.printStackTrace();
                        AppLog.e(TAG, "could not send broadcast for appmodel obtained");

                    }


                    AppLog.d(TAG, "(startAppInfoLoad): Loaded App Info: " + mAppInfo);
                } else {
                    // A non-successful HTTP status keeps the previous AppInfo and timestamp, so
                    // the getters keep answering from the older data.
                    AppLog.e(TAG, "(startAppInfoLoad) Failed to load App Info. Return code: "
                            + response.code() + ", Message: " + response.message());
                }
            }

            @Override
            public void onFailure(Call<AppInfo> call, Throwable t) {
                // The placeholders stay in the log line when the throwable or its cause is null;
                // the cached data is left untouched.
                String message = "<null>";
                String cause = "<null>";
                if (t != null) {
                    message = t.getMessage();
                    if (t.getCause() != null) {
                        cause = t.getCause().getMessage();
                    }
                }
                AppLog.e(TAG, "(startAppInfoLoad) Failed to retrieve App Info due to internal error. Message: " + message
                        + ", Cause: " + cause);
            }
        });
    }

    private AppInfoProvider() { }

}
