// Stand-in for YCNotification's NotificationUtils (not served): builds and posts a notification through NotificationManager.
package com.ycbjie.notificationlib;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

/**
 * The chained setters store options, and sendNotification applies them all to one auto-cancelling
 * notification posted under notifyId. On Android O and later it first creates a channel named
 * "default" and builds the notification on it.
 */
public class NotificationUtils {
    private final Context context;
    private boolean ongoing;
    private PendingIntent contentIntent;
    private String ticker;
    private Uri sound;
    private long[] vibrate;

    public NotificationUtils(Context context) {
        this.context = context;
    }

    public NotificationUtils setOngoing(boolean ongoing) {
        this.ongoing = ongoing;
        return this;
    }

    public NotificationUtils setContentIntent(PendingIntent intent) {
        contentIntent = intent;
        return this;
    }

    public NotificationUtils setTicker(String ticker) {
        this.ticker = ticker;
        return this;
    }

    public NotificationUtils setSound(Uri sound) {
        this.sound = sound;
        return this;
    }

    public NotificationUtils setVibrate(long[] pattern) {
        vibrate = pattern;
        return this;
    }

    @SuppressWarnings("deprecation")
    public void sendNotification(int notifyId, String title, String content, int icon) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder b;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel("default", "default", NotificationManager.IMPORTANCE_DEFAULT));
            b = new Notification.Builder(context, "default");
        } else b = new Notification.Builder(context);
        b.setContentTitle(title).setContentText(content).setSmallIcon(icon).setOngoing(ongoing).setTicker(ticker)
                .setContentIntent(contentIntent).setSound(sound).setVibrate(vibrate).setAutoCancel(true);
        nm.notify(notifyId, b.build());
    }
}
