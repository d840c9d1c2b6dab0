/*
 * Stand-in for Facebook Login. A login starts the intent of action "com.facebook.LOGIN" (extra "permissions")
 * for a result with request code 64206; whoever answers it (the start console, a test) returns the result, which
 * the activity hands to CallbackManager.onActivityResult. The login hands back what the result carries:
 * RESULT_OK with the extra "access_token" is a success, RESULT_OK with "error_message" (or nothing) an error,
 * any other result code a cancel.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {

    private static final int LOGIN_REQUEST_CODE = 64206;

    private static LoginManager instance;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /**
     * Asks again for the permissions whose data access expired: the same login screen, without new permissions.
     */
    public void reauthorizeDataAccess(Activity activity) {
        startLogin(activity, new ArrayList<String>());
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        startLogin(activity, new ArrayList<>(permissions));
    }

    private void startLogin(Activity activity, ArrayList<String> permissions) {
        System.out.println("Facebook(stand-in) login started, permissions " + permissions);
        Intent intent = new Intent("com.facebook.LOGIN").putStringArrayListExtra("permissions", permissions);
        activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManager.CallbackManagerImpl) callbackManager).registerCallback(LOGIN_REQUEST_CODE,
                new CallbackManager.CallbackManagerImpl.Callback() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode != Activity.RESULT_OK) {
                            System.out.println("Facebook(stand-in) login cancelled");
                            callback.onCancel();
                            return;
                        }
                        String token = data == null ? null : data.getStringExtra("access_token");
                        if (TextUtils.isEmpty(token)) {
                            String message = data == null ? null : data.getStringExtra("error_message");
                            System.out.println("Facebook(stand-in) login failed: " + message);
                            callback.onError(new FacebookException(TextUtils.isEmpty(message) ? "Login failed: no access token" : message));
                            return;
                        }
                        System.out.println("Facebook(stand-in) login succeeded");
                        callback.onSuccess(new LoginResult(new AccessToken(token)));
                    }
                });
    }

    /** No Facebook session is kept, so logging out has nothing to end. */
    public void logOut() {
        System.out.println("Facebook(stand-in) logged out");
    }
}
