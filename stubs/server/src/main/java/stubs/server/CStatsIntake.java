/*
 * Stand-in server: the CStats intake on the host cstats.example, where the player SDK's
 * CStatsTracker posts its samples. POST /cstats/samples with {"samples": [{...}, ...]} stores
 * each sample as a row of the "cstats_samples" table, with the time it arrived ("received").
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;

public final class CStatsIntake implements StandInServer.Service {

    static final String HOST = "cstats.example";
    static final String TABLE = "cstats_samples";

    @Override
    public void register(StandInServer server) {
        server.route(HOST, "POST", "/cstats/samples", this::intake);
    }

    private Reply intake(Request request) {
        JsonObject body = request.json();
        if (!body.has("samples") || !body.get("samples").isJsonArray()) {
            return Reply.error(400, "expected {\"samples\": [...]}");
        }
        JsonArray samples = body.getAsJsonArray("samples");
        String received = Instant.now().toString();
        int stored = 0;
        for (JsonElement element : samples) {
            if (!element.isJsonObject()) {
                continue;
            }
            JsonObject row = element.getAsJsonObject().deepCopy();
            row.remove("id");
            row.addProperty("received", received);
            request.server.store().table(TABLE).insert(row);
            stored++;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("stored", stored);
        return Reply.ok(answer);
    }
}
