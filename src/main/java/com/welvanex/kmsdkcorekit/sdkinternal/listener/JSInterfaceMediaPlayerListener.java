package com.welvanex.kmsdkcorekit.sdkinternal.listener;

/**
 * JS interface return the data.
 */
public interface JSInterfaceMediaPlayerListener {

    /**
     * Show media playback control panel.
     */
    public abstract void jsTogglePlaybackControls();

    /**
     * Sets a video stream name and video orientation.
     * @param streamName
     * @param videoOrientation
     */
    public abstract void setStream(String streamName, String videoOrientation);

    /**
     * Gets current playing video stream name.
     * @return current playing video steam name.
     */
    public abstract String getStreamName();

    /**
     * Adjust widget playhead to key frame position.
     * @param delta
     */
    public abstract void setPlayhead(int delta);

    /**
     * Gets the current playback position.
     */
    long getPosition();

    /**
     * Gets the video epoch time.
     */
    long getVideoEpochTime();
}
