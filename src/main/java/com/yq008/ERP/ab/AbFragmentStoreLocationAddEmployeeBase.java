/*
 * Fragment base with the same json-lib helpers: maps become JSON objects, lists become JSON arrays
 * or strings. Its onCreate only delegates to the superclass.
 */
package com.yq008.ERP.ab;

import android.os.Bundle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public abstract class AbFragmentStoreLocationAddEmployeeBase extends AbFragmentSetConfigUrl {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * @return JSONObject
     */
    public JSONObject setJSONObject(Map<String, Object> lis) {
        return JSONObject.fromObject(lis);
    }


    /**
     * @return JSONArray
     */
    @Override
    public JSONArray setJSONObject(List<HashMap> lis) {
        // Overrides the superclass list method and returns a JSONArray with one entry per map.
        return JSONArray.fromObject(lis);
    }

    /**
     * list转化为json
     *
     * @param list
     * @return
     */
    public static String listtoJson(List<?> list) {
        String jsonSter = "";
        // Any list is accepted, and an empty list gives "[]".
        JSONArray jsonArr = JSONArray.fromObject(list);
        jsonSter = jsonArr.toString();
        return jsonSter;
    }

}
