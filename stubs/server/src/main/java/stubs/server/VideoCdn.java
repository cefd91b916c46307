/*
 * Stand-in server: the video CDN that the player SDK (com.welvanex.kmsdkcorekit) streams from, in
 * place of the real media servers. Everything under /cdn/ is computed from the "videos" table
 * (the rows whose Event the backend hands out, found here by "media_id") and the clock. A video's
 * event runs from "media_start_time" for "duration" seconds (at least 60); its streams are its
 * "streams" ([{"name", "source_id"}]) or else the one stream "stream_name" with source id 1; a
 * "mix-" stream shows the other streams as inset boxes and carries their hotspots.
 *   GET /cdn/vss/loc.txt                                  the server's location (text)
 *   GET /cdn/vss/{media_id}/gameinfo.json                 {"opstatus": op_status}; 403 when the
 *                                                         row has "out_of_region": true
 *   GET /cdn/vss/{media_id}/{stream}/rtainfo.json         {"begin", "end"}: the stream's real-time
 *                                                         archive in PTime (epoch ms mod 2^31)
 *   GET /cdn/vss/{media_id}/{stream}/live.m3u8            live HLS window (the last 6 segments)
 *   GET /cdn/vss/{media_id}/{stream}/archive.m3u8         VOD of the whole event
 *   GET /cdn/vss/{media_id}/{stream}/vod.m3u8             the real-time archive so far (EVENT)
 *   GET /cdn/vss/{media_id}/{stream}/seg/{n}.ts           segment n: epoch [n*4 s, (n+1)*4 s)
 *   GET /cdn/data/failover/{event_id}.json                {"failoverEventId"} when the row with
 *                                                         that "event_id" has "failover_event_id"
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;

public final class VideoCdn implements StandInServer.Service {

    static final long SEGMENT_MS = 4000;
    private static final long SECOND_MS = 1000;
    private static final int LIVE_WINDOW = 6;
    private static final long PTIME_MODULUS = 1L << 31;
    private static final String MIX_PREFIX = "mix-";
    private static final String VIDEOS = "videos";
    private static final long MIN_DURATION_SECONDS = 60;

    private static final DateTimeFormatter COMPACT_OFFSET =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss[.SSS]XX");

    private final CdnMedia mMedia = new CdnMedia();

    @Override
    public void register(StandInServer server) {
        server.route("GET", "/cdn/vss/loc.txt", request ->
                Reply.text(200, "stand-in " + request.host + "\n"));
        server.route("GET", "/cdn/vss/{media_id}/gameinfo.json", this::gameInfo);
        server.route("GET", "/cdn/vss/{media_id}/{stream}/rtainfo.json", this::rtaInfo);
        server.route("GET", "/cdn/vss/{media_id}/{stream}/seg/{file}", this::segment);
        server.route("GET", "/cdn/vss/{media_id}/{stream}/{playlist}", this::playlist);
        server.route("GET", "/cdn/data/failover/{file}", this::failover);
    }

    private Reply gameInfo(Request request) {
        JsonObject event = event(request);
        if (event == null) {
            return Reply.error(404, "no media " + request.var("media_id"));
        }
        if (bool(event, "out_of_region")) {
            return Reply.error(403, "not available in this region");
        }
        JsonObject info = new JsonObject();
        info.addProperty("opstatus", string(event, "op_status"));
        return Reply.ok(info);
    }

    private Reply failover(Request request) {
        String file = request.var("file");
        if (!file.endsWith(".json")) {
            return Reply.error(404, "no such file");
        }
        String eventId = file.substring(0, file.length() - ".json".length());
        JsonObject event = request.server.store().table(VIDEOS).first(row -> eventId.equals(string(row, "event_id")));
        if (event == null) {
            return Reply.error(404, "no event " + eventId);
        }
        String failoverEventId = string(event, "failover_event_id");
        if (failoverEventId == null) {
            return Reply.error(404, "no failover for event " + eventId);
        }
        JsonObject info = new JsonObject();
        info.addProperty("failoverEventId", failoverEventId);
        return Reply.ok(info);
    }

    private Reply rtaInfo(Request request) {
        JsonObject event = event(request);
        if (event == null || stream(event, request.var("stream")) == null) {
            return Reply.error(404, "no such stream");
        }
        long first = firstSegment(event);
        long last = archiveEndSegment(event, System.currentTimeMillis());
        if (last < first) {
            return Reply.error(404, "no archive yet");
        }
        JsonObject info = new JsonObject();
        info.addProperty("begin", String.valueOf(pTime(first * SEGMENT_MS)));
        info.addProperty("end", String.valueOf(pTime((last + 1) * SEGMENT_MS)));
        return Reply.ok(info);
    }

    private Reply playlist(Request request) {
        JsonObject event = event(request);
        if (event == null || stream(event, request.var("stream")) == null) {
            return Reply.error(404, "no such stream");
        }
        long now = System.currentTimeMillis();
        long first;
        long last;
        String type = null;
        boolean ended;
        switch (request.var("playlist")) {
            case "live.m3u8":
                ended = hasEnded(event, now);
                last = ended ? archiveEndSegment(event, now) : Math.floorDiv(now, SEGMENT_MS) - 1;
                first = last - LIVE_WINDOW + 1;
                break;
            case "archive.m3u8":
                type = "VOD";
                ended = true;
                first = firstSegment(event);
                last = archiveEndSegment(event, now);
                break;
            case "vod.m3u8":
                type = "EVENT";
                ended = hasEnded(event, now);
                first = firstSegment(event);
                last = archiveEndSegment(event, now);
                break;
            default:
                return Reply.error(404, "no such playlist");
        }
        if (last < first) {
            return Reply.error(404, "nothing to play yet");
        }
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n")
                .append("#EXT-X-TARGETDURATION:").append(SEGMENT_MS / 1000).append('\n')
                .append("#EXT-X-MEDIA-SEQUENCE:").append(first).append('\n');
        if (type != null) {
            m3u8.append("#EXT-X-PLAYLIST-TYPE:").append(type).append('\n');
        }
        for (long n = first; n <= last; n++) {
            m3u8.append("#EXT-X-PROGRAM-DATE-TIME:").append(Instant.ofEpochMilli(n * SEGMENT_MS)).append('\n')
                    .append("#EXTINF:").append(SEGMENT_MS / 1000).append(".0,\n")
                    .append("seg/").append(n).append(".ts\n");
        }
        if (ended) {
            m3u8.append("#EXT-X-ENDLIST\n");
        }
        return new Reply(200, "application/vnd.apple.mpegurl", m3u8.toString().getBytes(StandardCharsets.UTF_8));
    }

    private Reply segment(Request request) {
        JsonObject event = event(request);
        String streamName = request.var("stream");
        JsonObject stream = event == null ? null : stream(event, streamName);
        String file = request.var("file");
        if (stream == null || !file.endsWith(".ts")) {
            return Reply.error(404, "no such segment");
        }
        long n;
        try {
            n = Long.parseLong(file.substring(0, file.length() - ".ts".length()));
        } catch (NumberFormatException e) {
            return Reply.error(404, "no such segment");
        }
        if (n * SEGMENT_MS >= System.currentTimeMillis()) {
            return Reply.error(404, "segment " + n + " is not out yet");
        }
        int frames = (int) (SEGMENT_MS / SECOND_MS);
        long[] times = new long[frames];
        String[] text = new String[frames];
        for (int i = 0; i < frames; i++) {
            times[i] = n * SEGMENT_MS + i * SECOND_MS;
            JsonObject metadata = new JsonObject();
            metadata.addProperty("event_id", string(event, "event_id"));
            metadata.addProperty("stream", streamName);
            metadata.addProperty("time", Instant.ofEpochMilli(times[i]).toString());
            text[i] = metadata.toString();
        }
        byte[] ts = mMedia.segment(picture(event, streamName), n, times, text);
        return new Reply(200, "video/mp2t", ts);
    }

    /** A stream's colour comes from its name; a mix stream shows the other streams as boxes. */
    private static CdnMedia.Picture picture(JsonObject event, String streamName) {
        boolean mix = streamName.startsWith(MIX_PREFIX);
        String base = mix ? streamName.substring(MIX_PREFIX.length()) : streamName;
        List<int[]> boxes = new ArrayList<>();
        if (mix) {
            for (JsonObject other : streams(event)) {
                String name = string(other, "name");
                if (name != null && !name.equals(base) && !name.startsWith(MIX_PREFIX)) {
                    int[] rgb = colour(name);
                    boxes.add(new int[]{rgb[0], rgb[1], rgb[2], other.get("source_id").getAsInt()});
                }
            }
        }
        return new CdnMedia.Picture(colour(base), boxes);
    }

    private static int[] colour(String name) {
        float hue = Math.floorMod(name.hashCode() * 47, 360) / 360f;
        int rgb = java.awt.Color.HSBtoRGB(hue, 0.6f, 0.7f);
        return new int[]{(rgb >> 16) & 0xFF, (rgb >> 8) & 0xFF, rgb & 0xFF};
    }

    private static JsonObject event(Request request) {
        String mediaId = request.var("media_id");
        return request.server.store().table(VIDEOS).first(row -> mediaId.equals(string(row, "media_id")));
    }

    private static List<JsonObject> streams(JsonObject event) {
        List<JsonObject> streams = new ArrayList<>();
        if (event.has("streams") && event.get("streams").isJsonArray()) {
            for (JsonElement element : event.getAsJsonArray("streams")) {
                if (element.isJsonObject()) {
                    streams.add(element.getAsJsonObject());
                }
            }
        } else if (string(event, "stream_name") != null) {
            JsonObject stream = new JsonObject();
            stream.addProperty("name", string(event, "stream_name"));
            stream.addProperty("source_id", 1);
            streams.add(stream);
        }
        return streams;
    }

    private static JsonObject stream(JsonObject event, String name) {
        for (JsonObject stream : streams(event)) {
            if (name.equals(string(stream, "name"))) {
                return stream;
            }
        }
        return null;
    }

    private static long start(JsonObject event) {
        return epoch(string(event, "media_start_time"), 0);
    }

    private static long end(JsonObject event) {
        JsonElement duration = event.get("duration");
        long seconds = duration == null || duration.isJsonNull() ? 0 : duration.getAsLong();
        return start(event) + Math.max(MIN_DURATION_SECONDS, seconds) * 1000;
    }

    private static long firstSegment(JsonObject event) {
        return Math.floorDiv(start(event), SEGMENT_MS);
    }

    /** The last segment of the archive: the one before now, or the event's last one. */
    private static long archiveEndSegment(JsonObject event, long now) {
        long lastOut = Math.floorDiv(now, SEGMENT_MS) - 1;
        long endSegment = Math.floorDiv(end(event) - 1, SEGMENT_MS);
        return Math.min(lastOut, endSegment);
    }

    private static boolean hasEnded(JsonObject event, long now) {
        return end(event) <= now;
    }

    private static long pTime(long epochMillis) {
        return epochMillis % PTIME_MODULUS;
    }

    /** ISO 8601 with an offset ("Z", "+00:00" or "+0000"). */
    static long epoch(String dateTime, long fallback) {
        if (dateTime == null) {
            return fallback;
        }
        try {
            return OffsetDateTime.parse(dateTime).toInstant().toEpochMilli();
        } catch (DateTimeParseException e) {
            try {
                return OffsetDateTime.parse(dateTime, COMPACT_OFFSET).toInstant().toEpochMilli();
            } catch (DateTimeParseException e2) {
                return fallback;
            }
        }
    }

    private static String string(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static boolean bool(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value != null && !value.isJsonNull() && value.getAsBoolean();
    }
}
