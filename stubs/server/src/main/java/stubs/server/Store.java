/*
 * Stand-in server: the in-memory state, a set of named tables of JSON objects seeded from
 * seed.json. Each object's "id" is its key; new objects get the next free number.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public final class Store {

    public static final class Table {
        private final Map<String, JsonObject> mRows = new LinkedHashMap<>();
        private long mNextId = 1;

        public synchronized List<JsonObject> all() {
            return new ArrayList<>(mRows.values());
        }

        public synchronized JsonObject get(String id) {
            return id == null ? null : mRows.get(id);
        }

        /** Adds the row, giving it the next free numeric id when it has none. */
        public synchronized JsonObject insert(JsonObject row) {
            if (!row.has("id") || row.get("id").isJsonNull()) {
                while (mRows.containsKey(String.valueOf(mNextId))) {
                    mNextId++;
                }
                row.addProperty("id", mNextId++);
            }
            mRows.put(row.get("id").getAsString(), row);
            return row;
        }

        public synchronized JsonObject remove(String id) {
            return mRows.remove(id);
        }

        public synchronized List<JsonObject> find(Predicate<JsonObject> filter) {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject row : mRows.values()) {
                if (filter.test(row)) {
                    found.add(row);
                }
            }
            return found;
        }

        public synchronized JsonObject first(Predicate<JsonObject> filter) {
            for (JsonObject row : mRows.values()) {
                if (filter.test(row)) {
                    return row;
                }
            }
            return null;
        }
    }

    private final Map<String, Table> mTables = new LinkedHashMap<>();

    static Store seeded() throws IOException {
        Store store = new Store();
        try (InputStream in = Store.class.getResourceAsStream("seed.json");
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject seed = JsonParser.parseReader(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
                Table table = store.table(entry.getKey());
                for (JsonElement row : entry.getValue().getAsJsonArray()) {
                    table.insert(row.getAsJsonObject());
                }
            }
        }
        return store;
    }

    /** The named table, created empty when the seed has none. */
    public synchronized Table table(String name) {
        return mTables.computeIfAbsent(name, key -> new Table());
    }

    public static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }
}
