/*
 * Reports the outcome of the Firebase credential sign-in started by FacebookLoginCallback, using
 * the StatusListener held in that callback's field. It calls onReady on success and onMessage with
 * the exception text on failure.
 */
package com.zenratra.analytics.auth;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

class FacebookSignInListener implements OnCompleteListener<AuthResult> {

    final FacebookLoginCallback facebookCallback;

    FacebookSignInListener(FacebookLoginCallback callback) {
        this.facebookCallback = callback;
    }

    @Override
    public void onComplete(@NonNull Task<AuthResult> task) {
        // Nothing is reported when no listener was given.
        if (task.isSuccessful()) {
            if (facebookCallback.callback != null)
                facebookCallback.callback.onReady();
        } else {
            if (facebookCallback.callback != null)
                facebookCallback.callback.onMessage(task.getException().getMessage());
        }
    }
}
