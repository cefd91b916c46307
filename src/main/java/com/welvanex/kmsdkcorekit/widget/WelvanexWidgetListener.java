/*
 * Declares the callbacks for driving and querying playback: seeking, choosing a stream and
 * orientation, toggling controls, forwarding touch events, opening URLs, and reading the current
 * position, stream name and video time.
 */
package com.welvanex.kmsdkcorekit.widget;

import android.view.MotionEvent;

import com.welvanex.kmsdkcorekit.sdkinternal.clipeditor.ClipEditorInformationListener;
import com.welvanex.kmsdkcorekit.sdkinternal.mediaplayer.WelvanexPlayerStatusListener;

public interface WelvanexWidgetListener {
    void setPlayhead(int position);

    /**
     * Returns nothing, so the clip information reaches the caller only through the given listener.
     */
    void getClipEditorInfo(String clipId, ClipEditorInformationListener listener);

    void setStream(String streamName, String videoOrientation);

    void jsTogglePlaybackControls();

    void jsTouchEvent(MotionEvent event);

    void goToOpenUrl(String url);

    void goToOpenUrlWithFullScreen(String url);

    long getVideoEpochTime();

    int getPosition();

    void setOnMetadataUpdateListener(WelvanexPlayerStatusListener listener);

    String getStreamName();
}
