/* Stand-in server: one request as its handler sees it (path variables, query, body, caller). */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Request {
    public final StandInServer server;
    public final String method;
    public final String host;
    public final String path;
    public final byte[] body;
    private final HttpExchange mExchange;
    private final Map<String, String> mVars = new HashMap<>();
    private final Map<String, String> mQuery = new LinkedHashMap<>();

    private Request(StandInServer server, HttpExchange exchange, String host) throws IOException {
        this.server = server;
        this.mExchange = exchange;
        this.method = exchange.getRequestMethod();
        this.host = host;
        this.path = exchange.getRequestURI().getPath();
        try (InputStream in = exchange.getRequestBody()) {
            this.body = in.readAllBytes();
        }
        parseForm(exchange.getRequestURI().getRawQuery(), mQuery);
    }

    static Request match(StandInServer server, HttpExchange exchange, String host, String[] pattern,
                         String[] segments) throws IOException {
        Map<String, String> vars = new HashMap<>();
        int i = 0;
        for (; i < pattern.length; i++) {
            if (pattern[i].equals("**")) {
                StringBuilder rest = new StringBuilder();
                for (int j = i; j < segments.length; j++) {
                    rest.append(j > i ? "/" : "").append(segments[j]);
                }
                vars.put("**", rest.toString());
                i = segments.length;
                break;
            }
            if (i >= segments.length) {
                return null;
            }
            if (pattern[i].startsWith("{") && pattern[i].endsWith("}")) {
                vars.put(pattern[i].substring(1, pattern[i].length() - 1), decode(segments[i]));
            } else if (!pattern[i].equals(segments[i])) {
                return null;
            }
        }
        if (i != segments.length) {
            return null;
        }
        Request request = new Request(server, exchange, host);
        request.mVars.putAll(vars);
        return request;
    }

    static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            into.putIfAbsent(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    /**
     * A "+" stays a literal plus sign here, while the application/x-www-form-urlencoded format
     * that form() reads decodes it as a space.
     */
    static String decode(String value) {
        return URLDecoder.decode(value.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    /** A path variable of the route, decoded ("**" holds the rest of the path). */
    public String var(String name) {
        return mVars.get(name);
    }

    /** A query parameter, or null. */
    public String query(String name) {
        return mQuery.get(name);
    }

    public String query(String name, String fallback) {
        String value = mQuery.get(name);
        return value == null ? fallback : value;
    }

    public String header(String name) {
        return mExchange.getRequestHeaders().getFirst(name);
    }

    public String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The body as JSON, or an empty object when there is none. */
    public JsonObject json() {
        if (body.length == 0) {
            return new JsonObject();
        }
        JsonElement element = JsonParser.parseString(text());
        return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    /** An application/x-www-form-urlencoded body. */
    public Map<String, String> form() {
        Map<String, String> form = new LinkedHashMap<>();
        parseForm(text(), form);
        return form;
    }

    /** The token of an "Authorization: Token <token>" header, or null. */
    public String sessionToken() {
        String auth = header("Authorization");
        // Only the exact prefix "Token " with a capital T is accepted, while HTTP treats the name
        // of an authorization scheme as case-insensitive.
        return auth != null && auth.startsWith("Token ") ? auth.substring(6).trim() : null;
    }
}
