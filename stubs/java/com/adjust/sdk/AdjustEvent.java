/*
 * Stand-in for Adjust's AdjustEvent: an event token, valid when it has Adjust's 12 characters.
 */
package com.adjust.sdk;

public class AdjustEvent {

    final String eventToken;

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }

    public boolean isValid() {
        return eventToken != null && eventToken.length() == 12;
    }
}
