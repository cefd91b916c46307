/*
 * Creates the analytics and CStats managers once, in its constructor, and hands the same instances
 * to every caller. The constructor is package-private; SdkCore builds the instance with the
 * application context.
 */
package com.welvanex.kmsdkcorekit.sdkinternal.internal;

import android.content.Context;

import com.welvanex.kmsdkcorekit.R;
import com.welvanex.kmsdkcorekit.sdkinternal.analytics.AnalyticsManager;
import com.welvanex.kmsdkcorekit.sdkinternal.analytics.CStatsManager;

/**
 * The SDK's shared modules: analytics trackers and CStats.
 */
public class Core {

    private final AnalyticsManager mAnalyticsManager;
    private final CStatsManager mCStatsManager;

    Core(Context context) {
        // The analytics manager is given the SDK's own tracker and screen XML resources.
        mAnalyticsManager = new AnalyticsManager(context, R.xml.sdk_tracker, R.xml.sdk_screens);
        mCStatsManager = new CStatsManager(context);
    }

    public AnalyticsManager getAnalyticsManager() {
        return mAnalyticsManager;
    }

    public CStatsManager getCStatsManager() {
        return mCStatsManager;
    }
}
