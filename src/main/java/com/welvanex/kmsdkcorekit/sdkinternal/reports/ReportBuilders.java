/*
 * Collects report fields in builders whose setters each store one named value in insertion order
 * and return the builder for chaining. build wraps a copy of those fields into a Report of type
 * status, stats or viewer, stamped with the build time and the value of AndroidUtils.getDeviceId.
 * The same builder can be built more than once, and each Report keeps its own copy.
 */
package com.welvanex.kmsdkcorekit.sdkinternal.reports;

import android.content.Context;
import android.content.res.Configuration;

import com.welvanex.kmsdkcorekit.sdkinternal.util.AndroidUtils;
import com.welvanex.kmsdkcorekit.sdkinternal.util.TimeUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builders of the reports the player puts on the ReportBus: status changes, playhead stats and
 * viewer (stream) changes.
 */
public class ReportBuilders {

    /** One report: its type, when it was built, on which device, and its fields. */
    public static class Report {
        private final String mType;
        private final String mTime;
        private final Map<String, Object> mFields;

        Report(String type, Context context, Map<String, Object> fields) {
            mType = type;
            // The time is taken when the Report is constructed, not when it is dispatched, and is
            // formatted by TimeUtil.
            mTime = TimeUtil.parseEpochToDateTime(System.currentTimeMillis());
            // Copying keeps later setter calls on the builder out of an already built report;
            // LinkedHashMap keeps the order in which the fields were set, and toString prints them
            // in that order.
            mFields = new LinkedHashMap<>(fields);
            // Added after the copy, so it sits last in the fields and replaces any field with the
            // same key, while the builder's map stays unchanged.
            mFields.put("device", AndroidUtils.getDeviceId(context));
        }

        @Override
        public String toString() {
            // Prints the type, '@', the time, a space and the map form, e.g. status@<time>
            // {severity=0, code=100, device=...}.
            return mType + "@" + mTime + " " + mFields;
        }
    }

    /** Severity 0 is information; codes 100-103 are play, pause, stop and completion. */
    public static class StatusReportBuilder {
        private final Map<String, Object> mFields = new LinkedHashMap<>();

        public StatusReportBuilder setSeverity(int severity) {
            // Calling a setter again replaces the earlier value under the same key and keeps that
            // key's first position.
            mFields.put("severity", severity);
            return this;
        }

        public StatusReportBuilder setSource(String source) {
            mFields.put("source", source);
            return this;
        }

        public StatusReportBuilder setEventId(String eventId) {
            mFields.put("eventId", eventId);
            return this;
        }

        public StatusReportBuilder setMessage(String message) {
            mFields.put("message", message);
            return this;
        }

        public StatusReportBuilder setCode(int code) {
            mFields.put("code", code);
            return this;
        }

        public Report build(Context context) {
            // Can be called repeatedly; each call makes a new Report with its own time and its own
            // copy of the fields.
            return new Report("status", context, mFields);
        }
    }

    /**
     * Builds 'stats' reports about the playhead; fields that are never set are simply absent from
     * the report.
     */
    public static class StatsReportBuilder {
        private final Map<String, Object> mFields = new LinkedHashMap<>();

        public StatsReportBuilder setSource(String source) {
            mFields.put("source", source);
            return this;
        }

        public StatsReportBuilder setEventId(String eventId) {
            mFields.put("eventId", eventId);
            return this;
        }

        public StatsReportBuilder setMessage(String message) {
            mFields.put("message", message);
            return this;
        }

        /** Seconds into the event. */
        public StatsReportBuilder setPlayheadPos(float position) {
            // Stored boxed as a Float, so it prints with a decimal point, e.g. 12.0.
            mFields.put("playheadPos", position);
            return this;
        }

        /** Date-time of the frame at the playhead. */
        public StatsReportBuilder setPlayheadEpoch(String playheadTime) {
            mFields.put("playheadEpoch", playheadTime);
            return this;
        }

        public Report build(Context context) {
            return new Report("stats", context, mFields);
        }
    }

    /**
     * Builds 'viewer' reports from server, channel, event and stream fields.
     */
    public static class ViewerReportBuilder {
        private final Map<String, Object> mFields = new LinkedHashMap<>();

        /** The media server's location file. */
        public ViewerReportBuilder setUrl(String url) {
            mFields.put("url", url);
            return this;
        }

        public ViewerReportBuilder setServerName(String serverName) {
            mFields.put("serverName", serverName);
            return this;
        }

        public ViewerReportBuilder setChanelId(String channelId) {
            mFields.put("channelId", channelId);
            return this;
        }

        public ViewerReportBuilder setEventId(String eventId) {
            mFields.put("eventId", eventId);
            return this;
        }

        /** "live" or "archive". */
        public ViewerReportBuilder setEventState(String eventState) {
            mFields.put("eventState", eventState);
            return this;
        }

        public ViewerReportBuilder setStreamName(String streamName) {
            mFields.put("streamName", streamName);
            return this;
        }

        public ViewerReportBuilder setPrevStreamName(String prevStreamName) {
            mFields.put("prevStreamName", prevStreamName);
            return this;
        }

        public ViewerReportBuilder setStreamBitrate(String streamBitrate) {
            mFields.put("streamBitrate", streamBitrate);
            return this;
        }

        /** A Configuration.ORIENTATION_* value. */
        public ViewerReportBuilder setOrientation(int orientation) {
            // Maps ORIENTATION_PORTRAIT (1) to portrait and ORIENTATION_LANDSCAPE (2) to
            // landscape; any other value, such as ORIENTATION_UNDEFINED (0), is stored as unknown.
            mFields.put("orientation", orientation == Configuration.ORIENTATION_PORTRAIT ? "portrait"
                    : orientation == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "unknown");
            return this;
        }

        public Report build(Context context) {
            return new Report("viewer", context, mFields);
        }
    }
}
