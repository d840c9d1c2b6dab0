/*
 * Converts a Realtime Database snapshot into an instance of a given class and hands it to a
 * DataCallback. When the database cancels the read, the error code and message are forwarded.
 */
package com.zenratra.analytics.auth;

import androidx.annotation.NonNull;

import com.zenratra.utils.LogUtils;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

final class TypedValueListener implements ValueEventListener {

    final Class dataType;
    final DataCallback callback;

    TypedValueListener(Class clazz, DataCallback callback) {
        this.dataType = clazz;
        this.callback = callback;
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
        if (callback != null) callback.onError(error.getCode(), error.getMessage());
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        try {
            // getValue(Class) maps the snapshot to the type. If mapping throws, the callback gets
            // onError with code 204 and the exception text instead of onSuccess.
            Object data = snapshot.getValue(dataType);
            if (callback != null) callback.onSuccess(data);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
            if (callback != null) callback.onError(204, e.getMessage());
        }
    }
}
