// Stand-in for the maker's NoHttp fork com.nohttp (not served): a request whose answer is a JSON object.
package com.nohttp.rest;

import org.json.JSONObject;

public class JsonObjectRequest extends Request<JSONObject> {
    @Override
    public JSONObject parse(String body) throws Exception {
        return new JSONObject(body);
    }
}
