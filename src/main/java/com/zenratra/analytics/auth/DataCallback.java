/*
 * Callback for reads that deliver either a result object or an error code with a message.
 */
package com.zenratra.analytics.auth;

public interface DataCallback {
        void onSuccess(Object model);

        void onError(int errorId, String message);
}
