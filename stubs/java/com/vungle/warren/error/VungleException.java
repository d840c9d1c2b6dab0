/*
 * Stand-in for Vungle's VungleException: the error an SDK call reports.
 */
package com.vungle.warren.error;

public class VungleException extends Exception {

    public VungleException(String message) {
        super(message);
    }
}
