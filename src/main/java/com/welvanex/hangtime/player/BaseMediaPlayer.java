/*
 * Defines what any media player must offer: it takes PlayerSync data for its video, reports
 * through a SyncMediaPlayer listener, shows itself in a Fragment that can be created, fetched or
 * restored, and answers pause, live, owner and fetch-state queries.
 */
package com.welvanex.hangtime.player;

import androidx.fragment.app.Fragment;

import com.welvanex.hangtime.model.PlayerSync;

public interface BaseMediaPlayer {
    public void setListener(SyncMediaPlayer.SyncMediaPlayerListener listener);

    public void setVideo(PlayerSync sync);

    public void destroy();

    public boolean isMediaPlayerNull();

    Fragment createFragment();
    Fragment getFragment();
    void restoreFragment(Fragment oldfrag);

    public void pausePlayer();

    public void pausePlayer(boolean runOnIdle);

    public boolean isPaused();

    public void resumePlayer();

    public void processPlayerSync(PlayerSync playerSync);

    public boolean isVideoBeingFetched();

    public boolean isVideoLive();

    void setIsOwner(boolean isOwner);

    String getVideoSourceIdWhenPlayerFragmentStarted();
}
