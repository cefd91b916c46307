/*
 * Stand-in server, backend ("Thor") part: what the backend's services share. It replaces the
 * app's REST backend state rules: who is calling (session tokens), how users, hangs, channels,
 * tosses and notifications look on the wire, the channel schedule, paging, points and
 * achievements, and publishing realtime events on PubNub.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

final class Thor {

    /** The app's Gson date format. */
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ").withZone(ZoneOffset.UTC);
    /** Full ISO date-time with millis, as the superchat banner parses it. */
    static final DateTimeFormatter ISO_MILLIS = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").withZone(ZoneOffset.UTC);

    /** A member counts as active while its last join or heartbeat is younger than this. */
    static final long ACTIVE_MS = 60_000;
    /** A user counts as online while any request of theirs is younger than this. */
    static final long ONLINE_MS = 120_000;
    static final int POINTS_PER_LEVEL = 100;

    private Thor() {
    }

    /** Held while a backend handler or the schedule ticker reads or changes rows. */
    static final Object LOCK = new Object();

    /**
     * Registers a backend route whose handler runs under the backend's lock, so that no two
     * requests change or read the same rows at once.
     */
    static void route(StandInServer server, String method, String pattern, StandInServer.Handler handler) {
        server.route(method, pattern, request -> {
            synchronized (LOCK) {
                return handler.handle(request);
            }
        });
    }

    /** Answers a request of a signed-in user. */
    interface SignedInHandler {
        Reply handle(Request request, JsonObject caller) throws Exception;
    }

    /** A backend route for signed-in users only: without a valid session token it answers 401. */
    static void signedIn(StandInServer server, String method, String pattern, SignedInHandler handler) {
        route(server, method, pattern, request -> {
            JsonObject caller = caller(request);
            return caller == null ? Reply.error(401, "not signed in") : handler.handle(request, caller);
        });
    }

    // ---------------------------------------------------------------------------------------
    // Values
    // ---------------------------------------------------------------------------------------

    static String date(long millis) {
        return DATE.format(Instant.ofEpochMilli(millis));
    }

    static long parseDate(String text) {
        if (text == null || text.isEmpty()) {
            return 0;
        }
        return java.time.ZonedDateTime.parse(text, DATE).toInstant().toEpochMilli();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static long num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsLong();
    }

    static List<String> ids(JsonObject o, String key) {
        List<String> ids = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement id : e.getAsJsonArray()) {
                ids.add(id.getAsString());
            }
        }
        return ids;
    }

    static void setIds(JsonObject o, String key, Iterable<String> ids) {
        JsonArray array = new JsonArray();
        for (String id : ids) {
            array.add(id);
        }
        o.add(key, array);
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** Turns a path kept in the store ("/thor/media/..", "/cdn/..") into a URL on this server. */
    static String url(StandInServer server, String path) {
        if (path == null || path.isEmpty() || !path.startsWith("/")) {
            return path;
        }
        return server.baseUrl() + path;
    }

    /** The app version of the request's Accept header ("...; version=1.9.4; ..."), or null. */
    static String clientVersion(Request request) {
        String accept = request.header("Accept");
        if (accept == null) {
            return null;
        }
        for (String part : accept.split(";")) {
            String p = part.trim();
            if (p.startsWith("version=")) {
                return p.substring(8);
            }
        }
        return null;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseIntOr(x[i], 0) : 0;
            int q = i < y.length ? parseIntOr(y[i], 0) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    static int parseIntOr(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** True when the app info asks for a newer app than the request's. */
    static boolean requiresUpgrade(Store store, Request request) {
        JsonObject info = store.table("app_info").get("1");
        String min = str(info, "min_app_version");
        String version = clientVersion(request);
        return min != null && version != null && compareVersions(version, min) < 0;
    }

    /**
     * Seed rows give their time as "ago_minutes" before the start; this turns it into the date
     * field of their table, so that the seeded history (weekly points, recent chat) is recent.
     */
    static void resolveSeedTimes(Store store) {
        String[][] fields = {{"points", "date"}, {"notifications", "created_datetime"},
                {"user_achievements", "completed_date"}, {"tosses", "send_time"}, {"friend_requests", "created"}};
        long now = System.currentTimeMillis();
        for (String[] field : fields) {
            for (JsonObject row : store.table(field[0]).find(r -> r.has("ago_minutes"))) {
                row.addProperty(field[1], date(now - num(row, "ago_minutes") * 60_000));
                row.remove("ago_minutes");
            }
        }
    }

    // ---------------------------------------------------------------------------------------
    // Callers
    // ---------------------------------------------------------------------------------------

    /** The user of the request's "Authorization: Token <t>" session, or null. */
    static JsonObject caller(Request request) {
        String token = request.sessionToken();
        if (token == null) {
            return null;
        }
        Store store = request.server.store();
        JsonObject session = store.table("sessions").get(token);
        if (session == null || !token.equals(str(session, "token"))) {
            session = store.table("sessions").first(s -> token.equals(str(s, "token")));
        }
        if (session == null) {
            return null;
        }
        JsonObject user = store.table("users").get(str(session, "user_id"));
        if (user != null) {
            user.addProperty("last_seen", System.currentTimeMillis());
        }
        return user;
    }

    static String id(JsonObject row) {
        return row == null ? null : str(row, "id");
    }

    // ---------------------------------------------------------------------------------------
    // Users
    // ---------------------------------------------------------------------------------------

    static Set<String> friendsOf(Store store, String userId) {
        Set<String> friends = new LinkedHashSet<>();
        for (JsonObject fr : store.table("friend_requests").find(r -> "Accepted".equals(str(r, "status")))) {
            if (userId.equals(str(fr, "sender"))) {
                friends.add(str(fr, "recipient"));
            } else if (userId.equals(str(fr, "recipient"))) {
                friends.add(str(fr, "sender"));
            }
        }
        return friends;
    }

    static JsonObject pendingRequest(Store store, String a, String b) {
        return store.table("friend_requests").first(r -> "Pending".equals(str(r, "status"))
                && ((a.equals(str(r, "sender")) && b.equals(str(r, "recipient")))
                || (b.equals(str(r, "sender")) && a.equals(str(r, "recipient")))));
    }

    /** Sum of a user's points transactions, optionally only those younger than sinceMillis. */
    static long points(Store store, String userId, long sinceMillis, boolean positiveOnly) {
        long sum = 0;
        for (JsonObject t : store.table("points").find(p -> userId.equals(str(p, "user_id")))) {
            long value = num(t, "points");
            if ((positiveOnly && value < 0) || parseDate(str(t, "date")) < sinceMillis) {
                continue;
            }
            sum += value;
        }
        return sum;
    }

    static boolean isOnline(JsonObject user) {
        return System.currentTimeMillis() - num(user, "last_seen") < ONLINE_MS;
    }

    /** The user as the app's User JSON, with the fields that depend on the viewer and the state. */
    static JsonObject userJson(StandInServer server, JsonObject user, JsonObject viewer) {
        if (user == null) {
            return null;
        }
        Store store = server.store();
        String id = id(user);
        JsonObject json = new JsonObject();
        for (String key : new String[]{"id", "username", "email", "full_name", "first_name", "last_name",
                "facebook_id", "skips", "cash_balance", "total_earnings"}) {
            if (user.has(key)) {
                json.add(key, user.get(key));
            }
        }
        for (String key : new String[]{"profile_image", "profile_image_75x75", "profile_image_150x150"}) {
            if (user.has(key) && !user.get(key).isJsonNull()) {
                json.addProperty(key, url(server, str(user, key)));
            }
        }
        json.addProperty("sms_verified", bool(user, "sms_verified"));
        json.addProperty("facebook_user", bool(user, "facebook_user"));
        json.addProperty("is_moderated", bool(user, "is_moderated"));
        json.addProperty("force_update", bool(user, "force_update"));
        json.add("notification_settings", user.has("notification_settings") ? user.get("notification_settings") : defaultNotificationSettings());
        json.add("chat_monikers", user.has("chat_monikers") ? user.get("chat_monikers") : new JsonArray());
        json.addProperty("status", isOnline(user) ? "online" : "offline");

        Set<String> friends = friendsOf(store, id);
        json.addProperty("number_of_friends", friends.size());
        if (viewer != null && !id.equals(id(viewer))) {
            json.addProperty("friends_with_requesting_user", friends.contains(id(viewer)));
            json.addProperty("pending_friend_request", pendingRequest(store, id, id(viewer)) != null);
        }
        JsonObject own = store.table("hangs").first(h -> id.equals(str(h, "owner_id")) && !bool(h, "implicit_hang"));
        if (own != null) {
            json.addProperty("owns_room", id(own));
        }
        String current = str(user, "current_hang_id");
        JsonObject hang = current == null ? null : store.table("hangs").get(current);
        if (hang != null && System.currentTimeMillis() - num(user, "last_heartbeat") < ACTIVE_MS) {
            json.addProperty("channel_id", str(hang, "channel_id"));
        }

        long total = points(store, id, 0, true);
        json.addProperty("total_points", total);
        json.addProperty("points_available", points(store, id, 0, false));
        json.addProperty("achievement_level", 1 + total / POINTS_PER_LEVEL);
        json.addProperty("level_progress", total % POINTS_PER_LEVEL);
        json.addProperty("total_level_points", POINTS_PER_LEVEL);
        json.addProperty("weekly_rank", rank(store, id, System.currentTimeMillis() - 7L * 24 * 3600 * 1000));
        long likes = 0;
        for (JsonObject t : store.table("tosses").find(t -> id.equals(str(t, "sender_id")))) {
            likes += num(t, "like_count");
        }
        json.addProperty("like_count", likes);
        json.addProperty("reputation_total", likes);
        json.addProperty("unread_notifications", store.table("notifications")
                .find(n -> id.equals(str(n, "user_id")) && !bool(n, "read")).size());
        return json;
    }

    static JsonObject defaultNotificationSettings() {
        JsonObject settings = new JsonObject();
        settings.addProperty("friend_request", true);
        settings.addProperty("friend_accepted", true);
        settings.addProperty("invited_to_hang", true);
        return settings;
    }

    /** The user's place among all users by points since the given time (1 is first). */
    static int rank(Store store, String userId, long sinceMillis) {
        long mine = points(store, userId, sinceMillis, true);
        int rank = 1;
        for (JsonObject other : store.table("users").all()) {
            if (!userId.equals(id(other)) && points(store, id(other), sinceMillis, true) > mine) {
                rank++;
            }
        }
        return rank;
    }

    static JsonArray users(StandInServer server, List<String> ids, JsonObject viewer) {
        JsonArray array = new JsonArray();
        for (String id : ids) {
            JsonObject user = server.store().table("users").get(id);
            if (user != null) {
                array.add(userJson(server, user, viewer));
            }
        }
        return array;
    }

    // ---------------------------------------------------------------------------------------
    // Points, achievements, notifications
    // ---------------------------------------------------------------------------------------

    static void addPoints(Store store, String userId, long points, String title) {
        JsonObject t = new JsonObject();
        t.addProperty("user_id", userId);
        t.addProperty("date", date(System.currentTimeMillis()));
        t.addProperty("title", title);
        t.addProperty("points", points);
        store.table("points").insert(t);
    }

    /**
     * Counts one event ("toss", "join", "friend", "hang_created", "like_received") for the user
     * and completes the achievements whose "award_on" and "count" it reaches, with their points.
     */
    static void progress(StandInServer server, String userId, String event) {
        Store store = server.store();
        JsonObject user = store.table("users").get(userId);
        if (user == null) {
            return;
        }
        JsonObject counters = user.has("event_counts") ? user.getAsJsonObject("event_counts") : new JsonObject();
        long count = num(counters, event) + 1;
        counters.addProperty(event, count);
        user.add("event_counts", counters);
        for (JsonObject a : store.table("achievements").find(a -> event.equals(str(a, "award_on")))) {
            if (count < Math.max(1, num(a, "count"))) {
                continue;
            }
            String key = userId + ":" + id(a);
            if (store.table("user_achievements").get(key) != null) {
                continue;
            }
            JsonObject earned = new JsonObject();
            earned.addProperty("id", key);
            earned.addProperty("user_id", userId);
            earned.addProperty("achievement_id", id(a));
            earned.addProperty("completed_date", date(System.currentTimeMillis()));
            store.table("user_achievements").insert(earned);
            if (num(a, "points") != 0) {
                addPoints(store, userId, num(a, "points"), str(a, "name"));
            }
        }
    }

    /** Adds a notification for the recipient; fields are the stored keys (sender_id, hang_id...). */
    static JsonObject notify(Store store, String recipientId, String type, String text, JsonObject fields) {
        JsonObject n = fields == null ? new JsonObject() : fields;
        n.addProperty("user_id", recipientId);
        n.addProperty("type", type);
        n.addProperty("text", text);
        n.addProperty("created_datetime", date(System.currentTimeMillis()));
        n.addProperty("read", false);
        return store.table("notifications").insert(n);
    }

    static JsonObject friendRequestJson(StandInServer server, JsonObject fr, JsonObject viewer) {
        if (fr == null) {
            return null;
        }
        JsonObject json = new JsonObject();
        json.addProperty("id", id(fr));
        json.add("sender", userJson(server, server.store().table("users").get(str(fr, "sender")), viewer));
        json.add("recipient", userJson(server, server.store().table("users").get(str(fr, "recipient")), viewer));
        json.addProperty("status", str(fr, "status"));
        return json;
    }

    // ---------------------------------------------------------------------------------------
    // Paging
    // ---------------------------------------------------------------------------------------

    /** {"count","next","previous","results"} over 1-based pages; next/previous are full URLs. */
    static JsonObject page(Request request, List<? extends JsonElement> items, String sizeParam) {
        int page = Math.max(1, parseIntOr(request.query("page", "1"), 1));
        int size = Math.max(1, parseIntOr(request.query(sizeParam, "20"), 20));
        int from = Math.min(items.size(), (page - 1) * size);
        int to = Math.min(items.size(), from + size);
        JsonArray results = new JsonArray();
        for (JsonElement item : items.subList(from, to)) {
            results.add(item);
        }
        JsonObject json = new JsonObject();
        json.addProperty("count", items.size());
        json.add("next", to < items.size() ? new com.google.gson.JsonPrimitive(pageUrl(request, page + 1)) : JsonNull.INSTANCE);
        json.add("previous", page > 1 ? new com.google.gson.JsonPrimitive(pageUrl(request, page - 1)) : JsonNull.INSTANCE);
        json.add("results", results);
        return json;
    }

    static String pageUrl(Request request, int page) {
        StringBuilder url = new StringBuilder(request.server.baseUrl()).append(request.path).append("?page=").append(page);
        for (String key : new String[]{"size", "page_size", "contains", "channel", "user", "filter"}) {
            String value = request.query(key);
            if (value != null) {
                url.append('&').append(key).append('=').append(java.net.URLEncoder.encode(value, java.nio.charset.StandardCharsets.UTF_8));
            }
        }
        return url.toString();
    }

    // ---------------------------------------------------------------------------------------
    // Channels and their schedule
    // ---------------------------------------------------------------------------------------

    /** One airing of a video on a channel. */
    static final class Airing {
        final JsonObject channel;
        final JsonObject video;
        final int index;
        final long start;
        final long end;

        Airing(JsonObject channel, JsonObject video, int index, long start, long end) {
            this.channel = channel;
            this.video = video;
            this.index = index;
            this.start = start;
            this.end = end;
        }

        /** A stable id of this airing: channel id * 100000 + its number since the schedule start. */
        int programId() {
            return (int) (num(channel, "id") * 100000 + index);
        }
    }

    static long durationMs(JsonObject video) {
        return Math.max(60, num(video, "duration")) * 1000;
    }

    /** The airings of the channel's looping playlist that overlap [from, to). */
    static List<Airing> airings(Store store, JsonObject channel, long from, long to) {
        List<Airing> airings = new ArrayList<>();
        List<JsonObject> videos = new ArrayList<>();
        for (String videoId : ids(channel, "videos")) {
            JsonObject video = store.table("videos").get(videoId);
            if (video != null) {
                videos.add(video);
            }
        }
        if (videos.isEmpty()) {
            return airings;
        }
        long cycle = 0;
        for (JsonObject v : videos) {
            cycle += durationMs(v);
        }
        long start = num(channel, "schedule_start");
        long loops = from > start ? (from - start) / cycle : 0;
        long t = start + loops * cycle;
        int index = (int) (loops * videos.size());
        while (t < to) {
            JsonObject video = videos.get(index % videos.size());
            long end = t + durationMs(video);
            if (end > from) {
                airings.add(new Airing(channel, video, index, t, end));
            }
            t = end;
            index++;
        }
        return airings;
    }

    static Airing airingAt(Store store, JsonObject channel, long at) {
        List<Airing> now = airings(store, channel, at, at + 1);
        return now.isEmpty() ? null : now.get(0);
    }

    /** The app's ThorVideo JSON of an airing. */
    static JsonObject videoJson(StandInServer server, JsonObject video, long start, long end) {
        JsonObject json = new JsonObject();
        for (String key : new String[]{"id", "title", "description", "source_id", "content_type", "orientation",
                "display_video_name", "stream_name", "player_state", "thor_status", "duration"}) {
            if (video.has(key)) {
                json.add(key, video.get(key));
            }
        }
        for (String key : new String[]{"thumbnail", "thumbnail_400x225", "thumbnail_640x320"}) {
            if (video.has(key)) {
                json.addProperty(key, url(server, str(video, key)));
            }
        }
        json.add("tags", video.has("tags") ? video.get("tags") : new JsonArray());
        json.addProperty("start_date", date(start));
        json.addProperty("end_date", date(end));
        json.addProperty("effective_video_start_time", date(start));
        return json;
    }

    /** The app's PlayerSync JSON of an airing. */
    static JsonObject playerSync(StandInServer server, Airing airing) {
        JsonObject json = new JsonObject();
        json.addProperty("content_id", str(airing.video, "id"));
        json.addProperty("player_type", str(airing.video, "player_type"));
        json.addProperty("media_server", url(server, "/cdn"));
        json.addProperty("playlist_id", str(airing.channel, "id"));
        json.addProperty("content_duration", String.valueOf((airing.end - airing.start) / 1000));
        json.addProperty("content_title", str(airing.video, "title"));
        json.addProperty("playlist_mode", "original");
        json.addProperty("content_orientation", str(airing.video, "orientation"));
        json.addProperty("delivery_type", str(airing.video, "delivery_type"));
        json.addProperty("scheduled", date(airing.start));
        json.addProperty("offset", "0");
        json.addProperty("player_state", "playing");
        return json;
    }

    /** The app's ThorChannel JSON, with what airs now and the next game show. */
    static JsonObject channelJson(StandInServer server, JsonObject channel) {
        Store store = server.store();
        JsonObject json = new JsonObject();
        for (String key : new String[]{"id", "title", "description", "rank", "welvanex_user", "primary_color",
                "secondary_color", "default_hang"}) {
            if (channel.has(key)) {
                json.add(key, channel.get(key));
            }
        }
        for (String key : new String[]{"brand", "brand_75x75", "brand_150x150", "background", "background_720x1280",
                "geo_block_slate"}) {
            if (channel.has(key)) {
                json.addProperty(key, url(server, str(channel, key)));
            }
        }
        long now = System.currentTimeMillis();
        Airing airing = airingAt(store, channel, now);
        if (airing != null) {
            JsonObject current = new JsonObject();
            current.addProperty("scheduled", date(airing.start));
            current.addProperty("channel", id(channel));
            current.add("video", videoJson(server, airing.video, airing.start, airing.end));
            current.addProperty("stream_name", str(airing.video, "stream_name"));
            json.add("current", current);
            json.add("player_sync", playerSync(server, airing));
        }
        for (Airing next : airings(store, channel, now, now + 24L * 3600 * 1000)) {
            if (next.start > now && !isEmpty(str(next.video, "prize"))) {
                JsonObject show = new JsonObject();
                show.addProperty("time", date(next.start));
                show.addProperty("prize", str(next.video, "prize"));
                json.add("next_show", show);
                break;
            }
        }
        return json;
    }

    // ---------------------------------------------------------------------------------------
    // Hangs
    // ---------------------------------------------------------------------------------------

    static boolean isPublic(JsonObject hang) {
        return "Public".equals(str(hang, "permissions"));
    }

    static List<String> activeUserIds(Store store, JsonObject hang) {
        String hangId = id(hang);
        long now = System.currentTimeMillis();
        List<String> active = new ArrayList<>();
        for (JsonObject u : store.table("users").find(u -> hangId.equals(str(u, "current_hang_id"))
                && now - num(u, "last_heartbeat") < ACTIVE_MS)) {
            active.add(id(u));
        }
        return active;
    }

    /** The remote holder, as long as that user is still active in the hang. */
    static JsonObject remoteHolder(Store store, JsonObject hang) {
        String holderId = str(hang, "remote_holder_id");
        if (holderId == null || !activeUserIds(store, hang).contains(holderId)) {
            return null;
        }
        JsonObject user = store.table("users").get(holderId);
        JsonObject holder = new JsonObject();
        holder.addProperty("user_id", holderId);
        holder.addProperty("username", str(user, "username"));
        return holder;
    }

    /** What the hang plays now: the remote holder's pick if any, else its channel's airing. */
    static JsonObject hangPlayerSync(StandInServer server, JsonObject hang) {
        if (hang.has("player_sync") && hang.get("player_sync").isJsonObject()) {
            return hang.getAsJsonObject("player_sync");
        }
        JsonObject channel = server.store().table("channels").get(str(hang, "channel_id"));
        Airing airing = channel == null ? null : airingAt(server.store(), channel, System.currentTimeMillis());
        return airing == null ? null : playerSync(server, airing);
    }

    /** The app's Hang JSON as the viewer sees it. */
    static JsonObject hangJson(StandInServer server, JsonObject hang, JsonObject viewer) {
        Store store = server.store();
        JsonObject json = new JsonObject();
        for (String key : new String[]{"id", "name", "description", "category", "permissions", "pubnub_for_hang",
                "display_hang_name", "display_hang_host", "polling_interval", "is_featured", "style_id",
                "chat_name_color", "verified_chat_name_color", "chat_msg_color", "verified_chat_msg_color",
                "chat_font_size", "implicit_hang"}) {
            if (hang.has(key)) {
                json.add(key, hang.get(key));
            }
        }
        for (String key : new String[]{"image", "hang_background"}) {
            if (hang.has(key)) {
                json.addProperty(key, url(server, str(hang, key)));
            }
        }
        json.addProperty("is_public", isPublic(hang));
        json.add("owner", userJson(server, store.table("users").get(str(hang, "owner_id")), viewer));
        JsonObject channel = store.table("channels").get(str(hang, "channel_id"));
        JsonObject sync = hangPlayerSync(server, hang);
        if (channel != null) {
            JsonObject channelJson = channelJson(server, channel);
            if (sync != null) {
                channelJson.add("player_sync", sync);
            }
            json.add("channel", channelJson);
            if (channelJson.has("current")) {
                json.add("current_video", channelJson.get("current"));
                json.addProperty("program_name", channelJson.getAsJsonObject("current").getAsJsonObject("video").get("title").getAsString());
            }
        }
        if (sync != null) {
            json.addProperty("player_type", str(sync, "player_type"));
            json.addProperty("program_name", str(sync, "content_title"));
        }
        json.addProperty("playlist_id", str(hang, "channel_id"));
        List<String> active = activeUserIds(store, hang);
        json.add("occupants", users(server, active, viewer));
        json.addProperty("number_active", active.size());
        json.addProperty("number_of_members", ids(hang, "members").size());
        json.add("tv_remote_holder", remoteHolder(store, hang));
        json.addProperty("current_server_time", date(System.currentTimeMillis()));
        return json;
    }

    /** Whether the user may be in the hang at all: public, owner, member or invited, not banned. */
    static boolean mayEnter(JsonObject hang, String userId) {
        if (ids(hang, "banned").contains(userId)) {
            return false;
        }
        return isPublic(hang) || userId.equals(str(hang, "owner_id")) || ids(hang, "members").contains(userId)
                || ids(hang, "invited").contains(userId);
    }

    // ---------------------------------------------------------------------------------------
    // Tosses
    // ---------------------------------------------------------------------------------------

    static JsonObject tossJson(StandInServer server, JsonObject toss, JsonObject viewer) {
        JsonObject json = new JsonObject();
        for (String key : new String[]{"toss_type", "toss_text", "reference_toss_id", "toss_data", "display_area",
                "hang_id", "send_time", "like_count"}) {
            if (toss.has(key)) {
                json.add(key, toss.get(key));
            }
        }
        json.addProperty("toss_id", id(toss));
        json.add("sender", userJson(server, server.store().table("users").get(str(toss, "sender_id")), viewer));
        return json;
    }

    // ---------------------------------------------------------------------------------------
    // Realtime
    // ---------------------------------------------------------------------------------------

    static void publish(StandInServer server, String channel, JsonObject message) {
        server.service(PubNub.class).publish(channel, message);
    }

    static JsonObject wrap(String key, JsonElement value) {
        JsonObject message = new JsonObject();
        message.add(key, value);
        return message;
    }

    static <T> List<T> filter(List<T> list, Predicate<T> keep) {
        List<T> kept = new ArrayList<>();
        for (T t : list) {
            if (keep.test(t)) {
                kept.add(t);
            }
        }
        return kept;
    }
}
