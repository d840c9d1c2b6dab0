/*
 * Thin wrappers over FirebaseAuth for email/password sign-up and sign-in, current-user lookup and
 * sign-out. The two asynchronous calls attach SignUpListener or SignInListener, which pass the
 * completion on to the given StatusListener.
 */
package com.zenratra.analytics.auth;

import androidx.annotation.NonNull;

import com.zenratra.analytics.model.AuthUser;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public class FirebaseAuthHelper {

    public static void createUserWithEmailAndPassword(@NonNull String email, @NonNull String pwd, @NonNull StatusListener listener) {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, pwd).addOnCompleteListener(new SignUpListener(listener));
    }

    public static void signInWithEmailAndPassword(@NonNull String email, @NonNull String pwd, @NonNull StatusListener listener) {
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, pwd).addOnCompleteListener(new SignInListener(listener));
    }

    /**
     * Copies the uid, display name, email and phone number of the signed-in Firebase user into a
     * new AuthUser, so callers never hold the FirebaseUser itself. Returns null when no one is
     * signed in.
     */
    public static AuthUser getCurrentUser() {
        FirebaseUser mFirebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        if (null == mFirebaseUser) {
            return null;
        } else {
            AuthUser user = new AuthUser();
            user.uid = mFirebaseUser.getUid();
            user.displayName = mFirebaseUser.getDisplayName();
            user.email = mFirebaseUser.getEmail();
            user.phoneNumber = mFirebaseUser.getPhoneNumber();
            return user;
        }
    }

    public static void signOut() {
        FirebaseAuth.getInstance().signOut();
    }
}
