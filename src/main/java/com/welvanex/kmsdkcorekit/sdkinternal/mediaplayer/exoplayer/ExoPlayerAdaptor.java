package com.welvanex.kmsdkcorekit.sdkinternal.mediaplayer.exoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.id3.PrivFrame;
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.welvanex.kmsdkcorekit.sdkinternal.mediaplayer.PlayerAdaptor;
import com.welvanex.kmsdkcorekit.sdkinternal.mediaplayer.WelvanexVideoPlayer;
import com.welvanex.kmsdkcorekit.sdkinternal.util.WelvanexLog;

/**
 * Plays the CDN's HLS streams on ExoPlayer in one PlayerView. Positions are ms on the playable
 * window of the stream. Times of a frame come from the playlist's program date-time: its epoch
 * time, and its PTime, the epoch ms modulo 2^31, the base of the CDN's real-time archive
 * information. Timed ID3 metadata of the stream is passed on: PRIV frames owned by
 * PIP_METADATA_OWNER as hotspot packets, text frames as metadata.
 */
public class ExoPlayerAdaptor extends PlayerAdaptor implements Player.Listener, BandwidthMeter.EventListener {

    private static final String TAG = "ExoPlayerAdaptor";

    /** Owner of the ID3 PRIV frames that carry picture-in-picture hotspot packets. */
    public static final String PIP_METADATA_OWNER = "com.welvanex.pips";

    private static final long PTIME_MODULUS = 1L << 31;

    /** Epoch seconds of the frame at the playhead, 0 until the stream tells its time. */
    public int currentVideoTimeStamp = 0;

    private final Context mContext;
    private final PlayerView mPlayerView;
    private final int mPlayerAddr;
    private final DefaultBandwidthMeter mBandwidthMeter;
    private final Timeline.Window mWindow = new Timeline.Window();

    private SimpleExoPlayer mPlayer;
    private ExoPlayerAdaptor mPeerPlayer;

    /** READY has been reached since the last open(). */
    private boolean mStarted;
    private boolean mSeekPending;
    /** For a live open: ms before the live end to start at, applied once the window is known. */
    private long mPendingOffsetFromEnd = -1;
    private long mLastSeekPosition = 0;
    private long mOpenTime;
    private int mConnectionBufferingTime;
    /** The live edge in PTime, 0 while unknown. */
    private long mLiveEdgePTime = 0;

    private long mLastBitrate = -1;
    private long mBitrateSum;
    private int mBitrateSamples;

    public ExoPlayerAdaptor(Context context, PlayerView playerView, int playerAddr) {
        mContext = context;
        mPlayerView = playerView;
        mPlayerAddr = playerAddr;
        mPlayerView.setUseController(false);
        // The last frame stays up while the peer player takes over.
        mPlayerView.setKeepContentOnPlayerReset(true);
        mBandwidthMeter = new DefaultBandwidthMeter.Builder(context).build();
        mBandwidthMeter.addEventListener(new Handler(Looper.getMainLooper()), this);
    }

    public void setPeerPlayer(ExoPlayerAdaptor peerPlayer) {
        mPeerPlayer = peerPlayer;
    }

    public void setVisibility(int visibility) {
        mPlayerView.setVisibility(visibility);
    }

    /**
     * Opens the stream. startPosition is ms from the start for archives (eventVideoState
     * EVENT_ARCHIVE) and vod playlists, and ms before the live end otherwise; a negative one
     * starts at the stream's default position (the start of an archive, near the end of a live
     * stream). A PAUSED mediaPlayerState opens without playing. The key is the event's media
     * key; the CDN's playlists name their own keys, so it is not needed to open them.
     */
    public void open(String url, String key, long startPosition, int mediaPlayerState, int eventVideoState) {
        WelvanexLog.d(TAG, "(open) player(" + mPlayerAddr + ") url(" + url + ") start(" + startPosition + ")");
        if (mPlayer == null) {
            mPlayer = new SimpleExoPlayer.Builder(mContext).setBandwidthMeter(mBandwidthMeter).build();
            mPlayer.addListener(this);
            mPlayerView.setPlayer(mPlayer);
        }
        mStarted = false;
        mSeekPending = false;
        mPendingOffsetFromEnd = -1;
        mLastSeekPosition = startPosition;
        mOpenTime = SystemClock.elapsedRealtime();
        currentVideoTimeStamp = 0;
        mBitrateSum = 0;
        mBitrateSamples = 0;

        MediaItem mediaItem = MediaItem.fromUri(url);
        boolean fromStart = (eventVideoState == WelvanexVideoPlayer.EVENT_ARCHIVE)
                || url.toLowerCase().contains("vod.m3u8");
        if (startPosition < 0) {
            mPlayer.setMediaItem(mediaItem);
        } else if (fromStart) {
            mPlayer.setMediaItem(mediaItem, startPosition);
        } else {
            mPlayer.setMediaItem(mediaItem);
            mPendingOffsetFromEnd = startPosition;
        }
        mPlayer.setPlayWhenReady(mediaPlayerState != WelvanexVideoPlayer.MEDIA_PLAYER_PAUSED);
        mPlayer.prepare();
    }

    public void play() {
        if (mPlayer != null) {
            mPlayer.play();
        }
    }

    public void pause() {
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    /** Stops loading and playing; reset also drops the stream. */
    public void stop(boolean reset) {
        if (mPlayer != null) {
            mPlayer.stop(reset);
        }
    }

    /** Releases the engine; the next open() makes a new one. */
    public void close() {
        if (mPlayer != null) {
            mPlayer.removeListener(this);
            mPlayer.release();
            mPlayer = null;
        }
        mStarted = false;
        mSeekPending = false;
        currentVideoTimeStamp = 0;
    }

    /** ms on the window; a negative position goes to the default position (the live edge). */
    public void seekTo(long position) {
        if (mPlayer == null) {
            return;
        }
        mLastSeekPosition = position;
        mSeekPending = true;
        if (position < 0) {
            mPlayer.seekToDefaultPosition();
        } else {
            mPlayer.seekTo(position);
        }
    }

    /** Player.STATE_IDLE (1), STATE_BUFFERING (2), STATE_READY (3) or STATE_ENDED (4). */
    public int getPlayerState() {
        return mPlayer == null ? Player.STATE_IDLE : mPlayer.getPlaybackState();
    }

    public boolean isPaused() {
        return mPlayer == null || !mPlayer.getPlayWhenReady();
    }

    /** The playhead in ms on the window. */
    public long getRenderPosition() {
        return mPlayer == null ? 0 : mPlayer.getCurrentPosition();
    }

    /** The last start or seek position asked for. */
    public long getLastSeekPosition() {
        return mLastSeekPosition;
    }

    /**
     * The playhead and the seekable range, or null before the stream's window is known. A live
     * range ends no later than the live edge given by setLivePlayerInfo.
     */
    public PlayerAdaptor.Position getPlayerPosition() {
        if (!loadWindow()) {
            return null;
        }
        long duration = mWindow.getDurationMs();
        if (duration == C.TIME_UNSET) {
            return null;
        }
        long last = duration;
        if (mWindow.isDynamic && mLiveEdgePTime > 0 && mWindow.windowStartTimeMs != C.TIME_UNSET) {
            long edge = mLiveEdgePTime - toPTime(mWindow.windowStartTimeMs);
            if (edge >= 0 && edge < last) {
                last = edge;
            }
        }
        currentVideoTimeStamp = (int) getVideoEpochTime();
        return new PlayerAdaptor.Position(mPlayer.getCurrentPosition(), 0, last, duration);
    }

    /** Epoch seconds of the frame at the playhead, 0 when the stream has no date-time. */
    public long getVideoEpochTime() {
        return getEpochMillis() / 1000;
    }

    /** PTime of the frame at the playhead, 0 when the stream has no date-time. */
    public long getVideoPTime() {
        long epochMillis = getEpochMillis();
        return epochMillis == 0 ? 0 : toPTime(epochMillis);
    }

    /** Where the live edge is, in PTime. */
    public void setLivePlayerInfo(long liveEdgePTime) {
        mLiveEdgePTime = liveEdgePTime;
    }

    /** Index of the playing video format in its track group, -1 without video. */
    public int getAbrIndex() {
        if (mPlayer == null) {
            return -1;
        }
        Format videoFormat = mPlayer.getVideoFormat();
        if (videoFormat == null) {
            return -1;
        }
        TrackGroupArray groups = mPlayer.getCurrentTrackGroups();
        for (int g = 0; g < groups.length; g++) {
            TrackGroup group = groups.get(g);
            for (int i = 0; i < group.length; i++) {
                if (videoFormat.equals(group.getFormat(i))) {
                    return i;
                }
            }
        }
        return -1;
    }

    /** ms from the last open() until the stream was ready. */
    public int getConnectionBufferingTime() {
        return mConnectionBufferingTime;
    }

    /**
     * Measured download rate in bits per second: the mean since the last open() when average,
     * else the latest sample; -1 before any sample.
     */
    public long getNetworkBitrate(boolean average) {
        if (average) {
            return mBitrateSamples == 0 ? -1 : mBitrateSum / mBitrateSamples;
        }
        return mLastBitrate;
    }

    @Override
    public void onBandwidthSample(int elapsedMs, long bytesTransferred, long bitrateEstimate) {
        mLastBitrate = bitrateEstimate;
        mBitrateSum += bitrateEstimate;
        mBitrateSamples++;
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        if (mPendingOffsetFromEnd >= 0 && loadWindow()) {
            long duration = mWindow.getDurationMs();
            if (duration != C.TIME_UNSET) {
                long position = Math.max(0, duration - mPendingOffsetFromEnd);
                mPendingOffsetFromEnd = -1;
                mPlayer.seekTo(position);
            }
        }
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_READY) {
            if (!mStarted) {
                mStarted = true;
                mConnectionBufferingTime = (int) (SystemClock.elapsedRealtime() - mOpenTime);
                mPlayerView.setVisibility(View.VISIBLE);
                if (mPeerPlayer != null) {
                    mPeerPlayer.setVisibility(View.INVISIBLE);
                }
                if (mOnPlaySuccessfulListener != null) {
                    mOnPlaySuccessfulListener.onPlaySuccessful(mPlayerAddr);
                }
            } else if (mSeekPending) {
                notifySeekCompleted();
            }
        } else if (state == Player.STATE_ENDED) {
            if (mOnPlayFailedListener != null) {
                mOnPlayFailedListener.onVideoEOS(mPlayerAddr);
            }
        }
    }

    /**
     * A seek that keeps the player ready completes with its position discontinuity; this runs
     * after the call to seekTo has returned.
     */
    @Override
    public void onEvents(Player player, Player.Events events) {
        if (mSeekPending && events.contains(Player.EVENT_POSITION_DISCONTINUITY)
                && player.getPlaybackState() == Player.STATE_READY) {
            notifySeekCompleted();
        }
        currentVideoTimeStamp = (int) getVideoEpochTime();
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        WelvanexLog.e(TAG, "(onPlayerError) player(" + mPlayerAddr + ") " + error);
        if (mOnPlayFailedListener == null) {
            return;
        }
        if (mStarted) {
            mOnPlayFailedListener.onVideoErrorDisc(mPlayerAddr);
        } else {
            mOnPlayFailedListener.onPlayFailed(mPlayerAddr);
        }
    }

    @Override
    public void onMetadata(Metadata metadata) {
        for (int i = 0; i < metadata.length(); i++) {
            Metadata.Entry entry = metadata.get(i);
            if (entry instanceof PrivFrame) {
                PrivFrame frame = (PrivFrame) entry;
                if (PIP_METADATA_OWNER.equals(frame.owner) && mOnRcvPIPMetadataListener != null) {
                    mOnRcvPIPMetadataListener.onRcvPIPMetadata(frame.privateData);
                }
            } else if (entry instanceof TextInformationFrame) {
                if (mOnRcvMetadataListener != null) {
                    mOnRcvMetadataListener.onRcvMetadata(((TextInformationFrame) entry).value);
                }
            }
        }
    }

    private void notifySeekCompleted() {
        mSeekPending = false;
        if (mOnPlaySuccessfulListener != null) {
            mOnPlaySuccessfulListener.onSeekCompleted();
        }
    }

    private boolean loadWindow() {
        if (mPlayer == null) {
            return false;
        }
        Timeline timeline = mPlayer.getCurrentTimeline();
        if (timeline.isEmpty()) {
            return false;
        }
        timeline.getWindow(mPlayer.getCurrentWindowIndex(), mWindow);
        return true;
    }

    private long getEpochMillis() {
        if (!loadWindow() || mWindow.windowStartTimeMs == C.TIME_UNSET) {
            return 0;
        }
        return mWindow.windowStartTimeMs + mPlayer.getCurrentPosition();
    }

    private static long toPTime(long epochMillis) {
        return epochMillis % PTIME_MODULUS;
    }
}
