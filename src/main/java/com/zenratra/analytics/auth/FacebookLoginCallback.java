/*
 * Turns a Facebook login result into a Firebase sign-in. On success the Facebook access token
 * becomes a Firebase credential, and FacebookSignInListener reports the Firebase outcome to the
 * held StatusListener. Login errors go straight to that listener.
 */
package com.zenratra.analytics.auth;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;

final class FacebookLoginCallback implements FacebookCallback<LoginResult> {

    final StatusListener callback;

    FacebookLoginCallback(StatusListener callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        // The token string from the login result is the only input, and the Firebase call
        // completes asynchronously.
        AuthCredential credential = FacebookAuthProvider.getCredential(loginResult.getAccessToken().getToken());
        FirebaseAuth.getInstance().signInWithCredential(credential).addOnCompleteListener(new FacebookSignInListener(this));
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException error) {
        if (callback != null) {
            callback.onMessage(error.getMessage());
        }
    }
}
