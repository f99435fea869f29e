/*
 * Subclasses JSONArray so that the throwing getters, put variants and conversions catch
 * JSONException, print its stack trace and return a fallback (null, false or 0) instead of
 * failing. The remaining overrides only delegate to JSONArray. getJSONObject also copies the
 * element into a new BaseJSONObject.
 */
package com.zenbevia.base.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *  @description: JSONArray基础处理使用
 *                  (1)取值出错时返回默认值而不抛出异常
 * </pre>
 **/
public class BaseJSONArray extends JSONArray {

    public BaseJSONArray() {
        super();
    }

    /**
     * Unlike the getters, this constructor still throws JSONException when the text is not a valid
     * JSON array.
     */
    public BaseJSONArray(String json) throws JSONException {
        super(json);
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public Object get(int i) {
        // An index out of range or a null element makes super.get throw, and that exception is
        // caught here.
        try {
            return super.get(i);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns null when the element is missing, so the typed getters fall back too.
        return null;
    }

    @Override
    public boolean getBoolean(int i) {
        try {
            return super.getBoolean(i);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A missing element, or one that cannot be coerced to a boolean, yields false, which
        // callers cannot tell apart from a stored false.
        return false;
    }

    @Override
    public double getDouble(int i) {
        try {
            return super.getDouble(i);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns 0 when the element is missing or not a number.
        return 0;
    }

    @Override
    public int getInt(int i) {
        try {
            return super.getInt(i);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns 0 when the element is missing or not a number.
        return 0;
    }

    /**
     * 处理JSONArray，出错时返回null
     * @param i
     * @return
     */
    @Override
    public JSONArray getJSONArray(int i) {
        // Returns null when the element is missing or is not an array.
        try {
            return super.getJSONArray(i);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 处理JSONObject，返回BaseJSONObject，出错时返回null
     * @param i
     * @return
     */
    @Override
    public BaseJSONObject getJSONObject(int i) {
        try {
            // The element is written to text and parsed again into a BaseJSONObject, so the result
            // is a separate copy, and changes to it are not seen in this array.
            return new BaseJSONObject(super.getJSONObject(i).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Also reached when the element is missing or is not an object.
        return null;
    }

    @Override
    public long getLong(int i) {
        try {
            return super.getLong(i);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns 0, the same as getInt.
        return 0;
    }

    /**
     * 处理String，出错时返回null
     * @param i
     * @return
     */
    @Override
    public String getString(int i) {
        // Returns null only when the element is missing; JSONArray coerces numbers and booleans to
        // text.
        try {
            return super.getString(i);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean isNull(int i) {
        return super.isNull(i);
    }

    @Override
    public String join(String s) {
        try {
            return super.join(s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns null when an element cannot be written, as getString does.
        return null;
    }

    @Override
    public int length() {
        return super.length();
    }

    /**
     * The opt methods below only delegate: they already return defaults without throwing, and
     * optJSONObject returns a plain JSONObject, not a BaseJSONObject.
     */
    @Override
    public Object opt(int i) {
        return super.opt(i);
    }

    @Override
    public boolean optBoolean(int i) {
        return super.optBoolean(i);
    }

    @Override
    public boolean optBoolean(int i, boolean b) {
        return super.optBoolean(i, b);
    }

    @Override
    public double optDouble(int i) {
        return super.optDouble(i);
    }

    @Override
    public double optDouble(int i, double v) {
        return super.optDouble(i, v);
    }

    @Override
    public int optInt(int i) {
        return super.optInt(i);
    }

    @Override
    public int optInt(int i, int i1) {
        return super.optInt(i, i1);
    }

    @Override
    public JSONArray optJSONArray(int i) {
        return super.optJSONArray(i);
    }

    @Override
    public JSONObject optJSONObject(int i) {
        return super.optJSONObject(i);
    }

    @Override
    public long optLong(int i) {
        return super.optLong(i);
    }

    @Override
    public long optLong(int i, long l) {
        return super.optLong(i, l);
    }

    @Override
    public String optString(int i) {
        return super.optString(i);
    }

    @Override
    public String optString(int i, String s) {
        return super.optString(i, s);
    }

    @Override
    public JSONArray put(boolean b) {
        return super.put(b);
    }

    /**
     * JSONArray rejects NaN and infinite doubles; this then returns null instead of the array, so
     * chained put calls must check for null.
     */
    @Override
    public JSONArray put(double v) {
        try {
            return super.put(v);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public JSONArray put(int i) {
        return super.put(i);
    }

    @Override
    public JSONArray put(long l) {
        return super.put(l);
    }

    @Override
    public JSONArray put(Object o) {
        return super.put(o);
    }

    /**
     * The indexed puts likewise return null rather than this array when JSONArray throws; an index
     * past the end is padded with nulls by JSONArray.
     */
    @Override
    public JSONArray put(int i, boolean b) {
        try {
            return super.put(i, b);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public JSONArray put(int i, double v) {
        try {
            return super.put(i, v);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public JSONArray put(int i, int i1) {
        try {
            return super.put(i, i1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public JSONArray put(int i, long l) {
        try {
            return super.put(i, l);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public JSONArray put(int i, Object o) {
        try {
            return super.put(i, o);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Pairs the names in jsonArray with the values of this array by index, and returns null when
     * JSONArray throws.
     */
    @Override
    public JSONObject toJSONObject(JSONArray jsonArray) {
        try {
            return super.toJSONObject(jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * Pretty-prints with i spaces of indentation, and returns null if writing fails.
     */
    @Override
    public String toString(int i) {
        try {
            return super.toString(i);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
