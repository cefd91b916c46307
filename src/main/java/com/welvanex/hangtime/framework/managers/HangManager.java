/*
 * Keeps the app's one record of the hang the user is in and drives the network exchanges about it:
 * join, leave, switch, status heartbeat, rally time and remote requests. A join cancels the
 * heartbeat and sends a request whose status picks a handler, which either parses the hang into
 * mCurrentHang, sets channel presence and a media player and restarts the heartbeat, or drops that
 * state. While a hang is held, a single-thread scheduler calls fireHangStatusCall at the hang's
 * polling interval, and each reply updates occupancy, remote holder, server-time offset and player
 * sync through checkPlayerSync. Results reach the screens as LocalBroadcastManager intents sent
 * through the static currentcontext, while listener lists carry room, remote-holder and, in the
 * nested VideoViewManager, orientation changes. initialize has to run first, on a thread with a
 * Looper, because building the instance creates a Handler and getInstance returns null before it.
 */
package com.welvanex.hangtime.framework.managers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.crashlytics.android.Crashlytics;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welvanex.hangtime.activity.HangsContainerActivity;
import com.welvanex.hangtime.analytics.HTStatsTracker;
import com.welvanex.hangtime.api.EventApi;
import com.welvanex.hangtime.api.HangsApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.toss.DisplayArea;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.manager.AnalyticsManager;
import com.welvanex.hangtime.manager.PreferencesManager;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.model.PlayerSync;
import com.welvanex.hangtime.model.RemoteHolder;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.model.joinHangParams;
import com.welvanex.hangtime.model.timeShifted;
import com.welvanex.hangtime.model.videoToSwitch;
import com.welvanex.hangtime.player.BaseMediaPlayer;
import com.welvanex.hangtime.player.SyncMediaPlayer;
import com.welvanex.hangtime.player.SyncYouTubeMediaPlayer;
import com.welvanex.hangtime.presence.AppLifecycleTracker;
import com.welvanex.hangtime.presence.ChannelPresence;
import com.welvanex.hangtime.presence.HangPresence;
import com.welvanex.hangtime.presence.UserPresence;
import com.welvanex.hangtime.util.AndroidUtils;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.TimeUtil;
import com.welvanex.hangtime.util.UpgradeUtil;
import com.welvanex.kmsdkcorekit.sdkinternal.data.Event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One instance lives in gInstance once initialize has run. hangState, currentcontext, the
 * heartbeat scheduler and its future, and numOf5xxStatusIgnored are static, so they belong to the
 * class; the hang, channel, video and player fields belong to that one instance.
 */
public class HangManager {

    private static final String TAG = "HangManager";
    /**
     * hang is hanging
     */
    public static final String HANGING = "hanging";
    /**
     * user is on home_screen_not_hanging
     */
    public static final String HOME_SCREEN_NOT_HANGING = "home_screen_not_hanging";
    /**
     * Key of the array in a join reply that handleIntialTossList turns into tosses; a reply
     * without it still replaces the toss queue, with an empty list, and passes null to the
     * jumbotron manager.
     */
    public static final String HANG_FIELD_TOSS_LIST = "toss_list";
    /**
     * Marks String parameters, such as the one of setHangState, that should hold HANGING or
     * HOME_SCREEN_NOT_HANGING; with SOURCE retention and no listed values it checks nothing at run
     * time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface HangState {
    }

    /**
     * Action names for the LocalBroadcastManager intents this class sends through currentcontext;
     * a receiver sees one only if registered on LocalBroadcastManager for that action, and a send
     * with no matching receiver is dropped.
     */
    public static final String BROADCAST_FORCEFINISHHANG = "forceFinishHang";
    public static final String BROADCAST_JOIN_HANGDATAFAILED = "joinHangDataFailed";
    public static final String BROADCAST_JOIN_HANGDATARESPONSE = "joinHangDataResponse";
    public static final String BROADCAST_JOIN_TICKETREQUIRED = "joinTicketRequired";
    public static final String BROADCAST_JOIN_GEOBLOCKED = "broadcast_join_geoblocked";
    public static final String BROADCAST_JOIN_409_APPCANNOTVIEWCHANNEL = "join409AppCannotViewChannel";
    public static final String BROADCAST_JOIN_412_USERCANTCHANGECHANNEL = "join412UserCantChangeChannel";
    public static final String BROADCAST_JOIN_428_USERNOTPHONEVERIFIED = "join428UserNotPhoneVerified";
    public static final String BROADCAST_JOIN_424_FORCEDUPGRADE = "join424ForcedUpgrade";
    public static final String BROADCAST_HANGLISTUPDATED = "broadcast_hanglistupdated";
    public static final String BROADCAST_RETRYINGHANG0INXSECS = "broadcast_retryingHang0InXSecs";
    public static final String BROADCAST_SWITCHCHANNEL_SUCCESS = "switchChannel_Success";
    public static final String BROADCAST_SWITCHHANG_SUCCESS = "switchHang_Success";
    public static final String BROADCAST_CHECKPLAYERSYNC_VIDEOCHANGED = "broadcast_checkplayersync_videochanged";
    public static final String BROADCAST_EVENTOBTAINED = "broadcast_eventObtained";
    public static final String BROADCAST_SWITCH_TO_YOUTUBE_LAYOUT = "broadcast_switch_to_youtube_layout";
    public static final String BROADCAST_VIDEONOTLOADED = "broadcast_videonotloaded";
    public static final String BROADCAST_STATUS_202_VIDEOCHANGED = "statusVideoChanged";
    public static final String BROADCAST_STATUS_BADREQUEST = "statusBadRequest";
    public static final String BROADCAST_STATUS_HANGDELETED = "statusHangDeleted";
    public static final String BROADCAST_STATUS_KICKEDOUTOFHANG = "statusKickedOutOfHang";
    public static final String BROADCAST_STATUS_UPDATEOCCUPANCY = "statusUpdateOccupancy";

    public static final String BROADCAST_HANGSTATUSFAILURE = "broadcast_hangstatusfailure";

    /**
     * The three rally outcomes sent by announceRallyTime: announced on a 200, moderated on a 403,
     * and failure for every other status or a network error.
     */
    public static final String BROADCAST_RALLYTIME_ANNOUNCED = "broadcast_rallytime_announced";
    public static final String BROADCAST_RALLYTIME_FAILURETOANNOUNCE = "broadcast_rallytime_failuretoannounce";
    public static final String BROADCAST_RALLYTIME_FAILUREMODERATED = "broadcast_rallytime_failuremoderated";

    public static final String BROADCAST_HANG_STATUS_PLAYER_SYNC = "hang_status_player_sync";
    public static final String LAST_HANGID_USER_WAS_ON = "last_hangid_user_was_on";        //used for when app is killed then opened up again. if it was connected to hang, it will check to see of this was stored..

    /**
     * Gets the new portrait flag each time VideoViewManager.setVerticalView runs, even when the
     * value did not change.
     */
    public interface VideoViewChangeListener {
        public void onVideoViewChanged(boolean shouldBeVertical);
    }

    /**
     * Lazily created process-wide holder of two separate flags: mVerticalView, whose setter
     * notifies the listeners, and isVideoStreamVertical, a plain value that isVerticalVideo reads
     * and that notifies nobody.
     */
    public static class VideoViewManager {
        private static final String TAG = VideoViewManager.class.getSimpleName();
        private static VideoViewManager sVideoViewManager;

        public static VideoViewManager getInstance() {
            if (sVideoViewManager == null) sVideoViewManager = new VideoViewManager();
            return sVideoViewManager;
        }

        /**
         * Lock held while the listener list is added to, removed from or walked, so registration
         * from another thread does not interleave with a notification in progress.
         */
        private final Object mVideoViewListenerMutex = new Object();
        private List<VideoViewChangeListener> mListeners = new ArrayList<>();
        private boolean mVerticalView = false;

        private VideoViewManager() {
        }

        /**
         * Null is ignored and a listener already present by equals is not added again, so each
         * registered listener is called once per change. The count in the log is read after the
         * lock is released.
         */
        public void addListener(VideoViewChangeListener listener) {
            if (listener != null) {
                synchronized (mVideoViewListenerMutex) {
                    if (mListeners.indexOf(listener) < 0) {
                        mListeners.add(listener);
                    }
                }
            }
            AppLog.d(TAG, String.format("(addListener) - Total listeners: %1$d", mListeners.size()));
        }

        /**
         * Removes one occurrence by equals; removing a listener that was never added changes
         * nothing and only logs.
         */
        public void removeListener(VideoViewChangeListener listener) {
            if (listener != null) {
                synchronized (mVideoViewListenerMutex) {
                    if (!mListeners.remove(listener))
                        AppLog.d(TAG, String.format("(removeListener) - Unexpected state. Listener %1$s not found", listener));
                }
            }
            AppLog.d(TAG, String.format("(removeListener) - Total listeners: %1$d", mListeners.size()));
        }

        public void clearListeners() {
            mListeners.clear();
        }

        /**
         * Set from outside and read by isVerticalVideo, where a true value makes a non-YouTube
         * hang count as vertical before the channel's playerSync is consulted.
         */
        private boolean isVideoStreamVertical;

        public void setIsVideoStreamVertical(boolean isVideoStreamVertical) {
            this.isVideoStreamVertical = isVideoStreamVertical;
        }

        public boolean getIsVideoStreamVertical() {
            return isVideoStreamVertical;
        }

        /**
         * Calls every listener on the caller's thread while holding the lock. A listener must not
         * add or remove listeners from inside its callback: the for-each loop would then see the
         * list change under it and throw ConcurrentModificationException.
         */
        public void onVideoViewChanged(boolean verticalVideo) {
            AppLog.d(TAG, String.format("(onVideoViewChanged) - verticalVideo: %1$b, listener count: %2$d", verticalVideo, mListeners.size()));
            synchronized (mVideoViewListenerMutex) {
                for (VideoViewChangeListener listener : mListeners) {
                    listener.onVideoViewChanged(verticalVideo);
                }
            }
        }

        public boolean isVerticalView() {
            return mVerticalView;
        }

        /**
         * Stores the flag and then notifies unconditionally, so calling it twice with true
         * notifies twice. checkPlayerSync calls it when a sync brings a different
         * contentOrientation.
         */
        public void setVerticalView(boolean verticalView) {
            AppLog.d(TAG, String.format("(setVerticalView) - verticalView: %1$b", verticalView));
            mVerticalView = verticalView;
            onVideoViewChanged(mVerticalView);
        }
    }

    public interface GetHangCallBack {
        void onGetHangDataResponse(Hang hangData);

        void onTicketRequired(int channel_id, String moreInfoUrl);

        void onGetHangDataFailed(String message);
    }

    private static final int MAXHEARTBEAT4xxALLOWEDB4KICKOUTOFHANG = 3;
    private static final int MAXNumOf5xxStatusIgnored = 5;


    /**
     * Shared state flag, HANGING after a 200 or 206 join reply and HOME_SCREEN_NOT_HANGING after
     * clearHang or setHangState. Status, event and player-sync callbacks test it to drop replies
     * that arrive after the user left.
     */
    private static String hangState = HOME_SCREEN_NOT_HANGING;

    private static HangManager gInstance;

    /**
     * Heartbeat period in seconds. startSendingHangStatusHeartbeat overwrites it with the hang's
     * polling_interval when that parses, so the last valid value carries over to later hangs that
     * lack one; 15 applies only until the first such hang.
     */
    private              int  hangStatusHeartbeat_pollinginterval_default = 15;

    private static Handler  handler_callJoinHangZeroAgain          = new Handler();
    /**
     * onNewRoom is called from onRoomChanged with the hang, or null when the room is left;
     * onNewRoomWithId is called from onRoomChangedWithId when the id does not belong to the hang
     * already loaded.
     */
    public interface OnNewRoomListener {
        void onNewRoom(@Nullable Hang hang);

        void onNewRoomWithId(@Nullable String hangId);
    }
    /**
     * Gets mLastRemoteHolder from notifyRemoteHolderChanged, which is null when there is no hang
     * or the hang has no holder.
     */
    public interface OnRemoteChangeListener {
        void onRemoteHolderChanged(@Nullable RemoteHolder remoteHolder);
    }
    /**
     * Restarts the status heartbeat: re-reads the interval, then replaces any scheduled ping task
     * with a fixed-delay one. preJoinHangCall cancels the heartbeat before each join, so the join
     * handlers call this to resume pinging once a reply arrives.
     */
    public void startSendingHangStatusHeartbeat() {

        // setting hangStatusHeartbeat_pollinginterval_default again. keep the current interval if the hang has no valid polling interval
        try {
            // polling_interval is a string; for "10" the period becomes 10 seconds, while null
            // keeps the previous value and a non-numeric string throws inside Integer.valueOf and
            // is swallowed below, also keeping it. getInstance() is this same object, so these
            // reads see mCurrentHang.
            hangStatusHeartbeat_pollinginterval_default = (getInstance().currentHang() != null) && (getInstance().currentHang().polling_interval != null) ? Integer.valueOf(getInstance().currentHang().polling_interval) : hangStatusHeartbeat_pollinginterval_default;
        } catch (Exception e) {
            // keep the current interval
        }

        // A period of zero or less schedules nothing and leaves any running schedule as it is, so
        // a hang that sends "0" gets no new heartbeat.
        if (hangStatusHeartbeat_pollinginterval_default > 0) {
            shouldFireStatusCall = true;
            AppLog.d("pingstothor", "polling interval set as: " + hangStatusHeartbeat_pollinginterval_default);
            // Cancelling before scheduling keeps repeated calls, such as the two made on a 206
            // join, from stacking a second periodic task on the single-thread scheduler.
            cancelHangStatusCall();
            // The first ping comes one full period after this call, and each later one a period
            // after the previous run returns; the run only enqueues an asynchronous request, so
            // slow replies do not delay the next tick.
            hangStatusHeartbeatFuture = hangStatusHeartbeatScheduler.scheduleWithFixedDelay(new hangStatusHeartbeatRunnable(), hangStatusHeartbeat_pollinginterval_default, hangStatusHeartbeat_pollinginterval_default, TimeUnit.SECONDS);
        }
    }

    /**
     * cancel(true) stops future runs and interrupts one in progress. shouldFireStatusCall is left
     * as it is, so a later startSendingHangStatusHeartbeat is all that is needed to resume.
     */
    public void cancelHangStatusCall() {
        if (hangStatusHeartbeatFuture != null && !hangStatusHeartbeatFuture.isCancelled()) {
            AppLog.d("pingstothor", "shutting down hangStatusHeartbeatScheduler. ");
            hangStatusHeartbeatFuture.cancel(true);
        }
    }

    /**
     * Runs on the scheduler thread. It sends one status ping for the current hang and channel and
     * handles the reply; nothing is sent unless a heartbeat has been started and a hang with an id
     * and a non-empty name is held.
     */
    public void fireHangStatusCall() {

        if (!shouldFireStatusCall) return;

        if ( (HangManager.getInstance() != null ) && (!TextUtils.isEmpty(HangManager.getInstance().currentHangId())) && (HangManager.getInstance().currentHang() != null) && (!TextUtils.isEmpty(HangManager.getInstance().currentHang().name)) ) {

            // fire statuscall
            final Hang hangForStatus = mCurrentHang;
            // The field is read again into a local because callbacks on other threads can null
            // mCurrentHang between the guard above and the request below; this check covers that,
            // and the local keeps the id used for this ping fixed.
            if (hangForStatus == null) return;
            HangsApi service = ThorApiClient.getClient().create(HangsApi.class);
            // The channel id comes from mCurrentChannelId, set by setChannel on a join, not from
            // the hang object; it stays null until a join reply with a channel id arrives.
            final Call<HangsApi.sendHangStatusResponseBody> call4hangStatus = service.sendHangStatusHeartbeat(hangForStatus.id, mCurrentChannelId);
            call4hangStatus.enqueue(new Callback<HangsApi.sendHangStatusResponseBody>() {
                @Override
                public void onResponse(Call<HangsApi.sendHangStatusResponseBody> call, Response<HangsApi.sendHangStatusResponseBody> response) {

                    // A reply that lands after setHangState or clearHang moved the state to
                    // HOME_SCREEN_NOT_HANGING is dropped, so it cannot restore occupancy or player
                    // state for a hang already left.
                    if (HangManager.hangState.equals(HOME_SCREEN_NOT_HANGING)) return;

                    // A 200 resets the 4xx count, updates the interval statistics and, when a body
                    // is present, pushes occupancy, remote holder, server time and player sync
                    // into the current hang.
                    if (response.code() == 200) {

                        heartbeat4xxCounter = 0;
                        float currentAverageStatusPingInterval = 0;
                        // Average gap between successful pings, computed with integer division
                        // before the float assignment. The first 200 after a reset only records
                        // the start time and counts 1 with average 0; with replies at 0, 15,000
                        // and 31,001 ms the third computes 31,001 / 2 = 15,500. Setting
                        // numOfStatusPingsSent back to 0 makes the next reply take the else branch
                        // and restart the start time.
                        if (initialStatusPingSentTime != null && numOfStatusPingsSent > 0) {
                            currentAverageStatusPingInterval = (System.currentTimeMillis() - initialStatusPingSentTime) / numOfStatusPingsSent;
                        } else {
                            if (numOfStatusPingsSent == 0) {
                                initialStatusPingSentTime = System.currentTimeMillis();
                            }
                        }
                        numOfStatusPingsSent++;


                        //DEBUG CODE TO SHOW THE STATISTICS OF HANG STATUS PING INTERVALS
                        showhangstatusFireLog(currentAverageStatusPingInterval);

                        // A 200 status reply clears a geoblock raised by an earlier 206 from a
                        // status or join reply.
                        isHangGeoBlocked = false;

                        if (response != null && response.body() != null) {
                            HangsApi.sendHangStatusResponseBody bodyResponse = response.body();
                            String hangOccupancy = bodyResponse.number_active;
                            // number_active arrives as a string; a non-numeric value throws in
                            // Integer.valueOf and is caught, so no occupancy broadcast is sent for
                            // it.
                            if (!TextUtils.isEmpty(hangOccupancy)) {
                                try {
                                    AppLog.d("occupancy", "hang count from hang_status:" + hangOccupancy);

                                    Intent intent = new Intent(BROADCAST_STATUS_UPDATEOCCUPANCY);
                                    intent.putExtra("occupancy", Integer.valueOf(hangOccupancy));
                                    LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            //M. CHECK IF REMOTE HOLDER HAS CHANGED AND UPDATE
                            if (mCurrentHang != null) {
                                // The holder is written into the hang before
                                // checkRemoteHolderChanged compares it with mLastRemoteHolder, so
                                // listeners are told when it differs from the last one announced.
                                mCurrentHang.remoteHolder = bodyResponse.remoteHolder;
                                checkRemoteHolderChanged();

                                // updateLocalServerOffset reads mCurrentHang.currentServerTime, so
                                // the new server time has to be stored first; the offset is then
                                // taken as close to this reply's arrival as the callback allows.
                                mCurrentHang.currentServerTime = bodyResponse.currentServerTime;
                                updateLocalServerOffset();

                                // Applies the server's player sync for the held hang;
                                // checkPlayerSync decides whether it is the same video, a new one,
                                // or a change of player type.
                                checkPlayerSync(bodyResponse.playerSync);
                            }

                        }
                    } else if (response.code() == 202) {
                        if ((HangManager.getInstance() != null) && (HangManager.getInstance().currentHang() != null)) {
                            // A 202 only tells the screens that the video changed; the hang,
                            // channel and player state are left untouched.
                            Intent intent = new Intent(BROADCAST_STATUS_202_VIDEOCHANGED);
                            LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(intent);
                        }
                    } else if (response.code() == 206) {
                        // A 206 marks the hang geoblocked and stops channel presence but keeps the
                        // hang and the heartbeat running, so a later 200 can clear the flag.
                        isHangGeoBlocked = true;
                        ChannelPresence.getInstance().stopStatusTracking();
                        Intent intent = new Intent(BROADCAST_JOIN_GEOBLOCKED);
                        LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(intent);
                    } else if (response.code() == 404) {        //hang deleted
                        // 404 means the hang is gone. The broadcast is sent while currentHang() is
                        // still set, because its guard reads the hang's name; the state is dropped
                        // only afterwards.
                        heartbeat4xxCounter++;

                        if ((HangManager.getInstance() != null) && (HangManager.getInstance().currentHang() != null) && (!TextUtils.isEmpty(HangManager.getInstance().currentHang().name))) {
                            Intent intent = new Intent(BROADCAST_STATUS_HANGDELETED);
                            LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(intent);
                        }
                        // last_hangid_user_was_on is cleared here as well, which clearHang does
                        // not do, so getLastHangIdUserWasOn falls back to the stored preference.
                        mCurrentHang = null;
                        mCurrentChannelId = null;
                        mCurrentChannelId = null;
                        last_hangid_user_was_on = null;
                        checkRemoteHolderChanged();
                        clearHang();

                        callJoinHangZeroAgain();
                    } else if (response.code() == 403) {        //kicked out of hang
                        // 403 means the user was removed from the hang. Unlike the 404 branch it
                        // leaves last_hangid_user_was_on as it is; clearHang drops the hang,
                        // player and presence.
                        heartbeat4xxCounter++;
                        if ((HangManager.getInstance() != null) && (HangManager.getInstance().currentHang() != null) && (!TextUtils.isEmpty(HangManager.getInstance().currentHang().name))) {
                            Intent intent = new Intent(BROADCAST_STATUS_KICKEDOUTOFHANG);
                            LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(intent);
                        }
                        clearHang();

                        callJoinHangZeroAgain();
                    } else if ((response.code() >= 400) && (response.code() < 500)) {
                        // Any other 4xx drops the hang, channel and last hang id but does not call
                        // clearHang, so hangState, the media player and channel presence stay as
                        // they were; later ticks find no hang and send nothing.
                        heartbeat4xxCounter++;

                        if ((HangManager.getInstance() != null) && (HangManager.getInstance().currentHang() != null) && (!TextUtils.isEmpty(HangManager.getInstance().currentHang().name))) {
                            Intent intent = new Intent(BROADCAST_STATUS_BADREQUEST);
                            LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(intent);
                        }
                        mCurrentHang = null;
                        mCurrentChannelId = null;
                        mCurrentChannelId = null;
                        last_hangid_user_was_on = null;
                        checkRemoteHolderChanged();
                        callJoinHangZeroAgain();

                    }
                }

                @Override
                public void onFailure(Call<HangsApi.sendHangStatusResponseBody> call, Throwable t) {
                    // Retrofit calls this for network errors and other request failures, not for
                    // HTTP error statuses, which arrive in onResponse.
                    AppLog.d("pingstothor", "STATUS PING - onFailure");

                    if (HangManager.hangState.equals(HOME_SCREEN_NOT_HANGING)) return;

                    // numOf5xxStatusIgnored is static and is not reset by a successful reply, so
                    // it counts failures across hangs. Starting from 0, the checks at 0 through 5
                    // each increment and return, silencing six failures; the seventh finds 6,
                    // resets to 0 and broadcasts, and the cycle repeats.
                    if (numOf5xxStatusIgnored <= MAXNumOf5xxStatusIgnored) {
                        numOf5xxStatusIgnored++;
                        return;
                    } else {
                        numOf5xxStatusIgnored = 0;
                    }
                    try {
                        // A null currentcontext, as after finishHang, would throw inside
                        // LocalBroadcastManager.getInstance and is caught here.
                        Intent intent = new Intent(BROADCAST_HANGSTATUSFAILURE);
                        LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Debug line for the ping statistics; it is built every time but written only when the hang
     * id, channel id and video content id are all present.
     */
    private void showhangstatusFireLog(float avgIntervalBetweenStatusPings) {
        boolean hasHangId = (currentHang() != null) && (!TextUtils.isEmpty(HangManager.getInstance().currentHang().id));
        boolean hasChannelId = (currentHang() != null) && (currentHang().channel != null) && (!TextUtils.isEmpty(currentHang().channel.id));
        boolean hasVideo = (currentHang() != null) && (currentHang().channel != null) && (currentHang().channel.playerSync != null) && (!TextUtils.isEmpty(currentHang().channel.playerSync.contentId));

        StringBuilder sb = new StringBuilder();
        sb.append("STATUS PING for hang: ");
        if (hasHangId) {
            sb.append(HangManager.getInstance().currentHang().id);
        }
        if (hasChannelId) {
            sb.append(". channel: " + HangManager.getInstance().currentHang().channel.id);
        }
        if (hasVideo) {
            sb.append(". video: " + HangManager.getInstance().currentHang().channel.playerSync.contentId);
        }
        sb.append(". pingNum: " + numOfStatusPingsSent);
        sb.append(".avg interval: " + avgIntervalBetweenStatusPings);

        if (hasHangId && hasChannelId && hasVideo) {
            AppLog.d("pingstothor", sb.toString());
        }
    }

    /**
     * Task run by the heartbeat scheduler; as an inner class it calls fireHangStatusCall on this
     * manager.
     */
    private class hangStatusHeartbeatRunnable implements Runnable {

        @Override
        public void run() {
            fireHangStatusCall();
        }
    }

    /**
     * Shared failure counter for status pings; the status onFailure handler drives its cycle.
     */
    private static int numOf5xxStatusIgnored = 0;

    /**
     * Room listeners, walked in order under mNewRoomListenersMutex by onRoomChanged and
     * onRoomChangedWithId.
     */
    private List<OnNewRoomListener> mOnNewRoomListeners       = new ArrayList<>();
    private final Object            mNewRoomListenersMutex     = new Object();
    /**
     * The parsed hang, set by a 200 or 206 join reply or enterRoom and nulled by clearHang, leave
     * replies and most error paths; isHanging depends on it alone.
     */
    private       Hang              mCurrentHang;
    /**
     * Hang id being joined or held: preJoinHangCall sets it before the reply exists, so it can
     * name a hang that mCurrentHang does not yet hold.
     */
    private       String            mCurrentHangId;
    private       String            mCurrentChannelId;
    /**
     * Target of a join that answered 202, kept with the two switching flags further down and read
     * back by the digital-ticket getters; resetDigitalTicketHangIdChannelIdIsSwitchingChannel puts
     * back "0" and null.
     */
    private       String            hangIdForDigitalTicket;
    private       String            channelIdForDigitalTicket;
    /**
     * Last known video: update time, content id and serverStartTime, from a join reply or
     * updateCurrentVideoFromChannelPresence; -1 and empty strings mean none, as after
     * onRoomChanged(null).
     */
    private       long              mLastVideoUpdateTime       = -1;
    private       String            mLastVideoId               = "";
    private       String            mLastVirtualStartTime      = "";
    /**
     * Counted up by each join error handler except those for 424 and 428, and set back to 0 by a
     * 200, 202 or 206 join reply.
     */
    private       int               join_failures              = 0;
    /**
     * Time of the first successful status reply since numOfStatusPingsSent was last zero; base of
     * the average interval.
     */
    private       Long              initialStatusPingSentTime;
    /**
     * volatile because the scheduler thread reads it in fireHangStatusCall while
     * startSendingHangStatusHeartbeat may set it from another thread; until the first start, ticks
     * send nothing.
     */
    private volatile boolean   shouldFireStatusCall = false;
    private          int       heartbeat4xxCounter           = 0;//counts 4xx's
    private          int       numOfStatusPingsSent          = 0;
    /**
     * Gate for loadEvent: set true by a non-YouTube 200 join, false while a request is out, and
     * true again 200 ms after a successful load or at once after a failed one.
     */
    private boolean   canFireVideoLoadCall        = false;
    /**
     * Handler bound to the Looper of the thread that ran initialize; it delays the re-opening of
     * canFireVideoLoadCall, and sendLeaveHangPingForHangExit removes its pending task.
     */
    private Handler   handler_setCanFireVideoLoadCallToTrue = new Handler();
    /**
     * One player is held at a time; setMediaPlayer destroys the previous one, and clearHang
     * destroys and drops it.
     */
    private BaseMediaPlayer mediaPlayer;
    private boolean mIsLoki = false;    //set when the event is loaded

    /**
     * Number of player syncs skipped in a row while the player is fetching a video;
     * checkPlayerSync lets it reach one at most.
     */
    private int numOfPlayerSyncSkipped = 0;

    private String nextHangIdToGoTo;    //updated when one of the enterHang...() methods is called
    /**
     * Hang id and remote holder last announced by notifyRemoteHolderChanged;
     * checkRemoteHolderChanged compares the current hang against them to decide whether to
     * announce again.
     */
    private String mLastHangId;
    private RemoteHolder mLastRemoteHolder;
    /**
     * A video change kept for later, tagged with its channel id; handle200Response_joinHang clears
     * it on each successful join.
     */
    private videoToSwitch pendingVideoToSwitch;
    /**
     * Set by callers through setisHCARunning; the enter methods switch hang in place when it is
     * true and start HangsContainerActivity when it is false.
     */
    private boolean isHCARunning = false;
    /**
     * Set by a 206 from join or status, cleared by a 200 status reply and by clearHang.
     */
    private boolean isHangGeoBlocked = false;

    private int currentHangCategoryIDonHangMenu = 1;

    private static final int TAB_PUBLIC_HANG = 0;
    private static final int TAB_PRIVATE_HANG = 1;

    /**
     * When the user last left, set by setHangState with wall-clock millis and nulled when the next
     * join starts.
     */
    private Long timeOfHangExit;

    private String fvcVideoId;
    private String last_hangid_user_was_on;
    /**
     * Offset between elapsedRealtime and the server clock, see updateLocalServerOffset; it holds
     * Long.MIN_VALUE until the first join or status reply sets it.
     */
    private long mLocalServerOffset = Long.MIN_VALUE;
    /**
     * True while the event request from loadEvent is outstanding; volatile since loadEvent sets it
     * and its network callbacks clear it.
     */
    private volatile boolean callingNetworkForVideo;

    /**
     * Per-channel time-shift flag; getIsTimeShifted and checkPlayerSync use it only when its
     * channel id equals the current hang's channel id.
     */
    private timeShifted isTimeShifted;

    /**
     * Source id last reported by updateCurrentVideoFromSyncMediaPlayer, compared by
     * isSameSourceIdAsPlayingInSyncMediaPlayer.
     */
    private String videoSourceIdPlayingInSyncMediaPlayer;

    // ================================================================================
    // Lifecycle
    // ================================================================================

    private HangManager() {
    }

    private static boolean isInitialized() {
        return gInstance != null;
    }

    /**
     * Creates the instance, stores the first context and starts the single scheduler thread that
     * runs heartbeats; later calls change nothing, so a different context has to come through
     * setCurrentContext or an enter method. It must run on a thread with a Looper, because
     * constructing the instance creates a Handler.
     */
    public static void initialize(Context context) {
        if (!isInitialized()) {
            gInstance = new HangManager();
            currentcontext = context;

            hangStatusHeartbeatScheduler = Executors.newSingleThreadScheduledExecutor();

        }
    }

    /**
     * Returns null until initialize has run; many methods here call it on themselves and would
     * throw before that.
     */
    public static HangManager getInstance() {
        return gInstance;
    }

    /**
     * Sets the room and tells its listeners first, then moves the stats tracker to the new hang;
     * null leaves the room and marks the stats as having no hang.
     */
    public void enterRoom(@Nullable Hang hang) {
        onRoomChanged(hang);
        updateHangHTStats(hang);
    }

    /**
     * A null id is ignored rather than treated as leaving; leaveRoom does that.
     */
    public void enterRoomWithId(@Nullable String hangId) {
        if (hangId != null) {
            onRoomChangedWithId(hangId);
        }
    }

    /**
     * Does nothing when no hang is held, so room listeners are not told twice about leaving.
     */
    public void leaveRoom() {
        if (isHanging()) {
            enterRoom(null);
        }
    }

    /**
     * currentHangId() is non-null only when mCurrentHang is, so this is true exactly when
     * mCurrentHang is set; an id stored by preJoinHangCall during a pending join does not count.
     */
    public boolean isHanging() {
        return HangManager.getInstance().currentHangId() != null || HangManager.getInstance().currentHang() != null;
    }

    /**
     * True only when a signed-in user with an id matches the owner id of the held hang; any
     * missing piece gives false.
     */
    public boolean isCurrentOwner() {
        User currentUser = AccountManager.getInstance().getCurrentUser();
        if (isHanging() && currentUser != null && !TextUtils.isEmpty(currentUser.id) && mCurrentHang != null && mCurrentHang.owner != null && mCurrentHang.owner.id != null && mCurrentHang.owner.id.equals(currentUser.getId()))
            return true;
        else
            return false;
    }


    private Event eventToPlay;

    public void setEvent(Event event) {
        this.eventToPlay = event;
    }

    public Event getEvent() {
        return eventToPlay;
    }


    /**
     * False when no hang is held, whatever id is passed, because an empty held id never matches.
     */
    public boolean isCurrentHang(String hangId) {

        String currentHangId = HangManager.getInstance().currentHangId();
        if (!TextUtils.isEmpty(currentHangId) && currentHangId.equals(hangId)) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Compares channel ids derived by Hang.getChannelIdFromHangId; false whenever the id derived
     * for the held hang is empty.
     */
    public boolean isSameChannel(String hangId) {

        String potentialHangChannelId = Hang.getChannelIdFromHangId(hangId);
        String currentHangChannelId   = Hang.getChannelIdFromHangId(HangManager.getInstance().currentHangId());

        if (!TextUtils.isEmpty(currentHangChannelId) && currentHangChannelId.equals(potentialHangChannelId)) {
            return true;
        } else {
            return false;
        }

    }

    public Hang currentHang() {
        return mCurrentHang;
    }

    /**
     * Maps an empty id on the held hang to null, so callers can test for null alone.
     */
    public String currentHangId() {
        return mCurrentHang != null && !TextUtils.isEmpty(mCurrentHang.id) ? mCurrentHang.id : null;
    }

    // ================================================================================
    // Public methods
    // ================================================================================

    public void addOnNewRoomListener(OnNewRoomListener listener) {
        // The same listener can be added twice and is then called twice; removal takes out one
        // copy.
        synchronized (mNewRoomListenersMutex) {
            mOnNewRoomListeners.add(listener);
        }
    }

    public void removeOnNewRoomListener(OnNewRoomListener listener) {
        synchronized (mNewRoomListenersMutex) {
            mOnNewRoomListeners.remove(listener);
        }
    }

    /**
     * Registered listeners get mLastRemoteHolder each time notifyRemoteHolderChanged runs.
     */
    public void addOnRemoteChangeLister(OnRemoteChangeListener listener) {
        synchronized (mNewRoomListenersMutex) {
            mOnRemoteChangeListeners.add(listener);
        }
    }

    public boolean getisHCARunning() {
        return isHCARunning;
    }

    public void setisHCARunning(boolean isHCARunningBoolean) {
        isHCARunning = isHCARunningBoolean;
    }

    public void removeOnRemoteChangeLister(OnRemoteChangeListener listener) {
        synchronized (mNewRoomListenersMutex) {
            mOnRemoteChangeListeners.remove(listener);
        }
    }

    /**
     * Sends a full join, not a read-only lookup: the reply goes through handleJoinHangResponses
     * with both switching flags false, so a 200 replaces the held hang, broadcasts
     * BROADCAST_JOIN_HANGDATARESPONSE and restarts the heartbeat.
     */
    public void getHangInfo(@Nullable String hangId) {
        if (hangId != null) {
            sendJoinHangPingForHangEntry(hangId, false, false, null);
        } else {
            AppLog.e(TAG, "(getHangInfo) Lack of HangId to retrieve Hang info");
        }
    }

    /**
     * Same as getHangInfo but with a channel; both ids must be non-empty, and an empty one only
     * logs.
     */
    public void getHangAndChannelInfo(String hangId, String channelId) {
        if (!TextUtils.isEmpty(hangId) && !TextUtils.isEmpty(channelId)) {
            sendJoinHangPingForChannelSwitch(hangId, channelId, false, false, null);
        } else {
            AppLog.e(TAG, "(getHangInfo) Lack of HangId to retrieve Hang info");
        }
    }

    /**
     * The player being replaced is destroyed before the new one is stored, so this manager holds
     * at most one live player.
     */
    public void setMediaPlayer(BaseMediaPlayer mp) {
        //M. destroy the previous media player before replacing it
        if (mediaPlayer != null) {
            mediaPlayer.destroy();
        }

        mediaPlayer = mp;
    }

    public BaseMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * Set from the last successfully loaded event and not reset when leaving, so it can describe a
     * previous hang until the next load.
     */
    public boolean getisEventLoki() {
        return mIsLoki;
    }

    /**
     * setHangState stores System.currentTimeMillis here on leaving; preJoinHangCall resets it to
     * null.
     */
    public void setTimeOfHangExit(Long timeOfHangExit) {
        this.timeOfHangExit = timeOfHangExit;
    }

    public Long getTimeOfHangExit() {
        return timeOfHangExit;
    }


    /**
     * When the fallback is used and nothing was stored, or the read throws, the result is null.
     * The preference is written by storeHangIdInPreferences on a 200 or 206 join and removed by
     * setHangState while in the foreground.
     */
    public String getLastHangIdUserWasOn() {
        // prefer the in-memory id unless it is empty or '0'
        if ( (!TextUtils.isEmpty(last_hangid_user_was_on))  && (!last_hangid_user_was_on.equals("0"))) {
            return last_hangid_user_was_on;
        } else {
            String hangId = null;
            try {
                hangId = PreferencesManager.getPreferences(PreferencesManager.Preferences.DEFAULT).getString(LAST_HANGID_USER_WAS_ON, null);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return hangId;
        }
    }




    /*
    ================================================================================
        to take user to hang from something other than HCA
    ================================================================================
    */

    public Context getCurrentContext() {
        return currentcontext;
    }

    /**
     * Static, so every instance method and callback broadcasts through the context most recently
     * passed to initialize, setCurrentContext or an enter method; finishHang sets it to null.
     */
    private static Context currentcontext;//instance of the context (activity) that the user started 'Enter Hang' from

    /**
     * Opens the given hang from elsewhere in the app. When isHCARunning is true it goes through
     * switchHang, which may send a leave ping first; otherwise it starts HangsContainerActivity
     * and sends the join straight away. A null context or empty id does nothing.
     */
    public synchronized void enterHang(Context currentcontext, String hangIdToGoTo) {
        if (currentcontext == null) return;
        if ( TextUtils.isEmpty(hangIdToGoTo)  ) return;

        AppLog.d("pathtohca", "enterHang(context, hangId)");

        //M. SETTING THE CURRENT CONTEXT TO THE PASSED IN CONTEXT
        HangManager.getInstance().setCurrentContext(currentcontext);

        //M. SAVE THIS HANG ID FOR WHEN HCA LAUNCHES
        this.nextHangIdToGoTo = hangIdToGoTo;

        if (isHCARunning) {
            this.switchHang(hangIdToGoTo);
        } else {
            // this.currentcontext is the static field, not the parameter; it equals the parameter
            // only because setCurrentContext stored it above.
            AppLog.d("touchedactivity", "starting hangsContaineractivity instance from: " + this.currentcontext.toString());
            Crashlytics.log("starting hangsContaineractivity instance from: " + this.currentcontext.toString());
            this.currentcontext.startActivity(HangsContainerActivity.newIntent(this.currentcontext, hangIdToGoTo));
            // No leave ping is sent on this path even if a hang is still held; both switching
            // flags are false, so BROADCAST_JOIN_HANGDATARESPONSE reports the result.
            sendJoinHangPingForHangEntry(hangIdToGoTo, false, false, null);
        }
    }

    /**
     * Like enterHang, but both paths end in switchChannelAndHang, so the join carries the channel
     * and both switching flags are true.
     */
    public synchronized void enterHangAndChannel(Context currentcontext, String hangIdToGoTo, String channelIdToGoTo) {
        if (currentcontext == null) return;
        if (TextUtils.isEmpty(hangIdToGoTo) || TextUtils.isEmpty(channelIdToGoTo)) return;

        AppLog.d("pathtohca", "enterHangAndChannel(context, hangId, channelId)");

        //M. SETTING THE CURRENT CONTEXT TO THE PASSED IN CONTEXT
        HangManager.getInstance().setCurrentContext(currentcontext);

        //M. SAVE THIS HANG ID FOR WHEN HCA LAUNCHES
        this.nextHangIdToGoTo = hangIdToGoTo;

        if (isHCARunning) {
            switchChannelAndHang(channelIdToGoTo, hangIdToGoTo);
        } else {
            AppLog.d("touchedactivity", "starting hangsContaineractivity instance from: " + this.currentcontext.toString());
            Crashlytics.log("starting hangsContaineractivity instance from: " + this.currentcontext.toString());
            this.currentcontext.startActivity(HangsContainerActivity.newIntent(this.currentcontext, hangIdToGoTo, channelIdToGoTo));

            switchChannelAndHang(channelIdToGoTo, hangIdToGoTo);
        }
    }

    /**
     * There is no empty-id check: an empty hang id makes switchHang send nothing, yet when
     * isHCARunning is false HangsContainerActivity is still started.
     */
    public synchronized void enterHangWithFutureAction(Context currentcontext,  String hangIdToGoTo, String futureAction) {
        if (currentcontext == null)
            return;

        AppLog.d("pathtohca", "enterHangWithFutureAction(context, hangId, futureAction)");

        //M. SETTING THE CURRENT CONTEXT TO THE PASSED IN CONTEXT
        HangManager.getInstance().setCurrentContext(currentcontext);

        //M. SAVE THIS HANG ID FOR WHEN HCA LAUNCHES
        this.nextHangIdToGoTo = hangIdToGoTo;

        if (futureAction != null && !(TextUtils.isEmpty(futureAction)))
            AppLog.d("hcaflow", "in enterhangwith futureaction - futureaction" + futureAction);

        if (isHCARunning) {
            // When isHCARunning is true this broadcast goes out before the switch request, so
            // receivers see it before any join reply.
            Intent closeNotificationPanel = new Intent("broadcast_fromsysnotification_opennotificationpanel");
            LocalBroadcastManager.getInstance(this.currentcontext).sendBroadcast(closeNotificationPanel);

            this.switchHang(hangIdToGoTo);
        } else {
            AppLog.d("touchedactivity", "starting hangsContaineractivity instance from: " + this.currentcontext.toString());
            Crashlytics.log("starting hangsContaineractivity instance from: " + this.currentcontext.toString());
            this.currentcontext.startActivity(HangsContainerActivity.newIntentWithFutureAction(this.currentcontext, hangIdToGoTo, futureAction));
            // Unlike enterHang, this path uses switchHang, so a different hang still held is left
            // with a leave ping before the join.
            switchHang(hangIdToGoTo);
        }
    }

    /**
     * When isHCARunning is true the future action rides on the switch; otherwise only a join
     * carrying the action is sent, and the 200 or 206 reply broadcasts the action as an intent.
     */
    public synchronized void enterHangWithFVCFutureAction(Context currentcontext,  String hangIdToGoTo, String futureAction) {
        if (currentcontext == null)
            return;

        AppLog.d("pathtohca", "enterHangWithFVCFutureAction(context, hangId, futureAction)");

        //M. SETTING THE CURRENT CONTEXT TO THE PASSED IN CONTEXT
        HangManager.getInstance().setCurrentContext(currentcontext);

        //M. SAVE THIS HANG ID FOR WHEN HCA LAUNCHES
        this.nextHangIdToGoTo = hangIdToGoTo;

        if (futureAction != null && !(TextUtils.isEmpty(futureAction)))
            AppLog.d("hcaflow", "in enterhangwith futureaction - futureaction" + futureAction);

        if (isHCARunning) {
            this.switchHangWithFutureAction(hangIdToGoTo, futureAction);
        } else {
            AppLog.d("touchedactivity", "starting hangsContaineractivity instance from: " + this.currentcontext.toString());
            Crashlytics.log("starting hangsContaineractivity instance from: " + this.currentcontext.toString());
            sendJoinHangPingForHangEntry(hangIdToGoTo, false, false, futureAction);
        }
    }

    /**
     * Tells a running hang activity to close, then drops the hang, the context and the pending
     * hang id; no leave ping is sent here. Afterwards, paths that broadcast need a context again
     * from setCurrentContext or an enter method, since LocalBroadcastManager.getInstance cannot
     * take null.
     */
    public synchronized void finishHang() {

        if (this.isHanging()) {
            Intent forceActivityFinish = new Intent(BROADCAST_FORCEFINISHHANG);
            LocalBroadcastManager.getInstance(this.currentcontext).sendBroadcast(forceActivityFinish);
        }

        clearHang();

        currentcontext = null;
        this.nextHangIdToGoTo = null;

        checkRemoteHolderChanged();
    }

    /**
     * Writes the static field through the instance, so the change is shared by all code in the
     * class.
     */
    public void setCurrentContext(Context currentcontext) {
        this.currentcontext = currentcontext;
    }

    public String getNextHangIdToGoTo() {
        return nextHangIdToGoTo;
    }

    /*
     =============================================================================================================================================
     =============================================================================================================================================
     JOINING A HANG
     =============================================================================================================================================
     =============================================================================================================================================
     */

    public synchronized void sendJoinHangPingForHangEntry(final String hangId, final boolean isSwitchingHang, final boolean isSwitchingChannel, final String futureAction) {
        // Joins by hang id alone. An empty id sends nothing; otherwise the heartbeat is stopped
        // and mCurrentHangId set before the request, and the reply is sorted by status code in
        // handleJoinHangResponses. The channel is logged as the string "null" since none is sent.
        if (TextUtils.isEmpty(hangId)) {
            return;
        }
        logTheJoinCall(hangId, "null", isSwitchingHang, isSwitchingChannel);
        preJoinHangCall(hangId);
        // The OS version and device type fall back to empty strings when the account has none.
        HangsApi.RequestjoinHang params = new HangsApi.RequestjoinHang(hangId, getOsVersion(), getDeviceType());
        ThorApiClient.getClient().create(HangsApi.class).joinHang(params).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                handleJoinHangResponses(call, response, hangId, null, isSwitchingHang, isSwitchingChannel, futureAction);
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable throwable) {
                handleJoinHangFailures(call, throwable);
            }
        });
    }

    /**
     * Joins a hang with an explicit channel, used for channel switches and the enter-with-channel
     * paths. The channel id is passed on to the 202 handler so a ticket-gated join remembers which
     * channel was asked for.
     */
    public synchronized void sendJoinHangPingForChannelSwitch(final String hangId, final String channelId, final boolean isSwitchingHang, final boolean isSwitchingChannel, final String futureAction) {
        if (TextUtils.isEmpty(hangId)) {
            return;
        }
        logTheJoinCall(hangId, channelId, isSwitchingHang, isSwitchingChannel);
        preJoinHangCall(hangId);
        HangsApi.RequestjoinHangForSwitchChannel params = new HangsApi.RequestjoinHangForSwitchChannel(hangId, channelId, getOsVersion(), getDeviceType());
        ThorApiClient.getClient().create(HangsApi.class).joinHangForSwitchChannel(params).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                handleJoinHangResponses(call, response, hangId, channelId, isSwitchingHang, isSwitchingChannel, futureAction);
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable throwable) {
                handleJoinHangFailures(call, throwable);
            }
        });
    }

    /**
     * Routes each status to its handler. The explicit codes are tested before
     * UpgradeUtil.requiresUpdate, so none of them can be taken for a forced upgrade. A 200 with no
     * body goes on through the later checks.
     */
    private void handleJoinHangResponses(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response, String hangId, String channelId, boolean isSwitchingHang, boolean isSwitchingChannel, String futureAction) {

        if ((response.code() == 200) && (response.body() != null)) {

            handle200Response_joinHang(hangId, response, isSwitchingHang, isSwitchingChannel, futureAction);

        } else if (response.code() == 202) {

            handle202Response_joinHang_ticketRequired(hangId, channelId, isSwitchingHang, isSwitchingChannel, response);

        } else if (response.code() == 206) {

            handle206Response_joinHang_geoblocked(hangId, response, isSwitchingHang, isSwitchingChannel, futureAction);

        } else if (response.code() == 401) {

            handle401Response_joinHang_noAuthentication();

        } else if (response.code() == 403) {

            handle403Response_joinHang_inviteSentAccessRevoked();

        } else if (response.code() == 409) {

            handle409Response_joinHang_AppCannotViewChannel();

        } else if (response.code() == 412) {

            handle412Response_joinHang_UserCantChangeChannel();

        } else if (response.code() == 428) {

            handle428Response_joinHang_UserNotPhoneVerified();

        } else if (UpgradeUtil.requiresUpdate(response.code())) {

            handle424Response_joinHang_ForcedUpgrade();

        } else {

            handleOtherResponse_joinHang();

        }
    }

    /**
     * Each transport failure of a join ends in handleFailure_joinHang.
     */
    private void handleJoinHangFailures(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
        handleFailure_joinHang(t);
    }

    /**
     * Tells the server the user leaves the held hang, then, whatever the reply, forgets it and
     * optionally joins another. Before sending, the heartbeat, the pending loadEvent re-opening
     * and channel presence are stopped, so no ping or video load for the old hang goes out
     * meanwhile.
     */
    public void sendLeaveHangPingForHangExit(final joinHangParams hangToJoinAfterLeavePingSent) {

        // not hanging. nothing to leave
        if (! ((mCurrentHang != null) && (!TextUtils.isEmpty(mCurrentHang.id))) ) {
            // With no held hang nothing is sent and a queued join is dropped; the switch methods
            // only come here after isLeavePingNeededBeforeSwitchHang found a held hang, and
            // setHangState passes no join.
            AppLog.e(TAG, "(getHangInfo) Lack of HangId to retrieve Hang info");
            return;
        }

        //added osver if exists
        String osver = ( TextUtils.isEmpty(AccountManager.getInstance().getOs_version()) ) ? "" : AccountManager.getInstance().getOs_version();

        //added devicetype if exists
        String devicetype = ( TextUtils.isEmpty(AccountManager.getInstance().getDevice_type()) ) ? "" : AccountManager.getInstance().getDevice_type();

        //m. cancel any queued status ping before leaving
        if ( (hangStatusHeartbeatFuture != null) && (!hangStatusHeartbeatFuture.isCancelled()) ) {
            AppLog.d("pingstothor", "cancelling hangStatusHeartBeatFuture");
            // The ping count is reset together with the cancel, so the next hang's statistics
            // start fresh.
            numOfStatusPingsSent = 0;
            hangStatusHeartbeatFuture.cancel(true);
        }

        if ( handler_setCanFireVideoLoadCallToTrue != null ) {
            handler_setCanFireVideoLoadCallToTrue.removeCallbacks(setCanFireVideoLoadCallToTrue);
        }

        //M. stop presence tracking
        ChannelPresence.getInstance().stopStatusTracking();

        // The request uses the id of the hang held now; the callbacks read mCurrentHang again
        // later and may see another value.
        HangsApi.RequestLeaveHang params = new HangsApi.RequestLeaveHang(mCurrentHang.id, osver, devicetype);
        ThorApiClient.getClient().create(HangsApi.class).leaveHang(params).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    // Any HTTP reply, error statuses included, counts as having left.
                    if ((mCurrentHang != null) && (!TextUtils.isEmpty(mCurrentHang.id))) {
                        AppLog.d("pingstothor", "LEAVE PING: " + mCurrentHang.id);
                    } else {
                        AppLog.d("pingstothor", "LEAVE PING: hangid:null");
                    }

                    // Unlike the failure path, clearHang is not called here, so hangState and the
                    // media player stay as they were when the queued join starts.
                    mCurrentHang        = null;
                    mCurrentChannelId   = null;
                    mCurrentHangId      = null;
                    checkRemoteHolderChanged();

                    // Presence and stats are updated before the queued join request is sent.
                    sendUserAndHangState();

                    if (hangToJoinAfterLeavePingSent != null) {
                        processHangToJoinAfterLeavePingSent(hangToJoinAfterLeavePingSent);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    // A failed leave still clears the hang fully and goes on to the queued join,
                    // so the switch does not stall on the leave.
                    AppLog.e(TAG, "(onResponse) could not send leaveHang ping! Reason: " + t);
                    clearHang();
                    sendUserAndHangState();
                    if (hangToJoinAfterLeavePingSent != null) {
                        processHangToJoinAfterLeavePingSent(hangToJoinAfterLeavePingSent);
                    }
                }
            });
    }

    //M. processes the join hang that user wants to go to after leave ping is sent
    private void processHangToJoinAfterLeavePingSent(joinHangParams hangToJoinParams) {
        // Maps the type string set by the switch methods to a request: channel and
        // channel-and-hang switches go through sendJoinHangPingForChannelSwitch, plain and
        // future-action hang switches through sendJoinHangPingForHangEntry, and an unknown string
        // sends nothing. The flags and action in the params are passed on unchanged.
        int typeOfJoinHang = -1;    //do nothing
        String theTypeofJoin = hangToJoinParams.joinHangType;
        // A switch on a String throws NullPointerException for a null type; each joinHangParams
        // built in this class sets one.
        switch (theTypeofJoin) {
            case "switchchannelandhang":
                typeOfJoinHang = 0;
                break;
            case "switchchannel":
                typeOfJoinHang = 1;
                break;
            case "switchhang":
                typeOfJoinHang = 2;
                break;
            case "switchhangwithfutureaction":
                typeOfJoinHang = 3;
                break;
        }

        if ((typeOfJoinHang == 0) || (typeOfJoinHang == 1)) {
            sendJoinHangPingForChannelSwitch(hangToJoinParams.hangId, hangToJoinParams.channelId, hangToJoinParams.isSwitchingHang, hangToJoinParams.isSwitchingChannel, hangToJoinParams.futureAction);
        } else if ((typeOfJoinHang == 2) || (typeOfJoinHang == 3)) {
            sendJoinHangPingForHangEntry(hangToJoinParams.hangId, hangToJoinParams.isSwitchingHang, hangToJoinParams.isSwitchingChannel, hangToJoinParams.futureAction);
        }

    }

    /**
     * Posts a rally time for the held hang and reports the outcome with one of the three rally
     * broadcasts. The hang id must parse as an int: "12" becomes 12, while a non-numeric id only
     * logs and sends nothing, with no broadcast. Without a held hang it only logs.
     */
    public void announceRallyTime(String rallyTime) {
        if (mCurrentHang != null && !TextUtils.isEmpty(mCurrentHang.id)) {

            int hangId = 0;

            try {
                hangId = Integer.parseInt(mCurrentHang.id);
            } catch (Exception e) {
                e.printStackTrace();
                AppLog.e(TAG, "hang id cannot be converted to int to announce rally time");
                return;
            }

            HangsApi.RequestAnnounceRallyTime params = new HangsApi.RequestAnnounceRallyTime(hangId, rallyTime);
            ThorApiClient.getClient().create(HangsApi.class).announceRallyTime(params).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {

                    if ((mCurrentHang != null) && (!TextUtils.isEmpty(mCurrentHang.id))) {
                        AppLog.d("pingstothor", "announce rally time: " + mCurrentHang.id);
                    } else {
                        AppLog.d("pingstothor", "announce rally time: hangid:null");
                    }

                    // A 200 is announced; 400, 404 and any status not named here become a failure
                    // to announce, and 403 is reported as moderated.
                    if (response.code() == 200) {
                        Intent intent = new Intent(BROADCAST_RALLYTIME_ANNOUNCED);
                        LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(intent);
                    } else if ((response.code() == 400) || (response.code() == 404)) {
                        Intent intent = new Intent(BROADCAST_RALLYTIME_FAILURETOANNOUNCE);
                        LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(intent);
                    } else if (response.code() == 403) {
                        Intent intent = new Intent(BROADCAST_RALLYTIME_FAILUREMODERATED);
                        LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(intent);
                    } else {
                        Intent intent = new Intent(BROADCAST_RALLYTIME_FAILURETOANNOUNCE);
                        LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(intent);
                        try {
                            AppLog.e(TAG, "rallytime response. Return code: " + response.code() + ", Message: " + response.message());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    AppLog.e(TAG, "(onResponse) could not announce rally time! Reason: " + t);
                    Intent intent = new Intent(BROADCAST_RALLYTIME_FAILURETOANNOUNCE);
                    LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(intent);
                }
            });
        } else {
            AppLog.e(TAG, "Lack of HangId to announce rally time");
        }
    }

    /**
     * Puts the ticket target back to its empty form: hang "0", which getHangIdForDigitalTicket
     * also returns for an empty id, no channel, and both switching flags false.
     */
    public void resetDigitalTicketHangIdChannelIdIsSwitchingChannel() {
        this.hangIdForDigitalTicket = "0";
        this.channelIdForDigitalTicket = null;
        this.isSwitchingHangForDigitalTicket = false;
        this.isSwitchingChannelForDigitalTicket = false;
    }

    /**
     * True only when a pending switch exists, still has a video, and was recorded for the channel
     * of the held hang; a switch saved on another channel is ignored after a channel change.
     */
    public boolean isThereAPendingVideoToSwitch()   {
        AppLog.d("videoswitch", "in isThereAPendingVideoToSwitch()");
        if ( (pendingVideoToSwitch != null) && (pendingVideoToSwitch.isThereAVideoToSwitch()) && (this.currentHang() != null) && (currentHang().channel != null) && (!TextUtils.isEmpty(currentHang().channel.id)) &&  (!TextUtils.isEmpty(pendingVideoToSwitch.getChannelid())) && (currentHang().channel.id.equals(pendingVideoToSwitch.getChannelid()))  ) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Unlike isThereAPendingVideoToSwitch this does not check the channel, so callers that need
     * the channel rule check it first.
     */
    @Nullable
    public videoToSwitch getPendingVideoToSwitch() {
        AppLog.d("videoswitch", "in getPendingVideoToSwitch()");
        videoToSwitch vts = null;
        if ( (pendingVideoToSwitch != null) && (pendingVideoToSwitch.isThereAVideoToSwitch()) ) {
            vts = pendingVideoToSwitch;
        }

        return vts;
    }

    /**
     * Replaces any earlier pending switch; only the last one is kept.
     */
    public void setPendingVideoToSwitch(PlayerSync playerSync, long lastVideoUpdateTime, String channelId) {
        AppLog.d("videoswitch", "in setPendingVideoToSwitch()");
        pendingVideoToSwitch = new videoToSwitch(playerSync, lastVideoUpdateTime, channelId);
    }

    public void clearPendingVideoToSwitch() {
        AppLog.d("videoswitch", "clearPendingVideoToSwitch()");
        if (pendingVideoToSwitch == null) return;

        pendingVideoToSwitch = null;
    }


    /**
     * Falls back to "0" for an empty id, matching the reset value.
     */
    public String getHangIdForDigitalTicket() {
        return (!TextUtils.isEmpty(hangIdForDigitalTicket)) ? hangIdForDigitalTicket : "0";
    }
    public String getChannelIdForDigitalTicket() {
        return (!TextUtils.isEmpty(channelIdForDigitalTicket)) ? channelIdForDigitalTicket : null;
    }
    public boolean getIsSwitchingChannelForDigitalTicket() {
        return isSwitchingChannelForDigitalTicket;
    }
    public boolean getIsSwitchingHangForDigitalTicket() {
        return isSwitchingHangForDigitalTicket;
    }

    /**
     * Called when channel presence reports the playing video. The held channel's playerSync is
     * replaced first, then the last-known id and serverStartTime; a null playerSync stores empty
     * strings, which isSameIdAndVST never treats as a match.
     */
    public void updateCurrentVideoFromChannelPresence(PlayerSync playerSync, long lastVideoUpdateTime) {
        if ( (mCurrentHang != null) && (mCurrentHang.channel != null) ) {
            mCurrentHang.channel.playerSync = playerSync;
        }

        AppLog.d("checkplayersync", "in updateCurrentVideoFromChannelPresence()");
        AppLog.d("videoswitch", "in updateCurrentVideoFromChannelPresence()");
        mLastVideoUpdateTime    = lastVideoUpdateTime;
        mLastVideoId            = ( (playerSync != null) && (!TextUtils.isEmpty(playerSync.contentId)) ) ? playerSync.contentId : "";
        mLastVirtualStartTime   = ( (playerSync != null) && (!TextUtils.isEmpty(playerSync.serverStartTime)) ) ? playerSync.serverStartTime : "";
    }


    /**
     * Set by the sync player; this class reads it only in
     * isSameSourceIdAsPlayingInSyncMediaPlayer.
     */
    public void updateCurrentVideoFromSyncMediaPlayer(String videoSourceId) {
        videoSourceIdPlayingInSyncMediaPlayer = videoSourceId;
    }

    public long getLastVideoUpdateTime() {
        return mLastVideoUpdateTime;
    }

    /**
     * updateLocalServerOffset explains how the value maps local time to server time;
     * Long.MIN_VALUE means no server time has been seen.
     */
    public long getLocalServerOffset() {
        return mLocalServerOffset;
    }

    /**
     * Check if the given video id and virtual start time match the last known ones.
     *
     * @param videoId          The video id to check against the last known one
     * @param virtualStartTime The virtual start time to check against the last known one
     * @return True for matched ids, false otherwise.
     */
    public boolean isSameIdAndVST(String videoId, String virtualStartTime) {
        try {
            AppLog.d("videoswitch", "isSameIdAndVST -> mLastVirtualStartTime: " + mLastVirtualStartTime + " given vst: " + virtualStartTime + " matches? " + ( (!TextUtils.isEmpty(videoId)) && (!TextUtils.isEmpty(virtualStartTime)) && (videoId.equals(mLastVideoId)) && (virtualStartTime.equals(mLastVirtualStartTime)) ));
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Both values must be non-empty and equal the last known ones. With last values "v1" and
        // "T1", ("v1", "T1") is true, ("v1", "T2") is false, and ("", "") is false even right
        // after leaving, when both last values are empty.
        return !TextUtils.isEmpty(videoId) && !TextUtils.isEmpty(virtualStartTime) && videoId.equals(mLastVideoId) && virtualStartTime.equals(mLastVirtualStartTime);
    }


    /**
     * False when either id is empty, so nothing matches before the sync player has reported.
     */
    public boolean isSameSourceIdAsPlayingInSyncMediaPlayer(String videoSourceId) {

        boolean isSame = false;

        if (!TextUtils.isEmpty(videoSourceId) && !TextUtils.isEmpty(videoSourceIdPlayingInSyncMediaPlayer)) {
            isSame = videoSourceIdPlayingInSyncMediaPlayer.equals(videoSourceId);
        }

        return isSame;

    }


    // ================================Client================================
    /**
     * Called when the current client enters a new room or leaves one.
     *
     * @param hang The hang object
     */
    private void onRoomChanged(Hang hang) {
        // The held hang and id are replaced together; on leaving, the last-known video values are
        // reset too, so a later comparison cannot match the old video.
        mCurrentHang = hang;
        if (mCurrentHang == null) {
            mCurrentHangId      = null;
            mLastVideoUpdateTime = -1;
            mLastVideoId        = "";
            mLastVirtualStartTime = "";
        } else {
            mCurrentHangId = mCurrentHang.id;
        }
        // Remote listeners are checked before room listeners run, so the new holder is already
        // announced when onNewRoom is called.
        checkRemoteHolderChanged();
        // Listeners run on the caller's thread while the mutex is held; a listener that adds or
        // removes room listeners from its callback changes which listeners this index loop
        // reaches.
        synchronized (mNewRoomListenersMutex) {
            for (int i = 0; i < mOnNewRoomListeners.size(); i++) {
                mOnNewRoomListeners.get(i).onNewRoom(mCurrentHang);
            }
        }

        UserPresence.getInstance().sendCurrentState();
    }

    /**
     * Called when the current client enters a new room or leaves one.
     *
     * @param hangId The hang id. Use to fetch hang info in the listener
     */
    private void onRoomChangedWithId(String hangId) {
        // Only the id is stored; mCurrentHang stays as it is, so isHanging still reflects the
        // loaded hang.
        mCurrentHangId = hangId;
        // String.matches treats mCurrentHangId as a regular expression; for ids of letters and
        // digits this is equality. On a match the full onRoomChanged path runs with the loaded
        // hang; otherwise room listeners get only the id.
        if (mCurrentHang != null && mCurrentHang.id.matches(mCurrentHangId)) {
            onRoomChanged(mCurrentHang);
        } else {
            synchronized (mNewRoomListenersMutex) {
                for (int i = 0; i < mOnNewRoomListeners.size(); i++) {
                    mOnNewRoomListeners.get(i).onNewRoomWithId(mCurrentHangId);
                }
            }
        }
    }

    // ================================================================================
    // Private methods
    // ================================================================================

    private String getOsVersion() {
        return (TextUtils.isEmpty(AccountManager.getInstance().getOs_version())) ? "" : AccountManager.getInstance().getOs_version();
    }

    private String getDeviceType() {
        return (TextUtils.isEmpty(AccountManager.getInstance().getDevice_type())) ? "" : AccountManager.getInstance().getDevice_type();
    }

    /**
     * Maps elapsedRealtime, which counts from boot, to the server clock: offset = local - server,
     * so server time is about elapsedRealtime - offset. With elapsedRealtime 9,000 and a parsed
     * server time of 4,000 the offset is 5,000, and a later local 12,000 stands for server 7,000.
     * It needs mCurrentHang non-null with currentServerTime already set.
     */
    private void updateLocalServerOffset() {
        // N.B. the "received" time (nowLocal) of the hang object should precede the slightly
        // later processing we do here.
        long nowLocal = SystemClock.elapsedRealtime();
        long offsetMillis = nowLocal - TimeUtil.parseDateTimeToEpoch(mCurrentHang.currentServerTime);

        AppLog.d(TAG, "current_server_time received, local-server offset new - old = "
                + (offsetMillis - mLocalServerOffset) + " ms");

        mLocalServerOffset = offsetMillis;
    }

    /**
     * Channel and user ids are parsed as ints; a non-numeric user id is caught and leaves the
     * tracker's user id as it was, and the user name update is wrapped the same way.
     */
    private void updateHangHTStats(@Nullable Hang hang) {
        // The hang type goes first: a hang change dispatches the stats gathered so far, under the
        // channel and event of the hang left.
        if (hang == null) {
            // With no hang the tracker gets "NA" and -1 for type, event and channel.
            HTStatsTracker.getInstance().updateHangType("NA", "NA");

            HTStatsTracker.getInstance().updateEventId(-1);
            HTStatsTracker.getInstance().updateChannelId(-1);
        } else {
            if (hang != null && !TextUtils.isEmpty(hang.id)) {
                HTStatsTracker.getInstance().updateHangType("public", hang.id);
            }

            if (hang != null && hang.channel != null && !TextUtils.isEmpty(hang.channel.id)) {
                HTStatsTracker.getInstance().updateChannelId(Integer.valueOf(hang.channel.id));
            }

            try {
                HTStatsTracker.getInstance().updateUserId(Integer.valueOf(AccountManager.getInstance().getCurrentUser().id));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            try {
                HTStatsTracker.getInstance().updateUserName(AccountManager.getInstance().getCurrentUser().username);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Static and created once by initialize; its single thread runs one heartbeat at a time, and
     * the future is the handle used to cancel it.
     */
    private static ScheduledFuture hangStatusHeartbeatFuture;
    private static ScheduledExecutorService hangStatusHeartbeatScheduler;

    /*
    =============================================================================================================================================
        HANDLING LEAVE, JOIN, SWITCH CHANNEL, SWITCH HANG CALLS
    =============================================================================================================================================
    */
    public void switchChannelAndHang(String channelId, String hangId) {
        // Parameters come as (channelId, hangId). If a different hang is held, a leave ping goes
        // first and the join is queued as "switchchannelandhang"; otherwise the join goes straight
        // out. Both switching flags are true, so a 200 broadcasts BROADCAST_SWITCHHANG_SUCCESS,
        // since that check comes first.
        AppLog.d(TAG, String.format("(switchChannelAndHang) - hangID: %1$s, Channel ID: %2$s", hangId, channelId));
        if(isLeavePingNeededBeforeSwitchHang(hangId)) {
            sendLeaveHangPingForHangExit(new joinHangParams("switchchannelandhang", hangId, channelId, true, true, null));
        } else {
            sendJoinHangPingForChannelSwitch(hangId, channelId, true, true, null);
        }
    }

    /**
     * Change channel while already in a hang.
     *
     * @param channelId The superordinate channel to switch to
     * @param hangId    The hang id to request
     */
    public void switchChannel(String channelId, String hangId) {

        // Only isSwitchingChannel is set, so a 200 reply broadcasts
        // BROADCAST_SWITCHCHANNEL_SUCCESS with the new playerSync. checkPlayerSync calls this with
        // a playlist id in the channel position.
        if (isLeavePingNeededBeforeSwitchHang(hangId)) {
            sendLeaveHangPingForHangExit(new joinHangParams("switchchannel", hangId, channelId, false, true, null));
        } else {
            sendJoinHangPingForChannelSwitch(hangId, channelId, false, true, null);
        }
    }

    /**
     * Change hang while already in a channel.
     *
     * @param hangId The hang id to request
     */
    public void switchHang(String hangId) {
        // Only isSwitchingHang is set, so a 200 reply sends BROADCAST_SWITCHHANG_SUCCESS with the
        // hang and restarts the ping statistics.
        if (isLeavePingNeededBeforeSwitchHang(hangId)) {
            sendLeaveHangPingForHangExit(new joinHangParams("switchhang", hangId, null, true, false, null));
        } else {
            sendJoinHangPingForHangEntry(hangId, true, false, null);
        }
    }

    /**
     * Same as switchHang, with the action broadcast as an intent after a 200 or 206 join reply.
     */
    public void switchHangWithFutureAction(String hangId, String futureAction) {
        if (isLeavePingNeededBeforeSwitchHang(hangId)) {
            sendLeaveHangPingForHangExit(new joinHangParams("switchhangwithfutureaction", hangId, null, true, false, futureAction));
        } else {
            sendJoinHangPingForHangEntry(hangId, true, false, futureAction);
        }
    }

    /**
     * Runs before every join request: records the target id, clears the exit time and in-memory
     * last hang id, and stops the heartbeat so no status ping for the old hang is sent while the
     * join is pending. Among the join replies, only 200, 206 and a 202 while still hanging restart
     * it.
     */
    private void preJoinHangCall(String hangId) {
        this.mCurrentHangId = hangId;
        this.timeOfHangExit = null;
        this.last_hangid_user_was_on = null;

        this.cancelHangStatusCall();
    }

    /**
     * A leave is needed only when a hang with an id is held and the target is a different
     * non-empty id. Holding "12": target "15" leaves first, target "12" joins again directly;
     * holding nothing joins directly.
     */
    private boolean isLeavePingNeededBeforeSwitchHang(String hangId) {
        return (currentHang() != null) && (!TextUtils.isEmpty(currentHang().id)) && (!TextUtils.isEmpty(hangId)) && (!currentHang().id.equals(hangId));
    }

    /**
     * Writes the join target to the debug log and to Crashlytics breadcrumbs, which travel with a
     * later crash report.
     */
    private void logTheJoinCall(String hagId, String chanId, boolean switchingHang, boolean switchingChannel) {
        AppLog.d("hcaflow", "==========================================================");
        AppLog.d("hcaflow", "*****trying JoinCall to");
        AppLog.d("hcaflow", "*****hangid: "+ hagId);
        AppLog.d("hcaflow", "*****channelId: "+ chanId);
        AppLog.d("hcaflow", "*****isSwitchingHang: "+ switchingHang);
        AppLog.d("hcaflow", "*****isSwitchingChannel: "+ switchingChannel);
        AppLog.d("hcaflow", "==========================================================");
        AppLog.d("hcaflow", "==========================================================");

        Crashlytics.log("*****trying JoinCall to");
        Crashlytics.log("*****hangid: "+ hagId);
        Crashlytics.log("*****channelId: "+ chanId);
        Crashlytics.log("*****isSwitchingHang: "+ switchingHang);
        Crashlytics.log("*****isSwitchingChannel: "+ switchingChannel);
        Crashlytics.log("==========================================================");
    }

    /**
     * Handles a successful join. The order matters: state is reset and the hang parsed, the server
     * offset, presence, channel and last video set, the id stored and presence sent, then a player
     * is chosen and the result broadcast, and last the stats and remote listeners are updated.
     */
    private void handle200Response_joinHang(String hangId, Response<JsonElement> response, boolean isSwitchingHang, boolean isSwitchingChannel, String futureAction) {
        join_failures = 0;

        // A successful join forgets any time-shift and pending video switch, so neither carries
        // over from the previous hang or channel.
        resetTimeShifted();
        HangManager.getInstance().clearPendingVideoToSwitch();

        if ( (response == null) || (response.body() == null) ) {
            handleOtherResponse_joinHang();
            return;
        }

        if (futureAction != null && !(TextUtils.isEmpty(futureAction)))
            AppLog.d("hcaflow", "futureaction" + futureAction);

        // hangState becomes HANGING before parsing; if parsing fails, the error path of
        // setCurrentHang calls clearHang, which sets it back, and the null check below stops here.
        hangState = HANGING;
        setCurrentHang(response.body().getAsJsonObject());
        if (mCurrentHang == null) return;
        // The toss list is read from the raw JSON, not from the Hang object.
        handleIntialTossList(response.body().getAsJsonObject());
        if (mCurrentHang != null) updateLocalServerOffset();

        AppLog.d("occupancy", "JOIN - hang count from joinHang:" + mCurrentHang.activeCount);

        if (!TextUtils.isEmpty(hangId)) {
            AppLog.d("pingstothor", "JOIN PING: " + hangId);
            Crashlytics.log("JOIN PING: " + hangId);
        }

        // Presence tracking is restarted for the new channel, skipped for YouTube content;
        // setChannel then records the channel id sent with status pings.
        setChannelPresence();
        setChannel();
        setLastVideoId();
        setLastVirtualStartTime();

        // Stored so getLastHangIdUserWasOn can return it when the in-memory id is empty.
        if (!TextUtils.isEmpty(mCurrentHang.id)) {
            storeHangIdInPreferences(mCurrentHang.id);
        }
        sendUserAndHangState();
        // Whether this user holds the remote; it becomes the owner flag of the player created or
        // kept below.
        boolean userIsRemoteHolder = (mCurrentHang.remoteHolder != null) && (!TextUtils.isEmpty(mCurrentHang.remoteHolder.userId)) && AccountManager.getInstance().isCurrentUserId(mCurrentHang.remoteHolder.userId);

        PlayerSync hangPlayerSync;
        hangPlayerSync = ( (mCurrentHang != null) && (mCurrentHang.channel != null) && (mCurrentHang.channel.playerSync != null) ) ? mCurrentHang.channel.playerSync : null;


        // For YouTube a YouTube player is created only when the context is a
        // HangsContainerActivity that implements the listener; otherwise any existing player is
        // kept. No event is loaded, since loadEvent returns for YouTube.
        if (HangManager.getInstance().isYouTubeVideo()) {

            if ( (HangManager.getInstance().getMediaPlayer() == null) || (!(HangManager.getInstance().getMediaPlayer() instanceof SyncYouTubeMediaPlayer)) ) {
                if ( (currentcontext instanceof SyncMediaPlayer.SyncMediaPlayerListener) && ( currentcontext instanceof HangsContainerActivity ) ) {
                    setMediaPlayer(new SyncYouTubeMediaPlayer((SyncMediaPlayer.SyncMediaPlayerListener) currentcontext));
                    AppLog.d("hcaflow", "hangmanager.joinhang.200 - created mSyncYouTubeMediaPlayer");
                }
            }

            if (HangManager.getInstance().getMediaPlayer() != null) {
                HangManager.getInstance().getMediaPlayer().setIsOwner(userIsRemoteHolder);
            }

        } else {
            // For other content an existing sync player is reused, and any existing player is kept
            // when the context cannot listen to a new one. A new sync player is built only when
            // the hang carries a playerSync and the context can listen to it.
            if ( (HangManager.getInstance().getMediaPlayer() != null) && (HangManager.getInstance().getMediaPlayer() instanceof SyncMediaPlayer) ) {
                AppLog.d("hcaflow", "hangmanager.joinhang.200 - did not create mSyncMediaPlayer. used existing. replaced video");
            } else if ( (HangManager.getInstance().getMediaPlayer() != null) && ( !(currentcontext instanceof SyncMediaPlayer.SyncMediaPlayerListener) || !(SyncMediaPlayer.SyncMediaPlayerListener.class.isAssignableFrom(((Activity) currentcontext).getClass())) ) ) {
                AppLog.d("hcaflow", "hangmanager.joinhang.200 - did not create mSyncMediaPlayer. used existing. replaced video");
            } else if ((mCurrentHang != null) && (mCurrentHang.channel != null) && (mCurrentHang.channel.playerSync != null) && (currentcontext instanceof SyncMediaPlayer.SyncMediaPlayerListener)) {
                setMediaPlayer(new SyncMediaPlayer(userIsRemoteHolder, hangPlayerSync, (SyncMediaPlayer.SyncMediaPlayerListener) currentcontext));
                AppLog.d("hcaflow", "hangmanager.joinhang.200 - created mSyncMediaPlayer");
            }

            // Re-opens the event gate and loads the event for the channel's content id; loadEvent
            // returns at once if a request is already out.
            canFireVideoLoadCall = true;
            loadEvent();
        }


        if (isSwitchingHang) {

            Intent switchHangSuccessIntent = new Intent(BROADCAST_SWITCHHANG_SUCCESS);

            // The cast requires Hang to implement Parcelable; receivers read the hang back from
            // the "mCurrentHang" extra.
            switchHangSuccessIntent.putExtra("mCurrentHang", (Parcelable) mCurrentHang);

            LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(switchHangSuccessIntent);

            numOfStatusPingsSent = 0;       //restart the ping interval statistics for the new hang

            startSendingHangStatusHeartbeat();
        } else if (isSwitchingChannel) {
            Intent switchChannelSuccessIntent = new Intent(BROADCAST_SWITCHCHANNEL_SUCCESS);
            // The "switchChannel_playerSync" extra carries the new channel's sync to the screens.
            switchChannelSuccessIntent.putExtra("switchChannel_playerSync", mCurrentHang.channel.playerSync);

            LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(switchChannelSuccessIntent);

            startSendingHangStatusHeartbeat();
        } else {
            // A plain join, with neither switching flag, reports with
            // BROADCAST_JOIN_HANGDATARESPONSE.
            Intent i2 = new Intent(BROADCAST_JOIN_HANGDATARESPONSE);
            i2.putExtra("mCurrentHang", (Parcelable) mCurrentHang);

            LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(i2);
            AppLog.d("hcaflow", "sending join hang br rec");

            startSendingHangStatusHeartbeat();
        }

        // This 200 reply does not clear the flag, so a geoblock raised earlier by a 206 and not
        // yet cleared is announced again.
        if (HangManager.getInstance().isHangGeoBlocked()) {
            Intent i2 = new Intent(BROADCAST_JOIN_GEOBLOCKED);
            LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(i2);
        }

        // A non-null action, even an empty one, is sent as the action of a broadcast after the
        // join result, so its receivers run with the new hang already held.
        if (futureAction != null) {
            if (futureAction != null && !(TextUtils.isEmpty(futureAction)))
                AppLog.d("hcaflow", "sending broadcast after 200 joinhang - futureaction" + futureAction);
            Intent futureActionBR = new Intent(futureAction);
            LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(futureActionBR);
        }

        // Stats move to the new hang last, and checkRemoteHolderChanged announces the holder from
        // the join reply if it differs from the last one announced.
        updateHangHTStats(mCurrentHang);

        checkRemoteHolderChanged();
    }




    //M. METHOD TO LOAD THE EVENT BY VIDEOID
    public synchronized void loadEvent () {

        // Fetches the event for the held channel's content id, one request at a time. It returns
        // when the gate is closed, a request is already out, the content is YouTube, or no content
        // id is known.
        AppLog.d("pingstothor", "in loadplayer. canFireVideoLoadCall:" + canFireVideoLoadCall + " callingNetworkForVideo: " + callingNetworkForVideo);
        if (!canFireVideoLoadCall || callingNetworkForVideo || isYouTubeVideo()) return;

        if ( !(HangManager.getInstance().currentHang() != null && HangManager.getInstance().currentHang().channel != null &&  HangManager.getInstance().currentHang().channel.playerSync != null && !TextUtils.isEmpty(HangManager.getInstance().currentHang().channel.playerSync.contentId)) )
            return;
        AppLog.d("pingstothor", "starting video call for: " + HangManager.getInstance().currentHang().channel.playerSync.contentId);
        // Both flags are set before enqueueing, so another call made before the reply returns at
        // the guard above.
        callingNetworkForVideo = true;
        canFireVideoLoadCall = false;

        final long videocallstart = SystemClock.elapsedRealtime();
        ThorApiClient.getClient().create(EventApi.class).getK360Event(HangManager.getInstance().currentHang().channel.playerSync.contentId).enqueue(new Callback<Event>() {
            @Override
            public void onResponse(@NonNull Call<Event> call, @NonNull Response<Event> response) {
                AppLog.d("pingstothor", "ending video call");
                Event event = response.body();
                // Cleared first in each reply path, so a later call can send again once the gate
                // is open.
                callingNetworkForVideo = false;

                if ( response.isSuccessful() && (event != null) ) {
                    HangManager.getInstance().setEvent(event);

                    playEvent(event);

                    mIsLoki = event.isLoki;
                    // The gate opens 200 ms after a success rather than at once;
                    // sendLeaveHangPingForHangExit removes this pending task, leaving the gate
                    // closed until the next successful non-YouTube join.
                    handler_setCanFireVideoLoadCallToTrue.postDelayed(setCanFireVideoLoadCallToTrue, 200);

                    // Debug toast with how long the request took, measured with elapsedRealtime
                    // from before enqueueing.
                    AndroidUtils.makeAndShowDebugToast(HangManager.getInstance().getCurrentContext(), "event obtained from video call: " + String.valueOf(SystemClock.elapsedRealtime() - videocallstart), Toast.LENGTH_SHORT);

                } else {
                    AppLog.e(TAG, "(loadPlayer) There was an issue getting the channel. " + response.message());
                    // A failed load reopens the gate at once so a later call may retry, and tells
                    // the screens the video did not load.
                    canFireVideoLoadCall = true;
                    try {
                        Intent intent = new Intent(BROADCAST_VIDEONOTLOADED);
                        LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        AppLog.d("pingstothor", "error_generic_load did not get 200 for: " + HangManager.getInstance().currentHang().channel.playerSync.contentId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<Event> call, @NonNull Throwable t) {
                    AppLog.e(TAG, "(loadPlayer) There was an issue getting the channel. "+t.getMessage());
                    canFireVideoLoadCall = true;
                    callingNetworkForVideo = false;

                    try {
                        AppLog.d("pingstothor", "error_generic_load got failure for: " + HangManager.getInstance().currentHang().channel.playerSync.contentId + " - throwable: " + t.toString() + " stacktrace: " + t.getStackTrace());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        Intent intent = new Intent(BROADCAST_VIDEONOTLOADED);
                        LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        });
    }

    /**
     * Runs for a loaded event; when the user has already left, nothing is broadcast and the stats
     * keep their event id. The event id reaches the stats tracker through Integer.valueOf.
     */
    private void playEvent(Event event) {

        AppLog.d(TAG, "(playEvent) called" + this.toString());
        AppLog.d("hcaflow", "playEvent()");
        //1. make sure user is still hanging
        if (hangState.equals(HOME_SCREEN_NOT_HANGING)) return;
        //2. let activities know the event was obtained
        try {
            Intent intent = new Intent(BROADCAST_EVENTOBTAINED);
            LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (event.getId() != null) {
            HTStatsTracker.getInstance().updateEventId(Integer.valueOf(event.getId()));
        } else {
            AppLog.d("pingstothor", "error_generic_load event.getId() was null ");
        }
    }

    /**
     * Posted by loadEvent after a successful load; runs on the Handler's thread.
     */
    final         Runnable    setCanFireVideoLoadCallToTrue = new Runnable() {
        public void run() {
            canFireVideoLoadCall = true;
        }
    };


    /**
     * For a public hang it logs the entry with its id, added only when the id is all digits, ends
     * the private duration timer and starts the public one.
     */
    private void reportHangChangeStats(int hangType) {

        Map<String, String> attributes = new HashMap<>();

        if (hangType == HangManager.TAB_PUBLIC_HANG) {
            if ((currentHang() != null) && (!TextUtils.isEmpty(currentHang().id)) && (TextUtils.isDigitsOnly(currentHang().id)))
                attributes.put("id", HangManager.getInstance().currentHang().id);

            AnalyticsManager.log("hang_enter_public", attributes);
            AnalyticsManager.end("hang_duration_private");
            AnalyticsManager.start("hang_duration_public", attributes);
        }

    }


    /**
     * Case-insensitive substring test on the held content type: "YouTube_Live" and "youtube"
     * count, and an empty or missing type does not.
     */
    public boolean isYouTubeVideo() {
        if ( (currentHang() != null) && (currentHang().channel != null) && (currentHang().channel.playerSync != null) && (!TextUtils.isEmpty(currentHang().channel.playerSync.contentType)) && currentHang().channel.playerSync.contentType.toLowerCase().contains("youtube")) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * apply() writes asynchronously; passing null, as setHangState does, removes the stored id
     * under SharedPreferences rules.
     */
    private void storeHangIdInPreferences(String hangId) {
        try {
            PreferencesManager.getPreferences(PreferencesManager.Preferences.DEFAULT).edit().putString(LAST_HANGID_USER_WAS_ON, hangId).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private boolean isSwitchingHangForDigitalTicket;
    private boolean isSwitchingChannelForDigitalTicket;

    /**
     * Handles a join that needs a ticket: the target and switching flags are kept for the ticket
     * getters, and the ticket screen is asked for with the channel id and info URL from the body.
     * The heartbeat stopped by preJoinHangCall is restarted only when a hang is still held.
     */
    private void handle202Response_joinHang_ticketRequired(String hangId, String channeId, boolean isSwitchingHang, boolean isSwitchingChannel, Response<JsonElement> response) {
        join_failures = 0;
        this.hangIdForDigitalTicket             = hangId;
        this.channelIdForDigitalTicket          = channeId;
        this.isSwitchingHangForDigitalTicket    = isSwitchingHang;
        this.isSwitchingChannelForDigitalTicket = isSwitchingChannel;

        String channel_id   = null;
        String moreInfoUrl  = "";
        try {
            final JSONObject obj = new JSONObject(response.body().toString());
            // optInt gives 0 for a missing channel_id, so the string is "0" and the broadcast
            // below still goes out with channel 0; only a body that fails to parse leaves
            // channel_id null and sends nothing.
            channel_id   = String.valueOf(obj.optInt("channel_id"));
            moreInfoUrl  = obj.optString("ticket_url");
            // Any double quotes in the ticket URL are stripped before it is sent on.
            moreInfoUrl  = moreInfoUrl.replace("\"", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(channel_id)) {
            Intent i2 = new Intent(BROADCAST_JOIN_TICKETREQUIRED);
            i2.putExtra("channel_id", (!TextUtils.isEmpty(channel_id)) ? Integer.parseInt(channel_id): 0);
            i2.putExtra("moreInfoUrl", (TextUtils.isEmpty(moreInfoUrl)) ? "": moreInfoUrl);

            LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(i2);
        }

        if (HangManager.getInstance().isHanging()) {
            startSendingHangStatusHeartbeat();
        }

        AppLog.e(TAG, "getHangInfo Needs payment!");
    }

    /**
     * Handles a geoblocked join: the hang is held as in a 200, but channel presence is stopped,
     * the geoblock flag set, and no media player or event is touched. The same switch broadcasts
     * are sent as for a 200, then BROADCAST_JOIN_GEOBLOCKED in every case.
     */
    private void handle206Response_joinHang_geoblocked(String hangId, Response<JsonElement> response, boolean isSwitchingHang, boolean isSwitchingChannel, String futureAction) {
        join_failures = 0;
        if (response.body() == null) {
            handleOtherResponse_joinHang();
            return;
        }
        hangState = HANGING;
        setCurrentHang(response.body().getAsJsonObject());
        if (mCurrentHang == null) return;
        handleIntialTossList(response.body().getAsJsonObject());
        if (mCurrentHang != null) updateLocalServerOffset();

        if (!TextUtils.isEmpty(hangId)) {
            AppLog.d("pingstothor", "JOIN PING: " + hangId);
            Crashlytics.log("JOIN PING: " + hangId);
        }

        // Presence stays off for a geoblocked hang; a later 200 join restarts it through
        // setChannelPresence.
        ChannelPresence.getInstance().stopStatusTracking();

        isHangGeoBlocked = true;

        // setChannel still records the channel id, so status pings keep naming it while
        // geoblocked.
        setChannel();

        if (!TextUtils.isEmpty(mCurrentHang.id)) {
            storeHangIdInPreferences(mCurrentHang.id);
        }
        sendUserAndHangState();

        if (isSwitchingHang) {

            Intent switchHangSuccessIntent = new Intent(BROADCAST_SWITCHHANG_SUCCESS);

            switchHangSuccessIntent.putExtra("mCurrentHang", (Parcelable) mCurrentHang);

            LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(switchHangSuccessIntent);

            numOfStatusPingsSent = 0;       //restart the ping interval statistics for the new hang

            startSendingHangStatusHeartbeat();
        } else if (isSwitchingChannel) {
            Intent switchChannelSuccessIntent = new Intent(BROADCAST_SWITCHCHANNEL_SUCCESS);
            switchChannelSuccessIntent.putExtra("switchChannel_playerSync", mCurrentHang.channel.playerSync);

            LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(switchChannelSuccessIntent);

            startSendingHangStatusHeartbeat();
        } else {
            Intent i2 = new Intent(BROADCAST_JOIN_HANGDATARESPONSE);
            i2.putExtra("mCurrentHang", (Parcelable) mCurrentHang);

            LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(i2);
            AppLog.d("hcaflow", "sending join hang br rec");

            startSendingHangStatusHeartbeat();
        }
        Intent i2 = new Intent(BROADCAST_JOIN_GEOBLOCKED);
        LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(i2);

        // This second start cancels the one made in the branch above and schedules again, so one
        // heartbeat remains.
        if (HangManager.getInstance().isHanging()) {
            startSendingHangStatusHeartbeat();
        }

        if (futureAction != null) {
            try {
                if (futureAction != null && !(TextUtils.isEmpty(futureAction)))
                    AppLog.d("hcaflow", "sending broadcast after 206 joinhang - futureaction" + futureAction);
                Intent futureActionBR = new Intent(futureAction);
                LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(futureActionBR);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        updateHangHTStats(mCurrentHang);

        AppLog.e(TAG, "joinHang - geoblocked!");
    }

    /**
     * On a parse error the hang is cleared and the join treated as an unknown response, which
     * counts a failure; callers must check mCurrentHang for null afterwards, as both join handlers
     * do.
     */
    private void setCurrentHang(JsonObject joinHangJsonResponse) {
        try {
            mCurrentHang = Hang.fromJson(joinHangJsonResponse);
        } catch (Exception e) {
            e.printStackTrace();

            HangManager.getInstance().clearHang();
            handleOtherResponse_joinHang();
        }
    }


    /**
     * Splits the join's tosses: the first toss whose display area is named jumbotron, in any case,
     * goes to the jumbotron manager, and the rest replace the toss queue. Without the field the
     * queue is replaced with an empty list and the jumbotron manager gets null.
     */
    private void handleIntialTossList(JsonObject joinHangJsonResponse) {

        AppLog.d(TAG, "(handleIntialTossList)");

        List<Toss> tossList = new ArrayList<>();

        Toss jumbotronToUse = null;
        if (joinHangJsonResponse.has(HANG_FIELD_TOSS_LIST)) {
            JsonArray tossListJsonArray = joinHangJsonResponse.getAsJsonArray(HANG_FIELD_TOSS_LIST);
            tossList = HangContext.getInstance().getTossManager().createTossListFromJson(tossListJsonArray);

            if (tossList != null) {
                for (Toss iteratedToss : tossList) {
                    DisplayArea da = iteratedToss.getDisplayArea();
                    if (da != null && da.getName() != null && da.getName().equalsIgnoreCase("jumbotron")) {
                        jumbotronToUse = iteratedToss;
                        break;
                    }
                }
            }

            if (jumbotronToUse != null) {
                tossList.remove(jumbotronToUse);
            }
        }

        // NOTE: When user enters a hang, they need to see toss in the toss queue. Hence setting it in toss queue
        HangContext.getInstance().getTossManager().replaceTossInTossAdapter(tossList);

        // Start the Jumbotron Manager
        HangContext.getInstance().getJumbotronManager().showToss(jumbotronToUse);
    }


    /**
     * Overwrites only with a non-empty content id, so a hang without one keeps the previous value
     * unless onRoomChanged(null) reset it.
     */
    private void setLastVideoId() {
        if ((mCurrentHang != null) && (mCurrentHang.channel != null) && (mCurrentHang.channel.playerSync != null) && (!TextUtils.isEmpty(mCurrentHang.channel.playerSync.contentId))) {
            mLastVideoId = mCurrentHang.channel.playerSync.contentId;
        }
    }

    public void resetTimeShifted() {
        AppLog.d("timeshifted", "resetting time shifted");
        isTimeShifted = null;
    }

    /**
     * The argument must not be null, because its toString runs for the log; resetTimeShifted is
     * the way to clear.
     */
    public void setIsTimeShifted(timeShifted passedInTimeShifted) {
        AppLog.d("timeshifted", "setting time shifted: " + passedInTimeShifted.toString());
        isTimeShifted = passedInTimeShifted;
    }

    /**
     * The stored flag counts only for the channel it was recorded on: with channel "7" stored and
     * channel "8" held, the result is false. No hang, no channel or an empty stored channel id
     * also give false.
     */
    public boolean getIsTimeShifted() {
        if (isTimeShifted == null) {
            AppLog.d("timeshifted", "in getIsTimeShifted(). timeShifted is null. returning false");
            return false;
        } else if ( !(HangManager.getInstance().currentHang() != null && HangManager.getInstance().currentHang().channel != null && !TextUtils.isEmpty(HangManager.getInstance().currentHang().id) && !TextUtils.isEmpty(isTimeShifted.getMchannelid())) ) {
            AppLog.d("timeshifted", "in getIsTimeShifted(). channel or hang is null. returning false");
            return false;
        } else if ( !(HangManager.getInstance().currentHang().channel.id.equals(isTimeShifted.getMchannelid())) ) {
            AppLog.d("timeshifted", "in getIsTimeShifted(). both channels arent equal so ignoring");
            return false;
        } else {
            AppLog.d("timeshifted", "in getIsTimeShifted(). returning real value" + isTimeShifted.isTimeShifted());
            return isTimeShifted.isTimeShifted();
        }
    }

    /**
     * Like setLastVideoId, only a non-empty serverStartTime replaces the stored one.
     */
    private void setLastVirtualStartTime() {
        if ((mCurrentHang != null) && (mCurrentHang.channel != null) && (mCurrentHang.channel.playerSync != null) && (!TextUtils.isEmpty(mCurrentHang.channel.playerSync.serverStartTime))) {
            mLastVirtualStartTime = mCurrentHang.channel.playerSync.serverStartTime;
        }
    }


    /**
     * Stops any running tracking first, so presence never keeps following the previous channel;
     * then tracks the new channel id unless the content is YouTube or the channel id is empty.
     */
    private void setChannelPresence() {

        ChannelPresence.getInstance().stopStatusTracking();
        // Only start channel presence tracking for non-YouTube content
        if (!isYouTubeVideo()) {
            if ( (mCurrentHang != null) && (mCurrentHang.channel != null) && (!TextUtils.isEmpty(mCurrentHang.channel.id)) ) {
                ChannelPresence.getInstance().startStatusTracking(mCurrentHang.channel.id);
            }
        }
    }

    /**
     * Leaves mCurrentChannelId unchanged when the hang has no channel id.
     */
    private void setChannel() {
        if ( (mCurrentHang != null) && (mCurrentHang.channel != null) && (!TextUtils.isEmpty(mCurrentHang.channel.id)) ) {
            mCurrentChannelId = mCurrentHang.channel.id;
        }
    }

    /**
     * Sends user and hang presence for the held hang, or null after leaving, and logs the
     * hang-change stats when a hang is held.
     */
    private void sendUserAndHangState() {
        // base user state on hang state
        UserPresence.getInstance().sendCurrentState();
        HangPresence.getInstance().sendCurrentState(mCurrentHang);

        if ( (mCurrentHang != null) ) {
            reportHangChangeStats((!mCurrentHang.isPublic) ? HangManager.TAB_PRIVATE_HANG : HangManager.TAB_PUBLIC_HANG);
        }
    }

    public boolean isHangGeoBlocked() { return isHangGeoBlocked; }

    /**
     * Drops the held hang and its side state: remote listeners are checked first, then the player
     * is destroyed, the state set to HOME_SCREEN_NOT_HANGING, presence stopped and the geoblock
     * flag cleared. The heartbeat is not cancelled, but its ticks find no hang and send nothing;
     * last_hangid_user_was_on and the stored preference are kept.
     */
    private void clearHang() {
        mCurrentHang            = null;
        mCurrentHangId          = null;
        mCurrentChannelId       = null;

        checkRemoteHolderChanged();

        //M. NEED TO CALL DESTROY ON MEDIA PLAYER
        if (mediaPlayer != null ) mediaPlayer.destroy();
        mediaPlayer             = null;
        hangState               = HOME_SCREEN_NOT_HANGING;
        ChannelPresence.getInstance().stopStatusTracking();
        isHangGeoBlocked        = false;

    }

    /**
     * A 401 join clears the hang and asks the hang activity to close; the broadcast is wrapped
     * because currentcontext may be null.
     */
    private void handle401Response_joinHang_noAuthentication() {
        join_failures++;

        clearHang();

        //ask the hang activity, if it is running, to finish
        try {
            Intent forceActivityFinish = new Intent(BROADCAST_FORCEFINISHHANG);
            LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(forceActivityFinish);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A 403 join clears the hang and reports BROADCAST_JOIN_HANGDATAFAILED.
     */
    private void handle403Response_joinHang_inviteSentAccessRevoked() {
        join_failures++;

        clearHang();
        Intent i2 = new Intent(BROADCAST_JOIN_HANGDATAFAILED);
        LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(i2);
        AppLog.e(TAG, "getHangInfo Error! access to invite has been revoked");
        callJoinHangZeroAgain();
    }

    /**
     * A 409 join clears the hang and reports that the app cannot view the channel.
     */
    private void handle409Response_joinHang_AppCannotViewChannel() {
        join_failures++;

        clearHang();
        Intent i2 = new Intent(BROADCAST_JOIN_409_APPCANNOTVIEWCHANNEL);
        LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(i2);
        AppLog.e(TAG, "getHangInfo Error! access to invite has been revoked");
        callJoinHangZeroAgain();
    }

    /**
     * A 412 join drops the hang and last hang id but, unlike 403 or 409, does not call clearHang,
     * so the media player, channel presence and hangState remain.
     */
    private void handle412Response_joinHang_UserCantChangeChannel() {
        join_failures++;

        this.mCurrentHang               = null;
        this.mCurrentChannelId          = null;
        this.mCurrentChannelId          = null;
        this.last_hangid_user_was_on    = null;
        checkRemoteHolderChanged();
        Intent i2 = new Intent(BROADCAST_JOIN_412_USERCANTCHANGECHANNEL);
        LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(i2);
        AppLog.e(TAG, "getHangInfo Error! access to invite has been revoked");
        callJoinHangZeroAgain();
    }

    /**
     * A 428 join clears the hang and reports the missing phone check; it does not count as a join
     * failure.
     */
    private void handle428Response_joinHang_UserNotPhoneVerified() {
        clearHang();
        Intent i2 = new Intent(BROADCAST_JOIN_428_USERNOTPHONEVERIFIED);
        LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(i2);
    }

    /**
     * A forced-upgrade status drops the hang without clearHang and without counting a failure,
     * logs the event to Crashlytics and analytics, and tells the screens to demand the upgrade.
     */
    private void handle424Response_joinHang_ForcedUpgrade() {
        this.mCurrentHang       = null;
        this.mCurrentChannelId  = null;
        this.mCurrentChannelId  = null;
        checkRemoteHolderChanged();
        AppLog.d(TAG, "startupActivity - getUsers() - upgrade is needed");
        Crashlytics.log("force upgrade");
        AnalyticsManager.log("force_upgrade");
        Intent i2 = new Intent(BROADCAST_JOIN_424_FORCEDUPGRADE);
        LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(i2);
    }

    /**
     * Catch-all for join statuses with no handler of their own, a 206 without a body, and a join
     * body that fails to parse.
     */
    private void handleOtherResponse_joinHang() {
        join_failures++;

        clearHang();

        AppLog.e(TAG, "getHangInfo Error! either bad request, or channel permissions or hang doesnt exist ");
        callJoinHangZeroAgain();
    }

    /**
     * A transport failure drops the hang and last hang id without calling clearHang, so the player
     * and hangState stay as they were.
     */
    private void handleFailure_joinHang(Throwable t) {
        join_failures++;

        this.mCurrentHang               = null;
        this.mCurrentChannelId          = null;
        this.mCurrentChannelId          = null;
        this.last_hangid_user_was_on    = null;
        checkRemoteHolderChanged();
        AppLog.e(TAG, "(onResponse) Failed to get Hang! Reason: " + t);
        callJoinHangZeroAgain();
    }

    private void callJoinHangZeroAgain() {
    }

    final Runnable runnable_callJoinHangZeroAgain = new Runnable() {
        public void run() {

            AppLog.d("pingstothor", "runnable_callJoinHangZeroAgain - not processing yet");
            if (!(AppLifecycleTracker.isInForeground())) return;

            if (!(HangManager.getInstance().isHanging())) {
                AppLog.d("pingstothor", "runnable_callJoinHangZeroAgain - processing");
                Crashlytics.log("runnable_callJoinHangZeroAgain - processing");

                AnalyticsManager.log("hang_first_error_join_hang_zero");
                sendJoinHangPingForHangEntry("0", false, false, null);
            }
        }
    };

    private int getDelayInSecondsToCallHangZero() {

        if (join_failures <= 0) return 1;

        return Math.min((int) Math.pow(2, join_failures), 20);

    }

    public void setFVCVideoId(String videoId) {
        fvcVideoId = videoId;
    }
    public String getFVCVideoId() {
        return fvcVideoId;
    }

    /**
     * Returns the holder last announced to listeners, which can trail mCurrentHang.remoteHolder
     * until checkRemoteHolderChanged or notifyRemoteHolderChanged runs.
     */
    public RemoteHolder getCurrentRemoteHolder() {
        return mLastRemoteHolder;
    }

    /**
     * Ignored when no hang is held; otherwise the holder is stored and listeners are told even if
     * it did not change.
     */
    public void setCurrentRemoteHolder(RemoteHolder remoteHolder) {
        if (mCurrentHang != null) {
            mCurrentHang.remoteHolder = remoteHolder;
            notifyRemoteHolderChanged();
        }

    }

    private List<OnRemoteChangeListener> mOnRemoteChangeListeners = new ArrayList<>();
    private final Object mRemoteChangeListenerMutex = new Object();

    /**
     * Takes a snapshot of the hang id and holder that later checkRemoteHolderChanged calls compare
     * against, then hands the holder to every remote listener on the caller's thread.
     */
    private void notifyRemoteHolderChanged() {
        mLastHangId = (mCurrentHang == null) ? null : mCurrentHang.id;
        mLastRemoteHolder = (mCurrentHang != null) ? mCurrentHang.remoteHolder : null;
        synchronized (mRemoteChangeListenerMutex) {
            for(int i = 0; i < mOnRemoteChangeListeners.size(); i++) {
                mOnRemoteChangeListeners.get(i).onRemoteHolderChanged(mLastRemoteHolder);
            }
        }
    }

    /**
     * Same means both YouTube or both not: a YouTube sync with a YouTube hang, or a non-YouTube
     * sync with a non-YouTube hang, gives true. A null content type throws inside and gives false.
     */
    private boolean isContentTypeSame(PlayerSync joinHangPlayerSync) {
        try {
            if (joinHangPlayerSync.contentType.toLowerCase().contains("youtube") && HangManager.getInstance().isYouTubeVideo()) {
                return true;
            } else if (joinHangPlayerSync.contentType.toLowerCase().contains("youtube")) {
                return false;
            } else if (HangManager.getInstance().isYouTubeVideo()) {
                return false;
            } else{
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * True only when both serverStartTime values are present and the new one parses to a strictly
     * later instant; equal times give false, so a repeated sync does not count as newer.
     */
    private boolean isVstNewer(PlayerSync statusVideoPlayerSync) {

        if ((statusVideoPlayerSync == null) || (HangManager.getInstance().currentHang() == null) || TextUtils.isEmpty(statusVideoPlayerSync.serverStartTime) || (HangManager.getInstance().currentHang().channel == null) || (HangManager.getInstance().currentHang().channel.playerSync == null) || (TextUtils.isEmpty(HangManager.getInstance().currentHang().channel.playerSync.serverStartTime)) ) {
            return false;
        }

        long newVstInEpoch = TimeUtil.parseDateTimeToEpoch(statusVideoPlayerSync.serverStartTime);
        long oldInEpoch    = TimeUtil.parseDateTimeToEpoch(HangManager.getInstance().currentHang().channel.playerSync.serverStartTime);

        AppLog.d("checkplayersync", "isVstNewer? new_vst: " + statusVideoPlayerSync.serverStartTime + " old_vst: " + HangManager.getInstance().currentHang().channel.playerSync.serverStartTime);

        if (newVstInEpoch > oldInEpoch ) {
            return true;
        }

        return false;

    }

    /**
     * Any missing link from the hang to its playerSync, or a null content id, throws inside and
     * gives false, so a missing current video counts as different.
     */
    private boolean isContentIdSame(PlayerSync parsedPlayerSync) {
        try {
            return parsedPlayerSync.contentId.equals(HangManager.getInstance().currentHang().channel.playerSync.contentId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;

    }

    /**
     * For example "p1" against "p1" gives true, while "p1" against "p2" or against an empty id
     * gives false.
     */
    private boolean isPlaylistIdSame(PlayerSync joinHangPlayerSync) {

        // If either has a null playistid, or if they are different, then switch presence channel!
        if ( ( !(joinHangPlayerSync != null && !TextUtils.isEmpty(joinHangPlayerSync.playlistId) && HangManager.getInstance().currentHang() != null && HangManager.getInstance().currentHang().channel != null && HangManager.getInstance().currentHang().channel.playerSync != null && !TextUtils.isEmpty(HangManager.getInstance().currentHang().channel.playerSync.playlistId)) ) ||
                (!(joinHangPlayerSync.playlistId.equals(HangManager.getInstance().currentHang().channel.playerSync.playlistId)))
                ) {
            return false;
        }
        return true;
    }

    /**
     * An empty new orientation means no switch. If the held sync has no orientation, any new one
     * counts as a switch; otherwise the strings are compared, so "portrait" after "landscape" is
     * true.
     */
    private boolean doesContentOrientationNeedToSwitch(PlayerSync newPlayerSync) {

        if ( (newPlayerSync != null) && (!TextUtils.isEmpty(newPlayerSync.contentOrientation)) ) {
            if ( (HangManager.getInstance().currentHang() != null) && (HangManager.getInstance().currentHang().channel != null) && (HangManager.getInstance().currentHang().channel.playerSync != null) && (!TextUtils.isEmpty(HangManager.getInstance().currentHang().channel.playerSync.contentOrientation)) ) {
                return !newPlayerSync.contentOrientation.equals(HangManager.getInstance().currentHang().channel.playerSync.contentOrientation);
            }
            return true;
        }

        return false;

    }

    public void checkPlayerSync(PlayerSync joinHangPlayerSync) {

        // IGNORE A NULL PLAYERSYNC
        if (joinHangPlayerSync == null || TextUtils.isEmpty(joinHangPlayerSync.contentType) || TextUtils.isEmpty(joinHangPlayerSync.contentId)) return;

        // Applies one player sync from a status reply: invalid syncs are dropped, then the player,
        // presence, channel, screens and orientation are brought in line, and last the sync is
        // stored on the held channel. While the held channel is marked time-shifted, syncs are
        // ignored and the player is left where it is.
        if (isTimeShifted != null && isTimeShifted.isTimeShifted() && HangManager.getInstance().currentHang() != null && HangManager.getInstance().currentHang().channel != null && !TextUtils.isEmpty(HangManager.getInstance().currentHang().channel.id) && !TextUtils.isEmpty(isTimeShifted.getMchannelid()) && HangManager.getInstance().currentHang().channel.id.equals(isTimeShifted.getMchannelid()) ) {
            AppLog.d("timeshifted", "ignoring playersync. b/c timeshifted is true");
            Crashlytics.log("ignoring playersync. b/c timeshifted is true");
            return;
        }

        // SKIP ONE PLAYERSYNC WHILE THE VIDEO IS STILL BEING FETCHED
        if (  (mediaPlayer != null) && (mediaPlayer.isVideoBeingFetched()) &&  (numOfPlayerSyncSkipped < 1) ) {
            // While the player is fetching, one sync is skipped and the next processed: with the
            // counter at 0 the first is skipped and the counter becomes 1; the second finds 1,
            // falls to the else branch and resets it, so at most one sync in a row is dropped.
            AppLog.d("checkplayersync", "hm.checkplayersync() - skipping playersync - " + numOfPlayerSyncSkipped);
            Crashlytics.log("hm.checkplayersync() - skipping playersync - " + numOfPlayerSyncSkipped);
            numOfPlayerSyncSkipped++;
            return;
        } else {
            numOfPlayerSyncSkipped = 0;
        }


        // IF THE USER IS NOT HANGING, AND WE ARE CHECKING, GET OUT OF HERE!
        if (!hangState.equals(HANGING)) return;

        AppLog.d("checkplayersync", "hm.checkplayersync() - ^^^^^^^^^^^^^^^^^^");


        // The first matching case of this chain applies: same type and id hands the sync to the
        // player; a move from server to client playlist mode stops presence; otherwise a
        // server-mode sync with a playlist id starts presence on that playlist id. The checks that
        // follow are separate and can each fire for the same sync.
        if ( isContentTypeSame(joinHangPlayerSync) && isContentIdSame(joinHangPlayerSync) && (mediaPlayer != null) ) {
            AppLog.d("checkplayersync", "hm.checkplayersync() - no change in contentType or ContentId -> mediaPlayer.processPlayerSync()");
            mediaPlayer.processPlayerSync(joinHangPlayerSync);
        } else if ( (HangManager.getInstance().currentHang() != null) && (HangManager.getInstance().currentHang().channel != null  && (HangManager.getInstance().currentHang().channel.playerSync != null) && (!TextUtils.isEmpty(HangManager.getInstance().currentHang().channel.playerSync.playlistMode)) && (HangManager.getInstance().currentHang().channel.playerSync.playlistMode.equals("server")) && ("client".equals(joinHangPlayerSync.playlistMode)) ) ) {
            ChannelPresence.getInstance().stopStatusTracking();
        } else if ( (joinHangPlayerSync != null) && (!TextUtils.isEmpty(joinHangPlayerSync.playlistMode)) && ( joinHangPlayerSync.playlistMode.equals("server") ) && (!TextUtils.isEmpty(joinHangPlayerSync.playlistId)) ) {
            ChannelPresence.getInstance().startStatusTracking(joinHangPlayerSync.playlistId);
        }


        // If the mediaplayer is YouTube, and the new content is youtube, but the contentid is different, then pass the new playersync to the player
        if ( (mediaPlayer != null) && (mediaPlayer instanceof SyncYouTubeMediaPlayer) && joinHangPlayerSync.contentType.toLowerCase().contains("youtube") && (!isContentIdSame(joinHangPlayerSync)) ) {

            // A YouTube player given a different YouTube video gets the new sync directly; no
            // broadcast or channel switch is involved.
            if (mediaPlayer != null) {
                AppLog.d("checkplayersync", "hm.checkplayersync() - player was utube, and is utube, and contentid is different -> mediaPlayer.processPlayerSync");
                Crashlytics.log("hm.checkplayersync() - player was utube, and is utube, and contentid is different -> mediaPlayer.processPlayerSync");
                mediaPlayer.processPlayerSync(joinHangPlayerSync);
            }

        }


        // If the user is on syncmediaplayer and the new playersync is not youtube, and the playlistids are different, then switch to the new playlist's channel
        if ( (mediaPlayer != null) && (mediaPlayer instanceof SyncMediaPlayer) && (joinHangPlayerSync != null) && (!TextUtils.isEmpty(joinHangPlayerSync.contentType)) && (!joinHangPlayerSync.contentType.toLowerCase().contains("youtube")) && (!TextUtils.isEmpty(joinHangPlayerSync.playlistId)) && (!HangManager.getInstance().isPlaylistIdSame(joinHangPlayerSync)) && (HangManager.getInstance().currentHang() != null) && (!TextUtils.isEmpty(HangManager.getInstance().currentHang().id)) ) {
            // A different playlist on the sync player is treated as a channel change: the playlist
            // id is passed as the channel id with the held hang id, so a join follows.
            AppLog.d("checkplayersync", "hm.checkplayersync() - player was welvanex, and is welvanex. playlistid is different -> switchChannel()");
            Crashlytics.log("hm.checkplayersync() - player was welvanex, and is welvanex. playlistid is different -> switchChannel()");
            switchChannel(joinHangPlayerSync.playlistId, HangManager.getInstance().currentHang().id);
        }

        // if user is on syncmediaplayer and new vst is greater than current vst, then fire broadcast letting all go to this video
        boolean videoSwitchUndelivered = false;
        // A later serverStartTime on the sync player tells the screens to change video.
        // sendBroadcast returns false when no receiver is registered for the action, and that
        // marks the switch undelivered.
        if ( (mediaPlayer != null) && (mediaPlayer instanceof SyncMediaPlayer) && (joinHangPlayerSync != null) && (!TextUtils.isEmpty(joinHangPlayerSync.contentType)) && (!joinHangPlayerSync.contentType.toLowerCase().contains("youtube")) && (isVstNewer(joinHangPlayerSync)) ) {
            AppLog.d("checkplayersync", "hm.checkplayersync() - player was welvanex, and is welvanex, new vst > old vst -> changing video");
            Crashlytics.log("hm.checkplayersync() - player was welvanex, and is welvanex, new vst > old vst -> changing video");

            Intent playerSyncIntent = new Intent(BROADCAST_CHECKPLAYERSYNC_VIDEOCHANGED);
            playerSyncIntent.putExtra("presencevideochange_playerSync", joinHangPlayerSync);
            if ( !(LocalBroadcastManager.getInstance(HangManager.getInstance().getCurrentContext()).sendBroadcast(playerSyncIntent)) ) {
                videoSwitchUndelivered = true;
            }
        }


        // If user is on syncmediaplayer and its not youtube and not same contentid, then fire broadcast letting all go to this video
        if ( (mediaPlayer != null) && (mediaPlayer instanceof SyncMediaPlayer) && (joinHangPlayerSync != null) && (!TextUtils.isEmpty(joinHangPlayerSync.contentType)) && (!joinHangPlayerSync.contentType.toLowerCase().contains("youtube")) && (!isContentIdSame(joinHangPlayerSync)) ) {
            // Separately from the check above, a different content id also sends the video-changed
            // broadcast, so one sync can send it twice.
            AppLog.d("checkplayersync", "hm.checkplayersync() - player was welvanex, and is welvanex, contentid is different -> changing video");
            Crashlytics.log("hm.checkplayersync() - player was welvanex, and is welvanex, contentid is different -> changing video");

            Intent intent = new Intent(BROADCAST_CHECKPLAYERSYNC_VIDEOCHANGED);
            intent.putExtra("presencevideochange_playerSync", joinHangPlayerSync);
            if ( !(LocalBroadcastManager.getInstance(HangManager.getInstance().getCurrentContext()).sendBroadcast(intent)) ) {
                videoSwitchUndelivered = true;
            }
        }


        // If user is on syncmediaplayer and the new content is youtube, switch to a youtube player and tell activities to load the youtube layout
        if ( (mediaPlayer != null) && (mediaPlayer instanceof SyncMediaPlayer) && (joinHangPlayerSync != null) && (joinHangPlayerSync.contentType.toLowerCase().contains("youtube")) ) {
            // A YouTube sync on the sync player replaces it with a YouTube player built on
            // currentcontext, which must implement SyncMediaPlayerListener for the cast to hold;
            // setMediaPlayer destroys the old player. The video is set only when the layout
            // broadcast reached a receiver.
            AppLog.d("checkplayersync", "hm.checkplayersync() - player was welvanex, and is welvanex, contentid is different -> changing video");
            Crashlytics.log("hm.checkplayersync() - player was welvanex, and is welvanex, contentid is different -> changing video");

            setMediaPlayer(new SyncYouTubeMediaPlayer((SyncMediaPlayer.SyncMediaPlayerListener) this.currentcontext));
            Intent intent = new Intent(BROADCAST_SWITCH_TO_YOUTUBE_LAYOUT);
            if ( !(LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(intent)) ) {
                videoSwitchUndelivered = true;
            } else {
                mediaPlayer.setVideo(joinHangPlayerSync);
            }
        }


        // if user is on youtubemediaplayer and new playersync is not youtube, then switch to the channel of the new playlistid. This fires the sync player
        if ( (mediaPlayer != null) && (mediaPlayer instanceof SyncYouTubeMediaPlayer) && (joinHangPlayerSync != null) && (!joinHangPlayerSync.contentType.toLowerCase().contains("youtube")) && (!TextUtils.isEmpty(joinHangPlayerSync.playlistId)) && (HangManager.getInstance().currentHang() != null) && (!TextUtils.isEmpty(HangManager.getInstance().currentHang().id)) ) {
            // A non-YouTube sync with a playlist id on the YouTube player switches channel to that
            // playlist id within the held hang.
            AppLog.d("checkplayersync", "hm.checkplayersync() - player was utube, and now is welvanex -> switchChannel()");
            Crashlytics.log("hm.checkplayersync() - player was utube, and now is welvanex -> switchChannel()");
            switchChannel(joinHangPlayerSync.playlistId, HangManager.getInstance().currentHang().id);
        }


        // do if for landscape and portrait
        if ( doesContentOrientationNeedToSwitch(joinHangPlayerSync) ) {
            // Only the exact string "portrait" makes the view vertical; any other non-empty
            // orientation makes it horizontal.
            if ( joinHangPlayerSync.contentOrientation.equals("portrait") ) {
                HangManager.VideoViewManager.getInstance().setVerticalView(true);
            } else {
                HangManager.VideoViewManager.getInstance().setVerticalView(false);
            }
        }

        // The new sync becomes the held one only when each broadcast above reached a receiver;
        // otherwise the old sync is kept, so the next status reply compares against it and tries
        // the change again.
        if (!videoSwitchUndelivered) HangManager.getInstance().currentHang().channel.playerSync = joinHangPlayerSync;

        AppLog.d("checkplayersync", "hm.checkplayersync() - ^^^^^^^^^^^^^^^^^^");
    }

    public void setCurrentHangCategoryIDonHangMenu(int currentHangCategoryID) { this.currentHangCategoryIDonHangMenu = currentHangCategoryID; }
    public int getCurrentHangCategoryIDonHangMenu() { return currentHangCategoryIDonHangMenu; }

    /**
     * YouTube content is never vertical here. For other content the stream flag in
     * VideoViewManager wins when a hang is held; otherwise the held playerSync decides through
     * isContentPortrait, and a missing hang, channel or sync gives false.
     */
    public boolean isVerticalVideo() {
        boolean verticalVideo = false;

        if (!isYouTubeVideo()) {
            AppLog.d(TAG, String.format("(isVerticalVideo) - mCurrentHang Null: %1$b, Channel null: %2$b, Playersync null: %3$b, isContentPortrait: %4$b", mCurrentHang != null, mCurrentHang != null && mCurrentHang.channel != null, mCurrentHang != null && mCurrentHang.channel != null && mCurrentHang.channel.playerSync != null, mCurrentHang != null && mCurrentHang.channel != null && mCurrentHang.channel.playerSync != null && mCurrentHang.channel.playerSync.isContentPortrait()));
            if (VideoViewManager.getInstance() != null)
                AppLog.d(TAG, "isVideoStreamVertical" + VideoViewManager.getInstance().getIsVideoStreamVertical());


            if (mCurrentHang != null && VideoViewManager.getInstance() != null && VideoViewManager.getInstance().getIsVideoStreamVertical())
                return true;
            verticalVideo = mCurrentHang != null && mCurrentHang.channel != null && mCurrentHang.channel.playerSync != null && mCurrentHang.channel.playerSync.isContentPortrait();
        }

        return verticalVideo;
    }

    // notifies the remote holder listeners when the hang or its remote holder changed
    private void checkRemoteHolderChanged() {
        // && binds tighter than ||, so this first test is true when a hang was entered with none
        // announced or left with one announced. Both absent does nothing, a different id announces
        // the new hang, and within the same hang a changed holder announces, with a null last
        // holder counting as changed.
        if ( (mLastHangId == null) && (this.mCurrentHang != null) || (mLastHangId != null) && (this.mCurrentHang == null) ) {
            notifyRemoteHolderChanged();
        } else if ( (mLastHangId == null) && (this.mCurrentHang == null) ) {
            return;
        } else if ( (!mLastHangId.equals(this.mCurrentHang.id)) ) {        //M. ENTERED HANG
            notifyRemoteHolderChanged();
        } else if ( (mLastRemoteHolder == null) || (!mLastRemoteHolder.equals(this.mCurrentHang.remoteHolder)) ) {       //M. SAME HANG, BUT REMOTE HOLDER CHANGED
            notifyRemoteHolderChanged();
        }
    }

    /**
     * Asks the server for the remote for the held hang; RemoteRequestResponseDelegate applies the
     * reply. Nothing is sent with no hang.
     */
    public void requestRemote() {
        Hang hang = mCurrentHang;
        if(hang == null)
            return;
        String hangId = hang.id;
        AppLog.d(TAG, "(requestRemote): Starting request of remote for hang: " + mCurrentHang.id);
        ThorApiClient.getClient().create(HangsApi.class).requestRemote(hangId).enqueue(new RemoteRequestResponseDelegate());
    }

    /**
     * Gives the remote back for the held hang; RemoteReleaseResponseDelegate applies the reply.
     */
    public void releaseRemote() {
        Hang hang = mCurrentHang;
        if(hang == null)
            return;
        String hangId = hang.id;
        AppLog.d(TAG, "(releaseRemote): Starting request of remote or hang: " + mCurrentHang.id);
        ThorApiClient.getClient().create(HangsApi.class).releaseRemote(hangId).enqueue(new RemoteReleaseResponseDelegate());
    }

    /**
     * A successful request stores the holder from the body and tells listeners; an error status or
     * failure re-sends the last announced holder, so listeners get a call for each attempt.
     */
    class RemoteRequestResponseDelegate implements Callback<HangsApi.RemoteResponse> {
        @Override
        public void onResponse(@NonNull Call<HangsApi.RemoteResponse> call, @NonNull Response<HangsApi.RemoteResponse> response) {

            if (response.isSuccessful()) {
                AppLog.d(TAG, "Remote response: Code: " + response.code());

                RemoteHolder remoteHolder = response.body().getRemoteHolder();
                AppLog.d(TAG, "Remote response: Remote owned by: " + remoteHolder);

                setCurrentRemoteHolder(remoteHolder);
            } else {
                AppLog.e(TAG, "Remote response: Error requesting/releasing remote. Return code: " + response.code() + ", Message: " + response.message());
                notifyRemoteHolderChanged();
            }

        }

        @Override
        public void onFailure(@NonNull Call<HangsApi.RemoteResponse> call, @NonNull Throwable t) {
            String message = "<null>";
            String cause = "<null>";
            if (t != null) {
                message = t.getMessage();
                if (t.getCause() != null) {
                    cause = t.getCause().getMessage();
                }
            }
            AppLog.e(TAG, "(Remote response: Error requesting/releasing remote. Message: " + message +". Cause: " +cause);
            notifyRemoteHolderChanged();
        }
    }

    /**
     * On a successful release the holder becomes null unless the status is 203; errors and
     * failures re-send the last announced holder, as for a request.
     */
    class RemoteReleaseResponseDelegate implements Callback<HangsApi.RemoteResponse> {
        @Override
        public void onResponse(@NonNull Call<HangsApi.RemoteResponse> call, @NonNull Response<HangsApi.RemoteResponse> response) {

            if (response.isSuccessful()) {

                AppLog.d(TAG, "Remote response: Code: " + response.code());

                RemoteHolder remoteHolder = null;
                // only a 203 carries a remaining remote holder; any other success means the remote was released
                if (response.code() == 203) {
                    remoteHolder = response.body().getRemoteHolder();
                    AppLog.d(TAG, "Remote response: Remote owned by: " + remoteHolder);
                }


                setCurrentRemoteHolder(remoteHolder);

            } else {
                AppLog.e(TAG, "Remote response: Error requesting/releasing remote. Return code: " + response.code() + ", Message: " + response.message());
                notifyRemoteHolderChanged();
            }

        }

        @Override
        public void onFailure(@NonNull Call<HangsApi.RemoteResponse> call, @NonNull Throwable t) {
            String message = "<null>";
            String cause = "<null>";
            if (t != null) {
                message = t.getMessage();
                if (t.getCause() != null) {
                    cause = t.getCause().getMessage();
                }
            }
            AppLog.e(TAG, "(Remote response: Error requesting/releasing remote. Message: " + message +". Cause: " +cause);
            notifyRemoteHolderChanged();
        }
    }

    public static String getHangState() {
        return hangState;
    }


    /**
     * Stores the state; choosing HOME_SCREEN_NOT_HANGING also leaves the hang, in the order below.
     */
    public void setHangState(@NonNull @HangState String state, boolean updatePresence) {
        HangManager.hangState = state;

        // If the hang manager is reset, then the hang state should immediately be HOME_SCREEN_NOT_HANGING
        if (HangManager.hangState.equals(HOME_SCREEN_NOT_HANGING)) {
            // The heartbeat is cancelled and the leave ping sent before clearHang, because the
            // leave ping reads mCurrentHang and sends nothing once it is null. The exit time is
            // then recorded with the wall clock.
            cancelHangStatusCall();
            sendLeaveHangPingForHangExit(null);
            this.setTimeOfHangExit(System.currentTimeMillis());

            clearHang();

            // Only in the foreground are the in-memory and stored last hang ids forgotten; in the
            // background they are kept, so getLastHangIdUserWasOn can still return the stored id
            // later.
            if (AppLifecycleTracker.isInForeground()) {
                this.last_hangid_user_was_on = null;
                storeHangIdInPreferences(null);

                if (HangManager.getInstance().getIsTimeShifted()) HangManager.getInstance().resetTimeShifted();
            }
        }
    }

    /**
     * Skipped when no context is set, as after finishHang.
     */
    public void onHangsListUpdated() {

        if (this.currentcontext != null) {
            Intent intent = new Intent(BROADCAST_HANGLISTUPDATED);
            LocalBroadcastManager.getInstance(this.currentcontext).sendBroadcast(intent);
        }

    }

}
