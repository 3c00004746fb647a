/*
 * Background service that opens one Apache MINA TCP connection to the host:port in the erp.chat
 * system property, exchanging UTF-8 text lines, and announces each event as a local broadcast. The
 * open session is handed to SessionManager for writing, and ChatInterfaceData.MinaConnection
 * follows whether a session is up. onDestroy sets stopped before closing anything, so the close
 * and failure callbacks caused by the teardown stay silent.
 */
package com.yq008.ERP.ui.mina;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.yq008.ERP.R;
import com.yq008.ERP.ui.Data.ChatInterfaceData;

import java.net.InetSocketAddress;
import java.nio.charset.Charset;

import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.future.IoFutureListener;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.codec.textline.TextLineCodecFactory;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

/**
 * Chat connection: connects to the chat server named by the system property erp.chat (host:port)
 * and exchanges JSON text lines. Each event goes out as a local broadcast
 * "com.commonlibrary.mina.broadcast" with one extra: "success", "failure", "message" (the line) or
 * "close"; AbActivityMinaService receives them and sends the sign-in (type 9002) on success.
 */
public class MinaService extends Service {
    public static final String BROADCAST_ACTION = "com.commonlibrary.mina.broadcast";
    private NioSocketConnector connector;
    private volatile boolean stopped;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // From Android O the service runs in the foreground with a low-importance notification on
        // channel "mina", id 1001; onDestroy removes it under the same version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            nm.createNotificationChannel(new NotificationChannel("mina", "消息服务", NotificationManager.IMPORTANCE_LOW));
            Notification n = new NotificationCompat.Builder(this, "mina").setSmallIcon(R.drawable.ic_launcher)
                    .setContentTitle("ERP").setContentText("消息服务运行中").build();
            startForeground(1001, n);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // connector becomes non-null once the address check passes, so later start commands do not
        // open a second connection; after a failed address check it stays null and the next start
        // tries again.
        if (connector == null) {
            connect();
        }
        return START_NOT_STICKY;
    }

    private void connect() {
        String address = System.getProperty("erp.chat", "");
        // Splitting at the last colon: no colon (-1) or a colon at index 0, as in ":5000", leaves
        // no host, so only a failure broadcast is sent.
        int colon = address.lastIndexOf(':');
        if (colon <= 0) {
            send("failure", "no chat address");
            return;
        }
        connector = new NioSocketConnector();
        connector.setConnectTimeoutMillis(10000);
        TextLineCodecFactory codec = new TextLineCodecFactory(Charset.forName("UTF-8"));
        // Lines up to 1024 * 1024 = 1,048,576 long are accepted in both directions.
        codec.setDecoderMaxLineLength(1024 * 1024);
        codec.setEncoderMaxLineLength(1024 * 1024);
        connector.getFilterChain().addLast("codec", new ProtocolCodecFilter(codec));
        connector.setHandler(new IoHandlerAdapter() {
            @Override
            public void sessionOpened(IoSession session) {
                SessionManager.getInstance().setSession(session);
                ChatInterfaceData.MinaConnection = true;
                send("success", "success");
            }

            @Override
            public void messageReceived(IoSession session, Object message) {
                send("message", message.toString());
            }

            @Override
            public void sessionClosed(IoSession session) {
                SessionManager.getInstance().setSession(null);
                ChatInterfaceData.MinaConnection = false;
                // stopped is true during onDestroy, so only closes the service did not start
                // itself are broadcast.
                if (!stopped) {
                    send("close", "close");
                }
            }

            @Override
            public void exceptionCaught(IoSession session, Throwable cause) {
                // Closing on any error leads to sessionClosed and its close broadcast.
                session.closeNow();
            }
        });
        try {
            // A non-numeric port makes parseInt throw NumberFormatException, which the catch below
            // turns into a failure broadcast.
            ConnectFuture future = connector.connect(new InetSocketAddress(address.substring(0, colon),
                    Integer.parseInt(address.substring(colon + 1).trim())));
            future.addListener(new IoFutureListener<ConnectFuture>() {
                @Override
                public void operationComplete(ConnectFuture f) {
                    // The listener runs for every outcome; success is already announced by
                    // sessionOpened, so only a failed connect while not stopping is reported.
                    if (!f.isConnected() && !stopped) {
                        ChatInterfaceData.MinaConnection = false;
                        send("failure", "failure");
                    }
                }
            });
        } catch (RuntimeException e) {
            send("failure", "failure");
        }
    }

    /**
     * Each broadcast carries one string extra whose key names the event, so receivers tell events
     * apart by which key is present.
     */
    private void send(String key, String value) {
        Intent intent = new Intent(BROADCAST_ACTION);
        intent.putExtra(key, value);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        stopped = true;
        SessionManager.getInstance().closeSession();
        if (connector != null) {
            connector.dispose(false);
            connector = null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
        }
        super.onDestroy();
    }
}
