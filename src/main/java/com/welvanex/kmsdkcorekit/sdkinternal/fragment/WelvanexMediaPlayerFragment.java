/*
 * Embeds a video player in a retained fragment and drives it from the fragment lifecycle. onCreate
 * reads the server configuration and initializes the SDK singletons, onCreateView inflates the
 * layout only once, and onStart either wires and starts the player on its first run or restores it
 * after a configuration change. Playback of an event starts at most once, from whichever of
 * setEventInfo or the first onStart finds both an event and a player; the onStart path also needs
 * a network connection. Around playback the fragment manages the keep-screen-on flag, fullscreen
 * system UI flags, a forced orientation with a timed release, and the vertical position of the
 * playback control overlay.
 */
package com.welvanex.kmsdkcorekit.sdkinternal.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.welvanex.kmsdkcorekit.R;
import com.welvanex.kmsdkcorekit.sdkinternal.activity.WelvanexWebBrowserActivity;
import com.welvanex.kmsdkcorekit.sdkinternal.api.ServerConfig;
import com.welvanex.kmsdkcorekit.sdkinternal.data.Event;
import com.welvanex.kmsdkcorekit.sdkinternal.internal.SdkCore;
import com.welvanex.kmsdkcorekit.sdkinternal.internal.SessionManager;
import com.welvanex.kmsdkcorekit.sdkinternal.internal.VideoStreamManager;
import com.welvanex.kmsdkcorekit.sdkinternal.mediaplayer.EventStartInfo;
import com.welvanex.kmsdkcorekit.sdkinternal.mediaplayer.WelvanexPlayerActionListener;
import com.welvanex.kmsdkcorekit.sdkinternal.mediaplayer.WelvanexPlayerOrientationListener;
import com.welvanex.kmsdkcorekit.sdkinternal.mediaplayer.WelvanexPlayerStatusListener;
import com.welvanex.kmsdkcorekit.sdkinternal.mediaplayer.WelvanexVideoPlayer;
import com.welvanex.kmsdkcorekit.sdkinternal.reports.ReportBus;
import com.welvanex.kmsdkcorekit.sdkinternal.util.AndroidUtils;
import com.welvanex.kmsdkcorekit.sdkinternal.util.WelvanexLog;
import com.welvanex.kmsdkcorekit.sdkinternal.util.NetworkConnection;
import com.welvanex.kmsdkcorekit.sdkinternal.util.TimeUtil;
import com.welvanex.kmsdkcorekit.widget.WelvanexWidgetListener;

import java.util.List;

import org.parceler.Parcels;

/**
 * This fragment hosts the WelvanexVideoPlayer and relays its status, orientation and action callbacks
 * to a single WelvanexMediaPlayerFragmentListener.
 */
public class WelvanexMediaPlayerFragment extends Fragment
        implements WelvanexPlayerStatusListener,
        WelvanexPlayerOrientationListener, WelvanexPlayerActionListener {

    public static final String TAG = "WelvanexMediaPlayerFragment";
    /**
     * Receives everything the fragment passes on from the player and from its own network and
     * event checks; only one listener is held at a time, set through setOnStatusUpdateListener and
     * cleared in onDestroy.
     */
    public interface WelvanexMediaPlayerFragmentListener {
        void onPlayerUpdateState(int playerState);
        void onPlayheadChanged(String playheadTime);
        void onStreamChanged(String streamName, String orientation);
        void onUiVisibilityChanged(int state);
        void onNoNetworkConnection();
        void onPlayingFromCellularNetwork();
        void onVideoUnavailable();
        void onVideoOutOfRegion();
        void onFailover(String failoverEventId);
    }

    /**
     * Request code for the in-app browser activity; the literal 01 is octal and equals 1.
     */
    private static final int REQUEST_OPEN_BROWSER = 01;

    private static final String SAVE_INSTANCE = "saveInstance";
    private static final String SAVE_ROTATE_STATE = "saveRotateState";
    private static final String ARG_SERVERCONFIG = "ARG_SERVERCONFIG";

    private boolean mRestoreFragment = false;
    /**
     * Last known rotate-control visibility, written to the saved bundle and reapplied by
     * restorePlayer; it holds View.VISIBLE until a saved value or the player reports otherwise.
     */
    int mRotateButtonVisibilityState = View.VISIBLE;

    private WelvanexMediaPlayerFragmentListener mListener = null;

    private VideoStreamManager mVideoStreamManager;
    private ServerConfig mServerConfig;
    private Event mEvent;

    /**
     * Set once setEventInfo has supplied an event, so startPlayer can start an event that arrived
     * before the player existed.
     */
    private boolean mEventObjAvailable = false;
    /**
     * Guards onEventReady so an event is started at most once; after it turns true, later
     * setEventInfo calls are ignored.
     */
    private boolean mEventStarted = false;
    /**
     * True only until the first startPlayer call, so the cellular-network notice is sent at most
     * once per fragment instance.
     */
    private boolean mInitialState = true;
    private RelativeLayout mWelvanexPlayerFragmentLayout;
    private WelvanexVideoPlayer mWelvanexVideoPlayer;
    private FrameLayout mPlaybackControlContainer;
    List<WelvanexWebViewFragment> mWelvanexWebViewFragmentList;
    private Handler mOrientationChangeHandler = null;

    private static final String EXTRA_REQUEST_FULLSCREEN = "extra_request_fullscreen";
    private static final String EXTRA_INJECT_JS = "extra_inject_js";

    private String mStartVideoPlayheadUTC;
    private String mInitStream;
    private boolean mStartIsPaused = false;
    private boolean mStartHasPlaybackControl = true;
    /**
     * Style resource handed to the browser activity; it stays 0 unless setStyleResId is called.
     */
    private int mStyleResId = 0;

    /**
     * Orientation of the current stream as reported by the player or the host;
     * adjustYOfPlaybackControls treats "portrait" specially and every other value like
     * "landscape".
     */
    private String mVideoOrientation = "landscape";

    /**
     * Releases the orientation forced by onOrientationChangeRequested, letting the sensor decide
     * again, but leaves it forced if the activity is finishing or the user has locked rotation.
     */
    private Runnable mOrientationChangeRunnable = new Runnable() {
        @Override
        public void run() {
            if ((getActivity().isFinishing() == false) &&
                    (AndroidUtils.isDeviceOrientationLocked(getActivity().getApplicationContext()) == false)) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        }
    };

    /**
     * The configuration is wrapped with Parceler into the arguments bundle, so onCreate can
     * recover it even when the system recreates the fragment from its arguments.
     */
    public static WelvanexMediaPlayerFragment newInstance(ServerConfig serverconfig) {
        WelvanexLog.d(TAG, "newInstance() ");
        WelvanexMediaPlayerFragment fragment = new WelvanexMediaPlayerFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_SERVERCONFIG, Parcels.wrap(serverconfig));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WelvanexLog.d(TAG, "(onCreate) called "+this.toString());

        if (getArguments() != null) {
            mServerConfig = Parcels.unwrap(getArguments().getParcelable(ARG_SERVERCONFIG));
        }

        // A fragment built without newInstance has no configuration, and this fails fast here
        // instead of later when the player is started with it.
        if (mServerConfig == null) {
            throw new RuntimeException(getActivity().toString()
                    + " missing server configuration information");
        }

        // The retained instance keeps the layout and player across configuration changes, which is
        // why onCreateView reuses mWelvanexPlayerFragmentLayout and onStart restores instead of
        // re-initializing.
        setRetainInstance(true);

        mRestoreFragment = false;

        // Determine how the fragment is started based upon the saved bundle.
        if (savedInstanceState != null) {
            // Restore last state
            mRestoreFragment = savedInstanceState.getBoolean(SAVE_INSTANCE, false);
        }

        // Initialize the SDK. The retained instance runs onCreate once per process, so this covers
        // both a first start and a restore from saved state in a new process.
        SdkCore.initialize(getContext());
        SessionManager.initialize();
        ReportBus.initialize();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        WelvanexLog.d(TAG, "(onCreateView) called "+this.toString());

        // The flag is recomputed on every view creation because the retained instance keeps the
        // value from the previous activity.
        mRestoreFragment = false;

        if (savedInstanceState != null) {
            // Restore last state
            mRestoreFragment = savedInstanceState.getBoolean(SAVE_INSTANCE, false);
        }

        // The layout survives configuration changes with the retained instance, so it is inflated
        // only once and the control container is looked up only once.
        if (mWelvanexPlayerFragmentLayout == null) {
            mWelvanexPlayerFragmentLayout = (RelativeLayout) inflater.inflate(
                    R.layout.fragment_welvanex_videoplayer, container, false);

            mPlaybackControlContainer = (FrameLayout)mWelvanexPlayerFragmentLayout.findViewById(R.id.playbackControl_controlContainer);
        }

        // Restore the rotate controls visibility
        if (savedInstanceState != null) {
            // The field is updated even when there is no player yet, so restorePlayer can apply
            // the saved value later.
            mRotateButtonVisibilityState = savedInstanceState.getInt(SAVE_ROTATE_STATE, View.VISIBLE);
            if (mWelvanexVideoPlayer != null) {
                mWelvanexVideoPlayer.setRotateControlsVisibility(savedInstanceState.getInt(SAVE_ROTATE_STATE, View.VISIBLE));
            }
        }

        return mWelvanexPlayerFragmentLayout;
    }

    @Override
    public void onStart() {
        super.onStart();

        WelvanexLog.d(TAG, "(onStart) called "+this.toString());

        // A null player means this is the first start of this instance: look the player up in the
        // retained layout, wire it, and start it. Any later start happens after the activity was
        // recreated, so the existing player is only re-laid out.
        if (mWelvanexVideoPlayer == null) {
            mWelvanexVideoPlayer =
                    (WelvanexVideoPlayer) mWelvanexPlayerFragmentLayout.findViewById(R.id.main_welvanex_player);
            initWelvanexPlayer();
            startPlayer();
        } else {
            restorePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        WelvanexLog.d(TAG, "(onResume) called"+this.toString());
        if (mWelvanexVideoPlayer != null) {
            mWelvanexVideoPlayer.onResume();
        }

        // Removing and re-adding the container makes it the parent's last child, so it draws above
        // the player view as well as being brought to the front.
        if (mPlaybackControlContainer != null) {
            mPlaybackControlContainer.bringToFront();
            WelvanexLog.d(TAG,"adjustYOfPlaybackControls() ");
            ViewGroup v = (ViewGroup) mPlaybackControlContainer.getParent();
            v.removeView(mPlaybackControlContainer);
            v.addView(mPlaybackControlContainer);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        WelvanexLog.d(TAG, "(onDestroy) called"+this.toString());

        // With a retained instance this runs only when the fragment is really removed, not on
        // rotation, so the player is torn down and any pending orientation release is cancelled
        // here.
        if (mWelvanexVideoPlayer != null) {
            mWelvanexVideoPlayer.destroyVideoPlayer();
            if (mOrientationChangeHandler != null) {
                mOrientationChangeHandler.removeCallbacks(mOrientationChangeRunnable);
            }
        }
        mListener = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        WelvanexLog.d(TAG, "(onSaveInstanceState) called" + this.toString());
        // Marks the bundle as coming from a saved fragment; onCreate and onCreateView read this
        // into mRestoreFragment.
        outState.putBoolean(SAVE_INSTANCE, true);
        // Takes the player's live visibility when a player exists; otherwise the last value held
        // in the field is saved.
        if (mWelvanexVideoPlayer != null) {
            mRotateButtonVisibilityState = mWelvanexVideoPlayer.getRotateControlsVisibility();
        }

        // store the fragment's views's visibility state here.
        outState.putInt(SAVE_ROTATE_STATE, mRotateButtonVisibilityState);
    }

//
// Override WelvanexPlayer callbacks
//
    @Override
    public void onPlayerStateUpdate(int state) {
        WelvanexLog.d(TAG, "onPlayerStateUpdate() ");

        // Only state 1 keeps the screen on; every other state clears the flag, so the screen can
        // sleep once the player leaves that state.
        if (state == 1) {
            if ((getActivity() != null) && (getActivity().getWindow() != null)) {
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } else {
            Activity activity = getActivity();
            if (activity != null) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }

            // state 5: video is not available in this region
            if (state == 5) {
                if (mListener != null) {
                    mListener.onVideoOutOfRegion();
                }
            }
        }

        if (mListener != null) {
            // States 0 and 4 are both reported as 0, states 1 to 3 pass through unchanged, and any
            // other state produces no onPlayerUpdateState call. State 1 also repositions the
            // controls before the listener is told.
            switch(state) {
                case 0:
                case 4:
                    mListener.onPlayerUpdateState(0);
                    break;
                case 1:
                    adjustYOfPlaybackControls();
                    mListener.onPlayerUpdateState(1);
                    break;
                case 2:
                    mListener.onPlayerUpdateState(2);
                    break;
                case 3:
                    mListener.onPlayerUpdateState(3);
                    break;
            }
        }
    }

    @Override
    public void onPlayheadChanged(String playheadTime) {
        WelvanexLog.d(TAG, "onPlayheadChanged() ");

        if (mListener != null) {
            mListener.onPlayheadChanged(playheadTime);
        }
    }

    @Override
    public void onStreamChanged(String streamName, String streamorientation) {
        WelvanexLog.d(TAG, "onStreamChanged() ");

        // The new orientation is recorded and the controls repositioned only while a listener is
        // registered.
        if (mListener != null) {
            mVideoOrientation = streamorientation;
            adjustYOfPlaybackControls();
            mListener.onStreamChanged(streamName, streamorientation);
        }
    }

    @Override
    public void onUiVisibilityChanged(int visibility) {
        WelvanexLog.d(TAG, "onUiVisibilityChanged() ");

        if (mListener != null) {
            mListener.onUiVisibilityChanged(visibility);
        }
    }

    @Override
    public void onOrientationChangeRequested() {
        WelvanexLog.d(TAG, "onOrientationChangeRequested() ");

        // Forces the opposite orientation while still letting the sensor choose between its two
        // variants, for example from landscape to either portrait direction.
        if (getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }

        // Created lazily on the first request; new Handler() binds to the looper of the calling
        // thread.
        if (mOrientationChangeHandler == null) {
            mOrientationChangeHandler = new Handler();
        }

        // release the forced orientation after a delay
        mOrientationChangeHandler.removeCallbacks(mOrientationChangeRunnable);
        mOrientationChangeHandler.postDelayed(mOrientationChangeRunnable, 4500);
    }

    /**
     * Reapplies the system UI flags and control position for the current orientation, then has the
     * player resize and handle the change itself.
     */
    public void onConfigurationChanged() {
        WelvanexLog.d(TAG, "onConfigurationChanged() ");

        updateOrientation();

        if (mWelvanexVideoPlayer != null) {
            mWelvanexVideoPlayer.adjustPlayerViewSize();
            mWelvanexVideoPlayer.onConfigurationChanged();
        }
    }

    public WelvanexWidgetListener getWelvanexWidgetListener() {
        WelvanexLog.d(TAG, "getWelvanexWidgetListener() ");

        // Exposes the player itself as the widget listener; this is null before the first onStart
        // has found the player.
        return mWelvanexVideoPlayer;
    }

    public void setOnStatusUpdateListener(WelvanexMediaPlayerFragmentListener stateListener) {
        WelvanexLog.d(TAG, "setOnStatusUpdateListener() ");

        mListener = stateListener;
    }

    public void setEventInfo(Event inputEvent) {
        WelvanexLog.d(TAG, "(setEventInfo) called, event ");

        // An event is accepted only before playback has started. If the fragment is attached and
        // the player exists, it starts now; otherwise it is stored and startPlayer starts it on
        // the first onStart.
        if (mEventStarted == false) {
            mEvent = inputEvent;
            mEventObjAvailable = true;
            if (this.isAdded() && (mWelvanexVideoPlayer != null)) {
                WelvanexLog.d(TAG, "(setEventInfo) called, isAdded()");
                mEventStarted = true;
                onEventReady(inputEvent);
            }
        }
    }

    public void setVideoOrientationDefaultForPlaybackControls(String orientation) {
        WelvanexLog.d(TAG, "(setVideoOrientationForVerticalForPlaybackControls) called ");
        // With no player yet, the call does nothing: the orientation is not stored either.
        if (mWelvanexVideoPlayer != null) {
            mVideoOrientation = orientation;
            mWelvanexVideoPlayer.setVideoOrientationDefaultForPlaybackControls(orientation);
        }
    }

    /**
     * These values are read only in onEventReady, so they must be set before the event starts. A
     * null playhead starts at position 0, and a null stream falls back to the stream manager's
     * initial stream.
     */
    public void setVideoStartState(String playhead, String stream, boolean startHasPlaybackControl, boolean paused) {
        WelvanexLog.d(TAG, "setVideoStartState() ");

        mStartVideoPlayheadUTC = playhead;
        mInitStream = stream;
        mStartHasPlaybackControl = startHasPlaybackControl;
        mStartIsPaused = paused;
    }

    public void setStyleResId(int newId) {
        mStyleResId = newId;
    }

    public void pausePlayer() {
        WelvanexLog.d(TAG, "(pausePlayer) called, event ");
        if (mWelvanexVideoPlayer != null) {
            mWelvanexVideoPlayer.onPause();
        }
    }

    public void resumePlayer() {
        WelvanexLog.d(TAG, "(resumePlayer) called, event ");
        if (mWelvanexVideoPlayer != null) {
            mWelvanexVideoPlayer.onResume();
        }
    }

    /**
     * Unlike pausePlayer, this needs the player to exist, which is only the case after the first
     * onStart.
     */
    public void appPause() {
        WelvanexLog.d(TAG, "appPause() ");

        mWelvanexVideoPlayer.appPause();
    }

    public void appPlay() {
        WelvanexLog.d(TAG, "appPlay() ");
        mWelvanexVideoPlayer.appPlay();
    }

    public String getStreamName() {
        WelvanexLog.d(TAG, "getStreamName() ");
        return mWelvanexVideoPlayer.getStreamName();
    }

    public void setStreamName(String newStreamName, String videoOrientation) {
        WelvanexLog.d(TAG, "setStreamName() ");

        mWelvanexVideoPlayer.setStream(newStreamName, videoOrientation);
    }

    public String getPlayhead() {
        WelvanexLog.d(TAG, "getPlayhead() ");

        // The player reports whole epoch seconds and TimeUtil takes milliseconds; the cast to long
        // comes before the multiplication so large values do not overflow int, for example
        // 2,000,000,000 seconds becomes 2,000,000,000,000 ms.
        return TimeUtil.parseEpochToDateTime(
                (long)mWelvanexVideoPlayer.getVideoEpochTime()*1000);
    }

    public void setPlayheadUTC(String playhead) {
        WelvanexLog.d(TAG, "setPlayheadUTC() ");
        if (playhead != null) {
            // The parsed value is in milliseconds and the player takes whole seconds, so for
            // example 1,500,999 ms becomes 1500 after the division and the int cast.
            long epochTime = TimeUtil.parseDateTimeToEpoch(playhead);
            epochTime = epochTime / 1000;
            mWelvanexVideoPlayer.setPlayheadUTC((int) epochTime);
        }
    }

    public int getPlayerState() {
        WelvanexLog.d(TAG, "getPlayerState() ");

        if (mWelvanexVideoPlayer != null) {
            return mWelvanexVideoPlayer.getPlayerState();
        }
        // With no player, the same 0 is returned that onPlayerStateUpdate forwards for states 0
        // and 4.
        return 0;
    }

    public boolean isPlaybackControlsVisible() {
        WelvanexLog.d(TAG, "isPlaybackControlsVisible() ");

        if (mWelvanexVideoPlayer != null) {
            return mWelvanexVideoPlayer.isPlaybackControlsVisible();
        }
        return false;
    }

    public void togglePlaybackControls() {
        WelvanexLog.d(TAG, "togglePlaybackControls() ");

        if (mWelvanexVideoPlayer != null) {
            mWelvanexVideoPlayer.togglePlaybackControls();
        }
    }

    public int getRotateControlsVisibility() {
        WelvanexLog.d(TAG, "getRotateControlsVisibility() ");

        if (mWelvanexVideoPlayer != null) {
            return mWelvanexVideoPlayer.getRotateControlsVisibility();
        }
        // With no player, the controls are reported as GONE rather than as the saved value.
        return View.GONE;
    }

    public void setRotateControlsVisibility(int newVisibility) {
        WelvanexLog.d(TAG, "setRotateControlsVisibility() ");

        // Only VISIBLE is passed through; INVISIBLE or any other value becomes GONE, so the
        // controls are either shown or take no space.
        if (newVisibility != View.VISIBLE) {
            newVisibility = View.GONE;
        }

        if (mWelvanexVideoPlayer != null) {
            mWelvanexVideoPlayer.setRotateControlsVisibility(newVisibility);
        }
    }

    @Override
    public void startBroswer(String url) {
        WelvanexLog.d(TAG, "startBroswer() ");
        // Opens the in-app browser styled with mStyleResId and waits for a result under
        // REQUEST_OPEN_BROWSER.
        Intent intent = WelvanexWebBrowserActivity.newIntent(this.getContext(), url, mStyleResId);
        startActivityForResult(intent, REQUEST_OPEN_BROWSER);
    }

    @Override
    public void startBroswerWithFullScreen(String url) {
        WelvanexLog.d(TAG, "startBrosweWithFullScreen() ");
        Intent intent = WelvanexWebBrowserActivity.newIntent(this.getContext(), url, mStyleResId);
        // Same as startBroswer but adds two boolean extras asking the browser for fullscreen and
        // for script injection.
        intent.putExtra(EXTRA_REQUEST_FULLSCREEN, true);
        intent.putExtra(EXTRA_INJECT_JS, true);
        startActivityForResult(intent, REQUEST_OPEN_BROWSER);
    }

    @Override
    public void onFailover(String failoverEventId) {
        // Logged at error level and forwarded unchanged, so the host can switch to the failover
        // event id.
        WelvanexLog.e(TAG, "(onFailover) called");
        if (mListener != null) {
            mListener.onFailover(failoverEventId);
        }
    }

    @Override
    public void onRcvMetadata(String data) {

    }


//
// private methods
//
    @SuppressWarnings("ConstantConditions")
    private void initWelvanexPlayer() {
        WelvanexLog.d(TAG, "initWelvanexPlayer() ");

        // Passes the player the overlay container and registers this fragment for all three
        // callback types before the first size adjustment. The volume keys are bound to the music
        // stream for as long as the activity is shown.
        if (mWelvanexVideoPlayer != null) {
            mWelvanexVideoPlayer.init(mPlaybackControlContainer);
            mWelvanexVideoPlayer.setOnStateUpdateListener(this);
            mWelvanexVideoPlayer.setOnOrientationRequestListener(this);
            mWelvanexVideoPlayer.setOnActionRequestListener(this);
            mWelvanexVideoPlayer.adjustPlayerViewSize();

            getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
        }
    }

    private void startPlayer() {
        WelvanexLog.d(TAG, "startPlayer() ");

        // Without a connection, the listener only hears onNoNetworkConnection; nothing is started,
        // and the event stays pending for a later setEventInfo call.
        if (NetworkConnection.isConnected(getContext())) {

            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            updateOrientation();

            if (mWelvanexVideoPlayer != null) {
                mWelvanexVideoPlayer.onResume();
            }

            // The cellular notice is sent only on the first start, and the playback start does not
            // wait for it.
            if (mInitialState) {
                if (NetworkConnection.isConnectedMobile(getContext())) {
                    if (mListener != null) {
                        mListener.onPlayingFromCellularNetwork();
                    }
                }
            }

            if (mEventObjAvailable && !mEventStarted) {
                mEventStarted = true;
                onEventReady(mEvent);
            }
        } else {
            if (mListener != null) {
                mListener.onNoNetworkConnection();
            }
        }

        // Cleared on both branches, so even a first start without network uses up the one-time
        // cellular check.
        mInitialState = false;
    }

    /**
     * Runs after the activity is recreated: the retained player already holds its stream, so only
     * layout, orientation flags and control visibility are reapplied.
     */
    private void restorePlayer() {
        WelvanexLog.d(TAG, "restorePlayer() ");

        if (mWelvanexVideoPlayer != null) {
            updateOrientation();

            mWelvanexVideoPlayer.adjustPlayerViewSize();
            mWelvanexVideoPlayer.onConfigurationChanged();
            mWelvanexVideoPlayer.setRotateControlsVisibility(mRotateButtonVisibilityState);

            // The new activity also needs the hardware volume keys bound to the music stream.
            getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);

            // The control overlay is raised again so the player view does not cover it in the new
            // window.
            mPlaybackControlContainer.bringToFront();
        }
    }

    private int getOrientation() {
        WelvanexLog.d(TAG, "getOrientation() ");

        Configuration config = getResources().getConfiguration();
        return config.orientation;
    }

    private void updateOrientation() {
        WelvanexLog.d(TAG, "in updateOrientation()");

        int flag;

        // Landscape hides the system bars: before KitKat with layout-fullscreen and low-profile
        // flags, from KitKat on with fullscreen, hidden navigation and sticky immersive mode. The
        // control overlay then sits at y = 0.
        if (getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                flag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE;
            } else {
                flag = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            }

            mPlaybackControlContainer.setY(0);
        } else {
            // Portrait keeps the system bars with a stable layout and positions the controls from
            // the video orientation.
            flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            adjustYOfPlaybackControls();
        }

        getActivity().getWindow().getDecorView().setSystemUiVisibility(flag);

        // Setting the system UI flags does not touch the window flags; the keep-screen-on flag is
        // added again here when the player is in state 1. This needs the player to exist.
        if (mWelvanexVideoPlayer.getPlayerState() == 1) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    private void adjustYOfPlaybackControls() {
        WelvanexLog.d(TAG,"adjustYOfPlaybackControls() ");

        // Re-adding the container puts it last among its siblings, so it is drawn above the
        // player.
        ViewGroup v = (ViewGroup) mPlaybackControlContainer.getParent();
        v.removeView(mPlaybackControlContainer);
        v.addView(mPlaybackControlContainer);

        Point windowSize = new Point();
        Point deviceSize = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(deviceSize);

        // The measured size is 0 before the first layout pass, which gives a portrait video in
        // landscape a y of 0 / 2 - 100 = -100.
        windowSize.y = mWelvanexPlayerFragmentLayout.getMeasuredHeight();
        windowSize.x = mWelvanexPlayerFragmentLayout.getMeasuredWidth();

        // Portrait video in landscape uses half the fragment height minus 100, for example 1000
        // gives 400. Portrait video in portrait moves the controls up by half the display height,
        // for example 2000 gives -1000. Landscape video in landscape uses half the display height
        // minus 100, for example 1080 gives 440, and in portrait it sits at 0.
        if (mVideoOrientation.equals("portrait")) {
            if (getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
                mPlaybackControlContainer.setY(((windowSize.y / 2) - 100));
            } else {
                mPlaybackControlContainer.setY(((deviceSize.y * -1) / 2));
            }
        } else {
            if (getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
                int yLoc = (deviceSize.y / 2) - 100;
                mPlaybackControlContainer.setY(yLoc);
            } else {
                mPlaybackControlContainer.setY(0);
            }
        }
        mPlaybackControlContainer.bringToFront();
    }

    private void onEventReady(Event event) {
        WelvanexLog.d(TAG, "(onEventReady) called");

        // A destroyed host activity stops the start here, before any stream manager is built or
        // the player is called.
        if (getActivity().isDestroyed()) {
            // early out
            return;
        }

        if (event != null) {

            mEvent = event;
            // The status is recomputed from the operational status before the switch reads it, and
            // a new stream manager is loaded for each call.
            mEvent.updateStatus(mEvent.getOpStatus());
            mVideoStreamManager = new VideoStreamManager();
            mVideoStreamManager.loadEvent(mEvent);

            // Playback starts for the warm-up, pre-game, in-progress, archived and testing
            // statuses; every other status reports the video as unavailable.
            switch (mEvent.getStatus()) {
                case Event.STATUS_WARMUP:
                case Event.STATUS_PREGAME:
                case Event.STATUS_IN_PROGRESS:
                case Event.STATUS_ARCHIVED:
                case Event.STATUS_TESTING:
                    EventStartInfo eventStartInfo = new EventStartInfo();

                    if ( null == mStartVideoPlayheadUTC ) {
                        eventStartInfo.setStartPosition(0);
                    } else {
                        int startDateEpoch =
                                (int)TimeUtil.parseDateTimeToEpoch(mStartVideoPlayheadUTC);
                        int videoStartEpoch =
                                (int)TimeUtil.parseDateTimeToEpoch(mEvent.getVideoStartTime());

                        // The start position is the difference between the requested playhead and
                        // the event's video start, both parsed by TimeUtil and cast to int. For
                        // example, parsed values of 5000 and 2000 give a start position of 3000.
                        eventStartInfo.setStartPosition(startDateEpoch - videoStartEpoch);
                    }

                    if ( null == mInitStream ) {
                        eventStartInfo.setStartVideoStream(mVideoStreamManager.getInitialStream());
                    } else {
                        eventStartInfo.setStartVideoStream(mInitStream);
                    }

                    eventStartInfo.setPausedStart(mStartIsPaused);
                    eventStartInfo.setHasPlaybackControl(mStartHasPlaybackControl);

                    if (mWelvanexVideoPlayer != null) {
                        mWelvanexVideoPlayer.startVideoPlayer(mVideoStreamManager, mEvent, eventStartInfo,
                                mServerConfig, true);
                    }
                    break;

                default:
                    if (mListener != null) {
                        mListener.onVideoUnavailable();
                    }
                    break;
            }

        } else {
            // A null event is reported like an event in an unplayable status.
            if (mListener != null) {
                mListener.onVideoUnavailable();
            }
        }
    }
}
