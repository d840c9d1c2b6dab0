/*
 * Stand-in for Google Play services Tasks: finished tasks, as the in-memory stand-ins (sign-in, Firebase) hand
 * them out. A listener added to one is called on the main looper.
 */
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public final class Tasks {

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new FinishedTask<>(result, null);
    }

    public static <TResult> Task<TResult> forException(Exception exception) {
        return new FinishedTask<>(null, exception);
    }

    private static final class FinishedTask<TResult> extends Task<TResult> {

        private final TResult result;
        private final Exception exception;

        FinishedTask(TResult result, Exception exception) {
            this.result = result;
            this.exception = exception;
        }

        @Override
        public boolean isSuccessful() {
            return exception == null;
        }

        @Override
        public Exception getException() {
            return exception;
        }

        @Override
        public <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
            if (exception != null) {
                if (exceptionType.isInstance(exception)) {
                    throw exceptionType.cast(exception);
                }
                // A plain RuntimeException here, where Play services throws
                // RuntimeExecutionException, a subclass of it.
                throw new RuntimeException(exception);
            }
            return result;
        }

        @Override
        public Task<TResult> addOnCompleteListener(final OnCompleteListener<TResult> listener) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(FinishedTask.this);
                }
            });
            return this;
        }
    }
}
