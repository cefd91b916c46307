package com.welvanex.kmsdkcorekit.sdkinternal.mediaplayer;

/**
 * Same stream, playhead and UI visibility callbacks as WelvanexPlayerStatusListener, but without
 * player state updates or metadata.
 */
public interface WelvanexMediaPlayerExtendListener {
    /**
     * A video stream named callback function, include stream name and video orientation.
     *
     * @param stream
     * @param videoOrientation
     */
    public void onStreamChanged(String stream, String videoOrientation);


    /**
     * A playhead adjust callback function, is adjust to adaptive key frame position.
     *
     * @param playheadTime
     */
    public void onPlayheadChanged(String playheadTime);


    /**
     * Get the playback UI control show/hide status.
     *
     * @param i
     */
    public void onUiVisibilityChanged(int i);
}
