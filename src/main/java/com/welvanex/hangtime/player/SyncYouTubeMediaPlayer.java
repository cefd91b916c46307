/*
 * Drives one YouTube player fragment from PlayerSync values. setVideo and processPlayerSync store
 * a sync in mVideo, and loadCurrentVideo turns it into a cue or a load at a computed position once
 * mPlayerListener receives the player in onReady. That listener maps player states onto playing,
 * paused, completed and unavailable callbacks, keeping mIsPlaying and mIsVideoBeingFetched in
 * step. When this client is the owner and setVideo gets a video whose id or start time differs
 * from the hang's, the sync is first stored on the hang's channel and published on PubNub.
 */
package com.welvanex.hangtime.player;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.model.PlayerSync;
import com.welvanex.hangtime.presence.PubNubHelper;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.TimeUtil;
import com.welvanex.hangtime.ytplayer.fragment.YouTubeMediaPlayerFragment;
import com.welvanex.hangtime.ytplayer.player.YouTubePlayer;
import com.welvanex.hangtime.ytplayer.player.listeners.AbstractYouTubePlayerListener;
import com.pubnub.api.callbacks.PNCallback;
import com.pubnub.api.models.consumer.PNPublishResult;
import com.pubnub.api.models.consumer.PNStatus;

/**
 * Plays the hang's YouTube video in the in-app YouTube player, at the position the hang's player
 * sync gives: the offset plus the time since the sync's start time while playing, the offset
 * alone while paused. The owner (the member who picked the video) publishes a newly picked video
 * as a player sync on the hang's channel, so the other members switch to it too.
 */
public class SyncYouTubeMediaPlayer implements BaseMediaPlayer {

    public static final String TAG = "SyncYouTubeMediaPlayer";

    private static final String PUBNUB_HANG_CHANNEL_PREFIX = "hang-";
    private static final String CONTENT_TYPE_YOUTUBE = "youtube";
    private static final String DELIVERY_TYPE_LIVE = "live";

    private SyncMediaPlayer.SyncMediaPlayerListener mListener;
    private PlayerSync mVideo;
    private boolean mIsOwner;
    private boolean mIsPaused;
    private boolean mIsPlaying;
    /**
     * True from the moment a video is sent to the player until the player reports playing, paused,
     * cued or an error.
     */
    private boolean mIsVideoBeingFetched;
    private YouTubeMediaPlayerFragment mFragment;
    private YouTubePlayer mYouTubePlayer;
    /**
     * The content id that was current when createFragment last ran, or null if no video was set
     * then.
     */
    private String mVideoSourceIdWhenPlayerFragmentStarted;

    private final AbstractYouTubePlayerListener mPlayerListener = new AbstractYouTubePlayerListener() {
        @Override
        public void onReady(YouTubePlayer youTubePlayer) {
            AppLog.d(TAG, "(onReady)");
            // The player only exists from this point on; a video set earlier has waited in mVideo
            // and is sent now.
            mYouTubePlayer = youTubePlayer;
            loadCurrentVideo();
        }

        @Override
        public void onStateChange(YouTubePlayer youTubePlayer, int state) {
            switch (state) {
                case YouTubePlayer.STATE_PLAYING:
                    mIsVideoBeingFetched = false;
                    // If playing is reported repeatedly, only the first transition notifies, so
                    // listeners get one onIsPlayingChanged(true) and one onSyncedVideo per start.
                    if (!mIsPlaying) {
                        mIsPlaying = true;
                        if (mListener != null) {
                            mListener.onIsPlayingChanged(true);
                            mListener.onSyncedVideo(isVideoLive());
                        }
                    }
                    break;
                case YouTubePlayer.STATE_PAUSED:
                // A cued video counts as paused: it is ready but not playing, so it also ends
                // fetching.
                case YouTubePlayer.STATE_VIDEO_CUED:
                    mIsVideoBeingFetched = false;
                    setNotPlaying();
                    if (mListener != null) {
                        mListener.onPaused();
                    }
                    break;
                case YouTubePlayer.STATE_ENDED:
                    setNotPlaying();
                    if (mListener != null) {
                        mListener.onCompleted();
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onError(YouTubePlayer youTubePlayer, int error) {
            // Any player error ends fetching and playing, and is reported as an unavailable video.
            mIsVideoBeingFetched = false;
            setNotPlaying();
            if (mListener != null) {
                mListener.onVideoUnavailable();
            }
        }
    };

    public SyncYouTubeMediaPlayer(SyncMediaPlayer.SyncMediaPlayerListener listener) {
        mListener = listener;
    }

    @Override
    public void setListener(SyncMediaPlayer.SyncMediaPlayerListener listener) {
        mListener = listener;
    }

    @Override
    public void setIsOwner(boolean isOwner) {
        mIsOwner = isOwner;
    }

    /**
     * Plays the given video. When this member owns the player and the video is new to the hang,
     * it becomes the hang's video and is published to the other members.
     */
    @Override
    public void setVideo(PlayerSync sync) {
        if (sync == null) {
            return;
        }
        // The content type is defaulted before the hang stores or publishes the sync, so other
        // members receive it with the type set.
        if (TextUtils.isEmpty(sync.contentType)) {
            sync.contentType = CONTENT_TYPE_YOUTUBE;
        }

        Hang hang = HangManager.getInstance().currentHang();
        // Only an owner publishes, and only when the hang and its channel exist; for a non-owner,
        // or for a repeat of the hang's current video, the video just plays locally.
        if (mIsOwner && hang != null && hang.channel != null && isNewForHang(hang.channel.playerSync, sync)) {
            // A video picked in the app is chosen by this client, not by the hang's schedule.
            if (TextUtils.isEmpty(sync.playlistMode)) {
                sync.playlistMode = PlayerSync.CLIENT;
            }
            // The hang's copy is updated before publishing, so a later setVideo with the same id
            // and start time is no longer new and is not sent again.
            hang.channel.playerSync = sync;
            publishPlayerSync(hang, sync);
        }

        applyVideo(sync);
    }

    /**
     * Follows the hang's player sync: a different video, start time, offset or state is applied.
     */
    @Override
    public void processPlayerSync(PlayerSync playerSync) {
        // A sync without a content id is ignored, so the current video keeps playing.
        if (playerSync == null || TextUtils.isEmpty(playerSync.contentId)) {
            return;
        }
        // Only these four fields are compared; for example, a sync that changes just the title or
        // the delivery type of the same video is not applied again.
        if (mVideo != null
                && TextUtils.equals(mVideo.contentId, playerSync.contentId)
                && TextUtils.equals(mVideo.serverStartTime, playerSync.serverStartTime)
                && TextUtils.equals(mVideo.offset, playerSync.offset)
                && TextUtils.equals(mVideo.playerState, playerSync.playerState)) {
            return;
        }
        applyVideo(playerSync);
    }

    @Override
    public void destroy() {
        if (mYouTubePlayer != null) {
            // The player is paused before the references are dropped, and setNotPlaying notifies
            // the listener only if it was playing.
            mYouTubePlayer.pause();
        }
        setNotPlaying();
        mYouTubePlayer = null;
        mFragment = null;
    }

    @Override
    public boolean isMediaPlayerNull() {
        return mYouTubePlayer == null;
    }

    @Override
    public Fragment createFragment() {
        mFragment = YouTubeMediaPlayerFragment.newInstance();
        mFragment.addYouTubeListener(mPlayerListener);
        // A new fragment brings a new player, so the old reference is dropped and playback waits
        // for onReady from this fragment.
        mYouTubePlayer = null;
        mIsPlaying = false;
        mVideoSourceIdWhenPlayerFragmentStarted = (mVideo != null) ? mVideo.contentId : null;
        return mFragment;
    }

    @Override
    public Fragment getFragment() {
        return mFragment;
    }

    @Override
    public void restoreFragment(Fragment oldfrag) {
        if (oldfrag instanceof YouTubeMediaPlayerFragment) {
            mFragment = (YouTubeMediaPlayerFragment) oldfrag;
            // The listener is attached again so that the restored fragment's ready and state
            // events reach this object; the player reference is left as it is.
            mFragment.addYouTubeListener(mPlayerListener);
        }
    }

    @Override
    public void pausePlayer() {
        mIsPaused = true;
        if (mYouTubePlayer != null) {
            mYouTubePlayer.pause();
        }
    }

    @Override
    public void pausePlayer(boolean runOnIdle) {
        pausePlayer();
    }

    @Override
    public boolean isPaused() {
        return mIsPaused;
    }

    /**
     * Resumes at the hang's current position rather than where the player stopped.
     */
    @Override
    public void resumePlayer() {
        // The pause state comes from the sync, so a manual pause is dropped unless the hang itself
        // is paused; loadCurrentVideo then recomputes the position from the sync.
        mIsPaused = (mVideo != null) && PlayerSync.PAUSED.equals(mVideo.playerState);
        loadCurrentVideo();
    }

    @Override
    public boolean isVideoBeingFetched() {
        return mIsVideoBeingFetched;
    }

    @Override
    public boolean isVideoLive() {
        return mVideo != null && DELIVERY_TYPE_LIVE.equals(mVideo.deliveryType);
    }

    @Override
    public String getVideoSourceIdWhenPlayerFragmentStarted() {
        return mVideoSourceIdWhenPlayerFragmentStarted;
    }

    private void applyVideo(PlayerSync sync) {
        AppLog.d(TAG, String.format("(applyVideo) - Video: %1$s, state: %2$s", sync.contentId, sync.playerState));
        mVideo = sync;
        mIsPaused = PlayerSync.PAUSED.equals(sync.playerState);
        loadCurrentVideo();
    }

    /**
     * Sends the current video to the player. Until the player is ready the video waits, and
     * onReady sends it.
     */
    private void loadCurrentVideo() {
        if (mVideo == null || TextUtils.isEmpty(mVideo.contentId)) {
            return;
        }
        if (mFragment != null) {
            // The title is set even before the player is ready, so the fragment can show it while
            // loading.
            mFragment.setVideoTitle(mVideo.contentTitle);
        }
        if (mYouTubePlayer == null) {
            return;
        }

        float startSeconds = getStartSeconds();
        mIsVideoBeingFetched = true;
        HangManager.getInstance().updateCurrentVideoFromSyncMediaPlayer(mVideo.contentId);
        // A paused sync cues the video at the computed position; otherwise the video is loaded at
        // that position.
        if (mIsPaused) {
            mYouTubePlayer.cueVideo(mVideo.contentId, startSeconds);
        } else {
            mYouTubePlayer.loadVideo(mVideo.contentId, startSeconds);
        }
    }

    /**
     * The offset, plus the seconds since the start time while the video plays. A live video
     * starts at its live edge.
     */
    private float getStartSeconds() {
        // Called only from loadCurrentVideo, after mVideo has been checked to be non-null.
        if (isVideoLive()) {
            return 0f;
        }
        float offset = 0f;
        if (!TextUtils.isEmpty(mVideo.offset)) {
            try {
                // An unparseable offset is logged and treated as 0.
                offset = Float.parseFloat(mVideo.offset);
            } catch (NumberFormatException e) {
                AppLog.w(TAG, "(getStartSeconds) - Bad offset: " + mVideo.offset);
            }
        }
        // When paused, or when there is no start time, the video stays at its offset: an offset of
        // "12.5" gives 12.5.
        if (mIsPaused || TextUtils.isEmpty(mVideo.serverStartTime)) {
            return offset;
        }
        try {
            long startMillis = TimeUtil.parseDateTimeToEpoch(mVideo.serverStartTime);
            // Clamped to 0 so that a start time ahead of the device clock cannot move the position
            // back. For example, an offset of 12.5 with a start 30000 ms ago gives 12.5 + 30.0 =
            // 42.5 seconds.
            long elapsedMillis = Math.max(0, System.currentTimeMillis() - startMillis);
            return offset + elapsedMillis / 1000f;
        } catch (IllegalArgumentException e) {
            AppLog.w(TAG, "(getStartSeconds) - Bad start time: " + mVideo.serverStartTime);
            return offset;
        }
    }

    private boolean isNewForHang(PlayerSync hangSync, PlayerSync sync) {
        // Only content id and start time count, so a sync for the same video and start time with a
        // different offset or state is not new and is not published.
        return hangSync == null
                || !TextUtils.equals(hangSync.contentId, sync.contentId)
                || !TextUtils.equals(hangSync.serverStartTime, sync.serverStartTime);
    }

    private void publishPlayerSync(Hang hang, PlayerSync sync) {
        if (TextUtils.isEmpty(hang.pubnub_for_hang)) {
            AppLog.e(TAG, "(publishPlayerSync) - Hang has no channel: " + hang.id);
            return;
        }
        JsonObject message = new JsonObject();
        // The message is a JSON object holding the whole sync, serialized by Gson, under the key
        // "player_sync".
        message.add("player_sync", new Gson().toJsonTree(sync));

        // Publishing is asynchronous and its outcome is only logged; the hang's stored sync has
        // already been replaced whether or not the publish succeeds.
        PubNubHelper.getInstance().getClient().publish()
                .message(message)
                .channel(PUBNUB_HANG_CHANNEL_PREFIX + hang.pubnub_for_hang)
                .async(new PNCallback<PNPublishResult>() {
                    @Override
                    public void onResponse(PNPublishResult result, PNStatus status) {
                        if (status.isError()) {
                            AppLog.e(TAG, "(publishPlayerSync) error:" + status.toString());
                        } else {
                            AppLog.d(TAG, "(publishPlayerSync) OK");
                        }
                    }
                });
    }

    private void setNotPlaying() {
        // The guard makes the false callback fire once per stop, however many stop events arrive.
        if (mIsPlaying) {
            mIsPlaying = false;
            if (mListener != null) {
                mListener.onIsPlayingChanged(false);
            }
        }
    }
}
