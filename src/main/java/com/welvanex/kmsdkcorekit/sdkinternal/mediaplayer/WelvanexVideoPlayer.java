/*
 * Runs an Android video view that plays event streams through two ExoPlayer adaptors used in turn,
 * plus a looping local preroll clip, a playback toolbar and overlay web widgets, and keeps them in
 * step with event status fetched over Retrofit. init inflates the layout, builds both adaptors,
 * the handlers and audio focus handling, and must run before startVideoPlayer, which reads the
 * event status, builds the toolbar and opens the first stream. Every stream change goes through
 * playVideo, which opens the inactive adaptor and then flips activePlayer, so all other code reads
 * the current adaptor as mPlayers[activePlayer]. A one-second tick runnable moves the seekbar,
 * polls failover and RTA info, restarts stalled streams and feeds stats. Seek requests made while
 * an earlier seek is unconfirmed are parked in mSetPlayheadNewPositionSec or
 * mAdjustPlayheadNewPositionSec until onSeekCompleted or onPlaySuccessful replays them, and
 * listener updates travel as mHandler messages on the main looper.
 */
package com.welvanex.kmsdkcorekit.sdkinternal.mediaplayer;

import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.welvanex.kmsdkcorekit.KMSDKCoreKit;
import com.welvanex.kmsdkcorekit.R;
import com.welvanex.kmsdkcorekit.sdkinternal.analytics.CStatsSampleBuilder;
import com.welvanex.kmsdkcorekit.sdkinternal.analytics.CStatsTracker;
import com.welvanex.kmsdkcorekit.sdkinternal.analytics.TrackerSet;
import com.welvanex.kmsdkcorekit.sdkinternal.api.ApiClient;
import com.welvanex.kmsdkcorekit.sdkinternal.api.ServerConfig;
import com.welvanex.kmsdkcorekit.sdkinternal.api.VideoCDNApi;
import com.welvanex.kmsdkcorekit.sdkinternal.clipeditor.ClipEditorInformationListener;
import com.welvanex.kmsdkcorekit.sdkinternal.data.Event;
import com.welvanex.kmsdkcorekit.sdkinternal.internal.Core;
import com.welvanex.kmsdkcorekit.sdkinternal.internal.SdkCore;
import com.welvanex.kmsdkcorekit.sdkinternal.internal.SessionManager;
import com.welvanex.kmsdkcorekit.sdkinternal.internal.VideoStreamManager;
import com.welvanex.kmsdkcorekit.sdkinternal.jswidget.OverlayWidget;
import com.welvanex.kmsdkcorekit.sdkinternal.mediaplayer.exoplayer.ExoPlayerAdaptor;
import com.welvanex.kmsdkcorekit.sdkinternal.reports.ReportBuilders;
import com.welvanex.kmsdkcorekit.sdkinternal.reports.ReportBus;
import com.welvanex.kmsdkcorekit.sdkinternal.ui.ToolbarUi;
import com.welvanex.kmsdkcorekit.sdkinternal.ui.ToolbarUiListener;
import com.welvanex.kmsdkcorekit.sdkinternal.util.AndroidUtils;
import com.welvanex.kmsdkcorekit.sdkinternal.util.Clock;
import com.welvanex.kmsdkcorekit.sdkinternal.util.WelvanexLog;
import com.welvanex.kmsdkcorekit.sdkinternal.util.LocationUtils;
import com.welvanex.kmsdkcorekit.sdkinternal.util.NetworkConnection;
import com.welvanex.kmsdkcorekit.sdkinternal.util.ScreenUtils;
import com.welvanex.kmsdkcorekit.sdkinternal.util.TimeUtil;
import com.welvanex.kmsdkcorekit.sdkinternal.widget.ClickableSurfaceView;
import com.welvanex.kmsdkcorekit.sdkinternal.widget.PlaybackControlView;
import com.welvanex.kmsdkcorekit.widget.WelvanexWidgetListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WelvanexVideoPlayer extends RelativeLayout
        implements WelvanexPlayerInterface, PlayerAdaptorListener, ToolbarUiListener, Handler.Callback, Clock.Tickable, ClickableSurfaceView.OnClickableClickListener, View.OnTouchListener, WelvanexWidgetListener {

    private static final String TAG = "WelvanexVideoPlayer";
    /**
     * Values stored in mCurrentCstatsErr; updateCstats counts every non-zero value and keeps at
     * most CSTATS_ERROR_MAX_COUNT - 1 of them (nine) per diagnostic sample, because the count is
     * raised before the limit is checked.
     */
    private static final int CSTATS_ERROR_MEDIAPLAYER_FAILED = -1;
    private static final int CSTATS_ERROR_MEDIAPLAYER_PAUSED = -2;
    private static final int CSTATS_ERROR_MEDIAPLAYER_OKAY = 0;
    private static final int CSTATS_ERROR_MAX_COUNT = 10;


    /**
     * Modes held in mEventVideoState: EVENT_UNKNOWN until a successful play or an RTA info reply
     * decides it, EVENT_ARCHIVE for archived events, and the RTA values once rtaStartPosition and
     * rtaEndPosition describe a recorded window of the stream.
     */
    public static final int EVENT_UNKNOWN = 0;
    public static final int EVENT_LIVE = 1;
    public static final int EVENT_ARCHIVE = 2;
    public static final int EVENT_RTA_LIVE = 3;
    public static final int EVENT_RTA_ARCHIVE = 4;

    /**
     * States held in mMediaPlayerState; reportPlayerFailure and reportPlayerPaused leave COMPLETED
     * untouched and videoRestarted moves it back to PLAYING, while STOPPED marks a failure that
     * the tick or a gameinfo reply reopens.
     */
    public static final int MEDIA_PLAYER_IDLE = 0;
    public static final int MEDIA_PLAYER_PLAYING = 1;
    public static final int MEDIA_PLAYER_PAUSED = 2;
    public static final int MEDIA_PLAYER_COMPLETED = 3;
    public static final int MEDIA_PLAYER_STOPPED = 4;
    public static final int MEDIA_PLAYER_OUTREGION = 5;

    /**
     * Two adaptors used alternately: activePlayer indexes the one in use, and playVideo opens the
     * other one, found with activePlayer ^ 1, before swapping to it.
     */
    private ExoPlayerAdaptor [] mPlayers = new ExoPlayerAdaptor[NUMBER_OF_EXO_PLAYERS];
    /**
     * Boxed index that is always 0 or 1 after init; the listener callbacks compare it with an int
     * address, which unboxes it.
     */
    private Integer activePlayer;
    private VideoStreamManager mVideoStreamManager;
    private TrackerSet mTrackers;
    private AudioManager am;
    private AudioManager.OnAudioFocusChangeListener afChangeListener;
    private Event mEvent;
    private EventStartInfo mEventStartInfo = null;
    private ServerConfig mServerConfig;
    /**
     * Either landscape or portrait; playVideo pins the toolbar to the top for portrait and to the
     * bottom for anything else.
     */
    private String mvideoOrientation = "landscape";
    /**
     * Playhead in whole seconds as shown on the toolbar; setPlayhead and adjustPlayhead set it at
     * once, and the tick overwrites it from the player only after no_seekbar_update has counted
     * down.
     */
    private int mSeekbarOffset = 0;
    private boolean mResumePlaying = false;
    /**
     * Playhead in seconds computed by the latest tick; sendPlayerStats reports it each tick.
     */
    private float mPlayerOffset = 0;
    private int mEventVideoState = 0;
    /**
     * RTA window bounds in player time, milliseconds, taken from the RTA info service; a start of
     * -1 means no window is known yet, which keeps the tick from pushing a live position to the
     * adaptor.
     */
    private long rtaStartPosition = -1;
    private long rtaEndPosition = 0;
    private long rtaDuration = 0;
    /**
     * End value from the previous checkRtaState reply; the first reply or a repeat of the same end
     * triggers an immediate gameinfo check.
     */
    private long mLatestRtaEndPosition = 0;
    /**
     * Event length in seconds used as the seekbar length: archive reads it from the player, RTA
     * modes derive it from the window and add one per tick while the event runs, and
     * startVideoPlayer seeds 60.
     */
    private int mEventDuration = 1;
    private boolean mEventCompleted;
    /**
     * Stall countdown in ticks: while playing, each tick whose render position has not moved
     * lowers it, and at zero the tick reopens, reseeks or jumps to live.
     */
    private int mPlayheadNotChangeCount = 0;

    private long mLastRenderPosition = 0;
    private ProgressBar mProgressBar;
    /**
     * Key passed to every adaptor open; startNewVideo reloads it from the event before each fresh
     * start.
     */
    private String media_encrypt_key = "";
    private String videoURLPrefix;
    private String gameInfoUrl;
    /**
     * Ticks left before the next checkRtaState; it starts at 0, so the first tick of a running
     * event checks at once and then every MAX_CHECK_RTA_WAIT_TIME ticks.
     */
    private int mCheckRtaWaitTime;
    /**
     * Ticks since the last failover poll; the tick polls once the value exceeds
     * EVENT_FAILOVER_POLL_TIME, and a reply naming a failover resets it to 0.
     */
    private int mFailoverTime;
    /**
     * Ticks left before sendDiagInfo; startVideoPlayer sets 0 so the first active tick sends, and
     * sendDiagInfo reloads it with diaginfo_interval, which with 10 sends on every tenth tick.
     */
    private int mSendDiagInfoCounter;
    private String dataURLPrefix;
    /**
     * Base URL for RTA info requests; the RTA play paths set it for the stream they handle, and
     * checkRtaState reuses the last value.
     */
    private String mRtaArchiveInfoUrlPrefix;
    /**
     * Status last acted on; newOpstatus holds the status from the latest gameinfo reply until
     * GameInfoCallback has compared the two and copied it over.
     */
    private int currentOpstatus;
    private int newOpstatus;
    private int mTicks;
    private static final Integer ADJUST_IN_MSEC = 0;
    private Boolean gotAudioFocus = false;
    private int mMediaPlayerState;
    /**
     * Start position in milliseconds for a fresh open, first taken from the start info;
     * startNewVideo turns 0 into -1, which plays from the beginning.
     */
    private long mResumePosition = 0;
    private String videoURL;
    /**
     * Stream name before the last playVideo; onPlaySuccessful uses it to choose between a playhead
     * and a stream-change callback, and viewer reports send it as the previous stream.
     */
    private String mPrevStreamName;
    private String mStreamName;
    private CStatsTracker mCStatsTracker;
    /**
     * Toolbar state saved by recyclePlaybackControls and restored into every newly built toolbar,
     * so settings survive a rebuild on configuration change.
     */
    private Bundle mToolbarState;
    /**
     * Static, so shared by every instance in the process; set when focus loss pauses playback and
     * cleared when regained focus resumes it.
     */
    private static boolean mPausedOnAudioFocus = false;
    private ToolbarUi mPlaybackControl;
    private ViewGroup mPlaybackControlContainer;
    private TextView messageBannerView = null;
    private ArrayList<WelvanexPlayerStatusListener> mPlayerStateUpdateListeners = new ArrayList<>();
    private ArrayList<WelvanexPlayerStatusListener> mPlayerMetadataListeners = new ArrayList<>();
    private final Clock mTimer;
    private Context mContext;
    private String vssLocString = "unknown";
    private String vssAddrString;
    private int mCstatsErrCount;
    /**
     * Ticks between diagnostic samples; startVideoPlayer replaces the default with the event's
     * value.
     */
    private int diaginfo_interval = 10;
    /**
     * True from onResume until onPause; while false the tick only resets the stall countdown, and
     * pause stops live streams instead of just pausing them.
     */
    private boolean isVisible = false;
    private List<Integer> mCstatsErrList = new ArrayList<>();
    private int mCurrentCstatsErr = CSTATS_ERROR_MEDIAPLAYER_OKAY;
    /**
     * Static event start in epoch seconds, refreshed by setPlayheadUTC whenever an event is set.
     */
    private static int mEventStartUTC = 0;
    /**
     * Ticks the seek watchdog waits for onSeekCompleted before releasing the seek gate.
     */
    private static int WAITFORSEEKCOUNT = 2;
    /**
     * True while the local clip plays; isInPreroll reads it and showPlaybackControls keeps the
     * controls hidden during it.
     */
    private boolean mPrerollInProgress = false;
    /**
     * Video time saved by onPause and replayed by onResume for a paused player; -1 means nothing
     * is stored. Static, so shared across instances.
     */
    private static long mOnPausedPtime = -1;
    /**
     * Widget id set by the overlay widgets; diagnostic samples send it only in portrait and -1
     * otherwise.
     */
    private int mCurrentWidgetId = NO_WIDGET;
    private int mSetPlayheadNewPositionSec = -1;  // pending setPlayhead request, -1 if none
    private int mAdjustPlayheadNewPositionSec = 0; // pending adjustPlayhead seconds, 0 if none
    /**
     * Seek gate: false from a seek until onSeekCompleted, playVideo or the tick watchdog; while
     * false, setPlayhead and adjustPlayhead only store their request.
     */
    private boolean mSetPlayheadCompleted = true;
    private int mWaitForSeekCompleteCount = 0;
    int abrCount = 0;

    private VideoView mNativeVideoView; // used to play prerolls

    /**
     * Set from the start info; when false the toolbar is disabled and show requests leave it
     * hidden.
     */
    private boolean mEnablePlaybackControl = true;
    private Handler playbackRetryHdlr;
    private Handler playbackTickEventHdlr;
    /**
     * Bound to the looper of the thread that constructs the view; removing all its callbacks
     * cancels every pending gameinfo check at once.
     */
    private Handler mCheckEventStatusHandler = new Handler();
    /**
     * One gameinfo request per post. Only the pregame paths repost it by themselves.
     */
    private Runnable checkEventStatus = new Runnable() {

        @Override
        public void run() {
            // gameInfoUrl is only set by startVideoPlayer, so a post before that does nothing; the
            // request goes to videoURLPrefix by media id, and GameInfoCallback handles the reply.
            if (gameInfoUrl != null) {
                ApiClient.getClient(videoURLPrefix).create(VideoCDNApi.class)
                        .getGameInfo(mEvent.getMediaId()).enqueue(new GameInfoCallback());
            }
        }
    };
    private Handler prerollStartDelayHandler;
    /**
     * Posted by startVideoPlayer with PREROLL_START_DELAY; onPlaySuccessful and stopVideoPlayer
     * remove it, so the clip only starts when no stream has played in time.
     */
    private Runnable prerollStartDelayEvent = new Runnable() {
        @Override
        public void run() {
            startPreroll();
        }
    };
    // Periodic (1 second) player supervision: seekbar updates, RTA/failover polling, stall detection and stats.
    private Runnable playbackTickEvent = new Runnable() {
        @Override
        public void run() {
            // Delay before the next run: 2000 after a reopen attempt gives the new stream an extra
            // second before it is checked again, 1000 otherwise.
            int nextTickDelay;
            if (isVisible) {
                if (mMediaPlayerState == MEDIA_PLAYER_STOPPED) {
                    WelvanexLog.d(TAG, "(playbackTickEvent) (mediaPlayer) player stopped ");
                    // A stopped player is reopened only while the network is up; offline, the tick
                    // just polls again a second later.
                    if (NetworkConnection.isConnected(mContext)) {
                        switchNewStream(mStreamName, mvideoOrientation);
                        nextTickDelay = 2000;
                    } else {
                        nextTickDelay = 1000;
                    }
                } else {
                    // IDLE means nothing is open yet, so the playhead logic is skipped, though the
                    // error counting after the visibility branch still runs.
                    if (mMediaPlayerState != MEDIA_PLAYER_IDLE) {
                        ExoPlayerAdaptor exoPlayer = mPlayers[activePlayer];
                        PlayerAdaptor.Position exoPlayerPosition = exoPlayer.getPlayerPosition();
                        // No position means the adaptor has no timeline yet; the branches further
                        // down treat that as a stall only while playing in a known mode.
                        if (exoPlayerPosition != null) {
                            int abrIndex = exoPlayer.getAbrIndex();
                            if (abrIndex != mCurrentAbrIndex) {
                                WelvanexLog.d(TAG, "(playbackTickEvent) (mediaPlayer) ABR index: current(" + mCurrentAbrIndex + ") new(" + abrIndex + ")");
                                mCurrentAbrIndex = abrIndex;
                            }
                            long renderPosition = exoPlayer.getRenderPosition();
                            WelvanexLog.i(TAG, "(playbackTickEvent) (mediaPlayer) (" + String.valueOf(activePlayer) + ") current(" + exoPlayerPosition.getCurrent() + ":" + exoPlayer.currentVideoTimeStamp + ") render(" + renderPosition + ") end(" + exoPlayerPosition.getLast() + ") length(" + exoPlayerPosition.getDuration() + ")");
                            float playerOffset;
                            // Archive offset comes from the start of the player window and snaps
                            // to the full length within 10 s of the last position so the seekbar
                            // can reach its end. Example: first 10,000, last 120,000 and render
                            // 50,000 give 40.0 s; render 115,000 gives duration / 1000.
                            if (mEventVideoState == EVENT_ARCHIVE) {
                                mEventDuration = (int) (exoPlayerPosition.getDuration() / 1000);
                                if (renderPosition + 10000 > exoPlayerPosition.getLast()) {
                                    playerOffset = exoPlayerPosition.getDuration() / 1000.0f;
                                } else if (renderPosition < exoPlayerPosition.getFirst()) {
                                    playerOffset = 0;
                                } else {
                                    playerOffset = (renderPosition - exoPlayerPosition.getFirst()) / 1000.0f;
                                }
                            } else {
                                // While the event runs, RTA modes grow mEventDuration by one per
                                // tick, every MAX_CHECK_RTA_WAIT_TIME ticks checkRtaState re-reads
                                // the window, and the adaptor is told the live edge as
                                // rtaStartPosition plus that many seconds.
                                if (!mEventCompleted) {
                                    if (mEventVideoState == EVENT_RTA_LIVE || mEventVideoState == EVENT_RTA_ARCHIVE) {
                                        mEventDuration++;
                                    }
                                    mCheckRtaWaitTime--;
                                    if (mCheckRtaWaitTime <= 0) {
                                        checkRtaState();
                                        mCheckRtaWaitTime = MAX_CHECK_RTA_WAIT_TIME;
                                    }
                                    if (exoPlayer != null && rtaStartPosition != -1) {
                                        exoPlayer.setLivePlayerInfo(rtaStartPosition + mEventDuration * 1000);
                                    }
                                }
                                // Live and RTA-live offsets count back from the last position.
                                // Example: mEventDuration 300, last 200,000 and render 190,000
                                // give 300 - 10 = 290 s; a render past the last position pins the
                                // offset at the full length. RTA archive counts from the first
                                // position instead.
                                if (mEventVideoState != EVENT_RTA_ARCHIVE) {
                                    if (renderPosition > exoPlayerPosition.getLast()) {
                                        playerOffset = mEventDuration;
                                    } else {
                                        playerOffset = mEventDuration - (exoPlayerPosition.getLast() - renderPosition) / 1000.0f;
                                    }
                                } else {
                                    playerOffset = (renderPosition - exoPlayerPosition.getFirst()) / 1000.0f;
                                }
                            }

                            // Post-increment: the poll fires on the tick where the counter already
                            // exceeds EVENT_FAILOVER_POLL_TIME and then restarts from 1, so from 1
                            // a poll goes out on every eleventh tick that has a position.
                            if (mFailoverTime++ > EVENT_FAILOVER_POLL_TIME) {
                                ApiClient.getClient(dataURLPrefix).create(VideoCDNApi.class)
                                        .getFailoverInfo(mEvent.getId()).enqueue(new FailoverInfoCallback());
                                mFailoverTime = 1;
                            }
                            mPlayerOffset = playerOffset;

                            // Stall check, skipped during warmup and when not playing: a render
                            // position equal to last tick's lowers the countdown, except within 2
                            // s of the end where the position is expected to stop.
                            if (currentOpstatus != Event.STATUS_WARMUP && mMediaPlayerState == MEDIA_PLAYER_PLAYING) {
                                if (mLastRenderPosition == renderPosition && playerOffset < mEventDuration - 2) {
                                    mPlayheadNotChangeCount--;
                                    reportPlayerPaused();
                                } else {
                                    mPlayheadNotChangeCount = PLAYHEAD_NOT_CHANGE_THRESHOLD;
                                    reportPlayerOkay();
                                }
                            }
                            mLastRenderPosition = renderPosition;

                            // Post-decrement lets a fresh seek keep its own seekbar value for a
                            // few ticks, so the slower player position does not snap it back; the
                            // status goes out as a message and handleMessage applies it to the
                            // toolbar.
                            if (no_seekbar_update-- <= 0) {
                                mSeekbarOffset = (int) playerOffset;
                                Bundle playerStatusBundle = new Bundle();
                                playerStatusBundle.putInt("duration", mEventDuration);
                                playerStatusBundle.putInt("playhead", mSeekbarOffset);
                                playerStatusBundle.putInt("state", mMediaPlayerState);
                                Message msg = Message.obtain(mHandler, PLAYER_STATUS_UPDATE);
                                msg.setData(playerStatusBundle);
                                msg.sendToTarget();
                            }

                            // Reopens the RTA recording when playback is within 10 s of the window
                            // end while the event runs and the event has grown more than 20 s past
                            // the window, or when the adaptor went idle while more video may
                            // follow; playVideoRta2Rta reopens at the current video time with a
                            // fresh window.
                            if (mEventVideoState == EVENT_RTA_ARCHIVE
                                    && ((exoPlayerPosition.getLast() - renderPosition < 10000 && !mEventCompleted
                                            && mEventDuration - rtaDuration / 1000 > 20)
                                        || (exoPlayer.getPlayerState() == Player.STATE_IDLE
                                            && (!mEventCompleted || rtaStartPosition + mEventDuration * 1000 > rtaEndPosition)))) {
                                playVideoRta2Rta(mStreamName, true, 0, mvideoOrientation);
                            }
                        } else if (mMediaPlayerState == MEDIA_PLAYER_PLAYING && mEventVideoState != EVENT_UNKNOWN) {
                            mPlayheadNotChangeCount--;
                            reportPlayerPaused();
                        } else {
                            mPlayheadNotChangeCount = PLAYHEAD_NOT_CHANGE_THRESHOLD;
                            reportPlayerOkay();
                        }

                        // Stall recovery: an idle adaptor is treated as a failure and reopened
                        // with mResumePosition cleared, otherwise non-live modes reseek to the
                        // seekbar value and live modes jump to live. The countdown is reloaded at
                        // double length to give the recovery time to show progress.
                        if (mPlayheadNotChangeCount <= 0) {
                            if (mPlayers[activePlayer].getPlayerState() == Player.STATE_IDLE) {
                                reportPlayerFailure();
                                mResumePosition = 0;
                                switchNewStream(mStreamName, mvideoOrientation);
                            } else if (mEventVideoState != EVENT_RTA_LIVE && mEventVideoState != EVENT_LIVE) {
                                setPlayhead(mSeekbarOffset);
                            } else {
                                onJumpToLive();
                            }
                            mPlayheadNotChangeCount = PLAYHEAD_NOT_CHANGE_THRESHOLD * 2;
                        }

                        if (mSendDiagInfoCounter-- <= 1) {
                            sendDiagInfo();
                        }
                        sendPlayerStats();

                        // Seek watchdog: WAITFORSEEKCOUNT ticks after setPlayhead or
                        // adjustPlayhead without onSeekCompleted, the gate reopens and any queued
                        // request is dropped.
                        if (!mSetPlayheadCompleted) {
                            if (mWaitForSeekCompleteCount > 0) {
                                mWaitForSeekCompleteCount--;
                            } else {
                                // seek completion never reported, give up waiting
                                mSetPlayheadCompleted = true;
                                mSetPlayheadNewPositionSec = -1;
                                mAdjustPlayheadNewPositionSec = 0;
                            }
                        }
                    }
                    nextTickDelay = 1000;
                }
            } else {
                // Hidden view: the stall countdown is held full so returning to the foreground
                // does not trigger recovery at once.
                mPlayheadNotChangeCount = PLAYHEAD_NOT_CHANGE_THRESHOLD;
                nextTickDelay = 1000;
            }

            // Runs on every tick, visible or not, so a stored error counts again each second until
            // a healthy tick clears it.
            if (!KMSDKCoreKit.getInstance().getIsCSTATSDisabled()) {
                updateCstats();
            }
            // The runnable reschedules itself; only removing the handler's callbacks in
            // stopVideoPlayer or destroyVideoPlayer ends the loop.
            playbackTickEventHdlr.postDelayed(this, nextTickDelay);
        }
    };
    private List<Event.Widget> mOverlayWidgetList;
    private List<OverlayWidget> mOverlayWidgetViewList;
    private ClickableSurfaceView mClickableSurfaceView;
    private View mTouchSurface;
    private WelvanexPlayerOrientationListener mOrientationRequestListener;
    private WelvanexPlayerActionListener mActionRequestListener;
    /**
     * Ticks during which the tick loop leaves the seekbar alone after a seek or start.
     */
    private static final int NO_SEEKBAR_UPDATE_TIME_NEW_POSITION = 2;
    private static final int NO_SEEKBAR_UPDATE_TIME_NEW_STREAM = 4;

    private static final int MAX_CHECK_RTA_WAIT_TIME = 10; //10 seconds
    private static final int EVENT_FAILOVER_POLL_TIME = 10;

    private int no_seekbar_update;
    private static final int PLAYHEAD_NOT_CHANGE_THRESHOLD = 10; //10 secs 

    /**
     * Static; when true, playVideo keeps the current mvideoOrientation instead of taking the
     * requested one.
     */
    private static boolean ignoreVideoOrientationInInitialPlay = false;

    /**
     * Streams whose name starts with this prefix show the clickable picture-in-picture surface;
     * onChangePipsVisibility adds or strips it to toggle.
     */
    private static final String MIX_STREAM_PREFIX = "mix-";
    /**
     * Static last ABR index seen by the tick; diagnostic samples send it.
     */
    private static int mCurrentAbrIndex = -1;
    private static final int NO_WIDGET = -1;
    /**
     * Position handed to the RTA play paths when jumping back to live.
     */
    private static final long PLAYLIVE = 0;
    private static final int PREROLL_START_DELAY = 4000; // 4 seconds before the preroll starts

    /**
     * Message ids for mHandler, handled in handleMessage on the main looper.
     */
    private static final int PLAYER_STATUS_UPDATE = 1;
    private static final int PLAYER_STATE_UPDATE = 2;
    private static final int PLAYER_METADATA_UPDATE = 3;
    private static final int PLAYER_HIDE_PLAYBACK_CONTROLS = 4;
    private static final int HIDE_PLAYBACK_CONTROLS_TIMEOUT = 3000; // 3 seconds
    private static final int NUMBER_OF_EXO_PLAYERS = 2;

    /**
     * Main-looper handler with this view as callback, so messages sent from any thread reach
     * handleMessage on the UI thread.
     */
    private final Handler mHandler;

    /**
     * Only builds the main-looper handler and timer; init must follow before any playback call,
     * since the adaptors, handlers and toolbar state are created there.
     */
    public WelvanexVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mHandler = new Handler(Looper.getMainLooper(), this);
        mTimer = new Clock(Looper.getMainLooper(), 1000);
    }

    /**
     * Inflates the layout and shows the spinner, creates both adaptors with activePlayer at 1, the
     * toolbar state bundle, the retry and tick handlers and audio focus handling, then takes the
     * analytics trackers. The container is only stored here; buildPlaybackControl attaches each
     * toolbar to it later.
     */
    public void init(ViewGroup playbackControlContainer) {
        WelvanexLog.d(TAG, "(init) called");
        LayoutInflater.from(getContext()).inflate(R.layout.welvanex_videoview, this, true);

        mPlaybackControlContainer = playbackControlContainer;
        mProgressBar = (ProgressBar) findViewById(R.id.videoView_ProgressBar);
        mProgressBar.setVisibility(View.VISIBLE);

        initExoPlayer();

        // init toolbar state before building the view
        mToolbarState = new Bundle();

        initWelvanexPlayer();

        // AnalyticsCore modules initialization
        Core coreInternal = SdkCore.getCore();

        mTrackers = coreInternal.getAnalyticsManager().getStandardSet();

        // The stats tracker exists only when stats are enabled; every later use checks the same
        // flag first.
        if (!KMSDKCoreKit.getInstance().getIsCSTATSDisabled()) {
            mCStatsTracker = coreInternal.getCStatsManager().newTracker(R.xml.cstats_tracker);
        }
    }

    /**
     * Entry point for an event: stores the inputs, derives URL prefixes and branches on the event
     * status to choose the banner, the toolbar type, whether to open a stream now and whether to
     * poll gameinfo. It then builds overlay widgets, arms the preroll timer and starts the
     * one-second tick.
     */
    @Override
    public void startVideoPlayer(VideoStreamManager videoStreamManager, Event event,
                                     EventStartInfo eventStartInfo, ServerConfig serverConfig, boolean initPositionOnly) {

        WelvanexLog.d(TAG, "(startVideoPlayer) called");
        mVideoStreamManager = videoStreamManager;
        mEvent = event;
        mServerConfig = serverConfig;
        mEventStartInfo = eventStartInfo;

        if (!KMSDKCoreKit.getInstance().getIsCSTATSDisabled()) {
            initCstats();
        }

        diaginfo_interval = mEvent.getDiagInfoInterval();
        // Zero makes the first active tick send a diagnostic sample.
        mSendDiagInfoCounter = 0;

        // Media server, the provisioned file path and the media id form the base for stream
        // lookups and the gameinfo request.
        videoURLPrefix = mVideoStreamManager.getMediaServer() + ScreenUtils.getServerURL(mContext,
                ScreenUtils.provisionType.VSS_FILEPATH) + event.getMediaId() + "/";
        dataURLPrefix = mEvent.getDataUrl();

        gameInfoUrl = videoURLPrefix + "/gameinfo.json";

        // A fresh open starts here unless the player already has a position.
        mResumePosition = mEventStartInfo.getStartPosition();

        currentOpstatus = mEvent.getStatus();
        newOpstatus = currentOpstatus;
        // Placeholder length in seconds until the player or the RTA window supplies one.
        mEventDuration = 60;  // default, will get updated.
        updatePlayerState(MEDIA_PLAYER_IDLE);
        // Warmup, in-progress and archived events ask for gameinfo once now; pregame only asks and
        // opens nothing, leaving playInitialStream to GameInfoCallback once the status moves on;
        // testing and unlisted statuses play without polling. Toolbar type 0 is built only for
        // archived events.
        switch (currentOpstatus) {
            case Event.STATUS_WARMUP:
                mEventVideoState = EVENT_UNKNOWN;
                showMessageBanner(mContext.getString(R.string.warmupMessage));
                mCheckEventStatusHandler.post(checkEventStatus);
                // The toolbar must exist before playInitialStream, which enables or hides it and
                // reaches playVideo, which repositions it.
                mPlaybackControl = buildPlaybackControl(1, 60, 60);
                playInitialStream(mEventStartInfo);
                break;
            case Event.STATUS_PREGAME:
                mEventVideoState = EVENT_UNKNOWN;
                showMessageBanner(mContext.getString(R.string.pregameMessage));
                mCheckEventStatusHandler.post(checkEventStatus);
                mPlaybackControl = buildPlaybackControl(1, 60, 60);
                break;
            case Event.STATUS_IN_PROGRESS:
                mEventVideoState = EVENT_UNKNOWN;
                mPlaybackControl = buildPlaybackControl(1, 60, 60);
                playInitialStream(mEventStartInfo);
                mCheckEventStatusHandler.post(checkEventStatus);
                break;
            case Event.STATUS_ARCHIVED:
                mEventVideoState = EVENT_ARCHIVE;
                mEventCompleted = true;
                mPlaybackControl = buildPlaybackControl(0, 0, 60);
                playInitialStream(mEventStartInfo);
                mCheckEventStatusHandler.post(checkEventStatus);
                break;
            case Event.STATUS_TESTING:
                mEventVideoState = EVENT_UNKNOWN;
                showMessageBanner(mContext.getString(R.string.testingMessage));
                mPlaybackControl = buildPlaybackControl(1, 60, 60);
                playInitialStream(mEventStartInfo);
                break;
            default:
                mEventVideoState = EVENT_LIVE;
                mPlaybackControl = buildPlaybackControl(1, 60, 60);
                playInitialStream(mEventStartInfo);
                break;
        }

        createOverlayWidgets();

        // Start the preroll after a delay unless playback has succeeded by then.
        prerollStartDelayHandler = new Handler();
        prerollStartDelayHandler.postDelayed(prerollStartDelayEvent, PREROLL_START_DELAY);

        // Seekbar updates are held for the first two ticks, and the tick loop starts a second from
        // now; without the handler made by init there is no tick at all.
        no_seekbar_update = NO_SEEKBAR_UPDATE_TIME_NEW_POSITION;
        if (playbackTickEventHdlr != null) {
            playbackTickEventHdlr.postDelayed(playbackTickEvent, 1000);
        } else {
            WelvanexLog.e(TAG,"(startVideoPlayer) playbackTickEventHdlr not initialized");
        }
        // Sends only a status report; the actual open was started above.
        onPlay();
    }

    /**
     * Expects the toolbar built by startVideoPlayer.
     */
    public void appPause() {
        WelvanexLog.d(TAG, "(appPause) called");
        pause();
        mPlaybackControl.setPaused(true);
    }

    public void appPlay() {
        WelvanexLog.d(TAG, "(appPlay) called");
        play();
        if (mPlaybackControl != null) {
            mPlaybackControl.setPaused(false);
        }
    }

    /**
     * Moves the playhead by signed seconds from the current render position, clamped to the player
     * window in a mode-specific way. While an earlier seek is unconfirmed, requests are summed for
     * onSeekCompleted to replay. Afterwards it resumes playback if it was playing or completed,
     * moves the seekbar at once and arms the seek watchdog.
     */
    @Override
    public void adjustPlayhead(int adjustSeconds) {
        WelvanexLog.d(TAG, "(adjustPlayhead) called, adjustPos: " + adjustSeconds);
        if (mPlayers[activePlayer] == null) { return; } // not yet configured, ignore.
        if (mEventVideoState == EVENT_UNKNOWN) { return; } // intermediate start, player(s) closed, ignore.

        // Queued adjustments add up: +10 then -5 while waiting leaves +5 to apply later, and a
        // queued absolute setPlayhead is discarded in favour of them.
        if (!mSetPlayheadCompleted) {
            // queue up this request to be completed after the pending seek.
            if (adjustSeconds < 0) {
                mAdjustPlayheadNewPositionSec -= Math.abs(adjustSeconds);
            } else {
                mAdjustPlayheadNewPositionSec += adjustSeconds;
            }
            mSetPlayheadNewPositionSec = -1;
            return;
        }

        // Seekbar value shown after the move; each branch below sets it to where the seek lands in
        // seconds.
        int mSeekbarPositionTarget = mSeekbarOffset;

        // if player is stopped by reaching end of stream, only a backward jump re-opens it
        if (mPlayers[activePlayer].getPlayerState() == MEDIA_PLAYER_STOPPED) {
            if ((adjustSeconds < 0) && (mPlayers[activePlayer] != null) &&
                    (mPlayers[activePlayer].getPlayerPosition() != null)) {
                long player_last = mPlayers[activePlayer].getPlayerPosition().getLast();
                if (player_last != 0L) {
                    // going backward, assume using current position as end
                    mSeekbarPositionTarget = mEventDuration - Math.abs(adjustSeconds);
                    videoRestarted();
                    // Backward reopen: archive modes reopen the same URL at the last position less
                    // the jump, so last 120,000 with -10 gives 110,000 ms; RTA-live moves to the
                    // recording at mEventDuration - 10 s.
                    if ((mEventVideoState == EVENT_ARCHIVE) ||
                            (mEventVideoState == EVENT_RTA_ARCHIVE)) { // RTA VOD
                        long newPlayerPosition = (player_last / 1000 - Math.abs(adjustSeconds)) * 1000;
                        mPlayers[activePlayer].open(videoURL, media_encrypt_key, newPlayerPosition,
                                mMediaPlayerState, mEventVideoState);
                    } else if (mEventVideoState == EVENT_RTA_LIVE) {
                        long newPlayerPosition = (mEventDuration - Math.abs(adjustSeconds)) * 1000;
                        playVideoLive2Rta(mStreamName, newPlayerPosition, mvideoOrientation);
                    } else {
                        long newPlayerPosition = Math.abs(adjustSeconds) * 1000;
                        mPlayers[activePlayer].open(videoURL, media_encrypt_key, newPlayerPosition,
                                mMediaPlayerState, mEventVideoState);
                    }
                }
            }
        } else {

            // Clears a completed state first, so the resume check at the end sees PLAYING.
            videoRestarted();

            PlayerAdaptor.Position player_live_position = mPlayers[activePlayer].getPlayerPosition();
            long renderPosition = mPlayers[activePlayer].getRenderPosition();

            long newAbsPlayerPosition = 0;
            if (mAdjustPlayheadNewPositionSec == 0 || player_live_position == null) {
                // not overriding with earlier suspended adjustment. use old position.
                newAbsPlayerPosition = (renderPosition / 1000) + adjustSeconds;
            } else {
                // use position from last suspended adjusted request.
                newAbsPlayerPosition = (player_live_position.getCurrent() / 1000) + adjustSeconds;
            }
            // Target in milliseconds: render 50,000 and +10 give (50 + 10) * 1000 = 60,000; the
            // division drops sub-second parts.
            newAbsPlayerPosition = newAbsPlayerPosition * 1000;

            if (player_live_position != null) {
                // get absolute live_start and end times
                long player_live_start = player_live_position.getFirst();
                long player_live_end = player_live_position.getLast();

                // Before the window start, RTA-live switches to the recording at a position
                // derived from the distance to the last position, while other modes seek to the
                // first position and show 0.
                if ((newAbsPlayerPosition < player_live_start)) {
                    if (mEventVideoState == EVENT_RTA_LIVE) {
                        playVideoLive2Rta(mStreamName, mEventDuration * 1000 - (player_live_end - newAbsPlayerPosition), mvideoOrientation);
                        mSeekbarPositionTarget = mSeekbarOffset + adjustSeconds;
                    } else {
                        mPlayers[activePlayer].seekTo(player_live_start);
                        mSeekbarPositionTarget = 0;
                    }
                } else if ((newAbsPlayerPosition <= player_live_end) && // within content
                        ((mEventVideoState != EVENT_ARCHIVE) ||
                                // check if nearing end of archive and still adjusting forward
                                (newAbsPlayerPosition <= player_live_end - 3000))) {

                    // Inside the window a plain seek, except that in archive the last 3 s count as
                    // past the end.
                    mPlayers[activePlayer].seekTo(newAbsPlayerPosition);
                    mSeekbarPositionTarget = mSeekbarOffset + adjustSeconds;
                } else {

                    if (mEventVideoState == EVENT_ARCHIVE) {  // stop at end (-3 to avoid re-start)
                        mPlayers[activePlayer].seekTo(player_live_end - 3000);
                        mSeekbarPositionTarget = mEventDuration - 3;
                    } else if ((mEventVideoState == EVENT_LIVE) || (mEventVideoState == EVENT_RTA_LIVE)) {
                        // Past the end: archive parks 3 s before the last position, live modes
                        // seek to -1 as onJumpToLive also does, and RTA archive reopens the
                        // recording shifted by the same seconds.
                        mPlayers[activePlayer].seekTo(-1);
                        mSeekbarPositionTarget = mEventDuration;
                    } else {   // RTA VOD
                        playVideoRta2Rta(mStreamName, true, adjustSeconds, mvideoOrientation);
                        mSeekbarPositionTarget = mSeekbarOffset + adjustSeconds;
                    }
                }
            }
        }

        // Playback resumes after the seek; the state is assigned directly, so listeners get no
        // state message for this change.
        if (mMediaPlayerState == MEDIA_PLAYER_PLAYING || mMediaPlayerState == MEDIA_PLAYER_COMPLETED) {
            mPlayers[activePlayer].play();
            mMediaPlayerState = MEDIA_PLAYER_PLAYING;
        }

        mPlaybackControl.setPosition(mSeekbarPositionTarget);

        // Holds the seekbar at the new value for two ticks and closes the seek gate until
        // onSeekCompleted or the watchdog.
        no_seekbar_update = NO_SEEKBAR_UPDATE_TIME_NEW_POSITION;
        mSeekbarOffset = mSeekbarPositionTarget;

        mSetPlayheadCompleted = false;
        mAdjustPlayheadNewPositionSec = 0;
        mWaitForSeekCompleteCount = WAITFORSEEKCOUNT;

    }

    /**
     * Only resizes the overlay widgets; the player views are left as laid out.
     */
    public void adjustPlayerViewSize() {
        WelvanexLog.d(TAG, "(adjustPlayerViewSize) called but does not adjust");

        restoreOverlayWidgets();
    }

    /**
     * Stops playback, closes both adaptors again, removes widget views and every pending runnable,
     * and clears both listener lists. playbackRetryHdlr is nulled, so onPlayFailed no longer
     * schedules retries afterwards.
     */
    @Override
    public void destroyVideoPlayer() {
        WelvanexLog.d(TAG, "(destroyVideoPlayer) called");
        stopVideoPlayer();
        for (Integer i = 0; i < NUMBER_OF_EXO_PLAYERS; i++) {
            if (mPlayers[i] != null) {
                mPlayers[i].close();
            }
        }
        deleteOverlayWidget();
        updatePlayerState(MEDIA_PLAYER_IDLE);

        if (playbackRetryHdlr != null) {
            playbackRetryHdlr.removeCallbacksAndMessages(null);
            playbackRetryHdlr = null;
        }
        if (playbackTickEventHdlr != null) {
            playbackTickEventHdlr.removeCallbacksAndMessages(null);
        }
        if (mCheckEventStatusHandler != null) {
            mCheckEventStatusHandler.removeCallbacksAndMessages(null);
        }

        if (mPlayerStateUpdateListeners != null) {
            mPlayerStateUpdateListeners.clear();
        }
        if (mPlayerMetadataListeners != null) {
            mPlayerMetadataListeners.clear();
        }

        mTimer.stop();
    }

    /**
     * Only archive mode yields a position: the current position, snapped to the last one when
     * within 2 s of it, minus 2 s and then 3 s more, floored at 0. Example: current 100,000 and
     * last 101,000 give 101,000 - 5,000 = 96,000; current 3,000 gives 0.
     */
    @Override
    public int getArchiveEventExitPosition() {
        WelvanexLog.d(TAG, "(getArchiveEventExitPosition) called");
        long archiveEventExitPosition = 0;
        if (mEventVideoState == EVENT_ARCHIVE) {
            PlayerAdaptor.Position exoPlayerPos = mPlayers[activePlayer]
                    .getPlayerPosition();
            if (exoPlayerPos != null) {
                long viewPostion = exoPlayerPos.getCurrent();
                long lastViewPosition = exoPlayerPos.getLast();
                if (viewPostion > (lastViewPosition - 2000)) {
                    viewPostion = exoPlayerPos.getLast();
                }
                archiveEventExitPosition = viewPostion - 2000;
                long adjustExitPosition = 3000;
                archiveEventExitPosition -= adjustExitPosition;
                if (archiveEventExitPosition < 0) {
                    archiveEventExitPosition = 0;
                }
            }
        }

        return (int)archiveEventExitPosition;
    }

    @Override
    public String getEventId() {
        return mEvent == null ? "unknown" : mEvent.getId();
    }

    @Override
    public int getPlayerState() {  return mMediaPlayerState; }

    /**
     * Render position of the active adaptor in milliseconds, narrowed to int.
     */
    @Override
    public int getPosition() {
        WelvanexLog.d(TAG, "(getPosition) called");
        return (int)mPlayers[activePlayer].getRenderPosition();
    }

    @Override
    public String getStreamName() {
        return mStreamName;
    }

    @Override
    public long getVideoEpochTime() {
        return mPlayers[activePlayer].getVideoEpochTime();
    }

    @Override
    public int getVideoState() {
        return mEventVideoState;
    }

    @Override
    public String getVideoUrl() { return videoURL; }

    /**
     * Reports through the listener the URL, key, length and offset a clip editor should use, in
     * milliseconds. Archive answers at once from the player; both RTA modes answer only after
     * getRTAInfoForClip fetches the window, with the window length as length. Other modes report a
     * null URL with zero length and offset.
     */
    @Override
    public void getClipEditorInfo(String streamName, ClipEditorInformationListener listener) {
        String encryptionKey = media_encrypt_key;
        long videoLength = 0;
        long videoOffset = 0;

        // A null or empty name means the stream now playing.
        if ((streamName == null) || streamName.isEmpty()) {
            streamName = mStreamName;
        }

        switch (mEventVideoState) {
            case EVENT_ARCHIVE: {
                // getSafeStreamUrl can return null, in which case the URL currently playing is
                // used.
                String videoUrl = mVideoStreamManager.getSafeStreamUrl(streamName, VideoStreamManager.STREAM_TYPE_ARCHIVE);
                if(videoUrl == null) {
                    videoUrl = videoURL;
                }
                PlayerAdaptor.Position positionA = mPlayers[activePlayer].getPlayerPosition();
                if(positionA!=null) {
                    videoLength = positionA.getDuration();
                    videoOffset = positionA.getCurrent();
                }
                if (mMediaPlayerState == MEDIA_PLAYER_COMPLETED) {
                    // Video is completed, so it is at the end
                    videoOffset = videoLength;
                }
                // video is archived.  we can just play.
                if(listener != null) {
                    listener.onReceivedClipEditorInformation(videoUrl,encryptionKey,videoLength,videoOffset);
                }
                break;
            }
            case EVENT_RTA_LIVE: {
                String videoUrl = mVideoStreamManager.getSafeStreamUrl(streamName, VideoStreamManager.STREAM_TYPE_RTA_ARCHIVE);
                if(videoUrl == null) {
                    videoUrl = mVideoStreamManager.getStreamUrl(mStreamName, VideoStreamManager.STREAM_TYPE_RTA_ARCHIVE);
                }
                if (listener != null) {
                    ExoPlayerAdaptor exoPlayer = mPlayers[activePlayer];
                    if(exoPlayer != null) {
                        if (exoPlayer.getPlayerPosition() != null) {
                            if (mMediaPlayerState == MEDIA_PLAYER_COMPLETED) {
                                videoOffset = mEventDuration * 1000L;
                            } else {
                                // Offset inside the recording: render position minus window start
                                // plus 1 s. Example: start 1,000,000 and render 1,045,000 give
                                // 46,000.
                                videoOffset = exoPlayer.getRenderPosition() - rtaStartPosition - ADJUST_IN_MSEC + 1000;
                            }
                        }
                        getRTAInfoForClip(listener, videoUrl, encryptionKey, videoOffset);
                    }
                }
                break;
            }
            case EVENT_RTA_ARCHIVE: {
                String videoUrl = mVideoStreamManager.getSafeStreamUrl(streamName, VideoStreamManager.STREAM_TYPE_RTA_ARCHIVE);
                if(videoUrl == null) {
                    videoUrl = videoURL;
                }
                if (listener != null) {
                    ExoPlayerAdaptor exoAdaptor = mPlayers[activePlayer];
                    if (exoAdaptor != null) {
                        PlayerAdaptor.Position positionRA = exoAdaptor.getPlayerPosition();
                        if (positionRA != null) {
                            if (mMediaPlayerState == MEDIA_PLAYER_COMPLETED) {
                                // Video is completed, so it is at the end
                                videoOffset = positionRA.getDuration();
                            } else {
                                videoOffset = positionRA.getCurrent();
                            }
                        }
                        getRTAInfoForClip(listener, videoUrl, encryptionKey, videoOffset);
                    }
                }
                break;
            }
            default:
                if(listener != null) {
                    listener.onReceivedClipEditorInformation(null,encryptionKey,0,0);
                }
                break;
        }
    }

    @Override
    public void jsTogglePlaybackControls() {
        if (mPlaybackControl != null) {
            showPlaybackControls();
        }
    }

    /**
     * Runs on the main looper for messages sent through mHandler; it returns false for every id,
     * handled or not.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (PLAYER_METADATA_UPDATE != msg.what) {
            WelvanexLog.d(TAG, "(handleMessage) called, msgId=" + msg.what);
        }
        switch (msg.what) {
            // Auto-hide: in archive, in landscape, or within 5 s of the end the controls hide;
            // otherwise, portrait live video keeps them showing.
            case PLAYER_HIDE_PLAYBACK_CONTROLS:
                if (mPlaybackControl != null) {
                    if ((mEventVideoState == EVENT_ARCHIVE ) ||
                            (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) ||
                            (mSeekbarOffset >= mEventDuration - 5)) {
                        mPlaybackControl.setControlVisibility(false);
                        for (WelvanexPlayerStatusListener listener : mPlayerStateUpdateListeners) {
                            listener.onUiVisibilityChanged(View.INVISIBLE);
                        }
                    }
                }
                break;
            case PLAYER_METADATA_UPDATE:
                String metadata = (String) msg.obj;
                if (mPlayerMetadataListeners != null) {
                    for (WelvanexPlayerStatusListener listener : mPlayerMetadataListeners) {
                        listener.onRcvMetadata(metadata);
                    }
                }
                break;
            case PLAYER_STATUS_UPDATE:
                Bundle playerStatussBundle = msg.getData();
                // Zero values are skipped, so a playhead of exactly 0 never moves the toolbar from
                // here.
                if (playerStatussBundle != null && mPlaybackControl != null) {
                    int endTime = playerStatussBundle.getInt("duration");
                    if (endTime != 0) {
                        mPlaybackControl.setLength(endTime);
                    }
                    int currentTime = playerStatussBundle.getInt("playhead");
                    if (currentTime != 0) {
                        mPlaybackControl.setPosition(currentTime);
                    }
                }
                break;
            case PLAYER_STATE_UPDATE:
                // Boxed state sent by updatePlayerState.
                int mediaPlayerState = (Integer) msg.obj;
                if (mPlayerStateUpdateListeners != null) {
                    for (WelvanexPlayerStatusListener listener : mPlayerStateUpdateListeners) {
                        listener.onPlayerStateUpdate(mediaPlayerState);
                    }
                }
                break;
            default:
                Log.d(TAG, String.format("(handleMessage) invalid message id (msgId:0x%04x)", msg.what));
                return false;
        }

        return false;
    }

    /**
     * Rebuilds the toolbar after a configuration change: recyclePlaybackControls saves its state,
     * a new one is built with the current seekbar offset and length, and visibility and paused
     * display are restored. A running preroll is restarted and seeked back to where it was.
     */
    public void onConfigurationChanged() {
        // remove then re-add preroll if it was running
        if (isInPreroll() && (mNativeVideoView != null)) {
            int currentTime = mNativeVideoView.getCurrentPosition();
            stopPreroll(false);
            startPreroll();
            mNativeVideoView.seekTo(currentTime);
        }

        if (mPlaybackControl != null) {
            // Preserve ui visibility state
            boolean isVisible = mPlaybackControl.isControlVisible();
            recyclePlaybackControls();
            if (currentOpstatus == Event.STATUS_ARCHIVED) { // Game has ended, but a recorded video is still available
                mPlaybackControl = buildPlaybackControl(0,mSeekbarOffset,mEventDuration);
            } else {
                mPlaybackControl = buildPlaybackControl(1,mSeekbarOffset,mEventDuration);
            }
            if (isVisible) showPlaybackControls();
            if (mMediaPlayerState == MEDIA_PLAYER_PLAYING) {
                mPlaybackControl.setPaused(false);
            } else {
                mPlaybackControl.setPaused(true);
            }
        }
    }

    /**
     * Marks the view hidden, records whether to resume, stops live adaptors that were not playing,
     * and saves the video time for onResume; nothing is stored before the toolbar exists.
     */
    public void onPause() {
        WelvanexLog.d(TAG, "(onPause) called");
        isVisible = false;
        if (mPlaybackControl != null) {
            if (mMediaPlayerState == MEDIA_PLAYER_PLAYING) {
                mResumePlaying = true;
            } else {
                mResumePlaying = false;
                if (mEventVideoState == EVENT_LIVE || mEventVideoState == EVENT_RTA_LIVE) {
                    mPlayers[activePlayer].stop(false);
                }
            }
            mOnPausedPtime = mPlayers[activePlayer].getVideoPTime();
            mPlaybackControl.setPaused(true);
        }
    }

    /**
     * Retries only failures of the active adaptor during warmup or before the mode is known: after
     * 5 s the same adaptor is reopened at its last seek position with the current URL, key, state
     * and mode. Other failures are not handled here.
     */
    @Override
    public void onPlayFailed(int playerAddr) {

        WelvanexLog.e(TAG, "(onPlayFailed) called");
        if (playerAddr == activePlayer) {
            if (mEvent.getStatus() == Event.STATUS_WARMUP || mEventVideoState == EVENT_UNKNOWN) {		/* Event's opstatus is warmup or intermediate start, player will be restarted */
                if (playbackRetryHdlr != null) {
                    playbackRetryHdlr.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            WelvanexLog.d(TAG, "(playFailed.retry) " + mStreamName);

                            mPlayers[activePlayer].open(videoURL,
                                    media_encrypt_key,
                                    mPlayers[activePlayer].getLastSeekPosition(),
                                    mMediaPlayerState,
                                    mEventVideoState);
                        }
                    }, 5000);
                }
            }
        }
    }


    /**
     * Hides the spinner, ends the preroll or shows the controls, cancels the pending preroll
     * start, fixes an unknown mode as live, clears the banner and error state, and replays a
     * queued setPlayhead. Listeners then get onPlayheadChanged when the stream name is unchanged
     * outside archive, and onStreamChanged otherwise.
     */
    @Override
    public void onPlaySuccessful(int playerAddr) {
        WelvanexLog.d(TAG, "(onPlaySuccessful) called");
        if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
        }

        if (mPrerollInProgress) {
            stopPreroll(true);
        } else {
            showPlaybackControls();
        }

        if (prerollStartDelayHandler != null) {
            prerollStartDelayHandler.removeCallbacks(prerollStartDelayEvent);
            prerollStartDelayHandler = null;
        }

        if (mEventVideoState == EVENT_UNKNOWN) {
            mEventVideoState = EVENT_LIVE;
        }

        // remove any message banner once video plays
        hideMessageBanner();
        reportPlayerOkay();
        if (mSetPlayheadNewPositionSec != -1) {
            // We were asked to set the playhead while it wasn't in a position to perform it.
            setPlayhead(mSetPlayheadNewPositionSec);
        }

        if (mPlayerStateUpdateListeners != null) {
            if ((mEventVideoState != EVENT_ARCHIVE) && (mPrevStreamName.matches(mStreamName))) {
                String currentTime = TimeUtil.parseEpochToDateTime(getVideoEpochTime()*1000);
                for (WelvanexPlayerStatusListener listener : mPlayerStateUpdateListeners) {
                    listener.onPlayheadChanged(currentTime);
                }
            } else {
                for (WelvanexPlayerStatusListener listener : mPlayerStateUpdateListeners) {
                    listener.onStreamChanged(mStreamName, mvideoOrientation);
                }
            }
        }
    }

    /**
     * Called by the adaptor; sending a message moves listener calls onto the main looper.
     */
    @Override
    public void onRcvMetadata(String metadata) {
        mHandler.obtainMessage(PLAYER_METADATA_UPDATE, metadata).sendToTarget();
    }

    /**
     * Raw picture-in-picture bytes go straight to the clickable surface.
     */
    @Override
    public void onRcvPIPMetadata(byte[] data) {
        mClickableSurfaceView.onReceiveData(data);
    }

    /**
     * Reverses onPause: a player that was playing resumes, with live modes reopened as RTA-live at
     * -1; a paused player with a saved video time reopens there; a playing state whose adaptor is
     * paused reopens from its position. The view is then marked visible and an interrupted preroll
     * restarts.
     */
    public void onResume() {
        if (mResumePlaying) {
            mMediaPlayerState = MEDIA_PLAYER_PLAYING;
            if ((mEventVideoState == EVENT_LIVE) || (mEventVideoState == EVENT_RTA_LIVE)) {
                playVideo(mStreamName, EVENT_RTA_LIVE, -1, true, true, mvideoOrientation);
            }
            // mResumePlaying is only set while a toolbar exists, so the toolbar is not null here.
            mPlaybackControl.setPaused(false);
            mResumePlaying = false;
        }
        if (mMediaPlayerState == MEDIA_PLAYER_PAUSED) {
            if (mOnPausedPtime != -1) {
                playVideo(mStreamName,mOnPausedPtime,true,mvideoOrientation);
                mOnPausedPtime = -1;
            }
            if (!isInPreroll()) {
                if ((mPlaybackControl != null) && mEnablePlaybackControl) {
                    mPlaybackControl.setControlVisibility(true);
                }
            }
        } else if (mMediaPlayerState == MEDIA_PLAYER_PLAYING) {
            ExoPlayerAdaptor player = mPlayers[activePlayer];
            if (player.isPaused()) {
                playVideo(mStreamName, 0, false, mvideoOrientation);
                if (!isInPreroll()) {
                    if ((mPlaybackControl != null) && mEnablePlaybackControl) {
                        mPlaybackControl.setControlVisibility(true);
                    }
                }
            }
        }

        isVisible = true;

        // Restart a preroll that was interrupted while in the background.
        if (isInPreroll()) {
            // The flag is cleared first because startPreroll refuses to run while isInPreroll is
            // true.
            mPrerollInProgress = false;
            startPreroll();
        }
    }

    /**
     * Opens the seek gate and replays one queued request; an absolute setPlayhead wins over summed
     * adjustments, since storing one clears the other. The epoch string is taken before the
     * replay, so listeners get the time of the seek that just finished.
     */
    @Override
    public void onSeekCompleted() {
        WelvanexLog.d(TAG, "(onSeekCompleted) called");
        String currentTime = TimeUtil.parseEpochToDateTime(getVideoEpochTime()*1000);
        mSetPlayheadCompleted = true;
        if (mSetPlayheadNewPositionSec != -1) {
            setPlayhead(mSetPlayheadNewPositionSec);
        } else if (mAdjustPlayheadNewPositionSec != 0){
            adjustPlayhead(mAdjustPlayheadNewPositionSec);
        }

        if (mPlayerStateUpdateListeners != null) {
            for (WelvanexPlayerStatusListener listener : mPlayerStateUpdateListeners) {
                listener.onPlayheadChanged(currentTime);
            }
        }
    }

    /**
     * Every action other than up or cancel, including each move event, toggles the controls;
     * returning false lets the event continue to other handlers.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                break;

            default:
                togglePlaybackControls();
                break;
        }

        return false;
    }

    /**
     * End of stream on the active adaptor: archive modes count it as completion only within 2 s of
     * the duration and otherwise reopen as a failure; live modes only log once the event is over.
     * With no position, a stopped adaptor counts as completed.
     */
    @Override
    public void onVideoEOS(int playerAddr) {
        WelvanexLog.d(TAG, "(onVideoEOS) called");
        if (playerAddr == activePlayer) {
            PlayerAdaptor.Position exoPlayerPosition = mPlayers[activePlayer].getPlayerPosition();

            if (exoPlayerPosition != null) {
                long duration = exoPlayerPosition.getDuration();
                long currentPosition = exoPlayerPosition.getCurrent();

                if (mEventVideoState == EVENT_ARCHIVE || mEventVideoState == EVENT_RTA_ARCHIVE) {
                    WelvanexLog.d(TAG, "(onVideoEOS)  duration(" + exoPlayerPosition.getDuration() + ") current(" + exoPlayerPosition.getCurrent() + ")");
                    // Example: duration 600,000 and current 599,000 leave 1,000, so the video
                    // ended; current 500,000 reopens the stream.
                    if ((duration - currentPosition) < 2000) /* Check if currentPosition is at end */ {
                        videoEnded();
                    } else {
                        reportPlayerFailure();
                        switchNewStream(mStreamName, mvideoOrientation);
                    }
                } else if (mEventCompleted) {
                    if ((duration - currentPosition) < 2000) {
                        WelvanexLog.d(TAG, "(onVideoEOS) live, eos, end of event");
                    } else {
                        WelvanexLog.d(TAG, "(onVideoEOS) live, eos, not end of event");
                    }
                }
            } else {
                if (exoPlayerPosition == null && mPlayers[activePlayer] != null && mPlayers[activePlayer].getPlayerState() == MEDIA_PLAYER_STOPPED) {
                    videoEnded();
                }
            }
        }
    }

    /**
     * Playback error on the active adaptor: archive modes end or reopen from the best known
     * position; RTA-live ends when the event is over, otherwise marks the player stopped and asks
     * for gameinfo at once.
     */
    @Override
    public void onVideoErrorDisc(int playerAddr)
    {
        if (playerAddr == activePlayer) {
            switch (mEventVideoState) {
                case EVENT_ARCHIVE:
                case EVENT_RTA_ARCHIVE:
                {
                    PlayerAdaptor.Position exoPlayerPosition = mPlayers[activePlayer].getPlayerPosition();
                    if (exoPlayerPosition != null) {
                        long currentPosition = exoPlayerPosition.getCurrent();
                        if ((exoPlayerPosition.getDuration() - currentPosition) < 2000) /* Detect playback completion */ {
                            videoEnded();
                        } else {
                            reportPlayerFailure();
                            // A zero player position after a reopen is replaced by the seekbar
                            // value: seekbar 42 resumes at 42,000 ms.
                            if (currentPosition <= 0 && mSeekbarOffset > 0) {
                                mResumePosition = mSeekbarOffset * 1000;
                            } else {
                                mResumePosition = currentPosition;
                            }
                            switchNewStream(mStreamName, mvideoOrientation);
                        }
                    } else {
                        reportPlayerFailure();
                        mResumePosition = mSeekbarOffset * 1000;
                        switchNewStream(mStreamName, mvideoOrientation);
                    }
                }
                break;
                case EVENT_RTA_LIVE: {
                    if (mEventCompleted) {
                        videoEnded();
                    } else {
                        if ((mMediaPlayerState != MEDIA_PLAYER_STOPPED) &&
                                (mMediaPlayerState != MEDIA_PLAYER_COMPLETED)) {
                            mMediaPlayerState = MEDIA_PLAYER_STOPPED;
                            // Earlier queued gameinfo checks are dropped, so only this one is
                            // pending.
                            mCheckEventStatusHandler.removeCallbacksAndMessages(null);
                            mCheckEventStatusHandler.post(checkEventStatus);
                        }
                    }
                }
                break;
                default:
                    break;
            }
        }
    }

    public void rmvOnMetadataUpdateListener(WelvanexPlayerStatusListener listener) {
        WelvanexLog.d(TAG, "(rmvOnMetadataUpdateListener) called");
        if (mPlayerMetadataListeners != null && mPlayerMetadataListeners.size() > 0) {
            mPlayerMetadataListeners.remove(listener);
        }
    }

    /**
     * Converts an epoch time in seconds to an offset from the event's video start and seeks there;
     * times before the start are ignored. Example: start 1,000 and request 1,090 give
     * setPlayhead(90). Without an event the last stored static start is used.
     */
    public void setPlayheadUTC(int timeInUTC) {
        WelvanexLog.d(TAG, "(setPlayheadUTC) called (" + timeInUTC + ")");
        if (mEvent != null) {
            mEventStartUTC = (int)(TimeUtil.parseDateTimeToEpoch(mEvent.getVideoStartTime())/1000);
            WelvanexLog.d(TAG, "(setPlayheadUTC) mEventStartUTC: " + mEventStartUTC);
        }

        int videoOffset = timeInUTC - mEventStartUTC;

        WelvanexLog.d(TAG, "(setPlayheadUTC) videoOffset: " + videoOffset);

        if (videoOffset >= 0) {
            setPlayhead(videoOffset);
        }
    }

    /**
     * Seeks to an absolute offset in seconds from the start of the playable window. While the
     * adaptor is missing, the player idle, a seek pending or the adaptor idle, the request is
     * stored for onSeekCompleted or onPlaySuccessful. RTA modes count from rtaStartPosition and
     * reopen through playVideoRta; other modes count from the player's first position and go
     * through setNewPlayhead.
     */
    @Override
    public void setPlayhead(int progress) {
        WelvanexLog.d(TAG, "(setPlayhead) called (" + progress + ")");
        if (currentOpstatus == Event.STATUS_PREGAME) { // Game is yet to start. No stream to play
            return;
        }
        showPlaybackControls();
        if ((mPlayers[activePlayer] == null) || (mMediaPlayerState == MEDIA_PLAYER_IDLE)
                || (! mSetPlayheadCompleted) || (mPlayers[activePlayer].getPlayerState() == Player.STATE_IDLE)) {
            // queue up this request to be completed later.
            mSetPlayheadNewPositionSec = progress;
            mAdjustPlayheadNewPositionSec = 0;
            return;
        }

        Log.d(TAG, "(setPlayhead) player(" + activePlayer + ") state(" + mPlayers[activePlayer].getPlayerState() + ")");

        long renderPosition = 0;
        PlayerAdaptor.Position exoPlayerPosition = null;
        if ((mEventVideoState == EVENT_RTA_LIVE) || (mEventVideoState == EVENT_RTA_ARCHIVE)) {
            renderPosition = rtaStartPosition;
        } else {
            exoPlayerPosition = mPlayers[activePlayer].getPlayerPosition();
            if (exoPlayerPosition == null) {
                renderPosition = 0;
            } else {
                renderPosition = exoPlayerPosition.getFirst();
            }
        }
        if (mMediaPlayerState == MEDIA_PLAYER_COMPLETED) {
            videoRestarted();
        } else {
            hideMessageBanner();
        }

        // Example: progress 30 with a first position of 5,000 gives 35,000 ms; in RTA modes with
        // rtaStartPosition 1,000,000 it gives 1,030,000.
        int newRtaSeekPosition = progress * 1000 + (int)renderPosition;
        if ((mEventVideoState == EVENT_RTA_LIVE) || (mEventVideoState == EVENT_RTA_ARCHIVE)) {
            // This is a RTA2RTA rotation -- we have to force the seek
            playVideoRta(mStreamName, true, newRtaSeekPosition, mvideoOrientation);
        } else {
            setNewPlayhead(newRtaSeekPosition);
        }
        mPlaybackControl.setPosition(progress);

        no_seekbar_update = NO_SEEKBAR_UPDATE_TIME_NEW_POSITION;
        mSeekbarOffset = progress;

        // Clears the stored request and closes the seek gate until onSeekCompleted, or until the
        // tick watchdog gives up after WAITFORSEEKCOUNT ticks.
        mSetPlayheadNewPositionSec = -1;
        mSetPlayheadCompleted = false;
        mWaitForSeekCompleteCount = WAITFORSEEKCOUNT;
    }

    /**
     * Duplicates are not filtered, so a listener added twice gets each message twice.
     */
    @Override
    public void setOnMetadataUpdateListener(WelvanexPlayerStatusListener listener) {
        WelvanexLog.d(TAG, "(setOnMetadataUpdateListener) called");
        if (mPlayerMetadataListeners != null) {
            mPlayerMetadataListeners.add(listener);
        }
    }

    @Override
    public void setOnStateUpdateListener(WelvanexPlayerStatusListener listener) {
        WelvanexLog.d(TAG, "(setOnStateUpdateListener) called");
        if (mPlayerStateUpdateListeners != null) {
            mPlayerStateUpdateListeners.add(listener);
        }
    }

    public void setOnOrientationRequestListener(WelvanexPlayerOrientationListener listener) {
        mOrientationRequestListener = listener;
    }

    public void setOnActionRequestListener(WelvanexPlayerActionListener listener) {
        mActionRequestListener= listener;
    }

    /**
     * Switches only to a different, non-null stream and not after completion; a name starting with
     * MIX_STREAM_PREFIX turns the picture-in-picture surface on, any other turns it off.
     */
    @Override
    public void setStream(String streamName, String videoOrientation) {
        WelvanexLog.d(TAG, "(setStream) called, streamName(" + streamName + ")");
        if(streamName != null && mStreamName.matches(streamName) == false &&
                mMediaPlayerState != MEDIA_PLAYER_COMPLETED) {
            switchNewStream(streamName, videoOrientation);
            if ((streamName != null) && (streamName.startsWith(MIX_STREAM_PREFIX))) {
                changePipVisibilityState(true);
            } else {
                changePipVisibilityState(false);
            }

        }
    }

    public void setVideoOrientationDefaultForPlaybackControls(String videoOrientation){
        mvideoOrientation = videoOrientation;
    }

    /**
     * With no toolbar this takes the hide path, which still tells listeners INVISIBLE.
     */
    public void togglePlaybackControls() {
        if ((mPlaybackControl != null) && (!mPlaybackControl.isControlVisible())) {
            showPlaybackControls();
        } else {
            hidePlaybackControls();
        }
    }

    public boolean isPlaybackControlsVisible() {
        boolean ret = false;

        if(mPlaybackControl != null) {
            ret = mPlaybackControl.isControlVisible();
        }

        return ret;
    }

    public int getRotateControlsVisibility() {
        int ret = View.GONE;
        if(mPlaybackControl != null) {
            ret = mPlaybackControl.getRotateControlsVisibility();
        }
        return ret;
    }

    /**
     * Values other than VISIBLE or GONE, such as INVISIBLE, become GONE.
     */
    public void setRotateControlsVisibility(int controlVisibility) {
        if ((controlVisibility != View.VISIBLE)
                && (controlVisibility != View.GONE)) {
            controlVisibility = View.GONE;
        }
        if(mPlaybackControl != null) {
            mPlaybackControl.setRotateControlsVisibility(controlVisibility);
        }
    }

    /**
     * Closes both adaptors, gives up audio focus, cancels the retry, tick and preroll timers, and
     * reports a stop unless the player had completed or never started; the state ends as IDLE.
     * Pending gameinfo checks are left for destroyVideoPlayer to cancel.
     */
    @Override
    public void stopVideoPlayer() {
        WelvanexLog.d(TAG, "(stopVideoPlayer) called");
        for (Integer i = 0; i < NUMBER_OF_EXO_PLAYERS; i++) {
            if (mPlayers[i] != null) {
                mPlayers[i].close();
            }
        }
        if (am != null) {
            am.abandonAudioFocus(afChangeListener);
        }
        haveAudioFocus(false);

        if (playbackRetryHdlr != null) {
            playbackRetryHdlr.removeCallbacksAndMessages(null);
            playbackRetryHdlr = null;
        }
        if (playbackTickEventHdlr != null) {
            playbackTickEventHdlr.removeCallbacksAndMessages(null);
        }
        if (prerollStartDelayHandler != null) {
            prerollStartDelayHandler.removeCallbacks(prerollStartDelayEvent);
            prerollStartDelayHandler = null;
        }
        if ((mMediaPlayerState != MEDIA_PLAYER_COMPLETED) && (mMediaPlayerState != MEDIA_PLAYER_IDLE)) {
            ReportBus.dispatch(new ReportBuilders.StatusReportBuilder()
                    .setSeverity(0)
                    .setSource("player")
                    .setEventId(getEventId())
                    .setMessage("Player has Stopped.")
                    .setCode(102)
                    .build(getContext()));
        }

        updatePlayerState(MEDIA_PLAYER_IDLE);
    }

    /**
     * RTA archive reopens live at PLAYLIVE, first forcing a paused state to PLAYING; live modes
     * seek the adaptor to -1 and resume if paused; archive only shows the controls.
     */
    @Override
    public void onJumpToLive() {
        WelvanexLog.d(TAG, "(onJumpToLive) called");
        ExoPlayerAdaptor exoPlayer = mPlayers[activePlayer];

        if (exoPlayer != null) {
            if (mEventVideoState == EVENT_RTA_ARCHIVE) {
                if (mMediaPlayerState == MEDIA_PLAYER_PAUSED) {
                    mMediaPlayerState = MEDIA_PLAYER_PLAYING;
                    if (mPlaybackControl != null) {
                        mPlaybackControl.setPaused(false);
                    }
                }

                playVideoRta2Live(mStreamName, PLAYLIVE, false, mvideoOrientation);
            } else if (mEventVideoState != EVENT_ARCHIVE) { // EVENT_LIVE or EVENT_RTA_LIVE
                exoPlayer.seekTo(-1);
                if (mMediaPlayerState == MEDIA_PLAYER_PAUSED) {
                    play();
                    if (mPlaybackControl != null) {
                        mPlaybackControl.setPaused(false);
                    }
                }
            }
        }

        showPlaybackControls();
    }

    @Override
    public void onJumpForward(int seconds) {
        adjustPlayhead(seconds);
        showPlaybackControls();
    }

    @Override
    public void onJumpBack(int seconds) {
        // Negated so adjustPlayhead moves backward.
        adjustPlayhead(0 - seconds);
        showPlaybackControls();
    }

    @Override
    public void onSeeking(int progress) {
        showPlaybackControls();
    }

    @Override
    public void onSeekTo(int progress) {
        setPlayhead(progress);
    }

    @Override
    public void onTogglePaused(boolean paused) {
        if (paused) {
            pause();
        } else {
            play();
        }
        showPlaybackControls();
    }
    

    @Override
    public void onChangePlaybackControlVisibility(boolean visible) {
        WelvanexLog.d(TAG, "(onChangePlaybackControlVisibility) called");
    }

    /**
     * Toggles the mix stream by adding or stripping MIX_STREAM_PREFIX; setStream then sets the
     * surface visibility again from the new name.
     */
    @Override
    public void onChangePipsVisibility(boolean visible) {
        WelvanexLog.d(TAG, "(onChangePipsVisibility) called");
        changeClickableViewState(visible);
        if (visible) {
            if (!mStreamName.startsWith(MIX_STREAM_PREFIX)) {
                setStream(MIX_STREAM_PREFIX + mStreamName, mvideoOrientation);
            }
        } else {
            if (mStreamName.startsWith(MIX_STREAM_PREFIX)) {
                // replaceFirst takes a pattern, and the prefix has no special characters; after
                // the startsWith check this removes the leading prefix.
                setStream(mStreamName.replaceFirst(MIX_STREAM_PREFIX, ""), mvideoOrientation);
            }
        }
        showPlaybackControls();
    }

    @Override
    public void rotateScreen() {
        if (mOrientationRequestListener != null) {
            mOrientationRequestListener.onOrientationChangeRequested();
        }
    }

    /**
     * Maps the tapped region id to a stream through the stream manager and switches to it.
     */
    @Override
    public void onClickableClick(View v, int id) {
        WelvanexLog.d(TAG, "(onClickableClick) called, id(" + id + ")");
        setStream(mVideoStreamManager.getStreamSource(id), mvideoOrientation);
    }

    @Override
    public void updateCurrentWidgetId(int currentWidgetId) {
        mCurrentWidgetId = currentWidgetId;
    }
    
    @Override
    public void goToOpenUrl(String url) {
        if (mActionRequestListener != null) {
            mActionRequestListener.startBroswer(url);
        }
    }

    @Override
    public void goToOpenUrlWithFullScreen(String url) {
        if (mActionRequestListener != null) {
            mActionRequestListener.startBroswerWithFullScreen(url);
        }
    }

    @Override
    public void jsTouchEvent(MotionEvent motionEvent) {
        onTouch(this, motionEvent);
    }

    @Override
    public void tick(long ticks) {
    }

    /**
     * Handles the periodic failover poll: a reply naming a failover event goes to the action
     * listener and restarts the poll count; any other reply retries the initial stream if nothing
     * has started. Network failures are only logged.
     */
    private class FailoverInfoCallback implements Callback<VideoCDNApi.FailoverInfo> {
        @Override
        public void onResponse(Call<VideoCDNApi.FailoverInfo> call, Response<VideoCDNApi.FailoverInfo> response) {
            if (response.isSuccessful() && response.body() != null && (response.body().failoverEventId != null)) {
                String failoverEventId = response.body().failoverEventId;

                if (mActionRequestListener != null) {
                    mActionRequestListener.onFailover(failoverEventId);
                    // Reset to 0 rather than 1, so the next poll comes one tick later than the
                    // usual cadence.
                    mFailoverTime = 0;
                }
            } else {
                WelvanexLog.d(TAG, "(FailoverInfoCallback.onResponse) Error while requesting FailoverInfo: " + response.message());

                // Player has not started yet, retry the initial stream.
                if (mMediaPlayerState == MEDIA_PLAYER_IDLE) {
                    playInitialStream(mEventStartInfo);
                }
            }
        }

        @Override
        public void onFailure(Call<VideoCDNApi.FailoverInfo> call, Throwable t) {
            WelvanexLog.e(TAG, "(FailoverInfoCallback.onFailure) Error while requesting FailoverInfo: " + t);
        }
    }

    /**
     * Applies the status from gameinfo: leaving pregame starts the initial stream, in-progress
     * with a stopped player reopens it, and ended, archived or postgame marks the event complete
     * and ends a stopped player. A 403 reply marks the player out of region. Another check is
     * scheduled 10 s later only for a pregame status, or for a non-403 error while pregame.
     */
    private class GameInfoCallback implements Callback<VideoCDNApi.GameInfo> {
        @Override
        public void onResponse(Call<VideoCDNApi.GameInfo> call, Response<VideoCDNApi.GameInfo> response) {
            if (response.isSuccessful() && response.body() != null && (response.body().opstatus != null)) {
                // Response contains quotes around the string, which need to be removed.
                String opstatus = response.body().opstatus.replaceAll("^\"|\"$", "");
                mEvent.updateStatus(opstatus);
                newOpstatus = mEvent.getStatus();

                // currentOpstatus still holds the old status here and is overwritten below, so the
                // pregame transition fires once.
                if (currentOpstatus == Event.STATUS_PREGAME && newOpstatus != Event.STATUS_PREGAME) {
                    playInitialStream(mEventStartInfo);
                } else if (newOpstatus == Event.STATUS_IN_PROGRESS) {
                    if (mMediaPlayerState == MEDIA_PLAYER_STOPPED) {
                        reportPlayerFailure();
                        // The failure is recorded for stats, then the state is forced to PLAYING
                        // without a listener message before reopening the stream.
                        mMediaPlayerState = MEDIA_PLAYER_PLAYING;
                        switchNewStream(mStreamName, mvideoOrientation);
                    }
                } else if (newOpstatus == Event.STATUS_ENDED || newOpstatus == Event.STATUS_ARCHIVED || newOpstatus == Event.STATUS_POSTGAME) {
                    mEventCompleted = true;
                    if (mPlaybackControl != null) {
                        mPlaybackControl.setEnded(true);
                    }

                    if ((mMediaPlayerState == MEDIA_PLAYER_STOPPED)) {
                        videoEnded();
                    }
                }
                currentOpstatus = newOpstatus;
                if (currentOpstatus == Event.STATUS_PREGAME) {
                    mCheckEventStatusHandler.postDelayed(checkEventStatus, 10000);
                }
            } else {
                WelvanexLog.d(TAG, "(GameInfoCallback.onResponse) Error while requesting GameInfo: " + response.message());

                if (response.code() == 403) {
                    WelvanexLog.d(TAG,"(GameInfoCallback.onResponse) out of region " + gameInfoUrl);

                    updatePlayerState(MEDIA_PLAYER_OUTREGION);
                    hideMessageBanner();
                } else {
                    WelvanexLog.d(TAG,"(GameInfoCallback.onResponse) can't retrieve " + gameInfoUrl);

                    if (currentOpstatus == Event.STATUS_PREGAME) {
                        mCheckEventStatusHandler.postDelayed(checkEventStatus, 10000);
                    }
                }
            }
        }

        @Override
        public void onFailure(Call<VideoCDNApi.GameInfo> call, Throwable t) {
            WelvanexLog.e(TAG, "(GameInfoCallback.onFailure) Error while requesting GameInfo: " + t);
        }
    }

    /**
     * Clears the error count and list; runs at start and after each diagnostic sample.
     */
    private void initCstats() {
        if (!KMSDKCoreKit.getInstance().getIsCSTATSDisabled()) {
            mCstatsErrCount = 0;

            if (mCstatsErrList != null) {
                mCstatsErrList.clear();
            } else {
                mCstatsErrList = new ArrayList<Integer>();
            }
        }
    }

    /**
     * Each adaptor knows its peer and reports to this view; starting activePlayer at 1 means the
     * first playVideo opens adaptor 0 and flips to it.
     */
    private void initExoPlayer() {
        WelvanexLog.d(TAG, "(initExoPlayer) called");
        mPlayers[0] = new ExoPlayerAdaptor(mContext, (PlayerView) findViewById(R.id.playerView1), 0);
        mPlayers[1] = new ExoPlayerAdaptor(mContext, (PlayerView) findViewById(R.id.playerView2), 1);

        mPlayers[0].setPeerPlayer(mPlayers[1]);
        mPlayers[1].setPeerPlayer(mPlayers[0]);

        for (Integer i = 0; i < NUMBER_OF_EXO_PLAYERS; i++) {
            if(mPlayers[i] != null) {
                mPlayers[i].setVisibility(View.INVISIBLE);
                mPlayers[i].setOnPlaySuccessfulListener(this);
                mPlayers[i].setOnPlayFailedListener(this);
                mPlayers[i].setOnRcvMetadataListener(this);
                mPlayers[i].setOnRcvPIPMetadataListener(this);
            }
        }
        activePlayer = 1;
    }

    /**
     * Resets mode and state to unknown and idle, clears the RTA and failover counters, and builds
     * the retry and tick handlers, audio focus handling and the hidden preroll view.
     */
    private void initWelvanexPlayer() {
        WelvanexLog.d(TAG, "(initWelvanexPlayer) called");

        mEventVideoState = EVENT_UNKNOWN;
        mEventCompleted = false;
        mStreamName = "unknown";
        mMediaPlayerState = MEDIA_PLAYER_IDLE;
        mCheckRtaWaitTime = 0;
        mFailoverTime = 1;
        // Handler() binds to the looper of the calling thread, so init must run on a thread with a
        // looper.
        playbackRetryHdlr = new Handler();
        playbackTickEventHdlr = new Handler();
        gotAudioFocus = false;

        am = (AudioManager) mContext.getSystemService(android.content.Context.AUDIO_SERVICE);
        // Focus gain resumes only playback that focus loss paused, as recorded by
        // mPausedOnAudioFocus and mResumePlaying; focus loss during playback marks the toolbar
        // paused and remembers to resume.
        afChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                WelvanexLog.d(TAG, "(onAudioFocusChange) focusChange:" + focusChange + " mResumePlaying:" + mResumePlaying);
                if (focusChange == AudioManager.AUDIOFOCUS_GAIN || focusChange == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK) {
                    haveAudioFocus(true);
                    if (mPausedOnAudioFocus && (mPlaybackControl != null) && !isInPreroll()) {
                        if (mResumePlaying) {
                            // Start playing only if stream was playing when AudioFocus was taken.
                            mPlaybackControl.setPaused(false);
                            mPausedOnAudioFocus = false;
                        }
                    }
                }
                else if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                    haveAudioFocus(false);
                    if (mMediaPlayerState == MEDIA_PLAYER_PLAYING && (mPlaybackControl != null) && !isInPreroll()) {
                        mPausedOnAudioFocus = true;
                        mPlaybackControl.setPaused(true);
                        mResumePlaying = true;
                    }
                }
            }
        };

        mClickableSurfaceView = (ClickableSurfaceView) findViewById(R.id.welvanexVideoView_clickableSurfaceView);
        mClickableSurfaceView.setOnClickableClickListener(this);
        setOnTouchListener(this);
        setFocusable(true);
        mNativeVideoView = new VideoView(mContext);
        mNativeVideoView.setVisibility(View.GONE);
    }

    /**
     * Builds a new hidden toolbar of the given type, restores the saved toolbar state, attaches it
     * to the container given to init, applies the current enable flag and hides the pips button
     * when the event says so.
     */
    private ToolbarUi buildPlaybackControl(int controlType, int position, int duration) {
        WelvanexLog.d(TAG, "(buildPlaybackControl) called");
        
        ToolbarUi playbackControl = new PlaybackControlView(mContext, controlType);
        ((View) playbackControl).setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((View) playbackControl).setId(R.id.playbackControl_toolbar);
        ((View)playbackControl).setOnTouchListener(this);
        ((View) playbackControl).setFocusable(true);
        ((View) playbackControl).setVisibility(View.GONE);
        playbackControl.setUiListener(this);
        playbackControl.restoreState(mToolbarState);
        if (mPlaybackControlContainer != null) {
            playbackControl.attach(mContext, mPlaybackControlContainer);
        }
        playbackControl.enableControls(mEnablePlaybackControl);
        if (mEvent != null) {
            if ((mEvent.videoControlOptions != null)
                    && (!mEvent.videoControlOptions.shouldShowPips)) {
                playbackControl.setPipsButtonVisibility(false);
            }
        }
        return playbackControl;
    }

    /**
     * Restarts the auto-hide timer on every call, even when a preroll or disabled controls keep
     * the toolbar hidden, and always tells listeners VISIBLE.
     */
    private void showPlaybackControls() {
        mHandler.removeMessages(PLAYER_HIDE_PLAYBACK_CONTROLS);
        if (!isInPreroll() && (mPlaybackControl != null) && mEnablePlaybackControl) {
            mPlaybackControl.setControlVisibility(true);
        }
        mHandler.sendEmptyMessageDelayed(PLAYER_HIDE_PLAYBACK_CONTROLS, HIDE_PLAYBACK_CONTROLS_TIMEOUT);

        for (WelvanexPlayerStatusListener listener : mPlayerStateUpdateListeners) {
            listener.onUiVisibilityChanged(View.VISIBLE);
        }
    }

    private void hidePlaybackControls() {
        mHandler.removeMessages(PLAYER_HIDE_PLAYBACK_CONTROLS);

        if (mPlaybackControl != null)
            mPlaybackControl.setControlVisibility(false);

        for (WelvanexPlayerStatusListener listener : mPlayerStateUpdateListeners) {
            listener.onUiVisibilityChanged(View.INVISIBLE);
        }
    }

    /**
     * State is saved before detaching so the next buildPlaybackControl can restore it;
     * mPlaybackControl stays null until rebuilt.
     */
    private void recyclePlaybackControls() {
        WelvanexLog.d(TAG, "(recyclePlaybackControls) called");
        if (mPlaybackControl == null) return;

        mPlaybackControl.saveState(mToolbarState);
        mPlaybackControl.detach();
        mPlaybackControl = null;
    }

    /**
     * Turns a player position into the start value for opening the next adaptor: archive and
     * vod.m3u8 RTA playlists keep the position itself, floored at 0, while other playlists become
     * a distance from the end. Example: duration 120,000 and position 100,000 give 20,000.
     */
    private long calculateStartLiveStreamPosition(long renderPosition, long duration, String videoURL) {
        WelvanexLog.d(TAG, "(calculateStartLiveStreamPosition) called");
        switch (mEventVideoState) {
            case EVENT_ARCHIVE:
                if (renderPosition == 0) {
                    renderPosition = 0;
                } else {
                    renderPosition = renderPosition - ADJUST_IN_MSEC;
                }

                if (renderPosition < 0) {
                    renderPosition = 0;
                }
                break;
            case EVENT_RTA_LIVE:
            case EVENT_RTA_ARCHIVE:
                if (videoURL.toLowerCase().contains("vod.m3u8")) {
                    // vod.m3u8 is positioned from its start
                    if (renderPosition == 0) {
                        renderPosition = 0;
                    } else {
                        renderPosition = renderPosition - ADJUST_IN_MSEC;
                    }

                    if (renderPosition < 0) {
                        renderPosition = 0;
                    }
                    break;
                }
                // other playlists fall through to the live calculation
            default:
                renderPosition = duration - renderPosition + ADJUST_IN_MSEC;
                if (renderPosition < ADJUST_IN_MSEC) {
                    renderPosition = ADJUST_IN_MSEC;
                }
                break;
        }

        return renderPosition;
    }

    private void changeClickableViewState(boolean visible) {
        WelvanexLog.d(TAG, "(changeClickableViewState) called");
        mClickableSurfaceView.reset();
        if (visible) {
            mClickableSurfaceView.setVisibility(View.VISIBLE);
        } else {
            mClickableSurfaceView.setVisibility(View.INVISIBLE);
        }
    }

    private void changePipVisibilityState(boolean showPips) {
        WelvanexLog.d(TAG, "(changePipVisibilityState) called");
        changeClickableViewState(showPips);
        if(mPlaybackControl != null) {
            mPlaybackControl.setPipsVisibility(showPips);
        }
    }

    /**
     * Refreshes the RTA window while the event runs: parses begin and end as integers, sets
     * mEventDuration to their difference in seconds, moves unknown or live mode to RTA-live, and
     * may request gameinfo. Example: begin 1,000,000 and end 1,300,000 give 300 s.
     */
    private void checkRtaState() {
        if (mEventVideoState == EVENT_ARCHIVE || mEventCompleted) {
            return;
        }

        ApiClient.getClient(mRtaArchiveInfoUrlPrefix).create(VideoCDNApi.class)
                .getRtaInfo(mEvent.getMediaId(), mStreamName)
                .enqueue(new Callback<VideoCDNApi.RtaInfo>() {
                    @Override
                    public void onResponse(Call<VideoCDNApi.RtaInfo> call, Response<VideoCDNApi.RtaInfo> response) {
                        if (response.isSuccessful() && response.body() != null &&
                                (response.body().begin!= null) &&
                                (response.body().end!= null)) {
                            String startT = response.body().begin;
                            String endT = response.body().end;
                            // Values shorter than seven characters are ignored, leaving the
                            // previous window in place.
                            if (startT.length() >= 7 && endT.length() >= 7) {
                                String begin = response.body().getBegin();
                                String end = response.body().getEnd();

                                rtaStartPosition = Integer.parseInt(begin);
                                int rtaTmp = Integer.parseInt(end);
                                // The first reply, or an end equal to the previous one, cancels
                                // pending gameinfo posts and requests one now.
                                if (mLatestRtaEndPosition == 0 ||
                                        (mLatestRtaEndPosition == rtaTmp)) {
                                    mCheckEventStatusHandler.removeCallbacksAndMessages(null);
                                    mCheckEventStatusHandler.post(checkEventStatus);
                                }
                                mLatestRtaEndPosition = rtaTmp;
                                mEventDuration = (rtaTmp - Integer.parseInt(begin)) / 1000;
                                WelvanexLog.d(TAG, "(checkRtaState.callback) (mediaPlayer) begin(" + begin + ") end(" + end + ") duration(" + mEventDuration + ")");
                                if ((mEventVideoState == EVENT_UNKNOWN) || (mEventVideoState == EVENT_LIVE)) {
                                    mEventVideoState = EVENT_RTA_LIVE;
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<VideoCDNApi.RtaInfo> call, Throwable t) {
                        WelvanexLog.e(TAG, "(playVideoRta.onFailure) Error while requesting RTAArchiveInfo: " + t);
                    }
                });
    }

    /**
     * Fetches location text into vssLocString and, on a background task, resolves the media server
     * host into vssAddrString; both fields change only when their reply arrives.
     */
    private void getVssLocInfo() {
        WelvanexLog.d(TAG, "(getVssLocInfo) called");
        final String vssLocFile = mVideoStreamManager.getVSSLocInfoUrl();
        ApiClient.getStringClient(mVideoStreamManager.getVSSLocInfoUrlPrefix()).create(VideoCDNApi.class)
                .getVSSLocInfo().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    vssLocString = response.body();
                    WelvanexLog.d(TAG, "(getVssLocInfo.get loc.txt) URL:"+ vssLocFile + ", response:" + vssLocString);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                vssLocString = "unknown";
                WelvanexLog.e(TAG,t.getMessage());
            }
        });

        new GetHostIp().execute(mVideoStreamManager.getMediaServer());

    }

    /**
     * Fetches the RTA window for the current stream, updates rtaStartPosition, rtaEndPosition and
     * rtaDuration, and reports the clip with the window length. Nothing is reported when the
     * active adaptor has no video timestamp, the window is empty or the request fails.
     */
    private void getRTAInfoForClip(final ClipEditorInformationListener clipEditorInformationListener,
                                   final String videoUrl,
                                   final String encryptionKey,
                                   final long videoOffset) {
        mRtaArchiveInfoUrlPrefix = mVideoStreamManager.getRTAInfoURLPrefix(mStreamName);
        ApiClient.getClient(mRtaArchiveInfoUrlPrefix).create(VideoCDNApi.class)
                .getRtaInfo(mEvent.getMediaId(), mStreamName)
                .enqueue(new Callback<VideoCDNApi.RtaInfo>() {
                    @Override
                    public void onResponse(Call<VideoCDNApi.RtaInfo> call, Response<VideoCDNApi.RtaInfo> response) {
                        if (response.isSuccessful() && response.body() != null &&
                                (response.body().begin != null) &&
                                (response.body().end != null)) {
                            String begin = response.body().getBegin();
                            String end = response.body().getEnd();
                            ExoPlayerAdaptor exoPlayer = mPlayers[activePlayer];
                            if(exoPlayer != null && exoPlayer.currentVideoTimeStamp != 0) {
                                rtaStartPosition = Integer.parseInt(begin);
                                rtaEndPosition = Integer.parseInt(end);
                                rtaDuration = rtaEndPosition - rtaStartPosition;
                                if (rtaDuration > 0) {
                                    WelvanexLog.d(TAG, "(playVideoLive2Rta.callback) rtaDuration(" + rtaDuration + ") streamName(" + mStreamName + ")");
                                    if (clipEditorInformationListener != null) {
                                        clipEditorInformationListener.onReceivedClipEditorInformation(videoUrl,encryptionKey,rtaDuration,videoOffset);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<VideoCDNApi.RtaInfo> call, Throwable t) {
                        WelvanexLog.e(TAG, "(playVideoLive2Rta.onFailure) Error while requesting RTAArchiveInfo: " + t);
                    }
                });
    }

    /**
     * Applies start options, then hands the start stream, if any, to setStream. The toolbar must
     * already exist, since it is enabled, hidden or has its pips button changed here.
     */
    private void playInitialStream(EventStartInfo eventStartInfo) {
        WelvanexLog.d(TAG, "(getInitialStream) called");
        if (eventStartInfo != null) {
            if (eventStartInfo.getIsPause()){
                // Set before any open, so playVideo keeps PAUSED instead of moving IDLE to PLAYING
                // and the adaptor opens in that state.
                mMediaPlayerState = MEDIA_PLAYER_PAUSED;
                if (mPlaybackControl != null) {
                    mPlaybackControl.setPaused(true);
                }
            }
            if (eventStartInfo.getHasPlaybackControl()) {
                mEnablePlaybackControl = true;
                mPlaybackControl.enableControls(true);
            } else {
                mEnablePlaybackControl = false;
                mPlaybackControl.enableControls(false);
                mPlaybackControl.setControlVisibility(false);
            }
        }

        if (eventStartInfo != null && eventStartInfo.getStartVideoStream() != null ) {
            setStream(eventStartInfo.getStartVideoStream(), mvideoOrientation);
        }
        if (mEvent != null && mEvent.videoControlOptions != null) {
            if (! mEvent.videoControlOptions.shouldShowPips) {
                mPlaybackControl.setPipsButtonVisibility(false);
            }
        }
    }

    /**
     * Resolves the host of the given URL off the main thread; a malformed URL or unknown host
     * gives null, which leaves vssAddrString unchanged.
     */
    private class GetHostIp extends AsyncTask<String, Void, InetAddress> {
        @Override
        protected InetAddress doInBackground(String... args) {
            String urlString = args[0];
            try {
                URL url = new URL(urlString);
                return InetAddress.getByName(url.getHost());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (UnknownHostException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(InetAddress addr) {
            if (null != addr) {
                vssAddrString = addr.getHostAddress();
            }
        }
    }

    private void haveAudioFocus(boolean focus) {
        gotAudioFocus = focus;
    }

    /**
     * Pauses only a playing adaptor and reports it; separately, while hidden, live modes are
     * stopped whatever the state.
     */
    public void pause() {
        WelvanexLog.d(TAG, "(pause) called");

        if (mMediaPlayerState == MEDIA_PLAYER_PLAYING) {
            mPlayers[activePlayer].pause();
            updatePlayerState(MEDIA_PLAYER_PAUSED);
            ReportBus.dispatch(new ReportBuilders.StatusReportBuilder()
                    .setSeverity(0)
                    .setSource("player")
                    .setEventId(getEventId())
                    .setMessage("Player has been paused.")
                    .setCode(101)
                    .build(getContext()));
        }
        if (!isVisible) {
            // when paused in the background, stop live playback until resumed
            if ((mEventVideoState == EVENT_LIVE )|| (mEventVideoState == EVENT_RTA_LIVE)) {
                mPlayers[activePlayer].stop(false);
            }
        }
    }

    /**
     * Resumes a paused player after taking audio focus; a completed player is left alone. In
     * RTA-live, a paused video time more than 60 s behind the live end reopens the recording there
     * instead of resuming.
     */
    public void play() {
        WelvanexLog.d(TAG, "(play) called");
        if (mMediaPlayerState == MEDIA_PLAYER_COMPLETED) {
            return;
        }
        onPlay();
        if (!gotAudioFocus) {
            int result = am.requestAudioFocus(afChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                gotAudioFocus = true;
            }
        }

        if (mMediaPlayerState == MEDIA_PLAYER_PAUSED) {
            if (mEventVideoState == EVENT_RTA_LIVE) {
                // check whether absolute pointer is going outside valid playable segment
                long renderPTime = mPlayers[activePlayer].getVideoPTime();
                // Example: start 1,000,000, duration 300 s and video time 1,200,000 are 100,000
                // behind, so the recording opens at 200,000.
                if (rtaStartPosition + mEventDuration * 1000L - renderPTime + ADJUST_IN_MSEC > 60 * 1000) {
                    long rtaSeekPosition = renderPTime - rtaStartPosition - ADJUST_IN_MSEC;
                    playVideoLive2Rta(mStreamName, rtaSeekPosition, mvideoOrientation);
                } else {
                    mPlayers[activePlayer].play();
                }
            } else {
                mPlayers[activePlayer].play();
            }

            updatePlayerState(MEDIA_PLAYER_PLAYING);
        }
    }

    private void onPlay() {
        ReportBus.dispatch(new ReportBuilders.StatusReportBuilder()
                .setSeverity(0)
                .setSource("player")
                .setEventId(getEventId())
                .setMessage("Playback has started or resumed.")
                .setCode(100)
                .build(getContext()));
    }

    /**
     * Plays in the current mode, without keeping the old adaptor open.
     */
    private void playVideo(String streamName, long position, boolean autoStart, String videoOrientation) {
        playVideo(streamName, mEventVideoState, position, autoStart, false, videoOrientation);
    }

    /**
     * Core stream switch: returns early on a null name, a missing adaptor or no network (with a
     * toast); otherwise takes audio focus, records names and orientation, places the toolbar,
     * resolves the URL for the mode and picks the start position, then opens the inactive adaptor
     * and flips activePlayer. A stream change also sends a viewer report.
     */
    private void playVideo(String streamName, int videoState, long position, boolean autoStart, boolean forcePause, String videoOrientation) {
        WelvanexLog.d(TAG, "(playVideo) called");
        long startPosition = position;
        if (streamName == null) {
            return;
        }

        // activePlayer ^ 1 is the adaptor that is about to be opened.
        if (mPlayers[(activePlayer ^ 1)] == null) {
            return;
        }
        if (NetworkConnection.isConnected(mContext)) {
            if (!gotAudioFocus) {
                int result = am.requestAudioFocus(afChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    gotAudioFocus = true;
                }
            }

            ExoPlayerAdaptor startPlayer = mPlayers[activePlayer];
            ExoPlayerAdaptor stopPlayer = mPlayers[activePlayer ^ 1];
            mPrevStreamName = mStreamName;
            mStreamName = streamName;
            if (!ignoreVideoOrientationInInitialPlay) {
                mvideoOrientation = videoOrientation;
            }

            // The toolbar is cast to FrameLayout, so it must be built before the first play;
            // portrait pins it to the top, anything else to the bottom.
            if (mvideoOrientation.equals("portrait")) {
                FrameLayout.LayoutParams plp = (FrameLayout.LayoutParams) ((FrameLayout) mPlaybackControl).getLayoutParams();
                Log.d("playbackcontrol","setting to portrait");
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
                ((FrameLayout) mPlaybackControl).setLayoutParams(params);
            } else {
                FrameLayout.LayoutParams plp = (FrameLayout.LayoutParams) ((FrameLayout) mPlaybackControl).getLayoutParams();
                Log.d("playbackcontrol","setting to landscape");
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                ((FrameLayout) mPlaybackControl).setLayoutParams(params);
            }

            // stream type requested from VideoStreamManager
            int streamType = VideoStreamManager.STREAM_TYPE_ARCHIVE;
            // Unknown, live and RTA-live all ask for the live stream; archive keeps the archive
            // type.
            switch (videoState) {
                case EVENT_UNKNOWN:
                case EVENT_LIVE:
                case EVENT_RTA_LIVE:
                    streamType = VideoStreamManager.STREAM_TYPE_LIVE;
                    break;
                case EVENT_RTA_ARCHIVE:
                    streamType = VideoStreamManager.STREAM_TYPE_RTA_ARCHIVE;
                    break;
            }

            String videoURLtoPlay = mVideoStreamManager.getStreamUrl(mStreamName, streamType);
            if (videoURLtoPlay == null) {
                Toast.makeText(mContext, R.string.streamNotFoundError, Toast.LENGTH_LONG).show();
            } else {
                videoURL = videoURLtoPlay;

                WelvanexLog.d(TAG, "(playVideo) videoURL(" + videoURL + ")");
                WelvanexLog.d(TAG, "(playVideo) set SSL key (" + ((media_encrypt_key != null && !media_encrypt_key.isEmpty()) ? "set" : "none") + ")");

                PlayerAdaptor.Position exoPlayerPosition = startPlayer.getPlayerPosition();
                if (exoPlayerPosition != null) {
                    WelvanexLog.d(TAG, "(playVideo) RenderPosition (" + exoPlayerPosition.getCurrent() + ")");
                    WelvanexLog.d(TAG, "(playVideo) liveStreamPosition.getCurrent (" + exoPlayerPosition.getCurrent() + "), liveStreamPosition.getLast(" + exoPlayerPosition.getLast() + "), liveStreamPosition.getFirst(" + exoPlayerPosition.getFirst() + ")");
                }
                // Without autoStart the new adaptor continues where the old one is: one with no
                // progress reuses its last seek position, otherwise
                // calculateStartLiveStreamPosition converts the current position.
                if (!autoStart && exoPlayerPosition != null) {
                    WelvanexLog.d(TAG, "(playVideo) playing, liveStreamPosition.getCurrent (" + exoPlayerPosition.getCurrent() + "), liveStreamPosition.getLast(" + exoPlayerPosition.getLast() + "), liveStreamPosition.getFirst(" + exoPlayerPosition.getFirst() + ")");
                    if (exoPlayerPosition.getLast() == 0 && exoPlayerPosition.getCurrent() == 0) {
                        startPosition = startPlayer.getLastSeekPosition();
                    } else {
                        startPosition = calculateStartLiveStreamPosition(exoPlayerPosition.getCurrent(), exoPlayerPosition.getLast(), videoURL);
                        WelvanexLog.d(TAG, "(playVideo) setStartLiveStreamPosition (" + startPosition + ")");
                        if (videoState == EVENT_ARCHIVE) {
                            // Archive moves ahead by half the old buffering time in whole seconds,
                            // at least 1 s: buffering 6,000 ms gives 3 s, and 1,500 ms gives 1 s.
                            int connectionTimeInSec = startPlayer.getConnectionBufferingTime() / 2000;
                            startPosition = startPosition + (connectionTimeInSec == 0 ? 1 : connectionTimeInSec) * 1000;
                        }
                    }
                } else {
                    WelvanexLog.d(TAG, "(playVideo) no position from getPlayerPosition (not VIDEOPAUSED), use (" + startPosition + ")");
                }

                // IDLE becomes PLAYING with a listener message, STOPPED becomes PLAYING silently,
                // and PAUSED or COMPLETED are passed to open unchanged.
                if (mMediaPlayerState == MEDIA_PLAYER_IDLE) {
                    updatePlayerState(MEDIA_PLAYER_PLAYING);
                } else if (mMediaPlayerState == MEDIA_PLAYER_STOPPED) {
                    // from error, so continue
                    mMediaPlayerState = MEDIA_PLAYER_PLAYING;
                }

                // Any queued seek refers to the old stream, so it is dropped and the seek gate
                // opened.
                mAdjustPlayheadNewPositionSec = 0;
                mSetPlayheadNewPositionSec = -1;
                mSetPlayheadCompleted = true;

                // The old adaptor, held in startPlayer, is stopped before the other one opens;
                // with forcePause it stays open, otherwise it is closed and hidden.
                startPlayer.stop(true);
                stopPlayer.open(videoURL, media_encrypt_key, startPosition, mMediaPlayerState, videoState);
                if (! forcePause) {
                    // keep the previous player open only when forced
                    startPlayer.close();
                    startPlayer.setVisibility(View.INVISIBLE);
                }

                activePlayer = (activePlayer ^ 1);
                // Triple stall allowance while the new stream starts.
                mPlayheadNotChangeCount = PLAYHEAD_NOT_CHANGE_THRESHOLD*3;

                String mediaServer = mVideoStreamManager.getMediaServer();
                String serverName = "unknown";
                if (mediaServer != null) {
                    serverName = android.net.Uri.parse(mediaServer).getHost();
                }

                // Viewer reports go out only on a name change; the first one, leaving the initial
                // unknown name, omits the previous stream.
                if (!mStreamName.equals(mPrevStreamName)) {
                    if (mPrevStreamName.equals("unknown")) {
                        ReportBus.dispatch(new ReportBuilders.ViewerReportBuilder()
                                .setUrl(mVideoStreamManager.getVSSLocInfoUrl())
                                .setServerName(serverName)
                                .setChanelId(mEvent.getChannelId())
                                .setEventId(mEvent.getId())
                                .setEventState((videoState == EVENT_ARCHIVE) ? "archive" : "live")
                                .setStreamName(mStreamName)
                                .setStreamBitrate("high")
                                .setOrientation(this.getResources().getConfiguration().orientation)
                                .build(getContext()));
                    } else {
                        ReportBus.dispatch(new ReportBuilders.ViewerReportBuilder()
                                .setUrl(mVideoStreamManager.getVSSLocInfoUrl())
                                .setServerName(serverName)
                                .setChanelId(mEvent.getChannelId())
                                .setEventId(mEvent.getId())
                                .setEventState((videoState == EVENT_ARCHIVE) ? "archive" : "live")
                                .setStreamName(mStreamName)
                                .setPrevStreamName(mPrevStreamName)
                                .setStreamBitrate("high")
                                .setOrientation(this.getResources().getConfiguration().orientation)
                                .build(getContext()));
                    }
                }
            }
        } else {
            Toast.makeText(mContext, R.string.networkWaiting, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Before playing in unknown or RTA archive mode, fetches the RTA window so rtaStartPosition is
     * known, and turns an unknown mode into RTA-live when a window exists. Without a usable reply
     * it plays anyway with a 60 s length; on a network failure it only logs and nothing plays.
     */
    private void playVideo_preRTAProcess(String streamName, long position, boolean autoStart, String videoOrientation) {
        WelvanexLog.d(TAG, "(playVideo_preRTAProcess) called");
        if (mEventVideoState != EVENT_RTA_ARCHIVE && mEventVideoState != EVENT_UNKNOWN) {
            playVideo(streamName, position, autoStart, videoOrientation);
        } else {
            mRtaArchiveInfoUrlPrefix = mVideoStreamManager.getRTAInfoURLPrefix(streamName);
            ApiClient.getClient(mRtaArchiveInfoUrlPrefix).create(VideoCDNApi.class)
                    .getRtaInfo(mEvent.getMediaId(), streamName).enqueue(new Callback<VideoCDNApi.RtaInfo>() {
                @Override
                public void onResponse(Call<VideoCDNApi.RtaInfo> call,
                                       Response<VideoCDNApi.RtaInfo> response) {
                    if (response.isSuccessful() && response.body() != null &&
                            (response.body().begin != null) &&
                            (response.body().end != null)) {
                        String begin = response.body().getBegin();
                        String end = response.body().getEnd();
                        if (mPlayers[activePlayer] != null) {
                            rtaStartPosition = Integer.parseInt(begin);
                            rtaEndPosition = Integer.parseInt(end);
                            rtaDuration = rtaEndPosition - rtaStartPosition;

                            if ((mEventVideoState == EVENT_UNKNOWN) || (mEventVideoState == EVENT_LIVE)) {
                                mEventVideoState = EVENT_RTA_LIVE;
                            }
                            playVideo(streamName, position, autoStart, videoOrientation);
                        }
                    } else {
                        mEventDuration = 60;
                        playVideo(streamName, position, autoStart, videoOrientation);
                    }
                }

                @Override
                public void onFailure(Call<VideoCDNApi.RtaInfo> call, Throwable t) {
                    WelvanexLog.e(TAG, "(playVideoRta.onFailure) Error while requesting RTAArchiveInfo: " + t);
                }
            });
        }
    }

    /**
     * Fetches the RTA window and, when the active adaptor has a timestamp and the window is not
     * empty, opens the recording at the given position with the old adaptor kept open, then
     * switches to RTA archive mode; otherwise nothing changes.
     */
    private void playVideoLive2Rta(String streamName, long offsetFromEnd, String videoOrientation) {
        WelvanexLog.d(TAG, "(playVideoLive2Rta) called");
        mRtaArchiveInfoUrlPrefix = mVideoStreamManager.getRTAInfoURLPrefix(streamName);
        ApiClient.getClient(mRtaArchiveInfoUrlPrefix).create(VideoCDNApi.class)
                .getRtaInfo(mEvent.getMediaId(), streamName)
                .enqueue(new Callback<VideoCDNApi.RtaInfo>() {
                    @Override
                    public void onResponse(Call<VideoCDNApi.RtaInfo> call, Response<VideoCDNApi.RtaInfo> response) {
                        if (response.isSuccessful() && response.body() != null &&
                                (response.body().begin != null) &&
                                (response.body().end != null)) {
                            String begin = response.body().getBegin();
                            String end = response.body().getEnd();
                            ExoPlayerAdaptor exoPlayer = mPlayers[activePlayer];
                            if(exoPlayer != null && exoPlayer.currentVideoTimeStamp != 0) {
                                rtaStartPosition = Integer.parseInt(begin);
                                rtaEndPosition = Integer.parseInt(end);
                                rtaDuration = rtaEndPosition - rtaStartPosition;
                                if (rtaDuration > 0) {
                                    WelvanexLog.d(TAG, "(playVideoLive2Rta.callback) offsetFromEnd(" + offsetFromEnd + ") rtaDuration(" + rtaDuration + ") streamName(" + streamName + ")");
                                    playVideo(streamName, EVENT_RTA_ARCHIVE, offsetFromEnd, true, true, videoOrientation);
                                    mEventVideoState = EVENT_RTA_ARCHIVE;
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<VideoCDNApi.RtaInfo> call, Throwable t) {
                        WelvanexLog.e(TAG, "(playVideoLive2Rta.onFailure) Error while requesting RTAArchiveInfo: " + t);
                    }
                });
    }

    /**
     * Seeks within RTA by absolute player time: within 50 s of the window end while the event runs
     * it plays live as RTA-live, otherwise it opens the recording at the target's distance from
     * the window start. Example: window 1,000,000 to 1,500,000 with target 1,470,000 is 30,000
     * from the end, so live; target 1,200,000 is 300,000 from the end and opens at 200,000.
     */
    private void playVideoRta(final String streamName, final boolean forcePause, final int seekPosition, String videoOrientation) {
        WelvanexLog.d(TAG, "(playVideoRta)   (mediaPlayer) rtaInfoUrl(" + mVideoStreamManager.getRTAInfoUrl(streamName) + ")");
        WelvanexLog.d(TAG, "(playVideoRta)   (mediaPlayer) streamName(" + streamName + ")");
        ApiClient.getClient(mVideoStreamManager.getRTAInfoURLPrefix(streamName)).create(VideoCDNApi.class)
                .getRtaInfo(mEvent.getMediaId(), streamName).enqueue(new Callback<VideoCDNApi.RtaInfo>() {
            @Override
            public void onResponse(Call<VideoCDNApi.RtaInfo> call, Response<VideoCDNApi.RtaInfo> response) {
                if (response.isSuccessful() && response.body() != null &&
                        (response.body().begin != null) &&
                        (response.body().end != null)) {
                    String begin = response.body().getBegin();
                    String end = response.body().getEnd();
                    ExoPlayerAdaptor exoPlayer = mPlayers[activePlayer];
                    if(exoPlayer!=null && exoPlayer.currentVideoTimeStamp!=0) {
                        rtaStartPosition = Integer.parseInt(begin);
                        rtaEndPosition = Integer.parseInt(end);
                        rtaDuration = rtaEndPosition - rtaStartPosition;
                        if (rtaDuration > 0) {
                            long offsetFromEnd = rtaEndPosition - seekPosition;
                            // A target past the window end counts as 0 from the end.
                            if (offsetFromEnd < 0) {
                                offsetFromEnd = 0;
                            }
                            if (offsetFromEnd < 50000 && !mEventCompleted) {
                                playVideoRta2Live(streamName, offsetFromEnd, true, videoOrientation);
                                mEventVideoState = EVENT_RTA_LIVE;
                            } else {
                                long offsetFromStart = rtaDuration - offsetFromEnd;
                                String videoURLtoPlay = mVideoStreamManager.getStreamUrl(streamName, VideoStreamManager.STREAM_TYPE_RTA_ARCHIVE);
                                if (videoURLtoPlay == null) {
                                    Toast.makeText(mContext, R.string.streamNotFoundError, Toast.LENGTH_LONG).show();
                                } else {
                                    videoURL = videoURLtoPlay;
                                    WelvanexLog.d(TAG, "(playVideoRta.onResponse) offsetFromStart(" + offsetFromStart + ") playUrl(" + streamName + ")");
                                    playVideo(streamName, EVENT_RTA_ARCHIVE, offsetFromStart, true, forcePause, videoOrientation);
                                    mEventVideoState = EVENT_RTA_ARCHIVE;
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<VideoCDNApi.RtaInfo> call, Throwable t) {
                WelvanexLog.e(TAG, "(playVideoRta.onFailure) Error while requesting RTAArchiveInfo: " + t);
            }
        });

    }

    /**
     * The explicit state argument makes playVideo ask for the live stream before mEventVideoState
     * is updated here.
     */
    private void playVideoRta2Live(String streamName, long liveOffset, boolean forcePause, String videoOrientation) {
        WelvanexLog.d(TAG, "(playVideoRta2Live) (mediaPlayer) offsetFromEnd(" + liveOffset + ") streamName(" + streamName + ")");
        playVideo(streamName, EVENT_RTA_LIVE, liveOffset, true, forcePause, videoOrientation);
        mEventVideoState = EVENT_RTA_LIVE;
    }

    /**
     * Reopens the RTA window relative to the current video time; with no timestamp on the active
     * adaptor nothing happens. Example: video time 1,200,000 and -10 s target 1,190,000.
     */
    private void playVideoRta2Rta(String streamName, boolean forcePause, int adjustSeconds, String videoOrientation) {
        ExoPlayerAdaptor exoPlayer = mPlayers[activePlayer];
        if(exoPlayer != null && exoPlayer.currentVideoTimeStamp != 0) {
            int newSeekPosition = (int) (exoPlayer.getVideoPTime() + adjustSeconds * 1000L);
            playVideoRta(streamName, forcePause, newSeekPosition, videoOrientation);
        }
    }


    /**
     * Builds one stats sample from an error list snapshot, the user name when logged in, the
     * server host with its scheme removed, the network type, bitrate, widget id and player state,
     * then dispatches it and clears the error data. The countdown is reloaded first, so it resets
     * even when no event is set.
     */
    private void sendDiagInfo() {
        mSendDiagInfoCounter = diaginfo_interval;

        Integer [] errorArray = new Integer[mCstatsErrList.size()];
        errorArray = mCstatsErrList.toArray(errorArray);

        String welvanex_user = SessionManager.getInstance().isLoggedIn() ? SessionManager.getInstance().getSession().getUsername() : "";

        if (mEvent != null) {
            String mediaServer = mVideoStreamManager.getMediaServer();
            String mServer = mediaServer != null ? mediaServer.replace("http://", "").replace("https://", "").replace(".vendor.example", "") : "";

            ConnectivityManager cm =
                    (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            String networkType = "UNKNOWN";
            // getActiveNetworkInfo returns null without an active network; the resulting
            // NullPointerException is caught and UNKNOWN kept.
            try {
                networkType = cm.getActiveNetworkInfo().getTypeName();
                if (!networkType.toLowerCase().matches("wifi")) {
                    networkType = "WWAN";
                } else {
                    networkType = "WiFi";
                }
            } catch (NullPointerException ne) {
                // no active network, keep "UNKNOWN"
            }

            long currentAvgMbps = mPlayers[activePlayer].getNetworkBitrate(true);
            // -1 from the adaptor becomes 0, and integer division truncates: 1,800 becomes 1.
            currentAvgMbps = currentAvgMbps == -1 ? 0 : currentAvgMbps;
            long avgMbps = currentAvgMbps / 1000;
            WelvanexLog.d(TAG, "(sendDiagInfo) called, avgMbps: " + avgMbps);
            int currentWidgetId = -1;
            // The widget id is sent only in portrait; landscape sends -1.
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                currentWidgetId = mCurrentWidgetId;
            }
            if (!KMSDKCoreKit.getInstance().getIsCSTATSDisabled()) {
                mCStatsTracker.send(
                        new CStatsSampleBuilder()
                                .setEventId(mEvent.getId())
                                .setChannelId(mEvent.getChannelId() )
                                .setClientId(AndroidUtils.getDeviceId(mContext))
                                .setPlayerTime((float) (mPlayers[activePlayer].getVideoPTime() / 1000.0))
                                .setStreamName(mStreamName )
                                .setErrorCount(mCstatsErrCount)
                                .setErrors(errorArray)
                                .setWelvanexUser(welvanex_user)
                                .setCountryCode(LocationUtils.getCountryCode(getContext()))
                                .setMediaServer(mServer)
                                .setMediaType(mEventVideoState)
                                .setWidgetId(currentWidgetId)
                                .setNetworkType(networkType)
                                .setOrientation(this.getResources().getConfiguration().orientation)
                                .setManufacture(Build.MANUFACTURER)
                                .setModel(Build.MODEL)
                                .setAvgMbps(avgMbps)
                                .setABR(mCurrentAbrIndex)
                                .setPlayerState(mMediaPlayerState)
                                .build());

                mCStatsTracker.dispatch();
                initCstats();
            }
        }
    }

    /**
     * Skipped until the adaptor reports a non-zero epoch, which is multiplied by 1000 before
     * formatting.
     */
    private void sendPlayerStats() {
        if (getVideoEpochTime() != 0) {
            ReportBus.dispatch(new ReportBuilders.StatsReportBuilder()
                    .setSource("player")
                    .setEventId(getEventId())
                    .setMessage("Current playhead position.")
                    .setPlayheadPos(mPlayerOffset)
                    .setPlayheadEpoch(TimeUtil.parseEpochToDateTime(getVideoEpochTime() * 1000))
                    .build(getContext()));
        }
    }

    /**
     * Clamps a target in player milliseconds to the first position, and in archive to 3 s before
     * the last; an idle adaptor is reopened instead, converting the unclamped target with
     * calculateStartLiveStreamPosition when a position is known.
     */
    private void setNewPlayhead(int newPosition) {
        WelvanexLog.d(TAG, "(setNewPlayhead) called, newPosition: " + newPosition);
        long actualSeekPosition = newPosition;
        ExoPlayerAdaptor player = mPlayers[activePlayer];

        if (player != null) {
            PlayerAdaptor.Position exoPlayerPosition = player.getPlayerPosition();
            if (exoPlayerPosition != null) {
                if (newPosition < exoPlayerPosition.getFirst()) {
                    actualSeekPosition = exoPlayerPosition.getFirst();
                } else {
                    if ((mEventVideoState == EVENT_ARCHIVE) && (newPosition > (exoPlayerPosition.getLast() - 3000))) {
                        actualSeekPosition = exoPlayerPosition.getLast() - 3000;
                    }
                }
            }
            if (player.getPlayerState() == Player.STATE_IDLE) {
                long openPosition = actualSeekPosition;
                if (exoPlayerPosition != null) {
                    openPosition = calculateStartLiveStreamPosition(newPosition, exoPlayerPosition.getLast(), videoURL);
                }
                player.open(videoURL, media_encrypt_key, openPosition, mMediaPlayerState, mEventVideoState);
            } else {
                player.seekTo(actualSeekPosition);
            }
        }
    }

    private void showMessageBanner(String text) {
        WelvanexLog.d(TAG, "(showMessageBanner) called");
        ((TextView) findViewById(R.id.videoView_messageBanner)).setText(text);
        View messageBannerLayout = findViewById(R.id.videoView_messageBannerLayout);
        messageBannerLayout.setVisibility(View.VISIBLE);
        messageBannerLayout.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_in));
    }

    private void hideMessageBanner() {
        findViewById(R.id.videoView_messageBannerLayout).setVisibility(View.GONE);
    }

    /**
     * Loads the encryption key, then keeps the current position when a started player has a
     * positive render position on an adaptor that is not idle; otherwise it starts from
     * mResumePosition, or -1 for 0, refreshes location info and forces that position. Non-archive
     * modes go through the RTA pre-check; exceptions are logged and swallowed.
     */
    private void startNewVideo(String selectedStream, String videoOrientation) {
        WelvanexLog.d(TAG, "(startNewVideo) called " + selectedStream);
        if (selectedStream != null) {
            try {
                WelvanexLog.d(TAG, "(startNewVideo) currentCameraView(" + selectedStream + ")");
                media_encrypt_key = mEvent.getMediaEncryptionKey();
                WelvanexLog.d(TAG, "(startNewVideo) mStreamName(" + selectedStream + ") mEventVideoState(" + mEventVideoState + ")");

                long position = mPlayers[activePlayer].getRenderPosition();
                boolean autoStart;
                if (mMediaPlayerState != MEDIA_PLAYER_IDLE && position > 0
                        && mPlayers[activePlayer].getPlayerState() != Player.STATE_IDLE) {
                    autoStart = false;				/* continue with current position */
                } else {
                    position = mResumePosition == 0 ? -1 : mResumePosition;	/* -1 plays from the beginning */
                    getVssLocInfo();
                    autoStart = true;			/* force the position set */
                }

                if (mEventVideoState != EVENT_ARCHIVE) {
                    playVideo_preRTAProcess(selectedStream, position, autoStart, videoOrientation);
                } else {
                    playVideo(selectedStream, position, autoStart, videoOrientation);
                }
            } catch (Exception e) {
                WelvanexLog.e(TAG, e.getMessage());
                e.printStackTrace();
            }
        } else {
            WelvanexLog.d(TAG, "(startNewVideo) missing url");
        }
    }

    /**
     * Plays the bundled clip in a loop over the player area and hides the controls and spinner; it
     * does nothing while a preroll is running. The view is detached from any old parent first,
     * since an Android view can have only one parent.
     */
    private void startPreroll() {
        if ((mNativeVideoView != null) && !isInPreroll()) {
            if (mNativeVideoView.getParent() != null) {
                ((ViewGroup)mNativeVideoView.getParent()).removeView(mNativeVideoView);
            }
            FrameLayout nativePlayerLayout = (FrameLayout) findViewById(R.id.playerView_nativePlayerLayout);

            FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            nativePlayerLayout.addView(mNativeVideoView,layoutParams);

            mPrerollInProgress = true;

            mNativeVideoView.setVideoURI(Uri.parse("android.resource://" + getContext().getPackageName() + "/" + R.raw.event_starting));
            mNativeVideoView.requestFocus();
            mNativeVideoView.start();

            mNativeVideoView.setVisibility(View.VISIBLE);
            mNativeVideoView.startAnimation(AnimationUtils.loadAnimation(mContext,R.anim.fade_in));

            // loop the preroll video
            mNativeVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mNativeVideoView.start();
                }
            });

            hidePlaybackControls();
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Ends a running preroll and removes its view; the controls are shown either way.
     */
    private void stopPreroll(boolean force) {
        if ((mNativeVideoView != null) && isInPreroll()) {
            mPrerollInProgress = false;

            mNativeVideoView.stopPlayback();
            mNativeVideoView.setVisibility(View.GONE);
            mNativeVideoView.clearFocus();
            if (mNativeVideoView.getParent() != null) {
                ((ViewGroup) mNativeVideoView.getParent()).removeView(mNativeVideoView);
            }
        }

        showPlaybackControls();
    }

    private boolean isInPreroll() {
        return mPrerollInProgress;
    }

    /**
     * Chooses how to reopen by mode: RTA archive reopens the window at the current time, RTA-live
     * after the event moves to the recording, a paused RTA-live more than 60 s behind the live end
     * also moves to the recording, and everything else starts anew. Overlay widget visibility then
     * follows the stream.
     */
    private void switchNewStream(String stream, String videoOrientation) {
        WelvanexLog.d(TAG, "(switchNewStream) called");
        if (stream != null) {
            if (mEventVideoState == EVENT_RTA_ARCHIVE) {
                playVideoRta2Rta(stream, false, 0, videoOrientation);
            } else if ((mEventVideoState == EVENT_RTA_LIVE) && mEventCompleted) {
                playVideoLive2Rta(stream, PLAYLIVE, videoOrientation);
            } else if ((mEventVideoState == EVENT_RTA_LIVE) && (mMediaPlayerState == MEDIA_PLAYER_PAUSED)) {
                int renderPTime = (int) mPlayers[activePlayer].getVideoPTime();
                if (rtaStartPosition + mEventDuration * 1000 - renderPTime + ADJUST_IN_MSEC > 60 * 1000) {
                    long rtaSeekPosition = renderPTime - rtaStartPosition - ADJUST_IN_MSEC;
                    playVideoLive2Rta(stream, rtaSeekPosition, videoOrientation);
                } else {
                    startNewVideo(stream, videoOrientation);
                }
            } else {
                startNewVideo(stream, videoOrientation);
            }

            showOverlayWidgets(stream);
        }
    }

    /**
     * A non-OK value adds to the count on each call; entries stop being added once the count
     * reaches CSTATS_ERROR_MAX_COUNT, until initCstats clears them.
     */
    private void updateCstats() {
        if (mCurrentCstatsErr != CSTATS_ERROR_MEDIAPLAYER_OKAY) {
            mCstatsErrCount++;
            if (mCstatsErrCount < CSTATS_ERROR_MAX_COUNT) {
                if (mCstatsErrList != null) {
                    mCstatsErrList.add(mCurrentCstatsErr);
                }
            }
        }
    }

    /**
     * The only state change that tells listeners; direct assignments elsewhere stay silent.
     */
    private void updatePlayerState(int state) {
        mMediaPlayerState = state;

        mHandler.obtainMessage(PLAYER_STATE_UPDATE, state).sendToTarget();
    }

    /**
     * Only the first call while not completed shows the ended banner, sets COMPLETED, reports and
     * marks the toolbar at its end, so repeated end events have no further effect.
     */
    private void videoEnded() {
        if (mMediaPlayerState != MEDIA_PLAYER_COMPLETED) {
            showMessageBanner(mContext.getString(R.string.video_ended));
            updatePlayerState(MEDIA_PLAYER_COMPLETED);
            ReportBus.dispatch(new ReportBuilders.StatusReportBuilder()
                    .setSeverity(0)
                    .setSource("player")
                    .setEventId(getEventId())
                    .setMessage("Player has completed.")
                    .setCode(103)
                    .build(getContext()));
            mPlaybackControl.setAtEnd(true);
        }
    }

    /**
     * Undoes videoEnded: hides the banner, sets PLAYING with a listener message, reports the
     * resume and clears the toolbar's end mark.
     */
    private void videoRestarted() {
        if (mMediaPlayerState == MEDIA_PLAYER_COMPLETED) {
            hideMessageBanner();
            updatePlayerState(MEDIA_PLAYER_PLAYING);
            onPlay();
            mPlaybackControl.setAtEnd(false);
        }
    }

    /**
     * Sets STOPPED without telling listeners, which the tick then reopens, and records a failure
     * for stats; a completed player is left as it is.
     */
    private void reportPlayerFailure() {
        if (mMediaPlayerState != MEDIA_PLAYER_COMPLETED) {
            mMediaPlayerState = MEDIA_PLAYER_STOPPED;
            mCurrentCstatsErr = CSTATS_ERROR_MEDIAPLAYER_FAILED;
        }
    }

    /**
     * Clears any error and turns STOPPED back into PLAYING; other states are kept.
     */
    private void reportPlayerOkay() {
        if( mMediaPlayerState == MEDIA_PLAYER_STOPPED) {
            mMediaPlayerState = MEDIA_PLAYER_PLAYING;
        }
        mCurrentCstatsErr = CSTATS_ERROR_MEDIAPLAYER_OKAY;
    }

    /**
     * A recorded failure is not downgraded to a pause.
     */
    private void reportPlayerPaused() {
        // completed is terminal state.
        if ((mMediaPlayerState != MEDIA_PLAYER_COMPLETED) && (mCurrentCstatsErr != CSTATS_ERROR_MEDIAPLAYER_FAILED)) {
            mCurrentCstatsErr = CSTATS_ERROR_MEDIAPLAYER_PAUSED;
        }
    }

    /**
     * Rebuilds widget views from the event's overlay widgets in list order, so mOverlayWidgetList
     * and mOverlayWidgetViewList line up by index for showOverlayWidgets. The touch surface is
     * shown, forwarding touches to the clickable surface, only when at least one overlay exists.
     */
    private void createOverlayWidgets() {
        if (mOverlayWidgetList != null) {
            mOverlayWidgetList.clear();
        }
        deleteOverlayWidget();
        List<Event.Widget> widgets = mEvent.getWidgets();
        if (widgets != null) {
            for (Event.Widget widget : widgets) {
                if (widget.type.matches("overlay")) {
                    addOverlayWidget(widget);
                }
            }
            if (mOverlayWidgetList != null && !mOverlayWidgetList.isEmpty()) {
                Iterator<Event.Widget> widgetIterator = mOverlayWidgetList.iterator();
                if (mOverlayWidgetViewList == null) {
                    mOverlayWidgetViewList = new ArrayList<>();
                }

                RelativeLayout overLayWidgets = (RelativeLayout) findViewById(R.id.overlay_widgets_container);

                while (widgetIterator.hasNext()) {
                    Event.Widget widget = widgetIterator.next();
                    OverlayWidget overlayWidget = OverlayWidget.newInstance(getContext(),
                            overLayWidgets, mEvent, widget, mServerConfig);
                    overlayWidget.setListener(this);
                    mOverlayWidgetViewList.add(overlayWidget);

                }
                overLayWidgets.setVisibility(View.VISIBLE);
                mTouchSurface = findViewById(R.id.touchSurface);
                mTouchSurface.setVisibility(VISIBLE);
                mTouchSurface.setOnTouchListener(new SurfaceTouchListener());
            }
        }
    }

    /**
     * Forwards every touch on the overlay surface to the clickable surface and returns its result.
     */
    private class SurfaceTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            WelvanexLog.d("WelvanexVideoPlayer","(SurfaceTouchListener.onTouch) "+event.toString());
            return mClickableSurfaceView.onTouchEvent(event);
        }
    }

    private void addOverlayWidget(Event.Widget widget) {
        if (mOverlayWidgetList == null) {
            mOverlayWidgetList = new ArrayList<>();
        }
        if (mOverlayWidgetList != null) {
            mOverlayWidgetList.add(widget);
        }
    }
    /**
     * Blanks each page and removes its view; the widget descriptions are kept.
     */
    private void deleteOverlayWidget() {
        if (mOverlayWidgetViewList != null) {
            for (OverlayWidget overlayWidget: mOverlayWidgetViewList) {
                overlayWidget.loadUrl("about:blank");
                if (overlayWidget.getParent() != null) {
                    ((ViewGroup) overlayWidget.getParent()).removeView(overlayWidget);
                }
            }

            mOverlayWidgetViewList.clear();

        }
    }
    /**
     * Resizes each widget view; the descriptions are not read.
     */
    private void restoreOverlayWidgets() {
        if (mOverlayWidgetViewList != null  && !mOverlayWidgetViewList.isEmpty()) {
            for (OverlayWidget overlayWidget : mOverlayWidgetViewList) {
                overlayWidget.sizeOverlayWidget();
            }
        }
    }
    /**
     * Walks both lists in step and shows a widget only when one of its show-on entries matches the
     * stream name; the walk stops at the shorter list.
     */
    private void showOverlayWidgets(String stream) {
        if (mOverlayWidgetList != null) {
            Iterator<Event.Widget> widgetIterator = mOverlayWidgetList.iterator();
            Iterator<OverlayWidget> overlayIterator = mOverlayWidgetViewList.iterator();
            Event.Widget widget = null;
            OverlayWidget overlayWidget = null;
            while (widgetIterator.hasNext() && overlayIterator.hasNext()) {
                widget = widgetIterator.next();
                overlayWidget = overlayIterator.next();
                if (widget != null && overlayWidget != null) {
                    int widgetVisiblility = View.INVISIBLE;
                    for (String value : widget.addons.getShowonStream()) {
                        if (value.matches(stream)) {
                            widgetVisiblility = View.VISIBLE;
                            break;
                        }
                    }

                    // Visibility is set only when it changes.
                    if (widgetVisiblility != overlayWidget.getVisibility())  {
                        overlayWidget.setVisibility(widgetVisiblility);
                    }
                }
            }
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface EventVideoState {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface MediaPlayerState {}
}
