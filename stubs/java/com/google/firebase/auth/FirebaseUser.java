/*
 * Stand-in for Firebase Auth: a user account kept in memory by FirebaseAuth.
 */
package com.google.firebase.auth;

public class FirebaseUser {

    private final String uid;
    private final String email;
    final String password;

    FirebaseUser(String uid, String email, String password) {
        this.uid = uid;
        this.email = email;
        this.password = password;
    }

    public String getUid() {
        return uid;
    }

    /** Stand-in users have no profile name or phone. */
    public String getDisplayName() {
        return null;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return null;
    }
}
