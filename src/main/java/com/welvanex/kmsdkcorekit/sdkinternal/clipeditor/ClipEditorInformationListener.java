package com.welvanex.kmsdkcorekit.sdkinternal.clipeditor;

/**
 * Receives what a clip editor needs to cut from the stream being watched.
 */
public interface ClipEditorInformationListener {
    /**
     * @param videoUrl      the stream's playlist, or null when the event state has none
     * @param encryptionKey the media encryption key of the event
     * @param videoLength   length of the clip source in ms
     * @param videoOffset   current position in the clip source in ms
     */
    void onReceivedClipEditorInformation(String videoUrl, String encryptionKey, long videoLength, long videoOffset);
}
