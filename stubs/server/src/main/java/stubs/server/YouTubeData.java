/*
 * Stand-in server: the YouTube Data API v3. It replaces search, videos (by id or the
 * mostPopular chart) and playlistItems (/youtube/v3/**) over the small catalog in the
 * "youtube_videos" and "youtube_playlists" tables, in the JSON the google-api-services-youtube
 * client parses, and serves the video thumbnails itself (/youtube/v3/thumbnails/{id}/{size}.png).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class YouTubeData implements StandInServer.Service {

    private static final int DEFAULT_MAX_RESULTS = 5;
    private static final int MAX_MAX_RESULTS = 50;

    /** Thumbnail name and size, as the API names them. */
    private static final Object[][] THUMBNAILS = {
            {"default", 120, 90}, {"medium", 320, 180}, {"high", 480, 360}, {"standard", 640, 480}};

    private StandInServer mServer;

    @Override
    public void register(StandInServer server) {
        mServer = server;
        server.route("GET", "/youtube/v3/search", this::search);
        server.route("GET", "/youtube/v3/videos", this::videos);
        server.route("GET", "/youtube/v3/playlistItems", this::playlistItems);
        server.route("GET", "/youtube/v3/thumbnails/{id}/{file}", this::thumbnail);
    }

    /**
     * GET /youtube/v3/search?part=&q=&type=video&eventType=&maxResults=&pageToken=&key= : videos
     * holding words of q in their title, description, tags or channel, the most matching words
     * first, then by popularity.
     */
    private Reply search(Request request) {
        Reply refused = checkRequest(request);
        if (refused != null) {
            return refused;
        }
        String type = request.query("type");
        if (type != null && !type.isEmpty() && !Arrays.asList(type.split(",")).contains("video")) {
            return page(request, "youtube#searchListResponse", new ArrayList<>(), this::searchResult);
        }
        String eventType = request.query("eventType");
        // The real API requires type=video whenever eventType is set; this stub does not check
        // that and rejects only eventType values outside live, upcoming and completed.
        if (eventType != null && !eventType.isEmpty() && !Set.of("live", "upcoming", "completed").contains(eventType)) {
            return error(400, "invalidEventType", "Invalid value for eventType: " + eventType);
        }
        String[] words = request.query("q", "").toLowerCase(Locale.ROOT).trim().split("\\s+");
        List<JsonObject> found = table("youtube_videos").find(video -> {
            if (eventType != null && !eventType.isEmpty() && !eventType.equals(string(video, "live_broadcast_content"))) {
                return false;
            }
            return matches(video, words) > 0 || words.length == 1 && words[0].isEmpty();
        });
        found.sort(Comparator.comparingInt((JsonObject video) -> -matches(video, words))
                .thenComparingInt(YouTubeData::popularRank));
        return page(request, "youtube#searchListResponse", found, this::searchResult);
    }

    /**
     * GET /youtube/v3/videos?part=&id=a,b | chart=mostPopular[&regionCode=&videoCategoryId=]
     * &maxResults=&pageToken=&key= : the videos with those ids, in that order, or the chart.
     */
    private Reply videos(Request request) {
        Reply refused = checkRequest(request);
        if (refused != null) {
            return refused;
        }
        String ids = request.query("id");
        String chart = request.query("chart");
        List<JsonObject> found = new ArrayList<>();
        if (ids != null && !ids.isEmpty()) {
            for (String id : ids.split(",")) {
                JsonObject video = table("youtube_videos").get(id.trim());
                if (video != null) {
                    found.add(video);
                }
            }
        } else if ("mostPopular".equals(chart)) {
            String region = request.query("regionCode");
            String category = request.query("videoCategoryId");
            found = table("youtube_videos").find(video ->
                    (region == null || region.isEmpty() || inRegion(video, region))
                    && (category == null || category.isEmpty() || category.equals(string(video, "category_id"))));
            found.sort(Comparator.comparingInt(YouTubeData::popularRank));
        } else if (chart != null) {
            return error(400, "invalidChart", "Unsupported chart: " + chart);
        } else {
            return error(400, "missingRequiredParameter", "No filter selected. Expected one of: chart, id.");
        }
        Set<String> parts = parts(request);
        return page(request, "youtube#videoListResponse", found, video -> videoResource(video, parts));
    }

    /**
     * GET /youtube/v3/playlistItems?part=&playlistId=&maxResults=&pageToken=&key= : the
     * playlist's videos in playlist order.
     */
    private Reply playlistItems(Request request) {
        Reply refused = checkRequest(request);
        if (refused != null) {
            return refused;
        }
        JsonObject playlist = table("youtube_playlists").get(request.query("playlistId"));
        if (playlist == null) {
            return error(404, "playlistNotFound",
                    "The playlist identified with the request's playlistId parameter cannot be found.");
        }
        List<JsonObject> items = new ArrayList<>();
        JsonArray videoIds = playlist.has("video_ids") ? playlist.getAsJsonArray("video_ids") : new JsonArray();
        for (int i = 0; i < videoIds.size(); i++) {
            JsonObject video = table("youtube_videos").get(videoIds.get(i).getAsString());
            if (video != null) {
                JsonObject item = new JsonObject();
                item.addProperty("position", i);
                item.addProperty("playlist_id", string(playlist, "id"));
                item.add("video", video);
                items.add(item);
            }
        }
        Set<String> parts = parts(request);
        return page(request, "youtube#playlistItemListResponse", items, item -> playlistItem(item, parts));
    }

    /** GET /youtube/v3/thumbnails/{video id}/{size}.png : the thumbnail, in the video's colour. */
    private Reply thumbnail(Request request) {
        JsonObject video = table("youtube_videos").get(request.var("id"));
        String name = request.var("file").replaceAll("\\.png$", "");
        for (Object[] thumbnail : THUMBNAILS) {
            if (video != null && thumbnail[0].equals(name)) {
                return new Reply(200, "image/png", Images.png((Integer) thumbnail[1], (Integer) thumbnail[2],
                        Images.rgb(string(video, "color"))));
            }
        }
        return Reply.text(404, "no such thumbnail");
    }

    /**
     * Any non-empty key is accepted here, whereas the real API checks the key's value and also
     * accepts OAuth-authorized requests that send no key at all.
     */
    private Reply checkRequest(Request request) {
        String key = request.query("key");
        if (key == null || key.isEmpty()) {
            return error(403, "forbidden", "The request is missing a valid API key.");
        }
        if (request.query("part", "").isEmpty()) {
            return error(400, "required", "Required parameter: part");
        }
        return null;
    }

    private interface Resource {
        JsonObject of(JsonObject row);
    }

    /** One page of rows; the page token is the offset of the page, as opaque text. */
    private Reply page(Request request, String kind, List<JsonObject> rows, Resource resource) {
        int maxResults;
        int offset;
        try {
            maxResults = Integer.parseInt(request.query("maxResults", String.valueOf(DEFAULT_MAX_RESULTS)));
            offset = offsetOf(request.query("pageToken"));
        } catch (NumberFormatException e) {
            return error(400, "invalidPageToken", "The request specifies an invalid page token.");
        }
        if (maxResults < 0 || maxResults > MAX_MAX_RESULTS) {
            return error(400, "invalidParameter", "maxResults must be between 0 and " + MAX_MAX_RESULTS);
        }
        JsonArray items = new JsonArray();
        for (int i = offset; i < rows.size() && i < offset + maxResults; i++) {
            items.add(resource.of(rows.get(i)));
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("totalResults", rows.size());
        pageInfo.addProperty("resultsPerPage", maxResults);

        JsonObject json = new JsonObject();
        json.addProperty("kind", kind);
        json.addProperty("etag", "\"" + Integer.toHexString((kind + offset + rows.size()).hashCode()) + "\"");
        if (offset + maxResults < rows.size()) {
            json.addProperty("nextPageToken", tokenOf(offset + maxResults));
        }
        if (offset > 0) {
            json.addProperty("prevPageToken", tokenOf(Math.max(0, offset - maxResults)));
        }
        json.add("pageInfo", pageInfo);
        json.add("items", items);
        return Reply.ok(json);
    }

    private static String tokenOf(int offset) {
        return "CA" + Integer.toString(offset, 36).toUpperCase(Locale.ROOT) + "QA";
    }

    private static int offsetOf(String token) {
        if (token == null || token.isEmpty()) {
            return 0;
        }
        if (!token.startsWith("CA") || !token.endsWith("QA") || token.length() < 5) {
            throw new NumberFormatException(token);
        }
        return Integer.parseInt(token.substring(2, token.length() - 2), 36);
    }

    /**
     * Each search result carries only kind and id.videoId, whatever part asks for, while the real
     * API also returns an etag per item and a snippet when part includes snippet.
     */
    private JsonObject searchResult(JsonObject video) {
        JsonObject id = new JsonObject();
        id.addProperty("kind", "youtube#video");
        id.addProperty("videoId", string(video, "id"));
        JsonObject json = new JsonObject();
        json.addProperty("kind", "youtube#searchResult");
        json.add("id", id);
        return json;
    }

    private JsonObject videoResource(JsonObject video, Set<String> parts) {
        JsonObject json = new JsonObject();
        json.addProperty("kind", "youtube#video");
        json.addProperty("id", string(video, "id"));
        if (parts.contains("snippet")) {
            json.add("snippet", snippet(video));
        }
        if (parts.contains("contentDetails")) {
            JsonObject details = new JsonObject();
            details.addProperty("duration", string(video, "duration"));
            // dimension and definition are fixed values in this stub; the real API reports each
            // video's own values, for example "sd" for standard-definition uploads.
            details.addProperty("dimension", "2d");
            details.addProperty("definition", "hd");
            json.add("contentDetails", details);
        }
        if (parts.contains("statistics")) {
            JsonObject statistics = new JsonObject();
            statistics.addProperty("viewCount", String.valueOf(video.has("view_count") ? video.get("view_count").getAsLong() : 0));
            statistics.addProperty("likeCount", String.valueOf(video.has("like_count") ? video.get("like_count").getAsLong() : 0));
            json.add("statistics", statistics);
        }
        if (parts.contains("status")) {
            JsonObject status = new JsonObject();
            status.addProperty("uploadStatus", video.has("upload_status") ? string(video, "upload_status") : "processed");
            // privacyStatus is always "public" here, whatever the row holds, while the real API
            // reports each video's own setting (public, unlisted or private).
            status.addProperty("privacyStatus", "public");
            status.addProperty("embeddable", !video.has("embeddable") || video.get("embeddable").getAsBoolean());
            json.add("status", status);
        }
        return json;
    }

    private JsonObject snippet(JsonObject video) {
        JsonObject thumbnails = new JsonObject();
        for (Object[] thumbnail : THUMBNAILS) {
            JsonObject json = new JsonObject();
            json.addProperty("url", mServer.baseUrl() + "/youtube/v3/thumbnails/" + string(video, "id") + "/" + thumbnail[0] + ".png");
            json.addProperty("width", (Integer) thumbnail[1]);
            json.addProperty("height", (Integer) thumbnail[2]);
            thumbnails.add((String) thumbnail[0], json);
        }
        JsonObject snippet = new JsonObject();
        snippet.addProperty("publishedAt", string(video, "published_at"));
        snippet.addProperty("channelId", string(video, "channel_id"));
        snippet.addProperty("title", string(video, "title"));
        snippet.addProperty("description", string(video, "description"));
        snippet.add("thumbnails", thumbnails);
        snippet.addProperty("channelTitle", string(video, "channel_title"));
        snippet.addProperty("categoryId", string(video, "category_id"));
        snippet.addProperty("liveBroadcastContent", video.has("live_broadcast_content") ? string(video, "live_broadcast_content") : "none");
        return snippet;
    }

    private JsonObject playlistItem(JsonObject item, Set<String> parts) {
        JsonObject video = item.getAsJsonObject("video");
        String videoId = string(video, "id");
        JsonObject json = new JsonObject();
        json.addProperty("kind", "youtube#playlistItem");
        json.addProperty("id", string(item, "playlist_id") + "." + item.get("position").getAsInt());
        if (parts.contains("snippet")) {
            JsonObject snippet = snippet(video);
            snippet.remove("liveBroadcastContent");
            snippet.remove("categoryId");
            snippet.addProperty("playlistId", string(item, "playlist_id"));
            snippet.addProperty("position", item.get("position").getAsInt());
            JsonObject resourceId = new JsonObject();
            resourceId.addProperty("kind", "youtube#video");
            resourceId.addProperty("videoId", videoId);
            snippet.add("resourceId", resourceId);
            json.add("snippet", snippet);
        }
        if (parts.contains("contentDetails")) {
            JsonObject details = new JsonObject();
            details.addProperty("videoId", videoId);
            details.addProperty("videoPublishedAt", string(video, "published_at"));
            json.add("contentDetails", details);
        }
        return json;
    }

    private static Set<String> parts(Request request) {
        Set<String> parts = new HashSet<>();
        for (String part : request.query("part", "").split(",")) {
            parts.add(part.trim());
        }
        return parts;
    }

    private static int matches(JsonObject video, String[] words) {
        StringBuilder text = new StringBuilder();
        for (String key : new String[]{"title", "description", "channel_title"}) {
            text.append(' ').append(string(video, key).toLowerCase(Locale.ROOT));
        }
        if (video.has("tags")) {
            for (JsonElement tag : video.getAsJsonArray("tags")) {
                text.append(' ').append(tag.getAsString().toLowerCase(Locale.ROOT));
            }
        }
        int count = 0;
        for (String word : words) {
            if (!word.isEmpty() && text.indexOf(word) >= 0) {
                count++;
            }
        }
        return count;
    }

    private static boolean inRegion(JsonObject video, String region) {
        if (!video.has("regions")) {
            return true;
        }
        for (JsonElement element : video.getAsJsonArray("regions")) {
            if (element.getAsString().equalsIgnoreCase(region)) {
                return true;
            }
        }
        return false;
    }

    private static int popularRank(JsonObject video) {
        return video.has("popular_rank") ? video.get("popular_rank").getAsInt() : Integer.MAX_VALUE;
    }

    private Store.Table table(String name) {
        return mServer.store().table(name);
    }

    /** The API's error shape: {"error":{"code","message","errors":[{"domain","reason","message"}]}}. */
    private static Reply error(int code, String reason, String message) {
        JsonObject detail = new JsonObject();
        detail.addProperty("domain", code == 403 ? "usageLimits" : "youtube.api");
        detail.addProperty("reason", reason);
        detail.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(detail);
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        error.add("errors", errors);
        JsonObject json = new JsonObject();
        json.add("error", error);
        return Reply.json(code, json);
    }

    private static String string(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : "";
    }
}
