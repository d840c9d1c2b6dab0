/*
 * Reports the Firebase sign-in that follows Google sign-in to the listener stored in
 * GoogleLoginHelper.callback. It calls onReady on success and onMessage with the exception text
 * otherwise, and does nothing when that field is null.
 */
package com.zenratra.analytics.auth;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

final class GoogleSignInListener implements OnCompleteListener<AuthResult> {
    @Override
    public void onComplete(@NonNull Task<AuthResult> task) {
        if (task.isSuccessful()) {
            if (GoogleLoginHelper.callback != null)
                GoogleLoginHelper.callback.onReady();
        } else {
            if (GoogleLoginHelper.callback != null)
                GoogleLoginHelper.callback.onMessage(task.getException().getMessage());
        }
    }
}
