package com.zenratra.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;

/**
 * JSON 工具
 */
public class JsonUtils {

    /**
     * Writes an object's public instance fields as JSON text. Null fields are left out; strings,
     * numbers and booleans are kept; collections and arrays become arrays; other objects are
     * written the same way, field by field.
     * @param obj the object
     * @return the JSON text, "{}" for null
     */
    public static String toJSON(Object obj) {
        try {
            return toJSONObject(obj).toString();
        } catch (Exception e) {
            LogUtils.e("JsonUtils toJSON " + e.getMessage());
            return "{}";
        }
    }

    private static JSONObject toJSONObject(Object obj) throws JSONException, IllegalAccessException {
        JSONObject json = new JSONObject();
        if (obj == null) {
            return json;
        }
        for (Field field : obj.getClass().getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                json.putOpt(field.getName(), toValue(field.get(obj)));
            }
        }
        return json;
    }

    private static Object toValue(Object value) throws JSONException, IllegalAccessException {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean
                || value instanceof Character || value instanceof JSONObject || value instanceof JSONArray) {
            return value;
        }
        if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) value) {
                array.put(toValue(item));
            }
            return array;
        }
        if (value.getClass().isArray()) {
            JSONArray array = new JSONArray();
            int length = java.lang.reflect.Array.getLength(value);
            for (int i = 0; i < length; i++) {
                array.put(toValue(java.lang.reflect.Array.get(value, i)));
            }
            return array;
        }
        if (value instanceof Enum) {
            return value.toString();
        }
        return toJSONObject(value);
    }
}
