/*
 * Fragment base that turns maps and lists into json-lib objects, arrays or strings; its onDetach
 * only calls the superclass.
 */
package com.yq008.ERP.ab;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public abstract class AbFragmentEmployeeBas extends AbFragmentSetConfigUrl {


    @Override
    public void onDetach() {
        super.onDetach();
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
        // Overrides the list form from the superclass and returns each map in the list as an
        // element of a JSON array.
        return JSONArray.fromObject(lis);
    }

    /**
     * list转化为json
     *
     * @param list
     * @return
     */
    public static String listtoJson(List<?> list) {
        // The empty start value is always replaced by the array's string form.
        String jsonSter = "";
        JSONArray jsonArr = JSONArray.fromObject(list);
        jsonSter = jsonArr.toString();
        return jsonSter;
    }

}
