package com.welvanex.kmsdkcorekit;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.welvanex.kmsdkcorekit.mediaplayer.WelvanexMediaPlayer;
import com.welvanex.kmsdkcorekit.sdkinternal.api.ServerConfig;
import com.welvanex.kmsdkcorekit.sdkinternal.data.Event;
import com.welvanex.kmsdkcorekit.sdkinternal.fragment.WelvanexMediaPlayerFragment;
import com.welvanex.kmsdkcorekit.sdkinternal.util.WelvanexLog;

/**
 * The SDK's entry point: initialized once with the app's SDK key, it hands out media players.
 */
public class KMSDKCoreKit {

    private static final String TAG = "KMSDKCoreKit";

    private static KMSDKCoreKit gInstance;

    private final ServerConfig mServerConfig;
    private boolean mIsCSTATSDisabled = false;

    /** Only the first call has effect. */
    public static synchronized void initialize(Context context, String sdkKey) {
        if (gInstance == null) {
            gInstance = new KMSDKCoreKit(context, sdkKey);
        }
    }

    public static KMSDKCoreKit getInstance() {
        KMSDKCoreKit instance = gInstance;
        if (instance == null) {
            throw new IllegalStateException("KMSDKCoreKit has not been initialized yet!");
        }
        return instance;
    }

    private KMSDKCoreKit(Context context, String sdkKey) {
        mServerConfig = new ServerConfig(sdkKey);
        WelvanexLog.d(TAG, "(initialize) for " + context.getPackageName());
    }

    /**
     * A new player for the event. Its fragment must be added to a FragmentManager to play.
     *
     * @param playhead      ISO 8601 date-time to start at, or null for the start position
     * @param streamName    stream to start with, or null for the event's first stream
     * @param showControls  whether the playback toolbar may show
     * @param paused        whether to start paused
     * @param styleResId    theme of the SDK's browser, 0 for its own
     */
    public WelvanexMediaPlayer getMediaPlayerInstance(Event event, String playhead, String streamName,
                                                      boolean showControls, boolean paused, int styleResId) {
        return WelvanexMediaPlayer.newInstance(event, mServerConfig, streamName, playhead, showControls,
                paused, styleResId);
    }

    /**
     * A player around a player fragment that already exists (e.g. after the activity was
     * recreated). Anything else gives a player without a fragment, whose calls only log.
     */
    public WelvanexMediaPlayer getMediaPlayerInstance(Fragment fragment) {
        if (!(fragment instanceof WelvanexMediaPlayerFragment)) {
            WelvanexLog.e(TAG, "(getMediaPlayerInstance) not a player fragment: " + fragment);
            return WelvanexMediaPlayer.newInstance((WelvanexMediaPlayerFragment) null);
        }
        return WelvanexMediaPlayer.newInstance((WelvanexMediaPlayerFragment) fragment);
    }

    public boolean getIsCSTATSDisabled() {
        return mIsCSTATSDisabled;
    }

    public void setIsCSTATSDisabled(boolean disabled) {
        mIsCSTATSDisabled = disabled;
    }
}
