/*
 * Stand-in server, backend ("Thor") part: the social side. It replaces the backend's friend
 * requests and friendships, notifications, leaderboards and push-device registration. Friends
 * see each other's status through PubNub: accepting a friend puts each one's "userstatus-<id>"
 * channel in the other's "friendsof-<id>" channel group, unfriending takes it out.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

public final class ThorSocial implements StandInServer.Service {

    private static final HttpClient HTTP = HttpClient.newBuilder().proxy(HttpClient.Builder.NO_PROXY).build();

    private StandInServer mServer;

    @Override
    public void register(StandInServer server) {
        mServer = server;
        Thor.signedIn(server, "POST", "/thor/friend_requests", this::createRequest);
        Thor.signedIn(server, "PUT", "/thor/friend_requests/{id}/accept", (r, caller) -> answerRequest(r, caller, "Accepted"));
        Thor.signedIn(server, "PUT", "/thor/friend_requests/{id}/reject", (r, caller) -> answerRequest(r, caller, "Rejected"));
        Thor.signedIn(server, "POST", "/thor/friends/unfriend", this::unfriend);
        Thor.signedIn(server, "GET", "/thor/notifications", this::notifications);
        Thor.signedIn(server, "POST", "/thor/notifications/opened", this::opened);
        Thor.signedIn(server, "GET", "/thor/leaderboard/{period}/{scope}", this::leaderboard);
        Thor.signedIn(server, "POST", "/thor/devices", this::registerDevice);
        Thor.route(server, "POST", "/thor/devices/remove", this::unregisterDevice);
        for (JsonObject fr : server.store().table("friend_requests").find(r -> "Accepted".equals(Thor.str(r, "status")))) {
            friendGroups(Thor.str(fr, "sender"), Thor.str(fr, "recipient"), true);
        }
    }

    private Store store() {
        return mServer.store();
    }

    /**
     * Puts each user's status channel in (or takes it out of) the other's friends group, through
     * PubNub's channel-registration REST call on this server, as the real backend does with
     * PubNub. The calls go out asynchronously, so they also work while the server is starting.
     */
    private void friendGroups(String a, String b, boolean add) {
        groupCall("friendsof-" + a, "userstatus-" + b, add);
        groupCall("friendsof-" + b, "userstatus-" + a, add);
    }

    private void groupCall(String group, String channel, boolean add) {
        JsonObject keys = store().table("pubnub_keys").get("1");
        String subKey = keys == null ? "demo" : Thor.str(keys, "subscribe_key");
        URI uri = URI.create(mServer.baseUrl() + "/v1/channel-registration/sub-key/" + subKey + "/channel-group/" + group
                + "?" + (add ? "add=" : "remove=") + channel + "&uuid=thor");
        HTTP.sendAsync(HttpRequest.newBuilder(uri).GET().build(), HttpResponse.BodyHandlers.discarding())
                .whenComplete((response, error) -> {
                    if (error != null || response.statusCode() != 200) {
                        System.err.println("stand-in backend: channel group call " + uri + " failed: "
                                + (error != null ? error : response.statusCode()));
                    }
                });
    }

    /**
     * POST /thor/friend_requests/ {"sender","recipient"}: the caller asks the recipient; the
     * recipient gets a "friend_request" notification. 400 already friends or self, 404 no such
     * user, 409 a request is already pending.
     */
    private Reply createRequest(Request request, JsonObject caller) {
        JsonObject body = request.json();
        String me = Thor.id(caller);
        if (!me.equals(Thor.str(body, "sender"))) {
            return Reply.error(403, "you can only send your own requests");
        }
        JsonObject recipient = store().table("users").get(Thor.str(body, "recipient"));
        if (recipient == null) {
            return Reply.error(404, "no such user");
        }
        String other = Thor.id(recipient);
        if (other.equals(me) || Thor.friendsOf(store(), me).contains(other)) {
            return Reply.error(400, "you are already friends");
        }
        if (Thor.pendingRequest(store(), me, other) != null) {
            return Reply.error(409, "a friend request is already pending");
        }
        JsonObject fr = new JsonObject();
        fr.addProperty("sender", me);
        fr.addProperty("recipient", other);
        fr.addProperty("status", "Pending");
        fr.addProperty("created", Thor.date(System.currentTimeMillis()));
        fr = store().table("friend_requests").insert(fr);
        JsonObject fields = new JsonObject();
        fields.addProperty("sender_id", me);
        fields.addProperty("friend_request_id", Thor.id(fr));
        Thor.notify(store(), other, "friend_request", Thor.str(caller, "username") + " sent you a friend request", fields);
        return Reply.ok(Thor.friendRequestJson(mServer, fr, caller));
    }

    /**
     * PUT /thor/friend_requests/{id}/accept/ or /reject/ : the recipient answers a pending
     * request; accepting tells the sender ("friend_accepted") and joins their presence groups.
     */
    private Reply answerRequest(Request request, JsonObject caller, String status) {
        JsonObject fr = store().table("friend_requests").get(request.var("id"));
        if (fr == null) {
            return Reply.error(404, "no such friend request");
        }
        String me = Thor.id(caller);
        if (!me.equals(Thor.str(fr, "recipient"))) {
            return Reply.error(403, "not your friend request");
        }
        if (!"Pending".equals(Thor.str(fr, "status"))) {
            return Reply.error(409, "already " + Thor.str(fr, "status"));
        }
        fr.addProperty("status", status);
        if ("Accepted".equals(status)) {
            String sender = Thor.str(fr, "sender");
            JsonObject fields = new JsonObject();
            fields.addProperty("sender_id", me);
            fields.addProperty("historical_friend_request_id", Thor.id(fr));
            Thor.notify(store(), sender, "friend_accepted", Thor.str(caller, "username") + " accepted your friend request", fields);
            friendGroups(sender, me, true);
            Thor.progress(mServer, sender, "friend");
            Thor.progress(mServer, me, "friend");
        }
        return Reply.ok(Thor.friendRequestJson(mServer, fr, caller));
    }

    /** POST /thor/friends/unfriend/ {"user_id"}: ends the friendship; 404 when not friends. */
    private Reply unfriend(Request request, JsonObject caller) {
        String me = Thor.id(caller);
        String other = Thor.str(request.json(), "user_id");
        List<JsonObject> friendships = store().table("friend_requests").find(r -> "Accepted".equals(Thor.str(r, "status"))
                && ((me.equals(Thor.str(r, "sender")) && String.valueOf(other).equals(Thor.str(r, "recipient")))
                || (me.equals(Thor.str(r, "recipient")) && String.valueOf(other).equals(Thor.str(r, "sender")))));
        if (friendships.isEmpty()) {
            return Reply.error(404, "you are not friends");
        }
        for (JsonObject fr : friendships) {
            fr.addProperty("status", "Unfriended");
        }
        friendGroups(me, other, false);
        JsonObject json = new JsonObject();
        json.addProperty("unfriended", other);
        return Reply.ok(json);
    }

    private JsonObject notificationJson(JsonObject n, JsonObject viewer) {
        JsonObject json = new JsonObject();
        for (String key : new String[]{"id", "type", "text", "url", "created_datetime", "read", "hang_id", "channel_id", "title"}) {
            if (n.has(key)) {
                json.add(key, n.get(key));
            }
        }
        String sender = Thor.str(n, "sender_id");
        if (sender != null) {
            json.add("sender", Thor.userJson(mServer, store().table("users").get(sender), viewer));
        }
        String fr = Thor.str(n, "friend_request_id");
        if (fr != null) {
            json.add("friend_request", Thor.friendRequestJson(mServer, store().table("friend_requests").get(fr), viewer));
        }
        String historical = Thor.str(n, "historical_friend_request_id");
        if (historical != null) {
            json.add("historical_friend_request", Thor.friendRequestJson(mServer, store().table("friend_requests").get(historical), viewer));
        }
        return json;
    }

    /**
     * GET /thor/notifications/?user=&page=&size= : the caller's notifications, newest first; the
     * ones on the page are shown with their read state and are read from then on.
     */
    private Reply notifications(Request request, JsonObject caller) {
        String me = Thor.id(caller);
        if (!me.equals(request.query("user", me))) {
            return Reply.error(403, "only your own notifications");
        }
        List<JsonObject> rows = store().table("notifications").find(n -> me.equals(Thor.str(n, "user_id")));
        rows.sort(Comparator.comparingLong((JsonObject n) -> -Thor.parseDate(Thor.str(n, "created_datetime")))
                .thenComparing(n -> -Thor.num(n, "id")));
        List<JsonElement> results = new ArrayList<>();
        for (JsonObject n : rows) {
            results.add(notificationJson(n, caller));
        }
        JsonObject page = Thor.page(request, results, "size");
        for (JsonElement shown : page.getAsJsonArray("results")) {
            store().table("notifications").get(Thor.str(shown.getAsJsonObject(), "id")).addProperty("read", true);
        }
        return Reply.ok(page);
    }

    /** POST /thor/notifications/opened/ {"notification_id","user_id","open_type"}: marks it read. */
    private Reply opened(Request request, JsonObject caller) {
        JsonObject body = request.json();
        JsonObject n = store().table("notifications").get(Thor.str(body, "notification_id"));
        if (n == null) {
            return Reply.error(404, "no such notification");
        }
        if (!Thor.id(caller).equals(Thor.str(n, "user_id")) || !Thor.id(caller).equals(Thor.str(body, "user_id"))) {
            return Reply.error(403, "not your notification");
        }
        n.addProperty("read", true);
        n.addProperty("open_type", Thor.str(body, "open_type"));
        return Reply.ok(notificationJson(n, caller));
    }

    /**
     * GET /thor/leaderboard/{weekly|alltime}/{friends|global}/?page=&size= : {"next_page","self",
     * "results":[{"rank","points","user"}]}, ranked by points earned (last 7 days for weekly);
     * friends ranks the caller among their friends.
     */
    private Reply leaderboard(Request request, JsonObject caller) {
        String period = request.var("period");
        String scope = request.var("scope");
        if (!period.equals("weekly") && !period.equals("alltime") || !scope.equals("friends") && !scope.equals("global")) {
            return Reply.error(404, "no leaderboard " + period + "/" + scope);
        }
        long since = period.equals("weekly") ? System.currentTimeMillis() - 7L * 24 * 3600 * 1000 : 0;
        String me = Thor.id(caller);
        List<JsonObject> users;
        if (scope.equals("friends")) {
            Set<String> circle = Thor.friendsOf(store(), me);
            circle.add(me);
            users = store().table("users").find(u -> circle.contains(Thor.id(u)));
        } else {
            users = store().table("users").all();
        }
        users.sort(Comparator.comparingLong((JsonObject u) -> -Thor.points(store(), Thor.id(u), since, true))
                .thenComparingLong(u -> Thor.num(u, "id")));
        int page = Math.max(1, Thor.parseIntOr(request.query("page", "1"), 1));
        int size = Math.max(1, Thor.parseIntOr(request.query("size", "20"), 20));
        com.google.gson.JsonArray results = new com.google.gson.JsonArray();
        JsonObject self = null;
        for (int i = 0; i < users.size(); i++) {
            JsonObject user = users.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("rank", i + 1);
            row.addProperty("points", Thor.points(store(), Thor.id(user), since, true));
            row.add("user", Thor.userJson(mServer, user, caller));
            if (i >= (page - 1) * size && i < page * size) {
                results.add(row);
            }
            if (me.equals(Thor.id(user))) {
                self = row;
            }
        }
        JsonObject json = new JsonObject();
        json.addProperty("next_page", page * size < users.size());
        json.add("self", self);
        json.add("results", results);
        return Reply.ok(json);
    }

    /**
     * POST /thor/devices/ {"registration_id","type"}: registers the caller's push token; 200 when
     * new (or moved from another user), 409 when already registered to the caller.
     */
    private Reply registerDevice(Request request, JsonObject caller) {
        JsonObject body = request.json();
        String token = Thor.str(body, "registration_id");
        if (Thor.isEmpty(token)) {
            return Reply.error(400, "no registration_id");
        }
        JsonObject device = store().table("devices").first(d -> token.equals(Thor.str(d, "registration_id")));
        if (device != null && Thor.id(caller).equals(Thor.str(device, "user_id"))) {
            return Reply.error(409, "already registered");
        }
        if (device == null) {
            device = new JsonObject();
            device.addProperty("registration_id", token);
        }
        device.addProperty("user_id", Thor.id(caller));
        device.addProperty("type", Thor.str(body, "type"));
        device.addProperty("registered", Thor.date(System.currentTimeMillis()));
        return Reply.ok(store().table("devices").insert(device));
    }

    /** POST /thor/devices/remove/ {"registration_id"}: 200 removed, 404 not registered. */
    private Reply unregisterDevice(Request request) {
        String token = Thor.str(request.json(), "registration_id");
        JsonObject device = token == null ? null : store().table("devices").first(d -> token.equals(Thor.str(d, "registration_id")));
        if (device == null) {
            return Reply.error(404, "not registered");
        }
        JsonObject caller = Thor.caller(request);
        if (caller != null && !Thor.id(caller).equals(Thor.str(device, "user_id"))) {
            return Reply.error(403, "not your device");
        }
        store().table("devices").remove(Thor.id(device));
        return Reply.ok(device);
    }
}
