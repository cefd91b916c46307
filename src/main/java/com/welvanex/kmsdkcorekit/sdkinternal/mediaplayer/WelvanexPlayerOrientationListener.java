package com.welvanex.kmsdkcorekit.sdkinternal.mediaplayer;

/**
 * Told when the viewer asks to rotate the screen.
 */
public interface WelvanexPlayerOrientationListener {
    void onOrientationChangeRequested();
}
