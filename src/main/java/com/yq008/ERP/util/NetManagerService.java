/*
 * A broadcast receiver whose onReceive does nothing, so every intent it receives is ignored.
 */
package com.yq008.ERP.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetManagerService extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
