package com.welvanex.kmsdkcorekit.sdkinternal.mediaplayer;

/**
 * How the player starts an event: where, on which stream, paused or not, and whether the
 * viewer gets playback controls.
 */
public class EventStartInfo {

    /** ms from the start of the event's video; 0 plays from the default position. */
    private long mStartPosition = 0;
    private String mStartVideoStream;
    private boolean mIsPause = false;
    private boolean mHasPlaybackControl = true;

    public EventStartInfo() {
    }

    public long getStartPosition() {
        return mStartPosition;
    }

    public void setStartPosition(int startPosition) {
        mStartPosition = startPosition;
    }

    public String getStartVideoStream() {
        return mStartVideoStream;
    }

    public void setStartVideoStream(String startVideoStream) {
        mStartVideoStream = startVideoStream;
    }

    public boolean getIsPause() {
        return mIsPause;
    }

    public void setPausedStart(boolean paused) {
        mIsPause = paused;
    }

    public boolean getHasPlaybackControl() {
        return mHasPlaybackControl;
    }

    public void setHasPlaybackControl(boolean hasPlaybackControl) {
        mHasPlaybackControl = hasPlaybackControl;
    }
}
