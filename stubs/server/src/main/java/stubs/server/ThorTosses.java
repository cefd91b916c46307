/*
 * Stand-in server, backend ("Thor") part: tosses (the hang chat). It replaces the backend's toss
 * endpoints: the toss history of a hang, sending a toss, likes, clearing a toss, poll tallies,
 * and the presign step of photo uploads (/hangtime/user_content/). It publishes {"toss"},
 * {"reaction"} and {"clear_toss"} on "hang-<pubnub_for_hang>".
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

public final class ThorTosses implements StandInServer.Service {

    private static final int HISTORY = 50;
    /** Distinct reports after which a toss is taken down. */
    static final int REPORTS_TO_CLEAR = 3;
    private static final long UPLOAD_MAX_BYTES = 20L * 1024 * 1024;

    private StandInServer mServer;

    @Override
    public void register(StandInServer server) {
        mServer = server;
        Thor.route(server, "GET", "/thor/hangs/{id}/toss", this::history);
        Thor.route(server, "POST", "/thor/hangs/{id}/toss", this::send);
        Thor.signedIn(server, "DELETE", "/thor/hangs/{id}/toss/{toss}", this::clear);
        Thor.route(server, "PUT", "/thor/hangs/{id}/reaction", this::reaction);
        Thor.signedIn(server, "POST", "/hangtime/user_content", this::presign);
    }

    private Store store() {
        return mServer.store();
    }

    private static String channelOf(JsonObject hang) {
        return "hang-" + Thor.str(hang, "pubnub_for_hang");
    }

    /** GET /thor/hangs/{id}/toss : the hang's last tosses, oldest first. */
    private Reply history(Request request) {
        JsonObject caller = Thor.caller(request);
        JsonObject hang = store().table("hangs").get(request.var("id"));
        if (hang == null) {
            return Reply.error(404, "no such hang");
        }
        if (caller == null || !Thor.mayEnter(hang, Thor.id(caller))) {
            return Reply.error(403, "not in this hang");
        }
        String hangId = Thor.id(hang);
        List<JsonObject> tosses = store().table("tosses").find(t -> hangId.equals(Thor.str(t, "hang_id"))
                && !Thor.bool(t, "cleared") && !Thor.bool(t, "hidden"));
        tosses.sort(Comparator.comparingLong(t -> Thor.parseDate(Thor.str(t, "send_time"))));
        JsonArray list = new JsonArray();
        for (JsonObject toss : tosses.subList(Math.max(0, tosses.size() - HISTORY), tosses.size())) {
            list.add(Thor.tossJson(mServer, toss, caller));
        }
        return Reply.ok(list);
    }

    private boolean pluginEnabled(String tossType) {
        if ("chat".equals(tossType) || "generic".equals(tossType)) {
            return true;
        }
        JsonObject info = store().table("app_info").get("1");
        if (info == null || !info.has("plugins")) {
            return false;
        }
        for (JsonElement plugin : info.getAsJsonArray("plugins")) {
            if (tossType.equals(Thor.str(plugin.getAsJsonObject(), "name"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Polls and quizzes, their results, GIFs, photos with a full-size original, and the host's
     * chat tosses in a featured hang (the hang's owner speaking to everyone) go over the video.
     */
    private static JsonObject displayAreaFor(String tossType, JsonObject data, JsonObject hang, String senderId) {
        boolean jumbotron = false;
        if ("chat".equals(tossType)) {
            jumbotron = Thor.bool(hang, "is_featured") && senderId.equals(Thor.str(hang, "owner_id"));
        } else if ("poll".equals(tossType)) {
            String subType = Thor.str(data, "sub_type");
            jumbotron = subType == null || subType.equals("poll") || subType.equals("quiz") || subType.equals("result");
        } else if ("giphy".equals(tossType)) {
            jumbotron = data != null && data.has("gif_object") && data.get("gif_object").isJsonObject();
        } else if ("ugc-photo-video".equals(tossType)) {
            jumbotron = data != null && data.has("original") && data.get("original").isJsonObject()
                    && !Thor.isEmpty(Thor.str(data.getAsJsonObject("original"), "url"));
        }
        if (!jumbotron) {
            return null;
        }
        JsonObject area = new JsonObject();
        area.addProperty("name", "jumbotron");
        JsonObject properties = new JsonObject();
        properties.addProperty("location", "VIDEO_AREA");
        area.add("display_properties", properties);
        return area;
    }

    /**
     * POST /thor/hangs/{id}/toss {"toss_type","toss_id","reference_toss_id","toss_text","toss_data"}:
     * 200 with the stored toss, which is published to the hang; 400 bad params, 403 not in the
     * hang, 404 no hang, 405 moderated user, 406 toss not accepted (unknown type, repeated id,
     * vote on a missing poll). A poll answer is tallied and the poll's result toss published.
     */
    private Reply send(Request request) {
        JsonObject caller = Thor.caller(request);
        JsonObject hang = store().table("hangs").get(request.var("id"));
        if (hang == null) {
            return Reply.error(404, "no such hang");
        }
        if (caller == null || !Thor.activeUserIds(store(), hang).contains(Thor.id(caller))) {
            return Reply.error(403, "not in this hang");
        }
        if (Thor.bool(caller, "is_moderated")) {
            return Reply.error(405, "you are moderated");
        }
        JsonObject body = request.json();
        String tossType = Thor.str(body, "toss_type");
        String tossId = Thor.str(body, "toss_id");
        if (Thor.isEmpty(tossType) || Thor.isEmpty(tossId)) {
            return Reply.error(400, "toss_type and toss_id are needed");
        }
        if (!pluginEnabled(tossType) || store().table("tosses").get(tossId) != null) {
            return Reply.error(406, "toss not accepted");
        }
        JsonObject data = body.has("toss_data") && body.get("toss_data").isJsonObject() ? body.getAsJsonObject("toss_data") : null;
        JsonObject toss = new JsonObject();
        toss.addProperty("id", tossId);
        toss.addProperty("hang_id", Thor.id(hang));
        toss.addProperty("toss_type", tossType);
        toss.addProperty("toss_text", Thor.str(body, "toss_text"));
        toss.addProperty("reference_toss_id", Thor.str(body, "reference_toss_id"));
        if (data != null) {
            toss.add("toss_data", data);
        }
        toss.addProperty("sender_id", Thor.id(caller));
        toss.addProperty("send_time", Thor.date(System.currentTimeMillis()));
        toss.addProperty("like_count", 0);
        boolean isAnswer = "poll".equals(tossType) && "answer".equals(Thor.str(data, "sub_type"));
        if (isAnswer) {
            JsonObject question = store().table("tosses").get(Thor.str(body, "reference_toss_id"));
            if (question == null || !Thor.id(hang).equals(Thor.str(question, "hang_id"))) {
                return Reply.error(406, "no such poll");
            }
            toss.addProperty("hidden", true);
            store().table("tosses").insert(toss);
            JsonObject result = tally(question, hang);
            Thor.publish(mServer, channelOf(hang), Thor.wrap("toss", Thor.tossJson(mServer, result, null)));
            return Reply.ok(Thor.tossJson(mServer, toss, caller));
        }
        JsonObject area = displayAreaFor(tossType, data, hang, Thor.id(caller));
        if (area != null) {
            toss.add("display_area", area);
        }
        store().table("tosses").insert(toss);
        Thor.progress(mServer, Thor.id(caller), "toss");
        Thor.publish(mServer, channelOf(hang), Thor.wrap("toss", Thor.tossJson(mServer, toss, null)));
        return Reply.ok(Thor.tossJson(mServer, toss, caller));
    }

    /**
     * Counts each user's last answer to the poll and stores the poll's result toss
     * ("result-<poll toss id>", sent by the poll's author) with votes and percentages.
     */
    private JsonObject tally(JsonObject question, JsonObject hang) {
        String questionId = Thor.id(question);
        JsonObject questionData = question.has("toss_data") ? question.getAsJsonObject("toss_data") : new JsonObject();
        JsonArray choices = questionData.has("choices") ? questionData.getAsJsonArray("choices") : new JsonArray();
        int n = choices.size();
        JsonObject lastAnswer = new JsonObject();
        List<JsonObject> answers = store().table("tosses").find(t -> questionId.equals(Thor.str(t, "reference_toss_id"))
                && Thor.bool(t, "hidden"));
        answers.sort(Comparator.comparingLong(t -> Thor.parseDate(Thor.str(t, "send_time"))));
        for (JsonObject answer : answers) {
            lastAnswer.addProperty(Thor.str(answer, "sender_id"), Thor.num(answer.getAsJsonObject("toss_data"), "selected_choice"));
        }
        int[] votes = new int[n];
        int total = 0;
        for (String voter : lastAnswer.keySet()) {
            int choice = (int) Thor.num(lastAnswer, voter);
            if (choice >= 0 && choice < n) {
                votes[choice]++;
                total++;
            }
        }
        JsonArray voteArray = new JsonArray();
        JsonArray percentArray = new JsonArray();
        for (int i = 0; i < n; i++) {
            voteArray.add(votes[i]);
            percentArray.add(total == 0 ? 0 : Math.round(votes[i] * 100f / total));
        }
        JsonObject data = new JsonObject();
        data.addProperty("sub_type", "result");
        data.addProperty("question", Thor.str(questionData, "question"));
        data.add("choices", choices);
        data.addProperty("num_choices", n);
        data.addProperty("question_toss_id", questionId);
        data.addProperty("correct_answer", questionData.has("correct_answer") ? Thor.num(questionData, "correct_answer") : -1);
        data.add("votes", voteArray);
        data.add("percentage", percentArray);
        String resultId = "result-" + questionId;
        JsonObject result = store().table("tosses").get(resultId);
        if (result == null) {
            result = new JsonObject();
            result.addProperty("id", resultId);
            result.addProperty("hang_id", Thor.id(hang));
            result.addProperty("toss_type", "poll");
            result.addProperty("toss_text", Thor.str(question, "toss_text"));
            result.addProperty("reference_toss_id", questionId);
            result.addProperty("sender_id", Thor.str(question, "sender_id"));
            result.addProperty("like_count", 0);
        }
        result.add("toss_data", data);
        result.addProperty("send_time", Thor.date(System.currentTimeMillis()));
        result.add("display_area", displayAreaFor("poll", data, hang, Thor.str(question, "sender_id")));
        return store().table("tosses").insert(result);
    }

    /** Takes a toss down and tells the hang. */
    static void clearToss(StandInServer server, JsonObject toss) {
        toss.addProperty("cleared", true);
        JsonObject hang = server.store().table("hangs").get(Thor.str(toss, "hang_id"));
        if (hang == null) {
            return;
        }
        JsonObject clear = new JsonObject();
        clear.addProperty("hang_id", Thor.id(hang));
        clear.addProperty("toss_id", Thor.id(toss));
        Thor.publish(server, channelOf(hang), Thor.wrap("clear_toss", clear));
    }

    /** DELETE /thor/hangs/{id}/toss/{toss_id}/ : the hang's owner or the toss's sender clears it. */
    private Reply clear(Request request, JsonObject caller) {
        JsonObject hang = store().table("hangs").get(request.var("id"));
        JsonObject toss = store().table("tosses").get(request.var("toss"));
        if (hang == null || toss == null || !Thor.id(hang).equals(Thor.str(toss, "hang_id")) || Thor.bool(toss, "cleared")) {
            return Reply.error(404, "no such toss");
        }
        String me = Thor.id(caller);
        if (!me.equals(Thor.str(hang, "owner_id")) && !me.equals(Thor.str(toss, "sender_id"))) {
            return Reply.error(403, "only the hang's owner or the sender can clear a toss");
        }
        clearToss(mServer, toss);
        JsonObject json = new JsonObject();
        json.addProperty("hang_id", Thor.id(hang));
        json.addProperty("toss_id", Thor.id(toss));
        return Reply.ok(json);
    }

    /**
     * PUT /thor/hangs/{id}/reaction {"reaction_id","reference_toss_id","reaction_type"}: a like or
     * unlike by the caller; the new like count is published to the hang.
     */
    private Reply reaction(Request request) {
        JsonObject caller = Thor.caller(request);
        JsonObject hang = store().table("hangs").get(request.var("id"));
        if (hang == null) {
            return Reply.error(404, "no such hang");
        }
        if (caller == null || !Thor.activeUserIds(store(), hang).contains(Thor.id(caller))) {
            return Reply.error(403, "not in this hang");
        }
        if (Thor.bool(caller, "is_moderated")) {
            return Reply.error(405, "you are moderated");
        }
        JsonObject body = request.json();
        String type = Thor.str(body, "reaction_type");
        if (!"like".equals(type) && !"unlike".equals(type)) {
            return Reply.error(400, "reaction_type is like or unlike");
        }
        JsonObject toss = store().table("tosses").get(Thor.str(body, "reference_toss_id"));
        if (toss == null || !Thor.id(hang).equals(Thor.str(toss, "hang_id")) || Thor.bool(toss, "cleared")) {
            return Reply.error(404, "no such toss");
        }
        String me = Thor.id(caller);
        String sender = Thor.str(toss, "sender_id");
        List<String> likers = Thor.ids(toss, "likers");
        boolean changed = "like".equals(type) ? !likers.contains(me) && likers.add(me) : likers.remove(me);
        Thor.setIds(toss, "likers", likers);
        toss.addProperty("like_count", likers.size());
        if (changed && sender != null && !sender.equals(me)) {
            if ("like".equals(type)) {
                Thor.addPoints(store(), sender, 1, "Like on your toss");
                Thor.progress(mServer, sender, "like_received");
            } else {
                Thor.addPoints(store(), sender, -1, "Like taken back");
            }
        }
        JsonObject reaction = new JsonObject();
        reaction.addProperty("reaction_type", type);
        reaction.addProperty("reaction_id", Thor.str(body, "reaction_id"));
        reaction.addProperty("hang_id", Thor.id(hang));
        reaction.addProperty("send_time", Thor.date(System.currentTimeMillis()));
        reaction.addProperty("sender_id", me);
        reaction.addProperty("reference_toss_id", Thor.id(toss));
        reaction.addProperty("like_count", likers.size());
        Thor.publish(mServer, channelOf(hang), Thor.wrap("reaction", reaction));
        return Reply.ok(reaction);
    }

    /** One presign: where and how to upload the object, or "skip" when it is already there. */
    private JsonObject preAuth(String userId, String name, long size) {
        String key = "ugc/" + userId + "/" + name;
        boolean uploaded = store().table("s3_objects").get(key) != null;
        JsonObject policy = new JsonObject();
        policy.addProperty("key", key);
        policy.addProperty("max_size", UPLOAD_MAX_BYTES);
        policy.addProperty("expires", Thor.date(System.currentTimeMillis() + 3600_000));
        JsonObject fields = new JsonObject();
        fields.addProperty("key", key);
        fields.addProperty("policy", Base64.getEncoder().encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8)));
        JsonObject json = new JsonObject();
        json.addProperty("url", Thor.url(mServer, "/s3/"));
        json.add("fields", fields);
        json.addProperty("status", uploaded ? "skip" : "upload");
        json.addProperty("filename", name);
        return json;
    }

    /**
     * POST /hangtime/user_content/ {"filename","filesize"} gives {"result":{url,fields,status,
     * filename}}; {"objects":[{"obj_name","obj_size"}]} gives {"result":[...]} in the same order.
     * 400 for a missing name or a file above 20 MB.
     */
    private Reply presign(Request request, JsonObject caller) {
        JsonObject body = request.json();
        JsonObject json = new JsonObject();
        if (body.has("objects")) {
            JsonArray results = new JsonArray();
            for (JsonElement e : body.getAsJsonArray("objects")) {
                JsonObject object = e.getAsJsonObject();
                String name = Thor.str(object, "obj_name");
                if (Thor.isEmpty(name) || name.contains("/") || Thor.num(object, "obj_size") > UPLOAD_MAX_BYTES) {
                    return Reply.error(400, "bad object " + object);
                }
                results.add(preAuth(Thor.id(caller), name, Thor.num(object, "obj_size")));
            }
            json.add("result", results);
        } else {
            String name = Thor.str(body, "filename");
            if (Thor.isEmpty(name) || name.contains("/") || Thor.num(body, "filesize") > UPLOAD_MAX_BYTES) {
                return Reply.error(400, "bad file " + body);
            }
            json.add("result", preAuth(Thor.id(caller), name, Thor.num(body, "filesize")));
        }
        return Reply.ok(json);
    }
}
