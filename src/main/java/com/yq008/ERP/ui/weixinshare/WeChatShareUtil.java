/*
 * Keeps one WeChat SDK handle for the whole process. It is created and registered with the app id
 * on the first getInstance call, and every later share goes through it. Callers get the singleton,
 * can check isSupportWX before offering the friends-circle option, then call shareUrl. The boolean
 * result only tells whether WeChat accepted the request, not whether the user finished sharing.
 */
package com.yq008.ERP.ui.weixinshare;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares a web page to WeChat through the WeChat SDK (same app id as the WeChat login).
 */
public class WeChatShareUtil {
    private static final String APP_ID = "YOUR_WX_APP_ID";
    private static WeChatShareUtil instance;
    private final IWXAPI api;

    private WeChatShareUtil(Context context) {
        // Passing the application context keeps the long-lived singleton from holding on to the
        // Activity that first asked for it.
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID, true);
        api.registerApp(APP_ID);
    }

    /**
     * Synchronized so two threads calling at once cannot create and register two handles; the
     * context of every later call is ignored.
     */
    public static synchronized WeChatShareUtil getInstance(Context context) {
        if (instance == null) {
            instance = new WeChatShareUtil(context);
        }
        return instance;
    }

    /** Whether the installed WeChat can share to the friends circle. */
    public boolean isSupportWX() {
        return api.getWXAppSupportAPI() >= Build.TIMELINE_SUPPORTED_SDK_INT;
    }

    /**
     * Sends the page; scene 0 is a chat (WXSceneSession), 1 the friends circle (WXSceneTimeline).
     * False when WeChat did not take the request (not installed).
     */
    public boolean shareUrl(String url, String title, Bitmap thumb, String description, int scene) {
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(url));
        msg.title = title;
        msg.description = description;
        if (thumb != null) {
            // The thumbnail is always forced to 120×120 whatever its aspect ratio; the caller's
            // bitmap itself is left as it is.
            msg.setThumbImage(Bitmap.createScaledBitmap(thumb, 120, 120, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // "webpage" followed by the millisecond clock gives each request its own transaction tag.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        return api.sendReq(req);
    }
}
