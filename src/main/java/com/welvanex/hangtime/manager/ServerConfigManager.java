/*
 * Builds the server configuration for the build environment reported by AppUtil, and exposes it
 * alongside an API key read from resources. initialize requires PreferencesManager and creates the
 * single instance once. The constructor computes the config and passes it through setConfig, which
 * stores it and notifies registered listeners under the list lock. getConfigForEnvironment maps an
 * environment number to hosts, port and keys without touching stored state.
 */
package com.welvanex.hangtime.manager;

import android.content.Context;

import androidx.annotation.NonNull;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.model.ServerConfig;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.AppUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class ServerConfigManager {
    public interface OnServerConfigChangedListener {
        void onServerConfigChanged(ServerConfig config);
    }

    /**
     * Source-retained marker on the env parameter. It declares no allowed values, so it places no
     * restriction on the int that is passed.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ThorEnvironments {

    }

    private static final String TAG = "ServerConfigManager";

    private static ServerConfigManager gInstance = null;

    /**
     * Throws IllegalStateException if PreferencesManager is not initialized; later calls keep the
     * first instance.
     */
    public static void initialize(@NonNull Context context) {

        if (!PreferencesManager.initialized()) {
            throw new IllegalStateException("PreferencesManager must be isInitialized before this!");
        }

        if (gInstance == null) {
            gInstance = new ServerConfigManager(context);
        }
    }

    static boolean isInitialized() {
        return gInstance != null;
    }

    public static ServerConfigManager getInstance() {
        return gInstance;
    }

    private String mWelvanexSdkKey;

    private final List<OnServerConfigChangedListener> mOnServerConfigChangedListeners;
    private ServerConfig mConfig;

    private ServerConfigManager(@NonNull Context context) {
        mOnServerConfigChangedListeners = new ArrayList<>();

        // Returned by getSdkKey. It is separate from the per-environment sdkKey placed in each
        // ServerConfig.
        mWelvanexSdkKey = context.getString(R.string.welvanex_api_key);

        // Runs inside the constructor, before any caller can obtain the instance and add a
        // listener.
        setConfig(getConfigForEnvironment(AppUtil.getBuildEnv()));
    }

    public void addOnServerConigChangedListener(@NonNull OnServerConfigChangedListener listener) {
        synchronized (mOnServerConfigChangedListeners) {
            mOnServerConfigChangedListeners.add(listener);
        }
    }

    /**
     * Matches by identity rather than equals, and removes every occurrence if the same listener
     * was added more than once.
     */
    public void removeOnServerConfigChangedListener(@NonNull OnServerConfigChangedListener listener) {
        synchronized (mOnServerConfigChangedListeners) {
            for (int i = 0; i < mOnServerConfigChangedListeners.size(); i++) {
                if (mOnServerConfigChangedListeners.get(i) == listener) {
                    mOnServerConfigChangedListeners.remove(i);

                    // Required so the listener directly after a removed one is not skipped.
                    i--;
                }
            }
        }
    }

    public ServerConfig getConfig() {
        return mConfig;
    }


    public String getSdkKey() {
        return mWelvanexSdkKey;
    }

    /**
     * Builds a new ServerConfig for env on every call; the port is 443 in every branch.
     */
    public ServerConfig getConfigForEnvironment(@ThorEnvironments int env) {

        String apiServer;
        String dataServer;
        int port = 443;

        String sdkKey;
        // These defaults take effect only in the default branch, which assigns neither key; every
        // listed case overrides both.
        String pubKey = "YOUR_PUBLISH_KEY_LIVE";
        String subKey = "YOUR_SUBSCRIBE_KEY_LIVE";

        // Several env numbers share a branch, e.g. 10 and 18 yield the same hosts and keys as 1.
        // Any number not listed, such as 0 or 5, falls to default.
        switch (env) {
            case 1:
            case 10:
            case 12:
            case 15:
            case 18:
                apiServer = "dev-api.streaming.example";
                dataServer = "dev-api-data.streaming.example";
                sdkKey = "YOUR_SDK_KEY_ALT";
                subKey = "YOUR_SUBSCRIBE_KEY_DEV";
                pubKey = "YOUR_PUBLISH_KEY_DEV";
                break;
            case 7:
                // Case 7 shares hosts and pub/sub keys with the group above but sets its own
                // sdkKey; case 6 does the same for the stage group.
                apiServer = "dev-api.streaming.example";
                dataServer = "dev-api-data.streaming.example";
                sdkKey = "";
                subKey = "YOUR_SUBSCRIBE_KEY_DEV";
                pubKey = "YOUR_PUBLISH_KEY_DEV";
                break;
            case 2:
            case 9:
            case 11:
            case 14:
            case 17:
                apiServer = "stage-api.streaming.example";
                dataServer = "stage-api-data.streaming.example";
                sdkKey = "YOUR_SDK_KEY_STAGE";
                pubKey = "YOUR_PUBLISH_KEY_STAGE";
                subKey = "YOUR_SUBSCRIBE_KEY_STAGE";
                break;
            case 6:
                apiServer = "stage-api.streaming.example";
                dataServer = "stage-api-data.streaming.example";
                sdkKey = "";
                pubKey = "YOUR_PUBLISH_KEY_STAGE";
                subKey = "YOUR_SUBSCRIBE_KEY_STAGE";
                break;
            case 3:
                // Cases 3 and 4 each have their own host pair and pub/sub keys. Case 3 shares its
                // sdkKey with default, and case 4 shares its sdkKey with the stage group.
                apiServer = "api-korea.streaming.example";
                dataServer = "api-data-korea.streaming.example";
                sdkKey = "YOUR_SDK_KEY_LIVE";
                subKey = "YOUR_SUBSCRIBE_KEY_KOREA";
                pubKey = "YOUR_PUBLISH_KEY_KOREA";
                break;
            case 4:
                apiServer = "stage-api-korea.streaming.example";
                dataServer = "stage-api-data-korea.streaming.example";
                sdkKey = "YOUR_SDK_KEY_STAGE";
                subKey = "YOUR_SUBSCRIBE_KEY_STAGE_KOREA";
                pubKey = "YOUR_PUBLISH_KEY_STAGE_KOREA";
                break;
            default:
                apiServer = "api.streaming.example";
                dataServer = "api-data.streaming.example";
                sdkKey = "YOUR_SDK_KEY_LIVE";
                break;
        }

        return new ServerConfig(env, apiServer, dataServer, port, sdkKey, pubKey, subKey);
    }

    /**
     * The config is stored before listeners run, so a listener that calls getConfig sees the new
     * value. Notification happens while the list lock is held.
     */
    private void setConfig(@NonNull ServerConfig config) {
        AppLog.d(TAG, "(setConfig) Changed to " + config.toString());

        mConfig = config;
        synchronized (mOnServerConfigChangedListeners) {
            for (int i = 0; i < mOnServerConfigChangedListeners.size(); i++) {
                mOnServerConfigChangedListeners.get(i).onServerConfigChanged(mConfig);
            }
        }
    }
}
