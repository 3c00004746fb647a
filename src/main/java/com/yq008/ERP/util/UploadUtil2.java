/*
 * Forwards an image upload with form fields to UploadUtil1.post, so both upload classes share the
 * request building, the "null" failure result and delivery on the main thread.
 */
package com.yq008.ERP.util;

import android.graphics.Bitmap;

import java.util.Map;

/**
 * Uploads one image together with form fields (the API envelope in "params") as a multipart
 * POST; the answer text, or "null" on failure, reaches the listener on the main thread.
 */
public class UploadUtil2 {

    public interface UploadListener2 {
        void onFinish(String result);
    }

    public void upLoad(String url, Bitmap bitmap, String fileName, Map<String, String> params, UploadListener2 listener) {
        UploadUtil1.post(url, bitmap, fileName, params, listener);
    }
}
