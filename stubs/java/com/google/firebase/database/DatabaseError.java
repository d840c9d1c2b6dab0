/*
 * Stand-in for Firebase Realtime Database: a read that was refused. The in-memory tree refuses nothing, so the
 * stand-in never makes one.
 */
package com.google.firebase.database;

public class DatabaseError {

    private final int code;
    private final String message;

    private DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
