/*
 * Stand-in server: the HTStats intake. It replaces the stats host the app's HTStatsApiClient
 * posts hang-session samples to (http://cstats.example/htstats/, reached through the JVM's proxy
 * setting); each sample is kept in the "htstats" table with the time it arrived.
 */
package stubs.server;

import com.google.gson.JsonObject;

public final class HTStats implements StandInServer.Service {

    static final String HOST = "cstats.example";

    @Override
    public void register(StandInServer server) {
        server.route(HOST, "POST", "/htstats", request -> {
            JsonObject sample = request.json();
            if (sample.size() == 0) {
                return Reply.error(400, "empty sample");
            }
            if (!sample.has("clientId") || !sample.has("dtime")) {
                return Reply.error(400, "a sample needs clientId and dtime");
            }
            JsonObject row = new JsonObject();
            row.add("sample", sample);
            row.addProperty("received", Thor.date(System.currentTimeMillis()));
            row = server.store().table("htstats").insert(row);
            JsonObject json = new JsonObject();
            json.addProperty("id", Thor.id(row));
            return Reply.ok(json);
        });
    }
}
