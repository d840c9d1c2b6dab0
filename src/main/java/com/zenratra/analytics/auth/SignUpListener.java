/*
 * Passes the completion of Firebase account creation to a StatusListener. It calls onReady when
 * the task succeeded and onMessage with the exception's message when it failed; a null listener
 * means nothing is reported.
 */
package com.zenratra.analytics.auth;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

final class SignUpListener implements OnCompleteListener<AuthResult> {

    final StatusListener callback;

    SignUpListener(StatusListener callback) {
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
