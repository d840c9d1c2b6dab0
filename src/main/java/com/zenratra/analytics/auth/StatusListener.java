/*
 * Listener told when something becomes ready and passed text messages.
 */
package com.zenratra.analytics.auth;

public   interface StatusListener {
        void onReady();
        void onMessage(String msg);
    }
