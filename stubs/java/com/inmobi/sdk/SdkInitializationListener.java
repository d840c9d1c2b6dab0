package com.inmobi.sdk;

/**
 * Stand-in for the InMobi SDK's init listener: error is null on success.
 */
public interface SdkInitializationListener {
    void onInitializationComplete(Error error);
}
