package com.welvanex.kmsdkcorekit.sdkinternal.mediaplayer;

/**
 * What a PlayerAdaptor reports to the player that drives it. playerAddr is the index the adaptor
 * was created with, so the driver can ignore an adaptor that is no longer the active one.
 */
public interface PlayerAdaptorListener {
    /** The stream opened by open() could not be played. */
    void onPlayFailed(int playerAddr);

    /** The stream opened by open() is ready to play. */
    void onPlaySuccessful(int playerAddr);

    /** A text metadata item of the stream reached its presentation time. */
    void onRcvMetadata(String metadata);

    /** A picture-in-picture hotspot packet of the stream reached its presentation time. */
    void onRcvPIPMetadata(byte[] data);

    /** A seekTo() has been carried out and playback can go on from there. */
    void onSeekCompleted();

    /** Playback reached the end of the stream. */
    void onVideoEOS(int playerAddr);

    /** Playback broke off with an error after it had started. */
    void onVideoErrorDisc(int playerAddr);
}
