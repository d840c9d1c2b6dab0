/*
 * The stub of the SDK's own servers (ad config, server time, revenue report, images), on 127.0.0.1, for the
 * start console and the tests.
 */
package com.taltanor.console;

public class StubServer {

    /** Starts the server and points the app's settings at it. */
    public static void startForApp() {
    }
}
