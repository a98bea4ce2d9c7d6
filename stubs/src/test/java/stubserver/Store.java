// Stand-in for the app's backend server (test scope): the state it keeps.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * State of the server stand-in: named tables of JSON records, first filled from data.json
 * (users, books, chapters, banners...), then changed by the app's calls (comments, likes, shelf...).
 * Records keep the field names the app's beans read, so they can be copied into replies.
 */
class Store {

    final Map<String, List<JsonObject>> tables = new HashMap<>();
    final JsonObject texts;
    private int nextId = 100000;

    Store() {
        Reader in = new InputStreamReader(Store.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8);
        JsonObject data = JsonParser.parseReader(in).getAsJsonObject();
        texts = data.remove("texts").getAsJsonObject();
        for (Entry<String, JsonElement> e : data.entrySet()) {
            List<JsonObject> list = t(e.getKey());
            for (JsonElement x : e.getValue().getAsJsonArray()) list.add(x.getAsJsonObject());
        }
    }

    // ---- tables ----

    synchronized List<JsonObject> t(String name) {
        List<JsonObject> list = tables.get(name);
        if (list == null) tables.put(name, list = new ArrayList<>());
        return list;
    }

    /** Records of a table whose fields equal the given values (compared as text). */
    List<JsonObject> where(String table, Object... kv) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : t(table)) if (match(r, kv)) out.add(r);
        return out;
    }

    JsonObject find(String table, Object... kv) {
        for (JsonObject r : t(table)) if (match(r, kv)) return r;
        return null;
    }

    int count(String table, Object... kv) {
        return where(table, kv).size();
    }

    /** Adds a record with a fresh Id and CreateTime unless given. */
    JsonObject add(String table, Object... kv) {
        JsonObject r = o(kv);
        if (!r.has("Id")) r.addProperty("Id", ++nextId);
        if (!r.has("CreateTime")) r.addProperty("CreateTime", now());
        t(table).add(r);
        return r;
    }

    int remove(String table, Object... kv) {
        int n = 0;
        for (Iterator<JsonObject> it = t(table).iterator(); it.hasNext(); ) {
            if (match(it.next(), kv)) {
                it.remove();
                n++;
            }
        }
        return n;
    }

    static boolean match(JsonObject r, Object... kv) {
        for (int k = 0; k < kv.length; k += 2) {
            if (!s(r, (String) kv[k]).equals(String.valueOf(kv[k + 1]))) return false;
        }
        return true;
    }

    int newId() {
        return ++nextId;
    }

    // ---- records ----

    static int i(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(el(x));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** A JSON object from key/value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject r = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) r.add((String) kv[k], el(kv[k + 1]));
        return r;
    }

    static JsonObject put(JsonObject r, Object... kv) {
        for (int k = 0; k < kv.length; k += 2) r.add((String) kv[k], el(kv[k + 1]));
        return r;
    }

    static List<String> strings(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        if (o != null && o.has(k)) for (JsonElement e : o.getAsJsonArray(k)) out.add(e.getAsString());
        return out;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return now().substring(0, 10);
    }

    // ---- replies ----

    static JsonObject ok(String msg, Object... kv) {
        return put(o("status", 1, "status_msg", msg), kv);
    }

    static JsonObject fail(String msg, Object... kv) {
        return put(o("status", 0, "status_msg", msg), kv);
    }

    /** One page of a list: info (or the given key), isnext, pagecount, recordcount. */
    static JsonObject page(JsonObject res, String key, List<?> all, int index, int size) {
        if (index < 1) index = 1;
        if (size < 1) size = 10;
        int from = Math.min(all.size(), (index - 1) * size), to = Math.min(all.size(), from + size);
        return put(res, key, new ArrayList<Object>(all.subList(from, to)), "isnext", to < all.size() ? 1 : 0,
                "pagecount", (all.size() + size - 1) / size, "recordcount", all.size());
    }
}
