/*
 * Static JSON helpers built on one shared Gson instance and on org.json. The Gson helpers
 * serialize objects and parse JSON into a Class or a generic Type. The org.json helpers parse the
 * string again on every call and read a single field. None of them throw: failures are printed and
 * turned into null, or into 0 for getIntValue.
 */
package com.dralenex.utils;

import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class JsonUtils {
    private static Gson gson = new Gson();

    private JsonUtils() {
        super();
    }

    public static String toJson(Object object) {
        //空判断
        if (object == null) {
            // A null object is written as Gson's JSON null literal, the text "null", instead of
            // returning null.
            return gson.toJson(JsonNull.INSTANCE);
        }
        String result = null;
        try {
            result = gson.toJson(object);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns Object, so callers must cast; malformed JSON yields null.
     */
    public static <T> Object fromJson(String json, Class<T> type) {
        Object result;
        try {
            result = gson.fromJson(json, (Type) type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
        return result;
    }

    /**
     * Takes a Type so generic targets, such as a list of beans built with a Gson TypeToken, can be
     * described.
     */
    public static Object fromJson(String json, Type oType) {
        Object result;
        try {
            result = gson.fromJson(json, oType);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
        return result;
    }

    public static String getValue(String jsonString, String key) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            return jsonObject.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static JSONObject getObject(String jsonString) {
        try {
            return new JSONObject(jsonString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getListValue(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // Reads the fixed key "list" from the top-level object.
            return jsonObject.getString("list");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Double getDoubleValue(String jsonString, String key) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            return jsonObject.getDouble(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns 0 both for a real 0 and for a missing key, unparseable text or a non-numeric value,
     * so callers cannot tell these cases apart.
     */
    public static int getIntValue(String jsonString, String key) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            return jsonObject.getInt(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
