package com.taldatra.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The mall's state, in memory: named collections of JSON records (users, goods, malls, cart,
 * orders, addresses, messages...), each record with an int "id". Seeded from the files listed in
 * resources/seed/index.txt, each a JSON object of collections.
 */
public class Store {
    private final JsonObject collections = new JsonObject();

    public static Store seeded() throws IOException {
        Store store = new Store();
        for (String file : read("/seed/index.txt").split("\\s+")) {
            if (!file.isEmpty()) {
                JsonObject seed = JsonParser.parseString(read("/seed/" + file)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
                    store.list(entry.getKey()).addAll(entry.getValue().getAsJsonArray());
                }
            }
        }
        return store;
    }

    private static String read(String resource) throws IOException {
        try (InputStream in = Store.class.getResourceAsStream(resource)) {
            if (in == null) {
                throw new IOException("missing seed resource " + resource);
            }
            return new String(StubServer.readAll(in), StandardCharsets.UTF_8);
        }
    }

    /** The collection of that name (created empty the first time). */
    public JsonArray list(String collection) {
        if (!collections.has(collection)) {
            collections.add(collection, new JsonArray());
        }
        return collections.getAsJsonArray(collection);
    }

    /** The records whose field equals the value (compared as text). */
    public List<JsonObject> where(String collection, String field, Object value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : list(collection)) {
            JsonObject record = element.getAsJsonObject();
            if (record.has(field) && !record.get(field).isJsonNull()
                    && String.valueOf(value).equals(record.get(field).getAsString())) {
                found.add(record);
            }
        }
        return found;
    }

    public JsonObject find(String collection, String field, Object value) {
        List<JsonObject> found = where(collection, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    public JsonObject byId(String collection, int id) {
        return find(collection, "id", id);
    }

    /** Adds the record under the next free id, which it returns. */
    public int insert(String collection, JsonObject record) {
        int id = 1;
        for (JsonElement element : list(collection)) {
            id = Math.max(id, element.getAsJsonObject().get("id").getAsInt() + 1);
        }
        record.addProperty("id", id);
        list(collection).add(record);
        return id;
    }

    public boolean remove(String collection, JsonObject record) {
        return list(collection).remove(record);
    }

    /** One page (1-based) of the records, pageSize a page. */
    public static <T> List<T> page(List<T> all, int page, int pageSize) {
        int from = Math.min(all.size(), Math.max(0, (page - 1) * pageSize));
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }
}
