/*
 * Stand-in for Firebase Realtime Database: converts values to the tree's forms and back, the way the real
 * database's class mapper does in its plainest cases. Whole numbers are stored as Long, others as Double, maps and
 * lists element by element (null entries of maps dropped), enums by name, and any other object as a map of its
 * public fields and getters; reading a map into a class sets its public fields and setters.
 */
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ValueMapper {

    static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Double || value instanceof Float) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        // Characters become one-letter strings here, while the SDK's class mapper rejects them
        // with an error asking for Strings instead.
        if (value instanceof Character || value instanceof Enum) {
            return value.toString();
        }
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = toTree(entry.getValue());
                if (child != null) {
                    // Any key is turned into a string with String.valueOf, whereas the SDK's
                    // mapper rejects maps whose keys are not strings.
                    map.put(String.valueOf(entry.getKey()), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (value instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object item : (Collection<?>) value) {
                list.add(toTree(item));
            }
            return list.isEmpty() ? null : list;
        }
        if (value.getClass().isArray()) {
            throw new IllegalArgumentException("Serializing Arrays is not supported, please use Lists instead");
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        try {
            for (Field field : value.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                    bean.put(field.getName(), toTree(field.get(value)));
                }
            }
            for (Method method : value.getClass().getMethods()) {
                String property = property(method.getName(), method.getName().startsWith("is") ? "is" : "get");
                if (property != null && method.getParameterTypes().length == 0 && !Modifier.isStatic(method.getModifiers())
                        && method.getDeclaringClass() != Object.class) {
                    bean.put(property, toTree(method.invoke(value)));
                }
            }
        } catch (ReflectiveOperationException e) {
            // Failures here are IllegalArgumentException; the SDK's mapper throws
            // DatabaseException instead.
            throw new IllegalArgumentException("Can't serialize " + value.getClass().getName() + ": " + e.getMessage(), e);
        }
        bean.values().remove(null);
        return bean;
    }

    @SuppressWarnings("unchecked")
    static <T> T fromTree(Object value, Class<T> type) {
        if (value == null) {
            return null;
        }
        if (type == Object.class || type.isInstance(value)) {
            return (T) value;
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == Long.class || type == long.class) return (T) Long.valueOf(number.longValue());
            // An out-of-range value is silently truncated here, so 3000000000 becomes -1294967296,
            // whereas the SDK's mapper throws a numeric-out-of-range error.
            if (type == Integer.class || type == int.class) return (T) Integer.valueOf(number.intValue());
            if (type == Double.class || type == double.class) return (T) Double.valueOf(number.doubleValue());
            if (type == Float.class || type == float.class) return (T) Float.valueOf(number.floatValue());
            if (type == Short.class || type == short.class) return (T) Short.valueOf(number.shortValue());
            if (type == Byte.class || type == byte.class) return (T) Byte.valueOf(number.byteValue());
        }
        if (value instanceof Boolean && type == boolean.class) {
            return (T) value;
        }
        if (value instanceof String && type.isEnum()) {
            return (T) Enum.valueOf(type.asSubclass(Enum.class), (String) value);
        }
        if (!(value instanceof Map) || type.isPrimitive() || type.getName().startsWith("java.")) {
            throw new IllegalArgumentException("Failed to convert value of type " + value.getClass().getName() + " to " + type.getName());
        }
        try {
            T bean = type.getDeclaredConstructor().newInstance();
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                set(bean, entry.getKey(), entry.getValue());
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Class " + type.getName() + " can't be made from a map: " + e.getMessage(), e);
        }
    }

    /** Sets the bean's public field, else its setter, for the property; unknown properties are skipped. */
    private static void set(Object bean, String property, Object value) throws ReflectiveOperationException {
        for (Field field : bean.getClass().getFields()) {
            if (field.getName().equals(property) && !Modifier.isStatic(field.getModifiers())) {
                field.set(bean, fromTree(value, field.getType()));
                return;
            }
        }
        for (Method method : bean.getClass().getMethods()) {
            if (property.equals(property(method.getName(), "set")) && method.getParameterTypes().length == 1) {
                method.invoke(bean, fromTree(value, method.getParameterTypes()[0]));
                return;
            }
        }
    }

    /** "getUserName" with prefix "get" gives "userName"; null when the name doesn't start with the prefix. */
    private static String property(String name, String prefix) {
        if (name.length() <= prefix.length() || !name.startsWith(prefix)) {
            return null;
        }
        return Character.toLowerCase(name.charAt(prefix.length())) + name.substring(prefix.length() + 1);
    }
}
