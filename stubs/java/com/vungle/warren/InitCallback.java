/*
 * Stand-in for Vungle's InitCallback: the callbacks the project implements.
 */
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public interface InitCallback {
    void onError(VungleException exception);

    void onAutoCacheAdAvailable(String placementId);
}
