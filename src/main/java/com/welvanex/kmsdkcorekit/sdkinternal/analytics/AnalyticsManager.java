/*
 * Keeps a registry of Google Analytics trackers keyed by string id, plus a map from class
 * canonical names to screen names that getName consults. The constructor registers the default
 * tracker from one XML resource, then fills the screen map from a second XML resource, so
 * getDefaultTracker and getStandardSet rely on construction having completed. Trackers made by
 * addTracker get fixed app fields stamped in addInternalTracker. External trackers are stored as
 * given, and their ids are also recorded separately so getExternalTrackers can pick them out. No
 * method replaces or removes a tracker entry.
 */
package com.welvanex.kmsdkcorekit.sdkinternal.analytics;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import androidx.annotation.NonNull;
import androidx.annotation.XmlRes;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.welvanex.kmsdkcorekit.sdkinternal.util.WelvanexLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AnalyticsManager {
    private static final String TAG = "AnalyticsManager";
    private static final String DEFAULT_TRACKER_ID = "kmsdk_default_tracker";

    /**
     * Kept for the manager's lifetime and used to reach the resources and the GoogleAnalytics
     * instance.
     */
    private Context mContext;

    private Map<String, Tracker> mTrackers;
    /**
     * Subset of the tracker map's keys that came through addExternalTracker; a skip-list set
     * iterates in ascending id order, so ids "b" then "a" added in that order come back as "a"
     * then "b".
     */
    private Set<String> mExternalTrackerIds;
    /**
     * Maps a class canonical name to its display name; a later put for the same class replaces the
     * earlier name.
     */
    private Map<String, String> mScreens;

    public AnalyticsManager(Context context, @XmlRes int defaultTrackerXml,
                            @XmlRes int defaultScreensXml) {
        mContext = context;
        mTrackers = new ConcurrentHashMap<>();
        mScreens = new ConcurrentHashMap<>();
        mExternalTrackerIds = new ConcurrentSkipListSet<>();

        final Resources resources = mContext.getResources();
        // Registered before parsing so the default tracker exists even when the screens XML is
        // malformed, because parse catches its own parse and read errors and returns normally.
        addTracker(DEFAULT_TRACKER_ID, defaultTrackerXml);
        final XmlResourceParser screensParser = resources.getXml(defaultScreensXml);
        try {
            parse(screensParser);
        } finally {
            screensParser.close();
        }
    }

    @NonNull
    public Tracker getDefaultTracker() {
        // Non-null because the constructor registered this id and every add method refuses to
        // replace an existing id.
        return mTrackers.get(DEFAULT_TRACKER_ID);
    }

    /**
     * Add a non-external tracker.
     *
     * @param id Id of tracker, an existing entry with this id is not overwritten
     * @param resource res id of xml resource
     * @return true means added, otherwise failed to add this
     */
    public boolean addTracker(@NonNull final String id, @XmlRes int resource) {
        // do not overwrite the existing entry
        if (mTrackers.containsKey(id)) {
            // Returning before newTracker means a duplicate id never creates a second Tracker
            // instance.
            return false;
        }

        Tracker tracker = GoogleAnalytics.getInstance(mContext).
                newTracker(resource);

        addInternalTracker(id, tracker);

        return true;
    }

    /**
     * Add a non-external tracker.
     *
     * @param id Id of tracker
     * @param propertyId Google Analytics property id
     * @return true means added, otherwise false
     */
    public boolean addTracker(@NonNull final String id, @NonNull final String propertyId) {
        // do not overwrite the existing entry
        if (mTrackers.containsKey(id)) {
            return false;
        }

        Tracker tracker = GoogleAnalytics.getInstance(mContext).
                newTracker(propertyId);
        addInternalTracker(id, tracker);

        return true;
    }

    public Tracker getTracker(@NonNull final String id) {
        return mTrackers.get(id);
    }

    /**
     * Add an external tracker
     *
     * @param id Id of external tracker, will not overwrite the current one if failed
     * @param tracker Tracker instance.
     * @return true means success, otherwise false
     */
    public boolean addExternalTracker(@NonNull final String id, @NonNull Tracker tracker) {
        // do not overwrite the existing entry
        if (mTrackers.containsKey(id)) {
            return false;
        }

        // The id goes into the external set as well as the map; getExternalTrackers looks trackers
        // up through this set.
        mExternalTrackerIds.add(id);
        mTrackers.put(id, tracker);

        return true;
    }

    public TrackerSet getStandardSet() {
        List<Tracker> trackers = getExternalTrackers();
        // The default tracker is appended last, after the external trackers in ascending id order;
        // getExternalTrackers builds a new list on each call, so this add does not affect later
        // calls.
        trackers.add(getDefaultTracker());
        return new TrackerSet(trackers);
    }

    @NonNull
    public List<Tracker> getExternalTrackers() {
        List<Tracker> trackerList = new ArrayList();

        for (String id : mExternalTrackerIds) {
            trackerList.add(mTrackers.get(id));
        }

        return trackerList;
    }

    @NonNull
    public String getName(@NonNull final Class clazz) {
        String screenName;

        // Classes with no configured name fall back to their canonical name, e.g. an unmapped
        // com.example.Foo is reported as "com.example.Foo".
        if (!mScreens.containsKey(clazz.getCanonicalName())) {
            screenName = clazz.getCanonicalName();
        } else {
            screenName = mScreens.get(clazz.getCanonicalName());
        }

        return screenName;
    }

    public void addScreen(@NonNull final Class clazz, @NonNull final String screenName) {
        addScreen(clazz.getCanonicalName(), screenName);
    }

    private void addInternalTracker(@NonNull final String id, @NonNull final Tracker tracker) {
        // Every tracker built by either addTracker overload reports these same fixed app id, name
        // and version; external trackers are not passed through here.
        tracker.setAppId("com.welvanex.kmsdkcorekit");
        tracker.setAppName("KMSDKCoreKit");
        tracker.setAppVersion("2.2.30");

        mTrackers.put(id, tracker);
    }

    private void addScreen(@NonNull String className, @NonNull String screenName) {
        mScreens.put(className, screenName);
    }

    /**
     * Reads entries such as <screenName name="com.example.Foo">Foo Screen</screenName>: the name
     * attribute becomes the map key and the trimmed text the screen name. A start tag sets
     * currentScreenName, the next TEXT event records the pair, and any end tag clears it, so
     * whitespace between elements is ignored. A tag without a name attribute, or an empty element,
     * adds nothing. Errors are logged and swallowed, keeping the entries added before the failure.
     */
    private void parse(@NonNull XmlResourceParser xmlParser) {
        try {
            int eventType = xmlParser.next();
            String name;
            String currentScreenName = null;

            while (eventType != XmlPullParser.END_DOCUMENT) {
                name = xmlParser.getName();

                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if (null != name && name.equals("screenName")) {
                            currentScreenName = xmlParser.getAttributeValue(null, "name");
                        }
                        break;
                    case XmlPullParser.TEXT:
                        if (null != currentScreenName) {
                            addScreen(currentScreenName, xmlParser.getText().trim());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        currentScreenName = null;
                        break;
                }

                eventType = xmlParser.next();
            } // while
        } catch (XmlPullParserException e) {
            WelvanexLog.e(TAG, "Failed to res/xml/parse_screens.xml.", e);
        } catch (IOException e) {
            WelvanexLog.e(TAG, "Failed to read res/xml/sdk_screens.xml.", e);
        }
    }
}
