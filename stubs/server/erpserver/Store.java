// Stand-in for the app's server data: an in-memory store of JSON rows, seeded from stubs/server/seed.json.
package erpserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Store {
    final JSONObject tables;
    /** The last code sent to each phone. */
    public final Map<String, String> codes = new HashMap<>();
    /** Uploaded files (UploadFile, the avatar upload) by their path. */
    public final Map<String, byte[]> files = new HashMap<>();
    /** Signed-in sessions: access_token to user_id, one per user. */
    public final Map<String, String> sessions = new HashMap<>();
    private int nextId = 1000;

    public Store() throws Exception {
        try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
            tables = new JSONObject(ErpServer.read(in));
        }
    }

    public JSONArray table(String name) throws Exception {
        if (!tables.has(name)) tables.put(name, new JSONArray());
        return tables.getJSONArray(name);
    }

    public List<JSONObject> rows(String table) throws Exception {
        JSONArray a = table(table);
        List<JSONObject> l = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) l.add(a.getJSONObject(i));
        return l;
    }

    /** Rows whose field equals value. */
    public List<JSONObject> where(String table, String field, String value) throws Exception {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject r : rows(table)) if (value.equals(r.optString(field))) l.add(r);
        return l;
    }

    public JSONObject first(String table, String field, String value) throws Exception {
        List<JSONObject> l = where(table, field, value);
        return l.isEmpty() ? null : l.get(0);
    }

    /** Adds a row, giving it a fresh "id" when it has none. */
    public JSONObject insert(String table, JSONObject row) throws Exception {
        if (!row.has("id")) row.put("id", String.valueOf(nextId++));
        table(table).put(row);
        return row;
    }

    public boolean delete(String table, String field, String value) throws Exception {
        JSONArray a = table(table), kept = new JSONArray();
        for (int i = 0; i < a.length(); i++) if (!value.equals(a.getJSONObject(i).optString(field))) kept.put(a.get(i));
        tables.put(table, kept);
        return kept.length() < a.length();
    }

    /** Removes this very row. */
    public void remove(String table, JSONObject row) throws Exception {
        JSONArray a = table(table), kept = new JSONArray();
        for (int i = 0; i < a.length(); i++) if (a.get(i) != row) kept.put(a.get(i));
        tables.put(table, kept);
    }

    /** Copies every field of from into to. */
    public static JSONObject merge(JSONObject to, JSONObject from) throws Exception {
        for (Iterator<String> k = from.keys(); k.hasNext(); ) { String key = k.next(); to.put(key, from.get(key)); }
        return to;
    }

    /** One page (1-based) of rows, pageSize rows a page; page 0 or less means all. */
    public static JSONArray page(List<JSONObject> l, int page, int pageSize) {
        JSONArray a = new JSONArray();
        int from = page <= 0 ? 0 : (page - 1) * pageSize, to = page <= 0 ? l.size() : Math.min(l.size(), from + pageSize);
        for (int i = from; i < to; i++) a.put(l.get(i));
        return a;
    }

    public JSONObject userById(String id) {
        try { return id == null ? null : first("users", "user_id", id); } catch (Exception e) { return null; }
    }

    /** Opens a new session for the user, ending the one it had, and returns its access_token. */
    public String newSession(String userId) {
        sessions.values().remove(userId);
        String token = java.util.UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, userId);
        return token;
    }

    /** True when the JSON array field of row holds value. */
    public static boolean listed(JSONObject row, String field, String value) {
        JSONArray a = row == null ? null : row.optJSONArray(field);
        for (int i = 0; a != null && i < a.length(); i++) if (value.equals(a.optString(i))) return true;
        return false;
    }
}
