/*
 * Stand-in server, backend ("Thor") part: channels, their looping schedule, the guide and
 * playlist pages, the player event of a video, the digital-ticket check, the app info with its
 * plug-in list and menu links, and the chat monikers. It replaces the backend's channel and
 * catalog endpoints, and publishes {"player_sync"} on "channel-<id>" whenever a channel moves on
 * to its next video.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class ThorChannels implements StandInServer.Service {

    /** How far ahead the guide pages and playlists reach. */
    private static final long GUIDE_SPAN_MS = 6L * 3600 * 1000;
    /** Minutes before an airing that its pre-show starts. */
    private static final long PRESHOW_MS = 5L * 60 * 1000;

    private StandInServer mServer;

    @Override
    public void register(StandInServer server) {
        mServer = server;
        startSchedules(server.store());
        Thor.route(server, "GET", "/thor/channels/active", this::activeChannels);
        Thor.route(server, "GET", "/thor/channels/schedule", this::playlistGuide);
        Thor.route(server, "GET", "/thor/channels/program_guide", this::programGuide);
        Thor.route(server, "GET", "/thor/channels/{id}/playlist", this::playlist);
        Thor.route(server, "POST", "/thor/channels/{id}/ticket", this::validateTicket);
        Thor.route(server, "GET", "/thor/videos/{id}/event", this::event);
        Thor.route(server, "GET", "/thor/app/info", this::appInfo);
        Thor.route(server, "GET", "/thor/chat/monikers", this::monikers);
        startTicker();
    }

    /**
     * Puts the start of each channel's loop before now (by its "start_offset" seconds), so that
     * every channel is partway through a video when the stand-in comes up.
     */
    private static void startSchedules(Store store) {
        long now = System.currentTimeMillis() / 1000 * 1000;
        for (JsonObject channel : store.table("channels").all()) {
            if (!channel.has("schedule_start")) {
                channel.addProperty("schedule_start", now - Thor.num(channel, "start_offset") * 1000);
            }
        }
    }

    /** Publishes the new player sync of each channel whose airing changed since the last tick. */
    private void startTicker() {
        ScheduledExecutorService ticker = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread thread = new Thread(r, "stand-in-schedule");
            thread.setDaemon(true);
            return thread;
        });
        ticker.scheduleAtFixedRate(this::tick, 1, 1, TimeUnit.SECONDS);
    }

    private void tick() {
        synchronized (Thor.LOCK) {
            tickLocked();
        }
    }

    private void tickLocked() {
        try {
            Store store = mServer.store();
            long now = System.currentTimeMillis();
            for (JsonObject channel : store.table("channels").all()) {
                Thor.Airing airing = Thor.airingAt(store, channel, now);
                if (airing == null) {
                    continue;
                }
                long last = channel.has("aired_index") ? Thor.num(channel, "aired_index") : -1;
                channel.addProperty("aired_index", airing.index);
                if (last >= 0 && last != airing.index) {
                    Thor.publish(mServer, "channel-" + Thor.id(channel),
                            Thor.wrap("player_sync", Thor.playerSync(mServer, airing)));
                }
            }
        } catch (RuntimeException e) {
            System.err.println("stand-in schedule: " + e);
        }
    }

    private List<JsonObject> channelsByRank() {
        List<JsonObject> channels = mServer.store().table("channels").all();
        channels.sort(Comparator.comparingLong(c -> Thor.num(c, "rank")));
        return channels;
    }

    /** GET /thor/channels/active/?page=&size= : the channels as ThorChannel pages. */
    private Reply activeChannels(Request request) {
        List<JsonElement> channels = new ArrayList<>();
        for (JsonObject channel : channelsByRank()) {
            channels.add(Thor.channelJson(mServer, channel));
        }
        return Reply.ok(Thor.page(request, channels, "size"));
    }

    private JsonObject playlistProgram(Thor.Airing airing, int order, long now) {
        JsonObject program = new JsonObject();
        program.addProperty("id", airing.programId());
        program.addProperty("scheduled", Thor.date(airing.start));
        program.addProperty("status", airing.start <= now ? "playing" : "scheduled");
        program.addProperty("order", order);
        program.add("video", Thor.videoJson(mServer, airing.video, airing.start, airing.end));
        return program;
    }

    /** The channel's airings from the current one on, as PlaylistProgram JSON. */
    private JsonArray playlistOf(JsonObject channel) {
        long now = System.currentTimeMillis();
        JsonArray playlist = new JsonArray();
        int order = 0;
        for (Thor.Airing airing : Thor.airings(mServer.store(), channel, now, now + GUIDE_SPAN_MS)) {
            playlist.add(playlistProgram(airing, order++, now));
        }
        return playlist;
    }

    /** GET /thor/channels/schedule/?page=&size= : PlaylistChannel pages. */
    private Reply playlistGuide(Request request) {
        List<JsonElement> channels = new ArrayList<>();
        for (JsonObject channel : channelsByRank()) {
            JsonObject json = new JsonObject();
            json.addProperty("id", Thor.num(channel, "id"));
            json.addProperty("title", Thor.str(channel, "title"));
            json.addProperty("rank", Thor.num(channel, "rank"));
            for (String key : new String[]{"brand", "brand_75x75", "brand_150x150"}) {
                json.addProperty(key, Thor.url(mServer, Thor.str(channel, key)));
            }
            json.add("playlist", playlistOf(channel));
            channels.add(json);
        }
        return Reply.ok(Thor.page(request, channels, "size"));
    }

    /** GET /thor/channels/{id}/playlist/ : a bare list of PlaylistProgram. */
    private Reply playlist(Request request) {
        JsonObject channel = mServer.store().table("channels").get(request.var("id"));
        if (channel == null) {
            return Reply.error(404, "no channel " + request.var("id"));
        }
        return Reply.ok(playlistOf(channel));
    }

    private JsonObject scheduleProgram(Thor.Airing airing) {
        JsonObject video = airing.video;
        String prize = Thor.str(video, "prize");
        JsonObject program = new JsonObject();
        program.addProperty("id", airing.programId());
        program.addProperty("program_name", Thor.str(video, "title"));
        program.addProperty("program_short_description", Thor.str(video, "short_description"));
        program.addProperty("program_info", Thor.str(video, "description"));
        program.addProperty("start_datetime", Thor.date(airing.start));
        program.addProperty("preshow_start_time", Thor.date(airing.start - PRESHOW_MS));
        program.addProperty("postshow_end_time", Thor.date(airing.end));
        program.addProperty("duration", (airing.end - airing.start) / 60000);
        program.addProperty("prize", prize);
        program.addProperty("program_image", Thor.url(mServer, Thor.str(video, "thumbnail")));
        program.addProperty("display_program_name", Thor.bool(video, "display_video_name"));
        program.addProperty("display_time", true);
        program.addProperty("display_prize", !Thor.isEmpty(prize));
        program.addProperty("display_program_short", !Thor.isEmpty(Thor.str(video, "short_description")));
        return program;
    }

    /**
     * GET /thor/channels/program_guide/?channel=&page=&page_size= : pages of ScheduleChannel (all
     * channels by rank, or only the given one), each with its program_guide: its airings from the
     * one on now until GUIDE_SPAN_MS ahead.
     */
    private Reply programGuide(Request request) {
        Store store = mServer.store();
        long now = System.currentTimeMillis();
        String channelId = request.query("channel");
        List<JsonObject> channels;
        if (channelId != null) {
            JsonObject channel = store.table("channels").get(channelId);
            if (channel == null) {
                return Reply.error(404, "no channel " + channelId);
            }
            channels = List.of(channel);
        } else {
            channels = channelsByRank();
        }
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject channel : channels) {
            JsonArray programs = new JsonArray();
            for (Thor.Airing airing : Thor.airings(store, channel, now, now + GUIDE_SPAN_MS)) {
                programs.add(scheduleProgram(airing));
            }
            JsonObject item = new JsonObject();
            item.addProperty("channel_id", Thor.num(channel, "id"));
            item.addProperty("title", Thor.str(channel, "title"));
            item.addProperty("brand_75x75", Thor.url(mServer, Thor.str(channel, "brand_75x75")));
            item.addProperty("brand_150x150", Thor.url(mServer, Thor.str(channel, "brand_150x150")));
            item.add("program_guide", programs);
            items.add(item);
        }
        return Reply.ok(Thor.page(request, items, "page_size"));
    }

    /**
     * POST /thor/channels/{id}/ticket/ {"email","token"}: 200 only when the "tickets" table holds a
     * valid ticket of that channel with that email and token (the seed has none), else 403. A
     * valid ticket is then bound to the caller, which lets the caller join the channel.
     */
    private Reply validateTicket(Request request) {
        JsonObject body = request.json();
        String channelId = request.var("id");
        String email = Thor.str(body, "email");
        String token = Thor.str(body, "token");
        JsonObject ticket = mServer.store().table("tickets").first(t -> channelId.equals(Thor.str(t, "channel_id"))
                && Thor.bool(t, "valid") && email != null && email.equalsIgnoreCase(Thor.str(t, "email"))
                && token != null && token.equals(Thor.str(t, "token")));
        if (ticket == null) {
            return Reply.error(403, "ticket not valid");
        }
        JsonObject caller = Thor.caller(request);
        if (caller != null) {
            ticket.addProperty("user_id", Thor.id(caller));
        }
        JsonObject json = new JsonObject();
        json.addProperty("channel_id", Thor.num(ticket, "channel_id"));
        json.addProperty("valid", true);
        return Reply.ok(json);
    }

    /**
     * GET /thor/videos/{content_id}/event/ : the player event of a video, from its row in the
     * "videos" table (which the video CDN reads too): its media id, its own time range
     * ("media_start_time" for "duration" seconds), its streams, and the CDN's addresses on this
     * server.
     */
    private Reply event(Request request) {
        JsonObject video = mServer.store().table("videos").get(request.var("id"));
        if (video == null || Thor.isEmpty(Thor.str(video, "media_id"))) {
            return Reply.error(404, "no event for video " + request.var("id"));
        }
        long mediaStart = Thor.parseDate(Thor.str(video, "media_start_time"));
        JsonObject channel = mServer.store().table("channels").first(c -> Thor.ids(c, "videos").contains(Thor.id(video)));
        JsonObject event = new JsonObject();
        event.addProperty("id", Thor.str(video, "event_id"));
        event.addProperty("title", Thor.str(video, "title"));
        event.addProperty("channel_id", channel == null ? null : Thor.id(channel));
        event.addProperty("media_id", Thor.str(video, "media_id"));
        event.addProperty("op_status", Thor.str(video, "op_status"));
        event.addProperty("video_start_time", Thor.date(mediaStart));
        event.addProperty("end_time", Thor.date(mediaStart + Thor.durationMs(video)));
        event.addProperty("is_loki", Thor.bool(video, "is_loki"));
        event.addProperty("media_server", Thor.url(mServer, "/cdn"));
        event.addProperty("data_url", Thor.url(mServer, "/cdn/data/"));
        event.addProperty("media_encryption_key", Thor.str(video, "media_encryption_key"));
        event.addProperty("diaginfo_interval", Thor.num(video, "diaginfo_interval"));
        JsonObject controls = new JsonObject();
        controls.addProperty("should_show_controls", Thor.bool(video, "show_controls"));
        controls.addProperty("should_show_pips", Thor.bool(video, "show_pips"));
        event.add("video_control_options", controls);
        JsonArray streams;
        if (video.has("streams")) {
            streams = video.getAsJsonArray("streams");
        } else {
            streams = new JsonArray();
            JsonObject stream = new JsonObject();
            stream.addProperty("name", Thor.str(video, "stream_name"));
            stream.addProperty("source_id", 1);
            streams.add(stream);
        }
        event.add("streams", streams);
        event.add("widgets", video.has("widgets") ? video.get("widgets") : new JsonArray());
        return Reply.ok(event);
    }

    /** GET /thor/app/info/ : the app info with its plug-in list and menu links. */
    private Reply appInfo(Request request) {
        JsonObject info = mServer.store().table("app_info").get("1");
        if (info == null) {
            return Reply.error(404, "no app info");
        }
        JsonObject json = info.deepCopy();
        json.remove("id");
        json.remove("min_app_version");
        for (String key : new String[]{"default_hang_tile", "default_hang_background", "referral_image"}) {
            if (json.has(key)) {
                json.addProperty(key, Thor.url(mServer, Thor.str(json, key)));
            }
        }
        return Reply.ok(json);
    }

    /** GET /thor/chat/monikers/ : [{"name","image"}]. */
    private Reply monikers(Request request) {
        JsonArray monikers = new JsonArray();
        for (JsonObject moniker : mServer.store().table("monikers").all()) {
            JsonObject json = new JsonObject();
            json.addProperty("name", Thor.str(moniker, "name"));
            json.addProperty("image", Thor.url(mServer, Thor.str(moniker, "image")));
            monikers.add(json);
        }
        return Reply.ok(monikers);
    }
}
