/*
 * Stand-in server: the photo upload host (a presigned-upload object store). It replaces the host
 * that the backend's presign answer (/hangtime/user_content/) names as "url" (<base>/s3/): the
 * app posts the multipart form to that host's root ("/"), with the presign "fields" (key, policy)
 * and the "file" part; the object is kept in the "s3_objects" table and served back from
 * GET /s3/<key>.
 */
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class PhotoUploads implements StandInServer.Service {

    private StandInServer mServer;

    @Override
    public void register(StandInServer server) {
        mServer = server;
        server.route("POST", "/", this::upload);
        server.route("GET", "/s3/**", this::download);
    }

    /**
     * POST / multipart: "key", "policy" (base64 JSON {key, max_size, expires} as the presign gave
     * it) and "file". 204 when stored; 400 for a missing part, 403 when the policy does not allow
     * the upload.
     */
    private Reply upload(Request request) {
        List<Multipart.Part> parts = Multipart.parts(request);
        Map<String, Multipart.Part> form = new HashMap<>();
        for (Multipart.Part part : parts) {
            if (part.name != null) {
                form.put(part.name, part);
            }
        }
        Multipart.Part file = form.get("file");
        if (!form.containsKey("key") || !form.containsKey("policy") || file == null) {
            return Reply.text(400, "an upload needs the key, policy and file parts");
        }
        String key = form.get("key").text();

        JsonObject policy;
        try {
            policy = JsonParser.parseString(new String(Base64.getDecoder().decode(form.get("policy").text().trim()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return Reply.text(403, "invalid policy");
        }
        if (!key.equals(string(policy, "key"))) {
            return Reply.text(403, "the policy does not cover key " + key);
        }
        if (policy.has("max_size") && file.data.length > policy.get("max_size").getAsLong()) {
            return Reply.text(400, "the file is larger than the policy allows");
        }
        if (policy.has("expires")) {
            try {
                if (parseTime(string(policy, "expires")).isBefore(Instant.now())) {
                    return Reply.text(403, "the policy has expired");
                }
            } catch (DateTimeParseException e) {
                return Reply.text(403, "invalid policy expiry");
            }
        }

        JsonObject object = new JsonObject();
        object.addProperty("id", key);
        object.addProperty("content_type", contentType(key, file.contentType));
        object.addProperty("size", file.data.length);
        object.addProperty("uploaded", Instant.now().toString());
        object.addProperty("data", Base64.getEncoder().encodeToString(file.data));
        mServer.store().table("s3_objects").insert(object);
        return Reply.empty(204).header("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(file.data)) + "\"");
    }

    /** GET /s3/<key> : the stored object. */
    private Reply download(Request request) {
        JsonObject object = mServer.store().table("s3_objects").get(request.var("**"));
        if (object == null) {
            return Reply.text(404, "NoSuchKey");
        }
        return new Reply(200, string(object, "content_type"), Base64.getDecoder().decode(string(object, "data")));
    }

    /** An ISO-8601 time, with a "Z", "+00:00" or "+0000" offset. */
    private static Instant parseTime(String text) {
        try {
            return Instant.parse(text);
        } catch (DateTimeParseException e) {
            return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss[.SSS]Z").parse(text, Instant::from);
        }
    }

    /** The part's type, unless it is missing or a wildcard; then the one the key's extension names. */
    private static String contentType(String key, String partType) {
        if (partType != null && !partType.isEmpty() && !partType.contains("*")) {
            return partType;
        }
        String lower = key.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (lower.endsWith(".png")) {
            return "image/png";
        } else if (lower.endsWith(".gif")) {
            return "image/gif";
        } else if (lower.endsWith(".mp4")) {
            return "video/mp4";
        }
        return "application/octet-stream";
    }

    private static String string(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : "";
    }
}
