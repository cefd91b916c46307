package com.welvanex.kmsdkcorekit.sdkinternal.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

/**
 * The playback toolbar as the player drives it. Positions and lengths are in seconds.
 */
public interface ToolbarUi {
    void setUiListener(ToolbarUiListener listener);

    /** Adds the toolbar to the container. */
    void attach(Context context, ViewGroup container);

    /** Takes the toolbar out of its container. */
    void detach();

    void saveState(Bundle state);

    void restoreState(Bundle state);

    void enableControls(boolean enabled);

    boolean isControlVisible();

    void setControlVisibility(boolean visible);

    void setPaused(boolean paused);

    /** The playhead is at the end of the video. */
    void setAtEnd(boolean atEnd);

    /** The event is over, so there is no live edge to jump to. */
    void setEnded(boolean ended);

    void setLength(int seconds);

    void setPosition(int seconds);

    void setPipsButtonVisibility(boolean visible);

    void setPipsVisibility(boolean visible);

    int getRotateControlsVisibility();

    void setRotateControlsVisibility(int visibility);
}
