/*
 * Wraps a Welvanex SDK player and keeps its playhead aligned with a shared virtual start time,
 * using PubNub server time as the clock. createFragment or restoreFragment builds or reattaches
 * the SDK player, reads the event's video start and end times and live flag, and registers this
 * object for SDK callbacks. For non-live, non-time-shifted playback, a PLAYING state starts a
 * Handler-driven checker that seeks the player whenever its playhead is more than a threshold away
 * from where the shared timeline says it should be. Playhead and pause callbacks switch the hang
 * into or out of a time-shifted state in HangManager, which stops or restarts that checker.
 */
package com.welvanex.hangtime.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.analytics.HTStatsTracker;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.model.PlayerSync;
import com.welvanex.hangtime.model.timeShifted;
import com.welvanex.hangtime.presence.PubNubHelper;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.FeatureUtil;
import com.welvanex.hangtime.util.TimeUtil;
import com.welvanex.kmsdkcorekit.KMSDKCoreKit;
import com.welvanex.kmsdkcorekit.mediaplayer.WelvanexMediaPlayer;
import com.welvanex.kmsdkcorekit.mediaplayer.WelvanexMediaPlayerListener;
import com.welvanex.kmsdkcorekit.sdkinternal.data.Event;
import com.welvanex.kmsdkcorekit.sdkinternal.mediaplayer.WelvanexMediaPlayerExtendListener;
import com.welvanex.kmsdkcorekit.sdkinternal.mediaplayer.WelvanexVideoPlayer;
import com.pubnub.api.callbacks.PNCallback;
import com.pubnub.api.models.consumer.PNStatus;
import com.pubnub.api.models.consumer.PNTimeResult;

/**
 * Wraps the Welvanex media player and keeps its playhead in sync with the
 * room's virtual start time.
 */
public class SyncMediaPlayer implements WelvanexMediaPlayerListener, WelvanexMediaPlayerExtendListener, BaseMediaPlayer {

    public static final String TAG = "SyncMediaPlayer";

    // Media player listener interface
    public interface SyncMediaPlayerListener extends WelvanexMediaPlayerListener {
        void onRemoteHolderPlay();
        void onRemoteHolderPause();
        /**
         * Called from syncVideoIfNeeded with the playhead about to be seeked to, which already
         * includes SYNC_COMPENSATION.
         */
        void onPlayerSyncing(String newStartTime);
        void onPlayerWontSync();
        void onPaused();
        void onStreamChanging(String streamName);
        void onStreamChanged();
        /**
         * Called once per sync run when the first check finds the player within the threshold, and
         * also directly on PLAYING or COMPLETED when no sync run is started.
         */
        void onSyncedVideo(boolean isLive);
        void onCompleted();
        void onIsPlayingChanged(boolean isPlaying);
        void onUiVisibilityChanged(int visibility);
    }

    // member fields
    private boolean mIsOwner;
    private PlayerSync mVideo;
    private SyncMediaPlayerListener mListener;

    private boolean mIsLive;
    private boolean mIsRoomInfoComplete;

    private boolean mIsSendingUpdate;
    private boolean mIsSyncRunning;
    private boolean mIsGettingAdjustedTime;
    private boolean mIsPlayerPaused;
    private boolean mIgnorePause;
    private boolean mShouldNotifySynced;
    private boolean mNeedNewTimeOffset = true;
    private long mAdjustedTimeOffset; // server time minus elapsedRealtime, Long.MIN_VALUE until known

    /**
     * Kept as strings from the event and parsed to epoch milliseconds on each use; set only in
     * createFragment and restoreFragment, so room info is incomplete before either runs.
     */
    private String mVideoStartTime;
    private String mVideoEndTime;
    private WelvanexMediaPlayer mWelvanexMediaPlayer;

    private Fragment mFragment;

    /**
     * Created in the constructor and bound to that thread's Looper, so mSyncChecker always runs on
     * the constructing thread.
     */
    private Handler mSyncHandler;

    private boolean misVideoBeingFetched = false;

    /**
     * Passed to the SDK when createFragment builds a player, so a rebuilt fragment stays on the
     * last reported stream; setVideo clears it.
     */
    private String streamName = null;

    /**
     * Written by the sync checker: false when a seek is needed, true after the first in-threshold
     * check of a run.
     */
    private volatile boolean synced = false;

    private boolean mShouldIgnoreStreamChanges = false;

    // defaults, overridden from resources when a listener is given
    private static int SYNC_OFFSET_THRESHOLD = 5000;
    /**
     * Milliseconds between checks once the player has been reported in sync.
     */
    private static int SYNC_CHECK_INTERVAL = 2000;
    /**
     * Milliseconds before the first check of a run and between checks until the player is in sync.
     */
    private static int SYNC_CHECK_INTERVAL_BEFORE_SYNC = 5000;
    /**
     * Milliseconds added to each seek target; Java's default of zero applies until a constructor
     * loads it.
     */
    private static int SYNC_COMPENSATION;
    private String videoSourceIdWhenPlayerFragmentStarted;

    /**
     * The listener must be a Context, since it is cast here to read the thresholds. Because the
     * thresholds are static, each constructor call with a listener overwrites them for every
     * instance.
     */
    public SyncMediaPlayer(boolean isOwner, PlayerSync video, SyncMediaPlayerListener listener) {
        if (video != null && !TextUtils.isEmpty(video.contentId))
        AppLog.d("hcaflow", "in SyncMediaPlayer() for video: " + video.contentId);
        else
            AppLog.e("hcaflow", "in SyncMediaPlayer() for video that is null");
        mIsOwner = false;
        mVideo = video;
        mListener = listener;
        AppLog.d("listenerset", "syncmediaplayer - listener set");
        mIsSyncRunning = false;
        mIsGettingAdjustedTime = false;
        mIgnorePause = false;
        mAdjustedTimeOffset = Long.MIN_VALUE;
        // The no-argument Handler uses the current thread's Looper and throws if that thread has
        // none, so construct this on a Looper thread such as the main thread.
        mSyncHandler = new Handler();
        // Called only to start the PubNub time request early; the result is discarded, and later
        // calls use the offset once it arrives.
        getAdjustedCurrentTime();

        if (listener != null) {
            Context c = (Context)listener;
            SYNC_OFFSET_THRESHOLD = c.getResources().getInteger(R.integer.SYNC_OFFSET_THRESHOLD);
            SYNC_CHECK_INTERVAL = c.getResources().getInteger(R.integer.SYNC_CHECK_INTERVAL);
            SYNC_CHECK_INTERVAL_BEFORE_SYNC = c.getResources().getInteger(R.integer.SYNC_CHECK_INTERVAL_BEFORE_SYNC);
            SYNC_COMPENSATION = c.getResources().getInteger(R.integer.SYNC_COMPENSATION);
        } else {
            AppLog.e("hcaflow", "in SyncMediaPlayer() listener is null, defaulting values");
        }
    }

    @Override
    public void setListener(SyncMediaPlayerListener listener) {
        AppLog.d("listenerset", "syncmediaplayer - setListener() - listener set");
        mListener = listener;
    }

    @Override
    public void setIsOwner(boolean isOwner) {}

    @Override
    public void onVideoUnavailable() {
        AppLog.w(TAG, "(onVideoUnavailable) unavailable!");
        if (mListener != null) {
            mListener.onVideoUnavailable();
        }
    }

    @Override
    public void onPlayingFromCellularNetwork() {
        AppLog.w(TAG, "(onPlayingFromCellularNetwork) playing from celular!");
        if (mListener != null) {
            mListener.onPlayingFromCellularNetwork();
        }
    }

    @Override
    public void onNoNetworkConnection() {
        AppLog.w(TAG, "(onNoNetworkConnection) lost connection!");
        if (mListener != null) {
            mListener.onNoNetworkConnection();
        }
    }

    @Override
    public void onVideoOutOfRegion() {
        AppLog.w(TAG, "(onVideoOutOfRegion) geoblocked!");
        if (mListener != null) {
            mListener.onVideoOutOfRegion();
        }
    }

    /**
     * Local handling runs only while an SDK player is held, so callbacks that arrive after destroy
     * are dropped and are not forwarded either.
     */
    @Override
    public void onPlayerUpdateState(int state) {

        AppLog.d("timeshifted", "state: " + state);

        if (mWelvanexMediaPlayer != null) {

            switch (state) {
                case WelvanexVideoPlayer.MEDIA_PLAYER_IDLE: // MEDIA_PLAYER_IDLE

                    AppLog.d(TAG, "(onPlayerUpdateState) State MEDIA_PLAYER_IDLE");

                    // Rotate controls are hidden while idle.
                    mWelvanexMediaPlayer.setRotateControlsVisibility(View.GONE);

                    break;
                case WelvanexVideoPlayer.MEDIA_PLAYER_PLAYING: // MEDIA_PLAYER_PLAYING

                    AppLog.d(TAG, "(onPlayerUpdateState) State MEDIA_PLAYER_PLAYING");
                    AppLog.d("pingstothor", "firstframe");

                    if (mWelvanexMediaPlayer != null &&
                            HangManager.getInstance().currentHang() != null &&
                            HangManager.getInstance().currentHang().channel != null &&
                            HangManager.getInstance().currentHang().channel.playerSync != null &&
                            !TextUtils.isEmpty(HangManager.getInstance().currentHang().channel.playerSync.contentOrientation)) {
                        mWelvanexMediaPlayer.setVideoOrientationDefaultForPlaybackControls(HangManager.getInstance().currentHang().channel.playerSync.contentOrientation);
                    }
                    misVideoBeingFetched = false;

                    // Only on-demand video that is not time-shifted is synced. Live or
                    // time-shifted playback is reported as synced right away, with no checker.
                    if (!mIsLive && !HangManager.getInstance().getIsTimeShifted()) {
                        startSyncHandler();
                    } else {
                        if (mListener != null) {
                            AppLog.d("timeshifted", "onsyncedvideocalled..1");
                            mListener.onSyncedVideo(true);
                        }
                    }

                    break;

                case WelvanexVideoPlayer.MEDIA_PLAYER_PAUSED: // MEDIA_PLAYER_PAUSED

                    AppLog.d(TAG, "(onPlayerUpdateState) State MEDIA_PLAYER_PAUSED");

                    // With playback controls shown, a pause marks the hang as time-shifted at the current playhead
                    if (HangManager.getInstance().currentHang() != null &&
                            HangManager.getInstance().getEvent() != null &&
                            HangManager.getInstance().getEvent().videoControlOptions != null &&
                            HangManager.getInstance().getEvent().videoControlOptions.shouldShowControls) {
                        // Records the player's own playhead as the time-shifted position. The sync
                        // checker is stopped whenever controls are shown, even if the channel or
                        // playhead data is missing.
                        if (HangManager.getInstance().currentHang().channel != null &&
                                !TextUtils.isEmpty(HangManager.getInstance().currentHang().channel.id) &&
                                mWelvanexMediaPlayer != null &&
                                !TextUtils.isEmpty(mWelvanexMediaPlayer.getPlayhead())) {
                            AppLog.d("timeshifted", "------syncmediaplayer - paused. setting isTimeShifted()");
                            HangManager.getInstance().setIsTimeShifted(new timeShifted(true, HangManager.getInstance().currentHang().channel.id, mWelvanexMediaPlayer.getPlayhead()));
                        }
                        stopSyncHandler();
                    }

                    break;

                case WelvanexVideoPlayer.MEDIA_PLAYER_OUTREGION: // MEDIA_PLAYER_OUTREGION

                    AppLog.d(TAG, "(onPlayerUpdateState) State MEDIA_PLAYER_OUTREGION");
                    misVideoBeingFetched = false;
                    break;

                case WelvanexVideoPlayer.MEDIA_PLAYER_STOPPED: // MEDIA_PLAYER_STOPPED

                    AppLog.d(TAG, "(onPlayerUpdateState) State MEDIA_PLAYER_STOPPED");
                    break;

                case WelvanexVideoPlayer.MEDIA_PLAYER_COMPLETED: // MEDIA_PLAYER_COMPLETED

                    AppLog.d(TAG, "(onPlayerUpdateState) State MEDIA_PLAYER_COMPLETED");
                    if (mListener != null)
                        mListener.onCompleted();

                    // Reaching the end clears any time-shift, so on-demand playback rejoins the
                    // shared timeline through the sync checker.
                    if (HangManager.getInstance().getIsTimeShifted()) {
                        AppLog.d("timeshifted", "------syncmediaplayer.MEDIA_PLAYER_COMPLETED - resetting isTimeShifted");
                        HangManager.getInstance().resetTimeShifted();
                        if (!mIsLive)
                            startSyncHandler();
                    }
                    break;
            }

            // Every state is forwarded after local handling, including states not listed above.
            // It is skipped when no listener is set.
            if (mListener != null)
                mListener.onPlayerUpdateState(state);

        }
    }

    /**
     * A failover ends the fetching phase just as PLAYING or OUTREGION do.
     */
    @Override
    public void onFailover(String failoverUrl) {
        misVideoBeingFetched = false;
    }

    /**
     * Uses the same measure as syncVideoIfNeeded: time elapsed since the virtual start, compared
     * with the playhead's offset from the video start. Callers must check getEvent for null first,
     * because it is dereferenced before anything else. For example, 90,000 ms since the virtual
     * start with a playhead 40,000 ms into the video gives 50,000 ms, which is time-shifted under
     * the default 5,000 ms threshold.
     */
    private boolean isTimeShifted(String newPlayhead) {
        boolean shouldShowControls = HangManager.getInstance().getEvent().videoControlOptions.shouldShowControls;
        long newPlayheadMillis = TimeUtil.parseDateTimeToEpoch(newPlayhead);

        if (mVideo == null) {
            return false;
        }
        long currentTimeMillis = getAdjustedCurrentTime();
        long currentEventTimeNow = currentTimeMillis - TimeUtil.parseDateTimeToEpoch(mVideo.serverStartTime);
        long videoStartTime = TimeUtil.parseDateTimeToEpoch(mVideoStartTime);
        long videoEndTime = TimeUtil.parseDateTimeToEpoch(mVideoEndTime);

        // The absolute value is taken, so seeking ahead of the room counts the same as falling
        // behind.
        long distanceNowVsStart = currentEventTimeNow - (newPlayheadMillis - videoStartTime);
        distanceNowVsStart = Math.abs(distanceNowVsStart);

        if (shouldShowControls && distanceNowVsStart > SYNC_OFFSET_THRESHOLD) {
            AppLog.d("timeshifted", "isTimeShifted() -> true");
            return true;
        }
        AppLog.d("timeshifted", "isTimeShifted() -> false");
        return false;
    }

    /**
     * Runs the two checks in order. A drift beyond the threshold marks the hang time-shifted and
     * stops syncing. Then, if the hang is time-shifted and the playhead's absolute time is within
     * a minute of the adjusted clock, the time-shift is cleared and syncing restarts for non-live
     * video.
     */
    @Override
    public void onPlayheadChanged(String newPlayhead) {
        if (!TextUtils.isEmpty(newPlayhead)) {
            AppLog.d("jumptolive", "-----------------------------------------------");
            AppLog.d(TAG, "(onPlayheadChanged) " + newPlayhead);
            AppLog.d("jumptolive", "(newPlayheadUtc) " + newPlayhead);
            AppLog.d("jumptolive", "(newPlayheadUtc) epoch " + TimeUtil.parseDateTimeToEpoch(newPlayhead));
            AppLog.d("jumptolive", "(now) " + getAdjustedCurrentTime());
            AppLog.d("jumptolive", "(now) epoch" + TimeUtil.parseEpochToDateTime(getAdjustedCurrentTime()));
            AppLog.d("jumptolive", "(newPlayheadUtc) now - epoch: " + (getAdjustedCurrentTime() - TimeUtil.parseDateTimeToEpoch(newPlayhead)) + " ms");
            AppLog.d("jumptolive", "isEpochTimeDifferenceMoreThanAMinute? " + TimeUtil.isEpochTimeDifferenceMoreThanAMinute(getAdjustedCurrentTime(), TimeUtil.parseDateTimeToEpoch(newPlayhead)));
        }

        // mark as time-shifted if there are playback controls and the playhead drifted beyond the sync threshold.
        if (HangManager.getInstance().getEvent() != null &&
                HangManager.getInstance().getEvent().videoControlOptions.shouldShowControls &&
                !TextUtils.isEmpty(newPlayhead) && isTimeShifted(newPlayhead) &&
                HangManager.getInstance().currentHang() != null &&
                HangManager.getInstance().currentHang().channel != null &&
                !TextUtils.isEmpty(HangManager.getInstance().currentHang().channel.id) &&
                mWelvanexMediaPlayer != null &&
                !TextUtils.isEmpty(mWelvanexMediaPlayer.getPlayhead())) {

            // Stopping the checker here stops it from seeking the viewer back to the room's
            // position.
            AppLog.d("timeshifted", "-----syncmediaplayer.onplayheadchanged - setting isTimeShifted");
            HangManager.getInstance().setIsTimeShifted(new timeShifted(true, HangManager.getInstance().currentHang().channel.id, mWelvanexMediaPlayer.getPlayhead()));
            stopSyncHandler();

        }

        // resume syncing if there are playback controls and the playhead is within a minute of now.
        if (HangManager.getInstance().getEvent() != null &&
                HangManager.getInstance().getEvent().videoControlOptions.shouldShowControls
                && HangManager.getInstance().getIsTimeShifted() &&
                !TimeUtil.isEpochTimeDifferenceMoreThanAMinute(getAdjustedCurrentTime(), TimeUtil.parseDateTimeToEpoch(newPlayhead))) {

            // The comparison uses the playhead's absolute epoch against the adjusted now, not
            // offsets from the video start.
            AppLog.d("timeshifted", "------syncmediaplayer.onplayheadchanged - resetting isTimeShifted");
            HangManager.getInstance().resetTimeShifted();
            if (!mIsLive)
                startSyncHandler();
        }
    }

    /**
     * orientation must be non-null, because equals is called on it directly.
     */
    @Override
    public void onStreamChanged(String streamName, String orientation) {

        AppLog.d(TAG, "(onStreamChanged) " + streamName);

        if (orientation.equals("portrait"))
            HangManager.VideoViewManager.getInstance().setIsVideoStreamVertical(true);
        else
            HangManager.VideoViewManager.getInstance().setIsVideoStreamVertical(false);

        if (mShouldIgnoreStreamChanges) {

            mShouldIgnoreStreamChanges = false;
        }

        // Kept so that a later createFragment asks the SDK for this same stream.
        this.streamName = streamName;

        // Drop any pending sync check for the previous stream.
        stopSyncHandler();

        if (mListener != null)
            mListener.onStreamChanged();

    }

    @Override
    public void onUiVisibilityChanged(int visibility) {

        if (mListener != null)
            mListener.onUiVisibilityChanged(visibility);
    }

    @Override
    public void setVideo(PlayerSync video) {
        if (video != null && !TextUtils.isEmpty(video.contentId)) {
            AppLog.d("hcaflow", "SyncMediaPlayer().setvideo: " + video.contentId);
        }
        mVideo = video;
        // A new video drops the remembered stream, so the next player starts on the SDK's default.
        streamName = null;
    }

    /**
     * Returns null when HangManager has no event. Otherwise the SDK player must come back
     * non-null, since it is dereferenced below without a check.
     */
    @Override
    public Fragment createFragment() {

        Event event = HangManager.getInstance().getEvent();
        if (event == null) {
            return null;
        }

        String currentPlayhead = null;

        mVideoStartTime = event.mVideoStartTime;
        // The dialog casts mListener to Activity. Execution continues with a null start time,
        // which leaves room info incomplete and so disables syncing.
        if (mVideoStartTime == null) showMissingVideoStartTimeError(event.getId(), (Activity) mListener);
        mVideoEndTime = event.endTime;

        // Only the opStatus "in-progress" counts as live. Every other status, including null, is
        // treated as on-demand.
        mIsLive = "in-progress".equals(event.opStatus);

        if ((mVideo != null) && !TextUtils.isEmpty(mVideo.playerState)) {
            mIsPlayerPaused = mVideo.playerState.equals("paused");
        } else {
            mIsPlayerPaused = false;
        }

        checkRoomInfo();
        // Live video gets a null initial playhead, as does video whose room info is incomplete, so
        // the SDK picks its own starting point.
        boolean shouldSeekToLive = mIsRoomInfoComplete && !mIsLive;

        String initialPlayhead = shouldSeekToLive ? getInitialPlayhead() : currentPlayhead;

        misVideoBeingFetched = true;

        // mWelvanexMediaPlayer is dereferenced below without a null check, so this call must return a
        // player.
        mWelvanexMediaPlayer = KMSDKCoreKit.getInstance().
                getMediaPlayerInstance(event, initialPlayhead,
                        streamName, event.videoControlOptions.shouldShowControls,
                        mIsPlayerPaused, R.style.AppTheme_AppBarOverlayLight);

        KMSDKCoreKit.getInstance().setIsCSTATSDisabled(FeatureUtil.getInstance().getIsCSTATSDisabled());

        if (mWelvanexMediaPlayer != null &&
                HangManager.getInstance().currentHang() != null &&
                HangManager.getInstance().currentHang().channel != null &&
                HangManager.getInstance().currentHang().channel.playerSync != null &&
                !TextUtils.isEmpty(HangManager.getInstance().currentHang().channel.playerSync.contentOrientation)) {
            mWelvanexMediaPlayer.setVideoOrientationDefaultForPlaybackControls(HangManager.getInstance().currentHang().channel.playerSync.contentOrientation);
        }

        // While hanging, record which video this fragment was started for.
        if (HangManager.getInstance() != null && HangManager.getInstance().isHanging() && event != null && !TextUtils.isEmpty(event.id)) {
            HangManager.getInstance().updateCurrentVideoFromSyncMediaPlayer(event.id);
            videoSourceIdWhenPlayerFragmentStarted = event.id;
        }

        // Both listener registrations route SDK callbacks back into the overrides above, which is
        // what drives the sync checker.
        mShouldIgnoreStreamChanges = true;
        mWelvanexMediaPlayer.setOnStatusUpdateListener(this);
        mWelvanexMediaPlayer.setOnExtendedInfoListener(this);
        mFragment = mWelvanexMediaPlayer.getWelvanexMediaPlayerFragment();
        return mFragment;
    }

    @Override
    public String getVideoSourceIdWhenPlayerFragmentStarted() {
        return videoSourceIdWhenPlayerFragmentStarted;
    }

    @Override
    public Fragment getFragment() {

        return mFragment;
    }

    /**
     * Rebuilds state from the current event like createFragment does, but reattaches to an
     * existing SDK fragment instead of building a new player, so no initial playhead is computed.
     */
    @Override
    public void restoreFragment(Fragment fragment) {

        Event event = HangManager.getInstance().getEvent();
        if (event == null) {
            return;
        }

        mVideoStartTime = event.mVideoStartTime;
        if (mVideoStartTime == null) showMissingVideoStartTimeError(event.getId(), (Activity)mListener);
        mVideoEndTime = event.endTime;

        mIsLive = "in-progress".equals(event.opStatus);

        if ((mVideo != null) && (mVideo.playerState != null)) {
            mIsPlayerPaused = mVideo.playerState.equals("paused");
        } else {
            mIsPlayerPaused = false;
        }

        mWelvanexMediaPlayer = KMSDKCoreKit.getInstance().getMediaPlayerInstance(fragment);

        KMSDKCoreKit.getInstance().setIsCSTATSDisabled(FeatureUtil.getInstance().getIsCSTATSDisabled());

        if (mWelvanexMediaPlayer != null &&
                HangManager.getInstance().currentHang() != null &&
                HangManager.getInstance().currentHang().channel != null &&
                HangManager.getInstance().currentHang().channel.playerSync != null &&
                !TextUtils.isEmpty(HangManager.getInstance().currentHang().channel.playerSync.contentOrientation)) {
            mWelvanexMediaPlayer.setVideoOrientationDefaultForPlaybackControls(HangManager.getInstance().currentHang().channel.playerSync.contentOrientation);
        }

        mShouldIgnoreStreamChanges = true;
        mWelvanexMediaPlayer.setOnStatusUpdateListener(this);
        mWelvanexMediaPlayer.setOnExtendedInfoListener(this);
        mFragment = mWelvanexMediaPlayer.getWelvanexMediaPlayerFragment();
        // Replays the player's current state through the normal callback path, so a restored
        // fragment that is already PLAYING starts its sync checker again.
        onPlayerUpdateState(mWelvanexMediaPlayer.getPlayerState());
    }

    @Override
    public boolean isVideoLive() {
        return mIsLive;
    }

    /**
     * The server-time offset itself is kept. After destroy, mNeedNewTimeOffset makes the next time
     * read request a fresh offset, while the old one is still returned until that request
     * succeeds.
     */
    @Override
    public void destroy() {
        stopSyncHandler();
        mFragment = null;
        mWelvanexMediaPlayer = null;
        mIsSyncRunning = false;
        mIsGettingAdjustedTime = false;
        mIgnorePause = false;
        mNeedNewTimeOffset = true;
    }


    @Override
    public boolean isMediaPlayerNull () {
        return (mWelvanexMediaPlayer == null);
    }

    /**
     * For on-demand video, seeks to where the shared timeline is now before playing, so a resume
     * does not continue from the paused position.
     */
    @Override
    public void resumePlayer() {

        AppLog.d(TAG, "(resumePlayer) called" + this.toString());

        if (mWelvanexMediaPlayer != null) {

            if(!mIsLive) {

                String playhead = getInitialPlayhead();
                mWelvanexMediaPlayer.setPlayhead(playhead);
                AppLog.d(TAG, "(resumePlayer) playhead: " + playhead);

            }

            mWelvanexMediaPlayer.play();
            mIsPlayerPaused = false;
        }

        // Started even when no SDK player is held; in that case each check does nothing but
        // reschedule.
        if (!mIsLive) {
            startSyncHandler();
        }

    }

    @Override
    public void pausePlayer() {

        AppLog.d(TAG, "(pausePlayer) called" + this.toString());

        stopSyncHandler();

        if (mWelvanexMediaPlayer != null) {
            mWelvanexMediaPlayer.pause();
            mIsPlayerPaused = true;
        }
    }

    /**
     * Uses the SDK's onPausePlayer instead of pause, and stores the flag in mIgnorePause.
     */
    @Override
    public void pausePlayer(boolean shouldPauseTextViewRemain) {

        mIgnorePause = shouldPauseTextViewRemain;
        stopSyncHandler();

        if (mWelvanexMediaPlayer != null) {

            mWelvanexMediaPlayer.onPausePlayer();
            mIsPlayerPaused = true;
        }

    }


    @Override
    public boolean isPaused() {
        return mIsPlayerPaused;
    }

    @Override
    public boolean isVideoBeingFetched () {
        return misVideoBeingFetched;
    }

    /**
     * The guard keeps a second start from posting a duplicate checker. Resetting
     * mShouldNotifySynced makes each new run wait the longer interval and report onSyncedVideo
     * again once it is in sync.
     */
    private void startSyncHandler() {

        if (!mIsSyncRunning) {

            AppLog.d(TAG, "startSyncHandlers()");

            mShouldNotifySynced = true;

            mSyncHandler.postDelayed(mSyncChecker, SYNC_CHECK_INTERVAL_BEFORE_SYNC);
            mIsSyncRunning = true;
        }
    }

    /**
     * Clearing mIsSyncRunning before removing callbacks also covers a check that is running now:
     * its finally block sees the flag and does not repost.
     */
    private void stopSyncHandler() {

        AppLog.d(TAG, "stopSyncHandlers()");

        mIsSyncRunning = false;
        mSyncHandler.removeCallbacks(mSyncChecker);
    }

    /**
     * Each run reposts itself only while syncing is running and the player is not marked paused.
     * The finally block keeps the chain alive even if a sync check throws.
     */
    private Runnable mSyncChecker = new Runnable() {
        @Override
        public void run() {
            if (mIsSyncRunning && !mIsPlayerPaused) {
                try {
                    syncVideoIfNeeded();
                } finally {
                    if (mIsSyncRunning) {
                        // The interval stays at the longer before-sync value until the first
                        // in-sync check clears mShouldNotifySynced.
                        mSyncHandler.postDelayed(mSyncChecker, mShouldNotifySynced ? SYNC_CHECK_INTERVAL_BEFORE_SYNC : SYNC_CHECK_INTERVAL);
                    }
                }
            }

            // Reported on every run: the prefix comes from mIsSyncRunning and the suffix from
            // mIsPlayerPaused.
            String syncState = (mIsSyncRunning ? "SR" : "SP");
            HTStatsTracker.getInstance().updatePlayerState(mIsPlayerPaused ? syncState + "pp" : syncState + "pr");
        }
    };

    /**
     * Compares the elapsed time since the room's virtual start with the player's offset into the
     * video, then seeks when they differ by more than SYNC_OFFSET_THRESHOLD. Seeks that would land
     * before the video start or at or after its end stop the checker instead.
     */
    private void syncVideoIfNeeded() {

        checkRoomInfo();

        AppLog.d("timeshifted", "in syncvideoifneeded");

        // mIsRoomInfoComplete also guarantees mVideo is non-null for the dereferences below.
        if (!mIsSendingUpdate && mWelvanexMediaPlayer != null && mIsRoomInfoComplete) {

            // A paused room holds the player at the shared offset.
            if (mVideo != null && !TextUtils.isEmpty(mVideo.playerState) && mVideo.playerState.equals("paused")) {
                // Seeks to the room's stored offset, then pauses, which stops the checker; nothing
                // restarts it until resume or a new PLAYING state.
                mWelvanexMediaPlayer.setPlayhead(hackyParseForSdkUtcFormatter(mVideo.offset));
                pausePlayer();
                return;
            }

            // Read the player's current playhead on every check.
            String playhead = mWelvanexMediaPlayer.getPlayhead();

            long playheadMilliseconds = TimeUtil.parseDateTimeToEpoch(playhead);
            // A zero epoch is treated as no usable playhead, and this check is skipped without
            // seeking.
            if (playheadMilliseconds == 0) {
                return;
            }

            long currentTimeMilliseconds = getAdjustedCurrentTime();

            long eventStartTime = TimeUtil.parseDateTimeToEpoch(mVideo.serverStartTime);

            AppLog.d("videoswitch", "virtualStartTime of current video: " + eventStartTime + " : " + mVideo.serverStartTime);

            long currentEventTimeNow = currentTimeMilliseconds - eventStartTime;
            long videoStartTime = TimeUtil.parseDateTimeToEpoch(mVideoStartTime);
            long videoEndTime = TimeUtil.parseDateTimeToEpoch(mVideoEndTime);

            long playheadSinceVideoStart = playheadMilliseconds - videoStartTime;

            // Example with default values: 60,000 ms since the virtual start and a playhead 52,000
            // ms past the video start give a distance of 8,000 ms, which is above 5,000, so the
            // player is seeked.
            long distanceFromNow = currentEventTimeNow - playheadSinceVideoStart;
            distanceFromNow = Math.abs(distanceFromNow);

            AppLog.d("timeshifted", "in syncvideoifneeded - b4 check");

            if (distanceFromNow > SYNC_OFFSET_THRESHOLD) {

                AppLog.d("timeshifted", "synced set to false..1");
                synced = false;

                AppLog.d("hcaflow", "syncing .... difference: " + distanceFromNow);
                // Continuing the example, the target is the video start plus 60,000 ms. The range
                // checks below use this value, while the seek string also adds SYNC_COMPENSATION.
                long newPlayheadMilliseconds = currentEventTimeNow + videoStartTime;

                String newPlayhead = TimeUtil.parseEpochToDateTime(newPlayheadMilliseconds + SYNC_COMPENSATION);

                // Past the end, the checker stops for good until something calls startSyncHandler
                // again, such as completion or resume.
                if (newPlayheadMilliseconds >= videoEndTime) {

                    AppLog.d(TAG, "(syncVideoIfNeeded) Reached end time!  Sync Time (" +
                            newPlayhead + ") End time (" + mVideoEndTime + ")");
                    if (mListener != null)
                        mListener.onPlayerWontSync();

                    stopSyncHandler();


                } else if (newPlayheadMilliseconds < videoStartTime) {

                    AppLog.d(TAG, "(syncVideoIfNeeded) Is before start time!  Sync Time (" +
                            newPlayhead + ") Start time (" + mVideoStartTime + ")");
                    if (mListener != null)
                        mListener.onPlayerWontSync();

                    stopSyncHandler();
                 } else {

                    AppLog.d(TAG, "(syncVideoIfNeeded) Syncing currentVideo to (" + newPlayhead + ")         difference (" + distanceFromNow + ")");
                    AppLog.d(TAG, "(syncVideoIfNeeded) Virtual Start Time (" + mVideo.serverStartTime + ") Start Time (" + mVideoStartTime + ") Current playhead: (" + playhead + ") End time (" + mVideoEndTime + ")");
                    if (mListener != null)
                        mListener.onPlayerSyncing(newPlayhead);

                    mWelvanexMediaPlayer.setPlayhead(newPlayhead);
                    HTStatsTracker.getInstance().increaseSyncCount();
                }

            } else {

                // Within the threshold, the listener is told only once per sync run; later in-sync
                // checks do nothing.
                if (mShouldNotifySynced) {

                    if (mListener != null)
                        mListener.onSyncedVideo(mIsLive);
                    mShouldNotifySynced = false;

                    AppLog.d("timeshifted", "synced set to true..1");
                    synced = true;
                }
            }
        }

    }

    private String getNewVirtualStartTimeUtcFor(String utcTime) {
        long nowMilliseconds = getAdjustedCurrentTime();

        long newPlayheadMilliseconds = TimeUtil.parseDateTimeToEpoch(utcTime);
        long startTimeMilliseconds = TimeUtil.parseDateTimeToEpoch(mVideoStartTime);
        long elapsedTimeSinceStart = newPlayheadMilliseconds - startTimeMilliseconds;

        long virtualStartTimeForCurrentVideo = nowMilliseconds - elapsedTimeSinceStart;

        return TimeUtil.parseEpochToDateTime(virtualStartTimeForCurrentVideo);
    }

    /**
     * The room's position is now minus the virtual start plus the video start. For example, a
     * virtual start 30,000 ms ago puts the playhead 30,000 ms into the video. A position at or
     * beyond the end restarts from the video start. The result is formatted with the SDK's
     * TimeUtil, the format setPlayhead is given.
     */
    private String getInitialPlayhead() {

        checkRoomInfo();

        if (mIsRoomInfoComplete && mVideoStartTime != null && mVideoEndTime != null && mVideo.serverStartTime != null) {

            long nowMilliseconds = getAdjustedCurrentTime();

            long startTimeMilliseconds = TimeUtil.parseDateTimeToEpoch(mVideoStartTime);
            long endTimeMilliseconds = TimeUtil.parseDateTimeToEpoch(mVideoEndTime);

            long virtualStartTimeMilliseconds = TimeUtil.parseDateTimeToEpoch(mVideo.serverStartTime);
            long virtualPlayheadMilliseconds = nowMilliseconds - virtualStartTimeMilliseconds + startTimeMilliseconds;

            boolean havePlayedEntireVideo = virtualPlayheadMilliseconds >= endTimeMilliseconds;

            return com.welvanex.kmsdkcorekit.sdkinternal.util.TimeUtil.parseEpochToDateTime(havePlayedEntireVideo ? startTimeMilliseconds : virtualPlayheadMilliseconds);

        } else {

            // Without complete room info this returns the raw start time string, which may be
            // null.
            return mVideoStartTime;
        }
    }


    /**
     * Returns server-aligned epoch milliseconds as elapsedRealtime plus an offset measured once
     * from PubNub time. Because elapsedRealtime is monotonic, changes to the device clock do not
     * move the result. For example, a server time of 1,000,000 read at elapsedRealtime 200,000
     * gives an offset of 800,000, so elapsedRealtime 205,000 later reads as 1,005,000.
     */
    private long getAdjustedCurrentTime() {
        long currentTime = SystemClock.elapsedRealtime();
        if (mNeedNewTimeOffset) {
            // Only one time request is in flight at a time. A failed request leaves
            // mNeedNewTimeOffset set, so the next call retries.
            if (!mIsGettingAdjustedTime) {
                mIsGettingAdjustedTime = true;

                PubNubHelper.getInstance().getClient().time().async(new PNCallback<PNTimeResult>() {
                    @Override
                    public void onResponse(PNTimeResult result, PNStatus status) {
                        if (!status.isError() && (result != null)) {
                            // timetoken / 10000 gives milliseconds
                            long currentServerTime = result.getTimetoken() / 10000;
                            long currentLocalTime = SystemClock.elapsedRealtime();
                            mAdjustedTimeOffset = currentServerTime - currentLocalTime;
                            mNeedNewTimeOffset = false;
                        }

                        // Cleared on both success and error so that a retry can be sent.
                        mIsGettingAdjustedTime = false;
                    }
                });
            }

            if (mAdjustedTimeOffset != Long.MIN_VALUE) {
                return currentTime + mAdjustedTimeOffset;
            } else {
                // Before the first offset arrives, the device wall clock is used, so early sync
                // checks can differ from later ones by the device's clock error.
                return System.currentTimeMillis();
            }

        } else {

            return currentTime + mAdjustedTimeOffset;
        }
    }

    /**
     * Room info is complete only when a video is set and both its virtual start time and the
     * event's video start time are non-empty.
     */
    private void checkRoomInfo() {
        if (mVideo == null) {
            mIsRoomInfoComplete = false;
        } else {
            mIsRoomInfoComplete = !TextUtils.isEmpty(mVideo.serverStartTime) && !TextUtils.isEmpty(mVideoStartTime);
        }
    }

    /**
     * Parses with the app's TimeUtil and re-formats with the SDK's TimeUtil, so setPlayhead
     * receives the SDK's format. Returns null for null or empty input.
     */
    private String hackyParseForSdkUtcFormatter(String utcTime) {

        if (TextUtils.isEmpty(utcTime)) {
            return null;
        }

        return com.welvanex.kmsdkcorekit.sdkinternal.util.TimeUtil.parseEpochToDateTime(TimeUtil.parseDateTimeToEpoch(utcTime));
    }



    /**
     * Shown without dismissal handling or a follow-up. The caller passes the listener cast to
     * Activity as the context.
     */
    private void showMissingVideoStartTimeError(String eventId, Context context) {
        new AlertDialog.Builder(context)
                .setTitle("INTERNAL ERROR")
                .setMessage("Missing 'video_start_time' value in eventDb for eventID "+eventId)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    @Override
    public void processPlayerSync(PlayerSync playerSync) {}
}
