/*
 * Stand-in server, backend ("Thor") part: hangs. It replaces the backend's hang endpoints: the
 * hang lists, creating, editing and deleting a hang, joining (with the status codes the app
 * branches on), leaving, the status heartbeat, the TV remote, rally time, invites and the active
 * members; and publishes {"player_sync"} and {"super_chat"} on "hang-<pubnub_for_hang>".
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

public final class ThorHangs implements StandInServer.Service {

    private static final int MAX_HANG_NAME = 30;
    /** How many recent tosses a join hands back. */
    private static final int JOIN_TOSSES = 30;

    private StandInServer mServer;

    @Override
    public void register(StandInServer server) {
        mServer = server;
        Thor.signedIn(server, "GET", "/thor/hangs", this::list);
        Thor.route(server, "GET", "/thor/hangs/styles", this::styles);
        Thor.signedIn(server, "POST", "/thor/hangs", this::create);
        Thor.signedIn(server, "PUT", "/thor/hangs", this::update);
        Thor.signedIn(server, "POST", "/thor/hangs/delete", this::delete);
        Thor.signedIn(server, "POST", "/thor/hangs/join", this::join);
        Thor.signedIn(server, "POST", "/thor/hangs/leave", this::leave);
        Thor.signedIn(server, "POST", "/thor/hangs/rallytime", this::rallyTime);
        Thor.route(server, "POST", "/thor/hangs/invite", this::invite);
        Thor.signedIn(server, "POST", "/thor/hangs/{id}/status", this::status);
        Thor.signedIn(server, "POST", "/thor/hangs/{id}/remote", this::requestRemote);
        Thor.signedIn(server, "POST", "/thor/hangs/{id}/remote/release", this::releaseRemote);
        Thor.route(server, "GET", "/thor/hangs/{id}/active_users", this::activeUsers);
        Thor.signedIn(server, "POST", "/thor/hangs/{id}/player_sync", this::playerSync);
        Thor.signedIn(server, "POST", "/thor/hangs/{id}/super_chat", this::superChat);
    }

    private Store store() {
        return mServer.store();
    }

    private JsonObject category(String name, List<JsonObject> hangs, JsonObject viewer) {
        JsonObject category = new JsonObject();
        category.addProperty("category_name", name);
        JsonArray array = new JsonArray();
        for (JsonObject hang : hangs) {
            array.add(Thor.hangJson(mServer, hang, viewer));
        }
        category.add("hangs", array);
        return category;
    }

    /**
     * GET /thor/hangs/?channel=&filter= : {"total_app_user_count", "categories":[{"category_name",
     * "hangs"}]}: featured, member and my hangs in that order, or the one the filter names
     * (featured_hangs, member_hangs, my_hangs); with a channel, only hangs on that channel.
     */
    private Reply list(Request request, JsonObject caller) {
        String me = Thor.id(caller);
        String channel = request.query("channel");
        String filter = request.query("filter");
        List<JsonObject> hangs = store().table("hangs").find(h -> channel == null || channel.equals(Thor.str(h, "channel_id")));
        hangs.sort(Comparator.comparingLong((JsonObject h) -> -Thor.activeUserIds(store(), h).size())
                .thenComparing(h -> Thor.num(h, "id")));
        List<JsonObject> featured = Thor.filter(hangs, h -> Thor.bool(h, "is_featured") && Thor.mayEnter(h, me));
        List<JsonObject> mine = Thor.filter(hangs, h -> me.equals(Thor.str(h, "owner_id")) && !Thor.bool(h, "implicit_hang"));
        List<JsonObject> member = Thor.filter(hangs, h -> !Thor.bool(h, "is_featured") && !me.equals(Thor.str(h, "owner_id"))
                && (Thor.ids(h, "members").contains(me) || Thor.ids(h, "invited").contains(me)) && Thor.mayEnter(h, me));
        JsonArray categories = new JsonArray();
        if (filter == null || filter.equals("featured_hangs")) {
            categories.add(category("featured_hangs", featured, caller));
        }
        if (filter == null || filter.equals("member_hangs")) {
            categories.add(category("member_hangs", member, caller));
        }
        if (filter == null || filter.equals("my_hangs")) {
            categories.add(category("my_hangs", mine, caller));
        }
        if (categories.size() == 0) {
            return Reply.error(400, "unknown filter " + filter);
        }
        JsonObject json = new JsonObject();
        long online = store().table("users").find(Thor::isOnline).size();
        json.addProperty("total_app_user_count", online);
        json.add("categories", categories);
        return Reply.ok(json);
    }

    /** GET /thor/hangs/styles/ : [{"id","name","background"}], the looks a hang can take. */
    private Reply styles(Request request) {
        JsonArray styles = new JsonArray();
        for (JsonObject style : store().table("hang_styles").all()) {
            JsonObject json = new JsonObject();
            json.addProperty("id", Thor.id(style));
            json.addProperty("name", Thor.str(style, "name"));
            json.addProperty("background", Thor.url(mServer, Thor.str(style, "background")));
            styles.add(json);
        }
        return Reply.ok(styles);
    }

    /**
     * POST /thor/hangs/ {"name","hang_type","channel_id"?}: the new hang, owned by the caller. A hang
     * made without a channel (the app's "create my hang" outside the guide) starts on the first
     * channel, as hang "0" does; the owner changes it from the guide.
     */
    private Reply create(Request request, JsonObject caller) {
        JsonObject body = request.json();
        String name = Thor.str(body, "name");
        String channelId = Thor.str(body, "channel_id");
        if (channelId == null && firstChannel() != null) {
            channelId = Thor.id(firstChannel());
        }
        if (Thor.isEmpty(name) || name.length() > MAX_HANG_NAME) {
            return Reply.error(406, "a hang name has 1 to " + MAX_HANG_NAME + " characters");
        }
        if (store().table("channels").get(channelId) == null) {
            return Reply.error(400, "no channel " + channelId);
        }
        String me = Thor.id(caller);
        if (store().table("hangs").first(h -> me.equals(Thor.str(h, "owner_id")) && !Thor.bool(h, "implicit_hang")) != null) {
            return Reply.error(409, "you already have a hang");
        }
        JsonObject style = store().table("hang_styles").all().stream().findFirst().orElse(null);
        JsonObject hang = new JsonObject();
        hang.addProperty("name", name);
        hang.addProperty("description", "");
        hang.addProperty("category", Thor.str(body, "hang_type"));
        hang.addProperty("owner_id", me);
        hang.addProperty("channel_id", channelId);
        hang.addProperty("permissions", "Private");
        hang.addProperty("is_featured", false);
        hang.addProperty("implicit_hang", false);
        hang.addProperty("display_hang_name", true);
        hang.addProperty("display_hang_host", true);
        hang.addProperty("pubnub_for_hang", UUID.randomUUID().toString());
        if (style != null) {
            hang.addProperty("style_id", Thor.id(style));
            hang.addProperty("hang_background", Thor.str(style, "background"));
        }
        Thor.setIds(hang, "members", List.of(me));
        hang = store().table("hangs").insert(hang);
        Thor.progress(mServer, me, "hang_created");
        return Reply.ok(Thor.hangJson(mServer, hang, caller));
    }

    /** PUT /thor/hangs/ {"id","name","description","style_id"}: the owner edits the hang. */
    private Reply update(Request request, JsonObject caller) {
        JsonObject body = request.json();
        JsonObject hang = store().table("hangs").get(Thor.str(body, "id"));
        if (hang == null) {
            return Reply.error(404, "no such hang");
        }
        if (!Thor.id(caller).equals(Thor.str(hang, "owner_id"))) {
            return Reply.error(403, "not the owner of this hang");
        }
        String name = Thor.str(body, "name");
        if (name != null && (name.isEmpty() || name.length() > MAX_HANG_NAME)) {
            return Reply.error(406, "a hang name has 1 to " + MAX_HANG_NAME + " characters");
        }
        String styleId = Thor.str(body, "style_id");
        JsonObject style = styleId == null ? null : store().table("hang_styles").get(styleId);
        if (styleId != null && style == null) {
            return Reply.error(400, "no style " + styleId);
        }
        if (name != null) {
            hang.addProperty("name", name);
        }
        if (body.has("description") && !body.get("description").isJsonNull()) {
            hang.addProperty("description", Thor.str(body, "description"));
        }
        if (style != null) {
            hang.addProperty("style_id", styleId);
            hang.addProperty("hang_background", Thor.str(style, "background"));
        }
        return Reply.ok(Thor.hangJson(mServer, hang, caller));
    }

    /** POST /thor/hangs/delete/ {"hang_id"}: the owner deletes the hang and its tosses. */
    private Reply delete(Request request, JsonObject caller) {
        String hangId = Thor.str(request.json(), "hang_id");
        JsonObject hang = store().table("hangs").get(hangId);
        if (hang == null) {
            return Reply.error(404, "no such hang");
        }
        if (!Thor.id(caller).equals(Thor.str(hang, "owner_id")) || Thor.bool(hang, "implicit_hang")) {
            return Reply.error(403, "not the owner of this hang");
        }
        store().table("hangs").remove(hangId);
        for (JsonObject toss : store().table("tosses").find(t -> hangId.equals(Thor.str(t, "hang_id")))) {
            store().table("tosses").remove(Thor.id(toss));
        }
        JsonObject json = new JsonObject();
        json.addProperty("hang_id", hangId);
        json.addProperty("deleted", true);
        return Reply.ok(json);
    }

    /** The channel's default hang, where hang "0" and channel switches of default hangs go. */
    private JsonObject defaultHangOf(String channelId) {
        JsonObject channel = store().table("channels").get(channelId);
        String hangId = channel != null && channel.has("default_hang") ? Thor.str(channel.getAsJsonObject("default_hang"), "id") : null;
        return hangId == null ? null : store().table("hangs").get(hangId);
    }

    private JsonObject firstChannel() {
        List<JsonObject> channels = store().table("channels").all();
        channels.sort(Comparator.comparingLong(c -> Thor.num(c, "rank")));
        return channels.isEmpty() ? null : channels.get(0);
    }

    private boolean hasTicket(JsonObject user, String channelId) {
        String userId = Thor.id(user);
        String email = Thor.str(user, "email");
        return store().table("tickets").first(t -> channelId.equals(Thor.str(t, "channel_id")) && Thor.bool(t, "valid")
                && (userId.equals(Thor.str(t, "user_id")) || (email != null && email.equalsIgnoreCase(Thor.str(t, "email"))))) != null;
    }

    /**
     * POST /thor/hangs/join/ {"hang_id","channel_id"?,"os_version","device_type"}. hang_id "0" is
     * the caller's last hang, or the default hang of the given or first channel. Answers, in this
     * order: 401 no session; 424 app too old; 428 phone not verified; 404 no such hang; 403 not
     * allowed in (private, banned); 412 may not change the hang's channel; 409 channel not
     * viewable in this app; 202 {"channel_id","ticket_url"} ticket needed; 206 hang (geo-blocked:
     * its channel without player_sync);
     * 200 hang with "toss_list".
     */
    private Reply join(Request request, JsonObject caller) {
        if (Thor.requiresUpgrade(store(), request)) {
            return Reply.error(424, "please update the app");
        }
        if (!Thor.bool(caller, "sms_verified") && !Thor.bool(caller, "facebook_user")) {
            return Reply.error(428, "phone number not verified");
        }
        String me = Thor.id(caller);
        JsonObject body = request.json();
        String hangId = Thor.str(body, "hang_id");
        String channelId = Thor.str(body, "channel_id");
        if (channelId != null && store().table("channels").get(channelId) == null) {
            return Reply.error(400, "no channel " + channelId);
        }
        JsonObject hang;
        if ("0".equals(hangId)) {
            JsonObject last = store().table("hangs").get(Thor.str(caller, "last_hang_id"));
            if (channelId == null && last != null && Thor.mayEnter(last, me)) {
                hang = last;
            } else {
                JsonObject channel = channelId != null ? store().table("channels").get(channelId) : firstChannel();
                hang = channel == null ? null : defaultHangOf(Thor.id(channel));
            }
        } else {
            hang = store().table("hangs").get(hangId);
        }
        if (hang == null) {
            return Reply.error(404, "no such hang");
        }
        if (!Thor.mayEnter(hang, me)) {
            return Reply.error(403, "you are not allowed in this hang");
        }
        boolean switchesChannel = channelId != null && !channelId.equals(Thor.str(hang, "channel_id"));
        if (switchesChannel && Thor.bool(hang, "implicit_hang")) {
            hang = defaultHangOf(channelId);
            if (hang == null) {
                return Reply.error(404, "channel " + channelId + " has no hang");
            }
            switchesChannel = false;
        }
        if (switchesChannel) {
            JsonObject holder = Thor.remoteHolder(store(), hang);
            boolean mayDrive = me.equals(Thor.str(hang, "owner_id")) ? holder == null || me.equals(Thor.str(holder, "user_id"))
                    : holder != null && me.equals(Thor.str(holder, "user_id"));
            if (!mayDrive) {
                return Reply.error(412, "only the remote holder can change the channel");
            }
        }
        String targetChannelId = switchesChannel ? channelId : Thor.str(hang, "channel_id");
        JsonObject channel = store().table("channels").get(targetChannelId);
        if (channel != null && channel.has("app_can_view") && !Thor.bool(channel, "app_can_view")) {
            return Reply.error(409, "this app cannot show channel " + targetChannelId);
        }
        if (channel != null && Thor.bool(channel, "ticket_required") && !hasTicket(caller, targetChannelId)) {
            JsonObject json = new JsonObject();
            json.addProperty("channel_id", Thor.num(channel, "id"));
            json.addProperty("ticket_url", Thor.str(channel, "ticket_url"));
            return Reply.json(202, json);
        }
        if (switchesChannel) {
            hang.addProperty("channel_id", targetChannelId);
            hang.remove("player_sync");
            JsonObject sync = Thor.hangPlayerSync(mServer, hang);
            if (sync != null) {
                Thor.publish(mServer, "hang-" + Thor.str(hang, "pubnub_for_hang"), Thor.wrap("player_sync", sync));
            }
        }
        enter(caller, hang);
        JsonObject json = Thor.hangJson(mServer, hang, caller);
        json.add("toss_list", recentTosses(hang, caller));
        boolean geoBlocked = channel != null && Thor.bool(channel, "geo_blocked");
        if (geoBlocked && json.has("channel")) {
            // what the channel plays is not for this viewer's region: no player sync to play
            json.getAsJsonObject("channel").remove("player_sync");
        }
        return Reply.json(geoBlocked ? 206 : 200, json);
    }

    private void enter(JsonObject user, JsonObject hang) {
        String me = Thor.id(user);
        boolean wasActive = Thor.activeUserIds(store(), hang).contains(me);
        user.addProperty("current_hang_id", Thor.id(hang));
        user.addProperty("last_hang_id", Thor.id(hang));
        user.addProperty("last_heartbeat", System.currentTimeMillis());
        List<String> invited = Thor.ids(hang, "invited");
        if (invited.remove(me)) {
            Thor.setIds(hang, "invited", invited);
            List<String> members = Thor.ids(hang, "members");
            members.add(me);
            Thor.setIds(hang, "members", members);
        }
        if (!wasActive) {
            Thor.progress(mServer, me, "join");
        }
    }

    private JsonArray recentTosses(JsonObject hang, JsonObject viewer) {
        String hangId = Thor.id(hang);
        List<JsonObject> tosses = store().table("tosses").find(t -> hangId.equals(Thor.str(t, "hang_id"))
                && !Thor.bool(t, "cleared") && !Thor.bool(t, "hidden"));
        tosses.sort(Comparator.comparingLong(t -> Thor.parseDate(Thor.str(t, "send_time"))));
        JsonArray list = new JsonArray();
        for (JsonObject toss : tosses.subList(Math.max(0, tosses.size() - JOIN_TOSSES), tosses.size())) {
            list.add(Thor.tossJson(mServer, toss, viewer));
        }
        return list;
    }

    /** POST /thor/hangs/leave/ {"hang_id"}: the caller is no longer active in the hang. */
    private Reply leave(Request request, JsonObject caller) {
        String hangId = Thor.str(request.json(), "hang_id");
        JsonObject hang = store().table("hangs").get(hangId);
        if (hang == null) {
            return Reply.error(404, "no such hang");
        }
        if (hangId.equals(Thor.str(caller, "current_hang_id"))) {
            caller.remove("current_hang_id");
            caller.remove("last_heartbeat");
        }
        if (Thor.id(caller).equals(Thor.str(hang, "remote_holder_id"))) {
            dropRemote(hang);
        }
        JsonObject json = new JsonObject();
        json.addProperty("hang_id", hangId);
        json.addProperty("number_active", Thor.activeUserIds(store(), hang).size());
        return Reply.ok(json);
    }

    /**
     * POST /thor/hangs/{id}/status/?channel= : the heartbeat. 200 {"number_active" (a string),
     * "tv_remote_holder","current_server_time","player_sync"}; 202 the hang now plays another
     * channel than the caller's; 206 geo-blocked; 404 hang deleted; 403 no longer allowed in.
     */
    private Reply status(Request request, JsonObject caller) {
        JsonObject hang = store().table("hangs").get(request.var("id"));
        if (hang == null) {
            return Reply.error(404, "hang deleted");
        }
        if (!Thor.mayEnter(hang, Thor.id(caller))) {
            caller.remove("current_hang_id");
            return Reply.error(403, "you were removed from this hang");
        }
        caller.addProperty("current_hang_id", Thor.id(hang));
        caller.addProperty("last_heartbeat", System.currentTimeMillis());
        String channelId = request.query("channel");
        if (channelId != null && !channelId.equals(Thor.str(hang, "channel_id"))) {
            JsonObject json = new JsonObject();
            json.addProperty("channel_id", Thor.str(hang, "channel_id"));
            return Reply.json(202, json);
        }
        JsonObject channel = store().table("channels").get(Thor.str(hang, "channel_id"));
        if (channel != null && Thor.bool(channel, "geo_blocked")) {
            return Reply.empty(206);
        }
        JsonObject json = new JsonObject();
        json.addProperty("number_active", String.valueOf(Thor.activeUserIds(store(), hang).size()));
        json.add("tv_remote_holder", Thor.remoteHolder(store(), hang));
        json.addProperty("current_server_time", Thor.date(System.currentTimeMillis()));
        json.add("player_sync", Thor.hangPlayerSync(mServer, hang));
        return Reply.ok(json);
    }

    /**
     * POST /thor/hangs/rallytime/ {"hang_id","rally_time"}: the owner calls the hang's members
     * together; each other member gets an "invited to hang" notification. 400 no time, 404 no
     * hang, 403 moderated or not the owner.
     */
    private Reply rallyTime(Request request, JsonObject caller) {
        JsonObject body = request.json();
        String rallyTime = Thor.str(body, "rally_time");
        if (Thor.isEmpty(rallyTime)) {
            return Reply.error(400, "no rally time");
        }
        JsonObject hang = store().table("hangs").get(Thor.str(body, "hang_id"));
        if (hang == null) {
            return Reply.error(404, "no such hang");
        }
        String me = Thor.id(caller);
        if (Thor.bool(caller, "is_moderated") || !me.equals(Thor.str(hang, "owner_id"))) {
            return Reply.error(403, "you cannot announce a rally time here");
        }
        hang.addProperty("rally_time", rallyTime);
        int notified = 0;
        for (String member : Thor.ids(hang, "members")) {
            if (member.equals(me)) {
                continue;
            }
            JsonObject fields = new JsonObject();
            fields.addProperty("sender_id", me);
            fields.addProperty("hang_id", Thor.id(hang));
            fields.addProperty("channel_id", Thor.str(hang, "channel_id"));
            Thor.notify(store(), member, "invited to hang",
                    Thor.str(caller, "username") + " rallies " + Thor.str(hang, "name") + ": " + rallyTime, fields);
            notified++;
        }
        JsonObject json = new JsonObject();
        json.addProperty("rally_time", rallyTime);
        json.addProperty("notified", notified);
        return Reply.ok(json);
    }

    /**
     * POST /thor/hangs/invite/ {"hang_id","username"}: the owner invites a user; 200 with a body,
     * 400 bad request, 401 no such hang, 402 no such user, 403 not the owner.
     */
    private Reply invite(Request request) {
        JsonObject caller = Thor.caller(request);
        if (caller == null) {
            return Reply.error(400, "not signed in");
        }
        JsonObject body = request.json();
        String username = Thor.str(body, "username");
        if (Thor.isEmpty(username) || Thor.isEmpty(Thor.str(body, "hang_id"))) {
            return Reply.error(400, "hang_id and username are needed");
        }
        JsonObject hang = store().table("hangs").get(Thor.str(body, "hang_id"));
        if (hang == null) {
            return Reply.error(401, "no such hang");
        }
        JsonObject user = store().table("users").first(u -> username.equalsIgnoreCase(Thor.str(u, "username")));
        if (user == null) {
            return Reply.error(402, "no such user");
        }
        String me = Thor.id(caller);
        if (!me.equals(Thor.str(hang, "owner_id"))) {
            return Reply.error(403, "not the owner of this hang");
        }
        String userId = Thor.id(user);
        List<String> invited = Thor.ids(hang, "invited");
        if (!invited.contains(userId) && !Thor.ids(hang, "members").contains(userId)) {
            invited.add(userId);
            Thor.setIds(hang, "invited", invited);
        }
        List<String> banned = Thor.ids(hang, "banned");
        if (banned.remove(userId)) {
            Thor.setIds(hang, "banned", banned);
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("sender_id", me);
        fields.addProperty("hang_id", Thor.id(hang));
        fields.addProperty("channel_id", Thor.str(hang, "channel_id"));
        Thor.notify(store(), userId, "invited to hang",
                Thor.str(caller, "username") + " invited you to " + Thor.str(hang, "name"), fields);
        JsonObject json = new JsonObject();
        json.addProperty("hang_id", Thor.id(hang));
        json.addProperty("invited", userId);
        return Reply.ok(json);
    }

    private Reply remoteReply(int status, JsonObject hang) {
        JsonObject json = new JsonObject();
        json.add("tv_remote_holder", Thor.remoteHolder(store(), hang));
        return Reply.json(status, json);
    }

    /**
     * POST /thor/hangs/{id}/remote/ : the caller asks for the remote. In a private hang the
     * members pass it around freely; in a public hang it goes to the caller only while nobody
     * active holds it. Answers {"tv_remote_holder"} with whoever holds it afterwards.
     */
    private Reply requestRemote(Request request, JsonObject caller) {
        JsonObject hang = store().table("hangs").get(request.var("id"));
        if (hang == null) {
            return Reply.error(404, "no such hang");
        }
        String me = Thor.id(caller);
        if (!Thor.activeUserIds(store(), hang).contains(me)) {
            return Reply.error(403, "join the hang first");
        }
        JsonObject holder = Thor.remoteHolder(store(), hang);
        if (!Thor.isPublic(hang) || holder == null) {
            hang.addProperty("remote_holder_id", me);
        }
        return remoteReply(200, hang);
    }

    /**
     * POST /thor/hangs/{id}/remote/release/ : the holder gives the remote up (200, no holder); if
     * someone else holds it, 203 with that holder. Releasing drops the holder's own pick, so the
     * hang follows its channel again.
     */
    private Reply releaseRemote(Request request, JsonObject caller) {
        JsonObject hang = store().table("hangs").get(request.var("id"));
        if (hang == null) {
            return Reply.error(404, "no such hang");
        }
        JsonObject holder = Thor.remoteHolder(store(), hang);
        if (holder != null && !Thor.id(caller).equals(Thor.str(holder, "user_id"))) {
            return remoteReply(203, hang);
        }
        dropRemote(hang);
        return remoteReply(200, hang);
    }

    /** Frees the remote; the holder's own pick goes with it and the hang follows its channel. */
    private void dropRemote(JsonObject hang) {
        hang.remove("remote_holder_id");
        if (hang.has("player_sync")) {
            hang.remove("player_sync");
            JsonObject sync = Thor.hangPlayerSync(mServer, hang);
            if (sync != null) {
                Thor.publish(mServer, "hang-" + Thor.str(hang, "pubnub_for_hang"), Thor.wrap("player_sync", sync));
            }
        }
    }

    /** GET /thor/hangs/{id}/active_users/ : {"next":null,"results":[User]} of the active members. */
    private Reply activeUsers(Request request) {
        JsonObject caller = Thor.caller(request);
        JsonObject hang = store().table("hangs").get(request.var("id"));
        if (hang == null) {
            return Reply.error(404, "no such hang");
        }
        List<JsonElement> users = new ArrayList<>();
        for (JsonElement user : Thor.users(mServer, Thor.activeUserIds(store(), hang), caller)) {
            users.add(user);
        }
        return Reply.ok(Thor.page(request, users, "size"));
    }

    /**
     * POST /thor/hangs/{id}/player_sync/ {PlayerSync}: the remote holder makes the hang play
     * something else (e.g. a YouTube pick); it is published to the hang's channel.
     */
    private Reply playerSync(Request request, JsonObject caller) {
        JsonObject hang = store().table("hangs").get(request.var("id"));
        if (hang == null) {
            return Reply.error(404, "no such hang");
        }
        JsonObject holder = Thor.remoteHolder(store(), hang);
        if (holder == null || !Thor.id(caller).equals(Thor.str(holder, "user_id"))) {
            return Reply.error(403, "only the remote holder can change the video");
        }
        JsonObject sync = request.json();
        if (Thor.isEmpty(Thor.str(sync, "content_id"))) {
            return Reply.error(400, "content_id is needed");
        }
        sync.addProperty("playlist_id", Thor.str(hang, "channel_id"));
        if (Thor.isEmpty(Thor.str(sync, "scheduled"))) {
            sync.addProperty("scheduled", Thor.date(System.currentTimeMillis()));
        }
        if (Thor.isEmpty(Thor.str(sync, "player_state"))) {
            sync.addProperty("player_state", "playing");
        }
        hang.add("player_sync", sync);
        Thor.publish(mServer, "hang-" + Thor.str(hang, "pubnub_for_hang"), Thor.wrap("player_sync", sync));
        return Reply.ok(sync);
    }

    /**
     * POST /thor/hangs/{id}/super_chat/ {"message","display_duration"}: the hang's owner shows a
     * banner to everyone in the hang.
     */
    private Reply superChat(Request request, JsonObject caller) {
        JsonObject hang = store().table("hangs").get(request.var("id"));
        if (hang == null) {
            return Reply.error(404, "no such hang");
        }
        if (!Thor.id(caller).equals(Thor.str(hang, "owner_id"))) {
            return Reply.error(403, "not the owner of this hang");
        }
        JsonObject body = request.json();
        if (Thor.isEmpty(Thor.str(body, "message"))) {
            return Reply.error(400, "no message");
        }
        JsonObject superChat = new JsonObject();
        superChat.addProperty("message", Thor.str(body, "message"));
        superChat.addProperty("time", Thor.ISO_MILLIS.format(Instant.now()));
        superChat.addProperty("display_duration", body.has("display_duration") ? Thor.num(body, "display_duration") : 10);
        Thor.publish(mServer, "hang-" + Thor.str(hang, "pubnub_for_hang"), Thor.wrap("super_chat", superChat));
        return Reply.ok(superChat);
    }
}
