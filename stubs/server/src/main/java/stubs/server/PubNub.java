/*
 * Stand-in server, PubNub part: it replaces PubNub's realtime network with its REST protocol as
 * the pubnub-gson 4.x SDK speaks it: time, subscribe long-poll with timetokens (channels, channel
 * groups and "-pnpres" presence channels), publish, presence heartbeat, leave, set and get state,
 * here-now for channels and channel groups, and channel-group add/list/remove. Subscribers,
 * group membership, uuid state and occupancy live in memory; join, leave, timeout and
 * state-change events go out on the presence channels.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PubNub implements StandInServer.Service {

    static final String PRESENCE_SUFFIX = "-pnpres";
    /** How long a subscribe request is held open when nothing arrives. */
    private static final long HOLD_MS = 20_000;
    /** Messages are kept this long for subscribers that come back with an older timetoken. */
    private static final long KEEP_MS = 5 * 60_000;
    /** The presence timeout when a request names none, as PubNub's default. */
    private static final int DEFAULT_HEARTBEAT_S = 300;

    /** One message or presence event on a channel, in timetoken order. */
    private static final class Event {
        final long timetoken;
        final String channel;
        final JsonElement payload;
        final String publisher;

        Event(long timetoken, String channel, JsonElement payload, String publisher) {
            this.timetoken = timetoken;
            this.channel = channel;
            this.payload = payload;
            this.publisher = publisher;
        }
    }

    /** A uuid present on a channel. */
    private static final class Occupant {
        long lastSeen;
        long timeoutMs;
        int openRequests;
    }

    private final Object mLock = new Object();
    private long mLastTimetoken;
    private final List<Event> mEvents = new ArrayList<>();
    /** group -> its channels */
    private final Map<String, Set<String>> mGroups = new HashMap<>();
    /** channel -> uuid -> occupant */
    private final Map<String, Map<String, Occupant>> mOccupants = new HashMap<>();
    /** channel -> uuid -> state */
    private final Map<String, Map<String, JsonElement>> mStates = new HashMap<>();

    @Override
    public void register(StandInServer server) {
        server.route("GET", "/time/0", this::time);
        // Neither key in these paths is ever checked, and {sub} is only echoed back as each
        // envelope's "k"; PubNub's network answers a request with an invalid subscribe or publish
        // key with an error status instead of serving it.
        server.route("GET", "/v2/subscribe/{sub}/{channels}/0", this::subscribe);
        server.route("GET", "/publish/{pub}/{sub}/0/{channel}/0/{message}", this::publishGet);
        server.route("POST", "/publish/{pub}/{sub}/0/{channel}/0", this::publishPost);
        server.route("GET", "/v2/presence/sub-key/{sub}/channel/{channels}/heartbeat", this::heartbeat);
        server.route("GET", "/v2/presence/sub-key/{sub}/channel/{channels}/leave", this::leave);
        server.route("GET", "/v2/presence/sub-key/{sub}/channel/{channels}/uuid/{uuid}/data", this::setState);
        server.route("GET", "/v2/presence/sub-key/{sub}/channel/{channels}/uuid/{uuid}", this::getState);
        server.route("GET", "/v2/presence/sub_key/{sub}/channel/{channels}", this::hereNow);
        server.route("GET", "/v1/channel-registration/sub-key/{sub}/channel-group", this::listGroups);
        server.route("GET", "/v1/channel-registration/sub-key/{sub}/channel-group/{group}/remove", this::removeGroup);
        server.route("GET", "/v1/channel-registration/sub-key/{sub}/channel-group/{group}", this::group);
    }

    // ---------------------------------------------------------------------------------------
    // For the other parts
    // ---------------------------------------------------------------------------------------

    /** Delivers the message to the subscribers of the channel, as a publish from the server. */
    public void publish(String channel, JsonElement message) {
        synchronized (mLock) {
            addEvent(channel, message, null);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Time and publish
    // ---------------------------------------------------------------------------------------

    /** GET /time/0 : [timetoken], in units of 100 ns. */
    private Reply time(Request request) {
        JsonArray answer = new JsonArray();
        synchronized (mLock) {
            answer.add(nextTimetoken());
        }
        return Reply.ok(answer);
    }

    /** GET /publish/{pub}/{sub}/0/{channel}/0/{url-encoded JSON}?uuid= : [1,"Sent","tt"]. */
    private Reply publishGet(Request request) {
        return publish(request, request.var("message"));
    }

    /** POST /publish/{pub}/{sub}/0/{channel}/0?uuid= with the JSON message as the body. */
    private Reply publishPost(Request request) {
        return publish(request, request.text());
    }

    private Reply publish(Request request, String text) {
        JsonElement message;
        try {
            message = JsonParser.parseString(text);
        } catch (JsonParseException e) {
            JsonArray answer = new JsonArray();
            answer.add(0);
            answer.add("Invalid JSON");
            answer.add(String.valueOf(System.currentTimeMillis() * 10_000));
            return Reply.json(400, answer);
        }
        // Any message that parses as JSON is kept, whatever its size, and the publish query
        // options such as meta, store and ttl are not read; PubNub refuses a message over 32 KiB
        // with a 414 "Message Too Large" answer and keeps the meta for filtering.
        long timetoken;
        synchronized (mLock) {
            sweep();
            timetoken = addEvent(request.var("channel"), message, request.query("uuid"));
        }
        JsonArray answer = new JsonArray();
        answer.add(1);
        answer.add("Sent");
        answer.add(String.valueOf(timetoken));
        return Reply.ok(answer);
    }

    // ---------------------------------------------------------------------------------------
    // Subscribe
    // ---------------------------------------------------------------------------------------

    /**
     * GET /v2/subscribe/{sub}/{channels or ","}/0?tt=&tr=&channel-group=&uuid=&heartbeat=&state= :
     * makes the uuid present on the channels (and on the channels of the groups that are not
     * presence groups), then answers with the events after the timetoken tt, waiting up to
     * HOLD_MS for one. tt=0 only asks for the current timetoken.
     */
    private Reply subscribe(Request request) throws InterruptedException {
        List<String> channels = list(request.var("channels"));
        List<String> groups = list(request.query("channel-group"));
        String uuid = request.query("uuid", "");
        long since = parseLong(request.query("tt"), 0);
        long timeoutMs = heartbeatMs(request);
        JsonObject state = parseObject(request.query("state"));

        List<JsonObject> messages = new ArrayList<>();
        long timetoken;
        synchronized (mLock) {
            sweep();
            // A first request gets the timetoken from before its own join events, so that its
            // next request brings them.
            long handshake = nextTimetoken();
            Set<String> present = occupiedChannels(channels, groups);
            for (String channel : present) {
                if (state != null && state.has(channel)) {
                    states(channel).put(uuid, state.get(channel));
                }
                touch(channel, uuid, timeoutMs, 1);
            }
            try {
                if (since == 0) {
                    timetoken = handshake;
                } else {
                    // The request is held for at most HOLD_MS, 20 seconds, before an empty answer;
                    // PubNub's network holds an idle subscribe request open for about 280 seconds.
                    long deadline = System.currentTimeMillis() + HOLD_MS;
                    while (true) {
                        // Each event after tt on a matching channel or group is delivered; the
                        // filter-expr query is never read, whereas PubNub applies a subscriber's
                        // filter expression to each message's meta and leaves out the messages
                        // that fail it.
                        for (Event event : mEvents) {
                            if (event.timetoken <= since) {
                                continue;
                            }
                            String match = match(event.channel, channels, groups);
                            if (match != null) {
                                messages.add(envelope(event, match, request.var("sub")));
                            }
                        }
                        long left = deadline - System.currentTimeMillis();
                        if (!messages.isEmpty() || left <= 0) {
                            break;
                        }
                        mLock.wait(Math.min(left, 1000));
                        sweep();
                    }
                    timetoken = messages.isEmpty() ? Math.max(since, mLastTimetoken)
                            : messages.get(messages.size() - 1).getAsJsonObject("p").get("t").getAsLong();
                }
            } finally {
                for (String channel : present) {
                    touch(channel, uuid, timeoutMs, -1);
                }
            }
        }
        JsonObject answer = new JsonObject();
        JsonObject t = new JsonObject();
        t.addProperty("t", String.valueOf(timetoken));
        // The region "r" is always 1 here, in the timetoken here and in each envelope below;
        // PubNub reports the region of the data center that handled the request, so it can differ.
        t.addProperty("r", 1);
        answer.add("t", t);
        JsonArray m = new JsonArray();
        messages.forEach(m::add);
        answer.add("m", m);
        return Reply.ok(answer);
    }

    /**
     * The subscription through which a subscriber of the channels and groups gets an event on the
     * channel, or null: the channel itself, or a group holding it ("<group>-pnpres" for the
     * presence events of a group's channels).
     */
    private String match(String channel, List<String> channels, List<String> groups) {
        if (channels.contains(channel)) {
            return channel;
        }
        boolean presence = channel.endsWith(PRESENCE_SUFFIX);
        String base = presence ? strip(channel) : channel;
        for (String group : groups) {
            if (presence != group.endsWith(PRESENCE_SUFFIX)) {
                continue;
            }
            Set<String> members = mGroups.get(presence ? strip(group) : group);
            if (members != null && members.contains(base)) {
                return group;
            }
        }
        return null;
    }

    private static JsonObject envelope(Event event, String subscription, String subKey) {
        JsonObject message = new JsonObject();
        message.addProperty("a", "1");
        message.addProperty("f", 0);
        if (event.publisher != null) {
            message.addProperty("i", event.publisher);
        }
        JsonObject p = new JsonObject();
        p.addProperty("t", String.valueOf(event.timetoken));
        p.addProperty("r", 1);
        message.add("p", p);
        message.addProperty("k", subKey);
        message.addProperty("c", event.channel);
        message.addProperty("b", subscription);
        message.add("d", event.payload);
        return message;
    }

    // ---------------------------------------------------------------------------------------
    // Presence
    // ---------------------------------------------------------------------------------------

    /** GET /v2/presence/sub-key/{sub}/channel/{channels}/heartbeat?uuid=&heartbeat=&channel-group=&state= */
    private Reply heartbeat(Request request) {
        String uuid = request.query("uuid", "");
        JsonObject state = parseObject(request.query("state"));
        synchronized (mLock) {
            sweep();
            for (String channel : occupiedChannels(list(request.var("channels")), list(request.query("channel-group")))) {
                if (state != null && state.has(channel)) {
                    states(channel).put(uuid, state.get(channel));
                }
                touch(channel, uuid, heartbeatMs(request), 0);
            }
        }
        return status("Presence", null);
    }

    /** GET /v2/presence/sub-key/{sub}/channel/{channels}/leave?uuid=&channel-group= */
    private Reply leave(Request request) {
        String uuid = request.query("uuid", "");
        synchronized (mLock) {
            sweep();
            for (String channel : occupiedChannels(list(request.var("channels")), list(request.query("channel-group")))) {
                Map<String, Occupant> occupants = mOccupants.get(channel);
                if (occupants != null && occupants.remove(uuid) != null) {
                    presenceEvent(channel, "leave", uuid, null);
                }
            }
        }
        return status("Presence", "leave");
    }

    /**
     * GET /v2/presence/sub-key/{sub}/channel/{channels}/uuid/{uuid}/data?state=&channel-group= :
     * keeps the uuid's state on each channel; occupants' changes go out as state-change events.
     */
    private Reply setState(Request request) {
        String uuid = request.var("uuid");
        JsonObject state = parseObject(request.query("state"));
        if (state == null) {
            return error(400, "Invalid JSON", "Presence");
        }
        synchronized (mLock) {
            sweep();
            for (String channel : occupiedChannels(list(request.var("channels")), list(request.query("channel-group")))) {
                states(channel).put(uuid, state);
                Map<String, Occupant> occupants = mOccupants.get(channel);
                if (occupants != null && occupants.containsKey(uuid)) {
                    presenceEvent(channel, "state-change", uuid, state);
                }
            }
        }
        JsonObject answer = statusJson("Presence", null);
        answer.add("payload", state);
        return Reply.ok(answer);
    }

    /** GET /v2/presence/sub-key/{sub}/channel/{channels}/uuid/{uuid}?channel-group= : the uuid's state. */
    private Reply getState(Request request) {
        String uuid = request.var("uuid");
        List<String> channels = list(request.var("channels"));
        List<String> groups = list(request.query("channel-group"));
        JsonObject answer = statusJson("Presence", null);
        synchronized (mLock) {
            sweep();
            if (channels.size() == 1 && groups.isEmpty()) {
                JsonElement state = states(channels.get(0)).get(uuid);
                answer.addProperty("uuid", uuid);
                answer.addProperty("channel", channels.get(0));
                answer.add("payload", state != null ? state : new JsonObject());
            } else {
                JsonObject byChannel = new JsonObject();
                for (String channel : occupiedChannels(channels, groups)) {
                    JsonElement state = states(channel).get(uuid);
                    if (state != null) {
                        byChannel.add(channel, state);
                    }
                }
                JsonObject payload = new JsonObject();
                payload.add("channels", byChannel);
                answer.addProperty("uuid", uuid);
                answer.add("payload", payload);
            }
        }
        return Reply.ok(answer);
    }

    /**
     * GET /v2/presence/sub_key/{sub}/channel/{channels or ","}?state=1&disable_uuids=1&channel-group= :
     * the occupants. One channel alone: occupancy and uuids at the top; otherwise a payload with
     * every named channel and each occupied channel of the groups.
     */
    private Reply hereNow(Request request) {
        List<String> channels = list(request.var("channels"));
        List<String> groups = list(request.query("channel-group"));
        boolean withState = "1".equals(request.query("state"));
        boolean withUuids = !"1".equals(request.query("disable_uuids"));
        JsonObject answer = statusJson("Presence", null);
        synchronized (mLock) {
            sweep();
            if (channels.size() == 1 && groups.isEmpty()) {
                String channel = channels.get(0);
                answer.addProperty("occupancy", occupancy(channel));
                if (withUuids) {
                    answer.add("uuids", uuids(channel, withState));
                }
            } else {
                Set<String> listed = new LinkedHashSet<>(channels);
                for (String group : groups) {
                    for (String channel : mGroups.getOrDefault(group, Set.of())) {
                        if (occupancy(channel) > 0) {
                            listed.add(channel);
                        }
                    }
                }
                JsonObject byChannel = new JsonObject();
                int total = 0;
                for (String channel : listed) {
                    JsonObject data = new JsonObject();
                    data.addProperty("occupancy", occupancy(channel));
                    if (withUuids) {
                        data.add("uuids", uuids(channel, withState));
                    }
                    byChannel.add(channel, data);
                    total += occupancy(channel);
                }
                JsonObject payload = new JsonObject();
                payload.add("channels", byChannel);
                payload.addProperty("total_channels", listed.size());
                payload.addProperty("total_occupancy", total);
                answer.add("payload", payload);
            }
        }
        return Reply.ok(answer);
    }

    private JsonArray uuids(String channel, boolean withState) {
        JsonArray uuids = new JsonArray();
        for (String uuid : mOccupants.getOrDefault(channel, Map.of()).keySet()) {
            if (!withState) {
                uuids.add(uuid);
                continue;
            }
            JsonObject occupant = new JsonObject();
            occupant.addProperty("uuid", uuid);
            JsonElement state = states(channel).get(uuid);
            if (state != null) {
                occupant.add("state", state);
            }
            uuids.add(occupant);
        }
        return uuids;
    }

    private int occupancy(String channel) {
        return mOccupants.getOrDefault(channel, Map.of()).size();
    }

    /**
     * Marks the uuid present on the channel (a join event when it was not), and counts its open
     * subscribe requests up or down by delta; a uuid is never timed out while one is open.
     */
    private void touch(String channel, String uuid, long timeoutMs, int delta) {
        if (channel.endsWith(PRESENCE_SUFFIX) || uuid.isEmpty()) {
            return;
        }
        Map<String, Occupant> occupants = mOccupants.computeIfAbsent(channel, c -> new LinkedHashMap<>());
        Occupant occupant = occupants.get(uuid);
        if (occupant == null) {
            if (delta < 0) {
                return;
            }
            occupant = new Occupant();
            occupants.put(uuid, occupant);
            presenceEvent(channel, "join", uuid, states(channel).get(uuid));
        }
        occupant.lastSeen = System.currentTimeMillis();
        occupant.timeoutMs = timeoutMs;
        occupant.openRequests = Math.max(0, occupant.openRequests + delta);
    }

    /** Times out the occupants that made no request within their heartbeat. */
    private void sweep() {
        long now = System.currentTimeMillis();
        for (Map.Entry<String, Map<String, Occupant>> entry : mOccupants.entrySet()) {
            Iterator<Map.Entry<String, Occupant>> it = entry.getValue().entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Occupant> occupant = it.next();
                if (occupant.getValue().openRequests == 0 && now - occupant.getValue().lastSeen > occupant.getValue().timeoutMs) {
                    it.remove();
                    presenceEvent(entry.getKey(), "timeout", occupant.getKey(), null);
                }
            }
        }
    }

    private void presenceEvent(String channel, String action, String uuid, JsonElement data) {
        JsonObject event = new JsonObject();
        event.addProperty("action", action);
        event.addProperty("uuid", uuid);
        event.addProperty("occupancy", occupancy(channel));
        event.addProperty("timestamp", System.currentTimeMillis() / 1000);
        if (data != null && !data.isJsonNull()) {
            event.add("data", data);
        }
        addEvent(channel + PRESENCE_SUFFIX, event, null);
    }

    private Map<String, JsonElement> states(String channel) {
        return mStates.computeIfAbsent(channel, c -> new HashMap<>());
    }

    // ---------------------------------------------------------------------------------------
    // Channel groups
    // ---------------------------------------------------------------------------------------

    /** GET /v1/channel-registration/sub-key/{sub}/channel-group : every group. */
    private Reply listGroups(Request request) {
        JsonArray groups = new JsonArray();
        synchronized (mLock) {
            mGroups.keySet().forEach(groups::add);
        }
        JsonObject payload = new JsonObject();
        payload.add("groups", groups);
        JsonObject answer = statusJson("channel-registry", null);
        answer.add("payload", payload);
        return Reply.ok(answer);
    }

    /** GET /v1/channel-registration/sub-key/{sub}/channel-group/{group}/remove : drops the group. */
    private Reply removeGroup(Request request) {
        synchronized (mLock) {
            mGroups.remove(request.var("group"));
        }
        return status("channel-registry", null);
    }

    /**
     * GET /v1/channel-registration/sub-key/{sub}/channel-group/{group}?add=a,b or ?remove=a,b
     * changes the group; without either it lists the group's channels.
     */
    private Reply group(Request request) {
        String group = request.var("group");
        String add = request.query("add");
        String remove = request.query("remove");
        synchronized (mLock) {
            if (add != null || remove != null) {
                Set<String> members = mGroups.computeIfAbsent(group, g -> new LinkedHashSet<>());
                members.addAll(list(add));
                list(remove).forEach(members::remove);
                mLock.notifyAll();
                return status("channel-registry", null);
            }
            JsonArray channels = new JsonArray();
            mGroups.getOrDefault(group, Set.of()).forEach(channels::add);
            JsonObject payload = new JsonObject();
            payload.addProperty("group", group);
            payload.add("channels", channels);
            JsonObject answer = statusJson("channel-registry", null);
            answer.add("payload", payload);
            return Reply.ok(answer);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Helpers
    // ---------------------------------------------------------------------------------------

    /** The channels a subscriber occupies: its channels and the channels of its groups, without presence ones. */
    private Set<String> occupiedChannels(List<String> channels, List<String> groups) {
        Set<String> present = new LinkedHashSet<>();
        for (String channel : channels) {
            if (!channel.endsWith(PRESENCE_SUFFIX)) {
                present.add(channel);
            }
        }
        for (String group : groups) {
            if (!group.endsWith(PRESENCE_SUFFIX)) {
                present.addAll(mGroups.getOrDefault(group, Set.of()));
            }
        }
        return present;
    }

    private long addEvent(String channel, JsonElement payload, String publisher) {
        long timetoken = nextTimetoken();
        mEvents.add(new Event(timetoken, channel, payload, publisher));
        long oldest = (System.currentTimeMillis() - KEEP_MS) * 10_000;
        mEvents.removeIf(e -> e.timetoken < oldest);
        mLock.notifyAll();
        return timetoken;
    }

    private long nextTimetoken() {
        mLastTimetoken = Math.max(mLastTimetoken + 1, System.currentTimeMillis() * 10_000);
        return mLastTimetoken;
    }

    private static long heartbeatMs(Request request) {
        long seconds = parseLong(request.query("heartbeat"), DEFAULT_HEARTBEAT_S);
        return (seconds > 0 ? seconds : DEFAULT_HEARTBEAT_S) * 1000;
    }

    private static String strip(String name) {
        return name.substring(0, name.length() - PRESENCE_SUFFIX.length());
    }

    private static List<String> list(String joined) {
        List<String> names = new ArrayList<>();
        if (joined != null) {
            for (String name : Arrays.asList(joined.split(","))) {
                if (!name.isEmpty()) {
                    names.add(name);
                }
            }
        }
        return names;
    }

    private static long parseLong(String text, long fallback) {
        try {
            return text == null ? fallback : Long.parseLong(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static JsonObject parseObject(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            JsonElement element = JsonParser.parseString(text);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (JsonParseException e) {
            return null;
        }
    }

    private static JsonObject statusJson(String service, String action) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 200);
        answer.addProperty("message", "OK");
        answer.addProperty("service", service);
        if (action != null) {
            answer.addProperty("action", action);
        }
        answer.addProperty("error", false);
        return answer;
    }

    private static Reply status(String service, String action) {
        return Reply.ok(statusJson(service, action));
    }

    private static Reply error(int status, String message, String service) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        answer.addProperty("service", service);
        answer.addProperty("error", true);
        answer.add("payload", JsonNull.INSTANCE);
        return Reply.json(status, answer);
    }
}
