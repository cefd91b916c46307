package com.welvanex.hangtime.util;

import android.content.Context;

import com.welvanex.kmsdkcorekit.sdkinternal.util.NetworkConnection;

/**
 * Network state checks.
 */
public class NetworkUtil {

    /**
     * True when the device has an active network that is connected.
     */
    public static boolean isConnected(Context context) {
        return context != null && NetworkConnection.isConnected(context);
    }
}
