/*
 * Untyped counterpart of TypedValueListener: passes the snapshot's raw value to the DataCallback,
 * which under Firebase's rules is a Map, List, String, Long, Double, Boolean or null. When the
 * database cancels the read, the error code and message are forwarded.
 */
package com.zenratra.analytics.auth;

import androidx.annotation.NonNull;

import com.zenratra.utils.LogUtils;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

final class ValueListener implements ValueEventListener {

    final DataCallback callback;

    ValueListener(DataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
        if (callback != null) callback.onError(error.getCode(), error.getMessage());
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        try {
            // Any exception while reading the value is reported with code 204.
            Object data = snapshot.getValue();
            if (callback != null) callback.onSuccess(data);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
            if (callback != null) callback.onError(204, e.getMessage());
        }
    }
}
