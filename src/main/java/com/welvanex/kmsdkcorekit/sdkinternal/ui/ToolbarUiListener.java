package com.welvanex.kmsdkcorekit.sdkinternal.ui;

/**
 * What the viewer does on the playback toolbar. Positions and jumps are in seconds.
 */
public interface ToolbarUiListener {
    void onJumpToLive();

    void onJumpForward(int seconds);

    void onJumpBack(int seconds);

    /** The seek bar is being dragged to this position. */
    void onSeeking(int progress);

    /** The seek bar was let go at this position. */
    void onSeekTo(int progress);

    void onTogglePaused(boolean paused);

    void onChangePlaybackControlVisibility(boolean visible);

    void onChangePipsVisibility(boolean visible);

    void rotateScreen();
}
