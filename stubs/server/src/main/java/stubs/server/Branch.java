/*
 * Stand-in server, Branch part: it replaces Branch's link API under /branch/ as the Branch
 * Android SDK 5.x calls it: session install/open (which resolve the link the app was opened
 * with), short-link creation, standard and custom events, close and logout. Links are kept in
 * the "branch_links" table; opening one gives back the data it was made with. The link domain
 * and the accepted Branch keys come from the "branch_apps" table.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.net.URI;
import java.security.SecureRandom;

/**
 * Every route leads to a private handler that first loads the branch_apps row named by the body's
 * branch_key and answers 400 through badKey when there is none. Sessions find or create a device
 * row (by fingerprint id, then hardware id; a new row gets identity 1000 plus its store id),
 * resolve the link from link_identifier before the two URL fields, count the click and record a
 * branch_sessions row that close later stamps. createUrl reuses an alias only when its data is
 * equal, and otherwise draws random 11-character codes until one is unused. Handlers reach the
 * store through mServer, so register must run first.
 */
public final class Branch implements StandInServer.Service {

    private static final String CODE_CHARS = "abcdefghijkmnopqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final String[] LINK_FIELDS = {"channel", "feature", "campaign", "stage", "tags", "alias", "type", "duration"};

    private final SecureRandom mRandom = new SecureRandom();
    private StandInServer mServer;

    @Override
    public void register(StandInServer server) {
        mServer = server;
        Thor.route(server, "POST", "/branch/v1/install", request -> session(request, true));
        Thor.route(server, "POST", "/branch/v1/open", request -> session(request, false));
        Thor.route(server, "POST", "/branch/v1/url", this::createUrl);
        Thor.route(server, "POST", "/branch/v2/event/standard", request -> event(request, "standard"));
        Thor.route(server, "POST", "/branch/v2/event/custom", request -> event(request, "custom"));
        Thor.route(server, "POST", "/branch/v1/event", request -> event(request, "action"));
        Thor.route(server, "POST", "/branch/v1/close", this::close);
        Thor.route(server, "POST", "/branch/v1/logout", this::logout);
    }

    private Store store() {
        return mServer.store();
    }

    /** The Branch app of the request's branch_key, or null. */
    private JsonObject app(JsonObject body) {
        return store().table("branch_apps").get(Thor.str(body, "branch_key"));
    }

    private static Reply badKey() {
        JsonObject error = new JsonObject();
        error.addProperty("code", 400);
        error.addProperty("message", "Invalid or missing app id, Branch key, or secret");
        JsonObject answer = new JsonObject();
        answer.add("error", error);
        return Reply.json(400, answer);
    }

    /**
     * POST /branch/v1/install and /branch/v1/open : starts a session for the device and resolves
     * the link it was opened with (link_identifier, android_app_link_url or external_intent_uri).
     * "data" is the link's data with "+clicked_branch_link" true, or for another web link on
     * the app's domain "+non_branch_link".
     */
    private Reply session(Request request, boolean install) {
        JsonObject body = request.json();
        JsonObject app = app(body);
        if (app == null) {
            return badKey();
        }
        JsonObject device = device(body, install);

        JsonObject data = new JsonObject();
        JsonObject link = null;
        String opened = null;
        String clickId = Thor.str(body, "link_identifier");
        if (!Thor.isEmpty(clickId)) {
            link = store().table("branch_links").first(l -> clickId.equals(Thor.str(l, "code")));
        }
        for (String key : new String[]{"android_app_link_url", "external_intent_uri"}) {
            String url = Thor.str(body, key);
            if (link == null && !Thor.isEmpty(url)) {
                opened = url;
                link = linkOfUrl(app, url);
            }
        }
        if (link != null) {
            data = link.getAsJsonObject("data").deepCopy();
            for (String field : LINK_FIELDS) {
                if (link.has(field)) {
                    data.add("~" + field, link.get(field));
                }
            }
            data.addProperty("~id", Thor.str(link, "id"));
            data.addProperty("~referring_link", Thor.str(link, "url"));
            data.addProperty("+clicked_branch_link", true);
            data.addProperty("+match_guaranteed", true);
            link.addProperty("clicks", Thor.num(link, "clicks") + 1);
        } else {
            data.addProperty("+clicked_branch_link", false);
            if (opened != null) {
                data.addProperty("+non_branch_link", opened);
            }
        }
        data.addProperty("+is_first_session", install);
        data.addProperty("+click_timestamp", System.currentTimeMillis() / 1000);

        String sessionId = String.valueOf(Math.abs(mRandom.nextLong()));
        JsonObject session = new JsonObject();
        session.addProperty("id", sessionId);
        session.addProperty("device_fingerprint_id", Thor.id(device));
        session.addProperty("action", install ? "install" : "open");
        session.addProperty("link_id", link != null ? Thor.str(link, "id") : null);
        session.addProperty("date", Thor.date(System.currentTimeMillis()));
        store().table("branch_sessions").insert(session);

        JsonObject answer = new JsonObject();
        answer.addProperty("session_id", sessionId);
        answer.addProperty("identity_id", Thor.str(device, "identity_id"));
        answer.addProperty("device_fingerprint_id", Thor.id(device));
        answer.addProperty("link", "https://" + Thor.str(app, "link_domain") + "/a/" + Thor.id(app)
                + "?%24identity_id=" + Thor.str(device, "identity_id"));
        answer.addProperty("data", data.toString());
        return Reply.ok(answer);
    }

    /** The device of the request: by its fingerprint on open, by its hardware id on install. */
    private JsonObject device(JsonObject body, boolean install) {
        Store.Table devices = store().table("branch_devices");
        JsonObject device = devices.get(Thor.str(body, "device_fingerprint_id"));
        String hardwareId = Thor.str(body, "hardware_id");
        if (device == null && hardwareId != null) {
            device = devices.first(d -> hardwareId.equals(Thor.str(d, "hardware_id")));
        }
        if (device == null) {
            device = new JsonObject();
            device.addProperty("hardware_id", hardwareId);
            device = devices.insert(device);
            device.addProperty("identity_id", String.valueOf(1000 + Thor.num(device, "id")));
        }
        return device;
    }

    /** The stored link whose URL is the given one (scheme and query aside), or null. */
    private JsonObject linkOfUrl(JsonObject app, String url) {
        URI uri;
        try {
            uri = URI.create(url);
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (uri.getHost() == null || !uri.getHost().equalsIgnoreCase(Thor.str(app, "link_domain"))) {
            return null;
        }
        String code = uri.getPath() == null ? "" : uri.getPath().replaceAll("^/+|/+$", "");
        return store().table("branch_links").first(l -> code.equals(Thor.str(l, "code"))
                && Thor.str(app, "id").equals(Thor.str(l, "branch_key")));
    }

    /**
     * POST /branch/v1/url {"data":{..},"channel","feature","campaign","stage","tags","alias",...}
     * : stores a link and answers {"url": "https://<link domain>/<code>"}; an alias already used
     * for other data is a 409.
     */
    private Reply createUrl(Request request) {
        JsonObject body = request.json();
        JsonObject app = app(body);
        if (app == null) {
            return badKey();
        }
        JsonObject data = new JsonObject();
        JsonElement given = body.get("data");
        if (given != null && given.isJsonObject()) {
            data = given.getAsJsonObject();
        } else if (given != null && given.isJsonPrimitive()) {
            try {
                JsonElement parsed = JsonParser.parseString(given.getAsString());
                if (parsed.isJsonObject()) {
                    data = parsed.getAsJsonObject();
                }
            } catch (JsonParseException e) {
                return Reply.error(400, "data is not JSON");
            }
        }
        String alias = Thor.str(body, "alias");
        String code;
        if (!Thor.isEmpty(alias)) {
            JsonObject taken = store().table("branch_links").first(l -> alias.equals(Thor.str(l, "code"))
                    && Thor.str(app, "id").equals(Thor.str(l, "branch_key")));
            if (taken != null) {
                if (taken.get("data").equals(data)) {
                    return urlAnswer(taken);
                }
                return Reply.error(409, "alias " + alias + " is already in use");
            }
            code = alias;
        } else {
            code = newCode();
        }
        JsonObject link = new JsonObject();
        link.addProperty("branch_key", Thor.str(app, "id"));
        link.addProperty("code", code);
        link.addProperty("url", "https://" + Thor.str(app, "link_domain") + "/" + code);
        for (String field : LINK_FIELDS) {
            if (body.has(field) && !body.get(field).isJsonNull()) {
                link.add(field, body.get(field));
            }
        }
        link.add("data", data);
        link.addProperty("identity_id", Thor.str(body, "identity_id"));
        link.addProperty("clicks", 0);
        link.addProperty("created", Thor.date(System.currentTimeMillis()));
        store().table("branch_links").insert(link);
        return urlAnswer(link);
    }

    private static Reply urlAnswer(JsonObject link) {
        JsonObject answer = new JsonObject();
        answer.addProperty("url", Thor.str(link, "url"));
        return Reply.ok(answer);
    }

    private String newCode() {
        while (true) {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 11; i++) {
                code.append(CODE_CHARS.charAt(mRandom.nextInt(CODE_CHARS.length())));
            }
            String candidate = code.toString();
            if (store().table("branch_links").first(l -> candidate.equals(Thor.str(l, "code"))) == null) {
                return candidate;
            }
        }
    }

    /**
     * POST /branch/v2/event/standard, /branch/v2/event/custom and /branch/v1/event : keeps the
     * event ("name", "custom_data", "event_data", "user_data", ...) in "branch_events".
     */
    private Reply event(Request request, String kind) {
        JsonObject body = request.json();
        if (app(body) == null) {
            return badKey();
        }
        JsonObject event = new JsonObject();
        event.addProperty("kind", kind);
        event.addProperty("name", Thor.str(body, body.has("name") ? "name" : "event"));
        for (String key : new String[]{"custom_data", "event_data", "content_items", "user_data", "metadata"}) {
            if (body.has(key)) {
                event.add(key, body.get(key));
            }
        }
        event.addProperty("date", Thor.date(System.currentTimeMillis()));
        store().table("branch_events").insert(event);
        JsonObject answer = new JsonObject();
        answer.addProperty("branch_view_enabled", false);
        return Reply.ok(answer);
    }

    /** POST /branch/v1/close : ends the session. */
    private Reply close(Request request) {
        JsonObject body = request.json();
        if (app(body) == null) {
            return badKey();
        }
        JsonObject session = store().table("branch_sessions").get(Thor.str(body, "session_id"));
        if (session != null) {
            session.addProperty("closed", Thor.date(System.currentTimeMillis()));
        }
        return Reply.ok(new JsonObject());
    }

    /** POST /branch/v1/logout : the device gets a new identity. */
    private Reply logout(Request request) {
        JsonObject body = request.json();
        JsonObject app = app(body);
        if (app == null) {
            return badKey();
        }
        JsonObject device = device(body, false);
        device.addProperty("identity_id", String.valueOf(Math.abs(mRandom.nextInt())));
        JsonObject answer = new JsonObject();
        answer.addProperty("session_id", Thor.str(body, "session_id"));
        answer.addProperty("identity_id", Thor.str(device, "identity_id"));
        answer.addProperty("link", "https://" + Thor.str(app, "link_domain") + "/a/" + Thor.id(app)
                + "?%24identity_id=" + Thor.str(device, "identity_id"));
        return Reply.ok(answer);
    }
}
