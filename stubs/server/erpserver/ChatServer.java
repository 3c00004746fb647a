// Stand-in for the app's chat server (ui/mina): one JSON text line per message over a plain socket on 127.0.0.1.
package erpserver;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Client lines carry "type": 9002 sign-in (login_uid, login_pass, login_type "1" takes over another device),
 * 9001 keep-alive, 9012 sign-out, 9003 send (content, msg_type, to_uid users / to_all_uid companies or room_id), 9011 read receipt
 * (record_id). Server lines carry "msg_code": 1002 signed in (no_read_count), 1003 keep-alive, 2001/2002 signed out
 * here, 2015 signed in elsewhere, 2018 sign in first, 2019/2030 not delivered, 0000 a message, 1104 a system line,
 * 1103 a friend request. Messages are stored through SzsyMethods in the Store the ErpServer uses.
 */
public class ChatServer {
    static final Map<Store, ChatServer> running = new HashMap<>();
    final Store store;
    final Map<String, Client> online = new HashMap<>();
    private ServerSocket server;

    public ChatServer(Store store) {
        this.store = store;
    }

    /** Starts on 127.0.0.1 (port 0: any free port) and returns the address for erp.chat, e.g. 127.0.0.1:45679. */
    public String start(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        synchronized (running) { running.put(store, this); }
        Thread t = new Thread(() -> {
            while (!server.isClosed()) {
                try { new Thread(new Client(server.accept())).start(); } catch (IOException e) { return; }
            }
        }, "chat-accept");
        t.setDaemon(true);
        t.start();
        return "127.0.0.1:" + server.getLocalPort();
    }

    public void stop() throws IOException {
        synchronized (running) { running.remove(store); }
        server.close();
        synchronized (store) { for (Client c : new ArrayList<>(online.values())) c.close(); }
    }

    /** Sends a line to the user when signed in on the chat server that serves this store. */
    static void push(Store st, String userId, JSONObject line) {
        ChatServer cs;
        synchronized (running) { cs = running.get(st); }
        Client c = cs == null ? null : cs.online.get(userId);
        if (c != null) c.send(line);
    }

    class Client implements Runnable {
        final Socket socket;
        final PrintWriter out;
        String uid;

        Client(Socket socket) throws IOException {
            this.socket = socket;
            out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
        }

        public void run() {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    if (line.trim().isEmpty()) continue;
                    try {
                        synchronized (store) { handle(new JSONObject(line)); }
                    } catch (Exception e) {
                        send(new JSONObject().put("msg_code", "2019").put("msg_content", "消息格式错误"));
                    }
                }
            } catch (Exception ignored) {
            } finally {
                synchronized (store) { if (uid != null && online.get(uid) == this) online.remove(uid); }
                close();
            }
        }

        void handle(JSONObject m) throws Exception {
            String type = m.optString("type");
            if (type.equals("9002")) {
                JSONObject u = store.userById(m.optString("login_uid"));
                if (u == null || !u.optString("password").equals(m.optString("login_pass"))) {
                    send(line("2002", "消息服务登录失败，请重新登录"));
                    return;
                }
                Client other = online.get(u.getString("user_id"));
                if (other != null && other != this) {
                    if (!m.optString("login_type").equals("1")) {
                        send(line("2015", "您的账号已在其他设备登录消息服务，是否在本设备登录？"));
                        return;
                    }
                    other.send(line("2001", "您的账号已在其他设备登录"));
                    other.uid = null;
                    other.close();
                }
                uid = u.getString("user_id");
                online.put(uid, this);
                send(new JSONObject().put("msg_code", "1002").put("no_read_count", String.valueOf(SzsyMethods.unread(store, uid))));
            } else if (uid == null) {
                if (!type.equals("9012")) send(line("2018", "请重新登录消息服务"));
            } else if (type.equals("9001")) {
                send(new JSONObject().put("msg_code", "1003"));
            } else if (type.equals("9012")) {
                online.remove(uid);
                uid = null;
            } else if (type.equals("9003")) {
                String rid = m.optString("room_id", "0"), content = m.optString("content");
                if (content.isEmpty()) return;
                if (!rid.equals("0") && !rid.isEmpty() && SzsyMethods.room(store, uid, rid) == null) {
                    send(line("2030", "你已不在该群聊中，无法发送消息"));
                    return;
                }
                List<String> to = new ArrayList<>();
                if (rid.equals("0") || rid.isEmpty()) {
                    rid = "0";
                    if (m.optJSONArray("to_uid") != null) for (int i = 0; i < m.getJSONArray("to_uid").length(); i++) to.add(m.getJSONArray("to_uid").getString(i));
                    // to_all_uid names companies (MessageGroup, 消息群组): the message goes to each company's other members
                    if (m.optJSONArray("to_all_uid") != null) for (int i = 0; i < m.getJSONArray("to_all_uid").length(); i++)
                        for (JSONObject mb : store.where("members", "company_id", m.getJSONArray("to_all_uid").getString(i)))
                            if (!mb.optString("user_id").equals(uid) && !to.contains(mb.optString("user_id"))) to.add(mb.optString("user_id"));
                }
                List<Object[]> sent = SzsyMethods.send(store, uid, to, rid, content, m.optString("msg_type", "1"), "0");
                for (Object[] p : sent) push(store, (String) p[0], (JSONObject) p[1]);
                if (rid.equals("0") && sent.size() < to.size() && to.size() == 1) {
                    JSONObject mine = SzsyMethods.friend(store, uid, to.get(0));
                    send(line("2019", "消息已发出，但被对方拒收了").put("friend_list_id", mine == null ? "" : mine.getString("id")));
                }
            } else if (type.equals("9011")) {
                JSONObject rec = store.first("message_records", "id", m.optString("record_id"));
                JSONObject r = rec == null ? null : SzsyMethods.owner(store, uid, rec);
                if (r != null) r.put("no_read_count", String.valueOf(Math.max(0, SzsyMethods.num(r.optString("no_read_count")) - 1)));
            }
        }

        JSONObject line(String code, String content) throws Exception {
            return new JSONObject().put("msg_code", code).put("msg_content", content);
        }

        void send(JSONObject line) {
            out.print(line.toString() + "\n");
            out.flush();
        }

        void close() {
            try { socket.close(); } catch (IOException ignored) { }
        }
    }
}
