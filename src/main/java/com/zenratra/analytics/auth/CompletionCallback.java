/*
 * Callback for operations that report only failure or completion, with no result value.
 */
package com.zenratra.analytics.auth;

public interface CompletionCallback {
     void onFailure();
     void onComplete();
}
