/* Stand-in for Google Analytics' Tracker (no registry here serves it): keeps the app fields it is given. */
package com.google.android.gms.analytics;

public class Tracker {
    private final String mTrackingId;
    private String mAppId;
    private String mAppName;
    private String mAppVersion;

    Tracker(String trackingId) {
        mTrackingId = trackingId;
    }

    public void setAppId(String appId) {
        mAppId = appId;
    }

    public void setAppName(String appName) {
        mAppName = appName;
    }

    public void setAppVersion(String appVersion) {
        mAppVersion = appVersion;
    }

    @Override
    public String toString() {
        return mTrackingId + " " + mAppId + " " + mAppName + " " + mAppVersion;
    }
}
