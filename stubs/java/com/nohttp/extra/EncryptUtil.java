// Stand-in for the maker's NoHttp fork com.nohttp (not served): envelope encryption, off (plain JSON is sent).
package com.nohttp.extra;

import android.util.Base64;

import java.nio.charset.Charset;

public class EncryptUtil {
    public static boolean isEnable() {
        return false;
    }

    /** Encodes the text for sending (Base64 of its UTF-8 bytes); used only when enabled. */
    public static String encrypt(String text) {
        return Base64.encodeToString(text.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
