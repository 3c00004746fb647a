/*
 * Fragment base that adds two helpers: a switch back to the standard API address, and a flattener
 * from a JSONObject to a map of strings.
 */
package com.yq008.ERP.ab;

import com.xiay.applib.config.ConfigUrl;
import com.yq008.ERP.ui.Data.AppAphUrl;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Fragment base that can point requests back at the ERP API (AppAphUrl.URLApi).
 */
public abstract class AbFragmentSetConfigUrl extends PublicMethodTab {

    public void setConfigUrlURLApi() {
        new ConfigUrl(AppAphUrl.URLApi);
    }

    /** The object's fields as texts (a nested object or array as its JSON text). */
    public HashMap<String, String> toHashMap(JSONObject json) {
        HashMap<String, String> map = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // optString turns each value into text; for example, 5 becomes "5".
            map.put(key, json.optString(key));
        }
        return map;
    }
}
