/*
 * Posts each request to the main thread and inflates there on a later loop pass, so the caller's
 * current work finishes first. Runnables on one handler run in post order, so callbacks arrive in
 * request order.
 */
package com.yq008.ERP.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Deferred layout inflation: each request is queued on the main looper, so inflate() returns at
 * once and the views arrive later, in request order, through the listener.
 */
public class AsyncLayoutInflatePlus {
    private final LayoutInflater inflater;
    /**
     * Bound to the main looper, so the inflation and the callback run on the UI thread even when
     * inflate is called from another thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface OnInflateFinishedListener {
        void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent);
    }

    public AsyncLayoutInflatePlus(@NonNull Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void inflate(final int resid, @Nullable final ViewGroup parent, @NonNull final OnInflateFinishedListener callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // attachToRoot is false: the parent only supplies layout params, and the callback
                // must add the view itself. With a null parent the root's params are dropped.
                View view = inflater.inflate(resid, parent, false);
                callback.onInflateFinished(view, resid, parent);
            }
        });
    }
}
