/*
 * Starts a Facebook login that asks for the email and public_profile read permissions, and routes
 * the activity result back into the SDK. The CallbackManager is kept in a static field so that
 * onActivityResult, called later by the host activity, can pass the result to the manager
 * registered by the latest login.
 */
package com.zenratra.analytics.auth;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;

import java.util.ArrayList;
import java.util.List;

public class FacebookLoginHelper {

    private static CallbackManager callbackManager;

    public static void login(@NonNull Activity activity, @NonNull StatusListener listener) {
        // Each login replaces the manager, so results reach only the callback of the most recent
        // call.
        callbackManager = CallbackManager.Factory.create();

        LoginManager manager = LoginManager.getInstance();
        List<String> permissionList = new ArrayList<>(2);
        permissionList.add("email");
        permissionList.add("public_profile");

        manager.reauthorizeDataAccess(activity);
        manager.logInWithReadPermissions(activity, permissionList);
        manager.registerCallback(callbackManager, new FacebookLoginCallback(listener));
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive before any login are dropped.
        if (callbackManager != null)
            callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public static void logOut() {
        LoginManager.getInstance().logOut();
    }

}
