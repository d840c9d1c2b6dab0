/*
 * Public entry point that gates every Firebase feature behind module flags read from the
 * FIREBASE_FUNCTION meta-data. initialize must run first: until it does, all flags are false and
 * every call fails fast, logging an error and reporting a failure through its callback where one
 * exists. Each method checks its flags, delegates to the matching helper (FirebaseAuthHelper,
 * UserCloudStore, GoogleLoginHelper, FacebookLoginHelper, RemoteConfigManager), and turns any
 * exception thrown synchronously into a log line and a callback failure. Asynchronous outcomes
 * arrive through the helpers' listeners.
 */
package com.zenratra.analytics.auth;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zenratra.analytics.model.AuthUser;
import com.zenratra.core.plugin.AppStarter;
import com.zenratra.utils.AppUtils;
import com.zenratra.utils.LogUtils;

import java.util.Map;

public class FirebaseSdkAgent {

    /**
     * Set true by initialize whenever the FIREBASE_FUNCTION value is non-empty, and every other
     * feature also requires it.
     */
    private static boolean authEnabled;
    /**
     * This flag and the next three are each set by one exact token in FIREBASE_FUNCTION and are
     * never reset to false.
     */
    private static boolean googleEnabled;
    private static boolean facebookEnabled;
    private static boolean realtimeDbEnabled;
    private static boolean remoteConfigEnabled;

    /************************************************* Firebase Authorization *******************************************************/
    public static void createUserWithEmailAndPassword(@NonNull String email, @NonNull String pwd, @NonNull StatusListener callback) {
        // The callback learns of a disabled module through onMessage, the same method used for
        // sign-in errors, so callers cannot tell the two apart by which method was called.
        if (!authEnabled) {
            LogUtils.e("FirebaseSdkAgent 未集Firebase Auth相關SDK or 未开启该模块的配置");
            if (callback != null)
                callback.onMessage("未集Firebase Auth相關SDK or 未开启该模块的配置");
            return;
        }
        // Only synchronous throws are caught here; a failed sign-up arrives later through
        // SignUpListener.
        try {
            FirebaseAuthHelper.createUserWithEmailAndPassword(email, pwd, callback);
        } catch (Exception e) {
            LogUtils.e("FirebaseSdkAgent_createUserWithEmailAndPassword Exception: " + e.getMessage());

            if (callback != null) callback.onMessage(e.getMessage());
        }
    }

    public static void signInWithEmailAndPassword(@NonNull String email, @NonNull String pwd, @NonNull StatusListener callback) {
        if (!authEnabled) {
            LogUtils.e("FirebaseSdkAgent 未集Firebase Auth相關SDK or 未开启该模块的配置");
            if (callback != null)
                callback.onMessage("未集Firebase Auth相關SDK or 未开启该模块的配置");
            return;
        }
        // As above, asynchronous failures come through SignInListener.
        try {
            FirebaseAuthHelper.signInWithEmailAndPassword(email, pwd, callback);
        } catch (Exception e) {
            LogUtils.e("FirebaseSdkAgent_signInWithEmailAndPassword Exception: " + e.getMessage());

            if (callback != null) callback.onMessage(e.getMessage());
        }
    }

    /**
     * Returns null in three cases: the module is disabled, nobody is signed in, or the lookup
     * throws an exception.
     */
    public static AuthUser getCurrentUser() {
        if (!authEnabled) {
            LogUtils.e("FirebaseSdkAgent 未集Firebase Auth相關SDK or 未开启该模块的配置");
            return null;
        }
        try {
            return FirebaseAuthHelper.getCurrentUser();
        } catch (Exception e) {
            LogUtils.e("FirebaseSdkAgent_CurrentUser Exception:" + e.getMessage());
        }
        return null;
    }

    /**
     * Clears the Firebase auth session first, then any enabled Facebook and Google sessions. An
     * exception in one step skips the steps after it, because all three share one try block.
     */
    public static void signOut() {
        if (!authEnabled) {
            LogUtils.e("FirebaseSdkAgent 未集Firebase相關SDK or 未开启该模块的配置");
            return;
        }
        try {
            if (authEnabled)
                FirebaseAuthHelper.signOut();

            if (facebookEnabled) FacebookLoginHelper.logOut();

            if (googleEnabled) GoogleLoginHelper.signOut();
        } catch (Exception e) {
            LogUtils.e("FirebaseSdkAgent_signOut Exception: " + e.getMessage());
        }
    }

    /************************************************* Firebase Realtime Database *******************************************************/
    public static boolean writeCurrentUserConfigs(@NonNull Object configs, @NonNull CompletionCallback callback) {
        // Realtime database calls need both the auth and realtimedb flags. When either is off,
        // this returns false and calls onFailure.
        if (!authEnabled || !realtimeDbEnabled) {
            LogUtils.e("FirebaseSdkAgent 未集成实时数据库相關SDK or 未开启该模块的配置");
            if (callback != null) callback.onFailure();
            return false;
        }
        try {
            // The return value and the callback come from UserCloudStore; when an exception is
            // thrown, both report failure.
            return UserCloudStore.writeCurrentUserConfigs(configs, callback);
        } catch (Exception e) {
            LogUtils.e("FirebaseSdkAgent_writeCurrentUserConfigs  Exception: " + e.getMessage());
            if (callback != null) callback.onFailure();
        }
        return false;
    }

    /**
     * Same gating and failure reporting as writeCurrentUserConfigs, delegating to
     * UserCloudStore.writeConfigs with the given path and key.
     */
    public static boolean writeData(@NonNull String path, @NonNull String key, @NonNull Object data, @NonNull CompletionCallback callback) {
        if (!authEnabled || !realtimeDbEnabled) {
            LogUtils.e("未集成实时数据库相關SDK or 未开启该模块的配置");
            if (callback != null) callback.onFailure();
            return false;
        }
        try {
            return UserCloudStore.writeConfigs(path, key, data, callback);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
            if (callback != null) callback.onFailure();
            return false;
        }
    }

    /**
     * Code 400 marks a disabled module and 401 an exception thrown while starting the read. The
     * read's own results reach the callback through UserCloudStore.
     */
    public static <T> void readDataAs(@NonNull String path, @NonNull String key, @NonNull Class<T> clazz, @NonNull DataCallback callback) {
        if (!authEnabled || !realtimeDbEnabled) {
            if (callback != null) callback.onError(400, "未集成实时数据库相關SDK or 未开启该模块的配置");
            return;
        }
        try {
            UserCloudStore.readConfigs(path, key, clazz, callback);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
            if (callback != null) callback.onError(401, e.getMessage());
        }
    }

    /**
     * Same gating and error codes as readDataAs, without a target class.
     */
    public static void readData(@NonNull String path, @NonNull String key, @NonNull DataCallback callback) {
        if (!authEnabled || !realtimeDbEnabled) {
            if (callback != null) callback.onError(400, "未集成实时数据库相關SDK or 未开启该模块的配置");
            return;
        }
        try {
            UserCloudStore.readConfigsUntyped(path, key, callback);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
            if (callback != null) callback.onError(401, e.getMessage());
        }
    }


    /**
     * Same checks and error codes as readData, delegating to
     * UserCloudStore.readCurrentUserConfigsUntyped.
     */
    public static void readCurrentUserConfigs(@NonNull DataCallback callback) {
        if (!authEnabled || !realtimeDbEnabled) {
            if (callback != null) callback.onError(400, "未集实时数据库成相關SDK or 未开启该模块的配置");
            return;
        }
        try {
            UserCloudStore.readCurrentUserConfigsUntyped(callback);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
            if (callback != null) callback.onError(401, e.getMessage());
        }
    }

    /**
     * Typed variant of readCurrentUserConfigs; clazz is passed through unchanged.
     */
    public static <T> void readCurrentUserConfigsAs(@NonNull Class<T> clazz, @NonNull DataCallback callback) {
        if (!authEnabled || !realtimeDbEnabled) {
            if (callback != null) callback.onError(400, "未集实时数据库成相關SDK or 未开启该模块的配置");
            return;
        }
        try {
            UserCloudStore.readCurrentUserConfigs(clazz, callback);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
            if (callback != null) callback.onError(401, e.getMessage());
        }
    }

    /************************************************* Google Authorization *******************************************************/
    public static void loginWithGoogle(@NonNull Activity activity, @NonNull StatusListener listener) {
        // Google login needs both the auth and google flags. A disabled module or a synchronous
        // exception is reported through onMessage.
        if (!authEnabled || !googleEnabled) {
            LogUtils.e("未集成Google 登录相關SDK or 未开启该模块的配置");
            if (listener != null)
                listener.onMessage("未集成Google 登录相關SDK or 未开启该模块的配置");
            return;
        }
        try {
            GoogleLoginHelper.signIn(activity, listener);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
            if (listener != null)
                listener.onMessage(e.getMessage());
        }
    }

    /**
     * The host activity's onActivityResult must call this for the Google flow to finish. When the
     * module is off, the result is dropped after logging.
     */
    public static void onGoogleActivityResult(int requestCode, int resultCode, Intent data) {
        if (!authEnabled || !googleEnabled) {
            LogUtils.e("未集成Google 登录相關SDK or 未开启该模块的配置");
            return;
        }
        try {
            GoogleLoginHelper.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    /************************************************* Facebook Authorization *******************************************************/
    public static void loginWithFacebook(@NonNull Activity activity, @NonNull StatusListener listener) {
        // Facebook login needs both the auth and facebook flags, and failures are reported the
        // same way as in loginWithGoogle.
        if (!authEnabled || !facebookEnabled) {
            LogUtils.e("未集成Facebook 登录相關SDK or 未开启该模块的配置");
            if (listener != null)
                listener.onMessage("未集成Facebook 登录相關SDK or 未开启该模块的配置");
            return;
        }
        try {
            FacebookLoginHelper.login(activity, listener);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
            if (listener != null)
                listener.onMessage(e.getMessage());
        }
    }

    /**
     * The host activity must forward its results here for Facebook login to complete;
     * FacebookLoginHelper ignores them if no login has started.
     */
    public static void onFacebookActivityResult(int requestCode, int resultCode, Intent data) {
        if (!authEnabled || !facebookEnabled) {
            LogUtils.e("未集成Facebook 登录相關SDK or 未开启该模块的配置");
            return;
        }
        try {
            FacebookLoginHelper.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    /************************************************* Firebase Remote Configs *******************************************************/
    public static boolean setRemoteConfigs(@NonNull Map<String, Object> configs) {
        // Remote configs need the auth and remoteconfigs flags. Returns false when either is off
        // or when initDefaults throws, and otherwise returns the result of initDefaults.
        if (!authEnabled || !remoteConfigEnabled) {
            LogUtils.e("未集成 RemoteConfigs 相關SDK or 未开启该模块的配置");
            return false;
        }
        try {
            return RemoteConfigManager.getInstance().initDefaults(configs);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
            return false;
        }
    }

    /**
     * Failures, including a disabled module, reach the callback through onFail with a message.
     */
    public static void fetchRemoteConfigs(@NonNull RemoteConfigManager.RemoteConfigCallback callback) {
        if (!authEnabled || !remoteConfigEnabled) {
            if (callback != null)
                callback.onFail("未集成 RemoteConfigs 相關SDK or 未开启该模块的配置");
            return;
        }
        try {
            RemoteConfigManager.getInstance().fetchConfigs(callback);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
            if (callback != null) callback.onFail(e.getMessage());
        }
    }

    /************************************************* Global Setup *******************************************************/
    public static void initialize() {
        // Reads the comma-separated module list from the FIREBASE_FUNCTION meta-data. When it is
        // missing or empty, nothing is enabled.
        String mask = AppUtils.getMetaDataInApp(AppStarter.app, "FIREBASE_FUNCTION");
        if (TextUtils.isEmpty(mask))
            return;

        // Any non-empty value enables auth, even one such as "x" with no recognised token.
        authEnabled = true;//开启auth模块

        // Tokens must match exactly. "google,realtimedb" enables Google and the database, while
        // "google, realtimedb" enables only Google because of the leading space. Unknown tokens
        // are ignored.
        String[] functions = mask.split(",");

        for (String function : functions) {
            if ("google".equals(function)) {
                googleEnabled = true;
            } else if ("facebook".equals(function)) {
                facebookEnabled = true;
            } else if ("realtimedb".equals(function)) {
                realtimeDbEnabled = true;
            } else if ("remoteconfigs".equals(function)) {
                remoteConfigEnabled = true;
            }
        }
    }
}
