package com.zenratra.utils;

/**
 * 杂项工具
 */
public class MiscUtils {

    /**
     * Reads a public static String field by reflection, e.g. an SDK's BuildConfig.VERSION_NAME.
     * @param className the full class name
     * @param fieldName the field name
     * @return the field's value, or null when the class or field is absent or not a String
     */
    public static String getStringFieldValue(String className, String fieldName) {
        try {
            Object value = Class.forName(className).getField(fieldName).get(null);
            return value instanceof String ? (String) value : null;
        } catch (Exception e) {
            LogUtils.d("MiscUtils getStringFieldValue " + className + "." + fieldName + ": " + e);
            return null;
        }
    }
}
