/* Stand-in server: what a handler answers. */
package stubs.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class Reply {
    public final int status;
    public final String contentType;
    public final byte[] body;
    final List<String[]> headers = new ArrayList<>();

    public Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    public static Reply json(int status, Object value) {
        return new Reply(status, "application/json; charset=utf-8",
                StandInServer.GSON.toJson(StandInServer.toJson(value)).getBytes(StandardCharsets.UTF_8));
    }

    public static Reply ok(Object value) {
        return json(200, value);
    }

    public static Reply text(int status, String text) {
        return new Reply(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply empty(int status) {
        return new Reply(status, "application/json", new byte[0]);
    }

    /** {"detail": message}, the backend's error shape. */
    public static Reply error(int status, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("detail", message);
        return json(status, error);
    }

    public Reply header(String name, String value) {
        headers.add(new String[]{name, value});
        return this;
    }
}
