/*
 * Maps a Task<Void> to a CompletionCallback: onComplete when the task succeeded, and onFailure
 * otherwise with no error detail passed on. A null callback skips both.
 */
package com.zenratra.analytics.auth;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final class VoidTaskListener implements OnCompleteListener<Void> {

    final CompletionCallback callback;

    VoidTaskListener(CompletionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        if (task.isSuccessful()) {
            if (callback != null) callback.onComplete();
        } else {
            if (callback != null) callback.onFailure();
        }
    }
}
