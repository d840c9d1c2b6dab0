/*
 * Stand-in for Firebase Auth: users kept in memory for the life of the process. An email account is created
 * with its password (at least 6 characters, email not taken) and signed in with the same pair; a Google or
 * Facebook credential signs in the user of that provider and token, created the first time. Each call hands back
 * a finished Task; the signed-in user is the current user until signOut.
 */
package com.google.firebase.auth;

import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    /** Email accounts by email; credential accounts by "provider:token". */
    private final Map<String, FirebaseUser> users = new HashMap<>();

    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
            return Tasks.forException(new Exception("Given String is empty or null"));
        }
        if (!email.contains("@")) {
            return Tasks.forException(new Exception("The email address is badly formatted."));
        }
        if (password.length() < 6) {
            return Tasks.forException(new Exception("The given password is invalid. [ Password should be at least 6 characters ]"));
        }
        if (users.containsKey(email)) {
            return Tasks.forException(new Exception("The email address is already in use by another account."));
        }
        FirebaseUser user = new FirebaseUser(newUid(), email, password);
        users.put(email, user);
        return signedIn(user);
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
            return Tasks.forException(new Exception("Given String is empty or null"));
        }
        FirebaseUser user = users.get(email);
        if (user == null) {
            return Tasks.forException(new Exception("There is no user record corresponding to this identifier. The user may have been deleted."));
        }
        if (!password.equals(user.password)) {
            return Tasks.forException(new Exception("The password is invalid or the user does not have a password."));
        }
        return signedIn(user);
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (TextUtils.isEmpty(credential.token)) {
            return Tasks.forException(new Exception("The supplied auth credential is malformed or has expired."));
        }
        String key = credential.provider + ":" + credential.token;
        FirebaseUser user = users.get(key);
        if (user == null) {
            user = new FirebaseUser(newUid(), null, null);
            users.put(key, user);
        }
        return signedIn(user);
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    private Task<AuthResult> signedIn(FirebaseUser user) {
        currentUser = user;
        return Tasks.<AuthResult>forResult(new AuthResult() {
        });
    }

    /** A 28-character id, the length of Firebase uids. */
    private static String newUid() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 28);
    }
}
