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
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ErpServer {
    /** One API method: gets the call's data and the caller's session, returns the "retvalue" object. */
    public interface Method {
        JSONObject call(Call c) throws Exception;
    }

    /** What a handler sees of one request. */
    public static class Call {
        public final JSONObject envelope, data;
        public final Store store;
        /** The multipart part "file" of an upload (null otherwise) and its file name. */
        public byte[] file;
        public String fileName = "";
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
        on("UploadFile", ErpServer::upload);
        StartMethods.register(this);
        MenuMethods.register(this);
        CompanyMethods.register(this);
        SzsyMethods.register(this);
        TabMethods.register(this);
        // Wrappers (a handler that hands on to the one registered before it), each adding what the earlier one doesn't serve:
        // after TabMethods: AcMethods wraps AppMenushopCompanyApi (an id that is no shop section: the agent list, 2083)
        AcMethods.register(this);
        // NrMethods answers the goods lists (UpErpSpList, ErpSpList) with every field the screens read
        NrMethods.register(this);
        // after Nr/Tab: DmMethods wraps UpErpSpList (is_pd: the stock count's rows) and AppMenuShopShow (menu_up_id: the pages to lay out)
        DmMethods.register(this);
        // after Ac/Menu: PromoMethods wraps AppMenushopCompanyApi and AppMenuShopCompanyShow (the promotion pages' ids)
        PromoMethods.register(this);
        OwMethods.register(this);
        // after Dm/Ac: SzMethods wraps UpErpSpList (up_company: head/branch stock, trace codes; sort_data), ServerOrderList
        // (order_status tabs) and ServerOrderReplyEdit (is_del)
        SzMethods.register(this);
        // after Tab: Szsy2Methods wraps AppSpList (company_id: the company's products; sys_sp_id: the product editor)
        Szsy2Methods.register(this);
    }

    public void on(String name, Method m) { methods.put(name, m); }

    public void onOpen(String name, Method m) { on(name, m); open.add(name); }

    /** Starts on 127.0.0.1 (port 0: any free port) and returns the base URL, e.g. http://127.0.0.1:45678. */
    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.createContext("/ws/district/v1/", ex -> DistrictMethods.handle(ex, store));
        http.createContext("/download/", ErpServer::download);
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() { http.stop(0); }

    /** GET /download/NAME: the file stubs/server/download/NAME (the app versions' packages, seed table app_versions). */
    static void download(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/download/".length());
        InputStream in = name.contains("/") ? null : ErpServer.class.getResourceAsStream("/download/" + name);
        byte[] out = in == null ? new byte[0] : bytes(in);
        if (in != null) in.close();
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        ex.sendResponseHeaders(in == null ? 404 : 200, in == null ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    /** Starts the stand-in by hand: java erpserver.ErpServer [port] (default 8080). */
    public static void main(String[] args) throws Exception {
        System.out.println(new ErpServer(new Store()).start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
    }

    private void handle(HttpExchange ex) throws IOException {
        JSONObject answer = new JSONObject();
        try {
            byte[] body = bytes(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Map<String, byte[]> files = new HashMap<>();
            Map<String, String> form = type.startsWith("multipart/form-data") ? multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), files)
                    : form(new String(body, StandardCharsets.UTF_8));
            // The avatar upload (UploadUtil1) sends the picture alone, no envelope: it is kept and its path answered as img_url.
            boolean avatar = !form.containsKey("params") && files.containsKey("file");
            JSONObject env = new JSONObject(avatar ? "{}" : form.get("params"));
            String d = env.optString("data", "{}");
            String name = env.optString("method");
            Method m = methods.get(name);
            JSONObject ret;
            synchronized (store) {
                if (avatar) {
                    String path = save(store, files.get("file"), form.get("file.filename"), "avatar");
                    answer.put("img_url", path);
                    ret = ok("上传成功").put("data", new JSONObject().put("filePath", path));
                } else if (m == null) ret = refusal("未知的方法 " + name);
                // Without a live session (signed out, or signed in elsewhere since) the app is sent back to Login.
                else if (!open.contains(name) && !store.sessions.containsKey(env.optString("access_token")))
                    ret = refusal("登录已失效，请重新登录").put("status", 99).put("func_no", "5125");
                else {
                    Call c = new Call(env, new JSONObject(d.isEmpty() ? "{}" : d), store);
                    c.file = files.get("file");
                    if (c.file != null) c.fileName = form.get("file.filename");
                    ret = m.call(c);
                }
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
        return new String(bytes(in), StandardCharsets.UTF_8);
    }

    static byte[] bytes(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }

    /** The text fields of a multipart/form-data body; each file part's bytes go to files and its name to "<part>.filename". */
    static Map<String, String> multipart(byte[] body, String boundary, Map<String, byte[]> files) {
        Map<String, String> m = new HashMap<>();
        byte[] b = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), gap = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        for (int i = indexOf(body, b, 0), h, next; i >= 0 && i + b.length + 1 < body.length && body[i + b.length] != '-'; i = next) {
            if ((h = indexOf(body, gap, i)) < 0 || (next = indexOf(body, b, h + 4)) < 0) break;
            String head = new String(body, i + b.length, h - i - b.length, StandardCharsets.UTF_8), name = attr(head, "name"), file = attr(head, "filename");
            byte[] content = Arrays.copyOfRange(body, h + 4, Math.max(h + 4, next - 2));
            if (name == null) continue;
            if (file == null) m.put(name, new String(content, StandardCharsets.UTF_8));
            else { files.put(name, content); m.put(name + ".filename", file); }
        }
        return m;
    }

    static String attr(String head, String key) {
        Matcher mt = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return mt.find() ? mt.group(1) : null;
    }

    static int indexOf(byte[] a, byte[] b, int from) {
        for (int i = Math.max(from, 0); i + b.length <= a.length; i++) {
            int k = 0;
            while (k < b.length && a[i + k] == b[k]) k++;
            if (k == b.length) return i;
        }
        return -1;
    }

    /** UploadFile: keeps the "file" part in the store (files, and a row in "uploads") under a path of its file_type. */
    static JSONObject upload(Call c) throws Exception {
        if (c.file == null || c.file.length == 0) return refusal("请选择要上传的文件");
        String path = save(c.store, c.file, c.fileName, c.arg("file_type").isEmpty() ? "file" : c.arg("file_type"));
        return ok("上传成功").put("data", new JSONObject().put("filePath", path).put("file_type", c.arg("file_type")));
    }

    static String save(Store st, byte[] file, String name, String folder) throws Exception {
        String ext = name == null || name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.'));
        String path = "Uploads/" + folder + "/" + System.currentTimeMillis() + "_" + st.files.size() + ext;
        st.files.put(path, file);
        st.insert("uploads", new JSONObject().put("file_path", path).put("file_name", name == null ? "" : name).put("folder", folder).put("size", file.length));
        return path;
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
