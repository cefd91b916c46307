package com.welvanex.kmsdkcorekit.sdkinternal.mediaplayer;

/**
 * Base of the adaptors that put a media engine under WelvanexVideoPlayer. It keeps the listeners
 * that the engine's events are reported to.
 */
public abstract class PlayerAdaptor {

    /**
     * Where playback is, in ms on the playable window's own time line: first and last bound the
     * seekable range, duration is its length and current the playhead.
     */
    public static class Position {
        private final long mCurrent;
        private final long mFirst;
        private final long mLast;
        private final long mDuration;

        public Position(long current, long first, long last, long duration) {
            mCurrent = current;
            mFirst = first;
            mLast = last;
            mDuration = duration;
        }

        public long getCurrent() {
            return mCurrent;
        }

        public long getFirst() {
            return mFirst;
        }

        public long getLast() {
            return mLast;
        }

        public long getDuration() {
            return mDuration;
        }
    }

    /** Told of onPlaySuccessful and onSeekCompleted. */
    protected PlayerAdaptorListener mOnPlaySuccessfulListener;
    /** Told of onPlayFailed, onVideoEOS and onVideoErrorDisc. */
    protected PlayerAdaptorListener mOnPlayFailedListener;
    /** Told of onRcvMetadata. */
    protected PlayerAdaptorListener mOnRcvMetadataListener;
    /** Told of onRcvPIPMetadata. */
    protected PlayerAdaptorListener mOnRcvPIPMetadataListener;

    public void setOnPlaySuccessfulListener(PlayerAdaptorListener listener) {
        mOnPlaySuccessfulListener = listener;
    }

    public void setOnPlayFailedListener(PlayerAdaptorListener listener) {
        mOnPlayFailedListener = listener;
    }

    public void setOnRcvMetadataListener(PlayerAdaptorListener listener) {
        mOnRcvMetadataListener = listener;
    }

    public void setOnRcvPIPMetadataListener(PlayerAdaptorListener listener) {
        mOnRcvPIPMetadataListener = listener;
    }
}
