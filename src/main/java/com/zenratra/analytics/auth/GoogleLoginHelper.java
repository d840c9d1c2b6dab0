/*
 * Runs Google sign-in in two phases and then signs in to Firebase with the Google ID token. signIn
 * builds the client from the GOOGLE_REQUEST_TOKEN meta-data and launches the sign-in activity. The
 * host activity must pass its result to onActivityResult, which extracts the account and exchanges
 * its ID token for a Firebase credential. The listener is kept in a static field so
 * GoogleSignInListener can reach it when Firebase completes.
 */
package com.zenratra.analytics.auth;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zenratra.core.plugin.AppStarter;
import com.zenratra.utils.AppUtils;
import com.zenratra.utils.LogUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

public class GoogleLoginHelper {

    /**
     * Set by signIn and null until the first sign-in attempt, so signOut does nothing before then.
     */
    private static GoogleSignInClient client;

    /**
     * Package-visible so GoogleSignInListener can read it. Each signIn call overwrites it, so only
     * the latest caller is notified.
     */
    static StatusListener callback;

    public static void signOut() {
        if (client != null)
            client.signOut();
    }

    public static void signIn(@NonNull Activity activity, @NonNull StatusListener listener) {
        String token = AppUtils.getMetaDataInApp(AppStarter.app, "GOOGLE_REQUEST_TOKEN");
        // An empty or absent token aborts before the listener is stored or any activity starts.
        if (TextUtils.isEmpty(token)) {
            LogUtils.e("GOOGLE_REQUEST_TOKEN had not set in AndroidManifest.xml");
            if (listener != null) listener.onMessage("GOOGLE_REQUEST_TOKEN had not set in AndroidManifest.xml");
            return;
        }
        callback = listener;

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(token)
                .requestEmail()
                .build();
        client = GoogleSignIn.getClient(AppStarter.app, gso);
        // Request code 9001 must match the check in onActivityResult, which ignores results with
        // other codes.
        activity.startActivityForResult(client.getSignInIntent(), 9001);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 9001) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // Google Sign In was successful, authenticate with Firebase
                GoogleSignInAccount account = task.getResult(ApiException.class);
                firebaseAuthWithGoogle(account);
            } catch (ApiException e) {
                // Google Sign In failed
                if (callback != null) callback.onMessage(e.getStatusCode() + " " + e.getMessage());
            }
        }
    }

    private static void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        FirebaseAuth.getInstance().signInWithCredential(credential).addOnCompleteListener(new GoogleSignInListener());
    }
}
