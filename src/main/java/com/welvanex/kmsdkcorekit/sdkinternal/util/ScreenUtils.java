package com.welvanex.kmsdkcorekit.sdkinternal.util;

import android.content.Context;

/**
 * Paths on the media server where the player finds what is provisioned for an event.
 */
public class ScreenUtils {

    /**
     * The kinds of provisioned files; VSS_FILEPATH is the root of the video streaming files,
     * each event's under its media id.
     */
    public enum provisionType {
        VSS_FILEPATH
    }

    /** Root of the video streaming files on a media server, with a slash on each side. */
    public static final String VSS_FILEPATH = "/vss/";

    /**
     * The path of the given provisioned files on the media server, to be put after the media
     * server's address.
     */
    public static String getServerURL(Context context, provisionType type) {
        switch (type) {
            case VSS_FILEPATH:
            default:
                return VSS_FILEPATH;
        }
    }
}
