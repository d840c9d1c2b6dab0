/*
 * Stand-in for Firebase Realtime Database: a copy of the value at a path (null, String, Boolean, Long, Double,
 * List or Map).
 */
package com.google.firebase.database;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    /** The value converted to the class (a number type, String, Boolean, Map, List, or a bean with a no-arg constructor). */
    public <T> T getValue(Class<T> valueType) {
        return ValueMapper.fromTree(value, valueType);
    }
}
