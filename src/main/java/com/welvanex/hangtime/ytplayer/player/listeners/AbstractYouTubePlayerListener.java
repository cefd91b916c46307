package com.welvanex.hangtime.ytplayer.player.listeners;

import com.welvanex.hangtime.ytplayer.player.YouTubePlayer;

/**
 * Receives the events of the in-app YouTube player. Every method does nothing by default, so a
 * listener overrides only what it needs. Events arrive on the main thread.
 */
public abstract class AbstractYouTubePlayerListener {

    /**
     * The player page has loaded and the player accepts commands.
     */
    public void onReady(YouTubePlayer youTubePlayer) {
    }

    /**
     * @param state one of the YouTubePlayer.STATE_ values
     */
    public void onStateChange(YouTubePlayer youTubePlayer, int state) {
    }

    /**
     * @param error the error code the YouTube player reported
     */
    public void onError(YouTubePlayer youTubePlayer, int error) {
    }
}
