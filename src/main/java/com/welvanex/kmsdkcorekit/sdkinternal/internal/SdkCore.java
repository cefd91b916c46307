package com.welvanex.kmsdkcorekit.sdkinternal.internal;

import android.content.Context;

/**
 * Holds the SDK's Core, made once for the application.
 */
public class SdkCore {

    private static Core gCore;

    /** Only the first call has effect. */
    public static synchronized void initialize(Context context) {
        if (gCore == null) {
            gCore = new Core(context.getApplicationContext());
        }
    }

    public static Core getCore() {
        Core core = gCore;
        if (core == null) {
            throw new IllegalStateException("SdkCore has not been initialized yet!");
        }
        return core;
    }
}
