/*
 * Declares the operations a video player exposes: starting playback from a stream manager, event,
 * start info and server config; stopping and destroying it; moving the playhead and stream; and
 * queries for position, stream name, URL, state and epoch time. Status callbacks go to a
 * WelvanexPlayerStatusListener set through setOnStateUpdateListener.
 */
package com.welvanex.kmsdkcorekit.sdkinternal.mediaplayer;

import com.welvanex.kmsdkcorekit.sdkinternal.api.ServerConfig;
import com.welvanex.kmsdkcorekit.sdkinternal.data.Event;
import com.welvanex.kmsdkcorekit.sdkinternal.internal.VideoStreamManager;

public interface WelvanexPlayerInterface {
    void setOnStateUpdateListener(WelvanexPlayerStatusListener listener);

    void adjustPlayhead(int delta);

    void destroyVideoPlayer();

    int getArchiveEventExitPosition();

    String getEventId();

    int getPlayerState();

    int getPosition();

    String getStreamName();

    String getVideoUrl();

    long getVideoEpochTime();

    int getVideoState();

    void onWindowFocusChanged(boolean hasFocus);

    void setPlayhead(int delta);

    void setStream(String streamName, String videoOrientation);

    void startVideoPlayer(VideoStreamManager videoStreamManager, Event event, EventStartInfo eventStartInfo, ServerConfig serverConfig, boolean flag);

    void stopVideoPlayer();

    void updateCurrentWidgetId(int widgetId);
}
