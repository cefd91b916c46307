/*
 * Tracks one video channel at a time over PubNub and switches the hang's video when that channel
 * reports a newer one. startStatusTracking subscribes to "channel-" plus the id, with an
 * EventPubNubListener bound to that id. Each "player_sync" message for the current hang goes
 * through checkVideoFromPubNub. It hands off to onNewVideo only when the video differs from the
 * current one, has a later serverStartTime and the hang is not time-shifted. onNewVideo then
 * updates HangManager and sends a local broadcast. The tracked channel id is held in a static
 * field, so a second start on the same id does nothing until stopStatusTracking clears it.
 */
package com.welvanex.hangtime.presence;

import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.model.PlayerSync;
import com.welvanex.hangtime.model.ScheduledVideo;
import com.welvanex.hangtime.model.ThorChannel;
import com.welvanex.hangtime.util.AndroidUtils;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.TimeUtil;
import com.pubnub.api.models.consumer.PNStatus;

public class ChannelPresence {

    /**
     * Action of the local broadcast sent by onNewVideo; the PlayerSync travels in the extra
     * "presencevideochange_playerSync".
     */
    public static final String BROADCAST_CHANNELPRESENCE_VIDEOCHANGED = "channel_videochanged";

    public interface OnChannelUpdateListener {
        void onChannelOccupancyUpdate(ThorChannel channel, int count);
        void onNewCurrentVideo(PlayerSync playerSync);
    }

    private static final String TAG = "ChannelPresence";
    private static final String PUBNUB_CHANNEL_PREFIX = "channel-";

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static ChannelPresence gInstance;
    /**
     * Id of the channel currently subscribed, or null when nothing is tracked; start and stop
     * compare against it and reset it.
     */
    private static String previousChannelTracked;

    /**
     * Time of the last accepted PubNub message divided by 10000, or -1 when none; for example
     * 17000000000000000 is stored as 1700000000000.
     */
    private long mLastVideoTimeFromPubNub = -1;
    /**
     * -1 means unknown; it is compared with the PubNub time only when both are not -1.
     */
    private long mLastVideoTimeFromState = -1;

    private ChannelPresence() { }

    public static ChannelPresence getInstance() {
        if (gInstance == null) {
            gInstance = new ChannelPresence();
        }
        return gInstance;
    }

    /**
     * An empty id is ignored, and the channel already tracked is not subscribed again. A different
     * id first drops the old subscription, so at most one channel is followed at a time.
     */
    public void startStatusTracking(String channelStringId) {
        if (TextUtils.isEmpty(channelStringId)) return;
        String channelId = channelStringId;

        if (previousChannelTracked != null && channelId.equals(previousChannelTracked)) return;
        if (previousChannelTracked != null) stopStatusTracking();

        PubNubHelper.getInstance().subscribeChannel(getPubNubChannel(channelId), new EventPubNubListener(channelId));
        // Recorded only after subscribing, so stopStatusTracking knows which channel to
        // unsubscribe.
        previousChannelTracked = channelId;

        AppLog.d("pubnubgr", "starting channelStatusTracking: " + channelId);
    }

    /**
     * When nothing is tracked it only resets the field, so calling it twice is harmless.
     */
    public void stopStatusTracking() {
        if (previousChannelTracked != null) {
            // Unsubscribe
            PubNubHelper.getInstance().unsubscribeChannel(getPubNubChannel(previousChannelTracked));

            AppLog.d("pubnubgr", "stopping channelStatusTracking: " + previousChannelTracked);
        }
        previousChannelTracked = null;
    }

    /**
     * Updates HangManager when the video belongs to the current hang's channel. If a context
     * exists, it also broadcasts the change. When at least one receiver took the broadcast,
     * HangManager is updated again; when none did, the video is stored as pending together with
     * its channel id. Exceptions are printed and swallowed.
     */
    private void onNewVideo(String channelId, PlayerSync newVideo, long timestampUpdated) {
        if (newVideo != null) {
            AppLog.d(TAG, "(onNewVideo) "+ newVideo.contentId);

            AppLog.d("videoswitch", "---------should switch video ---------");



            Hang currHang = HangManager.getInstance().currentHang();
            // Only a video for the channel of the current hang may replace the hang's video; a
            // video for any other channel is still broadcast.
            if (!TextUtils.isEmpty(channelId) && newVideo != null && currHang != null && channelId.equals(currHang.channel.id)) {
                HangManager.getInstance().updateCurrentVideoFromChannelPresence(newVideo, timestampUpdated);
            }

            try {
                if(HangManager.getInstance().getCurrentContext()!=null) {

                    Intent intent = new Intent(BROADCAST_CHANNELPRESENCE_VIDEOCHANGED);
                    intent.putExtra("presencevideochange_playerSync", newVideo);

                    // LocalBroadcastManager returns true only if at least one receiver was
                    // registered for this action.
                    if(LocalBroadcastManager.getInstance(HangManager.getInstance().getCurrentContext()).sendBroadcast(intent)) {

                        if (!TextUtils.isEmpty(channelId) && newVideo != null && currHang != null && channelId.equals(currHang.channel.id)) {
                            HangManager.getInstance().updateCurrentVideoFromChannelPresence(newVideo,timestampUpdated);
                        }
                    }
                    else{
                        // nobody received the broadcast, keep the video as pending so it can be switched to later
                        HangManager.getInstance().setPendingVideoToSwitch(newVideo,timestampUpdated,channelId);
                    }
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }
        } else {
            AppLog.d(TAG, "(onNewVideo) Missing video information");
        }
    }


    /**
     * Accepts a PlayerSync from a PubNub message. It discards it when the channel id is empty, the
     * time is not positive, the video or its contentId is null, or there is no current hang.
     */
    private void checkVideoFromPubNub(String channelId, PlayerSync newVideoInState, long timestampUpdated) {
        if (TextUtils.isEmpty(channelId)) return;
        AppLog.d(TAG, "(checkVideoFromPubNub) ch " + channelId + " " + timestampUpdated/10000);

        // A time of 0 or less becomes -1 and ends the check here.
        mLastVideoTimeFromPubNub = timestampUpdated > 0? timestampUpdated/10000 : -1;
        if (mLastVideoTimeFromPubNub == -1) return;

        AppLog.d("videoswitch", "(checkVideoFromPubNub) ch " + channelId + " " + mLastVideoTimeFromPubNub);

        boolean isRecentVideoUpdate = false;
        boolean isValidInput = isVideoInfoValid(newVideoInState) && HangManager.getInstance().currentHang() != null;
        if (isValidInput) {
            boolean newCurrentVideo = !isSameAsCurrent(channelId, newVideoInState);
            isRecentVideoUpdate = areBothLastTimestampsValid() && mLastVideoTimeFromState < mLastVideoTimeFromPubNub;

            long newMillistime = mLastVideoTimeFromPubNub;
            long oldMillistime = HangManager.getInstance().getLastVideoUpdateTime();

            // Recency is decided by comparing the parsed serverStartTime of the incoming video
            // with that of the current hang's channel playerSync. For example, incoming 1000
            // against current 900 is newer, while equal times are not. Any parse failure or
            // missing field lands in the catch and counts as not recent.
            try {
                long newDate = TimeUtil.parseDateTimeToEpoch(newVideoInState.serverStartTime);
                long oldDate = TimeUtil.parseDateTimeToEpoch(HangManager.getInstance().currentHang().channel.playerSync.serverStartTime);
                isRecentVideoUpdate = newDate > oldDate;
            } catch (Exception e) {
                e.printStackTrace();
                isRecentVideoUpdate = false;
            }

            // log the video id received from pubnub
            if(newVideoInState != null && !TextUtils.isEmpty(newVideoInState.contentId)) {
                AppLog.d("videoswitch","video id from pubnub:" + newVideoInState.contentId);
            }

             AppLog.d("timeshifted","pubnub channel change - HangManager.getInstance().getIsTimeShifted(). if true then ignore - " +HangManager.getInstance().getIsTimeShifted());
             // All three must hold: a different video, a later start time, and a hang that is not
             // time-shifted.
             if (newCurrentVideo && isRecentVideoUpdate && !HangManager.getInstance().getIsTimeShifted()) {

                 AndroidUtils.makeAndShowDebugToast(HangManager.getInstance().getCurrentContext(),"pubnub videoswitched",0);

                 // Passes the reduced time (divided by 10000), not the raw message time.
                 onNewVideo(channelId, newVideoInState, mLastVideoTimeFromPubNub);
            }
        }
    }

    /**
     * True only when every field is present, the channel matches the current hang and HangManager
     * reports the same id and start time. Any missing piece yields false, which the caller treats
     * as a new video.
     */
    private boolean isSameAsCurrent(String channelId, PlayerSync video) {
        Hang currHang = HangManager.getInstance().currentHang();
        return !TextUtils.isEmpty(channelId) && video != null && currHang != null && currHang.hasVideo() && !TextUtils.isEmpty(video.contentId) &&
                channelId.equals(currHang.channel.id) && video.playlistId != null && video.serverStartTime != null && HangManager.getInstance().isSameIdAndVST(video.contentId, video.serverStartTime);
    }

    /**
     * Bound to the channel id it was subscribed with; only onMessage acts, status and presence
     * callbacks are ignored.
     */
    private class EventPubNubListener implements PubNubHelper.PubNubListener {

        private static final String TAG = "PubNubListener_CHANNEL_STATUS";

        private String mChannelId;
        private ThorChannel mChannel;

        EventPubNubListener(String channelId) {
            mChannelId = channelId;
        }

        @Override
        public void onStatus(PNStatus pnStatus) {
        }

        @Override
        public void onPresence(String uuid, String event, JsonElement state, int occupancy) {
        }

        /**
         * Needs a JSON object carrying "player_sync", which Gson decodes into PlayerSync. The
         * check is passed the subscription's channel id, not the channel name in the message.
         */
        @Override
        public void onMessage(String channel, JsonElement message,long unixTimetoken) {
            if (message != null && message.isJsonObject()) {
                AppLog.d("PubNubListener_CHANNEL_STATUS",channel + " - message: " + message);

                JsonObject messageData = message.getAsJsonObject();
                if (messageData.has("player_sync")) {
                    PlayerSync newPlayerSync = new Gson().fromJson(messageData.get("player_sync"), PlayerSync.class);
                    Hang currHang = HangManager.getInstance().currentHang();
                    // An empty or missing playlistId counts as matching the current hang;
                    // otherwise it must equal the hang's channel id.
                    boolean isSameHang = (newPlayerSync != null && currHang != null &&
                            (TextUtils.isEmpty(newPlayerSync.playlistId) || newPlayerSync.playlistId.equals(currHang.channel.id)));
                    if (isSameHang) {
                        checkVideoFromPubNub(mChannelId, newPlayerSync, unixTimetoken);
                    }
                }
            }
        }

        /**
         * Builds a PlayerSync from a ScheduledVideo; contentDuration is the end epoch minus the
         * start epoch as text, e.g. end 5000 and start 2000 give "3000".
         */
        private PlayerSync convertScheduledVideoToPlayerSync(ScheduledVideo scheduledVideo) {
            PlayerSync playerSync = new PlayerSync();
            playerSync.contentDuration = String.valueOf(TimeUtil.parseDateTimeToEpoch(scheduledVideo.video.endTime) - TimeUtil.parseDateTimeToEpoch(scheduledVideo.video.startTime));
            playerSync.playlistId = scheduledVideo.channelId;
            playerSync.serverStartTime = scheduledVideo.virtualStartTime;
            playerSync.mediaServer = "www.media-server.example";
            playerSync.contentId = scheduledVideo.video.id;
            playerSync.deliveryType = scheduledVideo.video.thor_status;
            playerSync.playerState = scheduledVideo.video.player_state;
            playerSync.contentTitle = scheduledVideo.video.title;
            playerSync.contentOrientation = scheduledVideo.video.orientation;
            playerSync.contentType = "welvanex";
            return playerSync;
        }
    }

    /**
     * A null PlayerSync or null contentId is logged and reported to Crashlytics, then rejected; an
     * empty contentId passes.
     */
    private boolean isVideoInfoValid(PlayerSync playerSync) {
        String errorMessage = null;
        if (playerSync == null) {
            errorMessage = "(isVideoInfoValid) invalid Null Pointer input data (PlayerSync), check pubnub";
        } else if (playerSync.contentId == null) {
            errorMessage = "(isVideoInfoValid) invalid Null Pointer input data ((PlayerSync), check pubnub";
        }
        if (errorMessage == null) return true;

        AppLog.e(TAG, errorMessage);
        Crashlytics.logException(new Exception(errorMessage));
        return false;
    }

    private boolean areBothLastTimestampsValid() {
        return mLastVideoTimeFromState != -1 && mLastVideoTimeFromPubNub != -1;
    }

    /**
     * For example, id "7" gives "channel-7"; an empty or null id gives null.
     */
    private String getPubNubChannel(String channelId) {
        return !TextUtils.isEmpty(channelId) ? PUBNUB_CHANNEL_PREFIX + channelId : null;
    }

}
