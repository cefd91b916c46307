package com.welvanex.kmsdkcorekit.sdkinternal.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An event the player can play, as the backend sends it (JSON keys in @SerializedName). The
 * media server and data url point at the video CDN; the streams name what it serves for the
 * event's media id.
 */
public class Event {

    /** Event statuses, from the op status string. */
    public static final int STATUS_UNKNOWN = -1;
    public static final int STATUS_WARMUP = 0;
    public static final int STATUS_PREGAME = 1;
    public static final int STATUS_IN_PROGRESS = 2;
    public static final int STATUS_ARCHIVED = 3;
    public static final int STATUS_ENDED = 4;
    public static final int STATUS_TESTING = 5;
    public static final int STATUS_POSTGAME = 6;

    public static final String OP_STATUS_WARMUP = "warmup";
    public static final String OP_STATUS_PREGAME = "pregame";
    public static final String OP_STATUS_IN_PROGRESS = "in-progress";
    public static final String OP_STATUS_ARCHIVED = "archived";
    public static final String OP_STATUS_ENDED = "ended";
    public static final String OP_STATUS_TESTING = "testing";
    public static final String OP_STATUS_POSTGAME = "postgame";

    /** Numeric id, as a string. */
    @SerializedName("id")                    public String id;
    @SerializedName("title")                 public String title;
    @SerializedName("channel_id")            public String channelId;
    @SerializedName("media_id")              public String mediaId;
    /** One of the OP_STATUS_* strings. */
    @SerializedName("op_status")             public String opStatus;
    /** ISO 8601 date-time of the first frame of the event's video. */
    @SerializedName("video_start_time")      public String mVideoStartTime;
    /** ISO 8601 date-time of the end of the event's video. */
    @SerializedName("end_time")              public String endTime;
    @SerializedName("is_loki")               public boolean isLoki;
    /** Base address of the video CDN, without a trailing slash. */
    @SerializedName("media_server")          public String mediaServer;
    /** Base address of the event's data files on the CDN, with a trailing slash. */
    @SerializedName("data_url")              public String dataUrl;
    @SerializedName("media_encryption_key")  public String mediaEncryptionKey;
    /** Seconds between two player diagnostics samples. */
    @SerializedName("diaginfo_interval")     public int diagInfoInterval;
    @SerializedName("video_control_options") public VideoControlOptions videoControlOptions;
    /** The streams of the event; the first is the one played when none is asked for. */
    @SerializedName("streams")               public List<Stream> streams;
    @SerializedName("widgets")               public List<Widget> widgets;

    /** Set from opStatus by updateStatus. */
    private transient int status = STATUS_UNKNOWN;

    public static class VideoControlOptions {
        @SerializedName("should_show_controls") public boolean shouldShowControls;
        @SerializedName("should_show_pips")     public boolean shouldShowPips;
    }

    public static class Stream {
        @SerializedName("name")      public String name;
        /** The id a picture-in-picture hotspot of this stream carries. */
        @SerializedName("source_id") public int sourceId;
    }

    public static class Widget {
        @SerializedName("id")     public String id;
        /** "overlay" for a page drawn over the video. */
        @SerializedName("type")   public String type;
        @SerializedName("url")    public String url;
        @SerializedName("addons") public Addons addons;
    }

    public static class Addons {
        /** Names of the streams during which the widget shows. */
        @SerializedName("showon_stream") public List<String> showonStream;

        public List<String> getShowonStream() {
            return showonStream;
        }
    }

    public String getId() {
        return id;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getOpStatus() {
        return opStatus;
    }

    public String getVideoStartTime() {
        return mVideoStartTime;
    }

    public String getDataUrl() {
        return dataUrl;
    }

    public String getMediaEncryptionKey() {
        return mediaEncryptionKey;
    }

    public int getDiagInfoInterval() {
        return diagInfoInterval;
    }

    public List<Widget> getWidgets() {
        return widgets;
    }

    /** One of the STATUS_* values, as last set by updateStatus. */
    public int getStatus() {
        return status;
    }

    /**
     * Takes a new op status and sets the status from it. An unknown op status gives
     * STATUS_UNKNOWN.
     */
    public void updateStatus(String newOpStatus) {
        opStatus = newOpStatus;
        if (OP_STATUS_WARMUP.equals(newOpStatus)) {
            status = STATUS_WARMUP;
        } else if (OP_STATUS_PREGAME.equals(newOpStatus)) {
            status = STATUS_PREGAME;
        } else if (OP_STATUS_IN_PROGRESS.equals(newOpStatus)) {
            status = STATUS_IN_PROGRESS;
        } else if (OP_STATUS_ARCHIVED.equals(newOpStatus)) {
            status = STATUS_ARCHIVED;
        } else if (OP_STATUS_ENDED.equals(newOpStatus)) {
            status = STATUS_ENDED;
        } else if (OP_STATUS_TESTING.equals(newOpStatus)) {
            status = STATUS_TESTING;
        } else if (OP_STATUS_POSTGAME.equals(newOpStatus)) {
            status = STATUS_POSTGAME;
        } else {
            status = STATUS_UNKNOWN;
        }
    }
}
