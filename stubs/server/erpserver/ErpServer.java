// Stand-in for the app's API server (the real one can't be had): answers the app's signed-envelope POSTs on 127.0.0.1.
package erpserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ErpServer {
    /** One API method: gets the call's data and the caller's session, returns the "retvalue" object. */
    public interface Method {
        JSONObject call(Call c) throws Exception;
    }

    /** What a handler sees of one request. */
    public static class Call {
        public final JSONObject envelope, data;
        public final Store store;
        Call(JSONObject envelope, JSONObject data, Store store) {
            this.envelope = envelope; this.data = data; this.store = store;
        }
        public String arg(String key) { return data.optString(key, ""); }
        /** The signed-in user of this call's access_token (null before sign-in). */
        public JSONObject user() { return store.userById(store.sessions.get(envelope.optString("access_token"))); }
        public String company() { return envelope.optString("company_code"); }
    }

    public final Store store;
    final Map<String, Method> methods = new HashMap<>();
    /** Methods answered without a signed-in session. */
    final Set<String> open = new HashSet<>();
    private HttpServer http;

    public ErpServer(Store store) {
        this.store = store;
        StartMethods.register(this);
        MenuMethods.register(this);
        CompanyMethods.register(this);
        SzsyMethods.register(this);
        TabMethods.register(this);
        AcMethods.register(this);
        // after AcMethods: NrMethods wraps AppFunctionList and AppMenuShow and answers the product lists with sort relations
        NrMethods.register(this);
        // after NrMethods: DmMethods wraps UpErpSpList, GetCompanyInfo, AppMenuShopShow and AppMenuShopCompanyShow
        DmMethods.register(this);
        // after Ac/Dm: PromoMethods wraps AppMenushopCompanyApi and AppMenuShopCompanyShow for the promotion pages
        PromoMethods.register(this);
        OwMethods.register(this);
        // after Ac/Nr/Dm: SzMethods wraps UpErpSpList, ErpUserList, HwQuery, ServerOrderList and ServerOrderReplyEdit
        SzMethods.register(this);
        // after Tab/Ac/Szsy: Szsy2Methods wraps AppSpList (company products, the product editor), AddSpTrolley and FriendParamSet
        Szsy2Methods.register(this);
    }

    public void on(String name, Method m) { methods.put(name, m); }

    public void onOpen(String name, Method m) { on(name, m); open.add(name); }

    /** Starts on 127.0.0.1 (port 0: any free port) and returns the base URL, e.g. http://127.0.0.1:45678. */
    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() { http.stop(0); }

    /** Starts the stand-in by hand: java erpserver.ErpServer [port] (default 8080). */
    public static void main(String[] args) throws Exception {
        System.out.println(new ErpServer(new Store()).start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
    }

    private void handle(HttpExchange ex) throws IOException {
        JSONObject answer = new JSONObject();
        try {
            Map<String, String> form = form(read(ex.getRequestBody()));
            JSONObject env = new JSONObject(form.get("params"));
            String d = env.optString("data", "{}");
            String name = env.optString("method");
            Method m = methods.get(name);
            JSONObject ret;
            synchronized (store) {
                if (m == null) ret = refusal("未知的方法 " + name);
                // Without a live session (signed out, or signed in elsewhere since) the app is sent back to Login.
                else if (!open.contains(name) && !store.sessions.containsKey(env.optString("access_token")))
                    ret = refusal("登录已失效，请重新登录").put("status", 99).put("func_no", "5125");
                else ret = m.call(new Call(env, new JSONObject(d.isEmpty() ? "{}" : d), store));
            }
            answer.put("retstatus", "1").put("retvalue", ret);
        } catch (Exception e) {
            try { answer.put("retstatus", "0").put("retvalue", refusal(String.valueOf(e))); } catch (Exception ignored) { }
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    public static JSONObject ok(String msg) throws Exception {
        return new JSONObject().put("status", 1).put("msg", msg);
    }

    public static JSONObject refusal(String msg) {
        try { return new JSONObject().put("status", 0).put("msg", msg); } catch (Exception e) { throw new RuntimeException(e); }
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return new String(b.toByteArray(), StandardCharsets.UTF_8);
    }

    static Map<String, String> form(String body) throws IOException {
        Map<String, String> m = new HashMap<>();
        for (String kv : body.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return m;
    }
}
