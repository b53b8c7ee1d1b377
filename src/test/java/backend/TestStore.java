package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

/** Reads and adds rows of the stand-in server's store, for tests that check what was saved. */
public final class TestStore {

    private TestStore() {
    }

    public static List<JsonObject> rows(BackendServer server, String table, String field, String value) {
        return server.store.where(table, field, value);
    }

    public static JsonObject add(BackendServer server, String table, String json) {
        return server.store.insert(table, JsonParser.parseString(json).getAsJsonObject());
    }

    public static void file(BackendServer server, String key, byte[] data) {
        server.files.put(key, data);
    }
}
