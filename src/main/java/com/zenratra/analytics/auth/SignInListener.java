/*
 * Passes the completion of a Firebase email/password sign-in to a StatusListener. A successful
 * task calls onReady, and a failed one passes the exception message to onMessage; with a null
 * listener the result is dropped.
 */
package com.zenratra.analytics.auth;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

final class SignInListener implements OnCompleteListener<AuthResult> {

    final StatusListener callback;

    SignInListener(StatusListener callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(@NonNull Task<AuthResult> task) {
        if (task.isSuccessful()) {
            if (callback != null) {
                callback.onReady();
            }
        } else {
            if (callback != null) {
                callback.onMessage(task.getException().getMessage());
            }
        }
    }
}
