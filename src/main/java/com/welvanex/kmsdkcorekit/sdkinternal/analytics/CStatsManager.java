package com.welvanex.kmsdkcorekit.sdkinternal.analytics;

import android.content.Context;

import androidx.annotation.XmlRes;

/**
 * Makes the CStats trackers of the SDK.
 */
public class CStatsManager {

    private final Context mContext;

    public CStatsManager(Context context) {
        mContext = context;
    }

    /** A tracker configured from the XML resource (see CStatsTrackerLoader). */
    public CStatsTracker newTracker(@XmlRes int configResId) {
        CStatsTracker tracker = new CStatsTracker(mContext);
        new CStatsTrackerLoader(mContext).load(tracker, configResId);
        return tracker;
    }
}
