package com.welvanex.kmsdkcorekit.sdkinternal.mediaplayer;

/**
 * Adds player state updates and received metadata to the callbacks of
 * WelvanexMediaPlayerExtendListener. It is registered through
 * WelvanexPlayerInterface.setOnStateUpdateListener.
 */
public interface WelvanexPlayerStatusListener {
    /**
     * Update the player status.
     *
     * @param i
     */
    public void onPlayerStateUpdate(int i);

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
     * Called when metadata is received.
     *
     * @param metadata
     */
    public void onRcvMetadata(String metadata);

    /**
     * Get the playback UI control show/hide status.
     *
     * @param i
     */
    public void onUiVisibilityChanged(int i);
}
