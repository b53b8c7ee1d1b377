/*
 * Part of the stand-in for the app's backend (see BackendServer): the in-memory store. Every
 * object kind is a table of JSON rows with a numeric "id", seeded from seed.json ("tables"); new
 * rows take the kind's "defaults" from the same file. Both the "health" API and the zobj object API
 * read and write these tables, so a doctor's health tid is also its zobj doctor id.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Store {

    final Map<String, List<JsonObject>> tables = new LinkedHashMap<String, List<JsonObject>>();
    final JsonObject defaults;
    final JsonObject pages;
    private long nextId = 1;

    private final JsonObject seed;

    Store(Reader seed) {
        JsonObject root = JsonParser.parseReader(seed).getAsJsonObject();
        this.seed = root.getAsJsonObject("tables");
        defaults = root.getAsJsonObject("defaults");
        pages = root.getAsJsonObject("pages");
        reset();
    }

    /** Drops every row and loads the seed rows again. */
    synchronized void reset() {
        tables.clear();
        for (Map.Entry<String, JsonElement> t : seed.entrySet()) {
            for (JsonElement row : t.getValue().getAsJsonArray()) {
                JsonObject o = row.getAsJsonObject().deepCopy();
                table(t.getKey()).add(o);
                nextId = Math.max(nextId, o.get("id").getAsLong() + 1);
            }
        }
    }

    List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<JsonObject>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** Rows of a table whose field, read as text, equals value. */
    List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject row : table(table)) {
            if (str(row, field).equals(value)) {
                out.add(row);
            }
        }
        return out;
    }

    JsonObject byId(String table, String id) {
        List<JsonObject> rows = where(table, "id", id == null ? "" : id.trim());
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Adds a row with the kind's defaults under the given fields and a new id. */
    JsonObject insert(String table, JsonObject fields) {
        JsonObject row = new JsonObject();
        row.addProperty("id", nextId++);
        JsonObject d = defaults.getAsJsonObject(table);
        if (d != null) {
            for (Map.Entry<String, JsonElement> e : d.entrySet()) {
                row.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            if (!e.getKey().equals("id")) {
                row.add(e.getKey(), e.getValue());
            }
        }
        table(table).add(row);
        return row;
    }

    /** The field as text: "" when absent or null, the JSON text for objects and arrays. */
    static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonArray arr(JsonObject o, String field) {
        JsonElement e = o.get(field);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            o.add(field, e);
        }
        return e.getAsJsonArray();
    }

    static List<JsonObject> page(List<JsonObject> rows, int index, int size) {
        int from = Math.min(rows.size(), Math.max(0, index) * Math.max(1, size));
        return rows.subList(from, Math.min(rows.size(), from + Math.max(1, size)));
    }
}
