/*
 * Stand-in for Google Sign-In: the sign-in client. Its intent carries the requested options as extras
 * ("serverClientId", "requestEmail"); whoever answers it (the start console, a test) returns a result intent with
 * the extra "idToken" (see GoogleSignIn).
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {

    /** The action of the sign-in intent. */
    static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN)
                .putExtra("serverClientId", options.serverClientId)
                .putExtra("requestEmail", options.requestEmail);
    }

    /** No Google session is kept, so signing out has nothing to end. */
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
