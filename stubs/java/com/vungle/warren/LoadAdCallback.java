/*
 * Stand-in for Vungle's LoadAdCallback: the callback the project implements.
 */
package com.vungle.warren;

public interface LoadAdCallback {
    void onAdLoad(String placementId);
}
