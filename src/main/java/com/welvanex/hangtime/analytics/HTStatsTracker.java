package com.welvanex.hangtime.analytics;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.AppUtil;
import com.welvanex.hangtime.util.FeatureUtil;
import com.welvanex.kmsdkcorekit.sdkinternal.util.AndroidUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Tracks HangTime session stats and periodically dispatches them to HTSTATS
 */
public class HTStatsTracker {
    private static final String TAG = HTStatsTracker.class.getSimpleName();
    private static final String VALUE_OS = "Android";

    private static final int DEFAULT_AUTO_DISPATCH_PERIOD = (10 * 1000); //ms

    private static HTStatsTracker sInstance;


    // Session identity fields
    private String mDeviceId;
    private int mHtUid = -1;
    private String mHtUname = "na";
    private int mHtChid = -1;
    private int mHtEid = -1;
    private String mHtType = "NA";
    private long mSendTimestamp = 0; //ms

    // Session metrics
    private int mChatsCount = 0;
    private int mEmotsCount = 0;
    private int mSyncCount = 0;
    private String mPlayerState = "na";

    // Local tracking models + static Hang ID
    public static final String HTSTATS_HANG_PUBLIC = "public";
    public static final String HTSTATS_HANG_PRIVATE = "private";
    public static final String HTSTATS_HANG_NA = "NA";
    public static final int HTSTATS_USER_NA = -1;
    public static final int HTSTATS_CHANNEL_NA = -1;
    public static final int HTSTATS_EVENT_NA = -1;
    private String mHangId = HTSTATS_HANG_NA;

    private Handler dispatchTimerLoopHdlr;
    private int mAutoDispatchPeriod; // ms
    private Runnable dispatchTimerLoop = new Runnable() {
        @Override
        public void run() {
            dispatch();
        }
    };

    /**
     * Only the first call creates the instance, and later calls ignore their context.
     */
    public static void initialize(Context context) {
        if (sInstance == null)
            sInstance = new HTStatsTracker(context);
    }

    public static HTStatsTracker getInstance() {
        if (sInstance == null)
            throw new IllegalStateException(HTStatsTracker.class.getSimpleName() + " must be isInitialized before this!");

        return sInstance;
    }

    public HTStatsTracker(Context context) {
        mDeviceId = AndroidUtils.getDeviceId(context);
        mAutoDispatchPeriod = DEFAULT_AUTO_DISPATCH_PERIOD;

        // new Handler() binds to the calling thread's Looper. Construction must happen on a thread
        // that has one, and timer dispatches run on that thread.
        if ((dispatchTimerLoopHdlr = new Handler()) != null) {
            mSendTimestamp = System.currentTimeMillis();
        } else {
            AppLog.e(TAG, "(HTStatsTracker) HTStatsTracker not initialized");
        }
    }

    /**
     * Get HTSTATS payload data from the current tracking session
     * and prepare the next tracking session
     */
    private void dispatch() {
        // Trigger HTSTATS dispatch
        dispatch(getCurrentStats());
        // Setup next dispatch after timeout period
        dispatchTimerLoopHdlr.removeCallbacksAndMessages(null);
        // Clearing first keeps at most one timer pending, even when a hang switch or pause
        // triggers dispatch between ticks. The snapshot above is taken before the timestamp and
        // counters are reset, so its duration and counts cover exactly the interval since the last
        // dispatch.
        dispatchTimerLoopHdlr.postDelayed(dispatchTimerLoop, mAutoDispatchPeriod);
        // Update time of dispatch
        mSendTimestamp = System.currentTimeMillis();
        // Re-initialize tracking session
        resetHTStats();
    }

    /**
     * Send HTSTATS payload data to cstats
     * @param data HT sessions stats
     */
    private void dispatch(HTStatsData data) {
        if(data == null) {
            AppLog.e(TAG, "(dispatch) invalid input: null");
            return;
        }

        // Update data payload object with dispatch-specific info.
        data.setClientId(mDeviceId);
        data.setOS(VALUE_OS);
        data.setHt_ver("1.9.4");
        data.setHt_env("jazzliveprod");
        data.setOS_ver(Build.VERSION.SDK_INT);
        data.setDtime(System.currentTimeMillis());

        // If feature is enabled
        FeatureUtil.getInstance();
        // When HTSTATS is disabled nothing is sent, but the caller still resets the counters, so
        // that interval's metrics are dropped.
        if (!FeatureUtil.getIsHTSTATSDisabled()) {
            // Dispatch data pay load
            HTStatsApiClient.getClient().create(HTStatsApi.class)
                    .dispatch(data)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                            if (!response.isSuccessful()) {
                                String errStr = response.message();
                                ResponseBody body = response.errorBody();
                                if (body != null) {
                                    try {
                                        // If the error body cannot be read, the HTTP status
                                        // message is logged instead.
                                        errStr = body.string();
                                    } catch (IOException e) {
                                        AppLog.w(TAG, "No error body.");
                                    }
                                }
                                AppLog.e(TAG, "(dispatch.onResponse) ERROR: " + errStr);
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable th) {
                            AppLog.e(TAG, "(dispatch.onFailure) Throwable: " + th.toString());
                        }
                    });
        }
    }

    ///////////////////////////////////////////////////////
    // State Models Update/Increase API
    ///////////////////////////////////////////////////////

    /**
     * HANGTIME USER: update HT USER ID
     */
    public void updateUserId(int ht_uid) { mHtUid = ht_uid; }

    /**
     * HANGTIME USER: update HT USER NAME
     */
    public void updateUserName(String ht_uname) { mHtUname = ht_uname; }

    /**
     * HANGTIME CHANNEL: update HT channel
     */
    public void updateChannelId(int ht_chid) { mHtChid = ht_chid; }

    /**
     * HANGTIME EVENT TAG: update HT EVENT ID
     */
    public void updateEventId(int htstats_eid) { mHtEid = htstats_eid; }

    /**
     * HANGTIME HANG TYPE: update HT TYPE and hang ID
     */
    public void updateHangType(String htstats_type, String htstats_hang_id) {
        // The new hang id is used as a regular expression matched against the current id, so it
        // must not be null. The stats are dispatched before id and type change, so the flushed
        // payload carries the id and type of the hang they were gathered in.
        // dispatch stats when the user switches to a new hang
        if (!mHangId.matches(htstats_hang_id)) {
            dispatch();
            mHangId = htstats_hang_id;
        }
        mHtType = htstats_type;
    }

    /**
     * HANGTIME PLAYER STATE: update HT PLAYER STATE
     */
    public void updatePlayerState(String htstats_player) { mPlayerState = htstats_player; }

    ///////////////////////////////////////////////////////
    // Metrics Increase API
    ///////////////////////////////////////////////////////
    public void increaseChatCount(int delta) { mChatsCount += delta; }
    public void increaseEmoteCount(int delta) { mEmotsCount += delta; }
    public void increaseSyncCount() { mSyncCount++; }


    /**
     * Order matters here. dispatch reposts the timer, so the removal must come after it to leave
     * no tick pending.
     */
    public void pauseTracking() {
        // Trigger HT Stats dispatch
        dispatch();
        // Clear timer state loop
        dispatchTimerLoopHdlr.removeCallbacksAndMessages(null);
    }

    /**
     * Posts without clearing first. If a tick is already pending, whichever runs first clears the
     * other inside dispatch.
     */
    public void resumeTracking() {
        // Update time of dispatch
        mSendTimestamp = System.currentTimeMillis();
        // Resume dispatch timer
        dispatchTimerLoopHdlr.postDelayed(dispatchTimerLoop,mAutoDispatchPeriod);
    }

    ///////////////////////////////////////////////////////
    // Helper Functions
    ///////////////////////////////////////////////////////

    /**
     * Get current tracking session snapshot object
     * @return HTStats Data
     */
    private HTStatsData getCurrentStats() {
        HTStatsData data = new HTStatsData();
        data.setHt_uid(mHtUid);
        data.setHt_uname(mHtUname);
        data.setHt_chid(mHtChid);
        data.setEid(mHtEid);
        // Calculate current session duration since dispatch
        data.setHt_dur(mSendTimestamp == 0 ? 0 : Math.round((System.currentTimeMillis() - mSendTimestamp) / 1000));
        // Set hang type for current session
        data.setHt_type(mHtType);
        // Hang ID to int
        int hangId = -1;
        // "NA" maps to -1 without parsing. A non-numeric id prints the exception and also sends
        // -1.
        try {
            if (!mHangId.equals(HTSTATS_HANG_NA))
                hangId = Integer.valueOf(mHangId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        data.setHt_howner(hangId);
        // Set metrics
        data.setHt_chats(mChatsCount);
        data.setHt_emotes(mEmotsCount);
        data.setHt_syncs(mSyncCount);
        // Set application
        data.setHt_app(AppUtil.getAppNameToSend());
        // Set player state for current session
        data.setHt_player(mPlayerState);
        return data;
    }

    /**
     * Reset metrics for a new tracking session after a previous session ended
     */
    private void resetHTStats() {
        // Reset tracking states
        mChatsCount = 0;
        mEmotsCount = 0;
        mSyncCount = 0;
        mPlayerState = "na";
    }
}
