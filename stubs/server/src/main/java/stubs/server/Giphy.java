/*
 * Stand-in server: the Giphy API. It replaces GIF search and trending (/v1/gifs/search,
 * /v1/gifs/trending) over the small catalog in the "giphy_gifs" table, and serves each GIF's
 * renditions itself (/v1/gifs/media/{id}/{rendition}.gif) as small one-colour GIFs.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public final class Giphy implements StandInServer.Service {

    private static final int DEFAULT_LIMIT = 25;
    private static final int MAX_LIMIT = 50;

    /** Rendition name, and its size as a share of the original's. */
    private static final String[] RENDITIONS = {
            "original", "fixed_height", "fixed_width_downsampled", "fixed_width_small",
            "fixed_width_still", "fixed_width_small_still"};

    private StandInServer mServer;

    @Override
    public void register(StandInServer server) {
        mServer = server;
        server.route("GET", "/v1/gifs/search", this::search);
        server.route("GET", "/v1/gifs/trending", this::trending);
        server.route("GET", "/v1/gifs/media/{id}/{file}", this::media);
    }

    /** GET /v1/gifs/search?q=&limit=&offset=&rating=&api_key= : GIFs whose title or tags hold every word of q. */
    private Reply search(Request request) {
        Reply refused = checkKey(request);
        if (refused != null) {
            return refused;
        }
        String query = request.query("q", "").trim().toLowerCase(Locale.ROOT);
        if (query.isEmpty()) {
            return error(400, "Please provide a search term (q).");
        }
        String[] words = query.split("\\s+");
        List<JsonObject> found = mServer.store().table("giphy_gifs").find(gif -> {
            if (!rated(gif, request.query("rating"))) {
                return false;
            }
            String text = searchText(gif);
            for (String word : words) {
                if (!text.contains(word)) {
                    return false;
                }
            }
            return true;
        });
        return page(request, found);
    }

    /** GET /v1/gifs/trending?limit=&offset=&rating=&api_key= : every GIF by trending rank. */
    private Reply trending(Request request) {
        Reply refused = checkKey(request);
        if (refused != null) {
            return refused;
        }
        List<JsonObject> found = mServer.store().table("giphy_gifs").find(gif -> rated(gif, request.query("rating")));
        found.sort(Comparator.comparingInt(gif -> gif.has("trending_rank") ? gif.get("trending_rank").getAsInt() : Integer.MAX_VALUE));
        return page(request, found);
    }

    /** GET /v1/gifs/media/{id}/{rendition}.gif : the rendition, drawn in the GIF's colour. */
    private Reply media(Request request) {
        JsonObject gif = mServer.store().table("giphy_gifs").get(request.var("id"));
        String file = request.var("file");
        String rendition = file.endsWith(".gif") ? file.substring(0, file.length() - 4) : file;
        if (gif == null || indexOf(rendition) < 0) {
            return Reply.text(404, "no such GIF");
        }
        int[] size = size(gif, rendition);
        return new Reply(200, "image/gif", Images.gif(size[0], size[1], Images.rgb(string(gif, "color"))));
    }

    /**
     * Any non-empty api_key is accepted here; the real Giphy API also refuses keys it did not
     * issue, while this stub refuses only a missing or empty one.
     */
    private Reply checkKey(Request request) {
        String key = request.query("api_key");
        if (key == null || key.isEmpty()) {
            return error(401, "No API key found in request.");
        }
        return null;
    }

    private static boolean rated(JsonObject gif, String rating) {
        if (rating == null || rating.isEmpty()) {
            return true;
        }
        // Giphy's ratings go g < pg < pg-13 < r; a rating admits the ones up to it.
        List<String> order = List.of("g", "pg", "pg-13", "r");
        int asked = order.indexOf(rating.toLowerCase(Locale.ROOT));
        int own = order.indexOf(string(gif, "rating").toLowerCase(Locale.ROOT));
        return asked >= 0 && own >= 0 && own <= asked;
    }

    private static String searchText(JsonObject gif) {
        StringBuilder text = new StringBuilder(string(gif, "title").toLowerCase(Locale.ROOT));
        if (gif.has("tags")) {
            for (JsonElement tag : gif.getAsJsonArray("tags")) {
                text.append(' ').append(tag.getAsString().toLowerCase(Locale.ROOT));
            }
        }
        return text.toString();
    }

    private Reply page(Request request, List<JsonObject> found) {
        int limit;
        int offset;
        try {
            limit = Integer.parseInt(request.query("limit", String.valueOf(DEFAULT_LIMIT)));
            offset = Integer.parseInt(request.query("offset", "0"));
        } catch (NumberFormatException e) {
            return error(400, "limit and offset must be numbers");
        }
        limit = Math.max(1, Math.min(limit, MAX_LIMIT));
        offset = Math.max(0, offset);

        JsonArray data = new JsonArray();
        List<JsonObject> page = new ArrayList<>();
        for (int i = offset; i < found.size() && page.size() < limit; i++) {
            page.add(found.get(i));
        }
        for (JsonObject gif : page) {
            data.add(gifObject(gif));
        }
        JsonObject pagination = new JsonObject();
        pagination.addProperty("total_count", found.size());
        pagination.addProperty("count", page.size());
        pagination.addProperty("offset", offset);

        JsonObject json = new JsonObject();
        json.add("data", data);
        json.add("pagination", pagination);
        json.add("meta", meta(200, "OK"));
        return Reply.ok(json);
    }

    /**
     * Each GIF object carries only type, id, title, rating and six renditions, so it is much
     * smaller than a real Giphy object. The real one has further fields such as url and slug, and
     * further renditions such as downsized and original_still. Each real rendition can also link
     * mp4 or webp files besides the GIF.
     */
    private JsonObject gifObject(JsonObject gif) {
        String id = string(gif, "id");
        JsonObject images = new JsonObject();
        for (String rendition : RENDITIONS) {
            int[] size = size(gif, rendition);
            JsonObject image = new JsonObject();
            image.addProperty("url", mServer.baseUrl() + "/v1/gifs/media/" + id + "/" + rendition + ".gif");
            image.addProperty("width", String.valueOf(size[0]));
            image.addProperty("height", String.valueOf(size[1]));
            image.addProperty("size", String.valueOf(Images.gif(size[0], size[1], 0).length));
            images.add(rendition, image);
        }
        JsonObject json = new JsonObject();
        json.addProperty("type", "gif");
        json.addProperty("id", id);
        json.addProperty("title", string(gif, "title"));
        json.addProperty("rating", string(gif, "rating"));
        json.add("images", images);
        return json;
    }

    /**
     * Width and height of a rendition: the original's, 100 px high for fixed_height, 200 px wide
     * for the fixed_width ones and 100 px wide for the small ones, keeping the aspect ratio.
     */
    private static int[] size(JsonObject gif, String rendition) {
        int width = gif.has("width") ? gif.get("width").getAsInt() : 160;
        int height = gif.has("height") ? gif.get("height").getAsInt() : 120;
        switch (rendition) {
            case "fixed_height":
                return new int[]{Math.max(1, width * 100 / height), 100};
            case "fixed_width_downsampled":
            case "fixed_width_still":
                return new int[]{200, Math.max(1, height * 200 / width)};
            case "fixed_width_small":
            case "fixed_width_small_still":
                return new int[]{100, Math.max(1, height * 100 / width)};
            default:
                return new int[]{width, height};
        }
    }

    private static int indexOf(String rendition) {
        for (int i = 0; i < RENDITIONS.length; i++) {
            if (RENDITIONS[i].equals(rendition)) {
                return i;
            }
        }
        return -1;
    }

    private static JsonObject meta(int status, String message) {
        JsonObject meta = new JsonObject();
        meta.addProperty("status", status);
        meta.addProperty("msg", message);
        meta.addProperty("response_id", UUID.randomUUID().toString().replace("-", ""));
        return meta;
    }

    private static Reply error(int status, String message) {
        JsonObject json = new JsonObject();
        json.add("data", new JsonArray());
        json.add("meta", meta(status, message));
        return Reply.json(status, json);
    }

    private static String string(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : "";
    }
}
