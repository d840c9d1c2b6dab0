/*
 * Static helpers that write and read values in Firebase Realtime Database at parentNode/key. The
 * current-user variants take the signed-in user's uid as the key under the users node and fail
 * early when nobody is signed in. Writes check network availability and arguments before
 * submitting, and report early failures both through the callback and through the return value.
 * Reads attach a single-value listener and deliver results later through the DataCallback.
 */
package com.zenratra.analytics.auth;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zenratra.core.plugin.AppStarter;
import com.zenratra.utils.DeviceUtils;
import com.zenratra.utils.LogUtils;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;

public class UserCloudStore {

    /**
     * Stores credential at users/uid. With no signed-in user it calls onFailure and returns false;
     * otherwise it returns whatever writeConfigs returns.
     */
    public static boolean writeCurrentUserConfigs(@NonNull Object credential, @NonNull CompletionCallback callback) {

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null || TextUtils.isEmpty(user.getUid())) {
            LogUtils.e("Firebase writeCurrentUserConfigs error, user not sign in");
            if (callback != null) {
                callback.onFailure();
            }
            return false;
        }

        return writeConfigs("users", user.getUid(), credential, callback);
    }

    /**
     * nodeClazz is passed with the callback to readConfigs. Error 202 means no user is signed in.
     */
    public static <T> void readCurrentUserConfigs(@NonNull Class<T> nodeClazz, @NonNull DataCallback callback) {

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null || TextUtils.isEmpty(user.getUid())) {
            if (callback != null) {
                callback.onError(202,"current user not sign in");
            }
            return;
        }

        readConfigs("users", user.getUid(), nodeClazz, callback);
    }

    /**
     * Uses the same sign-in check and 202 error as readCurrentUserConfigs, but reads with no
     * target class; the type parameter T is not used.
     */
    public  static <T> void readCurrentUserConfigsUntyped(@NonNull DataCallback callback){
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        if (firebaseUser==null|| TextUtils.isEmpty(firebaseUser.getUid())){
            if (callback!=null){
                callback.onError(202,"current user not sign in");
            }
            return;
        }
        readConfigsUntyped("users",firebaseUser.getUid(),callback);
    }

    /**
     * A return of true only means the setValue request was submitted; its outcome reaches the
     * callback later through VoidTaskListener. Every early exit calls onFailure and returns false.
     */
    public static boolean writeConfigs(@NonNull String parentNode, @NonNull String key, @NonNull Object value, @NonNull CompletionCallback callback) {

        if (!DeviceUtils.isNetworkAvailable(AppStarter.app)) {
            LogUtils.e("Firebase writeConfigs error, network is unavailable");
            if (callback != null) {
                callback.onFailure();
            }
            return false;
        }

        // This check runs after the network test, so an offline call fails the same way even when
        // its arguments are bad.
        if (TextUtils.isEmpty(parentNode) || TextUtils.isEmpty(key) || value == null) {
            LogUtils.e("Firebase writeConfigs error, method params is null");
            if (callback != null) {
                callback.onFailure();
            }
            return false;
        }

        try {
            // An exception thrown while building the reference or submitting the write is caught
            // and reported as a failure, so it does not propagate.
            FirebaseDatabase.getInstance().getReference(parentNode).child(key).setValue(value)
                    .addOnCompleteListener(new VoidTaskListener(callback));
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
            if (callback != null) {
                callback.onFailure();
            }
            return false;
        }
        return true;
    }

    /**
     * Reads parentNode/key once, with no network or argument checks, and hands the result to
     * TypedValueListener along with typeIndicator.
     */
    public static <T> void readConfigs(@NonNull String parentNode, @NonNull String key, @NonNull Class<T> typeIndicator, @NonNull DataCallback callback) {

        FirebaseDatabase.getInstance().getReference(parentNode).child(key)
                .addListenerForSingleValueEvent(new TypedValueListener(typeIndicator, callback));
    }

    public static void readConfigsUntyped(@NonNull String parentNode, @NonNull String key, @NonNull DataCallback callback) {
        FirebaseDatabase.getInstance().getReference(parentNode).child(key)
                .addListenerForSingleValueEvent(new ValueListener(callback));
    }
}
