package com.welvanex.kmsdkcorekit.sdkinternal.mediaplayer;

/**
 * Actions the player asks its host to carry out.
 */
public interface WelvanexPlayerActionListener {
    /** The event has been handed off to the event with this id. */
    void onFailover(String failoverEventId);

    /** Open the url in the SDK's browser. */
    void startBroswer(String url);

    /** Open the url in the SDK's browser, full screen and with scripts. */
    void startBroswerWithFullScreen(String url);
}
