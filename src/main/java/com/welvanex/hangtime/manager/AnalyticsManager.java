package com.welvanex.hangtime.manager;

import android.os.SystemClock;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.FeatureUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * App analytics: named events with optional attributes, sent as custom events to the analytics
 * service. A timed event is opened with start and sent by end, with its duration added.
 */
public class AnalyticsManager {

    private static final String TAG = "AnalyticsManager";

    private static final String ATTR_HANG_ID = "hang_id";
    private static final String ATTR_CHANNEL_ID = "channel_id";
    private static final String ATTR_DURATION_SECONDS = "duration_seconds";

    /**
     * Open timed events by name. Starting an event again restarts its time.
     */
    private static final Map<String, TimedEvent> sTimedEvents = new HashMap<>();

    private static class TimedEvent {
        final long mStartMillis;
        final Map<String, String> mAttributes;

        TimedEvent(long startMillis, Map<String, String> attributes) {
            mStartMillis = startMillis;
            mAttributes = attributes;
        }
    }

    public static void log(String event) {
        log(event, new HashMap<String, String>());
    }

    /**
     * Adds the hang's id and channel id, when there is a hang.
     */
    public static void log(String event, Hang hang) {
        Map<String, String> attributes = new HashMap<>();
        if (hang != null) {
            attributes.put(ATTR_HANG_ID, hang.id);
            if (hang.channel != null) {
                attributes.put(ATTR_CHANNEL_ID, hang.channel.id);
            }
        }
        log(event, attributes);
    }

    /**
     * Attributes with a null value are left out.
     */
    public static void log(String event, Map<String, String> attributes) {
        CustomEvent customEvent = new CustomEvent(event);
        if (attributes != null) {
            for (Map.Entry<String, String> attribute : attributes.entrySet()) {
                if (attribute.getKey() != null && attribute.getValue() != null) {
                    customEvent.putCustomAttribute(attribute.getKey(), attribute.getValue());
                }
            }
        }
        AppLog.d(TAG, "(log) " + customEvent);
        Answers.getInstance().logCustom(customEvent);
    }

    public static void start(String event) {
        start(event, null);
    }

    /**
     * The attributes are copied and sent with the event when it ends.
     */
    public static void start(String event, Map<String, String> attributes) {
        Map<String, String> copy = attributes != null ? new HashMap<>(attributes) : new HashMap<String, String>();
        synchronized (sTimedEvents) {
            sTimedEvents.put(event, new TimedEvent(SystemClock.elapsedRealtime(), copy));
        }
    }

    /**
     * Sends the event with the whole seconds since its start. An event that was not started is
     * not sent.
     */
    public static void end(String event) {
        TimedEvent timedEvent;
        synchronized (sTimedEvents) {
            timedEvent = sTimedEvents.remove(event);
        }
        if (timedEvent == null) {
            return;
        }

        Map<String, String> attributes = new HashMap<>(timedEvent.mAttributes);
        long durationSeconds = (SystemClock.elapsedRealtime() - timedEvent.mStartMillis) / 1000;
        attributes.put(ATTR_DURATION_SECONDS, String.valueOf(durationSeconds));
        log(event, attributes);
    }

    /**
     * Adjust gets the app's resume and pause only in apps that have Adjust analytics.
     */
    public static boolean shouldSupportAdjust() {
        return FeatureUtil.isHasAdjustAnalytics();
    }
}
