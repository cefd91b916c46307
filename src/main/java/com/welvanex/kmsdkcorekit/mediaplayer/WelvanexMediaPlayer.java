/*
 * Wraps a media player fragment behind a small public API: the app's commands go down to the
 * fragment, and the fragment's events come back up through this object to whichever listeners the
 * app has set. Each constructor that ends up with a fragment registers this object as that
 * fragment's listener. The fragment reference is set only during construction and never
 * reassigned. Listeners can be set or replaced at any time, and callbacks that arrive while the
 * matching listener is null are dropped.
 */
package com.welvanex.kmsdkcorekit.mediaplayer;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.welvanex.kmsdkcorekit.sdkinternal.api.ServerConfig;
import com.welvanex.kmsdkcorekit.sdkinternal.data.Event;
import com.welvanex.kmsdkcorekit.sdkinternal.fragment.WelvanexMediaPlayerFragment;
import com.welvanex.kmsdkcorekit.sdkinternal.mediaplayer.WelvanexMediaPlayerExtendListener;
import com.welvanex.kmsdkcorekit.sdkinternal.util.WelvanexLog;
import com.welvanex.kmsdkcorekit.widget.WelvanexWidgetListener;

/**
 * Facade over a WelvanexMediaPlayerFragment. App calls are forwarded to the fragment, and fragment
 * callbacks are relayed to two optional listeners. When there is no fragment, each call logs an
 * error or returns a default (null, IDLE, false, GONE) instead of throwing.
 */
public class WelvanexMediaPlayer implements WelvanexMediaPlayerFragment.WelvanexMediaPlayerFragmentListener {

    public static final String TAG = "WelvanexMediaPlayer";

    /**
     * Player state codes; IDLE is also what getPlayerState returns when there is no fragment,
     * while onPlayerUpdateState passes whatever int it receives through unchanged.
     */
    public static final int WELVANEX_MEDIA_PLAYER_IDLE = 0;
    public static final int WELVANEX_MEDIA_PLAYER_PLAYING = 1;
    public static final int WELVANEX_MEDIA_PLAYER_PAUSED = 2;
    public static final int WELVANEX_MEDIA_PLAYER_COMPLETED = 3;

    /**
     * Non-null only if a constructor created or was given a fragment; since no method reassigns
     * it, a null here stays null for the object's lifetime.
     */
    private WelvanexMediaPlayerFragment mWelvanexMediaPlayerFragment;
    /**
     * Receives availability, network, state and failover callbacks; null until
     * setOnStatusUpdateListener is called.
     */
    private WelvanexMediaPlayerListener mListener;
    /**
     * Receives playhead, stream and UI-visibility callbacks; kept separate from mListener so each
     * listener can be set independently.
     */
    private WelvanexMediaPlayerExtendListener mExtendListener;

    public static WelvanexMediaPlayer newInstance(ServerConfig config) {
        return new WelvanexMediaPlayer(config);
    }

    /**
     * Builds a fresh fragment and hands it the start state, event, style resource and this object
     * as listener, all before the caller attaches the fragment.
     */
    public static WelvanexMediaPlayer newInstance(Event event, ServerConfig config, String streamName,
                                               String playhead, boolean showControls, boolean paused,
                                               int styleResId) {
        return new WelvanexMediaPlayer(event, config, streamName, playhead, showControls, paused, styleResId);
    }

    /**
     * Wraps an existing fragment instead of creating one; a null argument yields a wrapper whose
     * calls all fall back to logging or defaults.
     */
    public static WelvanexMediaPlayer newInstance(WelvanexMediaPlayerFragment fragment) {
        return new WelvanexMediaPlayer(fragment);
    }


    /**
     * Returned as the base Fragment type for adding to a FragmentManager; null when the wrapper
     * was built from a null fragment.
     */
    public Fragment getWelvanexMediaPlayerFragment() {
        return mWelvanexMediaPlayerFragment;
    }

    /**
     * Returns null without a fragment, so callers must check before using the widget listener.
     */
    public WelvanexWidgetListener getWelvanexWidgetListener() {
        return (mWelvanexMediaPlayerFragment != null) ? mWelvanexMediaPlayerFragment.getWelvanexWidgetListener() : null;
    }

    public void onConfigurationChanged() {
        if (mWelvanexMediaPlayerFragment != null) {
            mWelvanexMediaPlayerFragment.onConfigurationChanged();
        } else {
            WelvanexLog.e(TAG, "(onConfigurationChanged) WelvanexMediaPlayerFragment is missing");
        }
    }

    /**
     * Replaces any earlier listener; passing null stops status callbacks from being relayed.
     */
    public void setOnStatusUpdateListener(WelvanexMediaPlayerListener listener) {
        mListener = listener;
    }

    public void setOnExtendedInfoListener(WelvanexMediaPlayerExtendListener listener) {
        mExtendListener = listener;
    }

    public void setEventInfo(Event eventInfo) {
        // Logs at error level on every call, not only when the fragment is missing.
        WelvanexLog.e(TAG, "(setEventInfo) called");
        if (mWelvanexMediaPlayerFragment != null) {
            mWelvanexMediaPlayerFragment.setEventInfo(eventInfo);
        } else {
            WelvanexLog.e(TAG, "(setEventInfo) WelvanexMediaPlayerFragment is missing");
        }
    }

    public void setVideoOrientationDefaultForPlaybackControls(String orientation) {
        WelvanexLog.e(TAG, "(setEventInfo) called");
        if (mWelvanexMediaPlayerFragment != null) {
            mWelvanexMediaPlayerFragment.setVideoOrientationDefaultForPlaybackControls(orientation);
        } else {
            WelvanexLog.e(TAG, "(setEventInfo) WelvanexMediaPlayerFragment is missing");
        }
    }

    /**
     * onPausePlayer/onResumePlayer call the fragment's pausePlayer/resumePlayer, while pause/play
     * below call appPause/appPlay; the two pairs reach different fragment methods.
     */
    public void onPausePlayer() {
        if (mWelvanexMediaPlayerFragment != null) {
            mWelvanexMediaPlayerFragment.pausePlayer();
        } else {
            WelvanexLog.e(TAG, "(pausePlayer) WelvanexMediaPlayerFragment is missing");
        }
    }

    public void onResumePlayer() {
        if (mWelvanexMediaPlayerFragment != null) {
            mWelvanexMediaPlayerFragment.resumePlayer();
        } else {
            WelvanexLog.e(TAG, "(resumePlayer) WelvanexMediaPlayerFragment is missing");
        }
    }

    public void pause() {
        if (mWelvanexMediaPlayerFragment != null) {
            mWelvanexMediaPlayerFragment.appPause();
        } else {
            WelvanexLog.e(TAG, "(pausePlayer) WelvanexMediaPlayerFragment is missing");
        }
    }

    public void play() {
        if (mWelvanexMediaPlayerFragment != null) {
            mWelvanexMediaPlayerFragment.appPlay();
        } else {
            WelvanexLog.e(TAG, "(resumePlayer) WelvanexMediaPlayerFragment is missing");
        }
    }

    public String getStreamName() {
        if (mWelvanexMediaPlayerFragment != null) {
            return mWelvanexMediaPlayerFragment.getStreamName();
        } else {
            WelvanexLog.e(TAG, "(getStreamName) WelvanexMediaPlayerFragment is missing");
        }
        return null;
    }

    public void setStreamName(String streamName, String videoOrientation) {
        if (mWelvanexMediaPlayerFragment != null) {
            mWelvanexMediaPlayerFragment.setStreamName(streamName, videoOrientation);
        } else {
            WelvanexLog.e(TAG, "(setStreamName) WelvanexMediaPlayerFragment is missing");
        }
    }

    public String getPlayhead() {
        if (mWelvanexMediaPlayerFragment != null) {
            return mWelvanexMediaPlayerFragment.getPlayhead();
        } else {
            WelvanexLog.e(TAG, "(getPlayhead) WelvanexMediaPlayerFragment is missing");
        }
        return null;
    }

    /**
     * The playhead string is forwarded to setPlayheadUTC; a null playhead is not forwarded and
     * goes to the same log line as a missing fragment.
     */
    public void setPlayhead(String playhead) {
        if (playhead != null && mWelvanexMediaPlayerFragment != null) {
            mWelvanexMediaPlayerFragment.setPlayheadUTC(playhead);
        } else {
            WelvanexLog.e(TAG, "(setPlayhead) WelvanexMediaPlayerFragment is missing");
        }
    }

    public int getPlayerState() {
        if (mWelvanexMediaPlayerFragment != null) {
            return mWelvanexMediaPlayerFragment.getPlayerState();
        } else {
            WelvanexLog.e(TAG, "(getPlayerState) WelvanexMediaPlayerFragment is missing");
        }
        return WelvanexMediaPlayer.WELVANEX_MEDIA_PLAYER_IDLE;
    }

    /**
     * Reports false rather than throwing when there is no fragment.
     */
    public boolean isPlaybackControlsVisible() {
        return mWelvanexMediaPlayerFragment != null ? mWelvanexMediaPlayerFragment.isPlaybackControlsVisible() : false;
    }

    /**
     * Unlike most methods here, does nothing and logs nothing when the fragment is missing.
     */
    public void togglePlaybackControls() {
        if (mWelvanexMediaPlayerFragment != null) {
            mWelvanexMediaPlayerFragment.togglePlaybackControls();
        }
    }

    /**
     * Falls back to View.GONE without a fragment, matching the normalisation in the setter.
     */
    public int getRotateControlsVisibility() {
        return mWelvanexMediaPlayerFragment != null ? mWelvanexMediaPlayerFragment.getRotateControlsVisibility() : View.GONE;
    }

    public void setRotateControlsVisibility(int visibility) {
        // Only VISIBLE survives; any other value becomes GONE, e.g. View.INVISIBLE (4) is turned
        // into View.GONE (8), so the fragment only ever sees 0 or 8.
        visibility = visibility == View.VISIBLE ? View.VISIBLE : View.GONE;
        if (mWelvanexMediaPlayerFragment != null) {
            mWelvanexMediaPlayerFragment.setRotateControlsVisibility(visibility);
        }
    }



    // --------------- callbacks from WelvanexMediaPlayerFragment ------------------------------------------------------

    @Override
    public void onVideoUnavailable() {
        // Status callbacks are relayed to mListener only; if no listener is set, the event is lost
        // rather than queued.
        if (mListener != null) {
            mListener.onVideoUnavailable();
        }
    }

    @Override
    public void onPlayingFromCellularNetwork() {
        if (mListener != null) {
            mListener.onPlayingFromCellularNetwork();
        }
    }

    @Override
    public void onNoNetworkConnection() {
        if (mListener != null) {
            mListener.onNoNetworkConnection();
        }
    }

    @Override
    public void onVideoOutOfRegion() {
        if (mListener != null) {
            mListener.onVideoOutOfRegion();
        }
    }

    /**
     * The state int is passed through unchanged, with no mapping to the constants above.
     */
    @Override
    public void onPlayerUpdateState(int state) {
        if (mListener != null) {
            mListener.onPlayerUpdateState(state);
        }
    }

    /**
     * The failover event id is forwarded as received, including null.
     */
    @Override
    public void onFailover(String failoverEventId) {
        if (mListener != null) {
            mListener.onFailover(failoverEventId);
        }
    }

    /**
     * Extended callbacks go to mExtendListener only, so an app that sets just the status listener
     * never sees playhead, stream or UI visibility changes.
     */
    @Override
    public void onPlayheadChanged(String playhead) {
        if (mExtendListener != null) {
            mExtendListener.onPlayheadChanged(playhead);
        }
    }

    @Override
    public void onStreamChanged(String streamName, String orientation) {
        if (mExtendListener != null) {
            mExtendListener.onStreamChanged(streamName, orientation);
        }
    }

    /**
     * The visibility state int is forwarded unchanged to the extended listener.
     */
    @Override
    public void onUiVisibilityChanged(int state) {
        if (mExtendListener != null) {
            mExtendListener.onUiVisibilityChanged(state);
        }
    }



    private WelvanexMediaPlayer(ServerConfig config) {
        // Each instance owns a fresh fragment, so the caller must add
        // getWelvanexMediaPlayerFragment() to a FragmentManager before playback can start.
        mWelvanexMediaPlayerFragment = WelvanexMediaPlayerFragment.newInstance(config);
        // Registering this object is what routes fragment callbacks to the two listener fields;
        // without it none of the relay methods below would be called.
        mWelvanexMediaPlayerFragment.setOnStatusUpdateListener(this);
    }

    /**
     * Steps run in a fixed order on the new fragment: creation, start state (playhead, stream,
     * controls, paused), listener registration, event info, then style resource.
     */
    private WelvanexMediaPlayer(Event eventInfo, ServerConfig config, String streamName,
                             String playhead, boolean showControls, boolean paused, int styleResId) {
        mWelvanexMediaPlayerFragment = WelvanexMediaPlayerFragment.newInstance(config);
        mWelvanexMediaPlayerFragment.setVideoStartState(playhead, streamName, showControls, paused);
        mWelvanexMediaPlayerFragment.setOnStatusUpdateListener(this);
        mWelvanexMediaPlayerFragment.setEventInfo(eventInfo);
        mWelvanexMediaPlayerFragment.setStyleResId(styleResId);
    }

    /**
     * A null fragment leaves mWelvanexMediaPlayerFragment null for the life of this object, so every
     * later call takes its missing-fragment branch.
     */
    private WelvanexMediaPlayer(WelvanexMediaPlayerFragment fragment) {
        // The listener is registered only for a non-null fragment, so the null case never touches
        // a fragment method.
        if (fragment != null) {
            mWelvanexMediaPlayerFragment = fragment;
            mWelvanexMediaPlayerFragment.setOnStatusUpdateListener(this);
        }
    }

}
