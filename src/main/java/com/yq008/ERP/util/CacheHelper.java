/*
 * One static cache shared by the whole app; both the capacity and each entry's size are in KB. A
 * 256 MB heap gives 32768 KB, and a 400×400 ARGB_8888 bitmap counts as 625.
 */
package com.yq008.ERP.util;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * In-memory image cache (an eighth of the heap, counted in KB), keyed by image id.
 */
public class CacheHelper {
    public static LruCache<String, Bitmap> sLruCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount() / 1024;
        }
    };
}
