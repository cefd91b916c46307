package com.welvanex.kmsdkcorekit.sdkinternal.analytics;

import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The analytics trackers a player reports to: the external ones, then the SDK's default one.
 */
public class TrackerSet {

    private final List<Tracker> mTrackers;

    public TrackerSet(List<Tracker> trackers) {
        mTrackers = Collections.unmodifiableList(new ArrayList<>(trackers));
    }
}
