package com.welvanex.hangtime.ytplayer.player;

/**
 * Commands to the in-app YouTube player. The state values are those the YouTube iframe player
 * reports.
 */
public interface YouTubePlayer {

    int STATE_UNSTARTED  = -1;
    int STATE_ENDED      = 0;
    int STATE_PLAYING    = 1;
    int STATE_PAUSED     = 2;
    int STATE_BUFFERING  = 3;
    int STATE_VIDEO_CUED = 5;

    /**
     * Loads the video and starts playing it at the given second.
     */
    void loadVideo(String videoId, float startSeconds);

    /**
     * Loads the video without playing it; it shows at the given second.
     */
    void cueVideo(String videoId, float startSeconds);

    void pause();

    void seekTo(float seconds);
}
