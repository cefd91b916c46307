package com.welvanex.kmsdkcorekit.mediaplayer;

/**
 * Status callbacks of a WelvanexMediaPlayer, set with setOnStatusUpdateListener.
 */
public interface WelvanexMediaPlayerListener {
    /** The event cannot be played (its status allows no playback, or there is no event). */
    void onVideoUnavailable();

    /** Playback starts over a mobile network. */
    void onPlayingFromCellularNetwork();

    /** There is no network, so playback was not started. */
    void onNoNetworkConnection();

    /** The video server refuses this viewer's region. */
    void onVideoOutOfRegion();

    /** One of WelvanexMediaPlayer.WELVANEX_MEDIA_PLAYER_*. */
    void onPlayerUpdateState(int state);

    /** The event has been handed off to the event with this id. */
    void onFailover(String failoverEventId);
}
