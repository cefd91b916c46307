package com.welvanex.kmsdkcorekit.sdkinternal.internal;

import com.welvanex.kmsdkcorekit.sdkinternal.data.Event;
import com.welvanex.kmsdkcorekit.sdkinternal.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Knows where the video CDN keeps an event's files. Under the media server M and the event's
 * media id I, each stream S has its playlists at M/vss/I/S/ (live.m3u8, archive.m3u8 and the
 * real-time archive vod.m3u8) next to its rtainfo.json, and the server's location is at
 * M/vss/loc.txt.
 */
public class VideoStreamManager {

    /** Stream types of getStreamUrl. */
    public static final int STREAM_TYPE_ARCHIVE = 0;
    public static final int STREAM_TYPE_LIVE = 1;
    public static final int STREAM_TYPE_RTA_ARCHIVE = 2;

    private static final String LOC_INFO_FILE = "loc.txt";
    private static final String RTA_INFO_FILE = "rtainfo.json";

    private String mMediaServer;
    private String mMediaId;
    private final List<Event.Stream> mStreams = new ArrayList<>();

    public VideoStreamManager() {
    }

    public void loadEvent(Event event) {
        mMediaServer = event.mediaServer;
        mMediaId = event.getMediaId();
        mStreams.clear();
        if (event.streams != null) {
            mStreams.addAll(event.streams);
        }
    }

    public String getMediaServer() {
        return mMediaServer;
    }

    /** The first stream of the event, or null when it has none. */
    public String getInitialStream() {
        return mStreams.isEmpty() ? null : mStreams.get(0).name;
    }

    /** The stream whose hotspots carry this source id, or null. */
    public String getStreamSource(int sourceId) {
        for (Event.Stream stream : mStreams) {
            if (stream.sourceId == sourceId) {
                return stream.name;
            }
        }
        return null;
    }

    /**
     * The playlist of one of the event's streams: STREAM_TYPE_ARCHIVE, STREAM_TYPE_LIVE or
     * STREAM_TYPE_RTA_ARCHIVE. Null when the event has no such stream.
     */
    public String getStreamUrl(String streamName, int streamType) {
        if (!hasStream(streamName)) {
            return null;
        }
        String playlist;
        switch (streamType) {
            case STREAM_TYPE_ARCHIVE:
                playlist = "archive.m3u8";
                break;
            case STREAM_TYPE_RTA_ARCHIVE:
                playlist = "vod.m3u8";
                break;
            case STREAM_TYPE_LIVE:
            default:
                playlist = "live.m3u8";
                break;
        }
        return getStreamFolder(streamName) + playlist;
    }

    /** The same as getStreamUrl, which answers null for a null name too. */
    public String getSafeStreamUrl(String streamName, int streamType) {
        return getStreamUrl(streamName, streamType);
    }

    /** Base address of the real-time archive information; the same for every stream. */
    public String getRTAInfoURLPrefix(String streamName) {
        return getVssRoot();
    }

    public String getRTAInfoUrl(String streamName) {
        return getStreamFolder(streamName) + RTA_INFO_FILE;
    }

    public String getVSSLocInfoUrlPrefix() {
        return getVssRoot();
    }

    public String getVSSLocInfoUrl() {
        return getVssRoot() + LOC_INFO_FILE;
    }

    private String getVssRoot() {
        return mMediaServer + ScreenUtils.VSS_FILEPATH;
    }

    private String getStreamFolder(String streamName) {
        return getVssRoot() + mMediaId + "/" + streamName + "/";
    }

    private boolean hasStream(String streamName) {
        for (Event.Stream stream : mStreams) {
            if (stream.name != null && stream.name.equals(streamName)) {
                return true;
            }
        }
        return false;
    }
}
