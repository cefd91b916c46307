/*
 * Stand-in server, backend ("Thor") part: users. It replaces the backend's user endpoints:
 * search, profile read and edit, avatar upload (and the images it serves under /thor/media/),
 * advertising id, invites to a hang, reports, achievements and the points history.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

public final class ThorUsers implements StandInServer.Service {

    private StandInServer mServer;

    @Override
    public void register(StandInServer server) {
        mServer = server;
        Thor.resolveSeedTimes(server.store());
        // Fixed segments first: they share their shape with the {id} routes.
        Thor.signedIn(server, "GET", "/thor/users/search", this::search);
        Thor.signedIn(server, "PUT", "/thor/users/track_id", this::trackId);
        Thor.signedIn(server, "PUT", "/thor/users/update_profile_image/{fileName}", this::uploadAvatar);
        Thor.route(server, "GET", "/thor/users/{id}", this::getUser);
        Thor.signedIn(server, "PUT", "/thor/users/{id}", this::updateUser);
        Thor.signedIn(server, "POST", "/thor/users/{id}/invite", this::invite);
        Thor.signedIn(server, "PUT", "/thor/users/{id}/report", this::report);
        Thor.route(server, "GET", "/thor/users/{id}/achievements", this::achievements);
        Thor.signedIn(server, "GET", "/thor/users/{id}/points_history", this::points);
        Thor.route(server, "GET", "/thor/media/{name}", this::media);
    }

    private Store store() {
        return mServer.store();
    }

    /**
     * GET /thor/users/search/?contains=&page=&size= : users whose username contains the text
     * (any case; all users for ""), the caller's friends first, then by username.
     */
    private Reply search(Request request, JsonObject caller) {
        String contains = request.query("contains", "").toLowerCase();
        Set<String> friends = Thor.friendsOf(store(), Thor.id(caller));
        List<JsonObject> users = store().table("users").find(u -> !Thor.id(caller).equals(Thor.id(u))
                && Thor.str(u, "username") != null && Thor.str(u, "username").toLowerCase().contains(contains));
        users.sort(Comparator.comparing((JsonObject u) -> !friends.contains(Thor.id(u)))
                .thenComparing(u -> Thor.str(u, "username").toLowerCase()));
        List<JsonElement> results = new ArrayList<>();
        for (JsonObject user : users) {
            results.add(Thor.userJson(mServer, user, caller));
        }
        return Reply.ok(Thor.page(request, results, "size"));
    }

    /** GET /thor/users/{id}/ : the User; 424 when the app is older than the app info allows. */
    private Reply getUser(Request request) {
        JsonObject caller = Thor.caller(request);
        if (Thor.requiresUpgrade(store(), request)) {
            return Reply.error(424, "please update the app");
        }
        JsonObject user = store().table("users").get(request.var("id"));
        if (user == null) {
            return Reply.error(404, "no such user");
        }
        return Reply.ok(Thor.userJson(mServer, user, caller));
    }

    /**
     * PUT /thor/users/{id}/ {"username","email","notification_settings"}: the caller edits their
     * own profile (absent keys stay); 409 when the username is taken.
     */
    private Reply updateUser(Request request, JsonObject caller) {
        if (!Thor.id(caller).equals(request.var("id"))) {
            return Reply.error(403, "you can only edit yourself");
        }
        JsonObject body = request.json();
        String username = Thor.str(body, "username");
        if (username != null) {
            if (username.trim().isEmpty()) {
                return Reply.error(400, "empty username");
            }
            JsonObject taken = store().table("users").first(u -> username.equalsIgnoreCase(Thor.str(u, "username"))
                    && !Thor.id(u).equals(Thor.id(caller)));
            if (taken != null) {
                return Reply.error(409, "username " + username + " is taken");
            }
            caller.addProperty("username", username);
        }
        if (Thor.str(body, "email") != null) {
            caller.addProperty("email", Thor.str(body, "email"));
        }
        if (body.has("notification_settings") && body.get("notification_settings").isJsonObject()) {
            JsonObject settings = caller.has("notification_settings") ? caller.getAsJsonObject("notification_settings")
                    : Thor.defaultNotificationSettings();
            for (String key : body.getAsJsonObject("notification_settings").keySet()) {
                settings.add(key, body.getAsJsonObject("notification_settings").get(key));
            }
            caller.add("notification_settings", settings);
        }
        return Reply.ok(Thor.userJson(mServer, caller, caller));
    }

    /** PUT /thor/users/track_id/ {"adid"}: keeps the caller's advertising id. */
    private Reply trackId(Request request, JsonObject caller) {
        String adid = Thor.str(request.json(), "adid");
        if (Thor.isEmpty(adid)) {
            return Reply.error(400, "no adid");
        }
        caller.addProperty("adid", adid);
        JsonObject json = new JsonObject();
        json.addProperty("adid", adid);
        return Reply.ok(json);
    }

    /**
     * PUT /thor/users/update_profile_image/{file name}/ multipart part "file": the new avatar of
     * the session's user, uploaded under that file name, served afterwards from /thor/media/ and
     * named in the user's profile_image keys.
     */
    private Reply uploadAvatar(Request request, JsonObject caller) {
        Multipart.Part file = Multipart.part(request, "file");
        if (file == null || file.data.length == 0) {
            return Reply.error(400, "no file part");
        }
        String fileName = request.var("fileName");
        int dot = fileName.lastIndexOf('.');
        String name = "avatar-" + Thor.id(caller) + "-" + System.currentTimeMillis()
                + (dot > 0 ? fileName.substring(dot).toLowerCase() : extension(file.contentType));
        JsonObject media = new JsonObject();
        media.addProperty("id", name);
        media.addProperty("content_type", file.contentType == null ? "application/octet-stream" : file.contentType);
        media.addProperty("data", Base64.getEncoder().encodeToString(file.data));
        store().table("media").insert(media);
        String path = "/thor/media/" + name;
        caller.addProperty("profile_image", path);
        caller.addProperty("profile_image_75x75", path);
        caller.addProperty("profile_image_150x150", path);
        return Reply.ok(Thor.userJson(mServer, caller, caller));
    }

    private static String extension(String contentType) {
        if (contentType == null) {
            return "";
        }
        switch (contentType) {
            case "image/png":
                return ".png";
            case "image/jpeg":
            case "image/jpg":
                return ".jpg";
            default:
                return "";
        }
    }

    /**
     * GET /thor/media/{name} : an uploaded image; a seeded name ending in .png that was never
     * uploaded is drawn as a solid square whose colour comes from the name.
     */
    private Reply media(Request request) {
        String name = request.var("name");
        JsonObject media = store().table("media").get(name);
        if (media != null) {
            return new Reply(200, Thor.str(media, "content_type"), Base64.getDecoder().decode(Thor.str(media, "data")));
        }
        if (!name.endsWith(".png")) {
            return Reply.error(404, "no media " + name);
        }
        int rgb = name.hashCode() & 0x7f7f7f;
        return new Reply(200, "image/png", Images.png(64, 64, rgb));
    }

    /**
     * POST /thor/users/{id}/invite {"hang_id","channel_title"}: the caller, a member of the hang,
     * invites the user to it; the user gets an "invited to hang" notification.
     */
    private Reply invite(Request request, JsonObject caller) {
        JsonObject user = store().table("users").get(request.var("id"));
        if (user == null) {
            return Reply.error(404, "no such user");
        }
        JsonObject body = request.json();
        JsonObject hang = store().table("hangs").get(Thor.str(body, "hang_id"));
        if (hang == null) {
            return Reply.error(400, "no such hang");
        }
        String me = Thor.id(caller);
        if (!Thor.mayEnter(hang, me)) {
            return Reply.error(403, "you are not in this hang");
        }
        String userId = Thor.id(user);
        if (!Thor.isPublic(hang) && !Thor.mayEnter(hang, userId)) {
            List<String> invited = Thor.ids(hang, "invited");
            invited.add(userId);
            Thor.setIds(hang, "invited", invited);
        }
        String channelTitle = Thor.str(body, "channel_title");
        JsonObject fields = new JsonObject();
        fields.addProperty("sender_id", me);
        fields.addProperty("hang_id", Thor.id(hang));
        fields.addProperty("channel_id", Thor.str(hang, "channel_id"));
        JsonObject notification = Thor.notify(store(), userId, "invited to hang", Thor.str(caller, "username")
                + " invited you to watch " + (channelTitle != null ? channelTitle : Thor.str(hang, "name")), fields);
        JsonObject json = new JsonObject();
        json.addProperty("invited", userId);
        json.addProperty("hang_id", Thor.id(hang));
        json.addProperty("notification_id", Thor.id(notification));
        return Reply.ok(json);
    }

    /**
     * PUT /thor/users/{id}/report {"reason","toss_id","hang_id"} (the body may be empty): keeps the
     * report; a toss reported by enough different users is taken down from its hang.
     */
    private Reply report(Request request, JsonObject caller) {
        JsonObject user = store().table("users").get(request.var("id"));
        if (user == null) {
            return Reply.error(404, "no such user");
        }
        JsonObject body = request.json();
        JsonObject report = new JsonObject();
        report.addProperty("reporter_id", Thor.id(caller));
        report.addProperty("user_id", Thor.id(user));
        report.addProperty("reason", Thor.str(body, "reason"));
        report.addProperty("toss_id", Thor.str(body, "toss_id"));
        report.addProperty("hang_id", Thor.str(body, "hang_id"));
        report.addProperty("date", Thor.date(System.currentTimeMillis()));
        store().table("reports").insert(report);
        String tossId = Thor.str(body, "toss_id");
        JsonObject toss = tossId == null ? null : store().table("tosses").get(tossId);
        if (toss != null && !Thor.bool(toss, "cleared")) {
            long reporters = store().table("reports").find(r -> tossId.equals(Thor.str(r, "toss_id")))
                    .stream().map(r -> Thor.str(r, "reporter_id")).distinct().count();
            if (reporters >= ThorTosses.REPORTS_TO_CLEAR) {
                ThorTosses.clearToss(mServer, toss);
            }
        }
        return Reply.ok(report);
    }

    /**
     * GET /thor/users/{id}/achievements/ : every achievement, with "completed_date" when the
     * user has earned it.
     */
    private Reply achievements(Request request) {
        JsonObject user = store().table("users").get(request.var("id"));
        if (user == null) {
            return Reply.error(404, "no such user");
        }
        JsonArray list = new JsonArray();
        for (JsonObject a : store().table("achievements").all()) {
            JsonObject json = new JsonObject();
            json.addProperty("id", Thor.id(a));
            json.addProperty("name", Thor.str(a, "name"));
            json.addProperty("description", Thor.str(a, "description"));
            json.addProperty("image", Thor.url(mServer, Thor.str(a, "image")));
            JsonObject earned = store().table("user_achievements").get(Thor.id(user) + ":" + Thor.id(a));
            if (earned != null) {
                json.addProperty("completed_date", Thor.str(earned, "completed_date"));
            }
            list.add(json);
        }
        return Reply.ok(list);
    }

    /**
     * GET /thor/users/{id}/points_history/?page=&size= : the caller's own points history, newest first,
     * as [{"date","title","points"}] pages.
     */
    private Reply points(Request request, JsonObject caller) {
        if (!Thor.id(caller).equals(request.var("id"))) {
            return Reply.error(403, "only your own points");
        }
        List<JsonObject> rows = store().table("points").find(p -> Thor.id(caller).equals(Thor.str(p, "user_id")));
        rows.sort(Comparator.comparingLong((JsonObject p) -> -Thor.parseDate(Thor.str(p, "date"))));
        List<JsonElement> results = new ArrayList<>();
        for (JsonObject row : rows) {
            JsonObject json = new JsonObject();
            json.addProperty("date", Thor.str(row, "date"));
            json.addProperty("title", Thor.str(row, "title"));
            json.addProperty("points", Thor.num(row, "points"));
            results.add(json);
        }
        return Reply.ok(Thor.page(request, results, "size"));
    }
}
