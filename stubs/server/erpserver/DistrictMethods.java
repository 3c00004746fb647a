// Stand-in for the district web service the address pickers ask (ChoiceCity, ShengShiQuJiedaoShow: GET
// /ws/district/v1/list and /ws/district/v1/getchildren?id=): answers from the store's table "districts"
// ({id, fullname, parent_id}), as {"status":0,"message":"query ok","result":[[{"id","fullname"},…],…]}.
package erpserver;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

class DistrictMethods {
    /** list: the levels one under another (provinces, then their cities, then theirs); getchildren: the districts under id (no id: the provinces). */
    static void handle(HttpExchange ex, Store store) throws IOException {
        JSONObject answer = new JSONObject();
        try {
            String query = ex.getRequestURI().getRawQuery();
            // Only the id argument is read from the query and any key argument is ignored, so a
            // request with no key or a wrong one is still answered; the public district service
            // requires a valid key with every request.
            Map<String, String> args = ErpServer.form(query == null ? "" : query);
            JSONArray result = new JSONArray();
            synchronized (store) {
                if (ex.getRequestURI().getPath().endsWith("/getchildren")) {
                    result.put(children(store, args.getOrDefault("id", "")));
                } else {
                    for (JSONArray level = children(store, ""); level.length() > 0; ) {
                        result.put(level);
                        JSONArray below = new JSONArray();
                        for (int i = 0; i < level.length(); i++) {
                            JSONArray c = children(store, level.getJSONObject(i).getString("id"));
                            for (int k = 0; k < c.length(); k++) below.put(c.get(k));
                        }
                        level = below;
                    }
                }
            }
            answer.put("status", 0).put("message", "query ok").put("result", result);
        } catch (Exception e) {
            try { answer = new JSONObject().put("status", 500).put("message", String.valueOf(e)); } catch (Exception ignored) { }
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    /** The districts whose parent is parentId ("": the provinces), with the fields the service answers. */
    static JSONArray children(Store store, String parentId) throws Exception {
        JSONArray a = new JSONArray();
        for (JSONObject d : store.where("districts", "parent_id", parentId))
            a.put(new JSONObject().put("id", d.getString("id")).put("fullname", d.getString("fullname")));
        return a;
    }
}
