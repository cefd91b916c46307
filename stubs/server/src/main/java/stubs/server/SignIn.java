/*
 * Stand-in server, sign-in part: it replaces the sign-in service (phone number verification by
 * SMS), which is not rebuilt. The number is taken as verified: the user of that number, created
 * when new, gets a new session token, kept in the "sessions" table that the backend resolves
 * "Authorization: Token <token>" with.
 */
package stubs.server;

import com.google.gson.JsonObject;

import java.util.UUID;

public final class SignIn implements StandInServer.Service {

    private StandInServer mServer;

    @Override
    public void register(StandInServer server) {
        mServer = server;
        Thor.route(server, "POST", "/thor/auth/phone", this::phone);
    }

    /**
     * POST /thor/auth/phone/ {"phone_number": "+15550000001"} : {"token": "..", "user": User}.
     * The number is kept as "+" and its digits; a new number makes a new user (named "user" and
     * its id, so it needs no username setup) with sms_verified true. 400 when it has fewer than
     * 7 digits; 424 when the app is older than the app info allows.
     */
    private Reply phone(Request request) {
        if (Thor.requiresUpgrade(mServer.store(), request)) {
            return Reply.error(424, "please update the app");
        }
        String phone = normalize(Thor.str(request.json(), "phone_number"));
        if (phone == null) {
            return Reply.error(400, "invalid phone number");
        }
        Store.Table users = mServer.store().table("users");
        JsonObject user = users.first(u -> phone.equals(normalize(Thor.str(u, "phone"))));
        boolean created = user == null;
        if (created) {
            user = new JsonObject();
            user.addProperty("phone", phone);
            user.addProperty("facebook_user", false);
            user = users.insert(user);
            user.addProperty("id", Thor.id(user));
            user.addProperty("username", "user" + Thor.id(user));
        }
        user.addProperty("sms_verified", true);

        String token = UUID.randomUUID().toString().replace("-", "");
        JsonObject session = new JsonObject();
        session.addProperty("id", token);
        session.addProperty("token", token);
        session.addProperty("user_id", Thor.id(user));
        mServer.store().table("sessions").insert(session);
        user.addProperty("last_seen", System.currentTimeMillis());

        JsonObject answer = new JsonObject();
        answer.addProperty("token", token);
        answer.add("user", Thor.userJson(mServer, user, user));
        return Reply.json(created ? 201 : 200, answer);
    }

    /** "+" and the digits of the number, or null when it has fewer than 7 digits. */
    private static String normalize(String phone) {
        if (phone == null) {
            return null;
        }
        String digits = phone.replaceAll("[^0-9]", "");
        return digits.length() < 7 ? null : "+" + digits;
    }
}
