/*
 * Subclass that adds only a String constructor; malformed text throws JSONException from
 * JSONObject.
 */
package com.zenbevia.base.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSONObject built from JSON text; what BaseJSONArray.getJSONObject hands out.
 */
public class BaseJSONObject extends JSONObject {

    public BaseJSONObject(String json) throws JSONException {
        super(json);
    }
}
